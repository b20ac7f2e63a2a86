/*
 * Drives VideoActivity and VideoPlayActivity under Robolectric against a fake media store holding
 * two videos in a Movies folder and one in its Trailers subfolder. Each test opens the activity
 * and waits until the list has an adapter. It then acts through clicks, menu actions and dialogs
 * and checks the started intents, the dialog texts, the files and the store rows. reset, waitFor,
 * layOut and select come from shared test helpers.
 */
package videoplayer.hdvideos.allformatvideos.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.reset;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.waitFor;
import static videoplayer.hdvideos.allformatvideos.Fragment.FolderListTest.layOut;
import static videoplayer.hdvideos.allformatvideos.Fragment.FolderListTest.select;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import videoplayer.hdvideos.allformatvideos.FakeMediaStore;
import videoplayer.hdvideos.allformatvideos.Model.Video;
import videoplayer.hdvideos.allformatvideos.R;

/** VideoActivity's list, play, details and delete, and the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Set fresh for each test by videos(); first and second are the two files directly in movies.
     */
    private File movies;
    private File first;
    private File second;

    @Before
    public void videos() throws Exception {
        reset();
        FakeMediaStore.install();
        movies = temp.newFolder("Movies");
        // first has 1048576 bytes and shows as 1:05, and second has 524288 bytes and shows as
        // 1:02:05. The trailer sits in a subfolder, so it counts for all videos but not for
        // Movies.
        first = FakeMediaStore.add(movies, "first.mp4", 1048576, 65000);
        second = FakeMediaStore.add(movies, "second.mp4", 524288, 3725000);
        FakeMediaStore.add(new File(movies, "Trailers"), "trailer.mp4", 1024, 1000);
    }

    private VideoActivity open(Intent intent) throws Exception {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // Returns only once the list has an adapter, so callers can read rows straight away.
        waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    private VideoActivity openMovies() throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("path", movies.getPath()).putExtra("name", "Movies"));
    }

    private static ListView list(VideoActivity activity) {
        return activity.findViewById(R.id.listview);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next intent the application recorded as started; each call consumes one.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsTheFolderVideosAndBackOpensMainActivity() throws Exception {
        VideoActivity activity = openMovies();
        ListView list = list(activity);
        // 2, not 3, because the trailer is not directly in Movies. Row 0 is second.mp4, in line
        // with the query's newest-first order.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("second.mp4", text(row, R.id.name));
        // second's 3725000 ms takes the hour form, and first's 65000 ms gives 1:05.
        assertEquals("1:02:05", text(row, R.id.duration));
        assertEquals("1280x720", text(row, R.id.resolution));
        assertEquals("1:05", text(list.getAdapter().getView(1, null, list), R.id.duration));
        assertEquals("Movies", activity.getTitle().toString());

        activity.findViewById(R.id.ic_back).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // Back both starts MainActivity and finishes this activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutExtrasItListsAllVideos() throws Exception {
        VideoActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class));
        // Without a path extra, all three videos are listed, the trailer included.
        assertEquals(3, list(activity).getAdapter().getCount());
        assertEquals("All Videos", activity.getTitle().toString());
    }

    @Test
    public void aTapOpensThePlayerWithTheListAndIndex() throws Exception {
        ListView list = list(openMovies());
        // Position 1 is first.mp4, the older of the two; the player gets the whole list together
        // with that index.
        list.performItemClick(null, 1, 0);
        Intent play = next();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        Bundle info = play.getBundleExtra("video_info");
        assertEquals(1, info.getInt("video_index"));
        assertEquals(first.getPath(), ((List<Video>) info.getSerializable("video_list")).get(1).getData());

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        // The player reads video_info and loads the indexed file into its VideoView at once.
        assertEquals(first.getPath(), shadowOf((android.widget.VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void withoutWriteSettingsATapAsksForThePermission() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // MODE_ERRORED for WRITE_SETTINGS makes the app appear to lack that permission, so a tap
        // asks for it instead of playing.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ListView list = list(openMovies());
        list.performItemClick(null, 0, 0);
        assertEquals("Permission is required", ShadowToast.getTextOfLatestToast());
        Intent settings = next();
        // The request goes to the system's write-settings screen for this package.
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void detailsOfOneVideoOrTheTotalOfSeveral() throws Exception {
        ListView list = list(openMovies());
        // With one video selected, the dialog shows that video's own fields, and 1048576 bytes
        // reads 1.0 MiB.
        select(list, 1).getMenu().performIdentifierAction(R.id.info, 0);
        Dialog one = ShadowDialog.getLatestDialog();
        assertEquals("first", text(one.getWindow().getDecorView(), R.id.video_title));
        assertEquals("first.mp4", text(one.getWindow().getDecorView(), R.id.video_name));
        assertEquals(first.getPath(), text(one.getWindow().getDecorView(), R.id.video_path));
        assertEquals("video/mp4", text(one.getWindow().getDecorView(), R.id.video_mime));
        assertEquals("1.0 MiB", text(one.getWindow().getDecorView(), R.id.video_size));
        assertOkShowsItsWord(one);

        // Selecting row 0 as well makes two, and the dialog switches to the count and the summed
        // size: 1048576 + 524288 = 1572864 bytes = 1.5 MiB.
        select(list, 0).getMenu().performIdentifierAction(R.id.info, 0);
        Dialog two = ShadowDialog.getLatestDialog();
        assertEquals("2", text(two.getWindow().getDecorView(), R.id.total_selected));
        assertEquals("1.5 MiB", text(two.getWindow().getDecorView(), R.id.video_size));
        assertOkShowsItsWord(two);
    }

    /** The word OK stands in the button's own frame and is drawn above it. */
    private static void assertOkShowsItsWord(Dialog dialog) {
        View ok = dialog.findViewById(R.id.btn_ok);
        ArrayList<View> words = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(words, "OK", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, words.size());
        assertEquals(ok.getParent(), words.get(0).getParent());
        assertTrue(words.get(0).getZ() > ok.getZ());
    }

    @Test
    public void confirmedDeleteRemovesTheVideosFilesAndThenTheRowsOnTheMainThread() throws Exception {
        ListView list = list(openMovies());
        List<Runnable> background = new ArrayList<>();
        // Background AsyncTask work is captured instead of run, so the test can check the state
        // between the background part and the main-thread part.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        select(list, 0).getMenu().performIdentifierAction(R.id.delete, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Running the captured task deletes second.mp4's file and row: the store drops from 3 to 2
        // rows and first stays.
        background.get(0).run();
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertEquals(2, FakeMediaStore.rows());
        // The adapter still holds both videos until the main looper runs the task's completion.
        assertEquals(2, list.getAdapter().getCount());
        layOut(list);

        // Idling the main looper delivers the result; only then does the list drop to one row, and
        // laying it out again must still work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        layOut(list);
    }
}
