/*
 * Implements many single-method interfaces in one class, with the mode field choosing behaviour in
 * two of them: decoder ranking and insets handling. The other overrides ignore mode and do fixed
 * work, such as span and null predicates, dialog dismissal or delegating to operator helpers. The
 * companion picks a media extractor from a Format's container MIME type and wraps it with the
 * report value. No call order is required, since mode is the only state and it is set once at
 * construction.
 */
package app.filters

import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.view.J0_2
import androidx.core.view.w_2
import app.support.ListenerInvoker
import app.support.MimeTypeUtils
import app.support.Platform
import app.support.ValueConsumer
import captions.RawCaptionExtractor
import chunks.ExtractorBundle
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.g_2
import com.google.android.material.textfield.z_2
import control.BandwidthSampler
import control.DialogHolder
import control.LoadController
import extract.MediaExtractor
import extract.TrackSink
import fragmented.FragmentedExtractor
import java.util.ArrayList
import java9.util.Objects
import java9.util.function.DoubleUnaryOperator
import java9.util.function.IntUnaryOperator
import java9.util.function.LongUnaryOperator
import java9.util.function.Predicate
import media.ebml.EbmlExtractor
import playback.DataSourceSpec
import playback.PlaybackListener
import predicates.IntsPredicate

public class FilterDispatcher(mode: Int) :
    CodecRanker,
    IntsPredicate,
    ValueConsumer,
    g_2,
    com.google.common.base.j_2,
    z_2,
    w_2,
    DoubleUnaryOperator,
    IntUnaryOperator,
    LongUnaryOperator,
    Predicate<Any?>,
    ListenerInvoker {
    /**
     * Only 0 (in initDecoder) and 17 (in q) are tested; any other value takes the default branch.
     */
    @JvmField
    val mode: Int

    init {
        this.mode = mode
    }

    /**
     * Discards the data source, load controller and bandwidth sampler, keeping only mode.
     */
    constructor(
        dataSource: DataSourceSpec?,
        loadControl: LoadController?,
        bandwidthMeter: BandwidthSampler?,
        mode: Int
    ) : this(mode)

    /**
     * A listener of another type throws ClassCastException.
     */
    override fun invoke(listener: Any?) {
        // Every mode only requires a non-null listener of the expected type.
        listener as PlaybackListener
    }

    /**
     * Mode 0 returns 1 for names starting "OMX.google" or "c2.android", -1 for the raw MTK audio
     * decoder below SDK 26, and 0 otherwise. Other modes return 1 only for "OMX.google". For
     * example, "c2.android.aac.decoder" gives 1 in mode 0 but 0 in mode 5.
     */
    override fun initDecoder(info: Any?): Int {
        val codecInfo = info as CodecInfo
        when (mode) {
            0 -> {
                val codecName = codecInfo.name
                if (codecName.startsWith("OMX.google") || codecName.startsWith("c2.android")) {
                    return 1
                } else {
                    if (Platform.SDK_INT < 26 && codecName == "OMX.MTK.AUDIO.DECODER.RAW") {
                        return -1
                    } else {
                        return 0
                    }
                }
            }

            else -> if (codecInfo.name.startsWith("OMX.google")) {
                return 1
            } else {
                return 0
            }
        }
    }

    override fun apply(obj: Any?): Boolean {
        // False for null and for any other span type.
        return (obj is AbsoluteSizeSpan || obj is RelativeSizeSpan)
    }

    override fun matches(x: Int, y: Int, oldx: Int, oldy: Int, flags: Int): Boolean {
        return false
    }

    override fun test(t: Any?): Boolean {
        // True only for null.
        return Objects.isNull(t)
    }

    override fun q(v: View, insets: J0_2): J0_2 {
        val i = insets.a
        // Mode 17 sets the view's layout height from the insets; every other mode sets only bottom
        // padding. Both return the insets they received.
        when (mode) {
            17 -> {
                val actionBarHeight = i.f(16).d
                val params = v.getLayoutParams() as ViewGroup.MarginLayoutParams
                params.height = actionBarHeight
                v.setLayoutParams(params)
            }

            else -> {
                val bottomInset = i.f(7).d
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomInset)
            }
        }
        return insets
    }

    public override fun accept(spans: Any) {
        // A non-DialogHolder argument throws ClassCastException.
        val holder = spans as DialogHolder
        val dialog = holder.dialog
        dialog.dismiss()
    }

    public override fun applyAsDouble(window: Double): Double {
        return DoubleUnaryOperator.j(window)
    }

    public override fun applyAsInt(window: Int): Int {
        return IntUnaryOperator.k(window)
    }

    public override fun applyAsLong(window: Long): Long {
        return LongUnaryOperator.a(window)
    }

    companion object {
        @JvmStatic
        fun createSampleSource(report: Int, extractors: Format, animated: Boolean, factory: ArrayList<*>?, seq: TrackSink?): ExtractorBundle? {
            var codecs: String? = extractors.containerMimeType
            val extractor: MediaExtractor
            if ((MimeTypeUtils.isText(codecs))) {
                if ("application/x-rawcc".equals(codecs)) {
                    extractor = RawCaptionExtractor(extractors)
                } else {
                    return null
                }
            } else {
                var flags = 0
                if (codecs != null && (codecs.startsWith("video/webm") || codecs.startsWith("audio/webm") || codecs.startsWith("application/webm") || codecs.startsWith("video/x-matroska") || codecs.startsWith("audio/x-matroska") || codecs.startsWith("application/x-matroska"))) {
                    extractor = EbmlExtractor(1)
                } else {
                    if (animated) {
                        flags = 4
                    }
                    extractor = FragmentedExtractor(flags, null, null, factory, seq)
                }
            }
            return ExtractorBundle(extractor, report, extractors)
        }
    }
}
