/*
 * Checks the selector in Medium mode: one thumbnail per file in the images asset folder, fading
 * driven by per-mode solved flags that are reread on resume, and the extras sent when a thumbnail
 * is tapped.
 */
package com.dravario.funniestpuzzlepictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectorActivityTest {

    @Test
    public void showsEveryPictureMarksSolvedOnesAndOpensThePuzzle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectorActivity.class).putExtra("mode", "Medium");
        ActivityController<ImageSelectorActivity> controller = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup();
        LinearLayout thumbnails = controller.get().findViewById(R.id.linearLayoutImages);
        // The file count matches the thumbnail count only while the folder holds nothing but
        // pictures numbered from 0 with no gaps.
        assertEquals(new File("src/main/assets/images").list().length, thumbnails.getChildCount());
        assertEquals(1f, thumbnails.getChildAt(1).getAlpha(), 0f);

        // solved in Medium, as ImagePuzzle.recordDone() writes it; the same picture solved in Easy is not counted
        RuntimeEnvironment.getApplication().getSharedPreferences((String) null, 0).edit()
                .putBoolean("Imgv2" + 1 + "mode" + "Medium", true).putBoolean("Imgv2" + 2 + "mode" + "Easy", true).commit();
        // Pausing and resuming reruns onResume, which rereads the flags written just above.
        controller.pause().resume();
        // Picture 1 is flagged for Medium and must fade; picture 2 is flagged only for Easy and
        // must stay fully opaque.
        assertNotEquals(1f, thumbnails.getChildAt(1).getAlpha(), 0f);
        assertEquals(1f, thumbnails.getChildAt(2).getAlpha(), 0f);

        thumbnails.getChildAt(2).performClick();
        Intent puzzle = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ImagePuzzle.class.getName(), puzzle.getComponent().getClassName());
        assertEquals("Medium", puzzle.getStringExtra("mode"));
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(2, puzzle.getIntExtra("imageNum", -1));
    }
}
