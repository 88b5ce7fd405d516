package app.download.handlers;

/** Marker of the link checks of DownloadMainFragment; DownloadActionRunnable codes 19 and 21 read its flag. */
public final class LinkResultHandler {
    public static final int DEFAULT_FLAG = 0;

    private LinkResultHandler() {
    }
}
