/*
 * Subclass that inflates the view_map_sliding_poi layout into itself, binds the parent's child
 * view fields, and makes display, goToPoi and hideLoader run on the main thread. Each constructor
 * calls init_, which registers this view as a listener on its own notifier. onFinishInflate then
 * inflates the layout once and fires that notifier, so onViewChanged looks the children up by id
 * and calls init. The call order is therefore construction, then inflation, then binding, then
 * loading.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.views.events.floatingactionbutton.OnFabPoiClickedEvent;
import fr.nornetor.views.map.slideupviews.SlideUpActionListView;
import fr.nornetor.views.map.slideupviews.SlideUpDescriptionView;
import fr.nornetor.views.map.slideupviews.SlideUpLabelListView;
import fr.nornetor.views.map.slideupviews.SlideUpMultipleTitleHeaderView;
import fr.nornetor.views.map.slideupviews.SlideUpPhotoListView;
import fr.nornetor.views.map.slideupviews.SlideUpSecondaryInformationListView;
import fr.macs.tourism.R;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingPoiView_ extends MapMainSlidingPoiView implements HasViews, OnViewChangedListener {

    /**
     * Makes sure the layout is inflated only once, even if onFinishInflate runs again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingPoiView_(Context context) {
        super(context);
        init_();
    }

    public MapMainSlidingPoiView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingPoiView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as the root attaches the children here; it must come before
            // notifyViewChanged so that the id lookups can find them.
            FrameLayout.inflate(getContext(), R.layout.view_map_sliding_poi, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this view's notifier so the registration lands on it, then puts the previous
     * notifier back so other views being built are not affected.
     */
    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Searches this view's own tree, the one the layout was inflated into.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in the layout with a matching type, or the cast throws
        // ClassCastException.
        imgPhoto = ((ImageView) hasViews.internalFindViewById(R.id.imgPhoto));
        viewHeader =
                ((SlideUpMultipleTitleHeaderView) hasViews.internalFindViewById(R.id.viewHeader));
        viewPhotoList =
                ((SlideUpPhotoListView) hasViews.internalFindViewById(R.id.viewPhotoList));
        viewDescription =
                ((SlideUpDescriptionView) hasViews.internalFindViewById(R.id.viewDescription));
        viewSecondaryInformations =
                ((SlideUpSecondaryInformationListView) hasViews.internalFindViewById(R.id.viewSecondaryInformations));
        viewActions =
                ((SlideUpActionListView) hasViews.internalFindViewById(R.id.viewActions));
        viewLabels =
                ((SlideUpLabelListView) hasViews.internalFindViewById(R.id.viewLabels));
        // Starts the load if setPoi already stored a POI; if not, setPoi will start it later.
        init();
    }

    @Override
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainSlidingPoiView_.super.hideLoader();
            }
        }, 0);
    }

    @Override
    public void display(final Poi poi, final List<PoiCategory> categories, final List<PoiLabel> labels) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display(poi, categories, labels);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainSlidingPoiView_.super.display(poi, categories, labels);
            }
        }, 0);
    }

    @Override
    @Subscribe
    public void goToPoi(final OnFabPoiClickedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.goToPoi(event);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainSlidingPoiView_.super.goToPoi(event);
            }
        }, 0);
    }

}
