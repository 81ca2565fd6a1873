/*
 * Maps each challenge target type to a localized title and explanation string. TRAVELED_DISTANCE
 * and DAY_STREAK each have their own title and description strings.
 */
package fr.nornetor.core.community

import android.content.Context
import fr.macs.tourism.R

enum class CommunityGroupTargetType {
    REPORTS_COUNT,
    TRACES_COUNT,
    TRAVELED_DISTANCE,
    NO_TARGET,
    DAY_STREAK,
    ;

    /**
     * Every type other than TRAVELED_DISTANCE and DAY_STREAK falls to the else branch. Both
     * getTitle and getExplanation use the same generic details string in that branch, so for those
     * types the title and the explanation are identical.
     */
    fun getTitle(context: Context): String {
        return when (this) {
            TRAVELED_DISTANCE -> context.getString(R.string.community_challenge_traveledDistance_title)
            DAY_STREAK -> context.getString(R.string.community_challenge_dayStreak_title)
            else -> context.getString(R.string.community_challenge_action_details)
        }
    }

    fun getExplanation(context: Context): String {
        return when (this) {
            TRAVELED_DISTANCE -> context.getString(R.string.community_challenge_traveledDistance_description)
            DAY_STREAK -> context.getString(R.string.community_challenge_dayStreak_description)
            else -> context.getString(R.string.community_challenge_action_details)
        }
    }
}
