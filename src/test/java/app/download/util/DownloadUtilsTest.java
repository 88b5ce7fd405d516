package app.download.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.receiver.DownloadBroadcastReceiver;

import org.apache.commons.compress.archivers.zip.UnixStat;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import animation.AnimationKind;
import base.BaseActivity;
import bytes.SegmentedBytes;
import indicator.IndicatorOrientation;
import indicator.IndicatorSpec;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import requests.RequestInfo;

/** DownloadUtils: the download queue (issue 4 job 1) and its library utilities (issue 9 purpose 2). */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static String destination(DownloadManager manager, long id) {
        return shadowOf(shadowOf(manager).getRequest(id)).getDestination().getPath();
    }

    @Test
    public void enqueueDownloadCleansTheNamePicksTheFolderAndToasts() {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadBroadcastReceiver.downloadCompleted = true;

        DownloadUtils.enqueueDownload(screen, "\"http://127.0.0.1/clip.mp4\"", "My clip: part.1 #2!", ".mp4");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertTrue(destination(manager, 0).endsWith("/InstaStory/videos/All_Video_Downloader_My-clip-part1-2.mp4"));
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("http://127.0.0.1/clip.mp4", shadowOf(request).getUri().toString());
        assertEquals("My clip: part.1 #2!", shadowOf(request).getTitle().toString());
        assertEquals(screen.getString(R.string.downloading_des), shadowOf(request).getDescription().toString());
        assertEquals(screen.getString(R.string.downloaded), ShadowToast.getTextOfLatestToast());
        assertFalse(DownloadBroadcastReceiver.downloadCompleted);

        char[] longName = new char[120];
        Arrays.fill(longName, 'a');
        DownloadUtils.enqueueDownload(screen, "http://127.0.0.1/p", new String(longName), ".jpg");
        String name = new File(destination(manager, 1)).getName();
        assertEquals(104, name.length());
        assertTrue(destination(manager, 1).contains("/InstaStory/images/") && name.endsWith(".jpg"));
        DownloadUtils.enqueueDownload(screen, "http://127.0.0.1/s", "song", ".m4a");
        assertTrue(destination(manager, 2).endsWith("/InstaStory/audios/All_Video_Downloader_song.m4a"));
        DownloadUtils.enqueueDownload(screen, "http://127.0.0.1/t", "notes", ".txt");
        assertNull(shadowOf(shadowOf(manager).getRequest(3)).getDestination());

        // DownloadManager takes only http(s) addresses: the error toast follows.
        DownloadUtils.enqueueDownload(screen, "ftp://127.0.0.1/x", "x", ".mp4");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.some_error_occured), ShadowToast.getTextOfLatestToast());
        assertEquals(4, shadowOf(manager).getRequestCount());

        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DownloadBroadcastReceiver.downloadCompleted);
    }

    @Test
    public void indicatorOffsetsFollowTheCommentsExamples() {
        IndicatorSpec across = new IndicatorSpec(IndicatorOrientation.HORIZONTAL, AnimationKind.NONE);
        across.count = 3;
        across.itemSize = 10;
        across.spacing = 2;
        across.margin = 4;
        across.offsetX = 100;
        assertEquals(7, DownloadUtils.measureStackOffset(across, 0));
        assertEquals(25, DownloadUtils.measureStackOffset(across, 1));
        assertEquals(43, DownloadUtils.measureStackOffset(across, 2));
        assertEquals(54, DownloadUtils.measureStackOffset(across, 5));
        assertEquals(125, DownloadUtils.measureLayoutOffset(across, 1));
        assertEquals(0, DownloadUtils.measureLayoutOffset(null, 1));
        IndicatorSpec down = new IndicatorSpec(IndicatorOrientation.VERTICAL, AnimationKind.DROP);
        down.count = 3;
        down.itemSize = 10;
        down.spacing = 2;
        down.margin = 4;
        down.offsetY = 1000;
        assertEquals(58, DownloadUtils.measureStackOffset(down, 5));
        assertEquals(1043, DownloadUtils.measureLayoutOffset(down, 2));
    }

    @Test
    public void bytesAreWrittenReadAndSearchedLittleEndian() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DownloadUtils.writeLong(out, 258, 2);
        DownloadUtils.writeShort(out, 0x10203);
        assertArrayEquals(new byte[]{2, 1, 3, 2}, out.toByteArray());
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        assertEquals(258, DownloadUtils.readLongLE(in, 2));
        assertEquals(0x0203, DownloadUtils.readShortLE(in));
        assertEquals(-1, DownloadUtils.readLongLE(new ByteArrayInputStream(new byte[]{-1, -1, -1, -1, -1, -1, -1, -1}), 8));
        assertEquals(0, DownloadUtils.readFully(in, 0).length);
        assertThrows(IllegalStateException.class, () -> DownloadUtils.readFully(new ByteArrayInputStream(new byte[1]), 2));

        assertTrue(DownloadUtils.isProbablyText(new Buffer().writeUtf8("héllo\n\tworld")));
        assertTrue(DownloadUtils.isProbablyText(new Buffer()));
        Buffer binary = new Buffer().writeByte(1);
        assertFalse(DownloadUtils.isProbablyText(binary));
        assertEquals(1, binary.size());

        SegmentedBytes segments = new SegmentedBytes(new byte[3][], new int[]{3, 7, 10, 0, 0, 0});
        assertEquals(0, DownloadUtils.binarySearchIndex(segments, 2));
        assertEquals(1, DownloadUtils.binarySearchIndex(segments, 3));
        assertEquals(2, DownloadUtils.binarySearchIndex(segments, 9));

        byte[] original = "a text repeated, a text repeated, a text repeated".getBytes(StandardCharsets.UTF_8);
        byte[] packed = DownloadUtils.deflate(original);
        File file = temp.newFile();
        Files.write(file.toPath(), packed);
        try (FileInputStream stream = new FileInputStream(file)) {
            assertArrayEquals(original, DownloadUtils.inflateStream(stream, packed.length, original.length));
        }
        Files.write(file.toPath(), Arrays.copyOf(packed, packed.length / 2));
        try (FileInputStream stream = new FileInputStream(file)) {
            assertThrows(IllegalStateException.class, () -> DownloadUtils.inflateStream(stream, packed.length, original.length));
        }
    }

    @Test
    public void conversionsRangesAndResults() {
        assertSame(Integer.class, DownloadUtils.toObjectClass(JvmClassMappingKt.getKotlinClass(int.class)));
        assertSame(Boolean.class, DownloadUtils.toObjectClass(JvmClassMappingKt.getKotlinClass(boolean.class)));
        assertSame(String.class, DownloadUtils.toObjectClass(JvmClassMappingKt.getKotlinClass(String.class)));

        android.util.Range<Integer> range = DownloadUtils.toRange(new IntRange(1, 5));
        assertEquals(Integer.valueOf(1), range.getLower());
        assertEquals(Integer.valueOf(5), range.getUpper());
        assertEquals(new IntRange(2, 4), DownloadUtils.createExclusiveRange(2, 5));
        assertTrue(DownloadUtils.createExclusiveRange(0, Integer.MIN_VALUE).isEmpty());
        IntProgression stepped = DownloadUtils.withStep(IntProgression.Companion.fromClosedRange(10, 1, -1), 3);
        assertEquals(-3, stepped.getStep());
        assertEquals(10, stepped.getFirst());
        assertThrows(IllegalArgumentException.class, () -> DownloadUtils.withStep(new IntRange(1, 3), 0));

        IOException failure = new IOException("gone");
        assertSame(failure, assertThrows(IOException.class, () -> DownloadUtils.throwOnFailure(DownloadUtils.failure(failure))));
        DownloadUtils.throwOnFailure("value");

        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        map.put("b", 2);
        map.put("a", 1);
        assertEquals(Map.of("b", 2), DownloadUtils.firstEntryAsMap(map));
        assertThrows(NoSuchElementException.class, () -> DownloadUtils.firstEntryAsMap(new LinkedHashMap<>()));

        assertEquals(17, DownloadUtils.calculateCapacity(12));
        assertEquals(3, DownloadUtils.calculateCapacity(2));
        assertEquals(-4, DownloadUtils.calculateCapacity(-4));
        assertEquals(Integer.MAX_VALUE, DownloadUtils.calculateCapacity(1 << 30));

        assertEquals("message", assertThrows(IllegalArgumentException.class, () -> DownloadUtils.require("message", false)).getMessage());
        DownloadUtils.require("message", true);
        assertThrows(NullPointerException.class, () -> DownloadUtils.requireNonNull(null));
    }

    @Test
    public void markupResponsesUrisAndColumns() {
        Document page = Jsoup.parse("<p>x</p>");
        assertSame(page.parser(), DownloadUtils.findOrCreateCache(page.selectFirst("p")));
        org.jsoup.parser.Parser fresh = DownloadUtils.findOrCreateCache(new Element("div"));
        assertNotSame(page.parser(), fresh);
        assertEquals("x", fresh.parseInput("<b>x</b>", "").text());

        boolean[] closed = new boolean[1];
        ResponseBody body = ResponseBody.create(Okio.buffer(new ForwardingSource(new Buffer()) {
            @Override
            public void close() throws IOException {
                closed[0] = true;
                super.close();
            }
        }), null, 0);
        Response response = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(body).build();
        DownloadUtils.closeResponseBody(response, new RequestInfo(4));
        DownloadUtils.closeResponseBody(null, new RequestInfo(0));
        assertFalse(closed[0]);
        DownloadUtils.closeResponseBody(response, new RequestInfo(0));
        assertTrue(closed[0]);

        assertTrue(DownloadUtils.isMediaStoreUri(Uri.parse("content://media/external/video/media/7")));
        assertFalse(DownloadUtils.isMediaStoreUri(Uri.parse("content://downloads/7")));
        assertFalse(DownloadUtils.isMediaStoreUri(null));

        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "`name`"});
        assertEquals(0, DownloadUtils.getColumnIndexOrThrow(cursor, "id"));
        assertEquals(1, DownloadUtils.getColumnIndexOrThrow(cursor, "name"));
        assertTrue(assertThrows(IllegalArgumentException.class, () -> DownloadUtils.getColumnIndexOrThrow(cursor, "size"))
                .getMessage().endsWith("Available columns: id, `name`"));
    }

    private File zip(String name, String content, boolean symlink) throws IOException {
        File archive = temp.newFile();
        try (ZipArchiveOutputStream out = new ZipArchiveOutputStream(archive)) {
            ZipArchiveEntry entry = new ZipArchiveEntry(name);
            if (symlink) {
                entry.setUnixMode(UnixStat.LINK_FLAG | 0777);
            }
            out.putArchiveEntry(entry);
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.closeArchiveEntry();
        }
        return archive;
    }

    @Test
    public void unzipToExtractsInsideTheTargetAndRefusesEscapes() throws Exception {
        File target = temp.newFolder("target");
        DownloadUtils.unzipTo(zip("sub/a.txt", "hello", false), target);
        assertEquals("hello", new String(Files.readAllBytes(new File(target, "sub/a.txt").toPath()), StandardCharsets.UTF_8));

        assertThrows(IllegalAccessException.class, () -> DownloadUtils.unzipTo(zip("../evil.txt", "x", false), target));
        assertFalse(new File(target.getParentFile(), "evil.txt").exists());
        assertThrows(IllegalAccessException.class, () -> DownloadUtils.unzipTo(zip("link", "../../etc/passwd", true), target));
        assertThrows(IllegalAccessException.class, () -> DownloadUtils.unzipTo(zip("sub/link", "/etc/passwd", true), target));
    }

    @Test
    public void systemPropertiesAreReadWithinTheirRange() {
        assertEquals(7L, DownloadUtils.getSystemLongProperty(7, 1, 10, "dl.test.absent"));
        System.setProperty("dl.test.value", "5");
        assertEquals(5L, DownloadUtils.getSystemLongProperty(7, 1, 10, "dl.test.value"));
        assertThrows(IllegalStateException.class, () -> DownloadUtils.getSystemLongProperty(7, 6, 10, "dl.test.value"));
        System.setProperty("dl.test.value", "five");
        assertThrows(IllegalStateException.class, () -> DownloadUtils.getSystemLongProperty(7, 1, 10, "dl.test.value"));
        System.setProperty("dl.test.value", "1");
        // Mask 4 replaces minValue 5 by 1; mask 8 replaces maxValue by Int.MAX_VALUE.
        assertEquals(1, DownloadUtils.getSystemIntProperty("dl.test.value", 7, 5, 10, 4));
        assertThrows(IllegalStateException.class, () -> DownloadUtils.getSystemIntProperty("dl.test.value", 7, 5, 10, 0));
        System.setProperty("dl.test.value", "2000000000");
        assertEquals(2000000000, DownloadUtils.getSystemIntProperty("dl.test.value", 7, 5, 10, 8));
        System.clearProperty("dl.test.value");
    }

    @Test
    public void coroutinesStartOnTheScopeAndResumeWithTheResult() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        AtomicReference<String> thread = new AtomicReference<>();
        DownloadUtils.runBlocking(CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(
                Executors.newSingleThreadExecutor(r -> new Thread(r, "scope-thread")))), (scope, continuation) -> {
            thread.set(Thread.currentThread().getName());
            ran.countDown();
            return Unit.INSTANCE;
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertEquals("scope-thread", thread.get());

        AtomicReference<Object> resumed = new AtomicReference<>();
        Continuation<Object> continuation = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                resumed.set(result);
            }
        };
        DownloadUtils.resumeCancellable(continuation, "done", null);
        assertEquals("done", resumed.get());
        IOException failure = new IOException("failed");
        DownloadUtils.resumeCancellable(continuation, DownloadUtils.failure(failure), null);
        assertSame(failure, assertThrows(IOException.class, () -> kotlin.ResultKt.throwOnFailure(resumed.get())));
    }

    @Test
    public void attributeTablesAscendAndTagTablesAreSorted() {
        for (int[] attrs : new int[][]{DownloadUtils.navActionAttrs, DownloadUtils.navArgumentAttrs,
                DownloadUtils.deepLinkAttrs, DownloadUtils.navGraphAttrs, DownloadUtils.navigatorAttrs}) {
            int[] sorted = attrs.clone();
            Arrays.sort(sorted);
            assertArrayEquals(sorted, attrs);
        }
        for (String[] tags : new String[][]{DownloadUtils.headOnlyTags, DownloadUtils.blockTags, DownloadUtils.headTags,
                DownloadUtils.formattingTags, DownloadUtils.blockWithPreTags, DownloadUtils.activeFormattingTags,
                DownloadUtils.tableOuterTags, DownloadUtils.tableLeafScopeTags, DownloadUtils.voidTags}) {
            String[] sorted = tags.clone();
            Arrays.sort(sorted);
            assertArrayEquals(sorted, tags);
        }
    }
}
