/*
 * Lets the user pick a photo, crop it and move on to the next screen. A camera capture or a
 * gallery pick returns through onActivityResult, which sends the image Uri to uCrop with PNG
 * output written to a cache file. A good crop result replaces the static selectedImageUri, shows
 * an interstitial ad, and opens Main3Activity when the ad closes or fails. The camera target Uri
 * survives recreation through the saved state. Permission checks request access on demand and
 * report false until it is granted.
 */
package sollebex.nikunj.sketchmaker;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import sollebex.nikunj.nikads.view.ExitDialog;
import sollebex.nikunj.nikads.view.handling.Banner;
import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.handling.Native;
import sollebex.nikunj.nikads.view.i.InterstialListner;

public class Main2Activity extends AppCompatActivity {

    /**
     * These request codes are told apart in onActivityResult, so they must stay distinct from each
     * other and from UCrop.REQUEST_CROP.
     */
    private static final int SELECT_PHOTO = 222;
    /**
     * This holds the latest image: first the camera or gallery source, then the cropped file.
     * Because it is static, other classes can read it without an intent carrying it.
     */
    public static Uri selectedImageUri;
    ImageView gallary;
    ImageView camera;
    private static final int CAPTURE_PHOTO = 111;
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * This is the MediaStore entry that startCamera creates for the camera to write into.
     */
    Uri cameraImageUri;
    private RelativeLayout amNative;
    Base_am_interstial_new base_am_interstial_new;


