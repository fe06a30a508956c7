/*
 * A checkable tab item that draws a centred title over a background and shows a thin vertical bar
 * only while checked. The constructor reads backgrounds, title colours and sizes, bar colour,
 * title text and the initial checked state from XML attributes. It then builds the title and the
 * bar as children and calls setupViews. setChecked and toggle update the flag and call setupViews
 * again, so both looks always come from the values read at construction.
 */
package cn.com.chinatelecom.shtel.superapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.util.ConvertUtils;

public class BusinessIndicatorView extends RelativeLayout implements Checkable {

    /**
     * Read from the checked attribute before the children exist; setupViews is what turns it into
     * visible state.
     */
    private boolean isChecked;
    private Drawable normalBackground;
    private Drawable checkedBackground;
    private int titleNormalColor;
    private int titleCheckedColor;
    private float titleNormalSize;
    private float titleCheckedSize;

    private View indicatorView;
    private TextView titleTextView;

    public BusinessIndicatorView(Context context) {
        this(context, null);
    }

    public BusinessIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BusinessIndicatorView, defStyleAttr, 0);
        isChecked = typedArray.getBoolean(R.styleable.BusinessIndicatorView_checked, false);
        normalBackground = typedArray.getDrawable(R.styleable.BusinessIndicatorView_normalBackground);
        checkedBackground = typedArray.getDrawable(R.styleable.BusinessIndicatorView_checkedBackground);
        String title = typedArray.getString(R.styleable.BusinessIndicatorView_title);
        // Unset colours default to 0, the fully transparent ARGB value.
        titleNormalColor = typedArray.getColor(R.styleable.BusinessIndicatorView_titleNormalColor, 0);
        titleCheckedColor = typedArray.getColor(R.styleable.BusinessIndicatorView_titleCheckedColor, 0);
        // The defaults 12 and 16 are raw pixels, because getDimensionPixelSize returns its default
        // unconverted. setupViews applies them with COMPLEX_UNIT_PX.
        titleNormalSize = typedArray.getDimensionPixelSize(R.styleable.BusinessIndicatorView_titleNormalSize, 12);
        titleCheckedSize = typedArray.getDimensionPixelSize(R.styleable.BusinessIndicatorView_titleCheckedSize, 16);
        int indicatorColor = typedArray.getColor(R.styleable.BusinessIndicatorView_indicatorColor, 0);
        // Recycled only after every attribute has been read; the TypedArray must not be used
        // afterwards.
        typedArray.recycle();

        titleTextView = new TextView(context);
        LayoutParams titleLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleTextView.setLayoutParams(titleLayoutParams);
        titleTextView.setText(title);
        addView(titleTextView);

        indicatorView = new View(context);
        // The bar is 4dp wide and spans the view's height minus 12dp at top and bottom. With no
        // alignment rule, RelativeLayout places it at the top-left corner.
        LayoutParams indicatorLayoutParams = new LayoutParams(ConvertUtils.dp2px(4), ViewGroup.LayoutParams.MATCH_PARENT);
        indicatorLayoutParams.topMargin = ConvertUtils.dp2px(12);
        indicatorLayoutParams.bottomMargin = ConvertUtils.dp2px(12);
        indicatorView.setLayoutParams(indicatorLayoutParams);
        indicatorView.setBackgroundColor(indicatorColor);
        addView(indicatorView);

        // Must stay after both addView calls, since setupViews dereferences titleTextView and
        // indicatorView.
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
     * Hiding the bar with GONE does not move the title, which is centred on its own rule.
     */
    private void setupViews() {
        if (isChecked) {
            setBackground(checkedBackground);
            titleTextView.setTextColor(titleCheckedColor);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleCheckedSize);
            indicatorView.setVisibility(VISIBLE);
        } else {
            setBackground(normalBackground);
            titleTextView.setTextColor(titleNormalColor);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleNormalSize);
            indicatorView.setVisibility(GONE);
        }
    }
}
