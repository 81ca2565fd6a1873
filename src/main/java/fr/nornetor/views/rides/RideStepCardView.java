/*
 * Card that shows one ride step: its title, a step label with the index, and a photo loaded over
 * the network. Picasso and the preferences repository are set through inject. RideStepCardView_
 * binds imgPhoto, txtTitle, txtStepNumber and pgbWaiter and then calls init. init hides the card
 * and tries displayInformations, which only shows it once views and a step are both present.
 * setRideStep stores a step and tries again, so the card appears whichever of the two arrives
 * last.
 */
package fr.nornetor.views.rides;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.nornetor.App;
import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.utils.BackendUtils;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.rides.utils.RideSteps;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class RideStepCardView
    extends BaseRelativeLayout
{

    /**
     * Filled by the injector; displayInformations needs both imageLoader and prefs to build and
     * load the photo URL.
     */
    @Inject
    public Picasso imageLoader;
    @Inject
    public SharedPreferencesRepository prefs;
    public RideStep rideStep;
    /**
     * Appended as given after the step label, so the caller decides whether numbering starts at
     * zero or one.
     */
    public int rideStepIndex;
    //GUI
    public ImageView imgPhoto;
    public TextView txtTitle;
    public TextView txtStepNumber;
    public ProgressBar pgbWaiter;

    public RideStepCardView(Context context) {
        super(context);
    }

    public RideStepCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RideStepCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Initialise the layout.
     */
    public void init() {

        // In the layout editor the card is left as it is, without hiding it or reading step data.
        if (!isInEditMode()) {
            setVisibility(View.INVISIBLE);
            displayInformations();
        }
    }

    /**
     * Display all informations of the step.
     */
    public void displayInformations() {

        // Only imgPhoto is checked as the sign that views are bound; txtTitle and txtStepNumber
        // are used as if bound along with it.
        if (imgPhoto != null && rideStep != null) {
            setVisibility(View.VISIBLE);
            txtTitle.setText(rideStep.title);
            // Quantity 1 selects the singular form of the plural resource, with 1 as its format
            // argument; the index follows after a space, so index 3 yields that string plus " 3".
            txtStepNumber.setText(appContext.getResources().getQuantityString(R.plurals.ride_step_android, 1, 1) + " " + rideStepIndex);
            // The URL is the backend base taken from preferences followed by the step's relative
            // photo path; the spinner is hidden whether the load succeeds or fails.
            imageLoader.load(BackendUtils.getPhotoBackend(prefs, appContext) + rideStep.getPhotoUrl()).into(imgPhoto, new Callback() {
                @Override
                public void onSuccess() {
                    if (pgbWaiter != null) {
                        pgbWaiter.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onError() {

                    if (pgbWaiter != null) {
                        pgbWaiter.setVisibility(View.INVISIBLE);
                    }

                }
            });
        }
    }

    /**
     * Called when the card is clicked. Shows the details of this step in a dialog when internet is available.
     */
    public void onCardClick() {
        if (rideStep != null) {
            // Without network the click is ignored with no feedback.
            if (Internet.isAvailable(appContext)) {
                RideSteps.dialog(getContext(), bus, imageLoader, rideStep);
            }
        }
    }

    /**
     * Set the step to display.
     *
     * @param rideStep      The step to display.
     * @param rideStepIndex The index of the rideStep.
     */
    public void setRideStep(RideStep rideStep, int rideStepIndex) {
        // A null step is ignored, so any step shown before stays on the card.
        if (rideStep != null) {
            this.rideStep = rideStep;
            this.rideStepIndex = rideStepIndex;

            displayInformations();
        }
    }
}
