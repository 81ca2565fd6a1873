/*
 * Caching CommunityManager over the two web service clients. Each call goes to a client, mostly
 * wrapped in a Forward subclass that updates the cached fields in onSuccess before handing the
 * result to the caller's callback. Failures change nothing and are only forwarded. The group list
 * is kept after its first successful fetch and answered from memory from then on. The memberships
 * are replaced by a full fetch, patched by join and update, and trimmed by leave. Challenges and
 * ranks are passed straight through without caching.
 */
package fr.nornetor.core.community.managers;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.community.CommunityGroup;
import fr.nornetor.core.community.CommunityGroupChallenge;
import fr.nornetor.core.community.CommunityGroupChallengeList;
import fr.nornetor.core.community.CommunityGroupChallengeRankList;
import fr.nornetor.core.community.CommunityGroupList;
import fr.nornetor.core.community.UserCommunityGroup;
import fr.nornetor.core.community.UserCommunityGroupList;
import fr.nornetor.core.community.utils.UserCommunityGroupUtils;
import fr.nornetor.core.community.webservices.CommunityGroupClient;
import fr.nornetor.core.community.webservices.UserCommunityGroupClient;

import okhttp3.ResponseBody;

/**
 * Keeps the last group list and the user's memberships in memory; joining, updating and leaving
 * change the kept memberships as the server confirms them. The group list is fetched once.
 */
public class InMemoryCommunityGroupManager implements CommunityManager {

    /**
     * Both clients are given at construction and used for all network work.
     */
    public CommunityGroupClient communityGroupClient;
    public UserCommunityGroupClient userCommunityGroupClient;

    /**
     * Stays null until a fetch succeeds, so a failed fetch is retried on the next call.
     */
    public CommunityGroupList communityGroups;
    /**
     * Starts empty so that join, update and leave can patch it before any full fetch.
     */
    public UserCommunityGroupList userCommunityGroups = new UserCommunityGroupList();

    public InMemoryCommunityGroupManager(CommunityGroupClient communityGroupClient, UserCommunityGroupClient userCommunityGroupClient) {
        this.communityGroupClient = communityGroupClient;
        this.userCommunityGroupClient = userCommunityGroupClient;
    }

    @Override
    public void getCommunityGroups(final NornetorCallback<CommunityGroupList> callback) {
        // Once cached, the callback runs at once on the calling thread and no request is sent.
        if (communityGroups != null) {
            if (callback != null) callback.onSuccess(communityGroups);
            return;
        }
        communityGroupClient.getCommunityGroups(new Forward<CommunityGroupList>(callback) {
            @Override
            public void onSuccess(CommunityGroupList groups) {
                // Stored before forwarding so the caller already sees the cache filled.
                communityGroups = groups;
                super.onSuccess(groups);
            }
        });
    }

    @Override
    public void getUserCommunityGroups(NornetorCallback<UserCommunityGroupList> callback) {
        userCommunityGroupClient.getUserCommunityGroups(new Forward<UserCommunityGroupList>(callback) {
            @Override
            public void onSuccess(UserCommunityGroupList userGroups) {
                // The whole list is replaced, dropping any entry patched in earlier.
                userCommunityGroups = userGroups;
                super.onSuccess(userGroups);
            }
        });
    }

    @Override
    public void joinCommunityGroup(CommunityGroup group, String invitationCode, NornetorCallback<UserCommunityGroup> callback) {
        // keep patches the cached memberships with the server's answer before the caller hears of
        // it.
        userCommunityGroupClient.joinCommunityGroup(group, invitationCode, keep(callback));
    }

    @Override
    public void updateCommunityGroup(CommunityGroup group, UserCommunityGroup userGroup, NornetorCallback<UserCommunityGroup> callback) {
        userCommunityGroupClient.updateCommunityGroup(group, userGroup, keep(callback));
    }

    @Override
    public void leaveCommunityGroup(final CommunityGroup group, NornetorCallback<ResponseBody> callback) {
        userCommunityGroupClient.leaveCommunityGroup(group, new Forward<ResponseBody>(callback) {
            @Override
            public void onSuccess(ResponseBody body) {
                // find gives null when the group is not kept; remove(null) then changes nothing
                // for a list without null entries.
                userCommunityGroups.remove(UserCommunityGroupUtils.find(group, userCommunityGroups));
                super.onSuccess(body);
            }
        });
    }

    @Override
    public void getChallenges(CommunityGroup group, NornetorCallback<CommunityGroupChallengeList> callback) {
        // Only group.id is sent; a null group throws before any request.
        communityGroupClient.getChallenges(group.id, callback);
    }

    @Override
    public void getChallengeRanks(CommunityGroupChallenge challenge, NornetorCallback<CommunityGroupChallengeRankList> callback) {
        // challenge must not be null; its groupId and id form the request path.
        communityGroupClient.getChallengeRanks(challenge.groupId, challenge.id, callback);
    }

    /**
     * Replaces the kept membership of the same group with the server's answer.
     */
    public NornetorCallback<UserCommunityGroup> keep(NornetorCallback<UserCommunityGroup> callback) {
        // Example: kept [A for group 3, B for group 5] and an answer for group 5 give [A, answer];
        // an answer for group 7 is appended, giving [A, B, answer]. An updated entry thus moves to
        // the end of the list.
        return new Forward<UserCommunityGroup>(callback) {
            @Override
            public void onSuccess(UserCommunityGroup userGroup) {
                // A null answer leaves the cache untouched but is still forwarded.
                if (userGroup != null) {
                    userCommunityGroups.remove(UserCommunityGroupUtils.find(userGroup.group, userCommunityGroups));
                    userCommunityGroups.add(userGroup);
                }
                super.onSuccess(userGroup);
            }
        };
    }

    /**
     * Hands the result on to a callback that may be null.
     */
    public static class Forward<T> implements NornetorCallback<T> {
        /**
         * May be null; both methods then drop the result.
         */
        public NornetorCallback<T> callback;

        public Forward(NornetorCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(T result) {
            // The cache-updating subclasses call this last, after changing their field.
            if (callback != null) callback.onSuccess(result);
        }

        @Override
        public void onFailure(ClientFailure clientFailure) {
            if (callback != null) callback.onFailure(clientFailure);
        }
    }
}
