package registry

import v4.AppComponent

/** The app's components, in start order, as ElnolixAppApplication loaded them. */
object ComponentRegistry {
    val components: MutableList<AppComponent> = ArrayList()
}
