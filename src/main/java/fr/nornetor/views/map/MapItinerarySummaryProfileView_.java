/*
 * Subclass of MapItinerarySummaryProfileView that inflates the profile list-item layout into
 * itself, binds layProfile, txtProfile and imgProfile, and sends taps on the first two to
 * onActionClicked. Each constructor registers the view with its own OnViewChangedNotifier.
 * onFinishInflate then inflates once and fires that notifier, which calls onViewChanged;
 * onViewChanged binds the children and ends by calling init. hideLoader and init always run on the
 * main thread: directly when already there, otherwise posted through UiThreadExecutor.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapItinerarySummaryProfileView_
    extends MapItinerarySummaryProfileView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the children bound at most once, even
     * when both build and the framework call onFinishInflate.
     */
    public boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier; init_ registers this view on it, and onFinishInflate fires it after
     * inflation.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapItinerarySummaryProfileView_(Context context) {
        super(context);
        init_();
    }

    public MapItinerarySummaryProfileView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapItinerarySummaryProfileView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A view made with new is not inflated from XML, so nothing else calls onFinishInflate;
     * without this call the child views stay null and init never runs.
     */
    public static MapItinerarySummaryProfileView build(Context context) {
        MapItinerarySummaryProfileView_ instance_ = new MapItinerarySummaryProfileView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children directly under this view.
            FrameLayout.inflate(getContext(), R.layout.view_map_itinerary_summary_profile_list_item, this);
            // Calls onViewChanged on this view, the listener registered in init_, now that the
            // children exist.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this view's
        // notifier is swapped in, this view is added to it, and the previous notifier is put back
        // so other views being built keep theirs.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout lacks that id, hence the null checks before
        // listeners are attached; imgProfile is bound but gets no listener.
        layProfile = ((ViewGroup) hasViews.internalFindViewById(R.id.layProfile));
        txtProfile = ((TextView) hasViews.internalFindViewById(R.id.txtProfile));
        imgProfile = ((ImageView) hasViews.internalFindViewById(R.id.imgProfile));
        if (layProfile != null) {
            layProfile.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapItinerarySummaryProfileView_.this.onActionClicked();
                }

            });
        }
        if (txtProfile != null) {
            txtProfile.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapItinerarySummaryProfileView_.this.onActionClicked();
                }

            });
        }
        // Runs after the fields are assigned, so init sees the bound children.
        init();
    }

    @Override
    public void hideLoader() {
        // Compares the calling thread with the main looper's thread; off the main thread the call
        // is queued with no delay and this method returns before the parent's hideLoader has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapItinerarySummaryProfileView_.super.hideLoader();
                }

            }, 0);
        }
    }

    @Override
    public void init() {
        // Same main-thread rule as hideLoader: off the main thread, init is queued and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapItinerarySummaryProfileView_.super.init();
                }

            }, 0);
        }
    }

}
