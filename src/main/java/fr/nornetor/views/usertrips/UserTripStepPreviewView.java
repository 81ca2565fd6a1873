/*
 * Shows one step of a user trip: its number out of the total and, when the step has a saved
 * itinerary, the city names of its start and end. setUserTripStep stores the step and loads its
 * itinerary from the repository. It then shortens the titles with getCityOnly and calls display.
 * display writes to the views only after txtFrom is bound and a step is set. It is therefore
 * called both from init() and after each step change.
 */
package fr.nornetor.views.usertrips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import fr.nornetor.App;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.usertrips.UserTripStep;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class UserTripStepPreviewView extends BaseFrameLayout
{

	public TextView txtStepNumber;
	public TextView txtFrom;
	public TextView txtTo;
	public Group grpFromTo;
	
	public String startTitle;
	public String endTitle;
	
	public int stepNumber;
	public int totalSteps;
		
	@Inject
	public UserTripRepository userTripRepository;

	@Inject
	public SavedItineraryRepository savedItineraryRepository;

	public UserTripStep userTripStep;
	public SavedItinerary savedItinerary;
	
    public UserTripStepPreviewView(Context context)
    {
        super(context);
    }

    public UserTripStepPreviewView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public UserTripStepPreviewView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject()
    {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init()
    {
        // The layout editor preview skips display.
        if(!isInEditMode())
        {
            display();
        }
    }

    public void display()
    {
        if(txtFrom != null && userTripStep != null)
        {
            if(savedItinerary != null)
            {
                grpFromTo.setVisibility(View.VISIBLE);
                txtFrom.setText(startTitle);
                txtTo.setText(endTitle);
            }
            else
            {
                grpFromTo.setVisibility(View.GONE);
            }
            // A quantity of 1 selects the singular label; for step 2 of 5 the text is the label
            // followed by " 2/5".
            txtStepNumber.setText(appContext.getResources().getQuantityString(R.plurals.ride_step_android, 1, 1) + " " + stepNumber + "/" + totalSteps);
        }
    }

    public void setUserTripStep(UserTripStep step, int stepNumber, int totalSteps) 
    {
        // A null step is ignored, so the previous step and the views stay as they were.
        if (step != null) 
        {
            this.userTripStep = step;
            
            this.stepNumber = stepNumber;
            this.totalSteps = totalSteps;
            
            // The repository is looked up with the step's numeric savedItineraryId converted to a
            // String.
            SavedItinerary savedItinerary = savedItineraryRepository.get(String.valueOf(step.savedItineraryId), true);

            this.savedItinerary = savedItinerary;
            
            // When no itinerary is found, startTitle and endTitle keep their old values, but
            // display hides the group, so those values are not shown.
            if(this.savedItinerary != null)
            {           
                startTitle = getCityOnly(savedItinerary.start.title);
                endTitle = getCityOnly(savedItinerary.end.title);
            }
            
            display();
        }
    }

	/**
	 * Returns the first part for two comma-separated parts and the middle part for three. Any
	 * other count returns the address unchanged, and null or empty input returns null. Parts are
	 * not trimmed, so "12 Main St, Lyon, France" gives " Lyon" with a leading space.
	 */
	public static String getCityOnly(String address)
	{
		// Try to retrieve only the city name from the address via the comma separators
		if (!Strings.isNullOrEmpty(address))
		{
			String[] splitAddress = address.split(",");

			if (splitAddress.length == 2)
			{
				return splitAddress[0]; // First part is the city
			}
			else if (splitAddress.length == 3)
			{
				return splitAddress[1]; // Second part is the city
			}
			return address;
		}
		return null;
	}
}
