/*
 * Two constants naming restore drill modes, with no data or behaviour.
 */
package com.ixdaria.obx.cxp.cloud;

public enum RestoreDrillMode
{
    EVERY_RESTORE_DRILL_JOB,
    EVERY_RESTORE_DRILL_WITH_CORRUPTED_DATA
}
