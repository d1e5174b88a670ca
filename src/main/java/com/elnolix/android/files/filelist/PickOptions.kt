package com.elnolix.android.files.filelist

import com.elnolix.android.files.file.MimeType

/** What a pick asks for: the mode, the accepted MIME types, a read-only result, and whether several files may be picked. */
class PickOptions(
    val mode: Mode,
    val mimeTypes: List<MimeType>,
    val readOnly: Boolean,
    val allowMultiple: Boolean
) {
    enum class Mode { OPEN_FILE, CREATE_FILE, OPEN_DIRECTORY }
}
