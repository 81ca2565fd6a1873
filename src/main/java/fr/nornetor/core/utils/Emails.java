/*
 * Checks addresses against Android's Patterns.EMAIL_ADDRESS and opens a chooser for an email
 * intent. It uses SEND for no attachment or one attachment and SEND_MULTIPLE for several. Subject,
 * recipient and the new-task flag are set the same way in every branch. Any exception while
 * building or launching goes to ExceptionsHandler rather than to the caller.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class Emails {

	private static Pattern getEmailPattern() {
		return Patterns.EMAIL_ADDRESS;
	}

	public static boolean isValid(String email) {
		if (Strings.isNullOrEmpty(email))
			return false;
		else
			return getEmailPattern().matcher(email).matches();
	}

	public static void send(Context context, String email, String subject, String message) {
		send(context, email, subject, message, null);
	}

	public static void send(Context context, String email, String subject, String message, ArrayList<Uri> uris) {
		try {
			Intent emailIntent;
			if (uris != null && !uris.isEmpty()) {
				Log.w("MDB", "uris is not null or empty");

				if (uris.size() == 1) {
					Log.w("MDB", "only 1 uri : " + uris.get(0).toString());
					Log.w("MDB", "Action =  android.intent.action.SEND");
					emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.putExtra(Intent.EXTRA_TEXT, message);
					// The message/rfc822 type is the usual way to target mail apps rather than any
					// text sharer.
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
				} else {
					Log.w("MDB", uris.size() + " uris ");

					for (Uri uri : uris) {
						Log.w("MDB", "1 uri : " + uri.toString());
					}
					Log.w("MDB", "Action =  android.intent.action.SEND_MULTIPLE");
					emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
					// SEND_MULTIPLE takes EXTRA_TEXT as a list, so the message is repeated once
					// per attachment.
					ArrayList<CharSequence> extra_text = new ArrayList<>();
					for (Uri uri : uris) {
						extra_text.add(message);
					}

					emailIntent.setType("message/rfc822");
					emailIntent.putCharSequenceArrayListExtra(Intent.EXTRA_TEXT, extra_text);
					emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
				}
			} else {
				Log.w("MDB", "Action =  android.intent.action.SEND");
				emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_TEXT, message);
				emailIntent.setType("text/plain");
			}
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			// EXTRA_EMAIL expects an array of recipients.
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
			// Needed to start an activity from a context that is not an Activity, such as the
			// application.
			emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			context.startActivity(Intent.createChooser(emailIntent, subject));
		} catch (Exception e) {
			ExceptionsHandler.handle(e);
		}
	}
}
