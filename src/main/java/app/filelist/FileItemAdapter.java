/*
 * Binds FileItem entries from the differ's current list into RecyclerView rows, using a list or
 * grid layout chosen by the FileViewType in viewType. getItemViewType returns that type's ordinal,
 * and onCreateViewHolder maps it back, inflates the matching layout, checks that every required
 * child view exists, and sets the row's foreground and background. The payload-aware
 * onBindViewHolder refreshes enabled and checked state on every call, and it fills icons,
 * thumbnails, badges and text only on a full bind. Enabled state comes from isSelectable and the
 * SelectParams in filterState, and checked state comes from selectedItems. rebuildPathIndex
 * refills pathPositions from the current list, so the map reflects the list as of its last call.
 */
package app.filelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.v0_2;

import coil.i_2;
import coil.request.j_2;
import coil.util.h_2;

import com.elnolix.android.files.coil.FileModel;
import com.elnolix.android.files.coil.ViewClickTracker;
import com.elnolix.android.files.file.FileItem;
import com.elnolix.android.files.file.FileSizeFormatter;
import com.elnolix.android.files.file.MimeIcons;
import com.elnolix.android.files.file.MimeType;
import com.elnolix.android.files.file.MimeUtils;
import com.elnolix.android.files.filejob.FileItemClickListener;
import com.elnolix.android.files.filelist.FileItemSet;
import com.elnolix.android.files.filelist.FileListUtils;
import com.elnolix.android.files.filelist.FileSortOptions;
import com.elnolix.android.files.filelist.FileViewType;
import com.elnolix.android.files.filelist.SelectParams;
import com.elnolix.android.files.provider.common.EncryptableAttributes;
import com.elnolix.android.files.ui.AutoGoneTextView;
import com.elnolix.android.files.ui.BackgroundFactory;
import com.elnolix.android.files.ui.BaseFileAdapter;
import com.elnolix.android.files.ui.CheckableForegroundLinearLayout;
import com.elnolix.android.files.ui.DisabledAlphaImageView;
import com.elnolix.app.filemanager.FileManagerResources;
import com.elnolix.base.backup.R;
import com.elnolix.kernel.util.AppUtils;

import app.wrapper.TypedHolder;
import fileattributes.FileAttributes;
import util.LiveDataUtils;

import java.util.LinkedHashMap;
import java.util.List;

import java8.nio.file.p_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.o_2;

