package com.elnolix.app.album.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.F_2;
import androidx.lifecycle.M_2;

import app.router.AppContextHolder;

import callback.HeaderCallback;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.elnolix.android.files.base.FilePermissionFragment;
import com.elnolix.app.album.R;
import com.elnolix.app.album.viewmodel.BackupPhotosViewModel;
import com.elnolix.base.common.util.DelayedRunner;
import com.elnolix.kernel.util.TypefaceUtils;

import kotlinx.coroutines.g0_2;
import kotlinx.coroutines.o0_2;
import kotlinx.coroutines.w_2;

import p1.y_2;

import support.AppUtils;

/**
 * Header of the album screen that shows the photo backup status and progress.
 */
public final class AlbumHeaderViewComponent implements w_2 {
    public final FilePermissionFragment fragment;
    public final View headerView;
    public final boolean fileScanEnabled;
    public final HeaderCallback callback;

    /**
     * Only the backup status text view is fetched here, to set its typeface. Every other view is
     * first read through its getter, so headerView must contain those views by then.
     */
    public AlbumHeaderViewComponent(FilePermissionFragment fragment, View headerView, boolean fileScanEnabled, HeaderCallback callback) {
        L5.a_2.k(fragment, "fragment");
        L5.a_2.k(headerView, "headerView");
        this.fragment = fragment;
        this.headerView = headerView;
        this.fileScanEnabled = fileScanEnabled;
        this.callback = callback;
        this.coroutineContext = y_2.t();
        this.fileScanningTimer = kotlin.a_2.b(new AlbumHeaderViewComponent$fileScanningTimer$2(this));
        this.backupStatusLayout = kotlin.a_2.b(new AlbumHeaderViewComponent$backupStatusLayout$2(this));
        this.progressBar = kotlin.a_2.b(new AlbumHeaderViewComponent$progressBar$2(this));
        this.backupStatusView = kotlin.a_2.b(new AlbumHeaderViewComponent$backupStatusView$2(this));
        this.backupDescView = kotlin.a_2.b(new AlbumHeaderViewComponent$backupDescView$2(this));
        this.backupStatusImageView = kotlin.a_2.b(new AlbumHeaderViewComponent$backupStatusImageView$2(this));
        this.backupStatusBreathImageView = kotlin.a_2.b(new AlbumHeaderViewComponent$backupStatusBreathImageView$2(this));
        this.backupStatusTmpImageView = kotlin.a_2.b(new AlbumHeaderViewComponent$backupStatusTmpImageView$2(this));
        this.circleProgressView = kotlin.a_2.b(new AlbumHeaderViewComponent$circleProgressView$2(this));
        this.nextImageView = kotlin.a_2.b(new AlbumHeaderViewComponent$nextImageView$2(this));
        this.requestOptions = kotlin.a_2.b(AlbumHeaderViewComponent$requestOptions$2.INSTANCE);
        getBackupStatusView().setTypeface(TypefaceUtils.getAppTypeface());
        Context context = AppContextHolder.context;
        // AppContextHolder.context can be null, and AppUtils supplies the context in that case.
        // The label comes from the application context, so it does not depend on the fragment's
        // lifecycle.
        Context applicationContext = (context == null ? AppUtils.getAppContext() : context).getApplicationContext();
        L5.a_2.j(applicationContext, "getApplicationContext(...)");
        String string = applicationContext.getString(R.string.scanning);
        L5.a_2.j(string, "getString(...)");
        this.scanningText = string;
    }

    public final kotlinx.coroutines.internal.e_2 coroutineContext;
    public o0_2 backupProgressJob;
    public o0_2 backupStatusJob;

    public final I5.b_2 fileScanningTimer;
    public final I5.b_2 backupStatusLayout;
    public final I5.b_2 progressBar;
    public final I5.b_2 backupStatusView;
    public final I5.b_2 backupDescView;
    public final I5.b_2 backupStatusImageView;
    public final I5.b_2 backupStatusBreathImageView;
    public final I5.b_2 backupStatusTmpImageView;
    public final I5.b_2 circleProgressView;
    public final I5.b_2 requestOptions;
    public final String scanningText;
    public final I5.b_2 nextImageView;
    public int backupState;
    public ObjectAnimator animator;

    /**
     * This moves the view up by its own height over 300 ms. A view that has not been laid out has
     * height 0 and does not move. resetImages sets the translation back to 0.
     */
    public static final void slideUp(AlbumHeaderViewComponent component, ImageView view) {
        view.animate().translationY(-(float) view.getHeight()).setDuration(300L).withEndAction(new ViewActionRunnable(view, 0)).start();
    }

    @Override
    public final kotlin.coroutines.j_2 h() {
        return this.coroutineContext.a;
    }

