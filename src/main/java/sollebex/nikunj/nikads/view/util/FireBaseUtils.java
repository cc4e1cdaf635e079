/*
 * Builds Realtime Database references under profile/<uid>, reading the uid from TinyDB. It also
 * fills a local AdsResponce table from the appMarketing tree. loadAdsData starts a chain: it reads
 * this app's applist record; callJson stores that record's category and reads the package list
 * named by its json value; getAppsfromPackages, once the network check passes, clears the table
 * and reads each listed app with this object as the listener. The category field is shared between
 * callJson and onDataChange, so it must be set before the per-app reads return. The remaining
 * methods return references or write check-in, review and point values.
 */
package sollebex.nikunj.nikads.view.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import sollebex.nikunj.nikads.view.i.NetworkAvailable;
import sollebex.nikunj.nikads.view.model.AdsResponce;

/**
 * Serves as the ValueEventListener for every per-app read, so one instance holds the category that
 * filters them all.
 */
public class FireBaseUtils implements ValueEventListener {

    FirebaseDatabase database;
    TinyDB tinyDB;
    Context mContext;
    /**
     * References built later read the uid from TinyDB at call time, so a uid stored after
     * construction is still picked up.
     */
    public FireBaseUtils(Context mContext)
    {
        database=FirebaseDatabase.getInstance();
        tinyDB=new TinyDB(mContext);
        this.mContext=mContext;
    }

    /**
     * The dice and magic_spin nodes sit directly under the profile and are not scoped by package,
     * unlike the packagename/<name> paths below.
     */
    public DatabaseReference setDiceDateRefrance()
    {
        return database.getReference("profile").child(tinyDB.getString("uid")).child("dice");
    }
    public DatabaseReference setSpinDateRefrance()
    {
        return database.getReference("profile").child(tinyDB.getString("uid")).child("magic_spin");
    }

    public DatabaseReference setExtraDiceRefrance()
    {
        return database.getReference("profile").child(tinyDB.getString("uid")).child("dice").child("extra");
    }
    /**
     * The insert_point node under the package collects awarded points; setDailyCurrentDate and
     * setReview write into it.
     */
    public DatabaseReference setExtraCoinInsertRefrance()
    {
        return database.getReference("profile").child(tinyDB.getString("uid")).child("packagename").child(Util.getFirebasePackagename(mContext)).child("insert_point");
    }
    public DatabaseReference setExtraMagicSpinRefrance()
    {
        return database.getReference("profile").child(tinyDB.getString("uid")).child("magic_spin").child("extra");
    }

    /**
     * These helpers only append a fixed child name to a given reference, such as the one from
     * setDiceDateRefrance or setSpinDateRefrance; they neither read nor write.
     */
    public DatabaseReference setRemaining(DatabaseReference databaseReference)
    {
        return databaseReference.child("daily_remaining");
    }
    public DatabaseReference setExtraSpin(DatabaseReference databaseReference)
    {
        return databaseReference.child("extra");
    }
    public DatabaseReference setLastdate(DatabaseReference databaseReference)
    {
        return databaseReference.child("last_date");
    }


    public DatabaseReference setpoint()
    {
        return database.getReference("profile").child(tinyDB.getString("uid")).child("points");
    }

    public DatabaseReference setPackageDetails()
    {
        return database.getReference("profile").child(tinyDB.getString("uid")).child("packagename").child(Util.getFirebasePackagename(mContext)).child("detail");
    }

    public DatabaseReference setDailyCheckIn()
    {
        return database.getReference("profile").child(tinyDB.getString("uid")).child("packagename").child(Util.getFirebasePackagename(mContext)).child("daily_ckeck_in");
    }


    /**
     * Writes the string exactly as passed under daily_ckeck_in/current_date; the caller chooses
     * its format.
     */
    public void setDailyCurrentDate(String date)
    {
        database.getReference("profile").child(tinyDB.getString("uid")).child("packagename").child(Util.getFirebasePackagename(mContext)).child("daily_ckeck_in").child("current_date").setValue(date);

    }


