/*
 * Serializable named link with an optional event key defaulting to null.
 */
package com.elnolix.base.bean

import java.io.Serializable

data class SocialMediaBean(
    val name: String,
    val url: String,
    val eventKey: String? = null
) : Serializable
