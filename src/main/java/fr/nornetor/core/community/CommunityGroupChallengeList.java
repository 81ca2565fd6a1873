package fr.nornetor.core.community;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of challenges (backed by ArrayList)
 */
public class CommunityGroupChallengeList extends ArrayList<CommunityGroupChallenge> implements Serializable {

    public CommunityGroupChallengeList() {
        super();
    }
}
