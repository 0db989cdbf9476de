/*
 * Shows each picture from the assets "images" folder as a thumbnail for the mode named in the
 * "mode" extra, fades the ones already solved in that mode, and opens ImagePuzzle for the one
 * tapped. onCreate loads 0.jpg, 1.jpg and so on, and tags each thumbnail with a BitmapHolder
 * carrying its bitmap, number and mode. onResume reads that holder to look up the solved flag, and
 * onClick reads it to fill the puzzle's extras, so onResume relies on onCreate having filled the
 * layout.
 */
package com.dravario.funniestpuzzlepictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

public class ImageSelectorActivity extends Activity implements View.OnClickListener {

    private LinearLayout mLayoutImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);

        // valueOf needs the exact enum name, so "Easy" works while "easy" or a missing extra
        // throws and the screen never opens.
        ModesActivity.Mode mode = ModesActivity.Mode.valueOf(getIntent().getStringExtra("mode"));
        mLayoutImages = (LinearLayout) findViewById(R.id.linearLayoutImages);
        Bitmap image;
        // The loop ends at the first number that cannot be opened or decoded, so pictures must be
        // numbered from 0 with no gaps; with 0.jpg, 1.jpg and 3.jpg only two thumbnails appear.
        for (int num = 0; (image = getImageFromAssets(this, num, "images")) != null; num++) {
            BitmapHolder holder = new BitmapHolder();
            holder.bitmap = image;
            holder.number = num;
            holder.mode = mode;

            ImageView thumbnail = new ImageView(this);
            thumbnail.setImageBitmap(holder.bitmap);
            thumbnail.setAdjustViewBounds(true);
            thumbnail.setTag(holder);
            thumbnail.setOnClickListener(this);
            // Each thumbnail fills the row's width and is 100 pixels tall, and adjustViewBounds
            // keeps the picture's shape inside that box.
            mLayoutImages.addView(thumbnail, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mark the pictures that ImagePuzzle.recordDone() has recorded as solved in this mode
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences((String)null, Context.MODE_PRIVATE);
        // This runs on every resume, so returning from a solved puzzle refreshes the fading
        // without rebuilding the list.
        for (int i = 0; i < mLayoutImages.getChildCount(); i++) {
            View thumbnail = mLayoutImages.getChildAt(i);
            BitmapHolder holder = (BitmapHolder) thumbnail.getTag();
            // Picture 2 in Medium reads the key "Imgv22modeMedium", so a flag saved in one mode
            // never fades the same picture in another mode.
            boolean done = sharedPref.getBoolean("Imgv2" + holder.number + "mode" + holder.mode.toString(), false);
            thumbnail.setAlpha(done ? 0.3f : 1f);
        }
    }

    @Override
    public void onClick(View v) {
        BitmapHolder holder = (BitmapHolder) v.getTag();
        Intent intent = new Intent(this, ImagePuzzle.class);
        // The mode travels as its name, which is the form that ImageSelectorActivity itself parses
        // with valueOf.
        intent.putExtra("mode", holder.mode.toString());
        intent.putExtra("imageNum", holder.number);
        startActivity(intent);
    }

    /**
     * Builds the path from folder and number, so picture 4 in "images" is "images/4.jpg". A
     * missing file returns null, which onCreate uses as the end-of-list marker.
     */
    public static Bitmap getImageFromAssets(Context context, int num, String folder) {
        try {
            InputStream stream = context.getAssets().open(folder + "/" + num + ".jpg");
            Bitmap image = BitmapFactory.decodeStream(stream);
            stream.close();
            return image;
        } catch (IOException e) {
            return null;
        }
    }
}
