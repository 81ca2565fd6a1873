/*
 * Routes errors and diagnostic breadcrumbs to Firebase Crashlytics and keeps a short rolling error
 * log in preferences. Static state is shared by all callers. UNIT_TEST_MODE turns each reporting
 * call into a stdout print. prefs, set through setSharedPreferencesRepository, enables the
 * preference log once it is non-null. handle logs, records, sends and then calls addToPrefLogs;
 * the other methods set custom keys or add log lines.
 */
package fr.nornetor.core.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.views.map.SlidingMode;

import org.joda.time.DateTime;

public class ExceptionsHandler {
	public static SharedPreferencesRepository prefs = null;
	public static boolean UNIT_TEST_MODE = false;

	public static void setSharedPreferencesRepository(SharedPreferencesRepository prefsRepo) {
		prefs = prefsRepo;
	}

	public static void handle(Throwable exception) {
		handle(exception, null);
	}

	public static void handle(Throwable exception, String customMessage) {
		if (exception == null)
			return;

		if (UNIT_TEST_MODE) {
			System.out.println("Error catched by ExceptionHandler : " + exception.toString());
			return;
		}

		try {
			// Logs.canPrint gates only the Logs.error call; the stack trace, Crashlytics report
			// and preference log run regardless.
			if (Logs.canPrint())
				if (!Strings.isNullOrEmpty(customMessage))
					Logs.error(ExceptionsHandler.class, exception.getMessage() + " (msg=" + customMessage + ")");
				else
					Logs.error(ExceptionsHandler.class, exception.getMessage());
			exception.printStackTrace();

			FirebaseCrashlytics.getInstance().recordException(exception);

			if (!Strings.isNullOrEmpty(customMessage))
				FirebaseCrashlytics.getInstance().setCustomKey("message", customMessage);
			FirebaseCrashlytics.getInstance().sendUnsentReports();

			addToPrefLogs(exception);
		} catch (Exception e) {
			exception.printStackTrace();
			e.printStackTrace();
		}
	}

	public static void sendExceptionsToServer() {
		if (UNIT_TEST_MODE) {
			System.out.println("ExceptionHandler.sendExceptionsToServer()");
			return;
		}

		FirebaseCrashlytics.getInstance().sendUnsentReports();
	}

	public static void log(String message) {
		if (UNIT_TEST_MODE) {
			System.out.println("ExceptionHandler.log( " + message + " )");
			return;
		}

		FirebaseCrashlytics.getInstance().log(message);
	}

	public static void addToPrefLogs(Throwable exception) {
		// Until setSharedPreferencesRepository has given a repository, nothing is stored.
		if (prefs == null) {
			return;
		}

		try {
			String date = new DateTime().toString("dd/MM HH:mm:ss");
			String stacktrace = StackTraceUtils.toString(exception, 6);

			// The newest entry goes first, so cutting to 5000 characters drops the oldest text.
			String logs = date + " " + stacktrace + "\n\n" + prefs.getString("last_exceptions");
			if (logs.length() > 5000)
				logs = logs.substring(0, 5000);

			prefs.editString("last_exceptions", logs);
		} catch (OutOfMemoryError e) {
			// On OutOfMemoryError the error is reported and the log is reset to a marker. The
			// error itself is then appended to the fresh log.
			ExceptionsHandler.handle(e);
			prefs.editString("last_exceptions", "[OutOfMemory] reset logs");
			addToPrefLogs(e);
		}
	}

	public static void keyValue(String key, String value) {
		if (UNIT_TEST_MODE) {
			System.out.println("ExceptionHandler.keyValue( " + key + "=" + value + " )");
			return;
		}

		FirebaseCrashlytics.getInstance().setCustomKey(key, value);
	}

	/**
	 * navigationStatus and liveTrackerStatus each set one fixed custom key, so every call replaces
	 * the previous value.
	 */
	public static void navigationStatus(String value) {
		keyValue("Navigation", value);
	}

	public static void liveTrackerStatus(String value) {
		keyValue("LiveTracker", value);
	}

	public static void logActivity(String activity) {
		log("Activity : " + activity);
	}

	public static void logFragment(String fragment) {
		log("Fragment : " + fragment);
	}

	public static void logSlidingMode(SlidingMode slidingMode) {
		log("SlidingMode : " + slidingMode);
	}

	public static void logLiveTracker(String message) {
		log("LiveTracker : " + message);
	}
}
