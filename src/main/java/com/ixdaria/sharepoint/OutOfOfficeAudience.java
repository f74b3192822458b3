package com.ixdaria.sharepoint;

/**
 * An enumeration of the different Out of Office settings.
 */
public enum OutOfOfficeAudience
{

    DISABLED,
    INTERNAL,
    EVERYONE,
    /**
     * NONE is a separate constant from DISABLED.
     */
    NONE
}
