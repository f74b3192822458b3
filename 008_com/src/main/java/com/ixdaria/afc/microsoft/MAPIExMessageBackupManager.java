/*
 * Drives mail-level backup and restore of Exchange mailboxes and public folders through native
 * MAPI calls, using one shared instance that getInstance creates or renews. The constructor checks
 * registry prerequisites and loads the native library, then loadSession creates a MAPI profile if
 * needed, logs on, and opens the private and public stores; these handles live in static fields
 * shared by every caller. Callers pass backslash-separated paths with the server first.
 * toValidPath rewrites the store and user segments into native subtree prefixes, and the
 * URL-decoded user segment becomes a DN that getUserMailboxTicket turns into an open mailbox
 * pointer from a bounded cache. Listing, existence checks, folder creation, saving and restoring
 * all follow that route and release the ticket in finally. releaseSession and freeInstance tear
 * the state down in reverse order.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.exchange.mapi.SizedBinaryValue;
import com.ixdaria.afc.microsoft.exchange.mapi.RecordId;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.PathUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryReader;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.adt.CacheEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class MAPIExMessageBackupManager implements MAPIConstants
{
    /**
     * Computed once at class load: true when the scheduler system property equals "true" in any
     * case, or when the application runs in service mode. It is passed to logonSession for every
     * logon.
     */
    public static final boolean schedulerMode = "true".equalsIgnoreCase(
        System.getProperty("com.ixdaria.obcs.sch.scheduler")) || AppConfig.isServiceMode();
    /**
     * Receives info, warning and error events. It may be null, because every fire method checks
     * for null first. renew and setEvent replace it.
     */
    private GeneralEvent eventListener;
    /**
     * Static, so loadLibrary loads the native libraries at most once per JVM. It is set only after
     * both System.loadLibrary and psManager.loadDLL have succeeded, so a failed attempt is retried
     * by the next construction.
     */
    public static boolean dllLoaded = false;
    /**
     * Library loaded for versions that are not VSS type; vssDllName is used when
     * isExchangeVSSType(version) holds.
     */
    public static String dllName = "MSMailJNI";
    public static String vssDllName = "MSMailJNI2010";
    /**
     * Singleton returned by getInstance and cleared by freeInstance. While it is non-null, later
     * getInstance calls renew it instead of constructing a new one.
     */
    public static MAPIExMessageBackupManager instance = null;
    /**
     * Set only for VSS-type versions. When it is null, loadSession builds the profile from
     * userName and localHost alone, and listUsers falls back to the native listUser call.
     */
    private MSExchangePSManager psManager = null;
    /**
     * Becomes false once opening the public store has thrown, so listNodes stops trying to reopen
     * it while mailbox work continues.
     */
    private boolean publicStoreAvailable = true;

    /**
     * JVM-wide MAPI state shared by all instances. A non-null session means logged on and a
     * non-null store means opened; each RecordId wraps a native handle read through getValue.
     * releaseSession resets all of them.
     */
    private static boolean mapiInitialized = false;
    private static RecordId privateStore = null;
    private static RecordId publicStore = null;
    private static RecordId session = null;
    private String userName;
    private String serverDN;
    private String version;
    /**
     * Starts as the machine host name. After logon, DAG types replace it with the server name
     * reported by the session; it then serves as the server segment of listed nodes and the server
     * that createPublicFolder compares against.
     */
    private String localHost = AppConfig.getHostName();

    /**
     * Holds at most 10 opened mailbox PtrObjects keyed by user DN. cacheUserMailbox closes entries
     * pushed out of the cache unless they are in use, and closeCachedUserMailboxes frees them on
     * demand.
     */
    private static Cache userMailboxCache = new BoundedCache(10);
    /**
     * Maps an upper-cased user DN to its MAPIUserNode. Entries are added only through addMAPIUser,
     * and getUserMap runs listUsers whenever the map is empty.
     */
    private static HashMap userMap = new HashMap();
    /**
     * Maps a decoded user DN to the display string already computed for it; renew clears it.
     */
    private static HashMap displayNameCache = new HashMap();
    /**
     * Used by getRestorePath. restorePathCache maps a selected top-level folder name to the folder
     * it was redirected to; folderTypeCache, below, maps a folder type to the folder name found in
     * the target mailbox. clearRestoreMap and renew empty both.
     */
    private static HashMap restorePathCache = new HashMap();
    private static HashMap folderTypeCache = new HashMap();

    /**
     * Exchange version parts. They stay at -1 until getExchangeVersion loads them, and getVersion
     * and getFullVersion use majorVersion == -1 to mean not loaded.
     */
    private static long majorVersion = -1;
    private static long minorVersion = -1;
    private static long buildVersion = -1;
    private static long revisionVersion = -1;

    public static int serverIndex = 0;
    public static int storeIndex = 1;
    public static int userIndex = 2;

    /**
     * Per-instance lists of public folder nodes; the add methods skip a node the list already
     * contains.
     */
    private ArrayList nonActivePublicFolders = new ArrayList();
    private ArrayList activePublicFolders = new ArrayList();
    
    /**
     * Returns a native mailbox pointer or throws MSExMessageExpt; getUserMailboxTicket treats -1
     * as not opened.
     */
    public native long openUserMailbox(long session, long store, String serverDN, String decodedUser) throws MSExMessageExpt;
    private native RecordId logonSession(String profileName, boolean schedulerMode);
    public native void createProfileWithIProfAdmin(String serverName, String userDN, String userPrincipalNameSuffixes,
                                                   String proxyServer, boolean sslOffloading);
    private native RecordId getExchangePrivateStore(long session);
    private native RecordId getExchangePublicStore(long session);
    private native void listPublicFolder(MAPINodes nodes, long session, long publicStore, String path, String server, boolean isListStore);
    private native void listPublicFolderWithProperties(MAPINodes nodes, long session, long publicStore, String path, String server, boolean isListStore);
    private native void listFolder(MAPINodes nodes, long session, long store, String path, String userDN, long mailboxPtr, String server, boolean isListStore);
    private native void listFolderWithProperties(MAPINodes nodes, long session, long store, String path, String userDN, long mailboxPtr, String server, boolean isListStore);
    final native boolean createCOM();
    final native boolean destroyCOM();
    // The COM setup initThreadCOM/termThreadCOM go through, as in the 010 copy (its ctor's default when none is given).
    private MAPIExMessageBackupManager$ComControl comControl = new MAPIExMessageBackupManager$ComControl();
    private native void listUser(long session, long mdb, String serverDN);
    private native String getServerName(long session);
    private native void saveToMessage(long session, long store, String user, long mailboxPtr, String path, int cb, byte[] lpb, String destPath);
    private native MAPINodes$MAPIMailNode getMapiNode(long session, long store, String user, long mailboxPtr, String path, int cb, byte[] lpb, String extType, String selectionPath, boolean isFile);
    private native boolean isFolderExist(long session, long store, String user, long mailboxPtr, String path);
    private native void createFolderWithType(long session, long store, String user, long mailboxPtr, String parentPath, String folderName, String folderType);
    private native void restoreMessageWithProperties(long session, long store, String user, long mailboxPtr, String path, String filename,
                                                     ArrayList array, long tagSize, ArrayList attachmentArr, long attachmentSize,
                                                     String sDisplayTo, String sDisplayCC, String sDisplayBCC);

    private native boolean compareEntryIDs(long session, int entryIDCount1, byte[] entryID1,
                                           int entryIDCount2, byte[] entryID2);

    private static native boolean isExchangeInstalled();
    /**
     * The last flag is true when the public store is queried with an empty user and a zero mailbox
     * pointer.
     */
    private static native boolean isMAPIMessageObjectExist(long session, long store, String decodedUser, long mailboxPtr, String path, int cb, byte[] lpb, boolean isStore);
    private static native boolean releaseResources(long session);
    private static native boolean closeUserMailBox(long mailboxPtr);

    public static native boolean initialize(boolean debugMode);
    public static native boolean releaseMAPI();
    public static native void releaseStore(long store);
    public static native void setInterrupt(boolean flag);
    
    private native String getServerDN(long session);
    private native boolean isProfileExist(String profileName);
    public  native void deleteProfile(String profileName);
    private native void setPublicFolderSecurityDescriptor(long publicStore, String path, int cb, byte[] lpb);

    private MAPIExMessageBackupManager(String sInitValue, String sUserName, String sVersion, GeneralEvent listener)
        throws MSExMessageExpt, MSExchangeExpt$ExchangeFailLoadNativeDll, MSExchangeExpt$ExchangeNotInstalled, MSExchangeExpt$UnableToLoadLibrary
    {
        // Prerequisites are checked before anything native is loaded. Each check returns at once
        // for versions older than the one it applies to.
        isMailBoxRoleInstalled();
        checkMAPICDO();
        checkLmCompatibilityLevel();
        eventListener = listener;
        userName = sUserName;
        version = sVersion;
        // Refuses before any library load is attempted, so no native state is created on 64-bit
        // runtimes.
        if (AppConfig.is64Bit) // Whether 64 bit
        {
            throw new MSExchangeExpt$ExchangeFailLoadNativeDll("Mail Level Backup does not support 64 bit Application");
        }

        // psManager must exist before loadLibrary runs, because loadLibrary also loads the
        // psManager DLL.
        if (MSExchangeBackupManager.isExchangeVSSType(sVersion))
        {
            psManager = MSExchangePSManager.getInstance("Microsoft Exchange Mail (MAPI)", sVersion);
        }
        loadLibrary();

        // dllLoaded is static, so a library loaded by an earlier instance also passes this check.
        if (!dllLoaded)
        {
            throw new MSExchangeExpt$UnableToLoadLibrary();
        }

        if (!isExchangeInstalled())
        {
            throw new MSExchangeExpt$ExchangeNotInstalled();
        }
        // An empty initial value means the local host; the value reaches loadSession as the server
        // for the profile.
        loadDefaultSession("".equals(sInitValue)?localHost:sInitValue);
    }

    private void loadLibrary() throws MSExchangeExpt$UnableToLoadLibrary
    {
        // Chooses the library by version type. A SecurityException or UnsatisfiedLinkError from
        // either load is wrapped in UnableToLoadLibrary, leaving dllLoaded false.
        if (!dllLoaded)
        {
            try
            {
                if (MSExchangeBackupManager.isExchangeVSSType(version))
                {
                    System.loadLibrary(vssDllName);
                }
                else
                {
                    System.loadLibrary(dllName);
                }
                if (psManager != null)
                {
                    try
                    {
                        // A psManager DLL failure is rethrown with its message as
                        // UnableToLoadLibrary, so dllLoaded is not set even though the MAPI
                        // library already loaded.
                        psManager.loadDLL();
                    }
                    catch (MSExchangeExpt ee)
                    {
                        throw new MSExchangeExpt$UnableToLoadLibrary(ee.getMessage());
                    }
                }
                dllLoaded = true;
            }
            catch (SecurityException e)
            {
                throw new MSExchangeExpt$UnableToLoadLibrary("[MAPICaller]SecurityException", e);
            }
            catch (UnsatisfiedLinkError ule)
            {
                throw new MSExchangeExpt$UnableToLoadLibrary("[MAPICaller]UnsatisfiedLinkError", ule);
            }
        }
    }

    /**
     * Brings MAPI, session and stores up step by step, reusing whatever is already live in the
     * static fields. It is synchronized on the instance, but the state it changes is static.
     */
    private synchronized void loadSession(String sProfileName, String sServer) throws MSExMessageExpt
    {
        boolean isProfileCreated = false;
        if (MAPI_DEBUG)
        {
            System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] " +
                               "Load Session - " +
                               "sProfileName: " + sProfileName + "; " +
                               "sServer: " + sServer);
        }
        // MAPI is initialized once, and the flag stays true until releaseSession releases MAPI; an
        // initialization failure aborts before any profile work.
        if (!mapiInitialized)
        {
            if (MAPI_DEBUG)
            {
                System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] " +
                                   "Initialize MAPI");
            }
            mapiInitialized = initialize(MAPI_DEBUG);
            if (!mapiInitialized)
            {
                if (MAPI_DEBUG)
                {
                    System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] " +
                                       "Failed to initialize MAPI");
                }
                throw new MSExMessageExpt("Failed to initialize MAPI");
            }
        }
        // An existing session is kept as is, so profile creation, logon and store reset happen
        // only on the first call or after releaseSession.
        if (session == null)
        {
            try
            {
                if (MAPI_DEBUG)
                {
                    System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] " +
                                       "Logon Session");
                }
                if (MAPI_DEBUG)
                {
                    System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][isProfileExist] " + sProfileName);
                }
                // The profile is created only when it is missing. isProfileCreated records that
                // this call made it, so the catch below deletes only a profile that the failed
                // attempt itself created.
                if (!isProfileExist(sProfileName))
                {
                    if (psManager != null)
                    {
                        String sUserName = sServer + "\\" + userName;
                        if (MAPI_DEBUG)
                        {
                            System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][getUserMailBox] " +
                                               sUserName);
                        }
                        MAPINodes$MAPIUserNode mailbox = psManager.getUserMailBox(sUserName);
                        // A missing mailbox or an empty DN ends profile creation with an error
                        // naming the account.
                        if (mailbox != null && !"".equals(mailbox.getUserDN()))
                        {
                            String sDestUserName = mailbox.getUserDN();
                            String sDestServerName = mailbox.getServerName();
                            if ("".equals(sDestServerName))
                            {
                                sDestServerName = sServer;
                            }
                            String proxyServer = "";
                            boolean sslRequired = false;
                            // On 2013 and later the profile connects through a proxy. SSL is
                            // required unless Outlook Anywhere reports offloading, and the proxy
                            // is the internal hostname if one is set, otherwise localHost.server;
                            // for example, localHost "EX01" and server "corp.local" give
                            // "EX01.corp.local". The server suffix then becomes localHost.
                            if (MSExchangeBackupManager.isExchange2013orAboveType(version))
                            {
                                MSExchangePSManager$OutlookAnywhereInfo info = psManager.getOutlookAnywhereInfo();
                                sslRequired = info != null ? !info.isSSLOffloading() : false;
                                String ihost = info != null ? info.getInternalHostname() : null;
                                proxyServer = (ihost!=null && !"".equals(ihost)) ? ihost : localHost+"."+sDestServerName;
                                sDestServerName = localHost;
                            }

                            if (MAPI_DEBUG)
                            {
                                System.out.print(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][createProfileWithIProfAdmin]");
                                System.out.print(" UserPrincipalNameSuffixes = " + sDestServerName + " Mailbox = " + sDestUserName);
                                System.out.println(" ProxyServer = " + proxyServer + " ProxyServerSSLRequired = " + sslRequired);
                            }

                            // Up to six attempts vary the mailbox identity (the mailbox DN, then
                            // userName) and the suffix (the destination server, sServer, then the
                            // host name). Before each retry, any profile half-created by the
                            // failed attempt is deleted. An exception from the sixth attempt
                            // propagates.
                            try
                            {
                                createProfileWithIProfAdmin(sProfileName, sDestUserName, sDestServerName, proxyServer, sslRequired);
                            }
                            catch (Exception e0)
                            {
                                if (isProfileExist(sProfileName))
                                {
                                    deleteProfile(sProfileName);
                                }
                                try
                                {
                                    createProfileWithIProfAdmin(sProfileName, sDestUserName, sServer, proxyServer, sslRequired);
                                }
                                catch (Exception e1)
                                {
                                    if (isProfileExist(sProfileName))
                                    {
                                        deleteProfile(sProfileName);
                                    }
                                    try
                                    {
                                        createProfileWithIProfAdmin(sProfileName, sDestUserName, AppConfig.getHostName(), proxyServer, sslRequired);
                                    }
                                    catch (Exception e2)
                                    {
                                        if (isProfileExist(sProfileName))
                                        {
                                            deleteProfile(sProfileName);
                                        }
    
                                        try
                                        {
                                            createProfileWithIProfAdmin(sProfileName, userName, sDestServerName, proxyServer, sslRequired);
                                        }
                                        catch (Exception e3)
                                        {
                                            if (isProfileExist(sProfileName))
                                            {
                                                deleteProfile(sProfileName);
                                            }
    
                                            try
                                            {
                                                createProfileWithIProfAdmin(sProfileName, userName, sServer, proxyServer, sslRequired);
                                            }
                                            catch (Exception e4)
                                            {
                                                if (isProfileExist(sProfileName))
                                                {
                                                    deleteProfile(sProfileName);
                                                }
                                                createProfileWithIProfAdmin(sProfileName, userName, AppConfig.getHostName(), proxyServer, sslRequired);
                                            }
    
                                        }
                                    }
                                }
                            }
                        }
                        else
                        {
                            throw new MSExMessageExpt("User " + sUserName + " does not contain Mailbox");
                        }
                    }
                    else
                    {
                        // Without psManager the profile is made from userName and localHost, with
                        // no proxy and no SSL.
                        createProfileWithIProfAdmin(sProfileName, userName, localHost, "", false);
                    }
                    isProfileCreated = true;
                }
                session = logonSession(sProfileName, schedulerMode);
                serverDN = getServerDN(session.getValue());
                // For DAG types the server name comes from the session, because the mailbox may be
                // hosted elsewhere; otherwise the machine host name is used.
                if (isDAGType())
                {
                	localHost = getServerName(session.getValue());
                }
                else
                {
                	localHost = AppConfig.getHostName();
                }
                if (MAPI_DEBUG)
                {
                    System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] ServerDN:" + serverDN + " Local Host" + localHost);
                }
                // Stores left over from an earlier session are released after a fresh logon.
                // Cached mailboxes are closed before the private store they were opened through.
                if (privateStore != null)
                {
                    if (MAPI_DEBUG)
                    {
                        System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] " +
                                           "Close All Cached User Mailbox");
                    }
                    closeAllCachedUserMailbox();
                    if (MAPI_DEBUG)
                    {
                        System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] " +
                                           "Release Mailbox Store");
                    }
                    releaseStore(privateStore.getValue());
                    privateStore = null;
                }
                if (publicStore != null)
                {
                    if (MAPI_DEBUG)
                    {
                        System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] " +
                                           "Release Public Folder Store");
                    }
                    releaseStore(publicStore.getValue());
                    publicStore = null;
                }
            }
            catch (MSExMessageExpt e)
            {
                if (isProfileCreated)
                {
                    deleteProfile(sProfileName);
                }
                throw e;
            }
        }
        // The private store is reopened whenever it is missing, whether the session is new or
        // reused.
        if (privateStore == null)
        {
            if (MAPI_DEBUG)
            {
                System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] " +
                                   "Load Mailbox Store");
            }
            privateStore = getExchangePrivateStore(session.getValue());
            if (MAPI_DEBUG)
            {
                System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] " +
                                   "List All User Mailboxes");
            }
        }
        if (publicStore == null)
        {
            if (MAPI_DEBUG)
            {
                System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] " +
                                   "Load Public Folder Store");
            }
            // A failure to open the public store is tolerated. The flag records it, and the
            // session stays usable for mailboxes.
            try
            {
                publicStore = getExchangePublicStore(session.getValue());
            }
            catch (Exception ex)
            {
                publicStoreAvailable = false;
                if (MAPI_DEBUG) {
                    ex.printStackTrace();
                }
            }
        }
    }
    
    private synchronized void loadDefaultSession(String sServer) throws MSExMessageExpt
    {
        // The profile name is derived from userName, so each backup user gets a profile of its
        // own.
        loadSession("Online Backup Manager " + userName, sServer);
    }
    
    public boolean initMapi()
    {
        // Calls the native initializer directly without updating mapiInitialized, so loadSession
        // and releaseSession do not track this call.
        return initialize(MAPI_DEBUG);
    }
    
    public boolean uninitMapi()
    {
        return releaseMAPI();
    }
    
    /**
     * Teardown order is psManager reset, cached mailboxes, private store, public store, then
     * session. Each handle is nulled after release, so repeated calls skip it. MAPI is released in
     * finally, so it is freed even when an earlier step throws.
     */
    public synchronized void releaseSession()
    {
        try
        {
            if (psManager != null)
            {
                psManager.reset();
            }
            if (MAPI_DEBUG)
            {
                System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][releaseSession] " +
                                   "Close ALL cached User Mailbox");
            }
            closeAllCachedUserMailbox();
            if (privateStore != null)
            {
                if (MAPI_DEBUG)
                {
                    System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][releaseSession] " +
                                       "Release Mailbox Store");
                }
                releaseStore(privateStore.getValue());
                privateStore = null;
            }
            if (publicStore != null)
            {
                if (MAPI_DEBUG)
                {
                    System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][releaseSession] " +
                                       "Release Public Folder Store");
                }
                releaseStore(publicStore.getValue());
                publicStore = null;
            }
            if (session != null)
            {
                if (MAPI_DEBUG)
                {
                    System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][releaseSession] " +
                                       "Release Session");
                }
                releaseResources(session.getValue());
                session = null;
            }
        }
        finally
        {
            if (mapiInitialized)
            {
                if (MAPI_DEBUG)
                {
                    System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][releaseSession] " +
                                       "Release MAPI");
                }
                releaseMAPI();
                mapiInitialized = false;
            }
        }
    }
    
    public void initThreadCOM()
    {
        // Delegates to comControl, which receives this instance so it can reach createCOM and
        // destroyCOM.
        comControl.initThreadCOM(this);
    }

    public void termThreadCOM()
    {
        comControl.termThreadCOM(this);
    }

    /**
     * Writes one message, identified by its entry ID, from a user's mailbox to destPath. The
     * mailbox ticket is released in finally so the cached mailbox can later be closed.
     */
    private void saveToMessageAt(long session, long store, String decodedUser, String path, SizedBinaryValue pEntryId, String destPath)
    {
        if (MAPI_DEBUG)
        {
            System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][saveToMessage] Session=" + session + " MDB=" + store + " DecodedUser=" + decodedUser + " Path=" + path + " DestPath=" + destPath + " sLocalHost" + localHost);
        }
        MAPIExMessageBackupManager$PtrTicket mailboxPtrTicket = getUserMailboxTicket(decodedUser);
        try
        {
            saveToMessage(session, store, decodedUser, mailboxPtrTicket.getPtr(), toValidPath(path), pEntryId.getSize(), pEntryId.getData(), destPath);
        }
        finally
        {
            mailboxPtrTicket.release();
        }
    }
    
    /**
     * Public-store variant with an empty user and a zero mailbox pointer. saveMessageAtPath passes
     * the folder path in the destPath slot and the output file in the path slot, so toValidPath is
     * applied to the folder and the file name goes last, as in saveToMessageAt.
     */
    private void saveToRootMessage(long session, long publicStore, String destPath, SizedBinaryValue pEntryId, String path)
    {
        saveToMessage(session, publicStore, "", 0, toValidPath(destPath), pEntryId.getSize(), pEntryId.getData(), path);
    }
    
    /**
     * Dispatches on the store segment. For example, non-DAG "SRV\Mailbox Store\USER\Inbox" has
     * "Mailbox Store" at index 1, which is not the public store name, so index 2 is URL-decoded
     * into the user DN. Paths too short to reach the needed segment throw an invalid-syntax error.
     */
    private void saveMessageAtPath(String path, SizedBinaryValue value, String destPath) throws MSExMessageExpt
    {
        String[] sArr = StringUtil.split(path, "\\");
        int storeIndex = getStorePathIndex();
        if (sArr.length > storeIndex)
        {
            String ms = sArr[storeIndex];
            String publicStoreName = getPublicStoreName();
            if (publicStoreName.equals(ms))
            {
                saveToRootMessage(session.getValue(), publicStore.getValue(), path, value, destPath);
            }
            else
            {
                int userIndex = getUserPathIndex();
                if (sArr.length > userIndex)
                {
                    String decodedUser = new String(UrlEncoder.decode(sArr[userIndex]));
                    saveToMessageAt(session.getValue(), privateStore.getValue(), decodedUser, path, value, destPath);
                }
                else
                {
                    throw new MSExMessageExpt("[MAPIExMessageBackupManager] invalid path syntax");
                }
            }
        }
        else
        {
            throw new MSExMessageExpt("[MAPIExMessageBackupManager] invalid path syntax");
        }
    }

    private String saveMessageFile(String path, SizedBinaryValue pEntryId, String destPath, String name) throws MSExMessageExpt
    {
        // The output file is destPath\name.msg; for example, destPath "D:\out" and name "42" give
        // "D:\out\42.msg". That full name is also the return value.
        name = destPath + "\\" + name + ".msg";
        saveMessageAtPath(path, pEntryId, name);
        return name;
    }
    
    public String saveToMessage(String path, String filename, String destPath, String id) throws MSExMessageExpt
    {
        // Here filename carries the message entry ID as a string, which SizedBinaryValue parses
        // into size and bytes, and id becomes the base name of the .msg file.
        SizedBinaryValue value = new SizedBinaryValue(filename);
        return saveMessageFile(path, value, destPath, id);
    }

    public synchronized void restoreMessage(String path, String filename)
    {
        // Restores with an empty subject, recipients and property string.
        restoreMessage(path, filename, "", "", "");
    }
    
    /**
     * Recreates a message in the folder given by path. The property string is parsed into tag and
     * attachment property lists whose counts travel with them to the native call, and CC and BCC
     * are taken from the parsed node.
     */
    public synchronized void restoreMessage(String path, String filename, String subject, String displayTo, String properties)
    {
        try
        {
            if(MAPI_DEBUG)
                System.out.println("[restoreMessage] Start");

            long lsession = session.getValue();
            MAPINodes$MAPIMailNode mNode = new MAPINodes$MAPIMailNode();
            mNode.parsePropertiesString(properties);
            ArrayList array = mNode.getProperties();
            long tagSize = array.size();
            
            ArrayList<Attachment> attachmentArr = mNode.getAttachmentProperties();
            long attachmentSize = attachmentArr.size();
            
            String sSubject = subject;
            String sDisplayTo = displayTo;
            String sDisplayCC = mNode.getCC();
            String sDisplayBCC = mNode.getBCC();
            
            if(MAPI_DEBUG)
            {
                System.out.println("sDisplayTo: " + sDisplayTo + "sDisplayCC: " + sDisplayCC  + "sDisplayBCC: " + sDisplayBCC );
                System.out.println("lsession: " + lsession);
            }
            
            // A zero session handle makes the whole restore a silent no-op.
            if (lsession != 0)
            {
                String sValidPath = toValidPath(path);
          
                // The target folder, with any missing parents, is created as IPF.Note before the
                // message is written.
                if(!isFolderExist(path))
                {
                    mkdirs(path,"IPF.Note");
                }
                // The converted path prefix chooses the store: IPM_SUBTREE goes to the public
                // store with no mailbox, @PR_IPM_SUBTREE_ENTRYID goes to a user mailbox.
                if (sValidPath.startsWith("IPM_SUBTREE"))
                {
                    restoreMessageWithProperties(lsession, publicStore.getValue(), "", 0, sValidPath, filename, array, tagSize, attachmentArr, attachmentSize, sDisplayTo, sDisplayCC, sDisplayBCC);
                }
                else if (sValidPath.startsWith("@PR_IPM_SUBTREE_ENTRYID"))
                {
                    String[] sArr = StringUtil.split(path, "\\");
                    int userIndex = getUserPathIndex();
                    if (sArr.length > userIndex)
                    {
                        String decodedUser = new String(UrlEncoder.decode(sArr[userIndex]));
                        // The server name is used only in the user-not-found message.
                        String serverName = (isDAGType()) ? sArr[MSExchangePSManager.levelTwo] : sArr[0];
                        // The user must already be in the user map, which may trigger listUsers.
                        if (isUserExist(decodedUser))
                        {
                            MAPIExMessageBackupManager$PtrTicket mailboxPtrTicket = getUserMailboxTicket(decodedUser);
    						
                            try
                            {
                                long lMailBoxPtr = mailboxPtrTicket.getPtr();
                                if(MAPI_DEBUG)
                                {
    			        System.out.println("User: " + decodedUser  + " lMailBoxPtr " + lMailBoxPtr + " mdbPtr.getRef()" + privateStore.getValue() + " " + sValidPath + " " + filename);
    			        System.out.println("Properties Size: " + tagSize);
    				for(MAPIProperty property : (ArrayList<MAPIProperty>) array){
    					System.out.println("tag: " + property.getTagGUID());
    					for(String prop : (ArrayList<String>) property.getValues())
    						System.out.println("Value: " + prop);
    				}
    				System.out.println("Attachment Properties Size: " + attachmentSize);
    				for(Attachment attachment : attachmentArr){
    					for(MAPIProperty property : (ArrayList<MAPIProperty>) attachment.getProperties()){
    						System.out.println("tag: " + property.getTagGUID());
    						for(String prop : (ArrayList<String>) property.getValues())
    						  System.out.println("Value: " + prop);
    					}
    				}
                                }
                                restoreMessageWithProperties(lsession, privateStore.getValue(), decodedUser, lMailBoxPtr, sValidPath, filename, array, tagSize, attachmentArr, attachmentSize, sDisplayTo, sDisplayCC, sDisplayBCC);
                            }
                            finally
                            {
                                mailboxPtrTicket.release();
                            }
                        }
                        else
                        {
                            throw new MSExMessageExpt$UserNotFoundExpt(decodedUser + "(" + serverName + ")");
                        }
                    }
                }
                else
                {
                    // Paths that toValidPath leaves unconverted cannot be restored into.
                    throw new Exception(" Cannot create " + sValidPath);
                }
            }
        }
        catch (Throwable t)
        {
            // Every failure, checked or not, leaves through sneakyThrow unchanged, although the
            // method declares no exceptions.
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Applies only to version 2007 and later. Versions 8, 14 and 15 each read their own
     * MailboxRole UnpackedVersion registry value, and any other version at that level throws as
     * unsupported. An empty value read back means the mailbox role is absent.
     */
    public static void isMailBoxRoleInstalled() throws MSExMessageExpt$MailBoxRoleNotInstalledException, MSExchangeExpt$ExchangeNotInstalled,
            MSExchangeExpt$ExchangeVersionNotSupportExpt
    {
        String version = getVersion();
        if (!MSExchangeBackupManager.isExchange2007orAboveType(version))
        {
            return;
        }

        RegistryReader obmRegistry = new RegistryReader();

        String keyName = "";
        
        if (MSExchangeBackupManager.isVersionEqual(version, "8"))
        {
            keyName = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\MailboxRole\\UnpackedVersion";
        }
        else if (MSExchangeBackupManager.isVersionEqual(version, "14"))
        {
            keyName = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\MailboxRole\\UnpackedVersion";
        }
        else if (MSExchangeBackupManager.isVersionEqual(version, "15"))
        {
            keyName = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\MailboxRole\\UnpackedVersion";
        }
        else
        {
            throw new MSExchangeExpt$ExchangeVersionNotSupportExpt();
        }
        String value = obmRegistry.getRegistryString(keyName);
        
        if ("".equals(value))
        {
            throw new MSExMessageExpt$MailBoxRoleNotInstalledException();
        }
    }
    
    public static void checkMAPICDO() throws MSExMessageExpt, MSExchangeExpt$ExchangeNotInstalled
    {
        String version = getVersion();
        if (!MSExchangeBackupManager.isExchange2007orAboveType(version))
        {
            return;
        }

        // The registry key is fixed. A DWORD of -1 is taken as not installed; on 2013 and later a
        // value below the constant is rejected as outdated.
        RegistryReader obmRegistry = new RegistryReader();
        String keyName = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Installer\\UserData\\S-1-5-18\\Products\\2A1578A5E48624D448C6A385EC631C9F\\InstallProperties\\Version";
        long value = obmRegistry.getRegistryDWORD(keyName);
        if (value == -1)
        {
            throw new MSExMessageExpt("MAPI CDO not installed");
        }
        else if (MSExchangeBackupManager.isExchange2013orAboveType(version) && value < 100999296L)
        {
            throw new MSExMessageExpt("MAPI CDO is outdated");
        }
    }
    
    /**
     * Applies only to 2013 and later. When the LmCompatibilityLevel value is absent, the OS
     * version decides: an unparsable version counts as 0, and anything below 6 throws. For
     * example, "6.1" passes and "5.2" throws. A value that is present must be at least 3.
     */
    public static void checkLmCompatibilityLevel() throws MSExMessageExpt$LmAuthLevelNotCompatibleException, MSExchangeExpt$ExchangeNotInstalled
    {
        String version = getVersion();
        if (!MSExchangeBackupManager.isExchange2013orAboveType(version))
        {
            return;
        }

        RegistryReader obmRegistry = new RegistryReader();
        long value = obmRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\Lsa\\LmCompatibilityLevel");
        if (value == -1)
        {
            float fVersion = 0;
            try
            {
                fVersion = Float.parseFloat(AppConfig.osVersion);
            } catch (Throwable t) {}
                
            if (fVersion < 6)
            {
                throw new MSExMessageExpt$LmAuthLevelNotCompatibleException();
            }
        }
        else if (value < 3)
        {
            throw new MSExMessageExpt$LmAuthLevelNotCompatibleException("LAN Manager authentication level must be 3 or higher.");
        }
    }

    /**
     * Validates the installed version first. An empty product name means unsupported; an empty
     * bsetVersion takes the installed version; otherwise the requested version must match.
     * MSExchangeExpt failures in this block are rewrapped as MSExMessageExpt with the same
     * message.
     */
    public static synchronized MAPIExMessageBackupManager getInstance(final String initValue, final String userName, String bsetVersion, final GeneralEvent listener)
          throws MSExMessageExpt, MSExchangeExpt$ExchangeFailLoadNativeDll, MSExchangeExpt$ExchangeNotInstalled,
               MSExchangeExpt$UnableToLoadLibrary

    {
        try
        {
            if ("".equals(getProductName()))
            {
                throw new MSExchangeExpt$ExchangeVersionNotSupportExpt();
            }
            else if ("".equals(bsetVersion))
            {
                bsetVersion = getVersion();
            }
            else
            {
                if (!MSExchangeBackupManager.isVersionMatched(bsetVersion))
                {
                    throw new MSExchangeExpt$ExchangeVersionMismatch();
                }
            }
        }
        catch (MSExchangeExpt ee)
        {
            throw new MSExMessageExpt(ee.getMessage());
        }

        if (MAPI_DEBUG)
        {
            System.out.println("[getInstance]: sServer" + initValue + " sUserName " + userName + " sVersion" + bsetVersion);
        }
        // The first call constructs the instance. Later calls renew it in place with the new
        // server, user, version and listener.
        if (instance == null)
        {
            instance = new MAPIExMessageBackupManager(initValue, userName, bsetVersion, listener);
        }
        else
        {
            if (MAPI_DEBUG)
            {
                System.out.println("[getInstance]: renew");
            }
            try
            {
                // renew failures are only printed, and the existing instance is still returned.
                instance.renew(initValue, userName, bsetVersion, listener);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * Frees the shared instance (006 copy's body): the session is released on a thread with COM
     * initialised, and the instance is cleared even if that fails. Safe to call repeatedly.
     */
    public static synchronized void freeInstance()
    {
        if (instance != null)
        {
            MAPIExMessageBackupManager inst = instance;
            try
            {
                inst.initThreadCOM();
                try
                {
                    inst.releaseSession();
                }
                finally
                {
                    inst.termThreadCOM();
                }
            }
            finally
            {
                instance = null;
            }
        }
    }

    private String toValidPath(String path)
    {
        String[] sArr = StringUtil.split(path, "\\");
        int storeIndex = getStorePathIndex();
        if(sArr.length > storeIndex)
        {
            String ms = "";
            if(getPublicStoreName().equals(sArr[storeIndex]))
            {
                ms = "IPM_SUBTREE";
                for(int i = storeIndex + 1; i < sArr.length; i++)
                    ms = ms + "\\"+sArr[i];
                return ms;
            }
            else
            {
                int userIndex = getUserPathIndex();
                if (sArr.length > userIndex)
                {
                  ms = "@PR_IPM_SUBTREE_ENTRYID";
                  for(int i = userIndex + 1; i < sArr.length; i++)
                      ms = ms + "\\"+sArr[i];
                  return ms;
                }
            }
        }
        return path;
    }

    /**
     * Checks natively whether a message with the given entry ID exists. The store and user
     * segments are indexed without length checks, so the path must reach the user segment when it
     * is not a public store path.
     */
    public boolean isMessageExist(String path, String id)
    {
        String[] sArr = StringUtil.split(path, "\\");
        SizedBinaryValue pEntryId = new SizedBinaryValue(id);
        String sPath = toValidPath(path);
        String ms = sArr[getStorePathIndex()];
        if(getPublicStoreName().equals(ms))
        {
            return isMAPIMessageObjectExist(session.getValue(), publicStore.getValue(), "", 0, sPath, pEntryId.getSize(), pEntryId.getData(), true);
        }
        else
        {
            int userIndex = getUserPathIndex();
            String decodedUser = new String(UrlEncoder.decode(sArr[userIndex]));
            MAPIExMessageBackupManager$PtrTicket mailboxPtrTicket = getUserMailboxTicket(decodedUser);

            try
            {
                return isMAPIMessageObjectExist(session.getValue(), privateStore.getValue(), decodedUser, mailboxPtrTicket.getPtr(), sPath, pEntryId.getSize(), pEntryId.getData(), false);
            } finally
            {
                mailboxPtrTicket.release();
            }
        }
    }

    public synchronized MAPINodes list(String path)
    {
        // Plain listing; its MAPINodes carries no BlockDB, so listNodes picks the listing variants
        // without properties.
        return listNodes(path, new MAPINodes(this));
    }

    public synchronized MAPINodes listBDB(String path,BlockDB backupDataBase,MAPIExMessageBackupManager$BackupSetting mBackupSetting)
    {
        // The BlockDB-backed MAPINodes makes isContainBDB true, which selects the WithProperties
        // native listings.
        return listNodes(path, new MAPINodes(backupDataBase, mBackupSetting, this));
    }

    /**
     * Builds one level of the browse tree. DAG types go to listDAGNodes; otherwise the number of
     * segments picks the level: none, server, store, user list, or folders inside a mailbox. Any
     * failure is rethrown unchanged through sneakyThrow.
     */
    private MAPINodes listNodes(String path, MAPINodes nodes)
    {
        try
        {
            if (MAPI_DEBUG)
            {
                System.out.println("List: " + path);
                System.out.println("Public Store ptr " + publicStore);
                System.out.println("Private Store ptr " + privateStore);
            }

            if (isDAGType())
            {
                return listDAGNodes(path, nodes);
            }

            // The stores are reopened lazily. The public one is retried only if no earlier open
            // failed.
            if (privateStore == null)
            {
                privateStore = getExchangePrivateStore(session.getValue());
            }
            if (publicStore == null && publicStoreAvailable)
            {
                publicStore = getExchangePublicStore(session.getValue());
            }
            // An empty path yields the single server node, with localHost upper-cased as its name
            // and path.
            if(path.equals(""))
            {
                nodes.addMAPINode(localHost.toUpperCase(), localHost.toUpperCase(), "SERVER_TYPE", localHost.toUpperCase(), true);
                return nodes;
            }
          
            String sMapiPath;
            String[] sArr = StringUtil.split(path, "\\");

            // A bare server segment yields the store type nodes beneath it.
            if(sArr.length == 1)
            {
                nodes.addMAPITypeNode(sArr[serverIndex], true);
                return nodes;
            }

            if(sArr.length > storeIndex)
            {
                String server = sArr[serverIndex];
                String ms = sArr[storeIndex];
                // Store names are compared as literals here. That matches the non-DAG names, the
                // only case that reaches this point.
                if(ms.equals("Public Folder Store"))
                {
                    // A missing public store yields an empty result rather than an error.
                    if (publicStore == null || publicStore.getValue() == 0)
                    {
                        if (MAPI_DEBUG)
                        {
                            throw new Exception("Cannot Load " + path);
                        }
                        return nodes;
                    }
                    sMapiPath = toValidPath(path);
                    if(MAPI_DEBUG)
                      System.out.println("sValidPath: " + sMapiPath);
                    // The final flag is true except for paths of exactly three segments; for
                    // example, "SRV\Public Folder Store" gives true and "SRV\Public Folder
                    // Store\A" gives false.
                    if(nodes.isContainBDB())
                      listPublicFolderWithProperties(nodes, session.getValue(), publicStore.getValue(), sMapiPath, server, sArr.length != 3);
                    else
                      listPublicFolder(nodes, session.getValue(), publicStore.getValue(), sMapiPath, server, sArr.length != 3);
                }
                else if(ms.equals("Mailbox Store"))
                {
                    if (privateStore == null)
                    {
                        loadDefaultSession(server);
                    }
                    // "SRV\Mailbox Store" has exactly userIndex segments and lists every user in
                    // the user map.
                    if(sArr.length == userIndex)
                    {
                        HashMap hmap = getUserMap();
                        Iterator iterator = hmap.values().iterator();
                        while(iterator.hasNext())
                        {
                            MAPINodes$MAPIUserNode userNode = (MAPINodes$MAPIUserNode)iterator.next();
                            nodes.addMAPIUserNode(userNode);
                        }
                    }
                    else
                    {
                        String decodedUser = new String(UrlEncoder.decode(sArr[userIndex]));
                        MAPIExMessageBackupManager$PtrTicket mailboxPtrTicket = getUserMailboxTicket(decodedUser);
                        try
                        {                        
                            sMapiPath = toValidPath(path);
                            if(MAPI_DEBUG)
                              System.out.println("sValidPath: " + sMapiPath);
                            // Mailbox listings use the same flag rule with four segments; for
                            // example, "SRV\Mailbox Store\USER" gives true and "SRV\Mailbox
                            // Store\USER\Inbox" gives false.
                            if(nodes.isContainBDB())
                              listFolderWithProperties(nodes, session.getValue(), privateStore.getValue(), sMapiPath, decodedUser, mailboxPtrTicket.getPtr(), server, sArr.length != 4);
                            else  
                              listFolder(nodes, session.getValue(), privateStore.getValue(), sMapiPath, decodedUser, mailboxPtrTicket.getPtr(), server, sArr.length != 4);
                        } finally
                        {
                            mailboxPtrTicket.release();
                        }
                    }
                }    
            }
            return nodes;
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    public boolean isFolderExist(String path)
    {
        try
        {
            // A null path is reported as existing.
            if (path == null)
            {
                return true;
            }
            if (isDAGType())
            {
                return isFolderExist_DAG(path);
            }

            String[] sArr = StringUtil.split(path, "\\");
            int storeIndex = getStorePathIndex();
            // Paths of only server or server\store return true without any check. Deeper paths
            // must name localHost or the session's server, compared case-insensitively, or
            // ServerNotFoundExpt is thrown.
            if (sArr.length > storeIndex + 1)
            {
                String sServer = sArr[serverIndex];
                if (!localHost.equalsIgnoreCase(sServer)
                    && !getServerName(session.getValue()).equalsIgnoreCase(sServer))
                {
                    throw new MSExMessageExpt$ServerNotFoundExpt("Server \"" + sServer + "\" not found ");
                }
    
                String ms = sArr[storeIndex];
                String sMapiPath;
                if (getPublicStoreName().equals(ms))
                {
                    sMapiPath = toValidPath(path);
                    return isFolderExist(session.getValue(), publicStore.getValue(), "", 0, sMapiPath);
                }
                else
                {
                    int userIndex = getUserPathIndex();
                    if (sArr.length > userIndex)
                    {
                        String decodedUser = new String(UrlEncoder.decode(sArr[userIndex]));
                        // A path that ends at the user segment only requires the user to be in the
                        // user map; it does not open the mailbox.
                        if (sArr.length == userIndex + 1)
                        {
                            if (!isUserExist(decodedUser))
                            {
                                throw new MSExMessageExpt$UserNotFoundExpt(decodedUser + "(" + sArr[serverIndex] + ")");
                            }
                            return true;
                        }
                        else
                        {
                            sMapiPath = toValidPath(path);
                            MAPIExMessageBackupManager$PtrTicket mailboxPtrTicket = getUserMailboxTicket(decodedUser);
                            try
                            {
                                return isFolderExist(session.getValue(), privateStore.getValue(), decodedUser, mailboxPtrTicket.getPtr(), sMapiPath);
                            }
                            finally
                            {
                                mailboxPtrTicket.release();
                            }
                        }
                    }
                }
            }
            return true;
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    public static String translatePath(String path, String name)
    {
        // Colons become underscores. A leading "\\" becomes "__" plus the separator, so a
        // UNC-style name stays inside the target folder. For example, on Windows "D:\bak" with
        // "\\host\share\a:b" gives "D:\bak\__\host\share\a_b". Only one separator is placed
        // between path and name.
        name = StringUtil.replace(name, ":", "_");
        if (name.startsWith("\\\\"))
        {
            name = "__" + File.separator + name.substring(2);
        }
        return (path.endsWith(File.separator) ? path : path + File.separator) + name;
    }

    public boolean isUserExist(String decodedUser)
    {
        // Keys are upper-cased by addMAPIUser, so the DN must be passed in upper case to match; an
        // empty map triggers listUsers first.
        return getUserMap().containsKey(decodedUser);
    }

    public synchronized void listUsers()
    {
        // With psManager, each mailbox database's users are loaded through psManager.loadMailbox:
        // all databases for DAG types, only active ones otherwise. Without it, the native listUser
        // call uses the open private store and serverDN.
        if (psManager != null)
        {
            if (MAPI_DEBUG)
            {
                System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][listUsers] " +
                                   "List Users by Powershell");
            }
            for (MSExchangePSManager$MailboxDatabaseNode database : (ArrayList<MSExchangePSManager$MailboxDatabaseNode>) psManager.listMailboxDatabases(""))
            {
                if (isDAGType())
                {
                    psManager.loadMailbox(this, database.getName());
                }
                else if (database.isActive())
                {
                    psManager.loadMailbox(this, database.getName());
                }
            }
        }
        else
        {
            if (MAPI_DEBUG)
            {
                System.out.println(LogUtil.getTimestamp() + "[MAPIEXMessageBackupManager][listUsers] " +
                                   "List Users by mapi");
            }
            listUser(session.getValue(), privateStore.getValue(), serverDN);
        }
    }
    
    public void addMAPIUser(String decodedUser, String sDisplayName, String entryID)
    {
        // Non-DAG form, with localHost as the server and no owning database.
        addMAPIUser(localHost, decodedUser, sDisplayName, entryID, "");
    }
    
    public void addMAPIUser(String server, String decodedUser, String sDisplayName, String entryID, String ownerDataBase)
    {
        // Entry IDs ending in a braced group of five hyphen-separated alphanumeric parts are
        // skipped; for example, "X{A1-B2-C3-D4-E5}" adds nothing.
        if (entryID.matches(".*\\{[0-9A-Za-z]+\\-[0-9A-Za-z]+\\-[0-9A-Za-z]+\\-[0-9A-Za-z]+\\-[0-9A-Za-z]+\\}"))
        {
            return;
        }
        if (MAPI_DEBUG)
        {
            System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][addMAPIUser] " +
                               "sUserDN = " + decodedUser + " Display Name = " + sDisplayName);
        }
        // DNs are stored upper-cased, DNs containing CN=CONFIGURATION are ignored, and for
        // duplicates the first entry added is kept.
        decodedUser = decodedUser.toUpperCase();
        if (decodedUser.indexOf("CN=CONFIGURATION") == -1)
        {
            if (!userMap.containsKey(decodedUser))
            {
                // The node's path is its display upload path, built by getUserUploadPath from the
                // upper-cased server, the database and the DN.
                String encodedUser = getUserUploadPath(server.toUpperCase(), ownerDataBase, decodedUser);
                MAPINodes$MAPIUserNode mapiUser = new MAPINodes$MAPIUserNode(server.toUpperCase(), encodedUser, "USER_TYPE", decodedUser,
                                                                             sDisplayName, "", ownerDataBase, "");
                userMap.put(decodedUser, mapiUser);
            }
        }
    }
    
    public synchronized MAPINodes getAllUsers()
    {
        // May trigger listUsers; the returned nodes follow the map's iteration order.
        HashMap map = getUserMap();

        MAPINodes mapiNodes = new MAPINodes(this);
        Iterator iterator = map.values().iterator();
        while (iterator.hasNext())
        {
            MAPINodes$MAPIUserNode userNode = (MAPINodes$MAPIUserNode)iterator.next();
            mapiNodes.addMAPIUserNode(userNode);
        }
        return mapiNodes;
    }
    
    /**
     * Hands out a ticket for an open mailbox of the given DN. A cached pointer is reused;
     * otherwise the mailbox is opened and cached. An empty DN gives a ticket with no PtrObject.
     * Every caller in this class releases its ticket in a finally block.
     */
    private synchronized MAPIExMessageBackupManager$PtrTicket getUserMailboxTicket(String sUserDN)
    {
        try
        {
            if (MAPI_DEBUG)
            {
                System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket] " +
                                   "Get ticket for User Mailbox - " +
                                   "sServerDN: " + (serverDN != null ? serverDN : "null") + "; " +
                                   "sUserDN: " + (sUserDN != null ? sUserDN : "null"));
            }
    
            MAPIExMessageBackupManager$PtrObject po = null;
            if (!"".equals(sUserDN))
            {
                Object obj = userMailboxCache.get(sUserDN);
                if (obj != null)
                {
                    po = (MAPIExMessageBackupManager$PtrObject) obj;
                    if (MAPI_DEBUG)
                    {
                        System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket] " +
                                           "User Mailbox (" + sUserDN + ") " +
                                           "Ptr Object found in cache - " +
                                           "Ptr: " + po.getPtr());
                    }
                }
                else
                {
                    // -1 marks a mailbox that neither attempt opened.
                    long mailBoxPtr = -1;
                    try
                    {
                        if (MAPI_DEBUG)
                        {
                            System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket] " +
                                               "1st try to open User Mailbox (" + sUserDN + ")");
                        }
                        mailBoxPtr = openUserMailbox(session.getValue(), privateStore.getValue(), serverDN, sUserDN);
                    }
                    catch (MSExMessageExpt e)
                    {
                        if (MAPI_DEBUG)
                        {
                            e.printStackTrace();
                            System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket] " +
                                               "Cannot open User Mailbox (" + sUserDN + ") in 1st try, " +
                                               "attempt to close one not-in-use user mailbox and try again.");
                        }
                        // When the first open fails, one cached mailbox that is not in use is
                        // closed to free a slot before the single retry; this step may wait for an
                        // entry to become free.
                        closeCachedUserMailboxes(1);
                        if (MAPI_DEBUG)
                        {
                            System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket] " +
                                               "2nd try to open User Mailbox (" + sUserDN + ")");
                        }
                        try
                        {
                            mailBoxPtr = openUserMailbox(session.getValue(), privateStore.getValue(), serverDN, sUserDN);
                        }
                        catch (MSExMessageExpt e2)
                        {
                            if (MAPI_DEBUG)
                            {
                                e2.printStackTrace();
                            }
                        }
                    }
                    if (mailBoxPtr == -1)
                    {
                        if (MAPI_DEBUG)
                        {
                            System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket] " +
                                               "Cannot open User Mailbox (" + sUserDN + ")");
                        }
                        // Failure after both attempts is reported as the user not being found,
                        // with the DN as the message.
                        throw new MSExMessageExpt$UserNotFoundExpt(sUserDN);
                    }
                    po = new MAPIExMessageBackupManager$PtrObject(this, mailBoxPtr);
                    cacheUserMailbox(sUserDN, po);
                }
            }
            MAPIExMessageBackupManager$PtrTicket pt = new MAPIExMessageBackupManager$PtrTicket(this, po);
            if (MAPI_DEBUG)
            {
                System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket] " +
                                   "Return ticket (ID: " + pt.ticket + ") for User Mailbox " +
                                   "(" + sUserDN + ").");
            }
            return pt;
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Inserts into the bounded cache, whose put returns the entry it pushed out, if any. A
     * pushed-out entry still in use is put back, which may push out another; when the pushed-out
     * entry is the DN just inserted, the loop first waits one second. The first entry found not in
     * use has its mailbox closed, and the loop ends.
     */
    private void cacheUserMailbox(String sUserDN, MAPIExMessageBackupManager$PtrObject po)
    {
        if (MAPI_DEBUG)
        {
            System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][cacheUserMailbox] " +
                               "Cache User Mailbox - " +
                               "sUserDN: " + (sUserDN != null ? sUserDN : "null") + "; " +
                               "Ptr: " + (po != null ? "" + po.getPtr() : "null"));
        }

        if (sUserDN != null && !"".equals(sUserDN))
        {
            CacheEntry sde = userMailboxCache.put(sUserDN, po);
            while (sde != null)
            {
                String sSwappedOutUserDN = (String) sde.getKey();
                MAPIExMessageBackupManager$PtrObject sePO = (MAPIExMessageBackupManager$PtrObject) sde.getValue();
                if (MAPI_DEBUG)
                {
                    System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][cacheUserMailbox] " +
                                       "Swapped Out User Mailbox - " +
                                       "sUserDN: " + (sSwappedOutUserDN != null ? sSwappedOutUserDN : "null") + "; " +
                                       "Ptr: " + (sePO != null ? "" + sePO.getPtr() : "null"));
                }
                if (sePO.isInUse())
                {
                    if (sUserDN.equals(sSwappedOutUserDN))
                    {
                        if (MAPI_DEBUG)
                        {
                            System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][cacheUserMailbox] " +
                                               "Going to sleep 1000 ms. " +
                                               "Reason: sUserDN.equals(sSwappedOutUserDN)");
                        }
                        new Sleeper().sleep(1000L);   // sleep for 1 seconds
                    }
                    if (MAPI_DEBUG)
                    {
                        System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][cacheUserMailbox] " +
                                           "Swapped Out User Mailbox is in use, put it back to cache - " +
                                           "sUserDN: " + (sSwappedOutUserDN != null ? sSwappedOutUserDN : "null") + "; " +
                                           "Ptr: " + (sePO != null ? "" + sePO.getPtr() : "null"));
                    }
                    sde = userMailboxCache.put(sSwappedOutUserDN, sePO);
                }
                else
                {
                    closeMailboxPtr(sSwappedOutUserDN, sePO.getPtr());
                    break;
                }
            }
        }
    }
    
    /**
     * Closes up to iCount cached mailboxes that are not in use, or all of them when iCount is -1.
     * If entries remain and the count is not yet met, it sleeps one second and recurses for the
     * rest; for example, iCount 1 with three busy entries keeps retrying until one becomes free.
     * With -1 it continues until the cache is empty.
     */
    private static void closeCachedUserMailboxes(int iCount)
    {
        int iCacheSize = userMailboxCache.size();
        if (MAPI_DEBUG)
        {
            System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][closeCachedUserMailbox] " +
                               "Close Count: " + (iCount == -1 ? "ALL" : "" + iCount) + "; " +
                               "Cache Size: " + iCacheSize);
        }
        
        if (iCacheSize != 0 && (iCount == -1 || iCount > 0))
        {
            int iClosedCount = 0;
            Iterator iterator = userMailboxCache.iterator();
            while (iterator.hasNext())
            {
                CacheEntry sde = (CacheEntry)iterator.next();
                String sUserDN = (String) sde.getKey();
                MAPIExMessageBackupManager$PtrObject po = (MAPIExMessageBackupManager$PtrObject) sde.getValue();
                if (!po.isInUse())
                {
                    // The entry is removed through the iterator before its mailbox is closed, so
                    // the cache never holds a closed pointer.
                    iterator.remove();
                    closeMailboxPtr(sUserDN, po.getPtr());
                    iClosedCount++;
                    if (MAPI_DEBUG)
                    {
                        System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][closeCachedUserMailbox] " +
                                           "Closed User Mailbox - " +
                                           "sUserDN: " + sUserDN + "; " +
                                           "Ptr: " + po.getPtr() + "; " +
                                           "Closed Count: " + iClosedCount);
                    }
            
                    if (iCount != -1 && iCount == iClosedCount)
                    {
                        if (MAPI_DEBUG)
                        {
                            System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][closeCachedUserMailbox] " +
                                               "Completed (" + (iCount == -1 ? "ALL" : "" + iCount) + ")! " +
                                               "Reason: iCount != -1 && iCount == iClosedCount");
                        }
                        return;
                    }
                }
            }
            
            // The remaining count carries into the recursion; for example, iCount 3 with one entry
            // closed continues with 2.
            if (userMailboxCache.size() > 0 && (iCount == -1 || iCount > iClosedCount))
            {
                if (MAPI_DEBUG)
                {
                    System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][closeCachedUserMailbox] " +
                                       "Going to sleep 1000 ms.");
                }
                new Sleeper().sleep(1000L);   // sleep for 1 seconds
        
                closeCachedUserMailboxes(iCount == -1 ? -1 : iCount - iClosedCount);
            }
            if (MAPI_DEBUG)
            {
                System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][closeCachedUserMailbox] " +
                                   "Completed (" + (iCount == -1 ? "ALL" : "" + iCount) + ")! " +
                                   "Reason: EOM; Cache Size: " + userMailboxCache.size());
            }

        }
        else
        {
            if (MAPI_DEBUG)
            {
                System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][closeCachedUserMailbox] " +
                                   "RETURN! " +
                                   "Reason: iCacheSize == 0 || (iCount != -1 && iCount <= 0)");
            }
        }
    }
    
    public static void closeAllCachedUserMailbox()
    {
        // -1 selects the close-all mode of closeCachedUserMailboxes.
        closeCachedUserMailboxes(-1);
    }
    
    private static void closeMailboxPtr(String sUserDN, long lMailboxPtr)
    {
        if (MAPI_DEBUG)
        {
            System.out.println(LogUtil.getTimestamp() + "[MAPIExMessageBackupManager][closeUserMailbox] " +
                               "Close User Mailbox - " +
                               "sUserDN: " + sUserDN + "; " +
                               "Ptr: " + lMailboxPtr);
        }
    
        closeUserMailBox(lMailboxPtr);
    }
    
    /**
     * path is a URL-encoded user segment. With a manager, the display-name cache is consulted
     * first, then the user map's display name, then a name derived by MAPINodes, and the result is
     * cached. Without a manager, the derived name is returned uncached.
     */
    public static String getDisplayName(String path, MAPIExMessageBackupManager manager)
    {
        String decodedUser = new String(UrlEncoder.decode(path));
        if (manager != null)
        {
            HashMap hmap = manager.getUserMap();
            HashMap displayMap = manager.getDisplayNameMap();
            if (displayMap.containsKey(decodedUser))
            {
                return (String)displayMap.get(decodedUser);
            }
            String displayName = (hmap.containsKey(decodedUser)) ? ((MAPINodes$MAPIUserNode) hmap.get(decodedUser)).getDisplayName() : MAPINodes.getUserDisplayName(decodedUser);

            manager.putDisplayName(decodedUser, displayName);
            return displayName;
        }
        else
        {
            return MAPINodes.getUserDisplayName(decodedUser);
        }
    }

    public static String getUserDisplayName(String sDispName, String sEmailAddr)
    {
        return sDispName + (sEmailAddr != null && !"".equals(sEmailAddr) ? " (" + sEmailAddr + ")" : "");
    }

    /**
     * The display name of a mailbox user DN: "name (e-mail)" from the address book, else the name
     * MAPINodes derives from the DN; both are cached (006 copy's body, on this copy's user and
     * display-name maps).
     */
    public String getUserDisplayName(String sUserDN)
    {
        HashMap displayMap = getDisplayNameMap();
        if (displayMap.containsKey(sUserDN))
        {
            return (String) displayMap.get(sUserDN);
        }

        String sRtn;
        HashMap hmap = getUserMap();
        if (hmap.containsKey(sUserDN))
        {
            MAPINodes$MAPIUserNode theMapiUserNode = (MAPINodes$MAPIUserNode) hmap.get(sUserDN);
            String sDisplayName = theMapiUserNode.getDisplayName();
            // A blank address-book name falls back to the name MAPINodes derives from the DN.
            if (sDisplayName == null || "".equals(sDisplayName.trim()))
            {
                sDisplayName = MAPINodes.getUserDisplayName(sUserDN);
            }
            sRtn = getUserDisplayName(sDisplayName, theMapiUserNode.getEmailAddress());
        }
        else
        { // "didn't find this user from address book"
            sRtn = MAPINodes.getUserDisplayName(sUserDN);
        }

        putDisplayName(sUserDN, sRtn);
        return sRtn;
    }
    
    // Makes the folder and its parents
    public synchronized void mkdirs(String path, String folderType)
    {
        if (MAPI_DEBUG)
        {
            System.out.println("mkdirs " + path);
        }
        // Climbs recursively until an existing parent is found. Parents are created with an empty
        // type; only the leaf receives folderType.
        String parentPath = PathUtil.getParent(path);
        if (!isFolderExist(parentPath))
        {
            mkdirs(parentPath, "");
        }
        createFolderIfMissing(path, folderType);
    }



    private boolean createFolderIfMissing(String path, String folderType)
    {
        if (isFolderExist(path))
        {
            return true;
        }
        long session = this.session.getValue();
        if (session != 0)
        {
            if (MAPI_DEBUG)
            {
                System.out.println("mkdir " + path);
            }

            String sValidPath = toValidPath(path);
            String parentPath = PathUtil.getParent(sValidPath);
            String folderName = PathUtil.getName(sValidPath);
            String[] sArr = StringUtil.split(path, "\\");
            String folderTypeToBeCreated = "";

            if (MAPI_DEBUG)
            {
                System.out.println("[restoration process] sValidPath " + sValidPath + " sDestFolderPath " + path);
            }
            
            // For mailboxes, the six system folder types are sent as an empty type; the
            // public-store branch below passes folderType unchanged.
            if (isNonSystemFolder(folderType))
            {
                folderTypeToBeCreated = folderType;
            }
                
            if (MAPI_DEBUG)
            {
                System.out.println("sParentPath: " + parentPath + " Foldername: " + folderName);
            }

            if (sValidPath.startsWith("IPM_SUBTREE"))
            {
                if("IPM_SUBTREE".equals(sValidPath))
                    return false;
                // The parent path and folder name come from the converted path; for example,
                // "IPM_SUBTREE\A\B" splits into parent "IPM_SUBTREE\A" and name "B".
                createFolderWithType(session, publicStore.getValue(), "", 0, parentPath, folderName, folderType);
            }
            else if (sValidPath.startsWith("@PR_IPM_SUBTREE_ENTRYID"))
            {
                int userIndex = getUserPathIndex();
                if("@PR_IPM_SUBTREE_ENTRYID".equals(sValidPath))
                  return false;
                String decodedUser = new String(UrlEncoder.decode(sArr[userIndex]));
                MAPIExMessageBackupManager$PtrTicket mailboxPtrTicket = getUserMailboxTicket(decodedUser);
                try
                {
                    createFolderWithType(session, privateStore.getValue(), decodedUser, mailboxPtrTicket.getPtr(), parentPath, folderName, folderTypeToBeCreated);
                }
                finally
                {
                    mailboxPtrTicket.release();
                }
            }
        }
        return true;
    }

    public void fireInfoEvent(String str)
    {
        // With no listener set, events are dropped.
        if(eventListener != null)
            eventListener.fireInfoEvent(str);
    }

    public void fireWarnEvent(String str)
    {
        if(eventListener != null)
            eventListener.fireWarnEvent(str);
    }

    public void fireErrorEvent(String str)
    {
        if(eventListener != null)
            eventListener.fireErrorEvent(str);
    }
    
    private boolean isNonSystemFolder(String folderType)
    {
        // These six types mark mailbox system folders; getRestorePath maps them by type, and
        // createFolderIfMissing does not assign them to new mailbox folders.
        return !"IPF.Inbox".equals(folderType)
            && !"IPF.Outbox".equals(folderType)
            && !"IPF.SentItems".equals(folderType)
            && !"IPF.DeletedItems".equals(folderType)
            && !"IPF.Drafts".equals(folderType)
            && !"IPF.JunkEmail".equals(folderType);
    }
    
    /**
     * Redirects a restore path so that a system folder lands in the matching folder of the target
     * mailbox. For example, with the inbox type listed under the name "Inbox", "SRV\Mailbox
     * Store\U\Posteingang\A" of type IPF.Inbox becomes "SRV\Mailbox Store\U\Inbox\A". Folders
     * beneath it follow through restorePathCache.
     */
    public String getRestorePath(String path, String type)
    {
        String[] sArr = StringUtil.split(path, "\\");
        int userIndex = getUserPathIndex();
        // Paths that stop at the user level return unchanged. A USER_TYPE selection clears both
        // maps, so mappings from a previous user are not reused.
        if (sArr.length < userIndex + 2)
        {
            if ("USER_TYPE".equals(type))
            {
                clearRestoreMap();
            }
            return path; //user folder not been selected
        }
        if (!"Public Folder".equals(sArr[getStorePathIndex()]))
        {
            String selectedFolder = sArr[userIndex + 1];
            String newFolderName = selectedFolder;
            String newPath = sArr[MAPIExMessageBackupManager.serverIndex];
            // The type-to-name map is built once, from a listing of the user's root folders, and
            // stays until clearRestoreMap. A listing failure leaves it empty, and the path is then
            // kept as is.
            if (folderTypeCache.isEmpty())
            {
                try
                {
                    MAPINodes nodes = list(StringUtil.join(sArr, "\\", userIndex + 1));

                    for (MAPINodes$MAPINode node : (Iterable<MAPINodes$MAPINode>) nodes)
                    {
                        if (node.isDir())
                        {
                            folderTypeCache.put(node.getType(), PathUtil.getName(node.getPath()));
                        }
                    }
                }
                catch (Exception ex)
                {
                    System.out.println("Cannot list folder");
                }
            }
            String sCacheName = null;
            // System types record their mapped name under the selected folder; other types reuse
            // whatever mapping that top-level folder already has.
            if (!isNonSystemFolder(type))
            {
                //Folder like inbox, sent are use for the mapping
                sCacheName = (String)folderTypeCache.get(type);
                if (sCacheName != null)
                {
                    restorePathCache.put(selectedFolder, sCacheName);
                }

            }
            else
            {
                //User defined folder
                sCacheName = (String)restorePathCache.get(selectedFolder);
            }

            if (sCacheName != null)
            {
                newFolderName = sCacheName;
            }
            if (!newFolderName.equals(selectedFolder))
            {
                // The path is rebuilt from the server segment, replacing only the top-level folder
                // just below the user segment.
                for (int i = 1; i < sArr.length; i++)
                {
                    newPath += "\\" + (i == userIndex + 1 ? newFolderName : sArr[i]);
                }
                return newPath;
            }
        }
        return path;
    }
    
    public void clearRestoreMap()
    {
        folderTypeCache.clear();
        restorePathCache.clear();
    }

    public void setEvent(GeneralEvent listener)
    {
        eventListener = listener;
    }

    public static String getExchangeDisplayName(String sVersion)
    {
        // A lookup miss of -1 returns an empty string, as does getExchangeVersion below.
        int i = BackupSetComboItem.indexOfValue(exchangeVersions, sVersion);
        return i != -1 ? exchangeVersions[i].getDisplayText() : "";
    }

    public static String getExchangeVersion(String sDisplayName)
    {
        int i = BackupSetComboItem.indexOfDisplayName(exchangeVersions, sDisplayName);
        return i != -1 ? exchangeVersions[i].getValue() : "";
    }
    
    public boolean isDAGType()
    {
        return isDAGType(version);
    }
    
    /**
     * DAG counterpart of listNodes, working on MSExchangePSManager level positions. "Public
     * Folder" at levelOne lists public folders; exactly levelThree segments list the users whose
     * owner database equals the levelTwo segment; longer paths list a mailbox's folders; other
     * paths list psManager's children.
     */
    private MAPINodes listDAGNodes(String path, MAPINodes nodes)
    {
        try
        {
            String sMapiPath;
            String[] sArr = StringUtil.split(path, "\\");
            if (MAPI_DEBUG)
            {
                System.out.println("listDAGNode: path =" + path + ", length =" + sArr.length);
            }
            if (sArr.length > MSExchangePSManager.levelOne)
            {
                if ("Public Folder".equals(sArr[MSExchangePSManager.levelOne]))
                {
                    if (publicStore == null || publicStore.getValue() == 0)
                    {
                        if (MAPI_DEBUG)
                        {
                            throw new Exception("Cannot Load " + path);
                        }
                        return nodes;
                    }
                    sMapiPath = toValidPath(path);
                    if (MAPI_DEBUG)
                    {
                        System.out.println("sValidPath: " + sMapiPath);
                    }
                    if (nodes.isContainBDB())
                    {
                        if (MAPI_DEBUG)
                        {
                            System.out.println("listPublicFolderWithProperties: " + sMapiPath);
                        }
                        // DAG public listings always report localHost as the server; the flag is
                        // false only for three-segment paths.
                        listPublicFolderWithProperties(nodes, session.getValue(), publicStore.getValue(), sMapiPath, localHost, sArr.length != 3);
                    }
                    else
                    {
                        if (MAPI_DEBUG)
                        {
                            System.out.println("listPublicFolder: " + sMapiPath);
                        }
                        listPublicFolder(nodes, session.getValue(), publicStore.getValue(), sMapiPath, localHost, sArr.length != 3);
                    }
                }
                else if (sArr.length > MSExchangePSManager.levelTwo)
                {
                    if (sArr.length == MSExchangePSManager.levelThree)
                    {
                        String database = sArr[MSExchangePSManager.levelTwo];
                        if (MAPI_DEBUG)
                        {
                            System.out.println("[listUser] Database=" + database);
                        }
                        Iterator iterator = getUserMap().values().iterator();
                        while (iterator.hasNext())
                        {
                            MAPINodes$MAPIUserNode userNode = (MAPINodes$MAPIUserNode)iterator.next();
                            if (MAPI_DEBUG)
                            {
                                System.out.println("User=" + userNode.getDisplayName() + ", Ownner=" + userNode.getOwnerDatabase());
                            }
                            if (database.equals(userNode.getOwnerDatabase()))
                            {
                                if (MAPI_DEBUG)
                                {
                                    System.out.println("Add User " + userNode.getDisplayName() + "SelectionPath " + userNode.getPath());
                                }
                                nodes.addMAPIUserNode(userNode);
                            }
                        }
                    }
                    else
                    {
                        String decodedUser = new String(UrlEncoder.decode(sArr[MSExchangePSManager.levelThree]));
                        MAPIExMessageBackupManager$PtrTicket mailboxPtrTicket = getUserMailboxTicket(decodedUser);
                        try
                        {
                            sMapiPath = toValidPath(path);
                            if (MAPI_DEBUG)
                            {
                                System.out.println("sValidPath: " + sMapiPath);
                            }
                            if (nodes.isContainBDB())
                            {
                                // The flag is false only for five-segment paths, one level below
                                // the mailbox root.
                                listFolderWithProperties(nodes, session.getValue(), privateStore.getValue(), sMapiPath, decodedUser, mailboxPtrTicket.getPtr(), localHost, sArr.length != 5);
                            }
                            else
                            {
                                listFolder(nodes, session.getValue(), privateStore.getValue(), sMapiPath, decodedUser, mailboxPtrTicket.getPtr(), localHost, sArr.length != 5);
                            }
                        }
                        finally
                        {
                            mailboxPtrTicket.release();
                        }
                    }
                }
                else
                {
                    // Database nodes get their selection path and active server from psManager;
                    // other nodes keep the plain joined path and an empty server name.
                    for (MSExchangeBackupManager$Node mNode : (Collection<MSExchangeBackupManager$Node>) psManager.list(path))
                    {
                        String nodePath = "".equals(path) ? mNode.getName() : path + "\\" + mNode.getName();
                        String newPath = nodePath;
                        String serverName = "";
                        if (mNode instanceof MSExchangePSManager$MailboxDatabaseNode)
                        {
                            newPath = psManager.getSelectionPath(nodePath);
                            serverName = ((MSExchangePSManager$MailboxDatabaseNode)mNode).getActiveServer();
                        }
                        MAPINodes$MAPINode mn = new MAPINodes$MAPINode(localHost.toUpperCase(), newPath, mNode.getType(), true,
                                                                       mNode.getName(), serverName);
                        nodes.addMAPINode(mn);
                    }
                }
                return nodes;
            }
            // Paths with no segment beyond levelOne, including the empty path, are also listed
            // through psManager.
            for (MSExchangeBackupManager$Node mNode : (Collection<MSExchangeBackupManager$Node>) psManager.list(path))
            {
                String nodePath = "".equals(path) ? mNode.getName() : path + "\\" + mNode.getName();
                String newPath = nodePath;
                String serverName = "";
                if (mNode instanceof MSExchangePSManager$MailboxDatabaseNode)
                {
                    newPath = psManager.getSelectionPath(nodePath);
                    serverName = ((MSExchangePSManager$MailboxDatabaseNode)mNode).getActiveServer();
                }
                MAPINodes$MAPINode mn = new MAPINodes$MAPINode(localHost.toUpperCase(), newPath, mNode.getType(), true,
                                                               mNode.getName(), serverName);
                nodes.addMAPINode(mn);
            }
            return nodes;
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * Public folders other than the root are checked natively. A mailbox database path must be
     * active or DatabaseNotActiveExpt is thrown. At the mailbox root the user must exist; deeper
     * folders are checked through a mailbox ticket. Everything else reports true.
     */
    public boolean isFolderExist_DAG(String path) throws MSExMessageExpt$DatabaseNotActiveExpt, MSExMessageExpt$UserNotFoundExpt
    {
        String sMapiPath = toValidPath(path);
        if (sMapiPath.startsWith("IPM_SUBTREE") && !sMapiPath.equals("IPM_SUBTREE"))
        {
            return isFolderExist(session.getValue(), publicStore.getValue(), "", 0, sMapiPath);
        }
        else if ("MAILBOX_DATABASE_TYPE".equals(MSExchangePSManager.getUploadType(path, true)))
        {
            String databaseName = PathUtil.getName(path);
            if (!psManager.isMailBoxDatabaseActive(databaseName))
            {
                throw new MSExMessageExpt$DatabaseNotActiveExpt(PathUtil.getName(path));
            }
        }
        if (sMapiPath.startsWith("@PR_IPM_SUBTREE_ENTRYID"))
        {
            String[] sArr = StringUtil.split(path, "\\");
            if (sArr.length > MSExchangePSManager.levelThree)
            {
                String decodedUser = new String(UrlEncoder.decode(sArr[MSExchangePSManager.levelThree]));
                if (sMapiPath.equals("@PR_IPM_SUBTREE_ENTRYID"))
                {
                    if (!isUserExist(decodedUser))
                    {
                        throw new MSExMessageExpt$UserNotFoundExpt(decodedUser + "(" + sArr[MSExchangePSManager.levelThree - 1] + ")");
                    }
                }
                else if (sArr.length > MSExchangePSManager.levelThree)
                {
                    MAPIExMessageBackupManager$PtrTicket mailboxPtrTicket = getUserMailboxTicket(decodedUser);
                    try
                    {
                        return isFolderExist(session.getValue(), privateStore.getValue(), decodedUser, mailboxPtrTicket.getPtr(), sMapiPath);
                    }
                    finally
                    {
                        mailboxPtrTicket.release();
                    }
                }
            }
        }
        return true;
    }
    
    public String getUploadPath(String path, String sServer, String sUserName)
    {
        if (MAPI_DEBUG)
        {
            System.out.println("[MAPIExMessageBackupManager][getUploadPath] sPath = '" + path + "'");
            System.out.println("[MAPIExMessageBackupManager][getUploadPath] sServer = '" + sServer + "'");
            System.out.println("[MAPIExMessageBackupManager][getUploadPath] sUser = '" + sUserName + "'");
        }
        if (path == null)
        {
            if (MAPI_DEBUG)
            {
                System.out.println("[MAPIExMessageBackupManager.getUploadPath] return 'null'");
            }
            return null;
        }
        if (path.startsWith("\\"))
        {
            path = path.substring(1);
        }
        String[] sArr = StringUtil.split(path, "\\");
        int i;
        String sNewPath = "";

        if (!isDAGType())
        {
            for (i = 0; i < sArr.length; i++)
            {
                if ("@PR_IPM_SUBTREE_ENTRYID".equals(sArr[i]))
                {
                    sNewPath = sServer + "\\" + "Mailbox Store";
                    if (!"".equals(sUserName))
                    {
                        sNewPath += "\\" + UrlEncoder.encodeOld(sUserName);
                    }
                    if (MAPI_DEBUG)
                    {
                        System.out.println(
                                        "[MAPIExMessageBackupManager.getUploadPath][matched PRIVATE_STORE_PREFIX] " +
                                        "sNewPath = '" + sNewPath + "'");
                    }
                    break;
                }
                else if ("IPM_SUBTREE".equals(sArr[i]))
                {
                    sNewPath = sServer + "\\" + "Public Folder Store";
                    if (MAPI_DEBUG)
                    {
                        System.out.println(
                                        "[MAPIExMessageBackupManager.getUploadPath][matched PUBLIC_STORE_PREFIX] " +
                                        "sNewPath = '" + sNewPath + "'");
                    }
                    break;
                }
            }
        }
        else {
            for (i = 0; i < sArr.length; i++)
            {
                if ("@PR_IPM_SUBTREE_ENTRYID".equals(sArr[i]))
                {
                    if (!"".equals(sUserName))
                    {
                        // For DAG types the user's path comes from the user map, so the user must
                        // be in it. An empty user matches nothing, and scanning goes on.
                        sNewPath = getUserPath(sUserName);
                        if (MAPI_DEBUG)
                        {
                            System.out.println(
                                            "[MAPIExMessageBackupManager.getUploadPath][DAG][matched PRIVATE_STORE_PREFIX] " +
                                            "sNewPath = '" + sNewPath + "'");
                        }
                        break;
                    }
                }
                else if ("IPM_SUBTREE".equals(sArr[i]))
                {
                    sNewPath = psManager.getRootName() + "\\" + "Public Folder";
                    if (MAPI_DEBUG)
                    {
                        System.out.println(
                                        "[MAPIExMessageBackupManager.getUploadPath][DAG][matched PUBLIC_STORE_PREFIX] " +
                                        "sNewPath = '" + sNewPath + "'");
                    }
                    break;
                }
            }
        }
        if ("".equals(sNewPath))
        {
            if (MAPI_DEBUG)
            {
                System.out.println("[MAPIExMessageBackupManager.getUploadPath] return '" + path + "'");
            }
            return path;
        }
        // i still points at the matched prefix segment, so only the segments after it are
        // appended.
        for (i++; i < sArr.length; i++)
        {
            sNewPath += "\\" + sArr[i];
        }
        if (MAPI_DEBUG)
        {
            System.out.println("[MAPIExMessageBackupManager.getUploadPath] return '" + sNewPath + "'");
        }
        return sNewPath;
    }

    private String getUserUploadPath(String server, String database, String decodedUser)
    {
        if (isDAGType())
        {
            // For DAG types the path is psManager's selection path for server\database, followed
            // by the encoded DN. For non-DAG types it is "SERVER\Mailbox Store\" followed by the
            // encoded DN.
            String databasePath = psManager.getSelectionPath(server + "\\" + database);
            return  databasePath + "\\" + UrlEncoder.encodeOld(decodedUser);
        }
        else
        {
            return getUploadPath("@PR_IPM_SUBTREE_ENTRYID", server, decodedUser);
        }
    }

    private String getUserPath(String sUserName)
    {
        // Returns the user node's path; the user must already be in the map.
        return ((MAPINodes$MAPIUserNode) getUserMap().get(sUserName)).getPath();
    }

    public void renew(String sServer, String sUserName, String sVersion, GeneralEvent listener)throws MSExMessageExpt
    {
        if (MAPI_DEBUG)
        {
            System.out.println("[getInstance]: Current version=" + version + ", input Version" + sVersion);
        }

        // The user and display caches are always cleared, so the next lookup relists users. The
        // mailbox cache is left as it is.
        userMap.clear();
        restorePathCache.clear();
        displayNameCache.clear();
        folderTypeCache.clear();

        // A version change rebuilds everything: the session is released, the old listener's
        // listeners are removed, new settings are taken, psManager is set up for VSS types, and
        // the session is reloaded. With the same version only psManager is renewed, and the old
        // listener and user name are kept.
        if (!version.equals(sVersion))
        {
            if (mapiInitialized)
            {
                releaseSession();
            }

            if (eventListener != null)
            {
                eventListener.removeAllListeners();
            }

            eventListener = listener;
            userName = sUserName;
            version = sVersion;
            if (MSExchangeBackupManager.isExchangeVSSType(sVersion))
            {
                psManager = MSExchangePSManager.getInstance("Microsoft Exchange Mail (MAPI)", sVersion);
            }
            loadDefaultSession("".equals(sServer) ? localHost:sServer);
        } else {
            if (psManager != null)
            {
                psManager.renew("Microsoft Exchange Mail (MAPI)", sVersion);
            }
        }
    }

    private HashMap getUserMap()
    {
        // The map is filled lazily; a server with no users reruns listUsers on every call.
        if (userMap.isEmpty())
        {
            listUsers();
        }
        return userMap;
    }

    private HashMap getDisplayNameMap()
    {
        return displayNameCache;
    }

    private void putDisplayName(String decodedUser, String displayName)
    {
        displayNameCache.put(decodedUser, displayName);
    }

    /**
     * Builds selectable items of user path and display path. Users on inactive DAG databases and
     * users with blank paths are skipped.
     */
    public ArrayList getActiveUsers()
    {
        ArrayList arr = new ArrayList();
        Iterator iterator = getUserMap().values().iterator();
        while (iterator.hasNext())
        {
            MAPINodes$MAPIUserNode userNode = (MAPINodes$MAPIUserNode)iterator.next();
            String userPath = userNode.getPath();
            if (isDAGType())
            {
                if (!isActiveDatabase(userNode.getOwnerDatabase()))
                {
                    continue;
                }
            }
            if (userPath == null || "".equals(userPath.trim()))
            {
                continue;
            }
            String displayPath = MAPINodes.getDisplayPath(userPath, version, this);
            arr.add(new BackupSetComboItem(userPath, displayPath));
        }
        return arr;
    }

    public ArrayList getActiveDatabases()
    {
        // Non-DAG types have no database list, and a fresh empty list is returned; the three
        // methods below follow the same rule.
        if (isDAGType())
        {
            return psManager.getActiveDatabase();
        }
        else
        {
            return new ArrayList();
        }
    }

    public ArrayList getNonActiveDatabases()
    {
        if (isDAGType())
        {
            return psManager.getNonActiveDatabase();
        }
        else
        {
            return new ArrayList();
        }
    }
    
    public ArrayList getUnknownStatusDatabases()
    {
        if (isDAGType())
        {
            return psManager.getUnknownStatusDatabase();
        }
        else
        {
            return new ArrayList();
        }
    }

    public ArrayList getActivePublicFolderDatabases()
    {
        if (isDAGType())
        {
            return psManager.getActivePublicFolderDatabase();
        }
        else
        {
            return new ArrayList();
        }
    }

    public boolean isDatabasePath(String path)
    {
        // Only DAG paths can be database paths.
        if (isDAGType())
        {
            return "MAILBOX_DATABASE_TYPE".equals(MSExchangePSManager.getUploadType(path, true));
        }
        return false;
    }

    public boolean isActiveDatabase(String database)
    {
        // For non-DAG types every database counts as active, as it does in
        // isActivePublicFolderDatabase.
        if (isDAGType())
        {
            return psManager.isMailBoxDatabaseActive(database);
        }
        return true;
    }

    public boolean isActivePublicFolderDatabase(String database)
    {
        if (isDAGType())
        {
            return psManager.isPublicFolderDatabaseActive(database);
        }
        return true;
    }

    public void loadPublicFolder(MAPINodes$PublicFolderNode pn)
    {
        if (isDAGType())
        {
            psManager.loadPublicFolder(pn);
        }
    }

    public ArrayList getActivePublicFolder()
    {
        return activePublicFolders;
    }

    public ArrayList getNonActivePublicFolder()
    {
        return nonActivePublicFolders;
    }

    public void addActivePublicFolder(MAPINodes$PublicFolderNode pn)
    {
        if (!activePublicFolders.contains(pn))
        {
            activePublicFolders.add(pn);
        }
    }

    public void addNonActivePublicFolder(MAPINodes$PublicFolderNode pn)
    {
        if (!nonActivePublicFolders.contains(pn))
        {
            nonActivePublicFolders.add(pn);
        }
    }

    /**
     * DAG only: lists the whole public tree with properties from IPM_SUBTREE, and the collected
     * nodes are not kept. A missing public store skips the listing.
     */
    public void loadAllPublicFolders()
    {
        if (isDAGType())
        {
            if (publicStore == null || publicStore.getValue() == 0)
            {
                return;
            }
            MAPINodes nodes = new MAPINodes(this);
            listPublicFolderWithProperties(nodes, session.getValue(), publicStore.getValue(), "IPM_SUBTREE", localHost, false);
        }
    }

    /**
     * Scans from the second segment for a public store name and is true only when a folder follows
     * it. For example, "SRV\Public Folder\A" gives true and "SRV\Public Folder" gives false.
     * Non-DAG input always gives false.
     */
    public static boolean isPublicFolder(String path, boolean isDAG)
    {
        if (!isDAG)
        {
            return false;
        }
        boolean isPublicFolder = false;
        String[] sArr = StringUtil.split(path,"\\");
        for (int i = 1; i < sArr.length; i++)
        {
            if ("Public Folder".equals(sArr[i]) || "Public Folder Store".equals(sArr[i]))
            {
                isPublicFolder = sArr.length > i + 1;
                break;
            }
        }
        return isPublicFolder;
    }

    public void loadReplicaDatabases(MAPINodes$PublicFolderNode pn)
    {
        if (isDAGType())
        {
            psManager.loadReplicaDatabases(pn);
        }
    }

    public void createPublicFolder(MAPINodes$PublicFolderNode pn)
    {
        try
        {
            // For DAG types the folder can be created only when its server is this host; otherwise
            // PublicFolderNotActiveExpt is thrown. Non-DAG types create it as a plain folder with
            // its type.
            if (isDAGType())
            {
                String sServer = pn.getServerName();
                if (!localHost.equalsIgnoreCase(sServer))
                {
                    throw new MSExMessageExpt$PublicFolderNotActiveExpt(pn.getOwnerDatabase());
                }
                psManager.createPublicFolder(pn);
            }
            else
            {
                createFolderIfMissing(pn.getPath(), pn.getType());
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public boolean isPublicFolderActive(String path)
    {
        boolean isActive = false;
        // Linear scan comparing exact path strings; isPublicFolderNotActive does the same over the
        // inactive list.
        for (int i = 0; i < activePublicFolders.size(); i++)
        {
            if (((MAPINodes$PublicFolderNode) activePublicFolders.get(i)).getPath().equals(path))
            {
                isActive = true;
                break;
            }
        }
        return isActive;
    }

    public boolean isPublicFolderNotActive(String path)
    {
        boolean isActive = false;
        for (int i = 0; i < nonActivePublicFolders.size(); i++)
        {
            if (((MAPINodes$PublicFolderNode) nonActivePublicFolders.get(i)).getPath().equals(path))
            {
                isActive = true;
                break;
            }
        }
        return isActive;
    }
    
    public MSExchangePSManager$MailboxDatabaseNode getPublicFolderDatabase(String path) 
    {
        if (isDAGType())
        {
            // null for non-DAG types.
            return psManager.getPublicFolderDatabaseNode(path);
        }
        else
        {
            return null;
        }
    }
    
    private int getStorePathIndex()
    {
        // Store segment position for this instance's version: levelOne for DAG types, storeIndex
        // otherwise. The user and public-name helpers below follow the same split.
        return getStoreFolderIndex(version);
    }
    
    private int getUserPathIndex()
    {
        return getUserIndex(version);
    }
    
    private String getPublicStoreName()
    {
        return getPublicFolderStoreName(version);
    }
    
    public static boolean isDAGType(String version)
    {
        return MSExchangePSManager.isDAGType(version);
    }
    
    public static int getStoreFolderIndex(String version)
    {
        // Reads the public static index fields, so changing them alters every non-DAG path parse.
        return (isDAGType(version)) ? MSExchangePSManager.levelOne : storeIndex;
    }
    
    public static int getUserIndex(String version)
    {
        return (isDAGType(version)) ? MSExchangePSManager.levelThree : userIndex;
    }
    
    public static String getPublicFolderStoreName(String version)
    {
        // DAG layouts name the public store "Public Folder"; others use "Public Folder Store".
        return (isDAGType(version)) ? "Public Folder" : "Public Folder Store";
    }
    
    public static boolean isDAGVersion(String version)
    {
        return MSExchangeBackupManager.isDAGVersion(version);
    }

    public static String getVersion() throws MSExchangeExpt$ExchangeNotInstalled
    {
        // Parts are loaded on first use. Major 6 reports major.minor, for example 6 and 5 give
        // "6.5", while later majors report only the major, for example "14".
        if (majorVersion == -1)
        {
            getExchangeVersion();
        }

        if (majorVersion == 6)
        {
            return new Long(majorVersion).toString() + "." + new Long(minorVersion).toString();
        }
        else
        {
            return new Long(majorVersion).toString();
        }
    }

    public static void getExchangeVersion() throws MSExchangeExpt$ExchangeNotInstalled
    {
        // The loader returns major, minor, build and revision in that order. ExchangeNotInstalled
        // from the loader leaves the cached parts untouched.
        long[] longArray = MSExchangeBackupManager.loadExchangeVersion();
        majorVersion = longArray[0];
        minorVersion = longArray[1];
        buildVersion = longArray[2];
        revisionVersion = longArray[3];
    }

    public static String getProductName() throws MSExchangeExpt$ExchangeNotInstalled
    {
        return MSExchangeBackupManager.getExchangeDisplayName(getVersion());
    }

    public static String getFullVersion() throws MSExchangeExpt$ExchangeNotInstalled
    {
        if (majorVersion == -1)
        {
            getExchangeVersion();
        }
        // A revision of -1 is left out; for example, 15, 0, 1497, 2 gives "15.0.1497.2", and with
        // revision -1 it gives "15.0.1497".
        String sRevision = revisionVersion == -1 ? "" : "." + revisionVersion;
        return majorVersion + "." + minorVersion + "." + buildVersion + sRevision;
    }

    public String getBSetVersion()
    {
        return version;
    }
    
    public  void setPublicFolderSecurityDescriptor(MAPINodes$PublicFolderNode pn)
    {
        // VSS-type versions only. An empty descriptor is skipped, so the folder keeps the security
        // it already has.
        if (MSExchangeBackupManager.isExchangeVSSType(version))
        {
            String sMapiPath = toValidPath(pn.getPath());
            SizedBinaryValue pSd = pn.getSecurityDescriptor();
            if (MAPI_NODE_DEBUG)
            {
                System.out.println("PublicFolderSecurityDescriptor size=" + pSd.getSize());
            }
            if (pSd.getSize() > 0)
            {
                setPublicFolderSecurityDescriptor(publicStore.getValue(), sMapiPath, pSd.getSize(), pSd.getData());
            }
        }
    }

    public void loadMailProperties(BackupFile obMailItem) throws MSExMessageExpt
    {
        String extType = obMailItem.getExtType();
        // Only items whose type contains IPM.Note are filled; everything else returns untouched.
        if (extType.indexOf("IPM.Note") == -1)
        {
            return;
        }
        String sExMailId = obMailItem.getExMailId();
        SizedBinaryValue id = new SizedBinaryValue(sExMailId);

        // The item's entry ID and path select the message natively. Sender, recipients, dates and
        // the property string are copied onto the item, and the property string becomes its file
        // permission.
        MAPINodes$MAPIMailNode node = getMailNode(obMailItem.getFullPath(), id, extType, obMailItem.getExMailSubject(), !obMailItem.isDir());

        String sAcl = node.getNodeProperties();

        obMailItem.setExMailFrom(node.getFrom());
        obMailItem.setExMailTo(node.getTo());
        obMailItem.setExMailRecievedDate(Long.toString(node.getRecDate()));
        obMailItem.setExMailSentDate(Long.toString(node.getSendDate()));
        obMailItem.setLastModified(Long.toString(node.getLastModified()));

        // For DAG database item types the host name replaces the property string as the
        // permission.
        if (isDAGType()
            && ("MAILBOX_DATABASE_TYPE".equals(extType) || "PUBLIC_FOLDER_DATABASE_TYPE".equals(extType)))
        {
            sAcl = AppConfig.getHostName();
        }
        obMailItem.setFilePermission(sAcl);
    }

    /**
     * Same store dispatch as saveMessageAtPath. A public message uses no mailbox; a user message
     * uses a ticket released in finally, and short paths throw invalid syntax.
     */
    private MAPINodes$MAPIMailNode getMailNode(String path, SizedBinaryValue id, String extType, String selectionPath, boolean isFile) throws MSExMessageExpt
    {
        String[] sArr = StringUtil.split(path, "\\");
        MAPINodes$MAPIMailNode mmNode;
        int storeIndex = getStorePathIndex();
        if (sArr.length > storeIndex)
        {
            String ms = sArr[storeIndex];
            long s = session.getValue();
            String msgPath = toValidPath(path);
            byte[] messageEntryID = id.getData();
            int cb = id.getSize();
            if (getPublicStoreName().equals(ms))
            {
                mmNode = getMapiNode(s, publicStore.getValue(), "", 0, msgPath, cb, messageEntryID, extType, selectionPath, isFile);
            }
            else
            {
                int userIndex = getUserPathIndex();
                if (sArr.length > userIndex)
                {
                    String decodedUser = new String(UrlEncoder.decode(sArr[userIndex]));
                    long ldbs = privateStore.getValue();
                    MAPIExMessageBackupManager$PtrTicket mailboxPtrTicket = getUserMailboxTicket(decodedUser);
                    try
                    {
                        mmNode =  getMapiNode(s, ldbs, decodedUser, mailboxPtrTicket.getPtr(), msgPath, cb, messageEntryID, extType, selectionPath, isFile);
                    }
                    finally
                    {
                        mailboxPtrTicket.release();
                    }
                }
                else
                {
                    throw new MSExMessageExpt("[MAPIExMessageBackupManager.getMapiNode] invalid path syntax");
                }
            }
        }
        else
        {
            throw new MSExMessageExpt("[MAPIExMessageBackupManager.getMapiNode] invalid path syntax");
        }
        return mmNode;
    }

    public String getExchangeServerName() {
    	return localHost;
    }
    
    public boolean compareTwoEntryIDs(String oldEntryID, String newEntryID) {
    	// Both strings are parsed into sized entry IDs and compared natively within the current
    	// session.
    	SizedBinaryValue oldpID = new SizedBinaryValue(oldEntryID);
    	SizedBinaryValue newpID = new SizedBinaryValue(newEntryID);
    	
    	return compareEntryIDs(session.getValue(), oldpID.getSize(), oldpID.getData(), 
    			               newpID.getSize(), newpID.getData());
    	
    }
    
    /**
     * Manual check: obtains an instance for version 14, lists one mailbox path, and walks up to
     * four levels beneath it, printing paths and counting mail nodes at the deepest level. It then
     * releases the session; any exception prints only its message.
     */
    public static void main(String args[])
    {

        MAPINodes nodes;
        int count =0;
        String pa = "SYSTEMMAILBOX{227BBF3F-49AD-4E90-B3A2-C4ADEA8F30DD}";
        System.out.println("Start");
        try {

            MAPINodes$MAPINode node;
            MAPIExMessageBackupManager exManager = MAPIExMessageBackupManager.getInstance(AppConfig.getHostName(), "",                                                                                "14",
                                       new GeneralEvent());
            System.out.println("Test1");

            System.out.println("Test2");
            String pat = "mailhost.example\\Mailbox Store\\%2fO%3dEXAMPLE%2dORG%2fOU%3dFIRST+ADMINISTRATIVE+GROUP%2fCN%3dRECIPIENTS%2fCN%3dTESTUSER\\Inbox\\testing";
            nodes = exManager.list(pat);

            for (int i = 0; i < nodes.size(); i++)
            {
              node = (MAPINodes$MAPINode) nodes.elementAt(i);

              MAPINodes nodes1 = exManager.list(node.getPath());
              System.out.println(" Path: " + node.getPath());
              if (node instanceof MAPINodes$MAPIMailNode) {
                  MAPINodes$MAPIMailNode mm = (MAPINodes$MAPIMailNode) node;
                  System.out.println("Path: " + mm.getPath());
              }
              for (int j = 0; j < nodes1.size(); j++)
              {
                node = (MAPINodes$MAPINode) nodes1.elementAt(j);
                System.out.println(" type node: " + node.getPath());


                if (node instanceof MAPINodes$MAPIMailNode) {
                    MAPINodes$MAPIMailNode mm = (MAPINodes$MAPIMailNode) node;
                    System.out.println("[Show]Server: " + mm.getServerName() + " userDN: " +
                        mm.getUserDN() + " subject: " + mm.getSubject());

                }

                MAPINodes nodes2 = exManager.list(node.getPath());
                for(int k = 0; k < nodes2.size(); k++)
                {
                    node = (MAPINodes$MAPINode) nodes2.elementAt(k);
                    System.out.println(" first level folder: " + node.getPath());
                    MAPINodes nodes3 = exManager.list(node.getPath());
                    for(int l = 0; l < nodes3.size(); l++)
                    {
                      node = (MAPINodes$MAPINode) nodes3.elementAt(l);
                      System.out.println("second level folder: " + node.getPath());
                      if (node instanceof MAPINodes$MAPIMailNode) {
                          MAPINodes$MAPIMailNode mm = (MAPINodes$MAPIMailNode) node;
                          System.out.println("[mapiNode4]Server: " + mm.getServerName() + " ID: " +
                              mm.getEntryID());
                      }

                      if(node.isDir())
                      {
                        MAPINodes nodes4 = exManager.list(node.getPath());
                        for(int m = 0; m < nodes4.size(); m++)
                        {
                          node = (MAPINodes$MAPINode) nodes4.elementAt(m);
                          if (node instanceof MAPINodes$MAPIMailNode) {
                              MAPINodes$MAPIMailNode mm = (MAPINodes$MAPIMailNode) node;
                              System.out.println("[mapiNode5]Server: " + mm.getServerName() + " ID: " +
                                  mm.getEntryID());
                              count++;
                          }

                        }
                      }
                    }

                }


              }
            }
            exManager.releaseSession();
        }

        catch (Exception ex) {
          System.out.println(ex.getMessage());
        }
        System.out.println("End");

    }

    // Rethrows the given throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The unchecked cast is not enforced at run time, so the original throwable propagates as
        // is. Callers write throw sneakyThrow(t) only so the compiler sees the method end.
        throw (T) thrown;
    }
}
