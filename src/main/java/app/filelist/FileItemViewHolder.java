package app.filelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.v0_2;

import com.elnolix.android.files.ui.AutoGoneTextView;
import com.elnolix.android.files.ui.CheckableForegroundLinearLayout;
import com.elnolix.android.files.ui.DisabledAlphaImageView;

public final class FileItemViewHolder extends v0_2 {
    public final View checkedMask;
    public final CheckableForegroundLinearLayout checkableLayout;
    public final ImageView favoriteView;
    public final ImageView iconView;
    public final ImageView badgeView;
    public final ImageView downloadView;
    public final ImageView menuView;
    public final ImageView thumbnailView;
    public final TextView nameText;
    public final TextView sizeText;

    /**
     * Callers must keep this argument order: root, checkable layout, icon, thumbnail, checked
     * mask, badge, favorite, menu, download, name, size. Swapping DisabledAlphaImageView arguments
     * still compiles but binds the wrong views.
     */
    public FileItemViewHolder(CheckableForegroundLinearLayout view, CheckableForegroundLinearLayout checkableForegroundLinearLayout, DisabledAlphaImageView disabledAlphaImageView, DisabledAlphaImageView disabledAlphaImageView2, View view2, DisabledAlphaImageView disabledAlphaImageView3, DisabledAlphaImageView disabledAlphaImageView4, DisabledAlphaImageView disabledAlphaImageView5, DisabledAlphaImageView disabledAlphaImageView6, TextView textView, AutoGoneTextView autoGoneTextView) {
        super(view);
        this.checkableLayout = checkableForegroundLinearLayout;
        this.iconView = disabledAlphaImageView;
        this.thumbnailView = disabledAlphaImageView2;
        this.checkedMask = view2;
        this.badgeView = disabledAlphaImageView3;
        this.favoriteView = disabledAlphaImageView4;
        this.menuView = disabledAlphaImageView5;
        this.downloadView = disabledAlphaImageView6;
        this.nameText = textView;
        // This is declared as a TextView but always receives an AutoGoneTextView.
        this.sizeText = autoGoneTextView;
    }
}
