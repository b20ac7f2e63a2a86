/*
 * Supplies pages to an auto image slider from a list of SliderItem. Each page loads the item's
 * image URL into banner_icon1 with Glide. A tap opens the Play Store listing for the item's
 * package name. The list is held by reference: renewItems swaps it, while addItem and deleteItem
 * change it in place. All three call notifyDataSetChanged so the slider redraws.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

import videoplayer.hdvideos.allformatvideos.R;

public class sliderbanneradapter
        extends SliderViewAdapter<sliderbanneradapter.SliderAdapterVH> {

    private Context context;
    private ArrayList<SliderItem> mSliderItems;
    public sliderbanneradapter(Context context, ArrayList<SliderItem> sliderItem) {
        this.context = context;
        this.mSliderItems=sliderItem;
    }
    public void renewItems(ArrayList<SliderItem> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }
    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }
    public void addItem(SliderItem sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }
    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent)
    {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_list, null);
        return new SliderAdapterVH(inflate);
    }
    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position)
    {
        final SliderItem sliderItem = mSliderItems.get(position);
        Glide.with(context).load(sliderItem.getImg_url()).into(viewHolder.imageViewBackground);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item with an empty package name shows its image but does nothing when tapped.
                if(!sliderItem.getPackgname().equals("")) {
                    try {
                        // The first attempt adds FLAG_ACTIVITY_NEW_TASK so that a non-activity
                        // context can start it; if that throws, the same intent is retried without
                        // the flag.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+sliderItem.getPackgname())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                    } catch (Exception e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+sliderItem.getPackgname())));


                    }
                }
            }
        });

        }
    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;


        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.banner_icon1);

            this.itemView = itemView;
        }
    }}
