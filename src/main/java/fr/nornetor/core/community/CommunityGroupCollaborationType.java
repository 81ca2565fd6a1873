package fr.nornetor.core.community;

/**
 * INDIVIDUAL: each member has their own target; EVERYONE: the members' progress adds up.
 */
public enum CommunityGroupCollaborationType {
    INDIVIDUAL,
    EVERYONE
}
