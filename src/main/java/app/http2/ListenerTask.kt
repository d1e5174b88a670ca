/*
 * Runs one connection listener callback on the listener queue. Kind 0 delivers peer settings,
 * which it reads from the Ref holder filled by ApplySettingsTask. Any other kind delivers a new
 * stream. If onStream throws IOException, the failure is logged at level 4 and the stream is
 * closed with PROTOCOL_ERROR, and any error from that close is ignored.
 */
package app.http2

import java.io.IOException
import kotlin.jvm.internal.Ref
import logging.LogSink
import okhttp3.internal.http2.ErrorCode
import tasks.Task

internal class ListenerTask(name:String,
                            private val connection: Http2Connection,
                            private val argument: Any,
                            private val kind:Int) : Task(name, true) {
    override fun execute(): Long {
        when (kind){
            0->{
                val listener=connection.listener
                listener.onSettings(connection, (argument as Ref.ObjectRef<*>).element as Settings)
            }
            else->{
                try {
                    connection.listener.onStream(argument as Http2Stream)
                } catch (e: IOException) {
                    val taskName = "Http2Connection.Listener failure for ${connection.connectionName}"
                    LogSink.log(
                        taskName, 4, e
                    )
                    try {
                        (argument as Http2Stream).close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }

                }
            }
        }
        return -1L
    }
}
