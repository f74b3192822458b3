/*
 * Importance levels; reordering the constants changes their ordinal() values.
 */
package com.ixdaria.sharepoint;

/**
 * Message importance
 */
public enum Importance
{

    LOW,
    NORMAL,
    HIGH,
    NONE
}
