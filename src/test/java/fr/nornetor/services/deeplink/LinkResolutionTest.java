package fr.nornetor.services.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

import fr.nornetor.host.AppHost;
import fr.nornetor.views.MainActivity_;

/**
 * Links reach the app through the manifest: Android finds the launcher activity for each kind of
 * link that the deep-link code reads, and a link of the app's site opens its screen.
 */
public class LinkResolutionTest extends AppHost {

    @Test
    public void aSiteLinkFoundThroughTheManifestOpensTheSettingsHome() {
        for (String link : new String[] {"geo:48.8541,2.3502", "osmand.geo:48.85,2.35", "google.navigation:q=48.85,2.35",
                "nornetor.itineraries:location=48.81,2.36", "nornetor.address:location=48.85,2.34", "nornetor.home:",
                "nornetor.favorite.home:HOME", "nornetor.favorite.work:WORK", "https://backend.example/rides/101",
                "http://backend.example/computed-route/abc"}) {
            assertEquals(link, MainActivity_.class.getName(), resolve(link).getClassName());
        }

        // A user who met the onboarding on a first start, then follows a link.
        MainActivity_ first = startLauncher();
        findText(first.getWindow().getDecorView(), "Later").performClick();
        settle(Duration.ofSeconds(2));
        launcher.pause().stop().destroy();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://backend.example/user/preferences"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        link.setComponent(resolve(link.getDataString()));
        List<String> shown = shownTexts(start(link));
        assertTrue(shown.toString(), shown.containsAll(List.of("Settings", "Map", "Navigation", "Trip recording")));
    }

    @Test
    public void theDocumentedItinerariesLinkWithTwoLocationsOpensTheItineraryBetweenThem() {
        MainActivity_ first = startLauncher();
        findText(first.getWindow().getDecorView(), "Later").performClick();
        settle(Duration.ofSeconds(2));
        launcher.pause().stop().destroy();

        String documented = "nornetor.itineraries://location=48.8530,2.3480&location=48.8580,2.3560";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(documented));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        link.setComponent(resolve(documented));
        MainActivity_ activity = start(link);
        // The itinerary's panel: the place at its end and the 800 m between its two points.
        List<String> expected = List.of("12 Rue des Tilleuls", "800m");
        assertTrue(shownTexts(activity).toString(), await(() -> shownTexts(activity).containsAll(expected)));
    }

    private ComponentName resolve(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(link, 1, found.size());
        return new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
    }
}
