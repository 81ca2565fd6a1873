/*
 * Draws an elevation profile in a line chart, either for a bike section of an itinerary or for a
 * recorded user trace, and colours each stretch of the line by how steep the climb containing it
 * is. setItinerary and setUserTrace fill the shared elevations and geometry fields and then call
 * display. init also calls display once the views are bound, so the data and the layout can arrive
 * in either order. displayAltimetry thins the points with getOnlyWideElevations, finds climbing
 * runs with getDeviations, and looks up each point's run with getDeviation to choose its colour.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryElevation;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.charts.CubicLineChartRenderer;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@EViewGroup(R.layout.view_slideup_elevations)
public class SlideUpElevationView extends BaseFrameLayout {

	@ViewById
	public LineChart viewLineChartElevations;

	/**
	 * Points to plot, each with a distance from the start and an elevation; null until
	 * setItinerary or setUserTrace runs, and null again after reset, which makes display do
	 * nothing.
	 */
	public List<ItineraryElevation> elevations;
	/**
	 * Route points; setUserTrace reads them by index to sum distances, so there must be at least
	 * as many points as recorded elevations.
	 */
	public List<GeoPoint> geometry;

	public SlideUpElevationView(Context context) {
		super(context);
	}

	public SlideUpElevationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideUpElevationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void inject() {
		((App)appContext).getDirectInjector().inject(this);
	}

	@AfterViews
	@UiThread
	public void init() {
		// Skips drawing in the layout editor preview.
		if (isInEditMode())
			return;

		display();
	}

	@UiThread
	public void display() {
		// Both the bound chart and the data are needed, so whichever of view binding and data
		// setting happens last is the one that draws.
		if (viewLineChartElevations != null && elevations != null)
			displayAltimetry();
	}

	public void displayAltimetry() {
		// getDeviations reads the first element, so an empty list has to stop here.
		if (elevations == null || elevations.size() == 0) {
			Logs.error(this, "elevations is empty");
			return;
		}

		ArrayList<ItineraryElevation> wide_elevations = getOnlyWideElevations(elevations);
		final ArrayList<Entry> lineEntries = new ArrayList<>();
		final LinkedList<ElevationDeviation> elevationDeviations = getDeviations(wide_elevations);
		final int[] colors = new int[wide_elevations.size()];
		final int norneTorColor = ContextCompat.getColor(appContext, R.color.nornetor_primary);
		final int steepSlopeColor = ContextCompat.getColor(appContext, R.color.itinerary_slope_easy);
		final int verySteepSlopeColor = ContextCompat.getColor(appContext, R.color.itinerary_slope_hard);

		// Seeded with extreme values so the first point sets both; the thinned list is non-empty
		// here because getOnlyWideElevations always keeps the first item.
		double elevationMin = Integer.MAX_VALUE;
		double elevationMax = Integer.MIN_VALUE;

		for (int i = 0; i < wide_elevations.size(); i++) {
			ItineraryElevation elevation = wide_elevations.get(i);
			final Entry entry = new Entry(elevation.distanceFromItineraryStart, (float) elevation.elevation);
			// Stores the point's index in the thinned list as the entry's payload.
			entry.setData(i);
			lineEntries.add(entry);

			elevationMin = Math.min(elevationMin, elevation.elevation);
			elevationMax = Math.max(elevationMax, elevation.elevation);

			// Null when the point lies in no climbing run, which gives it the default colour.
			ElevationDeviation deviation = getDeviation(elevationDeviations, elevation);

			// LINE COLOR
			if (deviation != null) {
				// Grade of the whole run in percent, rise times 100 over horizontal distance: a
				// run climbing 30 over 400 gives 7.5, truncated to 7, so the steep colour. Runs
				// from getDeviations never descend, so the value is zero or more.
				double pente = (deviation.end.elevation - deviation.begin.elevation) * 100.0 /
						(deviation.end.distanceFromItineraryStart - deviation.begin.distanceFromItineraryStart);
				int penteInt = (int) pente;
				int lineColor;
				if (penteInt >= 10) {
					lineColor = verySteepSlopeColor;
				} else if (penteInt >= 5) {
					lineColor = steepSlopeColor;
				} else {
					lineColor = norneTorColor;
				}
				colors[i] = lineColor;
			} else {
				colors[i] = norneTorColor;
			}
		}

		// Y AXIS
		/// PADDING
		double delta = 50 - (elevationMax - elevationMin);
		delta = Math.max(delta, 0);
		double padding = delta / 2.0;
		// Rounding the minimum down and the maximum up keeps every point inside the axis.
		int elevationMinFloor = (int) Math.floor(elevationMin - padding);
		int elevationMaxFloor = (int) Math.ceil(elevationMax + padding);

		// Chart's data
		LineDataSet lineDataSet = new LineDataSet(lineEntries, "Altimetry");
		// One colour per entry, in the same order as lineEntries; the same array is also passed to
		// the custom renderer below.
		lineDataSet.setColors(colors);
		lineDataSet.setLineWidth(4);
		lineDataSet.setDrawCircleHole(false);
		lineDataSet.setDrawCircles(false);
		lineDataSet.setDrawValues(false);
		lineDataSet.setDrawFilled(false);
		lineDataSet.setFillAlpha(1);
		// The data is tied to the right axis, which carries the labels and the bounds computed
		// above; the left axis is switched off.
		lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

		final ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
		lineDataSets.add(lineDataSet);

		// Chart's Xaxis
		XAxis xAxis = viewLineChartElevations.getXAxis();
		xAxis.setAxisLineColor(Color.TRANSPARENT);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		// Asks for about four labels without forcing that exact count.
		xAxis.setLabelCount(4, false);
		xAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				return Distances.format((int)value);
			}
		});
		xAxis.setTextColor(ContextCompat.getColor(uiContext, R.color.slideup_card_title));

		// Chart's Yaxis right
		final YAxis rightAxis = viewLineChartElevations.getAxisRight();
		rightAxis.setSpaceTop(15);
		rightAxis.setDrawZeroLine(true);
		rightAxis.setLabelCount(4, false);
		rightAxis.setDrawAxisLine(false);
		rightAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				return ((int)value) + "m";
			}
		});
		rightAxis.setTextColor(ContextCompat.getColor(uiContext, R.color.slideup_card_title));
		// Fixed bounds; automatic min/max scaling is turned off further down, so these bounds stay
		// in force.
		rightAxis.setAxisMinimum(elevationMinFloor);
		rightAxis.setAxisMaximum(elevationMaxFloor);

		// Chart's Yaxis left  (hidden)
		final YAxis leftAxis = viewLineChartElevations.getAxisLeft();
		leftAxis.setDrawAxisLine(false);
		leftAxis.setEnabled(false);

		// Chart creation
		final LineData lineData = new LineData(lineDataSets);
		final Description description = new Description();
		description.setText("");
		// The renderer is given the same per-entry colour array as the data set.
		viewLineChartElevations.setRenderer(new CubicLineChartRenderer(viewLineChartElevations, viewLineChartElevations.getAnimator(), viewLineChartElevations.getViewPortHandler(), colors));
		viewLineChartElevations.setData(lineData);
		viewLineChartElevations.getLegend().setEnabled(false);
		viewLineChartElevations.setDoubleTapToZoomEnabled(false);
		viewLineChartElevations.setPinchZoom(false);
		viewLineChartElevations.setDrawMarkers(false);
		viewLineChartElevations.setScaleXEnabled(false);
		viewLineChartElevations.setScaleYEnabled(false);
		viewLineChartElevations.setAutoScaleMinMaxEnabled(false);
		viewLineChartElevations.setDescription(description);
		// Text the chart shows while it has no data.
		viewLineChartElevations.setNoDataText(appContext.getString(R.string.common_loading));
		viewLineChartElevations.setDragEnabled(false);
		viewLineChartElevations.setHighlightPerTapEnabled(false);
		viewLineChartElevations.setHighlightPerDragEnabled(false);
		viewLineChartElevations.setScaleEnabled(false);
		viewLineChartElevations.setDrawGridBackground(false);
		viewLineChartElevations.setBackgroundColor(ContextCompat.getColor(uiContext, R.color.slideup_bg));

		// Forces a redraw with the new data and settings.
		viewLineChartElevations.invalidate();

	}

	/**
	 * Takes the elevations and geometry from the first section whose transport mode is BIKE. If no
	 * section matches, the previous values stay and display redraws them. A null itinerary changes
	 * nothing.
	 */
	public void setItinerary(Itinerary itinerary) {
		if (itinerary != null) {
			for (ItinerarySection section : itinerary.sections)
				if (section.transportMode.equals("BIKE")) {
					elevations = section.getElevations();
					geometry = section.geometry;
					break;
				}

			display();
		}
	}

	public void setUserTrace(UserTrace userTrace) {
		if (userTrace != null) {
			geometry = userTrace.geometry;
			elevations = new ArrayList<>();
			double currentDistance = 0.0;
			// Builds one elevation per recorded value, each carrying the cumulative distance along
			// the geometry up to that point.
			for (int i = 0; i < userTrace.elevations.size(); i++) {
				ItineraryElevation elevation = new ItineraryElevation();
				elevation.indexInGeometry = i;
				elevation.elevation = userTrace.elevations.get(i);
				// Adds the length of the segment ending at point i. The running total stays a
				// double and is truncated when stored, so segments of 12.7 and 8.6 give 0, 12 and
				// 21.
				currentDistance += i > 0 ? geometry.get(i - 1).distanceTo(geometry.get(i)) : 0;
				elevation.distanceFromItineraryStart = (int) currentDistance;
				elevations.add(elevation);
			}

			display();
		}
	}

	/**
	 * Clears the data so that the next display call does nothing; the chart itself is not redrawn
	 * here.
	 */
	public void reset() {
		elevations = null;
		geometry = null;
	}