import org.threeten.bp.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class FileItemAdapter extends BaseFileAdapter {
    public static final Object lock = new Object();
    public static final Companion companion = new Companion(0);
    public final CreateFolderCallback listener;

    public boolean animationsEnabled;
    public FileSortOptions sortOptions;
    /**
     * Must be assigned before RecyclerView asks for view types; getItemViewType throws an
     * uninitialized-property exception while it is null.
     */
    public FileViewType viewType;
    /**
     * A row is drawn checked when its FileItem is contained in this set at bind time.
     */
    public final FileItemSet selectedItems;
    /**
     * Maps each item's path to its adapter position. rebuildPathIndex clears the map and refills
     * it from position 0 upward, so iteration order follows position order.
     */
    public final LinkedHashMap pathPositions;
    /**
     * Required only when the name TextView is single-line, where binding throws while it is null.
     * MARQUEE also marks the TextView selected, which Android needs before a marquee will scroll.
     */
    public TextUtils.TruncateAt nameEllipsize;
    /**
     * Null means every item is selectable. Otherwise isSelectable filters items by its kind and
     * mimeTypes.
     */
    public SelectParams filterState;

    public FileItemAdapter(CreateFolderCallback listener) {
        this.listener = listener;
        selectedItems = LiveDataUtils.newItemSet();
        pathPositions = new LinkedHashMap();
    }

    @Override
    public final int getItemViewType(int position) {
        FileViewType fileViewType = this.viewType;
        if (fileViewType != null) {
            return fileViewType.ordinal();
        }
        // Reached only when viewType was never assigned. The Kotlin helper always throws, so the
        // following throw null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("_viewType");
        throw null;
    }

    @Override
    public final void onBindViewHolder(v0_2 holder, int position) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onBindViewHolder(v0_2 holder, int position, List list) {
        FileItemViewHolder fileItemViewHolder = (FileItemViewHolder) holder;

        // Reads the item by position from differ.currentList, so the position must lie within
        // getItemCount.
        FileItem fileItem = (FileItem) ((List) differ.currentList).get(position);

        boolean isDirectory = fileItem.getAttributes().isDirectory();
        boolean isSelectable = isSelectable(fileItem);
        // Directories stay enabled even when isSelectable rejects them. For example, under an
        // OPEN_FILE filter a folder is still enabled, while a file matching none of the MIME types
        // is disabled.
        boolean enabled = isSelectable || isDirectory;
        CheckableForegroundLinearLayout checkableForegroundLinearLayout = fileItemViewHolder.checkableLayout;
        checkableForegroundLinearLayout.setEnabled(enabled);

        p_2 path = fileItem.getPath();
        path.getFileSystem().isReadOnly();

        checkableForegroundLinearLayout.setChecked(selectedItems.contains((Object) fileItem));
        TextView textView = fileItemViewHolder.nameText;
        textView.setTypeface(AppUtils.getAppTypeface());
        // Multi-line name views skip this block, so a layout whose name is not single-line never
        // needs nameEllipsize.
        if (textView.isSingleLine()) {
            TextUtils.TruncateAt truncateAt = nameEllipsize;
            if (truncateAt == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_nameEllipsize");
                throw null;
            }
            textView.setEllipsize(truncateAt);
            textView.setSelected(truncateAt == TextUtils.TruncateAt.MARQUEE);
        }

        // An empty payload list marks a full bind; a non-empty list only refreshes the state set
        // above.
        if (list.isEmpty()) {
            View view = fileItemViewHolder.a;
            // Clears any animation left on this recycled view from an earlier binding before a new
            // one may start.
            view.clearAnimation();
            int animationRes = R.anim.list_item;

            // animate, animationOffset, handler and runnable belong to the base adapter. Each
            // animated row starts 20 ms after the one before it; with the offset at 0, three rows
            // bound in one pass start at 0, 20 and 40 ms. Removing runnable before posting it
            // leaves at most one pending copy on the handler, however many rows are bound.
            if (animate) {
                Context context = view.getContext();
                Animation loadAnimation = AnimationUtils.loadAnimation(context, animationRes);
                loadAnimation.setStartOffset(animationOffset);
                animationOffset += 20L;
                view.startAnimation(loadAnimation);

                Handler handler_ = handler;
                androidx.activity.d_2 runnable_ = runnable;
                handler_.removeCallbacks(runnable_);
                handler_.post(runnable_);
            }

            // Replaced on each full bind, so the listener refers to the FileItem now shown in this
            // recycled row.
            checkableForegroundLinearLayout.setOnClickListener(new FileItemClickListener(1, this, fileItem));

            String mimeType = fileItem.getMimeType_eNW6jVU();
            // The MIME icon resource id is set on iconView and is also used for badgeView.
            int key = MimeIcons.iconFor(mimeType).getResourceId();
            ImageView iconView = fileItemViewHolder.iconView;

            // Here 0 is View.VISIBLE and 8 is View.GONE.
            iconView.setVisibility(0);
            iconView.setImageResource(key);

            View view_ = fileItemViewHolder.thumbnailView;
            if (view_ != null) {
                // thumbnailView and checkedMask may be null depending on the inflated layout. When
                // present, thumbnailView shows only for directories and checkedMask only for
                // files.
                int directoryVisibility = isDirectory ? 0 : 8;
                view_.setVisibility(directoryVisibility);
            }
            View view__ = fileItemViewHolder.checkedMask;
            if (view__ != null) {
                int fileVisibility = isDirectory ? 8 : 0;
                view__.setVisibility(fileVisibility);
            }

            // Thumbnailable images whose layout has a badgeView take the badge path
            // (showThumbnailIcon). Any other thumbnailable item takes the favoriteView path
            // (showThumbnail), and the two paths never both apply. For example, the same JPEG
            // loads into favoriteView when badgeView is null.
            boolean isThumbnailable = FileListUtils.isThumbnailable(fileItem);
            ImageView badgeView = fileItemViewHolder.badgeView;
            boolean showThumbnailIcon = isThumbnailable && badgeView != null && MimeUtils.isImageMime(fileItem.getMimeType_eNW6jVU());
            FileAttributes attributes = fileItem.getAttributes();

            if (badgeView != null) {
                h_2.c(badgeView).a();
                // Hidden for directories. For files, the MIME icon is set first, and image files
                // then also get a request built from the path and attributes.
                badgeView.setVisibility(isDirectory ? 8 : 0);
                badgeView.setImageResource(key);
                if (showThumbnailIcon) {
                    // A request is built with the path-and-attributes pair and badgeView, then
                    // handed to the loader obtained from the badge's context.
                    Pair pair = new Pair(path, attributes);
                    coil.g_2 imageLoader = coil.a_2.a(badgeView.getContext());
                    Context context = badgeView.getContext();
                    coil.request.h_2 builder = new coil.request.h_2(context);
                    builder.c = pair;
                    builder.b(badgeView);
                    j_2 request = builder.a();
                    ((i_2) imageLoader).b(request);
                }
            }
            boolean showThumbnail = isThumbnailable && !showThumbnailIcon;
            ImageView favoriteView = fileItemViewHolder.favoriteView;
            // favoriteView is emptied and hidden first, so a recycled row keeps no earlier image
            // when the item is not thumbnailable.
            h_2.c(favoriteView).a();
            favoriteView.setImageDrawable(null);
            favoriteView.setVisibility(showThumbnail ? 0 : 8);
            if (showThumbnail) {
                Pair pair = new Pair(path, attributes);
                coil.g_2 imageLoader = coil.a_2.a(favoriteView.getContext());
                Context context = favoriteView.getContext();
                coil.request.h_2 builder = new coil.request.h_2(context);
                builder.c = pair;
                builder.b(favoriteView);
                // Unlike the badge request, this request also carries a TypedHolder that wraps the
                // view holder.
                builder.e = new TypedHolder(fileItemViewHolder, 1);
                j_2 request = builder.a();
                ((i_2) imageLoader).b(request);
            }

            ImageView menuView = fileItemViewHolder.menuView;
            h_2.c(menuView).a();
            // Emptied first; the view is shown and a request issued only when
            // FileListUtils.getFileUri gives a non-null value.
            menuView.setImageDrawable(null);

            String fileUri = FileListUtils.getFileUri(fileItem);
            menuView.setVisibility(fileUri != null ? 0 : 8);
            if (fileUri != null) {
                FileModel fileModel = new FileModel(fileUri);
                coil.g_2 imageLoader = coil.a_2.a(menuView.getContext());
                Context context = menuView.getContext();
                coil.request.h_2 builder = new coil.request.h_2(context);
                builder.c = fileModel;
                builder.b(menuView);
                j_2 request = builder.a();
                ((i_2) imageLoader).b(request);
            }

            Integer badgeIconId;
            // Attributes are read without following links, so a symlink is seen as a link. A
            // broken link gets the error badge and a working link gets the link badge. A non-link
            // gets the encrypted badge only when its attributes are EncryptableAttributes
            // reporting encryption. With no badge, downloadView is hidden and emptied.
            FileAttributes attributeNoLinks = fileItem.getAttributesNoFollowLinks();
            if (attributeNoLinks.isSymbolicLink()) {
                int symbolicLinkBadge = FileManagerResources.drawable.error_badge_icon_18dp;
                if (!fileItem.isSymbolicLinkBroken()) {
                    symbolicLinkBadge = FileManagerResources.drawable.symbolic_link_badge_icon_18dp;
                }
                badgeIconId = symbolicLinkBadge;
            } else {
                badgeIconId = null;
                if (attributeNoLinks instanceof EncryptableAttributes && ((EncryptableAttributes) attributeNoLinks).isEncrypted()) {
                    badgeIconId = FileManagerResources.drawable.encrypted_badge_icon_18dp;
                }
            }
            ImageView downloadView = fileItemViewHolder.downloadView;
            downloadView.setVisibility(badgeIconId != null ? 0 : 8);
            if (badgeIconId != null) {
                downloadView.setImageResource(badgeIconId.intValue());
            } else {
                downloadView.setImageDrawable(null);
            }

            TextView nameText = fileItemViewHolder.nameText;
            nameText.setText(FileListUtils.getDisplayName(fileItem));

            TextView descriptionText = fileItemViewHolder.sizeText;
            if (descriptionText != null) {
                // Directories get a null description. Files get a description built from the
                // formatted modified time, the formatted size and the separator string resource.
                String description = null;
                if (!isDirectory) {
                    Context sizeContext = descriptionText.getContext();
                    Instant lastModifiedInstant = attributes.lastModifiedTime().f();
                    String timeStr = com.bumptech.glide.c_2.r(
                            lastModifiedInstant, sizeContext);
                    String sizeStr = FileSizeFormatter.format(sizeContext, attributes.size());
                    String separator = sizeContext.getString(
                            FileManagerResources.string.file_item_description_separator);
                    description = o_2.e1(
                            ViewClickTracker.asList(new String[]{timeStr, sizeStr}),
                            separator, null, null, null, 62);

                }
                descriptionText.setText(description);
            }

        }
    }

    @Override
    public final v0_2 onCreateViewHolder(ViewGroup viewGroup, int viewTypeId) {
        FileViewType viewType = (FileViewType) FileViewTypes.entries.get(viewTypeId);
        Context context = viewGroup.getContext();
        LayoutInflater from = LayoutInflater.from(context);

        FileItemViewHolder fileItemViewHolder;
        switch (viewType) {
            case LIST:
                View inflate = from.inflate(FileManagerResources.layout.file_item_list, viewGroup, false);

                DisabledAlphaImageView imageView = (DisabledAlphaImageView) com.bumptech.glide.d_2.K(inflate, FileManagerResources.id.appIconBadgeImage);
                if (imageView != null) {
                    DisabledAlphaImageView imageView2 = (DisabledAlphaImageView) com.bumptech.glide.d_2.K(inflate, FileManagerResources.id.badgeImage);
                    if (imageView2 != null) {
                        AutoGoneTextView autoGoneTextView = (AutoGoneTextView) com.bumptech.glide.d_2.K(inflate, FileManagerResources.id.descriptionText);
                        if (autoGoneTextView != null) {
                            DisabledAlphaImageView imageView3 = (DisabledAlphaImageView) com.bumptech.glide.d_2.K(inflate, FileManagerResources.id.iconImage);
                            if (imageView3 != null) {
                                // iconLayout is only checked for presence and is not passed to the
                                // holder.
                                if (((FrameLayout) com.bumptech.glide.d_2.K(inflate, FileManagerResources.id.iconLayout)) != null) {
                                    CheckableForegroundLinearLayout checkableForegroundLinearLayout = (CheckableForegroundLinearLayout) inflate;
                                    TextView textView = (TextView) com.bumptech.glide.d_2.K(inflate, FileManagerResources.id.nameText);
                                    if (textView != null) {
                                        DisabledAlphaImageView imageView4 = (DisabledAlphaImageView) com.bumptech.glide.d_2.K(inflate, FileManagerResources.id.thumbnailImage);
                                        if (imageView4 != null) {
                                            // The list holder passes null in three slots that the
                                            // grid fills, and passes the description view last.
                                            // The grid passes null last, so the bind step skips
                                            // the description for grid rows.
                                            fileItemViewHolder = new FileItemViewHolder(checkableForegroundLinearLayout, checkableForegroundLinearLayout, imageView3, null, null, null, imageView4, imageView, imageView2, textView, autoGoneTextView);
                                            break;
                                        }
                                        viewTypeId = FileManagerResources.id.thumbnailImage;
                                    } else {
                                        viewTypeId = FileManagerResources.id.nameText;
                                    }
                                } else {
                                    viewTypeId = FileManagerResources.id.iconLayout;
                                }
                            } else {
                                viewTypeId = FileManagerResources.id.iconImage;
                            }
                        } else {
                            viewTypeId = FileManagerResources.id.descriptionText;
                        }
                    } else {
                        viewTypeId = FileManagerResources.id.badgeImage;
                    }
                } else {
                    viewTypeId = FileManagerResources.id.appIconBadgeImage;
                }
                String resourceName = inflate.getResources().getResourceName(viewTypeId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

            case GRID:
                View inflate_ = from.inflate(FileManagerResources.layout.file_item_grid, viewGroup, false);

                DisabledAlphaImageView gridAppIconImageView = (DisabledAlphaImageView) com.bumptech.glide.d_2.K(inflate_, FileManagerResources.id.appIconBadgeImage);
                if (gridAppIconImageView != null) {
                    DisabledAlphaImageView gridBadgeImageView = (DisabledAlphaImageView) com.bumptech.glide.d_2.K(inflate_, FileManagerResources.id.badgeImage);
                    if (gridBadgeImageView != null) {
                        DisabledAlphaImageView gridDirectoryThumbnailImageView = (DisabledAlphaImageView) com.bumptech.glide.d_2.K(inflate_, FileManagerResources.id.directoryThumbnailImage);
                        if (gridDirectoryThumbnailImageView != null) {
                            DisabledAlphaImageView gridIconImageView = (DisabledAlphaImageView) com.bumptech.glide.d_2.K(inflate_, FileManagerResources.id.iconImage);
                            if (gridIconImageView != null) {
                                if (((FrameLayout) com.bumptech.glide.d_2.K(inflate_, FileManagerResources.id.iconLayout)) != null) {
                                    CheckableForegroundLinearLayout checkableForegroundLinearLayout2 = (CheckableForegroundLinearLayout) inflate_;
                                    TextView gridNameTextView = (TextView) com.bumptech.glide.d_2.K(inflate_, FileManagerResources.id.nameText);
                                    if (gridNameTextView != null) {
                                        DisabledAlphaImageView gridThumbnailIconImageView = (DisabledAlphaImageView) com.bumptech.glide.d_2.K(inflate_, FileManagerResources.id.thumbnailIconImage);
                                        if (gridThumbnailIconImageView != null) {
                                            DisabledAlphaImageView gridThumbnailImageImageView = (DisabledAlphaImageView) com.bumptech.glide.d_2.K(inflate_, FileManagerResources.id.thumbnailImage);
                                            if (gridThumbnailImageImageView != null) {
                                                View gridThumbnailOutlineView = com.bumptech.glide.d_2.K(inflate_, FileManagerResources.id.thumbnailOutlineView);
                                                if (gridThumbnailOutlineView != null) {
                                                    fileItemViewHolder = new FileItemViewHolder(
                                                            checkableForegroundLinearLayout2,
                                                            checkableForegroundLinearLayout2,
                                                            gridIconImageView, gridDirectoryThumbnailImageView, gridThumbnailOutlineView,
                                                            gridThumbnailIconImageView, gridThumbnailImageImageView,
                                                            gridAppIconImageView, gridBadgeImageView,
                                                            gridNameTextView, null);
                                                    break;
                                                }
                                                viewTypeId = FileManagerResources.id.thumbnailOutlineView;
                                            } else {
                                                viewTypeId = FileManagerResources.id.thumbnailImage;
                                            }
                                        } else {
                                            viewTypeId = FileManagerResources.id.thumbnailIconImage;
                                        }
                                    } else {
                                        viewTypeId = FileManagerResources.id.nameText;
                                    }
                                } else {
                                    viewTypeId = FileManagerResources.id.iconLayout;
                                }
                            } else {
                                viewTypeId = FileManagerResources.id.iconImage;
                            }
                        } else {
                            viewTypeId = FileManagerResources.id.directoryThumbnailImage;
                        }
                    } else {
                        viewTypeId = FileManagerResources.id.badgeImage;
                    }
                } else {
                    viewTypeId = FileManagerResources.id.appIconBadgeImage;
                }
                String resourceName_ = inflate_.getResources().getResourceName(viewTypeId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName_));

            default:
                // Only LIST and GRID are handled; any other FileViewType value throws.
                throw new NoWhenBranchMatchedException();
        }

        View itemView = fileItemViewHolder.checkableLayout;
        Context context_ = itemView.getContext();
        FileViewType type = FileViewType.GRID;
        // Grid rows get a foreground drawable, and checkNotNull throws if it fails to load. A
        // FrameLayout always accepts it; any other view is given it only when the app's
        // targetSdkVersion is at least M (23).
        if (viewType == type) {
            Drawable foreground = com.bumptech.glide.c_2.u(
                    context_, FileManagerResources.drawable.file_item_grid_foreground_material3);
            Intrinsics.checkNotNull(foreground);

            if (itemView instanceof FrameLayout) {
                ((FrameLayout) itemView).setForeground(foreground);
            } else if (itemView.getContext().getApplicationInfo().targetSdkVersion
                    >= Build.VERSION_CODES.M) {
                itemView.setForeground(foreground);
            }
        }

        Drawable drawable;
        // Grid rows get a background created with BackgroundFactory values 4 and 12, list rows one
        // created with 0 and 0.
        if (viewType == type) {
            drawable = BackgroundFactory.create(4.0F, 12.0F, context_);
        } else {
            drawable = BackgroundFactory.create(0.0F, 0.0F, context_);
        }
        itemView.setBackground(drawable);

        return fileItemViewHolder;
    }

    public final boolean isSelectable(FileItem fileItem) {
        // Rules by filter: null selects everything, OPEN_DIRECTORY selects only directories, and
        // OPEN_FILE or CREATE_FILE select only files whose MIME type matches at least one entry of
        // params.mimeTypes. An empty mimeTypes list therefore selects no file.
        SelectParams params = filterState;
        if (params == null)
            return true;

        switch (params.kind) {
            case OPEN_DIRECTORY:
                return fileItem.getAttributes().isDirectory();

            case OPEN_FILE:
            case CREATE_FILE:
                // Directories are not selectable when picking files; only a matching MIME type is.
                if (fileItem.getAttributes().isDirectory()) {
                    return false;
                }
                for (MimeType mimeType : (Iterable<MimeType>) params.mimeTypes) {
                    if (MimeType.match_bnqyozE(mimeType.unbox_impl(), fileItem.getMimeType_eNW6jVU())) {
                        return true;
                    }
                }
                return false;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void rebuildPathIndex() {
        LinkedHashMap linkedHashMap = pathPositions;
        // Cleared first, so paths that have left the list keep no stale position. If two items
        // share a path, the later position wins because put overwrites the earlier entry.
        linkedHashMap.clear();
        int itemCount = getItemCount();
        for (int position = 0; position < itemCount; position++) {
            FileItem fileItem = (FileItem) ((List) differ.currentList).get(position);
            linkedHashMap.put(fileItem.getPath(), Integer.valueOf(position));
        }
    }

}
