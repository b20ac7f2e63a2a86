/*
 * Shows Folder rows in a list view: each row has the folder name and a "Videos : n" count, and is
 * grey when selected and white otherwise. The adapter holds the caller's list object itself. So
 * deleteFolder, setSelection and endSelection all change the caller's list. The last two redraw,
 * while deleteFolder leaves the redraw to its caller.
 */
package videoplayer.hdvideos.allformatvideos.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import videoplayer.hdvideos.allformatvideos.Model.Folder;
import videoplayer.hdvideos.allformatvideos.R;

public class Sax_Hot_Player_FolderAdapter extends BaseAdapter {

    private List<Folder> list;
    private Context context;

    public Sax_Hot_Player_FolderAdapter(Context c, List<Folder> l) {
        context = c;
        list = l;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns 0 for every row, so callers in this code work by position, not by id.
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(R.layout.folder_item, null);
        TextView nameText = view.findViewById(R.id.name);
        TextView totalVideo = view.findViewById(R.id.videoCount);
        LinearLayout background = view.findViewById(R.id.background);

        // Before API 21 the row's own background drawable is faded to alpha 0, and from API 21 on
        // it is set to transparent, so only the inner background layout shows the selection
        // colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            view.getBackground().setAlpha(0);
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }

        // The colour comes from the Folder's own flag, set through setSelection, so it survives
        // each redraw.
        if (list.get(i).isSelected())
            background.setBackgroundColor(Color.parseColor("#939393"));
        else
            background.setBackgroundColor(Color.parseColor("#ffffffff"));
        nameText.setText(list.get(i).getName());
        totalVideo.setText("Videos : " + list.get(i).getTotalVideos());
        return view;
    }

    /**
     * Removes every folder whose path is in folderPath, whatever the order of either list. The list
     * is scanned from the back, so a removal never skips the item that slides into its place.
     */
    public void deleteFolder(List<String> folderPath) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (folderPath.contains(list.get(i).getPath())) {
                list.remove(i);
            }
        }
    }

    /**
     * The position must be inside the list, or list.get throws.
     */
    public void setSelection(int position, boolean checked) {
        list.get(position).setSelected(checked);
        notifyDataSetChanged();
    }

    /**
     * Clears the flag on every folder, then redraws once.
     */
    public void endSelection() {
        for (int i = 0; i < getCount(); i++)
            list.get(i).setSelected(false);
        notifyDataSetChanged();
    }
}
