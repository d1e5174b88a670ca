package com.elnolix.app.album.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.v0_2;

import com.elnolix.app.album.R;
import com.elnolix.app.album.fragment.AlbumSelectFragment;
import com.elnolix.app.album.fragment.AlbumSelectFragmentRef;
import com.elnolix.base.bean.Album;
import com.tencent.mars.xlog.Log;

import java.text.DecimalFormat;
import java.util.List;

import kotlinx.coroutines.Z_2;
import kotlinx.coroutines.w_2;

import p1.y_2;

/**
 * Binds album rows with a label, a grouped item count and a selection checkbox. Thumbnails for
 * non-image albums load in a coroutine job, and the job is kept as the row view's tag so it can be
 * cancelled later.
 */
public final class SelectAlbumAdapter extends com.chad.library.adapter4.a_2 implements w_2 {
    public AlbumSelectFragmentRef fragmentRef;

    public final kotlinx.coroutines.internal.e_2 scope = y_2.t();

    /**
     * Flips the album's selection and mirrors it on the box. A null album leaves the box
     * unchecked. The fragment's select-all box and tip are refreshed only when fragmentRef is set;
     * otherwise only this row changes.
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
            com.chad.library.adapter4.a_2 adapter = albumSelectFragment.adapter;
            AlbumSelectFragment.updateSelectAllCheckBox(albumSelectFragment, adapter.d, albumSelectFragment.getSelectAllCheckBox2());
            albumSelectFragment.updateSelectedTip();
        }
    }

    @Override
    public final kotlin.coroutines.j_2 h() {
        return this.scope.a;
    }

    @Override
    public final void o(v0_2 holder) {
        // Cancels the thumbnail job still attached to a recycled item.
        Z_2 job;
        Object tag = holder.a.getTag();
        if (tag == null) {
            return;
        }
        if (!(tag instanceof Z_2)) {
            job = null;
        } else {
            job = (Z_2) tag;
        }
        if (job != null) {
            job.b(null);
        }
    }

    @Override
    public final void u(v0_2 holder, int position, Object item) {
        bindView((j1.a_2) holder, (Album) item);
    }

    @Override
    public final void v(v0_2 holder, int position, Object item, List payloads) {
        j1.a_2 quickHolder = (j1.a_2) holder;
        Album album = (Album) item;
        // An empty payload list means a full rebind. Only the "UPDATE_CHECKBOX" payload refreshes
        // the box; any other payload is ignored.
        if (payloads.isEmpty()) {
            bindView(quickHolder, album);
            return;
        }
        for (Object obj : payloads) {
            if ("UPDATE_CHECKBOX".equals(obj)) {
                boolean selected = album != null ? album.getSelected() : false;
                ((CheckBox) quickHolder.a.findViewById(R.id.select_status)).setChecked(selected);
            }
        }
    }

    @Override
    public final v0_2 w(Context context, ViewGroup parent, int viewType) {
        return new j1.a_2(parent, R.layout.item_album);
    }

    public final void bindView(j1.a_2 holder, Album item) {
        Z_2 job;
        View view = holder.a;
        ImageView imageView = (ImageView) view.findViewById(R.id.circle_imageview);
        TextView textView = (TextView) view.findViewById(R.id.album_name);
        TextView textView2 = (TextView) view.findViewById(R.id.files_num);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.select_status);
        String strI = "uri: " + (item != null ? item.getUri() : null) + ", mimeType: " + (item != null ? item.getMimeType() : null) + ", pathToThumbnail: " + (item != null ? item.getPathToThumbnail() : null);
        Log.d("circleImageView", strI);
        Object tag = view.getTag();
        // Cancels a thumbnail job from an earlier bind that is still running.
        if (tag != null) {
            if (!(tag instanceof Z_2)) {
                job = null;
            } else {
                job = (Z_2) tag;
            }
            if (job != null && job.a()) {
                Z_2 activeJob;
                if (tag instanceof Z_2) {
                    activeJob = (Z_2) tag;
                } else {
                    activeJob = null;
                }
                if (activeJob != null) {
                    activeJob.b(null);
                }
            }
        }
        Context context = imageView.getContext();
        // The pixel size becomes a float radius, and the same value is used for all four corners.
        float dimension = context.getResources().getDimensionPixelSize(R.dimen.top_gradient_layer_corner);
        String mimeType = item != null ? item.getMimeType() : null;
        // An album without a mime type is checked as an empty string, so the test below never sees
        // null.
        if (mimeType == null) {
            mimeType = "";
        }
        // Images load straight from their URI. Any other type goes through a job stored as the
        // view tag, so the next bind or a recycle can cancel it.
        if (kotlin.text.o_2.y0(mimeType, "image", true)) {
            Uri uri = item != null ? item.getUri() : null;
            coil.g_2 imageLoader = coil.a_2.a(imageView.getContext());
            coil.request.h_2 requestBuilder = new coil.request.h_2(imageView.getContext());
            requestBuilder.c = uri;
            requestBuilder.b(imageView);
            requestBuilder.m = D0.b_2.y0(kotlin.collections.i_2.m0(new o0.a_2[]{new o0.a_2(dimension, dimension, dimension, dimension)}));
            coil.request.j_2 request = requestBuilder.a();
            ((coil.i_2) imageLoader).b(request);
        } else {
            view.setTag(y_2.G0(this, null, null, new SelectAlbumAdapter$bindView$job$1(item, imageView, dimension, null), 3));
        }
        textView.setText(item != null ? item.getLabel() : null);
        String str = null;
        if (item != null) {
            long count = item.getCount();
            // For example, 1234567 becomes "1,234,567" and 0 becomes "0". The separator follows
            // the default locale. A null item leaves the count text null.
            str = new DecimalFormat("#,###").format(count);
        }
        textView2.setText(str);
        checkBox.setChecked(item != null && item.getSelected());
        org.slf4j.helpers.c_2.e(view, new SelectAlbumAdapter$bindView$3(this, item, checkBox));
        org.slf4j.helpers.c_2.e(checkBox, new SelectAlbumAdapter$bindView$4(this, item, checkBox));
        boolean selected = item != null ? item.getSelected() : false;
        ((CheckBox) view.findViewById(R.id.select_status)).setChecked(selected);
    }
}
