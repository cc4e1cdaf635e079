package sollebex.nikunj.nikads.view.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sollebex.nikunj.nikads.view.model.AdsResponce;

/**
 * The app's start (AdsApplication) runs loadAdsData on the seeded stand-in database; each test
 * points Isonline at 127.0.0.1 before the main looper runs that load.
 */
@RunWith(RobolectricTestRunner.class)
public class FireBaseUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void restoreHost() {
        Isonline.host = "clients3.google.com";
        Isonline.port = 80;
    }

    @Test
    public void startOnlineReplacesTableWithOtherCategoriesAndRequiredOwnApps() throws Exception {
        saveOldApp();
        List<String> expected = Arrays.asList("com.example.photoframe", "com.example.puzzle",
                "com.example.cartoon", "com.example.racing", "com.example.chess", "com.example.quiz");
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            Isonline.host = "127.0.0.1";
            Isonline.port = server.getLocalPort();
            for (int i = 0; i < 250 && !storedPackages().equals(expected); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
        assertEquals(expected, storedPackages());
        assertEquals("Photo Frame", Util.getallAdsApps(context).get(0).getName());
    }

    @Test
    public void startOfflineKeepsOldTable() throws Exception {
        saveOldApp();
        ServerSocket closed = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        closed.close();
        Isonline.host = "127.0.0.1";
        Isonline.port = closed.getLocalPort();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList("com.example.old"), storedPackages());
    }

    @Test
    public void dailyCheckInAddsDayPointsToStoredTotal() {
        new TinyDB(context).putString("uid", "user1");
        FireBaseUtils fireBaseUtils = new FireBaseUtils(context);
        DatabaseReference total = fireBaseUtils.setExtraCoinInsertRefrance().child("daily_check_in");
        total.setValue(null);

        fireBaseUtils.setDailyCurrentDate(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10L, read(total));

        fireBaseUtils.setDailyCurrentDate(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40L, read(total));
        assertEquals(1L, read(fireBaseUtils.setDailyCheckIn().child("day_3")));
    }

    private void saveOldApp() {
        AdsResponce old = new AdsResponce();
        old.setPackagename("com.example.old");
        old.save();
    }

    private List<String> storedPackages() {
        List<String> packages = new ArrayList<>();
        for (AdsResponce app : Util.getallAdsApps(context)) {
            packages.add(app.getPackagename());
        }
        return packages;
    }

    private Object read(DatabaseReference reference) {
        final Object[] value = new Object[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }
}
