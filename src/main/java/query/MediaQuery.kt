package query

import android.os.Bundle

/** A MediaStore query for media items: the columns to read and the Bundle query args (selection, its args, sort). */
class MediaQuery(val projection: Array<String>, val queryArgs: Bundle)
