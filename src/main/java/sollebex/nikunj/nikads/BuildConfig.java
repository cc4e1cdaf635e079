package sollebex.nikunj.nikads;

/**
 * The library's build config, written by hand as its build would generate it, with only the
 * fields the ad code reads. All ids are placeholders.
 */
public final class BuildConfig {
    public static final String[] appnext = {"00000000-0000-0000-0000-000000000001", "00000000-0000-0000-0000-000000000002"};
    public static final String admob_banner = "ca-app-pub-0000000000000000/0000000001";
    public static final String admob_interstitial = "ca-app-pub-0000000000000000/0000000002";
}
