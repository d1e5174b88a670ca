/*
 * Supplies grid span sizes for the album photo pages. The mode fixed at construction picks the
 * adapter: 0 reads the file-item list fragment's adapter, and any other value reads the media list
 * fragment's adapter.
 */
package com.elnolix.app.album.fragment;

public final class PhotoPageSpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {

    public final BaseAlbumPhotoPageFragment fragment;
    /**
     * The mode must match the fragment's actual type. Mode 0 needs an AlbumFileItemListFragment
     * and anything else an AlbumMediaListFragment, or the cast throws ClassCastException.
     */
    public final int mode;

    public PhotoPageSpanSizeLookup(BaseAlbumPhotoPageFragment baseAlbumPhotoPageFragment, int i5) {
        this.mode = i5;
        this.fragment = baseAlbumPhotoPageFragment;
    }

    @Override
    public final int getSpanSize(int i5) {
        switch (this.mode) {
            case 0:
                {
                    // Items of view type 0 take three spans, all others one
                    AlbumFileItemListFragment albumFileItemListFragment = (AlbumFileItemListFragment) this.fragment;
                    // In a 3-span grid, an item of view type 0 fills a whole row and the type-1
                    // items after it sit three to a row.
                    return albumFileItemListFragment.getFileItemAdapter().getItemViewType(i5) == 0 ? 3 : 1;
                }
            default:
                {
                    AlbumMediaListFragment albumMediaListFragment = (AlbumMediaListFragment) this.fragment;
                    return albumMediaListFragment.getMediaAdapter().getItemViewType(i5) == 0 ? 3 : 1;
                }
        }
    }

}
