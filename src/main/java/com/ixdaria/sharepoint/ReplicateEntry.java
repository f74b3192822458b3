package com.ixdaria.sharepoint;

/**
 * Adds nothing to KeyedItem; it only gives the type a separate name.
 */
public class ReplicateEntry extends KeyedItem {

    /* Empty body */
}
