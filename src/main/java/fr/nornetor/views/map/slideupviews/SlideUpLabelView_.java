/*
 * Inflates the single-label item layout into SlideUpLabelView, binds its text view and runs init
 * on the main thread. build is how one is created in code: it calls onFinishInflate itself,
 * because a view built outside a layout file never gets that callback. alreadyInflated_ keeps a
 * second call from inflating again.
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

public final class SlideUpLabelView_ extends SlideUpLabelView
    implements HasViews, OnViewChangedListener {

  public boolean alreadyInflated_ = false;

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public SlideUpLabelView_(Context context) {
    super(context);
    init_();
  }

  public SlideUpLabelView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public SlideUpLabelView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  /**
   * The return type is the parent, but the instance already has its layout inflated and txtLabel
   * bound.
   */
  public static SlideUpLabelView build(Context context) {
    SlideUpLabelView_ instance = new SlideUpLabelView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_slideup_label_list_item, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public final void init_() {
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
    // Bound before init runs.
    txtLabel = (TextView) hasViews.internalFindViewById(R.id.txtLabel);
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
          SlideUpLabelView_.super.hideLoader();
        }
      }, 0L);
    }
  }

  /**
   * Called from onViewChanged. From a background thread the parent init is posted to the UI thread
   * with no delay instead of running at once.
   */
  @Override
public void init() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      super.init();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          SlideUpLabelView_.super.init();
        }
      }, 0L);
    }
  }
}
