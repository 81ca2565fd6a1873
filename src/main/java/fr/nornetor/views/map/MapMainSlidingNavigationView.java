/*
 * Shows the live state of a navigation session on the map: a header with remaining distance,
 * remaining time and ETA, one status panel, a list of secondary information and, through
 * lstStepsAdapter, the list of steps. Navigation events from the bus, handled by the @Subscribe
 * methods, switch between the active, paused, off-track, recalculate and arrival panels and push
 * new progress into updateState. User actions go back out as bus events (recalculate, resume,
 * stop, open settings), or through the popup menu that edits preferences and user options, or
 * through a feedback dialog that sends a report with ItineraryFeedbackClient. The view references
 * and lstStepsAdapter must be assigned before events arrive; only updateState checks the header
 * for null, and every use of the adapter checks the adapter.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.ItineraryFeedback;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressPreviewEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationReachedArrivalEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculFailedEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculSuccessEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.core.navigation.events.RecalculateNavigationEvent;
import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.nornetor.core.navigation.events.StopNavigationEvent;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.DateUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Emails;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.ScreenBrightnessUtils;
import fr.nornetor.core.utils.SocialUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.adapters.ItineraryInstructionsAdapter;
import fr.nornetor.views.map.slideupviews.SlideUpSecondaryInformationListView;
import fr.nornetor.views.settings.SettingsNavigationFragment_;
import fr.macs.tourism.R;

import java.util.List;

import javax.inject.Inject;

/**
 * After any of the header handlers below runs, at most one of the five status panels is visible.
 * The settings button is shown only by updateState, hidden by the off-track and paused handlers,
 * and left as it is on arrival.
 */
public class MapMainSlidingNavigationView extends BaseRelativeLayout {

    @Inject
    public NavigationManager navigationManager;

    @Inject
    public Analytics analytics;

    @Inject
    public SharedPreferencesRepository prefs;

    @Inject
    public Speecher speecher;

    @Inject
    public AccountManager accountManager;

    @Inject
    public ToastManager toastManager;

    @Inject
    public UserOptionsManager userOptionsManager;

    @Inject
    public ItineraryFeedbackClient itineraryFeedbackClient;

    /**
     * Serves only as a readiness check in updateState: while it is null, progress updates are
     * ignored and the other header views are not touched.
     */
    public ViewGroup laySlidingNavigationHeader;

    // Header
    public ViewGroup layNavigationState;
    public ViewGroup layNavigationReachArrival;
    public ViewGroup layNavigationStateTooFar;
    public ViewGroup layNavigationStatePaused;
    public ViewGroup layNavigationStateRecalculate;
    public TextView txtRecalculateDescription;
    public ImageButton btnNavigationSettings;
    public TextView txtDistance;
    public TextView txtTime;
    public TextView txtEta;
    public boolean hasLoadedSteps = false;

    // Content
    public SlideUpSecondaryInformationListView viewSecondaryInformations;
    /**
     * May be null, so every call site checks it before pushing a progress and calling
     * notifyDataSetChanged.
     */
    public ItineraryInstructionsAdapter lstStepsAdapter;

    public MapMainSlidingNavigationView(Context context) {
        super(context);
    }

    public MapMainSlidingNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingNavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {

    }

    /**
     * Does nothing unless the manager reports a started session. The current itinerary must have
     * at least one waypoint, because the last one is read as the arrival.
     */
    public void onNavigationStarted() {
        if (navigationManager.isStarted()) {
            // Start analytics goal
            Analytics.goalStart("UseNavigation");

            // Update UI
            updateState(navigationManager.getCurrentProgress());

            // Cleared first so that starting a second navigation replaces the destination line
            // instead of adding another one.
            viewSecondaryInformations.clear();

            List<Waypoint> waypoints = navigationManager.getCurrentItinerary().waypoints;
            // The last waypoint is the destination; with three waypoints this is index 2.
            Waypoint arrival = waypoints.get(waypoints.size() - 1);

            viewSecondaryInformations.addAddress(appContext.getString(R.string.navigation_itinerary_towards) + " : " + arrival.title);
        }
    }

