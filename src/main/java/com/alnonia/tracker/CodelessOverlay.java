/*
 * Puts a small circle in its own window over the current activity and turns touches on it into
 * three actions. The constructor sizes the circle from the display and adds it to the window
 * manager. It then wires a GestureDetector for tap and long press, and a touch listener for
 * dragging. Every touch first checks TrackerConfig's sessionData: while it is null the touch only
 * shows a message toast, so tapping, marking and dragging all wait for a session. A tap flips the
 * shared AlnoniaCodeless.isCircle flag that CircleView reads when drawing, and a long press
 * compares each on-screen view's signature with the configured targets.
 */
package com.alnonia.tracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.List;

/**
 * A floating circle over the activity. A tap toggles AlnoniaCodeless.isCircle, a long press marks
 * on-screen views matching configured targets, and a drag moves it vertically.
 */
final class CodelessOverlay {
    WindowManager windowManager;
    Activity activity;
    /**
     * The params of the added container window; the touch listener changes x and y on this same
     * object and passes it back to updateViewLayout.
     */
    WindowManager.LayoutParams layoutParams;
    GestureDetector gestureDetector;
    LinearLayout container;
    /**
     * The circle view itself, the only child of container.
     */
    View overlayView;
    /**
     * Static, so one toast is shared by every overlay instance and reused: a repeat touch updates
     * its text instead of creating another toast.
     */
    static Toast toast = null;

    @SuppressLint("ClickableViewAccessibility")
    CodelessOverlay() {
        // AlnoniaCodeless.activity must be set before construction.
        activity = AlnoniaCodeless.activity;

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // Display size in pixels, used both for the circle's size and for the window's horizontal
        // position.
        Point point = new Point();
        display.getSize(point);

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        windowManager = activity.getWindowManager();

        // TYPE_APPLICATION_OVERLAY exists only from API 26; older systems get TYPE_TOAST for the
        // floating window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) // Android 8.0
        {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            lp.type = WindowManager.LayoutParams.TYPE_TOAST;
        }

        lp.format = PixelFormat.RGBA_8888;

        // Not focusable, so key input keeps going to the activity beneath while the circle still
        // receives touches.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.gravity = Gravity.TOP | Gravity.START;
        // With TOP|START gravity, x equal to the display width puts the window at the far right;
        // the drag code resets x to this value, so only y ever changes.
        lp.x = point.x;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        container = new LinearLayout(activity.getApplicationContext());
        CircleView circle = new CircleView(activity.getApplicationContext());
        // The circle's box is a tenth of the display each way, so 1080x1920 gives 108x192;
        // CircleView uses only the width as its diameter.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(point.x / 10, point.y / 10);
        circle.setLayoutParams(params);
        container.addView(circle);
        overlayView = circle;
        // The container has to be in the window before any drag, because the move handler calls
        // updateViewLayout on it.
        windowManager.addView(container, lp);

        this.layoutParams = lp;

        final CodelessOverlay overlay = this;

        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(activity.getApplication(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    // Without session data the tap changes nothing; invalidate makes CircleView
                    // redraw in the new colour.
                    if (TrackerConfig.ConfigHolder.INSTANCE.sessionData != null) {
                        AlnoniaCodeless.isCircle = !AlnoniaCodeless.isCircle;
                        circle.invalidate();
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent me) {
                    ViewTreeScanner scanner = ViewTreeScanner.Holder.INSTANCE;
                    scanner.reset();
                    // Scans the current window of AlnoniaCodeless.activity, read at press time,
                    // which can differ from the activity captured at construction.
                    Window window = AlnoniaCodeless.activity.getWindow();
                    View root = window.getDecorView();
                    List<View> views = scanner.collectViews(root);
                    // With no targets configured nothing is marked. Otherwise each collected view
                    // becomes a ViewElement and is compared with every target by signature string,
                    // so a view equal to several targets is marked once per match.
                    if (TrackerConfig.ConfigHolder.INSTANCE.targets != null && TrackerConfig.ConfigHolder.INSTANCE.targets.length != 0) {
                        for (View view : views)
                        {
                            ViewElement element = new ViewElement(view);
                            for (TrackerConfig.Target tg : TrackerConfig.ConfigHolder.INSTANCE.targets)
                            {
                                if (tg != null && element.getSignature().equals(tg.getSignature()))
                                {
                                    // Marking is posted to the UI thread through runOnUiThread.
                                    AlnoniaCodeless.activity.runOnUiThread(new ViewMarkTask(scanner, view));
                                }
                            }
                        }
                    }
                }
            });
        }

        // One-element arrays let the anonymous listener update values captured from the
        // constructor, which Java allows only for effectively final locals.
        final int[] dragX = {0};
        final int[] dragY = {0};
        final int[] downX = {0};
        final int[] downY = {0};

        circle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Without a session every touch is consumed here: the gesture detector is not fed,
                // so no tap, long press or drag happens, only the message toast.
                if (TrackerConfig.ConfigHolder.INSTANCE.sessionData == null) {
                    overlay.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Context context = overlay.activity.getApplicationContext();
                            // Any exception while building or showing the toast is ignored.
                            try {
                                if (toast == null) {
                                    toast = Toast.makeText(context, "权限验证未通过或会话已过期，请重新扫码进入。", Toast.LENGTH_SHORT);
                                } else {
                                    toast.setText("权限验证未通过或会话已过期，请重新扫码进入。");
                                }
                                toast.show();
                            } catch (Exception ignored) {
                            }
                        }
                    });
                    return true;
                }
                // The detector sees every event first, then the switch handles dragging; returning
                // true below keeps the following MOVE and UP events coming to this listener.
                if (gestureDetector != null)
                    gestureDetector.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // The down position is the reference for the 2 px move threshold below.
                        downX[0] = (int) event.getRawX();
                        downY[0] = (int) event.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        dragX[0] = (int) event.getRawX();
                        dragY[0] = (int) event.getRawY();
                        // A move counts once either axis changed by at least 2 px. The circle is
                        // centred on the finger, 40 px higher: rawY 600 with height 192 gives y 464.
                        if (Math.abs(dragX[0] - downX[0]) >= 2 || Math.abs(dragY[0] - downY[0]) >= 2) {
                            // x is reset to the display width on every move, so dragging changes
                            // only the vertical position.
                            lp.x = point.x;
                            lp.y = ((int) event.getRawY() - (container.getHeight() / 2)) - 40;
                            windowManager.updateViewLayout(container, lp);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        dragX[0] = (int) event.getRawX();
                        dragY[0] = (int) event.getRawY();
                        ViewTreeScanner.Holder.INSTANCE.reset();
                        break;
                    }
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Draws the circle in blue while AlnoniaCodeless.isCircle is set and red otherwise.
     */
    public final class CircleView extends View {

        private Paint paint;

        public CircleView(Context context) {
            super(context);
            paint = new Paint();
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            if (AlnoniaCodeless.isCircle) paint.setColor(Color.BLUE);
            else paint.setColor(Color.RED);
            // The diameter is the canvas width, so the circle fills the box's width and sits at
            // its top: in a 108x192 box it is 108 px across, centred at (54, 54).
            int diameter = canvas.getWidth();
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawCircle(((float) diameter) / 2, ((float) diameter) / 2, ((float) diameter) / 2, paint);
            super.onDraw(canvas);
        }
    }
}
