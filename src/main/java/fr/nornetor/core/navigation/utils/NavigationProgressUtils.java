package fr.nornetor.core.navigation.utils;

import fr.nornetor.core.navigation.NavigationProgress;

import java.util.List;

public class NavigationProgressUtils {

    /**
     * Speed in m/s over the progress history (oldest first): the distance between the successive
     * real locations divided by the time from the first to the last. 0 with fewer than two
     * progresses or no time between them.
     */
    public static double calculateSpeed(List<NavigationProgress> history) {
        if (history == null || history.size() < 2) {
            return 0;
        }
        double distance = 0;
        for (int i = 1; i < history.size(); i++) {
            distance += history.get(i - 1).realLocation.distanceTo(history.get(i).realLocation);
        }
        double seconds = (history.get(history.size() - 1).created.getTime() - history.get(0).created.getTime()) / 1000.0;
        return seconds > 0 ? distance / seconds : 0;
    }
}
