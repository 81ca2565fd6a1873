package fr.nornetor.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneCalls {

    private PhoneCalls() {
    }

    /**
     * Opens the dialer with the number filled in; the user places the call. Nothing happens for an
     * empty number.
     */
    public static void make(Context context, String phoneNumber) {
        if (Strings.isNullOrEmpty(phoneNumber)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
