/*
 * Inflates the preview summary layout into this frame once, wires btnBack so that a click calls
 * backToItinerary, and makes hideLoader run on the main thread. The wiring goes through the
 * instance's own notifier: the constructor registers this object as its listener, and
 * onFinishInflate fires it after inflation.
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

public final class MapItineraryPreviewSummaryView_ extends MapItineraryPreviewSummaryView
    implements HasViews, OnViewChangedListener {

  public boolean alreadyInflated_ = false;

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


  public MapItineraryPreviewSummaryView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onFinishInflate() {
    // Guards against a repeated onFinishInflate inflating the layout again.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      FrameLayout.inflate(getContext(), R.layout.view_map_itinerary_preview_summary, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public final void init_() {
    // This instance's notifier is swapped in only for the registration and the previous one is
    // then restored, so registrations for other views are left alone.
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
    View view_btnBack = hasViews.internalFindViewById(R.id.btnBack);
    // A layout without btnBack gets no click handler rather than failing.
    if (view_btnBack != null) {
      view_btnBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MapItineraryPreviewSummaryView_.this.backToItinerary();
        }
      });
    }
  }

  @Override
  public void hideLoader() {
    // From a worker thread the call is posted to the UI thread with zero delay. On the main thread
    // it runs directly.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideLoader();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MapItineraryPreviewSummaryView_.super.hideLoader();
        }
      }, 0);
    }
  }

}
