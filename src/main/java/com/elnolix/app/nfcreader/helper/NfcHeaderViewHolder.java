package com.elnolix.app.nfcreader.helper;

import T0.w_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.l_2;
import com.elnolix.app.nfcreader.AppResources;
import com.elnolix.app.nfcreader.adapter.RecoveryKeyCheckAdapter;

/**
 * Holds the header views and sets up the recovery-key grid and the rounded app logo.
 */
public final class NfcHeaderViewHolder {
    public final View rootView;
    public final TextView serialNumberView;
    public final RecoveryKeyCheckAdapter adapter;

    public NfcHeaderViewHolder(View rootView) {
        this.rootView = rootView;

        // serialNumberView
        View serialNumber = rootView.findViewById(AppResources.id.serial_number);
        L5.a_2.j(serialNumber, "findViewById(...)");
        this.serialNumberView = (TextView) serialNumber;

        // recyclerView & adapter
        View saveRecyclerView = rootView.findViewById(AppResources.id.save_recycler_view);
        L5.a_2.j(saveRecyclerView, "findViewById(...)");
        RecyclerView recyclerView = (RecyclerView) saveRecyclerView;

        this.adapter = new RecoveryKeyCheckAdapter();
        recyclerView.getContext();
        // The grid has two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(2));

        Context appContext = D0.b_2.f;
        Context applicationContext = (appContext == null ? j8.k_2.w() : appContext).getApplicationContext();
        L5.a_2.j(applicationContext, "getApplicationContext(...)");
        // Item spacing is read from application resources as sw_12pt pixels.
        int spacing = applicationContext.getResources().getDimensionPixelOffset(AppResources.dimen.sw_12pt);
        recyclerView.h(new A4.a_2(spacing));
        recyclerView.setAdapter(this.adapter);

        // App logo
        Context rootContext = rootView.getContext();
        L5.a_2.j(rootContext, "getContext(...)");
        // The logo's corner radius is the sw_6pt dimension, read from the root view's context.
        int logoRadius = rootContext.getResources().getDimensionPixelOffset(AppResources.dimen.sw_6pt);
        View appLogo = rootView.findViewById(AppResources.id.app_logo);
        L5.a_2.j(appLogo, "findViewById(...)");
        ImageView logoView = (ImageView) appLogo;
        l_2 requestManager = b_2.f(logoView);
        Integer logoRes = AppResources.drawable.app_logo;
        i_2 request = requestManager.l(Drawable.class);
        request.B(request.H(logoRes)).a(new Z0.f_2().v(new w_2(logoRadius), true)).F(logoView);
    }
}
