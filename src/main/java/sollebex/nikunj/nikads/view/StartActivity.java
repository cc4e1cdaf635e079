/*
 * Runs the launch screen: it asks for permission to write to storage, and once that is held it
 * shows a loading layout that gives way to a start card and a three-column grid of ad apps. The
 * switch happens at once when Util.getallAdsApps returns a non-empty list, or otherwise through a
 * task delayed by six seconds. Permission passes from isStoragePermissionGranted to
 * onRequestPermissionsResult through request code 92, and init runs only when permission is held.
 * The shared handler carries the delayed task so init can cancel it, the start card opens
 * MainActivity, and back shows an exit dialog.
 */
package sollebex.nikunj.nikads.view;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.List;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.adapter.AdsRecylerView;
import sollebex.nikunj.nikads.view.model.AdsResponce;
import sollebex.nikunj.sketchmaker.MainActivity;
import sollebex.nikunj.nikads.view.util.PrivacyDialog;
import sollebex.nikunj.nikads.view.util.Transition;
import sollebex.nikunj.nikads.view.util.Util;

public class StartActivity extends AppCompatActivity {
    private CardView cardStart;
    private LinearLayout root, layLoading;
    private RecyclerView recyler;
    Handler handler;
    SharedPreferences settings;
    final String PREFS_NAME = "MyPrefsFile";

    @Override
    public void onBackPressed() {
        // Back does not close the screen itself here; it only shows the dialog built by
        // ExitDialog.createRateDialog.
        new ExitDialog().createRateDialog(StartActivity.this).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView or the framework throws, so the
        // title bar and fullscreen flags are set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        initView();
        // The handler must exist before init runs, because init posts the delayed task on it.
        handler = new Handler();

        // When permission is missing, this call starts the system prompt and returns false, so
        // init runs later from onRequestPermissionsResult.
        if (isStoragePermissionGranted()) {
            init();

        }
        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

    }

    private void init() {
        // Show the start card after a delay, unless the ad list is already available
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layLoading.setVisibility(View.GONE);
                cardStart.setVisibility(View.VISIBLE);
                // The list is read again when the timer fires; the grid becomes visible only if
                // the list is non-empty, but the adapter is set in both cases.
                List<AdsResponce> adsResponces = Util.getallAdsApps(StartActivity.this);
                if (adsResponces.size() > 0) {
                    recyler.setVisibility(View.VISIBLE);

                }
                recyler.setAdapter(new AdsRecylerView(StartActivity.this, adsResponces));

            }
        }, 6000);
        List<AdsResponce> adsResponces = Util.getallAdsApps(this);
        if (adsResponces.size() > 0) {
            // Cancels the pending six-second task so it does not read the list again and replace
            // the adapter; it clears every message on this handler, which here holds only that
            // task.
            handler.removeCallbacksAndMessages(null);
            recyler.setVisibility(View.VISIBLE);
            layLoading.setVisibility(View.GONE);
            cardStart.setVisibility(View.VISIBLE);
        }
        recyler.setAdapter(new AdsRecylerView(StartActivity.this, adsResponces));

    }


    /**
     * Below API 23 permissions are granted at install, so this returns true without asking. From
     * 23 up, a missing permission starts an asynchronous request and returns false before the user
     * answers.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                Log.v("permisson", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                return false;
            }
        } else {
            Log.v("permisson", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 92) {
            // Reads the current grant state rather than grantResults, so an empty result array
            // from a cancelled prompt counts as a denial.
            if (ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The privacy dialog appears only on this path, when permission is granted through
                // the prompt, and not when it was already held at launch.
                PrivacyDialog.show(this);

                init();
                Log.v("Permission", "Permission is granted");
            } else {
                Toast.makeText(getApplicationContext(), "Enable Permission for Editing", Toast.LENGTH_LONG).show();
                Log.v("Permission", "Permission is revoked");
                // True means the user denied without choosing not to be asked again, so the prompt
                // is shown again. False after a denial means a new request would show no prompt,
                // so the snackbar points to the settings page instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(StartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(StartActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);

                } else {
                    Snackbar snackbar = Snackbar.make(root, "Storage Permission is not Allowed. open setting and turn on Permission", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("Setting", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                            // A package URI naming this app makes the settings screen open on this
                            // app's details page.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);

                        }
                    });
                    snackbar.show();
                }
            }
        }
    }


    private void initView() {
        root = findViewById(R.id.root);
        cardStart = findViewById(R.id.card_start);
        layLoading = findViewById(R.id.lay_loading);
        recyler = findViewById(R.id.recyler);
        recyler.setLayoutManager(new GridLayoutManager(this, 3));

        // Tapping the start card opens MainActivity with a swipe-left transition; this activity is
        // not finished and stays on the back stack.
        cardStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                Transition.swipeLeft(StartActivity.this);
            }
        });
    }
}
