/*
 * Exercises DownloadUtils under Robolectric: enqueueDownload with its file naming, folder choice,
 * status-bar panel and toasts, and the helpers it exposes for indicator offsets, little-endian
 * bytes, compression, ranges, results, system properties, markup, responses, URIs, cursor columns,
 * zip extraction, coroutines and sorted tables. Each test feeds small hand-made inputs and asserts
 * exact outputs or exception types, including boundary cases such as empty input, null, overflow
 * and truncated data.
 */
package app.download.util;

import static app.download.util.DownloadUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.receiver.DownloadBroadcastReceiver;

import org.apache.commons.compress.archivers.zip.*;
import org.jsoup.Jsoup;
import org.jsoup.nodes.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;

import animation.AnimationKind;
import base.BaseActivity;
import bytes.SegmentedBytes;
import helpers.AppTestRunner;
import indicator.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.ranges.*;
import kotlinx.coroutines.*;
import okhttp3.*;
import okio.*;
import requests.RequestInfo;

/** DownloadUtils: the download queue and its library utilities. */
@RunWith(AppTestRunner.class)
public class DownloadUtilsTest {
    /**
     * Gives each test a fresh folder, deleted afterwards, for the zip and compressed-file cases.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** A screen without a status bar service. */
    public static class NoStatusBarScreen extends BaseActivity {
        @Override
        public Object getSystemService(String name) {
            // Returning null for the status bar service makes opening the download panel fail,
            // which the test sees as a toast.
            return "statusbar".equals(name) ? null : super.getSystemService(name);
        }
    }

    private static String destination(DownloadManager manager, long id) {
        // Gives null when the request was given no destination, as for an extension with no
        // folder.
        Uri uri = shadowOf(shadowOf(manager).getRequest(id)).getDestination();
        return uri == null ? null : uri.getPath();
    }

    private static String toast() {
        // Idles the main looper first so toasts posted from the download path have been shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void enqueueDownloadCleansTheNamePicksTheFolderOpensThePanelAndToasts() {
        BaseActivity screen = Robolectric.buildActivity(NoStatusBarScreen.class).setup().get();
        DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        // Set to true beforehand so the test can see enqueueDownload reset it and the completion
        // broadcast set it again.
        DownloadBroadcastReceiver.downloadCompleted = true;

        // The quotes around the URL are stripped, and "My clip: part.1 #2!" becomes
        // "My-clip-part1-2": spaces turn into dashes while ':', '.', '#' and '!' are dropped. The
        // .mp4 extension picks the videos folder and the All_Video_Downloader_ prefix is added.
        enqueueDownload(screen, "\"http://127.0.0.1/clip.mp4\"", "My clip: part.1 #2!", ".mp4");
        assertEquals(screen.getString(R.string.downloaded), toast());
        assertTrue(destination(manager, 0).endsWith("/InstaStory/videos/All_Video_Downloader_My-clip-part1-2.mp4"));
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("http://127.0.0.1/clip.mp4", shadowOf(request).getUri().toString());
        assertEquals(screen.getString(R.string.downloading_des), shadowOf(request).getDescription().toString());
        assertFalse(DownloadBroadcastReceiver.downloadCompleted);
        File app = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "InstaStory");
        assertTrue(new File(app, "images").isDirectory() && new File(app, "audios").isDirectory());

