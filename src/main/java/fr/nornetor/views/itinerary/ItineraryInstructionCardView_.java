/*
 * Inflates view_itinerary_instruction_card into the card, binds each view field to its child by
 * id, and moves init and hideLoader onto the main thread. Each constructor registers the card as a
 * listener on its own notifier. onFinishInflate then inflates the layout once and notifies that
 * notifier, which runs onViewChanged. onViewChanged looks up every child and finally calls init,
 * which draws through display. build gives the same sequence for cards created in code.
 */
package fr.nornetor.views.itinerary;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItineraryInstructionCardView_
    extends ItineraryInstructionCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the fields bound at most once, even if
     * it is called more than once.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItineraryInstructionCardView_(Context context) {
        super(context);
        init_();
    }

    public ItineraryInstructionCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ItineraryInstructionCardView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A card created in code gets no framework onFinishInflate call, so build makes that call
     * itself. Without it the fields stay null and display returns early.
     */
    public static ItineraryInstructionCardView build(Context context) {
        ItineraryInstructionCardView_ instance = new ItineraryInstructionCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children directly into this
            // FrameLayout.
            FrameLayout.inflate(getContext(), R.layout.view_itinerary_instruction_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // The listener is registered on whichever notifier is current, so this card's own notifier
        // is swapped in for the call. The previous notifier is then restored, so the registration
        // does not land on another view's notifier.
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
        // Each child is looked up in the freshly inflated layout; a missing id leaves its field
        // null.
        imgCardinalDirection = (ImageView) hasViews.internalFindViewById(R.id.imgCardinalDirection);
        txtCardinalDirection = (TextView) hasViews.internalFindViewById(R.id.txtCardinalDirection);
        imgCardinalDirectionRoadType = (ImageView) hasViews.internalFindViewById(R.id.imgCardinalDirectionRoadType);
        imgFrom = (ImageView) hasViews.internalFindViewById(R.id.imgFrom);
        imgTo = (ImageView) hasViews.internalFindViewById(R.id.imgTo);
        imgFromTo = hasViews.internalFindViewById(R.id.imgFromTo);
        txtStreetFrom = (TextView) hasViews.internalFindViewById(R.id.txtStreetFrom);
        txtStreetTo = (TextView) hasViews.internalFindViewById(R.id.txtStreetTo);
        txtDistanceDuration = (TextView) hasViews.internalFindViewById(R.id.txtDistanceDuration);
        imgFacilityFrom = (ImageView) hasViews.internalFindViewById(R.id.imgFacilityFrom);
        imgFacilityTo = (ImageView) hasViews.internalFindViewById(R.id.imgFacilityTo);
        grpCardinalDirection = (Group) hasViews.internalFindViewById(R.id.grpCardinalDirection);
        grpFromTo = (Group) hasViews.internalFindViewById(R.id.grpFromTo);
        // init runs only after every field is assigned, so display sees bound views.
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the parent's hideLoader runs at once. From any other thread it is
        // posted with zero delay, so this call returns before it has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ItineraryInstructionCardView_.super.hideLoader();
                }

            }
            , 0L);
        }
    }

    @Override
    public void init() {
        // Same thread routing as hideLoader, because display changes views, which Android allows
        // only on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ItineraryInstructionCardView_.super.init();
                }

            }
            , 0L);
        }
    }

}
