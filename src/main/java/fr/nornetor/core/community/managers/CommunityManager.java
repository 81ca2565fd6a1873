/*
 * Contract through which the app reads community groups and changes the signed-in user's
 * memberships. Each method is asynchronous and answers through the NornetorCallback it receives.
 */
package fr.nornetor.core.community.managers;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.community.CommunityGroup;
import fr.nornetor.core.community.CommunityGroupChallenge;
import fr.nornetor.core.community.CommunityGroupChallengeList;
import fr.nornetor.core.community.CommunityGroupChallengeRankList;
import fr.nornetor.core.community.CommunityGroupList;
import fr.nornetor.core.community.UserCommunityGroup;
import fr.nornetor.core.community.UserCommunityGroupList;

import okhttp3.ResponseBody;

/**
 * The community groups and the signed-in user's memberships. Callbacks may be null.
 */
public interface CommunityManager {

    void getCommunityGroups(NornetorCallback<CommunityGroupList> callback);

    void getUserCommunityGroups(NornetorCallback<UserCommunityGroupList> callback);

    /**
     * invitationCode reaches the user client unchanged; the shown Retrofit client accepts null for
     * a group open to all.
     */
    void joinCommunityGroup(CommunityGroup group, String invitationCode, NornetorCallback<UserCommunityGroup> callback);

    /**
     * The shown Retrofit client sends only userGroup's automaticallyJoinChallenges setting,
     * addressed by group's id.
     */
    void updateCommunityGroup(CommunityGroup group, UserCommunityGroup userGroup, NornetorCallback<UserCommunityGroup> callback);

    void leaveCommunityGroup(CommunityGroup group, NornetorCallback<ResponseBody> callback);

    /**
     * Challenges are looked up by the group's id, so group must not be null.
     */
    void getChallenges(CommunityGroup group, NornetorCallback<CommunityGroupChallengeList> callback);

    /**
     * Ranks are addressed by both the challenge's groupId and its id.
     */
    void getChallengeRanks(CommunityGroupChallenge challenge, NornetorCallback<CommunityGroupChallengeRankList> callback);
}
