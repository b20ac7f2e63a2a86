/*
 * Shows Video rows in a list view with name, duration, resolution and a thumbnail. Each time a row
 * is built, the thumbnail is read from the platform media store by the video's id. Each Video's
 * own flag sets the row colour: grey when selected, white otherwise. setSelection and endSelection
 * change these flags and redraw. The adapter holds the caller's list object itself, so deleteVideo
 * removes entries from that same list without redrawing.
 */
package videoplayer.hdvideos.allformatvideos.Adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import videoplayer.hdvideos.allformatvideos.Model.Video;
import videoplayer.hdvideos.allformatvideos.R;

public class Sax_Hot_Player_VideoAdapter extends BaseAdapter {

    private List<Video> list;

    private Context context;

    public Sax_Hot_Player_VideoAdapter(Context c, List<Video> l) {
        context = c;
        list = l;
    }

  

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(R.layout.video_item, null);
        TextView nameText = view.findViewById(R.id.name);
        TextView duration = view.findViewById(R.id.duration);
        TextView resolution = view.findViewById(R.id.resolution);
        ImageView thumb = view.findViewById(R.id.thumb);
        LinearLayout background = view.findViewById(R.id.background);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            view.getBackground().setAlpha(0);
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }


        if (list.get(i).isSelected())
            background.setBackgroundColor(Color.parseColor("#939393"));
        else
            background.setBackgroundColor(Color.parseColor("#ffffffff"));
        nameText.setText(list.get(i).getName());
        duration.setText(list.get(i).getDuration());
        resolution.setText(list.get(i).getResolution());
        // The thumbnail is fetched on the calling thread for every row that is built, so it is
        // read again each time a row is built.
        setThumbs(list.get(i).get_ID(), thumb);
        return view;
    }

    /**
     * Asks the media store for the MICRO_KIND thumbnail of this media id with inSampleSize 1, so
     * the result is not downscaled further. A null result clears the ImageView.
     */
    private void setThumbs(long id, ImageView thumb) {
        ContentResolver crThumb = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap curThumb = MediaStore.Video.Thumbnails.getThumbnail(crThumb, id, MediaStore.Images.Thumbnails.MICRO_KIND, options);
        thumb.setImageBitmap(curThumb);
    }

    public void setSelection(int position, boolean checked) {
        list.get(position).setSelected(checked);
        notifyDataSetChanged();
    }

    public void endSelection() {
        for (int i = 0; i < getCount(); i++)
            list.get(i).setSelected(false);
        notifyDataSetChanged();
    }

    /**
     * Each entry is removed with List.remove(Object), so matching follows Video's equals. Only the
     * first equal item goes per entry, and an entry not in the list is skipped.
     */
    public void deleteVideo(List<Video> videoPath) {
        for (int i = 0; i < videoPath.size(); i++) {
            list.remove(videoPath.get(i));
            Log.d("Check this out", "Removed");
        }
    }

    @Override
    public long getItemId(int i) {
        // Returns 0 for every row, so callers work by position.
        return 0;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

}
