/*
 * Shows the changelog in a MaterialDialog. It reads HTML from assets, either the current version
 * alone or followed by all earlier versions. It then puts a resource color into the TITLE_COLOR
 * placeholder and renders the HTML into the dialog's text view. Inline images are loaded from
 * drawables by name and sized from the width and height attributes in the HTML when present.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import fr.nornetor.views.common.AppThemeUtils;
import fr.macs.tourism.R;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangelogUtils {

    /**
     * Display a dialog with changelog from all versions of the application
     */
    public static void displayAllVersions(Context uiContext) {
        showChangeLog(uiContext, true);
    }

    public static void showChangeLog(Context context, boolean displayAllTime) {
        // A null context shows nothing and fails silently.
        if(context == null) {
            return;
        }
        String changes;
        try {
            changes = Assets.getAsString(context, "html/changelog_current_version.html");
            if (displayAllTime) {
                // The full history is appended after the current version's notes, so the current
                // notes always come first.
                changes += Assets.getAsString(context,"html/changelog_all_time.html");
            }
            final String textchanges = changes;
            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .customView(R.layout.dlg_changelog, true)
                    .title(context.getString(R.string.support_changelog_title))
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.common_action_close)
                    .positiveColor(ContextCompat.getColor(context, R.color.dialogs_positive_text))
                    .build();
            // Looked up after build(), because the custom layout only exists once the dialog is
            // built.
            final TextView txtContent = (TextView) dialog.findViewById(R.id.txtContent);

            // Set title color in Html content
            String color = context.getResources().getString(R.color.dialogs_text_changelog_title);
            // Color resource strings can carry an alpha prefix that HTML does not read; for
            // example "#ff336699" has 9 characters and becomes "#336699".
            if (color.length() > 7) {
                color = color.replace("#ff", "#");
            }
            // Every TITLE_COLOR token in the HTML gets the same color.
            final String fullChange = textchanges.replace("TITLE_COLOR", color);

            // Html ImageGetter gets an image from the drawable folder by its name
            Html.ImageGetter imageGetter = source -> {
                // The img src attribute must be a drawable resource name, such as "ic_bike" rather
                // than a path.
                Drawable img = ContextCompat.getDrawable(context, context.getResources().getIdentifier(source, "drawable", context.getPackageName()));
                // Replaces the image size with the size provided in the Html if any exists.
                Pattern p = Pattern.compile(
                        ".*<img.*(?=.*src=\"" + source + "\").*(?=.*width=\"([0-9]{1,3})\").*(?=.*height=\"([0-9]{1,3})\").*/>.*");
                Matcher m = p.matcher(fullChange);
                m.matches();
                // With a match, the HTML's pixel sizes are used; otherwise the drawable keeps its
                // intrinsic size.
                if (m.find()) {
                    img.setBounds(0, 0, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
                } else {
                    img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                }

                return img;
            };

            // Html.fromHtml with flags is only available from Android 7
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The legacy mode keeps the older rendering, so both branches lay out the text the
                // same way.
                txtContent.setText(Html.fromHtml(fullChange, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
            } else {
                txtContent.setText(Html.fromHtml(fullChange, imageGetter, null));
            }
            dialog.show();

        } catch (IOException e) {
            // A missing or unreadable asset is reported, and no dialog is shown.
            ExceptionsHandler.handle(e);
        }

    }
}
