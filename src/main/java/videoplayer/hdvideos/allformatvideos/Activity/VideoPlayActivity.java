/*
 * Plays one video out of a list handed in by intent and steps through that list. onCreate unpacks
 * the list and the start index, then wires the controller's next and previous buttons to play with
 * the index shifted by one. play is the only place that moves the index, sets the title and starts
 * the file.
 */
package videoplayer.hdvideos.allformatvideos.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import videoplayer.hdvideos.allformatvideos.Model.Video;
import videoplayer.hdvideos.allformatvideos.R;

/**
 * Plays the video at "video_index" of the "video_list" that VideoActivity hands on in the
 * "video_info" bundle; the controller's next and previous move along that list.
 */
public class VideoPlayActivity extends AppCompatActivity {

    private VideoView videoView;
    private List<Video> videos;
    /**
     * Position of the playing video in videos; play changes it, and only to a value inside the
     * list.
     */
    private int index;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        Bundle bundle = getIntent().getBundleExtra("video_info");
        videos = (List<Video>) bundle.getSerializable("video_list");
        index = bundle.getInt("video_index");

        videoView = findViewById(R.id.video_view);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setPrevNextListeners(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(index + 1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(index - 1);
            }
        });
        videoView.setMediaController(mediaController);
        play(index);
    }

    private void play(int position) {
        // Out-of-range steps are ignored: next on the last video or previous on the first keeps
        // the current video playing and leaves index unchanged.
        if (position < 0 || position >= videos.size()) {
            return;
        }
        index = position;
        setTitle(videos.get(index).getName());
        videoView.setVideoPath(videos.get(index).getData());
        videoView.start();
    }
}
