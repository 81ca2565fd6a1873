package fr.nornetor.core.community;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of community groups (backed by ArrayList)
 */
public class CommunityGroupList extends ArrayList<CommunityGroup> implements Serializable {

    public CommunityGroupList() {
        super();
    }
}
