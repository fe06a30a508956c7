/*
 * Draws the typed code itself instead of the default text, one character centred in each of six
 * equal cells across the view's width.
 */
package cn.com.chinatelecom.shtel.superapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class VerificationCodeEditText extends AppCompatEditText {
    public VerificationCodeEditText(Context context) {
        super(context);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        char[] code = getText().toString().toCharArray();

        TextPaint paint = getPaint();
        // Half the width of the digit "1" is used to centre every character, so all characters are
        // placed as if they had that width.
        float charWidth = paint.measureText("1") / 2;
        //半个格的宽度
        int barWidth = getWidth() / 12;
        int baseLineY = getHeight() / 2 - paint.baselineShift;
        for (int i = 0; i < code.length; i++) {
            // Character i is centred at (2i + 1) half-cells: in a 600 px wide view barWidth is 50,
            // so the first character sits at x = 50 and the sixth at x = 550.
            canvas.drawText(String.valueOf(code[i]), ((i * 2 + 1) * barWidth - charWidth), baseLineY, paint);
        }
    }
}
