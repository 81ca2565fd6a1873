package fr.nornetor.core.community;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of the user's community groups (backed by ArrayList)
 */
public class UserCommunityGroupList extends ArrayList<UserCommunityGroup> implements Serializable {

    public UserCommunityGroupList() {
        super();
    }
}
