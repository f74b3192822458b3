/*
 * Resolves Exchange user and database names for display and lists mailbox users. listUsers either
 * scans databases through a PowerShell session or calls a native method with the profile id,
 * session id and server name. resolveName checks a per-instance name cache first, then a user map
 * that getUserMap fills through listUsers when it is empty, and finally falls back to
 * ExchangePathUtil.extractCn. Every result, fallbacks included, is cached under its canonical
 * name.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.NameValue;
import com.ixdaria.cbs.Platform;

import java.util.HashMap;

/**
 * Provide the Windows specific MAPI user handler.
 */
public class MapiExchangeBackupManager implements ExchangeConstants
{
   /**
    * True when the scheduler system property is "true" in any letter case, or when Platform
    * reports scheduler mode.
    */
   public static final boolean schedulerDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.scheduler")) || Platform.isSchedulerMode();
   public static boolean listingInProgress = false;
   public static int MODE_NONE = 0;
   public static int MODE_ONE = 1;
   public static int MODE_TWO = 2;
   public static int MODE_DEFAULT = MODE_TWO;
   
   private static long unsetTimeA = -1, unsetTimeB = -1, unsetTimeC = -1, unsetTimeD = -1;
   private static String defaultText = "";
   
   private ClusterIdHolder sessionId;
   private ClusterIdHolder profileId;
   private String serverName;
   private String mailboxName;
   private HashMap<String, NamedEntry> entryCache;
   private HashMap<String, String> nameCache;
   public static MapiExchangeBackupManager instance = null;
   private ExchangePsManager powershellSession;

   private native void a(long profileId, long sessionId, String serverName);

   /**
    * Synchronized, so concurrent listings on one instance run one after another. When
    * isMailboxSelected is true every DAG database is scanned. Otherwise only databases marked
    * selected are scanned.
    */
   synchronized public void listUsers()
   {
      if ( this.powershellSession != null ) // if has powershell session
      {
         if ( MAPI_DEBUG )
         {
            System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][listUsers] List Users by Powershell");
         }
         for ( ExchangeDatabase exDb : this.powershellSession.getDagDatabases("") )
         {
            if ( isMailboxSelected() )
            {
               this.powershellSession.scanDatabase(this, exDb.getName());
            }
            else if ( exDb.isSelected() )
            {
               this.powershellSession.scanDatabase(this, exDb.getName());
            }
         }
      }
      else
      {
         if ( MAPI_DEBUG )
         {
            System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][listUsers] List Users by mapi");
         }
         
         this.a(profileId.getId(), sessionId.getId(), serverName);
      }
   }
   
   /**
    * Example: if the user map holds an entry with name "user1" and display name "User One", the
    * result is "user1 (User One)". A blank entry name falls back to the CN taken from the
    * canonical string. Because fallback results are cached too, a name missing on the first lookup
    * is not retried later.
    */
   public String resolveName(String canonical)
   {
      HashMap cache = this.getNameCache();
      if (cache.containsKey(canonical) == true)
      {
         return(((String)cache.get(canonical)));
      }
      
      HashMap src = this.getUserMap();
      String resolved;
      if (src.containsKey(canonical) == true)
      {
         NamedEntry e = (NamedEntry)src.get(canonical);
         String cn = e.getName();
         if ((cn == null) || ("".equals(cn.trim()) == true))
         {
            cn = ExchangePathUtil.extractCn(canonical);
         }
         resolved = formatName(cn, e.getDisplayName());
      }
      else
      {
         resolved = ExchangePathUtil.extractCn(canonical);
      }
      this.cacheName(canonical, resolved);
      return(resolved);
   }
   
   public static String formatName(String cn, String dn)
   {
      return(cn + ((dn == null) || ("".equals(dn) == true)? "" : " (" + dn + ")"));
   }

   /**
    * Looks up EXCHANGE_VERSIONS by key. For example, "14" gives "Microsoft Exchange Server 2010",
    * and an unknown key gives an empty string.
    */
   public static String getVersionDisplay(String version)
   {
      int index = NameValue.indexOfName(EXCHANGE_VERSIONS, version);
      if (index != -1)
      {
         return(EXCHANGE_VERSIONS[index].getValue());
      }
      return "";
   }
   
   public boolean isMailboxSelected()
   {
      return(MapiExchangeBackupManager.isValidPath(this.mailboxName));
   }
   
   /**
    * Looks up the database whose GUID matches, first among the active and then among the
    * passive databases.
    * @param dbName - the GUID of the mail database
    * @return the name of the matching database, or dbName when none matches.
    */
   public String findDisplayName(String dbName)
   {
      // Reads powershellSession directly, so this needs a session to be set.
      for (ExchangeDatabase db : powershellSession.getActiveDatabases())
      {
         if (dbName.equals(db.getGuid()))
         {
            return(db.getName());
         }
      }
      for (ExchangeDatabase db : powershellSession.getPassiveDatabases())
      {
         if (dbName.equals(db.getGuid()))
         {
            return(db.getName());
         }
      }
      return(dbName);
   }
   
   /**
    * If listing adds no entries, the map stays empty and every later call runs listUsers again.
    */
   private HashMap<String, NamedEntry> getUserMap()
   {
      if (this.entryCache.isEmpty() == true)
      {
    	  this.listUsers();
      }
      return(this.entryCache);
   }
   
   private HashMap<String, String> getNameCache()
   {
      return(this.nameCache);
   }

   private void cacheName(String canonical, String resolved)
   {
      this.nameCache.put(canonical, resolved);
   }
   
   public static boolean isValidPath(String path)
   {

   	return ExchangePsManager.isDagType(path);
   }
   
   public static boolean isSmtpAddress(String path)
   {
      return MsExchangeHelper.isDagVersion(path);
   }
}
