package helpers;

import android.content.Context;

/** A context that IndexedRunnable case 17 tells "download started". */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
