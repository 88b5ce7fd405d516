package app.ui.callbacks;

/** A static that MainActivityRunnable reads before its message steps. */
public final class SharedState {
    public static int marker;

    private SharedState() {
    }
}