    @Subscribe
    public void onNavigationOffTrack(OnNavigationOffTrackEvent event) {
        layNavigationState.setVisibility(View.GONE);
        layNavigationReachArrival.setVisibility(View.GONE);
        layNavigationStatePaused.setVisibility(View.GONE);
        // With canRecalculate true the recalculate panel is shown and the too-far panel is hidden,
        // and with false the reverse, so exactly one of the two is visible.
        layNavigationStateTooFar.setVisibility(event.canRecalculate ? View.GONE : View.VISIBLE);
        layNavigationStateRecalculate.setVisibility(event.canRecalculate ? View.VISIBLE : View.GONE);
        // Resets the default text, because a failed recalculation may have replaced it with a
        // server message.
        txtRecalculateDescription.setText(appContext.getString(R.string.navigation_feedback_tooFar));
        btnNavigationSettings.setVisibility(View.GONE);
    }

    @Subscribe
    public void OnNavigationRecalculFail(OnNavigationRecalculFailedEvent event) {
        // With no message the previous text stays, so the user still sees the too-far explanation.
        if (event.hasMessage()) {
            txtRecalculateDescription.setText(event.message);
        }
    }

    @Subscribe
    public void OnNavigationRecalculSuccess(OnNavigationRecalculSuccessEvent event) {
        // Puts back the default text that a failed attempt may have overwritten.
        txtRecalculateDescription.setText(appContext.getString(R.string.navigation_feedback_tooFar));
    }

    @Subscribe
    public void onNavigationReachedArrival(final OnNavigationReachedArrivalEvent event) {
        // Header
        layNavigationReachArrival.setVisibility(View.VISIBLE);
        // The settings button keeps whatever visibility it had.
        layNavigationStateTooFar.setVisibility(View.GONE);
        layNavigationStateRecalculate.setVisibility(View.GONE);
        layNavigationStatePaused.setVisibility(View.GONE);
        layNavigationState.setVisibility(View.GONE);
    }

    @Subscribe
    public void onNavigationStateUpdated(OnNavigationProgressUpdatedEvent event) {
        // Regular progress updates and forced previews are handled the same way.
        updateState(event.state);
    }

    @Subscribe
    public void onNavigationStateForceUpdated(OnNavigationProgressPreviewEvent event) {
        updateState(event.state);
    }

