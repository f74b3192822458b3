package com.ixdaria.sharepoint;

/**
 * NONE is kept last; inserting values before it changes its ordinal.
 */
public enum ResolutionSource
{

    /**
     * The resolution source is Active Directory.
     */
    ACTIVE_DIRECTORY,

    /**
     * The resolution source is Active Directory's contacts.
     */
    ACTIVE_DIRECTORY_CONTACTS,

    /**
     * The resolution source is contacts.
     */
    CONTACTS,

    /**
     * The resolution source is contacts and Active Directory.
     */
    CONTACTS_ACTIVE_DIRECTORY,

    /**
     * Internal use.
     */
    NONE
}
