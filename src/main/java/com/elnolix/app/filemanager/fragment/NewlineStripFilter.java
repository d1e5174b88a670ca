/*
 * Input filter that removes every newline from inserted text and passes other input through
 * unchanged.
 */
package com.elnolix.app.filemanager.fragment;

import android.text.InputFilter;
import android.text.Spanned;

public final class NewlineStripFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Works on the whole source, not only start to end; pasting a, newline, b inserts "ab".
        return kotlin.text.StringsKt.contains(source.toString(), "\n", false) ? kotlin.text.StringsKt.replace(source.toString(), "\n", "", false) : source;
    }
}