// UTILS methods for ALTIMETRY
	public static class ElevationDeviation {
		/**
		 * First point of a climbing run; it stays fixed once the run is created.
		 */
		public ItineraryElevation begin;
		/**
		 * Last point of the run, moved forward by getDeviations while the elevation keeps rising
		 * or stays level.
		 */
		public ItineraryElevation end;

		public ElevationDeviation(ItineraryElevation elevation1, ItineraryElevation elevation2) {
			begin = elevation1;
			end = elevation2;
		}
	}

	/**
	 * Linear scan that returns the first run whose distance interval holds the point, with the
	 * begin included and the end excluded. The point that ends a run therefore takes its colour
	 * from a following run or gets the default.
	 */
	public ElevationDeviation getDeviation(LinkedList<ElevationDeviation> sortedDeviations, ItineraryElevation elevation) {
		for (ElevationDeviation deviation : sortedDeviations)
			if (deviation.begin.distanceFromItineraryStart <= elevation.distanceFromItineraryStart && deviation.end.distanceFromItineraryStart > elevation.distanceFromItineraryStart)
				return deviation;
		return null;
	}

	/**
	 * Drops points whose elevation differs by 0.25 or less from the one before, but keeps the
	 * point just before each larger change, so a flat stretch still ends in the right place. For
	 * 10, 10.1, 10.2, 11 it keeps the first, third and fourth. Two large changes in a row add the
	 * middle point twice, once as the current point and once as the previous one.
	 */
	public static ArrayList<ItineraryElevation> getOnlyWideElevations(List<ItineraryElevation> items) {
		ArrayList<ItineraryElevation> result = new ArrayList<>();
		for(int i = 0; i < items.size(); i++) {
			if(i == 0 || Math.abs(items.get(i -1).elevation - items.get(i).elevation) > 0.25) {
				if(i > 1) {
					result.add(items.get(i-1));
				}

				result.add(items.get(i));
			}
		}
		return result;
	}

	/**
	 * Splits the points into climbing runs in one pass, treating the last list entry as the run in
	 * progress. Requires a non-empty list.
	 */
	public static LinkedList<ElevationDeviation> getDeviations(List<ItineraryElevation> filteredItems) {
		ItineraryElevation lastItem = filteredItems.get(0);

		LinkedList<ElevationDeviation> deviations = new LinkedList<>();
		// Seed run of zero length; the loop meets the first item again and only sets end to that
		// same object.
		deviations.add(new ElevationDeviation(lastItem, lastItem));

		for (ItineraryElevation currentItem : filteredItems) {
			ElevationDeviation deviation = deviations.removeLast();

			// Level or rising: the current run is extended to this point.
			if (deviation.end.elevation <= currentItem.elevation) {
				deviation.end = currentItem;
				deviations.add(deviation);
			} else {
				// On a drop, the finished run is kept only if the new point is not below where the
				// run began; otherwise it is discarded. A new zero-length run then starts at the
				// new point.
				if (deviation.begin.elevation <= currentItem.elevation)
					deviations.add(deviation);

				deviations.add(new ElevationDeviation(currentItem, currentItem));
			}
		}

		// Removes runs whose end is still the same object as their begin, compared by reference.
		for (Iterator<ElevationDeviation> it = deviations.iterator(); it.hasNext(); ) {
			ElevationDeviation deviation = it.next();
			if (deviation.begin == deviation.end)
				it.remove();
		}

		return deviations;
	}
}
