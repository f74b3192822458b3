package com.ixdaria.sharepoint;

/**
 * Concrete form of NamedRoleEntry with no extra behaviour.
 */
public class NamedRoleItem extends NamedRoleEntry {

    /* Empty body */
}
