package com.ixdaria.sharepoint;

/**
 * Specifies the kinds of items.
 *
 */

public enum ItemKind
{
    /**
     * A meeting item.
     */
    MEETING,

    /**
     * An appointment item.
     */
    APPOINTMENT,

    /**
     * A common item.
     */
    COMMON,

    /**
     * A public strings item.
     */
    PUBLIC_STRINGS,

    /**
     * An address item.
     */
    ADDRESS,

    /**
     * An internet headers item.
     */
    INTERNET_HEADERS,

    /**
     * A calendar assistant item.
     */
    CALENDAR_ASSISTANT,

    /**
     * A unified messaging item.
     */
    UNIFIED_MESSAGING,

    /**
     * A task item.
     */
    TASK,

    /**
     * A sharing item.
     */
    SHARING
}
