/*
 * Stores, reads and applies the user's light, dark or system theme through AppCompatDelegate's
 * default night mode. The choice is kept in preferences under "app_theme" as an AppTheme constant
 * name. applyAppThemeAtStartup reads it through getCurrentTheme and applies the matching mode.
 * switchTheme saves a new choice, applies it, and for an explicit light or dark choice also
 * changes the map style.
 */
package fr.nornetor.views.common;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import fr.nornetor.core.map.MapTheme;
import fr.nornetor.core.utils.AppTheme;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.macs.tourism.R;

public class AppThemeUtils {



    public static boolean isSystemDarkMode(Context context){
        // The colour is resolved for the current configuration, and a luminance below 0.5 counts
        // as dark mode.
        int luminance = ContextCompat.getColor(context, R.color.is_dark_mode);
        return ColorUtils.calculateLuminance(luminance) < 0.5;
    }

    public static void applyAppThemeAtStartup(Context context, SharedPreferencesRepository prefs){

        try {
            AppTheme appTheme = getCurrentTheme(context, prefs);
            switch(appTheme){
                case LIGHT:
                    switchToLightMode();
                    break;
                case DARK:
                    switchToDarkMode();
                    break;
                case SYSTEM:
                    switchToSystemMode();
                    break;
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }

    }

    public static AppTheme getCurrentTheme(Context context, SharedPreferencesRepository prefs){

        AppTheme currentTheme;
        try {
            String currentThemeName = prefs.getString("app_theme");
            currentTheme =  AppTheme.valueOf(currentThemeName);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            currentTheme = AppTheme.SYSTEM;
            switchToSystemMode();

        }
        return currentTheme;

    }

    public static void switchTheme(Context context, SharedPreferencesRepository prefs, AppTheme newAppTheme, NornetorNavigationMapView mapView){
        // The name is saved before the mode is applied, so later calls to getCurrentTheme return
        // it.
        prefs.editString("app_theme", newAppTheme.name());
        switch (newAppTheme){

            case LIGHT:
                switchToLightMode();
                // mapView must not be null for LIGHT or DARK, because it is used without a check.
                mapView.setMapTheme(MapTheme.DEFAULT);
                break;
            case DARK:
                switchToDarkMode();
                mapView.setMapTheme(MapTheme.NIGHT);
                break;
            // For SYSTEM the map keeps its current theme.
            case SYSTEM:
                switchToSystemMode();
                break;

        }
    }

    public static void switchToDarkMode(){
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    public static void switchToLightMode(){
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static void switchToSystemMode(){
        // From Android 10 (Q) the mode follows the system setting; on earlier versions the
        // auto-battery mode is used instead.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
        }
    }

}
