package query

import android.os.Bundle

/** A MediaStore query for the phone's albums: the columns to read and the Bundle query args (selection, its args). */
class AlbumQuery(val projection: Array<String>, val queryArgs: Bundle)
