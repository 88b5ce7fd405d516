package helpers;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/** The gallery screens' lock: with the lock switch on ("isBio") a gallery opens only after the phone's screen lock. */
public final class GalleryLock {
    private GalleryLock() {
    }

    /**
     * Called from a gallery's onCreate: when the gallery is locked and the phone has a screen lock, asks for it
     * on a fresh start; refused or backed out, the gallery closes.
     */
    public static void ask(ComponentActivity gallery, boolean locked, boolean freshStart) {
        KeyguardManager keyguard = (KeyguardManager) gallery.getSystemService(Context.KEYGUARD_SERVICE);
        if (!locked || Build.VERSION.SDK_INT < 23 || !keyguard.isDeviceSecure()) {
            return;
        }
        ActivityResultLauncher<Intent> confirm = gallery.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != Activity.RESULT_OK) {
                gallery.finish();
            }
        });
        if (freshStart) {
            confirm.launch(keyguard.createConfirmDeviceCredentialIntent(null, null));
        }
    }
}
