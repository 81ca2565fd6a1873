/*
 * Concrete card subclass that inflates `view_poi_card` into itself and binds each child view by id
 * into the parent's fields. It then attaches the card click listener and calls `init`. Each
 * constructor registers the instance as a listener on its own notifier. `onFinishInflate` inflates
 * once and notifies that notifier, which calls back into `onViewChanged`. `init` and `hideLoader`
 * are always carried out on the main thread.
 */
package fr.nornetor.views.pois;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PoiCardView_
    extends PoiCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation. `build` calls `onFinishInflate` itself, and inflation from XML
     * also leads to `onFinishInflate` being called.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PoiCardView_(Context context) {
        super(context);
        init_();
    }

    public PoiCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PoiCardView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Needed when creating the card in code, because the constructors do not inflate anything.
     * Without the explicit `onFinishInflate`, the fields would never be bound and `init` would
     * never run.
     */
    public static PoiCardView build(Context context) {
        PoiCardView_ instance = new PoiCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_poi_card, this);
            // Leads to `onViewChanged` on this instance, which binds the fields and calls `init`.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Reached on every call, including repeated calls after the layout has already been
        // inflated.
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current. This instance's notifier is swapped
        // in briefly and the previous one is restored, so the registration stays tied to this
        // card.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before `init` runs, so `displayInformations` finds a non-null
        // `txtTitle`.
        grpDates = ((Group) hasViews.internalFindViewById(R.id.grpDates));
        txtDate = ((TextView) hasViews.internalFindViewById(R.id.txtDate));
        pgbWaiter = ((ProgressBar) hasViews.internalFindViewById(R.id.pgbWaiter));
        imgPhoto = ((ImageView) hasViews.internalFindViewById(R.id.imgPhoto));
        txtTitle = ((TextView) hasViews.internalFindViewById(R.id.txtTitle));
        imgLocation = ((ImageView) hasViews.internalFindViewById(R.id.imgLocation));
        txtDistanceFromLocation = ((TextView) hasViews.internalFindViewById(R.id.txtDistanceFromLocation));
        {
            View view = hasViews.internalFindViewById(R.id.viewPoiCard);
            // The click handler is attached only if the inflated layout contains `viewPoiCard`.
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PoiCardView_.this.onCardClick();
                    }

                }
                );
            }
        }
        // Called last, once every field and the listener are in place.
        init();
    }

    @Override
    public void hideLoader() {
        // Runs immediately when already on the main thread. Otherwise it is posted with zero
        // delay, so the caller returns before the work happens.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PoiCardView_.super.hideLoader();
                }

            }
            , 0);
        }
    }

    @Override
    public void init() {
        // Uses the same main-thread rule as `hideLoader`, so the visibility changes in `init`
        // happen on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PoiCardView_.super.init();
                }

            }
            , 0);
        }
    }

}
