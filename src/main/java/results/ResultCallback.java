package results;

import java.util.ArrayList;

/** Receives the outcome of a request together with the items it produced. */
public interface ResultCallback {
    void handleResult(RequestResult result, ArrayList list);
}
