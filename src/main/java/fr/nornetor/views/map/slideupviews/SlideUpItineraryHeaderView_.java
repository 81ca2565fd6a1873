/*
 * Inflates the header layout into SlideUpItineraryHeaderView and wires it up through the
 * AndroidAnnotations view-change notifier. Each constructor registers the view with its own
 * notifier. onFinishInflate inflates the layout once, and the notifier then calls onViewChanged,
 * which binds the three text views, attaches the navigation button's click handler and calls init.
 * display and hideLoader are overridden so that their parent bodies run on the main thread.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlideUpItineraryHeaderView_ extends SlideUpItineraryHeaderView
    implements HasViews, OnViewChangedListener {

  /**
   * Keeps the layout from being inflated twice if onFinishInflate is called more than once.
   */
  public boolean alreadyInflated_ = false;

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public SlideUpItineraryHeaderView_(Context context) {
    super(context);
    init_();
  }

  public SlideUpItineraryHeaderView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public SlideUpItineraryHeaderView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_slideup_itinerary_header, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public final void init_() {
    // Makes this view's notifier the static current one just long enough to register, then
    // restores the previous one so other views under construction keep their own.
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
    txtDistance = (TextView) hasViews.internalFindViewById(R.id.txtDistance);
    txtDuration = (TextView) hasViews.internalFindViewById(R.id.txtDuration);
    txtPercentFacilities = (TextView) hasViews.internalFindViewById(R.id.txtPercentFacilities);
    // The button is optional in the layout; when it is absent no click handler is set and
    // launchNavigation is not reachable from here.
    View view_btnNavigation = hasViews.internalFindViewById(R.id.btnNavigation);
    if (view_btnNavigation != null) {
      view_btnNavigation.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          launchNavigation();
        }
      });
    }
    // Runs after binding, so display sees non-null views.
    init();
  }

  @Override
  public void hideLoader() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      super.hideLoader();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          SlideUpItineraryHeaderView_.super.hideLoader();
        }
      }, 0L);
    }
  }

  @Override
public void display() {
    // On the main thread the parent display runs at once; from any other thread it is posted to
    // the UI thread with no delay, so the views are only touched there.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      super.display();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          SlideUpItineraryHeaderView_.super.display();
        }
      }, 0L);
    }
  }
}
