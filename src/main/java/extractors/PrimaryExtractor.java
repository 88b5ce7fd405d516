package extractors;

/** Marker of download method 1; DownloadActionRunnable code 20 reads its flag. */
public final class PrimaryExtractor {
    public static int DEFAULT_FLAG;

    private PrimaryExtractor() {
    }
}
