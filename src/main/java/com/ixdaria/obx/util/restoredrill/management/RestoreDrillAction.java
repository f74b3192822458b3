package com.ixdaria.obx.util.restoredrill.management;

/**
 * Written for this build (in no file): an operator's action on a restore drill job. The monitor's
 * buttons (ShowListRestoreDrillStatus) post its ordinal as "Action" to /obs/access/user/RestoreDrillAction.do,
 * whose handler (009 cbs.obs.access.user.RestoreDrillAction) reads it back with values()[n] and tests
 * the constants in this order.
 */
public enum RestoreDrillAction
{
    PAUSE,
    STOP,
    MOVE_TO_FIRST,
    MOVE_TO_LAST,
    RESUME,
    RESTART,
    ADD_TO_PENDING
}
