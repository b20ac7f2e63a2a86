/*
 * Exit confirmation screen: "yes" closes this activity and every activity below it in the task
 * with finishAffinity, while "no" opens TapToStartActivity and finishes this one.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import videoplayer.hdvideos.allformatvideos.R;

public class thanku extends AppCompatActivity {
    TextView exit_yess, exit_noo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanku);

        exit_yess = findViewById(R.id.exit_yess);
        exit_noo = findViewById(R.id.exit_noo);


        exit_yess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finishAffinity();
            }
        });
        exit_noo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(thanku.this, TapToStartActivity.class);
                startActivity(intent);
                finish();


            }
        });


    }

    @Override
    public void onBackPressed() {

    }
}
