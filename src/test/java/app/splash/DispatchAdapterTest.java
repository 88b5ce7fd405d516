/*
 * Tests DispatchAdapter, one class whose behaviour is chosen by the integer kind given to its
 * constructor, through each interface it implements: building components from a
 * ComponentContainer, reading strings from a Context, encoding payloads, answering task
 * continuations, consuming, testing and chaining values, and opening byte-array streams. Every
 * test builds new adapters, so one kind is compared with another only by what the calls return.
 * The shared container returns the application context for every request. The last test uses
 * adapters as the state of both splash controllers, to check that the first frame is held until a
 * kind-0 state is set.
 */
package app.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.ViewTreeObserver;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import helpers.AppTestRunner;

import java.io.*;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.*;
import java.util.function.*;

import org.apache.commons.io.function.*;
import org.apache.commons.io.input.UnsynchronizedByteArrayInputStream;
import org.apache.commons.io.output.NullOutputStream;
import org.apache.commons.io.output.ThresholdingOutputStream;
import org.apache.commons.lang3.function.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class DispatchAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * type.cast throws ClassCastException unless the requested type is one the application context
     * is an instance of, so a kind whose create asks for any other type fails here.
     */
    private final ComponentContainer container = new ComponentContainer() {
        @Override
        public <T> T get(Class<T> type) {
            return type.cast(context);
        }
    };

    /**
     * Each call builds a new adapter, so the identity checks below compare results across separate
     * adapter instances.
     */
    private Object create(int kind) {
        return new DispatchAdapter(kind).create(container);
    }

    @Test
    public void createBuildsOneComponentPerKind() {
        // The array index is the kind: kinds 1, 2 and 3 all build a ScheduledThreadPoolExecutor.
        String[] expected = {"AbtComponent", "ScheduledThreadPoolExecutor", "ScheduledThreadPoolExecutor",
                "ScheduledThreadPoolExecutor", "UiExecutor", "TransportFactory", "FirebaseInstallations",
                "FirebaseMessaging", "FirebasePerformance", "DefaultUserAgentPublisher"};
        for (int kind = 0; kind < expected.length; kind++) {
            assertEquals(expected[kind], create(kind).getClass().getSimpleName());
        }
        // Two separate kind-1 adapters return the same executor, so that one is shared, while
        // kinds 1, 2 and 3 each give a different instance.
        assertSame(create(1), create(1));
        assertNotSame(create(1), create(2));
        assertNotSame(create(2), create(3));
    }

    @Test
    public void extractReadsVersionsDeviceTypeAndInstaller() {
        // Kinds 3 and 4 return numbers as decimal strings, here "34" and "21" under this runner's
        // configuration.
        assertEquals("34", new DispatchAdapter(3).extract(context));
        assertEquals("21", new DispatchAdapter(4).extract(context));
        assertEquals("", new DispatchAdapter(5).extract(context));
        // Kind 5 gives "" with no device-type feature and "watch" once the watch feature is set;
        // with television also set it gives "tv", so television takes precedence.
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", new DispatchAdapter(5).extract(context));
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.television", true);
        assertEquals("tv", new DispatchAdapter(5).extract(context));
        assertEquals("", new DispatchAdapter(0).extract(context));
        // Characters in the installer name are rewritten, so "my store/app" becomes
        // "my_store_app"; with no installer set, kind 0 gives "".
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "my store/app");
        assertEquals("my_store_app", new DispatchAdapter(0).extract(context));
        // countLength treats null as length 0 and otherwise returns the character count, 3 for
        // "abc".
        assertEquals(0, new DispatchAdapter(0).countLength(null));
        assertEquals(3, new DispatchAdapter(0).countLength(new SpannableStringBuilder("abc")));
    }

    @Test
    public void applyEncodesPayloadsAndGivesTheThresholdStream() {
        // Each of the three encoders turns an empty message object into the bytes of "{}".
        byte[] json = "{}".getBytes();
        assertArrayEquals(json, (byte[]) new DispatchAdapter(7).apply(new CrashlyticsReport()));
        assertArrayEquals(json, (byte[]) new DispatchAdapter(9).apply(new MessagingClientEventExtension()));
        assertArrayEquals(json, (byte[]) new DispatchAdapter(10).apply(new PerfMetric()));
        // Kind 22 returns its argument itself, not a copy.
        assertSame(json, new DispatchAdapter(22).apply(json));
        // Kind 0 casts its argument to ThresholdingOutputStream and returns
        // NullOutputStream.INSTANCE, so any other argument throws ClassCastException.
        assertSame(NullOutputStream.INSTANCE, new DispatchAdapter(0).apply(new ThresholdingOutputStream(1)));
        assertThrows(ClassCastException.class, () -> new DispatchAdapter(0).apply("not a stream"));
    }

    @Test
    public void continuationsAnswerAtOnce() {
        // A finished Task given to kind 0 yields the Integer 403.
        assertEquals(403, new DispatchAdapter(0).then((Task) Tasks.forResult("x")));
        // Kind 11 answers a ConfigContainer with a task that is already complete and holds null,
        // so callers chaining on it never wait.
        Task task = new DispatchAdapter(11).then(new ConfigContainer());
        assertTrue(task.isComplete());
        assertNull(task.getResult());
        assertTrue(new DispatchAdapter(0).then(new ConfigFetchHandler.FetchResponse()).isComplete());
        // Kind 0 casts its argument to FetchResponse, so a ConfigContainer throws
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> new DispatchAdapter(0).then(new ConfigContainer()));
    }

    @Test
    public void acceptChecksAndRethrows() {
        // Kind 20 casts its argument to ThresholdingOutputStream, kind 21 accepts anything without
        // effect, and kind 26 wraps an IOException in UncheckedIOException.
        new DispatchAdapter(20).accept(new ThresholdingOutputStream(1));
        assertThrows(ClassCastException.class, () -> new DispatchAdapter(20).accept("x"));
        new DispatchAdapter(21).accept("anything");
        assertThrows(UncheckedIOException.class, () -> new DispatchAdapter(26).accept(new IOException()));
        IllegalStateException failure = new IllegalStateException();
        // Kind 0 rethrows an unchecked exception as the same instance but wraps a checked one in
        // UndeclaredThrowableException.
        assertSame(failure, assertThrows(IllegalStateException.class, () -> new DispatchAdapter(0).accept(failure)));
        assertThrows(UndeclaredThrowableException.class, () -> new DispatchAdapter(0).accept(new Exception()));
    }

    @Test
    public void predicatesAndCombinators() throws Throwable {
        // Kind 2 tests true and kind 0 tests false; and, or and negate combine them by ordinary
        // boolean logic.
        assertTrue(new DispatchAdapter(2).test("x"));
        assertFalse(new DispatchAdapter(0).test("x"));
        assertFalse(new DispatchAdapter(2).and(new DispatchAdapter(0)).test("x"));
        assertTrue(new DispatchAdapter(2).or(new DispatchAdapter(0)).test("x"));
        assertFalse(new DispatchAdapter(2).negate().test("x"));
        // Each andThen overload returns a consumer that passes the same argument on to the given
        // one, so the list records "a", "b", "c", and the two-argument form passes both, giving
        // "de".
        List<Object> seen = new ArrayList<>();
        new DispatchAdapter(21).andThen((IOConsumer) seen::add).accept("a");
        new DispatchAdapter(22).andThen((Consumer) seen::add).accept("b");
        new DispatchAdapter(21).andThen((FailableConsumer) seen::add).accept("c");
        new DispatchAdapter(0).andThen((FailableBiConsumer) (a, b) -> seen.add(a + "" + b)).accept("d", "e");
        assertEquals(Arrays.asList("a", "b", "c", "de"), seen);
        // Kind 22 returns its input, so andThen appends "!" after it and compose prepends "<"
        // before it; composing with a Supplier returns the supplier's value.
        assertEquals("f!", new DispatchAdapter(22).andThen((Function) v -> v + "!").apply("f"));
        assertEquals("g?", new DispatchAdapter(22).andThen((IOFunction) v -> v + "?").apply("g"));
        assertEquals("<h", new DispatchAdapter(22).compose((Function) v -> "<" + v).apply("h"));
        assertEquals("j", new DispatchAdapter(22).compose((Supplier) () -> "j").get());
        // Kind 0's two-argument apply yields null, which the after-function turns into "after
        // null".
        assertEquals("after null", new DispatchAdapter(0).andThen((FailableFunction) v -> "after " + v).apply("l", "m"));
    }

    @Test
    public void constructReadsTheGivenRange() throws IOException {
        // construct(buffer, offset, length) starts at the offset: from {1, 2, 3} with offset 1 the
        // first byte read is 2.
        InputStream synced = new DispatchAdapter(23).construct(new byte[] {1, 2, 3}, 1, 2);
        assertTrue(synced instanceof ByteArrayInputStream);
        assertEquals(2, synced.read());
        // Kind 0 returns the unsynchronized stream instead, and available() equals the length
        // argument, 2.
        InputStream unsynced = new DispatchAdapter(0).construct(new byte[] {1, 2, 3}, 1, 2);
        assertTrue(unsynced instanceof UnsynchronizedByteArrayInputStream);
        assertEquals(2, unsynced.available());
    }

    @Test
    public void splashStaysUntilTheStateHasKindZero() {
        // dispatchOnPreDraw returns true when a listener cancels the pending draw, so true means
        // the splash is still holding the first frame.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewTreeObserver observer = activity.findViewById(android.R.id.content).getViewTreeObserver();
        for (SplashThemeController controller : new SplashThemeController[] {
                new SplashThemeController(activity), new ExtendedSplashThemeController(activity)}) {
            // Both controller classes must hold the frame while the state is kind 1 and release it
            // once the state is kind 0.
            controller.setState(new DispatchAdapter(1));
            assertTrue("frame held while loading", observer.dispatchOnPreDraw());
            controller.setState(new DispatchAdapter(0));
            assertFalse(observer.dispatchOnPreDraw());
        }
    }
}
