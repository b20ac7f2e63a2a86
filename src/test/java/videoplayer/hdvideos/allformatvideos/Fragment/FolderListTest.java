/*
 * Fills FakeMediaStore with four videos in three folders: Movies with two, and DCIM/Camera and
 * Clips with one each. It then launches MainActivity and drives its folder ListView: row names and
 * counts, a tap that opens VideoActivity, the details dialog and delete from the action mode.
 * Selection is simulated with setItemChecked, and the action mode is read from AbsListView's
 * private field. Delete runs as an AsyncTask, whose background job is either captured and run by
 * hand or awaited with waitFor.
 */
package videoplayer.hdvideos.allformatvideos.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.reset;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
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

import videoplayer.hdvideos.allformatvideos.Activity.MainActivity;
import videoplayer.hdvideos.allformatvideos.Activity.VideoActivity;
import videoplayer.hdvideos.allformatvideos.FakeMediaStore;
import videoplayer.hdvideos.allformatvideos.R;

/** MainActivity's folder list, folder details and folder delete. */
@RunWith(RobolectricTestRunner.class)
public class FolderListTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private File movies;
    private File camera;
    private File clips;
    private final List<File> files = new ArrayList<>();

    @Before
    public void videos() throws Exception {
        // Clears the shared ad lists so MainActivity starts without an ad config left by another
        // test.
        reset();
        FakeMediaStore.install();
        movies = temp.newFolder("Movies");
        camera = temp.newFolder("DCIM", "Camera");
        clips = temp.newFolder("Clips");
        // Sizes are picked so Movies totals 1048576 + 524288 = 1572864 bytes, which is 1.5 MiB,
        // while Camera and Clips stay tiny.
        files.add(FakeMediaStore.add(movies, "a.mp4", 1048576, 60000));
        files.add(FakeMediaStore.add(movies, "b.mp4", 524288, 60000));
        files.add(FakeMediaStore.add(camera, "c.mp4", 2048, 1000));
        files.add(FakeMediaStore.add(clips, "d.mp4", 1024, 1000));
    }

    private ListView folderList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.listview);
        // The adapter is set some time after the activity is set up, so the test waits for it
        // before reading rows.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Folder names in list order. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row on every call, so each name
            // is read from its own view.
            names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** Checks the rows as a long press would and returns the action mode that this starts. */
    public static ActionMode select(ListView list, int... positions) throws Exception {
        for (int position : positions) {
            // In a modal multiple-choice list, checking a row starts the action mode if none is
            // running, and later rows join that same mode.
            list.setItemChecked(position, true);
        }
        // AbsListView keeps the running action mode in this private field, so reflection is the
        // only way to reach its menu.
        Field field = android.widget.AbsListView.class.getDeclaredField("mChoiceActionMode");
        field.setAccessible(true);
        return (ActionMode) field.get(list);
    }

    /** A layout pass of the list, as a frame drawn at that moment would run it. */
    public static void layOut(ListView list) {
        list.requestLayout();
        // Exact 480x800 measure specs give the list a fixed size, so the layout pass binds rows
        // against the current adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachFolderWithItsCountAndATapOpensIt() throws Exception {
        ListView list = folderList();
        // Row 2 is Movies and row 0 is Clips; the tests below select by these positions.
        assertEquals(List.of("Clips", "Camera", "Movies"), names(list));
        View movieRow = list.getAdapter().getView(2, null, list);
        assertEquals("Videos : 2", ((TextView) movieRow.findViewById(R.id.videoCount)).getText().toString());

        list.performItemClick(movieRow, 2, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), opened.getComponent().getClassName());
        // The extra carries the folder's path, not the path of a video inside it.
        assertEquals(movies.getPath(), opened.getStringExtra("path"));
        assertEquals("Movies", opened.getStringExtra("name"));
    }

    @Test
    public void detailsOfOneFolderOrTheTotalOfSeveral() throws Exception {
        ListView list = folderList();
        ActionMode mode = select(list, 2);
        mode.getMenu().performIdentifierAction(R.id.menu_details, 0);
        Dialog one = ShadowDialog.getLatestDialog();
        assertEquals("Movies", text(one, R.id.folder_name));
        assertEquals(movies.getPath(), text(one, R.id.folder_path));
        assertEquals("2", text(one, R.id.total_videos));
        // The size is summed from the _size column, because the files themselves hold only 16
        // bytes each.
        assertEquals("1.5 MiB", text(one, R.id.size));

        // Movies stays checked and Camera joins it, so two folders are selected. The extra 2048
        // bytes still show as 1.5 MiB at this precision.
        select(list, 1).getMenu().performIdentifierAction(R.id.menu_details, 0);
        Dialog two = ShadowDialog.getLatestDialog();
        assertEquals("2", text(two, R.id.total_selected));
        assertEquals("1.5 MiB", text(two, R.id.video_size));
    }

    @Test
    public void aNewSelectionForgetsThePreviousOne() throws Exception {
        ListView list = folderList();
        // Finishing the mode clears the checks, so the next select starts a new mode, and the
        // details must name Clips alone.
        select(list, 2).finish();
        select(list, 0).getMenu().performIdentifierAction(R.id.menu_details, 0);
        assertEquals("Clips", text(ShadowDialog.getLatestDialog(), R.id.folder_name));
    }

    private void deleteConfirmed(ListView list, int... positions) throws Exception {
        select(list, positions).getMenu().performIdentifierAction(R.id.menu_delete, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void deleteRemovesTheFirstFolderItsVideosAndThenItsRowOnTheMainThread() throws Exception {
        ListView list = folderList();
        List<Runnable> background = new ArrayList<>();
        // Collecting the AsyncTask jobs instead of running them lets the test choose when the
        // background delete happens.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        deleteConfirmed(list, 0);
        // Runs only the background half of the delete. The file and the row of d.mp4 go, but the
        // list row is removed only on the main thread.
        background.get(0).run();
        assertFalse(files.get(3).exists());
        assertEquals(3, FakeMediaStore.rows());
        // The adapter still holds three folders until the main looper runs the task's final step;
        // a layout pass at this point must still work.
        assertEquals(3, list.getAdapter().getCount());
        layOut(list);

        // Idling delivers the task's main-thread step, which drops the Clips row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Camera", "Movies"), names(list));
        layOut(list);
    }

    @Test
    public void deleteOfFoldersSelectedTopToBottomRemovesThemAll() throws Exception {
        ListView list = folderList();
        // Positions 1 and 2 are Camera and Movies, so three of the four videos go and only Clips'
        // row remains in the store.
        deleteConfirmed(list, 1, 2);
        waitFor(() -> FakeMediaStore.rows() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("Clips"), names(list));
        // a.mp4 and c.mp4 are checked as one file from each deleted folder.
        assertFalse(files.get(0).exists());
        assertFalse(files.get(2).exists());
    }
}
