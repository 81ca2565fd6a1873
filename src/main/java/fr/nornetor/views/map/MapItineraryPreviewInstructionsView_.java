/*
 * Inflates the itinerary instructions layout into this frame, binds the lstinstructions
 * RecyclerView after inflation, and makes hideLoader and display run on the Android main thread.
 * The constructor registers this object as a listener on its own view-changed notifier.
 * onFinishInflate then inflates the layout and fires that notifier, which calls onViewChanged to
 * fill the field.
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

public final class MapItineraryPreviewInstructionsView_ extends MapItineraryPreviewInstructionsView
    implements HasViews, OnViewChangedListener {

  public boolean alreadyInflated_ = false;

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


  public MapItineraryPreviewInstructionsView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onFinishInflate() {
    // The flag stops a repeated onFinishInflate from inflating the layout a second time and
    // duplicating its children. The superclass hook still runs on every call.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      FrameLayout.inflate(getContext(), R.layout.view_itinerary_preview_instructions, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public final void init_() {
    // Static registration goes to whichever notifier is current. This instance's notifier is
    // swapped in only for the registration and the previous one is restored, so other views keep
    // their own notifier.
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
    lstinstructions = (RecyclerView) hasViews.internalFindViewById(R.id.lstinstructions);
  }

  @Override
  public void hideLoader() {
    // On the main thread the superclass method runs at once. From any other thread it is posted to
    // the UI thread with zero delay instead of touching views directly.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideLoader();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MapItineraryPreviewInstructionsView_.super.hideLoader();
        }
      }, 0);
    }
  }

  @Override
  public void display() {
    // Uses the same main-thread routing as hideLoader, so a display requested from a worker thread
    // is queued on the UI thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.display();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MapItineraryPreviewInstructionsView_.super.display();
        }
      }, 0);
    }
  }

}
