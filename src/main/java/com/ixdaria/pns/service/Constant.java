/*
 * Test-mode flag that is true only if the system property "test" equals "true", read once when the
 * class loads.
 */
package com.ixdaria.pns.service;

public interface Constant {
    public static boolean testMode = "true".equals(System.getProperty("test"));
}
