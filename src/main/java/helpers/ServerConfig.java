package helpers;

import android.content.Context;

/**
 * Server addresses: each is a string resource, unless the "servers" settings hold another address
 * under the resource's name (so a run can point the app at a server on this machine).
 */
public final class ServerConfig {
    private ServerConfig() {
    }

    public static String url(Context context, int resId) {
        String name = context.getResources().getResourceEntryName(resId);
        return context.getSharedPreferences("servers", Context.MODE_PRIVATE).getString(name, context.getString(resId));
    }
}
