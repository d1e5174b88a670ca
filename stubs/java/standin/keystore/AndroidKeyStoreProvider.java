/*
 * Stand-in for the device's "AndroidKeyStore" security provider, which only exists on Android
 * (keys kept in the device's secure hardware). The app's start generates its keys there
 * (BaseEncryptComponent: an AES key; KeystoreHelper: an RSA pair), so on the JVM this provider
 * generates the same keys in software, with the JDK's own generators. The host registers it:
 * stubs/keystore.security is handed to the test JVM as java.security.properties.
 */
package standin.keystore;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class AndroidKeyStoreProvider extends Provider {
    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "Software stand-in for Android's key store");
        put("KeyGenerator.AES", AesKeyGenerator.class.getName());
        put("KeyPairGenerator.RSA", RsaKeyPairGenerator.class.getName());
    }

    /** AES keys of 256 bits, the key store's size when a spec gives none. */
    public static final class AesKeyGenerator extends KeyGeneratorSpi {
        private final KeyGenerator generator;

        public AesKeyGenerator() throws GeneralSecurityException {
            generator = KeyGenerator.getInstance("AES", "SunJCE");
            generator.init(256);
        }

        @Override
        protected void engineInit(SecureRandom random) {
            generator.init(256, random);
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            generator.init(256, random);
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            generator.init(keySize, random);
        }

        @Override
        protected SecretKey engineGenerateKey() {
            return generator.generateKey();
        }
    }

    /** RSA pairs of 2048 bits, the key store's size when a spec gives none. */
    public static final class RsaKeyPairGenerator extends KeyPairGeneratorSpi {
        private final KeyPairGenerator generator;

        public RsaKeyPairGenerator() throws GeneralSecurityException {
            generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
            generator.initialize(2048);
        }

        @Override
        public void initialize(int keySize, SecureRandom random) {
            generator.initialize(keySize, random);
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            generator.initialize(2048, random);
        }

        @Override
        public KeyPair generateKeyPair() {
            return generator.generateKeyPair();
        }
    }
}
