/*
 * Presents Outlook as one tree whose top level holds the Mail, Calendar, Contact and, outside the
 * China region, Task folders, each served by its own sub manager. Nearly every operation builds an
 * OutlookRoute from the path. When the route points back at this manager or names only a top-level
 * folder, the call is answered here, usually with false, null or nothing at all. Otherwise the
 * rest of the path goes to the chosen sub manager. The root itself is listed by
 * OutlookRootIterator, and shutdown closes the sub managers before the base class.
 */
package com.ixdaria.afc.cloud.office365.outlook;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.Office365CloudManager;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.exchange.EwsManager;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.teams.TeamsConstant;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;

/**
 * It is the CloudStorage manager for Outlook and is the root of all four sub managers (Mail, Calendar, Contact and Task).
 */
public class OutlookManager extends Office365CloudManager implements TeamsConstant
{
    /**
     * Character-to-text replacement map used by translateName. Being a LinkedHashMap, it keeps the
     * replacements in insertion order.
     */
    private final static LinkedHashMap<Character, String> folderNames = EwsManager.escapeMap2;
    /**
     * Fixed once, when the class loads, from the global debug flag and the Outlook debug flag.
     */
    private static final boolean debugMode = IConstant.debug || outlookDebug;

    /**
     * Kept so that the root iterator can check the account region and getAccessInfo can return it.
     */
    protected CloudConnection accessInfo = null;

    final com.ixdaria.afc.cloud.office365.outlook.mail.MailManager mailManager;
    final com.ixdaria.afc.cloud.office365.outlook.calendar.CalendarManager calendarManager;
    final com.ixdaria.afc.cloud.office365.outlook.contact.ContactManager contactManager;
    final com.ixdaria.afc.cloud.office365.outlook.task.TaskManager2 taskManager;
    
