package com.ixdaria.cloud;

/**
 * Schedule checking mode.
 *
 *
 */
public enum ScheduleMode {
    DISABLE,
    IN_BETWEEN,
    /**
     * COUNT only marks the end of the range; real modes must stay between DISABLE and COUNT,
     * because isValid compares ordinals.
     */
    COUNT
}
