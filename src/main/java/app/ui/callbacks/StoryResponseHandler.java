/*
 * Receives JSON responses from a networking request and acts on the fragment according to the code
 * set at construction. Code 0 fills the stories grid from a bulk list, and every other code passes
 * one parsed StoryData to the fragment. Both callbacks end by hiding the fragment's loading view
 * on each path that completes, and onError adds a failure call to CoYr4_2.Ahx only for code 0.
 */
package app.ui.callbacks;

import android.view.View;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.calsabex.allvideodownloader.activities.newUi.DownloadMainFragmentNewUi;

import fbstories.StoryGridAdapter;
import models.StoryData;
import models.StoryParser;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CoYr4_2;

import org.json.JSONObject;

public final class StoryResponseHandler implements JSONObjectRequestListener {
   public final int code;
   public final DownloadMainFragmentNewUi fragment;

   @Override
   public final void onResponse(JSONObject response) {
      int code = this.code;
      DownloadMainFragmentNewUi fragment = this.fragment;
      switch(code) {
      case 0:
         try {
            Log.e("tag55", response.toString());
            // The response is turned back into text because both parsers take a string. Any
            // exception from here through the adapter setup lands in the catch below.
            ArrayList stories = StoryParser.parseBulk(response.toString());
            fragment.setFbstorieslist(stories);
            FragmentActivity activity = fragment.requireActivity();
            // The adapter gets the list read back from the fragment rather than the local
            // variable, so it uses whatever setFbstorieslist stored.
            List<StoryParser> storyList = fragment.getFbstorieslist();
            fragment.fbstory_adapter = new StoryGridAdapter(activity, storyList);
            RecyclerView layoutView = fragment.getBinding().storiesRecyclerView;
            // A span count of 3 lays the stories out three per row.
            layoutView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
            RecyclerView adapterView = fragment.getBinding().storiesRecyclerView;
            StoryGridAdapter adapter = fragment.fbstory_adapter;
            adapterView.setAdapter(adapter);
            // The loading view is hidden both on success and after a parse failure.
            fragment.getBinding().loadingView.setVisibility(View.GONE);
         } catch (Exception e) {
            e.printStackTrace();
            CoYr4_2.Ahx(fragment.requireActivity(), "Failed to load stories");
            fragment.getBinding().loadingView.setVisibility(View.GONE);
         }
         break;
      default:
         Log.e("tag55", response.toString());
         StoryData data = StoryData.parse(response.toString());
         // A null parse result skips the display step, but the loading view is still hidden below.
         if (data != null) {
            Log.e("tag1", "data succeed");
            fragment.showFBSTORYData(data);
         }

         fragment.getBinding().loadingView.setVisibility(View.GONE);
      }

   }

   @Override
   public final void onError(ANError error) {
      int code = this.code;
      DownloadMainFragmentNewUi fragment = this.fragment;
      switch(code) {
      case 0:
         // requireActivity needs the fragment to still be attached when the error arrives.
         CoYr4_2.Ahx(fragment.requireActivity(), "Failed to load stories");
         Log.e("tag1", "data faild" + error);
         fragment.getBinding().loadingView.setVisibility(View.GONE);
         break;
      default:
         Log.e("tag1", "data faild" + error);
         fragment.getBinding().loadingView.setVisibility(View.GONE);
      }

   }

   public StoryResponseHandler(DownloadMainFragmentNewUi fragment, int code) {
      this.code = code;
      this.fragment = fragment;
   }
}
