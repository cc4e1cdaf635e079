/*
 * Static helpers shared by the ad wrappers and the screens. None of them keeps state except the
 * hosts path, which tests repoint at a file of their own.
 */
package sollebex.nikunj.nikads.view.util;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import sollebex.nikunj.nikads.view.model.AdsResponce;

public class Util {

    /**
     * The hosts file that an ad blocker rewrites to send ad hosts nowhere.
     */
    static String hostsFile = "/etc/hosts";

    /**
     * Each call creates a new Random; calling it with no ids makes nextInt(0) throw
     * IllegalArgumentException.
     */
    public static String getRandom(String... ids) {
        return ids[new Random().nextInt(ids.length)];
    }

    /**
     * An ad blocker is taken to be active when the hosts file lists an ad host.
     */
    public static boolean isAdBlock() {
        try (BufferedReader reader = new BufferedReader(new FileReader(hostsFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().startsWith("#") && line.contains("admob")) {
                    return true;
                }
            }
        } catch (IOException e) {
            // A missing or unreadable hosts file counts as no blocker.
            return false;
        }
        return false;
    }

    public static List<AdsResponce> getallAdsApps(Context context) {
        return SQLite.select().from(AdsResponce.class).queryList();
    }

    /**
     * Firebase keys may not contain dots, so package a.b.c becomes key a_b_c.
     */
    public static String getFirebasePackagename(Context context) {
        return context.getPackageName().replace(".", "_");
    }
}
