package com.ixdaria.sharepoint;

/**
 * http communication authentication modes.
 *
 */

public enum AuthenticationMode
{
    /**
     * Uses default authentication.
     */
    DEFAULT,
    /**
     * Anonymous.
     */
    ANONYMOUS,
    /**
     * Internal use.
     */
    NONE
}
