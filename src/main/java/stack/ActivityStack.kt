package stack

import android.app.Activity

/** The app's activities that are not destroyed yet, oldest first (BaseActivity keeps it). */
object ActivityStack {
    @JvmField
    val activities: MutableList<Activity> = ArrayList()

    @JvmStatic
    fun hasActivity(activityClass: Class<*>): Boolean = activities.any { it.javaClass == activityClass }
}
