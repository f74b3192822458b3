/*
 * Lists four item states as plain constants with no fields or behaviour.
 */
package com.ixdaria.sharepoint;

public enum ItemState
{
    UNRECOGNIZED, NORMAL, DEMOTED, NONE
}
