/*
 * Reports a closed reward ad, with whether it rewarded, or a failure.
 */
package sollebex.nikunj.nikads.view.i;

public interface RewardListner {
    void onAdClosed(boolean rewarded);

    void onAdFailed();
}
