/*
 * Enumerates sharing scope levels, with NONE as an extra value.
 */
package com.ixdaria.sharepoint;

public enum SharingScope
{
    LOCKED,

    INVITED,

    INTERNAL,

    EVERYONE,

    NONE
}
