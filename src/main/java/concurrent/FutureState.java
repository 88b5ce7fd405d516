package concurrent;

/** State of a future, the subject of its atomic updates. */
public class FutureState {
}
