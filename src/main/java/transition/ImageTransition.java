package transition;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;

/** Glide's Transition for a loaded bitmap, handed on to ImageTarget subclasses; may wrap null. */
public final class ImageTransition implements Transition<Bitmap> {
    private final Transition<? super Bitmap> transition;

    public ImageTransition(Transition<? super Bitmap> transition) {
        this.transition = transition;
    }

    @Override
    public boolean transition(Bitmap current, ViewAdapter adapter) {
        return transition != null && transition.transition(current, adapter);
    }
}
