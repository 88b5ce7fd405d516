package app.download.handlers;

/** Marker of the Instagram login state; DownloadDialogClickListener codes 4 and 6 read it. */
public final class InstagramSession {
    public static int state;

    private InstagramSession() {
    }
}
