package adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.allvideodownloader.R;

import java.io.File;
import java.util.ArrayList;

import app.download.handlers.GalleryFiles;

/** Rows of downloaded files: a thumbnail, the name and, where the tab offers it, a delete button. */
public final class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileRow> {

    /** Opens the file of a tapped row. */
    public interface OpenListener {
        void openFile(int position);
    }

    /** Also deletes the file of a row; with this listener the rows show their delete button. */
    public interface DeleteListener extends OpenListener {
        void deleteFile(int position);
    }

    private final FragmentActivity activity;
    private final ArrayList<File> files;
    private final OpenListener listener;

    public FileListAdapter(FragmentActivity activity, ArrayList<File> files, OpenListener listener) {
        this.activity = activity;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public FileRow onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileRow(LayoutInflater.from(activity).inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(FileRow row, int position) {
        File file = files.get(position);
        row.name.setText(file.getName());
        row.thumbnail.setImageBitmap(thumbnail(file));
        row.itemView.setOnClickListener(v -> listener.openFile(row.getBindingAdapterPosition()));
        row.delete.setVisibility(listener instanceof DeleteListener ? View.VISIBLE : View.GONE);
        row.delete.setOnClickListener(v -> ((DeleteListener) listener).deleteFile(row.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /** A small picture of an image or a frame of a video (none for audio). */
    private static Bitmap thumbnail(File file) {
        if (GalleryFiles.isImage(file)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            return BitmapFactory.decodeFile(file.getPath(), options);
        }
        return ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /** The views of one row. */
    public static final class FileRow extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;
        final Button delete;

        FileRow(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            name = view.findViewById(R.id.name);
            delete = view.findViewById(R.id.delete);
        }
    }
}
