package results;

import java.io.Serializable;

/** A failed result holding the exception that caused it. */
public final class FailureResult implements Serializable {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
