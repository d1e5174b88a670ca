/*
 * Holds static helpers and a set of interface implementations that mostly do nothing or return
 * fixed values. The static helpers are independent of one another. One forwards a lifecycle event.
 * One deletes text around a collapsed cursor, but only when that range overlaps a GlyphSpan; it
 * widens the range to cover whole spans and uses trimStart and trimEnd to count code points. One
 * registers lifecycle callbacks and adds a tagged fragment once per activity. One builds a sheet
 * fragment sized to a fraction of the display height. Among the instance methods, a few do real
 * work: DNS lookup, building track choices per group, and header parsing.
 */
package app.compat

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.method.TransformationMethod
import android.view.WindowManager
import android.view.inputmethod.InputConnection
import androidx.lifecycle.F_2
import androidx.lifecycle.H_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.c0_2
import androidx.lifecycle.d0_2
import androidx.paging.w0_2
import androidx.paging.z0_2
import androidx.recyclerview.widget.v0_2
import app.http2.ConnectionListener
import app.router.AppContextHolder
import app.support.Clocks
import app.support2.AppUtils
import bandwidth.BandwidthSource
import bytes.ByteReader
import cache.KeyDigestUpdater
import com.google.common.collect.ImmutableList
import com.elnolix.app.filemanager.fragment.SelectStorageFragment
import com.elnolix.base.bean.Photo
import com.elnolix.base.media.imageviewer.ViewerItemListener
import com.elnolix.base.media.imageviewer.widgets.PhotoView2
import com.elnolix.base.media.imageviewer.widgets.SubsamplingScaleImageView2
import com.elnolix.base.media.imageviewer.widgets.video.ExoVideoView2
import extract.InputReader
import extract.SeekIndex
import extract.UnseekableIndex
import glyphs.GlyphSpan
import java.net.InetAddress
import java.net.UnknownHostException
import java.security.MessageDigest
import parsing.HeaderParser
import seeking.StreamSeeker
import selection.AdaptiveTrackChoice
import selection.FixedTrackChoice
import selection.TrackChoice
import selection.TrackChoiceDefinition
import selection.TrackChoiceFactory
import viewer.ViewerBinder

/**
 * Most overrides below return a constant or have an empty body; the class and many members are
 * open so they can be overridden.
 */
