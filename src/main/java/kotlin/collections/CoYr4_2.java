package kotlin.collections;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.widget.Toast;

import java.util.Random;

import kotlin.UninitializedPropertyAccessException;

/**
 * The app's shared helpers and globals: toasts, Kotlin-style null checks, the Instagram cookie,
 * user agents and the flags that the admin data and billing set.
 */
public final class CoYr4_2 {
    /** Instagram session cookie sent as the Cookie header; never null. */
    public static String instagramCookie = "";
    /** Premium purchased (ads removed). */
    public static boolean cOC;
    /** The new UI (MainActivityNewUi) is used instead of MainActivity. */
    public static boolean useNewUi = true;
    /** Notification channel of youtube-dl downloads. */
    public static String downloadChannelId = "download_channel";
    /** Mobile user agents picked at random for script web views. */
    public static String[] userAgents = {
            "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36",
            "Mozilla/5.0 (Linux; Android 12; SM-G991B) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/112.0.0.0 Mobile Safari/537.36",
            "Mozilla/5.0 (iPhone; CPU iPhone OS 16_5 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/16.5 Mobile/15E148 Safari/604.1"};
    /** User agent of the app's web views, set once one has been created. */
    public static String userAgent = userAgents[0];

    private CoYr4_2() {
    }

    /** Short toast. */
    public static void ahx(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Long toast. */
    public static void Ahx(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Throws when a parameter that must not be null is null. */
    public static void coJ(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Throws when a value that must not be null is null. */
    public static void YJMde(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Reading a late-initialised property before it was set. */
    public static void throwUninitialized(String property) {
        throw new UninitializedPropertyAccessException("lateinit property " + property + " has not been initialized");
    }

    /** The file-name part of a media URL: its last path segment without the extension. */
    public static String fileNameOf(String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            return String.valueOf(System.currentTimeMillis());
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The Instagram cookie that the login web view stored, or "". */
    public static String storedInstagramCookie() {
        String cookie = CookieManager.getInstance().getCookie("https://www.instagram.com");
        return cookie == null ? "" : cookie;
    }

    /** The user agent that the app's requests send. */
    public static String getUserAgent() {
        return userAgent;
    }

    /** A random index in [0, n). */
    public static int randomIndex(int n) {
        return new Random().nextInt(n);
    }
}
