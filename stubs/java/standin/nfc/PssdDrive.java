/*
 * Stand-in for the PSSD portable drive the NFC reader module talks to (a device, not rebuilt).
 * It holds a serial, its key (none until bound), a failed-unlock count with the lock-out its
 * anti-bruteforce firmware applies, and the challenge of its current status. It presents itself
 * to the app as a tag intent (tag id "LEXA", an NDEF message of an Android Application Record with
 * the app's package name and a payload record serial(16)|status(1)|error(1)|challenge(16)|CRC-16(2)).
 * The frames the app's NfcAuthenticator writes through android.nfc.tech.Ndef reach it through its
 * tag service (the framework's hidden INfcTag interface, answered here by a proxy); each frame is
 * checked (trailer, CRC, serial, AES proof on the challenge) against its state, and the outcome is
 * in the next tag intent it presents (the reply the app reads while it is READING).
 */
package standin.nfc;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import constants.EncryptStatusConstants;
import nfc.NfcAuthenticator;
import security.SecurityDecision;

import static com.elnolix.app.nfcreader.utils.Crc16Kt.crc16;

public final class PssdDrive {
    /** Error byte of a status or reply that reports no error. */
    public static final byte NO_ERROR = 0x00;
    /** Failed unlocks from which the firmware refuses every proof until it is reset. */
    public static final int HARD_LOCK_COUNT = 13;
    /** Lock time after 6..12 failed unlocks (1 min, 5 min, 15 min, 1 h, 3 h, 12 h, 24 h). */
    private static final long[] LOCK_MILLIS = {60_000L, 300_000L, 900_000L, 3_600_000L, 10_800_000L, 43_200_000L, 86_400_000L};
    private static final int TECH_NDEF = 6;
    private static final byte[] TAG_ID = "LEXA".getBytes(StandardCharsets.US_ASCII);

    private final String packageName;
    private final byte[] serial;
    /** The maker's key: a frame proven with it clears the drive's key. */
    private final byte[] developerKey;
    private final SecureRandom random = new SecureRandom();
    private byte[] key;
    private int failCount;
    private long lockedUntil;
    private byte error = NO_ERROR;
    private byte[] challenge;
    /** Every frame the app wrote, as received. */
    public final List<byte[]> frames = new ArrayList<>();

    public PssdDrive(String packageName, String serial, byte[] developerKey) {
        this.packageName = packageName;
        this.serial = Arrays.copyOf(serial.getBytes(StandardCharsets.US_ASCII), 16);
        this.developerKey = developerKey.clone();
        newChallenge();
    }

    public String getSerial() {
        return new String(serial, StandardCharsets.US_ASCII);
    }

    /** The drive's key, or null when no password is set. */
    public byte[] getKey() {
        return key == null ? null : key.clone();
    }

    public int getFailCount() {
        return failCount;
    }

    /** The error byte of the last frame (or NO_ERROR). */
    public byte getLastError() {
        return error;
    }

