/*
 * Holds one user's rank, progress and bonus within a challenge. For EVERYONE challenges, progress
 * shows the linked challenge's group-wide value; otherwise it shows the user's own progressValue.
 * Targets and ordering always come from the challenge.
 */
package fr.nornetor.core.community;

import android.content.Context;

import com.ibm.icu.text.RuleBasedNumberFormat;

import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Numbers;
import fr.macs.tourism.R;

import java.io.Serializable;

public class CommunityGroupChallengeUserProgress implements Serializable {

    public int rank;

    public double progressValue;
    public int currentBonus;

    public CommunityGroupChallenge challenge;

    /**
     * Uses ICU ordinal rules in the default locale, so 3 becomes 3rd under English.
     */
    public String getRankAsDisplayableString() {
        return new RuleBasedNumberFormat(RuleBasedNumberFormat.ORDINAL)
                .format( this.rank );
    }

    public String getFormattedProgressValue(Context c) {
        switch ( challenge.collaborationType ) {
            case EVERYONE:
                return challenge.getFormattedProgressValue(c);

            // Other modes apply the challenge's unit rules to this user's own value.
            default:
                switch (challenge.targetType) {
                    case TRACES_COUNT:
                    case REPORTS_COUNT:
                    case NO_TARGET:
                        return Numbers.format( (long) this.progressValue );

                    case DAY_STREAK:
                        return Numbers.format( (long) this.progressValue ) +
                                " " + c.getString(R.string.community_challenge_points);

                    default:
                        return Distances.format( this.progressValue );
                }


        }
    }

    /**
     * Returns null in the same case the challenge's formatter does, when the target is null or
     * zero.
     */
    public String getFormattedTargetValue(Context c) {
        if ( challenge.hasTarget() ) {
            return challenge.getFormattedTargetValue(c);
        }
        else {
            return null;
        }
    }

    /**
     * Own progress 30 against target 120 gives 25; without a target the result is 0.
     */
    public int progressValueAsPercent() {
        double progress = 0.0;
        switch ( challenge.collaborationType ) {
            case EVERYONE: progress = this.challenge.progressValue; break;
            default:       progress = this.progressValue; break;
        }

        if ( this.challenge.hasTarget() ) {
            return (int)( (float)progress / this.challenge.targetValue.floatValue() * 100.0d );
        }
        else {
            return 0;
        }
    }

    /**
     * Rank and progress play no part; entries sort by their challenges' past, running, future
     * order.
     */
    public int compareTo( CommunityGroupChallengeUserProgress o ) {
        return this.challenge.compareTo( o.challenge );
    }
}
