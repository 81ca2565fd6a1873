/*
 * Models a group challenge: its time window, target kind and value, collaboration mode and the
 * group's progress. The time checks compare startDatetime and endDatetime with the current clock
 * to classify the challenge as past, running or future. compareTo orders challenges by that
 * status, and the user-progress class delegates its ordering and group-wide figures here. The
 * formatters pick integer, points or distance output from targetType. isValid should hold before
 * the time checks, the formatters or compareTo run, because they read those fields unchecked.
 */
package fr.nornetor.core.community;

import android.content.Context;

import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Numbers;
import fr.nornetor.core.utils.Strings;
import fr.macs.tourism.R;

import java.io.Serializable;

import org.joda.time.DateTime;

public class CommunityGroupChallenge implements Serializable {

    public long id;
    public long groupId;
    public String title;
    public String description;

    public DateTime startDatetime;
    public DateTime endDatetime;

    public CommunityGroupTargetType targetType;
    public CommunityGroupCollaborationType collaborationType;
    public CommunityGroupTraceType traceType;
    public Double targetValue;

    public long totalMembers;

    // User categories
    public double progressValue;
    public CommunityGroupChallengeRankList bestUsersRanking;

    public String photo;
    public String detailsUrl;

    /**
     * Each call reads the clock, so one object can move from running to past between two calls.
     */
    public boolean isPast() {
        return endDatetime.isBeforeNow();
    }

    public boolean isFuture() {
        return startDatetime.isAfterNow();
    }

    /**
     * Both boundary instants count as running: the end is not yet before now and the start is not
     * after now.
     */
    public boolean isRunning() {
        return (!isPast() && !isFuture());
    }

    /**
     * Divides in float and truncates: progress 25 of target 200 gives 12.5, returned as 12.
     * Progress above the target yields more than 100, and without a target the result is 0, so
     * there is no division by zero.
     */
    public int progressValueAsPercent() {
        if ( hasTarget() ) {
            return (int)( (float)progressValue / targetValue.floatValue() * 100.0d );
        }
        else {
            return 0;
        }
    }

    /**
     * A null target and a zero target both mean the challenge has no target.
     */
    public boolean hasTarget() {
        return targetValue != null && targetValue != 0.0d;
    }

    /**
     * Returns null when there is no target. Count types show the whole part, DAY_STREAK appends
     * the localized points label, and every other type goes through Distances.
     */
    public String getFormattedTargetValue(Context c) {
        if ( targetValue != null && targetValue != 0.0d ) {
            switch (targetType) {
                case TRACES_COUNT:
                case REPORTS_COUNT:
                case NO_TARGET:
                    return Numbers.format( (long) targetValue.doubleValue() );

                case DAY_STREAK:
                    return Numbers.format( (long) targetValue.doubleValue() ) +
                            " " + c.getString(R.string.community_challenge_points);

                default:
                    return Distances.format( targetValue.doubleValue() );
            }
        }
        else {
            return null;
        }
    }


    /**
     * Same unit rules as the target formatter, but never null; a null targetType makes the switch
     * throw, which isValid rules out.
     */
    public String getFormattedProgressValue(Context c) {
        switch (targetType) {
            case TRACES_COUNT:
            case REPORTS_COUNT:
            case NO_TARGET:
                return Numbers.format( (long) progressValue );

            case DAY_STREAK:
                return Numbers.format( (long) progressValue ) +
                       " " + c.getString(R.string.community_challenge_points);

            default:
                return Distances.format( progressValue );
        }
    }

    public boolean hasPhoto() {
        return !Strings.isNullOrEmpty(this.photo);
    }

    /**
     * Past challenges sort before running ones, and running before future. Past ties break by end
     * then start; running and future ties break by start then end. For a past A and a running B,
     * A.compareTo(B) is -1 and B.compareTo(A) is 1.
     */
    public int compareTo( CommunityGroupChallenge o ) {
        int c;

        // Past challenges come first in the list
        if ( this.isPast() ) {
            if ( o.isPast() ) {
                c = this.endDatetime.compareTo(o.endDatetime);
                if ( c == 0 ) {
                    return this.startDatetime.compareTo(o.startDatetime);
                }
                else {
                    return c;
                }
            }
            else {
                return -1;
            }
        }
        // running challenge is before future ones but after old ones
        else if ( this.isRunning() ) {
            if (o.isFuture()) {
                return -1;
            }
            else if ( o.isRunning() ) {
                c = this.startDatetime.compareTo(o.startDatetime);
                if ( c == 0 ) {
                    return this.endDatetime.compareTo(o.endDatetime);
                }
                else {
                    return c;
                }
            }
            else { // o is past
                return 1;
            }
        }
        // future challenges are last
        else { // this is a future challenge
            if ( o.isFuture() ) {
                c = this.startDatetime.compareTo(o.startDatetime);
                if ( c == 0 ) {
                    return this.endDatetime.compareTo(o.endDatetime);
                }
                else {
                    return c;
                }
            }
            else { // o is past or running
                return 1;
            }
        }
    }

    /**
     * Title, description and targetValue may be absent.
     */
    public boolean isValid() {
        return startDatetime != null &&
                endDatetime != null &&
                targetType != null &&
                collaborationType != null;
    }
}
