/*
 * Each onDraw recomputes all three axes from the data, sets the shared ViewPortHandler content
 * rect to leave room for the labels, then draws the axes and lets the renderer draw the data
 * clipped to that rect. getPixelX and getPixelY read the same rect, so they only give the
 * positions of the last drawing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's LineChart: a view that draws its line data scaled to its size,
 * with the x axis below and a y axis on each side (either can be hidden), their labels, grid
 * lines and axis lines, and the description. It takes no touch gestures.
 */
public class LineChart extends View {

    private static final int GRID_COLOR = Color.LTGRAY;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The legend can be configured, but this stub never draws it, while MPAndroidChart's charts
     * draw an enabled legend.
     */
    private final Legend legend = new Legend();
    private final ChartAnimator animator = new ChartAnimator();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private LineChartRenderer renderer = new LineChartRenderer(this, animator, viewPortHandler);
    private Description description = new Description();
    private LineData data;
    private String noDataText = "No data";
    private boolean drawGridBackground;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setRenderer(LineChartRenderer renderer) {
        this.renderer = renderer;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /** Drawn in the middle of the view while there is no data. */
    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    /** Fills the data area in light grey. */
    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    // No touch gestures here: zoom, drag, highlight and its markers, and the scaling that follows
    // scrolling have nothing to switch.

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDrawMarkers(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    /** Horizontal pixel of an x value in the data area, as of the last drawing. */
    public float getPixelX(float x) {
        RectF content = viewPortHandler.getContentRect();
        return content.left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * content.width();
    }

    /** Vertical pixel of a y value on the given axis in the data area, as of the last drawing. */
    public float getPixelY(float y, YAxis.AxisDependency dependency) {
        YAxis axis = dependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
        RectF content = viewPortHandler.getContentRect();
        return content.bottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = labelPaint.getTextSize();
        float pad = textSize / 2;
        if (data == null || data.getEntryCount() == 0) {
            labelPaint.setColor(Color.GRAY);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, labelPaint);
            return;
        }

        xAxis.calculate(data.getXMin(), data.getXMax());
        axisLeft.calculate(data.getYMin(YAxis.AxisDependency.LEFT), data.getYMax(YAxis.AxisDependency.LEFT));
        axisRight.calculate(data.getYMin(YAxis.AxisDependency.RIGHT), data.getYMax(YAxis.AxisDependency.RIGHT));
        RectF content = viewPortHandler.getContentRect();
        content.set(getPaddingLeft() + pad + labelsWidth(axisLeft, pad), getPaddingTop() + pad,
                getWidth() - getPaddingRight() - pad - labelsWidth(axisRight, pad),
                getHeight() - getPaddingBottom() - pad - (xAxis.isEnabled() ? textSize + pad : 0));

        if (drawGridBackground) {
            linePaint.setColor(GRID_COLOR);
            linePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(content, linePaint);
            linePaint.setStyle(Paint.Style.STROKE);
        }
        drawXAxis(canvas, content, textSize, pad);
        drawYAxis(canvas, content, axisLeft, YAxis.AxisDependency.LEFT, textSize, pad);
        drawYAxis(canvas, content, axisRight, YAxis.AxisDependency.RIGHT, textSize, pad);

        canvas.save();
        canvas.clipRect(content);
        renderer.drawData(canvas);
        canvas.restore();

        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            labelPaint.setColor(description.getTextColor());
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right - pad, content.bottom - pad, labelPaint);
        }
    }

    /** Room taken by the labels of a y axis, none when it is hidden. */
    private float labelsWidth(YAxis axis, float pad) {
        if (!axis.isEnabled()) {
            return 0;
        }
        float width = 0;
        for (float value : axis.getLabelValues()) {
            width = Math.max(width, labelPaint.measureText(axis.getValueFormatter().getFormattedValue(value)));
        }
        return width + pad;
    }

    private void drawXAxis(Canvas canvas, RectF content, float textSize, float pad) {
        if (!xAxis.isEnabled()) {
            return;
        }
        labelPaint.setColor(xAxis.getTextColor());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        for (float value : xAxis.getLabelValues()) {
            float x = getPixelX(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                drawLine(canvas, GRID_COLOR, x, content.top, x, content.bottom);
            }
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(value), x, content.bottom + pad + textSize, labelPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            drawLine(canvas, xAxis.getAxisLineColor(), content.left, content.bottom, content.right, content.bottom);
        }
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, YAxis.AxisDependency side, float textSize, float pad) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = side == YAxis.AxisDependency.LEFT;
        float x = left ? content.left : content.right;
        labelPaint.setColor(axis.getTextColor());
        labelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float value : axis.getLabelValues()) {
            float y = getPixelY(value, side);
            if (axis.isDrawGridLinesEnabled()) {
                drawLine(canvas, GRID_COLOR, content.left, y, content.right, y);
            }
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value), left ? x - pad : x + pad, y + textSize / 3, labelPaint);
        }
        if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() <= 0 && axis.getAxisMaximum() >= 0) {
            float y = getPixelY(0, side);
            drawLine(canvas, Color.GRAY, content.left, y, content.right, y);
        }
        if (axis.isDrawAxisLineEnabled()) {
            drawLine(canvas, axis.getAxisLineColor(), x, content.top, x, content.bottom);
        }
    }

    private void drawLine(Canvas canvas, int color, float startX, float startY, float stopX, float stopY) {
        linePaint.setColor(color);
        canvas.drawLine(startX, startY, stopX, stopY, linePaint);
    }
}
