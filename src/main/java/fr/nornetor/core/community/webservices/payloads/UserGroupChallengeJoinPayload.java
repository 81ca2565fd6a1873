/*
 * Holds one challenge id, which its Gson adapter writes as challenge_id.
 */
package fr.nornetor.core.community.webservices.payloads;

public class UserGroupChallengeJoinPayload {

    public long challengeId;
}