    /** The tag intent the phone's NFC service delivers while the drive is held to it. */
    public Intent tagIntent() {
        NdefMessage message = statusMessage();
        Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, tag(message));
        intent.putExtra(NfcAdapter.EXTRA_ID, TAG_ID);
        intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
        return intent;
    }

    /** The status payload: serial | status | error | challenge | CRC-16 of the first 34 bytes. */
    public byte[] statusPayload() {
        byte[] body = new byte[34];
        System.arraycopy(serial, 0, body, 0, 16);
        body[16] = (key == null ? EncryptStatusConstants.NOT_SETUP_STATUS : EncryptStatusConstants.PSSD_STATUS)[0];
        body[17] = error;
        System.arraycopy(challenge, 0, body, 18, 16);
        byte[] out = Arrays.copyOf(body, 36);
        System.arraycopy(crc16(body), 0, out, 34, 2);
        return out;
    }

    private NdefMessage statusMessage() {
        return new NdefMessage(
                NdefRecord.createApplicationRecord(packageName),
                new NdefRecord(NdefRecord.TNF_UNKNOWN, null, null, statusPayload()));
    }

    /** A fresh challenge; the anti-bruteforce firmware marks it and carries the failed count. */
    private void newChallenge() {
        challenge = new byte[16];
        random.nextBytes(challenge);
        System.arraycopy(SecurityDecision.Companion.getMagic(), 0, challenge, 1, 6);
        challenge[7] = (byte) Math.min(failCount, 255);
    }

    /** Handles one written NDEF message: the frame record of the app. */
    private void receive(NdefMessage message) {
        byte[] frame = null;
        for (NdefRecord record : message.getRecords()) {
            if (record.getTnf() == NdefRecord.TNF_MIME_MEDIA
                    && NfcAuthenticator.FRAME_MIME_TYPE.equals(new String(record.getType(), StandardCharsets.US_ASCII))) {
                frame = record.getPayload();
            }
        }
        if (frame == null) return;
        frames.add(frame);
        error = handle(frame);
        newChallenge();
    }

    private byte handle(byte[] frame) {
        byte[] trailer = EncryptStatusConstants.PAYLOAD_SUFFIX;
        int bodyLength = frame.length - 2 - trailer.length;
        if (bodyLength < 17 || !Arrays.equals(Arrays.copyOfRange(frame, bodyLength + 2, frame.length), trailer)) {
            return EncryptStatusConstants.ERROR_CODE_INVALID[0];
        }
        byte[] body = Arrays.copyOf(frame, bodyLength);
        if (!Arrays.equals(Arrays.copyOf(crc16(body), 2), Arrays.copyOfRange(frame, bodyLength, bodyLength + 2))
                || !Arrays.equals(Arrays.copyOf(body, 16), serial)
                || body[16] != EncryptStatusConstants.SERIAL_NUMBER_SUFFIX[0]) {
            return EncryptStatusConstants.ERROR_CODE_INVALID[0];
        }
        byte[] first = Arrays.copyOfRange(body, 17, Math.min(33, bodyLength));
        if (bodyLength == 34 && body[33] == EncryptStatusConstants.CIPHERTEXT_SUFFIX[0]) {
            if (key == null) {
                // Bind: the 16 bytes are the new key.
                key = first;
                failCount = 0;
                return NO_ERROR;
            }
            if (locked()) return EncryptStatusConstants.ERROR_CODE_LOCKED[0];
            if (Arrays.equals(first, aes(key, challenge))) {
                unlocked();
                return NO_ERROR;
            }
            if (Arrays.equals(first, aes(developerKey, challenge))) {
                // The maker's delete: the drive forgets its key and can be bound anew.
                key = null;
                unlocked();
                return NO_ERROR;
            }
            return failed();
        }
        if (bodyLength == 49) {
            // Change: proof with the old key, then the new key.
            if (key == null) return EncryptStatusConstants.ERROR_CODE_NOT_BOUND[0];
            if (locked()) return EncryptStatusConstants.ERROR_CODE_LOCKED[0];
            if (!Arrays.equals(first, aes(key, challenge))) return failed();
            key = Arrays.copyOfRange(body, 33, 49);
            unlocked();
            return NO_ERROR;
        }
        return EncryptStatusConstants.ERROR_CODE_INVALID[0];
    }

    private boolean locked() {
        return failCount >= HARD_LOCK_COUNT || System.currentTimeMillis() < lockedUntil;
    }

    private void unlocked() {
        failCount = 0;
        lockedUntil = 0L;
    }

    private byte failed() {
        failCount++;
        if (failCount >= 6 && failCount < HARD_LOCK_COUNT) {
            lockedUntil = System.currentTimeMillis() + LOCK_MILLIS[failCount - 6];
        }
        return EncryptStatusConstants.ERROR_CODE_AUTH_FAILED[0];
    }

    private static byte[] aes(byte[] aesKey, byte[] block) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            return cipher.doFinal(block);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /** The tag object of the drive, its NDEF technology served by the drive itself. */
    private Tag tag(NdefMessage message) {
        try {
            ClassLoader loader = Tag.class.getClassLoader();
            Class<?> service = Class.forName("android.nfc.INfcTag", false, loader);
            Object proxy = Proxy.newProxyInstance(loader, new Class<?>[]{service}, new TagService(message));
            Bundle ndef = new Bundle();
            ndef.putParcelable("ndefmsg", message);
            ndef.putInt("ndefmaxlength", 1024);
            ndef.putInt("ndefcardstate", 2); // read-write
            ndef.putInt("ndeftype", 2);
            Constructor<Tag> constructor = Tag.class.getConstructor(
                    byte[].class, int[].class, Bundle[].class, int.class, long.class, service);
            Tag tag = constructor.newInstance(TAG_ID, new int[]{TECH_NDEF}, new Bundle[]{ndef}, 1, 1L, proxy);
            // Under Robolectric, Ndef.connect() only flags itself connected (its shadow) and never
            // selects the technology on the tag, which the write then checks: select it here.
            Tag.class.getMethod("setConnectedTechnology", int.class).invoke(tag, TECH_NDEF);
            return tag;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("tag of the stand-in drive", e);
        }
    }

    /** Answers the NFC tag service calls that android.nfc.tech.Ndef makes. */
    private final class TagService implements InvocationHandler {
        private final NdefMessage message;

        TagService(NdefMessage message) {
            this.message = message;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "isTagUpToDate":
                case "isNdef":
                case "isPresent":
                case "ndefIsWritable":
                    return true;
                case "ndefRead":
                    return message;
                case "ndefWrite":
                    receive((NdefMessage) args[1]);
                    return 0;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return "PssdDrive tag service";
                default:
                    Class<?> type = method.getReturnType();
                    if (type == int.class) return 0;
                    if (type == boolean.class) return false;
                    if (type == long.class) return 0L;
                    return null;
            }
        }
    }
}
