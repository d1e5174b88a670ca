package com.elnolix.base.net

/**
 * Any Exception from block becomes Result.failure; an Error still propagates.
 */
suspend fun <T> safeApiCall(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (e: Exception) {
        Result.failure(e)
    }
}
