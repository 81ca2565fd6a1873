/*
 * Builds and shows the app's modal dialogs on top of the Material Dialogs builder, plus the
 * platform date and time pickers. Most methods take a Context and return early when it is null.
 * They then build a dialog themed dark or light to follow the system setting, wire its buttons to
 * caller callbacks, AppBus events or system settings intents, and show it. Most pass build or show
 * failures to ExceptionsHandler and end with a null return or no dialog, so callers must cope with
 * nothing appearing. Several prompts read SharedPreferencesRepository flags so that an earlier
 * "never show again" answer suppresses later calls, and screens are opened by posting
 * ShowFragmentEvent on the bus.
 */
package fr.nornetor.core.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.squareup.picasso.Picasso;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.utils.UserTraceUtils;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.community.CommunityGroup;
import fr.nornetor.core.community.CommunityGroupChallenge;
import fr.nornetor.core.community.UserCommunityGroup;
import fr.nornetor.core.community.managers.CommunityManager;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.ItineraryFeedback;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.navigation.LiveStats;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.adapters.FacilitiesAdapter;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.acounts.AuthenticationListener;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.common.AppThemeUtils;
import fr.nornetor.views.common.spinnerwheel.AbstractWheel;
import fr.nornetor.views.common.spinnerwheel.WheelVerticalView;
import fr.nornetor.views.common.spinnerwheel.adapters.NumericWheelAdapter;
import fr.nornetor.views.events.EnableVoiceGuideEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.permissions.RequestPermissionsMainFragment;
import fr.nornetor.views.permissions.RequestPermissionsMainFragment_;
import fr.nornetor.views.reports.utils.PictureSelection;
import fr.nornetor.views.settings.SettingsUserProfileFragment_;
import fr.nornetor.views.stats.ValueAndUnitStatView;
import fr.nornetor.views.utils.PowerManagerUtils;
import fr.lcdm.kotlin.library.UserTraceValidator;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Static utility holder with no fields: every member is a static method or a nested callback
 * interface, so nothing is shared between calls.
 */
public class Dialogs {

    /**
     * Receives the zero-based position of the item tapped in the single-choice list shown by
     * select.
     */
    public interface DialogSelectListener {
        void onItemSelected(int index);
    }

    /**
     * Receives the raw, untrimmed text of the input field when the user confirms; confirming is
     * only possible while that text is non-blank after trimming.
     */
    public interface DialogInputListener {
        void onInputValidated(String inputValue);
    }

    /**
     * Receives the picked value itself, not the wheel position, because the picker adds its
     * minimum back before calling it.
     */
    public interface DialogNumberPickerListener {
        void onNumberPicked(int number);
    }

    /**
     * Receives the chosen day as a DateTime at midnight, with the month already converted to
     * Joda-Time's 1-based numbering.
     */
    public interface DialogDatePickerListener {
        void onDateTimeSelected(DateTime date);
    }

    /**
     * Called when the user backs out or declines: by loader on cancel, and by
     * showUserTracePermissionsNeeded on every path that does not grant permissions directly.
     */
    public interface DialogCancelListener {
        void onCancel();
    }

    /**
     * Receives the source chosen in chooseImage: camera from the positive button, gallery from the
     * negative one.
     */
    public interface PictureSelectionListener {
        void onPictureSelected(PictureSelection selection);
    }

    /**
     * Receives the hour in 24-hour form (0 to 23) and the minute chosen in timePicker.
     */
    public interface TimePickerListener {
        void onTimeSelected(int hourOfDay, int minute);
    }

    /**
     * Untitled message that discards the returned dialog, so the caller has no handle with which
     * to dismiss it.
     */
    public static void notify(Context context, String message) {
        notify(context, null, message);
    }

    /**
     * Message with a title and an OK button that has no callback; returns the shown dialog or
     * null.
     */
    public static Dialog notify(Context context, String title, String content) {
        return notify(context, title, content, null);
    }

