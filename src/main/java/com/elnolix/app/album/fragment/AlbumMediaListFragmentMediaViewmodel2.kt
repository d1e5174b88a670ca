/*
 * Factory that builds a MediasViewModel on MediaUseCases backed by a MediaRepositoryImpl, both
 * given the fragment's app context; each call creates new instances.
 */
package com.elnolix.app.album.fragment

import com.elnolix.base.album.data.repository.MediaRepositoryImpl
import com.elnolix.base.album.domain.usecase.MediaUseCases
import com.elnolix.base.album.viewmodel.MediasViewModel

//媒体管理
internal class AlbumMediaListFragmentMediaViewmodel2(
    private val fragment: AlbumMediaListFragment
) : () -> MediasViewModel {
    override fun invoke(): MediasViewModel {
        return MediasViewModel(
            MediaUseCases(
                fragment.getAppContext(), MediaRepositoryImpl(fragment.getAppContext())
            )
        )
    }
}
