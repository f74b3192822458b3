/*
 * Adapts an object-storage service to the cached cloud-manager base class by sending reads,
 * uploads, directory creation, renames, deletes and listings through one ObsStorageService client,
 * which the constructor builds. Backup-job bookkeeping (start and end logs, warnings, errors,
 * progress, statistics, metadata, manifests) goes through the same client. Most methods resolve
 * paths through the inherited pathResolver, wrap failures in BackupException2 with a bracketed
 * caller prefix, and print elapsed milliseconds when the inherited perform flag is set. The
 * inherited cache is kept in step on directory creation, rename and delete. Uploads are written
 * into a pipe that a daemon thread drains, and a task queue capped at eight entries is shared with
 * shutdown.
 */
package com.ixdaria.aua;
import com.ixdaria.afc.cloud.FileListOption;

import com.ixdaria.afc.io.PipedBufferOutputStream;
import com.ixdaria.afc.io.ReadBuffer;
import com.ixdaria.afc.io.ReadBufferInputStream;
import com.ixdaria.afc.io.SizedBufferInputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.PathUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;

import jakarta.ws.rs.client.Client;

import lombok.SneakyThrows;
import com.ixdaria.sharepoint.FileType2;
import com.ixdaria.sharepoint.AliyunStore;
import com.ixdaria.sharepoint.ProgressListener2;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

/**
 * Most public methods here either hand work to apiClient or to inherited helpers. They add path
 * validation, cache bookkeeping and exception wrapping on top. The synchronized methods share this
 * object's monitor, so opening streams, creating directories and deleting do not run at the same
 * time as one another. The task-queue methods lock taskQueue instead.
 */
