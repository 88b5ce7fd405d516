/*
 * Groups unrelated static helpers in one companion object, next to a few abstract compare-and-set
 * style hooks that subclasses implement. The helpers cover little-endian byte reading and writing,
 * deflate and inflate of byte arrays, and zip extraction kept inside a target directory. They also
 * cover cursor column lookup, bounded system-property parsing, indicator offset arithmetic and
 * alphabetized HTML tag tables. The download path runs through submitUrlForDownload, which hands a
 * one-option list to the shared webService callback, and enqueueDownload, which cleans the file
 * name, queues a DownloadManager request and then calls expandStatusBar. The companion's three
 * mutable fields are the only state the helpers share, and submitUrlForDownload needs webService
 * set to a ResultCallback beforehand.
 */
package app.download.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.system.ErrnoException
import android.system.Os
import android.util.Log
import android.webkit.WebView
import android.widget.Toast
import animation.AnimationKind
import okio.Buffer as DataBuffer
import bytes.SegmentedBytes
import callbacks.ExtractionCallback
import com.calsabex.allvideodownloader.R
import com.calsabex.allvideodownloader.receiver.DownloadBroadcastReceiver
import com.calsabex.allvideodownloader.webservices.ResultCallback
import concurrent.FutureState
import concurrent.ListenerNode
import concurrent.WaiterNode
import indicator.IndicatorOrientation
import indicator.IndicatorSpec
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Enumeration
import java.util.LinkedHashMap
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlinx.coroutines.launch
import lambdas.IndexedFunction
import org.jsoup.nodes.Document as MarkupDocument
import org.jsoup.nodes.Node as MarkupNode
import com.calsabex.allvideodownloader.models.dlapismodels.VideoModel as VideoOption
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry
import org.apache.commons.compress.archivers.zip.ZipFile
import org.apache.commons.io.IOUtils
import org.jsoup.parser.Parser as MarkupParser
import androidx.core.content.PermissionChecker
import kotlin.ranges.IntRange as IntSpan
import kotlin.ranges.IntProgression as SteppedSpan
import requests.RequestInfo
import results.FailureResult
import symbols.NamedSymbol
import kotlin.reflect.KClass as ClassReference

abstract class DownloadUtils() {

    /**
     * The id argument is not stored; this simply delegates to the no-argument constructor.
     */
    constructor(id: Int) : this()

