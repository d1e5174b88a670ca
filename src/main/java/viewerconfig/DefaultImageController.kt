package viewerconfig

/** The callback of a viewer opened without one: it takes none of the hooks. */
class DefaultImageController : ViewerCallback
