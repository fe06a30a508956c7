package cn.com.chinatelecom.shtel.superapp.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Builds styled text piece by piece. Each set* call styles the piece appended last, e.g.
 * with(tv).append("¥").setFontSize(12, true).append("9.90").create().
 */
public class SpanUtils {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int pieceStart;
    private int pieceEnd;
    private boolean hasClickSpan;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    /**
     * textView may be null; create() then only returns the text.
     */
    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    /**
     * A null text counts as empty.
     */
    public SpanUtils append(CharSequence text) {
        pieceStart = builder.length();
        builder.append(text == null ? "" : text);
        pieceEnd = builder.length();
        return this;
    }

    /**
     * Appends text followed by a line break; the break belongs to the same piece.
     */
    public SpanUtils appendLine(CharSequence text) {
        append(text);
        builder.append('\n');
        pieceEnd = builder.length();
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    /**
     * size is in sp when isSp is true, otherwise in px.
     */
    public SpanUtils setFontSize(int size, boolean isSp) {
        return setSpan(new AbsoluteSizeSpan(size, isSp));
    }

    /**
     * Makes the last piece clickable and drawn in color, underlined only when underline is true.
     */
    public SpanUtils setClickSpan(int color, boolean underline, View.OnClickListener listener) {
        hasClickSpan = true;
        return setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        });
    }

    /**
     * Returns the built text and, when a TextView was given, sets it there. A click span also
     * turns on LinkMovementMethod so taps reach it.
     */
    public SpannableStringBuilder create() {
        if (textView != null) {
            if (hasClickSpan) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setHighlightColor(Color.TRANSPARENT);
            }
            textView.setText(builder);
        }
        return builder;
    }

    private SpanUtils setSpan(Object span) {
        if (pieceEnd > pieceStart) {
            builder.setSpan(span, pieceStart, pieceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
