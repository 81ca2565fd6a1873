/*
 * Onboarding page where the user picks one of three bike profiles, each shown as a button with a
 * hint text and a map preview image. Each select method writes a profile code into the shared
 * OnboardingUserSettings and calls updateHint. updateHint resets all three buttons and hides all
 * hints before highlighting the chosen one. userSettings must be set through
 * setOnboardingUserSettings before any selection, and the view fields must already be bound.
 */
package fr.nornetor.views.onboarding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import fr.nornetor.App;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.macs.tourism.R;

public class OnboardingItineraryAndNavigationPageFragment extends BaseConstraintLayout {

    public AppCompatButton btnRecommended;
    public AppCompatButton btnFaster;
    public AppCompatButton btnSafer;

    public TextView txtDescription;
    public TextView txtRecommended;
    public TextView txtFaster;
    public TextView txtSafer;
    public ImageView imgItineraryOnMap;

    /**
     * Stored by reference from the setter, so each selection here is written straight into the
     * caller's settings object.
     */
    public OnboardingUserSettings userSettings;




    public OnboardingItineraryAndNavigationPageFragment(Context context) {
        super(context);
    }

    public OnboardingItineraryAndNavigationPageFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inject(){
        ((App)appContext).getDirectInjector().inject(this);
    }

    public void init() {
        // Below API 23 the description is set again through Html.fromHtml; from API 23 on, init
        // changes nothing.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            txtDescription.setText(Html.fromHtml(appContext.getString(R.string.onboarding_itinerary_description)));
        }
    }

    public void selectRecommended() {
        // Profile codes are MEDIAN for recommended, BEGINNER for safer and EXPERT for faster, and
        // they must match the case labels in updateHint.
        userSettings.bikeProfile = "MEDIAN";
        updateHint();
    }

    public void selectSafer() {
        userSettings.bikeProfile = "BEGINNER";
        updateHint();
    }

    public void selectFaster() {
        userSettings.bikeProfile = "EXPERT";
        updateHint();
    }

    public void updateHint() {
        // Everything is reset first, so at most one button is highlighted after the call.
        setHintButtonAsUnselected(btnRecommended);
        setHintButtonAsUnselected(btnFaster);
        setHintButtonAsUnselected(btnSafer);
        txtRecommended.setVisibility(GONE);
        txtFaster.setVisibility(GONE);
        txtSafer.setVisibility(GONE);

        // An unknown code leaves no button highlighted and the map image unchanged, and a null
        // bikeProfile throws in the string switch.
        switch (userSettings.bikeProfile) {
            case "MEDIAN":
                setHintButtonAsSelected(btnRecommended);
                txtRecommended.setVisibility(VISIBLE);
                imgItineraryOnMap.setImageResource(R.drawable.ic_onboarding_map_itinerary_recommended);
                break;

            case "BEGINNER":
                setHintButtonAsSelected(btnSafer);
                txtSafer.setVisibility(VISIBLE);
                imgItineraryOnMap.setImageResource(R.drawable.ic_onboarding_map_itinerary_safe);
                break;
            case "EXPERT":
                setHintButtonAsSelected(btnFaster);
                txtFaster.setVisibility(VISIBLE);
                imgItineraryOnMap.setImageResource(R.drawable.ic_onboarding_map_itinerary_direct);
                break;
        }
    }

    public void setHintButtonAsUnselected(AppCompatButton button) {
        button.setTextColor(ContextCompat.getColor(uiContext, R.color.onboarding_button_description));
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(ContextCompat.getColor(appContext, R.color.onboarding_background)));
    }

    /**
     * Selected style is white text on a green tint; setHintButtonAsUnselected restores the
     * description text color and the background tint.
     */
    public void setHintButtonAsSelected(AppCompatButton button) {
        button.setTextColor(ContextCompat.getColor(uiContext, R.color.common_white));
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(ContextCompat.getColor(appContext, R.color.nornetor_green)));
    }



    public void setOnboardingUserSettings(OnboardingUserSettings userSettings) {
        this.userSettings = userSettings;
    }




}
