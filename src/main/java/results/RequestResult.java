package results;

/** The outcome of a request: a response code and a message for the log. */
public class RequestResult {
    public final int responseCode;
    public final String debugMessage;

    public RequestResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
