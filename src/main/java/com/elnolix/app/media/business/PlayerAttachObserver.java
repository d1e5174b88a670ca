/*
 * Lifecycle-bound observer that, on every emitted number, finds playerControlView in the row's
 * item view, gives it the player that VideoPlayerHelper returns for the video view, and then
 * clears the controller's attachPending flag.
 */
package com.elnolix.app.media.business;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.elnolix.app.media.R;
import com.elnolix.base.media.imageviewer.widgets.video.ExoVideoView2;
import com.elnolix.base.media.imageviewer.widgets.video.VideoPlayerHelper;

public final class PlayerAttachObserver extends LifecycleBoundObserver {
    public final RecyclerView.ViewHolder holder;

    public final VideoItemController controller;

    public final ExoVideoView2 videoView;

    public PlayerAttachObserver(RecyclerView.ViewHolder holder, ExoVideoView2 videoView, VideoItemController controller, LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.holder = holder;
        this.videoView = videoView;
        this.controller = controller;
    }

    @Override
    public final void onNext(Object obj) {
        ((Number) obj).longValue();
        PlayerControlView playerControlView = (PlayerControlView) this.holder.itemView.findViewById(R.id.playerControlView);
        // Rows whose layout lacks the control view skip the attach but still clear the flag below.
        if (playerControlView != null) {
            playerControlView.setPlayer(VideoPlayerHelper.getPlayer(this.videoView));
        }
        this.controller.attachPending = false;
    }
}
