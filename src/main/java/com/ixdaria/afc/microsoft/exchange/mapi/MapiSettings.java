package com.ixdaria.afc.microsoft.exchange.mapi;

public interface MapiSettings extends ExchangeVersions {
    /**
     * The field separator used to create the object metadata
     */
    public String fieldSeparator = new Character((char) 0x1F).toString();

    /**
     * Enables debug logging.
     */
    public boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.debug"));

    /**
     * This is also switched on whenever general debug is on.
     */
    public boolean nodeDebugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.node.debug"))
        || debugEnabled;

    public boolean suppressStgFileAlreadyExists = "true".equalsIgnoreCase(System
        .getProperty("com.ixdaria.afc.microsoft.mapi.suppressStgFileAlreadyExists"));

    /**
     * Retry limits stay raw strings here, null when the property is unset; parsing is left to the
     * user of the value.
     */
    public String maxRetryTimeInMinutes =
        System.getProperty("afc.microsoft.exchange.mapi.maxRetryTimeInMinutes");

    public String retryInterval = System.getProperty("afc.microsoft.exchange.mapi.retryInterval");

    public String adminGroups[] = new String[] { "Administrators", "Organization Management",
        "Exchange Organization Administrators" };

    // The interval at which the manager's COM objects are recreated
    public String managerRecreateInterval = System.getProperty("com.ixdaria.afc.microsoft.mapi.mgr.recreate.interval");

    // Enables debugging of the COM server
    public boolean comServerDebugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.comserver.debug"));

    // Log control setting for debugging
    public String debugLogControl = System.getProperty("com.ixdaria.afc.microsoft.mapi.debug.logCtrl");

    // Enables reloading
    public boolean reloadEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.reload.enable"));

}
