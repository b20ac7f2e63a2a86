/*
 * Holds the icon and name views of one ad row, looked up once when the holder is created, so
 * binding code can set them without searching the row again.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import videoplayer.hdvideos.allformatvideos.R;

/**
 * A row of adview_listitem_exit or adview_listitem_horizontal: an app's icon and name.
 */
public class AdViewHolderView extends RecyclerView.ViewHolder {

    public ImageView appicon;
    public TextView appname;

    public AdViewHolderView(View itemView) {
        super(itemView);
        appicon = itemView.findViewById(R.id.appicon);
        appname = itemView.findViewById(R.id.appname);
    }
}
