/*
 * Subclass that supplies the view layer for the photo row through AndroidAnnotations. Each
 * constructor registers this view on its own OnViewChangedNotifier. On the first onFinishInflate
 * the photo-list layout is inflated into this view and the notifier calls onViewChanged, which
 * looks up the title and RecyclerView by id and then calls init, so display first runs with the
 * views in place. display and hideLoader are overridden so the parent's work always runs on the
 * main thread.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlideUpPhotoListView_ extends SlideUpPhotoListView
    implements HasViews, OnViewChangedListener {

  /**
   * Guards against inflating the layout twice if onFinishInflate is called again.
   */
  public boolean alreadyInflated_ = false;
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public SlideUpPhotoListView_(Context context) {
    super(context);
    init_();
  }

  public SlideUpPhotoListView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public SlideUpPhotoListView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      FrameLayout.inflate(getContext(), R.layout.view_slideup_photo_list, this);
      // Must follow inflate, because onViewChanged looks up children that exist only after it.
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  /**
   * replaceNotifier makes this view's notifier the current one, so registering adds this view to
   * it; the earlier notifier is then put back so other views are not affected.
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
    lstPhotosTitle = (TextView) hasViews.internalFindViewById(R.id.lstPhotosTitle);
    lstPhotos = (RecyclerView) hasViews.internalFindViewById(R.id.lstPhotos);
    init();
  }

  @Override
  public void hideLoader() {
    // On the main thread the parent runs directly; from any other thread it is posted to the UI
    // thread with no delay, so this call returns before it runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideLoader();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          SlideUpPhotoListView_.super.hideLoader();
        }
      }, 0);
    }
  }

  @Override
  public void display() {
    // Same thread switch as hideLoader; bind and init also reach display through this override.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.display();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          SlideUpPhotoListView_.super.display();
        }
      }, 0);
    }
  }
}
