/*
 * A checkable indicator item with a 24dp icon stacked above a text label, both centred. The
 * constructor reads the icons, text colours, label, text size and initial checked state from XML
 * attributes, builds both children, and calls setupViews to apply the matching icon and colour.
 * setChecked and toggle update the flag and apply them again. The text size is set once and does
 * not change with state.
 */
package cn.com.chinatelecom.shtel.superapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.util.ConvertUtils;

public class MainIndicatorView extends LinearLayout implements Checkable {

    private boolean isChecked;
    private Drawable normalIcon;
    private Drawable checkedIcon;
    private int normalTextColor;
    private int checkedTextColor;

    private ImageView imageView;
    private TextView textView;

    public MainIndicatorView(Context context) {
        this(context, null);
    }

    public MainIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainIndicatorView, defStyleAttr, 0);
        isChecked = typedArray.getBoolean(R.styleable.MainIndicatorView_checked, false);
        normalIcon = typedArray.getDrawable(R.styleable.MainIndicatorView_normalIcon);
        checkedIcon = typedArray.getDrawable(R.styleable.MainIndicatorView_checkedIcon);
        // Unset colours default to 0, the fully transparent ARGB value.
        normalTextColor = typedArray.getColor(R.styleable.MainIndicatorView_normalTextColor, 0);
        checkedTextColor = typedArray.getColor(R.styleable.MainIndicatorView_checkedTextColor, 0);
        // getText keeps any styled spans in the label, which getString would drop.
        CharSequence text = typedArray.getText(R.styleable.MainIndicatorView_text);
        // The default 10 is raw pixels, since getDimensionPixelSize returns its default
        // unconverted. It is applied with COMPLEX_UNIT_PX below.
        float textSize = typedArray.getDimensionPixelSize(R.styleable.MainIndicatorView_textSize, 10);
        typedArray.recycle();

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        imageView = new ImageView(context);
        imageView.setLayoutParams(new LayoutParams(ConvertUtils.dp2px(24), ConvertUtils.dp2px(24)));
        addView(imageView);

        textView = new TextView(context);
        LayoutParams textLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.topMargin = ConvertUtils.dp2px(2);
        textView.setLayoutParams(textLayoutParams);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(textView);

        // Must follow both addView calls, because setupViews dereferences imageView and textView.
        setupViews();
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged state returns early and skips restyling.
        if (isChecked == checked) return;
        isChecked = checked;
        setupViews();
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    /**
     * Only the icon and text colour depend on state. A null icon drawable clears the image.
     */
    private void setupViews() {
        if (isChecked) {
            imageView.setImageDrawable(checkedIcon);
            textView.setTextColor(checkedTextColor);
        } else {
            imageView.setImageDrawable(normalIcon);
            textView.setTextColor(normalTextColor);
        }
    }
}
