/*
 * Subclass that supplies the view layer for the point-of-interest row through AndroidAnnotations.
 * Constructors register this view on its own OnViewChangedNotifier. The first onFinishInflate
 * inflates the row layout into the view, and the notifier then calls onViewChanged, which binds
 * the RecyclerView by id and calls init. display and hideLoader are overridden so the parent's
 * code always runs on the main thread.
 */
package fr.nornetor.views.map.slideupviews;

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

public final class SlideUpPoiListView_ extends SlideUpPoiListView
    implements HasViews, OnViewChangedListener {

  /**
   * Set on the first onFinishInflate so the layout is inflated into this view only once.
   */
  public boolean alreadyInflated_ = false;
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public SlideUpPoiListView_(Context context) {
    super(context);
    init_();
  }

  public SlideUpPoiListView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public SlideUpPoiListView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      FrameLayout.inflate(getContext(), R.layout.view_slideup_poi_list, this);
      // Runs after inflate so that the id lookup in onViewChanged finds the inflated RecyclerView.
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  /**
   * Swaps in this view's notifier, registers this view with it, then restores the previous
   * notifier so the registration does not spread to other views.
   */
  public final void init_() {
    OnViewChangedNotifier previousNotifier_ =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Until this runs, lstPois is null and display returns at once.
    lstPois = (RecyclerView) hasViews.internalFindViewById(R.id.lstPois);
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
          SlideUpPoiListView_.super.hideLoader();
        }
      }, 0);
    }
  }

  @Override
  public void display() {
    // Called off the main thread, the parent display is posted to the UI thread with zero delay
    // and this method returns before it runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.display();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          SlideUpPoiListView_.super.display();
        }
      }, 0);
    }
  }
}
