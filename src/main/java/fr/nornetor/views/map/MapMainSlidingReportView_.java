/*
 * Inflates the panel's layout, binds each view field and click listener, and routes the parent's
 * UI-thread and background methods onto the right thread. The constructors register this view as a
 * view-change listener. onFinishInflate then inflates the layout once and notifies, which runs
 * onViewChanged to look up views by id, attach clicks and call init. UI-thread methods run
 * directly on the main thread and are posted otherwise, while setReport is always queued on a
 * background executor.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.Review;
import fr.nornetor.views.reports.events.AddReviewSuccessEvent;
import fr.macs.tourism.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingReportView_
    extends MapMainSlidingReportView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the layout is inflated into this view only once, even if onFinishInflate runs
     * again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingReportView_(Context context) {
        super(context);
        init_();
    }

    public MapMainSlidingReportView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingReportView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating into this adds the children; the notify that follows calls onViewChanged,
            // which binds them.
            FrameLayout.inflate(getContext(), R.layout.view_map_sliding_report, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Swaps this view's notifier in only while registering, so the registration lands on it,
        // then restores the previous notifier for whatever registers next.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // T is fixed by the field it is assigned to, so a view of another type at that id fails
        // with ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtReportType = hasViews.internalFindViewById(R.id.txtReportType);
        txtAddress = hasViews.internalFindViewById(R.id.txtAddress);
        imgVoteUp = hasViews.internalFindViewById(R.id.imgVoteUp);
        imgVoteDown = hasViews.internalFindViewById(R.id.imgVoteDown);
        txtVoteUpNumber = hasViews.internalFindViewById(R.id.txtVoteUpNumber);
        txtVoteDownNumber = hasViews.internalFindViewById(R.id.txtVoteDownNumber);
        viewPhotoList = hasViews.internalFindViewById(R.id.viewPhotoList);
        viewDescription = hasViews.internalFindViewById(R.id.viewDescription);
        viewReportSource = hasViews.internalFindViewById(R.id.viewReportSource);
        viewSecondaryInformations = hasViews.internalFindViewById(R.id.viewSecondaryInformations);
        slideUpReviewList = hasViews.internalFindViewById(R.id.slideUpReviewList);
        // Kept local because it is needed only to attach the photo click. Each listener below is
        // skipped when its view is absent.
        View view_imgPhoto = hasViews.internalFindViewById(R.id.imgPhoto);
        if (imgVoteDown!= null) {
            imgVoteDown.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MapMainSlidingReportView_.this.voteDown();
                }

            }
            );
        }
        if (imgVoteUp!= null) {
            imgVoteUp.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MapMainSlidingReportView_.this.voteUp();
                }

            }
            );
        }
        if (view_imgPhoto!= null) {
            view_imgPhoto.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MapMainSlidingReportView_.this.showFullScreenPhoto();
                }

            }
            );
        }
        // Called after every field is bound; with no report set yet it does nothing.
        init();
    }

    @Override
    public void showLoader() {
        // On the main thread the call runs at once; otherwise it is posted with zero delay, so the
        // caller returns before it has run. The overrides below use the same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainSlidingReportView_.super.showLoader();
                }


            }
            , 0);
        }
    }

    @Override
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainSlidingReportView_.super.hideLoader();
                }


            }
            , 0);
        }
    }

    @Override
    public void init() {
        // setReport reaches this from its background thread and so takes the posted path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainSlidingReportView_.super.init();
                }


            }
            , 0);
        }
    }

    @Override
    @Subscribe()
    public void onReviewAdded(final AddReviewSuccessEvent event) {
        // The bus may deliver on the poster's thread, so the event can arrive here off the main
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onReviewAdded(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainSlidingReportView_.super.onReviewAdded(event);
                }


            }
            , 0);
        }
    }

    @Override
    public void displayReviews(final List<Review> reviews) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayReviews(reviews);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainSlidingReportView_.super.displayReviews(reviews);
                }


            }
            , 0);
        }
    }

    @Override
    public void setReport(final Report report) {
        // Queued with an empty id, zero delay and an empty serial, so setReport returns at once
        // and the lookup runs later.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MapMainSlidingReportView_.super.setReport(report);
                } catch (Throwable e) {
                    // Any throwable is forwarded to the default uncaught-exception handler instead
                    // of ending inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }


        });
    }

}
