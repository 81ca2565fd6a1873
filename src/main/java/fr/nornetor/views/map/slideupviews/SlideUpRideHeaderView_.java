/*
 * Subclass that supplies the view layer for the ride header through AndroidAnnotations and moves
 * work between threads. Constructors register this view on its own OnViewChangedNotifier. The
 * first onFinishInflate inflates the header layout into the view, and the notifier calls
 * onViewChanged, which binds the six child views by id and calls init. display and hideLoader
 * always run the parent's code on the main thread, while setRideSet runs the parent's version on a
 * background executor, so the repository query stays off the main thread and its display call is
 * posted back.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import fr.nornetor.core.rides.RideSet;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlideUpRideHeaderView_ extends SlideUpRideHeaderView
    implements HasViews, OnViewChangedListener {

  /**
   * Keeps the header layout from being inflated into this view twice.
   */
  public boolean alreadyInflated_ = false;
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public SlideUpRideHeaderView_(Context context) {
    super(context);
    init_();
  }

  public SlideUpRideHeaderView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public SlideUpRideHeaderView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      ViewGroup.inflate(getContext(), R.layout.view_slideup_ride_header, this);
      // After inflate, so that onViewChanged finds the inflated children.
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  /**
   * Registers this view on its own notifier by making that notifier current for the call, then
   * restores the previous notifier.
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
    txtTitle = (TextView) hasViews.internalFindViewById(R.id.txtTitle);
    txtDistance = (TextView) hasViews.internalFindViewById(R.id.txtDistance);
    txtDuration = (TextView) hasViews.internalFindViewById(R.id.txtDuration);
    txtStepsNumber = (TextView) hasViews.internalFindViewById(R.id.txtStepsNumber);
    txtDistanceFromLocation = (TextView) hasViews.internalFindViewById(R.id.txtDistanceFromLocation);
    grpDistanceFromLocation = (Group) hasViews.internalFindViewById(R.id.grpDistanceFromLocation);
    // Runs only after every child is bound, because display writes to all of them once title is
    // set.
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
          SlideUpRideHeaderView_.super.hideLoader();
        }
      }, 0);
    }
  }

  @Override
  public void display() {
    // Off the main thread, including calls from setRideSet's background task, the parent display
    // is posted to the UI thread with zero delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.display();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          SlideUpRideHeaderView_.super.display();
        }
      }, 0);
    }
  }

  @Override
  public void setRideSet(final RideSet rideset) {
    // Returns at once; the fields are set and the step count is queried later on an executor
    // thread, so the header updates after this call returns.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          SlideUpRideHeaderView_.super.setRideSet(rideset);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
