package helpers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;
import org.robolectric.shadows.ShadowToast;

/** Server settings and waiting for background work in tests. */
public final class STestSupport {
    /** Points the server setting of resId at the mock server. */
    public static void pointAt(Context context, int resId, MockWebServer server) {
        context.getSharedPreferences("servers", Context.MODE_PRIVATE).edit()
                .putString(context.getResources().getResourceEntryName(resId), server.url("/").toString()).commit();
    }

    /** Runs the main looper until the condition holds. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
