/*
 * Binds the three text views from the stat layout, which is inflated into this view once, and
 * makes writes and retries aware of threads. Each constructor registers the view as a listener on
 * its own notifier; onFinishInflate() inflates the layout and fires that notifier, so
 * onViewChanged() assigns the views and calls init(). Until then, setValuesAndUnits() finds no
 * views and waitBeforeRetry() tries again after 500 ms on a background thread, each attempt going
 * back to the UI thread.
 */
package fr.nornetor.views.stats;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ValueAndUnitStatView_
    extends ValueAndUnitStatView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate() so that a later call does not inflate the layout a second
     * time.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ValueAndUnitStatView_(Context context) {
        super(context);
        init_();
    }

    public ValueAndUnitStatView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_stats_value_and_unit, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // The static current notifier is swapped for this view's own only while registering and
        // then restored, so the listener lands on onViewChangedNotifier_ and not on whatever
        // notifier was active.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtValue = ((TextView) hasViews.internalFindViewById(R.id.txtValue));
        txtUnit = ((TextView) hasViews.internalFindViewById(R.id.txtUnit));
        txtValueAfterUnit = ((TextView) hasViews.internalFindViewById(R.id.txtValueAfterUnit));
        // Styling is applied only now because init() needs all three views.
        init();
    }

    @Override
    public void setValuesAndUnits(final String value, final String unit, final String valueAfterUnit) {
        // On the main thread the write happens immediately; from any other thread it is posted to
        // the UI thread with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setValuesAndUnits(value, unit, valueAfterUnit);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ValueAndUnitStatView_.super.setValuesAndUnits(value, unit, valueAfterUnit);
                }

            }
            , 0L);
        }
    }

    @Override
    public void waitBeforeRetry(final String value, final String unit, final String valueAfterUnit) {
        // The 500 ms delay spaces the attempts. The super call re-enters the overridden
        // setValuesAndUnits(), so the write still runs on the UI thread, and if the views are
        // still missing there, the cycle starts again.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 500L, "") {

            @Override
            public void execute() {
                try {
                    ValueAndUnitStatView_.super.waitBeforeRetry(value, unit, valueAfterUnit);
                }catch (Throwable e) {
                    // Errors from the retry go to the default uncaught handler, as they would on
                    // an ordinary thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
