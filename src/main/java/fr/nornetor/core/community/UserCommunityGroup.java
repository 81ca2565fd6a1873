package fr.nornetor.core.community;

import java.io.Serializable;

/**
 * The user's membership of a group. A group can hold the user without a manual join (e.g. a group of
 * the user's town); joinedManually tells the two apart.
 */
public class UserCommunityGroup implements Serializable {

    public long id;
    public CommunityGroup group;
    public boolean joinedManually;
    public boolean automaticallyJoinChallenges;
    public UserCommunityGroupStats stats;
}