    /**
     * Marks day_<i> as done with the value 1 and adds ten times i points to
     * insert_point/daily_check_in; only days 1 through 5 are mapped.
     */
    public void setDailyCurrentDate(int i)
    {
        int finalPoints = 0;
        DatabaseReference  databaseReference = null;
        String uid=tinyDB.getString("uid");
        if(i==1)
        {
            finalPoints=10;
            databaseReference=database.getReference("profile").child(uid).child("packagename").child(Util.getFirebasePackagename(mContext)).child("daily_ckeck_in").child("day_" +1);
        }else if(i==2)
        {
            finalPoints=20;
            databaseReference=database.getReference("profile").child(uid).child("packagename").child(Util.getFirebasePackagename(mContext)).child("daily_ckeck_in").child("day_" +2);
        }else if(i==3)
        {
            finalPoints=30;
            databaseReference=database.getReference("profile").child(uid).child("packagename").child(Util.getFirebasePackagename(mContext)).child("daily_ckeck_in").child("day_" +3);
        }else if(i==4)
        {
            finalPoints=40;
            databaseReference=database.getReference("profile").child(uid).child("packagename").child(Util.getFirebasePackagename(mContext)).child("daily_ckeck_in").child("day_" +4);
        }else if(i==5)
        {
            finalPoints=50;
            databaseReference=database.getReference("profile").child(uid).child("packagename").child(Util.getFirebasePackagename(mContext)).child("daily_ckeck_in").child("day_" +5);
        }


        databaseReference.setValue(1);

        // finalPoints is reassigned above, so this unchanging copy is what the listener below can
        // capture.
        final int finalPoints1 = finalPoints;
        setExtraCoinInsertRefrance().child("daily_check_in").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Read then write: with nothing stored the day's points are written as they are,
                // otherwise they are added, so a stored 30 plus day 2 writes 50.
                if(dataSnapshot.getValue(Long.class)==null)
                {


                    setExtraCoinInsertRefrance().child("daily_check_in").setValue(finalPoints1);
                }else {

                    setExtraCoinInsertRefrance().child("daily_check_in").setValue(finalPoints1 + (Long) dataSnapshot.getValue());
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }



    public void setReview()
    {


        DatabaseReference databaseReference=database.getReference("profile").child(tinyDB.getString("uid")).child("packagename").child(Util.getFirebasePackagename(mContext)).child("insert_point").child("review_point");
        Map<String,Object> map=new HashMap<>();
        // Formats day/month/year with 24-hour time in the device's default time zone.
        SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy HH:mm");
        map.put("date",sdf.format(new Date()));
        map.put("point",50);
        // updateChildren sets only date and point, so any other children under review_point stay.
        databaseReference.updateChildren(map);

    }

    public void loadAdsData()
    {
        // Dots in the package name become underscores because database keys cannot contain '.', so
        // a package a.b.c is read from applist/a_b_c.
        database.getReference("appMarketing").child("applist").child(mContext.getPackageName().replace(".","_")).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

               if(dataSnapshot.getValue(AdsResponce.class)!=null)
               {
                   if(dataSnapshot.getValue(AdsResponce.class).getJson()!=null)
                   {
                       callJson(dataSnapshot.getValue(AdsResponce.class).getJson(),dataSnapshot.getValue(AdsResponce.class).getCat());
                   }else {
                       // With no json value, list "2" is used with category "-1"; the same
                       // fallback runs when the record is missing or the read is cancelled.
                       callJson("2","-1");
                   }
               }else {
                   callJson("2","-1");
               }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                callJson("2","-1");
            }
        });
    }

    /**
     * The category is stored before the list is read so that onDataChange can compare each app
     * against it. The children under adsjson/<json> are read as package keys, in snapshot order.
     */
    private void callJson(String json, final String category) {


        tinyDB.putString("app_category",category);
        this.category=category;

        database.getReference("appMarketing").child("adsjson").child(json).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                ArrayList<String> list=new ArrayList<>();


                for (DataSnapshot snapshot:dataSnapshot.getChildren())
                {
                    list.add(snapshot.getValue(String.class));
                    Log.e("aaaaaaaaaaaaaaaaaa",""+snapshot.getValue(String.class));
                }

                getAppsfromPackages(list);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

                Log.e("safdhtjredg","fasffds");

            }
        });
    }

    private void getAppsfromPackages(ArrayList<String> packages) {

        // Isonline runs the connectivity check as a task; the table is wiped only when online, so
        // offline the previously stored apps stay.
        new Isonline(new NetworkAvailable() {
            @Override
            public void isAvailable(boolean isOnline) {

               if(isOnline)
               {
                   // Clearing before the reads start leaves the table holding only apps from this
                   // list that pass the filter in onDataChange.
                   Delete.table(AdsResponce.class);


                   for (String key:packages)
                   {
                       // Each key gets its own single read, whose result arrives in onDataChange
                       // below in no set order.
                       database.getReference("appMarketing").child("applist").child(key).addListenerForSingleValueEvent(FireBaseUtils.this);

                   }
               }

            }
        }).execute();
    }
    /**
     * Written by callJson before the per-app reads start; empty until then.
     */
    String category="";
    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


       if(dataSnapshot!=null)
       {
           if(dataSnapshot.getValue()!=null)
           {
              if(dataSnapshot.getKey()!=null)
              {
                  AdsResponce modelClass=dataSnapshot.getValue(AdsResponce.class);
                  // Stored keys use underscores, so com_x_y becomes com.x.y, reversing the mapping
                  // used in loadAdsData.
                  modelClass.setPackagename(dataSnapshot.getKey().replace("_","."));

                  // apps of the own category are only stored when marked as required
                  if(modelClass.getCat().equals(category))
                  {
                      if(modelClass.getRequired().equals("1"))
                      {
                          modelClass.save();
                      }
                  }else {
                      modelClass.save();
                  }

                  }
           }
       }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        Log.e("NikssAds","onCancelled: Firebaseutils");
    }

    /**
     * Not user-scoped: the same redeem node is shared by all users.
     */
    public DatabaseReference getadsConstant() {
        return database.getReference("ads_constant").child("redeem");
    }



    /**
     * push() only makes a new unique key locally; nothing is written until the caller sets a value
     * at the returned reference.
     */
    public DatabaseReference addReedeemData(){

        DatabaseReference databaseReference=database.getReference("profile").child(tinyDB.getString("uid")).child("packagename").child(Util.getFirebasePackagename(mContext)).child("reedeem_point");
        return databaseReference.child(databaseReference.push().getKey());
    }
}