    /**
     * Both coroutine jobs are kept in fields so that release() can cancel them. The three
     * observers are registered with owner, so they stop with owner's lifecycle, not through
     * release().
     */
    public final void initBackupViewModel(final FragmentActivity fragmentActivity, F_2 owner, BackupPhotosViewModel backupPhotosViewModel) {
        L5.a_2.k(owner, "owner");
        L5.a_2.k(backupPhotosViewModel, "backupPhotosViewModel");
        this.backupStatusJob = y_2.G0(this, null, null, new AlbumHeaderViewComponent$initBackupViewModel$1(backupPhotosViewModel, this, null), 3);
        this.backupProgressJob = y_2.G0(this, null, null, new AlbumHeaderViewComponent$initBackupViewModel$2(backupPhotosViewModel, this, null), 3);
        M_2 speedText = backupPhotosViewModel.speedText;
        final AlbumHeaderViewComponent$initBackupViewModel$3 onSpeedText = new AlbumHeaderViewComponent$initBackupViewModel$3(this);
        speedText.o(owner, new androidx.lifecycle.o0_2(15, onSpeedText));
        final M_2 progress = backupPhotosViewModel.progress;
        final AlbumHeaderViewComponent$initBackupViewModel$4 onProgress = new AlbumHeaderViewComponent$initBackupViewModel$4(this);
        progress.o(owner, new androidx.lifecycle.o0_2(15, onProgress));
        final M_2 backupStatus = backupPhotosViewModel.backupStatus;
        AlbumHeaderViewComponent$initBackupViewModel$5 onBackupStatus = new AlbumHeaderViewComponent$initBackupViewModel$5(this, fragmentActivity, backupPhotosViewModel);
        backupStatus.o(owner, new androidx.lifecycle.o0_2(15, onBackupStatus));
    }

    /**
     * cancel() runs before removeAllListeners() so that any cancel or end listener still fires
     * once. The field is then cleared, so this is harmless when no animator exists. Alpha goes
     * back to 1 so the view is fully opaque when it is shown again; 8 is View.GONE.
     */
    public final void hideImage(android.widget.ImageView imageView) {
        Animator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        Animator animator2 = this.animator;
        if (animator2 != null) {
            animator2.removeAllListeners();
        }
        this.animator = null;
        imageView.setAlpha(1.0f);
        imageView.setVisibility(8);
    }

    /**
     * This stops running animations on both views and returns the second view to its resting
     * position. A Runnable stored as the second view's tag is treated as a posted callback and
     * removed, so it cannot fire after the reset. A tag of any other type is left in place.
     */
    public static void resetImages(android.widget.ImageView imageView, android.widget.ImageView imageView2) {
        com.bumptech.glide.b_2.f(imageView).o(imageView);
        imageView.animate().cancel();
        imageView.clearAnimation();
        com.bumptech.glide.b_2.f(imageView).o(imageView2);
        imageView2.animate().cancel();
        imageView2.clearAnimation();
        imageView2.setTranslationY(0.0f);
        Object tag = imageView2.getTag();
        if (tag instanceof Runnable) {
            imageView2.removeCallbacks((Runnable) tag);
        }
    }

    /**
     * Each getter casts the holder's value to the view type. A value of another type fails with
     * ClassCastException.
     */
    public final TextView getBackupDescView() {
        Object value = this.backupDescView.getValue();
        L5.a_2.j(value, "getValue(...)");
        return (TextView) value;
    }

    public final ImageView getBackupStatusBreathImageView() {
        Object value = this.backupStatusBreathImageView.getValue();
        L5.a_2.j(value, "getValue(...)");
        return (ImageView) value;
    }

    public final ImageView getBackupStatusImageView() {
        Object value = this.backupStatusImageView.getValue();
        L5.a_2.j(value, "getValue(...)");
        return (ImageView) value;
    }

    public final View getBackupStatusLayout() {
        Object value = this.backupStatusLayout.getValue();
        L5.a_2.j(value, "getValue(...)");
        return (View) value;
    }

    public final ImageView getBackupStatusTmpImageView() {
        Object value = this.backupStatusTmpImageView.getValue();
        L5.a_2.j(value, "getValue(...)");
        return (ImageView) value;
    }

    public final TextView getBackupStatusView() {
        Object value = this.backupStatusView.getValue();
        L5.a_2.j(value, "getValue(...)");
        return (TextView) value;
    }

    public final CircularProgressIndicator getCircleProgressView() {
        Object value = this.circleProgressView.getValue();
        L5.a_2.j(value, "getValue(...)");
        return (CircularProgressIndicator) value;
    }

    public final DelayedRunner getFileScanningTimer() {
        return (DelayedRunner) this.fileScanningTimer.getValue();
    }

    public final ImageView getNextImageView() {
        Object value = this.nextImageView.getValue();
        L5.a_2.j(value, "getValue(...)");
        return (ImageView) value;
    }

    public final ProgressBar getProgressBar() {
        Object value = this.progressBar.getValue();
        L5.a_2.j(value, "getValue(...)");
        return (ProgressBar) value;
    }

    /**
     * This tears down the animations, the image state and the scanning timer, then cancels the two
     * jobs. Each job is null if initBackupViewModel never ran, and the null checks cover that
     * case. Observers added in initBackupViewModel are not removed here.
     */
    public final void release() {
        hideImage(getBackupStatusBreathImageView());
        resetImages(getBackupStatusImageView(), getBackupStatusTmpImageView());
        getFileScanningTimer().cancel();
        g0_2 statusJob = this.backupStatusJob;
        if (statusJob != null) {
            statusJob.b(null);
        }
        g0_2 progressJob = this.backupProgressJob;
        if (progressJob != null) {
            progressJob.b(null);
        }
    }
}
