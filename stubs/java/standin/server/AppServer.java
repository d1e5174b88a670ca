/*
 * Stand-in for the app's API server (the hosts ApiServiceHolder picks: global-api[-test|-staging]
 * .example and the cn-api ones), which can't be had. It serves the one endpoint the app calls,
 * GET elnolix/api/appmanager/app/more?lastUpdateTs=<ms> (ApiService.fetchSocialShortcuts), from a
 * data file of shortcuts (stubs/data/social_shortcuts.json: a discord card and socialMediaList,
 * each entry with its "updateTs"). The answer is a BaseResp<SocialShortcutBean>: when any entry was
 * updated after lastUpdateTs, all the entries (the app replaces its whole cache with them) and
 * lastUpdateTs = the newest update it holds; else no entries and the lastUpdateTs asked for, so the
 * app keeps its cache.
 *
 * It listens on this machine's loopback as an HTTPS proxy: the app is pointed at it by settings
 * only (https.proxyHost/https.proxyPort, and javax.net.ssl.trustStore* = trustStore()). It answers
 * "CONNECT host:443" with 200 and then speaks TLS as that host, with a certificate for it signed by
 * its own authority, which trustStore() holds.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocket;

import okhttp3.HttpUrl;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class AppServer implements Closeable {
    public static final String PATH = "/elnolix/api/appmanager/app/more";
    public static final String TRUST_STORE_PASSWORD = "standin";

    private final File dataFile;
    private final ServerSocket serverSocket;
    private final HeldCertificate authority =
            new HeldCertificate.Builder().certificateAuthority(0).commonName("Stand-in API server CA").build();
    private final Map<String, HandshakeCertificates> hostCertificates = new HashMap<>();
    private final File trustStore;

    public AppServer(File dataFile) throws Exception {
        this.dataFile = dataFile;
        trustStore = File.createTempFile("standin-server", ".p12");
        trustStore.deleteOnExit();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("standin-server-ca", authority.certificate());
        try (OutputStream out = new FileOutputStream(trustStore)) {
            store.store(out, TRUST_STORE_PASSWORD.toCharArray());
        }
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "standin-app-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The proxy host to set in https.proxyHost (the loopback this listens on). */
    public String host() {
        return serverSocket.getInetAddress().getHostAddress();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** A PKCS12 trust store (password TRUST_STORE_PASSWORD) holding the authority of its certificates. */
    public File trustStore() {
        return trustStore;
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket), "standin-app-server-conn");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket plain) {
        try (Socket ignored = plain) {
            BufferedReader in = reader(plain);
            String[] request = in.readLine().split(" ");
            skipHeaders(in);
            if (!request[0].equals("CONNECT")) {
                write(plain, 405, "{\"code\":405,\"msg\":\"only CONNECT\"}");
                return;
            }
            String host = request[1].substring(0, request[1].lastIndexOf(':'));
            plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            plain.getOutputStream().flush();
            SSLSocket tls = (SSLSocket) certificatesFor(host).sslSocketFactory()
                    .createSocket(plain, host, plain.getPort(), true);
            tls.setUseClientMode(false);
            try (SSLSocket ignoredTls = tls) {
                BufferedReader tlsIn = reader(tls);
                String line;
                while ((line = tlsIn.readLine()) != null && !line.isEmpty()) {
                    String[] get = line.split(" ");
                    skipHeaders(tlsIn);
                    HttpUrl url = HttpUrl.get("https://" + host + get[1]);
                    String ts = url.queryParameter("lastUpdateTs");
                    if (!get[0].equals("GET") || !url.encodedPath().equals(PATH)) {
                        write(tls, 404, "{\"code\":404,\"msg\":\"not found\"}");
                    } else if (ts == null || !ts.matches("-?\\d+")) {
                        write(tls, 400, "{\"code\":400,\"msg\":\"lastUpdateTs required\"}");
                    } else {
                        write(tls, 200, shortcutsAfter(Long.parseLong(ts)));
                    }
                }
            }
        } catch (Exception e) {
            // The client went away or spoke something else: drop the connection.
        }
    }

    /** The BaseResp body: all the entries of the data file if any was updated after lastUpdateTs, else none. */
    private String shortcutsAfter(long lastUpdateTs) throws IOException {
        JsonObject held = JsonParser.parseString(
                new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject discord = held.getAsJsonObject("discord");
        long newest = discord == null ? lastUpdateTs : Math.max(lastUpdateTs, discord.get("updateTs").getAsLong());
        for (JsonElement entry : held.getAsJsonArray("socialMediaList")) {
            newest = Math.max(newest, entry.getAsJsonObject().get("updateTs").getAsLong());
        }
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        if (newest > lastUpdateTs) {
            if (discord != null) {
                data.add("discord", withoutTs(discord));
            }
            for (JsonElement entry : held.getAsJsonArray("socialMediaList")) {
                list.add(withoutTs(entry.getAsJsonObject()));
            }
        }
        data.add("socialMediaList", list);
        data.addProperty("lastUpdateTs", newest);
        JsonObject resp = new JsonObject();
        resp.addProperty("code", 0);
        resp.addProperty("msg", "success");
        resp.add("data", data);
        return resp.toString();
    }

    private static JsonObject withoutTs(JsonObject entry) {
        JsonObject copy = entry.deepCopy();
        copy.remove("updateTs");
        return copy;
    }

    private synchronized HandshakeCertificates certificatesFor(String host) {
        return hostCertificates.computeIfAbsent(host, h -> new HandshakeCertificates.Builder()
                .heldCertificate(new HeldCertificate.Builder().addSubjectAlternativeName(h).commonName(h)
                        .signedBy(authority).build(), authority.certificate())
                .build());
    }

    private static BufferedReader reader(Socket socket) throws IOException {
        return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
    }

    private static void skipHeaders(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null && !line.isEmpty()) {
            // The app's requests carry no body, so the headers are not needed.
        }
    }

    private static void write(Socket socket, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\nContent-Type: application/json; charset=utf-8"
                + "\r\nContent-Length: " + body.length + "\r\n\r\n";
        OutputStream out = socket.getOutputStream();
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }
}
