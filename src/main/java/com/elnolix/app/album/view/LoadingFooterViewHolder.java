/*
 * Shows a loading footer under a refreshable list by wrapping an inflated view and keeping its
 * footer TextView. Callers set the footer text through setLoadingText, and the refresh layout
 * clears that text when the footer animation starts and again when loading finishes.
 */
package com.elnolix.app.album.view;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import android.view.View;
import android.widget.TextView;

import com.elnolix.app.album.R;

import org.jetbrains.annotations.NotNull;

public final class LoadingFooterViewHolder extends SimpleComponent implements RefreshFooter {
    public final TextView footerTextView;

    public LoadingFooterViewHolder(View view) {
        super(view);
        // The inflated view must contain R.id.footerTextView, or the Kotlin null check throws
        // while the holder is being built.
        View findViewById = view.findViewById(R.id.footerTextView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.footerTextView = (TextView) findViewById;
    }

    @Override // RefreshFooter
    public final int onFinish(RefreshLayout refreshLayout, boolean isSuccess) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        footerTextView.setText("");
        // Clears the text and returns 500, which the refresh layout takes as the milliseconds to
        // wait before finishing; isSuccess does not change the result.
        return 500;
    }

    @Override // RefreshFooter
    public final void onStartAnimator(RefreshLayout refreshLayout, int rawOffset, int scrollBoundaryDecider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        // Drops any text left from setLoadingText as soon as the footer starts animating.
        footerTextView.setText("");
    }

    public final void setLoadingText(@NotNull String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        footerTextView.setText(text);
    }
}
