package com.elnolix.android.files.provider.common

import java.nio.file.Path

/** A path seen as a list of byte-string names; on the platform's file system that is any Path. */
typealias ByteStringListPath = Path

/** The last name of the path as bytes, or null for a path without names. */
val ByteStringListPath.fileNameByteString: ByteString?
    get() = fileName?.toString()?.let { ByteString(it.toByteArray(Charsets.UTF_8)) }

/** The path with its last name replaced by fileName. */
fun ByteStringListPath.resolveSibling(fileName: ByteString): Path = resolveSibling(fileName.toString())
