/*
 * Opens a web address in a browser activity started as a separate task, reporting any failure
 * instead of throwing.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Urls {

    public static void goTo(Context context, String url) {
        try {
            if (Strings.isNullOrEmpty(url)) {
                return;
            }
            url = url.trim();
            if (!url.toLowerCase().startsWith("http")) {
                url = "http://" + url;
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            context.startActivity(i);
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }
}
