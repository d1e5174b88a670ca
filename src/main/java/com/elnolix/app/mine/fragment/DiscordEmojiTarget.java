/*
 * Image-load target bound to one bean and its MineFragment. When the bitmap is ready, it rebuilds
 * the fragment's Discord tip text as the bean content plus two spaces with an inline image span;
 * clearing the load changes nothing.
 */
package com.elnolix.app.mine.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.elnolix.base.bean.DiscordBean;

import target.ImageTarget;
import transition.ImageTransition;

public final class DiscordEmojiTarget extends ImageTarget {
    public final DiscordBean bean;

    public final MineFragment host;

    public DiscordEmojiTarget(MineFragment mineFragment, DiscordBean discordBean) {
        this.bean = discordBean;
        this.host = mineFragment;
    }

    // Puts the loaded image, scaled to the text height, over the last trailing space.
    @Override
    public final void onResourceReady(Object obj, ImageTransition transition) {
        Bitmap bitmap = (Bitmap) obj;
        // The first space separates the text from the image; only the second one is covered by the
        // span.
        SpannableString spannableString = new SpannableString(this.bean.getContent() + "  ");
        MineFragment mineFragment = this.host;
        int textSize = (int) mineFragment.getDiscordTip().getTextSize();
        // The width keeps the aspect ratio at the text height, for example a 64x32 bitmap with
        // 42px text becomes 84x42; the int cast drops any fraction.
        int width = (int) ((((float) bitmap.getWidth()) / ((float) bitmap.getHeight())) * ((float) textSize));
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width, textSize, true);
        Resources resources = mineFragment.getDiscordTip().getContext().getResources();
        Drawable bitmapDrawable = new BitmapDrawable(resources, createScaledBitmap);
        bitmapDrawable.setBounds(0, 0, width, textSize);
        // Alignment 2 is ImageSpan.ALIGN_CENTER and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text
        // inserted at either edge does not join the span.
        spannableString.setSpan(new ImageSpan(bitmapDrawable, 2), spannableString.length() - 1, spannableString.length(), 33);
        mineFragment.getDiscordTip().setText(spannableString);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
