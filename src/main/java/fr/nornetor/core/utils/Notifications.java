/*
 * Builds and posts the app's Android notifications: turn-by-turn instructions, prompts to continue
 * onto the next section or itinerary, notices that trip recording did not start, ride steps, user
 * POI annotations, weather alerts, and live or past trip statistics. Each display method fills a
 * NotificationCompat.Builder on a channel whose id comes from the get...ChannelId helpers, picks
 * icons by SDK level, and attaches PendingIntents that start intent services or MainActivity_. It
 * then posts through NotificationManagerCompat under the "nornetor" tag, usually with a fixed id
 * so that a repeat post updates in place. On API 26 and above the create...ChannelIfNeeded methods
 * must run before posting, because the system drops notifications for a channel that does not
 * exist. The cancel methods remove notifications by the same tag and ids.
 */
package fr.nornetor.core.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionUtils;
import fr.nornetor.core.navigation.LiveStats;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.services.NotificationActionContinueNavigationUsingNextItineraryIntentService;
import fr.nornetor.services.NotificationActionContinueNavigationUsingNextSectionIntentService;
import fr.nornetor.services.NotificationActionShowRideStepIntentService;
import fr.nornetor.services.NotificationActionShowUserPoiAnnotationIntentService;
import fr.nornetor.services.NotificationActionStopBikeActivityIntentService;
import fr.nornetor.services.NotificationActionStopNavigationIntentService;
import fr.nornetor.views.MainActivity_;
import fr.lcdm.kotlin.library.UserTraceValidator;
import fr.macs.tourism.R;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Static helpers that post, cancel and configure channels for the app's notifications. Each kind
 * uses a fixed id under the "nornetor" tag, except past activity stats. Failures are passed to
 * ExceptionsHandler rather than thrown, except in getStatsNotification.
 */
public class Notifications {

        /**
         * Notification ids are keyed together with the "nornetor" tag. A new post with the same id
         * replaces the visible notification.
         */
        private static final int DIRECTION_NOTIFICATION_ID               = 2401;
        private static final int ENABLE_ACTIVITY_RECOGNITION_ID          = 2602;
        /**
         * Shared by all four notices that trip recording did not start, so a newer reason replaces
         * the one on screen instead of stacking with it.
         */
        private static final int ACTIVITY_RECOGNITION_NOT_STARTED_ID     = 2603;
        /**
         * Posted under by displayCurrentLiveStats and also used as the request code of the
         * stop-activity PendingIntent. It has the same value as SHOW_DETAILS_REQUEST_CODE, but
         * those PendingIntents stay separate because their intents name different service classes.
         */
        private static final int CURRENT_LIVE_STATS_NOTIFICATION_ID      = 2701;
        private static final int PAST_LIVE_STATS_NOTIFICATION_ID         = 2702;
        /**
         * A PendingIntent request code for the "more info" actions of ride steps and user POI
         * annotations, not a notification id.
         */
        private static final int SHOW_DETAILS_REQUEST_CODE               = 2701;
        /**
         * Used both as the notification id and as the request code of the prompt's OK and stop
         * PendingIntents. Those two stay distinct because they target different services.
         */
        private static final int CONTINUE_USING_NEXT_SECTION_ID          = 2511;
        /**
         * Same double role as CONTINUE_USING_NEXT_SECTION_ID, for the next-itinerary prompt.
         */
        private static final int CONTINUE_USING_NEXT_ITINERARY_ID        = 2512;
        /**
         * Fixed id, so a new ride step replaces the one already shown.
         */
        private static final int RIDE_STEP_ID                            = 2513;
        /**
         * Fixed id, so a new annotation replaces the one already shown.
         */
        private static final int USER_POI_ANNOTATION_ID                  = 2514;
        /**
         * Fixed id, so a new weather alert replaces the one on screen.
         */
        private static final int WEATHER_ALERT_ID                        = 2800;


    // DIRECTION AND NAVIGATION -----------------------------------------------------------------------------------------------------------------------

    /**
     * Display the turn by turn directions
     */

    public static class NavigationInstructionBuilder {
        /**
         * Read by build() to choose DEFAULT_SOUND or no defaults at all, so updates are silent
         * unless enableSound() was called first.
         */
        public boolean enableSound = false;
        public Context context;
        public NotificationCompat.Builder builder;
        /**
         * Snapshot read by build(): currentInstruction (index and type), distanceToArrival,
         * distanceToNextInstruction and estimatedDateOfArrival.
         */
        public NavigationProgress state;
        /**
         * True until reuseBuilder() is called. build() adds the stop-navigation action only while
         * this is true.
         */
        public boolean isReusing = true;

        /**
         * Keeps the application context, which build() uses for strings, resources and
         * PendingIntents. The builder field is still null at this point, so the constructor always
         * creates a fresh builder on the navigation channel.
         */
        public NavigationInstructionBuilder(Context context, NavigationProgress state) {
            this.context = context.getApplicationContext();
            this.state = state;
            if (builder == null) {
                builder = new NotificationCompat.Builder(context, getNavigationChannelId(context));
            }
        }

        public void enableSound() {
            enableSound = true;
        }

        /**
         * Replaces the freshly made builder with one supplied by the caller, so build() updates
         * that builder in place. It also clears isReusing, so build() adds no stop action to this
         * builder.
         */
        public void reuseBuilder(NotificationCompat.Builder builder) {
            this.builder = builder;
            this.isReusing = false;
        }

