/*
 * Lists the Exchange mailbox databases of a backup set and resolves their paths, through an
 * MSExchangeBackupManager built once in the constructor from the set's type and application
 * version. Factory failures become MAPIExceptions carrying localized messages. listDatabases wraps
 * the manager's listing in COM initialization and drops groups whose mailbox database has backup
 * disabled. listItems reduces that result to paths, and findGroupForPath does the name lookup the
 * filtering relies on. resolve delegates to the manager only when the set's version calls for path
 * resolution.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.mapi.DagMailboxDatabase;
import com.ixdaria.afc.microsoft.exchange.mapi.ExchangeNotInstalledException;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIException;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MailboxDatabase;
import com.ixdaria.afc.microsoft.exchange.mapi.Run32BitException;
import com.ixdaria.afc.microsoft.exchange.mapi.VersionMismatchException;
import com.ixdaria.afc.microsoft.exchange.mapi.VersionNotSupportedException;
import com.ixdaria.afc.util.LockObject;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.VMwareSourceItem;
import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.obx.core.backup.file.RemoteBdbIndex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ExchangeBackupMgr implements PathResolver2, BackupSettings
{

   /**
    * Two backup types, full database and incremental log, whose labels are read from the message
    * resources when the class loads; getBackupTypes hands out this same array.
    */
   private static ApplicationType backupTypes[] = new ApplicationType[] {
                       new ApplicationType("DATABASE", MessageResources.RESOURCES.getMessage("BTYPE_MSEX_FULL")),
                       new ApplicationType("LOG", MessageResources.RESOURCES.getMessage("BTYPE_MSEX_INCREMENTAL"))
                   };

   private Comparator comparator = new ExchangeItemComparator(this);

   private com.ixdaria.afc.vssdatabase.VssDatabaseListener vssHelper = new ExchangeVssHelper(this);

   com.ixdaria.afc.vssdatabase.VssDatabaseProcessor vssHandler = new ExchangeVssHandler(this);

   /**
    * One VSS event object is created per manager and passed to every listDatabases call, so
    * successive listings share it.
    */
   private com.ixdaria.afc.vssdatabase.VssDatabaseEvent vssSession = new com.ixdaria.afc.vssdatabase.VssDatabaseEvent();

   private boolean running = false;

   private LockObject lock = new LockObject();

   private int index = 0;

   private String backupRoot;

   private BackupSet backupSet = null;

   private VMwareSourceItem profile = null;

   private TbrSimpleInfo progressListener = null;

   protected long startTime;

   private MSExchangeBackupManager exchangeManager;

   private int taskCount = 0;

   private ArrayList pendingItems = new ArrayList();

   private ArrayList completedItems = new ArrayList();

   private boolean cancelled = false;

   private volatile RemoteBdbIndex snapshot = null;

   private HashMap nameMap = new HashMap();

   private ArrayList excludedItems = new ArrayList();

   ArrayList listedItems = new ArrayList();

   public ExchangeBackupMgr(BackupSet backupSet) throws MAPIException
   {
      // Defaults to an empty backup root and uses the current time as the start time.
      this(backupSet, "", System.currentTimeMillis());
   }

   public ExchangeBackupMgr(BackupSet backupSet, String backupRoot, long startTime) throws MAPIException
   {
      // The null check runs before the manager is created, so no Exchange library call happens for
      // a missing set; manager creation can still fail with MAPIException.
      if (backupSet == null)
      {
         throw new IllegalArgumentException("[MSExchangeBackupMgr.constructor] Backup set cannot be null.");
      }
      this.backupSet = backupSet;
      this.backupRoot = backupRoot;
      this.startTime = startTime;
      this.exchangeManager = createExchangeManager(backupSet.getType(), backupSet.getApplicationVersion());
   }

   // Create exchange manager
   public static MSExchangeBackupManager createExchangeManager(String type, String ver) throws MAPIException
   {
      // Each caught failure becomes a MAPIException with a localized message, and the 32-bit case
      // names the display form of the version. The original exception is not kept as the cause,
      // and any exception not caught here passes through unchanged.
      try
      {
         return MSExchangeBackupManager.create(type, ver);
      }
      catch (Run32BitException e)
      {
         throw new MAPIException(MessageResources.RESOURCES.getMessage("BS_FAIL_RUN_32_BIT", MSExchangeBackupManager.getDisplayVersion(ver)));
      }
      catch (ExchangeNotInstalledException e)
      {
         throw new MAPIException(MessageResources.RESOURCES.getMessage("BS_MSEXCHANGE_NOT_INSTALLED"));
      }
      catch (com.ixdaria.afc.vssdatabase.VssInitializationException e)
      {
         throw new MAPIException(e.getMessage());
      }
      catch (VersionMismatchException e)
      {
         throw new MAPIException(MessageResources.RESOURCES.getMessage("BS_EXCHANGE_VERSION_MISMATCH"));
      }
      catch (com.ixdaria.afc.vssdatabase.DllLoadException e)
      {
         throw new MAPIException(ObxResources.resources.getMessage("UNABLE_LOAD_DLL", e.getMessage()));
      }
      catch (VersionNotSupportedException e)
      {
         throw new MAPIException(MessageResources.RESOURCES.getMessage("BS_MSEXCHANGE_VERSION_NOT_SUPPORTED", e.getMessage()));
      }
   }

   public MSExchangeBackupManager getExchangeManager()
   {
      return this.exchangeManager;
   }

   public Collection listDatabases(String email) throws com.ixdaria.afc.vssdatabase.VSSDatabaseException
   {
      if (MSExchangeBackupManager.DEBUG)
      {
         System.out.println("[list] " + email);
      }

      // --- Initialize COM Library ---
      RegistryAccess registryAccess = ProjectInfo.getRegistryAccess();
      // Failing here, before CoInitializeEx, leaves nothing to uninitialize.
      if (registryAccess == null)
      {
         throw new com.ixdaria.afc.vssdatabase.VSSDatabaseException("Failed to load WindowsUtil");
      }
      // Each initialization is matched by CoUninitialize in the finally block, whether the listing
      // returns or throws.
      registryAccess.CoInitializeEx(0);
      try
      {
         ArrayList list = new ArrayList();

         Collection databases = this.exchangeManager.listDatabases(email, this.vssSession);
         // A null or empty result from the manager yields an empty list, never null.
         if (databases == null || databases.isEmpty()) return list;
         Iterator iter = databases.iterator();
         while (iter.hasNext())
         {
            com.ixdaria.afc.vssdatabase.VssGroupInfo groupInfo = (com.ixdaria.afc.vssdatabase.VssGroupInfo) iter.next();
            MailboxDatabase mdb = findGroupForPath(groupInfo.getPath());
            // Only groups matched to a database with backup disabled are dropped; a group with no
            // matching database is kept.
            if (mdb != null && !mdb.isBackupEnabled())
            {
               continue;
            }
            list.add(groupInfo);
         }
         return list;
      }
      finally
      {
         // --- Un-initialize COM Library ---
         registryAccess.CoUninitialize();
      }
   }

   public MailboxDatabase findGroupForPath(String href)
   {
      // Returns the first database whose name, prefixed by a backslash, occurs in href, and checks
      // regular databases before DAG ones; e.g. D:\DB\Mailbox01\db.edb matches "Mailbox01".
      // Because the test is by substring, a shorter name such as "Mailbox0" listed earlier would
      // match first. Any Throwable, including one from a null href, ends in null and is printed
      // only in debug mode.
      try
      {
         ArrayList mdbList = this.exchangeManager.getMailboxDatabases();
         if (mdbList != null)
         {
            Iterator iter = mdbList.iterator();
            while (iter.hasNext())
            {
               MailboxDatabase mdb = (MailboxDatabase) iter.next();
               if (href.contains("\\" + mdb.getName()))
               {
                  return mdb;
               }
            }
         }
         ArrayList dagMdbList = this.exchangeManager.getDagMailboxDatabases();
         if (dagMdbList != null)
         {
            Iterator iter = dagMdbList.iterator();
            while (iter.hasNext())
            {
               DagMailboxDatabase dagMdb = (DagMailboxDatabase) iter.next();
               if (href.contains("\\" + dagMdb.getName()))
               {
                  return dagMdb;
               }
            }
         }
      }
      catch (Throwable t)
      {
         if (MSExchangeBackupManager.DEBUG)
         {
            t.printStackTrace();
         }
      }
      return null;
   }

   public static ApplicationType[] getBackupTypes()
   {
      return backupTypes;
   }

   /**
    * Does nothing; the exchange manager field is not cleared.
    */
   @Override
   public void release()
   {
   }


   @Override
   public List listItems(String path, String filter, boolean includeDeleted)
   {
      // The path argument is passed to listDatabases as the email, and filter and includeDeleted
      // are ignored. On any exception a message is printed and the list is returned as collected,
      // which is normally empty.
      ArrayList list = new ArrayList();
      try
      {
         Collection collection = listDatabases(path);
         Iterator iterator = collection.iterator();
         while (iterator.hasNext())
         {
            com.ixdaria.afc.vssdatabase.VssGroupInfo groupInfo = (com.ixdaria.afc.vssdatabase.VssGroupInfo) iterator.next();
            list.add(groupInfo.getPath());
         }
      }
      catch (Exception e1)
      {
         System.out.println("Fail to list Database");
      }
      return list;
   }

   @Override
   public String resolve(String path)
   {
      // Delegates only when the backup set's application version requires path resolution;
      // otherwise the path is returned as given.
      if (MSExchangeBackupManager.requiresPathResolution(this.backupSet.getApplicationVersion()))
      {
         return this.getExchangeManager().resolvePath(path);
      }
      return path;
   }

}
