package bindings;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of a gallery list layout: type 10 the audio tab (with a seek bar), type 9 the images tab. */
public final class ViewBindingHolder {
    public final LinearLayout root;
    public final TextView noResultView;
    public final RecyclerView recyclerView;
    public final SeekBar seekBar;
    public final int bindingType;

    public ViewBindingHolder(LinearLayout root, TextView noResultView, RecyclerView recyclerView, SeekBar seekBar, int bindingType) {
        this.root = root;
        this.noResultView = noResultView;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.bindingType = bindingType;
    }
}
