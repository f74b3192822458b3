/*
 * Debug switch, on when system property obx.net.AutoDiscovery.Debug equals "true" in any case.
 */
package com.ixdaria.cbs;

public
interface DiscoveryConstants
{
    public static final boolean debug = "true".equalsIgnoreCase(
        System.getProperty( "obx.net.AutoDiscovery.Debug" ) );
}
