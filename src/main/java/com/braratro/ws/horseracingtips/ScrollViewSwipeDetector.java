package com.braratro.ws.horseracingtips;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

//Detect Scroll View Swipe
public class ScrollViewSwipeDetector implements View.OnTouchListener {

    /**
     * Swipe threshold in pixels; the distance must exceed 300, not equal it.
     */
    static final int MIN_DISTANCE = 300;
    /**
     * The down coordinates persist across calls, so an ACTION_UP is measured against the most
     * recent ACTION_DOWN.
     */
    private float downX, downY, upX, upY;
    
    private Activity activity;
    
    private String TAG = "HRT_ScrollViewSwipeDetector";

    public ScrollViewSwipeDetector(Activity activity) {
      this.activity = activity;
    }

    /**
     * Subclasses override these hooks; the defaults do nothing.
     */
    public void onRightToLeftSwipe() {
    }

    public void onLeftToRightSwipe() {
    }

	public void onTopToBottomSwipe() {
	}
	
	public void onBottomToTopSwipe() {
	}
	
    
    /**
     * Only DOWN and UP are handled. MOVE and every other action return false, so the view keeps
     * scrolling as usual.
     */
    public boolean onTouch(View v, MotionEvent event) {
      switch(event.getAction()){
        case MotionEvent.ACTION_DOWN: {
          downX = event.getX();
          downY = event.getY();
          // falls through: with no movement yet no swipe is detected and false is returned
        }
        case MotionEvent.ACTION_UP: {
          upX = event.getX();
          upY = event.getY();
    
          // Positive deltaX means the finger moved left, positive deltaY means it moved up.
          float deltaX = downX - upX;
          // Horizontal movement is checked first, so a diagonal of 400 across and 400 down counts
          // only as horizontal. For example, down at x=500 and up at x=100 gives deltaX=400, which
          // exceeds 300 and is a right-to-left swipe.
          float deltaY = downY - upY;
    
          // swipe horizontal?
          if (Math.abs(deltaX) > MIN_DISTANCE) {
            // left or right
            if (deltaX < 0) { this.onLeftToRightSwipe(); return true; }
            if (deltaX > 0) { this.onRightToLeftSwipe(); return true; }
          }
    
          // swipe vertical?
          if (Math.abs(deltaY) > MIN_DISTANCE) {
            // top or down
            if (deltaY < 0) { this.onTopToBottomSwipe(); return true; }
            if (deltaY > 0) { this.onBottomToTopSwipe(); return true; }
          }
    
          // Returning false leaves the touch to the view's normal handling.
          return false; // no swipe horizontally and no swipe vertically
        }
      }
      return false;
    }

  }
