package com.ixdaria.sharepoint;

/**
 * Specifies traversal depth when performing search operations.
 *
 */

public enum TraversalDepth
{

    /**
     * Only the first level of the target folder is searched.
     */
    SHALLOW,

    /**
     * All descendants of the target folder are searched.
     */
    DEEP
}