public class SyncCloudManager extends AbstractCachedCloudManager
                              implements ObsTaskListener, ObsApi
{
   /**
    * Combines two debug switches into one constant that isDebugEnabled returns. Both are read
    * once, when the class is initialised.
    */
   public static final boolean DEBUG_MODE = CloudConstants.debug || SyncCloudManager.obsDebug;
   /**
    * Read once when the class loads. Any casing of "true" turns retries off, and any other value
    * or no value leaves them on. shouldSkipRetry ORs it in, and createLocalCacheImpl consults
    * shouldSkipRetry.
    */
   public static final boolean RETRY_DISABLED =
         "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.obs.ObsManager.retry.disabled"));
   protected String userName;
   protected boolean initializing = true;
   /**
    * Assigned once in the constructor. getConfig, getContext and isConfigured read it, and the
    * IP-restriction branches read the user id from it.
    */
   protected final ObsConfig config;
   /**
    * Every remote operation in this class goes through this client. It is still null while the
    * constructor runs the steps before its assignment, so code reached from a failure there must
    * not assume it exists.
    */
   protected ObsStorageService apiClient;
   /**
    * Built from the same request handler, config, retry handler and key codec as the client, so
    * all of them act on shared state.
    */
   private ObsSessionHandler segmentManager;
   /**
    * Holds background tasks, and it is also the monitor for submitTask, removeTask,
    * discardUploadTasks and shutdown. Every size check and wait happens while holding that lock,
    * so a queue-size test and the add that follows cannot interleave with a removal.
    */
   private ConcurrentLinkedQueue taskQueue;
   /**
    * Declared as AccessToken but holds an ObsFileHandle. The reader, the writer and the session
    * handler all receive this one instance.
    */
   private AccessToken requestHandler;
   /**
    * Set by shutdown and checked by submitTask, so tasks submitted after shutdown starts are
    * refused instead of being queued behind the drain.
    */
   private boolean isShutdown = false;
   /**
    * Upper bound on queued tasks. submitTask blocks while the queue holds this many, for example
    * an eighth entry makes the ninth caller wait.
    */
   private final int MAX_CONCURRENT_TASKS = 8;
   /**
    * The retry handler from createLocalCacheImpl. It is passed into both the storage client and
    * the session handler, so upload retries and session work follow the same retry setting.
    */
   private final ObsRetryHandler localCache;
   /**
    * One codec instance shared by the reader, the writer, the session handler and
    * createSessionKey, so session keys they encode and decode stay consistent.
    */
   protected final NameHolder3 sessionKeyCodec = new NameHolder3();

   /**
    * SneakyThrows lets the constructor throw BackupException2 without declaring it. The steps run
    * in dependency order: the queue exists before anything can fail so that shutdown can lock it,
    * the retry handler exists before the client that takes it, and the request handler exists
    * before the reader, writer and session handler that share it. On failure the partly built
    * manager is shut down. BackupException2 is rethrown unchanged and any other Throwable is
    * wrapped together with its stack messages.
    */
   @SneakyThrows
   public SyncCloudManager(ObsConfig cfg, File backupSetHome, ConcurrencyManager cm, ProgressListener2 aLogger, ReadBuffer readBuffer,
                           ProgressInfo progressInfo, CloudConfig cloudConfig, boolean forBackup)
   {

      // The base class is constructed with a NullObsInfo placeholder named after this class.
      // Everything provider-specific is attached inside the try below.
      super(backupSetHome, cm,  aLogger, readBuffer, new NullObsInfo(SyncCloudManager.class.getSimpleName()));
      try
      {
         // Created first so that shutdown in the catch blocks, which synchronizes on this queue,
         // always finds a non-null monitor. The queue is empty here, so that shutdown returns
         // without waiting.
         taskQueue = new ConcurrentLinkedQueue();
         // Runs during construction and so relies on activityLogger and shouldSkipRetry already
         // being usable from the superclass. The result must exist before ObsStorageService and
         // ObsSessionHandler are built.
         localCache = createLocalCacheImpl(forBackup);
         pathResolver.attach(this);
         userName = cfg.getUserName();
         config = cfg;
         initializing = false;
         // The handler gets this manager and the config. Every collaborator built below takes it,
         // so it has to be assigned before them.
         requestHandler = new ObsFileHandle(this, cfg);
         // The reader and the writer share the handler, config, cloud config and key codec. Only
         // the writer also takes the progress object.
         ObsDataReader reader = new ObsDataReader(requestHandler, cfg, cloudConfig, sessionKeyCodec);
         ObsSegmentWriter writer = new ObsSegmentWriter(requestHandler, cfg, cloudConfig, progressInfo, sessionKeyCodec);

         apiClient = new ObsStorageService(writer, localCache, reader);
         segmentManager = new ObsSessionHandler(requestHandler, cfg, localCache, sessionKeyCodec);
         // Replaces the inherited cache with an ObsFactory keyed to ObsFileAttribute. The
         // cache.get and cache.put calls in renameTo, createDirectories and deleteInternal cast
         // entries to that type.
         cache = new ObsFactory(this, this, ObsFileAttribute.class, false);
      }
      catch (BackupException2 e)
      {
         shutdown();
         throw e;
      }
      catch (Throwable t)
      {
         shutdown();
         throw new BackupException2("Failed to create ObsManager. Error=" + DebugMessages.getStackMessages(t, true), t);
      }
   }

   public ObsStorageService getApiClient()
   {
      return apiClient;
   }

   @Override
   public Client createClient()
   {
      return buildClient(true, true, true);
   }

   /**
    * Builds a read stream for sParent/sName. It layers a resumable remote stream under
    * ObsFileInputStream and ChunkedOutputStream2. When checksums are enabled it adds a
    * ReadBufferInputStream beneath and a 256 KiB (262,144-byte) SizedBufferInputStream on top.
    * HTTP 404 becomes a NonFatalCauseException so callers can treat a missing file as non-fatal.
    * Any other ServiceException becomes BackupException2 with its status code, and other
    * exceptions are wrapped with their class name.
    */
   @Override
   public synchronized InputStream getInputStream(String sParent, String sName) throws BackupException2
   {
      final String caller = "ObsManager.getInputStream";
      final String callerLog = "[" + caller + "] ";
      // The timestamp is taken only when timing is on. The finally block divides the nanosecond
      // difference by 1,000,000 with integer division, so 2,500,000 ns prints as 2ms. Only opening
      // the stream is timed, not reading it.
      long nanos = (perform ? System.nanoTime() : 0L);
      String sPath = pathResolver.getPath(sParent, sName);
      if (debugInfo)
      {
         System.out.println(callerLog + sPath);
      }
      try
      {
         ObsFileInputStream fis = new ObsFileInputStream(new ObsResumableStream(this, sPath, false), activityLogger);
         if (isChecksumEnabled())
         {
            ReadBufferInputStream rbos1 = new ReadBufferInputStream(fis, readBuffer);
            ChunkedOutputStream2 coos = new ChunkedOutputStream2(rbos1, activityLogger);
            return new SizedBufferInputStream(coos, 256 * 1024);
         }
         else
         {
            return new ChunkedOutputStream2(fis, activityLogger);
         }
      }
      catch (ServiceException se)
      {
         // Only 404 is treated as "not a file". Every other status falls to the generic failure
         // below.
         if (se.getStatusCode() == 404)
         {
            logError(caller, "Target is not a file, sParent=" + sParent + ", sName=" + sName, se);
            throw new NonFatalCauseException(callerLog, se);
         }
         else
         {
            String sMsg = "Failed to getInputStream of file: " + sPath;
            logError(caller, sMsg, se);
            sMsg = callerLog + sMsg + ", Http code: " + se.getStatusCode() + ", " + se.getMessage();
            throw new BackupException2(sMsg, se);
         }
      }
      catch (Exception e)
      {
         String sMsg = "Failed to getInputStream of file: " + sPath + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
         logError(caller, sMsg, e);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, e);
      }
      finally
      {
         if (perform)
         {
            long duration = System.nanoTime() - nanos;
            System.out.println("[" + caller + "] takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * getOutputStream, getOutputStreamAt, getOutputStreamWithOffset, getOutputStreamWithVersion and
    * getOutputStreamFull form a chain that fills in defaults: offset 0, total size 0 and no
    * version id. Each ends in openOutputStream.
    */
   @Override
   public synchronized OutputStream getOutputStream(String sParent, String sName) throws BackupException2
   {
      return getOutputStreamAt(sParent, sName, 0L);
   }

   @Override
   public synchronized OutputStream getOutputStreamAt(String sParent, String sName, long lOffset) throws BackupException2
   {
      return getOutputStreamWithOffset(sParent, sName, lOffset, 0L);
   }

   @Override
   public synchronized OutputStream getOutputStreamWithVersion(String sParent, String sName,
                                                               long lOffset, String sVersion) throws BackupException2
   {
      return getOutputStreamFull(sParent, sName, lOffset, sVersion, 0L);
   }

   @Override
   public synchronized OutputStream getOutputStreamWithOffset(String sParent, String sName,
                                                              long lOffset, long lTotalFileSize) throws BackupException2
   {
      return getOutputStreamFull(sParent, sName, lOffset, null, lTotalFileSize);
   }

   @Override
   public synchronized OutputStream getOutputStreamFull(String sParent, String sName,
                                                        long lOffset, String sVersionId,
                                                        long lTotalFileSize) throws BackupException2
   {
      // Versioning is requested only when no version id is given. A null or "" id yields true,
      // while an id such as "v1" yields false. Range and resume are both passed as true.
      return openOutputStream(sParent, sName, lOffset, sVersionId, lTotalFileSize, true,
                              sVersionId == null || "".equals(sVersionId), true);
   }

   /**
    * Splits sPrefix into parent and name, opens an upload with no version id, size 0 and range and
    * versioning on, and passes bUseInputCheckStream as the resume flag. The inherited
    * wrapOutputStream then layers the prefix, overwrite, rename and checksum handling on top.
    */
   @Override
   public OutputStream createOutputStream(String sPrefix, boolean bDeleteExist, boolean rename, String sParent,
                                          long lOffset, boolean bAppend, boolean bUseOutputCheckStream,
                                          boolean bUseCompression, boolean bUseInputCheckStream,
                                          ChecksumWriter checksumWriter) throws BackupException2
   {
      return wrapOutputStream(openOutputStream(PathUtil.getParent(sPrefix), PathUtil.getName(sPrefix), lOffset, null, 0L, true, true,
                                                   bUseInputCheckStream),
                                     sPrefix, bDeleteExist, rename, sParent, checksumWriter);
   }

   @Override
   public OutputStream createOutputStreamDefault(String sPrefix, boolean bDeleteExist, boolean rename, String sParent,
                                                 boolean bAppend, boolean bUseOutputCheckStream,
                                                 boolean bUseCompression, boolean bUseInputCheckStream,
                                                 ChecksumWriter checksumWriter) throws BackupException2
   {
      return createOutputStream(sPrefix, bDeleteExist, rename, sParent, 0L, bAppend,
                                bUseOutputCheckStream, bUseCompression, bUseInputCheckStream,
                                checksumWriter);
   }

   /**
    * Validates the target path and returns the writable end of a pipe. A daemon thread running an
    * OutputStreamUploader drains the pipe to the cloud, so the caller's writes and the upload
    * proceed at the same time. A null or empty resolved path throws BackupException2 before any
    * thread is started. The timing in the finally block covers only this setup, not the upload.
    */
   public synchronized OutputStream openOutputStream(String sParent, String sName, long lOffset,
                                                     String sVersionId, long lTotalFileSize,
                                                     boolean bRange, boolean bVersioning,
                                                     boolean bIsSupportResumeUpload) throws BackupException2
   {
      final String caller = "ObsManager.getOutputStream";
      final String callerLog = "[" + caller + "] ";
      long nanos = (perform ? System.nanoTime() : 0L);
      // A parent that normalises to null is replaced by "" so getPath resolves the name at the
      // root instead of receiving null.
      if((sParent = pathResolver.normalize(sParent)) == null)
      {
         sParent = "";
      }
      String sPath = pathResolver.getPath(sParent, sName);
      if (sPath == null)
      {
         String sMsg = " null target file name";
         logWarning("ObsManager.getOutputStream", sMsg);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg);
      }
      else if ("".equals(sPath))
      {
         String sMsg = " empty target file name";
         logWarning("ObsManager.getOutputStream", sMsg);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg);
      }
      if (debugInfo)
      {
         System.out.println("[ObsManager.getOutputStream] " + sPath);
      }
      try
      {
         PipedBufferOutputStream pipedOS = new PipedBufferOutputStream(true);
         OutputStreamUploader wrapper = new OutputStreamUploader(pipedOS, sPath, sName, sVersionId,
                                                        lOffset, bIsSupportResumeUpload, this);
         ThreadGroup tGroup = Thread.currentThread().getThreadGroup();
         // The thread joins the caller's thread group and is named after the target path, which
         // makes each upload thread identifiable in thread dumps.
         Thread t = new Thread(tGroup, wrapper, "ObsManager.getOutputStream: " + sPath);
         // As a daemon the uploader does not keep the JVM alive. It is started before the pipe is
         // returned, so data written by the caller has a consumer.
         t.setDaemon(true);
         t.start();
         return pipedOS;
      }
      finally
      {
         if (perform)
         {
            long duration = System.nanoTime() - nanos;
            System.out.println("[" + caller + "] takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }

   @Override
   public OutputStream createIndexOutputStream(String sPrefix, boolean bDeleteExist, boolean rename,
                                               String sParent, boolean bAppend, boolean bUseOutputCheckStream,
                                               boolean bUseCompression, boolean bUseInputCheckStream,
                                               ChecksumWriter checksumWriter) throws BackupException2
   {
      return createIndexOutputStreamAt(sPrefix, bDeleteExist, rename, sParent, 0L, bAppend,
                                       bUseOutputCheckStream, bUseCompression, bUseInputCheckStream,
                                       checksumWriter);
   }

   @Override
   public OutputStream createIndexOutputStreamAt(String sPrefix, boolean bDeleteExist, boolean rename, String sParent,
                                                 long lOffset, boolean bAppend, boolean bUseOutputCheckStream,
                                                 boolean bUseCompression, boolean bUseInputCheckStream,
                                                 ChecksumWriter checksumWriter) throws BackupException2
   {
      return wrapOutputStream(openIndexOutputStream(PathUtil.getParent(sPrefix), PathUtil.getName(sPrefix), lOffset, null, 0L, true, true,
                                                        bUseInputCheckStream),
                                     sPrefix, bDeleteExist, rename, sParent, checksumWriter);
   }

   /**
    * Follows the same validation and piped-thread upload as openOutputStream. The only differences
    * are the extra true argument given to the uploader and the caller name used in logs and the
    * thread name.
    */
   public synchronized OutputStream openIndexOutputStream(String sParent, String sName, long lOffset,
                                                          String sVersionId, long lTotalFileSize,
                                                          boolean bRange, boolean bVersioning,
                                                          boolean bIsSupportResumeUpload) throws BackupException2
   {
      final String caller = "ObsManager.getIndexOutputStream";
      final String callerLog = "[" + caller + "] ";
      long nanos = (perform ? System.nanoTime() : 0L);
      if((sParent = pathResolver.normalize(sParent)) == null)
      {
         sParent = "";
      }
      String sPath = pathResolver.getPath(sParent, sName);
      if (sPath == null)
      {
         String sMsg = " null target file name";
         logWarning(caller, sMsg);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg);
      }
      else if ("".equals(sPath))
      {
         String sMsg = " empty target file name";
         logWarning(caller, sMsg);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg);
      }
      if (debugInfo)
      {
         System.out.println(caller + " " + sPath);
      }
      try
      {
         PipedBufferOutputStream pipedOS = new PipedBufferOutputStream(true);
         OutputStreamUploader wrapper = new OutputStreamUploader(pipedOS, sPath, sName, sVersionId,
                                                        lOffset, bIsSupportResumeUpload, true, this);
         ThreadGroup tGroup = Thread.currentThread().getThreadGroup();
         Thread t = new Thread(tGroup, wrapper, caller + ": " + sPath);
         t.setDaemon(true);
         t.start();
         return pipedOS;
      }
      finally
      {
         if (perform)
         {
            long duration = System.nanoTime() - nanos;
            System.out.println("[" + caller + "] takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * Forces the complete delete path, meaning deleteFromCloud instead of deletePath, with an
    * unknown file type. deleteFile is the variant that goes through deletePath.
    */
   @Override
   public boolean deleteDirect(ErrorInfo oErrorInfo, String sParent, String sName)
   {
      return deleteInternal(oErrorInfo, true, sParent, sName, FileType2.UNKNOWN);
   }

   @Override
   protected boolean deleteFromCloud(String sPath) throws ServiceException, InvalidParameterException2
   {
      // Each call gets a fresh empty TreeMap as the extra-parameters argument. The same pattern is
      // used for every apiClient call in this class that takes one.
      return apiClient.delete(sPath, new TreeMap());
   }

   /**
    * Package-private helper for resumable transfers. SneakyThrows lets it throw BackupException2
    * without declaring it. A null attribute from the client is turned into an exception, which the
    * Throwable catch wraps, so callers receive either a non-null RemoteFile or a BackupException2.
    */
   @SneakyThrows
   final RemoteFile getResumableFileAttribute(String sPath)
   {
      final String caller = "ObsManager.getResumableFileAttribute";
      final String callerLog = "[" + caller + "] ";
      try
      {
         RemoteFile oResumable = apiClient.getResumableFileAttribute(sPath, new TreeMap());
         if (oResumable == null)
         {
            throw new Exception("Invalid file offset to resume");
         }
         return oResumable;
      }
      catch (BackupException2 be)
      {
         throw be;
      }
      catch (Throwable e)
      {
         String sMsg = "Failed to get resumable file attribute, (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
         logError(caller, sMsg, e);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, e);
      }
   }

   /**
    * Chooses between recursive creation, which checks existence and updates the cache, and a
    * single remote create that does neither.
    */
   @Override
   public boolean createDirectory(String sPath, boolean bCreateParentAlso) throws BackupException2
   {
      if (bCreateParentAlso)
      {
         return createDirectories(sPath);
      }
      else
      {
         return createDirectoryFromCloud(sPath);
      }
   }

   /**
    * Creates one folder remotely without checking whether it exists and without touching the
    * cache. A null path throws. An empty path returns true with no remote call, since it names the
    * root.
    */
   public synchronized boolean createDirectoryFromCloud(String sPath) throws BackupException2
   {
      final String caller = "ObsManager.mkdirDirectFromCloud";
      final String callerLog = "[" + caller + "] ";
      if (debugInfo)
      {
         System.out.println(callerLog + sPath);
      }
      long curNanos = (perform ? System.nanoTime() : 0L);
      if (sPath == null)
      {
         String sMsg = "Directory cannot be null.";
         logWarning(caller, sMsg);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg);
      }
      else if("".equals(sPath))
      {
         return true;
      }
      String fileSep = getFileSeparator();
      String sDirPath = pathResolver.normalize(sPath);
      // Strips one trailing separator, so with "/" as separator "a/b/" becomes "a/b". Only a
      // single separator is removed.
      if (sDirPath.endsWith(fileSep))
      {
         sDirPath = sDirPath.substring(0, sDirPath.length() - 1);
      }
      try
      {
         apiClient.createFolder(sDirPath, new TreeMap());
         return true;
      }
      catch (BackupException2 be)
      {
         throw be;
      }
      catch (Throwable t)
      {
         String sMsg = "Failed to mkdirs, path: " + sPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         throw new BackupException2(callerLog + sMsg, t);
      }
      finally
      {
         if (perform)
         {
            long duration = System.nanoTime() - curNanos;
            System.out.println(callerLog + "takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }


   /**
    * Creates sPath and any missing ancestors, and returns false when sPath already exists.
    * Recursion walks up first, and each ancestor's result is ignored, so an existing parent does
    * not stop the child. For "a/b/c" with nothing present, the calls recurse to the root and then
    * create "a", "a/b" and "a/b/c" in that order. Each new folder gets a DIRECTORY attribute
    * cached under its parent. Because Java monitors are reentrant, the synchronized recursion does
    * not deadlock on itself.
    */
   @Override
   public synchronized boolean createDirectories(String sPath) throws BackupException2
   {
      final String caller = "ObsManager.mkdirs";
      final String callerLog = "[" + caller + "] ";
      if (debugInfo)
      {
         System.out.println(callerLog + sPath);
      }
      long curNanos = (perform ? System.nanoTime() : 0L);
      if (sPath == null)
      {
         String sMsg = "Directory cannot be null.";
         logWarning(caller, sMsg);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg);
      }
      else if("".equals(sPath))
      {
         // The root, given as "", counts as already present, which is where the upward recursion
         // stops.
         return true;
      }
      String fileSep = getFileSeparator();
      String sDirPath = pathResolver.normalize(sPath);
      if (sDirPath.endsWith(fileSep))
      {
         sDirPath = sDirPath.substring(0, sDirPath.length() - 1);
      }
      String sParent = PathUtil.getParent(sDirPath);
      String sName = PathUtil.getName(sDirPath);
      // getParent may return null for a top-level name, and "" keeps the recursive call and the
      // cache key at the root.
      if (sParent == null)
      {
         sParent = "";
      }
      try
      {
         //Check whether the current path already exists.
         boolean exist = existsInParent(sParent, sName);
         if (exist)
         {
            return false; //Target directory is exist.
         }
         //Directory does not exist, create its parent first.
         createDirectories(sParent);
         // The logger is notified before the remote create, so it records the attempt even when
         // the create then fails.
         if (activityLogger != null)
         {
            activityLogger.onCreateDirectory(sDirPath);
         }
         apiClient.createFolder(sDirPath, new TreeMap());
         // The cache entry is synthesised locally with zero sizes and times instead of being
         // fetched back from the service.
         RemoteFile oAlyFile = new RemoteFile(sName, FileType2.DIRECTORY, 0L, 0L, 0);
         ObsFileAttribute oFileAttr = new ObsFileAttribute(sDirPath, sName, oAlyFile);
         //Update the cache
         cache.put(sParent, oFileAttr, true);
         return true;
      }
      catch (BackupException2 be)
      {
         throw be;
      }
      catch (Throwable t)
      {
         String sMsg = "Failed to mkdirs, path: " + sPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         throw new BackupException2(callerLog + sMsg, t);
      }
      finally
      {
         if (perform)
         {
            long dur = System.nanoTime() - curNanos;
            System.out.println(callerLog + "takes " + dur / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * Renames a file or an empty directory and keeps the cache consistent. Same source and target
    * returns true with no work. A non-empty source directory, a source missing from the cache, or
    * an existing target returns false. A missing target parent is created first. The source entry
    * is removed from the cache before the remote call. On success a new entry is added under the
    * target parent, and on failure both parents are invalidated so they are re-read from the
    * cloud.
    */
   @Override
   public boolean renameTo(String sFromParent, String sFromName,
                           String sToParent, String sToName) throws BackupException2
   {
      final long nanos = (perform ? System.nanoTime() : 0L);
      final String caller = "ObsManager.renameTo";
      final String callerLog = "[" + caller + "] ";
      if (debugInfo)
      {
         System.out.println(callerLog +
                            "from " + getDisplayPath(sFromParent, sFromName) + " to " + getDisplayPath(sToParent, sToName));
      }
      boolean bSuccess = false;
      boolean bIsDir = false;

      //Get normalized path for source and destination.
      String fromParent = pathResolver.normalize(sFromParent);
      // getPath receives the raw parents, while normalised parents are kept separately as cache
      // keys for invalidation.
      String fromPath = pathResolver.getPath(sFromParent, sFromName);
      String toParent = pathResolver.normalize(sToParent);
      String toPath = pathResolver.getPath(sToParent, sToName);

      if (toPath.equals(fromPath))
      {
         logWarning(caller, "No need to move as \"ToPath\" is the same as \"FromPath\"");
         return true;
      }

      if (isDirectoryPath(fromPath))
      {
         bIsDir = true;
         if (isNonEmptyDirectory(fromPath))
         {
            logWarning(caller, "Source path is a non-empty directory: " + fromPath);
            return false;
         }
      }

      ObsFileAttribute oSrcFileAttr = (ObsFileAttribute)cache.get(fromPath);
      if (oSrcFileAttr == null)
      {
         logWarning(caller, "Source path return null in getFileAttribute()");
         return false;
      }
      boolean bNeedCacheCleaning = false;
      // When the target parent has just been created it cannot yet contain the target, so the
      // existence check runs only in the else branch.
      if (toParent != null && !toParent.equals("") && !exists(toParent))
      {
         createDirectories(toParent);
      }
      else
      {
         if (exists(toPath))
         {
            logWarning(caller, "Target already exists, path: " + toPath);
            return false;
         }
      }

      // remove the old object from the cache if the rename fails
      bNeedCacheCleaning = true;
      // Removing the entry before the remote call means a concurrent lookup does not see the
      // source as still present mid-rename. The flag set above tells the finally block to
      // invalidate both parents if the rename does not succeed.
      cache.remove(fromParent, oSrcFileAttr);
      try
      {
         bSuccess = apiClient.rename(fromPath, toPath, new TreeMap());
         // A plain false from the service returns at once. The finally block still sees bSuccess
         // false with cleanup pending and invalidates the affected parents.
         if (!bSuccess)
         {
            return false;
         }
         if(bIsDir)
         {
            // A directory gets a fresh DIRECTORY entry. A file instead copies the source attribute
            // under the new name, so its size and times survive the rename in the cache.
            RemoteFile oswsFile = new RemoteFile(sToName, FileType2.DIRECTORY, 0L, 0L, 0, false, false);
            ObsFileAttribute oTestAttr = new ObsFileAttribute(toPath, sToName, oswsFile);
            cache.add(sToParent, oTestAttr);
            bNeedCacheCleaning = false;
         }
         else
         {
             //Rename done, move the cached file to new parent.
             RemoteFile r = new RemoteFile(sToName, oSrcFileAttr);
             ObsFileAttribute oTestAttr = new ObsFileAttribute(toPath, sToName, r);
             cache.add(sToParent, oTestAttr);
             bNeedCacheCleaning = false;
         }

         return bSuccess;
      }
      catch (ServiceException se)
      {
         // Invalidating the source parent on an exception forces a reload. The cache cannot know
         // whether the remote side completed part of the rename.
         cache.invalidate(fromParent);
         Exception e = se;
         String sMsg = "Failed in renaming file, sFromParent: " + sFromParent +
                       ", sFromName: " + sFromName + ", sToParent: " + sToParent +
                       ", sToName: " + sToName;
         logError(caller, sMsg, se);
         sMsg = callerLog + sMsg + ", Http code: " + se.getStatusCode() + ", " + se.getMessage();
         throw new BackupException2(sMsg, e);
      }
      catch (Throwable t)
      {
         cache.invalidate(fromParent);
         String sMsg = "Failed in renaming file, sFromParent: " + sFromParent +
                       ", sFromName: " + sFromName + ", sToParent: " + sToParent +
                       ", sToName: " + sToName + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);
      }
      finally
      {
         // The target parent is invalidated only when it differs from the source parent, which
         // avoids invalidating the same directory twice.
         if (!bSuccess && bNeedCacheCleaning)
         {
            cache.invalidate(fromParent);
            if (!StringUtil.isEqual(toParent, fromParent))
            {
               cache.invalidate(toParent);
            }
         }
         if (perform)
         {
            long duration = System.nanoTime() - nanos;
            System.out.println("[" + caller + "] takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }


   /**
    * The non-forced delete goes through the inherited deletePath with the directory flag, unlike
    * deleteDirect.
    */
   @Override
   public boolean deleteFile(ErrorInfo oErrorInfo, String sParent, String sName, FileType2 pFileType)
   {
      return deleteInternal(oErrorInfo, false, sParent, sName, pFileType);
   }


   /**
    * oErrorInfo must be non-null because its retry flag is read first. The root, given as "" or a
    * lone separator, is refused with an exception. A path missing from the attribute lookup, a
    * directory with children, and a remote 404 each return false. Outside a retry, skipDeletion
    * can report success without deleting anything. Once the remote delete is attempted, the inner
    * finally drops the attribute from the cache whatever the outcome.
    */
   @SneakyThrows
   private boolean deleteInternal(ErrorInfo oErrorInfo, boolean bForceDeleteComplete,
                                  String sParent, String sName,
                                  FileType2 pFileType)
   {
      boolean retry = oErrorInfo.isRetry();
      long nanos = (perform ? System.nanoTime() : 0L);
      final String caller = "ObsManager.delete";
      final String callerLog = "[" + caller + "] ";
      String sPath = pathResolver.getPath(sParent, sName);
      String fileSep = getFileSeparator();
      if (debugInfo)
      {
         System.out.println(callerLog + sPath);
      }
      if (sPath == null)
      {
         String sMsg = " null file name";
         logWarning(caller, sMsg);
         throw new BackupException2(callerLog + sMsg);
      }
      else if ("".equals(sPath) || fileSep.equals(sPath))
      {
         String sMsg = " empty source file name, " + sName;
         logWarning(caller, sMsg);
         throw new BackupException2(callerLog + sMsg);
      }
      try
      {
         ObsFileAttribute oFileAttrib = (ObsFileAttribute)getFileAttribute(sParent, sName);
         if (oFileAttrib == null)
         {
            logWarning(caller, "Target path does not exists [" + sPath + "]");
            return false;
         }
         // From here the logger sees a start event. Each early exit after a failure reports
         // onDeleteAborted, except the 404 branch, which only logs a warning.
         activityLogger.onDeleteStart(sPath);
         boolean isDir = (oFileAttrib.getType() == FileType2.DIRECTORY);
         boolean isDirEmpty = true;
         if (isDir)
         {
            // The retry flag is passed along so the child check can behave differently on a retry.
            if (hasChildren(sPath, retry))
            {
               activityLogger.onDeleteAborted(sPath);
               logWarning(caller, "Target path is a non-empty directory: [" + sPath + "]");
               return false;
            }
         }
         // skipDeletion is consulted only on a first attempt. When it returns true the method
         // reports success before the inner try, so the cache entry is kept.
         if (!retry && skipDeletion(oErrorInfo, sParent, sName, oFileAttrib))
         {
            return true;
         }
         try
         {
            // The force flag chooses the raw remote delete, while the non-forced path lets the
            // base class handle directories and files through deletePath.
            return bForceDeleteComplete ? deleteFromCloud(sPath) : deletePath(sPath, isDir);
         }
         catch (ServiceException se)
         {
            if (se.getStatusCode() == 404) // object not exist, return fail.
            {
               logWarning(caller, "target path does not exists [" + sPath + "]");
               return false;
            }
            activityLogger.onDeleteAborted(sPath);
            String msg = "failed in delete file, path: " + sPath + ", " +
                         "http code: " + se.getStatusCode() + ", " + se.getMessage() + "\n";
            logError(caller, msg, se);
            msg = callerLog + msg;
            throw new BackupException2(msg, se);

         }
         catch (Throwable t)
         {
            activityLogger.onDeleteAborted(sPath);
            // Only a failed file delete invalidates the parent listing here. The inner finally
            // still removes the entry itself for both files and directories.
            if (!isDir)
            {
               cache.invalidate(sParent);
            }
            String msg = "failed in delete file, path: " + sPath + ", " + "(" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logWarning(caller, msg);
            msg = callerLog + msg;
            throw new BackupException2(msg, t);
         }
         finally
         {
            cache.remove(sParent, oFileAttrib); //Reset the cache.
         }
      }
      finally
      {
         if (perform)
         {
            long curNanos = System.nanoTime() - nanos;
            System.out.println("[ObsManager.delete] takes " + curNanos / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * Asks the service whether the directory has no entries. Status 542 is answered as "not empty"
    * instead of being raised, and every other service failure propagates to the caller.
    */
   @Override
   protected boolean isEmptyDirectory(Object oContext, String sPath, boolean bForceRefresh) throws
                                                                                        ServiceException,
                                                                                        InvalidParameterException2
   {
      try
      {
         return apiClient.isEmptyDirectory(sPath, new TreeMap());
      }
      catch (ServiceException ase)
      {
         if (isHttp542(ase))
         {
            return false;
         }
         throw ase;
      }
   }

   /**
    * Builds a listing object for one directory. A null or empty directory is replaced by the
    * separator so the listing starts at the root. Whether a filter applies is decided here by
    * FileListOption.isEnabled and handed to ObsListing with the filter itself.
    */
   protected ObsListing listDirectFromCloud(String sDirectory, boolean bForceRefresh, boolean bListedFiles,
                                              boolean bListedDirectories, boolean bListHidden,
                                              String sPrefix, boolean bCaseInsensitive, String sDelimiter,FileListOption oFilter)
   {
      final String callerLog = "[" + "ObsManager.listDirectFromCloud" + "] ";
      boolean filterExists = FileListOption.isEnabled(oFilter);
      if (debugInfo)
      {
         System.out.println(callerLog + sDirectory);
      }
      String fileSep = getFileSeparator();
      if (sDirectory == null || sDirectory.equals(""))
      {
         sDirectory = fileSep;
      }
      return new ObsListing(sDirectory, this, bForceRefresh, bListedFiles, filterExists, oFilter);
   }

   /**
    * Forwards job-start details to the client. A BackupException2 passes through unchanged. Any
    * other failure, including a ServiceException, is wrapped without an HTTP code because this
    * method has no separate ServiceException branch.
    */
   @Override
   public void logStartBackup(String sBackupSetID, String sDestinationID, String sJobID,
                              String sStartTime, boolean bIsCdp, String sMinorVersion,
                              String sBackupJobMode, String sDatabaseNames,
                              String sVirtualMachineNames, String sPublicFolderNames,
                              boolean bIsSkipBackup, String sExtraInfo, boolean bExternalStat,
                              Callable optCallback) throws BackupException2
   {
         long nanos = (perform ? System.nanoTime() : 0L);
         final String caller = "ObsManager.logStartBackup";
         final String callerLog = "[" + caller + "] ";
         if (debugInfo)
         {
            System.out.println("[" + caller + "] Start to log start backup, " +
                               "sBackupSetID: " + sBackupSetID + ", " +
                               "sDestinationID: " + sDestinationID + ", " +
                               "sJobID: " + sJobID + ", " +
                               "sStartTime: " + sStartTime + ", " +
                               "bIsCdp: " + bIsCdp + ", " +
                               "sMinorVersion: " + sMinorVersion + ", " +
                               "sBackupJobMode: " + sBackupJobMode + ", " +
                               "sDatabaseNames: " + sDatabaseNames + ", " +
                               "sVirtualMachineNames: " + sVirtualMachineNames + ", " +
                               "sPublicFolderNames: " + sPublicFolderNames + ", " +
                               "bIsSkipBackup: " + bIsSkipBackup);
         }
         try
         {
            apiClient.logStartBackup(sBackupSetID,
                         sDestinationID,
                         sJobID,
                         sStartTime,
                         bIsCdp,
                         sMinorVersion,
                         sBackupJobMode,
                         sDatabaseNames,
                         sVirtualMachineNames,
                         sPublicFolderNames,
                         bIsSkipBackup,
                         sExtraInfo,
                         bExternalStat,
                         new TreeMap(),
                         optCallback
                        );
         }
         catch (BackupException2 be)
         {
            throw be;
         }
         catch (Throwable t)
         {
            String sMsg = "Failed to log start backup, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logError(caller, sMsg, t);
            sMsg = callerLog + sMsg;
            throw new BackupException2(sMsg, t);
         }
         finally
         {
            if (perform)
            {
               long duration = System.nanoTime() - nanos;
               System.out.println("[" + caller + "] takes " + duration / 1000000 + "ms to complete.");
            }
         }
   }

   /**
    * Forwards the job's final status, compressed and uncompressed totals and file count, with the
    * same error handling as logStartBackup.
    */
   @Override
   public void logEndBackup(String sBackupSetID, String sDestinationID, String sJobID,
                            String sEndTime, boolean bIsCdp, String sMinorVersion, String sStatus,
                            long lTotalCompressedSize, long lTotalUncompressedSize, int iTotalFileCount,
                            boolean bExternalStat, Callable optCallback) throws BackupException2
   {
         long nanos = (perform ? System.nanoTime() : 0L);
         final String caller = "ObsManager.logEndBackup";
         final String callerLog = "[" + caller + "] ";
         if (debugInfo)
         {
            System.out.println("[" + caller + "] Start to log end backup, " +
                               "sBackupSetID: " + sBackupSetID + ", " +
                               "sDestinationID: " + sDestinationID + ", " +
                               "sJobID: " + sJobID + ", " +
                               "sEndTime: " + sEndTime + ", " +
                               "bIsCdp: " + bIsCdp + ", " +
                               "sMinorVersion: " + sMinorVersion + ", " +
                               "sStatus: " + sStatus + ", " +
                               "lTotalCompressedSize: " + lTotalCompressedSize + ", " +
                               "lTotalUncompressedSize: " + lTotalUncompressedSize + ", " +
                               "iTotalFileCount: " + iTotalFileCount);
         }
         try
         {
            apiClient.logEndBackup(sBackupSetID, sDestinationID, sJobID, sEndTime, bIsCdp,
                                   sMinorVersion, sStatus, lTotalCompressedSize,
                                   lTotalUncompressedSize, iTotalFileCount, bExternalStat,
                                   new TreeMap(), optCallback);
         }
         catch (BackupException2 be)
         {
            throw be;
         }
         catch (Throwable t)
         {
            String sMsg = "Failed to log end backup, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logError(caller, sMsg, t);
            sMsg = callerLog + sMsg;
            throw new BackupException2(sMsg, t);
         }
         finally
         {
            if (perform)
            {
               long duration = System.nanoTime() - nanos;
               System.out.println("[" + caller + "] takes " + duration / 1000000 + "ms to complete.");
            }
         }
   }

   /**
    * Unlike the start and end logs, a ServiceException is reported with its HTTP status code
    * appended to the message.
    */
   @Override
   public void logBackupWarn(String sBackupSetID, String sDestinationID, String sJobID,
                             String sMinorVersion, String sMessage) throws BackupException2
   {
      long nanos = (perform ? System.nanoTime() : 0L);
      final String caller = "ObsManager.logBackupWarn";
      final String callerLog = "[" + caller + "] ";
      if (debugInfo)
      {
         System.out.println("[" + caller + "] Start to log backup warn, " +
                            "sBackupSetID: " + sBackupSetID + ", " +
                            "sDestinationID: " + sDestinationID + ", " +
                            "sJobID: " + sJobID + ", " +
                            "sMinorVersion: " + sMinorVersion + ", " +
                            "sMessage: " + sMessage);
      }
      try
      {
         apiClient.logBackupWarn(sBackupSetID, 
                            sDestinationID, 
                            sJobID,
                            sMinorVersion,
                            sMessage,
                            new TreeMap()
                            );
      }
      catch (ServiceException se)
      {
         String sMsg = "Failed to log backup warn";
         logError(caller, sMsg, se);
         sMsg = callerLog + sMsg + ", Http code: " + se.getStatusCode() + ", " + se.getMessage();
         throw new BackupException2(sMsg, se);
      }
      catch (BackupException2 be)
      {
         throw be;
      }
      catch (Throwable t)
      {
         String sMsg = "Failed to log backup warn, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);
      }
      finally
      {
         if (perform)
         {
            long duration = System.nanoTime() - nanos;
            System.out.println("[" + caller + "] takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }

   @Override
   public void logBackupError(String sBackupSetID, String sDestinationID, String sJobID,
                              String sMinorVersion, String sMessage) throws BackupException2
   {
      long nanos = (perform ? System.nanoTime() : 0L);
      final String caller = "ObsManager.logBackupError";
      final String callerLog = "[" + caller + "] ";
      if (debugInfo)
      {
         System.out.println("[" + caller + "] Start to log backup error, " +
                            "sBackupSetID: " + sBackupSetID + ", " +
                            "sDestinationID: " + sDestinationID + ", " +
                            "sJobID: " + sJobID + ", " +
                            "sMinorVersion: " + sMinorVersion + ", " +
                            "sMessage: " + sMessage);
      }
      try
      {
         apiClient.logBackupError(sBackupSetID, 
                             sDestinationID, 
                             sJobID,
                             sMinorVersion,
                             sMessage,
                             new TreeMap()
                             );
      }
      catch (ServiceException se)
      {
         String sMsg = "Failed to log backup error";
         logError(caller, sMsg, se);
         sMsg = callerLog + sMsg + ", Http code: " + se.getStatusCode() + ", " + se.getMessage();
         throw new BackupException2(sMsg, se);
      }
      catch (BackupException2 be)
      {
         throw be;
      }
      catch (Throwable t)
      {
         String sMsg = "Failed to log backup error, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);
      }
      finally
      {
         if (perform)
         {
            long duration = System.nanoTime() - nanos;
            System.out.println("[" + caller + "] takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * Goes through the client's generic logError with the fixed category "restore", which separates
    * it from the backup warn and error calls.
    */
   @Override
   public void logRestoreError(String sBackupSetID, String sDestinationID, String sJobID,
                               String sMinorVersion, String sMessage) throws BackupException2
   {
      long nanos = (perform ? System.nanoTime() : 0L);
      final String caller = "ObsManager.logRestoreError";
      final String callerLog = "[" + caller + "] ";
      if (debugInfo)
      {
         System.out.println("[" + caller + "] Start to log restore error, " +
                            "sBackupSetID: " + sBackupSetID + ", " +
                            "sDestinationID: " + sDestinationID + ", " +
                            "sJobID: " + sJobID + ", " +
                            "sMinorVersion: " + sMinorVersion + ", " +
                            "sMessage: " + sMessage);
      }
      try
      {
         apiClient.logError(sBackupSetID, 
                             sDestinationID, 
                             sJobID,
                             sMinorVersion,
                             "restore",
                             sMessage,
                             new TreeMap()
                             );
      }
      catch (ServiceException se)
      {
         String sMsg = "Failed to log restore error";
         logError(caller, sMsg, se);
         sMsg = callerLog + sMsg + ", Http code: " + se.getStatusCode() + ", " + se.getMessage();
         throw new BackupException2(sMsg, se);
      }
      catch (BackupException2 be)
      {
         throw be;
      }
      catch (Throwable t)
      {
         String sMsg = "Failed to log restore error, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);
      }
      finally
      {
         if (perform)
         {
            long duration = System.nanoTime() - nanos;
            System.out.println("[" + caller + "] takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * Sends operation start metadata, using an empty map when optFile is null. A service message
    * starting with IP_RESTRICTED becomes an IpRestrictedException carrying the configured user id.
    * The IP value is the second piece of the message split on "=", or "" when the split yields
    * only one piece. Other service failures are wrapped with their status code.
    */
   @Override
   public void putMetadata(String sOperation, String sBackupSetID, String sDestinationID, String sJobID,
                            String sStartTime, String sMinorVersion, Map optFile,
                            boolean bExternalStat, Callable optCallback) throws BackupException2
   {
      final long nanos = (perform ? System.nanoTime() : 0L);
      final String caller = "ObsManager.logStartInfo";
      final String callerLog = "[" + caller + "] ";
      if (debugInfo)
      {
         System.out.println("[" + caller + "] Start to log start info, " +
                            "sOperation: " + sOperation + ", " +
                            "sBackupSetID: " + sBackupSetID + ", " +
                            "sDestinationID: " + sDestinationID + ", " +
                            "sJobID: " + sJobID + ", " +
                            "sStartTime: " + sStartTime + ", " +
                            "sMinorVersion: " + sMinorVersion);
      }
      try
      {
         apiClient.logStartInfo(sOperation,
                               sBackupSetID,
                               sDestinationID,
                               sJobID,
                               sStartTime,
                               sMinorVersion,
                               bExternalStat,
                               (optFile != null) ? optFile : new TreeMap(),
                               optCallback);
      }
      catch (ServiceException se)
      {
         String sMsg = se.getMessage();
         if (sMsg != null && sMsg.startsWith("IP_RESTRICTED"))
         {
            String sUserID = getConfig().getUserId();
            String[] result = StringUtil.split(sMsg, "=");
            String sIPAddress = (result.length > 1) ? result[1] : "";
            throw new IpRestrictedException(sUserID, sMsg, sIPAddress, se);
         }
         else
         {
            sMsg = "Failed to log start info";
            logError(caller, sMsg, se);
            sMsg = callerLog + sMsg + ", Http code: " + se.getStatusCode() + ", " + se.getMessage();
            throw new BackupException2(sMsg, se);
         }
      }
      catch (BackupException2 be)
      {
         throw be;
      }
      catch (Throwable t)
      {
         String sMsg = "Failed to log start info, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);
      }
      finally
      {
         if (perform)
         {
            long duration = System.nanoTime() - nanos;
            System.out.println("[" + caller + "] takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * Mirrors putMetadata for the end of an operation, including the IP_RESTRICTED translation, and
    * also sends the status, size totals and file count.
    */
   @Override
   public void putManifest(String sOperation, String sBackupSetID, String sDestinationID, String sJobID,
                                  String sEndTime, String sMinorVersion, String sStatus,
                                  long lTotalCompressedSize, long lTotalUncompressedSize, int iTotalFileCount,
                                  Callable optCallback) throws BackupException2
   {
      final long nanos = (perform ? System.nanoTime() : 0L);
      final String caller = "ObsManager.logEndInfo";
      final String callerLog = "[" + caller + "] ";
      if (debugInfo)
      {
         System.out.println("[" + caller + "] Start to log end info, " +
                            "sOperation: " + sOperation + ", " +
                            "sBackupSetID: " + sBackupSetID + ", " +
                            "sDestinationID: " + sDestinationID + ", " +
                            "sJobID: " + sJobID + ", " +
                            "sEndTime: " + sEndTime + ", " +
                            "sMinorVersion: " + sMinorVersion + ", " +
                            "sStatus: " + sStatus + ", " +
                            "lTotalCompressedSize: " + lTotalCompressedSize + ", " +
                            "lTotalUncompressedSize: " + lTotalUncompressedSize + ", " +
                            "iTotalFileCount: " + iTotalFileCount);
      }
      try
      {
         apiClient.logEndInfo(sOperation,
                                sBackupSetID,
                                sDestinationID,
                                sJobID,
                                sEndTime,
                                sMinorVersion,
                                sStatus,
                                lTotalCompressedSize,
                                lTotalUncompressedSize,
                                iTotalFileCount,
                                new TreeMap(),
                                optCallback);
      }
      catch (ServiceException se)
      {
         String sMsg = se.getMessage();
         if (sMsg != null && sMsg.startsWith("IP_RESTRICTED"))
         {
            String sUserID = getConfig().getUserId();
            String[] result = StringUtil.split(sMsg, "=");
            String sIPAddress = (result.length > 1) ? result[1] : "";
            throw new IpRestrictedException(sUserID, sMsg, sIPAddress, se);
         }
         else
         {
            sMsg = "Failed to log end info";
            logError(caller, sMsg, se);
            sMsg = callerLog + sMsg + ", Http code: " + se.getStatusCode() + ", " + se.getMessage();
            throw new BackupException2(sMsg, se);
         }
      }
      catch (BackupException2 be)
      {
         throw be;
      }
      catch (Throwable t)
      {
         String sMsg = "Failed to log end info, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);
      }
      finally
      {
         if (perform)
         {
            long duration = System.nanoTime() - nanos;
            System.out.println("[" + caller + "] takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * Sends progress and reads the integer "UpdateProgressRate" field from the JSON reply. A null
    * reply, a missing field or a value Jackson cannot convert gives -1. For example
    * {"UpdateProgressRate":30} returns 30 and {} returns -1. A null info argument is rejected
    * before any remote call. The parser is closed in a finally block even when parsing throws.
    */
   @Override
   public int updateProgress(ProgressInfo info) throws BackupException2
   {
      long nanos = (perform ? System.nanoTime() : 0L);
      final String caller = "ObsManager.updateProgress";
      final String callerLog = "[" + caller + "] ";
      if (info == null)
      {
         String sMsg = " Progress info cannot be null.";
         logWarning(caller, sMsg);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg);
      }
      if (debugInfo)
      {
         System.out.println(LogUtil.getTimestamp() + "[" + caller + "] Start to update progress, " + info);
      }
      try
      {
         String rets = apiClient.updateProgress(info, new TreeMap());
         if (rets == null)
         {
            return -1;
         }

         JsonParser jp = jsonFactory.createJsonParser(rets);
         try
         {
            JsonNode rootNode = (JsonNode) jp.readValueAsTree();
            JsonNode reportRetryJsonNode = rootNode.get("UpdateProgressRate");
            return (reportRetryJsonNode != null) ? reportRetryJsonNode.asInt(-1) : -1;
         }
         finally
         {
            jp.close();
         }
      }
      catch (BackupException2 e)
      {
         throw e;
      }
      catch (Throwable t)
      {
        String sMsg = "Failed to update progress, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
        logError(caller, sMsg, t);
        sMsg = callerLog + sMsg;
        throw new BackupException2(sMsg, t);
      }
      finally
      {
         if (perform)
         {
            long duration = System.nanoTime() - nanos;
            System.out.println("[" + caller + "] takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * The caller name and operation text are supplied by the invoker and used only for logging and
    * error messages. The client receives just the set, destination, job and version ids.
    */
   public void logOperation(String sBackupSetID, String sDestinationID, String sJobID,
                     String sMinorVersion, String caller, String sOperation) throws
       BackupException2
   {
      final long nanos = (perform ? System.nanoTime() : 0L);
      final String callerLog = "[" +  caller  + "] ";
      if (debugInfo)
      {
         System.out.println("[" + caller + "] Start to " + sOperation + ", " +
                            "sBackupSetID: " + sBackupSetID + ", " +
                            "sDestinationID: " + sDestinationID);
      }
      try
      {
         apiClient.logOperation(sBackupSetID, 
                             sDestinationID, 
                             sJobID,
                             sMinorVersion,
                             new TreeMap());
      }
      catch (ServiceException se)
      {
         String sMsg = "Failed to " + sOperation;
         logError(caller, sMsg, se);
         sMsg = callerLog + sMsg + ", Http code: " + se.getStatusCode() + ", " + se.getMessage();
         throw new BackupException2(sMsg, se);
      }
      catch (BackupException2 be)
      {
         throw be;
      }
      catch (Throwable t)
      {
         String sMsg = "Failed to" + sOperation + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);
      }
      finally
      {
         if (perform)
         {
            long duration = System.nanoTime() - nanos;
            System.out.println("[" + caller + "] takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }

   public ObsConfig getConfig()
   {
      return config;
   }

   /**
    * Refuses new tasks once shutdown has begun, then waits under the queue lock until fewer than
    * MAX_CONCURRENT_TASKS are queued. Each wait lasts at most one second, so the size is
    * re-checked even without a notify. Interrupts are swallowed and the loop keeps waiting. The
    * task is only queued here, not run.
    */
   public void submitTask(Runnable c) throws NonFatalMessageException
   {
      //Check server is shut down.
      if (isShutdown)
      {
         throw new NonFatalMessageException("Server is already shut down.");
      }
      //Wait for a free slot, then append the task to the queue.
      synchronized (taskQueue)
      {
         while (taskQueue.size() >= MAX_CONCURRENT_TASKS)
         {
            try
            {
               // wait releases the queue monitor, which lets removeTask and discardUploadTasks
               // enter and shrink the queue while this caller is blocked.
               taskQueue.wait(1000L);
            }
            catch (InterruptedException ee)
            {
               //Ignore
            }
         }
         taskQueue.add(c);
      }
   }

   /**
    * Removes the specified task from the queue.
    */
   public void removeTask(Runnable c)
   {
      // Taking the same lock as submitTask keeps removal from interleaving with another caller's
      // size check and add.
      synchronized (taskQueue)
      {
         taskQueue.remove(c);
      }
   }

   /**
    *
    * shutdown - Shutdown the server.
    *
    */
   @Override
   public synchronized void shutdown()
   {
      // The flag is set before draining so that submitTask starts refusing work while the queue
      // empties. The drain re-checks every second and ignores interrupts, then calls the base
      // shutdown while still holding the queue lock. With tasks that are never removed this loop
      // keeps waiting.
      isShutdown = true;
      //Get lock on queue again.
      synchronized (taskQueue)
      {
         //Wait for all requests to be processed before exiting.
         while (taskQueue.size() > 0)
         {
            try
            {
               taskQueue.wait(1000L);
            }
            catch (InterruptedException ie)
            {
               // ignore
            }
         }
         super.shutdown();
      }
   }

   /**
    * Each of these predicates compares the exception's status code with one fixed number and
    * nothing more. isHttp542 is the one isEmptyDirectory uses.
    */
   protected static boolean isHttp530(ServiceException se)
   {
      return (se.getStatusCode() == 530);
   }

   /**
    * True for 507 or 547, the two codes that throwOutOfQuotaException turns into quota-specific
    * exceptions.
    */
   protected static boolean isQuotaError(ServiceException e)
   {
      return e.getStatusCode() == 507 || e.getStatusCode() == 547;
   }

   protected static boolean isHttp409(ServiceException e)
   {
      return (e.getStatusCode() == 409);
   }

   protected static boolean isHttp509(ServiceException se)
   {
      return (se.getStatusCode() == 509);
   }

   protected static boolean isHttp512(ServiceException se)
   {
      return (se.getStatusCode() == 512);
   }

   protected static boolean isHttp515(ServiceException se)
   {
      return (se.getStatusCode() == 515);
   }

   public static boolean isHttp516(ServiceException se)
   {
      return (se.getStatusCode() == 516);
   }

   public static boolean isHttp555(ServiceException se)
   {
      return (se.getStatusCode() == 555);
   }

   public static boolean isHttp517(ServiceException se)
   {
      return (se.getStatusCode() == 517);
   }

   public static boolean isHttp518(ServiceException t)
   {
      return (t.getStatusCode() == 518);
   }

   public static boolean isHttp519(ServiceException t)
   {
      return (t.getStatusCode() == 519);
   }

   public static boolean isHttp531(ServiceException se)
   {
      return se.getStatusCode() == 531;
   }

   public static boolean isHttp541(ServiceException se)
   {
      return (se.getStatusCode() == 541);
   }

   public static boolean isHttp542(ServiceException se)
   {
      return se.getStatusCode() == 542;
   }

   public static boolean isHttp543(ServiceException se)
   {
      return se.getStatusCode() == 543;
   }



   /**
    * With "/" as separator this yields "db/ClientLogs", the base under which getLogHome builds
    * per-user folders.
    */
   public String getClientLogsDir()
   {
      String fileSep = getFileSeparator();
      return "db" + fileSep + "ClientLogs";
   }

   /**
    * Validates the user identifier and log folder and builds the cloud path for them. A null or
    * blank identifier, or a folder other than log, statistics, system or service, throws
    * IllegalArgumentException. For example, user "u1" with "log" gives "db/ClientLogs/u1/log" when
    * the separator is "/".
    */
   public String getLogHome(String sUserIdentifier, String sLogDir)
   {
      final String caller = "ObsManager.getLogHome";
      if (sUserIdentifier == null || "".equals(sUserIdentifier.trim()))
      {
         throw new IllegalArgumentException("[" + caller + "] User identifier cannot be null.");
      }
      if (!"log".equals(sLogDir) &&
          !"statistics".equals(sLogDir) &&
          !"system".equals(sLogDir) &&
          !"service".equals(sLogDir)
          )
      {
         throw new IllegalArgumentException("[" + caller + "] Log directory \"" + sLogDir + "\" is invalid.");
      }
      String fileSep = getFileSeparator();
      return getClientLogsDir() + fileSep + sUserIdentifier + fileSep + sLogDir;
   }

   /**
    * Uploads with the default file filter, no local prefix and local removal set to true, taking
    * the sized or unsized path according to lFileSize.
    */
   @Override
   public void waitForUpload(String sLocalFile, String sUserIdentifier,
                             String sLogDir, long lFileSize, boolean bUseCompression) throws BackupException2, InterruptedException
   {
      uploadFileWithPolicy(getFileFilter(), sLocalFile, sUserIdentifier, sLogDir, null, true, lFileSize, bUseCompression);
   }

   /**
    * Supplies -1 as the size, which uploadFileWithPolicy treats as unknown and routes to the
    * unsized upload.
    */
   public void uploadFile(String sLocalFile, String sUserIdentify,
                     String sLogDir,
                     String sLocalPrefix,
                     boolean bRemoveLocal,
                     boolean bUseCompression,
                     boolean bUseEncryption,
                     String sVersion,
                     String sFilterValue)
      throws BackupException2, InterruptedException
   {
      uploadFile(sLocalFile, sUserIdentify, sLogDir, sLocalPrefix, bRemoveLocal, bUseCompression, bUseEncryption, sVersion, sFilterValue, -1L);
   }


   /**
    * Sends the local file through the same uploadFileWithPolicy path as the other upload entry
    * points, using the default file filter.
    */
   @Override
   public void downloadFile(String sLocalFileToUpload, String sUserIdentify,
                           String sLogDir,
                           String sLocalPrefix,
                           boolean bRemoveDataOnCloud,
                           long lFileSize) throws BackupException2, InterruptedException
   {
      uploadFileWithPolicy(getFileFilter(), sLocalFileToUpload, sUserIdentify, sLogDir,
                     sLocalPrefix, bRemoveDataOnCloud, lFileSize);
   }

   @Override
   public void syncFile(String sLocalFileToUpload, String sUserIdentify,
                           String sLogDir,
                           String sLocalPrefix,
                           boolean bRemoveDataOnCloud,
                           long lFileSize,
                           boolean bUseEncryption,
                           boolean bUseCompression) throws BackupException2, InterruptedException
   {
      uploadFileWithPolicy(getFileFilter(), sLocalFileToUpload, sUserIdentify, sLogDir,
               sLocalPrefix, bRemoveDataOnCloud, lFileSize, bUseEncryption, bUseCompression);
   }

   /**
    * uploadFile, restoreVersion and verifyFile form a chain. It first sets remote removal to true,
    * then client encryption to true, and at the end builds a FileFilter3 from the compression,
    * encryption, version and filter arguments.
    */
   @Override
   public void uploadFile(String sLocalFileToUpload, String sUserIdentify,
                     String sLogDir,
                     String sLocalPrefix,
                     boolean bRemoveLocal,
                     boolean bUseCompression,
                     boolean bUseEncryption,
                     String sVersion,
                     String sFilterValue,
                     long lFileSize)
      throws BackupException2, InterruptedException
   {
      restoreVersion(sLocalFileToUpload, sUserIdentify, sLogDir, sLocalPrefix, bRemoveLocal,
                 bUseCompression, bUseEncryption, sVersion, sFilterValue,
                 lFileSize, true);
   }

   @Override
   public void restoreVersion(String sLocalFileToUpload, String sUserIdentify,
                              String sLogDir,
                              String sLocalPrefix,
                              boolean bRemoveLocal,
                              boolean bUseCompression,
                              boolean bUseEncryption,
                              String sVersion,
                              String sFilterValue,
                              long lFileSize,
                              boolean bRemoveDataOnCloud)
      throws BackupException2, InterruptedException
   {
      verifyFile(sLocalFileToUpload, sUserIdentify, sLogDir, sLocalPrefix, bRemoveLocal,
                     bUseCompression, bUseEncryption, sVersion, sFilterValue, lFileSize,
                     bRemoveDataOnCloud, true);
   }

   @Override
   public void verifyFile(String sCompressedTmpFile, String sUserIdentify, String sLogDir,
                                 String sLocalPrefix, boolean bRemoveLocal,
                                 boolean bUseCompression, boolean bUseEncryption,
                                 String sVersion, String sFilterValue, long lFileSize,
                                 boolean bRemoveDataOnCloud, boolean bClientEncryptionEnabled) throws
      BackupException2, InterruptedException
   {
      // The filter is built per call from the caller's flags instead of reusing getFileFilter, so
      // each upload can carry its own version and filter value.
      FileFilter3 oFileFilter = new FileFilter3(bUseCompression,
                                                                            bUseEncryption, sVersion,
                                                                            sFilterValue);
      uploadFileWithPolicy(oFileFilter, sCompressedTmpFile, sUserIdentify, sLogDir, sLocalPrefix,
                          bRemoveLocal, lFileSize, bRemoveDataOnCloud, bClientEncryptionEnabled);
   }



   /**
    * The 7- and 8-argument forms fill in true for remote removal and then true for client
    * encryption before reaching the full form.
    */
   public void uploadFileWithPolicy(FileFilter3 oFileFilter,
                           String sLocalFileToUpload, String sUserIdentify,
                           String sLogDir,
                           String sLocalPrefix,
                           boolean bRemoveLocal, long lFileSize
                          ) throws BackupException2,
      InterruptedException
   {
      uploadFileWithPolicy(oFileFilter, sLocalFileToUpload, sUserIdentify, sLogDir, sLocalPrefix, bRemoveLocal, lFileSize, true);
   }

   public void uploadFileWithPolicy(FileFilter3 oFileFilter,
                           String sLocalFileToUpload, String sUserIdentify,
                           String sLogDir,
                           String sLocalPrefix,
                           boolean bRemoveLocal, long lFileSize,
                           boolean bRemoveDataOnCloud
                          ) throws BackupException2,
      InterruptedException
   {
      uploadFileWithPolicy(oFileFilter, sLocalFileToUpload, sUserIdentify, sLogDir, sLocalPrefix, bRemoveLocal, lFileSize, bRemoveDataOnCloud, true);
   }

   /**
    * Derives both ends of the transfer. The local path is the file combined with the prefix when
    * one is given. The cloud path is the user's log home plus the prefix. For user "u1", folder
    * "log" and prefix "a.log", the cloud path is "db/ClientLogs/u1/log/a.log" with "/" as
    * separator. Without a prefix the cloud path is the log home itself.
    */
   public void uploadFileWithPolicy(FileFilter3 oFileFilter,
                           String sLocalFileToUpload, String sUserIdentify,
                           String sLogDir,
                           String sLocalPrefix,
                           boolean bRemoveLocal, long lFileSize,
                           boolean bRemoveDataOnCloud,
                           boolean bClientEncryptEnabled
                          ) throws BackupException2,
      InterruptedException
   {
      String sLocalLocalFileToUpload = (sLocalPrefix != null && !"".equals(sLocalPrefix)) ?
          PathUtil.combine(sLocalFileToUpload,
                                  sLocalPrefix) : sLocalFileToUpload;
      final String callerLog = getLogHome(sUserIdentify, sLogDir);
      String sCloudFileToUpload = (sLocalPrefix != null && !"".equals(sLocalPrefix)) ?
          callerLog +
          getFileSeparator() + sLocalPrefix : callerLog;
      // -1, or any value below it, means an unknown size and uses the unsized upload. Zero or
      // above, including 0, goes to the sized upload with that length.
      if (lFileSize <= -1L)
      {
         uploadToCloud(oFileFilter, sLocalLocalFileToUpload, sCloudFileToUpload, bRemoveDataOnCloud,
                              false, bRemoveLocal, bClientEncryptEnabled);
      }
      else
      {
         uploadToCloudWithSize(oFileFilter, sLocalLocalFileToUpload, sCloudFileToUpload, bRemoveDataOnCloud, false, null, true,
                        bRemoveLocal, false, lFileSize);
      }
   }

   /**
    * Returns the stream from the client's getUserPolicy call. ServiceException and
    * BackupException2 pass through unchanged, and anything else is wrapped.
    */
   public InputStream getActionRequiredRestoreDrillJobStream(String sBackupSetID, String sDestinationID,
                                                             String sDateTime) throws
                                                                    ServiceException, BackupException2
   {
      final String caller = "ObsManager.getUserPolicy";
      final String callerLog = "[" + caller + "] ";
      try
      {
         return apiClient.getUserPolicy(sBackupSetID,
                            sDestinationID,
                            sDateTime);
      }
      catch (ServiceException ae)
      {
         throw ae;
      }
      catch (BackupException2 be)
      {
         throw be;
      }
      catch (Throwable t)
      {
         String sMsg = "Failed to get user policy, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);
      }
   }


   /**
    * Straight pass-through. Service and parameter exceptions reach the caller unwrapped, with no
    * logging here.
    */
   public InputStream getManifest(String sBackupSetID, String sDestinationID,
                                String sEncryptionKey, String sCompression, String sForceRefresh,
                                boolean bIsGetClientEncryptionKey) throws
                                                                        ServiceException,
                                                                        InvalidParameterException2
   {

         return apiClient.getManifest(sBackupSetID,
                            sDestinationID,
                            sEncryptionKey,
                            sCompression,
                            sForceRefresh,
                            bIsGetClientEncryptionKey);
   }

   public void uploadFromStream(String sBackupSetID, String sDestinationID, InputStream oInputStream) throws
         ServiceException, BackupException2
   {
      apiClient.uploadFromStream(sBackupSetID, sDestinationID, oInputStream);
   }

   public void uploadFromStream(String sBackupSetID, String sDestinationID,
                                  String sEncryptionKey, String sCompression, String sForceRefresh,
                                  InputStream oInputStream) throws ServiceException, BackupException2
   {
      apiClient.uploadFromStream(sBackupSetID, sDestinationID, sEncryptionKey, sCompression, sForceRefresh, oInputStream);
   }


   /**
    * Passes this manager's separator so the client can build paths in the same form the rest of
    * the class uses.
    */
   public InputStream getBackupSetInfo(String sBackupSetID, String sDestinationID) throws ServiceException, InvalidParameterException2
   {
      return apiClient.getBackupSetInfo(sBackupSetID, sDestinationID, getFileSeparator());
   }

   /**
    * Hands the stream to the client's updateBackupSet. Service and backup exceptions pass through
    * unchanged and other failures are wrapped.
    */
   @Override
   public InputStream readBackupSet(InputStream oInputStream) throws ServiceException, BackupException2
   {
      final String caller = "ObsManager.updateBackupSet";
      final String callerLog = "[" + caller + "] ";
      try
      {
         return apiClient.updateBackupSet(oInputStream);
      }
      catch (ServiceException ase)
      {
         throw ase;
      }
      catch (BackupException2 be)
      {
         throw be;
      }
      catch (Throwable t)
      {
         String sMsg = "Failed to update backup set, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);

      }
   }

   public InputStream encryptStream(InputStream oInputStream) throws ServiceException, InvalidParameterException2
   {
      return apiClient.encryptStream(oInputStream);
   }

   @Override
   protected boolean isDebugEnabled()
   {
      return DEBUG_MODE;
   }


   @Override
   public boolean isLocalOnly()
   {
      return false;
   }

   /**
    * Throws in every case, so a caller can end a quota branch with it. For 507, when the message
    * contains both quota keys, the used value starts one character after the 18-character used key
    * and ends where the total key begins. The total value starts one character after the
    * 19-character total key and runs to the end. With the used key at index 0 and the total key at
    * index 23, that gives indexes 19 to 23 and index 43 onward. 547 gives ObsStorageFullException,
    * and other codes a generic BackupException2.
    */
   public static void throwOutOfQuotaException(ServiceException ae, String sCloudFile) throws BackupException2
   {
      if (ae.getStatusCode() == 507)
      {
         String sUserQuotaKey = "USED_STORAGE_QUOTA";
         String sTotalQuotaKey = "TOTAL_STORAGE_QUOTA";
         int iUserQuotaKeyPos = ae.getMessage().indexOf(sUserQuotaKey);
         int iTotalQuotaKeyPos = ae.getMessage().indexOf(sTotalQuotaKey);
         if (iUserQuotaKeyPos > -1 && iTotalQuotaKeyPos > -1)
         {
            String sUsedQuota = ae.getMessage().substring(iUserQuotaKeyPos + sUserQuotaKey.length() + 1,
                  iTotalQuotaKeyPos);
            String sTotalQuota = ae.getMessage().substring(iTotalQuotaKeyPos + sTotalQuotaKey.length() + 1);
            throw new FailedUploadException(sCloudFile, ae.getMessage(), sUsedQuota, sTotalQuota, ae);
         }
         else
         {
            throw new FailedUploadException(sCloudFile, ae.getMessage(), ae);
         }
      }
      else if(ae.getStatusCode()==547)
      {
         throw new ObsStorageFullException(sCloudFile, ae.getMessage(), ae);
      }
      throw new BackupException2("[ObsManager.throwOutOfQuotaException] Error: " + ae.getMessage(), ae);

   }

   protected ObsRetryHandler createLocalCacheImpl(boolean bForceUpload)
   {
      // Retries are on only when bForceUpload is set and shouldSkipRetry is false. Setting the
      // retry-disabled property therefore turns them off even for backups.
      return new ObsRetryHandler(this, activityLogger, !shouldSkipRetry() && bForceUpload);
   }


   /**
    * Validates the resolved path in the same way as openOutputStream. It then sends the raw prefix
    * pair together with the resolved path, so the service receives both forms. Every failure,
    * including a BackupException2 from the client, is wrapped in a new BackupException2.
    */
   public void logChanges(String sBackupSetId, long lMinorVersion, FileChange oChange,
                          String sLocalPrefix,
                          String sPrefix,
                          long lFileSize) throws BackupException2
   {
      final String caller = "ObsManager.logChanges";
      final String callerLog = "[" + caller + "] ";
      long nanos = (perform ? System.nanoTime() : 0L);
      String sParent = pathResolver.normalize(sLocalPrefix);
      if (sParent == null)
      {
         sParent = "";
      }
      String sPath = pathResolver.getPath(sParent, sPrefix);
      if (sPath == null)
      {
         String sMsg = " null target file name";
         logWarning("ObsManager.logChanges", sMsg);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg);
      }
      else if ("".equals(sPath))
      {
         String sMsg = " empty target file name";
         logWarning("ObsManager.logChanges", sMsg);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg);
      }
      if (debugInfo)
      {
         System.out.println("[ObsManager.logChanges] " + sPath);
      }
      try
      {
         apiClient.logChanges(sBackupSetId, lMinorVersion, oChange, sLocalPrefix, sPrefix, lFileSize, sPath, new TreeMap());
      }
      catch (Throwable t)
      {
         String sMsg = "Failed to log changes, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);
      }
      finally
      {
         if (perform)
         {
            long duration = System.nanoTime() - nanos;
            System.out.println("[" + caller + "] takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * Serves a segment from the loader cache when possible. A null SegmentInfo throws, and
    * oSegmentCache must be an ObsSegmentLoader or null. On a hit the cached bytes are copied into
    * the segment and its block count is returned. On a miss the loader is asked to load the
    * segment and an EmptySegmentResult is returned, so the data arrives later through the load
    * queue. With no cache an EmptySegmentResult comes back and nothing is loaded.
    */
   @Override
   public SegmentResult loadSegmentData(SegmentInfo oSegInfo, int iWithIndex, int iMinBlocksLimit,
                                       int iMaxBlocksLimit, boolean bOverLimitDataMode, byte[] baBuffer,
                                       int iBytesAlreadyInBuffer, SegmentQueue oLoadQueue,
                                       AbstractSegmentCache oSegmentCache) throws IOException
   {
      int iBlockCount = 0;
      ObsSegmentLoader obsCache = (ObsSegmentLoader) oSegmentCache;
      if (oSegInfo == null)
      {
         throw new RuntimeException("[ObsManager.loadSegmentData] SegmentInfo cannot be null");
      }
      if (obsCache != null)
      {
         try
         {
            ObsSegmentRequest oObsRequest = new ObsSegmentRequest(oSegInfo);
            ObsSegmentRequest oSegRequest = obsCache.lookup(oObsRequest);
            if (oSegRequest != null)
            {
               oSegInfo.setData(oSegRequest.getData(), oSegRequest.getLength());
               iBlockCount = oSegInfo.getBlocks().getCount();
               return new SegmentResult(oSegInfo, iBlockCount);
            }
         }
         catch (Exception ex)
         {
            // A lookup failure becomes an IOException, which matches the method's declared
            // exception instead of the BackupException2 used elsewhere.
            throw new IOException("Failed to load segment data. Error=" + ex.getMessage(), ex);
         }
      }
      if (obsCache != null)
      {
         obsCache.load(oSegInfo);
      }
      return new EmptySegmentResult();
   }

   /**
    * Refills the load queue only when the loader is enabled and below iMinBlocksLimit. fillQueue
    * is called again until it reports true. The interrupt handler is checked after each false
    * return, so a long refill can still be cancelled. Both that check and a thread
    * InterruptedException end in CloudInterruptedException.
    */
   @Override
   public void loadSegmentDataFromCache(SegmentQueue oLoadQueue, AbstractSegmentCache oSegmentCache,
      int iMinBlocksLimit) throws CloudInterruptedException
   {
      ObsSegmentLoader obsCache = (ObsSegmentLoader) oSegmentCache;
      if (obsCache.isEnabled())
      {
         if (obsCache.isBelowLimit(iMinBlocksLimit))
         {
            try
            {
               while (!obsCache.fillQueue(this, oLoadQueue))
               {
                  if (getInterruptHandler().isInterrupted())
                  {
                     throw new CloudInterruptedException("[ObsManager.loadSegmentDataFromCache] has been interrupted");
                  }
               }
            }
            catch (InterruptedException ex)
            {
               throw new CloudInterruptedException("[ObsManager.loadSegmentDataFromCache] has been interrupted");
            }
         }
      }
   }


   public InputStream getSegmentStream(InputStream oInputStream, String sFilePath, int iWithIndex, boolean bIsLimitSegment,
                                       boolean bIsToFirstIndex, Map sForceRefresh) throws ServiceException
   {
      return apiClient.getSegmentStream(oInputStream, sFilePath, iWithIndex, bIsLimitSegment, bIsToFirstIndex, sForceRefresh);
   }

   /**
    * Pass-through to the client. Any failure is logged and wrapped with the caller name added only
    * on the error path.
    */
   public InputStream shrinkBlockFile(String sPrefix, String sParent, int iMinBlocks,
                                      int iUpToValue, Map sForceRefresh) throws BackupException2
   {
      try
      {

         return apiClient.shrinkBlockFile(sPrefix, sParent, iMinBlocks, iUpToValue, sForceRefresh);
      }
      catch (Throwable t)
      {
         final String caller = "ObsManager.shrinkBlockFile";
         final String callerLog = "[" + caller + "] ";
         String sMsg = "Failed to shrink file block, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);
      }
   }

   public void updateStatisticsDifference(String sBackupSetId, String sBackupType, String sOperationType,
                                          long lReadCount, long lReadErrorCount, long lReadSize,
                                          long lWriteCount, long lWriteErrorCount, long lWriteSize,
                                          long lDeleteCount, long lDeleteErrorCount, long lDeleteSize,
                                          long lProcessedFile) throws BackupException2
   {
      // All ten counters zero means there is no change to report, so no request is sent. A single
      // non-zero value, such as lWriteCount = 1, is enough to send the update.
      if (lReadCount == 0L && lReadErrorCount == 0L && lReadSize == 0L &&
          lWriteCount == 0L && lWriteErrorCount == 0L && lWriteSize == 0L &&
          lDeleteCount == 0L && lDeleteErrorCount == 0L && lDeleteSize == 0L && lProcessedFile == 0L)
      {
         return;
      }
      try
      {
         apiClient.updateStatisticsDifference(sBackupSetId, sBackupType, sOperationType, lReadCount, lReadErrorCount, lReadSize, lWriteCount, lWriteErrorCount, lWriteSize, lDeleteCount, lDeleteErrorCount, lDeleteSize, lProcessedFile, new TreeMap());
      }
      catch (Throwable t)
      {
         final String caller = "ObsManager.updateStatisticsDifference";
         final String callerLog = "[" + caller + "] ";
         String sMsg = "Failed. (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);
      }
   }

   /**
    * A null prefix is a no-op. Otherwise it reports the prefix through the client's
    * updateRestoreDrillCorruptedDataRemovedJob call. SneakyThrows lets the wrapped
    * BackupException2 escape without a throws clause.
    */
   @SneakyThrows
   public void createFolderAndCache(String sPrefix)
   {
      if (sPrefix == null)
      {
         return;
      }
      try
      {
         apiClient.updateRestoreDrillCorruptedDataRemovedJob(sPrefix, new TreeMap());
      }
      catch (Throwable t)
      {
         final String caller = "ObsManager.updateRestoreDrillCorruptedDataRemovedJob";
         final String callerLog = "[" + caller + "] ";
         String sMsg = "Failed. (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);
      }
   }

   public void uploadEncryptedEncryptionKeys(String sBackupSetID, String sDestinationID, Map sForceRefresh)
                                                  throws BackupException2
   {
      try
      {
         apiClient.uploadEncryptedEncryptionKeys(sBackupSetID, sDestinationID, sForceRefresh);
      }
      catch (Throwable t)
      {
         final String caller = "ObsManager.uploadEncryptedEncryptionKeys";
         final String callerLog = "[" + caller + "] ";
         String sMsg = "Failed. (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);
      }
   }

   /**
    * A 404 from the service means there is no such job and returns null, so callers must handle
    * null. Every other failure is logged and wrapped.
    */
   public ObsRestoreDrillJob getActionRequiredRestoreDrillJob(String sBackupSetId, String sDestinationId, String sRestoreDrillId, String lMinorVersion) throws BackupException2
   {
      try
      {
         return apiClient.getActionRequiredRestoreDrillJob(sBackupSetId, sDestinationId, sRestoreDrillId, lMinorVersion, new TreeMap());
      }
      catch (Throwable t)
      {
         if (t instanceof ServiceException && ((ServiceException)t).getStatusCode() == 404)
         {
            return null;
         }
         final String caller = "ObsManager.getActionRequiredRestoreDrillJob";
         final String callerLog = "[" + caller + "] ";
         String sMsg = "Failed. (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);
      }
   }

   @Override
   protected boolean isConfigured()
   {
      // Both a missing config and one its own validity check rejects count as not configured.
      return (config != null && config.isValid());
   }

   /**
    * Direct attribute lookups are not available for this service. getFileAttribute7 routes here,
    * so any base-class path that reaches it gets NotSupportedException.
    */
   protected ObsFileAttribute getFileAttributeDirectFromCloud(Object context, String sPath,
      boolean bForceRefresh) throws NotSupportedException
   {
      throw new NotSupportedException("[ObsManager._getFileAttributeDirectFromCloud] Not supported for Obs service!");
   }

   /**
    * Wraps the client's segment stream in the same layers as getInputStream, with the 256 KiB
    * buffer when checksums are enabled, and maps 404 to a non-fatal exception in the same way.
    * Unlike getInputStream it is not synchronized and is not timed.
    */
   public InputStream getBakSegmentsStream(InputStream oInputStream, String sBakPath, int iWithIndex,
                                           boolean bIsGetMinByteLimitSegment, boolean bIsToFirstSegment,
                                           Map sForceRefresh) throws BackupException2
   {
      final String caller = "ObsManager.getBakSegmentsStream";
      final String callerLog = "[" + caller + "] ";
      try
      {
         InputStream oInputSegStream = apiClient.getBakSegmentsStream(oInputStream, sBakPath, iWithIndex,
                                                                      bIsGetMinByteLimitSegment, bIsToFirstSegment,
                                                                      sForceRefresh);
         if (isChecksumEnabled())
         {
            ReadBufferInputStream rbos1 = new ReadBufferInputStream(oInputSegStream, readBuffer);
            ChunkedOutputStream2 coos = new ChunkedOutputStream2(rbos1, activityLogger);
            return new SizedBufferInputStream(coos, 256 * 1024);
         }
         else
         {
            return new ChunkedOutputStream2(oInputSegStream, activityLogger);
         }
      }
      catch (ServiceException ase)
      {
         if (ase.getStatusCode() == 404)
         {
            logError(caller, "Target is not a file, sBakPath=" + sBakPath, ase);
            throw new NonFatalCauseException(callerLog, ase);
         }
         else
         {
            String sMsg = "Failed to getBakSegmentsStream of file: " + sBakPath;
            logError(caller, sMsg, ase);
            sMsg = callerLog + sMsg + ", Http code: " + ase.getStatusCode() + ", " + ase.getMessage();
            throw new BackupException2(sMsg, ase);
         }
      }
      catch (Exception ex)
      {
         String sMsg = "Failed to getBakSegmentsStream of file: " + sBakPath + ", (" + ex.getClass().getSimpleName() + ": " + ex.getMessage() + ")";
         logError(caller, sMsg, ex);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, ex);
      }
   }

   /**
    * Under the queue lock, cancels and removes each queued ResumableUploadTask whose path equals
    * sPath. Other runnables and tasks for other paths stay queued. sPath must be non-null since
    * equals is called on it. Removing entries here frees slots for callers waiting in submitTask.
    */
   public void discardUploadTasks(String sPath)
   {
      synchronized (taskQueue)
      {
         for (Iterator iter = taskQueue.iterator(); iter.hasNext(); )
         {
            Runnable r = (Runnable)iter.next();
            if (r instanceof ResumableUploadTask &&
                sPath.equals(((ResumableUploadTask)r).getPath()))
            {
               activityLogger.logInfo("Discard upload tasks " + r.toString() + " for " + ((ResumableUploadTask)r).getPath());
               ((ResumableUploadTask)r).cancel();
               iter.remove();
            }
         }
      }
   }

   @Override
   public boolean shouldSkipRetry()
   {
      // Retries are skipped if the base class says so or if the class-level property disabled
      // them.
      return super.shouldSkipRetry() ||
      RETRY_DISABLED;

   }

   public String createSessionKey(String sLocalPrefix,
                                  String sDestinationID, String sBackupSetID,
                                  String sUploadID, long lLocalMinorVer) throws BackupException2
   {
      final String caller = "ObsManager.createSessionKey";
      final String callerLog = "[" + caller + "] ";
      try
      {
         // The client's raw session key is decoded through the shared codec, so the reader, writer
         // and session handler work with the same decoded form.
         return sessionKeyCodec.decode(apiClient.createSessionKey(sLocalPrefix, sDestinationID,
                                                          sBackupSetID, sUploadID, lLocalMinorVer));
      }
      catch (Throwable t)
      {
         String sMsg = "Failed to create session key, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
         logError(caller, sMsg, t);
         sMsg = callerLog + sMsg;
         throw new BackupException2(sMsg, t);
      }
   }

   @Override
   public ChecksumAlgorithm getChecksumType()
   {
      // This manager reports CRC32 as its checksum algorithm.
      return ChecksumAlgorithm.CRC32;
   }

   @Override
   protected AliyunStore createLocalCache(boolean bForceUpload)
   {
      // Base-class hook that returns the same retry handler type the constructor builds, so both
      // go through createLocalCacheImpl.
      return createLocalCacheImpl(bForceUpload);
   }

   @Override
   protected RemoteFile getFileAttribute7(Object oContext, String sPath,
      boolean bForceRefresh) throws NotSupportedException
   {
      return getFileAttributeDirectFromCloud(oContext, sPath, bForceRefresh);
   }

   @Override
   protected FileAttributeIterator listDirectory(String sPath, boolean isRecursive,
      boolean listFiles, boolean listFolders, boolean includeHidden, String sStartWith,
      boolean isCaseInsentitive, String sDelimeter, FileListOption oItemFilter)
   {
      // Base-class listing hook that forwards its arguments unchanged to listDirectFromCloud.
      return listDirectFromCloud(sPath, isRecursive, listFiles, listFolders, includeHidden, sStartWith,
                                 isCaseInsentitive, sDelimeter, oItemFilter);
   }

   @Override
   public Context getContext()
   {
      // The manager's context is its ObsConfig.
      return getConfig();
   }
}