open class ComponentHelper() :
    KeyDigestUpdater,
    w0_2,
    coil.network.e_2,
    TrackChoiceFactory,
    ConnectionListener,
    ViewerBinder,
    okhttp3.b_2,
    okhttp3.p_2,
    HeaderParser,
    StreamSeeker {

    /**
     * The variant argument is not stored, so both constructors build identical objects.
     */
    constructor(variant: Int) : this()

    companion object {
        // Starts null; no code in this class assigns or reads it.
        @JvmField
        var instance: ComponentHelper? = null

        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            if (activity is F_2) {
                val lifecycle = (activity as F_2).q()
                if (lifecycle is H_2) {
                    (lifecycle as H_2).f(event)
                }
            }
        }


        @JvmStatic
        fun deleteSurroundingTextInCodePoints(
            connection: InputConnection?,
            editable: Editable?,
            beforeLength: Int, afterLength: Int, replace: Boolean
        ): Boolean {
            var result = false
            // Returns false, with no edit, for null arguments, negative lengths, a missing
            // selection or a non-collapsed selection.
            if (editable == null || connection == null || beforeLength < 0 || afterLength < 0) {
                return result
            }
            var start = Selection.getSelectionStart(editable)
            var end = Selection.getSelectionEnd(editable)
            if (start == -1 || end == -1) {
                return result
            }
            if (start != end) {
                return result
            }

            var newStart = start
            var newEnd = end
            // In replace mode the lengths count code points, and -1 from either helper means the
            // range would split a surrogate pair, so nothing is deleted.
            if (replace) {
                newStart = trimStart(editable, start, beforeLength)
                newEnd = trimEnd(editable, end, afterLength)
                if (newStart == -1 || newEnd == -1) {
                    return result
                }
            } else {
                // Otherwise the lengths count UTF-16 chars, clamped to the text; for example,
                // cursor 2 with beforeLength 5 gives newStart 0.
                newStart = Math.max(start - beforeLength, 0)
                newEnd = Math.min(end + afterLength, editable.length)
            }

            // Deletion happens only if some GlyphSpan intersects the range; with no such span the
            // method returns false and the text is unchanged.
            val spans = editable.getSpans(newStart, newEnd, GlyphSpan::class.java)
            if (spans != null && spans.size > 0) {
                for (span in spans) {
                    val start2 = editable.getSpanStart(span)
                    val end2 = editable.getSpanEnd(span)
                    // Widens the range to each span's full bounds so no span is cut in half; for
                    // example, range 4..5 with a span at 2..5 becomes 2..5, removing three chars.
                    newStart = Math.min(start2, newStart)
                    newEnd = Math.max(end2, newEnd)
                }
                // The delete is wrapped in a batch edit so the connection sees it as one change.
                connection.beginBatchEdit()

                // Keeps the widened bounds inside 0..length before deleting.
                newStart = Math.max(newStart, 0)
                newEnd = Math.min(newEnd, editable.length)
                editable.delete(newStart, newEnd)
                connection.endBatchEdit()
                result = true
            }

            return result
        }

        // Steps back over beforeLength code points; -1 when a surrogate pair is broken.
        private fun trimStart(
            editable: Editable,
            selection: Int, beforeLength: Int
        ): Int {
            var start = selection
            var i = Math.max(beforeLength, 0)
            // Rejects a selection outside 0..length.
            if (start < 0 || editable.length < start || i < 0) {
                return -1
            }
            // Set while the low half of a surrogate pair waits for its high half.
            var cuiMode = false
            // Walks backward one char at a time. For "a" followed by an emoji pair (chars 0..2)
            // with selection 3 and beforeLength 1, the low surrogate at 2 sets cuiMode, the high
            // at 1 completes the code point, and the walk returns 1.
            while (i > 0) {
                start--
                if (start < 0) {
                    if (cuiMode) {
                        return -1
                    } else {
                        // Running past the start with code points still to go clamps to 0, so
                        // fewer than beforeLength may be covered.
                        return 0
                    }
                }
                val c = editable[start]
                if (cuiMode) {
                    if (!Character.isHighSurrogate(c)) {
                        return -1
                    }
                    i--
                    cuiMode = false
                } else if (!Character.isSurrogate(c)) {
                    i--
                } else if (Character.isHighSurrogate(c)) {
                    // A high surrogate with no low half after it is a broken pair.
                    return -1
                } else {
                    cuiMode = true
                }
            }
            return start
        }

        // Steps forward over afterLength code points; -1 when a surrogate pair is broken.
        private fun trimEnd(
            editable: Editable,
            selection: Int, afterLength: Int
        ): Int {
            var end = selection
            var i = Math.max(afterLength, 0)
            val length = editable.length
            // Rejects a selection outside 0..length.
            if (end < 0 || length < end || i < 0) {
                return -1
            }
            // Set while the high half of a surrogate pair waits for its low half.
            var cuiMode = false
            // Walks forward one char at a time. For an emoji pair then "b" with selection 0 and
            // afterLength 1, the high surrogate moves end to 1 and sets cuiMode, and the low moves
            // it to 2 and counts one code point, so the walk returns 2.
            while (i > 0) {
                if (end >= length) {
                    if (cuiMode) {
                        return -1
                    } else {
                        // Hitting the end early clamps to length unless it is mid-pair.
                        return length
                    }
                }
                val c = editable[end]
                if (cuiMode) {
                    if (!Character.isLowSurrogate(c)) {
                        return -1
                    }
                    end++
                    i--
                    cuiMode = false
                } else if (!Character.isSurrogate(c)) {
                    end++
                    i--
                } else if (Character.isLowSurrogate(c)) {
                    // A low surrogate with no high half before it is a broken pair.
                    return -1
                } else {
                    end++
                    cuiMode = true
                }
            }
            return end
        }

        @JvmStatic
        fun initLifecycleDispatcher(activity: Activity) {
            // Each call registers a new callbacks object, even when the fragment below already
            // exists.
            val processLifecycleOwner = c0_2()
            activity.registerActivityLifecycleCallbacks(processLifecycleOwner)
            val supportManager = activity.getFragmentManager()
            val fragmentTag = "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"
            // The tag lookup makes the fragment get added only once per fragment manager;
            // executePendingTransactions attaches it before the method returns.
            if (supportManager.findFragmentByTag(fragmentTag) == null) {
                val fragment = d0_2(0)
                supportManager.beginTransaction().add(fragment, fragmentTag).commit()
                supportManager.executePendingTransactions()
            }
        }

        @JvmStatic
        fun createSizedFragment(percentOfScreen: Float, args: Bundle?): SelectStorageFragment {
            val fragment = SelectStorageFragment()
            val arguments = Bundle()
            // Copies the caller's Bundle into a fresh one so the two are separate objects; null
            // args give an empty Bundle.
            if (args != null) arguments.putAll(args)
            val context = AppContextHolder.context
            val application = context ?: AppUtils.getApplication()
            val applicationContext = application.getApplicationContext()
            // Height is display heightPixels times percentOfScreen, truncated; for example, 2000
            // px at 0.6f gives 1200, used for both peek and expanded height.
            val displayHeight = (androidx.recyclerview.widget.o_2.c(
                (applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .getDefaultDisplay()
            )
                .heightPixels * percentOfScreen).toInt()
            fragment.peekHeight = displayHeight
            fragment.expandedHeight = displayHeight
            fragment.c0(arguments)
            return fragment
        }

    }

    /**
     * Returns the argument unchanged, including null.
     */
    open fun applyTransformationMethod(transformation: TransformationMethod?): TransformationMethod? {
        return transformation
    }

    /**
     * Returns the array unchanged, including null.
     */
    open fun passThroughFilters(filters: Array<InputFilter>?): Array<InputFilter>? {
        return filters
    }

    open fun isEnabled(): Boolean {
        return false
    }

    open fun isAvailable(): Boolean {
        return false
    }

    open fun release() {

    }

    open fun lookupAllAddresses(hostname: String): List<InetAddress> {
        try {
            // A NullPointerException from the platform lookup is rethrown as UnknownHostException
            // with the original as cause, so callers handle one exception type; an
            // UnknownHostException from the lookup propagates as is.
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: java.lang.NullPointerException) {
            val t = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            t.initCause(e)
            throw t
        }

    }

    open fun trackStandBySelections(
        tracks: Array<TrackChoiceDefinition?>,
        length: BandwidthSource?
    ): Array<TrackChoice?> {
        // The result matches the input by index. A null group, or one with no track indices,
        // leaves null; a single index gives a FixedTrackChoice; several give an
        // AdaptiveTrackChoice fed the bandwidth source, the default clock and this group's entry
        // from buildTrackLists.
        val trackLists = AdaptiveTrackChoice.buildTrackLists(tracks)
        val definitions = arrayOfNulls<TrackChoice>(tracks.size)
        for (i in tracks.indices) {
            val group = tracks[i]
            if (group != null) {
                val selected = group.trackIndices
                if (selected.size != 0) {
                    definitions[i] =
                            if (selected.size == 1)
                                FixedTrackChoice(
                                    group.trackGroup,
                                    selected[0],
                                    group.type
                                )
                            else {
                                val trackGroup = group.trackGroup
                                val duration = Clocks.DEFAULT
                                AdaptiveTrackChoice(
                                    trackGroup,
                                    selected,
                                    group.type,
                                    length,
                                    10000,
                                    25000,
                                    25000,
                                    0.7f,
                                    0.75f,
                                    trackLists[i] as ImmutableList<*>,
                                    duration
                                )
                            }
                }
            }
        }
        return definitions
    }

    override fun bindSubsamplingView(
        view: SubsamplingScaleImageView2?,
        photo: Photo?,
        position: v0_2?
    ) {
    }

    override fun createSeekIndex(): SeekIndex {
        // Each call returns a new UnseekableIndex built with the same fixed constant.
        return UnseekableIndex(-9223372036854775807L)
    }

    override fun update(md5: ByteArray?, photo: Any?, version: MessageDigest?) {

    }

    override fun h(): Boolean {
        return true
    }

    override fun bindPhotoView(
        view: PhotoView2?,
        photo: Photo?,
        position: v0_2
    ) {
    }

    /**
     * Always returns -1, whatever the reader.
     */
    override fun read(position: InputReader?): Long {
        return -1
    }

    override fun bindVideoView(
        view: ExoVideoView2?,
        photo: Photo?,
        position: v0_2?,
        callback: ViewerItemListener
    ) {
    }

    /**
     * Returns 16, the size of the four-int header, for any input. An arrayOffset of exactly 16
     * gives an empty array and skips the copy, while a smaller one makes ByteArray(size) throw
     * NegativeArraySizeException.
     */
    override fun parseHeader(byteOffset: Int, offset: ByteArray, arrayOffset: Int): Int {
        ByteReader.readInt(byteOffset, offset)
        ByteReader.readInt(byteOffset + 4, offset)
        ByteReader.readInt(byteOffset + 8, offset)
        ByteReader.readInt(byteOffset + 12, offset)
        val startKey = byteOffset + 16 // 16 bytes for four ints
        val size = arrayOffset - 16
        val result = ByteArray(size)
        if (size > 0) {
            System.arraycopy(offset, startKey, result, 0, size)
        }
        return startKey - byteOffset
    }

    /**
     * This override and the setters and reset that follow have empty bodies.
     */
    override fun shutdown() {
    }

    open fun setShowing(showing: Boolean) {
    }

    open fun setCancelable(cancelable: Boolean) {
    }

    open fun setMuted(muted: Boolean) {
    }

    open fun setLoading(loading: Boolean) {
    }

    open fun reset() {
    }

    override fun seekTo(newPosition: Long) {
    }

    override fun i(item: z0_2?) {
    }
}
