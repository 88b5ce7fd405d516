/*
 * Runs IndexedRunnable cases against real library objects and checks the effect each leaves: a
 * menu refresh, a back dispatch, work scheduling, a stored installation id, a closed reader, and
 * running or rethrowing failable runnables. It also checks that an OnBackPressedCancellable
 * removes its callback, and that OutcomeSender and DefaultOutcomeJsonHandler keep the parts they
 * are built with and reject a null logger. Events go into the seen list, whose order the tests
 * assert.
 */
package androidx.activity;

import static org.junit.Assert.*;

import android.content.Context;

import cache.OutcomeEventsCache;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.installations.FirebaseInstallations;
import com.onesignal.d0_2;
import com.onesignal.z_2;
import events.OutcomeEvent;
import outcome.events.DefaultOutcomeJsonHandler;
import outcome.events.OutcomeSender;

import helpers.AppTestRunner;

import java.io.*;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.*;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.FailableRunnable;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** IndexedRunnable's library cases, OnBackPressedCancellable and outcome.events, each through its own class. */
@RunWith(AppTestRunner.class)
public class LibraryCasesTest {
    /** Counts the menu refreshes that invalidateMenu() asks for. */
    public static class MenuActivity extends ComponentActivity {
        int refreshes;

        @Override
        public void invalidateOptionsMenu() {
            refreshes++;
        }
    }

    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<Object> seen = new ArrayList<>();

    private final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            seen.add("back");
        }
    };

    @Test
    public void activityAndBackCases() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).create().get();
        // Creating the activity may already refresh the menu, so the count is taken after create
        // and case 0 must add exactly one.
        int before = activity.refreshes;
        new IndexedRunnable(activity, 0).run();
        assertEquals(before + 1, activity.refreshes);

        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(() -> seen.add("fallback"));
        dispatcher.addCallback(callback);
        // Case 2 dispatches back to the enabled callback, which records "back".
        new IndexedRunnable(dispatcher, 2).run();
        OnBackPressedCancellable cancellable = new OnBackPressedCancellable(dispatcher, callback);
        callback.addCancellable(cancellable);
        // Cancelling removes the callback, so the next back press falls to the dispatcher's
        // fallback.
        cancellable.cancel();
        assertFalse(dispatcher.hasEnabledCallbacks());
        dispatcher.onBackPressed();
        assertEquals(Arrays.asList("back", "fallback"), seen);
    }

    @Test
    public void standInAndIoCases() throws IOException {
        WorkInitializer initializer = new WorkInitializer(new SynchronizationGuard(), Arrays.asList("cct", "fcm"),
                (transportContext, attempt) -> seen.add(transportContext + "#" + attempt));
        // Case 7 schedules each backend once, at attempt 1, in list order.
        new IndexedRunnable(initializer, 7).run();
        assertEquals(Arrays.asList("cct#1", "fcm#1"), seen);

        Context context = RuntimeEnvironment.getApplication();
        new IndexedRunnable(new FirebaseInstallations(context), 10).run();
        String id = context.getSharedPreferences("firebase_installations", 0).getString("fid", null);
        assertNotNull(id);
        // A second instance reading the same preferences must keep the stored id rather than make
        // a new one.
        new IndexedRunnable(new FirebaseInstallations(context), 10).run();
        assertEquals(id, context.getSharedPreferences("firebase_installations", 0).getString("fid", null));

        BufferedReader reader = new BufferedReader(new StringReader("line"));
        // Case 9 closes the reader, so reading afterwards throws.
        new IndexedRunnable(reader, 9).run();
        assertThrows(IOException.class, reader::read);
    }

    @Test
    public void runnableCasesRunAndRethrow() {
        new IndexedRunnable((Functions.FailableRunnable<?>) () -> seen.add("functions"), 25).run();
        // The deleted library cases now fall to the default, like index 8.
        for (int index : new int[] {1, 3, 4, 5, 6, 8, 26}) {
            // Each lambda captures its own index, so seen shows that every case ran once, in
            // order.
            new IndexedRunnable((FailableRunnable<?>) () -> seen.add(index), index).run();
        }
        assertEquals(Arrays.asList("functions", 1, 3, 4, 5, 6, 8, 26), seen);
        // A checked exception thrown by the runnable comes out wrapped in
        // UndeclaredThrowableException.
        assertThrows(UndeclaredThrowableException.class,
                () -> new IndexedRunnable((FailableRunnable<?>) () -> { throw new Exception(); }, 8).run());
    }

    @Test
    public void outcomeSenderKeepsItsPartsAndChecksThem() {
        z_2 logger = new z_2();
        OutcomeEventsCache cache = new OutcomeEventsCache();
        DefaultOutcomeJsonHandler json = new DefaultOutcomeJsonHandler(logger) {
            @Override
            public void sendJson(JSONObject jsonObject, d0_2 responseHandler) {
                seen.add(jsonObject.optString("id"));
            }
        };
        OutcomeSender sender = new OutcomeSender(logger, cache, json) {
            @Override
            public void sendEvent(String appId, int deviceType, OutcomeEvent event, d0_2 responseHandler) {
                // The overridden sendEvent forwards the app id through the sender's jsonHandler,
                // which records it, so the list shows that the handler given to the constructor is
                // the one used.
                jsonHandler.sendJson(new JSONObject(Collections.singletonMap("id", appId)), responseHandler);
            }
        };
        sender.sendEvent("app-1", 1, new OutcomeEvent(), null);
        assertEquals(Collections.singletonList("app-1"), seen);
        assertSame(logger, json.logger);
        assertSame(cache, sender.outcomeEventsCache);
        NullPointerException missing = assertThrows(NullPointerException.class, () -> new DefaultOutcomeJsonHandler(null) {
            @Override
            public void sendJson(JSONObject jsonObject, d0_2 responseHandler) {
            }
        });
        // The null check names the missing parameter, so the message ends with "logger".
        assertTrue(missing.getMessage().endsWith("logger"));
    }
}
