/*
 * Maps file operations onto an RpsStorageService and keeps the inherited file-attribute cache
 * (fileCache) in step with each remote change. Reads wrap the service's download stream. Writes
 * return one end of a pipe, and a daemon thread running a GClosure3 holds the other end. Directory
 * creation recurses up to the root. Renames and deletes check existence through the cache, edit or
 * invalidate its entries, and then call the service. addTask and removeTask share a list of
 * pending runnables capped at four, which shutdown reports on. The server-version check is cached
 * once a version string is obtained.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.AzureException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudNonFatalException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudUnknownException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.NotAFileException;
import com.ixdaria.afc.cloud.NotSupportedException;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.restclient.TokenCredentials;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.BufferedOutput;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.ani.util.VersionUtil;

import com.ixdaria.afc.ExceptionFormatter;

import jakarta.ws.rs.client.Client;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;

public class RpsManager extends AbstractCachedCloudManager<FileAttribute, RpsFolderIterator> implements IConstant
{
    /**
     * Fixed when the class loads, from the two debug flags. isCacheEnabled returns it, so whether
     * this manager caches depends on those flags and not on any constructor argument.
     */
    public static final boolean cacheEnabled = com.ixdaria.afc.cloud.IConstant.debug || rpsDebug;

    // ----------------------------------------------------------------
    // Variable declaration
    // ----------------------------------------------------------------
    protected String rootPath;
    /**
     * The constructor sets this to false early on, and no method in this class changes it
     * afterwards.
     */
    protected boolean ready = true;
    protected RpsAccessInfo accessInfo;
    /**
     * Every remote operation below goes through this service, which is built in the constructor
     * from restClient and the access info.
     */
    protected RpsStorageService service;
    /**
     * Guarded by its own monitor rather than the manager's lock. It stays null if construction
     * fails before its assignment, which is why warnIfTasksRunning checks for null.
     */
    ArrayList<Runnable> pendingTasks;
    
    /**
     * Typed as TokenCredentials but holds an RpsFileCache built from this manager. It is null when
     * no access info is given, and the service receives it either way.
     */
    private TokenCredentials restClient;
    /**
     * Read once at class load from a system property. Only a case-insensitive "true" sets it, and
     * an absent or other value leaves it false. While it is true, openChecksumOutputStream never
     * adds checksum wrapping.
     */
    public static boolean disableAppendChecksum = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.rps.RPSManager.disable.append.checksum.lastmodified"));

    // ----------------------------------------------------------------
    // Variable for version checking
    // ----------------------------------------------------------------
    private boolean versionChecked = false;
    /**
     * Holds the cached answer of isVersionSupported. It is meaningful only once versionChecked is
     * true.
     */
    private boolean versionSupported = false;

    /**
     * Builds the manager and its storage service. If any step fails, shutdown() runs before the
     * error leaves the constructor, so a half-built instance releases what the superclass already
     * set up. The failure is wrapped in a CloudException (no step throws one of its own).
     */
    @SneakyThrows
    public RpsManager(RpsAccessInfo pAccessInfo, File pCacheDir, RuntimeContext pContext, CloudOptions pCloudOptions, ThrottleSetting pThrottleSetting, ProgressInfo pInfo, boolean pRetryEnabled)
    {
        // The superclass is built first, so the inherited members used below (pathResolver,
        // eventDispatcher, fileCache) exist before this constructor touches them.
        super(pCacheDir, pContext, pCloudOptions, pThrottleSetting, new GClosure(RpsManager.class.getSimpleName()));
        
        try
        {
            // Registers this manager with the resolver before any path is validated through it.
            pathResolver.setStore(this);
            rootPath = pAccessInfo != null ? pAccessInfo.getRootPath() : null;
            accessInfo = pAccessInfo;
            ready = false;
            pendingTasks = new ArrayList<>();
            // A null access info leaves both rootPath and restClient null, but construction still
            // continues.
            restClient = pAccessInfo != null ? new RpsFileCache(this, pAccessInfo) : null;
            
            // Calls the override below. Because the superclass constructor has already finished,
            // eventDispatcher is available to it here.
            CloudCacheRetryController cccr = createSegmentCache(pRetryEnabled);
            service = new RpsStorageService(restClient, pAccessInfo, pInfo, cccr);
            
            // fileCache is assigned last, so any earlier failure leaves it as the superclass left
            // it.
            fileCache = new GClosure2(this, this, FileAttribute.class, false);
        }
        catch(Throwable t)
        {
            // Runs this class's shutdown, which calls warnIfTasksRunning. pendingTasks may still
            // be null at this point.
            shutdown();
            throw new CloudException("Failed to create RpsManager. Error=" + ExceptionFormatter.format(t, true), t);
        }
    }

    @Override
    public Client getDefaultClient()
    {
        // Delegates to the inherited createClient with all three flags set.
        return createClient(true, true, true);
    }

    @Override
    protected CloudCacheRetryController createSegmentCache(boolean pRetryEnabled)
    {
        // Retry is on only when both conditions hold. For example, pRetryEnabled = true with the
        // cache bypassed gives false.
        return new CloudCacheRetryController(this, eventDispatcher, !isCacheBypassed() && pRetryEnabled);
    }

    /**
     * Returns a stream over the remote file. A non-throttled stream gets only the
     * event-dispatching wrapper. A throttled stream is rate-limited with storageOptions, then
     * event-wrapped, then buffered.
     */
    @Override
    public synchronized InputStream getInputStream(String pParentDir, String pName) throws CloudException
    {
        String method = "RpsManager.getInputStream";
        String callPrefix = "[" + method + "] ";
        long start = performDebug ? System.nanoTime() : 0;

        // The file check runs only when a parent is given. A null parent goes straight to path
        // validation and download.
        if (pParentDir != null && !isFile2(pParentDir, pName))
        {
            String msg = "Target is not a file, sParent=" + pParentDir + ", sName=" + pName;
            logMessage(method, msg);
            msg = callPrefix + msg;
            throw new NotAFileException(msg);
        }

        // This check and the NotAFileException above sit outside the try block, so they reach the
        // caller unwrapped.
        String path = pathResolver.validate(pParentDir, pName);
        if (infoDebug)
        {
            System.out.println(Thread.currentThread().getName() + " " + DateUtil.getTimestamp(Locale.US) + "[RpsManager.getInputStream] " + path);
        }
        try
        {
            // Each call passes a fresh empty TreeMap to the service.
            InputStream is = service.download(path, false, new TreeMap());
            if (isThrottleEnabled())
            {
                ThrottledInputStream tis = new ThrottledInputStream(is, storageOptions);
                com.ixdaria.afc.cloud.ThrottledInputStream cloudis = new com.ixdaria.afc.cloud.ThrottledInputStream(tis, eventDispatcher);
                // The buffer size is 262144 bytes, which is 256 × 1024, or 256 KiB.
                return new BufferedInput(cloudis, 262144);
            }
            return new com.ixdaria.afc.cloud.ThrottledInputStream(is, eventDispatcher);
        }
        catch(RestClientException re)
        {
            // REST failures add the HTTP code to the message. Any other Throwable adds its class
            // name and message instead.
            String msg = "Failed to getInputStream of file: " + path;
            logException(method, msg, re);
            msg = callPrefix + msg + ", Http code: " + re.getHttpCode() + ", " + re.getMessage();
            throw new CloudException(msg, re);
        }
        catch(Throwable t)
        {
            String msg = "Failed to getInputStream of file: " + path + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logException(method, msg, t);
            msg = callPrefix + msg;
            throw new CloudException(msg, t);
        }
        finally
        {
            if (performDebug)
            {
                long dbgtime = System.nanoTime() - start;
                System.out.println(Thread.currentThread().getName() + " " + DateUtil.getTimestamp(Locale.US) + "[" + method + "] takes " + dbgtime / 1000000 + "ms to complete ., RpsManager " + hashCode());
            }
        }
    }

    /**
     * Same as openOutputStream with a last-modified time of 0.
     */
    @Override
    public synchronized OutputStream getOutputStream(String pParentDir, String pName) throws CloudException
    {
        return openOutputStream(pParentDir, pName, 0);
    }
    
    /**
     * Defaults compression to true.
     */
    @Override
    public synchronized OutputStream openOutputStream(String pParentDir, String pName, long pLastModified) throws CloudException
    {
        return openOutputStream(pParentDir, pName, pLastModified, true);
    }
    
    /**
     * Opens up an OutputStream like {@link #openOutputStream(String, String, long)}, additionally taking the expected length of the
     * incoming data. If the RPS version supports it and pLength is not negative, the stream is wrapped in an RpsChecksumOutputStream
     * for data verification.
     * 
     * @param pParentDir
     * @param pName
     * @param pLastModified
     * @param pCompression
     * @param pLength
     * @throws IOException
     */
    public synchronized OutputStream openChecksumOutputStream(String pParentDir, String pName, long pLastModified, boolean pCompression, long pLength) throws IOException
    {
        boolean useChecksum = !disableAppendChecksum && isVersionSupported() && pLength >= 0;
        OutputStream os = openOutputStream(pParentDir, pName, pLastModified, pCompression, useChecksum, useChecksum);
        // The GZIP wrapper is applied after the stream is opened, so a checksum wrapper added
        // below sits outermost and sees the caller's bytes before compression.
        if (pCompression)
        {
            os = new GZIPOutputStream(os);
        }
        if (useChecksum)
        {
            return new RpsChecksumOutputStream(this, os, pLength);
        }
        else
        {
            return os;
        }
    }

    /**
     * Opens without continuation and without returning a file length.
     */
    @Override
    public synchronized OutputStream openOutputStream(String pParentDir, String pName, long pLastModified, boolean pCompression) throws CloudException
    {
        return openOutputStream(pParentDir, pName, pLastModified, pCompression, false, false);
    }

    /**
     * Validates the target, creates a missing parent, then starts a daemon thread that receives
     * the pipe and sends the data. The caller gets the writing end at once. Nothing here catches
     * exceptions, so failures from mkdirs propagate unchanged.
     */
    public synchronized OutputStream openOutputStream(String pParentDir, String pName, long pLastModified, boolean pCompression, boolean pAllowContinuation, boolean pReturnFileLength) throws CloudException
    {
        String callerMeth = "RpsManager.getOutputStream";
        // Unlike the other methods, this prefix also carries a timestamp.
        String callerPrefix = DateUtil.getTimestamp(Locale.US) + "[" + callerMeth + "] ";
        long start = performDebug ? System.nanoTime() : 0;

        // A null parent becomes the empty string, which stands for the root and skips directory
        // creation below.
        String parent = pathResolver.validatePath(pParentDir);
        if (parent == null)
            parent = "";

        // Validated against the normalised parent, not the raw pParentDir.
        String path = pathResolver.validate(parent, pName);
        if (path == null)
        {
            String msg = " null target file name";
            logMessage("RpsManager.getOutputStream", msg + ", RpsManager = " + hashCode());

            msg = callerPrefix + msg;
            throw new CloudException(msg);
        }
        else if ("".equals(path))
        {
            String msg = " empty target file name";
            logMessage("RpsManager.getOutputStream", msg + ", RpsManager = " + hashCode());

            msg = callerPrefix + msg;
            throw new CloudException(msg);
        }
        if (infoDebug)
        {
            System.out.println(Thread.currentThread().getName() + " " + DateUtil.getTimestamp(Locale.US) + "[RpsManager.getOutputStream] " + path + ", RpsManager = " + hashCode());
        }
        try
        {
            // Parents are created before the sender starts, so the upload never targets a missing
            // directory.
            if (!parent.equals("") && !pathExists(parent))
                mkdirs(parent);

            // the data written to the pipe is sent by a separate daemon thread
            PipeFactory pios = new PipeFactory(true);

            // The runner receives both the validated path and the raw parent and name.
            GClosure3 runner = new GClosure3(this, pios, path, pLastModified, pCompression, pAllowContinuation, pReturnFileLength, pName, pParentDir);
            String tname = Thread.currentThread().getName() + "[RpsManager.getOutputStream]" + path;
            ThreadGroup tgroup = Thread.currentThread().getThreadGroup();
            // Runs in the caller's thread group under a name made of the caller's thread name and
            // the path. As a daemon thread it does not keep the JVM alive.
            Thread send = new Thread(tgroup, runner, tname);
            send.setDaemon(true);
            send.start();

            // Without throttling the pipe itself is returned. With throttling, writes pass through
            // the rate limiter and a 256 KiB buffer first.
            if (!isThrottleEnabled())
            {
                return pios;
            }
            else
            {
                ThrottledOutputStream tos = new ThrottledOutputStream(pios, storageOptions);
                return new BufferedOutput(tos, 262144);
            }
        }
        finally
        {
            if (performDebug)
            {
                long dbgtime = System.nanoTime() - start;
                System.out.println(Thread.currentThread().getName() + " " + DateUtil.getTimestamp(Locale.US) + "[" + callerMeth + "] takes " + dbgtime / 1000000 + "ms to complete ., RpsManager " + hashCode());
            }

        }
    }

    /**
     *  Creates the directory and any missing parent directories.
     *  
     *  @return false if target directory exists, true otherwise
     */
    @Override
    public synchronized boolean mkdirs(String pDirectory) throws CloudException
    {
        // The method recurses toward the root. For "/a/b/c" with nothing existing, it strips any
        // trailing separator and splits into parent "/a/b" and name "c". It then recurses on
        // "/a/b", then "/a", and so on until a parent exists or reaches "", and each level creates
        // its own directory and cache entry on the way back.
        String callerMeth = "RpsManager.mkdirs";
        String callerPrefix = "[RpsManager.mkdirs] ";

        if (infoDebug)
        {
            System.out.println(callerPrefix + pDirectory);
        }

        long start = performDebug ? System.nanoTime() : 0;
        // A null directory is rejected, while an empty one is treated as the root.
        if (pDirectory == null)
        {
            String msg = "Directory cannot be null.";
            logMessage("RpsManager.mkdirs", msg);

            msg = callerPrefix + msg;
            throw new CloudException(msg);
        }
        // The empty string is the root and ends the recursion with true.
        if ("".equals(pDirectory))
        {
            return true;
        }

        String sp = getPathSeparator();

        // split the directory
        String directory = pathResolver.validatePath(pDirectory);
        // For example, "/a/b/" becomes "/a/b", so getParent and getName split on the last real
        // component.
        if (directory.endsWith(sp))
        {
            directory = directory.substring(0, directory.length() - 1);
        }

        String parent = FileUtil.getParent(directory);
        String name = FileUtil.getName(directory);

        // A top-level name has no parent, and "" makes the recursive call stop at the root.
        if (parent == null)
        {
            parent = "";
        }

        try
        {
            if (exists(parent, name))
            {
                return false;
            }
            // The parent's return value is ignored, because false only means the parent already
            // existed.
            mkdirs(parent);
            if (eventDispatcher != null)
            {
                eventDispatcher.beforeMkdir(directory);
            }
            // The dispatcher is notified before the directory is created remotely.
            service.createDirectory(directory, new TreeMap());

            // Records the new directory under its parent in fileCache without re-listing it from
            // the service.
            FileAttribute fa = new FileAttribute(name, FileSystemObjectType.DIRECTORY, 0, 0, 0);
            fileCache.addEntry(parent, fa, true);
            return true;
        }
        catch (CloudNonFatalException cnfe)
        {
            // These types are rethrown unchanged. They are caught ahead of the Throwable handler,
            // which would otherwise wrap them.
            throw cnfe;
        }
        catch (AzureException ze)
        {
            throw ze;
        }
        catch (QuotaExceededException qee)
        {
            throw qee;
        }
        catch (RestClientException re)
        {
            String msg = "Failed to mkdirs, path: " + pDirectory;
            logException(callerMeth, msg, re);
            msg = msg + ", Http code: " + re.getHttpCode() + ", " + re.getMessage();
            throw new CloudException(callerPrefix + msg, re);
        }
        catch (Throwable t)
        {
            // Only the direct cause is examined. A known type found there is thrown in place of
            // its wrapper, and anything else is wrapped in a CloudException.
            Throwable cause = t.getCause();
            if (cause instanceof CloudNonFatalException)
                throw (CloudNonFatalException) cause;
            else if (cause instanceof AzureException)
                throw (AzureException) cause;
            else if (cause instanceof QuotaExceededException)
                throw (QuotaExceededException) cause;
            else if (cause instanceof CloudUnknownException)
                throw (CloudUnknownException) cause;

            String msg = "Failed to mkdirs, path: " + pDirectory + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logException(callerMeth, msg, t);
            throw new CloudException(callerPrefix + msg, t);
        }
        finally
        {
            if (performDebug)
            {
                long dbgtime = System.nanoTime() - start;
                System.out.println(Thread.currentThread().getName() + " " + DateUtil.getTimestamp(Locale.US) + "[RpsManager.mkdirs] takes " + dbgtime / 1000000 + "ms to complete ., RpsManager " + hashCode());
            }
        }
    }

    /**
     * Unlike most operations here this method is not synchronized. It returns true with no service
     * call when the paths match. It returns false for a non-empty source directory, a source
     * missing from the cache, or an existing target under an existing parent.
     */
    @Override
    public boolean renameTo(String pFromParent, String pFromName, String pToParent, String pToName) throws CloudException
    {
        long start = performDebug ? System.nanoTime() : 0;
        String method = "RpsManager.renameTo";
        String callerPrefix = "[" + method + "] ";

        if (infoDebug)
        {
            System.out.println(Thread.currentThread().getName() + " " + DateUtil.getTimestamp(Locale.US) + callerPrefix + "from " + joinPath(pFromParent, pFromName) + " to "
                                                + joinPath(pToParent, pToName) + ", RpsManager " + hashCode());
        }

        String fromParent = pathResolver.validatePath(pFromParent);
        String fromPath = pathResolver.validate(pFromParent, pFromName);
        String toParent = pathResolver.validatePath(pToParent);
        String toPath = pathResolver.validate(pToParent, pToName);

        // A rename onto the same normalised path is reported as done.
        if (toPath.equals(fromPath))
        {
            logMessage(method, "No need to move as \"ToPath\" is the same as \"FromPath\", RpsManager " + hashCode());
            return true;
        }

        boolean dirMoved = false;
        // Directories may be moved only when empty. dirMoved chooses which kind of cache entry is
        // written for the target.
        if (isDirectory(fromPath)) // return true if fromPath is a directory
        {
            dirMoved = true;

            // source directory must be empty
            if (hasChildren(fromPath))
            {
                logMessage(method, "Source path is a non-empty directory: " + fromPath + ", RpsManager " + hashCode());
                return false;
            }
        }

        // The source attribute comes from the cache. A null entry ends the rename before any
        // remote call.
        FileAttribute fa = fileCache.getEntry(fromPath);
        if (fa == null)
        {
            logMessage(method, "Source path return null in getFileAttribute(), RpsManager " + hashCode());
            return false;
        }

        // When the target parent has to be created, target existence is not checked, since a new
        // directory cannot already hold the target.
        if (toParent != null && !toParent.equals("") && !pathExists(toParent)) // toParent directory does not exist yet
        {
            mkdirs(toParent);
        }
        else if (pathExists(toPath))
        {
            logMessage(method, "Target already exists, path: " + toPath + ", RpsManager " + hashCode());
            return false;
        }

        boolean clearCache = true;
        // The source entry leaves the cache before the move. If the move throws, the finally block
        // invalidates the parents so they are reloaded.
        fileCache.removeEntry(pFromParent, fa);

        boolean isOk = false;
        try
        {
            // A false result from the service still writes the target entry below, but the finally
            // block then invalidates both parents because isOk is false.
            isOk = service.move(fromPath, toPath, new TreeMap());
            if (dirMoved)
            {
                // A moved directory gets a fresh directory attribute, while a moved file keeps the
                // source attribute's values under the new name.
                FileAttribute targetFa = new FileAttribute(pToName, FileSystemObjectType.DIRECTORY, 0, 0, 0, false, false);
                fileCache.addEntry(pToParent, targetFa, true);
                clearCache = false;
            }
            else
            {
                FileAttribute targetFa = new FileAttribute(pToName, fa);
                fileCache.updateEntry(pToParent, targetFa);
                clearCache = false;
            }
            return isOk;
        }
        catch (RestClientException re)
        {
            String msg = "Failed in renaming file, sFromParent: " + pFromParent + ", sFromName: " + pFromName + ", sToParent: " + pToParent + ", sToName: " + pToName + ", RpsManager " + hashCode();
            logException(method, msg, re);
            msg = callerPrefix + msg + ", Http code: " + re.getHttpCode() + ", " + re.getMessage();
            throw new CloudException(msg, re);
        }
        catch (Throwable t)
        {
            String msg = "Failed in renaming file, sFromParent: " + pFromParent + ", sFromName: " + pFromName + ", sToParent: " + pToParent + ", sToName: " + pToName + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + "), RpsManager " + hashCode();
            logException(method, msg, t);
            msg = callerPrefix + msg;
            throw new CloudException(msg, t);
        }
        finally
        {
            // Invalidation runs when the move did not succeed or the target entry was never
            // written. Each parent is invalidated once, even when both are the same directory.
            if (!isOk || clearCache)
            {
                fileCache.invalidate(fromParent);
                if (toParent != null && !toParent.equals(fromParent))
                {
                    fileCache.invalidate(toParent);
                }
            }
            if (performDebug)
            {
                long dbgtime = System.nanoTime() - start;
                System.out.println(Thread.currentThread().getName() + " " + DateUtil.getTimestamp(Locale.US) + "[" + method + "] takes " + dbgtime / 1000000 + "ms to complete ., RpsManager " + hashCode());
            }
        }
    }

    /**
     * A segmented path whose option uses the recycle bin is deleted recursively here. With deletes
     * disabled it returns 0 without any call. Every other case goes to the superclass.
     */
    @Override
    public long deleteTree(final RecycleBin$Option pOp, String pPath, boolean pHasSegment)
    {
        long size;
        if (pHasSegment && pOp.useRecycleBin())
        {
            if (isDeleteDisabled()) // return size of zero
                size = 0;
            else
            {
                // Can return -1, for example when the path is not found or the service answers
                // 404.
                size = deleteFileInternal(FileUtil.getParent(pPath), FileUtil.getName(pPath), true);
            }
        }
        else
        {
            size = super.deleteTree(pOp, pPath, pHasSegment);
        }

        return size;
    }

    /**
     * Reports true for any size of 0 or more. The -1 returned for a missing target, a non-empty
     * directory, a 404 or disabled deletes reports false.
     */
    @Override
    public boolean delete(final RecycleBin$Option pOp, String pParent, String pName, FileSystemObjectType pType)
    {
        return deleteFileInternal(pParent, pName, false) > -1;
    }

    @SneakyThrows
    private long deleteFileInternal(String pParent, String pName, boolean pIsRecursive)
    {
        long start = performDebug ? System.nanoTime() : 0;
        String method = "RpsManager.delete";
        String callerPrefix = "[" + method + "] ";

        String path = pathResolver.validate(pParent, pName);
        String sp = getPathSeparator();

        if (infoDebug)
        {
            System.out.println(Thread.currentThread().getName() + " " + DateUtil.getTimestamp(Locale.US) + callerPrefix + path + ", RpsManager = " + hashCode());
        }

        if (path == null)
        {
            String msg = " null file name";
            logMessage(method, msg);

            msg = callerPrefix + msg;
            throw new CloudException(msg);
        }
        else if ("".equals(path) || sp.equals(path))
        {
            // This also covers the bare separator, so the root itself can never be deleted.
            String msg = " empty source file name, " + pName;
            logMessage(method, msg);

            msg = callerPrefix + msg;
            throw new CloudException(msg);
        }

        try
        {
            // exists is checked first, so a missing target returns -1 without firing beforeDelete.
            if (exists(pParent, pName)) // file or dir exists
            {
                // Fired before the cache lookup, so deleteFailed may follow it on any later
                // failure.
                eventDispatcher.beforeDelete(path);

                FileAttribute fa = fileCache.getEntry(path);

                if (fa != null)
                {
                    boolean isDirectory = fa.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;

                    boolean deleteCache = false;
                    try
                    {
                        // Deletion goes ahead if recursion was requested, the target is a file, or
                        // the directory is empty. For example, a non-recursive delete of a
                        // directory with children returns -1.
                        if (pIsRecursive || !isDirectory || !hasChildren(joinPath(pParent, pName)))
                        {
                            // Set before the call, so the cache entry is removed even if the
                            // service throws or answers 404.
                            deleteCache = true;
                            long size = deleteRecursively(path, pIsRecursive);
                            return size;
                        }
                        else
                        {
                            logMessage(method, "Target path is a non-empty folder: " + path + ", RpsManager = " + hashCode());
                            eventDispatcher.deleteFailed(path);
                            return -1;
                        }
                    }
                    catch (RestClientException re)
                    {
                        // A 404 is treated as already gone. It returns -1 without a deleteFailed
                        // event.
                        if (re.getHttpCode() == 404)
                        {
                            logMessage(method, "target path does not exists [" + path + "]");
                            return -1;
                        }
                        else
                        {
                            eventDispatcher.deleteFailed(path);

                            String msg = "failed in delete file, path: " + path + ", http code: " + re.getHttpCode() + ", " + re.getMessage() + ", RpsManager = " + hashCode() + "\n";
                            logException(method, msg, re);

                            msg = callerPrefix + msg;
                            throw new CloudException(msg, re);
                        }
                    }
                    catch (Throwable t)
                    {
                        // All other failures fire deleteFailed and are wrapped in a
                        // CloudException.
                        eventDispatcher.deleteFailed(path);

                        String msg = "failed in delete file, path: " + path + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + "), RpsManager = " + hashCode();
                        logMessage(method, msg);

                        msg = callerPrefix + msg;
                        throw new CloudException(msg, t);
                    }
                    finally
                    {
                        if (deleteCache)
                        {
                            fileCache.removeEntry(pParent, fa);
                        }
                    }
                }
                else
                {
                    // exists succeeded but the cache has no record, so the delete is abandoned as
                    // a failure.
                    eventDispatcher.deleteFailed(path);
                    String msg = "Abnormal failure in getting record from cache, path: " + path + ", RpsManager = " + hashCode();
                    logMessage(method, msg);

                    msg = callerPrefix + msg;
                    throw new CloudException(msg);
                }
            }
            else
            {
                logMessage(method, "Target path does not exists [" + path + "], RpsManager = " + hashCode());
                return -1;
            }
        }
        finally
        {
            if (performDebug)
            {
                long dbgtime = System.nanoTime() - start;
                System.out.println(Thread.currentThread().getName() + " " + DateUtil.getTimestamp(Locale.US) + "[RpsManager.delete] takes " + dbgtime / 1000000 + "ms to complete., RpsManager = " + hashCode());
            }
        }
    }

    /**
     * Issues a non-recursive service delete and counts any result above -1 as success. This path
     * does not check isDeleteDisabled.
     */
    @Override
    protected boolean deleteDirectFromCloud(Object pProgressMonitor, String pPath, boolean pIsRecursive) throws CloudException, RestClientException
    {
        return deleteFromCloud(pPath, false) > -1;
    }

    /**
     * Every service delete gets a fresh empty TreeMap.
     */
    private long deleteFromCloud(String pPath, boolean pIsRecursive) throws CloudException, RestClientException
    {
        return service.delete(pPath, new TreeMap(), pIsRecursive);
    }

    /**
     * This is the only path that checks isDeleteDisabled. It returns -1, so deleteFileInternal and
     * delete report failure.
     */
    private long deleteRecursively(String pPath, boolean pIsRecursive) throws CloudException, RestClientException
    {
        String method = "RpsManager.deleteDirectFromCloudRecursively";
        if (isDeleteDisabled())
        {
            logMessage(method, "Delete is disabled for cloud");
            return -1;
        }
        return deleteFromCloud(pPath, pIsRecursive);
    }

    /**
     * Normalises the directory and returns an RpsFolderIterator over it. Only the root-prefix and
     * no-symbolic-link flags reach the iterator.
     */
    protected RpsFolderIterator listDirectFromCloud(String pDirectory, boolean pPrefixWithRoot, boolean pNoSymbolicLink, boolean pIgnoreDelta, boolean pUseDelegate, String pDelegateJobId, boolean pShareData, String pMergePath, FileListOption pFileListOption)
    {
        String callerMeth = "RpsManager.listDirectFromCloud";
        String callerPrefix = "[" + callerMeth + "] ";

        if (infoDebug)
        {
            System.out.println(callerPrefix + pDirectory + ", RpsManager = " + hashCode());
        }

        long start = performDebug ? System.nanoTime() : 0;

        String sp = getPathSeparator();
        String parent = pathResolver.validatePath(pDirectory);
        // For example, "/a/b/" becomes "/a/b", while null or "" becomes the separator so the root
        // is listed.
        if (parent != null && !parent.equals(""))
        {
            // if parent dir contains trailing slash, remove it
            if (parent.endsWith(sp))
            {
                parent = parent.substring(0, parent.length() - 1);
            }
        }
        else
        {
            parent = sp;
        }

        return new RpsFolderIterator(this, parent, pPrefixWithRoot, pNoSymbolicLink);
    }

    /**
     * Always true for this manager.
     */
    @Override
    public boolean isResumable()
    {
        return true;
    }

    /**
     * Set the last modified time of a remote file
     * 
     * @param pParent   parent directory of a file
     * @param pName     name of file
     * @param pLastModified last modified time
     */
    @Override
    public void setLastModified(String pParent, String pName, long pLastModified) throws CloudException
    {
        // The attribute is read before the remote update and changed only after the service
        // succeeds. A failed call leaves it untouched.
        long start = performDebug ? System.nanoTime() : 0;
        String callerMeth = "RpsManager.setLastModified";
        String callerPrefix = "[" + callerMeth + "] ";

        String path = pathResolver.validate(pParent, pName);

        if (infoDebug)
        {
            System.out.println("[RpsManager.setLastModified] " + path);
        }

        if (path == null)
        {
            String msg = " null file name";
            logMessage("RpsManager.setLastModified", msg);

            throw new CloudException("RpsManager.setLastModified" + msg);
        }

        try
        {
            FileAttribute fa = getAttribute(path);
            // Any failure here is wrapped in a CloudException, with the HTTP code included when it
            // is a REST error.
            service.setLastModified(path, pLastModified, new TreeMap());
            // getAttribute may return null, in which case only the remote timestamp changes.
            if (fa != null)
            {
                fa.setLastModified(pLastModified);
            }
        }
        catch (RestClientException re)
        {
            String msg = "Failed to set last modified, sPath: " + path;
            logException(callerMeth, msg, re);
            msg = msg + ", Http code: " + re.getHttpCode() + ", " + re.getMessage();
            throw new CloudException(callerPrefix + msg, re);
        }
        catch (Throwable t)
        {
            String msg = "Failed to set last modified, sPath: " + path + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logException(callerMeth, msg, t);
            msg = callerPrefix + msg;
            throw new CloudException(msg, t);
        }
        finally
        {
            if (performDebug)
            {
                long dbgtime = System.nanoTime() - start;
                System.out.println(Thread.currentThread().getName() + " [RpsManager.setLastModified] takes " + dbgtime / 1000000 + "ms to complete.");
            }
        }
    }

    /**
     * Sends the replication-start marker to the service, wrapping failures the same way
     * setLastModified does.
     */
    public void logReplicationStart() throws CloudException
    {
        long start = performDebug ? System.nanoTime() : 0;
        String callerMeth = "RpsManager.logRepStart";
        String callerPrefix = "[" + callerMeth + "] ";

        if (infoDebug)
        {
            System.out.println("[RpsManager.logRepStart]");
        }

        try
        {
            service.logReplicationStart(new TreeMap());
        }
        catch (RestClientException re)
        {
            String msg = "Failed to log replication start";
            logException(callerMeth, msg, re);
            msg = msg + ", Http code: " + re.getHttpCode() + ", " + re.getMessage();
            throw new CloudException(callerPrefix + msg, re);
        }
        catch (Throwable t)
        {
            String msg = "Failed to log replication start, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logException(callerMeth, msg, t);
            msg = callerPrefix + msg;
            throw new CloudException(msg, t);
        }
        finally
        {
            if (performDebug)
            {
                long dbgtime = System.nanoTime() - start;
                System.out.println(Thread.currentThread().getName() + " [RpsManager.logRepStart] takes " + dbgtime / 1000000 + "ms to complete.");
            }
        }
    }

    /**
     * Sends the replication-end marker to the service, wrapping failures the same way as
     * logReplicationStart.
     */
    public void logReplicationEnd() throws CloudException
    {
        long start = performDebug ? System.nanoTime() : 0;
        String callerMeth = "RpsManager.logRepEnd";
        String callerPrefix = "[" + callerMeth + "] ";

        if (infoDebug)
        {
            System.out.println("[RpsManager.logRepEnd]");
        }

        try
        {
            service.logReplicationEnd(new TreeMap());
        }
        catch (RestClientException re)
        {
            String msg = "Failed to log replication end";
            logException(callerMeth, msg, re);
            msg = msg + ", Http code: " + re.getHttpCode() + ", " + re.getMessage();
            throw new CloudException(callerPrefix + msg, re);
        }
        catch (Throwable t)
        {
            String msg = "Failed to log replication end, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logException(callerMeth, msg, t);
            msg = callerPrefix + msg;
            throw new CloudException(msg, t);
        }
        finally
        {
            if (performDebug)
            {
                long dbgtime = System.nanoTime() - start;
                System.out.println(Thread.currentThread().getName() + " [RpsManager.logRepEnd] takes " + dbgtime / 1000000 + "ms to complete.");
            }
        }
    }

    /**
     * Passes pMode to the service unchanged. Failures are wrapped the same way as the other
     * replication markers.
     */
    public void logReplicationMode(String pMode) throws CloudException
    {
        long start = performDebug ? System.nanoTime() : 0;
        String callerMeth = "RpsManager.logRepMode";
        String callerPrefix = "[" + callerMeth + "] ";

        if (infoDebug)
        {
            System.out.println(Thread.currentThread().getName() + " [RpsManager.logRepMode] " + pMode);
        }

        try
        {
            service.logReplicationMode(pMode, new TreeMap());
        }
        catch (RestClientException re)
        {
            String msg = "Failed to log replication mode";
            logException(callerMeth, msg, re);
            msg = msg + ", Http code: " + re.getHttpCode() + ", " + re.getMessage();
            throw new CloudException(callerPrefix + msg, re);
        }
        catch (Throwable t)
        {
            String msg = "Failed to log replication mode, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logException(callerMeth, msg, t);
            msg = callerPrefix + msg;
            throw new CloudException(msg, t);
        }
        finally
        {
            if (performDebug)
            {
                long dbgtime = System.nanoTime() - start;
                System.out.println(Thread.currentThread().getName() + " [RpsManager.logRepMode] takes " + dbgtime / 1000000 + "ms to complete.");
            }
        }
    }

    public RpsAccessInfo getAccessInfo()
    {
        return accessInfo;
    }

    protected RpsStorageService getService()
    {
        return service;
    }

    /**
     * Caps pending uploads at 4. The caller blocks, polling every 1000 ms, until one is removed.
     * removeTask does not notify, so waiters wake on the timeout. Interruption ends the wait with
     * the flag restored and the task not added.
     */
    void addTask(Runnable upload)
    {
        synchronized (pendingTasks)
        {
            while (pendingTasks.size() >= 4)
            {
                try
                {
                    pendingTasks.wait(1000);
                }
                catch(InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                    return;
                }
            }

            pendingTasks.add(upload);
        }
    }

    /**
     * Removal is matched by equals and is a no-op if the task is absent. The call does not notify
     * waiters.
     */
    void removeTask(Runnable upload)
    {
        synchronized (pendingTasks)
        {
            pendingTasks.remove(upload);
        }
    }

    /**
     * The superclass shuts down first, and then any tasks still listed are reported.
     */
    @Override
    public synchronized void shutdown()
    {
        super.shutdown();
        warnIfTasksRunning();
    }

    /**
     * Only logs the number of pending tasks. It neither waits for them nor cancels them.
     */
    protected void warnIfTasksRunning()
    {
        if (pendingTasks != null && pendingTasks.size() > 0)
        {
            String method = "RpsManager.clearService";
            logMessage(method, " Running tasks still exists, upload: " + pendingTasks.size());
        }
    }

    /**
     * Returns the static flag, so every instance answers the same.
     */
    @Override
    protected boolean isCacheEnabled()
    {
        return cacheEnabled;
    }

    /**
     * Delegates to the service with the restore path, size and timestamp, and returns its boolean
     * result. Failures are wrapped in a CloudException.
     */
    public boolean validateFile(String pRestorePath, long pSize, long pLastModified) throws CloudException
    {
        long start = performDebug ? System.nanoTime() : 0;
        String callerMeth = "RpsManager.validateFile";
        String callerPrefix = "[" + callerMeth + "] ";

        if (infoDebug)
        {
            System.out.println("[RpsManager.validateFile]");
        }

        try
        {
            return service.validateFile(pRestorePath, pSize, pLastModified, new TreeMap());
        }
        catch (RestClientException re)
        {
            String msg = "Failed to validate source and destination files";
            logException(callerMeth, msg, re);
            msg = msg + ", Http code: " + re.getHttpCode() + ", " + re.getMessage();
            throw new CloudException(callerPrefix + msg, re);
        }
        catch (Throwable t)
        {
            String msg = "Failed to validate source and destination files, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logException(callerMeth, msg, t);
            msg = callerPrefix + msg;
            throw new CloudException(msg, t);
        }
        finally
        {
            if (performDebug)
            {
                long dbgtime = System.nanoTime() - start;
                System.out.println(Thread.currentThread().getName() + " [RpsManager.validateFile] takes " + dbgtime / 1000000 + "ms to complete.");
            }
        }
    }

    public boolean isVersionSupported()
    {
        if (versionChecked)
        {
            return versionSupported;
        }

        // Check server version to see if supported
        if (service != null)
        {
            String serverVersion = service.getServerVersion();
            // A null version is not cached, so a later call asks the service again.
            if (serverVersion != null)
            {
                // Supported If server version is equal or higher than 8.5.0.0
                versionSupported = VersionUtil.isAtLeast(serverVersion, "8.5.0.0");
                versionChecked = true;
                return versionSupported;
            }
        }

        // Reached when there is no service or no version yet. It returns false without marking the
        // check as done.
        return false;
    }

    /**
     * Always false for this manager.
     */
    @Override
    public boolean isLocalOnly()
    {
        return false;
    }

    /**
     * Lookup by identifier always throws NotSupportedException here.
     */
    @Override
    protected FileAttribute getFileAttributeById(Object pProgress, String pPath, boolean pTraverse) throws NotSupportedException
    {

        throw new NotSupportedException("[RpsManager._getFileAttributeDirectFromCloud] Not supported for Rps service!");

    }

    /**
     * Passes its nine arguments positionally to listDirectFromCloud.
     */
    @Override
    protected FileAttributeIterator newIterator(String pIteratedDir, boolean pFetchAcls, boolean pPrefixWithRoot, boolean pNoSymbolicLink, boolean pThrowSkipException, String pValidatePath, boolean pIgnoreSubRootSymbolic, String pRootScanStatusDir, FileListOption pFileListOption)
    {
        return listDirectFromCloud(pIteratedDir, pFetchAcls, pPrefixWithRoot, pNoSymbolicLink, pThrowSkipException, pValidatePath, pIgnoreSubRootSymbolic, pRootScanStatusDir, pFileListOption);
    }

    /**
     * Returns the same RpsAccessInfo that the constructor stored.
     */
    @Override
    public IAccessInfo getAccessInfoOverride()
    {
        return getAccessInfo();
    }
}
