/*
 * Debug events are sent only when the system property is exactly "true"; it is read once, when the
 * class loads.
 */
package com.ixdaria.obx.rpt;

public class DebugFlags
{
    public static final boolean enabled = "true".equals(System.getProperty("com.ixdaria.obx.rpt.debug"));

}
