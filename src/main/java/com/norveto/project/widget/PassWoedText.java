/*
 * A text field that masks its content until the eye icon at its right end is tapped, and toggles
 * between masked and plain text on each tap. The shown flag drives applyShown, which swaps the
 * transformation method, dims the icon while the text is hidden and moves the cursor back to the
 * end.
 */
package com.norveto.project.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Hidden text input with an eye icon at its end that shows or hides the text.
 */
public class PassWoedText extends AppCompatEditText {
    public boolean shown = false;
    public Drawable eye;

    public PassWoedText(Context context) {
        super(context);
        init();
    }

    public PassWoedText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // mutate gives this field its own drawable state, so the setAlpha calls do not alter other
        // users of the same resource.
        eye = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_view).mutate();
        // setCompoundDrawables draws nothing without bounds; here the bounds are a 24dp square.
        eye.setBounds(0, 0, size, size);
        setCompoundDrawables(null, null, eye, null);
        applyShown();
    }

    private void applyShown() {
        setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        eye.setAlpha(shown ? 255 : 110);
        if (getText() != null) {
            // Putting the cursor at the end after each swap keeps typing appending to the text.
            setSelection(getText().length());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an ACTION_UP inside a strip as wide as the icon, just left of the right padding,
        // toggles the text. For example, with width 600, right padding 30 and icon 72, any x of
        // 498 or more counts. Returning true keeps that touch from reaching the text field.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - eye.getBounds().width()) {
            shown = !shown;
            applyShown();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public String getPsw() {
        // Returns an empty string rather than null when there is no text.
        return getText() == null ? "" : getText().toString();
    }

    /** Clears the input. */
    public void clearText() {
        setText("");
    }
}
