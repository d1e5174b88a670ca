/*
 * Groups a nullable DiscordBean, a nullable link list and a timestamp.
 */
package com.elnolix.base.bean

import java.io.Serializable

data class SocialShortcutBean(
    val discord: DiscordBean?,
    val socialMediaList: List<SocialMediaBean>?,
    val lastUpdateTs: Long
) : Serializable
