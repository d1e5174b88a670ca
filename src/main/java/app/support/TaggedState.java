/*
 * Holds one mutable record whose kind, fixed at construction, decides how the shared fields value,
 * one, next and more are read. The methods cast those fields to the types they expect and never
 * check kind, so a caller must use only the methods that match how the instance was built. The
 * kind 0 constructor sets up a level tracker that notifies weakly held listeners. Kind 5 feeds
 * Basic or Digest authorization values, kind 7 decodes and prints a security descriptor, kind 8
 * paints a blurred shadow and kind 9 carries a service name. The generic constructors serve the
 * HMAC bit generator factory, message template, curve builder and navigation callback.
 */
package app.support;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.core.graphics.BlendModeCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.google.android.exoplayer2.ParserException;
import com.google.common.collect.e1_2;

import common.AccessEntry;
import common.Encodings;
import common.MessageUtil;
import curve.Curve;
import curve.PointMultiplier;
import decoding.BinaryDecodable;
import drbg.DrbgUtil;
import drbg.RandomBitGenerator;
import effects.LayerEffect;
import endomorphism.Endomorphism;
import hmacdrbg.HmacBitGenerator;
import logging.RouterLogger;
import mac.HashMac;
import network.NetworkTypeListener;
import randomsource.EntropyInput;
import randomsource.GeneratorProvider;
import router.RouterCore;
import rtsp.UserInfo;
import security.SecurityId;
import smbutil.SmbBytes;
import bytes.ByteArrays;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import jcifs.internal.SMBProtocolDecodingException;

import org.bouncycastle.crypto.CryptoServicePurpose;
import org.bouncycastle.crypto.Mac;

// The meaning of the shared fields depends on kind.
public final class TaggedState implements InterceptorCallback, BinaryDecodable, org.bouncycastle.crypto.i_2, GeneratorProvider {
    public final int kind;
    public Object value;
    public Object one;
    public int more;
    public Object next;
    public static TaggedState shared;

    /**
     * Stores the new level under the lock object in state.one and returns early when it is
     * unchanged, so listeners hear only real changes. Notification runs after the lock is
     * released, on the calling thread. Listeners already collected are dropped from the list as
     * they are met; the copy-on-write list iterates over a snapshot, so removing them does not
     * disturb the loop.
     */
    public static void setLevel(int level, TaggedState state) {
        NetworkTypeListener listener;
        synchronized (state.one) {
            int current = state.more;
            if (current == level) {
                return;
            } else {
                state.more = level;
            }
        }
        Iterator it = ((CopyOnWriteArrayList) state.next).iterator();
        while (it.hasNext()) {
            WeakReference weakReference = (WeakReference) it.next();
            if ((listener = (NetworkTypeListener) weakReference.get()) == null) {
                ((CopyOnWriteArrayList) state.next).remove(weakReference);
            } else {
                listener.onNetworkTypeChanged(level);
            }
        }
    }

    /**
     * Builds an HMAC-based generator from the Mac in value, the strength in more and the extra
     * byte arrays in next and one. It fails before any state is set if the digest cannot reach
     * that strength or the entropy source offers fewer bits than requested.
     */
    @Override
    public final RandomBitGenerator create(EntropyInput entropyInput) {
        Mac mac = (Mac) this.value;
        int strength = this.more;
        byte[] secondExtra = (byte[]) this.one;
        byte[] firstExtra = (byte[]) this.next;
        HmacBitGenerator generator = new HmacBitGenerator();
        Hashtable hashtable = DrbgUtil.maxSecurityStrengths;
        String algorithmName = mac.getAlgorithmName();
        // The strength table is keyed by the part of the algorithm name before the first slash, so
        // a name of the form X/HMAC looks up X.
        int indexOf = algorithmName.indexOf("/");
        if (strength > ((Integer) DrbgUtil.maxSecurityStrengths.get(algorithmName.substring(0, indexOf))).intValue()) {
            throw new IllegalArgumentException("Requested security strength is not supported by the derivation function");
        }
        if (entropyInput.entropySize() < strength) {
            throw new IllegalArgumentException("Not enough entropy for security strength required");
        }
        generator.securityStrength = strength;
        generator.entropySource = entropyInput;
        generator.mac = mac;
        // The seed is fresh entropy, then the bytes in next, then those in one; changing this
        // order changes every output.
        byte[] seedMaterial = ByteArrays.concat(generator.getEntropy(), firstExtra, secondExtra);
        int macSize = mac.getMacSize();
        // The key starts as a fresh array of MAC length and the vector as all 0x01 bytes. Two
        // update rounds with separator bytes 0 and 1 then mix in the seed before the counter is
        // set to 1.
        generator.key = new byte[macSize];
        generator.vector = new byte[macSize];
        Arrays.fill(generator.vector, (byte) 1);
        generator.update(seedMaterial, (byte) 0);
        if (seedMaterial != null) {
            generator.update(seedMaterial, (byte) 1);
        }
        generator.reseedCounter = 1L;
        return generator;
    }

