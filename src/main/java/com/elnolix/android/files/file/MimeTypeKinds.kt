/** Whether a MIME type is an image or a video, by its top-level type. */
package com.elnolix.android.files.file

/** "image/…" types. */
fun MimeType.isImage(): Boolean = value.substringBefore('/') == "image"

/** "video/…" types. */
fun MimeType.isVideo(): Boolean = value.substringBefore('/') == "video"
