package device

/** The device's brand (Build.BRAND), set once the user has agreed to the privacy policy. */
object BuildInfo {
    @JvmStatic
    var brand: String? = null
}
