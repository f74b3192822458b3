/*
 * Adapts a remote storage service reached over REST to the cached cloud-manager base class:
 * path-based file operations become calls on an RpsStorageService, and a local CloudCache of
 * FileAttribute records is kept in step. The constructor wires a REST client into the storage
 * service, builds the cache with an RPS-specific folder iterator and registers an RpsCloudService
 * listener, so every later method can rely on pathMapper and cache being set. Reads return the
 * service's download stream wrapped for throttling and progress. Writes hand a pipe to a daemon
 * thread running OutputStreamRunnable. Mutating calls (mkdirs, copyFile, deletePath) check the
 * cache, call the service, then save, remove or invalidate cache entries, and wrap failures in
 * CloudException with the HTTP status where one exists. Two static forwarders let other code admit
 * and release upload tasks in the shared runningTasks list, which holds at most four at a time.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.LoginFailedExpt;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.QuotaExceededExpt;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.obs.ObsConstants;
import com.ixdaria.afc.cloud.obs.ObsProgressInfo;
import com.ixdaria.afc.cloud.restclient.AbstractOAuthTokenProvider;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.io.MultiMemberGZIPInputStream;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.AbstractCachedCloudManager;
import com.ixdaria.cbs.CacheFolderIterator;
import com.ixdaria.cbs.CloudCache;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.TreeMap;

public class RpsManager extends AbstractCachedCloudManager implements ObsConstants
{
    /**
     * Top directory taken from the access info and passed to the RpsCloudService listener in the
     * constructor.
     */
    protected String topDir;

    protected boolean initialized = true; // default is true, set to false in the constructor.

    protected RpsAccessInfo accessInfo;

    /**
     * Storage service that every remote call goes through; built in the constructor around
     * restClient, so it is non-null once construction finishes.
     */
    protected RpsStorageService pathMapper;

    /**
     * Upload tasks currently admitted by addUploadTask; guarded by synchronizing on the list
     * itself, which is also the monitor waited on, and its size is reported at shutdown.
     */
    ArrayList<Runnable> runningTasks;

    /**
     * REST client built from the access info and handed to the storage service; it stays null when
     * no access info is given.
     */
    private AbstractOAuthTokenProvider restClient;

    /**
     * Order matters here: the static attach and the field assignments come first, then the REST
     * client, the storage service that uses it, the cache, and finally the listener that needs
     * both pathMapper and topDir.
     */
    public RpsManager(RpsAccessInfo rpsAccessInfo, File oRootFolder, ConcurrencyManager oCcrManager,
        CloudEventManager oEventMgr, Throttle oThrottle, final ObsProgressInfo rpsProgressInfo)
    {
        // The validator passed to the base class reports no relative path and a null base path, so
        // paths are handled as given.
        super(rpsAccessInfo, oRootFolder, oCcrManager, oEventMgr, oThrottle, new FilePathValidator()
        {
            @Override
            public boolean hasRelativePath()
            {
                return false;
            }

            @Override
            public String getBasePath()
            {
                return null;
            }
        });

        // Registers this manager with RpsStorageService's static state before the storage service
        // instance is created and before any static path resolution in the other methods runs.
        RpsStorageService.attach(this);
        topDir = rpsAccessInfo.getTopDir();
        accessInfo = rpsAccessInfo;
        initialized = false;

        runningTasks = new ArrayList();

        restClient = rpsAccessInfo != null ? new RpsRestService(this, rpsAccessInfo) : null;
        pathMapper = new RpsStorageService(restClient, rpsAccessInfo, rpsProgressInfo);
        // Anonymous CloudCache subclass keyed by FileAttribute under the root folder; folder
        // iteration over the cache is delegated to RpsCacheFolderIterator bound to this manager.
        cache = new CloudCache(this, com.ixdaria.afc.cloud.FileAttribute.class, this.getRootFolder())
        {
            @Override
            @SuppressWarnings({ "rawtypes", "unchecked" })
            protected CacheFolderIterator createIterator(CloudOperations manager, String path, boolean dironly, boolean depthFirstSearch)
            {
                return new RpsCacheFolderIterator(RpsManager.this, path, dironly, depthFirstSearch);
            }
        };

        // Listener that receives this manager's events together with the storage service and the
        // top directory.
        addListener(new RpsCloudService(pathMapper, this, topDir));
    }

    /*********************************************************
     * 
     * implementation of CloudManager's abstract methods
     * 
     **********************************************************/

    @Override
    public synchronized InputStream openRead(String sParent, String sName) throws CloudException
    {
        // Opens a remote file for reading; when a parent is given, the target is first checked to
        // be a file, and the result is the service's download stream wrapped in a
        // ProgressInputStream that reports to log.
        String sMethod = "RpsManager.getInputStream";
        String sErrPrefix = "[" + sMethod + "] ";

        long lStart = timingEnabled ? System.nanoTime() : 0;
        // The file check runs only with a non-null parent; with a null parent the name alone is
        // resolved and sent to the service unchecked.
        if(sParent != null)
        {
            if(!isFile(sParent, sName))
            {
                String sMsg = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
                logInfo(sMethod, sMsg);
                sMsg = sErrPrefix + sMsg;
                throw new CloudException(sMsg);
            }
        }
        String sPath = RpsStorageService.resolveFilePath(sParent, sName);

        if(debugEnabled) System.out.println("[RpsManager.getInputStream] " + sPath);

        try
        {
            // The download is requested with the false flag and an empty header map; what the
            // service returns is read directly by the caller.
            InputStream pipeInputStream = this.pathMapper.getDownloadInputStream(sPath, false, new TreeMap<String, String>());
            // When isAvailable() holds, reads go through the I/O throttle and a 262144-byte (256
            // KiB) buffer; otherwise the raw stream gets only progress tracking.
            if(isAvailable())
            {
                InputStream throttledInputStream = new ThrottledInputStream(pipeInputStream, ioManager);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(throttledInputStream, 262144);
                return new ProgressInputStream(bufferedInputStream, log);
            }
            else
            {
                return new ProgressInputStream(pipeInputStream, log);
            }
        }
        catch(RestServiceException httpExpt)
        {
            String msg = "Failed to getInputStream of file: " + sPath;
            logError(sMethod, msg, httpExpt);
            msg = sErrPrefix + msg + ", Http code: " + httpExpt.getStatusCode() + ", " + httpExpt.getMessage();
            throw new CloudException(msg, httpExpt);
        }
        catch(Exception e)
        {
            String sMsg = "Failed to getInputStream of file: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logInfo(sMethod, sMsg);
            if(stackTraceEnabled)
                e.printStackTrace();
            sMsg = sErrPrefix + sMsg;
            throw new CloudException(sMsg, e);
        }
        finally
        {
            // Elapsed nanoseconds divided by 1,000,000 give whole milliseconds, truncated:
            // 2,750,000 ns prints as 2ms.
            if(timingEnabled)
            {
                long lTimeTaken = System.nanoTime() - lStart;
                System.out.println("[" + sMethod + "] takes " + (lTimeTaken / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    public synchronized OutputStream openWrite(String sParent, String sName) throws CloudException
    {
        // Plain writes use size 0 and always overwrite; the other overloads differ only in which
        // of those two values the caller supplies.
        return openOutputStream(sParent, sName, 0, true);
    }

    public synchronized OutputStream openOutputStream(String sParent, String sName, boolean bOverwrite) throws CloudException
    {
        return openOutputStream(sParent, sName, 0, bOverwrite);
    }

    @Override
    public synchronized OutputStream openOutputStream(String sParent, String sName, long lSize) throws CloudException
    {
        return openOutputStream(sParent, sName, lSize, true);
    }

    /**
     * Starts an upload of sParent/sName and returns a stream the caller writes the content into;
     * the upload itself runs on a separate thread, so this method returns as soon as that thread
     * starts.
     */
    public synchronized OutputStream openOutputStream(String sParent, String sName, long lSize, boolean bOverwrite) throws CloudException
    {
        String sMethod = "RpsManager.getOutputStream";
        String sErrPrefix = "[" + sMethod + "] ";

        long lStart = timingEnabled ? System.nanoTime() : 0;
        // The parent is normalized first, and a null result is treated as the root (""), so a file
        // directly under the root gets no parent check.
        sParent = RpsStorageService.resolveRootPath(sParent);
        if(sParent == null)
            sParent = "";
        String sPath = RpsStorageService.resolveFilePath(sParent, sName);

        // Both a null and an empty resolved path are refused before any remote call or thread
        // start.
        if(sPath == null)
        {
            String sMsg = " null target file name";
            logInfo("RpsManager.getOutputStream", sMsg);
            sMsg = sErrPrefix + sMsg;
            throw new CloudException(sMsg);
        }
        if("".equals(sPath))
        {
            String sMsg = " empty target file name";
            logInfo("RpsManager.getOutputStream", sMsg);
            sMsg = sErrPrefix + sMsg;
            throw new CloudException(sMsg);
        }

        if(debugEnabled) System.out.println("[RpsManager.getOutputStream] " + sPath);

        try
        {
            // Missing parent folders are created before the upload thread starts, so the upload
            // never targets a folder that is absent.
            if(!sParent.equals(""))
            {
                if(!exists2(sParent))
                {
                    this.mkdirs(sParent);
                }
            }
            // The caller writes into this pipe; OutputStreamRunnable, given the path, size,
            // overwrite flag and name, consumes it on its own thread.
            FastPipeOutputStream pipeInputStream = new FastPipeOutputStream(true);
            OutputStreamRunnable run = new OutputStreamRunnable(this, pipeInputStream, sPath, lSize, bOverwrite, sName);
            String sTName = Thread.currentThread().getName();
            ThreadGroup threadGrp = Thread.currentThread().getThreadGroup();
            // The thread joins the caller's thread group and is named after the caller plus the
            // path; as a daemon it does not keep the JVM alive on exit.
            Thread requestWriter = new Thread(threadGrp, run, sTName + "[RpsManager.getOutputStream]" + sPath);
            requestWriter.setDaemon(true);
            requestWriter.start();

            // The throttled variant adds a 256 KiB BufferedOutputStream, so data reaches the pipe
            // only as the buffer fills or on flush or close; the caller must close the returned
            // stream to finish the upload.
            if(!isAvailable())
                return pipeInputStream;
            else
                return new BufferedOutputStream(new ThrottledOutputStream(pipeInputStream, this.ioManager), 262144);
        }
        finally
        {
            if(timingEnabled)
            {
                long lTimeTaken = System.nanoTime() - lStart;
                System.out.println("[" + sMethod + "] takes " + (lTimeTaken / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    @SneakyThrows
    public synchronized boolean mkdirs(String sFullPath)
    {
        String sMethod = "RpsManager.mkdirs";
        String sErrPrefix = "[" + sMethod + "] ";

        if(debugEnabled) System.out.println("[RpsManager.mkdirs] " + sFullPath);

        long lStart = timingEnabled ? System.nanoTime() : 0;
        // Null is an error, while "" is the root and counts as already present.
        if(sFullPath == null)
        {
            String sMsg = "directory cannot be null";
            logInfo(sMethod, sMsg);
            sMsg = sErrPrefix + sMsg;
            throw new CloudException(sMsg);
        }
        else if("".equals(sFullPath))
        {
            return true;
        }

        String sDelim = this.getSeparator();
        String sPath = RpsStorageService.resolveRootPath(sFullPath);
        // A trailing separator is stripped so the last path component is the folder name rather
        // than an empty string.
        if(sPath.endsWith(sDelim))
        {
            sPath = sPath.substring(0, sPath.length() - 1);
        }
        String sParent = PlatformFileUtil.getParentPath(sPath);
        String sName = PlatformFileUtil.getLastPathComponent(sPath);

        if(sParent == null)
        {
            sParent = "";
        }

        try
        {
            // An existing entry returns false without contacting the service, so false here means
            // already present, not failure.
            if(this.exists(sParent, sName))
            {
                return false;
            }
            // Recursion walks up the path: each level returns at an existing ancestor or at "",
            // then folders are created from the top down as the calls unwind; the monitor is
            // reentrant, so the synchronized recursion does not block itself.
            this.mkdirs(sParent);

            // Remote creation comes before the cache save, so the cache records the folder only
            // after the service call returns without throwing.
            pathMapper.createFolder(sPath, new TreeMap<String, String>());

            // Folder records are cached with DIRECTORY type and zero for the numeric fields.
            FileAttribute a = new FileAttribute(sName, FileSystemObjectType.DIRECTORY, 0, 0, 0);
            this.cache.save(sPath, a, true);

            return true;
        }
        catch(ConnectFailedExpt cft)
        {
            throw cft;
        }
        catch(LoginFailedExpt lft)
        {
            throw lft;
        }
        catch(QuotaExceededExpt qee)
        {
            throw qee;
        }
        catch(RestServiceException httpExpt)
        {
            String msg = "Failed to mkdirs, path: " + sFullPath;
            logError(sMethod, msg, httpExpt);
            msg = sErrPrefix + msg + ", Http code: " + httpExpt.getStatusCode() + ", " + httpExpt.getMessage();
            throw new CloudException(msg, httpExpt);
        }
        catch(Exception e)
        {
            String sMsg = "Failed to mkdirs, path: " + sFullPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logError(sMethod, sMsg, e);
            sMsg = sErrPrefix + sMsg;
            throw new CloudException(sMsg, e);
        }
        finally
        {
            if(timingEnabled)
            {
                long lTimeTaken = System.nanoTime() - lStart;
                System.out.println("[" + sMethod + "] takes " + (lTimeTaken / 1000000) + "ms to complete.");
            }
        }
    }

    /**
     * Moves the source entry to the target through moveStorageObject and rewrites the cache to
     * match. It returns true when both paths are equal, false for a non-empty source folder, an
     * uncached source, an existing target or a move the service declines, and throws
     * CloudException on service errors.
     */
    @Override
    @SneakyThrows
    public boolean copyFile(String sFromParent, String sFromName, String sToParent, String sToName)
    {
        long lStart = timingEnabled ? System.nanoTime() : 0;
        String sMethod = "RpsManager.renameTo";
        String sErrPrefix = "[" + sMethod + "] ";

        if(debugEnabled)
            System.out.println(sErrPrefix + "from " + joinPath(sFromParent, sFromName) + " to " + joinPath(sToParent, sToName));

        boolean bSuccess = false;
        boolean bAttributeDeleted = false;

        String sFromRoot = RpsStorageService.resolveRootPath(sFromParent);
        String sFromPath = RpsStorageService.resolveFilePath(sFromParent, sFromName);

        String sToRoot = RpsStorageService.resolveRootPath(sToParent);
        String sToPath = RpsStorageService.resolveFilePath(sToParent, sToName);

        // Identical source and target succeed immediately, with no remote call and no cache
        // change.
        if(sToPath.equals(sFromPath))
        {
            logInfo(sMethod, "No need to move as \"ToPath\" is the same as \"FromPath\"");
            return true;
        }

        // check for directory. For directory, we cannot allow move non-empty folder.
        boolean bIsDir = false;
        // Only empty folders may move; one child found by the iterator is enough to refuse, and
        // the iterator is closed before returning.
        if(this.isFolder2(sFromPath))
        {
            bIsDir = true;
            FolderIterator<FileAttribute> oListIterator = this.listEntries(sFromPath);
            boolean bHasChild = false;
            if(oListIterator.hasNext())
            {
                bHasChild = true;
            }
            oListIterator.close();
            if(bHasChild)
            {
                logInfo(sMethod, "Source path is a non-empty directory: " + sFromPath);
                return false;
            }
        }

        // The cached source record is required both as proof the source exists and as the template
        // for the target's file record.
        FileAttribute oFromAttribute = this.cache.get(sFromPath);
        if(oFromAttribute == null)
        {
            logInfo(sMethod, "Source path return null in getFileAttribute()");
            return false;
        }

        // mkdirs() or exists()
        if(sToRoot != null && !sToRoot.equals("") && this.exists2(sToRoot) == false)
        {
            this.mkdirs(sToRoot);
        }
        else
        {
            if(this.exists2(sToPath))
            {
                logInfo(sMethod, "Target already exists, path: " + sToPath);
                return false;
            }
        }

        // The flag is set before the cache removal so the finally block knows the cache was
        // changed if the move does not complete.
        bAttributeDeleted = true;
        // remove the source entry from the cache first
        this.cache.remove(sFromPath);

        try
        {

            bSuccess = this.pathMapper.moveStorageObject(sFromPath,
                sToPath,
                new TreeMap<String, String>());
            // A declined move returns false here; the finally block then invalidates the affected
            // folders.
            if(!bSuccess)
                return bSuccess;

            if(bIsDir)
            {
                // Moved folders get a fresh DIRECTORY record under the new name; files below copy
                // the source record's attributes under the new name.
                FileAttribute a2 = new FileAttribute(sToName, FileSystemObjectType.DIRECTORY, 0, 0, 0, false, false);
                this.cache.save(sToPath, a2, true);
                bAttributeDeleted = false;
            }
            else
            {

                FileAttribute oFileAttr2 = new FileAttribute(sToName, oFromAttribute);

                this.cache.save(sToPath, oFileAttr2);
                bAttributeDeleted = false;
            }
        }
        catch(RestServiceException httpExpt)
        {
            String msg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: "
                + sToName;
            logError(sMethod, msg, httpExpt);
            if(stackTraceEnabled) httpExpt.printStackTrace();
            msg = sErrPrefix + msg + ", Http code: " + httpExpt.getStatusCode() + ", " + httpExpt.getMessage();
            throw new CloudException(msg, httpExpt);
        }
        catch(Exception e)
        {
            String sMsg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: "
                + sToName + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logInfo(sMethod, sMsg);
            if(stackTraceEnabled) e.printStackTrace();
            sMsg = sErrPrefix + sMsg;
            throw new CloudException(sMsg, e);
        }
        finally
        {
            // After a failed move that already removed the source record, the source parent is
            // invalidated, and the target parent too when it differs, so the next listing reloads
            // both from the service instead of trusting a partial cache.
            if(bSuccess == false && bAttributeDeleted)
            {
                this.cache.invalidate(sFromRoot);
                if(sToRoot != null && sToRoot.equals(sFromRoot) == false)
                    this.cache.invalidate(sToRoot);
            }

            if(timingEnabled)
            {
                long lTimeTaken = System.nanoTime() - lStart;
                System.out.println("[" + sMethod + "] takes " + (lTimeTaken / 1000000) + "ms to complete.");
            }
        }
        return bSuccess;
    }

    @Override
    public long deleteTree(String sPath)
    {
        // Defaults to a non-purging tree delete.
        return deleteTree(sPath, false);
    }

    @Override
    public long deleteTree(String sPath, boolean bPurge)
    {
        // Without purge the base class does the work; with purge the path is split into parent and
        // name and removed by a single deletePath call, which skips the empty-folder check.
        if(!bPurge)
        {
            return super.deleteTree(sPath, bPurge);
        }
        String sParent = PlatformFileUtil.getParentPath(sPath);
        String sName = PlatformFileUtil.getLastPathComponent(sPath);
        return deletePath(sParent, sName, true);
    }

    @Override
    public boolean deleteFile(String sParent, String sName)
    {
        // deletePath returns -1 for a missing target, a non-empty folder or a 404, so any result
        // of 0 or above counts as a deletion.
        return deletePath(sParent, sName, false) > -1;
    }

    /**
     * Deletes one remote entry and removes its cache record. It returns -1 when the target is
     * missing, answers 404, or is a non-empty folder without purge; otherwise it returns what
     * deleteStorageObject returns, and all other failures are thrown as CloudException.
     */
    @SneakyThrows
    private long deletePath(String sParent, String sName, boolean bPurge)
    {
        long lStart = timingEnabled ? System.nanoTime() : 0;
        String sMethod = "RpsManager.delete";
        String sErrPrefix = "[" + sMethod + "] ";

        String sFullPath = RpsStorageService.resolveFilePath(sParent, sName);
        String sDelim = this.getSeparator();

        if(debugEnabled) System.out.println(sErrPrefix + sFullPath);

        if(sFullPath == null)
        {
            String sMsg = " null file name";
            logInfo(sMethod, sMsg);
            throw new CloudException(sErrPrefix + sMsg);
        }
        // An empty path or a path equal to the separator, which is the root, is refused.
        if("".equals(sFullPath)
            || sDelim.equals(sFullPath))
        {
            String sMsg = " empty source file name, " + sName;
            logInfo(sMethod, sMsg);
            throw new CloudException(sErrPrefix + sMsg);
        }

        try
        {
            if(!this.exists(sParent, sName))
            {
                logInfo(sMethod, "Target path does not exists [" + sFullPath + "]");
                return -1;
            }

            log.evict(sFullPath);
            // exists() has just succeeded, so a missing cache record is treated as an internal
            // failure rather than as "not found".
            FileAttribute oFileAttr = this.cache.get(sFullPath);

            if(oFileAttr == null)
            {
                String sMsg = "Abnormal failure in getting record from cache, path: " + sFullPath;
                logInfo(sMethod, sMsg);
                sMsg = sErrPrefix + sMsg;
                throw new CloudException(sMsg);
            }

            boolean bIsFolder = (oFileAttr.getFileSystemObjectType() == (FileSystemObjectType.DIRECTORY));

            boolean bToRemoveCache = false;
            try
            {
                // Files, and any path when purging, are deleted directly; only a non-purge folder
                // delete first checks for children.
                if(bPurge || !bIsFolder)
                {
                    // The flag is set before the remote call, so the finally block drops the cache
                    // record even if the call throws or answers 404.
                    bToRemoveCache = true;
                    return this.pathMapper.deleteStorageObject(sFullPath, new TreeMap<String, String>(), bPurge);
                }
                else
                // check for empty folder
                {
                    FolderIterator<FileAttribute> oListIterator = null;
                    try
                    {
                        FileAttribute oFirstChildAttr = null;
                        oListIterator = this.listEntries(sParent, sName);
                        // Only the first child is fetched; its presence alone makes the folder
                        // non-empty.
                        if(oListIterator.hasNext())
                        {
                            oFirstChildAttr = oListIterator.next();
                        }
                        if(oFirstChildAttr != null)
                        {
                            logInfo(sMethod, "Target path is a non-empty folder: " + sFullPath);

                            return -1;
                        }
                        else
                        {
                            // delete empty folder
                            bToRemoveCache = true;
                            return this.pathMapper.deleteStorageObject(sFullPath, new TreeMap<String, String>(), bPurge);
                        }
                    }
                    finally
                    {
                        // The iterator is closed on every exit, including the early -1 return and
                        // any exception.
                        if(oListIterator != null)
                        {
                            oListIterator.close();
                        }
                    }
                }
            }
            catch(RestServiceException httpExpt)
            {

                // A 404 means the entry is already gone remotely; it is reported as -1 rather than
                // thrown.
                if(httpExpt.getStatusCode() == 404)
                {
                    logInfo(sMethod, "target path does not exists [" + sFullPath + "]");
                    return -1;
                }
                else
                {
                    // Failures other than 404 mark the path as failed in log before being wrapped
                    // and thrown.
                    log.markFailed(sFullPath);
                    String sMsg = "failed in delete file, path: " + sFullPath + ", " + "http code: " + httpExpt.getStatusCode() + ", " + httpExpt.getMessage()
                        + "\n";
                    logError(sMethod, sMsg, httpExpt);
                    sMsg = sErrPrefix + sMsg;
                    throw new CloudException(sMsg, httpExpt);
                }
            }
            catch(Exception e)
            {
                log.markFailed(sFullPath);
                String sMsg = "failed in delete file, path: " + sFullPath + ", " + "(" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
                logInfo(sMethod, sMsg);
                sMsg = sErrPrefix + sMsg;
                throw new CloudException(sMsg, e);
            }
            finally
            {
                if(bToRemoveCache)
                {
                    this.cache.remove(sFullPath);
                }
            }
        }
        finally
        {
            if(timingEnabled)
            {
                long lTimeTaken = System.nanoTime() - lStart;
                System.out.println("[" + sMethod + "] takes " + (lTimeTaken / 1000000) + "ms to complete.");
            }
        }
    }

    /**
     * Lists a remote folder by asking the service for a gzip-compressed JSON listing and parsing
     * it into an RpsFolderIterator; a null or empty path lists the root, shown as the separator,
     * and a trailing separator is stripped, so "docs/" lists "docs".
     */
    @Override
    @SneakyThrows
    protected FolderIterator<FileAttribute> listByFileId(String sFullPath, String sIgnore, boolean bRecursive, boolean bFolderOnly)
    {
        String sMethod = "RpsManager.list";
        String sErrPrefix = "[" + sMethod + "] ";

        if(debugEnabled) System.out.println(sErrPrefix + sFullPath);

        long lStart = timingEnabled ? System.nanoTime() : 0;
        String sDelim = this.getSeparator();
        RpsFolderIterator fi = null;
        // Strip last delimiter
        String sPath = RpsStorageService.resolveRootPath(sFullPath);
        if(sPath == null || sPath.equals(""))
        {
            sPath = sDelim;
        }
        else
        {
            if(sPath.endsWith(sDelim))
            {
                sPath = sPath.substring(0, sPath.length() - 1);
            }
        }

        try
        {
            InputStream oStream = null;
            try
            {
                // The request carries an empty header map, and the response body is read through
                // the gzip decompressor below.
                oStream = pathMapper.listObjects(sPath, new TreeMap<String, String>());

                try
                {
                    File oList = this.getRootFolder();
                    // The multi-member decompressor accepts a body made of several concatenated
                    // gzip members.
                    MultiMemberGZIPInputStream gzis = new MultiMemberGZIPInputStream(oStream);
                    // The response stream is closed as soon as getListing returns, so the returned
                    // iterator must not read from that stream afterwards.
                    fi = new com.ixdaria.afc.cloud.rps.JsonListingParser(gzis, this, sPath, oList, bRecursive).getListing();
                    return fi;
                }
                finally
                {
                    oStream.close();
                }
            }
            catch(Exception e)
            {
                String sMsg = "Failed to list path: " + sFullPath;
                logInfo(sMethod, sMsg);
                sMsg = sErrPrefix + sMsg;
                throw new CloudException(sMsg, e);
            }
        }
        finally
        {
            if(timingEnabled)
            {
                long lTimeTaken = System.nanoTime() - lStart;
                System.out.println("[" + sMethod + "] takes " + (lTimeTaken / 1000000) + "ms to complete.");
            }
        }

    }

    @Override
    public void setModifiedTime(String sParent, String sName, long lMTime) throws CloudException
    {
        long lStart = timingEnabled ? System.nanoTime() : 0;
        String sMethod = "RpsManager.setLastModified";
        String sErrPrefix = "[" + sMethod + "] ";

        // A null resolved path is refused before any cache or remote access.
        String sPath = RpsStorageService.resolveFilePath(sParent, sName);

        if(debugEnabled) System.out.println("[RpsManager.setLastModified] " + sPath);

        if(sPath == null)
        {
            String sMsg = " null file name";
            logInfo("RpsManager.setLastModified", sMsg);
            throw new CloudException("RpsManager.setLastModified" + sMsg);
        }

        try
        {
            // The record is fetched before the remote call but changed only after that call
            // returns, so a failed update leaves the record untouched; without a record only the
            // remote side changes.
            FileAttribute fileAttr = this.getAttribute(sPath);
            pathMapper.setLastModified(sPath, lMTime, new TreeMap<String, String>());
            if(fileAttr != null)
            {
                fileAttr.setLastModified(lMTime);
            }
        }
        catch(RestServiceException httpExpt)
        {
            String msg = "Failed to set last modified, sPath: " + sPath;
            logError(sMethod, msg, httpExpt);
            msg = sErrPrefix + msg + ", Http code: " + httpExpt.getStatusCode() + ", " + httpExpt.getMessage();
            throw new CloudException(msg, httpExpt);
        }
        catch(Exception e)
        {
            String sMsg = "Failed to set last modified, sPath: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logInfo(sMethod, sMsg);
            if(stackTraceEnabled) e.printStackTrace();
            sMsg = sErrPrefix + sMsg;
            throw new CloudException(sMsg, e);
        }
        finally
        {
            if(timingEnabled)
            {
                long lTimeTaken = System.nanoTime() - lStart;
                System.out.println("[" + sMethod + "] takes " + (lTimeTaken / 1000000) + "ms to complete.");
            }
        }
    }

    /**
     * Logs the start of the replication.
     * 
     * @throws CloudException
     */
    public void logReplicationStart() throws CloudException
    {
        long lStart = timingEnabled ? System.nanoTime() : 0;
        String sMethod = "RpsManager.logRepStart";
        String sErrPrefix = "[" + sMethod + "] ";

        if(debugEnabled) System.out.println("[RpsManager.logRepStart]");

        try
        {
            // Each replication log call sends an empty header map and wraps any failure in
            // CloudException, with the HTTP status when the service reports one.
            pathMapper.logRepStart(new TreeMap<String, String>());
        }
        catch(RestServiceException httpExpt)
        {
            String msg = "Failed to log replication start";
            logError(sMethod, msg, httpExpt);
            msg = sErrPrefix + msg + ", Http code: " + httpExpt.getStatusCode() + ", " + httpExpt.getMessage();
            throw new CloudException(msg, httpExpt);
        }
        catch(Exception e)
        {
            String sMsg = "Failed to log replication start, (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logInfo(sMethod, sMsg);
            if(stackTraceEnabled) e.printStackTrace();
            sMsg = sErrPrefix + sMsg;
            throw new CloudException(sMsg, e);
        }
        finally
        {
            if(timingEnabled)
            {
                long lTimeTaken = System.nanoTime() - lStart;
                System.out.println("[" + sMethod + "] takes " + (lTimeTaken / 1000000) + "ms to complete.");
            }
        }
    }

    /**
     * Logs the end of the replication.
     * 
     * @throws CloudException
     */
    public void logReplicationEnd() throws CloudException
    {
        long lStart = timingEnabled ? System.nanoTime() : 0;
        String sMethod = "RpsManager.logRepEnd";
        String sErrPrefix = "[" + sMethod + "] ";

        if(debugEnabled) System.out.println("[RpsManager.logRepEnd]");

        try
        {
            // Same pattern as the start call: service errors include the HTTP status, and other
            // exceptions keep their class name and message.
            pathMapper.logRepEnd(new TreeMap<String, String>());
        }
        catch(RestServiceException httpExpt)
        {
            String msg = "Failed to log replication end";
            logError(sMethod, msg, httpExpt);
            msg = sErrPrefix + msg + ", Http code: " + httpExpt.getStatusCode() + ", " + httpExpt.getMessage();
            throw new CloudException(msg, httpExpt);
        }
        catch(Exception e)
        {
            String sMsg = "Failed to log replication end, (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logInfo(sMethod, sMsg);
            if(stackTraceEnabled) e.printStackTrace();
            sMsg = sErrPrefix + sMsg;
            throw new CloudException(sMsg, e);
        }
        finally
        {
            if(timingEnabled)
            {
                long lTimeTaken = System.nanoTime() - lStart;
                System.out.println("[" + sMethod + "] takes " + (lTimeTaken / 1000000) + "ms to complete.");
            }
        }
    }

    /**
     * Logs the replication mode.
     * 
     * @param sRepMode
     *            Replication mode
     * @throws CloudException
     */
    public void logReplicationMode(String sRepMode) throws CloudException
    {
        long lStart = timingEnabled ? System.nanoTime() : 0;
        String sMethod = "RpsManager.logRepMode";
        String sErrPrefix = "[" + sMethod + "] ";

        if(debugEnabled) System.out.println("[RpsManager.logRepMode] " + sRepMode);

        try
        {
            // The mode string is passed to the service unchanged; no check is made on its value.
            pathMapper.logRepMode(sRepMode, new TreeMap<String, String>());
        }
        catch(RestServiceException httpExpt)
        {
            String msg = "Failed to log replication mode";
            logError(sMethod, msg, httpExpt);
            msg = sErrPrefix + msg + ", Http code: " + httpExpt.getStatusCode() + ", " + httpExpt.getMessage();
            throw new CloudException(msg, httpExpt);
        }
        catch(Exception e)
        {
            String sMsg = "Failed to log replication mode, (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logInfo(sMethod, sMsg);
            if(stackTraceEnabled) e.printStackTrace();
            sMsg = sErrPrefix + sMsg;
            throw new CloudException(sMsg, e);
        }
        finally
        {
            if(timingEnabled)
            {
                long lTimeTaken = System.nanoTime() - lStart;
                System.out.println("[" + sMethod + "] takes " + (lTimeTaken / 1000000) + "ms to complete.");
            }
        }
    }

    /**
     * Returns the access info with its RPS type; getAccessInfo exposes the same object as
     * IAccessInfo.
     */
    public RpsAccessInfo getAccessInfo3()
    {
        return this.accessInfo;
    }

    /***********************************************************************************
     * 
     * private methods
     * 
     ***********************************************************************************/

    private final static int MAX_GLOBAL_UPLOAD = 4;

    /**
     * Admits a task once fewer than four are running. The caller waits in rounds of up to one
     * second and re-checks the count each round, so with four tasks running a fifth blocks until
     * one is removed. If interrupted, the flag is restored and the method returns without adding
     * the task.
     */
    private void addUploadTask(Runnable run)
    {
        synchronized(runningTasks)
        {
            while(runningTasks.size() >= MAX_GLOBAL_UPLOAD)
            {
                try
                {
                    runningTasks.wait(1000);
                }
                catch(InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            runningTasks.add(run);
        }

    }

    /**
     * Frees a slot by removing the task from the list; it sends no notify, so blocked callers see
     * the freed slot at the end of their current one-second wait.
     */
    private void removeUploadTask(Runnable run)
    {
        synchronized(runningTasks)
        {
            runningTasks.remove(run);
        }

    }

    /**
     * Base shutdown runs first, then any tasks still listed are reported, then the cache's static
     * resources are released.
     */
    @Override
    public synchronized void shutdown()
    {
        super.shutdown();
        logRunningTasks();
        cache.releaseStatics();
    }

    /**
     * Only reports the number of tasks still listed; nothing is stopped or waited for.
     */
    protected void logRunningTasks()
    {
        if(runningTasks.size() > 0)
        {
            logInfo("RpsManager.clearService", " Running tasks still exists, upload: " + runningTasks.size());
        }
    }

    @Override
    public IAccessInfo getAccessInfo()
    {
        return getAccessInfo3();
    }

    /**
     * Static forwarder that lets code holding a manager reference admit an upload task through the
     * private addUploadTask, blocking under the same four-task limit.
     */
    static void access$6300(RpsManager manager, Runnable run)
    {
        manager.addUploadTask(run);
    }

    /**
     * Static forwarder to the private removeUploadTask, for releasing a task's slot.
     */
    static void access$6600(RpsManager manager, Runnable run)
    {
        manager.removeUploadTask(run);
    }

}
