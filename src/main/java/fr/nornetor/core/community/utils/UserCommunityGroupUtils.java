/*
 * Linear search by group id through a list of memberships, with two yes/no helpers built on it. A
 * null group or list gives null or false, and null entries and entries without a group are
 * skipped.
 */
package fr.nornetor.core.community.utils;

import fr.nornetor.core.community.CommunityGroup;
import fr.nornetor.core.community.UserCommunityGroup;

import java.util.List;

/**
 * Finds a group among the user's groups, by id.
 */
public class UserCommunityGroupUtils {

    public static UserCommunityGroup find(CommunityGroup group, List<UserCommunityGroup> userGroups) {
        if (group == null || userGroups == null) {
            return null;
        }
        for (UserCommunityGroup userGroup : userGroups) {
            // Only ids are compared; with duplicate ids the first match in list order is returned.
            if (userGroup != null && userGroup.group != null && userGroup.group.id == group.id) {
                return userGroup;
            }
        }
        return null;
    }

    public static boolean isGroupInUserGroups(CommunityGroup group, List<UserCommunityGroup> userGroups) {
        return find(group, userGroups) != null;
    }

    public static boolean hasUserJoinCommunityGroupManually(CommunityGroup group, List<UserCommunityGroup> userGroups) {
        UserCommunityGroup userGroup = find(group, userGroups);
        // False both when the group is absent and when it was joined without a manual join.
        return userGroup != null && userGroup.joinedManually;
    }
}
