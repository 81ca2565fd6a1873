/*
 * Keeps the chosen app language in preferences under "app_language" as an AppLanguage name. It
 * maps that to a Locale and pushes the locale into a context's resource configuration.
 * changeLanguage ties these together: it stores first, reads back through getCurrentLocale, then
 * applies.
 */
package fr.nornetor.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.core.os.ConfigurationCompat;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.Locale;

public class LocaleUtils {
	/**
	 * lang goes straight into the Locale constructor. changeLanguage passes a language code, for
	 * example "fr".
	 */
	public static void setLocale(Context app_context, String lang) {
		Locale locale = new Locale(lang);
		Resources resources = app_context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		Configuration conf = resources.getConfiguration();
		conf.locale = locale;
		resources.updateConfiguration(conf, dm);
	}

	public static AppLanguage getCurrentLanguage(Context context, SharedPreferencesRepository prefs) {
		try {
			// A missing or unknown stored value makes valueOf throw, which is reported and read as
			// DEVICE_DEFAULT.
			return AppLanguage.valueOf(prefs.getString("app_language"));
		} catch (Exception e) {
			ExceptionsHandler.handle(e);
			return AppLanguage.DEVICE_DEFAULT;
		}
	}

	/**
	 * Get the app's current locale, falling back to the device's one
	 *
	 * @param appcontext : App context
	 * @return Locale
	 */
	public static Locale getCurrentLocale(Context appcontext, SharedPreferencesRepository prefs) {
		try {
			AppLanguage appLanguage = getCurrentLanguage(appcontext, prefs);

			switch (appLanguage) {
			case DEVICE_DEFAULT:
				// Resources.getSystem() holds the device configuration, which setLocale does not
				// touch, so this stays the device locale after an override.
				return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0); // Device
			case FRENCH:
				return Locale.FRENCH;
			case ENGLISH:
				return Locale.ENGLISH;
			case GERMAN:
				return Locale.GERMAN;
			case SPANISH:
				return new Locale("es");
			case PORTUGUESE:
				return new Locale("pt");
			}
		} catch (Exception e) {
			ExceptionsHandler.handle(e);
		}
		// Reached when an enum value has no case above or the lookup throws.
		return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0); // Device
	}

	public static Locale getSystemLocale() {
		return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
	}

	/**
	 * Returns the locale as a lowercase tag, with _ replaced by -.
	 */
	public static String localToISO639_1(Locale locale) {
		// Example: French in France prints "fr_FR" and becomes "fr-fr".
		return locale.toString().replaceAll("_", "-").toLowerCase(Locale.ROOT);
	}

	public static void changeLanguage(Activity activity, SharedPreferencesRepository prefs, AppLanguage language) {
		prefs.editString("app_language", language.name());

		// Only the language part is applied, so any country in the device locale is dropped.
		String lang = getCurrentLocale(activity, prefs).getLanguage();
		setLocale(activity, lang);
		// The activity and the application context each hold their own Resources, so both are
		// updated.
		setLocale(activity.getApplicationContext(), lang);
	}
}
