package fr.nornetor.core.community.webservices.payloads;

/**
 * Joins a group, through an invitation when the group asks for one.
 */
public class UserGroupJoinPayload {

    public long groupId;
    public String invitationCode;
    public boolean automaticallyJoinChallenges;
}
