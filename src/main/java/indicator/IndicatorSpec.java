package indicator;

import animation.AnimationKind;

/** Geometry of a page indicator: item count, sizes and gaps in pixels, and its offsets. */
public final class IndicatorSpec {
    private final IndicatorOrientation orientation;
    private final AnimationKind animationKind;
    public int count;
    public int spacing;
    public int itemSize;
    public int margin;
    public int offsetX;
    public int offsetY;

    public IndicatorSpec(IndicatorOrientation orientation, AnimationKind animationKind) {
        this.orientation = orientation;
        this.animationKind = animationKind;
    }

    public IndicatorOrientation getOrientation() {
        return orientation;
    }

    public AnimationKind getAnimationKind() {
        return animationKind;
    }
}
