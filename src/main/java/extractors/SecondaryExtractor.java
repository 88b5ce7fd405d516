package extractors;

/** Marker of download method 2; DownloadActionRunnable codes 22 and 23 read its flag. */
public final class SecondaryExtractor {
    public static int DEFAULT_FLAG;

    private SecondaryExtractor() {
    }
}
