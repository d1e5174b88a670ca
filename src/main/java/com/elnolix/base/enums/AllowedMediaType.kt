package com.elnolix.base.enums

/** Which media a list or a backup takes: photos only, videos only, or both (the name is stored in MMKV `backup_type`). */
enum class AllowedMediaType {
    PHOTOS,
    VIDEOS,
    BOTH
}
