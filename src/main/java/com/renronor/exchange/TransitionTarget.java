/*
 * Two transition targets: PERIOD at ordinal 0, GROUP at 1.
 */
package com.renronor.exchange;

public enum TransitionTarget {
    
    PERIOD,

    GROUP
}
