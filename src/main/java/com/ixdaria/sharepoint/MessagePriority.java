/*
 * Priority levels with the same four constants as Importance, in the same order.
 */
package com.ixdaria.sharepoint;

/**
 * Message priority
 */
public enum MessagePriority
{

    LOW,
    NORMAL,
    HIGH,
    NONE
}
