package com.ixdaria.sharepoint;

/**
 * Specifies the status of a task.
 */

public enum TaskStatus
{
    /**
     * Item has not started.
     */
    NOT_STARTED,

    /**
     * Item is in progress.
     */
    IN_PROGRESS,

    /**
     * Item is completed.
     */
    COMPLETED,

    /**
     * Item is waiting on other user's input or activity.
     */
    WAITING_ON_OTHERS,

    /**
     * Item has been deferred.
     */
    DEFERRED,

    /**
     * Internal use.
     */
    NONE
}
