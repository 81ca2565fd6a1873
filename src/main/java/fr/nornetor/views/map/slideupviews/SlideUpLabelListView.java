/*
 * Shows a horizontal row of coloured text labels for POI categories, POI labels and ride themes.
 * Each add method appends a SlideUpLabel with its own background and text colours to labels and
 * then calls display. display hides the whole view when the list is null or empty, and otherwise
 * binds a new adapter to lstLabels. clear empties the list and refreshes the view; reset drops the
 * list and detaches the adapter without changing visibility.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.nornetor.App;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.utils.PoiCategoryCodes.Code;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.recyclerview.NoDividerRecyclerViewItemDecoration;
import fr.nornetor.views.map.slideupviews.adapters.SlideUpLabelCardViewRecycleAdapter;
import fr.nornetor.views.map.slideupviews.models.SlideUpLabel;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

public class SlideUpLabelListView extends BaseFrameLayout {
	public RecyclerView lstLabels;

	/**
	 * Can become null through reset; add recreates it, and display treats null like empty.
	 */
	public List<SlideUpLabel> labels = new ArrayList<>();

    /**
     * Created on the first non-empty display and reused afterwards, which also keeps the item
     * decoration from being added more than once.
     */
    public LinearLayoutManager horizontalLayoutManager;

	public SlideUpLabelListView(Context context) {
		super(context);
	}

	public SlideUpLabelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideUpLabelListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void inject() {
		((App) appContext).getDirectInjector().inject(this);
	}

	public void init() {
		if (!isInEditMode()) {
			display();
		}
	}

	public void display() {
		if (lstLabels == null) {
			return;
		}
		if (labels == null || labels.isEmpty()) {
			setVisibility(View.GONE);
		}
		else {
            setVisibility(View.VISIBLE);

            // A new adapter is built from the current list on every call, so the row always shows
            // labels in full instead of being updated step by step.
            lstLabels.removeAllViews();

            if (horizontalLayoutManager == null) {
                lstLabels.addItemDecoration(new NoDividerRecyclerViewItemDecoration(uiContext, RecyclerView.VERTICAL));
                horizontalLayoutManager = new LinearLayoutManager(uiContext, RecyclerView.HORIZONTAL, false);
                lstLabels.setLayoutManager(horizontalLayoutManager);
            }

			SlideUpLabelCardViewRecycleAdapter adapter = new SlideUpLabelCardViewRecycleAdapter(uiContext, labels);
			lstLabels.setAdapter(adapter);
		}
	}

    public void clear() {
        labels = new ArrayList<>();
        display();
    }

	/**
	 * The background colour comes from the representation of the Code parsed from category.code,
	 * and the text is white. display runs even when category is null.
	 */
	public void addPoiCategory(PoiCategory category) {
		if (category != null) {
            Code code = Code.fromString(category.code);
			add(category.title, ContextCompat.getColor(appContext, code.getRepresentation().getColor()), ContextCompat.getColor(appContext, R.color.common_white));
		}

        display();
	}

	/**
	 * POI labels and ride themes share the same colour pair.
	 */
	public void addPoiLabel(PoiLabel label) {
		if (label != null) {
			add(label.title, ContextCompat.getColor(appContext, R.color.label_ride_theme), ContextCompat.getColor(appContext, R.color.fern_green));
		}

		display();
	}

	public void addRideTheme(RideTheme rideTheme) {
		if (rideTheme != null) {
			add(rideTheme.title, ContextCompat.getColor(appContext, R.color.label_ride_theme), ContextCompat.getColor(appContext, R.color.fern_green));
		}

		display();
	}

	public void add(String text, int backgroundColor, int textColor) {
		SlideUpLabel item = new SlideUpLabel(backgroundColor, textColor, text);
        if (labels == null) {
            labels = new ArrayList<>();
        }
        labels.add(item);
	}

	/**
	 * Unlike clear, this does not call display, so the view keeps its current visibility until the
	 * next display.
	 */
	public void reset() {
		this.labels = null;
		if (lstLabels != null) {
			lstLabels.removeAllViews();
			lstLabels.setAdapter(null);
		}
	}
}
