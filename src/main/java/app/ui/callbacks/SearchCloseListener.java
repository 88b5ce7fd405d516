/*
 * Resets the story users list filter when a SearchView closes, using the adapter the fragment
 * holds at that moment.
 */
package app.ui.callbacks;

import androidx.appcompat.widget.SearchView;

import com.calsabex.allvideodownloader.activities.newUi.DownloadMainFragmentNewUi;

import adapters.StoryUsersAdapter;

public final class SearchCloseListener implements SearchView.OnCloseListener {
   public final DownloadMainFragmentNewUi fragment;

   public SearchCloseListener(DownloadMainFragmentNewUi fragment) {
      this.fragment = fragment;
   }

   // Clears the story users filter when the search view closes.
   @Override
   public final boolean onClose() {
      StoryUsersAdapter adapter = this.fragment.storyUsersListAdapter;
      adapter.getFilter().filter("");
      // Returning true tells SearchView the close was handled, so its default clearing and
      // collapsing is skipped.
      return true;
   }
}
