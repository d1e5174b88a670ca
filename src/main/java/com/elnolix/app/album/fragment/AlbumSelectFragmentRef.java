/*
 * Holds one AlbumSelectFragment so that the select adapter can reach it.
 */
package com.elnolix.app.album.fragment;

public final class AlbumSelectFragmentRef {
    public final AlbumSelectFragment fragment;

    public AlbumSelectFragmentRef(AlbumSelectFragment fragment) {
        this.fragment = fragment;
    }
}
