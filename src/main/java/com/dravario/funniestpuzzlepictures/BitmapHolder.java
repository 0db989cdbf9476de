/*
 * Plain holder pairing a bitmap with a number and a puzzle mode.
 */
package com.dravario.funniestpuzzlepictures;

import android.graphics.Bitmap;

public class BitmapHolder {
    public Bitmap bitmap;
    public int number;
    public ModesActivity.Mode mode;
}
