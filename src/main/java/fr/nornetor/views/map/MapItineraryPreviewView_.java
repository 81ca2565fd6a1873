/*
 * Inflates the map itinerary preview layout once, hooks fabContribution to contribute, calls init
 * once views are bound, and routes hideLoader to the main thread. Each constructor registers this
 * object on its own view-changed notifier. onFinishInflate fires that notifier, so onViewChanged
 * only runs after the layout exists.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapItineraryPreviewView_ extends MapItineraryPreviewView
    implements HasViews, OnViewChangedListener {

  public boolean alreadyInflated_ = false;

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


  public MapItineraryPreviewView_(Context context) {
    super(context);
    init_();
  }

  public MapItineraryPreviewView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onFinishInflate() {
    // Prevents a second onFinishInflate from inflating the layout twice.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      FrameLayout.inflate(getContext(), R.layout.view_map_itinerary_preview, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public final void init_() {
    // The instance's notifier is made current only for the registration, and the previous notifier
    // is put back right after.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    View view_fabContribution = hasViews.internalFindViewById(R.id.fabContribution);
    // If the layout has no fabContribution, no listener is set, but init is still called below.
    if (view_fabContribution != null) {
      view_fabContribution.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MapItineraryPreviewView_.this.contribute();
        }
      });
    }
    // init runs after the click wiring, so it sees the layout fully bound.
    init();
  }

  @Override
  public void hideLoader() {
    // From a worker thread hideLoader is queued on the UI thread with zero delay. On the main
    // thread it runs at once.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideLoader();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MapItineraryPreviewView_.super.hideLoader();
        }
      }, 0);
    }
  }

}