        enqueueDownload(screen, "http://127.0.0.1/p", "a".repeat(120), ".jpg");
        String name = new File(destination(manager, 1)).getName();
        assertTrue(destination(manager, 1).contains("/InstaStory/images/") && name.endsWith(".jpg"));
        // The long name is cut: 104 is 100 characters of prefix and name plus ".jpg", so 79 of the
        // 120 a's remain.
        assertEquals(104, name.length());
        // With EXPAND_STATUS_BAR the panel is opened; here that fails and toasts.
        String noPanel = "Auto expand download not supported in this devive";
        // Without the permission no panel is attempted, so its toast has not appeared yet.
        assertFalse(ShadowToast.showedToast(noPanel));
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.EXPAND_STATUS_BAR);
        enqueueDownload(screen, "http://127.0.0.1/s", "song", ".m4a");
        toast();
        assertTrue(ShadowToast.showedToast(noPanel));
        assertTrue(destination(manager, 2).endsWith("/InstaStory/audios/All_Video_Downloader_song.m4a"));
        enqueueDownload(screen, "http://127.0.0.1/t", "notes", ".txt");
        // .txt matches no folder, so no destination is set on the request.
        assertNull(destination(manager, 3));

        // ftp is refused: the error toast.
        enqueueDownload(screen, "ftp://127.0.0.1/x", "x", ".mp4");
        assertEquals(screen.getString(R.string.some_error_occured), toast());

        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        toast();
        // The completion broadcast reaches DownloadBroadcastReceiver, which sets the flag back to
        // true.
        assertTrue(DownloadBroadcastReceiver.downloadCompleted);
    }

    private static IndicatorSpec spec(IndicatorOrientation orientation, AnimationKind kind) {
        // Three items of size 10 with spacing 2, margin 4 and offsets 100 and 1000 feed every
        // offset case below.
        IndicatorSpec spec = new IndicatorSpec(orientation, kind);
        spec.count = 3;
        spec.itemSize = 10;
        spec.spacing = 2;
        spec.margin = 4;
        spec.offsetX = 100;
        spec.offsetY = 1000;
        return spec;
    }

    @Test
    public void indicatorOffsetsFollowTheCommentsExamples() {
        IndicatorSpec across = spec(IndicatorOrientation.HORIZONTAL, AnimationKind.NONE);
        // Positions 0, 1 and 2 sit 18 apart, from 7 to 43, while position 5, past the count of 3,
        // gives 54.
        assertArrayEquals(new int[]{7, 25, 43, 54}, new int[]{measureStackOffset(across, 0),
                measureStackOffset(across, 1), measureStackOffset(across, 2), measureStackOffset(across, 5)});
        // 125 is the offset 100 plus position 1's stack offset 25, and the vertical 1043 below is
        // 1000 plus 43; a null spec gives 0.
        assertEquals(125, measureLayoutOffset(across, 1));
        assertEquals(0, measureLayoutOffset(null, 1));
        IndicatorSpec down = spec(IndicatorOrientation.VERTICAL, AnimationKind.DROP);
        assertEquals(58, measureStackOffset(down, 5));
        assertEquals(1043, measureLayoutOffset(down, 2));
    }

    @Test
    public void bytesAreWrittenReadAndSearchedLittleEndian() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 258 is 0x0102, written in 2 bytes low first as 2, 1; writeShort keeps the low 16 bits of
        // 0x10203, written as 3, 2.
        writeLong(out, 258, 2);
        writeShort(out, 0x10203);
        assertArrayEquals(new byte[]{2, 1, 3, 2}, out.toByteArray());
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        assertEquals(258, readLongLE(in, 2));
        assertEquals(0x0203, readShortLE(in));
        // Eight 0xFF bytes read as a long give -1, all bits set.
        assertEquals(-1, readLongLE(new ByteArrayInputStream(new byte[]{-1, -1, -1, -1, -1, -1, -1, -1}), 8));
        // Asking for 2 bytes from a 1-byte stream throws rather than returning short.
        assertThrows(IllegalStateException.class, () -> readFully(new ByteArrayInputStream(new byte[1]), 2));

        // UTF-8 letters, newline and tab count as text, and so does an empty buffer; a lone
        // control byte 1 does not.
        assertTrue(isProbablyText(new Buffer().writeUtf8("héllo\n\tworld")));
        assertTrue(isProbablyText(new Buffer()));
        assertFalse(isProbablyText(new Buffer().writeByte(1)));

        // The directory holds cumulative segment ends 3, 7 and 10 in its first half, so byte 2
        // lies in segment 0 and byte 3 starts segment 1.
        SegmentedBytes segments = new SegmentedBytes(new byte[3][], new int[]{3, 7, 10, 0, 0, 0});
        assertEquals(0, binarySearchIndex(segments, 2));
        assertEquals(1, binarySearchIndex(segments, 3));

        byte[] original = "a text repeated, a text repeated, a text repeated".getBytes();
        byte[] packed = deflate(original);
        File file = temp.newFile();
        Files.write(file.toPath(), packed);
        assertArrayEquals(original, inflateStream(new FileInputStream(file), packed.length, original.length));
        // The full stream inflates back to the original; half the compressed bytes with the full
        // length claimed throws.
        Files.write(file.toPath(), Arrays.copyOf(packed, packed.length / 2));
        assertThrows(IllegalStateException.class, () -> inflateStream(new FileInputStream(file), packed.length, original.length));
    }

    @Test
    public void conversionsRangesResultsAndChecks() {
        assertSame(Integer.class, toObjectClass(JvmClassMappingKt.getKotlinClass(int.class)));
        assertEquals(new android.util.Range<>(1, 5), toRange(new IntRange(1, 5)));
        // The exclusive end 5 gives the closed range 2..4; an end of Integer.MIN_VALUE, which has
        // no value below it, gives an empty range.
        assertEquals(new IntRange(2, 4), createExclusiveRange(2, 5));
        assertTrue(createExclusiveRange(0, Integer.MIN_VALUE).isEmpty());
        IntProgression stepped = withStep(IntProgression.Companion.fromClosedRange(10, 1, -1), 3);
        // The step 3 takes the sign of the descending progression 10 down to 1, giving -3; a zero
        // step throws.
        assertEquals(-3, stepped.getStep());
        assertThrows(IllegalArgumentException.class, () -> withStep(new IntRange(1, 3), 0));

        IOException failure = new IOException("gone");
        // throwOnFailure rethrows the very exception held by a failure and does nothing for a
        // plain value.
        assertSame(failure, assertThrows(IOException.class, () -> throwOnFailure(failure(failure))));
        throwOnFailure("value");

        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        map.put("b", 2);
        map.put("a", 1);
        // Entry order follows insertion, so the first entry is b=2 even though a sorts first; an
        // empty map throws.
        assertEquals(Map.of("b", 2), firstEntryAsMap(map));
        assertThrows(NoSuchElementException.class, () -> firstEntryAsMap(new LinkedHashMap<>()));

        // 12 gives 17 and 2 gives 3, a negative size comes back unchanged, and 1 << 30 is capped
        // at Integer.MAX_VALUE.
        assertArrayEquals(new int[]{17, 3, -4, Integer.MAX_VALUE}, new int[]{calculateCapacity(12),
                calculateCapacity(2), calculateCapacity(-4), calculateCapacity(1 << 30)});
        assertEquals("why", assertThrows(IllegalArgumentException.class, () -> require("why", false)).getMessage());
        assertThrows(NullPointerException.class, () -> requireNonNull(null));

        // An unset property yields the default 7; a set value of 5 within 1..10 is returned.
        assertEquals(7L, getSystemLongProperty(7, 1, 10, "dl.test.absent"));
        System.setProperty("dl.test.value", "5");
        assertEquals(5L, getSystemLongProperty(7, 1, 10, "dl.test.value"));
        // A minimum of 6 rejects the value 5 with IllegalStateException instead of falling back to
        // the default.
        assertThrows(IllegalStateException.class, () -> getSystemLongProperty(7, 6, 10, "dl.test.value"));
        // Mask 4: minimum 1.
        assertEquals(5, getSystemIntProperty("dl.test.value", 7, 8, 10, 4));
        // A value that is not a number also throws; the property is cleared afterwards so other
        // tests don't see it.
        System.setProperty("dl.test.value", "five");
        assertThrows(IllegalStateException.class, () -> getSystemLongProperty(7, 1, 10, "dl.test.value"));
        System.clearProperty("dl.test.value");
    }

    @Test
    public void markupResponsesUrisAndColumns() throws Exception {
        Document page = Jsoup.parse("<p>x</p>");
        // An element of a parsed document finds that document's parser, while a detached element
        // gets a different one.
        assertSame(page.parser(), findOrCreateCache(page.selectFirst("p")));
        assertNotSame(page.parser(), findOrCreateCache(new Element("div")));

        ResponseBody body = ResponseBody.create(Okio.buffer((Source) new Buffer()), null, 0);
        Response response = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(body).build();
        // State 4 keeps the body open, so it still reads as exhausted afterwards, and a null
        // response is ignored.
        closeResponseBody(response, new RequestInfo(4));
        closeResponseBody(null, new RequestInfo(0));
        assertTrue(body.source().exhausted());
        // Any other state closes the body, and touching its source then throws
        // IllegalStateException.
        closeResponseBody(response, new RequestInfo(0));
        assertThrows(IllegalStateException.class, () -> body.source().exhausted());

        // Only content URIs with the media authority count; a downloads URI and null do not.
        assertTrue(isMediaStoreUri(Uri.parse("content://media/external/video/media/7")));
        assertFalse(isMediaStoreUri(Uri.parse("content://downloads/7")));
        assertFalse(isMediaStoreUri(null));

        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "`name`"});
        assertEquals(0, getColumnIndexOrThrow(cursor, "id"));
        // A column stored with backticks is still found by its bare name, at index 1, and the
        // error for a missing column lists every column as stored.
        assertEquals(1, getColumnIndexOrThrow(cursor, "name"));
        assertTrue(assertThrows(IllegalArgumentException.class, () -> getColumnIndexOrThrow(cursor, "size"))
                .getMessage().endsWith("Available columns: id, `name`"));
    }

    private File zip(String name, String content, boolean symlink) throws IOException {
        File archive = temp.newFile();
        try (ZipArchiveOutputStream out = new ZipArchiveOutputStream(archive)) {
            ZipArchiveEntry entry = new ZipArchiveEntry(name);
            // A symlink entry carries LINK_FLAG with mode 0777 and its content is the link target;
            // plain files get 0644.
            entry.setUnixMode(symlink ? UnixStat.LINK_FLAG | 0777 : 0644);
            out.putArchiveEntry(entry);
            out.write(content.getBytes());
            out.closeArchiveEntry();
        }
        return archive;
    }

    @Test
    public void unzipToExtractsInsideTheTargetAndRefusesEscapes() throws Exception {
        File target = temp.newFolder("target");
        // An entry in a subfolder is written below the target, with its folder created.
        unzipTo(zip("sub/a.txt", "hello", false), target);
        assertEquals("hello", Files.readString(new File(target, "sub/a.txt").toPath()));

        // A "../" path, a symlink whose target climbs out, and one with an absolute target are all
        // refused with IllegalAccessException.
        assertThrows(IllegalAccessException.class, () -> unzipTo(zip("../evil.txt", "x", false), target));
        assertThrows(IllegalAccessException.class, () -> unzipTo(zip("link", "../../etc/passwd", true), target));
        assertThrows(IllegalAccessException.class, () -> unzipTo(zip("sub/link", "/etc/passwd", true), target));
    }

    @Test
    public void coroutinesStartOnTheScopeAndResumeWithTheResult() throws Exception {
        CompletableFuture<String> thread = new CompletableFuture<>();
        // The block runs on the scope's executor thread, which is named so the test can tell it
        // from the test thread.
        runBlocking(CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(
                Executors.newSingleThreadExecutor(r -> new Thread(r, "scope-thread")))), (scope, continuation) -> {
            thread.complete(Thread.currentThread().getName());
            return Unit.INSTANCE;
        });
        // The bounded wait fails within 5 seconds if the block never runs, instead of hanging.
        assertEquals("scope-thread", thread.get(5, TimeUnit.SECONDS));

        Object[] resumed = new Object[1];
        Continuation<Object> continuation = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                resumed[0] = result;
            }
        };
        // A plain value is resumed as it is; a failure reaches the continuation as a failed result
        // that rethrows the same exception.
        resumeCancellable(continuation, "done", null);
        assertEquals("done", resumed[0]);
        IOException failure = new IOException("failed");
        resumeCancellable(continuation, failure(failure), null);
        assertSame(failure, assertThrows(IOException.class, () -> kotlin.ResultKt.throwOnFailure(resumed[0])));
    }

    @Test
    public void attributeTablesAscendAndTagTablesAreSorted() {
        // Each table is compared with a sorted copy, so any entry out of ascending order fails;
        // the tag tables below are checked the same way in string order.
        for (int[] attrs : new int[][]{navActionAttrs, navArgumentAttrs, deepLinkAttrs, navGraphAttrs, navigatorAttrs}) {
            int[] sorted = attrs.clone();
            Arrays.sort(sorted);
            assertArrayEquals(sorted, attrs);
        }
        for (String[] tags : new String[][]{headOnlyTags, blockTags, headTags, blockWithPreTags, tableLeafScopeTags}) {
            String[] sorted = tags.clone();
            Arrays.sort(sorted);
            assertArrayEquals(sorted, tags);
        }
    }
}
