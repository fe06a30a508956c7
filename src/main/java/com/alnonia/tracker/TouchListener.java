/*
 * Receives gestures from the GestureDetector that LifecycleTracker builds on each resume, and
 * forwards only single-tap-up and long-press events to the tracker, tagged "singletap" and
 * "longpress", together with the activity it was created for. Every boolean callback returns
 * false, so the detector reports these events as not consumed.
 */
package com.alnonia.tracker;

import android.app.Activity;
import android.view.MotionEvent;

final class TouchListener implements android.view.GestureDetector.OnDoubleTapListener, android.view.GestureDetector.OnGestureListener {
  private Activity activity;
  
  TouchListener(Activity activity) {
    this.activity = activity;
  }
  
  public final boolean onSingleTapConfirmed(MotionEvent e)  {
    return false;
  }
  
  public final boolean onDoubleTap(MotionEvent e)  {
    return false;
  }
  
  public final boolean onDoubleTapEvent(MotionEvent e)  {
    return false;
  }
  
  public final boolean onDown(MotionEvent e)  {
    return false;
  }
  
  public final void onShowPress(MotionEvent e) {
  }
  
  /**
   * This fires on the lift of every tap, including the first tap of a double tap.
   */
  public final boolean onSingleTapUp(MotionEvent e) {
    AlnoniaWebDissector.getInstance().trackMouseActivity(e, this.activity, "singletap");
    return false;
  }
  
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)  {
    return false;
  }
  
  public final void onLongPress(MotionEvent e) {
    AlnoniaWebDissector.getInstance().trackMouseActivity(e, this.activity, "longpress");
  }
  
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)  {
    return false;
  }
}
