package com.elnolix.base.encrypt.helper;

public abstract class KeystoreHelper {
    public static final int keyStoreVersion = 0;

    /** The lazy RSA key pair; reading this field loads the class without generating the pair. */
    public static final kotlin.Lazy<java.security.KeyPair> state;

    static {
        state = KeystoreHelperRsaKeyPair2Kt.getRsaKeyPair();
    }

    /**
     * Gives two uppercase hex digits per byte, high nibble first; for example, {0x1F, -1} gives
     * "1FFF".
     */
    public static final String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        int length = bytes.length;
        for(int i = 0; i < length; ++i) {
            int value = bytes[i];
            // The mask keeps four bits, so sign extension of negative bytes does not affect the
            // digit.
            chars[i * 2] = "0123456789ABCDEF".charAt(value >>> 4 & 15);
            chars[i * 2 + 1] = "0123456789ABCDEF".charAt(value & 15);
        }
        return new String(chars);
    }
}
