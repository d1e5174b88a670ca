package com.elnolix.app.album.fragment;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolix.app.album.R;
import com.elnolix.base.router.service.IFileManagerService;

/**
 * Fills the guide dialog with an image, a title and a description from the file manager service,
 * then wires its confirm button.
 */
public final class AutoCreateDialogBinder extends k3.e_2 {
    public final AlbumBackupDestinationSetFragment fragment;

    public AutoCreateDialogBinder(AlbumBackupDestinationSetFragment fragment, int layoutId) {
        super(layoutId);
        this.fragment = fragment;
    }

    @Override
    public final void b(View view, Object o) {
        i3.i_2 dialog = (i3.i_2) o;
        ImageView guideImage = (ImageView) view.findViewById(R.id.guide_image);
        TextView guideTitle = (TextView) view.findViewById(R.id.guide_title);
        TextView guideDesc = (TextView) view.findViewById(R.id.guide_desc);
        TextView gotIt = (TextView) view.findViewById(R.id.i_got_it);
        AlbumBackupDestinationSetFragment fragment = this.fragment;
        int imageRes = ((IFileManagerService) fragment.fileManagerService.getValue()).getGuideImageRes();
        I5.b_2 service = fragment.fileManagerService;
        // The title shown is the service's current path.
        String title = ((IFileManagerService) service.getValue()).getCurrentPath();
        SpannableString desc = ((IFileManagerService) service.getValue()).getTitleSpannable();
        // The resource id is boxed so the image request loads it as a drawable resource rather
        // than as a URI.
        Integer data = imageRes;
        coil.g_2 imageLoader = coil.a_2.a(guideImage.getContext());
        coil.request.h_2 requestBuilder = new coil.request.h_2(guideImage.getContext());
        requestBuilder.c = data;
        requestBuilder.b(guideImage);
        coil.request.j_2 request = requestBuilder.a();
        ((coil.i_2) imageLoader).b(request);
        guideTitle.setText(title);
        guideDesc.setText(desc);
        // The handler gets both the fragment and the dialog being bound.
        org.slf4j.helpers.c_2.e(gotIt, new AlbumBackupDestinationSetFragment$showAutoCreateDialog$1$onBind$1(fragment, dialog));
    }
}
