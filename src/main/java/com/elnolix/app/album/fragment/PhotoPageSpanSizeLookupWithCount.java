/*
 * Supplies grid span sizes for the album photo pages, with the full-row width taken from the span
 * count given at construction. The mode picks the adapter: 0 reads the file-item list fragment's
 * adapter, and any other value reads the media list fragment's adapter.
 */
package com.elnolix.app.album.fragment;

public final class PhotoPageSpanSizeLookupWithCount extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {

    public final BaseAlbumPhotoPageFragment fragment;
    /**
     * The mode must match the fragment's actual type, or the cast in getSpanSize throws
     * ClassCastException.
     */
    public final int mode;
    /**
     * This value is the width given to view-type-0 items. GridLayoutManager rejects any span size
     * larger than its own span count with an exception.
     */
    public final int spanCount;

    public PhotoPageSpanSizeLookupWithCount(BaseAlbumPhotoPageFragment baseAlbumPhotoPageFragment, int spanCount, int i5) {
        this.mode = i5;
        this.fragment = baseAlbumPhotoPageFragment;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int i5) {
        switch (this.mode) {
            case 0:
                {
                    // Items of view type 0 take the full span count, all others one
                    AlbumFileItemListFragment albumFileItemListFragment = (AlbumFileItemListFragment) this.fragment;
                    // With spanCount 4, an item of view type 0 returns 4 and fills its row, while
                    // any other type returns 1, so four of them share a row.
                    return albumFileItemListFragment.getFileItemAdapter().getItemViewType(i5) == 0 ? this.spanCount : 1;
                }
            default:
                {
                    AlbumMediaListFragment albumMediaListFragment = (AlbumMediaListFragment) this.fragment;
                    return albumMediaListFragment.getMediaAdapter().getItemViewType(i5) == 0 ? this.spanCount : 1;
                }
        }
    }

}
