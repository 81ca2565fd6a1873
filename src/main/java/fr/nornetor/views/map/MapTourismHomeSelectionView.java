/*
 * Header bar for the tourism map: a title, back and search buttons, and two toggles choosing
 * between rides and ride sets. Each user action becomes a bus event, and showSearch also builds a
 * ride-only search fragment for the host to show. The chosen mode is kept in tourismMode, and
 * display recolours both toggles from it; the other setters change only visibility or text. Views
 * are assigned from outside and must be bound before any method that touches them.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import fr.nornetor.App;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.AppThemeUtils;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.events.BackPressedEvent;
import fr.nornetor.views.map.events.OnRideHomeSelectedEvent;
import fr.nornetor.views.map.events.OnRideSetHomeSelectedEvent;
import fr.nornetor.views.search.SearchRideFragment;
import fr.nornetor.views.search.SearchRideFragment_;
import fr.macs.tourism.R;

public class MapTourismHomeSelectionView extends BaseFrameLayout
{

	public AppCompatButton btnRides;
	public AppCompatButton btnRidesets;
	public ImageView btnToolbarSearch;
	public TextView txtToolbarSearch;
	public ImageView btnToolbarBack;

	/**
	 * Null until setSelectedTourismMode is called; while null, display leaves the toggles
	 * unstyled.
	 */
	public SelectedTourimMode tourismMode;

	public enum SelectedTourimMode { RIDE, RIDESET }

	public MapTourismHomeSelectionView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void inject()
	{
		((App) appContext).getDirectInjector().inject(this);
	}

	public void init()
	{
		// In the layout editor preview, display is skipped.
		if (isInEditMode())
			return;

		display();
	}

	public void display()
	{
		// btnRides stands in for all the bound views; the other fields are used without their own
		// check.
		if (this.btnRides == null || this.tourismMode == null)
			return;

		boolean isDarkThemeUi = AppThemeUtils.isSystemDarkMode(uiContext);

		// The selected toggle always gets white text on a nornetor_green tint. The other gets a
		// main_card_bg tint, with white text in dark mode or green text otherwise. For example, in
		// light mode with RIDE chosen, btnRides is white on green and btnRidesets is green on
		// main_card_bg.
		@ColorRes final int textUnselectedColor = isDarkThemeUi ? R.color.common_white : R.color.nornetor_green;
		@ColorRes final int textSelectedColor = R.color.common_white;

		@ColorRes final int tintUnselectedColor = R.color.main_card_bg;
		@ColorRes final int tintSelected = R.color.nornetor_green;

		// btnRides
		this.btnRides.setTextColor(ContextCompat.getColor(
				this.appContext,
				(this.tourismMode == SelectedTourimMode.RIDE ? textSelectedColor: textUnselectedColor)
		));

		ViewCompat.setBackgroundTintList(
			this.btnRides,
			ColorStateList.valueOf(ContextCompat.getColor(
				uiContext,
				this.tourismMode == SelectedTourimMode.RIDE ? tintSelected : tintUnselectedColor
			))
		);

		// btnRidesets
		this.btnRidesets.setTextColor(ContextCompat.getColor(
				this.appContext,
				(this.tourismMode == SelectedTourimMode.RIDESET ? textSelectedColor: textUnselectedColor)
		));

		ViewCompat.setBackgroundTintList(
				this.btnRidesets,
				ColorStateList.valueOf(ContextCompat.getColor(
						uiContext,
						this.tourismMode == SelectedTourimMode.RIDESET ? tintSelected : tintUnselectedColor
				))
		);
	}

	public void back()
	{
		bus.post(new BackPressedEvent());
	}

	public void showRideSlideUp()
	{
		bus.post(new OnRideHomeSelectedEvent(true));
	}

	public void showRidesetsSlideUp()
	{
		bus.post(new OnRideSetHomeSelectedEvent());
	}

	public void showSearch()
	{
		// The search can pick neither the current location, a point on the map nor a flyover.
		final SearchRideFragment searchFragment = SearchRideFragment_.builder()
				.allowCurrentLocationSelection(false)
				.allowSelectionOnMap(false)
				.allowSelectionFlyover(false)
				.allowCurrentLocationSelection(false)
				.build();

		searchFragment.setSearchType(SearchRideFragment.SearchType.RIDE_ONLY);

		// The fragment is handed to the bus rather than shown by this view.
		bus.post(new ShowFragmentEvent(searchFragment));
	}

	public void setSelectedTourismMode(SelectedTourimMode selectedTourismMode)
	{
		this.tourismMode = selectedTourismMode;
		// Passing null stores it and leaves the toggles as they were, because display then returns
		// early.
		display();
	}

	public void setTitle(String title)
	{
		// Unlike display, this and the setters below do not check for unbound views and throw
		// NullPointerException if called before binding.
		this.txtToolbarSearch.setText(title);
	}

	/**
	 * GONE removes the toggles from layout, freeing the space they used.
	 */
	public void setTourismButtonsEnabled(boolean enabled)
	{
		this.btnRides.setVisibility(enabled ? View.VISIBLE : View.GONE);
		this.btnRidesets.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void displayBackButton()
	{
		this.btnToolbarBack.setVisibility(View.VISIBLE);
	}

	public void hideMenuButton()
	{
		// Hides the back button with INVISIBLE, which keeps its space in the toolbar, unlike the
		// GONE used by the other setters.
		this.btnToolbarBack.setVisibility(View.INVISIBLE);
	}

	public void setSearchButtonEnabled(boolean enabled)
	{
		this.btnToolbarSearch.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}
}