    companion object {

        // Each of these attribute-id arrays fixes an index for every attribute by its listing
        // order, so reordering entries changes which index refers to which attribute.
        @JvmField val navActionAttrs: IntArray = intArrayOf(
            android.R.attr.id,
            R.attr.destination,
            R.attr.enterAnim,
            R.attr.exitAnim,
            R.attr.launchSingleTop,
            R.attr.popEnterAnim,
            R.attr.popExitAnim,
            R.attr.popUpTo,
            R.attr.popUpToInclusive
        )

        @JvmField val navArgumentAttrs: IntArray = intArrayOf(
            android.R.attr.name,
            android.R.attr.defaultValue,
            R.attr.argType,
            R.attr.nullable
        )

        @JvmField val deepLinkAttrs: IntArray = intArrayOf(
            android.R.attr.autoVerify,
            R.attr.action,
            R.attr.mimeType,
            R.attr.uri
        )

        @JvmField val navGraphAttrs: IntArray = intArrayOf(R.attr.startDestination)

        @JvmField val navigatorAttrs: IntArray = intArrayOf(
            android.R.attr.label,
            android.R.attr.id
        )

        @JvmField val sentinelTwo: IndexedFunction = IndexedFunction(2)

        @JvmField val sentinelThree: IndexedFunction = IndexedFunction(3)

        @JvmField val undefinedState: NamedSymbol = NamedSymbol("UNDEFINED", 8)

        @JvmField val reusableClaimedState: NamedSymbol = NamedSymbol("REUSABLE_CLAIMED", 8)

        // Every tag-name array from here down is in ascending alphabetical order, which allows
        // membership tests by binary search; any new name must be inserted in its sorted position.
        @JvmField val headOnlyTags: Array<String> = arrayOf(
            "base", "basefont", "bgsound", "command", "link"
        )

        @JvmField val rawTextTags: Array<String> = arrayOf("noframes", "style")

        @JvmField val bodyBrHtmlTags: Array<String> = arrayOf("body", "br", "html")

        @JvmField val bodyHtmlTags: Array<String> = arrayOf("body", "html")

        @JvmField val bodyHeadBrHtmlTags: Array<String> = arrayOf("body", "br", "head", "html")

        @JvmField val metaLinkTags: Array<String> = arrayOf(
            "basefont", "bgsound", "link", "meta", "noframes", "style"
        )

        @JvmField val headTags: Array<String> = arrayOf(
            "base", "basefont", "bgsound", "command", "link", "meta", "noframes", "script", "style", "title"
        )

        @JvmField val blockTags: Array<String> = arrayOf(
            "address", "article", "aside", "blockquote", "center", "details", "dir", "div", "dl",
            "fieldset", "figcaption", "figure", "footer", "header", "hgroup", "menu", "nav", "ol", "p",
            "section", "summary", "ul"
        )

        @JvmField val headingTags: Array<String> = arrayOf("h1", "h2", "h3", "h4", "h5", "h6")

        @JvmField val addressDivPTags: Array<String> = arrayOf("address", "div", "p")

        @JvmField val definitionTags: Array<String> = arrayOf("dd", "dt")

        @JvmField val formattingTags: Array<String> = arrayOf(
            "b", "big", "code", "em", "font", "i", "s", "small", "strike", "strong", "tt", "u"
        )

        @JvmField val embeddedTags: Array<String> = arrayOf("applet", "marquee", "object")

        @JvmField val voidTags: Array<String> = arrayOf("area", "br", "embed", "img", "keygen", "wbr")

        @JvmField val paramSourceTrackTags: Array<String> = arrayOf("param", "source", "track")

        @JvmField val formAttributeNames: Array<String> = arrayOf("action", "name", "prompt")

        @JvmField val tableTags: Array<String> = arrayOf(
            "caption", "col", "colgroup", "frame", "head", "tbody", "td", "tfoot", "th",
            "thead", "tr"
        )

        @JvmField val blockWithPreTags: Array<String> = arrayOf(
            "address", "article", "aside", "blockquote", "button", "center", "details", "dir", "div", "dl",
            "fieldset", "figcaption", "figure", "footer", "header", "hgroup", "listing", "menu", "nav", "ol",
            "pre", "section", "summary", "ul"
        )

        @JvmField val activeFormattingTags: Array<String> = arrayOf(
            "a", "b", "big", "code", "em", "font", "i", "nobr", "s", "small", "strike", "strong", "tt", "u"
        )

        @JvmField val tableSectionTags: Array<String> = arrayOf(
            "table", "tbody", "tfoot", "thead", "tr"
        )

        @JvmField val tableBodyTags: Array<String> = arrayOf("tbody", "tfoot", "thead")

        @JvmField val cellRowTags: Array<String> = arrayOf("td", "th", "tr")

        @JvmField val scriptStyleTags: Array<String> = arrayOf("script", "style")

        @JvmField val cellTags: Array<String> = arrayOf("td", "th")

        @JvmField val tableScopeTags: Array<String> = arrayOf(
            "body", "caption", "col", "colgroup", "html"
        )

        @JvmField val tableStructureTags: Array<String> = arrayOf(
            "table", "tbody", "tfoot", "thead", "tr"
        )

        @JvmField val tableInnerTags: Array<String> = arrayOf(
            "caption", "col", "colgroup", "tbody", "td", "tfoot", "th", "thead", "tr"
        )

        @JvmField val tableOuterTags: Array<String> = arrayOf(
            "body", "caption", "col", "colgroup", "html", "tbody", "td", "tfoot", "th", "thead", "tr"
        )

        @JvmField val tableRowsTags: Array<String> = arrayOf(
            "table", "tbody", "tfoot", "thead", "tr"
        )

        @JvmField val tableCaptionTags: Array<String> = arrayOf(
            "caption", "col", "colgroup", "tbody", "tfoot", "thead"
        )

        @JvmField val tableCellScopeTags: Array<String> = arrayOf(
            "body", "caption", "col", "colgroup", "html", "td", "th", "tr"
        )

        @JvmField val tableSectionScopeTags: Array<String> = arrayOf(
            "caption", "col", "colgroup", "tbody", "tfoot", "thead", "tr"
        )

        @JvmField val tableBodyScopeTags: Array<String> = arrayOf(
            "body", "caption", "col", "colgroup", "html", "td", "th"
        )

        @JvmField val formControlTags: Array<String> = arrayOf("input", "keygen", "textarea")

        @JvmField val tableContextTags: Array<String> = arrayOf(
            "caption", "table", "tbody", "td", "tfoot", "th", "thead", "tr"
        )

        @JvmField val tableGroupTags: Array<String> = arrayOf("tbody", "tfoot", "thead")

        @JvmField val headNoscriptTags: Array<String> = arrayOf("head", "noscript")

        @JvmField val tableLeafScopeTags: Array<String> = arrayOf(
            "body", "col", "colgroup", "html", "tbody", "td", "tfoot", "th", "thead", "tr"
        )

        // Mutable process-wide state used by the helpers below: submitUrlForDownload reads
        // webService and webView, and enqueueDownload replaces downloadManager on each call.
        // Nothing here synchronizes access to these fields.
        @JvmField var webService: ExtractionCallback? = null
        @JvmField var downloadManager: DownloadManager? = null
        @JvmField var webView: WebView? = null

        // Returns 0 for a null spec. For a horizontal spec the result is measureStackOffset(spec,
        // position) plus offsetX; for any other orientation the same stack offset is computed and
        // offsetY is added instead. Example: a stack offset of 25 with offsetX 8 gives 33 when
        // horizontal.
        @JvmStatic fun measureLayoutOffset(measureSpec: IndicatorSpec?, position: Int): Int {
            if (measureSpec == null) return 0
            if (measureSpec.getOrientation() == IndicatorOrientation.HORIZONTAL) {
                val stackSize =
                    if (measureSpec.getOrientation() == IndicatorOrientation.HORIZONTAL) measureStackOffset(measureSpec, position)
                    else
                        if (measureSpec.getAnimationKind() == AnimationKind.DROP) measureSpec.spacing * 3 else measureSpec.spacing
                return stackSize + measureSpec.offsetX
            }
            val stackSize: Int =
                if (measureSpec.getOrientation() == IndicatorOrientation.HORIZONTAL) {
                    if (measureSpec.getAnimationKind() == AnimationKind.DROP) measureSpec.spacing * 3 else measureSpec.spacing
                }
                else
                    measureStackOffset(measureSpec, position)
            return stackSize + measureSpec.offsetY
        }

        // Copies at most the first 64 bytes of source into a separate buffer, so source itself is
        // not consumed, then decodes up to 16 UTF-8 code points. Any ISO control character that is
        // not whitespace, such as NUL, makes it return false, while tabs and newlines pass. An
        // empty source returns true. An EOFException, raised when a multi-byte sequence is cut off
        // by the 64-byte limit or the end of data, counts as not text.
        @JvmStatic fun isProbablyText(source: DataBuffer): Boolean {
            return try {
                val prefix = DataBuffer()
                val byteCount = if (source.size < 64L) source.size else 64L
                source.copyTo(prefix, 0L, byteCount)
                var i = 0
                while (i < 16) {
                    if (prefix.exhausted()) break
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                    i++
                }
                true
            } catch (eof: EOFException) {
                false
            }
        }

        // Starts block as a new coroutine of scope with the default start mode: it is dispatched on the
        // scope's dispatcher, or Dispatchers.Default if the scope has none. It does not block.
        @JvmStatic fun runBlocking(scope: kotlinx.coroutines.CoroutineScope, block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) {
            scope.launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, block)
        }

