/*
 * Card for one step of a ride set, showing the step's start and end titles and its position as
 * "label n/total". setRide stores the ride with its position and calls display, which writes
 * nothing while txtFrom or ride is null. init() calls display too, except in edit mode.
 */
package fr.nornetor.views.rides;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.macs.tourism.R;

public class RideSetStepCardView extends BaseFrameLayout {

    public TextView txtFrom;
    public TextView txtTo;
    public TextView txtStepNumber;
    public int stepNumber;
    public int totalSteps;

    public Ride ride;


    public RideSetStepCardView(Context context) {
        super(context);
    }

    public RideSetStepCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RideSetStepCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }


    public void init() {
        if (!isInEditMode()) {
            display();
        }
    }


    public void display() {
        if (txtFrom != null && ride != null) {
            txtFrom.setText(ride.geo_point_a_title);
            txtTo.setText(ride.geo_point_b_title);
            // For example, stepNumber 2 and totalSteps 5 give the singular step label, a space,
            // then "2/5".
            txtStepNumber.setText(appContext.getResources().getQuantityString(
                    R.plurals.ride_step_android, 1, 1) + " " + stepNumber + "/" + totalSteps);

        }
    }


    public void setRide(Ride ride, int stepNumber, int totalSteps) {
        // A null ride is ignored, and the previous step stays shown.
        if (ride != null) {
            this.ride = ride;
            this.stepNumber = stepNumber;
            this.totalSteps = totalSteps;

            display();
        }
    }
}
