/*
 * Exposes Outlook calendars as a two-level file store: each calendar is a directory at the root,
 * and each event is a file inside one. Listings go through CalendarAttributeCache, which builds
 * CalendarAttributeIterator objects via newCalendarIterator, and single lookups fetch a calendar
 * or an event by id through the CalendarClient. Reading returns a stream from openEventStream, and
 * writing returns a pipe that a CalendarWriteTask thread drains into createEvent. mkdirs creates a
 * calendar, deletion reports false without contacting the service, and copy is not supported. The
 * client, the cache and the path resolver are set up in the constructor and shared by all these
 * operations.
 */
package com.ixdaria.afc.cloud.office365.outlook.calendar;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.NotAFileException;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.Calendar;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.Event;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.office365.exchange.EwsManager;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.io.PipeOutputStream;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ProgressInputStream;
import com.ixdaria.afc.io.ReadAheadInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.codec.UrlEncoder;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class CalendarManager extends AbstractCachedCloudManager
{
    /**
     * Fixed when the class loads: the debug switch handed to the calendar client.
     */
    private final static boolean useCache = IConstant.debug || outlookDebug || outlookCalendarDebug;
    /**
     * Returned unchanged by getAccessInfo; the same object is also handed to the CalendarClient.
     */
    private final CloudConnection accessInfo;
    /**
     * Package-visible so CalendarWriteTask can create events through it; getClient2 returns the
     * same object.
     */
    final CalendarClient calendarClient;

    public CalendarManager(CloudConnection credentials, RestClient credentials1, File tagDir, RuntimeContext replicateScheduler,
                          CloudOptions cloudEvent, ThrottleSetting ioContext, boolean listFileWithoutPermission) throws CloudException
    {
        super(tagDir, replicateScheduler, cloudEvent, ioContext, new CalendarPathValidator(CalendarManager.class.getSimpleName()));

        try
        {
            accessInfo = credentials;
            pathResolver.setStore(this);
            // Listing files without permission is switched on only when the manager is not
            // read-only and the caller asked for it.
            calendarClient = new CalendarClient(credentials1, credentials, this, null, useCache, cloudEvent, !isReadOnly() && listFileWithoutPermission);

            // The same cache object serves both as fileCache, which CalendarWriteTask uses, and as
            // attributeCache, which getOutputStream and mkdirs use; 32 is its initial capacity.
            fileCache = attributeCache = new CalendarAttributeCache(this, this, CalendarAttribute.class, 32);
        }
        catch (Throwable t)
        {
            this.shutdown();  // shut down the manager if the constructor has failed

            // nothing in the try declares CloudException, so one can only come unchecked; it is rethrown as is
            throw t instanceof CloudException ? (CloudException) t : new CloudException("Failed to create CalendarManager. Error=" + MessageUtil.getErrorMessage(t, true), t);
        }
    }

    protected CalendarClient getClient2()
    {
        return calendarClient;
    }

    /**
     * Only pId, pPath and pParentId shape the iterator; the other flags are not read here. A
     * failure during construction is wrapped in a CloudException. With timing on, the elapsed
     * milliseconds are printed even when construction fails.
     */
    protected CalendarAttributeIterator newCalendarIterator(String pPath, boolean pRecursive, boolean pTreeLayout, boolean pIncludeFiles, boolean pIncludeFolders, String pId, boolean pListFilesWithoutPermission, String pParentId, SyncOptions pSyncOption) throws CloudException
    {
        if (verbose)
        {
            System.out.println(MessageUtil.format(pPath + " (" + pId + ")"));
        }

        long startTime = timing ? System.nanoTime() : 0;

        try
        {
            return new CalendarAttributeIterator(pId, pPath, pParentId, this);
        }
        catch (Throwable e)
        {
            String msg = "Failed to list path: " + pPath + ". Error: " + e;
            throw new CloudException(MessageUtil.format(msg), e);
        }
        finally
        {
            if (timing)
            {
                long endTime = System.nanoTime();
                long duration = (endTime - startTime);

                System.out.println("[" + MessageUtil.getCaller() + "] takes " + (duration / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    protected FileAttribute getFileAttributeById(Object oFileId, String sPath, boolean bIsDir) throws RestClientException
    {
        return getFileAttributeDirectFromCloud(oFileId, sPath, bIsDir);
    }

    /**
     * A directory id is looked up as a calendar, and any other id as an event. An event entry
     * takes its parent id from the event's own calendar, so an event whose calendar is null yields
     * null, just like a missing event. A null id is rejected with IllegalArgumentException before
     * any call is made.
     */
    protected CalendarAttribute getFileAttributeDirectFromCloud(Object oFileId, String sPath, boolean bIsDir) throws RestClientException
    {
        if (oFileId == null) throw new IllegalArgumentException("[CalendarManager._getFileAttributeDirectFromCloud] oFileId is null. sPath=" + sPath + ", bIsDir=" + bIsDir);

        if (bIsDir)
        {
            Calendar calendar = calendarClient.getCalendar((String) oFileId);
            return calendar != null ? new CalendarAttribute(calendar) : null;
        }
        else
        {
            Event event = calendarClient.getEvent((String) oFileId);
            if (event == null) return null;

            Calendar calendar = event.getCalendar();
            return calendar != null ? new CalendarAttribute(calendar.getId(), event) : null;
        }
    }

    @Override
    public IAccessInfo getAccessInfo()
    {
        return accessInfo;
    }

    @Override
    public boolean deleteFromCloud(RecycleBin$Option pOption, String pSrcDir, String pName, FileSystemObjectType pFileSysObjType)
    {
        // Reports false without calling the service; nothing is deleted here.
        return false;
    }

    @Override
    protected boolean deleteDirectFromCloud(Object oParentId, String sName, boolean bIsDir)
    {
        return false;
    }

    protected boolean isCacheEnabled()
    {
        // This is the same flag passed to CalendarClient at construction, and it is fixed when the
        // class loads.
        return useCache;
    }

    public boolean supportsSymlink()
    {
        return false;
    }

    @Override
    public InputStream getInputStream(String sDir, String sName) throws CloudException, NotAFileException
    {
        // The isFile check runs only when sDir is non-null.
        if (sDir != null && !isFile(sDir, sName)) throw new NotAFileException("Target is not a file, sParent=" + sDir + ", sName=" + sName);

        try
        {
            // sName is the URL-encoded event id that CalendarAttribute uses as an event's file
            // name, so decoding it yields the id to open.
            InputStream input = calendarClient.openEventStream(UrlEncoder.decode(sName));

            // With throttling on, the stream is wrapped first in a ProgressInputStream, then in a
            // CloudInputStream, and then in a ReadAheadInputStream given 262144. Otherwise only
            // the CloudInputStream wrapper is added.
            if (isThrottleEnabled())
            {
                ProgressInputStream planktonInput = new ProgressInputStream(input, storageOptions);
                CloudInputStream cin = new CloudInputStream(planktonInput, eventDispatcher);
                return new ReadAheadInputStream(cin, 262144);
            }
            else
            {
                return new CloudInputStream(input, eventDispatcher);
            }
        }
        catch (Throwable e)
        {
            // Any failure from the client or the wrappers, a CloudException included, is rewrapped
            // with the full path; a NotAFileException from the isFile check is thrown before this
            // try.
            String msg = "Failed to getInputStream of file: " + getFullPath(sDir, sName) + "; Error: " + e;
            throw new CloudException(msg, e);
        }
    }

    @Override
    public OutputStream getOutputStream(String sTargetDir, String sTargetName) throws CloudException
    {
        String method = "CalendarManager.getOutputStream";
        long startTime = timing ? System.nanoTime() : 0;

        String dir = pathResolver.convertPath(sTargetDir);
        // A directory that cannot be resolved is treated as the root, which the check below then
        // rejects.
        if (dir == null) dir = "";
        String name = pathResolver.validate(dir, sTargetName);

        if (name == null)
        {
            String msg = "Null target file name.";
            logMessage(method, msg);
            throw new CloudException(MessageUtil.format(method, msg));
        }

        if ("".equals(name))
        {
            String msg = "Empty target file name.";
            logMessage(method, msg);
            throw new CloudException(MessageUtil.format(method, msg));
        }

        // An empty directory is the root, where only calendars live, so no event can be written
        // there.
        if (dir.isEmpty())
        {
            String msg = "Event must be created under a calendar. sName: " + sTargetName;
            logMessage(method, msg);
            throw new CloudException(MessageUtil.format(method, msg));
        }

        checkNotImmutable(method, sTargetDir, sTargetName);

        if (verbose)
        {
            logMessage(method, name);
        }

        try
        {
            exists(dir);
            // The parent calendar's attribute supplies the id the event is created under. A
            // missing or non-existent entry aborts the call before any thread starts.
            CalendarAttribute parentAttr = (CalendarAttribute) attributeCache.getAttribute(dir);
            if (parentAttr == null || !parentAttr.exists())
            {
                String msg = "Failed to get arent attribute from cache, sTargetDir: " + dir;
                logMessage(method, msg);
                throw new CloudException(MessageUtil.format(method, msg));
            }

            String parentFileId = parentAttr.getFileId();
            // The pipe is returned at once, while a separate thread reads what the caller writes
            // and creates the event. A failure in that step is therefore not thrown from this
            // method; it is recorded on the pipe with setReadException.
            PipeOutputStream pipe = new PipeOutputStream(true);
            CalendarWriteTask writeTask = new CalendarWriteTask(this, pipe, parentFileId, sTargetDir, name);
            new Thread(writeTask,method + ": " + name).start();

            return pipe;
        }
        finally
        {
            if (timing)
            {
                long endTime = System.nanoTime();
                long duration = (endTime - startTime);

                System.out.println(MessageUtil.format(method, "Takes " + (duration / 1000000) + "ms to complete."));
            }
        }
    }

    @Override
    public boolean mkdirs(String sDir) throws CloudException
    {
        String method = "CalendarManager.mkdirs";
        String msg = "[" + method + "] ";

        if (verbose)
        {
            System.out.println(msg + sDir);
        }

        long startTime = timing ? System.nanoTime() : 0;

        // A null path is an error. An empty path is the root, so the method returns true without
        // calling the service.
        if (sDir == null)
        {
            String msg1 = "Directory cannot be null.";
            logMessage(method, msg1);
            throw new CloudException(msg + msg1);
        }
        else if ("".equals(sDir))
        {
            return true;
        }

        final String SEPARATOR = getSeparator();

        String dir = pathResolver.convertPath(sDir);
        dir = (dir != null) ? dir : "";

        // remove the trailing separator
        if (dir.endsWith(SEPARATOR))
        {
            dir = dir.substring(0, dir.length() - 1);
        }

        String parentDir = FileUtil.getParent(dir);
        String name = FileUtil.getName(dir);

        // Only one level below the root is allowed, so any non-empty parent is rejected as a
        // nested calendar.
        if (parentDir != null && !parentDir.isEmpty())
        {
            throw new CloudException(msg + "Nested calendar is not expected: " + sDir);
        }

        boolean cacheCreated = false;
        boolean cacheRequested = false;
        try
        {
            if (isSame(parentDir, name))
            {
                cacheCreated = false;
                return cacheCreated;
            }

            // The calendar is created under the decoded name, while markCreating and the cache
            // keep the path in the form the caller gave.
            name = EwsManager.decodeName(name);

            if (eventDispatcher != null)
            {
                eventDispatcher.markCreating(dir);
            }

            Calendar calendar = calendarClient.createCalendar(name);
            // cacheRequested is set only after the service call succeeds, so a failed create other
            // than ErrorFolderExists leaves the parent cache entry alone.
            cacheRequested = true;
            CalendarAttribute attr = new CalendarAttribute(calendar);
            cacheCreated = attributeCache.addAttribute(parentDir, attr, true);

            return true;
        }
        catch(RestClientException e)
        {
            // A calendar that already exists yields false instead of an exception. Because
            // cacheCreated stays false while cacheRequested is true, the finally block then
            // invalidates the parent cache entry.
            if ("ErrorFolderExists".equals(e.getErrorCode()))
            {
                cacheRequested = true;
                logError(method, "Folder exists :" + sDir, e);
                return false;
            }
            else
            {
                String msg1 = "Failed to mkdirs: " + sDir + ". Reason= " + e;
                logError(method, msg1, e);
                throw new CloudException(msg + msg1, e);
            }
        }
        catch (Throwable t)
        {
            String msg1 = "Failed to mkdirs, path: " + sDir + ", (" + t.getClass().getSimpleName() + ": " + t + ")";
            logError(method, msg1, t);
            throw new CloudException(msg + msg1, t);
        }
        finally
        {
            if (!cacheCreated && cacheRequested)
            {
                // the new calendar is not in the cache, so drop the cached parent entry
                attributeCache.invalidate(parentDir);
            }

            if (timing)
            {
                long endTime = System.nanoTime();
                long duration = (endTime - startTime);

                System.out.println(msg + "takes " + (duration / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    public boolean copy(String srcDir, String sSrcName, String sTrgDir, String sTrgName)
    {
        throw new UnsupportedOperationException("[CalendarManager.renameTo] Not supported");
    }

    @Override
    @lombok.SneakyThrows
    protected FileAttributeIterator listFiles(String sPath, boolean pRecursive, boolean pTreeLayout, boolean pIncludeFiles, boolean pIncludeFolders, String pId, boolean pListFilesWithoutPermission, String pParentId, SyncOptions pSyncOption)
    {
        // @SneakyThrows lets the CloudException from newCalendarIterator escape even though this
        // override declares no checked exceptions.
        return newCalendarIterator(sPath, pRecursive, pTreeLayout, pIncludeFiles, pIncludeFolders, pId, pListFilesWithoutPermission, pParentId, pSyncOption);
    }

}
