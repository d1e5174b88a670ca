package com.elnolix.android.files.filelist

/** What a click on an APK that is not a plain file does: install it, browse it, or ask. */
enum class OpenApkDefaultAction { INSTALL, VIEW, ASK }
