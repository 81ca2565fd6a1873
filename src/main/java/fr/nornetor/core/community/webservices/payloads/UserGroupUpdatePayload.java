/*
 * Holds one flag, which its adapter writes as automatically_join_challenges.
 */
package fr.nornetor.core.community.webservices.payloads;

public class UserGroupUpdatePayload {

    public boolean automaticallyJoinChallenges;
}
