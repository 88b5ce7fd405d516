package loaders;

/** Marker of the stories loader state; DownloadDialogClickListener reads it (code 5). */
public final class StoriesLoader {
    public static int state;

    private StoriesLoader() {
    }
}
