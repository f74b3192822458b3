package com.ixdaria.sharepoint;

/**
 * Adds nothing to PlainModel; it only gives the type a separate name.
 */
public class DeltaUserList extends PlainModel {

    /* Empty body */
}