        /**
         * Fills the builder from state and returns it. On any exception it reports through
         * ExceptionsHandler and returns null, so callers must check the result before calling
         * build() on it. While isReusing is true, every call appends another stop action, because
         * addAction adds to the builder's list.
         */
        public NotificationCompat.Builder build() {
            try {
                // Build content text
                StringBuilder contentText = new StringBuilder();

                // Use the cardinal direction for the first instruction of the route
                if (state.currentInstruction.index == 0) {
                    contentText.append(ItineraryInstructionUtils.toReadableCardinalDirectionHtmlString(context, state.currentInstruction));
                } else {
                    contentText.append(ItineraryInstructionUtils.toReadableHtmlString(context, state.currentInstruction));
                }
                // Produces HTML such as "<instruction><br/><br/>arrival label <b>D</b>. ETA label
                // <b>T</b>", where D comes from Distances.format and T from DateUtils.toEta. It
                // becomes styled text only through Html.fromHtml below.
                contentText.append("<br/>")
                        .append("<br/>")
                        .append(context.getString(R.string.navigation_instruction_arrival_distance))
                        .append(" <b>").append(Distances.format(state.distanceToArrival)).append("</b>")
                        .append(". ")
                        .append(context.getString(R.string.navigation_instruction_arrival_eta))
                        .append(" <b>").append(DateUtils.toEta(state.estimatedDateOfArrival)).append("</b>");

                // The expanded view shows the full HTML text. build() sets no content text, so on
                // a fresh builder the collapsed view shows only the title.
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                        .bigText(Html.fromHtml(contentText.toString()));
                // On a paired watch the app icon is hidden. From API 21 it is replaced by a
                // watch-specific icon for the instruction type.
                NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender()
                        .setHintHideIcon(true);

                if (Build.VERSION.SDK_INT >= 21) {
                    wearableExtender.setContentIcon(ItineraryInstructionTypeUtils.getResourceDrawableForWatchNotification(state.currentInstruction.type));
                }

                // A tap opens MainActivity_. REORDER_TO_FRONT brings an existing instance forward
                // instead of stacking a new one. Request code 0 with FLAG_UPDATE_CURRENT means
                // every build reuses one PendingIntent, the same one getStatsNotification creates.
                Intent viewIntent = new Intent(context, MainActivity_.class);
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                PendingIntent viewPendingIntent = PendingIntent.getActivity(context, 0, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // The large icon is decoded from the instruction type's drawable on every build.
                // setVibrate(null) leaves no explicit vibration pattern on the notification.
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), ItineraryInstructionTypeUtils.getResourceDrawable(state.currentInstruction.type)))
                        .setAutoCancel(true)
                        .setStyle(bigTextStyle)
                        .setVibrate(null)
                        .extend(wearableExtender)
                        .setColor(ContextCompat.getColor(context, R.color.nornetor_primary))
                        .setContentIntent(viewPendingIntent);

                // setOnlyAlertOnce keeps updates to a notification already on screen from sounding
                // or vibrating again. setChannelId re-applies the navigation channel, including on
                // a builder passed through reuseBuilder.
                if (Build.VERSION.SDK_INT >= 23) {
                    builder.setOnlyAlertOnce(true);
                    builder.setChannelId(getNavigationChannelId(context));
                }

                // Below API 21 a generic marker replaces the per-type icons, here and in every
                // method below.
                if (Build.VERSION.SDK_INT >= 21) {
                    builder.setSmallIcon(ItineraryInstructionTypeUtils.getResourceDrawableForNotification(state.currentInstruction.type));
                } else {
                    builder.setSmallIcon(R.drawable.ic_location_marker);
                }

                // Display road name as title if available and if instruction is one of the following types :
                String roadName = ItineraryInstructionUtils.getRoadName(context, state.currentInstruction);
                // Example: type GO_STRAIGHT with road name R gives the title R. Any other type, or
                // an empty or null road name, gives the formatted distance to the next
                // instruction. The type comparison is exact and case-sensitive.
                if (!Strings.isNullOrEmpty(roadName)
                        && (state.currentInstruction.type.equals("GO_STRAIGHT")
                        || state.currentInstruction.type.equals("HEAD_ON")
                        || state.currentInstruction.type.equals("LEAVE_AGAINST_ALLOWED_DIRECTION"))) {
                    builder.setContentTitle(roadName);
                } else {
                    builder.setContentTitle(Distances.format(state.distanceToNextInstruction));
                }

