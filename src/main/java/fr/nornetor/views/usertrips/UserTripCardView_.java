/*
 * Subclass of UserTripCardView that inflates the view_user_trip_card layout into itself once,
 * binds three text views and a click handler for the card, and then calls init(). Each constructor
 * registers the view as a listener on its own notifier, so the inflation in onFinishInflate
 * triggers onViewChanged. display() is forced onto the main thread: it runs directly there and is
 * posted from any other thread.
 */
package fr.nornetor.views.usertrips;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * This view displays information about UserTrip
 */
public final class UserTripCardView_
    extends UserTripCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the layout is inflated and the views are bound only once, even when build() and
     * the framework both call onFinishInflate.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UserTripCardView_(Context context) {
        super(context);
        init_();
    }

    public UserTripCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public UserTripCardView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * No XML inflater calls onFinishInflate for a view created in code, so it is called here to
     * inflate and bind before the instance is returned.
     */
    public static UserTripCardView build(Context context) {
        UserTripCardView_ instance = new UserTripCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the layout's children to this FrameLayout; notifyViewChanged then runs
            // onViewChanged, which looks up those children.
            FrameLayout.inflate(getContext(), R.layout.view_user_trip_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Makes this view's notifier the current one only while registering, so the listener
        // attaches to it; the previous notifier is then restored for other views being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtUserTrip = ((TextView) hasViews.internalFindViewById(R.id.txtUserTrip));
        txtNbDays = ((TextView) hasViews.internalFindViewById(R.id.txtNbDays));
        txtDistance = ((TextView) hasViews.internalFindViewById(R.id.txtDistance));
        View view_UserTripCard = (hasViews.internalFindViewById(R.id.viewUserTripCard));
        // The click handler is attached only if the layout contains the card view.
        if (view_UserTripCard!= null) {
            view_UserTripCard.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserTripCardView_.this.onCardClick();
                }

            }
            );
        }
        // Runs only after the fields above are assigned, so init() can use them.
        init();
    }

    @Override
    public void display() {
        // From a background thread, the call is posted with no delay and returns before display
        // has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    UserTripCardView_.super.display();
                }

            }
            , 0L);
        }
    }

}
