/*
 * A text view that, after setCountdown, disables itself and appends a shrinking seconds count to
 * its text once a second. When the count hits zero it restores the text, re-enables itself and
 * notifies the listener. One Runnable drives this by posting itself again on each tick.
 * setCountdown, reset and detaching from the window all remove any pending post first, so ticks
 * never run twice at once.
 */
package cn.com.chinatelecom.shtel.superapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class CountdownTextView extends AppCompatTextView {
    private Runnable countdownCallback;
    private CharSequence originalText;
    private int countdown;
    private int remainingSeconds;

    private OnCountdownFinishListener listener;

    public CountdownTextView(Context context) {
        super(context);
        init();
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Captures the text applied by the superclass constructor, such as XML text. Any text set
        // later is overwritten with this base on the next tick.
        this.originalText = getText();
        this.countdownCallback = () -> {
            // With countdown 3, ticks at 1s and 2s show "(2)" and "(1)", and the tick at 3s
            // reaches 0, fires the listener and restores the text. The view stays enabled during
            // the first second, because setEnabled(false) runs only inside a tick.
            if (--remainingSeconds > 0) {
                setText(originalText + "(" + remainingSeconds + ")");
                postDelayed(countdownCallback, 1000);
                setEnabled(false);
            } else {
                // A countdown of 0 or less goes negative on the first tick, so the listener is
                // skipped, but the text is still restored and the view enabled.
                if (remainingSeconds == 0 && listener != null) {
                    listener.onCountdownFinish(CountdownTextView.this);
                }

                setEnabled(true);
                setText(originalText);
            }
        };
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending tick stops callbacks after detachment. The view keeps whatever
        // enabled state and text the last tick left.
        removeCallbacks(this.countdownCallback);
        super.onDetachedFromWindow();
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
        this.remainingSeconds = countdown;
        removeCallbacks(this.countdownCallback);
        postDelayed(this.countdownCallback, 1000);
    }

    public void reset() {
        // Restarts from the last value given to setCountdown. Before any setCountdown that value
        // is 0, so the first tick ends without calling the listener.
        this.remainingSeconds = countdown;
        removeCallbacks(this.countdownCallback);
        postDelayed(this.countdownCallback, 1000);
    }

    public void setOnCountdownFinishListener(OnCountdownFinishListener listener) {
        this.listener = listener;
    }

    public interface OnCountdownFinishListener {
        void onCountdownFinish(View view);
    }
}
