/*
 * Holds the criteria of a ride search (chosen themes, length bounds, a reference location and a
 * title) and the helpers that edit and count them. A default filter is built from the theme
 * repository. The same repository is needed again when counting criteria, because the theme list
 * counts as a filter only when its size differs from the repository's non-empty themes. Themes are
 * matched by id through Objects.equals, so distinct instances with the same id count as the same
 * theme.
 */
package fr.nornetor.views.search;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.utils.Strings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class RideSearchFilter
{
    public List<RideTheme> rideThemes;
    public Integer rideMaxlength;
    public Integer rideMinlength;
    public GeoAddress closeToLocation;
    public String title;

    /**
     * Copies every non-empty theme into a new list, so later add and remove calls leave the
     * repository's list untouched. The bounds are 10 * 1000 = 10000 for the minimum and 20 * 1000
     * = 20000 for the maximum, and the location is the current-location address with no title.
     */
    public static RideSearchFilter noRestriction(RideThemeRepository rideThemeRepository) {
        RideSearchFilter noRestriction = new RideSearchFilter();
        noRestriction.rideThemes = new ArrayList<>();
        noRestriction.rideThemes.addAll(rideThemeRepository.getNonEmptyRideThemes());
        noRestriction.rideMinlength = 10 * 1000;
        noRestriction.rideMaxlength = 20 * 1000;
        noRestriction.closeToLocation = GeoAddress.currentLocation();
        noRestriction.title = null;

        return noRestriction;

    }

    @Override
    public String toString() {
        // Prints only how many themes are chosen, not the themes themselves, for example
        // rideThemes=3.
        return "RideSearchFilter{" +
                "rideThemes=" + ((rideThemes != null)? rideThemes.size() : "null") +
                ", rideMaxlength=" + rideMaxlength +
                ", rideMinlength=" + rideMinlength +
                ", closeToLocation=" + closeToLocation +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * True as soon as nbFilter counts at least one active criterion.
     */
    public boolean hasFilter(RideThemeRepository rideThemeRepository) {
        if(nbFilter(rideThemeRepository) > 0) {
            return true;
        }

        return false;
    }

    /**
     * Counts active criteria groups. Either length bound counts once for both. Themes count when
     * the list size differs from getNonEmptyRideThemes(); contents are not compared. A non-empty
     * title counts, and so does any location other than the current one. Example: bounds set, 3 of
     * 5 themes, title "x" gives 3.
     */
    public int nbFilter(RideThemeRepository rideThemeRepository) {
        int nbFilter = 0;

        if(rideMaxlength != null || rideMinlength != null) {
            nbFilter++;
        }

        if(rideThemes.size() != rideThemeRepository.getNonEmptyRideThemes().size()) {
            nbFilter++;
        }
        if(!Strings.isNullOrEmpty(title)) {
            nbFilter++;
        }

        if(closeToLocation != null && !closeToLocation.isCurrentLocation()) {
            nbFilter++;
        }

        return nbFilter;
    }

    public boolean hasTheme(RideTheme rideTheme)
    {
        if(rideThemes != null && rideTheme != null)
        {
            for(RideTheme aRideTheme : rideThemes) {
                if(Objects.equals(aRideTheme.id, rideTheme.id))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Removes every entry whose id matches, so duplicates with the same id all go. A null theme or
     * a null list leaves everything unchanged.
     */
    public void removeTheme(RideTheme rideTheme)
    {
        if(rideThemes != null && rideTheme != null)
        {
            // Removing through the iterator rather than the list avoids a
            // ConcurrentModificationException while looping.
            Iterator<RideTheme> iter = rideThemes.iterator();
            while (iter.hasNext())
            {
                if (Objects.equals(iter.next().id, rideTheme.id))
                {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Appends the theme only when no entry has the same id, so adding one theme twice keeps a
     * single copy.
     */
    public void addTheme(RideTheme rideTheme)
    {
        boolean alreadyExist = false;
        if(rideThemes != null && rideTheme != null)
        {
            for(RideTheme aRideTheme : rideThemes) {
                if(Objects.equals(aRideTheme.id, rideTheme.id))
                {
                    alreadyExist = true;
                    break;
                }
            }
        }

        if(!alreadyExist) {
            rideThemes.add(rideTheme);
        }
    }
}
