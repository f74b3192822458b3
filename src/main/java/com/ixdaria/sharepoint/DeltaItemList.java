package com.ixdaria.sharepoint;

/**
 * Common base type for the delta item lists; it adds nothing to PlainModel.
 */
public class DeltaItemList extends PlainModel {

    /* Empty body */
}
