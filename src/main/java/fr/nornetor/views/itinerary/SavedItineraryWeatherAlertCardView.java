/*
 * Shows one saved-itinerary weather alert as an editable card and sends each edit to the server
 * through the injected client. Every editor follows the same path: it remembers the old field
 * values, writes the new ones into weatherAlert, then calls sendUpdate with a rollback lambda that
 * restores them if the request fails. sendUpdate redraws from the local model at once and again
 * when the server answers, so edits show before the reply arrives. displayInformation is the one
 * place that copies the model into the widgets, and it detaches listeners before setting checked
 * states so a redraw never fires another update. The two duration editors keep flexibility no
 * greater than the notification delay.
 */
package fr.nornetor.views.itinerary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import fr.nornetor.App;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.SavedItineraryWeatherAlert;
import fr.nornetor.core.itinerary.webservices.SavedItineraryWeatherAlertClient;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.macs.tourism.R;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class SavedItineraryWeatherAlertCardView extends BaseFrameLayout {

    // UI
    public TextView txtHour;

    public TextView txtFlexibility;

    public TextView txtNotificationPriorDelay;

    public TextView txtDate;

    public Switch swcEnable;

    public ToggleButton tglMonday;

    public ToggleButton tglTuesday;

    public ToggleButton tglWednesday;

    public ToggleButton tglThursday;

    public ToggleButton tglFriday;

    public ToggleButton tglSaturday;

    public ToggleButton tglSunday;

    public Group grpWeekDays;

    public Group grpDate;

    public CheckBox ckbIsPersistent;

    // Data
    @Inject
    public SavedItineraryWeatherAlertClient weatherAlertClient;

    /**
     * The alert being edited. It stays null until setWeatherAlert receives a non-null value, and
     * every handler reads and mutates this object in place.
     */
    public SavedItineraryWeatherAlert weatherAlert;

    public SavedItineraryWeatherAlertCardView(Context context) {
        super(context);
    }

    public SavedItineraryWeatherAlertCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SavedItineraryWeatherAlertCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Hides the card so empty widgets do not show before data arrives; displayInformation makes it
     * visible again once both views and an alert are present. The edit-mode check keeps the layout
     * preview from running this.
     */
    public void init() {
        if (!isInEditMode()) {
            setVisibility(View.INVISIBLE);
            displayInformation();
        }
    }

    public void updateTime() {
        // The picker opens on the alert's current hour and minute.
        Dialogs.timePicker(uiContext, weatherAlert.getHour(), weatherAlert.getMinute(), (hour, minute) -> {
            // Only the departureTime string is kept for rollback, so a failed update restores
            // exactly that field and leaves the rest of the model as edited.
            String previousIsoDepartureTime = weatherAlert.departureTime;
            weatherAlert.setDepartureTime(hour, minute);

            sendUpdate(() -> weatherAlert.departureTime = previousIsoDepartureTime);
        });
    }

    public void updateDate() {
        // The picker starts on today's date, not on the alert's stored date.
        Dialogs.datePicker(uiContext, new DateTime(), (time) -> {
            String previousIsoDepartureTime = weatherAlert.departureTime;
            weatherAlert.setDepartureDate(time);

            sendUpdate(() -> weatherAlert.departureTime = previousIsoDepartureTime);
        });
    }

    /**
     * Asks for confirmation first. The card hides itself with GONE only after the server reports
     * the removal; on failure it stays as it was and shows an error toast.
     */
    public void deleteWeatherAlert() {
        Dialogs.ask(uiContext, appContext.getString(R.string.weather_alerts_action_confirmDeletion_description), view -> {
            weatherAlertClient.remove(weatherAlert, new NornetorCallback<SavedItineraryWeatherAlert>() {
                @Override
                public void onSuccess(SavedItineraryWeatherAlert object) {
                    setVisibility(View.GONE);
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    toastManager.error(R.string.common_error_unknown);
                }
            });
        });
    }

    public void updateNotificationPriorDelay() {
        // Both values are captured because a new delay may also lower flexibility, and a failed
        // update must restore the pair together.
        int previousFlexibility = weatherAlert.flexibility;
        int previousNotificationPriorDelay = weatherAlert.notificationPriorDelay;
        int currentValue = 0;
        // Maps the stored delay in seconds to the row the dialog preselects; for example, 2700
        // gives index 2. Any other value falls back to row 0, the 10-minute entry.
        switch (weatherAlert.notificationPriorDelay) {
            case 600:
                currentValue = 0;
                break;
            case 1800:
                currentValue = 1;
                break;
            case 2700:
                currentValue = 2;
                break;
            case 3600:
                currentValue = 3;
                break;
        }

        // Row order must match both index mappings: 600 s is 10 minutes, 1800 is 30, 2700 is 45
        // and 3600 is one hour.
        String[] proposedDelays = {
                "10 " + appContext.getString(R.string.common_suffix_minutes),
                "30 " + appContext.getString(R.string.common_suffix_minutes),
                "45 " + appContext.getString(R.string.common_suffix_minutes),
                "1 " + appContext.getString(R.string.common_suffix_hours)
        };

        Dialogs.select(uiContext, appContext.getString(R.string.common_notification_one), proposedDelays, currentValue, (newPriorDelayIndex) -> {
            // Starting from the previous value means an index outside 0..3 leaves the delay
            // unchanged.
            int newNotificationPriorDelay = previousNotificationPriorDelay;

            switch (newPriorDelayIndex) {
                case 0:
                    newNotificationPriorDelay = 600;
                    break;
                case 1:
                    newNotificationPriorDelay = 1800;
                    break;
                case 2:
                    newNotificationPriorDelay = 2700;
                    break;
                case 3:
                    newNotificationPriorDelay = 3600;
                    break;
            }

            weatherAlert.notificationPriorDelay = newNotificationPriorDelay;
            // Clamps flexibility down to the new delay. For example, a flexibility of 3600 with a
            // chosen 30-minute delay becomes 1800, which keeps flexibility at or below the
            // notification delay.
            if (weatherAlert.flexibility > newNotificationPriorDelay) {
                weatherAlert.flexibility = newNotificationPriorDelay;
            }

            sendUpdate(() -> {
                weatherAlert.notificationPriorDelay = previousNotificationPriorDelay;
                weatherAlert.flexibility = previousFlexibility;
            });
        });
    }

    /**
     * Mirrors updateNotificationPriorDelay with the same four second values and rows, but it edits
     * flexibility and pushes the delay up when needed.
     */
    public void updateFlexibility() {
        int previousFlexibility = weatherAlert.flexibility;
        int previousNotificationPriorDelay = weatherAlert.notificationPriorDelay;
        int currentValue = 0;
        // An unrecognised flexibility value preselects row 0.
        switch (weatherAlert.flexibility) {
            case 600:
                currentValue = 0;
                break;
            case 1800:
                currentValue = 1;
                break;
            case 2700:
                currentValue = 2;
                break;
            case 3600:
                currentValue = 3;
                break;
        }

        String[] proposedFlexibilities = {
                "10 " + appContext.getString(R.string.common_suffix_minutes),
                "30 " + appContext.getString(R.string.common_suffix_minutes),
                "45 " + appContext.getString(R.string.common_suffix_minutes),
                "1 " + appContext.getString(R.string.common_suffix_hours)
        };

        // Unlike the delay selector, this dialog also shows a description under its title.
        Dialogs.select(uiContext, appContext.getString(R.string.weather_alerts_flexibility),
                appContext.getString(R.string.weather_alerts_savedItinerary_flexibility_description),
                proposedFlexibilities, currentValue, (newFlexibilityIndex) -> {
                    int newFlexibility = previousFlexibility;

                    switch (newFlexibilityIndex) {
                        case 0:
                            newFlexibility = 600;
                            break;
                        case 1:
                            newFlexibility = 1800;
                            break;
                        case 2:
                            newFlexibility = 2700;
                            break;
                        case 3:
                            newFlexibility = 3600;
                            break;
                    }
                    weatherAlert.flexibility = newFlexibility;
                    // Raises the notification delay to at least the new flexibility. For example,
                    // a delay of 600 with a chosen 45-minute flexibility becomes 2700.
                    if (weatherAlert.notificationPriorDelay < newFlexibility) {
                        weatherAlert.notificationPriorDelay = newFlexibility;
                    }
                    // The rollback restores both fields because either one may have changed above.
                    sendUpdate(() -> {
                        weatherAlert.flexibility = previousFlexibility;
                        weatherAlert.notificationPriorDelay = previousNotificationPriorDelay;
                    });

                });
    }

    /**
     * Returns without effect until the views are bound and an alert is set, so init and
     * setWeatherAlert can call it in either order.
     */
    public void displayInformation() {
        if (txtHour != null && weatherAlert != null) {
            setVisibility(View.VISIBLE);
            // An inactive alert is drawn at 40% opacity; its controls stay wired.
            setAlpha(weatherAlert.isActive ? 1f : .4f);

            txtHour.setText(weatherAlert.getDisplayableDepartureTime());

            txtFlexibility.setText(appContext.getString(R.string.weather_alerts_flexibility) + " : " + Durations.format(weatherAlert.flexibility));
            txtNotificationPriorDelay.setText(appContext.getString(R.string.common_notification_one) + " : " + Durations.format(weatherAlert.notificationPriorDelay) + " " + appContext.getString(R.string.common_before));

            // These helpers set the checked state with the listener removed, so this redraw does
            // not loop back into sendUpdate.
            updatePersistentCheckbox(ckbIsPersistent, weatherAlert.isPersistent);
            updateEnableSwitch(swcEnable, weatherAlert.isActive);

            // A persistent alert shows the weekday toggles and hides the single date; a one-off
            // alert shows the reverse.
            grpWeekDays.setVisibility(weatherAlert.isPersistent ? View.VISIBLE : View.GONE);
            // A null or empty departureDate shows the select-date prompt instead.
            txtDate.setText(!Strings.isNullOrEmpty(weatherAlert.departureDate) ? weatherAlert.departureDate : appContext.getString(R.string.weather_alerts_action_selectDate));
            grpDate.setVisibility(weatherAlert.isPersistent ? View.GONE : View.VISIBLE);

            // Each toggle carries its day as a tag, which is how the shared
            // onWeekdayChangedListener knows which field to change.
            tglMonday.setTag(WEEK_DAYS.MONDAY);
            updateWeekdayCheckbox(tglMonday, weatherAlert.onMonday);

            tglTuesday.setTag(WEEK_DAYS.TUESDAY);
            updateWeekdayCheckbox(tglTuesday, weatherAlert.onTuesday);

            tglWednesday.setTag(WEEK_DAYS.WEDNESDAY);
            updateWeekdayCheckbox(tglWednesday, weatherAlert.onWednesday);

            tglThursday.setTag(WEEK_DAYS.THURSDAY);
            updateWeekdayCheckbox(tglThursday, weatherAlert.onThursday);

            tglFriday.setTag(WEEK_DAYS.FRIDAY);
            updateWeekdayCheckbox(tglFriday, weatherAlert.onFriday);

            tglSaturday.setTag(WEEK_DAYS.SATURDAY);
            updateWeekdayCheckbox(tglSaturday, weatherAlert.onSaturday);

            tglSunday.setTag(WEEK_DAYS.SUNDAY);
            updateWeekdayCheckbox(tglSunday, weatherAlert.onSunday);
        }
    }

    /**
     * Switching between repeating and one-off clears departureDate in either direction. A failed
     * update restores both the flag and the old date.
     */
    public CompoundButton.OnCheckedChangeListener onPersistentChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String previousDepartureDate = weatherAlert.departureDate;
            weatherAlert.isPersistent = isChecked;
            weatherAlert.departureDate = null;

            sendUpdate(() -> {
                weatherAlert.isPersistent = !isChecked;
                weatherAlert.departureDate = previousDepartureDate;
            });
        }
    };

    /**
     * The listener is removed around setChecked so a programmatic change is not treated as a user
     * edit.
     */
    public final void updatePersistentCheckbox(CheckBox checkBox, boolean isPersistent) {
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isPersistent);
        checkBox.setOnCheckedChangeListener(onPersistentChangeListener);

    }

    public CompoundButton.OnCheckedChangeListener onWeekdayChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Relies on the tag that displayInformation sets before updateWeekdayCheckbox attaches
            // this listener.
            final WEEK_DAYS weekDay = (WEEK_DAYS) buttonView.getTag();

            switch (weekDay) {
                case MONDAY:
                    weatherAlert.onMonday = isChecked;
                    break;
                case TUESDAY:
                    weatherAlert.onTuesday = isChecked;
                    break;
                case WEDNESDAY:
                    weatherAlert.onWednesday = isChecked;
                    break;
                case THURSDAY:
                    weatherAlert.onThursday = isChecked;
                    break;
                case FRIDAY:
                    weatherAlert.onFriday = isChecked;
                    break;
                case SATURDAY:
                    weatherAlert.onSaturday = isChecked;
                    break;
                case SUNDAY:
                    weatherAlert.onSunday = isChecked;
                    break;
            }

            // Revert without triggering this listener again
            sendUpdate(() -> {
                // Resets both the model field and the toggle for the one day that changed.
                switch (weekDay) {
                    case MONDAY:
                        weatherAlert.onMonday = !isChecked;
                        updateWeekdayCheckbox(tglMonday, !isChecked);
                        break;
                    case TUESDAY:
                        weatherAlert.onTuesday = !isChecked;
                        updateWeekdayCheckbox(tglTuesday, !isChecked);
                        break;
                    case WEDNESDAY:
                        weatherAlert.onWednesday = !isChecked;
                        updateWeekdayCheckbox(tglWednesday, !isChecked);
                        break;
                    case THURSDAY:
                        weatherAlert.onThursday = !isChecked;
                        updateWeekdayCheckbox(tglThursday, !isChecked);
                        break;
                    case FRIDAY:
                        weatherAlert.onFriday = !isChecked;
                        updateWeekdayCheckbox(tglFriday, !isChecked);
                        break;
                    case SATURDAY:
                        weatherAlert.onSaturday = !isChecked;
                        updateWeekdayCheckbox(tglSaturday, !isChecked);
                        break;
                    case SUNDAY:
                        weatherAlert.onSunday = !isChecked;
                        updateWeekdayCheckbox(tglSunday, !isChecked);
                        break;
                }
            });
        }
    };

    /**
     * Also colours the label white when checked and black otherwise, so the appearance follows the
     * same state as the model.
     */
    public final void updateWeekdayCheckbox(ToggleButton toggleButton, boolean isChecked) {
        toggleButton.setOnCheckedChangeListener(null);
        toggleButton.setChecked(isChecked);
        toggleButton.setTextColor(ContextCompat.getColor(isChecked
                ? appContext
                : appContext, isChecked ? R.color.common_white : R.color.common_black));
        toggleButton.setOnCheckedChangeListener(onWeekdayChangedListener);
    }

    /**
     * On failure, the rollback restores isActive and resets the switch with its listener detached,
     * so undoing the change does not start a second update.
     */
    public CompoundButton.OnCheckedChangeListener onActiveChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            weatherAlert.isActive = isChecked;

            sendUpdate(() -> {
                weatherAlert.isActive = !isChecked;
                swcEnable.setOnCheckedChangeListener(null);
                buttonView.setChecked(false);
                swcEnable.setOnCheckedChangeListener(onActiveChangedListener);
            });
        }
    };

    public final void updateEnableSwitch(Switch view, boolean isChecked) {
        view.setOnCheckedChangeListener(null);
        view.setChecked(isChecked);
        view.setOnCheckedChangeListener(onActiveChangedListener);
    }

    /**
     * Rollback hook for sendUpdate; each editor passes a lambda that puts back the fields it
     * changed.
     */
    public interface onUpdateFailedCallBack {
        void onUpdateFailed();
    }

    /**
     * The first displayInformation shows the edit before the server replies. A null callback means
     * nothing is rolled back on failure.
     */
    public void sendUpdate(@Nullable onUpdateFailedCallBack callBack) {
        displayInformation();

        // weatherAlert is sent already mutated. The reply object is never read, so both outcomes
        // redraw from the local model.
        weatherAlertClient.update(weatherAlert, new NornetorCallback<SavedItineraryWeatherAlert>() {
            @Override
            public void onSuccess(SavedItineraryWeatherAlert object) {
                displayInformation();
            }

            @Override
            public void onFailure(ClientFailure failure) {
                // The rollback runs before the redraw below, so after a failure the card shows the
                // restored values.
                if (callBack != null) {
                    callBack.onUpdateFailed();
                }
                displayInformation();
                toastManager.error(R.string.common_error_unknown);
            }
        });
    }

    /**
     * A null argument is ignored, so the card keeps whatever alert it already had.
     */
    public void setWeatherAlert(SavedItineraryWeatherAlert weatherAlert) {
        if (weatherAlert != null) {
            this.weatherAlert = weatherAlert;
            displayInformation();
        }
    }

    /**
     * Tag values stored on the weekday toggles to tell the shared listener which day fired.
     */
    public enum WEEK_DAYS {
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY,
        SUNDAY
    }
}
