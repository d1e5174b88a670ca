package com.elnolix.android.files.filelist

/** How the file list shows its items: as rows or as a grid. */
enum class FileViewType { LIST, GRID }
