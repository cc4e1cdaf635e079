/*
 * Outcomes of ShowInterstial: failed with nothing shown, closed, or left the app.
 */
package sollebex.nikunj.nikads.view.i;

public interface InterstialListner {
    void onAdInstallClick();

    void onAdFailedClick();

    void onAdCloseClick();
}
