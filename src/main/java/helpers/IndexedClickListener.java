package helpers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calsabex.allvideodownloader.R;

/** A dialog button listener; index 5, the only one used, is "Rate us": close the dialog and open the app's store page. */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Context context;
    public final Dialog dialog;

    public IndexedClickListener(int index, Context context, Dialog dialog) {
        this.index = index;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Uri page = Uri.parse(ServerConfig.url(context, R.string.store_page) + context.getPackageName());
        context.startActivity(new Intent(Intent.ACTION_VIEW, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
