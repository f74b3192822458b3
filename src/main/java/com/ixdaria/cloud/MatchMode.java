package com.ixdaria.cloud;

/**
 * File filter match mode.
 *
 *
 */
public enum MatchMode {
    DISABLE,
    CONTAINS,
    EXACT,
    START_WITH,
    END_WITH,
    REGEX,
    /**
     * COUNT is an end marker; new modes must go before it, because isValid checks ordinal ranges.
     */
    COUNT
}
