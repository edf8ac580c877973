/*
 * Inflates a row layout into this LinearLayout and fills it from XML attributes: the title text
 * and whether the arrow is shown. The right-hand text starts hidden and appears only once
 * setRightText receives a non-empty string.
 */
package com.norveto.project.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kd2.yo925.R;

/**
 * A settings row: title, a text on the right (setRightText) and an arrow. Set from a layout with
 * app:oivTitle and app:oivShowArrow (default true).
 */
public class OptionItemView extends LinearLayout {
    public TextView title;
    public TextView rightText;

    public OptionItemView(Context context) {
        this(context, null);
    }

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated views children of this view, which the findViewById
        // calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_option_item, this, true);
        title = (TextView) findViewById(R.id.oiv_title);
        rightText = (TextView) findViewById(R.id.oiv_right_text);
        View arrow = findViewById(R.id.oiv_arrow);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptionItemView);
        title.setText(a.getString(R.styleable.OptionItemView_oivTitle));
        setRightText(null);
        arrow.setVisibility(a.getBoolean(R.styleable.OptionItemView_oivShowArrow, true) ? VISIBLE : GONE);
        // The TypedArray is recycled once every attribute has been read, and is not touched
        // afterwards.
        a.recycle();
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        // Default padding applies only when the layout gave no horizontal padding: 16dp at the
        // sides and 12dp top and bottom. For example, at density 2 that is 32 and 24.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            setPadding(padding, padding * 3 / 4, padding, padding * 3 / 4);
        }
    }

    public void setRightText(String text) {
        rightText.setText(text);
        // Both null and an empty string hide the view, so the row leaves no gap for it.
        rightText.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }
}
