package app.filelist;

import androidx.recyclerview.widget.DiffUtil;

import com.elnolix.android.files.file.FileItem;
import com.elnolix.base.bean.Photo;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    public final int type;

    public ItemDiffCallback(int type) {
        this.type = type;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Type 0 compares FileItems and any other value compares Photos. An item of the wrong
        // class throws ClassCastException.
        switch (this.type) {
            case 0:
                FileItem oldFileItem = (FileItem) oldItem;
                FileItem newFileItem = (FileItem) newItem;
                // The cast comes first. A null passes the cast, then this check throws.
                Intrinsics.checkNotNullParameter(oldFileItem, "oldItem");
                Intrinsics.checkNotNullParameter(newFileItem, "newItem");
                return Intrinsics.areEqual(oldFileItem, newFileItem);
            default:
                Photo oldItemPhoto = (Photo) oldItem;
                Photo newItemPhoto = (Photo) newItem;
                Intrinsics.checkNotNullParameter(oldItemPhoto, "oldItem");
                Intrinsics.checkNotNullParameter(newItemPhoto, "newItem");
                // Photos match on itemType, id and extra, and a null extra on both sides counts as
                // equal.
                return newItemPhoto.itemType() == oldItemPhoto.itemType() && newItemPhoto.id() == oldItemPhoto.id() && Objects.equals(newItemPhoto.extra(), oldItemPhoto.extra());
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            case 0:
                FileItem oldFileItem = (FileItem) oldItem;
                FileItem newFileItem = (FileItem) newItem;
                Intrinsics.checkNotNullParameter(oldFileItem, "oldItem");
                Intrinsics.checkNotNullParameter(newFileItem, "newItem");
                // FileItems count as the same entry when their paths are equal, whatever their
                // other fields hold.
                return Intrinsics.areEqual(oldFileItem.getPath(), newFileItem.getPath());
            default:
                Photo oldItemPhoto = (Photo) oldItem;
                Photo newItemPhoto = (Photo) newItem;
                Intrinsics.checkNotNullParameter(oldItemPhoto, "oldItem");
                Intrinsics.checkNotNullParameter(newItemPhoto, "newItem");
                // This drops the extra check used in areContentsTheSame, so two Photos differing
                // only in extra pass here but fail areContentsTheSame.
                return newItemPhoto.itemType() == oldItemPhoto.itemType() && newItemPhoto.id() == oldItemPhoto.id();
        }
    }
}
