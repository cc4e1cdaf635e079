/*
 * Reports whether a native ad loaded or failed.
 */
package sollebex.nikunj.nikads.view.i;

public interface NativeListner {
    void onAdLoaded();

    void onAdFailed();
}
