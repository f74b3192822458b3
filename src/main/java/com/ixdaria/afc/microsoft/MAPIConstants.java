/*
 * Holds settings read from system properties once, when the interface is initialized, so later
 * changes to those properties have no effect. Boolean flags are true only when the property equals
 * "true", ignoring case. String settings hold the raw property values and are null when the
 * property is unset.
 */
package com.ixdaria.afc.microsoft;

public interface MAPIConstants extends MSExchangeConstants
{
   public static final String separator = new Character((char) 31).toString();

   // Debugging
   public static final boolean debugEnabled =
      "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.debug"));

   /**
    * Also true whenever debugEnabled is, so turning on full debugging turns on node debugging too.
    */
   public static final boolean nodeDebugEnabled =
      "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.node.debug")) ||
      debugEnabled;

   /** The names the v10 MAPI classes read these two flags by. */
   public static final boolean MAPI_DEBUG = debugEnabled;
   /**
    * Has the same value as nodeDebugEnabled, including the debugEnabled fallback.
    */
   public static final boolean MAPI_NODE_DEBUG = nodeDebugEnabled;

   public static final boolean suppressStgFileExists =
      "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.suppressStgFileAlreadyExists"));

   // Retry settings
   public static final String retryCount = System.getProperty("com.ixdaria.afc.microsoft.mapi.retry");
   public static final String retryInterval = System.getProperty("com.ixdaria.afc.microsoft.mapi.retry.interval");

   // Administrator group names
   public static final String[] administratorGroups = {"Administrators", "Organization Management", "Exchange Organization Administrators"};

   // Interval to recreate the MAPI manager
   public static final String mgrRecreateInterval = System.getProperty("com.ixdaria.afc.microsoft.mapi.mgr.recreate.interval");

   // Debug flag for the COM server
   public static final boolean comServerDebug =
      "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.comserver.debug"));
   
   public static final String debugLogCtrl = 
      System.getProperty("com.ixdaria.afc.microsoft.mapi.debug.logCtrl");
   
   public static final boolean reloadEnabled =
      "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.reload.enable"));
}
