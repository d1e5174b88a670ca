package coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Coroutine helpers over kotlinx.coroutines: scopes, launches and context switches. */
object CoroutineLauncher {
    /** Process-wide scope for fire-and-forget background work; one failing task does not cancel the others. */
    private val taskScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** Runs block on the IO dispatcher, outside any screen's lifecycle. */
    @JvmStatic
    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = taskScope.launch(block = block)

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)
}
