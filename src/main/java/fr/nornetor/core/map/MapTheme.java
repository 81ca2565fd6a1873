package fr.nornetor.core.map;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

public enum MapTheme {
	DEFAULT,
	NIGHT;



	/**
	 * Return the style json filename according to this map theme and some {@code prefs}
	 *
	 * @param prefs shared pref repository where to read overlays settings
	 */
	public String getFilename(SharedPreferencesRepository prefs) {
		// read overlays settings
		boolean overlaysEnable = prefs.getBoolean("tiles_display_bikeparking_from_tileserver")
								| prefs.getBoolean("tiles_display_ride_from_tileserver");
		// return file path accordingly
		switch (this) {
			// If either overlay preference is on, the overlays style is chosen; otherwise the
			// plain style for the theme is used.
			case NIGHT:
				return overlaysEnable ? "app-dark-style-with-nornetor-overlays-vector/style.json" : "base-dark-style-with-facilities-vector/style.json";
			case DEFAULT:
			// The default branch gives the switch a return value on every path and sends anything
			// other than NIGHT to the light styles.
			default:
				return overlaysEnable ? "app-style-with-nornetor-overlays-vector/style.json" : "app-style-vector/style.json";
		}
	}

	/**
	 * Return the {@code MapTheme} corresponding to string {@code value}
	 *
	 * @return the {@code MapTheme} corresponding to string {@code value}
	 * Return {@link MapTheme#DEFAULT} if value is null or if no such enum exists for this value
	 */
	public static MapTheme getValueOf(String value) {
		// The match is exact and case-sensitive against the constant name, so "night" yields
		// DEFAULT, not NIGHT.
		if (value == null) {
			return MapTheme.DEFAULT;
		}
		for (MapTheme theme: MapTheme.values()) {
			if (theme.toString().contentEquals(value)) {
				return theme;
			}
		}
		return MapTheme.DEFAULT;
	}
}