    @Override
    public void onBackPressed() {
        new ExitDialog().createRateDialog(this).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // This restores the capture target saved in onSaveInstanceState, so a camera result that
        // arrives after recreation still finds its Uri. On a fresh start it stays null.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }
        Banner.Admob(this, findViewById(R.id.adcontainer));
        base_am_interstial_new = new Base_am_interstial_new(this);

        // Sets the static flag Advancetypo.first back to true each time this screen is created.
        Advancetypo.first = true;

        amNative = findViewById(R.id.amNative);
        Native.Admob(this, amNative, true);


        camera = findViewById(R.id.camera);
        gallary = findViewById(R.id.gallary);
        // This is called for its side effect: without storage access, it asks for storage and
        // camera together at launch, before any tap.
        isStoragePermissionGranted();
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check requests permission and returns false at once, so after granting it
                // the user must tap again to open the camera.
                if (isCameraPermissionGranted()) {
                    startCamera();

                } else {
                    Toast.makeText(getApplicationContext(), "Please Allow Permission to Make Sketch Maker", Toast.LENGTH_LONG).show();
                }

            }
        });

        gallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isStoragePermissionGranted()) {
                    openGallery();

                } else {
                    Toast.makeText(getApplicationContext(), "Please Allow Permission to Make Sketch Maker", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this instance; its entry must reach the next one.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResult");
        Log.e("requestcode", requestCode + ":");

        // Results with any other request code return at default and never reach the crop-error
        // check below.
        switch (requestCode) {
            case CAPTURE_PHOTO:
                Log.e("hey", "606");
                // The camera wrote its image to cameraImageUri, so the result intent is not read
                // here. A cancelled capture leaves the entry blank, so it is removed.
                if (resultCode == RESULT_OK) {
                    selectedImageUri = cameraImageUri;
                    startCropActivity(selectedImageUri);
                } else if (cameraImageUri != null) {
                    getContentResolver().delete(cameraImageUri, null, null);
                }
                break;
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    Log.e("hey", "567");
                    // The gallery Uri goes straight to cropping; the early return skips the
                    // RESULT_ERROR check.
                    selectedImageUri = data.getData();
                    startCropActivity(data.getData());

                    return;
                }
                break;
            case UCrop.REQUEST_CROP:
                Log.e("hey", "557");
                if (resultCode == RESULT_OK && data != null) {
                    handleCropResult(data);
                } else {
                    Log.e("yes", "yessss:");
                }

                // A crop error goes on to the RESULT_ERROR check below.
                break;


            default:
                return;

        }
        // This is reached after a capture result, a cancelled gallery pick or a crop result; only
        // UCrop's error result code shows a message.
        if (resultCode == UCrop.RESULT_ERROR) {
            Log.e("hey", "615");
            handleCropError(data);
        }


    }

    /**
     * The output is always SampleCropImage.png in the cache directory, so each crop overwrites the
     * file from the previous one.
     */
    private void startCropActivity(@NonNull Uri uri) {
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME;
        destinationFileName += ".png";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));

        uCrop = advancedConfig(uCrop);

        uCrop.start(Main2Activity.this);
    }

    /**
     * PNG output keeps full detail. The bottom controls stay visible, and freestyle cropping is
     * off, so the crop frame cannot be dragged to an arbitrary shape.
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();

        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);

        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);

        return uCrop.withOptions(options);
    }

    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);

        if (resultUri != null) {
            // The cropped file replaces the source Uri, so whatever reads selectedImageUri next
            // gets the crop.
            selectedImageUri = resultUri;
            Log.e("Image uri", resultUri.toString() + ":");
            // Requests finalization and garbage collection before the interstitial is shown.
            freememory();
            // Main3Activity opens only when the ad closes or fails to show; an install click
            // leaves the user on this screen.
            base_am_interstial_new.ShowInterstial(new InterstialListner() {
                @Override
                public void onAdInstallClick() {

                }

                @Override
                public void onAdFailedClick() {
                    startActivity(new Intent(Main2Activity.this, Main3Activity.class));
                }

                @Override
                public void onAdCloseClick() {

                    startActivity(new Intent(Main2Activity.this, Main3Activity.class));
                }
            });

        } else {
            Toast.makeText(this, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * UCrop.getError can find no Throwable in the intent; in that case a generic message is shown
     * instead.
     */
    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);

        if (cropError != null) {
            Log.e("Error Main Activity", "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Unexpected error", Toast.LENGTH_SHORT).show();
        }
    }

    private void freememory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    private void openGallery() {
        if (isStoragePermissionGranted()) {

            // GET_CONTENT leads the chooser and the MediaStore ACTION_PICK intent is added as an
            // initial intent, so both kinds of picker are offered in one list.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setType("image/*");
            Intent chooserIntent = Intent.createChooser(intent, "Select Image");
            chooserIntent.putExtra
                    (
                            Intent.EXTRA_INITIAL_INTENTS,
                            new Intent[]{pickIntent});

            startActivityForResult(chooserIntent, SELECT_PHOTO);
        } else {
            Toast.makeText(getApplicationContext(), "Please Allow Permission to Make Sketch", Toast.LENGTH_LONG).show();
        }

    }

    public boolean isStoragePermissionGranted() {
        // Below API 23 permissions are granted at install, so this returns true without checking.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                Log.v("permisson", "Permission is revoked");
                // Storage and camera are requested together under request code 92, and false is
                // returned without waiting for the user's answer.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, 92);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("permisson", "Permission is granted");
            return true;
        }
    }

    public boolean isCameraPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                Log.v("permisson", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("permisson", "Permission is granted");
            return true;
        }
    }

    private void startCamera() {
        // The title follows the pattern day-month-year, hour-minute-second, so captures taken at
        // least a second apart get different titles.
        String fileName = new SimpleDateFormat("ddMMyyyy-HHmmss").format(new Date());
        fileName += ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        try {
            // An empty MediaStore image entry is inserted first. Its Uri goes in EXTRA_OUTPUT, so
            // the camera writes the full image there rather than into the result intent.
            cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);


            startActivityForResult(intent, CAPTURE_PHOTO);

        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Error starting camera. Try using a gallery image instead.",
                    Toast.LENGTH_SHORT).show();
            System.out.println(e);
        }
    }
}
