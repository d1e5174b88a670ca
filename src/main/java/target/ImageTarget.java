package target;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import transition.ImageTransition;

/** Glide CustomTarget for a bitmap whose subclasses receive it as onResourceReady(Object, ImageTransition). */
public abstract class ImageTarget extends CustomTarget<Bitmap> {
    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        onResourceReady((Object) resource, new ImageTransition(transition));
    }

    public abstract void onResourceReady(Object resource, ImageTransition transition);
}
