package app.support2

import android.animation.TimeInterpolator
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.system.OsConstants
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.annotation.AttrRes
import androidx.core.view.O_2
import anim.Interpolators
import attribute.AttributeSetter
import attribute.FileAttributes
import attribute.FileTime
import com.bumptech.glide.c_2
import com.google.gson.ReflectionAccessFilter
import com.gyf.immersionbar.NavigationBarType
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.g_2
import com.elnolix.android.files.coil.ViewClickTracker
import com.elnolix.android.files.provider.archive.ArchivePasswordRequiredException
import com.elnolix.android.files.provider.archive.ArchivePath
import com.elnolix.android.files.provider.common.ByteString
import com.elnolix.android.files.provider.common.StreamSink
import com.elnolix.android.files.provider.document.DocumentFileAttributes
import com.elnolix.android.files.provider.document.DocumentPath
import com.elnolix.android.files.provider.document.resolver.DocumentResolver
import com.elnolix.android.files.provider.linux.LinuxPath
import com.elnolix.sdk.core.app.AppServiceHolder
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.elnolix.sdk.core.util.ParcelableState
import com.tencent.mars.xlog.Log
import config.LiveDataUtils
import errors.ErrorHelper
import graphics.PathParser
import media.MediaDataSource
import app.compat.ComponentHelper
import app.compat.ShapeCache
import shape.ShapeHelper
import shape.ShapeHelperAlt
import spi.InstalledProvider
import streams.SkippableStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.URI
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.text.DecimalFormat
import java.util.Calendar
import java.util.logging.Level
import java.util.logging.Logger
import java8.nio.file.FileAlreadyExistsException
import java8.nio.file.FileSystemException
import java8.nio.file.FileSystemNotFoundException
import java8.nio.file.LinkOption
import java8.nio.file.Path
import java8.nio.file.ProviderMismatchException
import java8.nio.file.StandardCopyOption
import java8.nio.file.StandardOpenOption
import java8.nio.file.a_2
import java8.nio.file.f_2
import kotlin.reflect.KClass
import me.zhanghai.android.libarchive.ArchiveException
import org.threeten.bp.Instant
import org.xmlpull.v1.XmlPullParser

/**
 * The rest of AppUtils's helpers (files, archives, media, parsing), moved out of AppUtils so that
 * its start-up members build on their own.
 */
object AppUtilsHelpers {

        /**
         * 是否有Document属性
         */
        fun hasDocumentFlag(attributes: FileAttributes): Boolean {
            return if (attributes is DocumentFileAttributes)
                // Tests bit 0x1 of flags(). Attributes from any other provider throw
                // ProviderMismatchException.
                attributes.flags().hasBits(1)
            else
                throw ProviderMismatchException(attributes.toString())
        }

        /**
         * [filters]为空时返回ALLOW
         */
        fun reflectionFilterResult(filters: List<*>): ReflectionAccessFilter.FilterResult {
            val iterator = filters.iterator()
            if (iterator.hasNext()) {
                ErrorHelper.checkCast(iterator.next())
                throw NullPointerException()
            }
            return ReflectionAccessFilter.FilterResult.ALLOW
        }

