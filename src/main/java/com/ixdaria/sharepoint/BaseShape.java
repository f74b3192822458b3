package com.ixdaria.sharepoint;

/**
 * Defines the shape of data that must be returned for an item or folder.
 *
 */

public enum BaseShape
{
    /**
     * Return the item ID only.
     */
    ID,

    /**
     * Use the server defaults for the item or folder type.
     */
    DEFAULT,

    /**
     * Return all properties for the item or folder.
     */
    ALL_PROPERTIES
}
