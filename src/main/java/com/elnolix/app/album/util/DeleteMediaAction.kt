/*
 * Deletes one photo when invoked, and only if an activity is present. If the photo's file exists,
 * it launches a coroutine in the owner's scope that runs execDeleteMedia with the callback.
 * Otherwise it shows the file_not_exists toast.
 */
package com.elnolix.app.album.util

import androidx.fragment.app.FragmentActivity
import com.elnolix.app.album.R
import com.elnolix.base.bean.Photo
import com.elnolix.kernel.util.showToastResource
import kotlinx.coroutines.launch
import java.io.File

internal class DeleteMediaAction(
    private val context: FragmentActivity?,
    private val owner: AlbumBottomViewComponent,
    private val photo: Photo,
    private val deleteCallback: (List<Photo>) -> Unit,
) : () -> Unit {
    /**
     * 执行删除媒体的操作。
     * 如果上下文存在且照片文件真实存在，则启动协程去删除媒体；
     * 如果上下文存在但照片文件不存在，则显示文件不存在的提示。
     */
    override fun invoke() {
        // 尝试使用启动的协程执行删除操作，如果上下文不为空
        context?.let { myContext ->
            if (File(photo.filePath() ?: "").exists()) {
                // This assignment replaces any Job already held in owner.saveJob and does not
                // cancel that earlier Job here.
                owner.saveJob = owner.launch {
                    // 执行删除媒体的协程
                    owner.execDeleteMedia(photo, deleteCallback, myContext,owner)
                }
            } else {
                // 当照片文件不存在时，显示文件不存在的提示
                showToastResource(R.string.file_not_exists)
            }
        }
    }
}
