package fr.nornetor.core.community.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.community.CommunityGroup;
import fr.nornetor.core.community.CommunityGroupChallenge;
import fr.nornetor.core.community.CommunityGroupChallengeUserProgress;
import fr.nornetor.core.community.UserCommunityGroup;
import fr.nornetor.core.community.UserCommunityGroupList;

import okhttp3.ResponseBody;

/**
 * The signed-in user's groups: joining, settings, leaving, and joining their challenges. Without a
 * signed-in user each call fails with UNAUTHORIZED and sends nothing.
 */
public interface UserCommunityGroupClient {

    void getUserCommunityGroups(NornetorCallback<UserCommunityGroupList> callback);

    /**
     * invitationCode may be null for a group open to all.
     */
    void joinCommunityGroup(CommunityGroup group, String invitationCode, NornetorCallback<UserCommunityGroup> callback);

    void updateCommunityGroup(CommunityGroup group, UserCommunityGroup userGroup, NornetorCallback<UserCommunityGroup> callback);

    void leaveCommunityGroup(CommunityGroup group, NornetorCallback<ResponseBody> callback);

    void joinChallenge(CommunityGroupChallenge challenge, NornetorCallback<CommunityGroupChallengeUserProgress> callback);
}
