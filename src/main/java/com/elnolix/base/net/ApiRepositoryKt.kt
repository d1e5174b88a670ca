package com.elnolix.base.net

import kotlin.coroutines.cancellation.CancellationException

/**
 * Any Exception from block becomes Result.failure; a CancellationException or an Error still propagates.
 */
suspend fun <T> safeApiCall(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
