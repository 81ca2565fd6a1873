/*
 * Resolves the path of a Nornetor web link into DeepLinkData by substring tests in a fixed order.
 * Screens come back as fragments, map modes as sliding-mode stack items, and a ride id as an
 * OnRideSelectedEvent. Community invitations depend on the account manager's login state, and
 * users who are not connected get the authentication screen. Computed-route links load an
 * itinerary by id, while '/route' links build waypoints from the 'from' and 'to' query parameters
 * of the URI.
 */
package fr.nornetor.services.deeplink;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.community.CommunityFragment_;
import fr.nornetor.views.favorites.FavoritesFragment_;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.nornetor.views.reports.ReportCreationFragment_;
import fr.nornetor.views.settings.SettingsMainFragment_;
import fr.nornetor.views.stats.StatsFragment_;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Maps a Nornetor web link path to a screen, a sliding-mode stack item or an event. Branches are
 * substring tests checked in order, so "/communities/invites" must stay ahead of the broader
 * "/communities" branch; unmatched paths give null.
 */
public class NornetorHttpDeepLinkIntents
{
    /**
     * The greedy group takes everything after the prefix, including further slashes;
     * '/computed-route/abc/x' yields 'abc/x'.
     */
    public static String REGEX_COMPUTED_ROUTES = "/computed-route/(.*)";
    /**
     * Group 1 is the digit run right after '/rides/'; '/rides/42/edit' gives 42, while
     * '/rides/abc' does not match.
     */
    public static String REGEX_RIDES = "/rides/([0-9]+)(.*)";
    /**
     * The group takes the leading run of uppercase letters, so '/communities/invites/ABCd' gives
     * 'ABC'; a code that starts with anything else does not match and leads to the community
     * screen without a code.
     */
    public static String REGEX_COMMUNITY_INVITES = "/communities/invites/([A-Z]+)";