    /**
     * Interleaves more + 1 literal segments from value with more inserted fields. next[i] picks
     * what follows segment i: 1 the raw string, 2 firstLong, 3 intArg, 4 secondLong, each of 2 to
     * 4 formatted through one[i] in US locale; other codes insert nothing. For example, more = 2,
     * value {"a", "-", "b"}, next {2, 1} and one[0] = "%d" give "a" + firstLong + "-" + stringArg
     * + "b".
     */
    public final String format(long firstLong, long secondLong, int intArg, String stringArg) {
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < this.more; index++) {
            sb.append(((String[]) this.value)[index]);
            if (((int[]) this.next)[index] == 1) {
                sb.append(stringArg);
            } else if (((int[]) this.next)[index] == 2) {
                sb.append(String.format(Locale.US, ((String[]) this.one)[index], Long.valueOf(firstLong)));
            } else if (((int[]) this.next)[index] == 3) {
                sb.append(String.format(Locale.US, ((String[]) this.one)[index], Integer.valueOf(intArg)));
            } else if (((int[]) this.next)[index] == 4) {
                sb.append(String.format(Locale.US, ((String[]) this.one)[index], Long.valueOf(secondLong)));
            }
        }
        sb.append(((String[]) this.value)[this.more]);
        return sb.toString();
    }

    /**
     * Returns a copy of the curve in one, set to the coordinate system in more, the endomorphism
     * in value and the multiplier in next. It refuses a copy() that returns the same instance,
     * because configuring that would alter the original.
     */
    public final Curve buildCurve() {
        if (!((Curve) this.one).supportsCoordinateSystem(this.more)) {
            throw new IllegalStateException("unsupported coordinate system");
        }
        Curve copy = ((Curve) this.one).copy();
        if (copy != ((Curve) this.one)) {
            synchronized (copy) {
                copy.coordinateSystem = this.more;
                copy.endomorphism = (Endomorphism) this.value;
                copy.multiplier = (PointMultiplier) this.next;
            }
            return copy;
        }
        throw new IllegalStateException("implementation returned current curve");
    }

    /**
     * more picks the scheme: 1 gives Base64 credentials, 2 gives a Digest header, and anything
     * else throws ParserException. The Digest response is MD5 over hex(MD5(user:realm:password)),
     * the nonce and hex(MD5(method:uri)), joined by colons, with the realm in value and the nonce
     * in next.
     */
    public final String authorizationValue(UserInfo userInfo, Uri uri, int method) throws ParserException {
        String str;
        int scheme = this.more;
        if (scheme != 1) {
            if (scheme == 2) {
                String response;
                boolean noOpaque;
                try {
                    // One MessageDigest serves all three hashes, since digest() resets it after
                    // each call.
                    MessageDigest instance = MessageDigest.getInstance("MD5");
                    String methodName = MessageUtil.methodName(method);
                    String username = userInfo.username;
                    String realm = (String) this.value;
                    String password = userInfo.password;
                    StringBuilder sb = new StringBuilder(String.valueOf(username).length() + 2 + String.valueOf(realm).length() + String.valueOf(password).length());
                    sb.append(username);
                    sb.append(":");
                    sb.append(realm);
                    sb.append(":");
                    sb.append(password);
                    Charset charset = Encodings.charset;
                    String credentialsHash = HexStrings.encode(instance.digest(sb.toString().getBytes(charset)));
                    String uriString = String.valueOf(uri);
                    StringBuilder sb2 = new StringBuilder(methodName.length() + 1 + uriString.length());
                    sb2.append(methodName);
                    sb2.append(":");
                    sb2.append(uriString);
                    String requestLine = sb2.toString();
                    String requestHash = HexStrings.encode(instance.digest(requestLine.getBytes(charset)));
                    String nonce = (String) this.next;
                    StringBuilder sb4 = new StringBuilder(String.valueOf(credentialsHash).length() + 2 + String.valueOf(nonce).length() + String.valueOf(requestHash).length());
                    sb4.append(credentialsHash);
                    sb4.append(":");
                    sb4.append(nonce);
                    sb4.append(":");
                    sb4.append(requestHash);
                    response = HexStrings.encode(instance.digest(sb4.toString().getBytes(charset)));
                    // An empty opaque string in one leaves the opaque parameter out of the header.
                    noOpaque = ((String) this.one).isEmpty();
                } catch (NoSuchAlgorithmException e) {
                    throw ParserException.createForManifestWithUnsupportedFeature(null, e);
                }
                String user = userInfo.username;
                Locale locale = Locale.US;
                if (noOpaque) {
                    String realm = (String) this.value;
                    String nonce = (String) this.next;
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"");
                    str = String.format(locale, sb5.toString(), user, realm, nonce, uri, response);
                } else {
                    String realm = (String) this.value;
                    String nonce = (String) this.next;
                    String opaque = (String) this.one;
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append("Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\", opaque=\"%s\"");
                    str = String.format(locale, sb6.toString(), user, realm, nonce, uri, response, opaque);
                }
                return str;
            }
            throw ParserException.createForManifestWithUnsupportedFeature(null, new UnsupportedOperationException());
        }
        // Scheme 1: the credentials string built from username and password is Base64 encoded with
        // flags 0.
        String username = userInfo.username;
        int capacity = androidx.recyclerview.widget.o_2.b(username, 1);
        String password = userInfo.password;
        String credentials = androidx.recyclerview.widget.o_2.e(androidx.recyclerview.widget.o_2.b(password, capacity), username, ":", password);
        Pattern pattern = MessageUtil.pattern;
        return Base64.encodeToString(credentials.getBytes(Encodings.charset), 0);
    }

    /**
     * The interceptor chain passed, so navigation resumes through the RouterCore in one with the
     * int in more and the callback in value.
     */
    @Override
    public final void onContinue(Postcard postcard) {
        RouterCore core = (RouterCore) this.one;
        NavigationCallback callback = (NavigationCallback) this.value;
        RouterLogger logger = RouterCore.logger;
        core.navigate(postcard, this.more, callback);
    }

    /**
     * The callback in value, if present, is given the postcard stored in next rather than anything
     * passed here; the reason is then logged.
     */
    @Override
    public final void onInterrupt(Throwable exception) {
        if (((NavigationCallback) this.value) != null) {
            ((NavigationCallback) this.value).onInterrupt((Postcard) this.next);
        }
        RouterCore.logger.info("ARouter::", "Navigation failed, termination by interceptor : " + exception.getMessage());
    }

    public final boolean hasEffect() {
        return (LayerEffect) this.one != null;
    }

    /**
     * Draws the bitmap over a shadow made from its blurred alpha channel; value is the blur paint,
     * next the drawing paint, and more scales the second pass's downward shift. The method is
     * synchronized because both shared Paint objects are changed on each call.
     */
    public final synchronized void drawShadow(Bitmap bitmap, BlurMaskFilter blurMaskFilter, Canvas canvas) {
        int[] offset = new int[2];
        ((Paint) this.value).setMaskFilter(blurMaskFilter);
        Bitmap alpha = bitmap.extractAlpha((Paint) this.value, offset);
        ((Paint) this.next).setAlpha(30);
        // A faint pass at the blur offset comes first, then a stronger one shifted down in
        // proportion to more, then the bitmap at alpha 255 on top. This order keeps the shadow
        // beneath the image.
        canvas.drawBitmap(alpha, (float) offset[0], (float) offset[1], (Paint) this.next);
        ((Paint) this.next).setAlpha(61);
        canvas.drawBitmap(alpha, (float) offset[0], ((float) offset[1]) + (((float) this.more) * 0.020833334f), (Paint) this.next);
        ((Paint) this.next).setAlpha(255);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) this.next);
    }

    /**
     * Null and SRC_OVER both count as default blending.
     */
    public final boolean hasCustomBlendMode() {
        return (BlendModeCompat) this.value != null && (BlendModeCompat) this.value != BlendModeCompat.SRC_OVER;
    }

    /**
     * Reads a 16-bit value at +2 into more, then four 32-bit offsets relative to offset. The first
     * two locate the SecurityId objects stored in next and one, the third is ignored and the
     * fourth locates the entry list; a zero offset means that part is absent. Returns the bytes up
     * to the end of the last entry, or 0 when there are no entries.
     */
    @Override
    public final int decode(int offset, byte[] buffer, int length) throws SMBProtocolDecodingException {
        this.more = SmbBytes.readInt2(offset + 2, buffer);
        int firstSidOffset = SmbBytes.readInt4(offset + 4, buffer);
        int secondSidOffset = SmbBytes.readInt4(offset + 8, buffer);
        SmbBytes.readInt4(offset + 12, buffer);
        int entriesOffset = SmbBytes.readInt4(offset + 16, buffer);
        if (firstSidOffset > 0) {
            this.next = new SecurityId(offset + firstSidOffset, buffer);
        }
        if (secondSidOffset > 0) {
            this.one = new SecurityId(offset + secondSidOffset, buffer);
        }
        int position = offset + entriesOffset;
        if (entriesOffset > 0) {
            SmbBytes.readInt2(position + 2, buffer);
            // The list header takes 8 bytes and holds the count at +4; counts above 4096 are
            // rejected before the array is allocated.
            int count = SmbBytes.readInt4(position + 4, buffer);
            position += 8;
            if (count > 4096) {
                throw new SMBProtocolDecodingException("Invalid SecurityDescriptor");
            }
            this.value = new AccessEntry[count];
            for (int index = 0; index < count; index++) {
                ((AccessEntry[]) this.value)[index] = new AccessEntry(1);
                // Each entry's decode returns its length, which advances position. With offset 10,
                // an entry offset of 20 and two 16-byte entries, position goes 38, then 70, and
                // the method returns 60.
                position += ((AccessEntry[]) this.value)[index].decode(position, buffer, length - position);
            }
        } else {
            this.value = null;
        }
        return position - offset;
    }

    /**
     * Only kind 7 has its own text: a header line, then one line per decoded entry, or NULL when
     * there are none.
     */
    @Override
    public final String toString() {
        String str;
        switch (this.kind) {
            default:
                return super.toString();
            case 7:
                if (((AccessEntry[]) this.value) != null) {
                    str = "SecurityDescriptor:\n";
                    for (int i = 0; i < ((AccessEntry[]) this.value).length; i++) {
                        str = org.bouncycastle.jcajce.provider.asymmetric.a_2.i(str).append(((AccessEntry[]) this.value)[i].toString()).append("\n").toString();
                    }
                } else {
                    str = "SecurityDescriptor:\nNULL";
                }
                return str;
        }
    }

    /**
     * For a HashMac the suffix comes from its digest; any other Mac uses its own algorithm name.
     */
    @Override
    public final String getAlgorithm() {
        if (((Mac) this.value) instanceof HashMac) {
            StringBuilder sb = new StringBuilder();
            sb.append("HMAC-DRBG-");
            sb.append(e1_2.a(((HashMac) ((Mac) this.value)).digest));
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("HMAC-DRBG-");
        sb2.append(((Mac) this.value).getAlgorithmName());
        return sb2.toString();
    }

    @Override
    public final String getServiceName() {
        return (String) this.value;
    }

    /**
     * Kind 7 keeps default fields until decode fills them; every other kind starts with more at
     * 255 and no objects. extra is never read.
     */
    public TaggedState(int kind, int extra) {
        this.kind = kind;
        if (kind != 7) {
            this.more = 255;
            this.value = null;
            this.next = null;
            this.one = null;
        }
    }

    /**
     * A null list becomes an empty list; otherwise next is an unmodifiable view, so later changes
     * to the list show through it.
     */
    public TaggedState(int more, String value, ArrayList list, byte[] data) {
        this.kind = 3;
        this.more = more;
        this.value = value;
        this.next = list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
        this.one = data;
    }

    /**
     * These fields match what authorizationValue reads: more is the scheme, value the realm, next
     * the nonce and one the opaque string.
     */
    public TaggedState(int more, String value, String next, String one) {
        this.kind = 5;
        this.more = more;
        this.value = value;
        this.next = next;
        this.one = one;
    }

    /**
     * A CryptoServicePurpose passed as params is rejected; the purpose goes in next.
     */
    public TaggedState(String serviceName, int more, Object params, CryptoServicePurpose purpose) {
        this.kind = 9;
        this.value = serviceName;
        this.more = more;
        this.one = params;
        if (params instanceof CryptoServicePurpose) {
            throw new IllegalArgumentException("params should not be CryptoServicePurpose");
        }
        this.next = purpose;
    }

    /**
     * The generic constructors take the kind from the caller and store every argument without
     * checks.
     */
    public TaggedState(Object one, int more, Object value, Object next, int kind) {
        this.kind = kind;
        this.one = one;
        this.more = more;
        this.value = value;
        this.next = next;
    }

    public TaggedState(Object value, Object next, Serializable one, int more, int kind) {
        this.kind = kind;
        this.value = value;
        this.next = next;
        this.one = one;
        this.more = more;
    }

    /**
     * Both paints use flags 3, anti-aliasing plus bitmap filtering. The blur radius grows linearly
     * with size, which also sets the shift in drawShadow.
     */
    public TaggedState(int size) {
        this.kind = 8;
        this.more = size;
        this.value = new Paint(3);
        this.next = new Paint(3);
        this.one = new BlurMaskFilter(((float) size) * 0.010416667f, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * The level starts at 0, next holds weak listener references, one is the lock for setLevel and
     * value is a main-looper handler. A receiver for connectivity-change broadcasts is registered
     * on context.
     */
    public TaggedState(Context context) {
        this.kind = 0;
        this.value = new Handler(Looper.getMainLooper());
        this.next = new CopyOnWriteArrayList<>();
        this.one = new Object();
        this.more = 0;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(new androidx.appcompat.app.E_2(this), intentFilter);
    }
}
