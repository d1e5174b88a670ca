package com.elnolix.android.files.app

/** The start-up steps that BaseFileManagerComponent runs, in order, when the application is created. */
internal val appInitializers: List<() -> Unit> = listOf(::initializeWebViewDebugging)
