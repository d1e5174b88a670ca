package repository

import com.elnolix.base.bean.Album
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.AllowedMediaType
import kotlinx.coroutines.flow.Flow
import result.ListResult

/** The phone's albums and media from MediaStore, as flows that emit again whenever MediaStore changes. */
interface MediaRepository {
    fun getAlbums(): Flow<ListResult<Album>>

    fun getMediaByAlbumIdsWithType(list: List<Long>, allowedMediaType: AllowedMediaType): Flow<ListResult<Media>>
}
