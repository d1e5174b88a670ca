package com.elnolix.base.common.activity

/** What a bottom sheet keeps in its `dialog` field; the base only ever clears it. */
interface DialogController
