/*
 * Turns the main map's bottom sheet state changes into UI updates: whether the sheet may be
 * hidden, how the header app bars look, whether the slider FAB shows, and the toolbar alpha of the
 * none-mode view. It reads the current mode from SlidingModeStack and the display rules from
 * SlideUpStackPresenter. MainMapBottomSheetListener calls one onPanel method per state. Expanding
 * collapses the headers and logs a swipe event for the current mode; collapsed and half-expanded
 * show the headers and update the FAB; hidden shows the headers and hides the FAB.
 */
package fr.nornetor.views.map;

import android.os.Handler;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.views.common.adapters.MainBottomNavigationView;
import fr.nornetor.views.map.presenters.slideup.SlideUpStackPresenter;

public class BottomSheetBahaviorManager {

    public SlidingModeStack slidingModeStack;
    public SlideUpStackPresenter slideUpStackPresenter;
    public Handler handler = new Handler();
    public Analytics analytics;
    public BottomSheetBehavior bottomSheetBehavior;
    public FloatingActionButton fabSlider;
    public AppBarLayout ablHeaders;
    public AppBarLayout ablToolbar;
    public MainBottomNavigationView btvNavigationView;
    public MapMainSlidingNoneView viewSlidingNone;


    public BottomSheetBahaviorManager(BottomSheetBehavior bottomSheetBehavior, SlidingModeStack slidingModeStack, SlideUpStackPresenter slideUpStackPresenter, Analytics analytics, FloatingActionButton fabSlider, AppBarLayout ablHeaders,  AppBarLayout ablToolbar, MainBottomNavigationView btvNavigationView, MapMainSlidingNoneView viewSlidingNone) {
        this.bottomSheetBehavior = bottomSheetBehavior;
        this.slidingModeStack = slidingModeStack;
        this.slideUpStackPresenter = slideUpStackPresenter;
        this.analytics = analytics;
        this.ablToolbar = ablToolbar;
        this.ablHeaders = ablHeaders;
        this.fabSlider = fabSlider;
        this.btvNavigationView = btvNavigationView;
        this.viewSlidingNone = viewSlidingNone;
    }

    public void onPanelExpanded() {
        // Hideability is worked out again from the current mode on each of these states, so the
        // sheet can be swiped away only while the mode allows it.
        bottomSheetBehavior.setHideable(slidingModeStack.canHidePanel());
        if (slidingModeStack.currentIsItinerary()) {
            // Only the first matching mode is logged. If no mode matches, no swipe event is sent.
            analytics.swipe("ItinerarySlideUp");
        } else if (slidingModeStack.currentIsNavigation())
            analytics.swipe("NavigationSlideUp");
        else if (slidingModeStack.currentIsAddress())
            analytics.swipe("AddressSlideUp");
        else if (slidingModeStack.currentIsRide())
            analytics.swipe("RideSlideUp");
        else if (slidingModeStack.currentIsPoi())
            analytics.swipe("PoiSlideUp");
        else if (slidingModeStack.currentIsBikeStation())
            analytics.swipe("BssSlideUp");

        hideHeaderViews();
        // In none mode the toolbar becomes fully opaque (255) when expanded or half-expanded and
        // fully transparent (0) when collapsed.
        if (slidingModeStack.currentIsNone())
            viewSlidingNone.setToolBarLayoutAlpha(255);
    }

    public void onPanelCollapsed() {
        bottomSheetBehavior.setHideable(slidingModeStack.canHidePanel());
        showHeaderViews();
        updateFab(shouldShowFab());
        if (slidingModeStack.currentIsNone())
            viewSlidingNone.setToolBarLayoutAlpha(0);
    }

    public void onPanelAnchored() {
        bottomSheetBehavior.setHideable(slidingModeStack.canHidePanel());
        showHeaderViews();
        updateFab(shouldShowFab());
        if (slidingModeStack.currentIsNone())
            viewSlidingNone.setToolBarLayoutAlpha(255);

    }

    /**
     * Unlike the other states, hidden leaves hideability as it was and always hides the FAB.
     */
    public void onPanelHidden() {
        showHeaderViews();
        hideFab();
    }

    public void onPanelSettling() {
    }

    /**
     * Sets GONE at once and again through post. The posted call runs after the work already queued
     * on the view's thread, so the FAB is set again after that work.
     */
    public void hideFab() {
        if (fabSlider != null) {
            fabSlider.setVisibility(View.GONE);
            fabSlider.post(() -> fabSlider.setVisibility(View.GONE));
        }
    }

    public void showFab() {
        if (fabSlider != null) {
            fabSlider.setVisibility(View.VISIBLE);
            fabSlider.post(() -> fabSlider.setVisibility(View.VISIBLE));
        }
    }

    public boolean shouldShowFab() {
        return slideUpStackPresenter.shouldDisplayFab();
    }

    public void updateFab(boolean shouldDisplay) {
        if (shouldDisplay) {
            showFab();
        } else {
            hideFab();
        }
    }

    /**
     * A null ablHeaders skips all header work; ablToolbar is used only inside this check. The
     * toolbar is expanded and visible only when the presenter allows it.
     */
    public void showHeaderViews() {
        if (ablHeaders != null) {
            ablHeaders.setExpanded(true);
            ablToolbar.setExpanded(slideUpStackPresenter.shouldDisplayToolbar());
            ablToolbar.setVisibility((slideUpStackPresenter.shouldDisplayToolbar()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Collapses the outer headers, but the toolbar keeps the same presenter rule as in
     * showHeaderViews, here set for visibility before expansion.
     */
    public void hideHeaderViews() {
        if (ablHeaders != null) {
            ablHeaders.setExpanded(false);
            ablToolbar.setVisibility((!slideUpStackPresenter.shouldDisplayToolbar()) ? View.GONE : View.VISIBLE);
            ablToolbar.setExpanded((slideUpStackPresenter.shouldDisplayToolbar()));
        }
    }
}
