package requests;

/** State of a network request; state 4 means the caller keeps the raw response open. */
public final class RequestInfo {
    public final int state;

    public RequestInfo(int state) {
        this.state = state;
    }
}
