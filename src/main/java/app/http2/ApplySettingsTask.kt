/*
 * Merges the peer's received settings into the connection's current peer settings, installs the
 * result, queues a settings listener callback and sends the acknowledgement. It then shifts every
 * stream's write window by the change in initial window size. The writer lock is taken before the
 * connection lock, and the acknowledgement is written while the writer lock is still held.
 */
package app.http2

import java.io.IOException
import kotlin.jvm.internal.Ref
import tasks.Task

internal class ApplySettingsTask(name:String,
                                 private val reader: ConnectionReader,
                                 private val settings: Settings) : Task(name, true) {
    private val clearPrevious=false
    override fun execute(): Long {
        val clearPrevious = this.clearPrevious
        var settings = this.settings
        val newPeerSettings = Ref.ObjectRef<Settings>()
        val connection = reader.connection
        var delta = 0L
        var streamsToNotify: Array<Http2Stream>? = null
        synchronized(connection.writer) {
            synchronized(connection) {
                val previousPeerSettings = connection.peerSettings
                // clearPrevious is always false here, so the new values are always layered over
                // the previous ones rather than replacing them.
                if (!clearPrevious) {
                    val merged = Settings()
                    merged.merge(previousPeerSettings)
                    merged.merge(settings)
                    settings = merged
                }
                newPeerSettings.element = settings
                // For example, a previous initial window of 400 and a new one of 1000 give a delta
                // of 600, which is added to each stream's write window.
                delta = settings.initialWindowSize().toLong() - previousPeerSettings.initialWindowSize()
                streamsToNotify = if (delta != 0L && !connection.streams.isEmpty()) {
                    // The streams are copied to an array so that their windows can be updated
                    // after the connection lock is released.
                    connection.streams.values.toTypedArray()
                } else {
                    null
                }
                connection.peerSettings = newPeerSettings.element
                connection.listenerQueue.schedule(
                    ListenerTask("${connection.connectionName} onSettings", connection, newPeerSettings, 0),
                    0L
                )
            }
            try {
                connection.writer.acknowledgeSettings(newPeerSettings.element)
            } catch (e: IOException) {
                connection.fail(e)
            }
        }
        // Apply the window size change to every open stream and wake threads waiting on it
        streamsToNotify?.let { streams ->
            for (stream in streams) {
                synchronized(stream) {
                    stream.writeWindow += delta
                    // Only a growing window can unblock writers waiting for space, so threads are
                    // woken only when delta is positive.
                    if (delta > 0L) {
                        (stream as java.lang.Object).notifyAll()
                    }
                }
            }
        }
        return -1L
    }
}
