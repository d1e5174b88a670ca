package result

/** What a MediaStore list flow emits: the list read (value), or a ListError with no list. */
open class ListResult<T>(val value: List<T>?)
