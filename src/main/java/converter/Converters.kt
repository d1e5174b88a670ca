package converter

import android.net.Uri
import androidx.room.TypeConverter

/** Room type converters of AppDatabase: an album's Uri is stored as its string form. */
class Converters {
    @TypeConverter
    fun fromUri(uri: Uri?): String? = uri?.toString()

    @TypeConverter
    fun toUri(value: String?): Uri? = value?.let(Uri::parse)
}
