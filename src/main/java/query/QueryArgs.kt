package query

import android.os.Bundle

/** The shared query-args Bundle that MediaQueries.queryAlbums fills before each album query. */
object QueryArgs {
    @JvmField
    val ARGS = Bundle()
}
