package com.ixdaria.sharepoint;

/**
 * Marker interface that adds nothing to CloudItem.
 */
public interface RowVisitor extends CloudItem {

    /* Empty body */
}
