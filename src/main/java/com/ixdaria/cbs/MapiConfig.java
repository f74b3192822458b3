/*
 * Collects constants that are read once from JVM system properties when the interface is
 * initialized. It also holds a fixed list of administrator group names and a separator string.
 * Implementing classes also inherit the ExchangeVersions constants.
 */
package com.ixdaria.cbs;

public interface MapiConfig extends ExchangeVersions {

    /**
     * A one-character string holding the control character U+001F.
     */
    public static final String fieldSeparator = Character.valueOf('\u001f').toString();

    /**
     * Each boolean flag is true only when its property equals "true" in any letter case, so a
     * missing property or any other value gives false.
     */
    public static final boolean mapiDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.debug"));
    /**
     * Node debugging is also switched on whenever general debugging is on.
     */
    public static final boolean nodeDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.node.debug")) || mapiDebug;
    public static final boolean suppressStgFileExists = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.suppressStgFileAlreadyExists"));
    /**
     * String settings stay null when the property is unset, and nothing parses them here.
     */
    public static final String maxRetryMinutes = System.getProperty("afc.microsoft.exchange.mapi.maxRetryTimeInMinutes");
    public static final String retryInterval = System.getProperty("afc.microsoft.exchange.mapi.retryInterval");
    public static final String[] adminGroups = { "Administrators", "Organization Management", "Exchange Organization Administrators" };
    public static final String managerRecreateInterval = System.getProperty("com.ixdaria.afc.microsoft.mapi.mgr.recreate.interval");
    public static final boolean comServerDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.comserver.debug"));
    public static final String debugLogControl = System.getProperty("com.ixdaria.afc.microsoft.mapi.debug.logCtrl");
    public static final boolean reloadEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.reload.enable"));

}
