/*
 * Shows albums as selectable rows, each with a thumbnail, a label, a grouped item count and a
 * check box. bindView fills a row. Image albums are loaded straight by Coil with rounded corners.
 * Other albums get a coroutine Job from launchThumbnail, which is stored as the row view's tag so
 * that a later bind or onViewRecycled can cancel it. Selection changes go through toggleSelection,
 * which flips the album's flag, syncs the box and, when fragmentRef is set, refreshes the owning
 * fragment's select-all box and tip. A partial bind with the "UPDATE_CHECKBOX" payload refreshes
 * only the check box.
 */
package com.elnolix.app.album.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import kotlin.Unit;

import com.elnolix.app.album.R;
import com.elnolix.app.album.fragment.AlbumSelectFragment;
import com.elnolix.app.album.fragment.AlbumSelectFragmentRef;
import com.elnolix.base.bean.Album;
import com.tencent.mars.xlog.Log;

import java.text.DecimalFormat;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

public final class SelectAlbumAdapter extends BaseQuickAdapter<Album, QuickViewHolder> implements CoroutineScope {
    /**
     * May be null; then a toggle updates only the album and its box, not the fragment's select-all
     * state or tip.
     */
    public AlbumSelectFragmentRef fragmentRef;

    /**
     * MainScope gives a SupervisorJob on the main dispatcher, so jobs launched with this adapter
     * as their scope run on the UI thread, and one failing job does not cancel the others.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    /**
     * A null album leaves the box unchecked and changes nothing else. For example, an album with
     * selected false becomes true, the box turns checked, and the fragment then recomputes its
     * select-all state from every adapter item.
     */
    public static final void access$toggleSelection(SelectAlbumAdapter selectAlbumAdapter, Album album, CheckBox checkBox) {
        if (album != null) {
            album.setSelected(!album.getSelected());
        }
        checkBox.setChecked(album != null && album.getSelected());
        AlbumSelectFragmentRef albumSelectFragmentRef = selectAlbumAdapter.fragmentRef;
        if (albumSelectFragmentRef != null) {
            checkBox.isChecked();
            AlbumSelectFragment albumSelectFragment = albumSelectFragmentRef.fragment;
            SelectAlbumAdapter adapter = albumSelectFragment.adapter;
            // The select-all box is recomputed from the full item list because one album has just
            // changed, and only after that is the tip refreshed.
            AlbumSelectFragment.updateSelectAllCheckBox(albumSelectFragment, adapter.getItems(), albumSelectFragment.getSelectAllCheckBox2());
            albumSelectFragment.updateSelectedTip();
        }
    }

    /** The row and its box flip the album through this (ToggleSelectionClick3/4). */
    public final void toggleSelection(Album album, CheckBox checkBox) {
        access$toggleSelection(this, album, checkBox);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        // The adapter's coroutine context is the MainScope's context, so coroutines launched with
        // this adapter share that scope's job.
        return this.scope.getCoroutineContext();
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Cancels the thumbnail job still attached to a recycled item.
        Job job;
        // Only a Job tag is cancelled; any other tag, or no tag, is left untouched.
        Object tag = holder.itemView.getTag();
        if (tag == null) {
            return;
        }
        if (!(tag instanceof Job)) {
            job = null;
        } else {
            job = (Job) tag;
        }
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    protected final void onBindViewHolder(QuickViewHolder holder, int position, Album item) {
        bindView(holder, item);
    }

    @Override
    protected final void onBindViewHolder(QuickViewHolder holder, int position, Album item, List payloads) {
        QuickViewHolder quickHolder = holder;
        Album album = item;
        // An empty payload list means a full bind. With payloads, only the check box is refreshed
        // and the image and texts are not reloaded. Payloads other than "UPDATE_CHECKBOX" are
        // ignored.
        if (payloads.isEmpty()) {
            bindView(quickHolder, album);
            return;
        }
        for (Object obj : payloads) {
            if ("UPDATE_CHECKBOX".equals(obj)) {
                // A null album shows as unchecked.
                boolean selected = album != null ? album.getSelected() : false;
                ((CheckBox) quickHolder.itemView.findViewById(R.id.select_status)).setChecked(selected);
            }
        }
    }

    @Override
    protected final QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every row uses item_album whatever the viewType.
        return new QuickViewHolder(R.layout.item_album, parent);
    }

