/*
 * Adds layout inflation, view binding and thread routing to MapMainSlidingRideSetView using
 * AndroidAnnotations. Each constructor registers this view with its own OnViewChangedNotifier.
 * onFinishInflate inflates the layout and notifies that notifier, which calls onViewChanged to
 * look up the child views and run init. display, hideLoader and goToRideSet are forced onto the
 * main thread, while setRideSet runs on a background executor. For example, setRideSet called from
 * the main thread returns at once; the ride lookup runs in the background, and its closing display
 * call is posted back to the main thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.rides.RideSet;
import fr.nornetor.views.events.floatingactionbutton.OnFabRideSetClickedEvent;
import fr.nornetor.views.map.slideupviews.SlideUpDescriptionView;
import fr.nornetor.views.map.slideupviews.SlideUpPhotoListView;
import fr.nornetor.views.map.slideupviews.SlideUpRideHeaderView;
import fr.nornetor.views.map.slideupviews.SlideUpRideListView;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingRideSetView_ extends MapMainSlidingRideSetView implements HasViews, OnViewChangedListener  {
  /**
   * Guards against inflating the layout twice if onFinishInflate is called again.
   */
  public boolean alreadyInflated_ = false;


  public final OnViewChangedNotifier onViewChangedNotifier_= new OnViewChangedNotifier();

  public MapMainSlidingRideSetView_(Context context) {
    super(context);
    init_();
  }

  public MapMainSlidingRideSetView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public MapMainSlidingRideSetView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_= true;
      FrameLayout.inflate(getContext(), R.layout.view_map_sliding_rideset, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public final void init_() {
    // Swaps this view's notifier in as the current one just long enough to register this view as
    // its listener, then restores the previous one so other views keep theirs.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a view of the wrong type fails with ClassCastException at the caller's cast.
    return (T) this.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.viewHeader = ((SlideUpRideHeaderView) hasViews.internalFindViewById(R.id.viewHeader));
    this.viewPhotoList = ((SlideUpPhotoListView) hasViews.internalFindViewById(R.id.viewPhotoList));
    this.viewDescription = ((SlideUpDescriptionView) hasViews.internalFindViewById(R.id.viewDescription));
    this.viewRideList = ((SlideUpRideListView) hasViews.internalFindViewById(R.id.viewRideList));
    this.txtPartners = ((View) hasViews.internalFindViewById(R.id.txtPartners));
    this.scvParners = ((ViewGroup) hasViews.internalFindViewById(R.id.scvParners));
    // init runs only after all six fields are set, so display can bind the header and the lists.
    init();
  }

  @Override
  public void hideLoader() {
    // Runs directly when already on the main thread; otherwise the call is posted to the UI thread
    // with no delay, and this method returns before it runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideLoader();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

    @Override
    public void run() {
        MapMainSlidingRideSetView_.super.hideLoader();
    }

    }, 0);
  }

  @Override
  public void display() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.display();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

    @Override
    public void run() {
        MapMainSlidingRideSetView_.super.display();
    }

    }, 0);
  }

  @Subscribe
  @Override
  public void goToRideSet(final OnFabRideSetClickedEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.goToRideSet(event);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

    @Override
    public void run() {
        MapMainSlidingRideSetView_.super.goToRideSet(event);
    }

    }, 0);
  }

  @Override
  public void setRideSet(final RideSet rideSet) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

    @Override
    public void execute() {
      try {
        // Any failure, including one from the repository, is passed to the default uncaught
        // exception handler instead of being lost inside the executor.
        MapMainSlidingRideSetView_.super.setRideSet(rideSet);
      } catch (Throwable t) {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
      }
    }

    });
  }

}
