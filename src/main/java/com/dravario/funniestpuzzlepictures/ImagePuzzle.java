/*
 * Runs one puzzle game: an asset image picked by number is cut into an n-by-n grid of ImageViews
 * inside a frame fitted to the screen, then shuffled. A touch listener on each piece only records
 * which piece was pressed. The activity's own onTouchEvent then drags that piece under the finger,
 * and on release onTouchUp swaps it with the piece under its center or sends it back. The
 * positions array tracks where each piece sits, and checkIsFinished ends the game when every piece
 * is home, storing the result in shared preferences. Swap counts also drive an ad overlay, and
 * save and postPhoto write a branded copy of the image for sharing.
 */
package com.dravario.funniestpuzzlepictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImagePuzzle extends Activity {

    Bitmap mImage;
    FrameLayout mFLayoutPuzzle,mFLayoutBackground;
    ImageView mImgPiece;
    /**
     * Pieces per row and column; onCreate sets 3, 4 or 5 by mode, so Hard gives 25 pieces.
     */
    int mViewsCount = 3;
    /**
     * Piece last pressed, set by onTouchListener; while it is null, onTouchEvent moves nothing.
     */
    View mActiveView=null;
    /**
     * Bounds the active piece had at ACTION_DOWN, used as its return spot or as the new place of
     * the piece it swaps with.
     */
    Rect mActiveViewRect;

    /**
     * Set by checkIsFinished once solved; after that onTouchEvent ignores drags.
     */
    private boolean isFinished = false;
    private boolean mGameStarted = true;
    private int mImageNum;
    /**
     * Swaps made since the last ad check; reset when the mode's threshold is reached.
     */
    private int mMoves = 0;
    /**
     * Times the ad overlay was shown since the last reload; onOutAdClick reloads after 3.
     */
    private int numberOfDisplayingAd = 0;

    /**
     * True while a loaded ad is waiting to be shown.
     */
    private boolean mReceivedAd = false;
    /**
     * Lets onAdLoaded show the overlay for the first ad only.
     */
    private boolean mFirstAd = true;
    ModesActivity.Mode mMode;

    private AdView adView;
    private FrameLayout mFrameLayoutAdvertizment;

    /**
     * Click handler that hides the ad overlay; once the overlay has been shown 3 or more times it
     * clears the ready flag and requests a fresh ad.
     */
    public void onOutAdClick(View v){
        mFrameLayoutAdvertizment.setVisibility(View.GONE);
        Log.d("numberOfDisplayingAd", "value= " + numberOfDisplayingAd);
        if(numberOfDisplayingAd >= 3){
            numberOfDisplayingAd = 0;
            this.mReceivedAd =false;

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

    }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_puzzle);

        // Must be found before initializeAd, which inflates the ad view into this frame.
        mFLayoutBackground = (FrameLayout) findViewById(R.id.framelayout_background);

        initializeAd();
        startPlaying();

        Bundle b = getIntent().getExtras();
        // The "mode" extra must hold a Mode constant name; valueOf throws IllegalArgumentException
        // otherwise.
        mMode = ModesActivity.Mode.valueOf(b.get("mode").toString());
        mImageNum = b.getInt("imageNum");
        mImage = ImageSelectorActivity.getImageFromAssets(this,mImageNum,"images");

        if(this.mMode == ModesActivity.Mode.Easy){
            mViewsCount = 3;
        }
        else if(this.mMode == ModesActivity.Mode.Medium){
            mViewsCount = 4;
        }
        else if(this.mMode == ModesActivity.Mode.Hard){
            mViewsCount = 5;
        }
        // Sized once mViewsCount is set, e.g. Medium gives 16 entries; drawImageViews fills it.
        this.positions = new int[this.mViewsCount*this.mViewsCount];
	}

    private void initializeAd() {
        // The ad layout is inflated into the background frame, and its first successful load
        // reaches listener.onAdLoaded.
        View v = View.inflate(this, R.layout.view_ad, mFLayoutBackground);

        mFrameLayoutAdvertizment = (FrameLayout) v.findViewById(R.id.frameLayoutAd);
        adView = (AdView) v.findViewById(R.id.adView);

        adView.setAdListener(listener);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void startPlaying() {
		// обновить статус
		mGameStarted = true;
	}

	@Override
	public void onDestroy() {

        // The image is recycled here, so nothing may use mImage after destroy.
        mImage.recycle();
        mImage =null;
        adView.destroy();
		super.onDestroy();
	}
 
	@Override
	protected void onPause() {
        // The ad view is paused and resumed together with the activity.
        adView.pause();
		super.onPause();

	}

	@Override
	public void onResume() {
        super.onResume();
        adView.resume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

    //UI Draw methods
    public void drawImageViews(){

        // Reads the background's measured size, fits the image inside 90% of its width and about
        // 98% of its height while keeping the aspect ratio, then adds one cropped ImageView per
        // cell.
        mFLayoutPuzzle = (FrameLayout)findViewById(R.id.framelayout_puzzle);

        int imgW = mImage.getWidth();
        int imgH = mImage.getHeight();

        float imgAspectRatio = (float)imgW/imgH;
        int backW = mFLayoutBackground.getWidth() - (int)(0.1*mFLayoutBackground.getWidth());
        int backH = mFLayoutBackground.getHeight() - (int)(0.018*mFLayoutBackground.getHeight());
        int availableW,availableH;

        // Example: an 800x600 image (ratio 1.33) in a 1000x1500 background gives backW 900 and
        // backH 1473 (ratio 0.61); the image is wider, so availableW is 900 and availableH is
        // 0.75*900 = 675.
        if(imgAspectRatio > (float)backW/backH){
            //ok and to the width then calculate the height for down scale
            float wsFactorH = 1.0f/imgAspectRatio;//find scale coefficient
            availableW = backW;
            availableH = (int)(wsFactorH*availableW);
        }
        else{
            //ok we will work with the height to rescale
            float wsFactorW = imgAspectRatio;
            availableH = backH;
            availableW = (int)(wsFactorW*availableH);
        }


        FrameLayout.LayoutParams imgGroup =(FrameLayout.LayoutParams)mFLayoutPuzzle.getLayoutParams();
        imgGroup.width = availableW;
        imgGroup.height = availableH;
        imgGroup.gravity = Gravity.CENTER;

        // Cell size on screen and in the source bitmap; integer division drops the remainder, so
        // an 800-pixel-wide image in 3 columns gives 266-pixel crops.
        int wViewWidth = imgGroup.width/mViewsCount;
        int wViewHeight = imgGroup.height/mViewsCount;
        int wImgWidth = imgW/mViewsCount;
        int wImgHeight = imgH/mViewsCount;

        //create rows
        for(int i=0; i<mViewsCount; i++){
            //fill each row by corresponding number of columns
            for(int j=0; j<mViewsCount; j++){
                mImgPiece = new ImageView(this);
                // The tag is the piece's home index in row-major order: row 1, column 2 of a
                // 3-grid gives 5. Children are added in this same order, so a child's index equals
                // its tag.
                int tag = i*mViewsCount+j;
                positions[tag] = tag;
                mImgPiece.setTag(String.valueOf(i*mViewsCount+j));
                // Unique id per piece, compared in onTouchUp to skip the dragged piece itself.
                mImgPiece.setId(tag+1);

                Bitmap wCropped = Bitmap.createBitmap(mImage,j*wImgWidth,i*wImgHeight,
                        wImgWidth, mImage.getHeight()/mViewsCount);
                mImgPiece.setImageBitmap(wCropped);

                FrameLayout.LayoutParams ly = new FrameLayout.LayoutParams(wViewWidth, wViewHeight);
                double topPadding = 0.0;
                double leftPadding = 0.0;
                if (j != 0) {
                    // Column 0 and row 0 keep the default zero margin; the other cells are offset
                    // by whole cell sizes.
                    ly.leftMargin = (int)(leftPadding*mFLayoutBackground.getWidth()) + wViewWidth * j;
                }
                if (i != 0) {
                    ly.topMargin = (int)(topPadding*mFLayoutBackground.getHeight()) + wViewHeight * i;
                }
                ly.gravity = Gravity.TOP;

                mImgPiece.setLayoutParams(ly);
                // FIT_XY stretches each crop to fill its cell, since the cell's ratio can differ
                // from the crop's.
                mImgPiece.setScaleType(ImageView.ScaleType.FIT_XY);
                //add to the groups
                mFLayoutPuzzle.addView(mImgPiece);
                mImgPiece.setOnTouchListener(onTouchListener);
            }
        }

    }

    /**
     * Returning false leaves the event unconsumed so it reaches the activity's onTouchEvent, which
     * does the dragging.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(mGameStarted) {
                mActiveView = v;
            }
            return false;
        }
    };
    AdListener listener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Only the first loaded ad is shown at once; later loads just mark an ad as ready for
            // the move threshold.
            if(mFirstAd){
                mFrameLayoutAdvertizment.setVisibility(View.VISIBLE);
                mFirstAd= false;
                numberOfDisplayingAd++;
            }
            mReceivedAd = true;
        }

        @Override
        public void onAdClosed() {
            // Closing hides the overlay, resets the show count and requests the next ad.
            mFrameLayoutAdvertizment.setVisibility(View.GONE);
            numberOfDisplayingAd = 0;
            mReceivedAd = false;
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    };
    //Touch methods

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drags only while the game is unfinished and a piece has been pressed.
        if(isFinished){
            return super.onTouchEvent(event);
        }
        if(mActiveView == null){
            return super.onTouchEvent(event);
        }

        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // Start bounds are captured on the down event only; bringToFront keeps the dragged
            // piece drawn above the others.
            mActiveViewRect = new Rect(mActiveView.getLeft(), mActiveView.getTop(),
                    mActiveView.getRight(), mActiveView.getBottom());
            mActiveView.bringToFront();
        }

        FrameLayout.LayoutParams ly =new FrameLayout.LayoutParams(mActiveView.getWidth(),mActiveView.getHeight());
        // Centers the piece on the finger, expressed as margins inside the puzzle frame: a 100x80
        // piece touched at x=300 with the frame's left at 40 gets leftMargin 300-50-40 = 210.
        ly.leftMargin = (int) event.getX() - ly.width / 2 - mFLayoutPuzzle.getLeft();
        ly.topMargin = (int) event.getY() - ly.height / 2 - mFLayoutPuzzle.getTop();
        ly.gravity = Gravity.TOP;
        mActiveView.setLayoutParams(ly);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // On release the drop target is resolved; every other event just keeps the piece
            // following the finger.
            return onTouchUp(event);
        } else
            return super.onTouchEvent(event);
    }

    /**
     * positions[tag] is the home index of the cell where piece tag now sits; the puzzle is solved
     * when positions[i] == i for every i.
     */
    int [] positions ;
    public void checkIsFinished(){
        // Any mismatched entry keeps the puzzle unsolved.
        boolean isFinished =true;
        for(int i=0;i<(mViewsCount*mViewsCount);i++){

            if (positions[i]!=i){
                isFinished =false;
            }
        }

        if(isFinished==true){
            // Setting the field stops further drags before the results are shown.
            this.isFinished  =true;
            this.recordDone();
            //alert
            CharSequence text = getResources().getString(R.string.congratulations);
            Toast toast = Toast.makeText(this, text,  Toast.LENGTH_SHORT);
            toast.show();

            ImageView imgChecked = new ImageView(this);
            imgChecked.setScaleType(ImageView.ScaleType.FIT_CENTER);
            FrameLayout.LayoutParams ly = new FrameLayout.LayoutParams(mFLayoutPuzzle.getWidth() / 8, mFLayoutPuzzle.getHeight() / 8);
            ly.gravity = Gravity.BOTTOM;
            imgChecked.setLayoutParams(ly);
            mFLayoutPuzzle.addView(imgChecked);
            // Reveals the options bar once the puzzle is solved.
            LinearLayout linearOptions = (LinearLayout)this.findViewById(R.id.linearLayoutOptions);
            linearOptions.setVisibility(View.VISIBLE);
        }
    }

    private void recordDone(){
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences((String)null, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The key combines image number and mode, e.g. image 7 on Easy gives "Imgv27modeEasy";
        // commit writes synchronously.
        String keySave = "Imgv2"+this.mImageNum+"mode"+this.mMode.toString();
        editor.putBoolean(keySave,true);
        editor.commit();
    }

    private boolean onTouchUp(MotionEvent ev) {

        // Rectangle where the piece was dropped.
        int activeLeft = mActiveView.getLeft();
        int activeTop = mActiveView.getTop();
        int activeRight =activeLeft + mActiveView.getWidth();
        int activeBottom =activeTop + mActiveView.getHeight();
        Rect newActiveViewRect = new Rect(activeLeft,activeTop,activeRight,activeBottom);

        ArrayList<View>  intersectionViews =   new ArrayList<View>();
        // Candidates are the other children whose bounds contain the dropped piece's center; the
        // intersects test only pre-filters them.
        for(int i=0;i<mFLayoutPuzzle.getChildCount();i++){
            View currView = mFLayoutPuzzle.getChildAt(i);
            if(currView.getId() != mActiveView.getId()){
                Rect currViewRec = new Rect(currView.getLeft(),currView.getTop(),currView.getLeft()+currView.getWidth(),
                        currView.getTop()+currView.getHeight());
                if(Rect.intersects(currViewRec,newActiveViewRect)){
                    if(currViewRec.contains(newActiveViewRect.centerX(),newActiveViewRect.centerY())){
                        intersectionViews.add(currView);
                    }
                }
            }
        }
        Rect desiredRect = null;
        // The starting bound is the piece's area in pixels, so any candidate whose center is
        // closer than that can win, and the nearest center is kept.
        float minDist = newActiveViewRect.width()*newActiveViewRect.height();
        View desiredView=null;
        for(View v:intersectionViews){
            Rect tmp = new Rect(v.getLeft(),v.getTop(),v.getLeft()+v.getWidth(),v.getTop()+v.getHeight());
            float currDist = getDistanceBet2Points(newActiveViewRect.centerX(),newActiveViewRect.centerY(),
                    tmp.centerX(),tmp.centerY());
            if(currDist<minDist){
                minDist = currDist;
                desiredView = v;
                desiredRect = tmp;
            }
        }
        // With no piece under the center, the dragged piece goes back to its ACTION_DOWN bounds.
        if(desiredView==null){
            //return to its previous place
            FrameLayout.LayoutParams paramsmActive = (FrameLayout.LayoutParams) mActiveView.getLayoutParams();
            paramsmActive.leftMargin = mActiveViewRect.left;
            paramsmActive.topMargin = mActiveViewRect.top;
            paramsmActive.gravity = Gravity.TOP;
            mActiveView.setLayoutParams(paramsmActive);
            return super.onTouchEvent(ev);
        }
        else{
            //swap Views
            FrameLayout.LayoutParams paramsmActive = (FrameLayout.LayoutParams) mActiveView.getLayoutParams();
            // The dragged piece takes the target's bounds, and the target takes the dragged
            // piece's start bounds.
            paramsmActive.leftMargin = desiredRect.left;
            paramsmActive.topMargin = desiredRect.top;
            paramsmActive.rightMargin = desiredRect.right;
            paramsmActive.bottomMargin = desiredRect.bottom;
            paramsmActive.gravity = Gravity.TOP;
            mActiveView.setLayoutParams(paramsmActive);

            FrameLayout.LayoutParams paramsmDesired = (FrameLayout.LayoutParams) desiredView.getLayoutParams();
            paramsmDesired.leftMargin = mActiveViewRect.left;
            paramsmDesired.topMargin = mActiveViewRect.top;
            paramsmDesired.rightMargin = mActiveViewRect.right;
            paramsmDesired.bottomMargin = mActiveViewRect.bottom;
            paramsmActive.gravity = Gravity.TOP;
            desiredView.setLayoutParams(paramsmDesired);

            //update posisions array
            int activeNum =Integer.parseInt(mActiveView.getTag().toString());
            int desiredNum =Integer.parseInt(desiredView.getTag().toString());
            // Swapping the entries keeps positions in step with the screen before the solved
            // check.
            int temp = positions[activeNum];
            positions[activeNum] = positions[desiredNum];
            positions[desiredNum] = temp;
            checkIsFinished();
            // Clearing the active piece and its bounds ends the gesture; the next press sets them
            // again.
            mActiveView = null;
            mActiveViewRect = null;
            mMoves++;
            // Ad thresholds by mode are 15, 20 or 30 swaps. A ready ad fades in over the puzzle
            // and counts as shown; otherwise another ad is requested.
            if(mMode ==ModesActivity.Mode.Easy && mMoves >= 15 ){
                mMoves = 0;
                if(this.mReceivedAd){
                    Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                    adView.startAnimation(anim);

                    mFrameLayoutAdvertizment.setVisibility(View.VISIBLE);
                    mFrameLayoutAdvertizment.bringToFront();
                    numberOfDisplayingAd++;
                }
                else{
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            }
            else if(mMode ==ModesActivity.Mode.Medium && mMoves >= 20 ){

                mMoves = 0;
                if(this.mReceivedAd){
                    Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                    adView.startAnimation(anim);
                    mFrameLayoutAdvertizment.setVisibility(View.VISIBLE);
                    mFrameLayoutAdvertizment.bringToFront();
                    numberOfDisplayingAd++;
                }
                else{
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            }
            else if(mMode ==ModesActivity.Mode.Hard && mMoves >= 30){
                mMoves = 0;
                if(this.mReceivedAd){
                    Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                    adView.startAnimation(anim);
                    mFrameLayoutAdvertizment.setVisibility(View.VISIBLE);
                    mFrameLayoutAdvertizment.bringToFront();
                    numberOfDisplayingAd++;
                }
                else{
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }

            }
            return super.onTouchEvent(ev);
        }

    }

    private void randomizeView(){

        // Shuffles by swapping each child's layout with a randomly chosen child's, skipping
        // self-picks, and swaps the positions entries to match. Child index stands for the tag
        // because drawImageViews added the pieces in tag order.
        int size = mFLayoutPuzzle.getChildCount();
        //randomly swap views
        for(int i=0;i<size;i++){
            int rand = (int)(Math.random() * size);
            if(rand !=i){
                View currV = mFLayoutPuzzle.getChildAt(i);
                View currRV = mFLayoutPuzzle.getChildAt(rand);
                ViewGroup.LayoutParams tmp = currV.getLayoutParams();
                currV.setLayoutParams(currRV.getLayoutParams());
                currRV.setLayoutParams(tmp);

                //update positions
                int tmpV = positions[i];
                positions[i] = positions[rand];
                positions[rand]=tmpV;
            }
        }

    }

    //get distance between two points
    private float getDistanceBet2Points(int x1,int y1,int x2,int y2){
        // Euclidean distance, e.g. (0,0) to (3,4) gives 5.
        return (float)Math.sqrt(Math.pow(x2-x1, 2)+Math.pow(y2-y1,2));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The grid is built and shuffled on the first focus change only, once layout has given the
        // background its size; later focus changes do nothing.
        if(mFLayoutPuzzle==null){
            drawImageViews();
            randomizeView();
            super.onWindowFocusChanged(hasFocus);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    public static String getApplicationName(Context context) {
        // Expects the app label to be a string resource id.
        int stringId = context.getApplicationInfo().labelRes;
        return context.getString(stringId);
    }

    public void save(View view){

        // Writes a branded JPEG of the full image into a folder named after the app on external
        // storage; postPhoto rebuilds this same path.
        String path = Environment.getExternalStorageDirectory() + File.separator ;
        String folders = path + getApplicationName(this) + "/";

        String file = folders+String.valueOf(mImageNum)+".jpg";

        // A mutable copy lets Canvas draw on it without changing mImage.
        Bitmap newImage = mImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(newImage);
        Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);

        Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);

        // The logo is one sixth of the image width, with its height kept to the icon's ratio: a
        // 600-wide image and a 48x48 icon give a 100x100 logo in the bottom-left corner.
        int width = (newImage.getWidth())/6;
        float scale  = (float)icon.getHeight()/icon.getWidth();
        int height = (int)(width*scale);
        Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
        RectF dst = new RectF(0, newImage.getHeight()-height, width, newImage.getHeight()-height+height);

        p.setAlpha(255);
        canvas.drawBitmap(icon, src, dst, p);

        int pixel= 12;
        p.setTextSize(pixel);
        p.setAntiAlias(true);


        // The text is drawn twice at the same spot, a black stroke and then a white fill, giving
        // outlined text 6 pixels above the bottom edge.
        p.setStyle (Paint.Style.STROKE);
        p.setStrokeJoin (Paint.Join.BEVEL);
        p.setStrokeWidth (1);
        p.setColor (Color.BLACK);

        String text =this.getResources().getString(R.string.app_name);
        canvas.drawText(text,10, newImage.getHeight()-height+height-6, p);

        p.setStyle (Paint.Style.FILL);
        p.setStrokeJoin (Paint.Join.ROUND);
        p.setStrokeWidth (0);
        p.setColor (Color.WHITE);
        canvas.drawText(text,10, newImage.getHeight()-height+height-6, p);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        // Compressed into memory at quality 100 before both bitmaps are recycled.
        newImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        newImage.recycle();
        icon.recycle();

        File folder = new File(folders);
        if(!folder.exists()){
            // mkdir creates only the last folder level.
            folder.mkdir();
        }
        File f = new File(file);

        // IO failures are only printed, and the method goes on to the toast.
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);

            fo.write(bytes.toByteArray());
            fo.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // postPhoto passes null, so saving for a share shows no toast.
        if(view!=null)
        {
            CharSequence text1 = "Saved in: "+folders;
            Toast toast = Toast.makeText(this, text1,  Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void postPhoto(View view) {
        // Saves first so the file exists before it is shared.
        this.save(null);
        String path = Environment.getExternalStorageDirectory() + File.separator ;
        // same folder that save() writes to
        String folders = path + getApplicationName(this) + "/";
        String file = folders+String.valueOf(mImageNum)+".jpg";

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The saved file is sent as a file Uri through a chooser titled with the share string.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(file)));
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String text =this.getResources().getString(R.string.share);
        startActivity(Intent.createChooser(shareIntent, text));
    }
}
