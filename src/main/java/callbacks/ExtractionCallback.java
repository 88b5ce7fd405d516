package callbacks;

import java.util.ArrayList;

/** Receives what a page extraction found: one video, a list of qualities, or an error. */
public interface ExtractionCallback {
    void onResult(ArrayList list, boolean responseIsOk);

    void onError();
}
