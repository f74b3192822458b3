/*
 * Adapts a remote replication storage service to the cached cloud-manager base class by turning
 * path-based file operations into calls on an RpsStorageService built over an RpsClient. Reads
 * return the service's download stream wrapped for byte counting and, when a progress listener is
 * set, for progress reporting and buffering. Writes return one end of a pipe whose other end a
 * daemon thread passes to uploadImpl. Directory creation, moves and deletes call the service, then
 * add, replace, remove or invalidate attributeCache entries and mark paths in fileCache. Most
 * public operations log, time themselves when timingEnabled is on, and rethrow failures as
 * CloudException, adding the HTTP code when a RestClientException is caught.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.AuthFailedException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileConflictException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.NotAFileException;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.CountingInputStream;
import com.ixdaria.afc.cloud.NotSupportedCloudException;
import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.AbstractTokenCredentials;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ProgressInputStream;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.BufferedOutput;
import com.ixdaria.afc.io.ProgressOutputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.ani.util.VersionUtil;

import jakarta.ws.rs.client.Client;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.ThreadFactory;
import java.util.zip.GZIPOutputStream;

public class RpsManager extends AbstractCachedCloudManager<FileAttribute, RpsFileIterator> implements IConstant
{
    /**
     * True when either the cloud-level IConstant.debug flag or the debug constant inherited
     * through the implemented IConstant is set; isDebug reports this value.
     */
    public static final boolean debugEnabled = com.ixdaria.afc.cloud.IConstant.debug || debug;

    /**
     * Copied from accessInfo in the constructor, or null when no access info was given.
     */
    protected String topDir;

    /**
     * Starts true from this initializer, and the constructor sets it to false before building the
     * client and service.
     */
    protected boolean initialized2 = true;

    /**
     * The access info passed to the constructor; getAccessInfo and toAccessInfo both return it
     * unchanged.
     */
    protected RpsAccessInfo accessInfo;

    /**
     * Every remote call in this class goes through this service. The constructor assigns it, and a
     * constructor failure before that assignment leaves it null.
     */
    protected RpsStorageService service;

    /**
     * Stays null until the constructor assigns it. warnRunningTasks checks for null because
     * shutdown can run from the constructor's catch blocks before this list exists.
     */
    ArrayList<Runnable> pendingTasks;

    /**
     * Holds an RpsClient only when accessInfo was non-null. Otherwise it is null, and null is what
     * the service receives.
     */
    private AbstractTokenCredentials restClient;

    /**
     * Read once when the class loads. Any casing of "true" in the system property turns off
     * checksum-carrying uploads in createChecksumOutputStream.
     */
    public static boolean disableAppendChecksum = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.rps.RPSManager.disable.append.checksum.lastmodified"));

    /**
     * Set only after a non-null product version has been fetched, so a failed or empty lookup is
     * retried on the next isVersionCompatible call.
     */
    private boolean versionChecked = false;

    /**
     * The cached result of the version comparison. It stays false until a version has been read.
     */
    private boolean versionCompatible = false;

    /**
     * Build order matters: the service needs both restClient and the retry controller from
     * createSourceInfo, so both are created first. Any failure calls shutdown before leaving. A
     * CloudException propagates unchanged, and every other Throwable is wrapped in a
     * CloudException carrying the original message.
     */
    @SneakyThrows
    public RpsManager(RpsAccessInfo accessInfo, File oCacheDir, ReplicateScheduler scheduler, CloudEvent eventListener, ThrottleSetting oContext, ProgressInfo progressInfo, boolean autoBuildCacheIfMissing)
    {

        // The thread factory gives each worker the caller's thread group and names it after this
        // class's simple name.
        super(oCacheDir, scheduler, eventListener, oContext, new ThreadFactory()
        {
            @Override
            public Thread newThread(Runnable r)
            {
                return new Thread(Thread.currentThread().getThreadGroup(), r, RpsManager.class.getSimpleName());
            }
        });
        try
        {
            // pathResolver is attached before any path work, because every later method joins and
            // normalizes paths through it.
            pathResolver.attach(this);
            this.topDir = accessInfo != null ? accessInfo.getTopDir() : null;

            this.accessInfo = accessInfo;
            initialized2 = false;
            pendingTasks = new ArrayList<Runnable>();

            // RpsClient receives this manager along with the access info, so the client is tied to
            // this instance.
            restClient = accessInfo != null ? new RpsClient(this, accessInfo) : null;
            // createSourceInfo reads fileCache, which the superclass constructor must already have
            // set up.
            CloudCacheRetryController apiCallResultCache = createSourceInfo(autoBuildCacheIfMissing);
            service = new RpsStorageService(restClient, accessInfo, progressInfo, apiCallResultCache);
            attributeCache = new CloudFileAttributeCache(this, FileAttribute.class, false)
            {
            };

        } catch (CloudException e)
        {
            // shutdown then calls warnRunningTasks, which handles pendingTasks still being null
            // when the failure comes early.
            shutdown();
            throw e;
        } catch (Throwable t)
        {
            // @SneakyThrows lets this checked CloudException leave a constructor that declares no
            // throws clause.
            shutdown();
            throw new CloudException("Failed to create RpsManager. Error=" + MessageUtil.getErrorMessage(t, true), t);
        }
    }

    /**
     * Delegates to the three-flag overload with every flag set to true.
     */
    @Override
    public Client getClient()
    {
        return getClient(true, true, true);
    }

    /**
     * Automatic cache building is requested only when the cache is enabled and the caller asked
     * for it. For example, a disabled cache with autoBuildCacheIfMissing true still passes false.
     */
    @Override
    protected CloudCacheRetryController createSourceInfo(boolean autoBuildCacheIfMissing)
    {
        return new CloudCacheRetryController(this, fileCache, !isCacheDisabled() && autoBuildCacheIfMissing);
    }

    /**
     * Opens a download stream for sParent joined with sName. When sParent is given, the call fails
     * with NotAFileException whenever isDirectory(sParent, sName) returns false, before any remote
     * request. With a null sParent, the check is skipped and only sName is joined.
     */
    @Override
    @SneakyThrows
    public synchronized InputStream openInputStream(String sParent, String sName)
    {
        String sMethod = "RpsManager.getInputStream";
        String sMsgPrefix = "[" + sMethod + "] ";

        long lDebugStartTime = (timingEnabled) ? System.nanoTime() : 0;

        if (sParent != null)
        {
            if (!isDirectory(sParent, sName))
            {
                String sMsg = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
                logWarning(sMethod, sMsg);
                throw new NotAFileException(sMsgPrefix + sMsg);
            }
        }

        // Paths are joined before logging, so the log shows the exact path handed to the service.
        String sPath = pathResolver.join(sParent, sName);

        if (logEnabled)
        {
            System.out.println(Thread.currentThread().getName() + " " + DateUtil.getLogTime(Locale.US) + "[" + RpsManager.class.getSimpleName() + ".getInputStream] " + sPath);
        }

        try
        {
            // The TreeMap is an empty header or parameter map built fresh for this request, a
            // pattern every service call in this class follows.
            InputStream in = service.getDownloadInputStream(sPath, false, new TreeMap<String, String>());
            // With a listener, bytes pass from the network stream through progress reporting and
            // fileCache counting, and the caller reads from a 262144-byte (256 KiB) buffer on top.
            // Without one, only the counting wrapper is added.
            if (hasProgressListener())
            {
                in = new ProgressInputStream(in, progressListener);
                in = new CountingInputStream(in, fileCache);
                in = new BufferedInput(in, 262144);
            }
            else
            {
                in = new CountingInputStream(in, fileCache);
            }
            // The stream is returned open, and closing it belongs to the caller.
            return in;
        } catch (RestClientException e)
        {
            String sMsg = "Failed to getInputStream of file: " + sPath;
            logError(sMethod, sMsg, e);
            throw new CloudException(sMsgPrefix + sMsg + ", Http code: " + e.getHttpCode() + ", " + e.getMessage(), e);
        } catch (Throwable t)
        {
            String sMsg = "Failed to getInputStream of file: " + sPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logError(sMethod, sMsg, t);
            throw new CloudException(sMsgPrefix + sMsg, t);
        } finally
        {
            // The finally block runs as soon as the stream is returned, so the logged time covers
            // opening the download, not reading it.
            if (timingEnabled)
            {
                long lDebugTimeSpent = System.nanoTime() - lDebugStartTime;
                System.out.println(Thread.currentThread().getName() + " " + DateUtil.getLogTime(Locale.US) + "[" + sMethod + "] takes " + lDebugTimeSpent / 1000000 + "ms to complete ., RpsManager " + hashCode());
            }
        }
    }

    /**
     * Equivalent to createOutputStream with a timestamp of 0.
     */
    @Override
    public synchronized OutputStream openOutputStream(String sTopDir, String sFile)
    {
        return createOutputStream(sTopDir, sFile, 0);
    }

    /**
     * Through openOutputStream, this reaches startOutputStream with zipped set to true and both
     * checksum flags false.
     */
    @Override
    public synchronized OutputStream createOutputStream(String sTopDir, String sFile, long lTimestamp)
    {
        return openOutputStream(sTopDir, sFile, lTimestamp, true);
    }

    /**
     * Returns a stream whose uploaded data may carry a checksum. The underlying pipe stream is
     * wrapped in GZIP when zipped is set, and in LastModifiedOutputStream when the checksum path
     * is taken, so caller bytes are compressed before reaching the pipe.
     */
    public synchronized OutputStream createChecksumOutputStream(String sTopDir, String sFile, long lTimestamp, boolean zipped, long checksum) throws IOException
    {

        // All three conditions must hold: the system property is not set, the server version
        // passes isVersionCompatible, and checksum is zero or more. For example, checksum -1
        // always produces a plain stream.
        boolean createWithChecksum = !disableAppendChecksum && isVersionCompatible() && checksum >= 0;

        // The same flag is passed for both createWithChecksum and createWithSkipLastModified, so
        // the two options are always on or off together here.
        OutputStream oOut = startOutputStream(sTopDir, sFile, lTimestamp, zipped, createWithChecksum, createWithChecksum);

        // GZIPOutputStream writes its trailer only on close, so callers must close the returned
        // stream for the upload to receive complete data.
        if (zipped)
        {
            oOut = new GZIPOutputStream(oOut);
        }

        // LastModifiedOutputStream receives this manager and the checksum, and sits outermost, so
        // it sees the uncompressed bytes the caller writes.
        if (createWithChecksum)
        {
            return new LastModifiedOutputStream(this, oOut, checksum);
        }
        return oOut;
    }

    /**
     * Uploads without checksum or skip-last-modified handling. The zipped flag is forwarded to the
     * upload, but no GZIP wrapper is added here.
     */
    @Override
    public synchronized OutputStream openOutputStream(String sTopDir, String sFile, long lTimestamp, boolean zipped)
    {
        return startOutputStream(sTopDir, sFile, lTimestamp, zipped, false, false);
    }

    /**
     * Starts a background upload and returns the stream the caller writes into. On this thread,
     * the method only validates the target, creates the parent folder when it is missing, and
     * starts the upload thread. Upload failures never reach the caller through this method.
     */
    @SneakyThrows
    public synchronized OutputStream startOutputStream(String sTopDir, String sFile, long lTimestamp, boolean zipped, boolean createWithChecksum, boolean createWithSkipLastModified)
    {
        String sMethod = "RpsManager.getOutputStream";
        String sMsgPrefix = DateUtil.getLogTime(Locale.US) + "[" + sMethod + "] ";

        long lDebugStartTime = (timingEnabled) ? System.nanoTime() : 0;

        // A null normalized directory becomes the empty string, which means the root. sFile is
        // then joined onto it.
        String dir = pathResolver.normalize(sTopDir);
        if (dir == null)
        {
            dir = "";
        }
        String sSrc = pathResolver.join(dir, sFile);

        // Joining can still yield null or an empty path. For example, with a null sTopDir and an
        // empty sFile, both parts are empty, and the method rejects that before any thread starts.
        if (sSrc == null)
        {
            String sMsg = " null target file name";
            logWarning("RpsManager.getOutputStream", sMsg + ", RpsManager = " + this.hashCode());
            throw new CloudException(sMsgPrefix + sMsg);
        }
        else if ("".equals(sSrc))
        {
            String sMsg = " empty target file name";
            logWarning("RpsManager.getOutputStream", sMsg + ", RpsManager = " + this.hashCode());
            throw new CloudException(sMsgPrefix + sMsg);
        }

        if (logEnabled)
        {
            System.out.println(Thread.currentThread().getName() + " " + DateUtil.getLogTime(Locale.US) + "[RpsManager.getOutputStream] " + sSrc + ", RpsManager = " + this.hashCode());
        }

        try
        {
            // A missing parent folder is created through exists, which builds each missing
            // ancestor in turn. The root, the empty string, is never checked.
            if (!dir.equals("") && !pathExists(dir))
            {
                exists(dir);
            }

            // The PipeFactory serves as both ends: the caller writes to it, and the upload thread
            // reads from its getInputStream.
            final PipeFactory pipeFactory = new PipeFactory(true);

            // uploads the piped data in the background while the caller writes
            Runnable uploadTask = new Runnable()
            {
                public void run()
                {
                    try
                    {
                        // The upload receives the file name, the original top directory, the
                        // joined path, the pipe's read side, the timestamp and both checksum
                        // flags.
                        uploadImpl(sFile, sTopDir, sSrc, pipeFactory.getInputStream(), lTimestamp, zipped, true, createWithChecksum, createWithSkipLastModified);
                    } catch (Throwable t)
                    {
                        // A failed upload is reported only on errConsole, and the caller's writes
                        // are not interrupted by it.
                        errConsole.println(sMsgPrefix + "Upload error: Failed to upload [" + sFile + "] due to error(s). \"" + MessageUtil.getErrorMessage(t, true) + "\".");
                        errConsole.println();

                        // After a failed upload, sTopDir is marked as changed in fileCache
                        // whenever a file cache exists.
                        if (fileCache != null)
                        {
                            fileCache.markChanged(sTopDir);
                        }
                    }
                }
            };

            // The upload thread inherits the caller's thread group, and its name is the caller's
            // name plus the target path, which ties log lines to the request.
            String threadName = Thread.currentThread().getName();
            ThreadGroup upperThreadGroup = Thread.currentThread().getThreadGroup();
            Thread uploadProcess = new Thread(upperThreadGroup, uploadTask, threadName + "[RpsManager.getOutputStream]" + sSrc);
            // As a daemon, the upload thread does not keep the JVM running if the process exits
            // mid-upload.
            uploadProcess.setDaemon(true);
            uploadProcess.start();

            // The upload thread is already running at this point, so every return below hands back
            // a stream that feeds it.
            if (!hasProgressListener())
            {
                return pipeFactory;
            }

            // Progress is reported on the way into the pipe, under a 262144-byte buffer that
            // batches small writes.
            ProgressOutputStream oOut = new ProgressOutputStream(pipeFactory, progressListener);

            return new BufferedOutput(oOut, 262144);
        } finally
        {
            // The measured time covers only setup and thread start, not the upload itself.
            if (timingEnabled)
            {
                long lDebugTimeSpent = System.nanoTime() - lDebugStartTime;
                System.out.println(Thread.currentThread().getName() + " " + DateUtil.getLogTime(Locale.US) + "[" + sMethod + "] takes " + lDebugTimeSpent / 1000000 + "ms to complete ., RpsManager " + hashCode());
            }
        }

    }

    /**
     * Creates the directory sDir together with any missing ancestors, and returns true when this
     * call created it. A null sDir throws, and the empty string, the root, returns true at once.
     * For example, "a/b/c" first recurses on "a/b", then on "a", then on "", before creating "a",
     * "a/b" and "a/b/c" in that order.
     */
    @Override
    @SneakyThrows
    public synchronized boolean exists(String sDir)
    {
        String sMethod = "RpsManager.mkdirs";
        String sMsgPrefix = "[" + sMethod + "] ";

        if (logEnabled)
        {
            System.out.println(sMsgPrefix + sDir);
        }

        long lDebugStartTime = (timingEnabled) ? System.nanoTime() : 0;

        if (sDir == null)
        {
            String sMsg = "Directory cannot be null.";
            logWarning("RpsManager.mkdirs", sMsg);
            throw new CloudException(sMsgPrefix + sMsg);
        }
        else if ("".equals(sDir))
        {
            return true;
        }

        String sSep = getSeparator();

        boolean bRet = false;

        String sPath = pathResolver.normalize(sDir);

        // Only one trailing separator is removed, so "a/b/" becomes "a/b", with parent "a" and
        // name "b".
        if (sPath.endsWith(sSep))
        {
            sPath = sPath.substring(0, sPath.length() - 1);
        }

        // A top-level name has no parent, so its parent becomes the empty string, and the
        // recursion stops there.
        String sParent = FileUtil.getParent(sPath);
        String sName = FileUtil.getName(sPath);

        if (sParent == null)
        {
            sParent = "";
        }

        try
        {
            // When isSame(sParent, sName) returns true, nothing is created and the method returns
            // false. The finally block still logs the timing.
            if (isSame(sParent, sName))
            {
                return false;
            }

            // The recursion ensures that the parent exists before this folder is created under it.
            exists(sParent);

            // fileCache is marked before the remote call, so the path is flagged even if creation
            // then fails.
            if (fileCache != null)
            {
                fileCache.markChanged(sPath);
            }

            service.createFolder(sPath, new TreeMap<String, String>());
            bRet = true;
            // On success, a directory entry with zero size and times is added under the parent, so
            // later lookups can find it without listing again.
            attributeCache.add(sParent, new FileAttribute<FileAttribute>(sName, FileSystemObjectType.DIRECTORY, 0l, 0l, 0), true);
        } catch (FileConflictException fce)
        {
            throw fce;
        } catch (AuthFailedException afe)
        {
            throw afe;
        } catch (CodedCloudException cce)
        {
            throw cce;
        } catch (QuotaExceededException qee)
        {
            throw qee;
        } catch (RestClientException e)
        {
            String sMsg = "Failed to mkdirs, path: " + sDir;
            logError(sMethod, sMsg, e);
            throw new CloudException(sMsgPrefix + sMsg + ", Http code: " + e.getHttpCode() + ", " + e.getMessage(), e);
        } catch (Throwable t)
        {
            // Wrapped forms of the same four exception types are unwrapped and rethrown as their
            // cause. Anything else becomes a new CloudException.
            Throwable tCause = t.getCause();

            if (tCause instanceof FileConflictException || tCause instanceof AuthFailedException || tCause instanceof CodedCloudException || tCause instanceof QuotaExceededException)
            {
                throw (CloudException) tCause;
            }

            String sMsg = "Failed to mkdirs, path: " + sDir + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logError(sMethod, sMsg, t);
            throw new CloudException(sMsgPrefix + sMsg, t);
        } finally
        {
            if (timingEnabled)
            {
                long lDebugTimeSpent = System.nanoTime() - lDebugStartTime;
                System.out.println(Thread.currentThread().getName() + " " + DateUtil.getLogTime(Locale.US) + "[RpsManager.mkdirs] takes " + lDebugTimeSpent / 1000000 + "ms to complete ., RpsManager " + this.hashCode());
            }
        }

        return bRet;
    }

    /**
     * Moves an entry from sFromParent/sFromName to sToParent/sToName with
     * service.moveStorageObject, and keeps attributeCache in step. Moving to the same path returns
     * true without any remote call. A non-empty folder, a source missing from the cache, or an
     * existing target returns false.
     */
    @Override
    @SneakyThrows
    public boolean copy(String sFromParent, String sFromName, String sToParent, String sToName)
    {
        long lDebugStartTime = (timingEnabled) ? System.nanoTime() : 0;
        String sMethod = "RpsManager.renameTo";
        String sMsgPrefix = "[" + sMethod + "] ";

        if (logEnabled)
        {
            System.out.println(Thread.currentThread().getName() + " " + DateUtil.getLogTime(Locale.US) + sMsgPrefix + "from " + getFullPath(sFromParent, sFromName) + " to " + getFullPath(sToParent, sToName) + ", RpsManager " + hashCode());
        }

        boolean isRenamed = false;
        boolean isDir = false;
        String sFromPath = pathResolver.normalize(sFromParent);
        String sFrom = pathResolver.join(sFromParent, sFromName);
        String sToPath = pathResolver.normalize(sToParent);
        String sTo = pathResolver.join(sToParent, sToName);

        // The comparison uses the joined paths, so "a" + "b" and "a/" + "b" count as the same
        // whenever pathResolver joins them to the same string.
        if (sTo.equals(sFrom))
        {
            logWarning(sMethod, "No need to move as \"ToPath\" is the same as \"FromPath\", RpsManager " + this.hashCode());
            return true;
        }

        // Only empty folders are moved. A folder with children returns false before any cache
        // change.
        if (isFolder(sFrom))
        {
            isDir = true;

            if (hasChildren(sFrom))
            {
                logWarning(sMethod, "Source path is a non-empty directory: " + sFrom + ", RpsManager " + this.hashCode());
                return false;
            }
        }

        FileAttribute sourceFileAttr = attributeCache.get(sFrom);

        if (sourceFileAttr == null)
        {
            logWarning(sMethod, "Source path return null in getFileAttribute(), RpsManager " + this.hashCode());
            return false;
        }

        // A missing destination parent is created first. The existence check on sTo runs only in
        // the other branch, that is, when sToPath is null, empty or already present.
        if (sToPath != null && !sToPath.equals("") && !pathExists(sToPath))
        {
            exists(sToPath);
        }
        else if (pathExists(sTo))
        {
            logWarning(sMethod, "Target already exists, path: " + sTo + ", RpsManager " + this.hashCode());
            return false;
        }

        // clean stays true unless the remote move returns and the new entry has been written to
        // the cache. The finally block relies on this flag.
        boolean clean = true;
        // The source entry leaves the cache before the remote move, so on a failure the parents
        // must be invalidated in finally to restore a correct view.
        attributeCache.remove(sFromParent, sourceFileAttr);
        try
        {
            // The service's boolean becomes the method's result. The cache entry below is written
            // whatever that boolean is.
            isRenamed = service.moveStorageObject(sFrom, sTo, new TreeMap<String, String>());
            // Folders get a fresh empty directory entry, while files get a copy of the source
            // attributes under the new name.
            if (isDir)
            {
                attributeCache.add(sToParent, new FileAttribute<FileAttribute>(sToName, FileSystemObjectType.DIRECTORY, 0l, 0l, 0, false, false), true);
                clean = false;
            }
            else
            {
                attributeCache.put(sToParent, new FileAttribute<FileAttribute>(sToName, sourceFileAttr));
                clean = false;
            }

        } catch (RestClientException e)
        {
            String sMsg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName + ", RpsManager " + this.hashCode();
            logError(sMethod, sMsg, e);
            throw new CloudException(sMsgPrefix + sMsg + ", Http code: " + e.getHttpCode() + ", " + e.getMessage(), e);
        } catch (Throwable t)
        {
            String sMsg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + "), RpsManager " + this.hashCode();
            logError(sMethod, sMsg, t);
            throw new CloudException(sMsgPrefix + sMsg, t);
        } finally
        {
            // Runs when the move threw, leaving clean true, or when it returned false. Either way,
            // both parent listings are invalidated so that stale entries written above are
            // discarded, and the second one only when it differs from the first.
            if (!isRenamed || clean)
            {
                attributeCache.invalidate(sFromPath);

                if (sToPath != null && !sToPath.equals(sFromPath))
                {
                    attributeCache.invalidate(sToPath);
                }
            }

            if (timingEnabled)
            {
                long lDebugTimeSpent = System.nanoTime() - lDebugStartTime;
                System.out.println(Thread.currentThread().getName() + " " + DateUtil.getLogTime(Locale.US) + "[" + sMethod + "] takes " + lDebugTimeSpent / 1000000 + "ms to complete ., RpsManager " + hashCode());
            }
        }
        return isRenamed;
    }

    /**
     * Only a recursive delete with the recycle option enabled is handled here. Every other call
     * goes to the superclass. A disabled delete returns 0, not -1.
     */
    @Override
    public long delete(RecycleBin$Option option, String src, boolean recursive)
    {
        if (!recursive || !option.isEnabled())
        {
            return super.delete(option, src, recursive);
        }
        else
        {
            if (isDeleteDisabled())
            {
                return 0l;
            }

            // Recursive deletes pass true for isRecycleAction, which makes deleteTarget skip the
            // check for an empty folder.
            return deleteTarget(FileUtil.getParent(src), FileUtil.getName(src), true);
        }
    }

    /**
     * Returns true when deleteTarget yields 0 or more. It returns false on -1, that is, when the
     * target is missing, is a non-empty folder, or deletion is disabled.
     */
    @Override
    public boolean deleteFile(RecycleBin$Option option, String sTopDir, String sFile, FileSystemObjectType fileType)
    {
        return deleteTarget(sTopDir, sFile, false) > -1;
    }

    /**
     * Deletes one entry and returns the service's result, or -1 when nothing was deleted. The
     * empty path and the bare separator are refused, so the root can never be a target. For
     * example, sParent "" with sName "/" joins to the separator, which throws.
     */
    @SneakyThrows
    private long deleteTarget(String sParent, String sName, boolean isRecycleAction)
    {
        long lDebugStartTime = (timingEnabled) ? System.nanoTime() : 0;
        String sMethod = "RpsManager.delete";
        String sMsgPrefix = "[" + sMethod + "] ";

        String sTo = pathResolver.join(sParent, sName);
        String sSep = getSeparator();

        if (logEnabled)
        {
            System.out.println(Thread.currentThread().getName() + " " + DateUtil.getLogTime(Locale.US) + sMsgPrefix + sTo + ", RpsManager = " + this.hashCode());
        }

        if (sTo == null)
        {
            String sMsg = " null file name";
            logWarning(sMethod, sMsg);
            throw new CloudException(sMsgPrefix + sMsg);
        }
        else if (("".equals(sTo)) || (sSep.equals(sTo)))
        {
            String sMsg = " empty source file name, " + sName;
            logWarning(sMethod, sMsg);
            throw new CloudException(sMsgPrefix + sMsg);
        }

        try
        {
            // When isSame(sParent, sName) returns false, the method returns -1 before touching any
            // cache.
            if (!isSame(sParent, sName))
            {
                logWarning(sMethod, "Target path does not exists [" + sTo + "], RpsManager = " + this.hashCode());
                return -1;
            }

            // The path is marked deleted before the remote call. Each path that throws unmarks it
            // again. Paths that return -1 for a 404 or a non-empty folder leave the mark in place.
            fileCache.markDeleted(sTo);

            FileAttribute fileAttr = attributeCache.get(sTo);

            // A target confirmed above but missing from attributeCache is treated as an error
            // rather than as a missing file.
            if (fileAttr == null)
            {

                String sErr = "Abnormal failure in getting record from cache, path: " + sTo + ", RpsManager = " + this.hashCode();
                logWarning(sMethod, sErr);
                fileCache.unmarkDeleted(sTo);
                throw new CloudException(sMsgPrefix + sErr);
            }

            // bClean is set just before the remote delete, so the cached entry is removed even if
            // that delete throws or returns -1.
            boolean bDir = fileAttr.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
            boolean bClean = false;

            try
            {
                // Files are always deleted, and so are folders during a recycle action. A folder
                // outside recycle mode is deleted only when it has no children.
                if ((isRecycleAction) || (!bDir) || (!hasChildren(getFullPath(sParent, sName))))
                // if not recycle mode, must check if target folder is empty or not
                {
                    bClean = true;
                    return deleteDirectFromCloud(sTo, isRecycleAction);
                }
                else
                {
                    logWarning(sMethod, "Target path is a non-empty folder: " + sTo + ", RpsManager = " + this.hashCode());
                    return -1;
                }
            } catch (RestClientException re)
            {
                // An HTTP 404 is reported as "does not exist" and returns -1 instead of throwing.
                if (re.getHttpCode() == 404)
                {
                    logWarning(sMethod, "target path does not exists [" + sTo + "]");
                    return -1;
                }
                else
                {
                    // Any other HTTP failure restores the fileCache state before throwing.
                    fileCache.unmarkDeleted(sTo);
                    String sMsg = "failed in delete file, path: " + sTo + ", http code: " + re.getHttpCode() + ", " + re.getMessage() + ", RpsManager = " + this.hashCode() + "\n";
                    logError(sMethod, sMsg, re);
                    throw new CloudException(sMsgPrefix + sMsg, re);
                }
            } catch (Throwable t)
            {
                fileCache.unmarkDeleted(sTo);
                String sMsg = "failed in delete file, path: " + sTo + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + "), RpsManager = " + this.hashCode();
                logWarning(sMethod, sMsg);
                throw new CloudException(sMsgPrefix + sMsg, t);
            } finally
            {
                // The entry is removed from its parent in attributeCache only when the delete path
                // was taken.
                if (bClean)
                {
                    attributeCache.remove(sParent, fileAttr);
                }
            }

        } finally
        {
            if (timingEnabled)
            {
                long lDebugTimeSpent = System.nanoTime() - lDebugStartTime;
                System.out.println(Thread.currentThread().getName() + " " + DateUtil.getLogTime(Locale.US) + "[RpsManager.delete] takes " + lDebugTimeSpent / 1000000 + "ms to complete., RpsManager = " + hashCode());
            }
        }
    }

    /**
     * Returns true when the service delete yields 0 or more. Recycle is always off here.
     */
    @Override
    protected boolean deleteFromCloud(Object oFileObj, String sPath, boolean isRecycleAction)
    {
        return removeFromCloud(sPath, false) > -1;
    }

    /**
     * Returns the service's long result, and every caller treats a value below 0 as failure.
     */
    private long removeFromCloud(String path, boolean isRecycleAction)
    {
        return service.delete(path, new TreeMap<String, String>(), isRecycleAction);
    }

    /**
     * Returns -1 without any remote call when deletion is disabled.
     */
    private long deleteDirectFromCloud(String path, boolean isRecycleAction)
    {
        if (isDeleteDisabled())
        {
            logWarning("RpsManager.deleteDirectFromCloudRecursively", "Delete is disabled for cloud");
            return -1l;
        }

        return removeFromCloud(path, isRecycleAction);
    }

    /**
     * Creates a lazy RpsFileIterator for a normalized directory. Only the path, isWholeTree and
     * isDBCheckMode reach the iterator.
     */
    protected RpsFileIterator listDirectFromCloud(String sDir, boolean isWholeTree, boolean isDBCheckMode, boolean isQuickSearch, boolean isRecycleAction, String matchPattern, boolean restoreToServer, String sKey, SyncOptions syncOptions)
    {
        String sMsgPrefix = "[" + "RpsManager.listDirectFromCloud" + "] ";
        if (logEnabled)
        {
            System.out.println(sMsgPrefix + sDir + ", RpsManager = " + hashCode());
        }

        long lDebugStartTime = (timingEnabled) ? System.nanoTime() : 0;
        String sSep = getSeparator();
        // A null or empty directory becomes the separator, meaning the root, and one trailing
        // separator is removed. For example, "docs/" becomes "docs".
        String sPath = pathResolver.normalize(sDir);
        if (sPath == null || sPath.equals(""))
            sPath = sSep;
        else if (sPath.endsWith(sSep))
            sPath = sPath.substring(0, sPath.length() - 1);

        return new RpsFileIterator(this, sPath, isWholeTree, isDBCheckMode);
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean isReplicationService()
    {
        return true;
    }

    /**
     * Sets the remote modification time first, and updates the cached attribute only afterwards.
     * If the service call fails, the cache keeps its old value.
     */
    @Override
    @SneakyThrows
    public void setLastModified(String sTopDir, String sFile, long lModified)
    {
        long lStartTime = timingEnabled ? System.nanoTime() : 0;

        String sMethodName = "RpsManager.setLastModified";
        String sMsgPrefix = "[" + sMethodName + "] ";

        String sPath = pathResolver.join(sTopDir, sFile);

        if (logEnabled)
        {
            System.out.println(sMsgPrefix + sPath);
        }

        if (sPath == null)
        {
            String sMsg = " null file name";
            logWarning(sMethodName, sMsg);
            throw new CloudException(sMethodName + sMsg);
        }

        try
        {
            // The cached attribute is fetched before the remote call, and a null result just skips
            // the cache update.
            FileAttribute oFA = getFileAttributeByPath(sPath);
            service.setLastModified(sPath, lModified, new TreeMap<String, String>());

            if (oFA != null)
            {
                oFA.setLastModified(lModified);
            }
        } catch (RestClientException e)
        {
            String sMsg = "Failed to set last modified, sPath: " + sPath;
            logError(sMethodName, sMsg, e);
            throw new CloudException(sMsgPrefix + sMsg + ", Http code: " + e.getHttpCode() + ", " + e.getMessage(), e);
        } catch (Throwable t)
        {
            String sMsg = "Failed to set last modified, sPath: " + sPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logError(sMethodName, sMsg, t);
            throw new CloudException(sMsgPrefix + sMsg, t);
        } finally
        {
            if (timingEnabled)
            {
                long lProcTime = System.nanoTime() - lStartTime;
                System.out.println(Thread.currentThread().getName() + " [" + sMethodName + "] takes " + lProcTime / 1000000 + "ms to complete.");
            }
        }
    }

    /**
     * Records the start of a replication run on the service. Failures become CloudException, with
     * the HTTP code included when the client reports one.
     */
    public void logRepStart() throws CloudException
    {

        long lStartTime = timingEnabled ? System.nanoTime() : 0;

        String sMethodName = "RpsManager.logRepStart";
        String sMsgPrefix = "[" + sMethodName + "] ";

        if (logEnabled)
        {
            System.out.println("[" + sMethodName + "]");
        }

        try
        {
            service.logRepStart(new TreeMap<String, String>());
        } catch (RestClientException e)
        {
            String sMsg = "Failed to log replication start";
            logError(sMethodName, sMsg, e);
            throw new CloudException(sMsgPrefix + sMsg + ", Http code: " + e.getHttpCode() + ", " + e.getMessage(), e);
        } catch (Throwable t)
        {
            String sMsg = "Failed to log replication start, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logError(sMethodName, sMsg, t);
            throw new CloudException(sMsgPrefix + sMsg, t);
        } finally
        {
            if (timingEnabled)
            {
                long lProcTime = System.nanoTime() - lStartTime;
                System.out.println(Thread.currentThread().getName() + " [" + sMethodName + "] takes " + lProcTime / 1000000 + "ms to complete.");
            }
        }
    }

    /**
     * Records the end of a replication run on the service, wrapping failures the same way as
     * logRepStart.
     */
    public void logRepEnd() throws CloudException
    {

        long lStartTime = timingEnabled ? System.nanoTime() : 0;

        String sMethodName = "RpsManager.logRepEnd";
        String sMsgPrefix = "[" + sMethodName + "] ";

        if (logEnabled)
        {
            System.out.println("[" + sMethodName + "]");
        }

        try
        {
            service.logRepEnd(new TreeMap<String, String>());
        } catch (RestClientException e)
        {
            String sMsg = "Failed to log replication end";
            logError(sMethodName, sMsg, e);
            throw new CloudException(sMsgPrefix + sMsg + ", Http code: " + e.getHttpCode() + ", " + e.getMessage(), e);
        } catch (Throwable t)
        {
            String sMsg = "Failed to log replication end, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logError(sMethodName, sMsg, t);
            throw new CloudException(sMsgPrefix + sMsg, t);
        } finally
        {
            if (timingEnabled)
            {
                long lProcTime = System.nanoTime() - lStartTime;
                System.out.println(Thread.currentThread().getName() + " [" + sMethodName + "] takes " + lProcTime / 1000000 + "ms to complete.");
            }
        }
    }

    /**
     * Sends the given mode string to the service as the current replication mode, wrapping
     * failures the same way as logRepStart.
     */
    public void logRepMode(String mode) throws CloudException
    {

        long lStartTime = timingEnabled ? System.nanoTime() : 0;

        String sMethodName = "RpsManager.logRepMode";
        String sMsgPrefix = "[" + sMethodName + "] ";

        if (logEnabled)
        {
            System.out.println(Thread.currentThread().getName() + " [" + sMethodName + "] " + mode);
        }

        try
        {
            service.logRepMode(mode, new TreeMap<String, String>());
        } catch (RestClientException e)
        {
            String sMsg = "Failed to log replication mode";
            logError(sMethodName, sMsg, e);
            throw new CloudException(sMsgPrefix + sMsg + ", Http code: " + e.getHttpCode() + ", " + e.getMessage(), e);
        } catch (Throwable t)
        {
            String sMsg = "Failed to log replication mode, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logError(sMethodName, sMsg, t);
            throw new CloudException(sMsgPrefix + sMsg, t);
        } finally
        {
            if (timingEnabled)
            {
                long lProcTime = System.nanoTime() - lStartTime;
                System.out.println(Thread.currentThread().getName() + " [" + sMethodName + "] takes " + lProcTime / 1000000 + "ms to complete.");
            }
        }
    }

    /**
     * The RpsAccessInfo given to the constructor, possibly null.
     */
    public RpsAccessInfo getAccessInfo()
    {
        return accessInfo;
    }

    /**
     * The service created in the constructor.
     */
    protected RpsStorageService getService()
    {
        return service;
    }

    // Task pool size management
    private void addTask(Runnable uploadTask)
    {
        // Bounds pendingTasks at four entries: a caller waits in steps of up to one second until a
        // slot frees. An interrupt ends only the current wait, and the loop checks the size again.
        synchronized (pendingTasks)
        {
            while (pendingTasks.size() >= 4)
            {
                try
                {
                    pendingTasks.wait(1000);
                } catch (InterruptedException ie)
                {
                }
            }
            pendingTasks.add(uploadTask);
        }
    }

    /**
     * Removing under the same lock as addTask keeps the size check consistent. The method does not
     * notify waiters, so a waiting addTask notices the free slot at its next one-second timeout.
     */
    private void removeTask(Runnable uploadTask)
    {
        synchronized (pendingTasks)
        {
            pendingTasks.remove(uploadTask);
        }
    }

    /**
     * Shuts down the superclass first, then warns about any entries still in pendingTasks.
     */
    @Override
    public synchronized void shutdown()
    {
        super.shutdown();
        warnRunningTasks();
    }

    protected void warnRunningTasks()
    {
        // The null check covers shutdown being called from a constructor failure before
        // pendingTasks was created.
        if (pendingTasks != null && pendingTasks.size() > 0)
        {
            logWarning("RpsManager.clearService", " Running tasks still exists, upload: " + pendingTasks.size());
        }
    }

    /**
     * Reports the class-level debugEnabled flag.
     */
    @Override
    protected boolean isDebug()
    {
        return debugEnabled;
    }

    /**
     * Returns the service's verdict for filePath, given the expected size and checksum, and wraps
     * any failure in CloudException.
     */
    public boolean validateFile(String filePath, long size, long checksum) throws CloudException
    {
        long lStartTime = timingEnabled ? System.nanoTime() : 0;

        String sMethodName = "RpsManager.validateFile";
        String sMsgPrefix = "[" + sMethodName + "] ";

        if (logEnabled)
        {
            System.out.println("[" + sMethodName + "]");
        }

        try
        {
            return service.validateFile(filePath, size, checksum, new TreeMap<String, String>());
        } catch (RestClientException e)
        {
            String sMsg = "Failed to validate source and destination files";
            logError(sMethodName, sMsg, e);
            throw new CloudException(sMsgPrefix + sMsg + ", Http code: " + e.getHttpCode() + ", " + e.getMessage(), e);
        } catch (Throwable t)
        {
            String sMsg = "Failed to validate source and destination files, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logError(sMethodName, sMsg, t);
            throw new CloudException(sMsgPrefix + sMsg, t);
        } finally
        {
            if (timingEnabled)
            {
                long lProcTime = System.nanoTime() - lStartTime;
                System.out.println(Thread.currentThread().getName() + " [" + sMethodName + "] takes " + lProcTime / 1000000 + "ms to complete.");
            }
        }
    }

    public boolean isVersionCompatible()
    {
        if (!versionChecked && service != null)
        {
            String productVersion = service.getProductVersion();
            if (productVersion != null)
            {
                versionCompatible = VersionUtil.isCompatible(productVersion, "8.5.0.0");
                versionChecked = true;
            }
        }
        return versionCompatible;
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean isRecycleSupported()
    {
        return false;
    }

    /**
     * Always throws NotSupportedCloudException, so attributes must come from listings and the
     * attribute cache.
     */
    @Override
    protected FileAttribute loadFileAttribute(Object oFileObj, String sPath, boolean isWholePath) throws NotSupportedCloudException
    {
        throw new NotSupportedCloudException("[" + RpsManager.class.getSimpleName() + "._getFileAttributeDirectFromCloud] Not supported for Rps service!");
    }

    /**
     * Delegates directly to listDirectFromCloud with the same arguments.
     */
    @Override
    protected FileAttributeIterator listFromCloud(String sDir, boolean isWholeTree, boolean isDBCheckMode, boolean isQuickSearch, boolean isRecycleAction, String matchPattern, boolean restoreToServer, String sKey, SyncOptions syncOptions)
    {
        return listDirectFromCloud(sDir, isWholeTree, isDBCheckMode, isQuickSearch, isRecycleAction, matchPattern, restoreToServer, sKey, syncOptions);
    }

    /**
     * Returns the same object as getAccessInfo.
     */
    @Override
    public IAccessInfo toAccessInfo()
    {
        return getAccessInfo();
    }
}
