package adapters;

import androidx.fragment.app.FragmentActivity;

import com.calsabex.allvideodownloader.models.storymodels.ModelInstaItem;

import java.util.ArrayList;

/** The new UI's name for StoryItemsAdapter: the grid of story or highlight items, a tap downloads the item. */
public class UserStoryItemsAdapter extends StoryItemsAdapter {
    public UserStoryItemsAdapter(FragmentActivity activity, ArrayList<ModelInstaItem> items) {
        super(activity, items);
    }
}
