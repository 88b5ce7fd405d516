package app.ui.callbacks;

/** A static that LoginErrorRunnable reads when it reports a failed login fetch. */
public final class LoginHelper {
    public static int state;

    private LoginHelper() {
    }
}
