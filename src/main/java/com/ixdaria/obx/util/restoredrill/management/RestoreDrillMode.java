package com.ixdaria.obx.util.restoredrill.management;

/**
 * Status of a restore drill job (RestoreDrillJob$Row "status" column). Callers store and compare
 * the ordinal (ListRestoreDrillStatusView, ShowListRestoreDrillStatus), so the order is part of
 * the stored data: RUNNING first, then the order of the status filter choices.
 */
public enum RestoreDrillMode
{
    RUNNING,
    PENDING,
    PENDING_FOR_ENCRYPT_KEY,
    PAUSED,
    COMPLETED;

    /** The obxRes key of the status's display text (ShowListRestoreDrillStatus's mode column, RunRestoreDrill). */
    public String getMsgName()
    {
        return "RESTORE_DRILL_MODE_" + name();
    }
}
