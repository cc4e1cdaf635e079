/*
 * Splash screen: it starts the title animation one second after creation and, 7800 ms after
 * creation, opens Main2Activity with a slide transition and finishes itself.
 */
package sollebex.nikunj.sketchmaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import su.levenetc.android.textsurface.TextSurface;

public class MainActivity extends AppCompatActivity {

    private TextSurface textSurface;
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        textSurface = findViewById(R.id.surface);
        // Starting at 1000 ms, the roughly 6550 ms animation ends near 7550 ms, just before the
        // 7800 ms hand-over below.
        textSurface.postDelayed(new Runnable() {
            @Override
            public void run() {
                show();
            }
        }, 1000);

        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(MainActivity.this, Main2Activity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                finish();
            }
        }, 7800);
    }

    @Override
    protected void onDestroy() {
        // A splash left or recreated hands over no more.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    void show() {

        // Clears any earlier texts, so a repeated call starts from an empty surface.
        textSurface.reset();
        CookieThumperSample.play(textSurface, getAssets());
    }
}
