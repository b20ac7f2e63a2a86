/*
 * Sets up the library screen: on a first creation it puts the folder list fragment into
 * folder_container, and the all_videos button starts VideoActivity.
 */
package videoplayer.hdvideos.allformatvideos.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import videoplayer.hdvideos.allformatvideos.Fragment.Sax_Hot_Player_FolderFragment;
import videoplayer.hdvideos.allformatvideos.R;

/**
 * The video library: the folder list (Sax_Hot_Player_FolderFragment) and a button
 * that opens every video in VideoActivity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment it already holds, and adding it again would stack a second folder list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.folder_container, new Sax_Hot_Player_FolderFragment())
                    .commit();
        }

        findViewById(R.id.all_videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras: VideoActivity lists every video under "All Videos".
                startActivity(new Intent(MainActivity.this, VideoActivity.class));
            }
        });
    }
}