                // The stop PendingIntent uses request code DIRECTION_NOTIFICATION_ID with ONE_SHOT
                // and UPDATE_CURRENT. It fires at most once, and a later build updates the
                // existing PendingIntent instead of creating a new one.
                if (isReusing) {
                    Intent actionIntent = new Intent(context, NotificationActionStopNavigationIntentService.class);
                    PendingIntent actionPendingIntent = PendingIntent.getService(context,DIRECTION_NOTIFICATION_ID,actionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                    if (Build.VERSION.SDK_INT >= 21) {
                        builder.addAction(R.drawable.ic_notif_close, context.getString(R.string.navigation_action_stop), actionPendingIntent);
                    } else {
                        builder.addAction(R.drawable.ic_location_marker, context.getString(R.string.navigation_action_stop), actionPendingIntent);
                    }
                }

                // Set sound
                builder.setDefaults(enableSound ? Notification.DEFAULT_SOUND : 0);

                // Dismiss the notification when it is clicked
                builder.setAutoCancel(true);

                return builder;

            } catch (Exception ex) {
                ExceptionsHandler.handle(ex);
            }
            // Reached only after an exception has been reported.
            return null;
        }
    }

    /**
     * Posts under DIRECTION_NOTIFICATION_ID, so it replaces the turn-by-turn notification while a
     * route is recalculated. Both cancelDirection and cancelReCalculating remove whichever of the
     * two is shown. It has no actions, no content intent and no sound defaults.
     */
    public static void displayRecalculating(Context context) {
        try {
            NotificationManagerCompat notificationManager = getNotificationManager(context);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNavigationChannelId(context))
                    .setContentTitle(context.getString(R.string.navigation_feedback_tooFar))
                    .setContentText(context.getString(R.string.navigation_feedback_recalculating));

            if (Build.VERSION.SDK_INT >= 21) {
                builder.setSmallIcon(R.drawable.ic_refresh);
            } else {
                builder.setSmallIcon(R.drawable.ic_location_marker);
            }

            notificationManager.notify("nornetor", DIRECTION_NOTIFICATION_ID, builder.build());
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }


    /**
     * Asks whether to go on with the next section. OK starts the continue-section service and stop
     * starts the stop-navigation service. Title and body begin as the same confirmation string,
     * and only a shared-bike next section changes the body. Any exception, such as a BIKE section
     * whose bikeDetails is null, is reported, and nothing is posted.
     */
    public static void displayContinueNavigationUsingNextSection(Context context,
                                                                 SharedPreferencesRepository preferencesRepository,
                                                                 ItinerarySection currentSection,
                                                                 ItinerarySection nextSection) {
        try {
            NotificationManagerCompat notificationManager = getNotificationManager(context);

            String title = context.getString(R.string.navigation_instruction_continue_confirmation);
            String text = context.getString(R.string.navigation_instruction_continue_confirmation);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .bigText(text);

            // Next section on a shared bike: ask to take a bike at the station
            if (nextSection.transportMode.equals("BIKE")) {
                // Example: transportMode BIKE with bikeType SHARED turns the body into the
                // take-a-bike prompt, with [SHARED_BIKE] replaced by the bike-station title. Any
                // other bikeType keeps the generic confirmation. Both checks are case-sensitive
                // equals calls.
                if (nextSection.bikeDetails.bikeType.equals("SHARED")) {
                    text = context.getString(R.string.navigation_instruction_bikeStation_take_confirmation).replace("[SHARED_BIKE]", context.getString(R.string.poi_bikeStation_title));
                    // The style already holds the old text. It must be set again, or the expanded
                    // view would still show the generic confirmation.
                    bigTextStyle.bigText(text);
                }
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNavigationChannelId(context))
                    .setAutoCancel(true)
                    .setStyle(bigTextStyle)
                    .setContentTitle(title)
                    .setContentText(text);

            if (Build.VERSION.SDK_INT >= 21) {
                builder.setSmallIcon(R.drawable.ic_done);
            } else {
                builder.setSmallIcon(R.drawable.ic_location_marker);
            }

            // Continue using next section
            Intent confirmyesIntent = new Intent(context, NotificationActionContinueNavigationUsingNextSectionIntentService.class);
            // ONE_SHOT lets the OK PendingIntent fire once. UPDATE_CURRENT makes a repeat prompt
            // reuse the existing PendingIntent with this request code and service.
            PendingIntent pendingIntentYes =
                    PendingIntent.getService(context, CONTINUE_USING_NEXT_SECTION_ID, confirmyesIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= 21) {
                builder.addAction(R.drawable.ic_done, context.getString(R.string.account_action_ok), pendingIntentYes);
            } else {
                builder.addAction(R.drawable.ic_location_marker, context.getString(R.string.account_action_ok), pendingIntentYes);
            }

            // Stop navigation
            Intent stopIntent = new Intent(context, NotificationActionStopNavigationIntentService.class);
            // Uses the same request code as the OK intent. The two remain separate PendingIntents
            // because their intents name different service classes.
            PendingIntent pendingIntentNo = PendingIntent.getService(context, CONTINUE_USING_NEXT_SECTION_ID, stopIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= 21) {
                builder.addAction(R.drawable.ic_notif_close, context.getString(R.string.navigation_action_stop), pendingIntentNo);
            } else {
                builder.addAction(R.drawable.ic_location_marker, context.getString(R.string.navigation_action_stop), pendingIntentNo);
            }

            // Sound and auto-cancel are applied to the built Notification object, so they come
            // after build().
            Notification notification = builder.build();

            // The preference key itself comes from a string resource. When the stored value is
            // true, DEFAULT_SOUND is OR-ed in, keeping any other default bits.
            if (preferencesRepository.getBoolean(context.getString(R.string.prefs_navigation_notifications_sounds_value))) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }

            // Dismiss the notification when it is clicked
            notification.flags |=Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify("nornetor", CONTINUE_USING_NEXT_SECTION_ID, notification);
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }


    /**
     * Same prompt as the next-section version, for moving on to the next itinerary. The body never
     * changes. OK starts the continue-itinerary service and stop starts the stop-navigation
     * service.
     */
    public static void displayContinueNavigationUsingNextItinerary(Context context,
                                                                   SharedPreferencesRepository preferencesRepository,
                                                                   Itinerary currentItinerary,
                                                                   Itinerary nextItinerary) {
        try {
            NotificationManagerCompat notificationManager = getNotificationManager(context);

            String title = context.getString(R.string.navigation_instruction_continue_confirmation);
            String text = context.getString(R.string.navigation_instruction_continue_confirmation);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .bigText(text);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNavigationChannelId(context))
                    .setAutoCancel(true)
                    .setStyle(bigTextStyle)
                    .setContentTitle(title)
                    .setContentText(text);

            if (Build.VERSION.SDK_INT >= 21) {
                builder.setSmallIcon(R.drawable.ic_done);
            } else {
                builder.setSmallIcon(R.drawable.ic_location_marker);
            }

            // Continue using next itinerary
            Intent confirmyesIntent = new Intent(context, NotificationActionContinueNavigationUsingNextItineraryIntentService.class);
            // ONE_SHOT with this prompt's own request code; the stop intent below shares the code
            // but targets another service.
            PendingIntent pendingIntentYes =
                    PendingIntent.getService(context, CONTINUE_USING_NEXT_ITINERARY_ID, confirmyesIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= 21) {
                builder.addAction(R.drawable.ic_done, context.getString(R.string.account_action_ok), pendingIntentYes);
            } else {
                builder.addAction(R.drawable.ic_location_marker, context.getString(R.string.account_action_ok), pendingIntentYes);
            }

            // Stop navigation
            Intent stopIntent = new Intent(context, NotificationActionStopNavigationIntentService.class);
            PendingIntent pendingIntentNo = PendingIntent.getService(context, CONTINUE_USING_NEXT_ITINERARY_ID, stopIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= 21) {
                builder.addAction(R.drawable.ic_notif_close, context.getString(R.string.navigation_action_stop), pendingIntentNo);
            } else {
                builder.addAction(R.drawable.ic_location_marker, context.getString(R.string.navigation_action_stop), pendingIntentNo);
            }

            Notification notification = builder.build();

            // Sound follows the same navigation sound preference as the next-section prompt.
            if (preferencesRepository.getBoolean(context.getString(R.string.prefs_navigation_notifications_sounds_value))) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }

            // Dismiss the notification when it is clicked
            notification.flags |=Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify("nornetor", CONTINUE_USING_NEXT_ITINERARY_ID, notification);
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }


    /**
     * Tells the user that trip recording did not start because GPS is off. It always plays the
     * default sound, has no actions or content intent, and posts on the navigation channel.
     */
    public static void displayActivityRecognitionNotStartedBecauseOfGpsNotEnabled(Context context) {
        try {
            NotificationManagerCompat notificationManager = getNotificationManager(context);

            String title = context.getString(R.string.settings_userTrace_activityRecognition_title);
            String text = context.getString(R.string.stats_userTrace_feedback_record_failure_gpsNotEnabled);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .bigText(text);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNavigationChannelId(context))
                    .setAutoCancel(true)
                    .setStyle(bigTextStyle)
                    .setContentTitle(title)
                    .setContentText(text);

            if (Build.VERSION.SDK_INT >= 21) {
                builder.setSmallIcon(R.drawable.ic_notif_logo_nornetor);
            } else {
                builder.setSmallIcon(R.drawable.ic_location_marker);
            }

            Notification notification = builder.build();

            // Sound is unconditional here and in the other recording notices, unlike the continue
            // prompts, which follow the sound preference.
            notification.defaults |= Notification.DEFAULT_SOUND;

            // Dismiss the notification when it is clicked
            notification.flags |=Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify("nornetor", ACTIVITY_RECOGNITION_NOT_STARTED_ID, notification);
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }


    /**
     * Same notice, with the message for inaccurate GPS. It replaces any other recording notice on
     * screen.
     */
    public static void displayActivityRecognitionNotStartedBecauseOfGpsNotAccurate(Context context) {
        try {
            NotificationManagerCompat notificationManager = getNotificationManager(context);

            String title = context.getString(R.string.settings_userTrace_activityRecognition_title);
            String text = context.getString(R.string.stats_userTrace_feedback_record_failure_gpsNotAccurate);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .bigText(text);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNavigationChannelId(context))
                    .setAutoCancel(true)
                    .setStyle(bigTextStyle)
                    .setContentTitle(title)
                    .setContentText(text);

            if (Build.VERSION.SDK_INT >= 21) {
                builder.setSmallIcon(R.drawable.ic_notif_logo_nornetor);
            } else {
                builder.setSmallIcon(R.drawable.ic_location_marker);
            }

            Notification notification = builder.build();

            notification.defaults |= Notification.DEFAULT_SOUND;

            // Dismiss the notification when it is clicked
            notification.flags |=Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify("nornetor", ACTIVITY_RECOGNITION_NOT_STARTED_ID, notification);
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }


    /**
     * Same notice, with the message for the device's low-power mode.
     */
    public static void displayActivityRecognitionNotStartedBecauseOfDeviceIsInEnergyEconomyMode(Context context) {
        try {
            NotificationManagerCompat notificationManager = getNotificationManager(context);

            String title = context.getString(R.string.settings_userTrace_activityRecognition_title);
            String text = context.getString(R.string.stats_userTrace_feedback_record_failure_lowPowerMode);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .bigText(text);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNavigationChannelId(context))
                    .setAutoCancel(true)
                    .setStyle(bigTextStyle)
                    .setContentTitle(title)
                    .setContentText(text);

            if (Build.VERSION.SDK_INT >= 21) {
                builder.setSmallIcon(R.drawable.ic_notif_logo_nornetor);
            } else {
                builder.setSmallIcon(R.drawable.ic_location_marker);
            }

            Notification notification = builder.build();

            notification.defaults |= Notification.DEFAULT_SOUND;

            // Dismiss the notification when it is clicked
            notification.flags |=Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify("nornetor", ACTIVITY_RECOGNITION_NOT_STARTED_ID, notification);
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }


    /**
     * Same notice, with the message for a missing permission.
     */
    public static void displayActivityRecognitionNotStartedBecauseOfPermissions(Context context) {
        try {
            NotificationManagerCompat notificationManager = getNotificationManager(context);

            String title = context.getString(R.string.settings_userTrace_activityRecognition_title);
            String text = context.getString(R.string.stats_userTrace_feedback_record_failure_missingPermission);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .bigText(text);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNavigationChannelId(context))
                    .setAutoCancel(true)
                    .setStyle(bigTextStyle)
                    .setContentTitle(title)
                    .setContentText(text);

            if (Build.VERSION.SDK_INT >= 21) {
                builder.setSmallIcon(R.drawable.ic_notif_logo_nornetor);
            } else {
                builder.setSmallIcon(R.drawable.ic_location_marker);
            }

            Notification notification = builder.build();

            notification.defaults |= Notification.DEFAULT_SOUND;

            // Dismiss the notification when it is clicked
            notification.flags |=Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify("nornetor", ACTIVITY_RECOGNITION_NOT_STARTED_ID, notification);
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }


    /**
     * Shows a ride step with a "more info" action. Tapping the body or the action starts the
     * show-ride-step service with the step attached as an extra. Example: order 3 and title T give
     * "<singular form> 3 : T".
     */
    public static void displayRideStep(Context context, RideStep rideStep) {
        try {
            NotificationManagerCompat notificationManager = getNotificationManager(context);

            // getQuantityString with quantity 1 picks the singular form and passes 1 as its format
            // argument.
            String title = context.getResources().getQuantityString(R.plurals.ride_step_android, 1, 1) + " " + (rideStep.order) + " : " + rideStep.title;
            String text = rideStep.description;

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .bigText(text);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNavigationChannelId(context))
                    .setAutoCancel(true)
                    .setStyle(bigTextStyle)
                    .setContentTitle(title)
                    .setContentText(text);


            if (Build.VERSION.SDK_INT >= 21) {
                builder.setSmallIcon(R.drawable.ic_poi_to_do_to_see);
            } else {
                builder.setSmallIcon(R.drawable.ic_location_marker);
            }

            Intent showIntent = new Intent(context, NotificationActionShowRideStepIntentService.class);
            showIntent.putExtra("extra_ride_step", rideStep);
            // Shares SHOW_DETAILS_REQUEST_CODE with the POI annotation intent but targets another
            // service, so the two do not replace each other. A later ride step does overwrite this
            // intent's extra through FLAG_UPDATE_CURRENT, matching the single RIDE_STEP_ID
            // notification.
            PendingIntent showPendingIntent = PendingIntent.getService(context, SHOW_DETAILS_REQUEST_CODE, showIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            if (Build.VERSION.SDK_INT >= 21) {
                builder.addAction(R.drawable.ic_notif_description, context.getString(R.string.common_action_moreInfo), showPendingIntent);
            } else {
                builder.addAction(R.drawable.ic_location_marker, context.getString(R.string.common_action_moreInfo), showPendingIntent);
            }

            // The same ONE_SHOT PendingIntent backs both the action and the body tap, so only the
            // first one used fires.
            builder.setContentIntent(showPendingIntent); // -- click on notification

            Notification notification = builder.build();

            notification.defaults |= Notification.DEFAULT_SOUND;

            // Dismiss the notification when it is clicked
            notification.flags |=Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify("nornetor", RIDE_STEP_ID, notification);
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }


    /**
     * Same layout as displayRideStep, for a user POI annotation. The title is the singular form, "
     * : " and the annotation title, with no order number.
     */
    public static void displayUserPoiAnnotation(Context context, UserPoiAnnotation userPoiAnnotation) {
        try {
            NotificationManagerCompat notificationManager = getNotificationManager(context);

            String title = context.getResources().getQuantityString(R.plurals.ride_step_android, 1, 1) + " : " + userPoiAnnotation.title;
            String text = userPoiAnnotation.description;

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .bigText(text);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNavigationChannelId(context))
                    .setAutoCancel(true)
                    .setStyle(bigTextStyle)
                    .setContentTitle(title)
                    .setContentText(text);


            if (Build.VERSION.SDK_INT >= 21) {
                builder.setSmallIcon(R.drawable.ic_poi_to_do_to_see);
            } else {
                builder.setSmallIcon(R.drawable.ic_location_marker);
            }

            Intent showIntent = new Intent(context, NotificationActionShowUserPoiAnnotationIntentService.class);
            showIntent.putExtra("extra_user_poi_annotation", userPoiAnnotation);
            // Same request code as the ride-step intent but a different service, so neither
            // overwrites the other's extra.
            PendingIntent showPendingIntent = PendingIntent.getService(context, SHOW_DETAILS_REQUEST_CODE, showIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            if (Build.VERSION.SDK_INT >= 21) {
                builder.addAction(R.drawable.ic_notif_description, context.getString(R.string.common_action_moreInfo), showPendingIntent);
            } else {
                builder.addAction(R.drawable.ic_location_marker, context.getString(R.string.common_action_moreInfo), showPendingIntent);
            }

            builder.setContentIntent(showPendingIntent); // -- click on notification

            Notification notification = builder.build();

            notification.defaults |= Notification.DEFAULT_SOUND;

            // Dismiss the notification when it is clicked
            notification.flags |=Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify("nornetor", USER_POI_ANNOTATION_ID, notification);
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }

    /**
     * Display the weather alert event
     */
    public static void displayWeatherAlert(Context context, String messageTitle, String messageBody) {
        // Title and body come from the caller unchanged. The alert posts on the navigation channel
        // with the default sound, and WEATHER_ALERT_ID makes a new alert replace the visible one.
        try {
            NotificationManagerCompat notificationManager = getNotificationManager(context);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .bigText(messageBody);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNavigationChannelId(context))
                    .setAutoCancel(true)
                    .setStyle(bigTextStyle)
                    .setContentTitle(messageTitle)
                    .setColor(ContextCompat.getColor(context, R.color.nornetor_primary))
                    .setContentText(messageBody);


            if (Build.VERSION.SDK_INT >= 21) {
                builder.setSmallIcon(R.drawable.ic_notif_logo_nornetor);
            } else {
                builder.setSmallIcon(R.drawable.ic_location_marker);
            }

            Notification notification = builder.build();

            notification.defaults |= Notification.DEFAULT_SOUND;

            // Dismiss the notification when it is clicked
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify("nornetor", WEATHER_ALERT_ID, notification);
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }




    // STATS --------------------------------------------------------------------------------------------------------------------------------------------

    public static void displayCurrentLiveStats(Context context, LiveStats liveStats, boolean prevPausedState) {
        // Builds a fresh stats notification on each call (null builder). It has the stop action
        // and, since displayStopAction is true, no share action. The fixed id updates the ongoing
        // notification in place, and from API 23 the updates stay silent. Exceptions from
        // getStatsNotification, which catches none of its own, are reported here.
        try {
            NotificationCompat.Builder builder = getStatsNotification(context, null, context.getString(R.string.common_yourTrip), getLiveStatsChannelId(context), liveStats, true, prevPausedState);
            NotificationManagerCompat notificationManager = getNotificationManager(context);
            notificationManager.notify("nornetor", CURRENT_LIVE_STATS_NOTIFICATION_ID, builder.build());
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }


    /**
     * Posts a finished-trip summary only when liveStats is non-null and UserTraceValidator accepts
     * its distance and duration. Otherwise nothing happens.
     */
    public static void displayPastLiveStats(Context context, LiveStats liveStats) {
        try {
            if (liveStats != null
                    && new UserTraceValidator(liveStats.distance, liveStats.duration, 2).isValid()) {
                // Seconds since the epoch, reduced modulo Integer.MAX_VALUE, give each summary its
                // own id, so summaries stack. Example: 1,700,000,000 is below 2,147,483,647 and is
                // used unchanged. Two summaries posted within the same second share an id, and the
                // second replaces the first.
                long now = new Date().getTime() / 1000;
                int id = (int) (now % Integer.MAX_VALUE);
                // With no stop action, the share action is added and a tap dismisses the
                // notification.
                NotificationCompat.Builder builder = getStatsNotification(context, null, context.getString(R.string.stats_userTrace_pastActivity_title), getPastActivitiesChannelId(context), liveStats, false, false);
                NotificationManagerCompat notificationManager = getNotificationManager(context);
                notificationManager.notify("nornetor", id, builder.build());
            }
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }


    // LIVE STATS NOTIFICATION ----------------------------------------------------------------------------------------------------------------------------------------------

    public static NotificationCompat.Builder getStatsNotification(Context context, NotificationCompat.Builder builder, String liveStatsTitle, String channelId, LiveStats liveStats, boolean displayStopAction, boolean prevPausedState) {
        // Builds a stats notification but does not post it. It holds an HTML summary in the
        // expanded view, a title with trip name, distance and duration, a tap that opens
        // MainActivity_, and either a stop action (live) or a share action (past). Passing an
        // existing builder updates it without adding the stop action again. This method catches
        // nothing, so a null liveStats or a battery title without a colon throws to the caller.
        StringBuilder bigText = new StringBuilder();

        // When the app is subject to battery optimisation, a red warning comes first. Example: the
        // title "A: B" splits into "A" and " B", shown as bold red "A:" then bold " B" and a blank
        // line. A title without a colon makes tokens[1] throw.
        if (!BatteryOptimisationUtils.isIgnoringBatteryOptimizations(context)) {
            String[] tokens = context.getString(R.string.settings_userTrace_batteryOptimizer_title).split(":");
            bigText.append("<b><font color=red>");
            bigText.append(tokens[0]);
            bigText.append(":</font> ");
            bigText.append(tokens[1]);
            bigText.append("</b><br/><br/>");
        }

        bigText.append("<b>");
        bigText.append(liveStatsTitle);
        bigText.append("</b>: <br/>");
        bigText.append(context.getString(R.string.stats_distance_title)).append(": ").append("<b>").append(Distances.format(liveStats.distance)).append("</b>").append("<br/>");
        bigText.append(context.getString(R.string.stats_duration_title)).append(": ").append("<b>").append(Durations.format(liveStats.duration)).append("</b>").append("<br/>");
        // Speeds are cast to int, which truncates: 17.9 shows as "17 km/h". Calories on the line
        // after are truncated the same way.
        bigText.append(context.getString(R.string.stats_averageSpeed_title)).append(": ").append("<b>").append((int) liveStats.avgSpeed).append(" km/h").append("</b>").append("<br/>");
        bigText.append(context.getString(R.string.stats_maxSpeed_title)).append(" (BETA): ").append("<b>").append((int) liveStats.maxSpeed).append(" km/h").append("</b>").append("<br/>");
        bigText.append(context.getString(R.string.stats_calories_title)).append(": ").append("<b>").append((int) liveStats.calories).append("</b>").append("<br/>");


        // Ends the summary with the start and end times, each formatted as hours and minutes by
        // DateTimes.toHoursAndMinutes and joined by " -> ".
        bigText.append(context.getString(R.string.navigation_from)).append(' ')
                .append(DateTimes.toHoursAndMinutes(liveStats.startDateTime))
                .append(" -> ")
                .append(DateTimes.toHoursAndMinutes(liveStats.endDateTime))
                .append("</b>");

        // The same HTML string is reused below as the [STATS] part of the share text.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .bigText(Html.fromHtml(bigText.toString()));

        // Records whether the caller passed a builder. Only a new builder gets the colour, and a
        // passed one keeps the actions it already has.
        boolean isReusingBuilder = false;
        if (builder == null) {
            builder = new NotificationCompat.Builder(context, channelId)
                    .setColor(ContextCompat.getColor(context, R.color.nornetor_primary));
        } else {
            isReusingBuilder = true;
        }
        builder.setStyle(bigTextStyle);

        // From API 23 repeated updates stay silent, and the builder is moved onto the requested
        // channel even when the builder was passed in.
        if (Build.VERSION.SDK_INT >= 23) {
            builder.setOnlyAlertOnce(true);
            builder.setChannelId(channelId);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            builder.setSmallIcon(R.drawable.ic_notif_logo_nornetor);
        } else {
            builder.setSmallIcon(R.drawable.ic_location_marker);
        }

        // Example: title T, distance D, duration U and prevPausedState true give "T : <b>D</b> - U
        // (paused label)", parsed from HTML so the distance shows in bold.
        String text = liveStatsTitle + " : <b>" + Distances.format(liveStats.distance) + "</b>" + " - " + Durations.format(liveStats.duration);
        if (prevPausedState) {
            text = text + " (" + context.getString(R.string.common_paused) + ")";
        }
        builder.setContentTitle(Html.fromHtml(text));

        Intent openAppIntent = new Intent(context, MainActivity_.class);
        openAppIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Request code 0 with the same MainActivity_ intent as the navigation builder, so both
        // share one PendingIntent.
        PendingIntent viewPendingIntent = PendingIntent.getActivity(context, 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(viewPendingIntent);

        // Adding the stop action only to a new builder keeps repeated updates of a passed builder
        // from piling up stop buttons. With the stop action, auto-cancel is off, so a tap opens
        // the app and the live notification stays. Otherwise a tap dismisses it.
        if (displayStopAction && !isReusingBuilder) {
            Intent stopBikeActivityIntentService = new Intent(context, NotificationActionStopBikeActivityIntentService.class);
            // ONE_SHOT lets the stop PendingIntent fire once. UPDATE_CURRENT reuses it for the
            // same request code and service.
            PendingIntent stopPendingIntent = PendingIntent.getService(context, CURRENT_LIVE_STATS_NOTIFICATION_ID, stopBikeActivityIntentService, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            if (Build.VERSION.SDK_INT >= 21) {
                builder.addAction(R.drawable.ic_notif_close, context.getString(R.string.common_action_stop), stopPendingIntent);
            } else {
                builder.addAction(R.drawable.ic_location_marker, context.getString(R.string.common_action_stop), stopPendingIntent);
            }

            // Keep the notification when it is clicked
            builder.setAutoCancel(false);
        } else {
            builder.setAutoCancel(true);
        }

        if (!displayStopAction) { /* Share action only when there is no stop action */
            // Create share intent
            String bodyText = "";
            // If the asset cannot be read, the IOException is ignored and bodyText stays empty.
            // The share text is then just the header, a line break and the footer.
            try {
                bodyText = Assets.getAsString(context, "html/share_livestats.html");
            } catch (IOException e) {
            }
            String stats = bigText.toString();
            // The raw stats HTML, including any battery warning, goes in at [STATS]. The whole
            // text is then flattened to plain text by Html.fromHtml(...).toString(), which drops
            // the tags.
            bodyText = bodyText.replace("[STATS]", stats);
            bodyText = Html.fromHtml(SocialUtils.getShareHeader(context) + bodyText + "<br>" + SocialUtils.getShareFooter(context)).toString();


            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/html");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.community_stats_title) + " Nornetor");
            sendIntent.putExtra(Intent.EXTRA_TEXT, bodyText);

            // The request code is the hash of the share text, so summaries with different stats
            // get separate PendingIntents and do not overwrite each other's text through
            // FLAG_UPDATE_CURRENT. Equal texts, or a hash collision, share one. The chooser makes
            // the user pick a target app each time.
            PendingIntent sharePendingIntent = PendingIntent.getActivity(context, bodyText.hashCode(), Intent.createChooser(sendIntent, context.getString(R.string.common_action_share)), PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= 21) {
                builder.addAction(R.drawable.ic_notif_share, context.getString(R.string.common_action_share), sharePendingIntent);
            } else {
                builder.addAction(R.drawable.ic_location_marker, context.getString(R.string.common_action_share), sharePendingIntent);
            }
        }

        return builder;
    }


    // CANCEL -----------------------------------------------------------------------------------------------------------------------------------------------

    public static void cancelDirection(Context context) {
        // Also removes the recalculating notice, which shares this id.
        cancelNotification(context, DIRECTION_NOTIFICATION_ID);
    }

    public static void cancelContinueNavigationUsingNextSection(Context context) {
        cancelNotification(context, CONTINUE_USING_NEXT_SECTION_ID);
    }

    public static void cancelContinueNavigationUsingNextItinerary(Context context) {
        cancelNotification(context, CONTINUE_USING_NEXT_ITINERARY_ID);
    }

    public static void cancelEnableActivityRecognition(Context context) {
        cancelNotification(context, ENABLE_ACTIVITY_RECOGNITION_ID);
    }

    public static void cancelCurrentLiveStat(Context context) {
        cancelNotification(context, CURRENT_LIVE_STATS_NOTIFICATION_ID);
    }

    public static void cancelPastLiveStat(Context context) {
        cancelNotification(context, PAST_LIVE_STATS_NOTIFICATION_ID);
    }

    public static void cancelReCalculating(Context context) {
        // Same id as cancelDirection, so it also removes the turn-by-turn notification.
        cancelNotification(context, DIRECTION_NOTIFICATION_ID);
    }

    public static void cancelRideStep(Context context) {
        cancelNotification(context, RIDE_STEP_ID);
    }

    public static void cancelUserPoiAnnotation(Context context) {
        cancelNotification(context, USER_POI_ANNOTATION_ID);
    }

    /**
     * Failures are reported through ExceptionsHandler and not thrown.
     */
    public static void cancelNotification(Context context, int notificationId) {
        try {
            // The notify calls and cancel must use the same "nornetor" tag. A notification posted
            // with another tag, or none, is not removed by id alone.
            String message = "notificationId:" + notificationId;
            getNotificationManager(context).cancel("nornetor", notificationId);
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }

    // CHANNELS -----------------------------------------------------------------------------------------------------------------------------------------------

    public static void createNavigationNotificationChannelIfNeeded(Context context) {
        // Channels exist only from API 26, so older devices skip this. An existing id is left
        // untouched, because once a channel is created the user controls its behaviour. Since ids
        // carry the app version, each new version gets a fresh channel with these defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!notificationChannelExists(context, getNavigationChannelId(context))) {
                // Default importance allows sound and vibration without a heads-up popup. Badges
                // are off, and full content shows on the lock screen.
                NotificationChannel channel = new NotificationChannel(getNavigationChannelId(context), context.getString(R.string.settings_notification_channel_navigation_title), NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setShowBadge(false);
                channel.setLightColor(ContextCompat.getColor(context, R.color.nornetor_primary));
                channel.setDescription(context.getString(R.string.settings_notification_channel_navigation_description));
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            }
        }
    }


    public static void createLiveStatsNotificationChannelIfNeeded(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!notificationChannelExists(context, getLiveStatsChannelId(context))) {
                // Minimum importance with sound, vibration and lights off, so the frequently
                // updated live stats make no noise.
                NotificationChannel channel = new NotificationChannel(getLiveStatsChannelId(context), context.getString(R.string.settings_notification_channel_liveStats_title), NotificationManager.IMPORTANCE_MIN);
                channel.enableLights(false);
                channel.setSound(null, null);
                channel.enableVibration(false);
                channel.setShowBadge(false);
                channel.setDescription(context.getString(R.string.settings_notification_channel_liveStats_description));
                channel.setLightColor(ContextCompat.getColor(context, R.color.nornetor_primary));
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            }
        }
    }


    public static void createPastActivitiesNotificationChannelIfNeeded(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!notificationChannelExists(context, getPastActivitiesChannelId(context))) {
                // Same settings as the navigation channel, for finished-trip summaries.
                NotificationChannel channel = new NotificationChannel(getPastActivitiesChannelId(context), context.getString(R.string.settings_notification_channel_pastStats_title), NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setShowBadge(false);
                channel.setDescription(context.getString(R.string.settings_notification_channel_pastStats_description));
                channel.setLightColor(ContextCompat.getColor(context, R.color.nornetor_primary));
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            }
        }
    }


    public static void createBackgroundWorkNotificationChannelIfNeeded(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!notificationChannelExists(context, getBackgroundWorkChannelId(context))) {
                // With IMPORTANCE_NONE, notifications posted to this channel are not shown.
                // Private visibility hides their content on a secure lock screen.
                NotificationChannel channel = new NotificationChannel(getBackgroundWorkChannelId(context), context.getString(R.string.settings_notification_channel_backgroundWork_title), NotificationManager.IMPORTANCE_NONE);
                channel.enableLights(false);
                channel.setSound(null, null);
                channel.enableVibration(false);
                channel.setShowBadge(false);
                channel.setDescription(context.getString(R.string.settings_notification_channel_backgroundWork_description));
                channel.setLightColor(ContextCompat.getColor(context, R.color.nornetor_primary));
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            }
        }
    }

    public static void createWeatherNotificationChannelIfNeeded(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!notificationChannelExists(context, getWeatherChannelId(context))) {
                // Also IMPORTANCE_NONE, with lights and vibration enabled, no sound and private
                // lock-screen visibility.
                NotificationChannel channel = new NotificationChannel(getWeatherChannelId(context), context.getString(R.string.weather_alerts_title), NotificationManager.IMPORTANCE_NONE);
                channel.enableLights(true);
                channel.setSound(null, null);
                channel.enableVibration(true);
                channel.setShowBadge(false);
                channel.setDescription(context.getString(R.string.settings_notification_channel_weather_description));
                channel.setLightColor(ContextCompat.getColor(context, R.color.nornetor_primary));
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            }
        }
    }

    /**
     * Scans the app's channels for an exact id match. It returns false below API 26 or when
     * listing fails, and the create methods then try to create the channel.
     */
    public static boolean notificationChannelExists(Context context, String channelId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                List<NotificationChannel> channels = notificationManager.getNotificationChannels();

                for (NotificationChannel channel : channels) {
                    if (channel.getId().equals(channelId)) {
                        String message = "notification channel exists : " + channelId;
                        return true;
                    }
                }
                String message = "notification channel does not exists : " + channelId;
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
        return false;
    }


    /**
     * Deletes every channel the app owns, including ones created under earlier version-suffixed
     * ids.
     */
    public static void removeAllNotificationChannels(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                List<NotificationChannel> channels = notificationManager.getNotificationChannels();
                for (NotificationChannel channel : channels) {
                    Notifications.removeNotificationChannel(context, channel.getId());
                }
            }
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }


    /**
     * Deletes one channel by id on API 26 and above. Failures are reported through
     * ExceptionsHandler.
     */
    public static boolean removeNotificationChannel(Context context, String channelId) {
        try {
            String message = "remove notification channel: " + channelId;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.deleteNotificationChannel(channelId);
            }
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
        return false;
    }


    // UTILS --------------------------------------------------------------------------------------------------------------------------------------------

    public static NotificationManagerCompat getNotificationManager(Context context) {
        return NotificationManagerCompat.from(context);
    }


    public static String getPastActivitiesChannelId(Context context) {
        // Each channel id joins package, purpose and app version. Example: package com.example.app
        // at version 12 gives "com.example.app.pastactivities_v12". A new version therefore yields
        // a new id.
        return AppUtils.getPackage(context) + ".pastactivities" + "_v" + AppUtils.getVersion(context);
    }

    public static String getWeatherChannelId(Context context) {
        return AppUtils.getPackage(context) + ".weather" + "_v" + AppUtils.getVersion(context);
    }


    /**
     * Used for posting by every navigation notice, by the builder constructor and by the
     * navigation channel creator. All of them call this method, so the ids always match.
     */
    public static String getNavigationChannelId(Context context) {
        return AppUtils.getPackage(context) + ".navigation" + "_v" + AppUtils.getVersion(context);
    }


    public static String getLiveStatsChannelId(Context context) {
        return AppUtils.getPackage(context) + ".livestats" + "_v" + AppUtils.getVersion(context);
    }


    public static String getBackgroundWorkChannelId(Context context) {
        return AppUtils.getPackage(context) + ".background" + "_v" + AppUtils.getVersion(context);

    }
}
