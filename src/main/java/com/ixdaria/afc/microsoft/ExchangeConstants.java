/*
 * Shared constants for the Exchange code: a separator character, debug switches read once from
 * system properties, administrator group names and a table from version keys to product names.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cbs.NameValue;

/**
 * A collection of constants needed for EXChange.
 */
public interface ExchangeConstants extends ExchangeVersions
{
   /**
    * Character code 31. ExchangePathUtil.unescapeSeparator turns each occurrence into a backslash.
    */
   public static final String MAPI_SEPARATOR = new Character((char)31).toString();
   public static final boolean MAPI_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.debug"));
   /**
    * Also true whenever MAPI_DEBUG is on.
    */
   public static final boolean MAPI_NODE_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.node.debug")) || MAPI_DEBUG;
   public static final boolean MAPI_SUPPRESS_STG_EXISTS = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.suppressStgFileAlreadyExists"));
   
   public static final String[] ADMIN_GROUPS = {
      "Administrators",
      "Organization Management",
      "Exchange Organization Administrators"
   };
   
   /**
    * Keys are searched by MapiExchangeBackupManager.getVersionDisplay. A key missing from this
    * table shows as an empty string.
    */
   public static final NameValue[] EXCHANGE_VERSIONS = {
      new NameValue("8","Microsoft Exchange Server 2007"),
      new NameValue("14","Microsoft Exchange Server 2010"),
      new NameValue("15","Microsoft Exchange Server 2013"),
      new NameValue("DAG","Microsoft Exchange Server 2010 (Database Availability Group)"),
      new NameValue("DAG13","Microsoft Exchange Server 2013 (Database Availability Group)")
   };
}
