package com.ixdaria.sharepoint;

/**
 * An enumeration of the different follow-up actions.
 */
public enum FollowUpAction
{

    /**
     * NONE is declared first, giving it ordinal 0.
     */
    NONE,
    RESPONSE,
    FOLLOW_UP,
    MOVE_TO_FOLDER,
    DELETE,
    READ,
    IGNORE
}
