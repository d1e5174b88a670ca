package holder

/**
 * Process-wide singleton that BaseCommonComponent touches before AppInitializer runs. What it held
 * originally is unknown; reading [instance] only makes sure the holder exists.
 */
object InstanceHolder {
    @JvmStatic
    val instance: InstanceHolder
        get() = this
}
