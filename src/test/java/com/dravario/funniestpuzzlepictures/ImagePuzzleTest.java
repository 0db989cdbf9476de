/*
 * Robolectric tests of ImagePuzzle driven by touch events sent through the activity, covering
 * dragging, solving, saving and sharing, the ad overlay and the lifecycle. open() builds the
 * puzzle for picture 0, gives it window focus and idles the main looper so that posted work has
 * run before any test touches it. piece, center, touch and drag turn piece tags into window
 * coordinates and gestures. The tests read the activity's positions array, which has one entry per
 * piece tag and is expected to read 0, 1, 2 and so on once the puzzle is solved.
 */
package com.dravario.funniestpuzzlepictures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagePuzzleTest {

    /**
     * A point in window coordinates, used both as a tap and as a drop target, that should never
     * change the board.
     */
    private static final int[] CORNER = {2, 2};

    private ImagePuzzle activity;
    private FrameLayout puzzle;

    @Test
    public void piecesSwapOrGoBackToTheirPlace() {
        String[] modes = {"Easy", "Medium", "Hard"};
        // The size runs with the mode: Easy is 3 by 3 (9 pieces), Medium is 4 by 4 (16) and Hard
        // is 5 by 5 (25).
        for (int size = 3; size <= 5; size++) {
            open(modes[size - 3]);
            assertEquals(size * size, puzzle.getChildCount());
            // The ad overlay is clicked first; the ad test shows that a drag made while it is
            // visible moves nothing.
            activity.findViewById(R.id.frameLayoutAd).performClick();

            // the window's corner lies outside the board
            int[] positions = activity.positions.clone();
            touch(MotionEvent.ACTION_DOWN, CORNER);
            touch(MotionEvent.ACTION_UP, CORNER);
            assertArrayEquals(positions, activity.positions);

            // the last piece of the first row onto the first piece of the third row
            drag(piece(size - 1), center(piece(2 * size)));
            // For size 3, piece 2 is dropped on piece 6, and the two entries must trade values.
            assertEquals(positions[size - 1], activity.positions[2 * size]);
            assertEquals(positions[2 * size], activity.positions[size - 1]);

            positions = activity.positions.clone();
            View moved = piece(0);
            int left = moved.getLeft(), top = moved.getTop();
            // A drop off the board must leave positions unchanged and put the piece back at its
            // original left and top.
            drag(moved, CORNER);
            assertArrayEquals(positions, activity.positions);
            assertEquals(left, moved.getLeft());
            assertEquals(top, moved.getTop());
        }
    }

    @Test
    @Config(qualifiers = "w480dp-h400dp")
    public void boardFitsAScreenOfAnotherShapeThanThePicture() {
        open("Easy");
        View background = activity.findViewById(R.id.framelayout_background);
        assertTrue(puzzle.getWidth() <= background.getWidth());
        assertTrue(puzzle.getHeight() <= background.getHeight());
        // The board must keep a 4:3 shape (the test picture is saved at 120 by 90), with 3 pixels
        // of slack for rounding.
        assertEquals(4 * puzzle.getHeight(), 3 * puzzle.getWidth(), 3);
    }

    @Test
    public void puttingEveryPieceHomeRecordsTheSolveAndShowsTheOptions() {
        open("Easy");
        activity.findViewById(R.id.frameLayoutAd).performClick();
        // One swap first means the solving loop below must make at least one real move to finish
        // the puzzle.
        drag(piece(0), center(piece(1)));
        // Works like a selection sort: if piece 5 holds slot 0, piece 0 is dropped on piece 5 and
        // then holds slot 0. Later swaps only involve pieces that are not yet home, so fixed slots
        // stay fixed.
        for (int tag = 0; tag < 9; tag++) {
            for (int other = 0; other < 9; other++) {
                if (other != tag && activity.positions[other] == tag) {
                    drag(piece(tag), center(piece(other)));
                }
            }
        }
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences((String) null, 0);
        assertTrue(preferences.getBoolean("Imgv2" + 0 + "mode" + "Easy", false));
        assertEquals(activity.getString(R.string.congratulations), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutOptions).getVisibility());

        // Once solved, the board must ignore further drags.
        drag(piece(0), center(piece(1)));
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8}, activity.positions);
    }

    @Test
    public void saveWritesThePictureAndShareSendsIt() {
        open("Easy");
        LinearLayout options = activity.findViewById(R.id.linearLayoutOptions);
        // The picture is expected in a folder named after the app under external storage, with the
        // file named after the picture number.
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        File file = new File(folder, "0.jpg");

        // Child 0 is treated as save and child 1 as share, going by what each click produces.
        options.getChildAt(0).performClick();
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(120, saved.getWidth());
        assertEquals(90, saved.getHeight());
        assertEquals("Saved in: " + folder + "/", ShadowToast.getTextOfLatestToast());

        // Deleting the saved copy first shows that share writes the file itself.
        assertTrue(file.delete());
        options.getChildAt(1).performClick();
        assertTrue(file.exists());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void adShowsWhenLoadedBlocksTheBoardAndShowsAgainAfterFifteenSwapsInEasy() {
        open("Easy");
        View ad = activity.findViewById(R.id.frameLayoutAd);
        // The overlay is already showing because open() idled the looper, which runs the ad's
        // loaded callback.
        assertEquals(View.VISIBLE, ad.getVisibility());

        int[] positions = activity.positions.clone();
        drag(piece(0), center(piece(1)));
        assertArrayEquals(positions, activity.positions);
        assertEquals(View.GONE, ad.getVisibility());

        // The blocked first drag made no swap, so this loop makes swaps 1 to 14 and the next drag
        // is the 15th.
        for (int swap = 1; swap < 15; swap++) {
            drag(piece(0), center(piece(1)));
        }
        assertEquals(View.GONE, ad.getVisibility());
        drag(piece(0), center(piece(1)));
        assertEquals(View.VISIBLE, ad.getVisibility());
    }

    @Test
    public void pauseResumeAndDestroyRunAndDestroyFreesThePicture() {
        ActivityController<ImagePuzzle> controller = open("Medium");
        Bitmap image = activity.mImage;
        // Two pause and resume cycles run before a full teardown; the bitmap taken earlier must
        // then be recycled and the field cleared.
        controller.pause().resume().pause().stop().destroy();
        assertTrue(image.isRecycled());
        assertNull(activity.mImage);
    }

    private ActivityController<ImagePuzzle> open(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePuzzle.class).putExtra("mode", mode).putExtra("imageNum", 0);
        ActivityController<ImagePuzzle> controller = Robolectric.buildActivity(ImagePuzzle.class, intent).setup();
        // Focus is given before any piece is looked up, and idling runs the work posted during
        // setup.
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        puzzle = activity.findViewById(R.id.framelayout_puzzle);
        return controller;
    }

    private View piece(int tag) {
        // Pieces are tagged with the String form of their number, so an Integer tag would not
        // match.
        return puzzle.findViewWithTag(String.valueOf(tag));
    }

    private void touch(int action, int[] point) {
        // The coordinates are window coordinates, matching center's getLocationInWindow. The idle
        // lets posted work finish before the next event.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int[] center(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // A view at (100, 50) that is 40 by 30 gives (120, 65).
        return new int[] {location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2};
    }

    private void drag(View from, int[] to) {
        touch(MotionEvent.ACTION_DOWN, center(from));
        touch(MotionEvent.ACTION_MOVE, to);
        // A drag is a down at the source's centre, a single move to the target, and an up there.
        touch(MotionEvent.ACTION_UP, to);
    }
}
