/*
 * Binds StorageItemWrapper entries into storage rows that show a title, total, used and free
 * sizes, and a usage bar. The id list passed to the constructor decides which rows are disabled: a
 * row whose storage id string appears in it is drawn dimmed, with its bar hidden. Clicks go to a
 * FileItemClickListener built from this adapter and the wrapper, and selectListener holds a
 * callback that takes a wrapper. Every binding step after the click listener runs inside one try
 * block, so a failure is logged and leaves the row partly bound.
 */
package app.filelist;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.router.AppContextHolder;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.elnolix.android.files.filejob.FileItemClickListener;
import com.elnolix.android.files.navigation.StorageItem;
import com.elnolix.app.filemanager.R;
import com.elnolix.app.filemanager.entity.StorageItemWrapper;
import com.tencent.mars.xlog.Log;

import viewholder.LayoutViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StorageSelectAdapter extends BaseQuickAdapter {
    // Declared ProviderHolder in the source, but SelectStorageFragment assigns its confirm-enabling lambda.
    public Function1<StorageItemWrapper, Unit> selectListener;
    /**
     * Matched against String.valueOf of the item's Long id, so entries are compared as decimal
     * strings. A null list leaves every row enabled, and an item with no storage item or id is
     * matched as the string "null".
     */
    public final List allowedIds;

    public static final int defaultPosition = 0;

    public StorageSelectAdapter(ArrayList arrayList) {
        this.allowedIds = arrayList;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        StorageItemWrapper storageItemWrapper = (StorageItemWrapper) item;

        List list = this.allowedIds;
        boolean listed = false;
        if (list != null) {
            StorageItem wrappedItem;
            Long id;
            if (storageItemWrapper != null && (wrappedItem = storageItemWrapper.getStorageItem()) != null) {
                id = wrappedItem.getId();
            } else {
                id = null;
            }
            if (list.contains(String.valueOf(id))) {
                listed = true;
            }
        }

        // A row whose id appears in allowedIds is disabled. For example, the list ["3"] disables
        // id 3 and leaves id 4 enabled.
        boolean enabled = !listed;

        // Set before the try block, so the row still gets a click listener when a later binding
        // step throws.
        FileItemClickListener fileItemClickListener = new FileItemClickListener(2, this, storageItemWrapper);
        View view = holder.itemView;
        view.setOnClickListener(fileItemClickListener);

        // A null wrapper counts as not selected.
        boolean selected = storageItemWrapper != null ? storageItemWrapper.getSelected() : false;

        StorageItem storageItem = null;
        try {
            if (storageItemWrapper != null) {
                storageItem = storageItemWrapper.getStorageItem();
            }

            int shadowColor = AppContextHolder.requireContext().getColor(R.color.color_shadow_0);
            // The shadow color comes from the application context, not the row's own context.
            view.setOutlineSpotShadowColor(shadowColor);

            view.setEnabled(enabled);
            View viewById = view.findViewById(R.id.item_root_view);
            viewById.setSelected(selected);

            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            Intrinsics.checkNotNull(progressBar);
            // The progress bar is visible only on enabled rows. Its drawable still switches
            // between the selected and black variants by selection state.
            progressBar.setVisibility(enabled ? View.VISIBLE : View.GONE);

            Drawable drawable;
            if (selected) {
                Resources resources = progressBar.getResources();
                int drawableRes = R.drawable.progressbar_selected_drawable;
                drawable = ResourcesCompat.getDrawable(resources, drawableRes, null);
            } else {
                Resources resources = progressBar.getResources();
                int drawableRes = R.drawable.progressbar_drawable_black;
                drawable = ResourcesCompat.getDrawable(resources, drawableRes, null);
            }
            progressBar.setProgressDrawable(drawable);

            // totalSize falls back to 1 when there is no storage item or it reports 0, which
            // avoids dividing by zero. The percentage is usage × 100 / total, truncated, so usage
            // 30 of total 120 gives 25. A missing item gives 0.
            long totalSize = (storageItem == null || storageItem.getTotalSize() != 0) && storageItem != null ? storageItem.getTotalSize() : 1L;
            progressBar.setProgress(storageItem != null ? (int) ((storageItem.getUsageSize() * 100) / totalSize) : 0);

            TextView tvTitle = (TextView) view.findViewById(R.id.titleText);
            TextView tvTotal = (TextView) view.findViewById(R.id.titleTotal);
            TextView textView = (TextView) view.findViewById(R.id.subtitleUsed);
            TextView textView2 = (TextView) view.findViewById(R.id.subtitleFree);
            ImageView imageView = (ImageView) view.findViewById(R.id.iconImage);

            String string = null;

            // Title and total text are set to null when there is no storage item.
            if (storageItem != null) {
                Context context = tvTitle.getContext();
                string = storageItem.getTitle(context);
            }
            tvTitle.setText(string);

            string = null;

            if (storageItem != null) {
                Context context = tvTotal.getContext();
                string = storageItem.getTotalSizeString(context);
            }
            tvTotal.setText(string);


            // The used and free lines are set only when both the item and its size string exist.
            // Each format resource takes that string as its single argument.
            if (storageItem != null) {
                Context context = textView.getContext();
                String usedText = storageItem.getUsageSizeString(context);
                if (usedText != null) {
                    String string2 = AppContextHolder.requireContext().getString(R.string.app_filemanager_used_tip);
                    textView.setText(String.format(string2, Arrays.copyOf(new Object[]{usedText}, 1)));
                }
            }

            if (storageItem != null) {
                Context context = textView2.getContext();
                String freeText = storageItem.getFreeSizeString(context);
                if (freeText != null) {
                    String string2 = AppContextHolder.requireContext().getString(R.string.app_filemanager_free_tip);
                    textView2.setText(String.format(string2, Arrays.copyOf(new Object[]{freeText}, 1)));
                }
            }

            ((ImageView) view.findViewById(R.id.delete_image)).setVisibility(8);

            // Alpha 0.2 dims every visible part of a disabled row, and alpha 1 restores it on an
            // enabled row.
            if (enabled) {
                imageView.setAlpha(1.0f);
                tvTitle.setAlpha(1.0f);
                tvTotal.setAlpha(1.0f);
                textView.setAlpha(1.0f);
                textView2.setAlpha(1.0f);
                progressBar.setAlpha(1.0f);
            } else {
                imageView.setAlpha(0.2f);
                tvTitle.setAlpha(0.2f);
                tvTotal.setAlpha(0.2f);
                textView.setAlpha(0.2f);
                textView2.setAlpha(0.2f);
                progressBar.setAlpha(0.2f);
            }
        } catch (Exception exception) {
            // The full stack trace goes into the log message; the exception is not rethrown.
            String message = "storage bind view fail: ".concat(ExceptionsKt.stackTraceToString(exception));
            Log.e("SelectStorageAdapter", message);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup rlRoot, int viewType) {
        return new LayoutViewHolder(rlRoot, R.layout.file_storage_select_item_wrapper);
    }

}
