package com.ixdaria.sharepoint;

/**
 * Defines the kind of response with which a user responded to an item.
 *
 */

public enum ResponseType
{

    /**
     * Not responded.
     */
    UNKNOWN,

    /**
     * Organized.
     */
    ORGANIZER,

    /**
     * Tentative accepted.
     */
    TENTATIVE,

    /**
     * Accepted.
     */
    ACCEPT,

    /**
     * Declined.
     */
    DECLINE,

    /**
     * No response received.
     */
    NO_RESPONSE_RECEIVED,

    /**
     * Internal use.
     */
    NONE

}
