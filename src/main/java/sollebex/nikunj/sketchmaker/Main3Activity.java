/*
 * Decodes the image found at Main2Activity.selectedImageUri and shows its pencil sketch. Each
 * filter button reruns a SketchFilters call on that original photo, so effects replace one another
 * rather than stack. The colour button starts Advancetypo for a result. Advancetypo draws from the
 * static bp, and on success onActivityResult shows the picture Advancetypo left in finals. Every
 * update goes through show, so bp always matches the ImageView.
 */
package sollebex.nikunj.sketchmaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the cropped photo as a sketch, with a button for each effect and one for the colour
 * eraser.
 */
public class Main3Activity extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches against.
     */
    private static final int COLOUR = 1;
    /**
     * The picture on show; Advancetypo draws its scratch layer from it.
     */
    public static Bitmap bp;
    Bitmap photo;
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        image = findViewById(R.id.sketch_image);
        // Try-with-resources closes the stream. On a read error the activity finishes and returns
        // before any button listener is set.
        try (InputStream in = getContentResolver().openInputStream(Main2Activity.selectedImageUri)) {
            photo = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }
        show(SketchFilters.pencilSketch(photo));

        findViewById(R.id.pencil).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(SketchFilters.pencilSketch(photo));
            }
        });
        findViewById(R.id.edges).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(SketchFilters.edgeDetect(photo));
            }
        });
        findViewById(R.id.dither).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(SketchFilters.dither(photo));
            }
        });
        findViewById(R.id.blend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The paper texture is decoded again on every tap.
                Bitmap paper = BitmapFactory.decodeResource(getResources(), R.drawable.sketch_paper);
                show(SketchFilters.blend(photo, paper, 0.7f));
            }
        });
        findViewById(R.id.colour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advancetypo reads bp, which show has kept current.
                startActivityForResult(new Intent(Main3Activity.this, Advancetypo.class), COLOUR);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves the current picture in place.
        if (requestCode == COLOUR && resultCode == RESULT_OK) {
            show(Advancetypo.finals);
        }
    }

    private void show(Bitmap bitmap) {
        bp = bitmap;
        image.setImageBitmap(bitmap);
    }
}
