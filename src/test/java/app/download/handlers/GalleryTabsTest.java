/*
 * Drives the new-UI gallery activity under Robolectric over files created in Download/InstaStory
 * and checks what each tab lists and what tapping or deleting a row does. put makes files with
 * fixed ages, tab selects a tab and returns its fragment once the main looper is idle, and row
 * lays a list out so its view holders exist. The tests cover newest-first order, empty views, the
 * full-screen image pager, video playback on prepare, and the audio tab's play, seek, stop and
 * error paths.
 */
package app.download.handlers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.FullViewArrayActivity;
import com.calsabex.allvideodownloader.activities.VideoPlayActivity;
import com.calsabex.allvideodownloader.activities.newUi.GalleryActivityNewUi;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import helpers.AppTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The new-UI gallery's four tabs over files put into Download/InstaStory, and the screens they open. */
@RunWith(AppTestRunner.class)
public class GalleryTabsTest {

    static File put(String folder, String name, long minutesOld) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InstaStory/" + folder);
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        // Ages count back from a fixed base time, so a smaller minutesOld is newer whatever the
        // clock says; 1 minute old is 60 000 ms before the base.
        file.setLastModified(1_700_000_000_000L - minutesOld * 60_000);
        return file;
    }

    static <T extends Fragment> T tab(GalleryActivityNewUi activity, int index, Class<T> type) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(index).select();
        // Idling runs the posted fragment transaction, so the selected tab's fragment is in the
        // manager before the search.
        shadowOf(getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type);
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView binds no holders until it is measured and laid out; 480 by 800 pixels
        // holds the few rows these tests make. An unbound position makes itemView throw
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String names(ArrayList<File> files) {
        StringBuilder names = new StringBuilder();
        for (File file : files) {
            names.append(file.getName()).append(' ');
        }
        // trim drops the trailing space, so three files give "c.mp3 b.jpg a.mp4".
        return names.toString().trim();
    }

    static GalleryActivityNewUi open() {
        return Robolectric.buildActivity(GalleryActivityNewUi.class).setup().get();
    }

    @Test
    public void allTabListsEveryFolderNewestFirstAndDeletesWithMessage() throws IOException {
        put("videos", "a.mp4", 3);
        put("images", "b.jpg", 2);
        File newest = put("audios", "c.mp3", 1);
        GalleryActivityNewUi activity = open();
        // The videos tab lists only the .mp4 from the videos folder.
        assertEquals("a.mp4", names(tab(activity, 0, FirstTabFragment.class).videos));
        ThirdTabFragment all = tab(activity, 2, ThirdTabFragment.class);
        // The all tab merges every folder by age: c.mp3 at 1 minute, b.jpg at 2, a.mp4 at 3.
        assertEquals("c.mp3 b.jpg a.mp4", names(all.files));

        RecyclerView.Adapter<?> before = all.binding.recyclerView.getAdapter();
        row(all.binding.recyclerView, 0).findViewById(R.id.delete).performClick();
        assertFalse(newest.exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        RecyclerView.Adapter<?> after = all.binding.recyclerView.getAdapter();
        // Deleting installs a new adapter rather than updating the old one, so the list is read
        // from the binding again.
        assertTrue(before != after);
        assertEquals(2, after.getItemCount());
    }

    @Test
    public void emptyOrMissingFoldersShowEachTabsEmptyText() {
        GalleryActivityNewUi activity = open();
        assertEquals(View.VISIBLE, tab(activity, 0, FirstTabFragment.class).binding.emptyView.getVisibility());
        assertEquals(View.VISIBLE, tab(activity, 1, SecondTabFragment.class).binding.noResultView.getVisibility());
        assertEquals(View.VISIBLE, tab(activity, 2, ThirdTabFragment.class).binding.emptyView.getVisibility());
        assertEquals(View.VISIBLE, tab(activity, 3, AudioGalleryFragment.class).binding.noResultView.getVisibility());
    }

    @Test
    public void imagesTabOpensFullViewAtTappedImageAndDeletes() throws IOException {
        put("images", "new.jpg", 1);
        // At 2 minutes old, old.png is row 1, below new.jpg.
        File old = put("images", "old.png", 2);
        GalleryActivityNewUi activity = open();
        SecondTabFragment images = tab(activity, 1, SecondTabFragment.class);
        row(images.binding.recyclerView, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        FullViewArrayActivity full = Robolectric.buildActivity(FullViewArrayActivity.class, intent).setup().get();
        // The intent carries the tapped position, so the pager starts on image 1 of 2, and paging
        // to 0 updates currentPosition.
        assertEquals(1, full.currentPosition);
        ViewPager pager = (ViewPager) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(0);
        assertEquals(0, full.currentPosition);

        row(images.binding.recyclerView, 1).findViewById(R.id.delete).performClick();
        assertFalse(old.exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        // With one image left the empty view stays hidden; deleting the last one shows it.
        assertEquals(View.GONE, images.binding.noResultView.getVisibility());
        row(images.binding.recyclerView, 0).findViewById(R.id.delete).performClick();
        assertEquals(View.VISIBLE, images.binding.noResultView.getVisibility());
    }

    @Test
    public void videosTabPlaysTappedVideoOnceItIsPrepared() throws Exception {
        File video = put("videos", "clip.mp4", 1);
        GalleryActivityNewUi activity = open();
        row(tab(activity, 0, FirstTabFragment.class).binding.recyclerView, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        VideoView view = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(video.getAbsolutePath(), shadowOf(view).getVideoPath());

        // ShadowMediaPlayer needs media info for a data source before prepare succeeds; here the
        // clip is 5000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(video.getAbsolutePath());
        mediaPlayer.prepare();
        // The VideoView's prepared listener is called directly with an already prepared player and
        // must start playback.
        shadowOf(view).getOnPreparedListener().onPrepared(mediaPlayer);
        assertTrue(mediaPlayer.isPlaying());
    }

    @Test
    public void audioTabPlaysNewestFirstTicksSeeksStopsAndReportsBadFiles() throws IOException {
        put("audios", "old.mp3", 2);
        File newest = put("audios", "new.m4a", 1);
        // notes.txt is the newest file but is left out, so the list holds two songs.
        put("audios", "notes.txt", 0);
        // Only new.m4a gets media info, 60 000 ms long, so old.mp3 cannot be played and later
        // gives the error toast.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(newest.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<GalleryActivityNewUi> controller = Robolectric.buildActivity(GalleryActivityNewUi.class).setup();
        AudioGalleryFragment audio = tab(controller.get(), 3, AudioGalleryFragment.class);
        assertEquals(2, audio.songs.size());
        assertEquals("new.m4a", audio.songs.get(0).songName);

        row(audio.binding.recyclerView, 0).performClick();
        shadowOf(getMainLooper()).idle();
        MediaPlayer player = audio.mediaPlayer;
        assertTrue(player.isPlaying());
        SeekBar seekBar = audio.binding.seekBar;
        assertEquals(60000, seekBar.getMax());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 simulated seconds the periodic updates have moved progress at least 1000 ms,
        // against a maximum equal to the duration.
        assertTrue(seekBar.getProgress() >= 1000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30000, true);
        shadowOf(getMainLooper()).idle();
        // A user seek to 30 000 moves the player there.
        assertTrue(player.getCurrentPosition() >= 30000);

        row(audio.binding.recyclerView, 0).performClick();
        // Tapping the playing row again stops playback and clears mediaPlayer.
        assertNull(audio.mediaPlayer);
        row(audio.binding.recyclerView, 1).performClick();
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());

        row(audio.binding.recyclerView, 0).performClick();
        MediaPlayer playing = audio.mediaPlayer;
        controller.pause().stop().destroy();
        // Destroying the activity releases the player, leaving it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        // Runs any updates still queued after release; an exception from one of them would fail
        // the test.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
