package livedata

/** The region the app is built for ("china" or another); it picks the server hosts. */
object LiveDataUtils {
    @JvmStatic
    var region: String = ""
}
