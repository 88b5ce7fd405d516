/*
 * Wraps an inflated fragment_file_list view and finds its empty text and list once. The videos tab
 * and the All tab both build it from their inflated layouts.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.allvideodownloader.R;

/** Views of fragment_file_list: the empty text and the list. */
public final class FileListBinding {
    public final View root;
    public final TextView emptyView;
    public final RecyclerView recyclerView;

    public FileListBinding(View root) {
        this.root = root;
        this.emptyView = root.findViewById(R.id.emptyView);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }
}
