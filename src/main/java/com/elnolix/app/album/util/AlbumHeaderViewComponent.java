/*
 * Binds the album header's backup views to a BackupPhotosViewModel and runs their animations on a
 * main-thread coroutine scope. The constructor builds a MainScope and one lazy holder for each
 * view, for the timer and for the Glide request options. It then resolves the backup status view
 * at once to set its typeface, and caches the scanning label. initBackupViewModel starts two
 * coroutine jobs and registers three LiveData observers bound to the given lifecycle owner.
 * release stops the animator on the breath image view, clears both status images, cancels the
 * timer and cancels whichever jobs were started.
 */
package com.elnolix.app.album.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.router.AppContextHolder;

import callback.HeaderCallback;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.elnolix.android.files.base.FilePermissionFragment;
import com.elnolix.app.album.R;
import com.elnolix.app.album.viewmodel.BackupPhotosViewModel;
import com.elnolix.base.common.util.DelayedRunner;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

import app.support2.AppUtils;

/**
 * Header of the album screen that shows the photo backup status and progress.
 */
public final class AlbumHeaderViewComponent implements CoroutineScope {
    public final FilePermissionFragment fragment;
    public final View headerView;
    public final boolean fileScanEnabled;
    /**
     * callback and fileScanEnabled are not null-checked, unlike fragment and headerView.
     */
    public final HeaderCallback callback;

