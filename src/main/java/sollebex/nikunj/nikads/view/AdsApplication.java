/*
 * Initialises DBFlow before starting the Firebase refresh, so the local ad table can be used by
 * the time the refresh or any screen reaches it.
 */
package sollebex.nikunj.nikads.view;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;

import sollebex.nikunj.nikads.view.util.FireBaseUtils;

/**
 * Opens the local ad table and refreshes it from Firebase when the app starts.
 */
public class AdsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
        new FireBaseUtils(this).loadAdsData();
    }
}