    /**
     * Single-button message dialog; returns the shown instance so the caller can close it later,
     * or null when the context is null or building throws.
     */
    public static Dialog notify(Context context, String title, String content, final View.OnClickListener onValidateListener) {
        if(context == null) {
            return null;
        }

        try {
            // The OK label and its colour come from shared resources, so every message dialog has
            // the same button style.
            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .title(title)
                    .content(content)
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.account_action_ok)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .onPositive((dlgPositive, which) -> {
                        if (onValidateListener != null) {
                            // View.OnClickListener is used here as a plain callback and always
                            // receives a null view, so listeners must not rely on their argument.
                            onValidateListener.onClick(null);
                        }
                    })
                    .show();

            return dialog;

        } catch (Exception e) {
            // Construction and show failures are handed to ExceptionsHandler instead of
            // propagating; the null return tells the caller no dialog exists.
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    /**
     * Confirm/cancel prompt with no title and the standard validate and cancel labels.
     */
    public static Dialog ask(Context context, String description, final View.OnClickListener onValidateListener) {
        return ask(context, null, description, onValidateListener);
    }

    /**
     * Fills in the validate and cancel labels from string resources, with no icon and no decline
     * callback.
     */
    public static Dialog ask(final Context context, String title, String description, final View.OnClickListener onValidateListener) {
        return ask(context, title, description, context.getString(R.string.common_action_validate), context.getString(R.string.common_action_cancel), null, onValidateListener, null);
    }

    /**
     * Untitled prompt with caller-chosen button labels and no decline callback.
     */
    public static Dialog ask(final Context context, String description, String okContent, String cancelContent, final View.OnClickListener onValidateListener) {
        return ask(context, null, description, okContent, cancelContent, null, onValidateListener, null);
    }

    /**
     * Skips whitespace inward from both ends of the range start to end (exclusive) and returns
     * what lies between. Example: for two spaces, "ab", a space and a newline, called with 0 and
     * 6, start moves to 2, end falls back to 4, and the result is "ab". An all-whitespace range
     * makes start meet end and yields an empty sequence.
     */
    public static CharSequence trim(CharSequence input, int start, int end) {
        while (start < end && Character.isWhitespace(input.charAt(start))) start++;

        while (end > start && Character.isWhitespace(input.charAt(end - 1))) end--;

        // subSequence is used rather than converting to a String, so a styled Spanned from
        // Html.fromHtml is returned as a CharSequence instead of flattened text.
        return input.subSequence(start, end);
    }

    /**
     * Full prompt with title, HTML description, custom labels, optional icon and separate confirm
     * and decline callbacks; returns the shown dialog, or null if the context is null or building
     * fails.
     */
    public static Dialog ask(final Context context, String title, String description, String okContent, String cancelContent, Integer drawableId, final View.OnClickListener onValidateListener, final View.OnClickListener onCancelListener) {
        if(context == null) {
            return null;
        }

        try {
            // The description is parsed as HTML, so tags such as b render and literal angle
            // brackets or ampersands in plain text are interpreted as markup. The result is
            // trimmed because block tags can leave trailing newlines that would pad the dialog
            // body.
            Spanned spanned = Html.fromHtml(description);

            MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                    .title(title)
                    .content(trim(spanned, 0, spanned.length()))
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(okContent)
                    .negativeText(cancelContent)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                    .onPositive((dlgPositive, which) -> {
                        if (onValidateListener != null) {
                            onValidateListener.onClick(null);
                        }
                    })
                    .onNegative((dlgNegative, which) -> {
                        // Only the decline button runs this callback; dismissing by back press or
                        // an outside tap calls neither callback because no cancel listener is set.
                        if (onCancelListener != null) {
                            onCancelListener.onClick(null);
                        }
                    });

            // A null drawableId leaves the dialog without an icon.
            if (drawableId != null) {
                builder = builder.iconRes(drawableId);
            }

            // show() builds and displays in one step and returns the instance for later dismissal.
            MaterialDialog dialog = builder.show();

            return dialog;

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    /**
     * Single-choice list without a description line.
     */
    public static void select(Context context, String title, String[] items, int selectedIndex, final DialogSelectListener listener) {
        select(context, title, null, items, selectedIndex, listener);
    }

    /**
     * Shows a radio-style list with selectedIndex preselected and reports the tapped position;
     * nothing is returned, so the caller cannot close this dialog.
     */
    public static void select(final Context context, String title, String description, String[] items, int selectedIndex, final DialogSelectListener listener) {
        if(context == null) {
            return;
        }

        try {
            new MaterialDialog.Builder(context)
                    .title(title)
                    .content(description)
                    .items(items)
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .itemsCallbackSingleChoice(selectedIndex, (d, itemView, which, text) -> {
                        // which indexes into items; the listener is called without a null check,
                        // so a listener is required.
                        listener.onItemSelected(which);
                        // Returning true tells the single-choice callback to accept the selection.
                        return true;
                    })
                    .show();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Untitled spinner with no cancel listener, which makes it non-cancelable.
     */
    public static Dialog loader(Context context) {
        return loader(context, null);
    }

    /**
     * Spinner with an optional title; without a cancel listener the user cannot dismiss it.
     */
    public static Dialog loader(Context context, String title) {
        return loader(context, title, null);
    }

    /**
     * Indeterminate "please wait" dialog; the caller owns the returned instance and must close it,
     * for example with dismiss(Dialog).
     */
    public static Dialog loader(Context context, String title, final DialogCancelListener cancelListener) {
        if(context == null) {
            return null;
        }

        try {
            // progress(true, 0) selects the indeterminate spinner style, so no maximum value
            // applies.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                    .content(R.string.common_please_wait)
                    .progress(true, 0)
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .cancelListener(di -> {
                        // Runs only on back press or outside tap, which is possible only when a
                        // listener was given, because cancelable is tied to its presence.
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                    })
                    .cancelable(cancelListener != null);

            // Null or empty titles leave the title unset instead of passing an empty string to the
            // builder.
            if (!Strings.isNullOrEmpty(title)) {
                builder = builder.title(title);
            }

            MaterialDialog dialog = builder.show();

            return dialog;

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    /**
     * Text entry without hint or description, so a non-empty title is moved into the field's hint.
     */
    public static void input(Context context, String title, String text, String okContent, final DialogInputListener listener) {
        input(context, title, text, null, null, okContent, listener);
    }

    /**
     * Single-line text entry built on the dlg_edittext layout, wrapped in a scroll view; the
     * confirm callback receives the field text untrimmed.
     */
    public static void input(Context context, String title, String text, String hint, String description, String okContent, final DialogInputListener listener) {
        if(context == null) {
            return;
        }

        try {
            // With no explicit hint, the title becomes the hint and the title bar is dropped.
            // Example: title "Name" with a null hint gives a dialog with no title whose empty
            // field shows "Name".
            if (Strings.isNullOrEmpty(hint) && !Strings.isNullOrEmpty(title)) {
                hint = title;
                title = null;
            }

            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .title(title)
                    .customView(R.layout.dlg_edittext, true)
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(okContent)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .negativeText(R.string.common_action_cancel)
                    .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                    .onPositive((dlg, which) -> {
                        // The field is looked up from the dialog passed to the callback, so the
                        // value read is whatever the view holds at confirmation time.
                        EditText edtInput = (EditText) dlg.getCustomView().findViewById(R.id.edtInput);
                        listener.onInputValidated(edtInput.getText().toString());
                    })
                    .build();

            // The dialog is built but not yet shown, so the confirm button and the custom views
            // can be reached and configured before display.
            final View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
            final EditText edtInput = (EditText) dialog.getCustomView().findViewById(R.id.edtInput);

            if (!Strings.isNullOrEmpty(hint)) {
                edtInput.setHint(hint);
            }

            TextView txtDescription = (TextView) dialog.getCustomView().findViewById(R.id.txtDescription);

            // Without a description the view keeps the visibility set in its layout; it is only
            // made visible when there is text to show.
            if (!Strings.isNullOrEmpty(description)) {
                txtDescription.setText(description);
                txtDescription.setVisibility(View.VISIBLE);
            }

            // The initial text is set before the watcher is attached, so prefilling does not
            // change the button state.
            edtInput.setText(text);
            edtInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Confirm is enabled only for non-blank input; a field holding only spaces
                    // keeps it disabled.
                    positiveAction.setEnabled(charSequence.toString().trim().length() > 0);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            dialog.show();
            // The button is disabled after show(), so it always starts disabled, even with
            // prefilled text, until an edit leaves non-blank content.
            positiveAction.setEnabled(false);

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Wheel picker over values from min to max; returns the shown dialog or null.
     */
    public static Dialog numberPicker(Context context, String title, int defaultValue, final int min, final int max, final DialogNumberPickerListener listener) {
        if(context == null) {
            return null;
        }

        try {
            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .title(title)
                    .customView(R.layout.dlg_numberpicker, true)
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.common_action_validate)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .negativeText(R.string.common_action_cancel)
                    .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                    .onPositive((dlg, which) -> {
                        WheelVerticalView wheelNumberPicker = (WheelVerticalView) dlg.getCustomView().findViewById(R.id.whlNumberPicker);
                        // The wheel reports a zero-based position, so min is added back. Example:
                        // min 5 and position 3 give 8.
                        listener.onNumberPicked(min + wheelNumberPicker.getCurrentItem());
                    })
                    .build();

            final AbstractWheel wheelNumberPicker = (WheelVerticalView) dialog.getCustomView().findViewById(R.id.whlNumberPicker);
            // Positions on the wheel are offsets from min, which matches the conversion in the
            // positive callback.
            wheelNumberPicker.setViewAdapter(new NumericWheelAdapter(context, min, max));
            // Converts the default value into a wheel position. Example: min 5 and default 8
            // select position 3.
            wheelNumberPicker.setCurrentItem(defaultValue - min);
            // Cyclic mode lets scrolling wrap from the last value back to the first.
            wheelNumberPicker.setCyclic(true);
            wheelNumberPicker.setInterpolator(new AnticipateOvershootInterpolator());

            dialog.show();

            return dialog;

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    /**
     * Platform date picker with the app's picker style; defaultDate is read immediately, so it
     * must not be null.
     */
    public static void datePicker(Context context, DateTime defaultDate, final DialogDatePickerListener listener) {
        if(context == null) {
            return;
        }

        try {
            // The platform picker counts months from 0 while Joda-Time counts from 1, so one is
            // subtracted going in and added coming out. Example: a default in March passes 2 to
            // the picker, and choosing that month returns 3. The result is midnight in the default
            // time zone.
            DatePickerDialog dialog = new DatePickerDialog(context, R.style.NornetorTheme_DatePicker, (view, year, monthOfYear, dayOfMonth) -> {
                listener.onDateTimeSelected(new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0));
            }, defaultDate.getYear(), defaultDate.monthOfYear().get() - 1, defaultDate.getDayOfMonth());

            dialog.show();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Platform time picker in 24-hour mode, set by the final true argument; unlike datePicker, a
     * null listener is tolerated and the choice is then ignored.
     */
    public static void timePicker(Context context, int defaultHour, int defaultMinute, final TimePickerListener listener) {
        if(context == null) {
            return;
        }

        try {
            TimePickerDialog dialog = new TimePickerDialog(context, R.style.NornetorTheme_DatePicker, (view, hourOfDay, minute) -> {
                if(listener != null) {
                    listener.onTimeSelected(hourOfDay, minute);
                }
            }, defaultHour, defaultMinute, true);

            dialog.show();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Variant that passes no image loader; only the local-file branch, which decodes photo.url as
     * a path, works without one.
     */
    public static void showFullScreenPhoto(final Context context, final SharedPreferencesRepository sharedPreferencesRepository, final Photo photo, final boolean isLocalPhoto) {
        showFullScreenPhoto(context, null, sharedPreferencesRepository, photo.title, photo.description, photo, isLocalPhoto);
    }

    /**
     * Remote photo that uses the photo's own title and description.
     */
    public static void showFullScreenPhoto(final Context context, final Picasso imgLoader, final SharedPreferencesRepository sharedPreferencesRepository, final Photo photo) {
        showFullScreenPhoto(context, imgLoader, sharedPreferencesRepository, photo.title, photo.description, photo, false);
    }

    /**
     * Remote photo with a caller-supplied title in place of the photo's title, keeping its
     * description.
     */
    public static void showFullScreenPhoto(final Context context, final Picasso imgLoader, final SharedPreferencesRepository sharedPreferencesRepository, String title, final Photo photo) {
        showFullScreenPhoto(context, imgLoader, sharedPreferencesRepository, title, photo.description, photo, false);
    }

    public static void showFullScreenPhoto(final Context context, final Picasso imgLoader, final SharedPreferencesRepository sharedPreferencesRepository, String title, String description, final Photo photo, final boolean isLocalPhoto) {
        if(context == null) {
            return;
        }

        try {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .customView(R.layout.dlg_photo_fullscren, false)
                    .positiveText(R.string.common_action_close)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text));

            if (!Strings.isNullOrEmpty(title)) {
                builder = builder.title(title);
            }

            final MaterialDialog dialog = builder.build();

            if (!Strings.isNullOrEmpty(photo.copyright)) {
                TextView txtCopyright = (TextView) dialog.getCustomView().findViewById(R.id.txtCopyright);
                txtCopyright.setVisibility(View.VISIBLE);
                txtCopyright.setText("\u00A9 " + photo.copyright);
            }

            ImageView imgPhoto = (ImageView) dialog.getCustomView().findViewById(R.id.imgPhoto);
            if (isLocalPhoto) {
                // decodeFile treats photo.url as a local path; a missing or undecodable file
                // yields a null bitmap and an empty image view.
                Bitmap bitmap = BitmapFactory.decodeFile(photo.url);
                imgPhoto.setImageBitmap(bitmap);

            } else {
                String photoUrl = photo.url;
                // Any URL that contains "http" anywhere is treated as absolute. Anything else is
                // resolved against the server-data base. A stored "nornetor_server_data" preference
                // takes precedence over the bundled url_server resource.
                if (!photoUrl.contains("http")) {
                    String url_server_data = sharedPreferencesRepository.getString("nornetor_server_data");
                    if (Strings.isNullOrEmpty(url_server_data)) {
                        url_server_data = context.getString(R.string.url_server);
                    }
                    // The base URL's last character is dropped before appending, so a base ending
                    // in a slash joins a path starting with one without doubling it. Example: base
                    // "host/data/" and path "/p.jpg" become "host/data/p.jpg".
                    photoUrl = url_server_data.substring(0, url_server_data.length() - 1) + photoUrl;
                }

                // Picasso loads asynchronously into the view, so the dialog appears before the
                // image does.
                imgLoader.load(photoUrl).into(imgPhoto);
            }

            TextView txtDescription = (TextView) dialog.getCustomView().findViewById(R.id.txtDescription);
            if (!Strings.isNullOrEmpty(description)) {
                txtDescription.setVisibility(View.VISIBLE);
                txtDescription.setText(description);

            } else {
                // An empty description is hidden so it takes no space under the photo.
                txtDescription.setVisibility(View.GONE);
            }

            dialog.show();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Reports that no network is available and offers to open the wireless settings screen.
     */
    public static void notifyInternetNeeded(final Context context) {
        if(context == null) {
            return;
        }

        try {
            new MaterialDialog.Builder(context)
                    .title(context.getString(R.string.device_network_alert_unavailable_title))
                    .content(context.getString(R.string.device_network_alert_unavailable_description))
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.device_network_action_enable)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .negativeText(R.string.common_action_close)
                    .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                    .onPositive((dialog, which) -> {
                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    })
                    .show();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Uses fixed English text instead of string resources and shows only the OK button.
     */
    public static void notifyReleaseVersionNeeded(final Context context) {
        notify(context, "Release version needed", "You need to use a release version to use this feature");
    }

    /**
     * Reuses the untitled notify with the data-loading message from resources.
     */
    public static void notifyBaseDataNotLoaded(final Context context) {
        notify(context, context.getString(R.string.common_feedback_dataLoading));
    }

    /**
     * Login prompt without a listener for the authentication result.
     */
    public static Dialog notifyAccountNeeded(final Context context, final AppBus appBus) {
        return notifyAccountNeeded(context, appBus, null);
    }

    /**
     * Says an account is required and offers login. The login action is attached only when
     * AppFeature.ACCOUNT reports available; otherwise the login button has no callback.
     */
    public static Dialog notifyAccountNeeded(final Context context, final AppBus appBus, final AuthenticationListener authenticationListener) {
        if(context == null) {
            return null;
        }

        try {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                    .content(context.getString(R.string.account_alert_unlogged_description))
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.account_alert_unlogged_action_login)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .negativeText(R.string.common_action_close)
                    .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text));

            if (AppFeature.ACCOUNT.isAvailable(context)) {
                builder.onPositive((dialog, which) -> {
                    // The authentication screen is shown by posting it on the bus, and the
                    // optional listener is handed to that screen so the caller hears from it.
                    MyAccountAuthenticationFragment fragment = MyAccountAuthenticationFragment_.builder().build();
                    fragment.setAuthenticationListener(authenticationListener);
                    appBus.post(new ShowFragmentEvent(fragment));
                });
            }

            MaterialDialog dialog = builder.show();

            return dialog;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    /**
     * Warns that saving traces needs an account. onActionFinished runs whether the user declines
     * or goes through registration, so the caller can continue in both cases.
     */
    public static Dialog notifyAccountNeededToSaveUserTraces(final Context context, final AppBus appBus, final View.OnClickListener onActionFinished) {
        if(context == null) {
            return null;
        }

        try {
            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .title(context.getString(R.string.common_warning))
                    .content(context.getString(R.string.account_register_saveUserTrace))
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.account_action_register)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .negativeText(R.string.permission_action_doNotRecord)
                    .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                    .onPositive((dialog1, which) -> {
                        MyAccountAuthenticationFragment fragment = MyAccountAuthenticationFragment_.builder().build();
                        // The continuation waits for the authentication screen's listener, so it
                        // runs when that screen reports back, not when the button is tapped.
                        fragment.setAuthenticationListener(authenticationMethod -> {
                            if (onActionFinished != null) {
                                onActionFinished.onClick(null);
                            }
                        });
                        appBus.post(new ShowFragmentEvent(fragment));

                    })
                    .onNegative((dialog1, which) -> {
                        if (onActionFinished != null) {
                            onActionFinished.onClick(null);
                        }
                    })
                    .show();

            return dialog;

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    /**
     * GPS prompt whose positive button opens the location source settings.
     */
    public static void notifyGPSNeeded(final Context context) {
        if(context == null) {
            return;
        }

        try {
            new MaterialDialog.Builder(context)
                    .content(context.getString(R.string.device_gps_alert_unavailable_description))
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.device_gps_alert_unavailable_action_enable)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .negativeText(R.string.common_action_cancel)
                    .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                    .onPositive((dialog, which) -> {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    })
                    .show();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Prompt for permissions that must be switched on by hand, sending the user to this app's page
     * in system settings.
     */
    public static void notifyManualPermissionEnablingNeeded(final Context context) {
        if(context == null) {
            return;
        }

        try {
            new MaterialDialog.Builder(context)
                    .title(context.getString(R.string.permission_missing_title))
                    .content(context.getString(R.string.permission_alert_manualActionRequired_description))
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.permission_action_authorize)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .negativeText(R.string.common_action_cancel)
                    .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                    .onPositive((dialog, which) -> {
                        // send user to the device settings
                        if (context != null) {
                            Intent myAppSettings = new Intent();
                            myAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
                            // The package URI limits the details screen to this app's package.
                            myAppSettings.setData(Uri.parse("package:" + context.getPackageName()));
                            // NEW_TASK is needed when starting an activity from a context that is
                            // not an Activity; NO_HISTORY and EXCLUDE_FROM_RECENTS keep the
                            // settings screen out of the back stack and the recents list once the
                            // user leaves it.
                            myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            myAppSettings.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(myAppSettings);
                        }
                    })
                    .show();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Legend of facility types: dlg_facilities holds a list filled by FacilitiesAdapter, set on
     * the built dialog before it is shown.
     */
    public static void showFacilitiesExplanation(final Context context) {
        if(context == null) {
            return;
        }

        try {
            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .title(R.string.common_bikeFacilities)
                    .customView(R.layout.dlg_facilities, false)
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.common_action_close)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .build();

            ListView lstRoadTypes = (ListView) dialog.getCustomView().findViewById(R.id.lstRoadTypes);
            lstRoadTypes.setAdapter(new FacilitiesAdapter(context));

            dialog.show();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Offers to enable the voice guide for navigation, only if the user has not declined it before
     * and the option is currently off.
     */
    public static void notifyVoiceGuideAvailable(final Context context, final SharedPreferencesRepository sharedPreferencesRepository, final AppBus appBus, final UserOptionsManager userOptionsManager) {
        if(context == null) {
            return;
        }

        try {
            // Either gate suppresses the dialog entirely: the stored never-show-again flag, or the
            // user's vocalGuide option already being on.
            if (!sharedPreferencesRepository.getBoolean("navigation_enable_voice_guide_never_show_again") &&
                !userOptionsManager.getUserOptions().vocalGuide) {

                new MaterialDialog.Builder(context)
                        .title(context.getString(R.string.settings_navigation_voice_title))
                        .content(context.getString(R.string.navigation_alert_voiceGuide_enable))
                        .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                        .positiveText(R.string.common_action_enable)
                        .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                        .negativeText(R.string.common_no)
                        .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                        .onPositive((dialog, which) -> {
                            try {
                                // Enabling is requested through the bus and sets no flag, so later
                                // calls are suppressed only once the vocalGuide option reads true.
                                appBus.post(new EnableVoiceGuideEvent(true));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
                        .onNegative((dialog, which) -> {
                            // Declining is remembered through the flag checked by the gate above,
                            // so the offer never returns after a "no".
                            sharedPreferencesRepository.editBoolean("navigation_enable_voice_guide_never_show_again", true);
                        })
                        .show();
            }

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Offers trip recording together with a privacy disclaimer, and logs the display, the
     * activation and privacy-policy clicks to analytics.
     */
    public static void notifyUserTraceAvailable(final Context context, final SharedPreferencesRepository sharedPreferencesRepository, final Analytics analytics, final UserTraceManager userTraceManager) {
        if(context == null) {
            return;
        }

        try {
            // Shown only while the flag is unset and recording is off; the display is logged as
            // soon as both gates pass, before the dialog is built.
            if (!sharedPreferencesRepository.getBoolean("navigation_enable_user_trace_never_show_again") &&
                !userTraceManager.isEnabled()) {

                analytics.click("NavigationDisplayUserTrace");

                new MaterialDialog.Builder(context)
                        .title(context.getString(R.string.settings_userTrace_enable_alert_title))
                        .content(context.getString(R.string.settings_userTrace_enable_alert_description) + "\n\n" + context.getString(R.string.onboarding_userTrace_save_disclaimer))
                        .positiveText(R.string.common_action_enable)
                        .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                        .neutralText(R.string.account_register_action_privacyPolicy)
                        .neutralColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                        .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                        .negativeText(R.string.common_no)
                        .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                        .onPositive((dialog, which) -> {
                            userTraceManager.enable();
                            // Accepting and declining both set the never-show-again flag, so
                            // either answer ends the offer.
                            sharedPreferencesRepository.editBoolean("navigation_enable_user_trace_never_show_again", true);
                            analytics.click("NavigationActivateUserTrace");
                        })
                        .onNeutral((dlg, which) -> {
                            // Opening the privacy policy sets no flag, so the offer stays eligible
                            // on the next call.
                            analytics.click("AuthenticationPrivacyPolicy");
                            Urls.goTo(context, context.getString(R.string.url_privacy_policy));
                        })
                        .onNegative((dialog, which) -> {
                            sharedPreferencesRepository.editBoolean("navigation_enable_user_trace_never_show_again", true);
                        })
                        .show();
            }

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Warns about low GPS accuracy, disabled mobile data, or both at once, with a separate enable
     * action for each problem present.
     */
    public static void notifyGpsNotAccurate(final Context context, final AppBus bus, final GeoLocationManager geoLocationManager, final ToastManager toastManager) {
        if(context == null) {
            return;
        }

        try {
            // The two checks are called again for each section below, so device state is read
            // several times during one call.
            if (!geoLocationManager.isGPSHighAccuracy(context) || !GsmUtils.isGsmEnabled(context)) {
                String dialogTitle;
                String dialogContent;

                List<String> dialogTitles = new ArrayList<>();
                List<String> dialogContents = new ArrayList<>();

                if (!geoLocationManager.isGPSHighAccuracy(context)) {
                    dialogTitles.add(context.getString(R.string.device_gps_alert_inaccurate_title));
                    dialogContents.add("- " + context.getString(R.string.device_gps_alert_inaccurate_description));
                }
                if (!GsmUtils.isGsmEnabled(context)) {
                    dialogTitles.add(context.getString(R.string.device_gsm_alert_disabled_title));
                    dialogContents.add("- " + context.getString(R.string.device_gsm_alert_disabled_description));
                }

                // With both problems the titles join as "A / B" and the content becomes two lines,
                // each starting with "- "; with one problem there is no separator.
                dialogTitle = TextUtils.join(" / ", dialogTitles);
                dialogContent = TextUtils.join("\n", dialogContents);

                MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                        .title(dialogTitle)
                        .content(dialogContent);

                // The positive enable button exists only for the GPS problem and opens the
                // location settings.
                if (!geoLocationManager.isGPSHighAccuracy(context)) {
                    builder = builder.positiveText(R.string.common_action_enable)
                            .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                            .onPositive((dialog, which) -> {
                                try {
                                    // Opening location settings: they need to change the GPS accuracy
                                    context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                } catch (Exception e) {
                                    ExceptionsHandler.handle(e);
                                    toastManager.error(R.string.common_error_unknown);
                                }
                            });
                }

                // The negative button serves as a second enable action, for mobile data, and
                // exists only when that problem applies.
                if (!GsmUtils.isGsmEnabled(context)) {
                    builder = builder.negativeText(R.string.common_action_enable)
                            .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                            .onNegative((dialog, which) -> {
                                try {
                                    // Opening GSM settings
                                    Intent intent = new Intent();
                                    // Targets the data-usage screen of the system Settings app by
                                    // explicit component; where that screen does not exist
                                    // startActivity throws, and the catch shows an unknown-error
                                    // toast.
                                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    ExceptionsHandler.handle(e);
                                    toastManager.error(R.string.common_error_unknown);
                                }
                            });
                }

                // Close is always the neutral button, so the dialog can be dismissed even when
                // both enable buttons are present.
                builder.theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                        .neutralText(R.string.common_action_close)
                        .neutralColor(ContextCompat.getColor(context, R.color.dialogs_neutral_text))
                        .show();
            }

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Explains that text-to-speech is unavailable and offers to download voice data.
     */
    public static void notifyTextToSpeechNeeded(final Context context) {
        if(context == null) {
            return;
        }

        try {
            new MaterialDialog.Builder(context)
                    .title(context.getString(R.string.settings_talkToSpeech_feedback_notAvailable))
                    .content(context.getString(R.string.navigation_error_tts_not_available_feature))
                    .negativeText(R.string.common_action_cancel)
                    .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.common_action_download)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .onPositive((dialog, which) -> {
                        try {
                            Intent intent = new Intent();
                            // First tries the platform action that installs text-to-speech data.
                            intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                            context.startActivity(intent);

                        } catch (Exception e) {
                            try {
                                // Trying to open google play
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.tts")));

                            } catch (Exception e2) {
                                // If both the install action and the market URI fail to start, a
                                // plain error notice is shown.
                                notify(context, context.getString(R.string.common_error_unknown));
                            }
                        }
                    })
                    .show();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * End-of-trip summary showing distance, duration, average speed and calories, with actions
     * that depend on the itinerary and on the recording state.
     */
    public static void showLiveStats(final Context context,
                                     final LiveStats liveStats,
                                     final UserTraceManager userTraceManager,
                                     final AppBus appBus,
                                     final ItineraryFeedbackClient itineraryFeedbackClient,
                                     final AccountManager accountManager,
                                     final ToastManager toastManager,
                                     final View.OnClickListener onContinueAction) {

        if(context == null) {
            return;
        }

        try {
            // We do not take into account the live stats if the distance is equal 0 OR if the duration is equal 0s
            if (liveStats != null && (liveStats.distance != 0 && liveStats.duration != 0)) {
                // A null liveStats also skips the dialog without showing anything.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                        .title(R.string.common_yourTrip)
                        .customView(R.layout.dlg_live_tracker_stats, false)
                        .negativeText(R.string.common_action_close)
                        .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                        .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                        .onNegative((dialog, which) -> {
                            // Closing calls onContinueAction so the caller can resume its flow.
                            if (onContinueAction != null) {
                                onContinueAction.onClick(null);
                            }
                        });

                // The report-issue action and the cancel handler exist only for trips that
                // followed an itinerary.
                if (!Strings.isNullOrEmpty(liveStats.itineraryId)) {
                    builder.neutralText(R.string.navigation_itinerary_action_reportIssue);
                    builder.neutralColor(ContextCompat.getColor(context, R.color.dialogs_neutral_text));
                    builder.onNeutral((dialog, which) -> showItineraryFeedback(context,
                                                                               liveStats.itineraryId,
                                                                               itineraryFeedbackClient,
                                                                               accountManager,
                                                                               toastManager));
                    builder.cancelListener(di -> {
                        // Cancelling clears the past live-stat notification only in this branch;
                        // trips without an itinerary register no cancel handler.
                        Notifications.cancelPastLiveStat(context);
                    });
                }

                // The save button appears only while recording is off, and tapping it turns
                // recording on.
                if (!userTraceManager.isEnabled()) {
                    builder.positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text));
                    builder.positiveText(R.string.settings_userTrace_save_title)
                            .onPositive((dialog, which) -> userTraceManager.enable());
                }

                MaterialDialog dialog = builder.build();

                ((ValueAndUnitStatView) dialog.getCustomView().findViewById(R.id.viewDistance)).setDistance(liveStats.distance);
                ((ValueAndUnitStatView) dialog.getCustomView().findViewById(R.id.viewDuration)).setDuration(liveStats.duration);
                ((ValueAndUnitStatView) dialog.getCustomView().findViewById(R.id.viewAverageSpeed)).setSpeed((int) liveStats.avgSpeed);
                ((ValueAndUnitStatView) dialog.getCustomView().findViewById(R.id.viewCalories)).setCalories(liveStats.calories);

                TextView txtDisclaimer = (TextView) dialog.getCustomView().findViewById(R.id.txtSaveMyTripsDisclaimer);
                // The disclaimer text and privacy button start hidden and are revealed only in the
                // recording-off state below.
                txtDisclaimer.setVisibility(View.GONE);
                AppCompatButton btnDisclaimer = (AppCompatButton) dialog.getCustomView().findViewById(R.id.btnSaveMyTripsDisclaimer);
                btnDisclaimer.setVisibility(View.GONE);

                TextView txtIncentive = (TextView) dialog.getCustomView().findViewById(R.id.txtIncentive);
                // Selecting the correct message inside the dialog: 3 states
                if (!userTraceManager.isEnabled()) {
                    // Recording off: the incentive invites saving, and the disclaimer and
                    // privacy-policy button are shown.
                    txtIncentive.setText(R.string.settings_userTrace_save_alert_description);

                    txtDisclaimer.setVisibility(View.VISIBLE);
                    btnDisclaimer.setVisibility(View.VISIBLE);
                    btnDisclaimer.setOnClickListener(v -> Urls.goTo(context, context.getString(R.string.url_privacy_policy)));

                } else if (!new UserTraceValidator(liveStats.distance, liveStats.duration, 2).isValid()) {
                    // Recording on but the trip fails UserTraceValidator for this distance and
                    // duration: the text says it is too short to save.
                    txtIncentive.setText(R.string.stats_userTrace_feedback_save_tooSmall);

                } else if (accountManager.isUserConnected()) {
                    // Recording on, trip valid and user connected: the save is confirmed. A valid
                    // trip with no signed-in user keeps the layout's own incentive text.
                    txtIncentive.setText(R.string.stats_userTrace_feedback_save_success);
                }

                dialog.show();
            }

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Form for reporting an itinerary problem, sending the description and a contact email through
     * ItineraryFeedbackClient.
     */
    public static void showItineraryFeedback(final Context context,
                                             final String itineraryId,
                                             final ItineraryFeedbackClient itineraryFeedbackClient,
                                             final AccountManager accountManager,
                                             final ToastManager toastManager) {
        if(context == null) {
            return;
        }

        try {
            // Without a network the connection notice is shown but the method continues, so both
            // dialogs appear and sending can still be attempted.
            if (!Internet.isAvailable(context)) {
                notifyInternetNeeded(context);
            }

            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .title(context.getString(R.string.navigation_itinerary_action_reportIssue))
                    .customView(R.layout.dlg_itinerary_feedback, true)
                    .positiveText(R.string.common_action_send)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .negativeText(R.string.common_action_cancel)
                    .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .onPositive((dlgPositive, which) -> {
                        EditText edtDescription = (EditText) dlgPositive.getCustomView().findViewById(R.id.edtDescription);
                        EditText edtEmail = (EditText) dlgPositive.getCustomView().findViewById(R.id.edtEmail);

                        // The email field is read even when it is hidden for signed-in users, in
                        // which case its current text is still sent.
                        itineraryFeedbackClient.sendItineraryFeedback(itineraryId, edtDescription.getText().toString(), edtEmail.getText().toString(),
                            new NornetorCallback<ItineraryFeedback>() {
                                @Override
                                public void onSuccess(ItineraryFeedback feedback) {
                                    // The outcome is reported only by a toast, ok on success or a
                                    // generic error on failure.
                                    toastManager.ok(R.string.report_feedback_add_success);
                                }

                                @Override
                                public void onFailure(ClientFailure failure) {
                                    toastManager.error(R.string.common_error_unknown);
                                }
                            });
                    })
                    .build();

            final View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);

            final ViewGroup layEmail = (ViewGroup) dialog.getCustomView().findViewById(R.id.layEmail);
            final EditText edtDescription = (EditText) dialog.getCustomView().findViewById(R.id.edtDescription);
            final EditText edtEmail = (EditText) dialog.getCustomView().findViewById(R.id.edtEmail);

            // One watcher serves both fields and recomputes validity from both on every change.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    boolean isDescriptionOK = edtDescription.getText().toString().trim().length() > 0;

                    String email = edtEmail.getText().toString().trim();
                    // Signed-in users need no email; others need a non-empty address that
                    // Emails.isValid accepts.
                    boolean isEmailOK = accountManager.isUserConnected() || (email.length() > 0 && Emails.isValid(email));

                    positiveAction.setEnabled(isDescriptionOK && isEmailOK);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };

            edtDescription.addTextChangedListener(textWatcher);
            edtEmail.addTextChangedListener(textWatcher);

            // Hiding the email section matches the rule above that skips email validation for
            // connected users.
            if (accountManager.isUserConnected()) {
                layEmail.setVisibility(View.GONE);
            }

            dialog.show();
            // Send starts disabled after show() and is enabled only by the watcher once both rules
            // pass.
            positiveAction.setEnabled(false);

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Confirmation before joining a community group; the HTML body is built from resources and
     * adds the user's nickname in bold when signed in.
     */
    public static void showJoinCommunityGroup(final Context context, final AppBus bus, CommunityGroup group, AccountManager accountManager, final View.OnClickListener onContinueAction) {
        if(context == null) {
            return;
        }

        try {
            // Sign-in state is read once, so the text reflects it at call time.
            final boolean isUserLogged = accountManager.isUserConnected();

            String text = context.getString(R.string.community_join_description);
            if (isUserLogged) {
                // The username is wrapped in b tags inside the format string so it renders bold
                // once the text is parsed as HTML.
                text += "<br><br>" + context.getString(R.string.community_challenge_nickname_description, "<b>" + accountManager.getUser().username + "</b>");
            }

            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .customView(R.layout.dlg_html_text, true)
                    .title(context.getString(R.string.community_join_confirmation_title, group.title))
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.community_action_join)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .negativeText(R.string.common_action_close)
                    .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                    .neutralText(R.string.settings_title)
                    .neutralColor(ContextCompat.getColor(context, R.color.dialogs_neutral_text))
                    .onNeutral((dialog1, which) -> {
                        // Settings opens the user profile settings screen by posting it on the
                        // bus.
                        bus.post(new ShowFragmentEvent(SettingsUserProfileFragment_.builder().build()));
                    })
                    .onPositive((dialog1, which) -> {
                        // onContinueAction is invoked without a null check, so callers must supply
                        // one.
                        onContinueAction.onClick(null);
                    })
                    .build();
            // The HTML body goes into the custom layout's txtContent view after build(), since
            // content() is not set on this dialog.
            TextView txtDescription = (TextView) dialog.findViewById(R.id.txtContent);
            // API 24 added the flags overload of Html.fromHtml; FROM_HTML_MODE_LEGACY keeps the
            // older parsing, and below that level the single-argument form is used.
            if (Build.VERSION.SDK_INT >= 24) {
                txtDescription.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtDescription.setText(Html.fromHtml(text));
            }

            dialog.show();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }

    }

    /**
     * Help dialog for recording problems: authorise opens power-manager screens, close dismisses,
     * and the FAQ button opens the matching help page.
     */
    public static void showRecordingIssues(final Context context, ToastManager toastManager) {
        if(context == null) {
            return;
        }

        try {
            String text = context.getString(R.string.support_userTrace_recordIssue_specific_description);

            MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dlg_html_text, true)
                .title(R.string.support_userTrace_recordIssue_title)
                .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                .positiveText(R.string.permission_action_authorize)
                .onPositive((dialog1, which) -> {
                    // Every intent in the list that UserTraceUtils.isCallable accepts is started,
                    // each in its own try, so one failure does not stop the rest and several
                    // screens can open one after another.
                    for (Intent powerManager : PowerManagerUtils.POWERMANAGER_INTENTS) {
                        if(UserTraceUtils.isCallable(context, powerManager)) {
                            try {
                                context.startActivity(powerManager);
                            } catch (Exception e) {
                                ExceptionsHandler.handle(e);
                            }
                        }
                    }
                })
                .positiveColor(ContextCompat.getColor(context, R.color.dialogs_neutral_text))
                .neutralText(R.string.common_action_close)
                .onNeutral((dialog1, which) -> {
                    // Close dismisses the dialog explicitly.
                    dialog1.dismiss();
                })
                .neutralColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                .negativeText(R.string.support_faq_title)
                .onNegative((dialog1, which) -> {
                    // The FAQ link uses the application context and its strings rather than the
                    // dialog's context.
                    Urls.goTo(BaseApplication.getAppContext(), BaseApplication.getAppContext().getString(R.string.url_faq_usertrace_saving_issue));
                })
                .negativeColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                .build();

            TextView txtDescription = (TextView) dialog.findViewById(R.id.txtContent);
            if (Build.VERSION.SDK_INT >= 24) {
                txtDescription.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtDescription.setText(Html.fromHtml(text));
            }

            dialog.show();


        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Shows challenge settings for a group the user belongs to, including a switch for joining
     * challenges automatically that is saved through CommunityManager.
     */
    public static void showCommunityGroupChallengesInfo(final Context context, final AppBus bus, UserCommunityGroup userCommunityGroup, AccountManager accountManager, CommunityManager communityManager) {
        if(context == null) {
            return;
        }

        try {
            // A null membership shows nothing.
            if (userCommunityGroup == null) {
                return;
            }

            // accountManager.getUser() is read without a sign-in check, so this dialog expects a
            // signed-in user.
            String text = context.getString(R.string.community_challenge_nickname_description, "<b>" + accountManager.getUser().username + "</b>");

            // getQuantityString with quantity 2 picks the plural form of the title for the current
            // locale.
            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .customView(R.layout.dlg_community_group_challenges_info, true)
                    .title(context.getResources().getQuantityString(R.plurals.community_challenge_android, 2))
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.common_action_close)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .neutralText(R.string.settings_title)
                    .neutralColor(ContextCompat.getColor(context, R.color.dialogs_neutral_text))
                    .onNeutral((dialog1, which) -> {
                        bus.post(new ShowFragmentEvent(SettingsUserProfileFragment_.builder().build()));
                    })
                    .build();

            TextView txtDescription = (TextView) dialog.findViewById(R.id.txtContent);
            if (Build.VERSION.SDK_INT >= 24) {
                txtDescription.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtDescription.setText(Html.fromHtml(text));
            }

            SwitchCompat aSwitch = (SwitchCompat) dialog.findViewById(R.id.ckbAutomaticallyJoinChallenges);
            // The switch is set before its listener is attached, so initialising it does not
            // trigger an update.
            aSwitch.setChecked(userCommunityGroup.automaticallyJoinChallenges);
            aSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Offline, the membership is left unchanged and the network notice appears; the
                // switch itself keeps the toggled position.
                if(Internet.isAvailable(context)) {
                    userCommunityGroup.automaticallyJoinChallenges = isChecked;
                    // The membership object is changed in place and then sent with its group, with
                    // null as the result callback.
                    communityManager.updateCommunityGroup(userCommunityGroup.group , userCommunityGroup, null);
                } else {
                    Dialogs.notifyInternetNeeded(context);
                }
            });

            dialog.show();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }

    }

    /**
     * Confirmation before joining a challenge: its description if any, then for signed-in users
     * their nickname and an italic note about joining.
     */
    public static void showJoinCommunityGroupChallenge(final Context context, final AppBus bus, CommunityGroupChallenge challenge, AccountManager accountManager, final View.OnClickListener onContinueAction) {
        if(context == null) {
            return;
        }

        try {
            final boolean isUserLogged = accountManager.isUserConnected();

            String description = "";
            if (!Strings.isNullOrEmpty(challenge.description)) {
                // Two HTML line breaks separate the description from the nickname text; for a
                // signed-out user the body ends with them.
                description = challenge.description + "<br><br>";
            }

            if (isUserLogged) {
                description += context.getString(R.string.community_challenge_nickname_description, "<b>" + accountManager.getUser().username + "</b>");
                description += "<br><br><i>" + context.getString(R.string.community_challenge_action_join_description) + "</i>";
            }

            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .customView(R.layout.dlg_html_text, true)
                    .title(challenge.title)
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.community_challenge_action_join)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .negativeText(R.string.common_action_close)
                    .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                    .neutralText(R.string.settings_title)
                    .neutralColor(ContextCompat.getColor(context, R.color.dialogs_neutral_text))
                    .onNeutral((dialog1, which) -> {
                        bus.post(new ShowFragmentEvent(SettingsUserProfileFragment_.builder().build()));
                    })
                    .onPositive((dialog1, which) -> {
                        // As in showJoinCommunityGroup, joining calls onContinueAction with no
                        // null check.
                        onContinueAction.onClick(null);
                    })
                    .build();

            TextView txtDescription = (TextView) dialog.findViewById(R.id.txtContent);
            if (Build.VERSION.SDK_INT >= 24) {
                txtDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtDescription.setText(Html.fromHtml(description));
            }

            dialog.show();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Asks for permissions missing for trip recording; the dialog cannot be cancelled by back
     * press or outside tap, so one of the three buttons decides.
     */
    public static void showUserTracePermissionsNeeded(final Context context, final AppBus appBus,
                                                      final SharedPreferencesRepository sharedPreferencesRepository,
                                                      final ArrayList<String> missingPermissions,
                                                      final DialogCancelListener cancelListener) {
        if(context == null) {
            return;
        }

        try {
            // Once never-show-again is stored, the dialog is skipped and cancelListener runs at
            // once, so callers proceed as if the user declined.
            if (!sharedPreferencesRepository.getBoolean("permission_enable_user_trace_permission_never_show_again")) {
                new MaterialDialog.Builder(context)
                        .title(R.string.permission_missing_title)
                        .titleColor(ContextCompat.getColor(context, R.color.nornetor_red))
                        .content(R.string.permission_missing_description)
                        .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                        .cancelable(false)
                        .positiveText(R.string.permission_action_authorize)
                        .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                        .neutralText(R.string.common_action_neverShowAgain)
                        .neutralColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                        .negativeText(R.string.common_action_notNow)
                        .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                        .onPositive((dialog, which) -> {
                            // The missing permissions go to the request screen and its cancel is
                            // forwarded to cancelListener; this path does not call cancelListener
                            // itself.
                            RequestPermissionsMainFragment fragment = RequestPermissionsMainFragment_.builder().requestPermissions(missingPermissions).build();
                            fragment.setOnCancelListener(() -> {
                                if (cancelListener != null) {
                                    cancelListener.onCancel();
                                }
                            });
                            appBus.post(new ShowFragmentEvent(fragment));
                        })
                        .onNegative((dialog, which) -> {
                            if (cancelListener != null) {
                                cancelListener.onCancel();
                            }
                        })
                        .onNeutral((dialog, which) -> {
                            // Never-show-again stores the flag and then behaves like "not now".
                            sharedPreferencesRepository.editBoolean("permission_enable_user_trace_permission_never_show_again", true);
                            if (cancelListener != null) {
                                cancelListener.onCancel();
                            }
                        })
                        .show();

            } else {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Non-cancelable prompt asking to exempt the app from battery optimisation; accepting
     * delegates to BatteryOptimisationUtils.
     */
    public static void showIgnoreBatteryOptimisations(final Context context) {
        try {
            new MaterialDialog.Builder(context)
                    .title(R.string.settings_userTrace_batteryOptimizer_title)
                    .content(R.string.settings_userTrace_batteryOptimizer_description)
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .cancelable(false)
                    .positiveText(R.string.common_disable)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .negativeText(R.string.common_action_notNow)
                    .negativeColor(ContextCompat.getColor(context, R.color.nornetor_red))
                    .onPositive((dialog, which) -> {
                        BatteryOptimisationUtils.ignoreBatteryOptimiZations(context);
                    })
                    .show();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Shows information about an agglomeration, with a city-specific layout when its code is known
     * and an action that zooms the map to it; returns the dialog or null.
     */
    public static Dialog showGeoAgglo(Context context,
                                      final GeoAgglo geoAgglo,
                                      final NornetorMapView mapView) {
        if(context == null) {
            return null;
        }

        try {
            // -1 means no city-specific layout; codes outside the switch keep it and get a dialog
            // with only a title and buttons.
            int idLayout = -1;

            // A null code makes the string switch throw NullPointerException, which the catch
            // below turns into a null return.
            switch (geoAgglo.code) {
                case "angers":
                    idLayout = R.layout.dlg_geoagglo_angers;
                    break;
                case "avignon":
                    idLayout = R.layout.dlg_geoagglo_avignon;
                    break;
                case "bayonne":
                    idLayout = R.layout.dlg_geoagglo_bayonne;
                    break;
                case "blois":
                    idLayout = R.layout.dlg_geoagglo_blois;
                    break;
                case "bordeaux":
                    idLayout = R.layout.dlg_geoagglo_bordeaux;
                    break;
                case "clermont":
                    idLayout = R.layout.dlg_geoagglo_clermont_ferrand;
                    break;
                case "caen":
                    idLayout = R.layout.dlg_geoagglo_caen;
                    break;
                case "larochelle":
                    idLayout = R.layout.dlg_geoagglo_larochelle;
                    break;
                case "grandgeneve":
                    idLayout = R.layout.dlg_geoagglo_geneve;
                    break;
                case "lyon":
                    idLayout = R.layout.dlg_geoagglo_lyon;
                    break;
                case "montauban":
                    idLayout = R.layout.dlg_geoagglo_montauban;
                    break;
                case "mulhouse":
                    idLayout = R.layout.dlg_geoagglo_mulhouse;
                    break;
                case "nantes":
                    idLayout = R.layout.dlg_geoagglo_nantes;
                    break;
                case "orleans":
                    idLayout = R.layout.dlg_geoagglo_orleans;
                    break;
                case "paris":
                    idLayout = R.layout.dlg_geoagglo_paris;
                    break;
                case "pau":
                    idLayout = R.layout.dlg_geoagglo_pau;
                    break;
                case "rennes":
                    idLayout = R.layout.dlg_geoagglo_rennes;
                    break;
                case "rouen":
                    idLayout = R.layout.dlg_geoagglo_rouen;
                    break;
                case "sete":
                    idLayout = R.layout.dlg_geoagglo_sete;
                    break;
                case "toulon":
                    idLayout = R.layout.dlg_geoagglo_toulon;
                    break;
                case "toulouse":
                    idLayout = R.layout.dlg_geoagglo_toulouse;
                    break;
                case "touraine":
                    idLayout = R.layout.dlg_geoagglo_touraine;
                    break;
                case "valence":
                    idLayout = R.layout.dlg_geoagglo_valence;
                    break;
            }

            MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                    .title(geoAgglo.longName)
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.poi_geoAgglo_action_zoom)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .negativeText(R.string.common_action_close)
                    .negativeColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                    .onPositive((dialog, which) -> {
                        // The map zooms to Bounds built around the agglomeration centre, with 10 *
                        // 1000 = 10000 as the extent argument.
                        Bounds bounds = Bounds.fromGeoPoint(geoAgglo.center, 10 * 1000);
                        mapView.zoomToArea(bounds);
                    });

            // The custom view is attached only for codes matched by the switch.
            if (idLayout != -1) {
                builder = builder.customView(idLayout, false);
            }

            MaterialDialog dialog = builder.show();

            return dialog;

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    /**
     * Asks whether to take a picture with the camera or choose one from the gallery; cancel only
     * closes the dialog.
     */
    public static void chooseImage(Context context, final PictureSelectionListener listener) {
        try {
            new MaterialDialog.Builder(context)
                    .title(R.string.report_action_picture_add)
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.report_action_picture_add_fromCamera)
                    .negativeText(R.string.report_action_picture_add_fromLibrary)
                    .neutralText(R.string.common_action_cancel)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .negativeColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .neutralColor(ContextCompat.getColor(context, R.color.dialogs_negative_text))
                    .onPositive((dialog1, which) -> {
                        if (listener != null) {
                            listener.onPictureSelected(PictureSelection.FROM_CAMERA);
                        }
                    })
                    .onNegative((dialog1, which) -> {
                        if (listener != null) {
                            listener.onPictureSelected(PictureSelection.FROM_GALLERY);
                        }
                    })
                    .onNeutral((dialog1, which) -> dialog1.dismiss())
                    .show();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Closes a dialog if it is still showing; null and already-closed dialogs are ignored, which
     * fits the null returns of the builders above.
     */
    public static void dismiss(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // IllegalArgumentException, which the platform throws when the dialog's window is no
            // longer attached, is only printed and not reported.
            e.printStackTrace();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
