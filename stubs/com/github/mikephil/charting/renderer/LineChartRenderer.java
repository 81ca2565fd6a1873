package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's LineChartRenderer: draws the chart's data sets, each as straight
 * segments between its entries in the set's colours. A subclass draws the lines its own way by
 * overriding drawDataSet, placing values with chart.getPixelX and chart.getPixelY.
 */
public class LineChartRenderer {

    protected final LineChart chart;
    protected final ChartAnimator animator;
    protected final ViewPortHandler viewPortHandler;
    protected final Paint renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.chart = chart;
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
        renderPaint.setStyle(Paint.Style.STROKE);
        renderPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void drawData(Canvas canvas) {
        LineData data = chart.getData();
        if (data == null) {
            return;
        }
        for (ILineDataSet dataSet : data.getDataSets()) {
            renderPaint.setStrokeWidth(dataSet.getLineWidth() * chart.getResources().getDisplayMetrics().density);
            drawDataSet(canvas, dataSet);
        }
    }

    /** Draws one set with renderPaint, its stroke width already set from the set's line width. */
    protected void drawDataSet(Canvas canvas, ILineDataSet dataSet) {
        for (int i = 0; i + 1 < dataSet.getEntryCount(); i++) {
            Entry from = dataSet.getEntryForIndex(i);
            Entry to = dataSet.getEntryForIndex(i + 1);
            renderPaint.setColor(dataSet.getColor(i));
            canvas.drawLine(chart.getPixelX(from.getX()), chart.getPixelY(from.getY(), dataSet.getAxisDependency()),
                    chart.getPixelX(to.getX()), chart.getPixelY(to.getY(), dataSet.getAxisDependency()), renderPaint);
        }
    }
}
