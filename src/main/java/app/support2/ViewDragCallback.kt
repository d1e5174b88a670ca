package app.support2

/** Callbacks of a view drag helper; AppUtils declares them. */
interface ViewDragCallback
