package loaders;

/** Marker of the highlights loader state; DownloadDialogClickListener reads it (codes 7 and 8). */
public final class HighlightsLoader {
    public static int state;

    private HighlightsLoader() {
    }
}
