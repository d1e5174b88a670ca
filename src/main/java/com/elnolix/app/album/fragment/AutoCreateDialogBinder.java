/*
 * Fills a guide dialog from the file manager service of an AlbumBackupDestinationSetFragment. Coil
 * loads a guide image from a drawable resource id, the current path becomes the title, and a
 * spannable becomes the description. The "got it" view is given an AutoCreateDialogOnBind built
 * with the fragment and the dialog. The service comes through a kotlin Lazy, so the first getValue
 * creates it if nothing has done so yet.
 */
package com.elnolix.app.album.fragment;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolix.app.album.R;
import com.elnolix.base.router.service.IFileManagerService;

public final class AutoCreateDialogBinder extends binder.DialogViewBinder {
    public final AlbumBackupDestinationSetFragment fragment;

    public AutoCreateDialogBinder(AlbumBackupDestinationSetFragment fragment, int layoutId) {
        super(layoutId);
        this.fragment = fragment;
    }

    @Override
    public final void onBind(View view, Object o) {
        // The bound object must be a DialogCountdownTimer; any other type throws
        // ClassCastException.
        dialogs.DialogCountdownTimer dialog = (dialogs.DialogCountdownTimer) o;
        ImageView guideImage = (ImageView) view.findViewById(R.id.guide_image);
        TextView guideTitle = (TextView) view.findViewById(R.id.guide_title);
        TextView guideDesc = (TextView) view.findViewById(R.id.guide_desc);
        TextView gotIt = (TextView) view.findViewById(R.id.i_got_it);
        AlbumBackupDestinationSetFragment fragment = this.fragment;
        int imageRes = ((IFileManagerService) fragment.getFileManagerService().getValue()).getGuideImageRes();
        kotlin.Lazy service = fragment.getFileManagerService();
        String title = ((IFileManagerService) service.getValue()).getCurrentPath();
        SpannableString desc = ((IFileManagerService) service.getValue()).getTitleSpannable();
        // The boxed resource id is Coil's data, so Coil resolves it as a drawable resource and
        // loads it into guideImage.
        Integer data = imageRes;
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(guideImage.getContext());
        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(guideImage.getContext());
        requestBuilder.data(data);
        requestBuilder.target(guideImage);
        coil.request.ImageRequest request = requestBuilder.build();
        imageLoader.enqueue(request);
        guideTitle.setText(title);
        guideDesc.setText(desc);
        // The handler gets the dialog as well as the fragment, so it can act on this dialog
        // instance.
        org.slf4j.helpers.c_2.e(gotIt, new AutoCreateDialogOnBind(fragment, dialog));
    }
}