        /**
         * 获取导航栏信息
         */
        fun getNavigationBarInfo(context: Context?): g_2 {
            var isSupportNavigationBar: Boolean
            val navigationBarInfo = g_2()
            // A null context or resolver returns the info as constructed, with none of the fields
            // below set.
            if (context == null || context.contentResolver == null) {
                return navigationBarInfo
            }
            val contentResolver = context.contentResolver
            var value: Int
            var navigationBarType: NavigationBarType
            var isHideScreenNavigation = false
            isSupportNavigationBar = false
            navigationBarType = NavigationBarType.UNKNOWN
            // Each branch reads its own setting with -1 as the absent default. Only when value
            // ends as -1 does the generic navigation_mode setting below decide. A branch that
            // reads an unlisted value, such as 3 in the first branch, keeps UNKNOWN with no
            // fallback.
            when {
                OSUtils.isHuaWei() || OSUtils.isEMUI() -> {
                    value = if (OSUtils.isEMUI3_x()) {
                        Settings.System.getInt(contentResolver, "navigationbar_is_min", -1)
                    } else {
                        Settings.Global.getInt(
                            contentResolver,
                            "navigationbar_is_min",
                            -1
                        )
                    }
                    if (value == 0) { // 经典
                        isHideScreenNavigation = false //无手势
                        navigationBarType = NavigationBarType.CLASSIC
                    } else if (value == 1) { // 手势
                        isHideScreenNavigation = true
                        navigationBarType = NavigationBarType.GESTURES
                    }
                }
                OSUtils.isXiaoMi() || OSUtils.isMIUI() -> {
                    value = Settings.Global.getInt(contentResolver, "force_fsg_nav_bar", -1)
                    if (value == 0) { //MIUI经典
                        isHideScreenNavigation = false
                        navigationBarType = NavigationBarType.CLASSIC
                    } else if (value == 1) {
                        isHideScreenNavigation = true
                        navigationBarType = NavigationBarType.GESTURES
                        // An absent hide_gesture_line reads -1, so the flag is true unless the
                        // setting is exactly 1.
                        isSupportNavigationBar =
                            Settings.Global.getInt(contentResolver, "hide_gesture_line", -1) != 1
                    }
                }
                OSUtils.isVivo() || OSUtils.isFuntouchOrOriginOs() -> {
                    value = Settings.Secure.getInt(
                        contentResolver,
                        "navigation_gesture_on",
                        -1
                    )
                    if (value == 0) { //VIVO经典
                        isHideScreenNavigation = false
                        navigationBarType = NavigationBarType.CLASSIC
                    } else if (value == 1) {
                        isHideScreenNavigation = true
                        navigationBarType = NavigationBarType.GESTURES_THREE_STAGE
                    } else if (value == 2) {
                        isHideScreenNavigation = true
                        navigationBarType = NavigationBarType.GESTURES
                    }
                }
                OSUtils.isOppo() || OSUtils.isColorOs() -> {
                    value = Settings.Secure.getInt(contentResolver, "hide_navigationbar_enable", -1)
                    if (value == 0) { //OPPO经典
                        isHideScreenNavigation = false
                        navigationBarType = NavigationBarType.CLASSIC
                    } else if (value == 1 || value == 2 || value == 3) {
                        isHideScreenNavigation = true
                        navigationBarType = NavigationBarType.GESTURES
                    }
                }
                OSUtils.isSamsung() -> {
                    value = Settings.Global.getInt(
                        contentResolver,
                        "navigation_bar_gesture_while_hidden",
                        -1
                    )
                    // When navigation_bar_gesture_while_hidden is absent,
                    // navigationbar_hide_bar_enabled is read instead. If that is absent too, value
                    // stays -1 and navigation_mode decides.
                    if (value == -1) {
                        value = Settings.Global.getInt(
                            contentResolver,
                            "navigationbar_hide_bar_enabled",
                            -1
                        )
                        if (value == 0) { //三星经典
                            isHideScreenNavigation = false
                            navigationBarType = NavigationBarType.CLASSIC
                        } else if (value == 1) {
                            isHideScreenNavigation = true
                            navigationBarType = NavigationBarType.GESTURES
                        }
                    } else if (value == 0) { //三星经典
                        isHideScreenNavigation = false
                        navigationBarType = NavigationBarType.CLASSIC
                    } else if (value == 1) {
                        isHideScreenNavigation = true
                        // An absent detail type defaults to 1 and gives GESTURES; any other stored
                        // value gives GESTURES_THREE_STAGE. An absent gesture hint likewise counts
                        // as 1 and sets the flag.
                        val type = Settings.Global.getInt(
                            contentResolver,
                            "navigation_bar_gesture_detail_type",
                            1
                        )
                        navigationBarType =
                            if (type == 1) {
                                NavigationBarType.GESTURES
                            } else {
                                NavigationBarType.GESTURES_THREE_STAGE
                            }
                        isSupportNavigationBar = Settings.Global.getInt(
                            contentResolver,
                            "navigation_bar_gesture_hint",
                            1
                        ) == 1
                    }
                }
                else -> {
                    value = -1
                }
            }
            // navigation_mode 0 gives CLASSIC, 1 gives DOUBLE and 2 gives GESTURES. Any other
            // value keeps what the branch set, which is UNKNOWN by default.
            if (value == -1) { //默认导航栏
                val googleAndPureDisplayState =
                    Settings.Secure.getInt(contentResolver, "navigation_mode", -1)
                if (googleAndPureDisplayState == 0) {
                    isHideScreenNavigation = false
                    navigationBarType = NavigationBarType.CLASSIC
                } else if (googleAndPureDisplayState == 1) {
                    navigationBarType = NavigationBarType.DOUBLE
                } else if (googleAndPureDisplayState == 2) {
                    isHideScreenNavigation = true
                    isSupportNavigationBar = true
                    navigationBarType = NavigationBarType.GESTURES
                }
            }
            navigationBarInfo.b = isHideScreenNavigation
            navigationBarInfo.c = isSupportNavigationBar
            navigationBarInfo.d = navigationBarType
            return navigationBarInfo
        }

