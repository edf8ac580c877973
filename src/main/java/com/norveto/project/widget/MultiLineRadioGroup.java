/*
 * Builds one borderless radio button per label and lays the buttons out left to right, starting a
 * new line whenever the next button would overflow the width. Each button's click handler unchecks
 * all the others through setItemChecked and then reports the tapped position to the listener.
 * onMeasure and onLayout apply the same wrapping rule, and both use spacing as the gap between
 * buttons and between lines. The two must stay in step, or buttons land outside the measured area.
 * Check state is kept only in the child buttons.
 */
package com.norveto.project.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.List;

/**
 * Single-choice buttons that wrap onto as many lines as they need. A tap reports the button's
 * position to the listener and checks it.
 */
public class MultiLineRadioGroup extends ViewGroup {

    public interface OnItemCheckedListener {
        void onItemChecked(MultiLineRadioGroup group, int position, boolean checked);
    }

    /**
     * When this is null, taps still check buttons but report nothing.
     */
    public OnItemCheckedListener listener;
    /**
     * Read by both onMeasure and onLayout. Nothing here requests a new layout when it changes, so
     * set it before measuring.
     */
    public int spacing;

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(10);
    }

    /**
     * Truncates toward zero. For example, 10 at density 1.5 gives 15, and 16 at density 1.75 gives
     * 28.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setOnCheckChangedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    /** Replaces the buttons with one per label; none is checked. */
    public void setData(List<String> labels) {
        // Dropping the old buttons discards their check state, and positions restart at 0.
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            // Each anonymous listener captures its own copy of the index, because the loop
            // variable itself changes.
            final int position = i;
            RadioButton button = new RadioButton(getContext());
            // A null button drawable removes the radio circle, so the background drawable alone
            // shows the checked state.
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setText(labels.get(i));
            button.setTextSize(14);
            button.setPadding(dp(16), dp(8), dp(16), dp(8));
            // itemBackground builds a new drawable on every call, so no two buttons share one.
            button.setBackground(itemBackground());
            // The first state set that matches wins. The empty set matches anything, so checked
            // buttons get the green color and all others get the gray.
            button.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}}, new int[]{0xFF50CA36, 0xFF666666}));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is checked before the listener runs, so the listener already sees
                    // the new state; checked is always true here.
                    setItemChecked(position);
                    if (listener != null) {
                        listener.onItemChecked(MultiLineRadioGroup.this, position, true);
                    }
                }
            });
            addView(button);
        }
    }

    private StateListDrawable itemBackground() {
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable picks the first matching entry, and the empty state set matches every
        // state, so it has to be added last.
        background.addState(new int[]{android.R.attr.state_checked}, shape(0xFFEAF8E6, 0xFF50CA36));
        background.addState(new int[]{}, shape(0xFFFFFFFF, 0xFFCCCCCC));
        return background;
    }

    private GradientDrawable shape(int fill, int stroke) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fill);
        shape.setStroke(dp(1), stroke);
        shape.setCornerRadius(dp(4));
        return shape;
    }

    /** Checks the button at position and unchecks the others, without calling the listener. */
    public void setItemChecked(int position) {
        // Any position outside 0..count-1, such as -1, leaves every button unchecked. The cast
        // holds because setData adds only RadioButtons.
        for (int i = 0; i < getChildCount(); i++) {
            ((RadioButton) getChildAt(i)).setChecked(i == position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width the limit is effectively endless, so the buttons never wrap.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        // AT_MOST lets each button stay as narrow as its text. Math.max keeps the size from going
        // negative when the padding is wider than the view.
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(available, 0), MeasureSpec.AT_MOST);
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // The lineWidth > 0 test keeps a button wider than the space alone on its own line
            // instead of opening an empty line first. For example, with available 200, spacing 15
            // and widths 80, 80, 80: 80, then 80+15+80=175, then 175+15+80=270>200, so the third
            // button wraps.
            if (lineWidth > 0 && lineWidth + spacing + w > available) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            // The widest line sets the content width, so a wrap_content group shrinks to its
            // buttons.
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last line is never added inside the loop. With no children the height stays 0.
        height += lineHeight;
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually assigned, which can differ from the width onMeasure assumed.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + spacing + w > available) {
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            if (x > 0) {
                x += spacing;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + w, y + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
