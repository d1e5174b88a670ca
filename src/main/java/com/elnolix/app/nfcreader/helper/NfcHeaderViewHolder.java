/*
 * Wires up a header view once, in the constructor: it finds the serial-number text view, sets up a
 * two-column grid RecyclerView with item spacing and a new RecoveryKeyCheckAdapter, and loads the
 * app logo with rounded corners through Glide. Callers then fill in content through the public
 * fields.
 */
package com.elnolix.app.nfcreader.helper;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import app.router.AppContextHolder;
import app.support2.AppUtils;
import decoration.GridSpacingDecoration;
import kotlin.jvm.internal.Intrinsics;
import com.elnolix.app.nfcreader.R;
import com.elnolix.app.nfcreader.adapter.RecoveryKeyCheckAdapter;

public final class NfcHeaderViewHolder {
    public final View rootView;
    public final TextView serialNumberView;
    /**
     * Created here and already attached to the grid, so callers should update this adapter rather
     * than set a new one.
     */
    public final RecoveryKeyCheckAdapter adapter;

    public NfcHeaderViewHolder(View rootView) {
        this.rootView = rootView;

        // serialNumberView
        View serialNumber = rootView.findViewById(R.id.serial_number);
        // Fails right away with a message naming findViewById if the layout lacks the id, instead
        // of failing later at the cast or at first use.
        Intrinsics.checkNotNullExpressionValue(serialNumber, "findViewById(...)");
        this.serialNumberView = (TextView) serialNumber;

        // recyclerView & adapter
        View saveRecyclerView = rootView.findViewById(R.id.save_recycler_view);
        Intrinsics.checkNotNullExpressionValue(saveRecyclerView, "findViewById(...)");
        RecyclerView recyclerView = (RecyclerView) saveRecyclerView;

        this.adapter = new RecoveryKeyCheckAdapter();
        recyclerView.getContext();
        // Two columns per row; the spacing decoration below gets a single pixel size read from
        // sw_12pt.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));

        Context appContext = AppContextHolder.INSTANCE.getContext();
        // The spacing dimension is read through the application context from AppContextHolder, or
        // from AppUtils.getApplication() when that is null, not through the view's own context.
        Context applicationContext = (appContext == null ? AppUtils.getApplication() : appContext).getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        int spacing = applicationContext.getResources().getDimensionPixelOffset(R.dimen.sw_12pt);
        recyclerView.addItemDecoration(new GridSpacingDecoration(spacing));
        recyclerView.setAdapter(this.adapter);

        // App logo
        Context rootContext = rootView.getContext();
        Intrinsics.checkNotNullExpressionValue(rootContext, "getContext(...)");
        // The logo corner radius, in pixels, comes from sw_6pt through the root view's context.
        int logoRadius = rootContext.getResources().getDimensionPixelOffset(R.dimen.sw_6pt);
        View appLogo = rootView.findViewById(R.id.app_logo);
        Intrinsics.checkNotNullExpressionValue(appLogo, "findViewById(...)");
        ImageView logoView = (ImageView) appLogo;
        // Glide.with(view) ties the request to the host of logoView; the drawable resource is
        // loaded as a Drawable with a RoundedCorners transform of logoRadius pixels.
        RequestManager requestManager = Glide.with(logoView);
        Integer logoRes = R.drawable.app_logo;
        RequestBuilder<Drawable> request = requestManager.as(Drawable.class);
        request.load(logoRes).apply(new RequestOptions().transform(new RoundedCorners(logoRadius))).into(logoView);
    }
}
