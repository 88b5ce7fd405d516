package indicator;

/** Direction in which a page indicator lays out its items. */
public enum IndicatorOrientation {
    HORIZONTAL,
    VERTICAL
}
