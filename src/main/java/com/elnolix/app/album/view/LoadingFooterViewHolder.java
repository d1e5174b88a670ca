package com.elnolix.app.album.view;

import G4.d_2;

import android.view.View;
import android.widget.TextView;

import com.elnolix.app.album.R;

import org.jetbrains.annotations.NotNull;

/**
 * Both refresh callbacks blank the footer text, so it shows only what setLoadingText wrote since
 * the last callback.
 */
public final class LoadingFooterViewHolder extends J4.b_2 implements G4.b_2 {
    public final TextView footerTextView;

    public LoadingFooterViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.footerTextView);
        L5.a_2.j(findViewById, "findViewById(...)");
        this.footerTextView = (TextView) findViewById;
    }

    /**
     * Clears the text and returns 500 whether or not isSuccess is set.
     */
    @Override // G4.b_2
    public final int a(d_2 refreshLayout, boolean isSuccess) {
        L5.a_2.k(refreshLayout, "refreshLayout");
        footerTextView.setText("");
        return 500;
    }

    @Override // G4.b_2
    public final void b(d_2 refreshLayout, int rawOffset, int scrollBoundaryDecider) {
        L5.a_2.k(refreshLayout, "refreshLayout");
        footerTextView.setText("");
    }

    public final void setLoadingText(@NotNull String text) {
        L5.a_2.k(text, "text");
        footerTextView.setText(text);
    }
}