        // Writes the low size bytes of value in little-endian order. Example: value 0x1234 with
        // size 2 writes 0x34 then 0x12. Bytes above size are dropped, and size 0 writes nothing.
        @Throws(IOException::class)
        @JvmStatic fun writeLong(out: ByteArrayOutputStream, value: Long, size: Int) {
            val dst = ByteArray(size)
            for (i in 0 until size) dst[i] = (value shr i * 8 and 0xffL).toByte()
            out.write(dst)
        }

        // Returns the boxed Java class for a primitive Kotlin class, so Int::class gives
        // java.lang.Integer, and "void" maps to java.lang.Void. Non-primitive classes are returned
        // unchanged.
        @JvmStatic fun toObjectClass(classRef: ClassReference<*>): Class<*> {
            val c = (classRef as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
            if (!c.isPrimitive) return c
            return when (c.name) {
                "boolean" -> Boolean::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.java
                else -> c
            }
        }

        // Copies start and endInclusive as the lower and upper bounds of an android.util.Range;
        // both ends stay inclusive.
        @JvmStatic fun <T : Comparable<T>> toRange(source: ClosedRange<T>): android.util.Range<T> = android.util.Range(source.start, source.endInclusive)

        // Turns the half-open pair start until end into a closed range, so (2, 5) gives 2..4. An
        // end of Int.MIN_VALUE returns the empty range because end - 1 would wrap around to
        // Int.MAX_VALUE.
        @JvmStatic fun createExclusiveRange(start: Int, end: Int): IntSpan {
            if (end <= Int.MIN_VALUE) return IntSpan.EMPTY
            return IntSpan(start, end - 1)
        }

        @JvmStatic fun failure(exception: Throwable): FailureResult {
            return FailureResult(exception)
        }

        // Returns the parser of the node's root when that root is a Document with a parser set.
        // Otherwise, for example for a detached node, a fresh HTML parser is built on every call.
        @JvmStatic fun findOrCreateCache(builder: MarkupNode): MarkupParser {
            val dispatcher: MarkupNode? = builder.root()
            if (dispatcher is MarkupDocument && dispatcher.parser() != null) {
                return dispatcher.parser()
            }
            return MarkupParser.htmlParser()
        }

        // Reads exactly n bytes and assembles them little-endian, masking each byte with 0xff so
        // negative bytes do not sign-extend. Example: bytes 0x34, 0x12 give 0x1234 (4660). A
        // stream shorter than n bytes makes readFully throw.
        @Throws(IOException::class)
        @JvmStatic fun readLongLE(stream: InputStream, n: Int): Long {
            val bytes = readFully(stream, n)
            var value: Long = 0
            for (i in 0 until n) {
                value += ((bytes[i].toInt() and 0xff).toLong() shl (i * 8))
            }
            return value
        }

        // Loops because InputStream.read may return fewer bytes than requested; each pass fills
        // from cur onward. If the stream ends before dstLen bytes, it raises IllegalStateException
        // rather than EOFException. A dstLen of 0 returns an empty array without reading.
        @Throws(IOException::class)
        @JvmStatic fun readFully(inStream: InputStream, dstLen: Int): ByteArray {
            val dst = ByteArray(dstLen)
            var cur = 0
            while (cur < dstLen) {
                val rd = inStream.read(dst, cur, dstLen - cur)
                if (rd < 0) {
                    throw IllegalStateException(
                        "Not enough bytes to read: " + dstLen
                    )
                }
                cur += rd
            }
            return dst
        }

        // Copies the first entry in iteration order into an immutable single-entry map. An empty
        // map makes iterator().next() throw NoSuchElementException.
        @JvmStatic fun firstEntryAsMap(map: LinkedHashMap<*, *>): Map<*, *> {
            val entry = map.entries.iterator().next()
            return Collections.singletonMap<Any?, Any?>(entry.key, entry.value)
        }

        // Keeps the direction of range but replaces its step size: the new step is +step for an
        // ascending range and -step for a descending one. fromClosedRange recomputes the last
        // element, so 10 downTo 1 with step 3 yields 10, 7, 4, 1. A zero or negative step is
        // rejected.
        @JvmStatic fun withStep(range: SteppedSpan, step: Int): SteppedSpan {
            if (step <= 0) {
                throw IllegalArgumentException(
                    "Step must be positive, was: $step."
                )
            }
            return SteppedSpan.fromClosedRange(range.first, range.last, if (range.step > 0) step else -step)
        }

        // Binary-searches the first segments.size entries of the sorted directory for pos + 1. An
        // exact match returns its index; otherwise it returns the insertion point. Example: with
        // directory 3, 7, 10, pos 2 finds 3 at index 0, while pos 3 searches for 4, misses, and
        // returns 1.
        @JvmStatic fun binarySearchIndex(src: SegmentedBytes, pos: Int): Int {
            val key = pos + 1
            val intervals = src.segments.size
            val boundaries: IntArray = src.directory

            var start = 0
            var end = intervals - 1
            var index: Int

            while (true) {
                if (start <= end) {
                    // Infix ushr binds more loosely than +, so this is (start + end) shifted right
                    // without sign, which stays correct even if the sum overflows Int.
                    val mid = start + end ushr 1
                    val result = boundaries[mid].compareTo(key)
                    if (result < 0) start = mid + 1
                    else if (result > 0) end = mid - 1
                    else {
                        index = mid
                        break
                    }
                    continue
                }

                // On a miss the insertion point is stored as its bitwise complement, which is
                // negative. The return statement complements it back, so the caller always gets a
                // non-negative index.
                index = start.inv()
                break
            }

            return if (index < 0) index.inv() else index
        }

        // Compresses at BEST_SPEED into zlib-format output. Closing the DeflaterOutputStream
        // through use finishes the compressed data before toByteArray reads it. Because the
        // Deflater is supplied from outside, closing the stream does not end it, so the finally
        // block calls end to free its native memory even when writing fails.
        @Throws(IOException::class)
        @JvmStatic fun deflate(array: ByteArray): ByteArray {
            val deflater = Deflater(Deflater.BEST_SPEED)
            val outputStream = ByteArrayOutputStream()
            try {
                val deflaterStream = DeflaterOutputStream(outputStream, deflater)
                deflaterStream.use { stream -> stream.write(array) }
            } finally {
                deflater.end()
            }
            return outputStream.toByteArray()
        }

        // Closes the body's source unless info.state is 4 or there is no response. Any exception
        // from close is swallowed, so the close itself never propagates an error.
        @JvmStatic fun closeResponseBody(response: okhttp3.Response?, info: RequestInfo) {
            if (info.state != 4 && response != null) {
                val body = response.body
                if (body != null && body.source() != null)
                    try {
                        body.source().close()
                    } catch (e: Exception) {
                    }
            }

        }

        // First loads a blank page into webView, if one is set. A null url reports onError to
        // webService. Otherwise webService receives a list with one option carrying the url and
        // the label "Normal", with false as the second argument. Both paths require webService to
        // be a ResultCallback.
        @JvmStatic fun submitUrlForDownload(url: String?) {

            webView?.loadUrl("about:blank")

            if (url == null) {
                (webService as ResultCallback).onError()
                return
            }

            val data: ArrayList<VideoOption> = ArrayList()
            val entity = VideoOption()
            entity.url = url
            entity.label = "Normal"
            data.add(entity)
            (webService as ResultCallback).onResult(data, false)

        }


        // True only for content URIs whose authority is exactly "media"; a null uri gives false.
        @JvmStatic fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        // Tries the exact name first, then the name wrapped in backticks, then, on API 25 and
        // below, a suffix match; the first hit wins. If nothing matches, the exception lists the
        // cursor's columns, or "unknown" if they cannot be read.
        @JvmStatic fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            var index: Int = c.getColumnIndex(name)
            if (index >= 0) return index

            index = c.getColumnIndex("`$name`")
            if (index >= 0) return index

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isNotEmpty()) {
                // Older platforms may report column names with a table prefix,
                // so also match names ending in ".name" or ".name`".
                var counter = 0
                for (columnName in c.columnNames) {
                    // The length test requires at least one character before the dot. For name
                    // "id", both "user.id" (7 characters) and "`user.id`" match, but ".id" (3
                    // characters, below the minimum of 4) does not.
                    if (columnName.length >= name.length + 2 && (columnName.endsWith(".$name")
                        || (columnName.first() == '`' && columnName.endsWith(".$name`")))) {
                        return counter
                    }
                    counter++
                }
            }

