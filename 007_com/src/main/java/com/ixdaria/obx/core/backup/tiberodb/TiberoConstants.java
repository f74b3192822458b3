/*
 * Holds one debug flag, fixed at class load from global debug logging or the Tibero.Debug system
 * property.
 */
package com.ixdaria.obx.core.backup.tiberodb;

import com.ixdaria.cbs.DebugLog2;

public class TiberoConstants
{
    public static final boolean DEBUG = DebugLog2.debugEnabled || "true".equalsIgnoreCase(System.getProperty("Tibero.Debug"));

}
