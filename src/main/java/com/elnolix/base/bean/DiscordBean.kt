/*
 * Display item with text, images, a link, an optional event key and colour hex strings that
 * default to a black background and white text.
 */
package com.elnolix.base.bean

import java.io.Serializable

data class DiscordBean(
    val content: String,
    val icon: String,
    val logo: String,
    val bgColour: String? = "#000000",
    val fontColour: String? = "#FFFFFF",
    val arrow: String,
    val url: String,
    val eventKey: String?=null
) : Serializable
