/*
 * Manages an object-store account behind a local CloudCache. openRead streams a download.
 * openOutputStream hands back a pipe that a daemon thread uploads from. exists(String) creates a
 * folder chain, copyFile moves an object and createDirectory deletes one, and each of these then
 * saves, removes or invalidates cache entries. Store calls go through ObsStorageService, built in
 * the constructor on one shared ObsRestClient. The uploadTasks list is both registry and monitor,
 * so addUploadTask keeps at most four tasks registered at once. openRead, both write methods,
 * exists(String) and shutdown are synchronized on the manager, and the calls that create folders
 * re-enter exists(String) on the same thread.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.QuotaExceededExpt;
import com.ixdaria.afc.cloud.restclient.AbstractOAuthTokenProvider;
import com.ixdaria.afc.cloud.restclient.NonClosingInputStream;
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

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.TreeMap;

import lombok.SneakyThrows;

public class ObsManager extends AbstractCachedCloudManager implements ObsConstants
{
    protected String topDir;
    protected boolean ready = true;
    protected ObsAccessInfo cloudInfo;
    protected ObsRequestFactory restApi;
    protected ObsStorageService objectStore;

    /**
     * Upload runnables that currently hold a slot; it is also the monitor addUploadTask waits on.
     * The constructor puts an ObsCloudService in it, which counts towards the limit for as long as
     * it stays listed.
     */
    ArrayList<Runnable> uploadTasks;
    private AbstractOAuthTokenProvider restClient;
    /**
     * With a limit of 4, a fifth upload thread waits in addUploadTask until one of the first four
     * removes itself.
     */
    private static final int MAX_CONCURRENT_UPLOAD = 4;

    /**
     * Each step uses fields set before it: the access info first, then the REST client, which the
     * request factory and storage service share, then the cache, and the cloud service is
     * registered last with restApi and topDir.
     */
    public ObsManager(ObsAccessInfo accessInfo, File cachePath, ConcurrencyManager cm, CloudEventManager cem, Throttle throttle, FatalExpt fe)
    {
        super(accessInfo, cachePath, cm, cem, throttle, new FilePathValidator(ObsManager.class.getSimpleName())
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
        // Links the resolver to this manager; all later path normalization and validation in this
        // class goes through pathResolver.
        pathResolver.setCloud(this);
        topDir = accessInfo.getTopDir();
        cloudInfo = accessInfo;
        ready = false;
        this.uploadTasks = new ArrayList<Runnable>();
        // The REST client is built only when access info is present, and the request factory and
        // storage service both share this single client.
        this.restClient = cloudInfo != null ? new ObsRestClient(this, cloudInfo) : null;
        this.restApi = new ObsRequestFactory(restClient, cloudInfo);
        this.objectStore = new ObsStorageService(restClient, cloudInfo, fe);

        // The cache's iterator factory returns ObsCacheFolderIterator and passes this manager as
        // both the ObsManager and the CloudOperations argument, so cached listings get that
        // iterator's zip-name handling.
        cache = new CloudCache<FileAttribute>(this, FileAttribute.class, this.getRootFolder(), false)
        {

            @Override
            protected CacheFolderIterator createIterator(CloudOperations o, String sRelPath, boolean bRecursive, boolean bFiles)
            {
                return new ObsCacheFolderIterator(ObsManager.this, ObsManager.this, sRelPath, bRecursive, bFiles);
            }
        };
        // The list is still empty at this point, so registering the cloud service never blocks the
        // constructor.
        addUploadTask(new ObsCloudService(restApi, this, topDir));
    }

    /**
     * Opens a download stream for sParent/sName; the returned stream belongs to the caller, who
     * must close it.
     */
    @Override
    public synchronized InputStream openRead(String sParent, String sName)
        throws CloudException
    {
        // Log and exception messages use this label rather than the Java method name.
        String sMethod = "ObsManager.getInputStream";
        String sChar = "[" + sMethod + "] ";
        long tNs1 = TIMING ? System.nanoTime() : 0;

        InputStream in = null;

        // The file check runs only when a parent is given; with a null parent the path goes
        // straight to validation and download.
        if (sParent != null && !this.isFile(sParent, sName))
        {
            String sReason = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
            logInfo(sMethod, sReason);
            throw new CloudException(sChar + sReason);
        }

        String sPath = pathResolver.validatePathParts(sParent, sName);

        if (DEBUG) System.out.println(sChar + sPath);

        try
        {
            in = objectStore.getDownloadInputStream(sPath, false, new TreeMap<String, Object>());

            // When isAvailable() is true the download is throttled by ioManager and buffered in
            // 256 KiB (262144 bytes); otherwise only the progress wrapper is added.
            if (isAvailable())
            {
                ThrottledInputStream tin = new ThrottledInputStream(in, ioManager);
                BufferedInputStream bin = new BufferedInputStream(tin, 262144);
                return new ProgressInputStream(bin, log);
            }
            return new ProgressInputStream(in, log);
        }
        catch (RestServiceException e)
        {
            // REST failures keep the HTTP status code in the message; any failure inside the try
            // reaches the caller as CloudException with the cause attached.
            String sReason = "Failed to getInputStream of file: " + sPath;
            logError(sMethod, sReason, e);
            throw new CloudException(sChar + sReason + ", Http code: " + e.getStatusCode() + ", " + e.getMessage(), e);
        }
        catch (Exception e)
        {
            String sReason = "Failed to getInputStream of file: " + sPath + ", (" + e.getClass().getCanonicalName() + ": "
                             + e.getMessage() + ")";
            logInfo(sMethod, sReason);
            if (PRINT_STACK_TRACE) e.printStackTrace();
            throw new CloudException(sChar + sReason, e);
        }
        finally
        {
            // Timing is reported in the finally block, so it is printed for failed calls as well.
            if (TIMING)
            {
                long tNs2 = System.nanoTime();
                System.out.println("[" + sMethod + "] takes " + ((tNs2 - tNs1) / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    public synchronized OutputStream openWrite(String sParent, String sName)
        throws CloudException
    {
        // A modified time of zero makes the upload thread cache the file with zero timestamps
        // instead of a given time.
        long lModifiedTime = 0;
        return openOutputStream(sParent, sName, lModifiedTime);
    }

    /**
     * Returns as soon as the upload thread has started; bytes written to the returned stream are
     * uploaded to sPath, and the cache entry is saved only after the upload call returns without
     * error.
     */
    @Override
    public synchronized OutputStream openOutputStream(final String sParent, final String sName, final long lModifiedTime)
        throws CloudException
    {
        String sMethod = "ObsManager.getOutputStream";
        String sChar = "[" + sMethod + "] ";
        long tNs1 = TIMING ? System.nanoTime() : 0;

        // A null normalized parent becomes the empty root path, so the target path is then
        // validated from the name alone.
        final String sParentPath = pathResolver.normalizePath(sParent);
        String sNormParent = sParentPath == null ? "" : sParentPath;

        final String sPath = pathResolver.validatePathParts(sNormParent, sName);

        // Null and empty paths are rejected before any folder is created or any thread is started.
        if (sPath == null)
        {
            String sReason = " null target file name";
            logInfo(sMethod, sReason);
            throw new CloudException(sChar + sReason);
        }
        else if ("".equals(sPath))
        {
            String sReason = " empty target file name";
            logInfo(sMethod, sReason);
            throw new CloudException(sChar + sReason);
        }

        if (DEBUG) System.out.println(sChar + sPath);

        /***** Upload Thread *****/
        try
        {
            /*******************************************************************
             * Create the target parent path in the cloud first if it does not
             * exist yet.
             *******************************************************************/
            if (!sNormParent.equals("") && !exists2(sNormParent))
            {
                // exists(String) creates the missing folder chain, so the parent is in place
                // before the upload begins; this step is skipped for the root.
                exists(sNormParent);
            }

            // The returned stream writes into this pipe, and the upload thread below reads the
            // other end, so the caller's writes feed uploadFile directly.
            final FastPipeOutputStream pipe = new FastPipeOutputStream(true);

            Runnable upload = new Runnable()
            {
                /** Non-closing wrapper of the piped input stream; the underlying
                 * stream is closed explicitly once the upload has finished.
                 */
                private final NonClosingInputStream is = new NonClosingInputStream(new ProgressInputStream(pipe.getPipedInputStream(), log));

                @Override
                public void run()
                {
                    // i bounds the loop at 4, but success sets bSuccess and every catch sets i to
                    // 4, so as written exactly one upload attempt is made.
                    boolean bSuccess = false;
                    int i = 0;
                    boolean bCheckedOK = false;
                    CloudException e = null;
                    try
                    {
                        // Registration happens on the upload thread, so it may block here waiting
                        // for a free slot while the caller is already writing into the pipe.
                        addUploadTask(this);
                        do
                        {
                            try
                            {
                                objectStore.uploadFile(sPath, is, lModifiedTime, new TreeMap<String, Object>());
                                bSuccess = true;
                                // With a given modified time the cache entry gets the current time
                                // plus that time; with zero, both times are zero and the two extra
                                // flags are false.
                                if (lModifiedTime != 0)
                                {
                                    FileAttribute fa = new FileAttribute(sName, FileSystemObjectType.FILE, new Date().getTime(), lModifiedTime, -1);
                                    cache.save(sPath, fa);
                                }                                
                                else
                                {
                                    FileAttribute fa = new FileAttribute(sName, FileSystemObjectType.FILE, 0, 0, -1, false, false);
                                    cache.save(sPath, fa);
                                }
                                e = null;
                            }
                            catch (RestServiceException ex)
                            {
                                // Any REST error ends the loop: i is set to 4 and bCheckedOK marks
                                // the error as handled.
                                bCheckedOK = true;
                                i = 4;
                                
                                // HTTP 507 becomes QuotaExceededExpt; the return still runs the
                                // outer finally, which stores the error on the pipe and frees the
                                // slot.
                                if(isInsufficientStorage(ex))
                                {
                                    String cloudName = cloudInfo.getCloudName();
                                    e = new QuotaExceededExpt(cloudName, sPath, ex);
                                    return;
                                }
                                
                                String sReason = "Failed to get OutputStream of file: " + sPath;
                                e = new CloudException(sReason + ", " + ex.getMessage(), ex);
                            }
                            catch (Exception ex)
                            {
                                bCheckedOK = true;
                                i = 4;
                                String sReason = "Failed to get OutputStream of file: " + sPath;
                                logInfo(sMethod + "$Runnable.run()", sReason + ", " + ex.getMessage());
                                if (PRINT_STACK_TRACE) ex.printStackTrace();
                                e = new CloudException(sReason + ", " + ex.getClass().getCanonicalName() + ": " + ex.getMessage(), ex);
                            }
                            finally
                            {
                                if (!bSuccess && i != 0 && !bCheckedOK && i < 4)
                                {
                                    logInfo(sMethod + "$Runnable.run()", "This request will be retry soon, sPath: " + sPath);
                                }
                            }
                        }
                        while (!bSuccess && i < 4);
                    }
                    finally
                    {
                        // A failure is stored on the pipe with setIOException; e is null after
                        // success because the success path resets it.
                        if (e != null) pipe.setIOException(e);
                        try
                        {
                            // uploadFile only gets a non-closing wrapper, so the piped input is
                            // closed here after the upload, whatever the outcome; errors from
                            // closing are ignored.
                            is.closeUnderlying();
                        }
                        catch (Exception ex)
                        {}
                        // Removing the task frees a slot; a waiting upload notices it on its next
                        // one-second wake-up, since no notify is sent.
                        removeUploadTask(this);
                        // The count is read after removal, so it excludes this task.
                        logInfo(sMethod + "$Runnable.run()", "Upload path: " + sPath + (bSuccess ? " successfully," : " with error!")
                                                             + " still " + uploadTasks.size() + " upload tasks are running.");
                    }
                }
            };

            // The upload thread joins the caller's thread group and is a daemon, so it does not
            // keep the JVM running.
            ThreadGroup sImmediateCaller = java.lang.Thread.currentThread().getThreadGroup();
            Thread t = new Thread(sImmediateCaller, upload, sMethod + ": " + sPath);
            t.setDaemon(true);
            t.start();

            // Same rule as openRead: the raw pipe when isAvailable() is false, otherwise a
            // throttled stream buffered in 256 KiB, whose bytes reach the pipe only when the
            // buffer fills, flushes or closes.
            if (!this.isAvailable())
                return pipe;
            else
            {
                OutputStream os = new ThrottledOutputStream(pipe, ioManager);
                BufferedOutputStream bos = new BufferedOutputStream(os, 262144);
                return bos;
            }
        }
        finally
        {
            if (TIMING)
            {
                long tNs2 = System.nanoTime();
                System.out.println("[" + sMethod + "] takes " + ((tNs2 - tNs1) / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    @SneakyThrows
    public synchronized boolean exists(String sPath)
    {
        String sMethod = "ObsManager.mkdirs";
        String sChar = "[" + sMethod + "] ";

        if (DEBUG) System.out.println(sChar + sPath);

        long tNs1 = TIMING ? System.nanoTime() : 0;

        // A null path is an error, while the empty path is the root, which also ends the recursion
        // below.
        if (sPath == null)
        {
            String sReason = "directory cannot be null";
            logInfo(sMethod, sReason);
            throw new CloudException(sChar + sReason);
        }
        else if ("".equals(sPath))
        {
            // root folder trivially exists.
            return true;
        }

        String sSeparator = getSeparator();
        String sNormPath = pathResolver.normalizePath(sPath);

        // Only one trailing separator is removed; for example 'a/b/' becomes 'a/b' before it is
        // split into parent and name.
        if (sNormPath.endsWith(sSeparator))
        {
            sNormPath = sNormPath.substring(0, sNormPath.length() - 1);
        }

        String sParent = PlatformFileUtil.getParentPath(sNormPath);
        String sName = PlatformFileUtil.getLastPathComponent(sNormPath);

        // A top-level name has no parent, which is mapped to the root so that the recursive call
        // returns true at once.
        if (sParent == null) sParent = "";

        try
        {
            // Returns false when the entry is already present, so the result means "created now"
            // rather than "exists".
            if (exists(sParent, sName))
            {
                // ToDoL - what if target path exists is a file???
                return false;
            }

            // Creates the ancestors first: for 'a/b/c' with nothing present, the calls go
            // exists('a/b'), exists('a'), exists(''), and the folders are then created as 'a',
            // 'a/b', 'a/b/c' in that order.
            exists(sParent);

            objectStore.createFolder(sNormPath, new TreeMap<String, Object>());
            FileAttribute fa = new FileAttribute(sName, FileSystemObjectType.DIRECTORY, 0, 0, 0);
            // The folder is recorded in the cache, with the extra flag set to true, only after the
            // store call returns without an exception.
            cache.save(sNormPath, fa, true);
            return true;
        }
        catch (QuotaExceededExpt e){
            // A quota error from a nested call is rethrown unchanged; this catch must stay ahead
            // of the general Exception catch, which would otherwise wrap it.
            throw e;
        }
        catch (RestServiceException e)
        {
            // Insufficient storage (HTTP 507) is raised as QuotaExceededExpt for the requested
            // path; other REST errors carry their status code.
            if(isInsufficientStorage(e))
            {
                String cloudName = cloudInfo.getCloudName();
                throw new QuotaExceededExpt(cloudName, sPath, e);                
            }
            
            String sReason = "Failed to mkdirs, path: " + sPath;
            logError(sMethod, sReason, e);
            throw new CloudException(sChar + sReason + ", Http code: " + e.getStatusCode() + ", " + e.getMessage(), e);
        }
        catch (Exception e)
        {
            String sReason = "Failed to mkdirs, path: " + sPath + ", (" + e.getClass().getCanonicalName() + ": "
                             + e.getMessage() + ")";
            logError(sMethod, sReason, e);
            throw new CloudException(sChar + sReason, e);
        }
        finally
        {
            if (TIMING)
            {
                long tNs2 = System.nanoTime();
                System.out.println("[" + sMethod + "] takes " + ((tNs2 - tNs1) / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    @SneakyThrows
    public boolean copyFile(String sFromParent, String sFromName, String sToParent, String sToName)
    {
        long tNs1 = TIMING ? System.nanoTime() : 0;
        String sMethod = "ObsManager.renameTo";
        String sChar = "[" + sMethod + "] ";

        if (DEBUG) System.out.println(sChar + "from " + joinPath(sFromParent, sFromName) + " to " + joinPath(sToParent, sToName));

        boolean bSuccess = false;
        boolean bSourceIsDir = false;
        boolean bToPathExists = false;

        String sNormFromParent = pathResolver.normalizePath(sFromParent);
        String sFromPath = pathResolver.validatePathParts(sFromParent, sFromName);
        String sNormToParent = pathResolver.normalizePath(sToParent);
        String sToPath = pathResolver.validatePathParts(sToParent, sToName);

        if (sToPath.equals(sFromPath))
        {
            logInfo(sMethod, "No need to move as \"ToPath\" is the same as \"FromPath\"");
            return true;
        }

        /*************************************************
         * Only an empty directory can be moved.
         *************************************************/
        if (isFolder2(sFromPath))
        {
            bSourceIsDir = true;

            // One entry is enough to reject the move, so only hasNext() is checked.
            FolderIterator fit = listEntries(sFromPath);
            boolean bEmptyDir = true;
            if (fit.hasNext())
            {
                bEmptyDir = false;
            }

            if (!bEmptyDir)
            {
                logInfo(sMethod, "Source path is a non-empty directory: " + sFromPath);
                return false;
            }
        }

        /************************************************************
         * Check whether the source exist in the cloud or not
         * by checking cloud cache
         ************************************************************/
        FileAttribute fa = cache.get(sFromPath);
        // The source must have a cache entry; a missing entry is treated as a missing source, and
        // the store is not asked.
        if (fa == null)
        {
            logInfo(sMethod, "Source path return null in getFileAttribute()");
            return false;
        }

        // An absent target parent is created through exists(String); the target-exists check runs
        // only when the parent was already present or is the root.
        if (sNormToParent != null && !sNormToParent.equals("") && !exists2(sNormToParent))
        {
            // The exists(String) method obtain lock.
            exists(sNormToParent);
        }
        else if (exists2(sToPath))
        {
            logInfo(sMethod, "Target already exists, path: " + sToPath);
            return false;
        }

        /*****************************
         * Need to update cloud cache.
         *****************************/
        boolean bCacheUpdated = true;
        // The source entry is dropped before the move. bCacheUpdated stays true until the target
        // entry is saved, and while it is true the finally block invalidates the parent listings.
        cache.remove(sFromPath);

        try
        {
            bSuccess = objectStore.moveStorageObject(sFromPath, sToPath, new TreeMap<String, Object>());
            if (bSuccess && bSourceIsDir)
            {
                // A moved folder gets a fresh zero-time attribute, while a moved file's attribute
                // is rebuilt from the old one with the new name.
                fa = new FileAttribute(sToName, FileSystemObjectType.DIRECTORY, 0, 0, 0, false, false);
                cache.save(sToPath, fa, true);
                bCacheUpdated = false;
            }
            else if (bSuccess)
            {
                fa = new FileAttribute(sToName, fa);
                cache.save(sToPath, fa);
                bCacheUpdated = false;
            }
        }
        catch (RestServiceException e)
        {
            // A failed move invalidates the source parent, because the source entry has already
            // been removed from the cache.
            cache.invalidate(sNormFromParent);
            String sReason = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName
                             + ", sToParent: " + sToParent + ", sToName: " + sToName;
            logError(sMethod, sReason, e);
            if (PRINT_STACK_TRACE) e.printStackTrace();
            throw new CloudException(sChar + sReason + ", Http code: " + e.getStatusCode() + ", " + e.getMessage(), e);
        }
        catch (Exception e)
        {
            cache.invalidate(sNormFromParent);
            String sReason = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName
                             + ", sToParent: " + sToParent + ", sToName: " + sToName + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logInfo(sMethod, sReason);
            if (PRINT_STACK_TRACE) e.printStackTrace();
            throw new CloudException(sChar + sReason, e);
        }
        finally
        {
            // Also covers a move that returned false without throwing; the target parent is
            // invalidated only when it differs from the source parent.
            if (!bSuccess && bCacheUpdated)
            {
                cache.invalidate(sNormFromParent);
                if (!Objects.equals(sNormToParent, sNormFromParent)) cache.invalidate(sNormToParent);
            }

            if (TIMING)
            {
                long tNs2 = System.nanoTime();
                System.out.println(sChar + "takes " + ((tNs2 - tNs1) / 1000000) + "ms to complete.");
            }
        }
        return bSuccess;
    }

    /**
     * Deletes the object at sParent/sName, file or folder, and returns the store's result; a
     * target that is absent, or a 404 from the store, gives false.
     */
    @Override
    @SneakyThrows
    public boolean createDirectory(String sParent, String sName)
    {
        long tNs1 = TIMING ? System.nanoTime() : 0;
        String sMethod = "ObsManager.delete";
        String sChar = "[" + sMethod + "] ";

        String sPath = pathResolver.validatePathParts(sParent, sName);
        String sSeparator = getSeparator();

        if (DEBUG) System.out.println(sChar + sPath);

        if (sPath == null)
        {
            String sReason = " null file name";
            logInfo(sMethod, sReason);
            throw new CloudException(sChar + sReason);
        }
        else if ("".equals(sPath) || sSeparator.equals(sPath))
        {
            // The root, whether given as an empty path or a lone separator, may not be deleted.
            String sReason = " empty source file name, " + sName;
            logInfo(sMethod, sReason);
            throw new CloudException(sChar + sReason);
        }

        try
        {
            /**********************************************
             * Check if target exists in the cloud
             * If target does not exists, nothing to remove
             **********************************************/
            if (!exists(sParent, sName))
            {
                logInfo(sMethod, "Target path does not exists [" + sPath + "]");
                return false;
            }

            log.beginOperation(sPath);

            // The cache must hold an entry for a target that was just found; without one the type
            // cannot be decided, and the call fails.
            FileAttribute fa = cache.get(sPath);

            if (fa == null)
            {
                String sReason = "Abnormal failure in getting record from cache, path: " + sPath;
                logInfo(sMethod, sReason);
                throw new CloudException(sChar + sReason);
            }
            boolean bIsDir = fa.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
            boolean bIsFile = !bIsDir;

            /***************************************************************************
             * Remove target from the cloud
             ***************************************************************************/
            try
            {
                // Folders and files are deleted with the same call; the type only decides whether
                // the general catch also invalidates the parent.
                if (bIsDir)
                {
                    // The finally below removes the cache entry whatever the outcome, including a
                    // false result, a 404 or an error.
                    boolean bDeleted = objectStore.deleteStorageObject(sPath, new TreeMap<String, Object>());

                    return bDeleted;
                }
                else
                {
                    boolean bDeleted = objectStore.deleteStorageObject(sPath, new TreeMap<String, Object>());

                    return bDeleted;
                }
            }
            catch (RestServiceException e)
            {
                // a path that is not found is not treated as an error
                if (e.getStatusCode() == 404)
                {
                    logInfo(sMethod, "target path does not exists [" + sPath + "]");
                    return false;
                }
                log.endOperation(sPath);
                String sReason = "failed in delete file, path: " + sPath + ", http code: "
                                 + e.getStatusCode() + ", " + e.getMessage() + "\n";
                logError(sMethod, sReason, e);
                throw new CloudException(sChar + sReason, e);
            }
            catch (Exception e)
            {
                log.endOperation(sPath);
                // After an unexpected failure on a file, the parent listing is invalidated in
                // addition to the entry removal in the finally.
                if (bIsFile) cache.invalidate(sParent);
                String sReason = "failed in delete file, path: " + sPath +
                                 ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
                logInfo(sMethod, sReason);
                throw new CloudException(sChar + sReason, e);
            }
            finally
            {
                /**************************
                 * Need to update cache now
                 **************************/
                cache.remove(sPath);
            }
        }
        finally
        {
            if (TIMING)
            {
                long tNs2 = System.nanoTime();
                System.out.println("[" + sMethod + "] takes " + ((tNs2 - tNs1) / 1000000) + "ms to complete.");
            }
        }
            

    }

    /**
     * Lists sPath from the store and returns the iterator built by DirListingParser, passing the
     * recursion flag on to the parser.
     */
    @Override
    @SneakyThrows
    protected FolderIterator<FileAttribute> listByFileId(String sPath, String sId, boolean bRecursive, boolean bFiles)
    {
        String sMethod = "ObsManager.newFolderIterator";
        String sChar = "[" + sMethod + "] ";
        if (DEBUG) System.out.println(sChar + sPath);

        long tNs1 = TIMING ? System.nanoTime() : 0;

        String sSeparator = getSeparator();
        String sListPath = sPath;
        // A null or empty path lists the root, which is sent to the store as the separator.
        if (sListPath == null || sListPath.equals("")) sListPath = sSeparator;
        ObsFolderIterator fit = null;
        InputStream in = null;

        try
        {
            in = objectStore.listObjects(sListPath, new TreeMap<String, Object>());

            try
            {
                File file = getRootFolder();

                // The body goes through MultiMemberGZIPInputStream before DirListingParser reads
                // it, together with the local root folder and the recursion flag.
                MultiMemberGZIPInputStream mzin = new MultiMemberGZIPInputStream(in);

                DirListingParser lp = new DirListingParser(mzin, this, sListPath, file, bRecursive);

                // The iterator is taken only after load(), and the raw stream is closed in the
                // finally whether or not parsing succeeded.
                lp.load();

                fit = lp.getIterator();
            }
            finally
            {
                in.close();
            }
        }
        catch (Exception e)
        {
            // Any failure, from the request or from parsing, is wrapped in CloudException with the
            // cause kept.
            String sReason = "Failed to list path: " + sPath;
            logInfo(sMethod, sReason);
            throw new CloudException(sChar + sReason, e);
        }
        finally
        {
            if (TIMING)
            {
                long tNs2 = System.nanoTime();
                System.out.println("[" + sMethod + "] takes " + ((tNs2 - tNs1) / 1000000) + "ms to complete.");
            }
        }

        return fit;
    }

    /**
     * HTTP 507 Insufficient Storage marks a quota error; the upload and folder-creation paths turn
     * it into QuotaExceededExpt.
     */
    protected boolean isInsufficientStorage(RestServiceException e){
    	return e.getStatusCode() == 507;
    }

    public ObsAccessInfo getCloudInfo()
    {
        return cloudInfo;
    }

    /** Add task and block while MAX_CONCURRENT_UPLOAD tasks are still running */
    private void addUploadTask(Runnable r)
    {
        // Waits in one-second slices and re-checks the size, because removeUploadTask never
        // notifies; an interrupt is swallowed and the wait continues. Adding and removing both
        // lock the list, so the limit holds across threads.
        synchronized (uploadTasks)
        {
            while (uploadTasks.size() >= MAX_CONCURRENT_UPLOAD)
            {
                try
                {
                    uploadTasks.wait(1000);
                }
                catch (InterruptedException e)
                {}
            }
            uploadTasks.add(r);
        }
    }

    private void removeUploadTask(Runnable r)
    {
        synchronized (uploadTasks)
        {
            uploadTasks.remove(r);
        }
    }

    @Override
    public synchronized void shutdown()
    {
        // Running uploads are only reported, not awaited, before the cache is purged; their
        // threads are daemons.
        super.shutdown();
        warnIfTasksRunning();
        cache.purge();
    }

    protected void warnIfTasksRunning()
    {
        // The size is read without locking uploadTasks, so the count is only a snapshot.
        if (uploadTasks.size() > 0)
        {
            logInfo("ObsManager.clearService", " Running tasks still exists, upload: " + uploadTasks.size());
        }
    }

    @Override
    public IAccessInfo getAccessInfo()
    {
        return getCloudInfo();
    }
}
