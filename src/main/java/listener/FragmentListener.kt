package listener

/** Marker of the holders that hand a fragment to its adapter or widget as a listener. */
interface FragmentListener
