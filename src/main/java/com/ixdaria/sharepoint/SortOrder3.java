package com.ixdaria.sharepoint;

/**
 * Specifies sort order.
 */

public enum SortOrder3
{
    /**
     * Results are sorted in ascending order.
     */
    ASCENDING,

    /**
     * Results are sorted in descending order.
     */
    DESCENDING
}