    @Subscribe
    public void onNavigationResumed(OnNavigationResumedEvent event) {
        // The resume event carries no progress, so the manager's current one is used. The adapter
        // is refreshed here unconditionally, while updateState refreshes it only under its own
        // conditions.
        updateState(navigationManager.getCurrentProgress());

        if (lstStepsAdapter != null) {
            lstStepsAdapter.setCurrentState(navigationManager.getCurrentProgress());
            lstStepsAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onNavigationPaused(OnNavigationPausedEvent event) {
        // Header
        layNavigationState.setVisibility(View.GONE);
        layNavigationReachArrival.setVisibility(View.GONE);
        layNavigationStateTooFar.setVisibility(View.GONE);
        layNavigationStatePaused.setVisibility(View.VISIBLE);
        layNavigationStateRecalculate.setVisibility(View.GONE);
        btnNavigationSettings.setVisibility(View.GONE);
    }

    public void updateState(NavigationProgress progress) {
        // A null progress leaves the whole header unchanged, including which panel is visible.
        if (progress == null) {
            return;
        }

        // Returns before touching the other header views, which may not be bound yet either.
        if (laySlidingNavigationHeader == null) {
            return;
        }

        // On récupère les infos elem_header_navigation
        layNavigationState.setVisibility(View.VISIBLE);
        layNavigationReachArrival.setVisibility(View.GONE);
        layNavigationStateTooFar.setVisibility(View.GONE);
        layNavigationStatePaused.setVisibility(View.GONE);
        layNavigationStateRecalculate.setVisibility(View.GONE);
        btnNavigationSettings.setVisibility(View.VISIBLE);

        // Header
        txtDistance.setText(Distances.format(progress.distanceToArrival));
        txtTime.setText(Durations.format(progress.timeToArrival));
        txtEta.setText(DateUtils.toEta(progress.estimatedDateOfArrival));

        // Update steps
        boolean first = navigationManager.getCurrentProgress() != null;
        boolean byInstruction = first && navigationManager.getCurrentProgress().currentInstruction != progress.currentInstruction;
        boolean onDestination = first && (progress.distanceToArrival < 30);
        if (lstStepsAdapter != null && (!first || byInstruction || onDestination)) {
            lstStepsAdapter.setCurrentState(progress);
            lstStepsAdapter.notifyDataSetChanged();
        }
    }

    public void recalculate() {
        // The outcome comes back as OnNavigationRecalculSuccessEvent or
        // OnNavigationRecalculFailedEvent, handled above.
        bus.post(new RecalculateNavigationEvent());
    }

    public void resumeNavigation() {
        bus.post(new ResumeNavigationEvent());
    }

    public void displayNavigationSettings(final View v) {
        analytics.click("NavigationSettings");

        // The menu is anchored to the view that was tapped, normally the settings button.
        PopupMenu popup = new PopupMenu(uiContext, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_navigation, popup.getMenu());

        // Actions
        popup.getMenu().findItem(R.id.itmVibrations).setChecked(prefs.getBoolean(appContext.getString(R.string.prefs_navigation_vibrations_value)));
        popup.getMenu().findItem(R.id.itemEnergySaving).setChecked(prefs.getBoolean(appContext.getString(R.string.prefs_navigation_energy_saving_value)));
        // The automatic recalculation item reflects the saved user options, while the two items
        // above read shared preferences.
        popup.getMenu().findItem(R.id.itmRecalculate).setChecked(userOptionsManager.getUserOptions().automaticRecalcul);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Recalculer
                    case R.id.itmRecalculate:
                        // Read, flip and save: the whole UserOptions object is written back with
                        // one flag inverted, and returning true marks the click as handled.
                        UserOptions userOptions = userOptionsManager.getUserOptions();
                        userOptions.automaticRecalcul = !userOptions.automaticRecalcul;
                        userOptionsManager.saveUserOptions(userOptions);
                        return true;

                    // Vibrations
                    case R.id.itmVibrations:
                        // Reuses the userOptions variable declared in the previous case, since all
                        // cases of a switch share one scope; it is reassigned, not redeclared.
                        userOptions = userOptionsManager.getUserOptions();
                        userOptions.vibrations = !userOptions.vibrations;
                        userOptionsManager.saveUserOptions(userOptions);
                        return true;

                    // The braces give prev its own scope. The preference is read again after
                    // writing it, and the permission is requested only when the new value is true,
                    // never when energy saving is turned off.
                    case R.id.itemEnergySaving: {
                        boolean prev = prefs.getBoolean(appContext.getString(R.string.prefs_navigation_energy_saving_value));
                        prefs.editBoolean(appContext.getString(R.string.prefs_navigation_energy_saving_value), !prev);
                        if (prefs.getBoolean(appContext.getString(R.string.prefs_navigation_energy_saving_value))) {
                            // If we setup energy saving, ensure we have settings permission
                            ScreenBrightnessUtils.ensurePermission(uiContext, prefs);
                        }
                        return true;
                    }

                    // Réglages avancés
                    case R.id.itmSettings:
                        // Opens the settings screen by posting an event on the bus rather than by
                        // touching fragments from this view.
                        bus.post(new ShowFragmentEvent(SettingsNavigationFragment_.builder().build()));
                        return true;

                    default:
                        // Returning false leaves unknown items to the default menu handling.
                        return false;
                }
            }
        });

        popup.show();
    }

    public void stopNavigation() {
        // The stop event is posted only from the listener given to Dialogs.ask, so navigation
        // keeps running until the user confirms in the dialog.
        Dialogs.ask(uiContext, null, appContext.getString(R.string.navigation_action_stop_confirmation), appContext.getString(R.string.common_action_yes), appContext.getString(R.string.common_action_cancel), null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.click("NavigationCancel");
                bus.post(new StopNavigationEvent());
            }
        }, null);
    }

    public void shareItinerary() {
        // Analytics
        analytics.click("NavigationShare");

        // Action
        SocialUtils.launchShareItinerary(uiContext, navigationManager.getCurrentItinerary());
    }

    public void sendItineraryFeedback() {
        // Analytics
        analytics.click("NavigationbadFeedback");

        // Without a connection the dialog is never built, so no report can be started offline.
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
            return;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(uiContext)
                .title(appContext.getString(R.string.navigation_itinerary_action_reportIssue))
                .customView(R.layout.dlg_itinerary_feedback, true)
                .positiveText(R.string.common_action_send)
                .negativeText(R.string.common_action_cancel)
                .negativeColor(ContextCompat.getColor(appContext, R.color.dialogs_negative_text))
                .onPositive((materialDialog, which) -> {
                    // The fields are looked up again in the dialog's custom view when the user
                    // sends, so the values taken are the ones typed at that moment.
                    final EditText edtDescription = (EditText) materialDialog.getCustomView().findViewById(R.id.edtDescription);
                    final EditText edtEmail = (EditText) materialDialog.getCustomView().findViewById(R.id.edtEmail);

                    String description = edtDescription.getText().toString();
                    String email = edtEmail.getText().toString();
                    // The report is tied to whichever itinerary is current when the user presses
                    // send, not when the dialog was opened.
                    itineraryFeedbackClient.sendItineraryFeedback(navigationManager.getCurrentItinerary().id,
                            description, email, new NornetorCallback<ItineraryFeedback>() {
                                @Override
                                public void onSuccess(ItineraryFeedback object) {
                                    toastManager.ok(R.string.report_feedback_add_success);
                                }

                                @Override
                                public void onFailure(ClientFailure f) {
                                    toastManager.error(R.string.common_error_unknown);
                                }
                            });
                }).build();

        final View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        final ViewGroup layEmail = (ViewGroup) dialog.getCustomView().findViewById(R.id.layEmail);
        final EditText edtDescription = (EditText) dialog.getCustomView().findViewById(R.id.edtDescription);
        final EditText edtEmail = (EditText) dialog.getCustomView().findViewById(R.id.edtEmail);
        // Send is enabled when the trimmed description is non-empty and either the user is
        // connected or the trimmed email passes Emails.isValid; the expression reduces to that
        // because a connected user satisfies the last term alone. Example: for a connected user
        // with description "gap" and an empty email, the button turns on; for a guest with the
        // email "abc", it stays off.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                boolean hasDescription = edtDescription.getText().toString().trim().length() > 0;
                String email = edtEmail.getText().toString().trim();
                boolean hasEmail = !accountManager.isUserConnected() && (email.length() > 0 && Emails.isValid(email)) || accountManager.isUserConnected();

                positiveAction.setEnabled(hasDescription && hasEmail);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        // One watcher on both fields, so editing either one re-evaluates the button.
        edtDescription.addTextChangedListener(textWatcher);
        edtEmail.addTextChangedListener(textWatcher);

        // The email field is not needed for connected users, since validation already accepts them
        // without it.
        if (accountManager.isUserConnected()) {
            // Hide email field if user is connected
            layEmail.setVisibility(View.GONE);
        }

        // The button is disabled only after show(), and the watcher runs only on text changes, so
        // an untouched form cannot be sent.
        dialog.show();

        // positive action is disabled by default
        positiveAction.setEnabled(false);
    }

    public void reset() {
        // Safe to call before the content views are bound; nothing happens while the list view is
        // null.
        if (viewSecondaryInformations != null) {
            viewSecondaryInformations.reset();
        }
    }

}