        fun parseControlPoint(index: Int, controlPoints: Array<String>): Float {
            // toFloat throws NumberFormatException for non-numeric text but ignores surrounding
            // spaces, so "0.4, 0" parses. Both ends, 0 and 1, are allowed.
            val point = controlPoints[index].toFloat()
            if (point < 0 || point > 1) {
                throw IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: $point"
                )
            }
            return point
        }

        /**
         * 从[bundle]中读取[key]对应的Parcelable
         */
        fun getParcelableFromBundle(key: String, bundle: Bundle): Parcelable? {
            // The class loader must be set on the bundle before the first read, or classes known
            // only to that loader are not found. The caller's bundle keeps this loader afterwards.
            val classLoader = AppServiceHolder.internalClassLoader
            bundle.classLoader = classLoader
            return bundle.getParcelable(key)
        }

        fun getParcelableState(bundle: Bundle, clazz: KClass<out ParcelableState>): ParcelableState {
            // The key is the JVM class name, matching putParcelableState, which keys by the
            // state's runtime class, so asking with a supertype finds nothing. A missing key
            // throws NullPointerException through !!.
            return getParcelableFromBundle(clazz.java.name, bundle)!! as ParcelableState
        }

        fun Int.hasBits(bits: Int): Boolean {
            // True only when every bit in bits is set, so hasBits(0) is always true.
            return and(bits) == bits
        }

        fun isEndTagNamed(parser: XmlPullParser, tagName: String): Boolean {
            return parser.eventType == XmlPullParser.END_TAG && parser.name == tagName
        }

        fun isFunctionCall(easing: String, functionName: String): Boolean {
            // Needs both the "name(" prefix and the ")" suffix; "path()" passes with empty
            // content.
            return easing.startsWith("$functionName(") && easing.endsWith(")")
        }
        fun isStartTag(parser: XmlPullParser): Boolean {
            return parser.eventType == XmlPullParser.START_TAG
        }

        fun isStartTagNamed(parser: XmlPullParser, tagName: String): Boolean {
            return isStartTag(parser) && parser.name == tagName
        }

        /**
         * Both dates are compared by year and day of year in the default time zone.
         */
        fun isSameDay(timeMillis: Long): Boolean {
            val nowCalendar = Calendar.getInstance()
            val targetCalendar = Calendar.getInstance()
            targetCalendar.timeInMillis = timeMillis
            return targetCalendar[Calendar.YEAR] == nowCalendar[Calendar.YEAR] && targetCalendar[Calendar.DAY_OF_YEAR] == nowCalendar[Calendar.DAY_OF_YEAR]
        }

        /**
         * 是否是昨天
         */
        fun isYesterday(createTimeMillis: Long): Boolean {
            val targetCalendar = Calendar.getInstance()
            val yesterdayCalendar = Calendar.getInstance()
            // Subtracting a day rolls the year too, so on 1 January a time on 31 December of the
            // previous year counts.
            yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1)
            targetCalendar.timeInMillis = createTimeMillis
            return targetCalendar[Calendar.YEAR] == yesterdayCalendar[Calendar.YEAR] && targetCalendar[Calendar.DAY_OF_YEAR] == yesterdayCalendar[Calendar.DAY_OF_YEAR]
        }

        fun lenientFormat(template: String, vararg args: Any?): String {
            val args = arrayOf(*args)
            for (i in args.indices) {
                val arg = args[i]
                // Kotlin's toString on null gives "null", so only a throwing toString reaches the
                // catch, and arg!! there is never null.
                args[i] = try {
                    arg.toString()
                } catch (e: Exception) {
                    val objectToString =
                        arg!!.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            // Args are substituted in order. Placeholders beyond the last arg stay as literal
            // "%s", e.g. ("a %s b %s", 1) gives "a 1 b %s".
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i])
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                // Leftover args go in brackets: ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        fun setIntegerIfPresent(format: MediaFormat, key: String, value: Int) {
            // -1 marks an absent value, and the key is then left unset in format.
            if (value != -1) {
                format.setInteger(key, value)
            }
        }

        fun putParcelableState(bundle: Bundle, state: ParcelableState) {
            // The runtime class is used, not the declared type, so a bundle holds at most one
            // state per concrete class and a second put replaces the first.
            val type = state::class
            bundle.putParcelable(type.java.name, state)
        }

        /**
         * 将[inputStream]的字节全部读取成数组
         */
        fun readAllBytes(inputStream: InputStream): ByteArray {
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            while (true) {
                // Reads to end of stream in 4 KiB steps and leaves the stream open.
                val read: Int = inputStream.read(buffer, 0, buffer.size)
                if (read < 0) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            return outputStream.toByteArray()
        }

        fun readFully(
            inputStream: InputStream,
            outputStream: ByteArray,
            offset: Int,
            length: Int
        ): Int {
            var i = 0
            while (i < length) {
                // The result is less than length only at end of stream, so callers must compare
                // it.
                val read: Int = inputStream.read(outputStream, offset + i, length - i)
                if (read < 0) {
                    break
                }
                i += read
            }
            return i
        }

        fun replaceSpan(
            builder: SpannableStringBuilder,
            span: Any,
            start: Int,
            end: Int
        ) {
            val oldSpans = builder.getSpans(start, end, span.javaClass)
            for (oldSpan in oldSpans) {
                val oldStart = builder.getSpanStart(oldSpan)
                val oldEnd = builder.getSpanEnd(oldSpan)
                val oldFlags = builder.getSpanFlags(oldSpan)
                // Only spans of the same class over exactly this range with EXCLUSIVE_EXCLUSIVE
                // flags are removed. Overlapping or differently flagged ones stay alongside the
                // new span.
                if (oldStart == start && oldEnd == end && oldFlags == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                    builder.removeSpan(oldSpan)
                }
            }
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /**
         * 从[parcel]反序列化一个泛型列表
         * 反序列化的类应该继承自[Parcelable]，并且类型为[T]
         */
        @Suppress("UNCHECKED_CAST")
        inline fun <reified T: Parcelable> readParcelableList(parcel: Parcel, list: ArrayList<T?>, loader: ClassLoader?): List<T?> {
            return parcel.readParcelableList(list, loader) as List<T?>
        }

        /**
         * 刷新[path]所在的压缩包文件系统
         */
        fun refreshArchive(path: Path) {
            // Only ArchivePath is accepted; any other path throws ProviderMismatchException.
            if (path !is ArchivePath) {
                throw ProviderMismatchException(path.toString())
            }
            path.fileSystem.refresh()
        }

        fun resolveIntAttr(context: Context, @AttrRes attrRes: Int, defaultValue: Int): Int {
            val typedValue = AttrResolver.resolve(context, attrRes)
            // Only TYPE_INT_DEC counts. An integer written in hex, a boolean or a missing
            // attribute all give defaultValue.
            return if (typedValue == null || typedValue.type != TypedValue.TYPE_INT_DEC) {
                defaultValue
            } else typedValue.data
        }

        /**
         * 校验[name]是否是有效的文件名：非空，且不含 NUL 与 '/'
         */
        @Suppress("NAME_SHADOWING")
        fun requireValidFileName(name: ByteString) {
            // Failure throws IllegalArgumentException. "." and ".." pass this check.
            require(
                name.isNotEmpty()
                        && !name.contains(0.toByte())
                        && !name.contains('/'.code.toByte())
            )
        }

        fun resolveMotionEasing(context: Context, @AttrRes attribute: Int, fallback: Interpolator?): TimeInterpolator? {
            val easing = TypedValue()
            // An attribute that does not resolve returns fallback unchanged, which may be null.
            if (!context.theme.resolveAttribute(attribute, easing, /* resolveRefs= */ true)) {
                return fallback
            }
            // An @interpolator reference resolves to a string value carrying resourceId, which the
            // last branch loads. Values of any other type are rejected.
            if (easing.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException(
                    "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
                )
            }
            val easingString = easing.string.toString()
            return if (isFunctionCall(easingString, "cubic-bezier")) {
                // 13 is the length of "cubic-bezier(", so "cubic-bezier(0.4,0,0.2,1)" yields
                // ["0.4","0","0.2","1"]. Any count other than four throws.
                val controlPoints = easingString.substring(13, easingString.length - 1).split(",").toTypedArray()
                if (controlPoints.size != 4) {
                    throw IllegalArgumentException(
                        "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${controlPoints.size}"
                    )
                }
                Interpolators.createCubic(
                    parseControlPoint(0, controlPoints),
                    parseControlPoint(1, controlPoints),
                    parseControlPoint(2, controlPoints),
                    parseControlPoint(3, controlPoints))
            } else if (isFunctionCall(easingString, "path")) {
                // 5 skips "path(", and the trailing ")" is dropped. The rest goes to PathParser as
                // path data.
                Interpolators.createFromPath(PathParser.createPath(easingString.substring(5, easingString.length - 1)))
            } else {
                AnimationUtils.loadInterpolator(context, easing.resourceId)
            }
        }

        fun checkArgumentWithMessage(message: String?, b: Boolean) {
            // A null message becomes the text "null".
            if (b != true) {
                throw IllegalArgumentException(message.toString())
            }
        }

        fun setCodecSpecificData(format: MediaFormat, csdBuffers: List<ByteArray>) {
            for (i in csdBuffers.indices) {
                // Keys are csd-0, csd-1 and so on, in list order. wrap shares each array, so later
                // writes to it show in the format's buffer.
                format.setByteBuffer("csd-$i", ByteBuffer.wrap(csdBuffers[i]))
            }
        }

        fun checkArgument(expression: Boolean) {
            if (expression != true) {
                throw IllegalArgumentException()
            }
        }

        fun setRetrieverDataSource(retriever: MediaMetadataRetriever, path: Path) {
            if (path is LinuxPath) {
                // Linux paths pass the file name. Document paths pass a descriptor that use closes
                // as soon as setDataSource returns. Any other path is read through a byte channel,
                // and open errors are rethrown as IllegalArgumentException.
                retriever.setDataSource(path.toFile().path)
            } else if (path is DocumentPath) {
                DocumentResolver.openParcelFileDescriptor(path, "r").use {
                    retriever.setDataSource(it.fileDescriptor)
                }
            } else {
                val channel = try {
                    ViewClickTracker.newByteChannel(path)
                } catch (e: IOException) {
                    throw IllegalArgumentException(e)
                }
                retriever.setDataSource(MediaDataSource(channel))
            }
        }

        fun requireArgument(expression: Boolean) {
            if (expression != true) {
                throw IllegalArgumentException()
            }
        }

        fun checkElementIndex(index: Int, size: Int) {
            // With size 0 every index throws.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException()
            }
        }

        fun setCornerRadius(view: View, cornerRadius: Float) {
            // Backgrounds other than ShapeCache are silently ignored.
            when (val background = view.background) {
                is ShapeCache -> {
                    background.setCornerRadius(cornerRadius)
                }
            }
        }

        fun refreshShadowOffset(view: View) {
            when (val background = view.background) {
                is ShapeCache -> {
                    updateShadowOffset(view, background)
                }
            }
        }

        fun requireNonNullObject(obj: Any) {
            obj.javaClass
        }

        fun updateShadowOffset(view: View, g: ShapeCache) {
            val shadowSpec = g.state.shadow
            if (shadowSpec?.enabled != true) {
                return
            }
            var elevation = 0f
            var parent = view.parent
            // Adds O_2.i of every View ancestor, stopping at the first parent that is not a View.
            while (parent is View) {
                elevation += O_2.i(parent)
                parent = parent.parent
            }
            // The float compare is exact, and the shadow is redrawn only when the sum changed.
            if (g.state.shadowOffset != elevation) {
                g.state.shadowOffset = elevation
                g.invalidateShadow()
            }
        }

        fun checkState(expression: Boolean) {
            if (expression != true) {
                throw IllegalStateException()
            }
        }

        fun formatThousands(value: Int): String {
            // The grouping separator follows the default locale, e.g. 1234567 gives "1,234,567" in
            // an English locale.
            val df = DecimalFormat("#,###")
            return df.format(value)
        }

        fun checkNotNullState(reference: Any?) {
            if (reference == null) {
                throw IllegalStateException()
            }
        }

        fun ArchiveException.toIOException(file: Path): IOException {
            // EINTR maps to InterruptedIOException. Code -1 with one of these two exact messages
            // means a password is required. Everything else becomes a FileSystemException naming
            // file. In all cases the ArchiveException is kept as the cause.
            val e = if (code == OsConstants.EINTR) {
                InterruptedIOException(message)
            } else if (code == -1 && (
                    message == "Incorrect passphrase" || message == "Passphrase required for this entry"
                )
            ) {
                ArchivePasswordRequiredException(file, message)
            } else {
                FileSystemException(file.toString(), null, message)
            }
            e.initCause(this)
            return e
        }

        fun toLowerAscii(string: String): String {
            val length = string.length
            for (i in 0 until length) {
                // The same instance is returned when nothing changes, and copying starts only at
                // the first ASCII capital. xor 0x20 flips case for 'A'..'Z' only, e.g. "aBÄ" gives
                // "abÄ".
                if (string[i] in 'A'..'Z') {
                    val charArray = string.toCharArray()
                    for (j in i until length) {
                        val c = charArray[j]
                        if (c in 'A'..'Z') {
                            charArray[j] = (c.code xor 0x20).toChar()
                        }
                    }
                    return String(charArray)
                }
            }
            return string
        }

        fun toUpperAscii(string: String): String {
            val length = string.length
            for (i in 0 until length) {
                // Mirror of toLowerAscii: the same instance is returned if there is no 'a'..'z',
                // and non-ASCII letters are left untouched.
                if (string[i] in 'a'..'z') {
                    val charArray = string.toCharArray()
                    for (j in i until length) {
                        val c = charArray[j]
                        if (c in 'a'..'z') {
                            charArray[j] = (c.code xor 0x20).toChar()
                        }
                    }
                    return String(charArray)
                }
            }
            return string
        }

        fun drainStream(stream: SkippableStream) {
            try {
                // The drain stops once available() reports 0, which need not be end of stream. An
                // IOException ends it silently.
                while (stream.available() != 0) {
                    stream.skip(stream.available().toLong())
                }
            } catch (ignore: IOException) {
                // ignore
            }
        }

        fun xorBuffers(
            dest: ByteBuffer,
            x: ByteBuffer,
            y: ByteBuffer,
            len: Int
        ) {
            // All checks run before any byte moves. The positions of x, y and dest each advance by
            // len.
            if (len < 0 || x.remaining() < len || y.remaining() < len || dest.remaining() < len) {
                throw IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor result in out-of-bond accesses."
                )
            }
            for (i in 0 until len) {
                dest.put((x.get().toInt() xor y.get().toInt()).toByte())
            }
        }

        /** Returns the concatenation of the input byte arrays. */
        fun concatBytes(vararg byteArrays: ByteArray): ByteArray {
            var totalLen = 0
            for (array in byteArrays) {
                // The check runs before adding, so the total cannot wrap past Int.MAX_VALUE;
                // overflow throws GeneralSecurityException instead. No arrays gives an empty
                // array.
                if (totalLen > Int.MAX_VALUE - array.size) {
                    throw GeneralSecurityException("exceeded size limit")
                }
                totalLen += array.size
            }
            val res = ByteArray(totalLen)
            var pos = 0
            for (array in byteArrays) {
                System.arraycopy(array, 0, res, pos, array.size)
                pos += array.size
            }
            return res
        }

        /** Returns the Xor of x[xOffset:xOffset+len] and y[yOffset:yOffset+len]. */
        fun xorBytes(
            x: ByteArray,
            xOffset: Int,
            yOffset: Int,
            y: ByteArray,
            len: Int
        ): ByteArray {
            // Written as size - len < offset so that no sum offset + len can overflow.
            if (len < 0 || x.size - len < xOffset || y.size - len < yOffset) {
                throw IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor result in out-of-bond accesses."
                )
            }
            val result = ByteArray(len)
            for (i in 0 until len) {
                result[i] = (x[xOffset + i].toInt() xor y[yOffset + i].toInt()).toByte()
            }
            return result
        }

        /**
         * 跨文件系统提供者复制文件、目录或符号链接，并尽量保留时间属性
         */
        fun copy(source: Path, target: Path, vararg options: a_2) {
            val copyOptions = ViewClickTracker.toCopyOptions(options)
            // ATOMIC_MOVE is rejected before the source is read or the target touched.
            if (copyOptions.atomicMove) {
                throw UnsupportedOperationException(StandardCopyOption.ATOMIC_MOVE.toString())
            }
            val linkOptions = if (copyOptions.noFollowLinks) {
                arrayOf(LinkOption.NOFOLLOW_LINKS)
            } else {
                emptyArray<LinkOption>()
            }
            val sourceAttributes = ViewClickTracker.readAttributes(source, *linkOptions)
            if (!sourceAttributes.isRegularFile() && !sourceAttributes.isDirectory()
                && !sourceAttributes.isSymbolicLink()) {
                throw IOException("Cannot copy special file to foreign provider")
            }
            // The existence check never follows links, so a dangling symbolic link at the target
            // counts as existing.
            if (!copyOptions.replaceExisting && ViewClickTracker.exists(target, LinkOption.NOFOLLOW_LINKS)) {
                throw FileAlreadyExistsException(source.toString(), target.toString(), null)
            }
            val progressListener = copyOptions.progressListener
            if (sourceAttributes.isRegularFile()) {
                // With replaceExisting the target is deleted first. The stream is then opened with
                // CREATE_NEW, so a file that reappears at the target in between makes the copy
                // fail instead of being overwritten.
                if (copyOptions.replaceExisting) {
                    ViewClickTracker.delete(target)
                }
                ViewClickTracker.newInputStream(source, *linkOptions).use { inputStream ->
                    val outputStream = target.fileSystem.provider().newOutputStream(
                        target, StandardOpenOption.CREATE_NEW, StandardOpenOption.WRITE
                    )
                    val sink = StreamSink(outputStream)
                    try {
                        ViewClickTracker.copyTo(
                            inputStream, sink, copyOptions.progressIntervalMillis, progressListener
                        )
                    } catch (t: Throwable) {
                        // On any throwable the sink is closed and the partial target deleted.
                        // Delete failures are only printed, so the original throwable is what
                        // propagates.
                        try {
                            sink.close()
                        } finally {
                            // 复制失败时删除不完整的目标文件
                            try {
                                ViewClickTracker.delete(target)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } catch (e: UnsupportedOperationException) {
                                e.printStackTrace()
                            }
                        }
                        throw t
                    }
                    sink.close()
                }
            } else if (sourceAttributes.isDirectory()) {
                if (copyOptions.replaceExisting) {
                    ViewClickTracker.delete(target)
                }
                // Only an empty directory is created; the entries of the source directory are not
                // copied here. Progress is reported once, with the directory's attribute size.
                target.fileSystem.provider().createDirectory(target)
                progressListener?.invoke(sourceAttributes.size())
            } else {
                if (!sourceAttributes.isSymbolicLink()) {
                    throw AssertionError()
                }
                val linkTarget = source.fileSystem.provider().readSymbolicLink(source)
                // For links, replaceExisting deletes the target only after creation collides, and
                // then retries once.
                try {
                    target.fileSystem.provider().createSymbolicLink(target, linkTarget)
                } catch (e: FileAlreadyExistsException) {
                    if (!copyOptions.replaceExisting) {
                        throw e
                    }
                    ViewClickTracker.delete(target)
                    target.fileSystem.provider().createSymbolicLink(target, linkTarget)
                }
                progressListener?.invoke(sourceAttributes.size())
            }
            // The target provider's attribute view must be an AttributeSetter. Null gives
            // NullPointerException; any other type gives ClassCastException.
            val attributeView = target.fileSystem.provider().getFileAttributeView(target)!! as AttributeSetter
            // 时间为纪元时视为未知，不设置
            var lastModifiedTime: FileTime? = sourceAttributes.lastModifiedTime()
            if (lastModifiedTime == FileTime.from(Instant.EPOCH)) {
                lastModifiedTime = null
            }
            // Last modified time is always carried over. Access and creation times are carried
            // over only with copyAttributes.
            var lastAccessTime: FileTime? = null
            if (copyOptions.copyAttributes) {
                lastAccessTime = sourceAttributes.lastAccessTime()
                if (lastAccessTime == FileTime.from(Instant.EPOCH)) {
                    lastAccessTime = null
                }
            }
            var creationTime: FileTime? = null
            if (copyOptions.copyAttributes) {
                val time = sourceAttributes.creationTime()
                if (time != FileTime.from(Instant.EPOCH)) {
                    creationTime = time
                }
            }
            // A failure to set times is printed and ignored, so the copy still completes.
            try {
                attributeView.setTimes(lastModifiedTime, lastAccessTime, creationTime)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: UnsupportedOperationException) {
                e.printStackTrace()
            }
        }

        fun xorBytesEqualLength(x: ByteArray, y: ByteArray): ByteArray {
            if (x.size != y.size) {
                throw IllegalArgumentException("The lengths of x and y should match.")
            }
            // Lengths must match. Two empty arrays give an empty result.
            return xorBytes(x, 0, 0, y, x.size)
        }

        fun createShadowHelper(value: Int): c_2 {
            // Any value other than 1 gives ShapeHelper.
            return when(value) {
                0 -> ShapeHelper()
                1 -> ShapeHelperAlt()
                else -> ShapeHelper()
            }
        }

        fun newShadowHelper(): ComponentHelper {
            return ComponentHelper()
        }

        /**
         * Compares two byte arrays without branching on their content.
         * Returns false if either input is null or their lengths differ.
         *
         * @return true if the two inputs are equal; false otherwise.
         */
        fun constantTimeEquals(a: ByteArray?, b: ByteArray?): Boolean {
            // Two nulls also give false.
            if (a == null || b == null) {
                return false
            }
            val lenA = a.size

            if (lenA != b.size) {
                return false
            }
            var result = 0
            // Every byte is visited regardless of earlier mismatches. Only the length check
            // returns early, so a length difference is not hidden.
            for (i in a.indices) {
                result = result or (a[i].toInt() xor b[i].toInt())
            }
            return result == 0
        }

        /**
         * Compares to another String ignoring case.
         *
         * @param thiz This string.
         * @param other The other string to compare with.
         */
        fun equalsIgnoreCase2(thiz: CharSequence, other: String): Boolean {
            val thisLen = thiz.length

            // Rough shortcut
            if (thiz === other) return true
            if (thisLen != other.length) return false
            for (i in 0 until thisLen) {
                val c1 = thiz[i]
                val c2 = other[i]
                if (c1 != c2) {
                    // only ASCII letters are compared case-insensitively
                    val folded = ((c1.code or 0x20) - 0x61).toChar()
                    if (folded >= '\u001a' || folded != ((c2.code or 0x20) - 0x61).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * 格式化时长
         */
        fun formatDuration(duration: String): String {
            val mDuration: String
            return try {
                // Input is milliseconds as text, rounded to whole seconds with rint (ties to
                // even): "3723500" becomes 3723.5, then 3724 s, then "1:02:04", and "59499" gives
                // "0:59". Non-numeric input is logged and returns "".
                val d = (Math.rint(java.lang.Long.parseLong(duration) / 1000.0).toLong())
                val h = d / 3600
                val m = d % 3600 / 60
                val s = d % 60
                if (h > 0) {
                    mDuration = String.format("%d:%02d:%02d", h, m, s)
                } else {
                    mDuration = if (m > 0) {
                        String.format("%d:%02d", m, s)
                    } else {
                        String.format("0:%02d", s)
                    }
                }
                mDuration
            } catch (e: Exception) {
                Log.e("formatStrDuration", e.stackTraceToString())
                ""
            }
        }

        fun pathFromUri(uriString: URI): Path {
            val scheme  = uriString.scheme ?: throw IllegalArgumentException("Missing scheme")
            // check default provider
            if (scheme.equals("file", ignoreCase = true)) {
                // file URIs always go to the default provider, even if an installed provider also
                // claims "file".
                return f_2.a.provider().getPath(uriString)
            }
            // otherwise try installed providers
            val providers = synchronized(InstalledProvider.lock) {
                ArrayList(InstalledProvider.providers)
            }
            for (provider in providers) {
                if (provider.scheme().equals(scheme, ignoreCase = true)) {
                    return provider.getPath(uriString)
                }
            }
            throw FileSystemNotFoundException("Provider \"$scheme\" not installed")
        }

        /**
         * 获取[path]所在压缩包的文件路径
         */
        fun getArchiveFile(path: Path): Path {
            // Only ArchivePath is accepted; any other path throws ProviderMismatchException.
            if (path !is ArchivePath) {
                throw ProviderMismatchException(path.toString())
            }
            return path.fileSystem.archiveFile
        }

        fun getAttributeValue(parser: XmlPullParser, name: String): String? {
            val attributeCount = parser.attributeCount
            // Names are matched exactly, with the namespace ignored. The first match wins, and an
            // absent name gives null.
            for (i in 0 until attributeCount) {
                if (parser.getAttributeName(i) == name) {
                    return parser.getAttributeValue(i)
                }
            }
            return null
        }

}