    public AlbumHeaderViewComponent(FilePermissionFragment fragment, View headerView, boolean fileScanEnabled, HeaderCallback callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headerView, "headerView");
        this.fragment = fragment;
        this.headerView = headerView;
        this.fileScanEnabled = fileScanEnabled;
        this.callback = callback;
        // MainScope gives a SupervisorJob on Dispatchers.Main, so coroutines launched through this
        // component run on the UI thread, and one failing child does not cancel the others.
        this.coroutineContext = CoroutineScopeKt.MainScope();
        // Each kotlin lazy uses synchronized initialization by default: the initializer object,
        // given this component, runs once on the first getValue, and its result is kept for the
        // component's lifetime.
        this.fileScanningTimer = kotlin.LazyKt.lazy(new AlbumHeaderViewComponentFileScanningTimer2(this));
        this.backupStatusLayout = kotlin.LazyKt.lazy(new AlbumHeaderViewComponentBackupStatusLayout2(this));
        this.progressBar = kotlin.LazyKt.lazy(new AlbumHeaderViewComponentProgressBar2(this));
        this.backupStatusView = kotlin.LazyKt.lazy(new AlbumHeaderViewComponentBackupStatusView2(this));
        this.backupDescView = kotlin.LazyKt.lazy(new AlbumHeaderViewComponentBackupDescView2(this));
        this.backupStatusImageView = kotlin.LazyKt.lazy(new AlbumHeaderViewComponentBackupStatusImageView2(this));
        this.backupStatusBreathImageView = kotlin.LazyKt.lazy(new AlbumHeaderViewComponentBackupStatusBreathImageView2(this));
        this.backupStatusTmpImageView = kotlin.LazyKt.lazy(new AlbumHeaderViewComponentBackupStatusTmpImageView2(this));
        this.circleProgressView = kotlin.LazyKt.lazy(new AlbumHeaderViewComponentCircleProgressView2(this));
        this.nextImageView = kotlin.LazyKt.lazy(new AlbumHeaderViewComponentNextImageView2(this));
        // The request options initializer is a shared singleton that takes no reference to this
        // component.
        this.requestOptions = kotlin.LazyKt.lazy(AlbumHeaderViewComponentRequestOptions2.INSTANCE);
        // Calling the getter here forces the status view's lazy holder to resolve during
        // construction instead of at first use, so the typeface is in place from the start.
        getBackupStatusView().setTypeface(com.elnolix.kernel.util.AppUtils.getAppTypeface());
        Context context = AppContextHolder.context;
        // AppContextHolder.context may be null, in which case the application instance is used;
        // either way the application context is taken, so no activity is held.
        Context applicationContext = (context == null ? AppUtils.getApplication() : context).getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The scanning label is resolved once here, so later changes to the app's configuration do
        // not refresh this cached string.
        String string = applicationContext.getString(R.string.scanning);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        this.scanningText = string;
    }

    public final CoroutineScope coroutineContext;
    /**
     * Both jobs stay null until initBackupViewModel runs, which is why release null-checks them.
     */
    public Job backupProgressJob;
    public Job backupStatusJob;

    private final kotlin.Lazy fileScanningTimer;
    private final kotlin.Lazy backupStatusLayout;
    private final kotlin.Lazy progressBar;
    private final kotlin.Lazy backupStatusView;
    private final kotlin.Lazy backupDescView;
    private final kotlin.Lazy backupStatusImageView;
    private final kotlin.Lazy backupStatusBreathImageView;
    private final kotlin.Lazy backupStatusTmpImageView;
    private final kotlin.Lazy circleProgressView;
    private final kotlin.Lazy requestOptions;
    public final String scanningText;
    private final kotlin.Lazy nextImageView;
    public int backupState;
    /**
     * Shared with hideImage, which cancels it, drops its listeners and sets it back to null.
     */
    public ObjectAnimator animator;

    /**
     * Moves the view up by its own height over 300 ms, then runs a HideViewRunnable built with the
     * view and 0. A view 120 px tall ends at translationY -120, while one not yet laid out has
     * height 0 and does not move. resetImages sets translationY back to 0 on its second view.
     */
    public static final void slideUp(AlbumHeaderViewComponent component, ImageView view) {
        view.animate().translationY(-(float) view.getHeight()).setDuration(300L).withEndAction(new HideViewRunnable(view, 0)).start();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Delegates to the MainScope, so launches on this component use its SupervisorJob and main
        // dispatcher.
        return this.coroutineContext.getCoroutineContext();
    }

    /**
     * fragmentActivity is not null-checked and reaches only the backup status observer. Each call
     * overwrites both job references without cancelling earlier ones, so release cancels only the
     * jobs from the latest call.
     */
    public final void initBackupViewModel(final FragmentActivity fragmentActivity, LifecycleOwner owner, BackupPhotosViewModel backupPhotosViewModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "owner");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backupPhotosViewModel, "backupPhotosViewModel");
        this.backupStatusJob = AlbumHeaderViewComponentInitBackupViewModel1Kt.launchInitBackupViewModel1(this, backupPhotosViewModel);
        this.backupProgressJob = AlbumHeaderViewComponentInitBackupViewModel2Kt.launchInitBackupViewModel2(this, backupPhotosViewModel);
        androidx.lifecycle.LiveData<String> speedText = backupPhotosViewModel.getSpeedText();
        final AlbumHeaderViewComponentInitBackupViewModel3 onSpeedText = new AlbumHeaderViewComponentInitBackupViewModel3(this);
        // observe ties delivery to owner: updates arrive only while the owner is at least STARTED,
        // and the observer is removed when the owner is destroyed, so release does no explicit
        // removal.
        speedText.observe(owner, onSpeedText::invoke);
        final androidx.lifecycle.LiveData<Integer> progress = backupPhotosViewModel.getProgress();
        final AlbumHeaderViewComponentInitBackupViewModel4 onProgress = new AlbumHeaderViewComponentInitBackupViewModel4(this);
        progress.observe(owner, onProgress::invoke);
        final androidx.lifecycle.LiveData<com.elnolix.base.enums.BackupStatus> backupStatus = backupPhotosViewModel.getBackupStatus();
        AlbumHeaderViewComponentInitBackupViewModel5 onBackupStatus = new AlbumHeaderViewComponentInitBackupViewModel5(this, fragmentActivity, backupPhotosViewModel);
        backupStatus.observe(owner, onBackupStatus::invoke);
    }

    /**
     * cancel runs before removeAllListeners so that listeners still receive their cancel and end
     * callbacks, and no listener can fire after that. Alpha goes back to 1 so the next showing
     * starts fully opaque, and 8 is View.GONE, which also frees the view's layout space.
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
     * Both Glide clears use the first view's request manager. Only the second view has its
     * translation reset and has a Runnable tag removed from its message queue, so a pending post
     * stored in that tag cannot run after the reset.
     */
    public static void resetImages(android.widget.ImageView imageView, android.widget.ImageView imageView2) {
        com.bumptech.glide.Glide.with(imageView).clear(imageView);
        imageView.animate().cancel();
        imageView.clearAnimation();
        com.bumptech.glide.Glide.with(imageView).clear(imageView2);
        imageView2.animate().cancel();
        imageView2.clearAnimation();
        imageView2.setTranslationY(0.0f);
        Object tag = imageView2.getTag();
        if (tag instanceof Runnable) {
            imageView2.removeCallbacks((Runnable) tag);
        }
    }

    /**
     * Like the other view getters, this throws if the lazy initializer produced null instead of
     * returning null to callers.
     */
    public final TextView getBackupDescView() {
        Object value = this.backupDescView.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (TextView) value;
    }

    public final ImageView getBackupStatusBreathImageView() {
        Object value = this.backupStatusBreathImageView.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ImageView) value;
    }

    public final ImageView getBackupStatusImageView() {
        Object value = this.backupStatusImageView.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ImageView) value;
    }

    public final View getBackupStatusLayout() {
        Object value = this.backupStatusLayout.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (View) value;
    }

    public final ImageView getBackupStatusTmpImageView() {
        Object value = this.backupStatusTmpImageView.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ImageView) value;
    }

    public final TextView getBackupStatusView() {
        Object value = this.backupStatusView.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (TextView) value;
    }

    public final CircularProgressIndicator getCircleProgressView() {
        Object value = this.circleProgressView.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (CircularProgressIndicator) value;
    }

    /**
     * Unlike the view getters, the timer and request option getters cast without a null check.
     */
    public final DelayedRunner getFileScanningTimer() {
        return (DelayedRunner) this.fileScanningTimer.getValue();
    }

    public final ImageView getNextImageView() {
        Object value = this.nextImageView.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ImageView) value;
    }

    public final com.bumptech.glide.request.RequestOptions getRequestOptions() {
        return (com.bumptech.glide.request.RequestOptions) this.requestOptions.getValue();
    }

    public final ProgressBar getProgressBar() {
        Object value = this.progressBar.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ProgressBar) value;
    }

    /**
     * The breath image view's animator is stopped first, then image loads and animations are
     * cleared, the timer is cancelled, and both jobs are cancelled last. Jobs that were never
     * started are skipped, and the LiveData observers are left to detach with their lifecycle
     * owner.
     */
    public final void release() {
        hideImage(getBackupStatusBreathImageView());
        resetImages(getBackupStatusImageView(), getBackupStatusTmpImageView());
        getFileScanningTimer().cancel();
        Job statusJob = this.backupStatusJob;
        if (statusJob != null) {
            statusJob.cancel(null);
        }
        Job progressJob = this.backupProgressJob;
        if (progressJob != null) {
            progressJob.cancel(null);
        }
    }
}
