/*
 * Walks from the launcher to a built puzzle. It checks that the launcher intent resolves to
 * ModesActivity and that the mode buttons match Mode. It then feeds each intent one screen starts
 * into the next, so the extras the app itself put are what open the selector and the puzzle, which
 * ends as a 3 by 3 board for Easy.
 */
package com.dravario.funniestpuzzlepictures;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsModesAndGoesThroughToPuzzle() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package restriction keeps resolution inside this app, so the check hits the
        // manifest's launcher entry.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(ModesActivity.class.getName(), launcher.activityInfo.name);

        ModesActivity modes = Robolectric.buildActivity(ModesActivity.class, launch).setup().get();
        LinearLayout buttons = modes.findViewById(R.id.linearLayoutModes);
        assertEquals(3, buttons.getChildCount());
        for (int i = 0; i < 3; i++) {
            // The buttons must follow Mode.values() order and show each mode's name.
            assertEquals(ModesActivity.Mode.values()[i].toString(), ((Button) buttons.getChildAt(i)).getText().toString());
        }

        // The first button is Easy, which the extra check below confirms.
        buttons.getChildAt(0).performClick();
        Intent selectorIntent = shadowOf(modes).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), selectorIntent.getComponent().getClassName());
        assertEquals("Easy", selectorIntent.getStringExtra("mode"));

        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, selectorIntent).setup().get();
        ((LinearLayout) selector.findViewById(R.id.linearLayoutImages)).getChildAt(0).performClick();
        Intent puzzleIntent = shadowOf(selector).getNextStartedActivity();
        assertEquals(ImagePuzzle.class.getName(), puzzleIntent.getComponent().getClassName());

        ActivityController<ImagePuzzle> puzzle = Robolectric.buildActivity(ImagePuzzle.class, puzzleIntent).setup();
        // Window focus is given before the pieces are counted; 9 pieces is the 3 by 3 board that
        // Easy gives.
        puzzle.windowFocusChanged(true);
        assertEquals(9, ((FrameLayout) puzzle.get().findViewById(R.id.framelayout_puzzle)).getChildCount());
    }
}
