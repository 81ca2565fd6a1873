/*
 * Inflates the profile-list layout once, binds lstProfiles, calls init, and makes hideLoader and
 * display run on the main thread. The constructors register this object on its own notifier, and
 * onFinishInflate fires it after inflation, so the display called from init sees the RecyclerView.
 * Because addProfiles calls display, a profile update made on a worker thread has its RecyclerView
 * work posted to the UI thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapItinerarySummaryProfileListView_ extends MapItinerarySummaryProfileListView
    implements HasViews, OnViewChangedListener {

  public boolean alreadyInflated_ = false;

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


  public MapItinerarySummaryProfileListView_(Context context) {
    super(context);
    init_();
  }

  public MapItinerarySummaryProfileListView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public MapItinerarySummaryProfileListView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    // Keeps a repeated onFinishInflate from inflating the layout twice.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      FrameLayout.inflate(getContext(), R.layout.view_map_itinerary_summary_profile_list, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public final void init_() {
    // The instance's notifier is current only while this object registers, and the previous
    // notifier is restored afterwards.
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
    // If the id is absent, the field stays null and the display reached through init returns
    // without changes.
    lstProfiles = (RecyclerView) hasViews.internalFindViewById(R.id.lstProfiles);
    init();
  }

  @Override
  public void hideLoader() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideLoader();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MapItinerarySummaryProfileListView_.super.hideLoader();
        }
      }, 0);
    }
  }

  @Override
  public void display() {
    // From a worker thread, display is queued with zero delay. It runs after the current call
    // returns and reads profiles as they are at that later time.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.display();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MapItinerarySummaryProfileListView_.super.display();
        }
      }, 0);
    }
  }

}