    public OutlookManager(CloudConnection accessInfo, RestClient restClient, File tmpWorkingDir, RuntimeContext runtimeCtx, CloudOptions cloudOptions, ThrottleSetting iSetting, boolean bCache)
    {
        // The path validator reports that no prefix is used and returns null for the prefix.
        super(tmpWorkingDir, runtimeCtx, cloudOptions, iSetting, new FilePathValidator(OutlookManager.class.getSimpleName()) {
            @Override
            public String getPathPrefix()
            {
                return null;
            }

            @Override
            public boolean usesPathPrefix()
            {
                return false;
            }
        });

        try
        {
            try
            {
                this.accessInfo = accessInfo;

                this.pathResolver.attach(this);

                // The root cache built here fills itself through listDirectFromCloud, which only
                // serves the empty root path.
                this.fileCache = new OutlookCache(this);

                // Each sub manager caches only when caching is not disabled for this manager and
                // the caller asked for it with bCache.
                mailManager = new com.ixdaria.afc.cloud.office365.outlook.mail.MailManager(accessInfo, restClient, tmpWorkingDir, runtimeCtx, cloudOptions, iSetting, (!isCacheDisabled() && bCache) ? true : false);
                calendarManager = new com.ixdaria.afc.cloud.office365.outlook.calendar.CalendarManager(accessInfo, restClient, tmpWorkingDir, runtimeCtx, cloudOptions, iSetting, (!isCacheDisabled() && bCache) ? true : false);
                contactManager = new com.ixdaria.afc.cloud.office365.outlook.contact.ContactManager(accessInfo, restClient, tmpWorkingDir, runtimeCtx, cloudOptions, iSetting, (!isCacheDisabled() && bCache) ? true : false);
                // In the China region taskManager is left null, and the root listing leaves Task
                // out to match.
                taskManager = accessInfo.getRegion() == Office365Constants.Region.CHINA ? null : new com.ixdaria.afc.cloud.office365.outlook.task.TaskManager2(accessInfo, restClient, tmpWorkingDir, runtimeCtx, cloudOptions, iSetting, (!isCacheDisabled() && bCache) ? true : false);
            }
            catch (CloudException e)
            {
                // shutdown null-checks every sub manager, so those already built are closed even
                // when a later one failed. A CloudException is rethrown as it is, and anything
                // else is wrapped with its formatted cause.
                shutdown();
                throw e;
            }
            catch (Throwable t)
            {
                shutdown();
                throw new CloudException("Failed to create OutlookManager. Error=" + ExceptionFormatter.format(t, true), t);
            }
        }
        catch (Throwable thrown)
        {
            // The constructor does not declare CloudException, so it is rethrown unchecked
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public IAccessInfo getAccessInfo()
    {
        return accessInfo;
    }

    @Override
    public GraphService getGraphService()
    {
        // Always throws UnsupportedOperationException, because this root manager has no Graph
        // service of its own.
        throw new UnsupportedOperationException("[OutlookManager.getGraphService] Not supported");
    }

    @Override
    public boolean deleteFromCloud(RecycleBin$Option option, String srcBharId, String path, FileSystemObjectType fso) throws CloudException
    { 
        OutlookRoute route = new OutlookRoute(this, srcBharId, path);

        // Deleting the root returns false. Otherwise the sub manager gets the parent path and the
        // name, so "Mail/Inbox/a" deletes "a" under "Inbox".
        return route.target == this ? false : route.target.deleteFromCloud(option, getParentPath(route.subPath), FileUtil.getName(route.subPath), fso);
    }

    @Override
    protected boolean deleteDirectFromCloud(Object operationCtxt, String cloudPath, final boolean tryRecycleBin)
    {
        // Direct deletes never happen at this level; deleteFromCloud routes them to a sub manager
        // instead.
        throw new UnsupportedOperationException("[OutlookManager._deleteDirectFromCloud] Not supported");
    }

    @Override
    protected boolean isDebugEnabled()
    {
        return debugMode;
    }

    @Override
    public boolean isNativeRecycleSupported()
    {
         return false;
    }

    public OutlookAttribute findAttribute(String path, boolean cacheIsEnabled)
    {
        OutlookRoute route = new OutlookRoute(this, path);
        
        // An empty sub path means the root or a bare top-level folder such as "Mail", which is
        // looked up through the base class with the full path. "Mail/Inbox", by contrast, asks
        // mailManager for "Inbox".
        return route.subPath.isEmpty() ? (OutlookAttribute)super.findFileAttribute(path, cacheIsEnabled) : route.target.findFileAttribute(route.subPath, cacheIsEnabled);
    }

    protected OutlookAttribute getAttributeDirectFromCloud(Object context, String cloudPath, boolean cacheIsEnabled)
    {
        // Only the root, the empty path, is resolved here. Every other attribute belongs to a sub
        // manager.
        if (!cloudPath.isEmpty())
        {
            throw new IllegalArgumentException("[OutlookManager._getFileAttributeDirectFromCloud] invalid path: " + cloudPath);
        }
        
        return findAttribute(cloudPath, true);
    }

    /**
     * Gets the InputStream of the specified item's content, or null if the path does not point into a sub manager.
     *
     * @param bharId the backup location
     * @param path the path of the item
     *
     * @throws CloudException
     */
    @Override
    public InputStream getInputStream(String bharId, String path) throws CloudException
    {
        OutlookRoute route = new OutlookRoute(this, bharId, path);

        // Streams exist only for items inside a sub manager. The root and a bare top-level folder
        // such as "Calendar" both give null.
        return route.target == this || route.subPath.isEmpty() ? null : route.target.getInputStream(route.subPath);
    }

    /**
     * Gets an OutputStream for the specified item, or null if the path does not point into a sub manager.
     *
     * @param bharId the backup location
     * @param path the path
     * @return OutputStream
     * @throws CloudException if an error occurred
     */
    @Override
    public OutputStream getOutputStream(String bharId, String path) throws CloudException
    {
        OutlookRoute route = new OutlookRoute(this, bharId, path);

        // Same rule as getInputStream: the root or a top-level folder gives null, and otherwise
        // the sub manager opens the stream for the rest of the path.
        return route.target == this || route.subPath.isEmpty() ? null : route.target.openOutputStream(route.subPath);
    }

    @Override
    public synchronized RowIterator<OutlookAttribute> list(String path, boolean recursive, boolean matchByQueryTerms, boolean includeDir, boolean includeFile, boolean filterCacheInDatabase, String pattern, boolean isRegex, String orderbyKey, FileListOption fileListOption)
    {
        OutlookRoute route = new OutlookRoute(this, path);
        
        // Only the root listing uses this manager's own cache. "Mail" is listed as
        // mailManager.list(""), and "Mail/Inbox" as mailManager.list("Inbox"). The method is
        // synchronized, like shutdown, so a listing and a shutdown on this object never overlap.
        return route.target == this ? super.list(path, recursive, matchByQueryTerms, includeDir, includeFile, filterCacheInDatabase, pattern, isRegex, orderbyKey, fileListOption) : (RowIterator<OutlookAttribute>)route.target.list(route.subPath, recursive, matchByQueryTerms, includeDir, includeFile, filterCacheInDatabase, pattern, isRegex, orderbyKey, fileListOption);
    }

    @Override
    public boolean createDirectory(String path) throws CloudException
    {
        OutlookRoute route = new OutlookRoute(this, path);

        // The top-level folders are fixed, so creating the root or one of them returns false
        // without calling any sub manager.
        return route.target == this || route.subPath.isEmpty() ? false : route.target.createDirectory(route.subPath);
    }

    public void rename(String srcBharId, String orgPath, String newName) throws CloudException
    {
        OutlookRoute route = new OutlookRoute(this, srcBharId, orgPath);

        // Renaming the root or a top-level folder is silently ignored.
        if (route.target != this && !route.subPath.isEmpty())
        {
            // The sub manager gets the parent path and the file name separately, e.g. "Inbox/a"
            // becomes "Inbox" and "a"; the new name stays in the same parent.
            String parent = getParentPath(route.subPath);
            route.target.renameTo(parent, FileUtil.getName(route.subPath), parent, newName);
        }
    }

    protected OutlookAttributeIterator<OutlookAttribute, OutlookAttributeIterator> listDirectFromCloud(String path, boolean recursive, boolean filterInCloud, boolean includeDir, boolean includeFile, String pattern, boolean isRegex, String orderbyKey, FileListOption fileListOption)
    {
        // Only the empty path is listed here, and it yields the fixed top-level folders.
        if (path.isEmpty())
        {
            return new OutlookRootIterator(this);
        }
        else
        {
            throw new IllegalArgumentException("[OutlookManager.listDirectFromCloud] invalid path: " + path);
        }
    }

    @Override
    public boolean move(String orgbharid, String orgpath, String desbharid, String despath) throws CloudException
    {
        OutlookRoute orgRoute = new OutlookRoute(this, orgbharid, orgpath);
        OutlookRoute desRoute = new OutlookRoute(this, desbharid, despath);

        // Moves must stay inside one sub manager. "Mail/Inbox/a" to "Mail/Archive/a" becomes
        // mailManager.renameTo("Inbox/a", "Archive/a"). A move from "Mail/x" to "Calendar/x"
        // returns false, as does any move that touches the root or a top-level folder.
        if (orgRoute.target == this || desRoute.target == this || orgRoute.subPath.isEmpty() || desRoute.subPath.isEmpty() || orgRoute.target != desRoute.target)
        {
            return false;
        }
        else
        {
            return desRoute.target.renameTo(orgRoute.subPath, desRoute.subPath);
        }
    }

    @Override
    public void setLastModifiedTime(String dirPath, String name, long lastModifiedTime) throws CloudException
    {
        // The directory and the name are passed to the route constructor that resolves a single
        // path from two strings. Nothing happens when the result is the root or a top-level
        // folder.
        OutlookRoute route = new OutlookRoute(this, dirPath, name);

        if (route.target != this && !route.subPath.isEmpty())
        {
            route.target.setLastModified(route.subPath, lastModifiedTime);
        }
    }

    @Override
    public synchronized void shutdown()
    {
        // Each sub manager is null-checked because this method also runs from the constructor's
        // error handling, before all final fields are set. taskManager also stays null in the
        // China region. The base class is shut down last.
        if (mailManager != null)
            mailManager.shutdown();

        if (calendarManager != null)
            calendarManager.shutdown();

        if (contactManager != null)
            contactManager.shutdown();

        if (taskManager != null)
            taskManager.shutdown();

        super.shutdown();
    }
    
    public static String translateName(String path)
    {
        return replaceChars(folderNames, path);
    }

    @Override
    protected FileAttribute getFileAttributeById(Object context, String id, boolean cacheEnabled)
    {
        // The id is treated as a path, so only an empty id is accepted; any other id throws
        // IllegalArgumentException.
        return getAttributeDirectFromCloud(context, id, cacheEnabled);
    }

    @Override
    public FileAttribute findFileAttribute(String path, boolean cacheEnabled)
    {
        return findAttribute(path, cacheEnabled);
    }

    @Override
    protected FileAttributeIterator newIterator(String bharId, boolean filterInCloud, boolean recursive, boolean includeDir, boolean includeFile, 
                                                            String pattern, boolean isRegex, String orderbyKey, FileListOption fileListOption)
    {
        return listDirectFromCloud(bharId, filterInCloud, recursive, includeDir, includeFile, pattern, isRegex, orderbyKey, fileListOption);
    }

    // Rethrows any throwable without the compiler requiring it to be declared
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
