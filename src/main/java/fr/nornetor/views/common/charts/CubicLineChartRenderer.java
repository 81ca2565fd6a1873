/*
 * Draws a line data set segment by segment. Each pair of neighbouring entries gets its own Path,
 * built from the four entries around it mapped to pixels, and its own colour from colorOf, which
 * is set on the inherited renderPaint before drawing.
 */
package fr.nornetor.views.common.charts;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each line as smooth cubic segments, each segment in the colour given for its first entry.
 * An entry whose data is an Integer takes colors[data]; any other takes colors[its index].
 */
public class CubicLineChartRenderer extends LineChartRenderer {

    public int[] colors;

    public CubicLineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler, int[] colors) {
        super(chart, animator, viewPortHandler);
        this.colors = colors;
    }

    @Override
    protected void drawDataSet(Canvas canvas, ILineDataSet dataSet) {
        int count = dataSet.getEntryCount();
        // The condition i + 1 < count draws count - 1 segments, so a data set with zero or one
        // entry draws nothing.
        for (int i = 0; i + 1 < count; i++) {
            // Neighbours are clamped at the ends: for the first segment previous is from itself,
            // and for the last segment next is to itself.
            Entry previous = dataSet.getEntryForIndex(Math.max(i - 1, 0));
            Entry from = dataSet.getEntryForIndex(i);
            Entry to = dataSet.getEntryForIndex(i + 1);
            Entry next = dataSet.getEntryForIndex(Math.min(i + 2, count - 1));

            float x0 = chart.getPixelX(previous.getX()), y0 = pixelY(previous, dataSet);
            float x1 = chart.getPixelX(from.getX()), y1 = pixelY(from, dataSet);
            float x2 = chart.getPixelX(to.getX()), y2 = pixelY(to, dataSet);
            float x3 = chart.getPixelX(next.getX()), y3 = pixelY(next, dataSet);

            // Catmull-Rom tangents turned into Bezier control points
            Path path = new Path();
            path.moveTo(x1, y1);
            // Each control point sits a sixth of the neighbour span from its end: with x0..x3 = 0,
            // 10, 20, 30, the first control x is 10 + 20/6 ≈ 13.3 and the second is 20 - 20/6 ≈
            // 16.7.
            path.cubicTo(x1 + (x2 - x0) / 6f, y1 + (y2 - y0) / 6f,
                    x2 - (x3 - x1) / 6f, y2 - (y3 - y1) / 6f,
                    x2, y2);
            renderPaint.setColor(colorOf(from, i, dataSet));
            canvas.drawPath(path, renderPaint);
        }
    }

    public float pixelY(Entry entry, ILineDataSet dataSet) {
        return chart.getPixelY(entry.getY(), dataSet.getAxisDependency());
    }

    public int colorOf(Entry entry, int index, ILineDataSet dataSet) {
        int colorIndex = entry.getData() instanceof Integer ? (Integer) entry.getData() : index;
        // An index out of range, such as -1 or colors.length, or a null colors array, falls back
        // to the data set's own colour for this entry's index.
        if (colors != null && colorIndex >= 0 && colorIndex < colors.length) {
            return colors[colorIndex];
        }
        return dataSet.getColor(index);
    }
}
