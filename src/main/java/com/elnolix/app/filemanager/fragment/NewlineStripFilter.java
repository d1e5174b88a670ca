package com.elnolix.app.filemanager.fragment;

import android.text.InputFilter;
import android.text.Spanned;

public final class NewlineStripFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Unless o_2.y0 matches "\n", source is returned unchanged with its spans. Otherwise a
        // plain String comes back.
        return kotlin.text.o_2.y0(source.toString(), "\n", false) ? kotlin.text.n_2.v0(source.toString(), "\n", "") : source;
    }
}
