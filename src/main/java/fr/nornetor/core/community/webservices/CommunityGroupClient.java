/*
 * Asynchronous lookups of community data anyone can see, keyed by group id, challenge id or
 * invitation code. Each method answers through its NornetorCallback.
 */
package fr.nornetor.core.community.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.community.CommunityGroupActivity;
import fr.nornetor.core.community.CommunityGroupChallengeList;
import fr.nornetor.core.community.CommunityGroupChallengeRankList;
import fr.nornetor.core.community.CommunityGroupList;
import fr.nornetor.core.community.CommunityGroupNews;
import fr.nornetor.core.community.UserCommunityGroupInvitation;

import java.util.List;

/**
 * The community groups as anyone sees them: the groups, their challenges and rankings, news,
 * activity and invitations.
 */
public interface CommunityGroupClient {

    /**
     * The whole list of groups in one call, with no paging parameter.
     */
    void getCommunityGroups(NornetorCallback<CommunityGroupList> callback);

    void getChallenges(long groupId, NornetorCallback<CommunityGroupChallengeList> callback);

    /**
     * Both ids are needed because the ranking is addressed under its group.
     */
    void getChallengeRanks(long groupId, long challengeId, NornetorCallback<CommunityGroupChallengeRankList> callback);

    /**
     * The result type is a plain List of news items, not a dedicated list class.
     */
    void getNews(long groupId, NornetorCallback<List<CommunityGroupNews>> callback);

    /**
     * period: "current_week", "current_month" or "current_year".
     */
    void getActivity(long groupId, String period, NornetorCallback<CommunityGroupActivity> callback);

    /**
     * code is the invitation code; the Retrofit client puts it in the URL path.
     */
    void getInvitation(String code, NornetorCallback<UserCommunityGroupInvitation> callback);
}
