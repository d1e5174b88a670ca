/*
 * Handles clicks on the AES test screen's buttons and picks the action from the mode fixed at
 * construction. Modes 0 and 1 turn the activity's key and plain text (plus its iv for mode 1) into
 * UTF-8 bytes, pass them to the activity's crypto object and keep the Base64 result in
 * ecbEncrypted or cbcEncrypted. Modes 2 and 3 decode those same fields and pass them back, so each
 * decrypt button relies on its encrypt button having run first. Any other mode runs the key
 * through the password, entropy and mnemonic conversions. Every mode writes a labelled result into
 * the activity's result view.
 */
package com.elnolix.app.main.activity;

import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elnolix.android.files.coil.ViewClickTracker;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Objects;

import kotlin.text.Charsets;

import mnemonic.PasswordToEntropyConstructor;

import kotlin.reflect.KProperty;

/**
 * Test buttons of the AES screen: 0 and 1 encrypt with ECB and CBC, 2 and 3 decrypt them,
 * any other mode runs the password / mnemonic round trip.
 */
public final class AesClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick; every value other than 0 to 3 falls to the mnemonic round
     * trip.
     */
    public final int mode;

    public AesClickListener(AesActivity aesActivity, int mode) {
        this.mode = mode;
        this.activity = aesActivity;
    }

    public final AesActivity activity;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AesActivity aesActivity = this.activity;
        switch (mode) {
            case 0:
                KProperty[] properties = AesActivity.properties;
                ViewClickTracker.trackClick(view);
                Charset charset = Charsets.UTF_8;
                byte[] bytes = aesActivity.key.getBytes(charset);
                byte[] bytes2 = aesActivity.plainText.getBytes(charset);
                // Key and text are encoded as UTF-8, and mode 2 rebuilds its string with the same
                // charset, which keeps the round trip consistent for non-ASCII text.
                byte[] encrypted = aesActivity.crypto.computeSignature(bytes, bytes2);
                StringBuilder sb2 = new StringBuilder("TEST_DATA");
                // Logs only the output length, or the word null when the call returned null, so
                // the output bytes themselves never reach the log.
                sb2.append(encrypted != null ? Integer.valueOf(encrypted.length) : null);
                Log.d("wgc", sb2.toString());
                // Flag 2 is Base64.NO_WRAP, so the text has no line breaks and mode 2 decodes it
                // with the same flag.
                String encodeToString = Base64.encodeToString(encrypted, 2);
                aesActivity.ecbEncrypted = encodeToString;
                aesActivity.getResultView().setText("jniAesEcb加密：" + aesActivity.ecbEncrypted);
                return;
            case 1:
                KProperty[] properties2 = AesActivity.properties;
                ViewClickTracker.trackClick(view);
                Charset charset2 = Charsets.UTF_8;
                byte[] bytes3 = aesActivity.key.getBytes(charset2);
                byte[] bytes4 = aesActivity.iv.getBytes(charset2);
                byte[] bytes5 = aesActivity.plainText.getBytes(charset2);
                // Uses the same key as mode 0 plus the iv; mode 3 passes the same key and iv bytes
                // when it reverses this result.
                byte[] encrypted2 = aesActivity.crypto.encrypt(bytes3, bytes4, bytes5);
                StringBuilder sb3 = new StringBuilder("TEST_DATA");
                sb3.append(encrypted2 != null ? Integer.valueOf(encrypted2.length) : null);
                Log.d("wgc", sb3.toString());
                String encodeToString2 = Base64.encodeToString(encrypted2, 2);
                aesActivity.cbcEncrypted = encodeToString2;
                aesActivity.getResultView().setText("jniAesCbc加密：" + aesActivity.cbcEncrypted);
                String str = aesActivity.cbcEncrypted;
                Log.d("wgc", String.valueOf(Objects.equals(str, str)));
                return;
            case 2:
                KProperty[] properties3 = AesActivity.properties;
                ViewClickTracker.trackClick(view);
                Charset charset3 = Charsets.UTF_8;
                byte[] bytes6 = aesActivity.key.getBytes(charset3);
                // Reads the text that mode 0 last stored in the field, not the result view, so the
                // screen output plays no part here.
                byte[] decode = Base64.decode(aesActivity.ecbEncrypted, 2);
                byte[] decrypted = aesActivity.crypto.verifySignature(bytes6, decode);
                aesActivity.ecbDecrypted = new String(decrypted, charset3);
                aesActivity.getResultView().setText("jniAesEcb解密：" + aesActivity.ecbDecrypted);
                return;
            case 3:
                KProperty[] properties4 = AesActivity.properties;
                ViewClickTracker.trackClick(view);
                Charset charset4 = Charsets.UTF_8;
                byte[] bytes7 = aesActivity.key.getBytes(charset4);
                byte[] bytes8 = aesActivity.iv.getBytes(charset4);
                byte[] decode2 = Base64.decode(aesActivity.cbcEncrypted, 2);
                byte[] decrypted2 = aesActivity.crypto.decrypt(bytes7, bytes8, decode2);
                aesActivity.cbcDecrypted = new String(decrypted2, charset4);
                aesActivity.getResultView().setText("jniAesCbc解密：" + aesActivity.cbcDecrypted);
                return;
            default:
                KProperty[] properties5 = AesActivity.properties;
                ViewClickTracker.trackClick(view);
                // Derives entropy bytes from the key string and turns them into a mnemonic. It
                // then converts the mnemonic back and logs only whether those bytes equal the
                // original, which checks the round trip without logging the words.
                byte[] entropy = PasswordToEntropyConstructor.passwordToEntropy(aesActivity.key);
                StringBuilder sb4 = new StringBuilder("passwordToEntropy: ");
                sb4.append(entropy != null ? Integer.valueOf(entropy.length) : null);
                Log.d("wgc", sb4.toString());
                String mnemonic = PasswordToEntropyConstructor.entropyToMnemonic(entropy);
                Log.d("wgc", "mnemonic: " + (mnemonic != null ? mnemonic.length() + " chars" : null));
                Log.d("wgc", "entropy == byteArray:" + Arrays.equals(PasswordToEntropyConstructor.mnemonicToEntropy(mnemonic), entropy));
                TextView textView = aesActivity.getResultView();
                Charset charset5 = Charsets.UTF_8;
                textView.setText("jniMD5加密：" + new String(entropy, charset5));
                return;
        }
    }
}
