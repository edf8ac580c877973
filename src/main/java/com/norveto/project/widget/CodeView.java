/*
 * Draws a row of codeLength square outlines and writes the field's digits into them, in place of
 * the EditText's normal text. init limits input to codeLength digits and hides the cursor and
 * long-press menu. onSelectionChanged keeps the caret at the end, so the box after the last digit
 * is where the next one lands, and it is drawn highlighted while focused.
 */
package com.norveto.project.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * SMS code input drawn as one box per digit; the digits are typed into the field itself.
 */
public class CodeView extends AppCompatEditText {
    /**
     * Read by init for the length filter and by onDraw for the box count; a change after
     * construction reaches onDraw but not the filter.
     */
    public int codeLength = 5;
    public int boxColor = 0xFFCCCCCC;
    public int activeBoxColor = 0xFF50CA36;
    public int digitColor = 0xFF333333;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF box = new RectF();

    public CodeView(Context context) {
        super(context);
        init();
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
    }

    public String getPhoneCode() {
        // Returns an empty string, never null, so onDraw can compare box indices against its
        // length.
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        int end = getText() == null ? 0 : getText().length();
        if (selStart != end || selEnd != end) {
            // Moving the caret back to the end after any tap or selection means edits happen only
            // at the end of the code.
            setSelection(end);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 10 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min((width - gap * (codeLength - 1)) / codeLength, height);
        // Example at density 1 with 300 px of content width and 60 px of height: size = min((300 -
        // 40) / 5, 60) = 52, and start = paddingLeft + (300 - 260 - 40) / 2 = paddingLeft, so box
        // i starts at paddingLeft + i * 62.
        float start = getPaddingLeft() + (width - size * codeLength - gap * (codeLength - 1)) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        String code = getPhoneCode();

        paint.setTextSize(size * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < codeLength; i++) {
            float left = start + i * (size + gap);
            box.set(left, top, left + size, top + size);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density * (i == code.length() && isFocused() ? 2 : 1));
            // The box at index code.length() is the next to fill; once all digits are typed, no
            // box is highlighted.
            paint.setColor(i == code.length() && isFocused() ? activeBoxColor : boxColor);
            canvas.drawRoundRect(box, 4 * density, 4 * density, paint);
            if (i < code.length()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(digitColor);
                Paint.FontMetrics metrics = paint.getFontMetrics();
                // ascent is negative and descent positive, so subtracting their average puts the
                // glyphs' vertical middle on the box centre.
                float baseline = box.centerY() - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText(String.valueOf(code.charAt(i)), box.centerX(), baseline, paint);
            }
        }
    }
}
