package result

/** A MediaStore list flow's failure: no list, and the error's message. */
class ListError<T>(val message: String?) : ListResult<T>(null)
