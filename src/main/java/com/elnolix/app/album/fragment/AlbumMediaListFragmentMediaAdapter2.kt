/*
 * Factory that creates a new MediaAdapter each time it is invoked.
 */
package com.elnolix.app.album.fragment

import com.elnolix.app.album.adapter.MediaAdapter

internal object AlbumMediaListFragmentMediaAdapter2 : () -> MediaAdapter {
    override fun invoke(): MediaAdapter {
        return MediaAdapter()
    }
}