            val availableColumns: String = try {
                c.getColumnNames().joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }

            throw IllegalArgumentException(
                "column '$name' does not exist. Available columns: $availableColumns"
            )
        }

        // Extracts every entry of zipFile under targetDirectory and closes the archive in finally,
        // even on failure. Each entry's canonical path must start with the target's canonical path
        // plus a separator. A name such as "../x" therefore throws IllegalAccessException, and so
        // does an entry that resolves to the target directory itself. Directory entries are
        // created, symlink entries become links, and all other entries are copied. Files written
        // before a failure stay on disk.
        @Throws(ErrnoException::class, IOException::class, IllegalAccessException::class)
        @JvmStatic fun unzipTo(zipFile: File, targetDirectory: File) {
            val zip: ZipFile = ZipFile(zipFile)
            try {
                val entries: Enumeration<ZipArchiveEntry> = zip.entries
                while (entries.hasMoreElements()) {
                    val ze = entries.nextElement()
                    val outputFile = File(targetDirectory, ze.name)
                    val canonicalPath = outputFile.canonicalPath
                    if (!canonicalPath.startsWith(targetDirectory.canonicalPath + File.separator)) {
                        throw IllegalAccessException("Entry is outside of the target dir: ${ze.name}")
                    }
                    if (ze.isDirectory) {
                        outputFile.mkdirs()
                        continue
                    }

                    // A symlink entry's content is the link target text. A relative target is
                    // resolved against the link's own folder for the containment check, but the
                    // link is created with the original, unresolved text.
                    if (ze.isUnixSymlink) {
                        zip.getInputStream(ze).use { inputStream ->
                            val symlinkTarget =
                                IOUtils.toString(inputStream, StandardCharsets.UTF_8)
                            val linkTarget = File(symlinkTarget).let {
                                if (it.isAbsolute) it else File(outputFile.parentFile, symlinkTarget)
                            }
                            if (!linkTarget.canonicalPath.startsWith(targetDirectory.canonicalPath + File.separator)) {
                                throw IllegalAccessException("Link target is outside of the target dir: ${ze.name}")
                            }
                            Os.symlink(symlinkTarget, outputFile.absolutePath)
                        }
                        continue
                    }

                    // Parent folders are created here because an archive need not list directory
                    // entries before the files inside them.
                    outputFile.parentFile.mkdirs()
                    zip.getInputStream(ze).use { inputStream ->
                        FileOutputStream(outputFile).use { outputStream ->
                            IOUtils.copy(
                                inputStream,
                                outputStream
                            )
                        }
                    }
                }
            } finally {
                zip.close()
            }
        }


        // Does nothing without the EXPAND_STATUS_BAR permission. Otherwise it fetches the
        // "statusbar" service and calls expandNotificationsPanel on it through reflection. Any
        // failure is logged and shown as a toast on the UI thread, which requires context to be an
        // Activity.
        @JvmStatic fun expandStatusBar(context: Context) {
            val permission = PermissionChecker.checkSelfPermission(context, Manifest.permission.EXPAND_STATUS_BAR)
            if (permission != PackageManager.PERMISSION_GRANTED) {
                return
            }
            try {
                @SuppressLint("WrongConstant") val statusBarService = context.getSystemService(
                    "statusbar"
                )
                val statusBarManager = Class.forName("android.app.StatusBarManager")
                val expand = statusBarManager.getMethod("expandNotificationsPanel")
                expand.invoke(statusBarService)
            } catch (e: Exception) {
                Log.e("StatusBar", e.toString())
                (context as Activity).runOnUiThread {
                    Toast.makeText(context, "Auto expand download not supported in this devive", Toast.LENGTH_LONG).show()
                }
            }
        }

        // Walks count items: item k's center is y + itemSize/2 + spacing, and the next edge is
        // that center + itemSize/2 + margin + spacing. Example: count 3, spacing 2, itemSize 10
        // and margin 4 give centers 7, 25 and 43. A position outside 0 until count returns the
        // edge after the last item, 54 here, plus 2 × spacing (58) for DROP. itemSize/2 uses
        // integer division, so odd sizes lose half a pixel.
        @JvmStatic fun measureStackOffset(measureSpec: IndicatorSpec, position: Int): Int {
            var y = 0
            val i = measureSpec.count
            val yGap = measureSpec.spacing
            val height = measureSpec.itemSize
            val xGap = measureSpec.margin
            for (k in 0 until i) {
                val mid = y + height / 2 + yGap
                if (position == k) return mid
                y = mid + height / 2 + xGap + yGap
            }
            if (measureSpec.getAnimationKind() == AnimationKind.DROP) y += yGap * 2
            return y
        }

        // Inflates zlib data from stream into an array of exactly originalSize bytes; size is the
        // number of compressed bytes to consume. The loop reads 2048-byte chunks until the
        // inflater finishes, needs a dictionary, or size input bytes have been read. Afterwards it
        // requires exactly size bytes read and a finished inflater. Any shortfall, early end of
        // stream or DataFormatException becomes IllegalStateException, and Inflater.end runs in
        // finally to free native memory.
        @Throws(IOException::class)
        @JvmStatic fun inflateStream(stream: FileInputStream, size: Int, originalSize: Int): ByteArray {
            val inflater = Inflater()
            try {

                val inflated = ByteArray(originalSize)
                val inBuffer = ByteArray(2048)
                var totalRead = 0
                var totalInflated = 0

                while (!inflater.finished() && !inflater.needsDictionary() && totalInflated < size) {
                    val read = stream.read(inBuffer)
                    if (read < 0) {
                        throw IllegalStateException(
                            "Invalid zip data. Stream ended after $totalInflated bytes. " +
                                "Expected $size bytes"
                        )
                    }
                    inflater.setInput(inBuffer, 0, read)
                    try {
                        val inflatedBytes = inflater.inflate(
                            inflated,
                            totalRead,
                            originalSize - totalRead
                        )
                        // totalRead counts decompressed bytes already written to inflated and sets
                        // the next write offset; totalInflated counts compressed bytes taken from
                        // the stream.
                        totalRead += inflatedBytes
                        totalInflated += read
                    } catch (ex: DataFormatException) {
                        throw IllegalStateException(ex.message)
                    }
                }

                if (totalInflated != size) {
                    throw IllegalStateException(
                        "Didn't read enough bytes during decompression." +
                            " expected=$size actual=$totalInflated"
                    )
                }
                if (!inflater.finished()) {
                    throw IllegalStateException("Inflater did not finish")
                }
                return inflated
            } finally {
                inflater.end()
            }


        }

        // Clears DownloadBroadcastReceiver.downloadCompleted before queuing, builds a cleaned file
        // name, and picks a subfolder of the public Downloads directory from format. A format
        // outside the three listed groups sets no destination, which leaves the location to
        // DownloadManager's default. After enqueueing, it expands the status bar and shows a
        // toast. Any exception shows the error toast instead, and both toasts need context to be
        // an Activity.
        @JvmStatic fun enqueueDownload(context: Context, url: String, filename: String?, format: String) {

            try {
                DownloadBroadcastReceiver.downloadCompleted = false
                // The first pattern removes characters outside letters, marks, numbers,
                // punctuation, separators, format and surrogate characters and whitespace, such as
                // "$". Example: filename "my clip.v2" with format ".mp4" gives the prefix followed
                // by "my-clipv2.mp4". Dots are stripped before format is appended, so the
                // extension keeps its own dot.
                var filenameFinal: String =
                    ("All_Video_Downloader_" + filename).replace("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]".toRegex(), "")
                        .replace("['+.^:,#\"]".toRegex(), "")
                        .replace(" ", "-")
                        .replace("!", "")
                        .replace(":", "")
                        .plus(format)

                // Names longer than 100 characters are cut to their first 100 characters, and
                // format is appended to the cut text.
                if (filenameFinal.length > 100) {
                    filenameFinal = filenameFinal.substring(0, 100) + format
                }

                downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // Double quotes are removed from the URL before it is parsed.
                val request = DownloadManager.Request(Uri.parse(url.replace("\"", "")))

                request.setTitle(filename)
                request.setDescription(context.getString(R.string.downloading_des))
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                // Creates the three subfolders up front so any destination chosen below exists. An
                // IllegalStateException here is only printed, and the download still proceeds.
                try {
                    var folder = File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).toString() + "/InstaStory/videos/")
                    if (!folder.exists()) {
                        folder.mkdirs() //If there is no folder it will be created.
                    }
                    folder = File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).toString() + "/InstaStory/images/")
                    if (!folder.exists()) {
                        folder.mkdirs() //If there is no folder it will be created.
                    }
                    folder = File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).toString() + "/InstaStory/audios/")
                    if (!folder.exists()) {
                        folder.mkdirs() //If there is no folder it will be created.
                    }

                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }

                when (format) {
                    ".png", ".jpg", ".jpeg", ".gif" ->
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/InstaStory/images/$filenameFinal")

                    ".mp4", ".webm" ->
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/InstaStory/videos/$filenameFinal")

                    ".mp3", ".m4a", ".wav" ->
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/InstaStory/audios/$filenameFinal")
                }

                request.allowScanningByMediaScanner()


                //Enqueue the download
                downloadManager!!.enqueue(request)
                Log.e("downloadFileName", filenameFinal)
                expandStatusBar(context)
                (context as Activity).runOnUiThread {
                    Toast.makeText(context, context.getString(R.string.downloaded), Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                try{
                    (context as Activity).runOnUiThread {
                        Toast.makeText(context, context.getString(R.string.some_error_occured), Toast.LENGTH_SHORT).show()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        // Returns defaultValue when the property is unset or reading it throws SecurityException;
        // the default itself is not range-checked. A set value must parse as a Long and lie in
        // minValue..maxValue, or IllegalStateException is thrown. Example: "5" with range 1..10
        // returns 5, while "abc" or "20" throws.
        @JvmStatic fun getSystemLongProperty(defaultValue: Long, minValue: Long, maxValue: Long, key: String): Long {
            var value: Long = defaultValue
            val property = try {
                System.getProperty(key)
            } catch (e: SecurityException) {
                null
            }
            if (property != null) {
                value = property.toLongOrNull() ?: throw IllegalStateException(
                    "System property '$key' has unrecognized value '$property'"
                )
                if (value !in minValue..maxValue) {
                    throw IllegalStateException(
                        "System property '$key' should be in range $minValue..$maxValue, but is '$value'"
                    )
                }
            }
            return value;

        }

        // Resumes continuation with result; a FailureResult resumes with its exception. The cancellable /
        // unconfined fast path is internal to kotlinx-coroutines; onCancellation is not used.
        @JvmStatic fun resumeCancellable(continuation: kotlin.coroutines.Continuation<Any?>, result: Any?, idempotent: ((Throwable) -> Unit)?) {
            continuation.resumeWith(if (result is FailureResult) Result.failure(result.exception) else Result.success(result))
        }

        // Reads two bytes little-endian as an unsigned value from 0 to 65535; bytes 0xFF, 0xFF
        // give 65535.
        @Throws(IOException::class)
        @JvmStatic fun readShortLE(stream: InputStream): Int {
            return readLongLE(stream, 2).toInt()
        }

        // All bounds passed on are Int values and the default is an Int, so the returned Long
        // always fits back into an Int. Example: mask 12 sets both bits, giving the range
        // 1..Int.MAX_VALUE whatever minValue and maxValue are.
        @JvmStatic fun getSystemIntProperty(key: String, defaultValue: Int, minValue: Int, maxValue: Int, mask: Int): Int {

            // Bits 4 and 8 of mask select the default minimum and maximum.
            return getSystemLongProperty(
                defaultValue.toLong(),
                if ((mask and 4) != 0) 1L else minValue.toLong(),
                if ((mask and 8) != 0) Int.MAX_VALUE.toLong() else maxValue.toLong(),
                key
            ).toInt()

        }

        @JvmStatic fun requireNonNull(obj: Any?) {
            if (obj == null) throw NullPointerException("Argument must not be null")
        }

        // The message comes first and the condition second; the message is used as the exception
        // text unchanged.
        @JvmStatic fun require(s: String, condition: Boolean) {
            if (!condition)  {
                throw IllegalArgumentException(s)
            }
        }

        // Writes only the low 16 bits of value, low byte first, so 70000 (0x11170) writes 0x70
        // then 0x11.
        @Throws(IOException::class)
        @JvmStatic fun writeShort(out: ByteArrayOutputStream, value: Int) {
            writeLong(out, value.toLong(), 2)
        }

        // Sizes a hash table so that expectedSize entries stay under a 0.75 load factor. Below 3
        // it returns expectedSize + 1. Below 2^30 it returns expectedSize / 0.75 + 1 truncated, so
        // 10 gives 14. From 2^30 up it returns Int.MAX_VALUE, and negative sizes come back
        // unchanged.
        @JvmStatic fun calculateCapacity(expectedSize: Int): Int {
            if (expectedSize >= 0) {
                if (expectedSize < 3) {
                    return expectedSize + 1
                }
                if (expectedSize < 1073741824) {
                    return (expectedSize / 0.75f + 1.0f).toInt()
                }
                return Int.MAX_VALUE
            }
            return expectedSize
        }

        @JvmStatic fun checkFrame(frame: kotlin.coroutines.Continuation<*>) {
            // Only the parameter's null check is performed.
        }

        // Rethrows the exception held by a FailureResult; any other value, null included, returns
        // normally.
        @JvmStatic fun throwOnFailure(result: Any?) {
            if (result is FailureResult) throw result.exception
        }

    }

    /**
     * These atomic-update hooks are left to subclasses, and nothing in the companion object calls
     * them.
     */
    abstract fun lazySetThread(node: WaiterNode, thread: Thread)

    abstract fun lazySetPrev(node: WaiterNode, prev: WaiterNode)

    abstract fun compareAndSetNext(node: FutureState, expect: ListenerNode, update: ListenerNode): Boolean

    abstract fun compareAndSetHead(node: FutureState, expect: WaiterNode, update: WaiterNode): Boolean

    abstract fun compareAndSetState(node: FutureState, expect: Any?, update: Any?): Boolean
}
