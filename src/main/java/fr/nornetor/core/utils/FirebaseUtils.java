/*
 * Fetches the Firebase instance ID token asynchronously; on failure the error goes to
 * ExceptionsHandler and the callback is not called.
 */
package fr.nornetor.core.utils;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseUtils {

	public static void getToken(TokenCallback callback) {
		FirebaseInstanceId.getInstance()
				.getInstanceId()
				.addOnCompleteListener(task -> {
					if (!task.isSuccessful()) {
						ExceptionsHandler.handle(task.getException());
						return;
					}

					// Get new Instance ID token
					String deviceToken = task.getResult().getToken();
					// A null callback is allowed; the token is then discarded.
					if (callback != null) {
						callback.onTokenCreated(deviceToken);
					}
				});
	}

	public interface TokenCallback {
		void onTokenCreated(String token);
	}

}
