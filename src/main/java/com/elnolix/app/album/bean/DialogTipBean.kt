package com.elnolix.app.album.bean

import com.elnolix.android.files.filejob.TransferInfo

/** A backup result for the album's dialogs: fail code (-1 none, 1 done, 2/9 no space, 4/5 drive lost, 100 write error), counts and the screen it came from. */
data class DialogTipBean(
    val failCode: Int,
    val isShowDialogTip: Boolean = false,
    val transferInfo: TransferInfo? = null,
    val fromName: String? = null
)
