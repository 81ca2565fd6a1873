package fr.nornetor.core.community;

import java.io.Serializable;

/**
 * An invitation to a group, found by its code (the deep link /communities/invites/CODE).
 */
public class UserCommunityGroupInvitation implements Serializable {

    public String code;
    public CommunityGroup group;
}
