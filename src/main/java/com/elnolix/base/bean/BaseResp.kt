/*
 * Generic response wrapper with a message, a code that stays -1 until set, and a nullable payload.
 */
package com.elnolix.base.bean

import java.io.Serializable

class BaseResp<T> : Serializable {
    var msg = ""
    var code = -1
    var data: T? = null
}
