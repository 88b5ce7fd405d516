package helpers;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

/** The gallery screens' lock: with the lock switch on ("isBio") a gallery opens only after the phone's screen lock. */
public final class GalleryLock {
    private GalleryLock() {
    }

    /** Asks for the screen lock when the gallery is locked and the phone has one; the answer comes back under requestCode. */
    public static void ask(Activity gallery, boolean locked, int requestCode) {
        KeyguardManager keyguard = (KeyguardManager) gallery.getSystemService(Context.KEYGUARD_SERVICE);
        if (locked && Build.VERSION.SDK_INT >= 23 && keyguard.isDeviceSecure()) {
            gallery.startActivityForResult(keyguard.createConfirmDeviceCredentialIntent(null, null), requestCode);
        }
    }
}
