/*
 * Holds package-visible state for item operations: item type references, raw lists of items and
 * ids, hidden/deleted flags and a filter.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for item operations.
 */
public abstract class AbstractItemOperation extends BaseItem
{

    ItemReference itemType;
    /**
     * Each raw list starts empty rather than null.
     */
    List items = new ArrayList();

    List folderIds = new ArrayList();
    List itemIds = new ArrayList();

    boolean includeHidden;
    boolean includeDeleted;
    ItemFilter2 filter;

    ItemReference sourceItemType;
    ItemReference targetItemType;
}
