/*
 * Runs one deferred action, picked by an integer type code, on a target object stored untyped.
 * run() casts the target to the class its type needs and reads the integer argument differently in
 * each branch: a value for a receiver, an audio-focus change code, a value for a side sheet, a
 * margin for tab views, or a picker position. Type codes other than the four constants fall
 * through to the picker branch.
 */
package app.ui.tasks

import android.media.AudioManager
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.b_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.wdullaer.materialdatetimepicker.date.e_2
import com.wdullaer.materialdatetimepicker.date.g_2

class DeferredAction(
        private val arg: Int,
        private val target: Any,
        private val type: Int,
    ) : Runnable {
    override fun run() {
        when (type) {
            TYPE_RECEIVER -> (target as DeferredTarget).onDeferred(arg)

            TYPE_AUDIO_FOCUS -> {
                val focusManager = (target as b_2).b
                // arg is an AudioManager focus-change code: LOSS is -1, LOSS_TRANSIENT -2,
                // LOSS_TRANSIENT_CAN_DUCK -3 and GAIN 1. Other codes, such as the transient gain
                // values 2 to 4, only log a warning.
                when (arg) {
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        focusManager.b(-1)
                        focusManager.a()
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        // For a duck request the check below may return early. A plain transient
                        // loss, or a duck that fails the check, goes on to the two calls after
                        // this block.
                        if (arg == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                            val attributes = focusManager.d
                            // Ducking unless the content type is 1, which is handled like a transient loss
                            if (attributes == null || attributes.a != 1) {
                                focusManager.d(3)
                                return
                            }
                        }
                        focusManager.b(0)
                        focusManager.d(2)
                    }

                    AudioManager.AUDIOFOCUS_GAIN -> {
                        focusManager.d(1)
                        focusManager.b(1)
                    }

                    else -> Log.w(
                        TAG,
                        "Unknown focus change type: $arg",
                    )
                }
            }

            TYPE_SIDE_SHEET -> {
                val behavior = target as SideSheetBehavior<*>
                val view = behavior.p.get()
                // When get() returns null, nothing is done.
                view?.let { behavior.z(it, arg, false) }
            }

            TYPE_TAB_LAYOUT -> {
                val tabLayout = target as TabLayout
                try {
                    // The first child must be the strip that holds one view per tab. A different
                    // child type throws ClassCastException, which is not among the caught
                    // exceptions.
                    val tabStrip = tabLayout.getChildAt(0) as LinearLayout
                    val tabCount = tabStrip.childCount
                    for (i in 0 until tabCount) {
                        val tabView = tabStrip.getChildAt(i)
                        // A missing textView field throws NoSuchFieldException and ends the loop,
                        // with the earlier tabs already changed.
                        val textViewField = tabView.javaClass.getDeclaredField("textView").apply {
                            isAccessible = true
                        }
                        val mTextView = textViewField[tabView] as TextView

                        tabView.setPadding(0, 0, 0, 0)
                        var width = mTextView.width
                        // A zero width means the text has not been laid out yet. measure(0, 0)
                        // passes UNSPECIFIED specs, so measuredWidth gives the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0)
                            width = mTextView.measuredWidth
                        }
                        val params = tabView.layoutParams as LinearLayout.LayoutParams
                        // android.R.attr.width is an attribute id (about 16.8 million), not a size; the tab takes its text width.
                        params.width = width
                        // arg is used as both side margins in pixels, so arg 8 puts 16 px between
                        // neighbouring tabs.
                        params.leftMargin = arg
                        params.rightMargin = arg
                        tabView.layoutParams = params
                        tabView.invalidate()
                    }
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            }

            else -> {
                val picker = target as g_2
                val layoutManager = picker.layoutManager as LinearLayoutManager
                // Scroll to the position without offset
                layoutManager.x = arg
                layoutManager.y = 0
                layoutManager.z?.invalidateAnchor()
                layoutManager.o0()
                picker.o0(picker.v3)
                val pageListener = picker.y3
                // The listener is optional and receives the same position arg.
                if (pageListener != null) {
                    (pageListener as e_2).a(arg)
                }
            }
        }
    }

    companion object {
        private const val TAG = "AudioFocusManager"

        const val TYPE_RECEIVER = 0
        const val TYPE_AUDIO_FOCUS = 1
        const val TYPE_SIDE_SHEET = 2
        const val TYPE_TAB_LAYOUT = 3
    }
}
