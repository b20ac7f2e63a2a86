/*
 * Lists the folders fetched by VideoandFoldersUtility and lets the user open one, or select
 * several for details or deletion. getAllFolders fills the folders field off the main thread, then
 * builds the adapter on that same list. The list's modal multi-select callback keeps two parallel
 * selections, selectedFolders by path and foldersSelected by object, plus a count for the title. A
 * confirmed delete hands the paths to DeleteFolders, which deletes in the background and then
 * drops the matching rows from the shared list.
 */
package videoplayer.hdvideos.allformatvideos.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import videoplayer.hdvideos.allformatvideos.Activity.VideoActivity;
import videoplayer.hdvideos.allformatvideos.Adapter.Sax_Hot_Player_FolderAdapter;
import videoplayer.hdvideos.allformatvideos.Model.Folder;
import videoplayer.hdvideos.allformatvideos.R;
import videoplayer.hdvideos.allformatvideos.Utils.TheUtility;
import videoplayer.hdvideos.allformatvideos.Utils.VideoandFoldersUtility;

public class Sax_Hot_Player_FolderFragment extends Fragment {

    /**
     * Built in setupAdapter over the same list object as folders, so rows removed through the
     * adapter also leave folders.
     */
    private Sax_Hot_Player_FolderAdapter saxHotPlayerFolderAdapter;
    /**
     * loadFolders replaces this on the background thread, and the adapter wraps the new list, not
     * this first empty one.
     */
    private List<Folder> folders = new ArrayList<>();
    /**
     * Selected Folder objects in the order they were checked. The details menu reads this list,
     * and a single entry picks the one-folder dialog.
     */
    private List<Folder> foldersSelected = new ArrayList<>();
    private Runnable runnable = new FolderRunnable(this);
    private ListView listView;
    /**
     * Paths of the selected folders, parallel to foldersSelected. DeleteFolders uses it both for
     * deleting on disk and for removing rows.
     */
    private List<String> selectedFolders = new ArrayList<>();
    int clickedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_folder, container, false);
        // Loading starts before listView is set, but listView is only touched in onPostExecute.
        // That runs on the main thread after this method has returned.
        new getAllFolders(this).execute();
        listView = v.findViewById(R.id.listview);
        listView.setOnItemClickListener(new FolderClickListener(this));
        listView.setOnItemLongClickListener(new FolderLongClickListener(this));
        // Multiple modal choice makes a long press start an action mode driven by the listener set
        // next, with a callback for each row checked or unchecked.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new FolderActionModeCallback(this));
        return v;
    }

    class FolderClickListener implements android.widget.AdapterView.OnItemClickListener {

        Intent intent;
        final Sax_Hot_Player_FolderFragment fragment;

        FolderClickListener(Sax_Hot_Player_FolderFragment folderFragment) {
            fragment = folderFragment;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            clickedPosition = i;
            intent = new Intent(view.getContext(), VideoActivity.class);
            // Index i matches folders because the adapter shows that same list. Path and name
            // travel as the extras "path" and "name".
            intent.putExtra("path", fragment.folders.get(i).getPath());
            intent.putExtra("name", fragment.folders.get(i).getName());
            view.getContext().startActivity(intent);
            // The host activity is finished after launching, so it is not left behind
            // VideoActivity.
            getActivity().finish();
        }
    }

    class FolderLongClickListener implements AdapterView.OnItemLongClickListener {

        final Sax_Hot_Player_FolderFragment fragment;

        FolderLongClickListener(Sax_Hot_Player_FolderFragment folderFragment) {
            fragment = folderFragment;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }

    class FolderActionModeCallback implements AbsListView.MultiChoiceModeListener {
        /**
         * Rows checked in the current mode, shown in the title. It is reset when a mode starts or
         * a delete is confirmed.
         */
        private int checkedCount = 0;

        final Sax_Hot_Player_FolderFragment fragment;

        FolderActionModeCallback(Sax_Hot_Player_FolderFragment folderFragment) {
            fragment = folderFragment;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {

            View view;


            switch (menuItem.getItemId()) {
                case R.id.menu_delete: {
                    // The confirmation is a custom layout in a plain Dialog, and only its OK
                    // button starts deletion.
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_box_delete, null);

                    final TextView message = view.findViewById(R.id.message);
                   
                    TextView title = view.findViewById(R.id.title_text);
                    title.setText(fragment.getResources().getString(R.string.delete_folder));
                    message.setText(fragment.getResources().getString(R.string.this_will_delete_folder));

                    Button btn_ok = view.findViewById(R.id.btn_ok);
                    Button btn_cancel = view.findViewById(R.id.btn_cancel);
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(view);
                    // The transparent window lets the layout's own background show. The title
                    // divider is found by its platform resource name and hidden only if one
                    // exists.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    int dividerId = dialog.getContext().getResources()
                            .getIdentifier("android:id/titleDivider", null, null);
                    View divider = dialog.findViewById(dividerId);
                    if (divider != null) {
                        divider.setBackgroundColor(Color.TRANSPARENT);
                    }
                    dialog.show();
                    dialog.show();
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The count is reset once the user confirms the delete.
                            checkedCount = 0;
                            // DeleteFolders reads selectedFolders when it runs. Finishing the mode
                            // calls onDestroyActionMode, which clears row highlights but leaves
                            // both selection lists intact.
                            new DeleteFolders(Sax_Hot_Player_FolderFragment.this).execute();
                            dialog.dismiss();
                            actionMode.finish();
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;
                }


                case R.id.menu_details:
                    // Exactly one selected folder gets the detail dialog with name, path, video
                    // count and size. Any other count, zero included, gets the totals dialog.
                    if(fragment.foldersSelected.size() == 1) {
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_box_details_folder, null);
                        TextView name, path, size, totalVideos;
                        name = view.findViewById(R.id.folder_name);
                        path = view.findViewById(R.id.folder_path);
                        totalVideos = view.findViewById(R.id.total_videos);
                        size = view.findViewById(R.id.size);
                        Button ok = view.findViewById(R.id.btn_ok);
                        name.setText(foldersSelected.get(0).getName());
                        path.setText(foldersSelected.get(0).getPath());
                        // Locale.US keeps the count in Western digits whatever the device locale.
                        totalVideos.setText(String.format(Locale.US, "%d", foldersSelected.get(0).getTotalVideos()));
                        size.setText(TheUtility.humanReadableByteCount(foldersSelected.get(0).getTotalSize(), false));
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(view);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        int dividerId = dialog.getContext().getResources()
                                .getIdentifier("android:id/titleDivider", null, null);
                        View divider = dialog.findViewById(dividerId);
                        if (divider != null) {
                            divider.setBackgroundColor(Color.TRANSPARENT);
                        }
                        dialog.show();
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_box_details_multiple_folder, null);
                        TextView totalSelected, totalSize;
                        Button ok;
                        totalSelected = view.findViewById(R.id.total_selected);
                        totalSize = view.findViewById(R.id.video_size);
                        ok = view.findViewById(R.id.btn_ok);
                        totalSelected.setText("" + foldersSelected.size());
                        // Sizes are summed in a long. For example, folders of 1,500,000 and
                        // 2,500,000 bytes give 4,000,000 before formatting.
                        long total = 0;
                        for (int i = 0; i < foldersSelected.size(); i++) {
                            total += foldersSelected.get(i).getTotalSize();
                        }
                        totalSize.setText(TheUtility.humanReadableByteCount(total, false));
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(view);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        int dividerId = dialog.getContext().getResources()
                                .getIdentifier("android:id/titleDivider", null, null);
                        View divider = dialog.findViewById(dividerId);
                        if (divider != null) {
                            divider.setBackgroundColor(Color.TRANSPARENT);
                        }
                        dialog.show();
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                    break;

                default:
                    break;
            }
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning true below lets the action mode start with the folder menu. A new
            // selection starts empty, like the counter.
            checkedCount = 0;
            selectedFolders.clear();
            foldersSelected.clear();
            getActivity().getMenuInflater().inflate(R.menu.menu_cab_folders, menu);
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clears every row's flag and redraws, so highlights end with the mode.
            fragment.saxHotPlayerFolderAdapter.endSelection();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the mode that the menu needs no update after it is created.
            return false;
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode actionMode, int i, long l, boolean checked) {
            // A check appends the row's path and Folder, and an uncheck removes the first equal
            // entry from each list. For example, checking rows 0 and 2 and then unchecking 0
            // leaves a count of 1 and only row 2's entries.
            if (checked) {
                checkedCount++;
                selectedFolders.add(((Folder) fragment.saxHotPlayerFolderAdapter.getItem(i)).getPath());
                foldersSelected.add((Folder) fragment.saxHotPlayerFolderAdapter.getItem(i));
            } else {
                selectedFolders.remove(((Folder) fragment.saxHotPlayerFolderAdapter.getItem(i)).getPath());
                foldersSelected.remove(fragment.saxHotPlayerFolderAdapter.getItem(i));
                checkedCount--;
            }
            // The Folder's flag drives the adapter's grey highlight. The title then reads, for
            // example, "2 selected".
            fragment.saxHotPlayerFolderAdapter.setSelection(i, checked);
            actionMode.setTitle(checkedCount + " selected");
        }
    }

    private class getAllFolders extends AsyncTask<Void, Void, Void> {

        final Sax_Hot_Player_FolderFragment fragment;

        private getAllFolders(Sax_Hot_Player_FolderFragment folderFragment) {
            fragment = folderFragment;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return loadFolders(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            setupAdapter(aVoid);
        }

        protected Void loadFolders(Void... voids) {
            VideoandFoldersUtility videoandFoldersUtility = new VideoandFoldersUtility(getContext());
            // fetchAllVideos is called on the same utility instance before fetchAllFolders.
            videoandFoldersUtility.fetchAllVideos();
            // Written on the background thread. The main thread reads it only from onPostExecute,
            // which AsyncTask runs after doInBackground has returned.
            fragment.folders = videoandFoldersUtility.fetchAllFolders();
            return null;
        }

        protected void setupAdapter(Void aVoid) {
            // getContext() is read when loading ends, so it gives null if the fragment has been
            // detached by then.
            fragment.saxHotPlayerFolderAdapter = new Sax_Hot_Player_FolderAdapter(getContext(), fragment.folders);
            fragment.listView.setAdapter(fragment.saxHotPlayerFolderAdapter);
            super.onPostExecute(aVoid);
        }
    }

    class FolderRunnable implements Runnable {
		final Sax_Hot_Player_FolderFragment fragment;

        FolderRunnable(Sax_Hot_Player_FolderFragment folderFragment) {
            fragment = folderFragment;
        }

        @Override
        public void run() {

        }
    }

    /**
     * Deletes the selected folders off the main thread, then removes their rows from the shared
     * list.
     */
    private class DeleteFolders extends AsyncTask<Void, Void, Void> {

        final Sax_Hot_Player_FolderFragment fragment;

        private DeleteFolders(Sax_Hot_Player_FolderFragment folderFragment) {
            fragment = folderFragment;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return deleteSelectedFolders(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            refreshAfterDelete(aVoid);
        }

        /**
         * Only the folders on disk and in the media store are deleted here. The in-memory rows are
         * removed on the main thread in refreshAfterDelete, so the shown list never changes under
         * a layout pass. Because the adapter shares fragment.folders, both views of the list shrink
         * together.
         */
        protected Void deleteSelectedFolders(Void... voids) {
            VideoandFoldersUtility videoandFoldersUtility = new VideoandFoldersUtility(getContext());
            videoandFoldersUtility.deleteFolders(fragment.selectedFolders);
            return null;
        }

        protected void refreshAfterDelete(Void aVoid) {
            // Removed and redrawn on the main thread, after the background work has finished.
            fragment.saxHotPlayerFolderAdapter.deleteFolder(fragment.selectedFolders);
            // deleteFolder does not redraw by itself, so this call is what updates the shown list.
            fragment.saxHotPlayerFolderAdapter.notifyDataSetChanged();
            super.onPostExecute(aVoid);
        }
    }
}
