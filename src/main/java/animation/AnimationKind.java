package animation;

/** Animation kinds of a page indicator; DROP needs extra room at the end of the row. */
public enum AnimationKind {
    NONE,
    DROP
}
