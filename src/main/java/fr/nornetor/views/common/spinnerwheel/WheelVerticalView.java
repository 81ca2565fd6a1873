/*
 * Draws a vertical wheel whose row height is twice the text size. onMeasure asks for VISIBLE_ITEMS
 * rows plus padding. onDraw paints the items around the centre, shifted by the base class's offset
 * and fading with distance, then two lines that frame the middle row. getTouchPosition gives the
 * base class the vertical axis of a touch.
 */
package fr.nornetor.views.common.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

/**
 * Wheel turned up and down: the current item in the middle between two lines, VISIBLE_ITEMS in
 * all, the farther ones fainter.
 */
public class WheelVerticalView extends AbstractWheel {

    public static final int VISIBLE_ITEMS = 5;

    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint();

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is 22sp in pixels. Because getItemSize doubles it, changing it here also
        // changes the row height used to measure and to draw.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.GRAY);
        linePaint.setColor(Color.LTGRAY);
        // This gives a one-dp line: density is the number of pixels per dp.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    public float getItemSize() {
        // At density 2 the text is 44px, so each row is 88px.
        return textPaint.getTextSize() * 2;
    }

    @Override
    public float getTouchPosition(MotionEvent event) {
        return event.getY();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 88px rows, 5 rows come to 440px plus padding; resolveSize then bounds this by the
        // parent's height spec.
        int height = (int) (getItemSize() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemSize = getItemSize();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Here half is 2, so the loop runs from -3 to 3. That draws one row past each visible
        // edge, so a row scrolling in appears before it reaches the visible band.
        int half = VISIBLE_ITEMS / 2;
        for (int distance = -half - 1; distance <= half + 1; distance++) {
            CharSequence text = getItemTextAt(distance);
            if (text == null) {
                continue;
            }
            float y = centerY + distance * itemSize - offset;
            // A row at the centre gets alpha 255, and a row three rows away or more gets 0.
            // Example: distance 1 with offset 0 gives 1 - 1/3, so alpha is 170.
            float fade = 1f - Math.min(1f, Math.abs(y - centerY) / (itemSize * (half + 1)));
            textPaint.setAlpha((int) (255 * fade));
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline to
            // centre the glyphs on y.
            canvas.drawText(text, 0, text.length(), centerX, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        canvas.drawLine(0, centerY - itemSize / 2, getWidth(), centerY - itemSize / 2, linePaint);
        canvas.drawLine(0, centerY + itemSize / 2, getWidth(), centerY + itemSize / 2, linePaint);
    }
}
