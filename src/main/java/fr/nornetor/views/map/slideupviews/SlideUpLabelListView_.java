/*
 * Inflates the label-list layout into SlideUpLabelListView and binds its RecyclerView through the
 * AndroidAnnotations notifier. The constructors register the view with its own notifier.
 * onFinishInflate inflates once and triggers onViewChanged, which binds lstLabels and calls init.
 * display and hideLoader are moved to the main thread when called from another thread.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlideUpLabelListView_ extends SlideUpLabelListView
    implements HasViews, OnViewChangedListener {

  /**
   * Set on the first onFinishInflate, so later calls only reach the parent method.
   */
  public boolean alreadyInflated_ = false;

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public SlideUpLabelListView_(Context context) {
    super(context);
    init_();
  }

  public SlideUpLabelListView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public SlideUpLabelListView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_slideup_label_list, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public final void init_() {
    // The static notifier is replaced only around registration and then restored.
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
    lstLabels = (RecyclerView) hasViews.internalFindViewById(R.id.lstLabels);
    // Running init after binding means display no longer returns early on a null lstLabels.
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
          SlideUpLabelListView_.super.hideLoader();
        }
      }, 0L);
    }
  }

  @Override
public void display() {
    // Posting with zero delay runs the parent display later on the UI thread, so a caller on
    // another thread cannot rely on it having finished when this returns.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      super.display();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          SlideUpLabelListView_.super.display();
        }
      }, 0L);
    }
  }
}