    public static DeepLinkData parse(DeepLinkManager deepLinkManager, @NonNull String path, @NonNull URI uri)
    {
        /*
         * Nav to {@link SettingsMainFragment_}
         */
        if (path.contains("/user/preferences"))
        {
            // Screen links return only a fragment, leaving stack items and event null.
            DeepLinkData.Builder builder = new DeepLinkData.Builder();
            Fragment fragment = SettingsMainFragment_.builder().build();
            builder.addFragment(fragment);
            return builder.build();
        }
        /*
         * Nav to {@link StatsFragment_}
         */
        else if (path.contains("/user/stats"))
        {
            DeepLinkData.Builder builder = new DeepLinkData.Builder();
            Fragment fragment = StatsFragment_.builder().build();
            builder.addFragment(fragment);
            return builder.build();
        }
        /*
         * Nav to {@link FavoritesFragment_}
         */
        else if (path.contains("/favorites") || path.contains("/user/places"))
        {
            DeepLinkData.Builder builder = new DeepLinkData.Builder();
            Fragment fragment = FavoritesFragment_.builder().build();
            builder.addFragment(fragment);
            return builder.build();
        }
        /*
         * Nav to Loop Itinerary SLM
         */
        else if (path.contains("/loop"))
        {
            DeepLinkData.Builder builder = new DeepLinkData.Builder();
            SlidingModeStackItem slmData = SlidingModeStackItem.itineraryLoopGeneration(deepLinkManager.context);
            builder.addStackItem(slmData);
            return builder.build();
        }
        /*
         * Nav to the ride set home SLM
         */
        else if (path.contains("/trip") || path.contains("/saved-trip"))
        {
            DeepLinkData.Builder builder = new DeepLinkData.Builder();
            SlidingModeStackItem slmData = SlidingModeStackItem.rideSetHome(deepLinkManager.context);
            builder.addStackItem(slmData);
            return builder.build();
        }
        /*
         * Nav to {@link ReportCreationFragment_}
         */
        else if (path.contains("/reports/add"))
        {
            DeepLinkData.Builder builder = new DeepLinkData.Builder();
            Fragment fragment = ReportCreationFragment_.builder().build();
            builder.addFragment(fragment);
            return builder.build();
        }
        /*
         * Select a ride, or nav to the ride home SLM
         */
        else if (path.contains("/rides"))
        {
            Pattern ridePattern = Pattern.compile(REGEX_RIDES);
            DeepLinkData.Builder builder = new DeepLinkData.Builder();
            Matcher m = ridePattern.matcher(path);
            // With an id, the data carries only the event, with no stack item or fragment; without
            // one, as in '/rides' or '/rides/abc', it opens the ride home mode.
            if (m.find())
            {
                try
                {
                    // Long.parseLong fails for digit runs beyond the long range; the failure is
                    // reported and the returned data has every field null.
                    long rideId = Long.parseLong(m.group(1));
                    builder.addEvent(new OnRideSelectedEvent(rideId));
                }
                catch (Exception e)
                {
                    ExceptionsHandler.handle(e);
                }
            }
            else
            {
                SlidingModeStackItem slmData = SlidingModeStackItem.rideHome(deepLinkManager.context);
                builder.addStackItem(slmData);
            }

            return builder.build();
        }
        /*
         * Nav to {@link CommunityFragment_}
         */
        else if (path.contains("/communities/invites"))
        {
            // get the path parameter
            Pattern p = Pattern.compile(REGEX_COMMUNITY_INVITES);
            Matcher m = p.matcher(path);
            DeepLinkData.Builder builder = new DeepLinkData.Builder();
            if (m.find())
            {
                String invitationCode = m.group(1);
                String msg = "Community invitation code: " + invitationCode;

                // Users who are not connected get the authentication screen instead, and the
                // invitation code is not kept in the returned data.
                if (deepLinkManager.accountManager.isUserConnected())
                {
                    Fragment fragment = CommunityFragment_.builder().invitationCode(invitationCode).build();
                    builder.addFragment(fragment);
                }
                else
                {
                    builder.addFragment(MyAccountAuthenticationFragment_.builder().build());
                }
            }
            else if (deepLinkManager.accountManager.isUserConnected())
            {
                builder.addFragment(CommunityFragment_.builder().build());
            }
            else
            {
                builder.addFragment(MyAccountAuthenticationFragment_.builder().build());
            }
            return builder.build();
        }
        /*
         * Nav to {@link CommunityFragment_}
         */
        else if (path.contains("/user/communities") || path.contains("/communities"))
        {
            // Receives '/communities' paths not handled above, such as '/communities/123'.
            DeepLinkData.Builder builder = new DeepLinkData.Builder();
            Fragment fragment = CommunityFragment_.builder().build();
            builder.addFragment(fragment);
            return builder.build();
        }
        /*
         * Nav to itinerary of a compute route ID
         *
         * IMPORTANT : use regex to extract the route ID
         */
        else if (path.contains("/computed-route/"))
        {
            // get the path parameter
            Pattern p = Pattern.compile(REGEX_COMPUTED_ROUTES);
            // The matcher runs on the path from the first '/computed-route/' onward, so whatever
            // precedes it does not matter.
            Matcher m = p.matcher(path.substring(path.indexOf("/computed-route/")));
            if (m.find())
            {
                String computedRouteId = m.group(1);
                String msg = "Intent computedRouteId: " + computedRouteId;

                // The group is empty for a path ending in '/computed-route/', which yields null.
                if (Strings.isNullOrEmpty(computedRouteId))
                {
                    return null;
                }

                return deepLinkManager.itinerariesFromComputedRouteId(computedRouteId);
            }
            Logs.error(NornetorHttpDeepLinkIntents.class, "computedRoutId : not matched (" + path + ")");

        }
        /*
         * Nav to itinerary flyover from a query param
         */
        else if (path.contains("/route"))
        {
            Pattern p = Pattern.compile(REGEX_COMPUTED_ROUTES);
            // Values come from the URI's decoded query, not from the path, and are matched by
            // substring through getQueryParameter.
            String from = deepLinkManager.getQueryParameter("from", uri);
            String to = deepLinkManager.getQueryParameter("to", uri);
            // 'from' is added before 'to', so the route runs from → to. If only one side parses,
            // itinerariesFromWaypoints gets a single waypoint and routes to it from the current
            // location.
            List<Waypoint> waypoints = new ArrayList<>();
            if (!Strings.isNullOrEmpty(from))
            {
                Waypoint waypoint = null;
                try
                {
                    // A malformed number is logged and that side skipped; a value without a comma
                    // gives null and is skipped without a log.
                    waypoint = parseWaypoint(from);
                }
                catch (NumberFormatException e)
                {
                    Logs.error(NornetorHttpDeepLinkIntents.class, "from : not parsable (" + from + ")");
                }
                if (waypoint != null)
                {
                    waypoints.add(waypoint);
                }
            }
            if (!Strings.isNullOrEmpty(to))
            {
                Waypoint waypoint = null;
                try
                {
                    waypoint = parseWaypoint(to);
                }
                catch (NumberFormatException e)
                {
                    Logs.error(NornetorHttpDeepLinkIntents.class, "to : not parsable (" + to + ")");
                }
                if (waypoint != null)
                {
                    waypoints.add(waypoint);
                }
            }
            // When neither side yields a waypoint, control reaches the final null.
            if (!waypoints.isEmpty())
            {
                return deepLinkManager.itinerariesFromWaypoints(waypoints);
            }
        }
        return null;
    }


    /**
     * Expects 'lat,lng[,title]' with latitude first. The title is percent-decoded and '+' becomes
     * a space, so '48.85,2.35,Gare+Nord' gives title 'Gare Nord'. Fewer than two fields give null,
     * while non-numeric coordinates throw NumberFormatException for the caller to handle.
     */
    public static Waypoint parseWaypoint(@NonNull String waypointStr)
    {
        String[] waypointTab = waypointStr.split(",");
        if (waypointTab.length > 1)
        {
            double lng = Double.parseDouble(waypointTab[1]);
            double lat = Double.parseDouble(waypointTab[0]);
            String title = waypointTab.length > 2 ? Uri.decode(waypointTab[2]) : null;
            if (title != null)
            {
                title = title.replace("+", " ");
            }
            return new Waypoint(title, lat, lng);
        }
        return null;
    }
}