    public final void bindView(QuickViewHolder holder, Album item) {
        Job job;
        View view = holder.itemView;
        ImageView imageView = (ImageView) view.findViewById(R.id.circle_imageview);
        TextView textView = (TextView) view.findViewById(R.id.album_name);
        TextView textView2 = (TextView) view.findViewById(R.id.files_num);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.select_status);
        // Each bind logs the album's uri, mime type and thumbnail path, with "null" in each place
        // when the album is null.
        String strI = "uri: " + (item != null ? item.getUri() : null) + ", mimeType: " + (item != null ? item.getMimeType() : null) + ", pathToThumbnail: " + (item != null ? item.getPathToThumbnail() : null);
        Log.d("circleImageView", strI);
        Object tag = view.getTag();
        // Cancels a thumbnail job from an earlier bind that is still running.
        if (tag != null) {
            // Only an active job is cancelled. A finished job stays in the tag until a non-image
            // bind replaces it, and image binds never replace the tag.
            if (!(tag instanceof Job)) {
                job = null;
            } else {
                job = (Job) tag;
            }
            if (job != null && job.isActive()) {
                Job activeJob;
                if (tag instanceof Job) {
                    activeJob = (Job) tag;
                } else {
                    activeJob = null;
                }
                if (activeJob != null) {
                    activeJob.cancel(null);
                }
            }
        }
        Context context = imageView.getContext();
        // The corner size in pixels is used as the radius of all four corners, both for Coil and
        // for launchThumbnail.
        float dimension = context.getResources().getDimensionPixelSize(R.dimen.top_gradient_layer_corner);
        String mimeType = item != null ? item.getMimeType() : null;
        // A null album or mime type becomes "", which fails the "image" test and takes the
        // thumbnail-job path.
        if (mimeType == null) {
            mimeType = "";
        }
        // The prefix test ignores case, so "image/jpeg" or "IMAGE/PNG" goes to Coil with the album
        // uri, while a value such as "video/mp4" goes to launchThumbnail.
        if (kotlin.text.StringsKt.startsWith(mimeType, "image", true)) {
            Uri uri = item != null ? item.getUri() : null;
            coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
            coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageView.getContext());
            requestBuilder.data(uri);
            requestBuilder.target(imageView);
            requestBuilder.transformations(java.util.Collections.singletonList(new coil.transform.RoundedCornersTransformation(dimension, dimension, dimension, dimension)));
            coil.request.ImageRequest request = requestBuilder.build();
            imageLoader.enqueue(request);
        } else {
            // The returned Job becomes the view's tag, which lets the next bind or onViewRecycled
            // cancel it.
            view.setTag(LoadThumbnailKt.launchThumbnail(this, item, imageView, dimension));
        }
        textView.setText(item != null ? item.getLabel() : null);
        String str = null;
        if (item != null) {
            long count = item.getCount();
            // The count is grouped by thousands with the default locale's separator; for example,
            // 1234567 becomes "1,234,567" in an English locale. A null album leaves the text null.
            str = new DecimalFormat("#,###").format(count);
        }
        textView2.setText(str);
        checkBox.setChecked(item != null && item.getSelected());
        // Both listeners are built with this bind's album and box, so a rebind creates new ones
        // for the new album.
        org.slf4j.helpers.c_2.e(view, new ToggleSelectionClick3(this, item, checkBox));
        org.slf4j.helpers.c_2.e(checkBox, new ToggleSelectionClick4(this, item, checkBox));
        boolean selected = item != null ? item.getSelected() : false;
        ((CheckBox) view.findViewById(R.id.select_status)).setChecked(selected);
    }
}
