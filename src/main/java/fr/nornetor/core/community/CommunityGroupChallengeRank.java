package fr.nornetor.core.community;

import java.io.Serializable;

/**
 * One line of a challenge's ranking: the user's nickname and progress.
 */
public class CommunityGroupChallengeRank implements Serializable {

    public int rank;
    public String username;
    public double progressValue;
}
