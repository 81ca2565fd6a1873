/*
 * Subclass that supplies the view layer for the review list through AndroidAnnotations.
 * Constructors register this view on its own OnViewChangedNotifier; the first onFinishInflate
 * inflates the review layout into the view and the notifier calls onViewChanged. That method binds
 * the container, the count title and the comment icon by id, attaches the icon's click handler,
 * and then calls init, so display first runs with all three views set. display and hideLoader are
 * overridden so the parent's code always runs on the main thread.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlideUpReviewListView_ extends SlideUpReviewListView
    implements HasViews, OnViewChangedListener {

  /**
   * Keeps the layout from being inflated into this view more than once.
   */
  public boolean alreadyInflated_ = false;
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public SlideUpReviewListView_(Context context) {
    super(context);
    init_();
  }

  public SlideUpReviewListView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public SlideUpReviewListView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      FrameLayout.inflate(getContext(), R.layout.view_slideup_review_list, this);
      // Must come after inflate, because onViewChanged finds the children by id.
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  /**
   * Makes this view's notifier current, registers this view with it, and restores the previous
   * notifier so later views register elsewhere.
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
    layReviews = (LinearLayout) hasViews.internalFindViewById(R.id.layReviews);
    txtNbComments = (TextView) hasViews.internalFindViewById(R.id.txtNbComments);
    imgComment = (ImageView) hasViews.internalFindViewById(R.id.imgComment);
    // The click handler is attached only when the icon exists in the layout.
    if (imgComment != null) {
      imgComment.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // Goes through comment, so a tap with no callback set does nothing.
          SlideUpReviewListView_.this.comment();
        }
      });
    }
    // Runs after all lookups and the listener, since display reads imgComment and txtNbComments
    // without checks.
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
          SlideUpReviewListView_.super.hideLoader();
        }
      }, 0);
    }
  }

  @Override
  public void display() {
    // Off the main thread, the parent display is posted to the UI thread with zero delay and this
    // call returns at once.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.display();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          SlideUpReviewListView_.super.display();
        }
      }, 0);
    }
  }
}
