/*
 * Chooses drawable resource ids for a challenge, one showing who takes part and one showing what
 * is counted.
 */
package fr.nornetor.core.community.utils

import fr.nornetor.core.community.CommunityGroupChallenge
import fr.nornetor.core.community.CommunityGroupCollaborationType
import fr.nornetor.core.community.CommunityGroupTargetType
import fr.macs.tourism.R

/**
 * Only INDIVIDUAL gets the single-person icon, and every other collaboration type shows the group
 * icon.
 */
fun CommunityGroupChallenge.getCollaborationIcon(): Int {
    return when (collaborationType) {
        CommunityGroupCollaborationType.INDIVIDUAL -> R.drawable.ic_community_one
        else -> R.drawable.ic_community_multiple
    }
}

/**
 * NO_TARGET, TRACES_COUNT and DAY_STREAK all fall to the else branch and share the rides icon.
 */
fun CommunityGroupChallenge.getTargetIcon(): Int {
    return when(targetType) {
        CommunityGroupTargetType.TRAVELED_DISTANCE -> R.drawable.ic_distance
        CommunityGroupTargetType.REPORTS_COUNT -> R.drawable.ic_report_comment
        else -> R.drawable.ic_rides
    }
}
