/*
 * A Toolbar whose title is drawn by its own centred TextView instead of the built-in one. The
 * constructor copies the title text appearance and any title colour from the Toolbar style
 * attributes onto that view. It then moves the title set by the superclass into it and clears the
 * built-in title. The title and title-colour setters write to the replacement view once it exists,
 * and fall back to the superclass while it is still null.
 */
package cn.com.chinatelecom.shtel.superapp.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import cn.com.chinatelecom.shtel.superapp.R;

public class CustomToolbar extends Toolbar {

    private TextView replaceTitleView;

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs) {
        // Passing R.attr.toolbarStyle lets the theme's toolbar style supply the appearance
        // attributes read in the constructor.
        this(context, attrs, R.attr.toolbarStyle);
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        replaceTitleView = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        replaceTitleView.setLayoutParams(layoutParams);
        replaceTitleView.setGravity(Gravity.CENTER);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.Toolbar, defStyleAttr, 0);
        int titleTextAppearance = typedArray.getResourceId(androidx.appcompat.R.styleable.Toolbar_titleTextAppearance, 0);
        replaceTitleView.setTextAppearance(titleTextAppearance);

        // The colour is overridden only when the attribute is present; otherwise the text
        // appearance's colour stands.
        if (typedArray.hasValue(androidx.appcompat.R.styleable.Toolbar_titleTextColor)) {
            ColorStateList titleTextColor = typedArray.getColorStateList(androidx.appcompat.R.styleable.Toolbar_titleTextColor);
            replaceTitleView.setTextColor(titleTextColor);
        }

        // super.getTitle() holds the title the superclass constructor applied. super.setTitle is
        // called directly because the override would now write to replaceTitleView.
        CharSequence title = super.getTitle();
        super.setTitle("");
        replaceTitleView.setText(title);

        typedArray.recycle();

        addView(replaceTitleView);
    }

    @Override
    public void setTitleTextColor(int color) {
        // The superclass constructor runs before replaceTitleView is assigned, so setter calls
        // made during it reach this branch and go to the built-in title. The constructor later
        // moves that title over.
        if (replaceTitleView == null) {
            super.setTitleTextColor(color);
        } else {
            replaceTitleView.setTextColor(color);
        }
    }

    @Override
    public void setTitleTextColor(ColorStateList color) {
        if (replaceTitleView == null) {
            super.setTitleTextColor(color);
        } else {
            replaceTitleView.setTextColor(color);
        }
    }

    @Override
    public void setTitle(int resId) {
        if (replaceTitleView == null) {
            super.setTitle(resId);
        } else {
            replaceTitleView.setText(resId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (replaceTitleView == null) {
            super.setTitle(title);
        } else {
            replaceTitleView.setText(title);
        }
    }
}
