package fr.nornetor.core.community;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of challenge ranks (backed by ArrayList)
 */
public class CommunityGroupChallengeRankList extends ArrayList<CommunityGroupChallengeRank> implements Serializable {

    public CommunityGroupChallengeRankList() {
        super();
    }
}
