/*
 * Stand-in for the device's "AndroidKeyStore" security provider, which only exists on Android
 * (keys kept in the device's secure hardware). The app's start generates its keys there
 * (BaseEncryptComponent: an AES key; KeystoreHelper: an RSA pair), so on the JVM this provider
 * generates the same keys in software, with the JDK's own generators. The host registers it:
 * stubs/keystore.security is handed to the test JVM as java.security.properties.
 * As on the device, a generator keeps what it makes under its spec's alias (replacing what the
 * alias held), and the "AndroidKeyStore" KeyStore looks keys up there. The keys live in memory
 * for the JVM's life, as the device's keep across app starts.
 */
package standin.keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class AndroidKeyStoreProvider extends Provider {
    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "Software stand-in for Android's key store");
        put("KeyGenerator.AES", AesKeyGenerator.class.getName());
        put("KeyPairGenerator.RSA", RsaKeyPairGenerator.class.getName());
        put("KeyStore.AndroidKeyStore", Store.class.getName());
    }

    /** What the generators made, by alias: a SecretKey or a KeyPair. */
    static final Map<String, Object> ENTRIES = new ConcurrentHashMap<>();

    /**
     * The alias of a KeyGenParameterSpec. The spec's class comes from Robolectric's sandbox class
     * loader, not this one, so it is read by reflection.
     */
    static String aliasOf(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
        try {
            return (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
        } catch (ReflectiveOperationException e) {
            throw new InvalidAlgorithmParameterException("not a KeyGenParameterSpec: " + params, e);
        }
    }

    /** AES keys of 256 bits, the key store's size when a spec gives none. */
    public static final class AesKeyGenerator extends KeyGeneratorSpi {
        private final KeyGenerator generator;
        private String alias;

        public AesKeyGenerator() throws GeneralSecurityException {
            generator = KeyGenerator.getInstance("AES", "SunJCE");
            generator.init(256);
        }

        @Override
        protected void engineInit(SecureRandom random) {
            generator.init(256, random);
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            alias = aliasOf(params);
            generator.init(256, random);
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            generator.init(keySize, random);
        }

        @Override
        protected SecretKey engineGenerateKey() {
            SecretKey key = generator.generateKey();
            if (alias != null) {
                ENTRIES.put(alias, key);
            }
            return key;
        }
    }

    /** RSA pairs of 2048 bits, the key store's size when a spec gives none. */
    public static final class RsaKeyPairGenerator extends KeyPairGeneratorSpi {
        private final KeyPairGenerator generator;
        private String alias;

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
            alias = aliasOf(params);
            generator.initialize(2048, random);
        }

        @Override
        public KeyPair generateKeyPair() {
            KeyPair pair = generator.generateKeyPair();
            if (alias != null) {
                ENTRIES.put(alias, pair);
            }
            return pair;
        }
    }

    /**
     * The key store over ENTRIES: a secret key's entry has no certificate, a pair's private key
     * comes with a certificate holding its public key. Keys enter only through the generators;
     * the password and stream arguments are ignored, as the device's store ignores them.
     */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            Object entry = ENTRIES.get(alias);
            return entry instanceof KeyPair ? ((KeyPair) entry).getPrivate() : (Key) entry;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Object entry = ENTRIES.get(alias);
            return entry instanceof KeyPair ? new PublicKeyCertificate(((KeyPair) entry).getPublic()) : null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[] {certificate};
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            throw new UnsupportedOperationException("the stand-in keeps no creation dates");
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            throw new UnsupportedOperationException("the stand-in looks certificates up by alias only");
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("keys enter the stand-in only through its generators");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys enter the stand-in only through its generators");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("keys enter the stand-in only through its generators");
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the stand-in keeps its keys in memory only");
        }
    }

    /** Stands for the self-signed certificate the device makes for a pair: it holds the public key only. */
    static final class PublicKeyCertificate extends Certificate {
        private final PublicKey key;

        PublicKeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }

        @Override
        public byte[] getEncoded() throws CertificateEncodingException {
            throw new CertificateEncodingException("the stand-in's certificate has no encoding");
        }

        @Override
        public void verify(PublicKey key) throws CertificateException {
            throw new CertificateException("the stand-in's certificate is not signed");
        }

        @Override
        public void verify(PublicKey key, String sigProvider) throws CertificateException {
            throw new CertificateException("the stand-in's certificate is not signed");
        }

        @Override
        public String toString() {
            return "Stand-in certificate for " + key;
        }
    }
}
