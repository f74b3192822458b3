/*
 * Base class for every storage manager. A static factory turns an access-info object into the
 * matching concrete manager, and the shared engine here mirrors, uploads, downloads and deletes
 * whole trees: it lists both sides, queues FileTransferTask and DeleteFileTask work on the task
 * pool, and then waits on that pool. Class loading reads retry, sleep, progress and timeout
 * settings from system properties into static fields. Each non-local instance opens a temporary
 * database in its working directory, and shutdown waits for queued tasks before closing it. Reads
 * and writes are built as wrapper layers around the raw stream a subclass opens, and many public
 * methods are alias chains that hand on one to the next, so overriding any link serves every name
 * above it, while a chain left unoverridden ends in UnsupportedOperationException.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.bfs.db.sqlite.RecycleDelta;
import com.ixdaria.afc.cloud.IConstant$ChecksumType;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.aliyun.AliyunManager;
import com.ixdaria.afc.cloud.azure.AzureManager;
import com.ixdaria.afc.cloud.backblaze.BackblazeManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.clouddrive.CloudDriveManager;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cloud.gcs.GCSManager;
import com.ixdaria.afc.cloud.gdrive.GDriveManager;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.cloud.local.LoggedLocalManager;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.office365.exchange.EwsManager;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeServerManager;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizManager;
import com.ixdaria.afc.cloud.openstack.OpenStackManager;
import com.ixdaria.cbs.PathEncoder;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.rps.RpsManager;
import com.ixdaria.afc.cloud.s3compatible.S3CompatibleManager;
import com.ixdaria.afc.cloud.sftp.SftpManager;
import com.ixdaria.afc.cloud.wasabi.WasabiManager;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.afc.codec.Utf8Codec;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.cbs.SignatureInputStream;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.CachedInputStream;
import com.ixdaria.afc.io.CompressionLevelGZIPOutputStream;
import com.ixdaria.afc.io.MultiMemberGZIPInputStream;
import com.ixdaria.afc.io.DecryptInputStream;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.EncryptOutputStream;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.AbstractTask;
import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CtYunManager;
import com.ixdaria.backup.cmd.DropboxMemberManager;
import com.ixdaria.backup.cmd.DropboxTeamManager;
import com.ixdaria.cbs.FtpManager;
import com.ixdaria.backup.cmd.GwsDocCopyDestGDriveManager;
import com.ixdaria.cbs.RackspaceManager;
import com.ixdaria.backup.cmd.S3Storage;
import com.ixdaria.backup.cmd.ScpStorage;
import com.backblaze.b2.client.exceptions.B2Exception;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.ConnectionClosedException;
import org.apache.http.MalformedChunkCodingException;
import org.apache.http.NoHttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;

public abstract class CloudStorage<F extends FileAttribute, I extends FileAttributeIterator> implements ICloudManager<F>
{
   /**
    * Raw value of the retry-count property, null when unset. The static block parses it into
    * retryCount and keeps the default unless the value is a positive integer.
    */
   public static final String retryProperty = System.getProperty("com.ixdaria.afc.cloud.cloudManager.retry");
   /**
    * Raw upper-sleep-limit property. The static block parses it into upperSleepLimit by the same
    * rule as the retry count.
    */
   public static final String upperSleepLimitProperty = System.getProperty("com.ixdaria.afc.cloud.cloudManager.upperSleepLimit");
   /**
    * Shared formatter for HTTP-style dates. The static block below sets its zone to GMT, so the
    * values it formats carry GMT rather than the JVM default zone.
    */
   public static final SimpleDateFormat gmtDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

   /**
    * Single switch for the static block's diagnostics. It is true when the general debug flag or
    * any one of the per-storage flags is set, and only then are the parsed settings printed and
    * parse failures' stack traces shown.
    */
   public static final boolean debugEnabled = IConstant.debug
                                       || aliyunDebug
                                       || azureDebug
                                       || backblazeDebug
                                       || cloudDriveDebug
                                       || ctyunDebug
                                       || dropboxDebug
                                       || exchangeOnlineDebug
                                       || exchangeServerDebug
                                       || ftpDebug
                                       || gcsDebug
                                       || gDriveDebug
                                       || obsDebug
                                       || oneDriveDebug
                                       || oneDrive4BizDebug
                                       || openStackDebug
                                       || rackspaceDebug
                                       || rpsDebug
                                       || s3Debug
                                       || s3CompatibleDebug
                                       || scpDebug
                                       || sftpDebug
                                       || sharePointOnlineDebug
                                       || wasabiDebug
                                       || replicableManagerDebug;

   /**
    * Resume retry-count property, parsed into resumeRetryCount. It is kept private, so only the
    * static block reads the raw string.
    */
   private static final String resumeRetryProperty = System.getProperty("com.ixdaria.afc.cloud.cloudManager.resume.retry");
   private static final String resumeUpperSleepLimitProperty = System.getProperty("com.ixdaria.afc.cloud.cloudManager.resume.upperSleepLimit");
   /**
    * The value is in seconds. The static block multiplies it by 1000 into
    * transferProgressInterval.
    */
   private static final String transferProgressIntervalProperty = System.getProperty("com.ixdaria.afc.cloud.cloudManager.transfer.progress.interval");
   public static final String cacheBlockSizeProperty = System.getProperty("com.ixdaria.afc.cloud.cloudManager.getInputStream.cacheBlockSize");
   /**
    * An unset property gives -1, which openFilteredStream treats like any value below 65536, so
    * the CachedInputStream defaults are used. Unlike the properties in the static block, a
    * non-numeric value here is not caught, so its NumberFormatException escapes from class
    * initialization.
    */
   public static final int cacheBlockSize = cacheBlockSizeProperty != null ? Integer.parseInt(cacheBlockSizeProperty) : -1;
   /**
    * Only the text true, in any letter case, disables retry; a missing or different value leaves
    * retry enabled. isRetryDisabled returns this flag.
    */
   public static final boolean retryDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.cloudManager.retry.disabled"));
   // Connect and read timeouts in ms, read from the same system properties (in seconds) as AbstractCachedCloudManager's CONNECT_TIMEOUT/READ_TIMEOUT (defaults 10 s and 300 s).
   public static final int CONNECT_TIMEOUT_MS = timeoutMillis("connectTimeout", 10);
   /**
    * Both values go through timeoutMillis. For example, a readTimeout of 30 gives 30000 ms, while
    * 0, a negative number, text or a missing property gives the 300 s default as 300000 ms.
    */
   public static final int READ_TIMEOUT_MS = timeoutMillis("readTimeout", 300);

   /**
    * Formats the current time into the name of the dummy file that checkCloudImmutable writes and
    * then tries to delete.
    */
   private static final SimpleDateFormat dummyFileNameFormat = new SimpleDateFormat("");
   /**
    * One byte of content for that dummy file. Its length of 1 is passed as the size when the
    * storage supports offset writes.
    */
   private static final byte[] dummyFileContent = new byte[] {0};

   /**
    * Public and mutable. The static block overwrites it only with a positive parsed property
    * value, so an invalid property keeps 10.
    */
   public static int retryCount = 10;
   public static int upperSleepLimit = 10;

   /**
    * Package-private resume counterparts of retryCount and upperSleepLimit, set by the same rule
    * in the static block.
    */
   static int resumeRetryCount = 10;
   static int resumeUpperSleepLimit = 10;
   /**
    * Milliseconds between the progress reports of the ProgressOutputStream in transferFile. The
    * default of 600000 ms is ten minutes.
    */
   public static int transferProgressInterval = 600000;
   /**
    * Exception types that make an error fatal. isFatalError and getFatalCause search the whole
    * cause chain for an instance of any of them.
    */
   private static final Class[] fatalExceptions = {DiskFullException.class, QuotaExceededException.class, CloudErrorDetailException.class};
   static final Class[] immediateFailExceptions = {ImmediateFailException.class};
   /**
    * HTTP status codes kept as Integer objects, the element type that findHttpStatusCause compares
    * against.
    */
   static final Integer[] retryableStatusCodes = {401, 403, 409};
   /**
    * Connection, timeout, TLS and host-lookup failures. getRetryableCause reports the first cause
    * in the chain that is an instance of one of these, before it falls back to its premature-EOF
    * test.
    */
   protected static final Class[] retryableExceptions =
   {ConnectTimeoutException.class,
    ConnectionClosedException.class,
    MalformedChunkCodingException.class,
    NoHttpResponseException.class,
    SocketException.class,
    SocketTimeoutException.class,
    SSLException.class,
    SSLHandshakeException.class,
    UnknownHostException.class};

   /**
    * Each property is handled the same way. A null property is skipped, a parsed value above zero
    * replaces the default, and zero, a negative number or text that fails to parse leaves the
    * default. For example, a retry property of 5 sets retryCount to 5, while -5 or abc keeps 10.
    */
   static
   {
      // The zone is set here because a field initializer cannot also call the setter. Code that
      // formats through gmtDateFormat sees GMT only once this static block has run.
      gmtDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
      if(retryProperty != null)
      {
         try
         {
            int iRetry = Integer.parseInt(retryProperty);

            // Zero is rejected along with negative values, so the retry count can never be set to
            // zero through the property.
            if(iRetry > 0)
            {
               retryCount = iRetry;
            }
         }
         catch(NumberFormatException nfe)
         {
            if(debugEnabled)
            {
               nfe.printStackTrace();
            }
         }
      }

      if(debugEnabled)
      {
         System.out.println("[CloudManager] iRetry: " + retryCount);
      }

      if(upperSleepLimitProperty != null)
      {
         try
         {
            int upperSleepLimit1 = Integer.parseInt(upperSleepLimitProperty);

            if(upperSleepLimit1 > 0)
            {
               upperSleepLimit = upperSleepLimit1;
            }
         }
         catch(NumberFormatException nfe)
         {
            if(debugEnabled)
            {
               nfe.printStackTrace();
            }
         }
      }

      if(debugEnabled)
      {
         System.out.println("[CloudManager] iUpperSleepLimit: " + upperSleepLimit);
      }

      if(resumeRetryProperty != null)
      {
         try
         {
            int iRetry = Integer.parseInt(resumeRetryProperty);
            if(iRetry > 0)
            {
               resumeRetryCount = iRetry;
            }
         }
         catch(NumberFormatException nfe)
         {
            if(debugEnabled)
            {
               nfe.printStackTrace();
            }
         }
      }

      if(debugEnabled)
      {
         System.out.println("[CloudManager] iResumeRetry: " + resumeRetryCount);
      }

      if(resumeUpperSleepLimitProperty != null)
      {
         try
         {
            int upperSleepLimit1 = Integer.parseInt(resumeUpperSleepLimitProperty);
            if(upperSleepLimit1 > 0)
            {
               resumeUpperSleepLimit = upperSleepLimit1;
            }
         }
         catch(NumberFormatException nfe)
         {
            if(debugEnabled)
            {
               nfe.printStackTrace();
            }
         }
      }

      if(debugEnabled)
      {
         System.out.println("[CloudManager] iResumeUpperSleepLimit: " + resumeUpperSleepLimit);
      }

      if(transferProgressIntervalProperty != null)
      {
         try
         {
            int transferProgressInterval1 = Integer.parseInt(transferProgressIntervalProperty);
            // A value of 30 becomes 30000 ms. The multiplication is int arithmetic, so a value
            // above 2147483 seconds wraps past Integer.MAX_VALUE.
            if(transferProgressInterval1 > 0)
            {
               // property value is in seconds
               transferProgressInterval = transferProgressInterval1 * 1000;
            }
         }
         catch(NumberFormatException nfe)
         {
            if(debugEnabled)
            {
               nfe.printStackTrace();
            }
         }
      }

      if(debugEnabled)
      {
         System.out.println("[CloudManager] TRANSFER_PROGRESS_INVERVAL: " + transferProgressInterval);
      }
   }

   /**
    * Working directory of the manager. It holds the temporary database file and is the root given
    * to the lazily created local manager.
    */
   protected final File directory;
   /**
    * Created on first use by getLocalManager. shutdown shuts it down only when it exists.
    */
   protected LocalDiskManager localManager;
   /**
    * Runs the transfer and delete tasks queued by the tree operations. waitForTasks returns at
    * once when this is null.
    */
   public RuntimeContext taskPool;
   /**
    * Receives every debug, info, warn and error message, and answers isInterrupted, which the copy
    * and listing loops poll between steps.
    */
   public CloudOptions eventDispatcher;
   /**
    * Per-call listeners. mirrorUp, mirrorDown, uploadDir and the single-file uploads each add one
    * here and remove it in a finally block, so each listener lives only for its call.
    */
   protected final CloudOptions listeners = new CloudOptions();
   /**
    * When set and enabled, it drives isEncryptionEnabled and isThrottled; null means neither is
    * on.
    */
   public ThrottleSetting storageOptions;

   /**
    * Null for LocalDiskManager; otherwise the database the constructor opened on tempFile. It
    * backs the cached input streams and is closed by shutdown.
    */
   protected TemporaryTableManager tempStorage;
   protected File tempFile;
   /**
    * Null means the immutability probe has not run, or it failed. isImmutable fills the field once
    * and returns the cached value afterwards.
    */
   protected volatile Boolean immutableState = null;

   /**
    * Set at most once, through setRetentionControl. While it is null, recycleEntry and isRecycled
    * answer false and deleteExpiredRecycledFiles returns null.
    */
   protected RecycleBin retentionControl;
   /**
    * Upload contexts keyed by path and registered with putCacheEntry. updateCacheEntry only adds a
    * part to a context that is already present.
    */
   protected ConcurrentHashMap<String, CloudRequestContext> cacheEntries = new ConcurrentHashMap<>();

   /**
    * Map of characters that are not allowed in a name to their replacement.
    */
   protected static final LinkedHashMap<Character, String> unsafeNameChars;
   /**
    * Map of characters to be escaped in a path segment to their escaped form.
    */
   protected static final LinkedHashMap<Character, String> escapedNameChars;
   /**
    * Both tables are LinkedHashMaps, so restoreChars, which tries their entries in insertion
    * order, always sees the same order. replaceChars looks up each character directly and does not
    * depend on order.
    */
   static
   {
      unsafeNameChars = new LinkedHashMap<>();
      unsafeNameChars.put('\u00b6', new String(new char[] {}));
      unsafeNameChars.put('/', new String(new char[] {}));
      unsafeNameChars.put('\\', new String(new char[] {}));
      unsafeNameChars.put(':', new String(new char[] {}));
      unsafeNameChars.put('*', new String(new char[] {}));
      unsafeNameChars.put('?', new String(new char[] {}));
      unsafeNameChars.put('"', new String(new char[] {}));
      unsafeNameChars.put('<', new String(new char[] {}));
      unsafeNameChars.put('>', new String(new char[] {}));
      unsafeNameChars.put('|', new String(new char[] {}));

      escapedNameChars = new LinkedHashMap<>();
      escapedNameChars.put('%', "%25"); // escape character itself, replaced first
      escapedNameChars.put('/', "");
      escapedNameChars.put('\\', "");
      escapedNameChars.put(':', "");
      escapedNameChars.put('*', "");
      escapedNameChars.put('?', "");
      escapedNameChars.put('"', "%22");
      escapedNameChars.put('<', "");
      escapedNameChars.put('>', "");
      escapedNameChars.put('|', "");
   }

   /**
    * The concrete managers' constructors call this first. The instanceof tests on this already see
    * the subclass type, even though the subclass constructor has not yet run.
    */
   protected CloudStorage(File directory,
                          RuntimeContext taskPool,
                          CloudOptions eventDispatcher,
                          ThrottleSetting storageOptions)
   {
      this.directory = directory;
      this.taskPool = taskPool;
      this.eventDispatcher = eventDispatcher;
      this.storageOptions = storageOptions;

      String prefix;
      // Local managers get a differently prefixed file name, so a local manager and a cloud
      // manager in the same directory do not name the same file.
      if(this instanceof LocalDiskManager)
      {
         prefix = "LocalDiskManager-";
      }
      else
      {
         prefix = "CloudManager";
      }

      // Every non-local manager built on the same directory uses this same file name.
      tempFile = new File(directory, prefix + "sqlite.tmp");

      // A local manager keeps no temporary database, so getTempStorage returns null for it and
      // shutdown has nothing to close.
      if(this instanceof LocalDiskManager)
      {
         tempStorage = null;
      }
      else
      {
         try
         {
            tempStorage = TempDatabase.create(tempFile);
         }
         catch(SQLException se)
         {
            String msg = "[CloudManager.init] Failed to initialize temporary storage at " + tempFile;
            // A database that cannot be created makes the constructor fail with an unchecked
            // exception, so no half-built manager is returned.
            throw new CloudUncheckedException(msg, se);
         }
      }
   }

   /**
    * Method to create the corresponding cloud manager based on the access information
    * 
    * @param ai - The access information of the data destination
    * @param rootDirectory - The working directory of the manager
    * @return the cloud manager
    */
   public static CloudStorage<? extends FileAttribute, ?> createManager(IAccessInfo ai,
                                                                        File rootDirectory,
                                                                        CloudOptions eventDispatcher,
                                                                        ThrottleSetting storageOptions,
                                                                        AppInfo opt)
   {
      // Same as the next overload, with no ProgressInfo.
      return createManager(ai, rootDirectory, eventDispatcher, storageOptions, opt, null);
   }

   public static CloudStorage<? extends FileAttribute, ?> createManager(IAccessInfo ai,
                                                                        File rootDirectory,
                                                                        CloudOptions eventDispatcher,
                                                                        ThrottleSetting storageOptions,
                                                                        AppInfo opt,
                                                                        ProgressInfo oi)
   {
      // Every call gets its own new task pool, so managers built through this path never share
      // queued tasks.
      return createManager(ai, rootDirectory, newTaskPool(), eventDispatcher, storageOptions, opt, oi);
   }

   public static CloudStorage<? extends FileAttribute, ?> createManager(IAccessInfo ai,
                                                                        File rootDirectory,
                                                                        CloudOptions eventDispatcher,
                                                                        ThrottleSetting storageOptions,
                                                                        AppInfo opt,
                                                                        ProgressInfo oi,
                                                                        boolean deleteDisabled)
   {
      // Keeps the defaults containId true, gzipSupport true and containTimestamp false, but lets
      // the caller choose deleteDisabled.
      return createManager(ai, rootDirectory, newTaskPool(), eventDispatcher, storageOptions, opt, oi, true, true, false, deleteDisabled);
   }

   /**
    * The factory under the name the command classes call (AbstractCommandInfo, ReplicateConfig, SqlDumpHotUpload).
    * The last flag is the caller's own (auto close / default timeout); these managers take neither, so it
    * does not reach them.
    */
   public static CloudStorage<? extends FileAttribute, ?> create(IAccessInfo ai, File rootDirectory, CloudOptions eventDispatcher,
                                                                 ThrottleSetting storageOptions, AppInfo opt, ProgressInfo oi, boolean callerFlag)
   {
      // The returned manager depends only on ai and the other arguments; callerFlag is not passed
      // on.
      return createManager(ai, rootDirectory, eventDispatcher, storageOptions, opt, oi);
   }

   /** As above, for callers that hold the job's CloudEvent: the manager's messages and stop state go to it. */
   public static CloudStorage<? extends FileAttribute, ?> create(IAccessInfo ai, File rootDirectory, CloudEvent event,
                                                                 ThrottleSetting storageOptions, AppInfo opt, ProgressInfo oi, boolean callerFlag)
   {
      // The event is wrapped first, so getCloudEvent on the returned manager gives this same event
      // back.
      return create(ai, rootDirectory, toCloudOptions(event), storageOptions, opt, oi, callerFlag);
   }

   /** A CloudOptions that passes a manager's messages and stop checks on to a CloudEvent. */
   public static CloudOptions toCloudOptions(final CloudEvent event)
   {
      // A null event yields plain options with no event behind them, so getCloudEvent on the new
      // manager returns null.
      if (event == null) return new CloudOptions();
      return new EventOptions(event);
   }

   /** The CloudOptions of toCloudOptions: passes on to its CloudEvent, which getCloudEvent gives back. */
   public static class EventOptions extends CloudOptions
   {
      /**
       * The job's event. It receives every forwarded message, and its interrupt state is combined
       * into isInterrupted.
       */
      private final CloudEvent event;

      public EventOptions(CloudEvent event) { this.event = event; }

      public CloudEvent getEvent() { return event; }

      /**
       * Interrupted when either these options or the wrapped event is interrupted, so stopping the
       * job also stops a manager built on it.
       */
      @Override public boolean isInterrupted() { return super.isInterrupted() || event.isInterrupted(); }
      /**
       * The message methods forward only to the event; none of them calls the superclass version.
       */
      @Override public void fireDebugEvent(String msg) { event.fireDebugEvent(msg); }
      @Override public void fireHideInfoEvent(String msg) { event.fireHideInfoEvent(msg); }
      @Override public void fireInfoEvent(String msg) { event.fireInfoEvent(msg); }
      @Override public void fireWarnEvent(String msg) { event.fireWarnEvent(msg); }
      @Override public void fireErrorEvent(String msg) { event.fireErrorEvent(msg); }
   }

   public static CloudStorage<? extends FileAttribute, ?> createManager(IAccessInfo ai,
                                                                        File rootDirectory,
                                                                        RuntimeContext taskPool,
                                                                        CloudOptions eventDispatcher,
                                                                        ThrottleSetting storageOptions,
                                                                        AppInfo opt,
                                                                        ProgressInfo oi)
   {
      // Defaults: containId true, gzipSupport true and containTimestamp false.
      return createManager(ai, rootDirectory, taskPool, eventDispatcher, storageOptions, opt, oi, true, true, false);
   }

   public static CloudStorage<? extends FileAttribute, ?> createManager(IAccessInfo ai,
                                                                        File rootDirectory,
                                                                        RuntimeContext taskPool,
                                                                        CloudOptions eventDispatcher,
                                                                        ThrottleSetting storageOptions,
                                                                        AppInfo opt,
                                                                        ProgressInfo oi,
                                                                        boolean containId,
                                                                        boolean gzipSupport,
                                                                        boolean containTimestamp)
   {
      // This overload passes true for deleteDisabled.
      return createManager(ai, rootDirectory, taskPool, eventDispatcher, storageOptions, opt, oi, containId, gzipSupport, containTimestamp, true);
   }

   /**
    * Lombok's SneakyThrows lets checked exceptions from the manager constructors leave without
    * being declared. The instanceof tests run in the order written and the first match wins, so an
    * object that passes more than one test gets the earlier manager. A null ai fails every test
    * and ends in UnsupportedCloudException, as does any type not listed.
    */
   @SneakyThrows
   public static CloudStorage<? extends FileAttribute, ?> createManager(IAccessInfo ai,
                                                                        File rootDirectory,
                                                                        RuntimeContext taskPool,
                                                                        CloudOptions eventDispatcher,
                                                                        ThrottleSetting storageOptions,
                                                                        AppInfo opt,
                                                                        ProgressInfo oi,
                                                                        boolean containId,
                                                                        boolean gzipSupport,
                                                                        boolean containTimestamp,
                                                                        boolean deleteDisabled)
   {
      if(ai instanceof AccessInfo)
      {
         // With this flag set, the local manager also receives the throttle settings; without it
         // they are dropped.
         if(enableThrottleLocalDiskDebug)
         {
            return new LocalDiskManager((AccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions);
         }
         return new LocalDiskManager((AccessInfo)ai, rootDirectory, taskPool, eventDispatcher);
      }
      if(ai instanceof GcsAccessInfo)
      {
         return new GCSManager((GcsAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containId, deleteDisabled);
      }
      if(ai instanceof S3AccessInfo)
      {
         return new S3Storage((S3AccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containId, gzipSupport, deleteDisabled);
      }
      if(ai instanceof CtYunAccessInfo)
      {
         return new CtYunManager((CtYunAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containId, gzipSupport, deleteDisabled);
      }
      if(ai instanceof S3CompatibleAccessInfo)
      {
         return new S3CompatibleManager<>((S3CompatibleAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containId, gzipSupport, deleteDisabled);
      }
      if(ai instanceof AliyunAccessInfo)
      {
         return new AliyunManager((AliyunAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containId, deleteDisabled);
      }
      if(ai instanceof BackblazeAccessInfo)
      {
         return new BackblazeManager((BackblazeAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containId, deleteDisabled);
      }
      if(ai instanceof WasabiAccessInfo)
      {
         return new WasabiManager((WasabiAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containId, gzipSupport, deleteDisabled);
      }
      if(ai instanceof IAccessInfo.S3CompatibleCloud)
      {
         return new S3CompatibleManager<>((IAccessInfo.S3CompatibleCloud)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containId, gzipSupport, deleteDisabled);
      }
      if(ai instanceof ScpAccessInfo)
      {
         return new ScpStorage((ScpAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, deleteDisabled);
      }
      if(ai instanceof SftpAccessInfo)
      {
         return new SftpManager<>((SftpAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, deleteDisabled);
      }
      if(ai instanceof FtpAccessInfo)
      {
         return new FtpManager((FtpAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, deleteDisabled);
      }
      if(ai instanceof DropboxAccessInfo)
      {
         // The Dropbox branch picks a team, member or plain manager by the account's scope. Any
         // scope other than the two tested gets the plain DropboxManager.
         DropboxAccessInfo daiBusiness = (DropboxAccessInfo)ai;
         IDropboxConstants.Scope scope = daiBusiness.getScope();
         if(scope == IDropboxConstants.Scope.ENTIRE_TEAM)
         {
            return new DropboxTeamManager((DropboxAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containTimestamp, deleteDisabled);
         }
         if(scope == IDropboxConstants.Scope.LOGIN_MEMBER)
         {
            return new DropboxMemberManager((DropboxAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containTimestamp, deleteDisabled);
         }
         return new DropboxManager((DropboxAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containTimestamp, deleteDisabled);
      }
      if(ai instanceof AzureAccessInfo)
      {
         return new AzureManager((AzureAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containId, deleteDisabled);
      }
      // Tested before GDriveAccessInfo, so an access info that is both gets the legacy manager.
      if(ai instanceof GDriveLegacyAccessInfo)
      {
         return new GwsDocCopyDestGDriveManager((GDriveLegacyAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containTimestamp, deleteDisabled);
      }
      if(ai instanceof GDriveAccessInfo)
      {
         return new GDriveManager((GDriveAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containTimestamp, deleteDisabled);
      }
      if(ai instanceof OneDriveAccessInfo)
      {
         return new OneDriveManager((OneDriveAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, deleteDisabled);
      }
      if(ai instanceof OneDrive4BizAccessInfo)
      {
         return new OneDrive4BizManager((OneDrive4BizAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, deleteDisabled);
      }
      if(ai instanceof RackspaceAccessInfo)
      {
         return new RackspaceManager((RackspaceAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containId, deleteDisabled);
      }
      if(ai instanceof OpenStackAccessInfo)
      {
         return new OpenStackManager((OpenStackAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, deleteDisabled);
      }
      if(ai instanceof ObsAccessInfo)
      {
         return new ObsManagerImpl((ObsAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, oi, opt, deleteDisabled);
      }
      if(ai instanceof RpsAccessInfo)
      {
         return new RpsManager((RpsAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, oi, deleteDisabled);
      }
      // Unlike its neighbours, this manager takes no deleteDisabled argument.
      if(ai instanceof CloudDriveAccessInfo)
      {
         return new CloudDriveManager((CloudDriveAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, containTimestamp);
      }
      if(ai instanceof ExchangeServerAccessInfo)
      {
         return new ExchangeServerManager((ExchangeServerAccessInfo)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, deleteDisabled);
      }
      // CloudConnection selects ExchangeOnlineManager and CloudSettings selects GwsManager; these
      // are the last two types recognized before the unsupported error.
      if(ai instanceof CloudConnection)
      {
         return new ExchangeOnlineManager((CloudConnection)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, deleteDisabled);
      }
      if(ai instanceof CloudSettings)
      {
         return new GwsManager((CloudSettings)ai, rootDirectory, taskPool, eventDispatcher, storageOptions, deleteDisabled);
      }
      throw new UnsupportedCloudException(ai);
   }

   /**
    * Each call builds a separate RuntimeContext. The factories and getLocalManager use it, so by
    * default no two managers share a pool.
    */
   public static RuntimeContext newTaskPool()
   {
      return new RuntimeContext(4);
   }

   /**
    * Turns the certificate's encoded form from getEncoded into Base64 text; decodeCertificate
    * reverses it.
    */
   public static String encodeCertificate(X509Certificate cert) throws CertificateEncodingException
   {
      return Base64Codec.encode(cert.getEncoded());
   }

   public static X509Certificate decodeCertificate(String encodedCert) throws CertificateException
   {
      CertificateFactory cf = CertificateFactory.getInstance("");
      // The Base64 text is decoded and parsed by the certificate factory. The cast fails with
      // ClassCastException if the factory returns a certificate that is not X.509.
      byte[] encodedBytes = Base64Codec.decode(encodedCert);
      return (X509Certificate)cf.generateCertificate(new ByteArrayInputStream(encodedBytes));
   }

   /**
    * Null in, null out. For signature bytes 0x0A and 0xFF the loop builds "0a" and then "0a:ff",
    * because a colon goes before every pair but the first.
    */
   public static String getSignatureHex(X509Certificate cert)
   {
      if(cert == null)
      {
         return null;
      }

      byte[] signature = cert.getSignature();
      char[] s = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

      String result = "";
      for(int i = 0; i < signature.length; i++)
      {
         if(result.length() > 0)
         {
            result = result + ":";
         }
         // The mask 0xf0 is applied before the shift, so a negative byte such as 0xFF gives index
         // 15 instead of a sign-extended value.
         String high = result + s[(signature[i] & 0xf0) >> 4];
         result = high + s[signature[i] & 0xf];
      }

      return result;
   }

   /*
    * Human friendly error message: the message and exception could be null, and a RestClientException with an HTTP code is shown with the code and reason
    */
   public static String formatErrorMessage(String message, Throwable exception)
   {
      // With both arguments null there is nothing to report, so callers that concatenate the
      // result must expect null.
      if(message == null && exception == null)
      {
         return null;
      }

      if(message == null || "".equals(message.trim()))
      {
         message = "";
      }

      if(exception == null)
      {
         return message;
      }

      // Example: the message "Upload failed" with a RestClientException of status 404, status text
      // Not Found and message gone gives "Upload failed (HTTP code 404 Not Found: gone)". A status
      // of 0 takes the general form below.
      if(exception instanceof RestClientException rce && rce.getStatusCode() != 0)
      {
         return (!"".equals(message) ? message + " " : "") + "(HTTP code " + rce.getStatusCode() + " " + rce.getStatusText() + ": " + exception.getMessage() + ")";
      }
      // Example: the message "Open" with IOException("boom") gives "Open, (IOException: boom)".
      // Only the simple class name is shown.
      return (!"".equals(message) ? message + ", " : "") + "(" + exception.getClass().getSimpleName() + ": " + exception.getMessage() + ")";
   }

   /**
    * The only listing primitive. listChildren calls it with both type flags false, its fixed
    * filter text and no option object, and every tree walk in this class goes through
    * listChildren.
    */
   public abstract RowIterator<F> listFiles(String sDirPath, boolean bFiles, boolean bDirectories, boolean bHidden, String sFilter, FileListOption opt);

   /**
    * getAttribute calls this with type UNKNOWN and both flags false, so an attribute made that way
    * need not say whether the path is a file or a directory.
    */
   public abstract F createAttribute(String sParentPath, String sName, FileSystemObjectType fsoType, boolean bGzip, boolean bEncrypt);

   public abstract IAccessInfo getAccessInfo();

   /**
    * Uploads one part of a segmented upload from buffer. completeUpload is called after the parts,
    * and its base form does nothing.
    */
   public abstract SegmentUploadResult uploadSegment(SegmentInfo segment,
                                                     int partNumber,
                                                     int offset,
                                                     int length,
                                                     boolean bLastPart,
                                                     byte[] buffer,
                                                     int bufferLength,
                                                     SegmentUploadContext context,
                                                     SegmentCache listener)
      throws IOException;

   public void completeUpload(SegmentUploadContext context,
                              SegmentCache listener,
                              int partCount)
      throws JobInterruptedException
   {
      // no-op by default
   }

   public TemporaryTableManager getTempStorage()
   {
      return tempStorage;
   }

   public File getTempFile()
   {
      return tempFile;
   }

   /** Points the job's temp file at another file (a migration run hands its work file here). */
   public void setTempFile(File tempFile)
   {
      // Changes only the path that getTempFile reports. The database the constructor opened stays
      // on the original file.
      this.tempFile = tempFile;
   }

   public RuntimeContext getTaskPool()
   {
      return taskPool;
   }

   public ThrottleSetting getStorageOptions()
   {
      return storageOptions;
   }

   public LocalDiskManager getLocalManager()
   {
      // Created lazily on the first call, with a new AccessInfo, this manager's working directory
      // and a task pool of its own, so local work does not queue on this manager's pool.
      if(localManager == null)
      {
         if(enableThrottleLocalDiskDebug)
         {
            localManager = new LocalDiskManager(new AccessInfo(), directory, newTaskPool(), eventDispatcher, storageOptions);
         }
         else
         {
            localManager = new LocalDiskManager(new AccessInfo(), directory, newTaskPool(), eventDispatcher);
         }
      }
      return localManager;
   }

   public CloudOptions getEventDispatcher()
   {
      return eventDispatcher;
   }

   /**
    * The job's CloudEvent this manager reports to (the one it was created with, through
    * toCloudOptions); null when it was given plain CloudOptions.
    */
   public CloudEvent getCloudEvent()
   {
      // Only options built by toCloudOptions carry an event; any other CloudOptions gives null.
      return eventDispatcher instanceof EventOptions ? ((EventOptions) eventDispatcher).getEvent() : null;
   }

   /**
    * The same options under the name the tasks and iterators read them by.
    */
   public CloudOptions getOptions()
   {
      // Alias of getEventDispatcher.
      return getEventDispatcher();
   }

   /**
    * Synchronized, like waitForTasks, so only one shutdown at a time drains the pool.
    */
   public synchronized void shutdown()
   {
      if(isDebug())
      {
         eventDispatcher.fireDebugEvent("[CloudManager.shutdown] Start to shutdown CloudManager ...");
      }

      try
      {
         // Tasks are drained first because a running task may still read through the temporary
         // database that is closed next.
         waitForTasks();
         if(tempStorage != null)
         {
            tempStorage.closeAll();
         }
         if(localManager != null)
         {
            localManager.shutdown();
         }
      }
      catch(SQLException se)
      {
         // Failures to close or to wait are reported as error events rather than thrown, so
         // shutdown always reaches its final debug message.
         String msg = "[CloudManager.shutdown] Failed to close temporary table '" + tempFile + "' . Error=" + se.getMessage();
         eventDispatcher.fireErrorEvent(msg);
      }
      catch(InterruptedException ie)
      {
         String msg = "[CloudManager.shutdown] Failed to wait for all tasks to be shut down. Error=" + ie.getMessage();
         eventDispatcher.fireErrorEvent(msg);
      }

      if(isDebug())
      {
         eventDispatcher.fireDebugEvent("[CloudManager.shutdown] All tasks in ConcurrencyManager completed.");
      }
   }

   public synchronized void waitForTasks() throws InterruptedException
   {
      if(taskPool == null)
      {
         return;
      }

      // Passes this manager to the pool's wait, which blocks the caller until waitForAll returns
      // or the thread is interrupted.
      taskPool.waitForAll(this);
   }

   /**
    * @param relativeDir directory relative to the base path
    * @param fileName the file name
    * @return the full path of the file under the base path
    */
   public String resolvePath(String relativeDir, String fileName)
   {
      // The base path is applied first, then the file name is joined on with this storage's
      // separator.
      return joinFileName(withBasePath(relativeDir), fileName);
   }

   /**
    * Prefix the entry with account's base path.
    * 
    * @param entry the relative entry, may be NULL
    * @return the original entry if account's base path is not specified, else, base path + entry
    */
   public String withBasePath(String entry)
   {
      // Examples with top directory "backup": the entry "docs" gives "backup" joined with "docs",
      // and a null entry gives "backup". Without a top directory the entry comes back unchanged,
      // null included.
      String baseDir = getAccessInfo().getTopDir();
      String result;
      if(baseDir != null && baseDir.length() != 0)
      {
         if(entry != null && entry.length() != 0)
         {
            result = joinFileName(baseDir, entry);
         }
         else
         {
            result = baseDir;
         }
      }
      else
      {
         result = entry;
      }
      return result;
   }

   /**
    * Method to join a directory path and filename to form a filepath.
    * 
    * @param sParentDir The parent path
    * @param sName The filename
    * @return The filepath
    */
   public String joinFileName(String sParentDir, String sName)
   {
      // Not the same as File object because path separator is cloud's instead of local specific
      return buildPath(sParentDir, new FileAttribute(sName, FileSystemObjectType.FILE));
   }

   public String buildPath(String dir, FileAttribute attr)
   {
      // The attribute's size, time and flags are passed on because buildFileName may encode them
      // into the stored name.
      return buildPath(dir, attr.getName(), attr.getSize(), attr.getLastModified(), attr.isGzip(), attr.isEncrypt());
   }

   protected String buildPath(String dir, String fileName, long fileSize, long lastModified, boolean isGzip, boolean isEncrypt)
   {
      return buildPath(dir, fileName, fileSize, lastModified, isGzip, isEncrypt, getSeparator());
   }

   protected String buildPath(String dir, String fileName, long fileSize, long lastModified, boolean isGzip, boolean isEncrypt, String separator)
   {
      // Only trailing "/" characters are trimmed from dir, whatever separator is in use, and then
      // one separator is added. For dir "data/" and name "a" the result is "data", the separator,
      // then "a". A null or empty dir gives just the built file name.
      StringBuffer sb = new StringBuffer(1024);
      if(dir != null && !"".equals(dir))
      {
         sb.append(StringUtil.rTrim(dir, "/"));

         // no separator after a drive root such as "C:\"
         boolean isDrive = dir.endsWith(":\\") && dir.length() == 3;
         // The drive test uses the untrimmed dir. A dir of exactly three characters ending in
         // ":\", such as "C:\", gets the name appended with no separator in between.
         if(!isDrive)
         {
            sb.append(separator);
         }
      }

      // The file name goes through buildFileName, so a subclass that overrides it changes every
      // path built here.
      sb.append(buildFileName(fileName, fileSize, lastModified, isGzip, isEncrypt));
      return sb.toString();
   }

   /**
    * This method returns the cloud file name by joining the original name with the file size, last modified and gzip status
    * 
    * @param name the original file name.
    * @param size the original file size.
    * @param lastModified the last modified time.
    * @param isGzip true if the file is gzip'ed before upload, false otherwise.
    * @param isEncrypt true if the file is encrypted before upload, false otherwise.
    * @return A formated file name.
    */
   protected String buildFileName(String name, long size, long lastModified, boolean isGzip, boolean isEncrypt)
   {
      // Overridable hook. The base delegates to the static buildFileName2, whose format
      // parseZipName reads back.
      return buildFileName2(name, size, lastModified, isGzip, isEncrypt);
   }

   /**
    * Builds a file name with compression and encryption meta-data.
    * 
    * @param sName - Original filename.
    * @param iSize - Original file size.
    * @param iLastModified - Original file timestamp.
    * @param bIsGzip - Flag to indicate it is compressed.
    * @param bIsEncrypt - Flag to indicate it is encrypted.
    * @return - Filename in cloud.
    */
   public static String buildFileName2(String sName, long iSize, long iLastModified, boolean bIsGzip, boolean bIsEncrypt)
   {
      // Without the gzip flag the name is returned unchanged and the encrypt flag has no effect.
      // With the flag, the size and the time follow as lower-case hex: name a.txt, size 255 and
      // time 4096 give a.txt.ff.1000, followed by whatever the encrypt branch appends.
      StringBuffer sb = new StringBuffer(1024);
      sb.append(sName);

      if(bIsGzip)
      {
         sb.append(".");
         sb.append(Long.toHexString(iSize));
         sb.append(".");
         sb.append(Long.toHexString(iLastModified));

         // The encrypt flag only picks what follows the two hex fields.
         if(bIsEncrypt)
         {
            sb.append("");
         }
         else
         {
            sb.append("");
         }
      }
      return sb.toString();
   }

   public static PathFilter newTransferOptions()
   {
      return new PathFilter();
   }

   /**
    * The label appears in the messages of the controller that tracks the tree operation.
    */
   public static TransferFileController newTaskContext(String sLabel)
   {
      return new TransferFileController(sLabel);
   }

   /**
    * Method to mirror a directory from the local disk to this cloud.
    */
   public long mirrorUp(String source,
                        String destination,
                        boolean bGzip,
                        boolean bGzipEncrypt,
                        boolean bRecursive) throws CloudException, InterruptedException
   {
      // Defaults: update-newer-only off, strict compare off, no explicit key.
      return mirrorUp(source, destination, bGzip, bGzipEncrypt, bRecursive, false);
   }

   public long mirrorUp(String source,
                        String destination,
                        boolean bGzip,
                        boolean bGzipEncrypt,
                        boolean bRecursive,
                        boolean bUpdateNewerOnly)
      throws CloudException, InterruptedException
   {
      return mirrorUp(source,
                      destination,
                      bGzip,
                      bGzipEncrypt,
                      bRecursive,
                      bUpdateNewerOnly,
                      false);
   }

   public long mirrorUp(String source,
                        String destination,
                        boolean bGzip,
                        boolean bGzipEncrypt,
                        boolean bRecursive,
                        boolean bUpdateNewerOnly,
                        boolean bStrictCompare)
      throws CloudException, InterruptedException
   {
      // A null key makes transferFile fall back to this manager's access-info key whenever
      // encryption or decryption is on.
      return mirrorUp(source, destination, bGzip, bGzipEncrypt, bRecursive, bUpdateNewerOnly, null, bStrictCompare);
   }

   public long mirrorUp(String source,
                        String destination,
                        boolean bGzip,
                        boolean bGzipEncrypt,
                        boolean bRecursive,
                        boolean bUpdateNewerOnly,
                        String encryptKey,
                        boolean bStrictCompare)
      throws CloudException, InterruptedException
   {
      // Creates a fresh PathFilter and a controller labelled with the source and destination for
      // this one run.
      return mirrorUp(newTransferOptions(),
                      newTaskContext("MirrorUp from '" + source + "" + destination + "'"),
                      source,
                      destination,
                      bGzip,
                      bGzipEncrypt,
                      bRecursive,
                      bUpdateNewerOnly,
                      encryptKey,
                      bStrictCompare);
   }

   public long mirrorUp(PathFilter tOptions,
                        String source,
                        String dest,
                        boolean bGzip,
                        boolean bGzipEncrypt,
                        boolean bRecursive,
                        boolean bUpdateNewerOnly) throws CloudException, InterruptedException
   {
      return mirrorUp(tOptions, source, dest, bGzip, bGzipEncrypt, bRecursive, bUpdateNewerOnly, null);
   }

   public long mirrorUp(PathFilter tOptions,
                        TransferFileController tContext,
                        String source,
                        String dest,
                        boolean bGzip,
                        boolean bGzipEncrypt,
                        boolean bRecursive,
                        boolean bUpdateNewerOnly) throws CloudException, InterruptedException
   {
      return mirrorUp(tOptions, tContext, source, dest, bGzip, bGzipEncrypt, bRecursive, bUpdateNewerOnly, null);
   }

   public long mirrorUp(PathFilter tOptions,
                        String sSrc,
                        String sDest,
                        boolean bGzip,
                        boolean bGzipEncrypt,
                        boolean bRecursive,
                        boolean bUpdateNewerOnly,
                        String encryptKey)
      throws CloudException, InterruptedException
   {
      // This overload sets strict compare to false.
      return mirrorUp(tOptions, newTaskContext("MirrorUp from '" + sSrc + "" + sDest + "'"), sSrc, sDest, bGzip, bGzipEncrypt, bRecursive, bUpdateNewerOnly, encryptKey, false);
   }

   public long mirrorUp(PathFilter tOptions,
                        TransferFileController tContext,
                        String source,
                        String dest,
                        boolean bGzip,
                        boolean bGzipEncrypt,
                        boolean bRecursive,
                        boolean bUpdateNewerOnly,
                        String encryptKey)
      throws CloudException, InterruptedException
   {
      return mirrorUp(tOptions, tContext, source, dest, bGzip, bGzipEncrypt, bRecursive, bUpdateNewerOnly, encryptKey, false);
   }

   public long mirrorUp(PathFilter tOptions,
                        TransferFileController tContext,
                        String sSrc,
                        String sDest,
                        boolean bGzip,
                        boolean bGzipEncrypt,
                        boolean bRecursive,
                        boolean bUpdateNewerOnly,
                        String encryptKey,
                        boolean bStrictCompare)
      throws CloudException, InterruptedException
   {
      // The session copies from the local disk, as source, to this storage, as destination;
      // mirrorDown builds it the other way round.
      CopyTask tSession = new CopyTask(getLocalManager(), this, tOptions);
      // Reset first, so an error or current object left over from an earlier run on the same
      // controller does not leak into this one.
      tContext.reset();

      // Records the local path of each upload that begins, so the controller can report the file
      // in progress.
      CloudOptions listener = new CloudOptions()
      {
         public void uploadBegin(String localPath)
         {
            tContext.setCurrentTransferObject(localPath);
         }
      };
      listeners.addListener(listener);

      try
      {
         // Local source files are read as they are, with no gunzip or decrypt, and overwrite is
         // on.
         mirrorDirectory(tSession, sSrc, false, false, sDest, bGzip, bGzipEncrypt, encryptKey, true, tContext, bRecursive, bUpdateNewerOnly, bStrictCompare);

         // mirrorDirectory only queues the file transfers, so this call must wait for them before
         // results or errors can be read.
         tSession.waitForTasks(taskPool);

         // Called only after the wait, so every queued transfer has ended before the controller is
         // finished.
         tContext.finish(tSession, taskPool);
         // Task failures do not propagate out of the pool; they are left on the controller. This
         // check turns one into UploadFailedException with the stored cause.
         if(tContext.error != null)
         {
            throw new UploadFailedException(ExceptionFormatter.format("CloudManager.mirrorUp", "Failed to mirror directory. Reason = \"" + tContext.error.cause.getMessage() + "\""), tContext.error.cause);
         }
      }
      finally
      {
         // Removed even on failure, so later calls do not keep reporting into this run's
         // controller.
         listeners.removeListener(listener);
      }

      // Total bytes the session counted across all finished transfers.
      return tSession.getBytesCopied();
   }

   public long mirrorDown(PathFilter tOptions,
                          TransferFileController tContext,
                          String sSrc,
                          boolean bUngzip,
                          boolean bDecrypt,
                          String sDest,
                          boolean bRecursive,
                          boolean bUpdateNewerOnly)
      throws CloudException, InterruptedException
   {
      return mirrorDown(tOptions, tContext, sSrc, bUngzip, bDecrypt, sDest, bRecursive, bUpdateNewerOnly, null);
   }

   public long mirrorDown(PathFilter tOptions,
                          TransferFileController tContext,
                          String sSrc,
                          boolean bUngzip,
                          boolean bDecrypt,
                          String sDest,
                          boolean bRecursive,
                          boolean bUpdateNewerOnly,
                          String encryptKey)
      throws CloudException, InterruptedException
   {
      return mirrorDown(tOptions, tContext, sSrc, bUngzip, bDecrypt, sDest, bRecursive, bUpdateNewerOnly, encryptKey, false);
   }

   public long mirrorDown(PathFilter tOptions,
                          TransferFileController tContext,
                          String sSrc,
                          boolean bUngzip,
                          boolean bDecrypt,
                          String sDest,
                          boolean bRecursive,
                          boolean bUpdateNewerOnly,
                          String encryptKey,
                          boolean bStrictCompare)
      throws CloudException, InterruptedException
   {
      return mirrorDown(tOptions, tContext, sSrc, bUngzip, bDecrypt, sDest, bRecursive, bUpdateNewerOnly, encryptKey, bStrictCompare, null);
   }

   public long mirrorDown(PathFilter tOptions,
                          TransferFileController tContext,
                          String sSrc,
                          boolean bUngzip,
                          boolean bDecrypt,
                          String sDest,
                          boolean bRecursive,
                          boolean bUpdateNewerOnly,
                          String encryptKey,
                          boolean bStrictCompare,
                          FileListOption tExclude)
      throws CloudException, InterruptedException
   {
      // This storage is the source and the local disk is the destination.
      CopyTask tSession = new CopyTask(this, getLocalManager(), tOptions);
      tContext.reset();

      CloudOptions listener = new CloudOptions()
      {
         public void downloadBegin(String localTmpPath)
         {
            tContext.setCurrentTransferObject(localTmpPath);
         }
      };
      listeners.addListener(listener);

      try
      {
         // Downloads are never recompressed or encrypted on the local side, and the overwrite
         // argument passed here is false, unlike in mirrorUp.
         mirrorDirectory(tSession, sSrc, bUngzip, bDecrypt, sDest, false, false, encryptKey, false, tContext, bRecursive, bUpdateNewerOnly, bStrictCompare, tExclude);

         tSession.waitForTasks(taskPool);

         tContext.finish(tSession, taskPool);
         // Failures are raised as UploadFailedException, the same type that mirrorUp uses.
         if(tContext.error != null)
         {
            throw new UploadFailedException(ExceptionFormatter.format("CloudManager.mirrorDown", "Failed to mirror directory. Reason = \"" + tContext.error.cause.getMessage() + "\""), tContext.error.cause);
         }
      }
      finally
      {
         listeners.removeListener(listener);
      }

      return tSession.getBytesCopied();
   }

   public File getDirectory()
   {
      return directory;
   }

   private static FileAttribute applyFlags(FileAttribute src,
                                           boolean gzipCompress,
                                           boolean gzipEncrypt)
   {
      // Works on a copy, so the source attribute used for reading keeps its own flags and only the
      // copy describes the destination.
      FileAttribute result = src.copy();
      if(result.isGzip() != gzipCompress)
      {
         result.setGzip(gzipCompress);
      }
      if(result.isEncrypt() != gzipEncrypt)
      {
         result.setEncrypt(gzipEncrypt);
      }
      return result;
   }

   /**
    * Method to copy a file from the source cloud to the destination cloud
    * 
    * @param cmSrc - the source cloud
    * @param sSrcParent - the parent of source full path
    * @param attrSrc - the source attribute
    * @param bUngzip - the ungzip flag
    * @param bDecrypt - the decrypt flag
    * @param cmDest - the destination cloud
    * @param sDestParent - the parent of destination full path
    * @param attrDest - the destination attribute
    * @param bGzip - the gzip flag
    * @param bGzipEncrypt - the gzip encrypt flag
    * @param encryptKey - the key, or null to use the key of the access info
    * @return the number of bytes transferred
    * @throws IOException
    */
   long transferFile(CloudStorage cmSrc,
                             String sSrcParent,
                             FileAttribute attrSrc,
                             boolean bUngzip,
                             boolean bDecrypt,
                             CloudStorage cmDest,
                             String sDestParent,
                             FileAttribute attrDest,
                             boolean bGzip,
                             boolean bGzipEncrypt,
                             String encryptKey,
                             boolean bOverwrite,
                             boolean bPreventImmutableWarning,
                             boolean bAppendMode,
                             TransferFileController tContext)
      throws IOException
   {
      // The transfer tasks call this for one file. It opens the source read chain and the
      // destination write chain, copies between them and closes both.
      String sSrcName = attrSrc.getName();
      String sDestName = attrDest.getName();

      if(isDebug())
      {
         String msg = "[CloudManager.transfer] cmSrc=" + cmSrc + ", sSrcParent=" + sSrcParent + ", sSrcName=" + sSrcName + ", cmDest=" + cmDest + ", sDestParent=" + sDestParent + ", sDestName="
                      + sDestName;
         eventDispatcher.fireDebugEvent(msg);
      }

      // Start time for the throughput figure in the closing debug message.
      long start = System.currentTimeMillis();
      long iBytesCopied;
      String path = cmSrc.buildPath(sSrcParent, attrSrc);

      // Records the source path on the dispatcher before the streams are opened.
      eventDispatcher.setCurrentPath(path);

      // Keys come from this manager's access info, not from cmSrc or cmDest, unless an explicit
      // key was passed. Example: bDecrypt true with a null encryptKey uses
      // getAccessInfo().getEncryptKey(), while a non-null encryptKey serves both decryption and
      // encryption.
      String sDecryptKey = null;
      if(bDecrypt)
      {
         if(encryptKey == null)
         {
            sDecryptKey = getAccessInfo().getEncryptKey();
         }
         else
         {
            sDecryptKey = encryptKey;
         }
      }

      String sGzipEncryptKey = null;
      if(bGzipEncrypt)
      {
         if(encryptKey == null)
         {
            sGzipEncryptKey = getAccessInfo().getEncryptKey();
         }
         else
         {
            sGzipEncryptKey = encryptKey;
         }
      }

      // The destination path is built with this manager's buildPath, so the stored name follows
      // this class's naming, using attrDest's size, time and flags.
      String sDestPath = buildPath(sDestParent, attrDest);

      // When the controller has a delta configuration for the source path, the read chain computes
      // signatures as it reads.
      DeltaConfig delta = tContext.getDeltaProvider(path);
      ChecksumTracker checksumTracker = null;
      IOException exception = null;

      // The input is opened before the output, so a failure while opening the output still reaches
      // the outer finally that closes the input.
      InputStream is = cmSrc.openFilteredStream(path, bUngzip, bDecrypt, false, sDecryptKey, tContext, delta);
      try
      {
         // With a controller listener present, the checksum tracker lets that listener wrap the
         // destination stream for this path.
         if(tContext != null && tContext.listener != null)
         {
            checksumTracker = new ChecksumTracker(false)
            {
               @Override
               public OutputStream wrapStream(OutputStream os)
               {
                  return tContext.listener.wrapOutput(os, sDestPath);
               }
            };
         }

         // Append mode goes through openOutputStream2, which in the base hands on to the same
         // stream as openOutputStream unless a subclass overrides it.
         OutputStream os = bAppendMode
            ? openOutputStream2(cmDest, sDestPath, bGzip, bGzipEncrypt, sGzipEncryptKey, attrDest.getSize(), bOverwrite, true, true, bPreventImmutableWarning, checksumTracker)
            : openOutputStream(cmDest, sDestPath, bGzip, bGzipEncrypt, sGzipEncryptKey, attrDest.getSize(), bOverwrite, true, true, bPreventImmutableWarning, checksumTracker);

         try
         {
            // Only a copy from local disk to local disk is wrapped in CloudOutputStream with the
            // dispatcher.
            if(cmSrc instanceof LocalDiskManager && cmDest instanceof LocalDiskManager)
            {
               os = new CloudOutputStream<>(os, eventDispatcher);
            }

            long size = attrSrc.getSize();
            // A zero or negative size gets no progress reporting, since there is no total to
            // report against.
            if(size > 0L)
            {
               String description = describeTransfer(null, null, cmDest.getAccessInfo().getCloudType(), sDestPath);
               // The progress wrapper is the outermost layer, so it counts bytes as the copy
               // writes them, before any compression or encryption beneath it.
               os = new ProgressOutputStream(os, size, transferProgressInterval, description, eventDispatcher);
            }

            // The count is of bytes read from the filtered input, that is, after any gunzip or
            // decryption.
            iBytesCopied = copyStream(is, os);
         }
         catch(IOException e)
         {
            // Kept so the finally block can tell a failed copy from a successful one.
            exception = e;
            throw e;
         }
         finally
         {
            // A failed write to a logged local destination is marked pending before the stream is
            // closed.
            if(exception != null && cmDest instanceof LoggedLocalManager)
            {
               ((LoggedLocalManager)cmDest).markPending(sDestPath);
            }
            os.close();
         }
      }
      finally
      {
         is.close();
      }

      if(isDebug())
      {
         // The rate is in KiB per second: 2048000 bytes in 2 s gives 2000 KiB divided by 2, so
         // 1000. The bytes are divided by 1024 in long arithmetic before the division by the
         // elapsed time as a double.
         double elapsedSec = (System.currentTimeMillis() - start) / 1000.0;

         String msg = "[CloudManager.transfer] cmSrc=" + cmSrc + ", sSrcParent=" + sSrcParent + ", sSrcName=" + sSrcName + ", cmDest=" + cmDest + ", sDestParent=" + sDestParent + ", sDestName="
                      + sDestName + " " + iBytesCopied + " # of bytes transfer completed in " + elapsedSec + " seconds."
                      + (iBytesCopied > 0L ? " (" + NumberFormat.getInstance().format(iBytesCopied / 1024L / elapsedSec) + "" : "");
         eventDispatcher.fireDebugEvent(msg);
      }

      return iBytesCopied;
   }

   private long copyStream(InputStream cmIn,
                           OutputStream cmOut)
      throws IOException
   {
      long iBytesCopied = 0L;
      // A 256 KiB buffer (262144 bytes) from the shared pool. It is returned in the finally block
      // even when a read, a write or the interrupt check throws.
      byte[] buffer = BufferPool.INSTANCE.allocate(262144);
      int bytes;

      try
      {
         while((bytes = cmIn.read(buffer)) != -1)
         {
            // Checked after each read and before the matching write, so the chunk just read is
            // dropped when the job is stopped.
            if(eventDispatcher.isInterrupted())
            {
               throw new JobInterruptedException("[CloudManager.transfer] has been interrupted");
            }

            cmOut.write(buffer, 0, bytes);
            iBytesCopied = iBytesCopied + bytes;
         }
      }
      finally
      {
         BufferPool.INSTANCE.release(buffer);
      }
      return iBytesCopied;
   }

   /**
    * No options means no encryption.
    */
   public boolean isEncryptionEnabled()
   {
      if(storageOptions == null)
      {
         return false;
      }

      // A local manager counts as encrypting only when the throttle debug flag is also set; other
      // managers follow the options alone.
      if(this instanceof LocalDiskManager)
      {
         return enableThrottleLocalDiskDebug && storageOptions.isEnabled();
      }
      return storageOptions.isEnabled();
   }

   private void mirrorDirectory(CopyTask tSession,
                                String sSrcDir,
                                boolean bUngzip,
                                boolean bDecrypt,
                                String sDestDir,
                                boolean bGzip,
                                boolean bGzipEncrypt,
                                String encryptKey,
                                boolean bOverwrite,
                                TransferFileController tContext,
                                boolean bRecursive,
                                boolean bUpdateNewerOnly,
                                boolean bStrictCompare)
      throws CloudException
   {
      // Same as the full form, with no exclusion option.
      mirrorDirectory(tSession, sSrcDir, bUngzip, bDecrypt, sDestDir, bGzip, bGzipEncrypt, encryptKey, bOverwrite, tContext, bRecursive, bUpdateNewerOnly, bStrictCompare, null);
   }

   /**
    * Handles one directory level. Both sides are listed and the sorted listings are walked
    * together. New and changed files are queued as transfer tasks, subdirectories are handled by
    * recursive calls made at once, and destination entries with no source counterpart are removed
    * unless deletes are disabled or update-newer-only forbids it. A TransferFileAnalyser
    * controller receives each decision as a callback instead, and then no delete or transfer takes
    * place.
    */
   private void mirrorDirectory(CopyTask tSession,
                                String sSrcDir,
                                boolean bUngzip,
                                boolean bDecrypt,
                                String sDestDir,
                                boolean bGzip,
                                boolean bGzipEncrypt,
                                String encryptKey,
                                boolean bOverwrite,
                                TransferFileController tContext,
                                boolean bRecursive,
                                boolean bUpdateNewerOnly,
                                boolean bStrictCompare,
                                FileListOption tExclude)
      throws CloudException
   {
      final String sTag = "[CloudManager.mirrorDir] ";

      // Interruption is checked on entry, after each listing and on every loop turn, so a stop
      // request ends the walk quickly with JobInterruptedException.
      if(eventDispatcher.isInterrupted())
      {
         throw new JobInterruptedException("[CloudManager.mirrorDir] has been interrupted");
      }

      // An excluded directory is left alone on both sides; its destination copy is neither listed
      // nor removed here.
      if(!tSession.isIncluded(sSrcDir, true))
      {
         return;
      }

      if(isDebug())
      {
         String msg = MessageFormat.format("[CloudManager.mirrorDir] Mirroring SrcPath={0} to DestPath={1}, bRecursive={2}", sSrcDir, sDestDir, Boolean.valueOf(bRecursive));
         eventDispatcher.fireDebugEvent(msg);
      }

      CloudStorage cmSrc = tSession.getSource();
      CloudStorage cmDest = tSession.getDestination();

      // The destination directory is created before it is listed, so the listing and the later
      // transfers have a target.
      if(!cmDest.exists(sDestDir))
      {
         if(cmDest instanceof LocalDiskManager)
         {
            ((LocalDiskManager)cmDest).mkdirs(sDestDir, true, true);
         }
         else
         {
            cmDest.mkdirs(sDestDir);
         }
      }

      // Turn counter for the progress message below. srcData and destData stay set across turns
      // while their entry waits to be matched.
      int i = 0;
      FileAttribute srcData = null; // current source entry
      FileAttribute destData = null; // current destination entry
      FileAttribute lastSrcData = null; // last processed source entry

      // both listings are sorted by name, so they are merged like a sorted-merge join
      ListFilesTask destListing = new ListFilesTask(this, cmDest, sDestDir, "dest-listcache-", bGzip, bGzipEncrypt);
      // The destination is listed before the source, so a failure in this listing escapes before
      // any source work starts.
      destListing.run();

      try
      {
         if(eventDispatcher.isInterrupted())
         {
            throw new JobInterruptedException("[CloudManager.mirrorDir] has been interrupted");
         }
         // The exclusion option applies only to the source listing, so the destination listing
         // still contains the entries it takes out of the source.
         ListFilesTask srcListing = new ListFilesTask(this, cmSrc, sSrcDir, "src-", bUngzip, bDecrypt, tExclude);

         try
         {
            // Listed only after the destination listing has completed.
            srcListing.run();

            if(eventDispatcher.isInterrupted())
            {
               throw new JobInterruptedException("[CloudManager.mirrorDir] has been interrupted");
            }

            // Runs while a source entry is held or more source entries remain. Destination entries
            // left over are handled after this loop.
            while(srcData != null || srcListing.hasNext())
            {
               if(eventDispatcher.isInterrupted())
               {
                  throw new JobInterruptedException("[CloudManager.mirrorDir] has been interrupted");
               }

               i++;
               // Reports every 4096 turns, for example at 4096 and 8192, because the mask 4095
               // selects the low twelve bits.
               if((i & 4095) == 0)
               {
                  String msg = sTag + "Compared " + i + " files in '" + sSrcDir + "'";
                  eventDispatcher.fireInfoEvent(msg);
               }

               // A source entry stays held when the previous turn removed a destination entry that
               // sorted before it.
               if(srcData == null)
               {
                  srcData = srcListing.takePeeked();
               }

               String srcName = srcData.getName();
               String srcFullPath = cmSrc.joinFileName(sSrcDir, srcName);
               FileSystemObjectType srcType = srcData.getFileSystemObjectType();

               // An entry is skipped when it is a directory in a non-recursive run, when the
               // controller rejects it, or when the session excludes it. The destination listing
               // is not advanced, so a destination entry of the same name is met later as one that
               // sorts before the next source name, and it goes to the removal branch.
               if(!bRecursive && !srcData.getFileSystemObjectType().isFile()
                  || tContext != null && !tContext.accept(cmSrc, sSrcDir, srcData, tSession)
                  || !tSession.isIncluded(srcFullPath, srcType.isDir()))
               {
                  if(isDebug())
                  {
                     String msg = sTag + "'" + srcFullPath + "' is skipped because it is not to mirror.";
                     eventDispatcher.fireDebugEvent(msg);
                  }
                  srcData = null;
                  continue;
               }

               // Fetches the next destination entry only when none is held. In a non-recursive
               // run, entries that are not files are passed over.
               while(destData == null && destListing.hasNext())
               {
                  if(eventDispatcher.isInterrupted())
                  {
                     throw new JobInterruptedException("[CloudManager.mirrorDir] has been interrupted");
                  }
                  destData = destListing.takePeeked();

                  if(bRecursive || destData.getFileSystemObjectType().isFile())
                  {
                     break;
                  }
                  destData = null;
               }

               String destName = destData == null ? "" : destData.getName();
               // Three cases by name order. A destination name that sorts before the source name
               // has no source and is removed; equal names are compared; anything else, including
               // no destination entry at all, is a new source entry. Example: source b against
               // destination a removes a and keeps b for the next turn; source a against
               // destination b copies a and keeps b.
               if(destData != null && srcName.compareTo(destName) >= 0)
               {
                  if(srcName.compareTo(destName) > 0)
                  {
                     // destination entry no longer exists in source
                     if(!bUpdateNewerOnly || lastSrcData != null && lastSrcData.isSameFile(destData, true, true))
                     {
                        // Reached when update-newer-only is off, or when the last processed source
                        // entry reports isSameFile against this destination entry with both flags
                        // on. With the option on and no source entry processed yet, nothing is
                        // removed.
                        String destPath = cmDest.joinFileName(sDestDir, destName);
                        FileSystemObjectType destType = destData.getFileSystemObjectType();
                        if(destType.isFile())
                        {
                           // With deletes disabled, the removal becomes a hidden info message only
                           // and the file stays.
                           if(isDeleteDisabled())
                           {
                              eventDispatcher.fireHideInfoEvent(sTag + "Skip delete file='" + cmDest.buildPath(sDestDir, destData) + "' since delete is disabled.");
                           }
                           else
                           {
                              if(isDebug())
                              {
                                 String msg = sTag + "Deleting file '" + destPath + "' because it no longer exists in source directory.";
                                 eventDispatcher.fireDebugEvent(msg);
                              }
                              eventDispatcher.fireHideInfoEvent("Delete file='" + cmDest.buildPath(sDestDir, destData) + "'");
                              // An analyser controller only records the removal; nothing is
                              // deleted on the storage.
                              if(tContext instanceof TransferFileAnalyser)
                              {
                                 ((TransferFileAnalyser)tContext).onFileRemoved(sDestDir, destData);
                              }
                              else
                              {
                                 // Mirror removals use mode PERMANENT, not the RECYCLE mode that
                                 // the short deleteTree and recycle forms use.
                                 cmDest.deleteAny(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sDestDir, destData);
                              }
                           }
                        }
                        else if(bRecursive && destType.isDir())
                        {
                           // Directories are removed only in a recursive run.
                           if(isDeleteDisabled())
                           {
                              eventDispatcher.fireHideInfoEvent(sTag + "Skip delete directory='" + destPath + "' since delete is disabled.");
                           }
                           else
                           {
                              if(isDebug())
                              {
                                 String msg = sTag + "Deleting directory '" + destPath + "' because it no longer exists in source directory.";
                                 eventDispatcher.fireDebugEvent(msg);
                              }
                              eventDispatcher.fireHideInfoEvent("Delete directory='" + destPath + "'");
                              if(tContext instanceof TransferFileAnalyser)
                              {
                                 ((TransferFileAnalyser)tContext).onDirectory(destPath);
                              }
                              else
                              {
                                 // deleteTree removes the whole subtree and waits on the pool
                                 // before it returns.
                                 cmDest.deleteTree(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), destPath);
                              }
                           }
                        }
                     }
                     // Only the destination side advances; the held source entry is compared
                     // against the next destination entry.
                     destData = null;
                     continue;
                  }

                  // same name in source and destination
                  String destPath = cmDest.joinFileName(sDestDir, srcName);
                  FileSystemObjectType destType = destData.getFileSystemObjectType();
                  // The name is a file on one side and a directory on the other. The destination
                  // entry is removed with deleteTree whatever its type, and the source entry is
                  // then copied or recursed into below.
                  if(!srcType.equals(destType))
                  {
                     // In a non-recursive run a source file cannot replace a destination
                     // directory, so the run fails with a CloudException.
                     if(!bRecursive && destType.isDir() && srcType.isFile())
                     {
                        String msg = MessageFormat.format("[CloudManager.mirrorDir] Unsupported non-recursive operation for SrcPath={0} SrcType={1} DestPath={2} DestType={3}",
                                                          srcFullPath, srcType.name(), destPath, destType.name());
                        throw new CloudException(msg);
                     }
                     if(isDeleteDisabled())
                     {
                        eventDispatcher.fireHideInfoEvent(sTag + "Skip delete directory='" + destPath + "' since delete is disabled.");
                     }
                     else
                     {
                        eventDispatcher.fireHideInfoEvent("Delete directory='" + destPath + "'");
                        if(tContext instanceof TransferFileAnalyser)
                        {
                           ((TransferFileAnalyser)tContext).onDirectory(destPath);
                        }
                        else
                        {
                           cmDest.deleteTree(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), destPath);
                        }
                     }
                  }

                  // In a recursive run, directories with the same name are always descended into,
                  // even when nothing below them has changed.
                  if(srcType.isDir())
                  {
                     if(bRecursive)
                     {
                        mirrorDirectory(tSession, srcFullPath, bUngzip, bDecrypt, destPath, bGzip, bGzipEncrypt, encryptKey, bOverwrite, tContext, bRecursive, bUpdateNewerOnly, bStrictCompare, tExclude);
                     }
                  }
                  else
                  {
                     // A source entry that is neither a directory nor a file cannot be mirrored.
                     if(!srcType.isFile())
                     {
                        String msg = sTag + "FileSystemObjectType mis-matched, src=" + srcType.name() + ", dest=" + destType.name();
                        throw new CloudException(msg);
                     }
                     // When any transform is in use, the attribute flags are compared as well,
                     // since the stored file then differs in form from the source file.
                     boolean bCompareAttr = bUngzip || bDecrypt || bGzip || bGzipEncrypt;
                     // Only the modification times decide which side is newer; equal times do not
                     // count as newer.
                     boolean bSrcNewer = srcData.getLastModified() > destData.getLastModified();
                     // Copied when the two differ and, in update-newer-only mode, the source time
                     // is later. Example: with the option on, a source time of 100 against a
                     // destination time of 200 is not copied, even if the sizes differ.
                     if(!srcData.isSameFile(destData, bCompareAttr, bStrictCompare) && (!bUpdateNewerOnly || bSrcNewer))
                     {
                        if(isDebug())
                        {
                           String msg = sTag + "Mirroring updated file '" + srcFullPath + "" + destPath + "'";
                           eventDispatcher.fireDebugEvent(msg);
                        }
                        // For a gzip destination, or in an encrypting run, the old copy is removed
                        // first. buildFileName2 puts size and time into a gzip name, so the new
                        // copy is stored under a different name and would not replace the old one.
                        if(destData.isGzip() || bGzipEncrypt)
                        {
                           if(isDeleteDisabled())
                           {
                              eventDispatcher.fireHideInfoEvent(sTag + "Skip delete file='" + cmDest.buildPath(sDestDir, destData) + "' since delete is disabled.");
                           }
                           else
                           {
                              eventDispatcher.fireHideInfoEvent("Delete file='" + cmDest.buildPath(sDestDir, destData) + "'");
                              if(tContext instanceof TransferFileAnalyser)
                              {
                                 ((TransferFileAnalyser)tContext).onFileRemoved(sDestDir, destData);
                              }
                              else
                              {
                                 cmDest.deleteAny(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sDestDir, destData);
                              }
                           }
                        }
                        // The task reads with srcData's own flags and names the destination with
                        // the copy's flags.
                        FileAttribute realSrcData = applyFlags(srcData, bGzip, bGzipEncrypt);
                        if(tContext instanceof TransferFileAnalyser)
                        {
                           ((TransferFileAnalyser)tContext).onFileUpdated(sDestDir, realSrcData);
                        }
                        else
                        {
                           FileTransferTask tmTask = new FileTransferTask(this, tSession, sSrcDir, srcData, bUngzip, bDecrypt, sDestDir, realSrcData, bGzip, bGzipEncrypt, encryptKey, bOverwrite, true, tContext);
                           // Queued, not run here: the file is transferred later on the pool, and
                           // the caller waits on that pool.
                           taskPool.addTask(tmTask, tmTask.toString());
                        }
                     }
                  }
                  // Both sides advance, and the source entry is remembered for the
                  // update-newer-only guard.
                  destData = null;
                  lastSrcData = srcData;
                  srcData = null;
               }
               else
               {
                  // new entry in source
                  String destPath = cmDest.joinFileName(sDestDir, srcName);
                  // A new source entry gets the same handling as a changed one, without the
                  // comparison and without removing an old copy.
                  if(srcType.isDir())
                  {
                     if(bRecursive)
                     {
                        mirrorDirectory(tSession, srcFullPath, bUngzip, bDecrypt, destPath, bGzip, bGzipEncrypt, encryptKey, bOverwrite, tContext, bRecursive, bUpdateNewerOnly, bStrictCompare, tExclude);
                     }
                  }
                  else
                  {
                     if(!srcType.isFile())
                     {
                        String msg = sTag + "Unsupported FileSystemObjectType, " + srcType.name();
                        throw new CloudException(msg);
                     }
                     if(isDebug())
                     {
                        String msg = sTag + "Mirroring new file '" + srcFullPath + "" + destPath + "'";
                        eventDispatcher.fireDebugEvent(msg);
                     }
                     FileAttribute realSrcData = applyFlags(srcData, bGzip, bGzipEncrypt);
                     if(tContext instanceof TransferFileAnalyser)
                     {
                        ((TransferFileAnalyser)tContext).onFileUpdated(sDestDir, realSrcData);
                     }
                     else
                     {
                        FileTransferTask tmTask = new FileTransferTask(this, tSession, sSrcDir, srcData, bUngzip, bDecrypt, sDestDir, realSrcData, bGzip, bGzipEncrypt, encryptKey, bOverwrite, true, tContext);
                        taskPool.addTask(tmTask, tmTask.toString());
                     }
                  }
                  lastSrcData = srcData;
                  srcData = null;
               }
            }
         }
         finally
         {
            // Closed before the leftover destination entries are handled, and also on any
            // exception from the source loop.
            srcListing.close();
         }

         // remaining destination entries no longer exist in source
         while(destData != null || destListing.hasNext())
         {
            // Every destination entry still unread after the source listing ran out has no source
            // counterpart.
            if(eventDispatcher.isInterrupted())
            {
               throw new JobInterruptedException("[CloudManager.mirrorDir] has been interrupted");
            }

            if(destData == null)
            {
               destData = destListing.takePeeked();
               // In a non-recursive run, leftover directories are ignored.
               if(!bRecursive && !destData.getFileSystemObjectType().isFile())
               {
                  destData = null;
                  continue;
               }
            }

            // The same update-newer-only guard as in the merge loop, checked against the last
            // source entry processed.
            if(!bUpdateNewerOnly || lastSrcData != null && lastSrcData.isSameFile(destData, true, true))
            {
               String sTmpDestName = cmDest.joinFileName(sDestDir, destData.getName());

               if(isDebug())
               {
                  String msg = sTag + "Deleting '" + sTmpDestName + "' because it no longer exists in source directory.";
                  eventDispatcher.fireDebugEvent(msg);
               }

               // Leftover directories are removed only in a recursive run; leftover files always
               // go through the delete-disabled check.
               if(destData.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY)
               {
                  if(bRecursive)
                  {
                     if(isDeleteDisabled())
                     {
                        eventDispatcher.fireHideInfoEvent(sTag + "Skip delete directory='" + sTmpDestName + "' since delete is disabled.");
                     }
                     else
                     {
                        eventDispatcher.fireHideInfoEvent("Delete directory='" + sTmpDestName + "'");
                        if(tContext instanceof TransferFileAnalyser)
                        {
                           ((TransferFileAnalyser)tContext).onDirectory(sTmpDestName);
                        }
                        else
                        {
                           cmDest.deleteTree(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sTmpDestName);
                        }
                     }
                  }
               }
               else if(isDeleteDisabled())
               {
                  eventDispatcher.fireHideInfoEvent(sTag + "Skip delete file='" + cmDest.buildPath(sDestDir, destData) + "' since delete is disabled.");
               }
               else
               {
                  eventDispatcher.fireHideInfoEvent("Delete file='" + cmDest.buildPath(sDestDir, destData) + "'");
                  if(tContext instanceof TransferFileAnalyser)
                  {
                     ((TransferFileAnalyser)tContext).onFileRemoved(sDestDir, destData);
                  }
                  else
                  {
                     cmDest.deleteAny(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sDestDir, destData);
                  }
               }
            }

            destData = null;
         }
      }
      finally
      {
         // Closed in the outer finally, so the destination listing is released even when the
         // source listing or the merge loop throws.
         destListing.close();
      }
   }

   /**
    * Method to upload a directory from the local disk to this cloud.
    * 
    * @return The accumulated size in bytes of all the files transferred.
    * @throws CloudException
    */
   public long uploadDir(PathFilter tOptions,
                         String sSrcDir,
                         String sDestDir,
                         boolean bGzip,
                         boolean bGzipEncrypt,
                         String encryptKey,
                         boolean bOverwrite,
                         boolean bRecursive,
                         boolean bPreventImmutableWarning,
                         long iModifiedSince)
      throws CloudException, InterruptedException
   {
      // Wraps the call with a controller labelled by source and destination.
      return uploadDir(tOptions,
                       sSrcDir,
                       sDestDir,
                       bGzip,
                       bGzipEncrypt,
                       encryptKey,
                       bOverwrite,
                       newTaskContext("Upload from '" + sSrcDir + "" + sDestDir + "'"),
                       bRecursive,
                       bPreventImmutableWarning,
                       iModifiedSince);
   }

   public long uploadDir(PathFilter tOptions,
                         String sSrcDir,
                         String sDestDir,
                         boolean bGzip,
                         boolean bGzipEncrypt,
                         String encryptKey,
                         boolean bOverwrite,
                         TransferFileController tContext,
                         boolean bRecursive,
                         boolean bPreventImmutableWarning,
                         long iModifiedSince)
      throws CloudException, InterruptedException
   {
      // Same setup as mirrorUp, but uploadDirectory lists only the source and never removes
      // anything from the destination.
      CopyTask tSession = new CopyTask(getLocalManager(), this, tOptions);
      tContext.reset();

      CloudOptions listener = new CloudOptions()
      {
         public void uploadBegin(String localPath)
         {
            tContext.setCurrentTransferObject(localPath);
         }
      };
      listeners.addListener(listener);

      try
      {
         // Local files are read as stored, with no gunzip or decrypt.
         uploadDirectory(tSession, sSrcDir, false, false, sDestDir, bGzip, bGzipEncrypt, encryptKey, bOverwrite, tContext, bRecursive, bPreventImmutableWarning, iModifiedSince);
         tSession.waitForTasks(taskPool);

         tContext.finish(tSession, taskPool);
         // Task failures are read back from the controller, as in mirrorUp.
         if(tContext.error != null)
         {
            throw new UploadFailedException(ExceptionFormatter.format("CloudManager.uploadDir", "Failed to upload directory. Reason = \"" + tContext.error.cause.getMessage() + "\""), tContext.error.cause);
         }
      }
      finally
      {
         listeners.removeListener(listener);
      }

      return tSession.getBytesCopied();
   }

   /**
    * Method to upload a directory to the destination of the session. Only files modified after iModifiedSince are uploaded.
    */
   private void uploadDirectory(CopyTask tSession,
                                String sSrcDir,
                                boolean bUngzip,
                                boolean bDecrypt,
                                String sDestDir,
                                boolean bGzip,
                                boolean bGzipEncrypt,
                                String encryptKey,
                                boolean bOverwrite,
                                TransferFileController tContext,
                                boolean bRecursive,
                                boolean bPreventImmutableWarning,
                                long iModifiedSince)
      throws CloudException
   {
      // Walks one source directory, queues a transfer for each accepted file changed after
      // iModifiedSince, and recurses into subdirectories at once. The destination is never listed,
      // so a file already there is replaced only if the transfer's overwrite setting allows it.
      final String sTag = "[CloudManager.uploadDir] ";

      if(eventDispatcher.isInterrupted())
      {
         throw new JobInterruptedException("[CloudManager.uploadDir] has been interrupted");
      }

      if(!tSession.isIncluded(sSrcDir, true))
      {
         return;
      }

      if(isDebug())
      {
         String msg = MessageFormat.format("[CloudManager.uploadDir] Uploading SrcPath={0} to DestPath={1}, bRecursive={2}", sSrcDir, sDestDir, Boolean.valueOf(bRecursive));
         eventDispatcher.fireDebugEvent(msg);
      }

      CloudStorage cmSrc = tSession.getSource();
      CloudStorage cmDest = tSession.getDestination();

      // ObsManagerImpl destinations get no directory-creation step. Local destinations use mkdirs,
      // and other destinations use createDirectory2, which leads to mkdirs.
      if(!(cmDest instanceof ObsManagerImpl))
      {
         if(cmDest instanceof LocalDiskManager)
         {
            ((LocalDiskManager)cmDest).mkdirs(sDestDir, true, true);
         }
         else
         {
            cmDest.createDirectory2(sDestDir, false);
         }
      }

      FileAttribute srcData = null;

      // No exclusion option is passed, so only the session's include rules and the controller
      // filter entries here.
      ListFilesTask srcListing = new ListFilesTask(this, cmSrc, sSrcDir, "src-", bUngzip, bDecrypt);

      try
      {
         srcListing.run();

         if(eventDispatcher.isInterrupted())
         {
            throw new JobInterruptedException("[CloudManager.uploadDir] has been interrupted");
         }

         while(srcData != null || srcListing.hasNext())
         {
            if(srcData == null)
            {
               srcData = srcListing.takePeeked();
            }

            String sTmpSrcName = srcData.getName();
            String sTmpSrcPath = cmSrc.joinFileName(sSrcDir, sTmpSrcName);
            FileSystemObjectType srcType = srcData.getFileSystemObjectType();

            // Same skip rules as in mirrorDirectory.
            if(!bRecursive && !srcData.getFileSystemObjectType().isFile()
               || tContext != null && !tContext.accept(cmSrc, sSrcDir, srcData, tSession)
               || !tSession.isIncluded(sTmpSrcPath, srcType.isDir()))
            {
               if(isDebug())
               {
                  String msg = sTag + "'" + sTmpSrcPath + "' is skipped because it is not to mirror.";
                  eventDispatcher.fireDebugEvent(msg);
               }
               srcData = null;
               continue;
            }

            String sMasterDestName = cmDest.joinFileName(sDestDir, sTmpSrcName);

            if(srcType.isDir())
            {
               if(bRecursive)
               {
                  // The recursion happens whatever iModifiedSince is, so destination directories
                  // are created even when none of their files qualify.
                  uploadDirectory(tSession, sTmpSrcPath, bUngzip, bDecrypt, sMasterDestName, bGzip, bGzipEncrypt, encryptKey, bOverwrite, tContext, bRecursive, bPreventImmutableWarning, iModifiedSince);
               }
            }
            else if(srcType.isFile() && iModifiedSince >= 0L && srcData.getLastModified() > iModifiedSince)
            {
               // Reached only for files, and only when iModifiedSince is zero or more and the
               // file's time is strictly later. Example: an iModifiedSince of 1000 uploads a file
               // with time 1001 but not one with time 1000, and a negative iModifiedSince uploads
               // no files at all.
               FileAttribute realSrcData = applyFlags(srcData, bGzip, bGzipEncrypt);
               FileTransferTask tmTask = new FileTransferTask(this, tSession, sSrcDir, srcData, bUngzip, bDecrypt, sDestDir, realSrcData, bGzip, bGzipEncrypt, encryptKey, bOverwrite, bPreventImmutableWarning, tContext);
               taskPool.addTask(tmTask, tmTask.toString());
            }

            // Cleared on every turn, so the next turn fetches a fresh entry.
            srcData = null;
         }
      }
      finally
      {
         srcListing.close();
      }
   }

   public long deleteTree(String sParentDir,
                          String sName)
   {
      // The short deleteTree forms default to RECYCLE mode and do not allow delete failures.
      return deleteTree(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, null), sParentDir, sName);
   }

   public long deleteTree(RecycleBin$Option opt,
                          String sParentDir,
                          String sName)
   {
      return deleteTree(opt, sParentDir, sName, false);
   }

   public long deleteTree(String sParentDir,
                          String sName,
                          boolean allowDeleteFailure)
   {
      return deleteTree(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, null), sParentDir, sName, allowDeleteFailure);
   }

   public long deleteTree(RecycleBin$Option opt,
                          String sParentDir,
                          String sName,
                          boolean allowDeleteFailure)
   {
      // The name is joined to the parent with joinFileName before the full-path form runs.
      return deleteTree(opt, joinFileName(sParentDir, sName), allowDeleteFailure);
   }

   /**
    * Method to delete a folder, does not matter the folder is empty or not.
    * 
    * @param path the full path
    */
   public long deleteTree(String path)
   {
      return deleteTree(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, null), path);
   }

   public long deleteTree(RecycleBin$Option opt,
                          String path)
   {
      return deleteTree(opt, path, false);
   }

   public long deleteTree2(RecycleBin$Option opt,
                           String path)
   {
      // Same as deleteTree, but with deleteFileInDirectory set for every DeleteFileTask.
      return deleteTree(opt, path, false, null, true);
   }

   public long deleteTree(RecycleBin$Option opt,
                          String fullPath,
                          boolean allowDeleteFailure)
   {
      return deleteTree(opt, fullPath, allowDeleteFailure, null);
   }

   public long deleteTree(RecycleBin$Option opt,
                          String fullPath,
                          boolean allowDeleteFailure,
                          Pattern[] exclFilterList)
   {
      // No exclusion patterns.
      return deleteTree(opt, fullPath, allowDeleteFailure, exclFilterList, false);
   }

   /**
    * Delete files and sub-directories in a directory
    * 
    * @param opt deletion option
    * @param fullPath cloud path of the directory
    * @param patterns an array of regular expressions which specify excluded file names
    * @return size of files deleted
    */
   @SneakyThrows
   public long deleteTree(RecycleBin$Option opt,
                          String fullPath,
                          boolean allowDeleteFailure,
                          Pattern[] patterns,
                          boolean deleteFileInDirectory)
   {
      // Walks the directory depth first. Subdirectories are deleted by recursive calls, each file
      // becomes a DeleteFileTask on the pool, and the directory itself is queued last, only when
      // nothing is left in it. Every call, nested ones included, ends by waiting for the whole
      // pool.
      if(isDebug())
      {
         String msg = "[CloudManager.deleteTree] " + fullPath;
         eventDispatcher.fireDebugEvent(msg);
      }

      // A path that does not exist deletes nothing and reports size 0.
      if(!exists(fullPath))
      {
         return 0L;
      }

      // The listener records a failure reported through the dispatcher, so the walk can stop
      // queuing once a delete task has failed.
      FailureFlagListener failureFlaglistener = new FailureFlagListener();
      eventDispatcher.addListener(failureFlaglistener);
      try
      {
         // Stays true only while every child has been queued for deletion or removed; an excluded
         // file, or a subdirectory that still exists, clears it.
         boolean bEmpty = true;
         String separator = getSeparator();
         long size = 0L;

         // Parent and name of the directory itself, used for its final DeleteFileTask.
         String parentPath = FileUtil.getParent(fullPath);
         String subName = FileUtil.getName(fullPath);

         // A null listing is treated as an empty directory, so only the directory itself is
         // queued.
         RowIterator attrs = listChildren(fullPath);
         if(attrs != null)
         {
            try
            {
               while(attrs.hasNext())
               {
                  // Checked before each child, so no new task is queued once a failure has been
                  // reported.
                  if(failureFlaglistener.isFailed())
                  {
                     throw new JobInterruptedException("[CloudManager.deleteTree] has been interrupted");
                  }

                  FileAttribute a = (FileAttribute)attrs.next();

                  String name = a.getName();
                  // The child's path gets a separator unless fullPath already ends with one.
                  String filePath = fullPath.endsWith(separator) ? fullPath + name : fullPath + separator + name;

                  if(a.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY)
                  {
                     // The recursive call has already waited on the pool, so the exists check
                     // below sees the result of the subtree's deletion.
                     size += deleteTree(opt, filePath, allowDeleteFailure, patterns, deleteFileInDirectory);
                     if(exists(filePath))
                     {
                        bEmpty = false;
                     }
                     continue;
                  }

                  // Patterns are matched against the file name only, not the path, and only files
                  // are tested; the first matching pattern keeps the file.
                  if(patterns != null)
                  {
                     Pattern match = null;
                     for(Pattern p: patterns)
                     {
                        if(p.matcher(name).matches())
                        {
                           match = p;
                           break;
                        }
                     }

                     if(match != null)
                     {
                        if(isDebug())
                        {
                           String msg = "[CloudManager.deleteTree] Exclude file: " + filePath;
                           eventDispatcher.fireDebugEvent(msg);
                        }

                        // An excluded file stays, so the directory holding it is not deleted.
                        bEmpty = false;
                        continue;
                     }
                  }

                  if(isDebug())
                  {
                     String msg = "[CloudManager.deleteTree] Run DeleteFileTask of " + filePath;
                     eventDispatcher.fireDebugEvent(msg);
                  }

                  // The task receives the directory and the bare name, plus the mode and the
                  // deleteFileInDirectory flag.
                  DeleteFileTask tmTask = new DeleteFileTask(this, opt, deleteFileInDirectory, fullPath, name);
                  taskPool.addTask(tmTask, filePath);

                  // The size is added when the task is queued, not when it succeeds.
                  size += a.getSize();
               }
            }
            finally
            {
               attrs.close();
            }
         }

         // delete the directory itself only when nothing is left in it
         if(bEmpty)
         {
            if(isDebug())
            {
               String msg = "[CloudManager.deleteTree] Run DeleteFileTask of " + (parentPath == null ? "" : parentPath) + ((parentPath != null && !parentPath.equals("")) ? separator + subName : subName);
               eventDispatcher.fireDebugEvent(msg);
            }

            // Queued after this directory's own file tasks, on the same pool.
            DeleteFileTask tmTask = new DeleteFileTask(this, opt, deleteFileInDirectory, parentPath, subName);
            taskPool.addTask(tmTask, fullPath);
         }

         // Waits for every task on the pool, not only the ones this call queued.
         waitForTasks();

         return size;
      }
      catch(InterruptedException ie)
      {
         // An interrupted wait becomes a CloudException, which SneakyThrows lets out without a
         // declaration.
         throw new CloudException("[CloudManager.deleteTree] InterruptedException", ie);
      }
      finally
      {
         // Removed in every case, so the next call starts with a clean failure flag.
         eventDispatcher.removeListener(failureFlaglistener);
      }
   }

   /**
    * Method to open a reading stream from the cloud.
    * 
    * @param path the full path.
    * @param size the length of the file in the cloud
    * @return input stream to the cloud destination.
    * @throws CloudException
    */
   public InputStream openStream(String path,
                                 long size)
      throws CloudException
   {
      // Splits the full path into parent and name.
      return openStream(FileUtil.getParent(path), FileUtil.getName(path), size);
   }

   /**
    * Method to open a reading stream from the cloud.
    * 
    * @param sParentDir the path of the cloud storage.
    * @param name the name of file in the cloud storage.
    * @param iPlainTextSize - Uncompressed and decrypted size of the file.
    * @return input stream to the cloud destination.
    * @throws CloudException
    */
   public InputStream openStream(String sParentDir,
                                 String name,
                                 long iPlainTextSize)
      throws CloudException
   {
      // Goes through the sized chain: getInputStream with a size, then getPartialInputStream, then
      // the unsized getInputStream(parent, name), where the base drops the size.
      return getInputStream(sParentDir, name, iPlainTextSize);
   }

   // the managers' names of the sized read above: getInputStream(parent, name, size) (Ftp), getPartialInputStream (OneDrive)
   public InputStream getInputStream(String sParentDir, String name, long size) throws CloudException { return getPartialInputStream(sParentDir, name, size); }
   /**
    * A subclass that reads ranges overrides this; the base ignores the size and opens the whole
    * file.
    */
   public InputStream getPartialInputStream(String sParentDir, String name, long size) throws CloudException { return getInputStream(sParentDir, name); }

   public InputStream openStream2(String path)
      throws CloudException
   {
      return getInputStream(path);
   }

   // S3Compatible's name of openStream2
   public InputStream getInputStream(String path)
      throws CloudException
   {
      // The unsized read is opened by parent and name, through the getInputStream chain near the
      // end of the class.
      return getInputStream(FileUtil.getParent(path), FileUtil.getName(path));
   }

   /**
    * Opens an input stream and wraps it with caching, delta, decryption and decompression as requested.
    * 
    * @param fullPath - the full path of the file
    * @param bUngzip - process the stored gzip format
    * @param bDecrypt - decrypt flag, only used together with bUngzip
    * @param bCache - cache the stream on the temporary storage
    * @param decryptKey - decryption key
    * @param tContext - transfer context, may be null
    * @param delta - delta configuration, may be null
    * @return input stream for downloading
    * @throws CloudException
    */
   private InputStream openFilteredStream(String fullPath,
                                          boolean bUngzip,
                                          boolean bDecrypt,
                                          boolean bCache,
                                          String decryptKey,
                                          TransferFileController tContext,
                                          DeltaConfig delta)
      throws CloudException
   {
      // Builds the read chain from the inside out: the raw stream, an optional disk-backed cache,
      // a delta signature over the stored bytes, decryption, decompression, and finally the
      // controller listener's wrapper, so the listener sees plain data.
      try
      {
         // The cached form goes through openStream and the plain form through openStream2; in the
         // base, both reach openStream2.
         InputStream inputStream = bCache ? openStream(fullPath) : openStream2(fullPath);

         if(bCache)
         {
            // A block size below 65536, including the -1 used when the property is unset, takes
            // the CachedInputStream defaults. Otherwise the configured block size is used together
            // with the fixed other arguments.
            CachedInputStream cacheWrapper = cacheBlockSize < 65536
               ? new CachedInputStream(inputStream, tempStorage)
               : new CachedInputStream(inputStream, 2000L, cacheBlockSize, 5400, tempStorage);

            // Buffered with the cache's own buffer size, so reads line up with its blocks.
            inputStream = new BufferedInputStream(cacheWrapper, cacheWrapper.getBufferSize());
         }
         try
         {
            if(delta != null)
            {
               DataOutputStream writer = delta.getOutput();
               // The signature sees the bytes as stored, before decryption and decompression, and
               // writes to the delta's output.
               inputStream = new SignatureInputStream(inputStream, writer, delta.getChunkSize());
            }

            // Decryption only happens together with decompression, and the decompressing wrapper
            // is chosen by the suffix tests on fullPath below.
            if(bUngzip)
            {
               if(bDecrypt)
               {
                  inputStream = new DecryptInputStream(inputStream, decryptKey);
               }

               if(!fullPath.endsWith("") && !fullPath.endsWith(""))
               {
                  if(fullPath.endsWith("") || fullPath.endsWith(""))
                  {
                     inputStream = new MultiMemberGZIPInputStream(inputStream);
                  }
               }
               else
               {
                  if(SystemInfo.IS_JVM_16)
                  {
                     throw new NoSuchElementException();
                  }
                  inputStream = (InputStream)Class.forName("").getConstructor(InputStream.class).newInstance(inputStream);
               }
            }

            // The controller listener wraps last, around the plain data.
            if(tContext != null && tContext.listener != null)
            {
               inputStream = tContext.listener.wrapInput(inputStream, fullPath);
            }
            return inputStream;
         }
         catch(IOException e)
         {
            // A wrapper that fails to build would leave the opened stream open, so the stream is
            // closed before the error is passed on.
            inputStream.close();
            throw e;
         }
      }
      catch(CloudException ce)
      {
         // A CloudException passes through as it is, instead of being wrapped a second time.
         throw ce;
      }
      catch(Throwable t)
      {
         // Every other failure, Errors included, becomes a CloudException that names the path.
         throw new CloudException("[CloudManager.getInputStream] Fail to open '" + fullPath + "'. Error='" + t.getMessage() + "'", t);
      }
   }

   /**
    * Throws if delete is disabled and the file already exists.
    */
   public void checkNotImmutable(String sTag,
                                 String sParentDir,
                                 String sName)
      throws CloudException
   {
      // Blocks a write only when deletes are disabled and the target already exists as a file, so
      // an existing stored file is not overwritten under retention, while writing a new file is
      // allowed.
      if(isDeleteDisabled() && isFile2(sParentDir, sName))
      {
         throw new ImmutableRetentionException(sTag, sParentDir, sName);
      }
   }

   // The managers' names for checkNotImmutable, each called with (tag, parent, name) before the manager opens its write
   // stream: the write guard of immutable retention stays in force under every name.
   public void prepareWrite(String sTag, String sParentDir, String sName) throws CloudException { checkNotImmutable(sTag, sParentDir, sName); } // Azure
   public void checkTarget(String sTag, String sParentDir, String sName) throws CloudException { checkNotImmutable(sTag, sParentDir, sName); } // Backblaze/Dropbox/OpenStack
   public void validatePath(String sTag, String sParentDir, String sName) throws CloudException { checkNotImmutable(sTag, sParentDir, sName); } // GCS/ScpStorage
   public void logOperation(String sTag, String sParentDir, String sName) throws CloudException { checkNotImmutable(sTag, sParentDir, sName); } // GDrive
   public void validateOutputPath(String sTag, String sParentDir, String sName) throws CloudException { checkNotImmutable(sTag, sParentDir, sName); } // LocalDisk
   public void validateWriteTarget(String sTag, String sParentDir, String sName) throws CloudException { checkNotImmutable(sTag, sParentDir, sName); } // OneDrive
   public void checkPath(String sTag, String sParentDir, String sName) throws CloudException { checkNotImmutable(sTag, sParentDir, sName); } // S3Compatible
   public void logPath(String sTag, String sParentDir, String sName) throws CloudException { checkNotImmutable(sTag, sParentDir, sName); } // Sftp

   public OutputStream openOutputStream(String sFullPathName)
      throws CloudException
   {
      // Size 0 when the caller gives none.
      return openOutputStream(sFullPathName, 0L);
   }

   public OutputStream openOutputStream(String sFullPathName,
                                        long size)
      throws CloudException
   {
      return openOutputStream(FileUtil.getParent(sFullPathName), FileUtil.getName(sFullPathName), size);
   }

   public OutputStream openOutputStream(String sFullPathName,
                                        long size,
                                        long initPosition)
      throws CloudException
   {
      return openOutputStream(FileUtil.getParent(sFullPathName), FileUtil.getName(sFullPathName), size, initPosition);
   }

   public OutputStream openOutputStream(String sFullPathName,
                                        long size,
                                        String encryptKey,
                                        long initPosition)
      throws CloudException
   {
      // The key slot of this overload carries whatever string the caller passes, including the
      // chunk checksum.
      return openOutputStream(FileUtil.getParent(sFullPathName), FileUtil.getName(sFullPathName), size, encryptKey, initPosition);
   }

   // 008 FlushDataTask's name for the chunk upload stream (full path, size, the chunk's checksum string, start offset):
   // the 007 twin opens the same with openUploadStream(path, size, crc/md5 string, offset); the string goes in the tag
   // slot that ObsManager (CloudErrorChecker.openOutputStream(parent, name, length, tag, offset)) reads.
   public OutputStream getOutputStream(String sFullPathName, long size, String checksum, long initPosition)
      throws CloudException
   {
      // The checksum reaches openOutputStream(parent, name, size, encryptKey), which in the base
      // drops it and opens the plain sized stream.
      return openOutputStream(sFullPathName, size, checksum, initPosition);
   }

   /**
    * Method to open a writing stream to the cloud.
    * 
    * @param sParentDir the parent directory of the full path.
    * @param sFileName the name of the file.
    * @param bOverwrite flag to indicate overwrite or not
    * @return output stream to the cloud destination.
    * @throws CloudException
    */
   public OutputStream openOutputStream(String sParentDir,
                                        String sFileName,
                                        boolean bOverwrite)
      throws CloudException
   {
      // In the base the overwrite flag goes no further; the unsized chain opens the stream.
      return getOutputStream(sParentDir, sFileName);
   }

   public OutputStream openOutputStream(String sParentDir,
                                        String sFileName,
                                        long size,
                                        boolean bOverwrite)
      throws CloudException
   {
      return openOutputStream(sParentDir, sFileName, size);
   }

   public OutputStream openOutputStream(String sParentDir,
                                        String sFileName,
                                        long size)
      throws CloudException
   {
      // Sized chain: getOutputStream, createOutputStream, getOutputStreamWithSize and
      // openSizedOutputStream each hand on to the next, and the last drops the size and opens the
      // unsized stream. A manager that overrides none of them ends in openWrite's
      // UnsupportedOperationException.
      return getOutputStream(sParentDir, sFileName, size);
   }

   // The managers' names for the sized write (GCS/S3Compatible/Backblaze getOutputStream, Ftp createOutputStream,
   // OneDrive getOutputStreamWithSize; GCS/S3Compatible also take a content type): each manager overrides the one it
   // has, the others hand on down to getOutputStream(parent, name).
   public OutputStream getOutputStream(String sParentDir, String sFileName, long size, String contentType)
      throws CloudException
   {
      // In the base the content type goes no further.
      return getOutputStream(sParentDir, sFileName, size);
   }

   public OutputStream getOutputStream(String sParentDir, String sFileName, long size)
      throws CloudException
   {
      return createOutputStream(sParentDir, sFileName, size);
   }

   public OutputStream createOutputStream(String sParentDir, String sFileName, long size)
      throws CloudException
   {
      return getOutputStreamWithSize(sParentDir, sFileName, size);
   }

   public OutputStream getOutputStreamWithSize(String sParentDir, String sFileName, long size)
      throws CloudException
   {
      return openSizedOutputStream(sParentDir, sFileName, size);
   }

   // and Dropbox's
   public OutputStream openSizedOutputStream(String sParentDir, String sFileName, long size)
      throws CloudException
   {
      return getOutputStream(sParentDir, sFileName);
   }

   /**
    * False here. It decides whether openOutputStream(cmDest, ...), checkCloudImmutable and
    * checkDirectoryWritable open the sized form of the stream.
    */
   public boolean supportsOffsetWrite()
   {
      return false;
   }

   // The managers' answers about their storage under their own names, hooks the 007 engine let them override and the
   // 008 base dropped; the engine asks none of them. A storage that says nothing is a plain one: none of these
   // properties (Backblaze, OpenStack, Azure, Dropbox, GCS, Ews, OneDrive, Rps answer theirs), names compared as given
   // (GDrive: not), supported and enabled (S3Compatible, S3Storage), available as its store is (LoggedLocalManager).
   public boolean isCloud() { return false; }

   public boolean isHierarchical() { return false; }

   public boolean isObjectStorage() { return false; }

   public boolean supportsSharedAccess() { return false; }

   public boolean supportsFileIds() { return false; }

   public boolean usesRemoteAttributes() { return false; }

   public boolean usesRemoteFileCache() { return false; }

   public boolean isParallel() { return false; }

   public boolean isNativeRecycleSupported() { return false; }

   public boolean isLocalOnly() { return false; }

   /**
    * Names compare exactly as given unless a manager says otherwise.
    */
   public boolean isCaseSensitive() { return true; }

   public boolean isSupported() { return true; }

   public boolean isEnabled() { return true; }

   // A destination left out of the data integrity check's clean-up (008 IntegrityCheck keeps the files on an excluded
   // destination). No caller sets it yet: by default no destination is excluded and the clean-up runs as before.
   private boolean excluded = false;

   /**
    * A plain flag; setExcluded changes it for this manager only.
    */
   public boolean isExcluded() { return excluded; }

   public void setExcluded(boolean excluded) { this.excluded = excluded; }

   // The file filter of this storage's listing: block files it matches are only counted by the data integrity check,
   // not matched against the index (008 IntegrityCheck.listAllFilesInDestination). None by default: nothing matches.
   private PathFilter fileFilter = null;

   /**
    * Null until setFileFilter is called, so until then matchesFileFilter answers false for every
    * name.
    */
   public PathFilter getFileFilter() { return fileFilter; }

   public void setFileFilter(PathFilter fileFilter) { this.fileFilter = fileFilter; }

   /** Whether the file filter takes out the entry name (in the folder parentPath): it matches an exclude pattern or no include pattern. */
   public boolean matchesFileFilter(String parentPath, String name, FileAttribute fa)
   {
      // Read once into a local variable, so all three tests below use the same filter even if
      // setFileFilter runs in the meantime.
      PathFilter filter = fileFilter;
      // With no filter or no name, nothing is filtered out.
      if (filter == null || name == null)
         return false;
      // A null attribute counts as a file.
      boolean dir = fa != null && fa.isDir();
      // A filter that does not apply to this entry's kind leaves the entry in.
      if (dir ? !filter.applyToDirectories : !filter.applyToFiles)
         return false;
      // An entry is taken out when an exclude pattern matches it, or when no include pattern
      // matches it. A name that matches only an include pattern stays in.
      return filter.matchesExclude(name) || !filter.matchesInclude(name);
   }

   public boolean isAvailable() { return true; }

   // The write from an offset into the file (ScpStorage and the 007 GcsManager override it; LocalDiskManager's name is
   // getOutputStreamWithOffset): a storage without offset writes (supportsOffsetWrite false) takes offset 0 only.
   public OutputStream getOutputStreamAt(String sParentDir, String sFileName, long offset)
      throws CloudException
   {
      // Hands on to getOutputStreamWithOffset, whose base form rejects a positive offset.
      return getOutputStreamWithOffset(sParentDir, sFileName, offset);
   }

   public OutputStream getOutputStreamWithOffset(String sParentDir, String sFileName, long offset)
      throws CloudException
   {
      // Only a positive offset is rejected; zero or a negative offset opens a normal stream from
      // the start.
      if(offset > 0L)
      {
         throw new CloudException("Non-zero initial position is not supported");
      }
      return getOutputStream(sParentDir, sFileName);
   }

   public byte[] digestSha256(byte[] data,
                              int off,
                              int len)
   {
      // SHA-256 of the given slice, computed through StringUtil.
      return StringUtil.digest(data, off, len, StringUtil.Digest.SHA256);
   }

   public long crc32(byte[] data,
                     int off,
                     int len)
   {
      // A new CRC32 for each call, so concurrent calls share no state. getValue returns the
      // unsigned 32-bit checksum in a long.
      CRC32 crc32 = new CRC32();
      crc32.update(data, off, len);
      return crc32.getValue();
   }

   public OutputStream openOutputStream(String sParentDir,
                                        String sFileName,
                                        long size,
                                        String encryptKey)
      throws CloudException
   {
      // The key is not passed on; the sized stream is opened without it.
      return openOutputStream(sParentDir, sFileName, size);
   }

   public OutputStream openOutputStream(String path,
                                        String sFileName,
                                        long size,
                                        long initPosition)
      throws CloudException
   {
      // Only an offset of zero or below is served, by the plain sized stream.
      if(initPosition > 0L)
      {
         throw new CloudException("Non-zero initial position is not supported");
      }
      return openOutputStream(path, sFileName, size);
   }

   public OutputStream openOutputStream(String path,
                                        String sFileName,
                                        long size,
                                        String encryptKey,
                                        long initPosition)
      throws CloudException
   {
      if(initPosition > 0L)
      {
         throw new CloudException("Non-zero initial position is not supported");
      }
      return openOutputStream(path, sFileName, size, encryptKey);
   }

   public OutputStream openOutputStream(String sFullPathName,
                                        boolean gzipCompress,
                                        boolean gzipEncrypt,
                                        String encryptKey,
                                        boolean overwrite)
      throws CloudException
   {
      // Defaults: no checksum verification, not marked as an upload, the immutable warning
      // suppressed, no checksum tracker.
      return openOutputStream(sFullPathName, gzipCompress, gzipEncrypt, encryptKey, overwrite, false, false, true, null);
   }

   public OutputStream openOutputStream(String sFullPathName,
                                        boolean gzipCompress,
                                        boolean gzipEncrypt,
                                        String encryptKey,
                                        boolean overwrite,
                                        boolean verifyChecksum,
                                        boolean upload,
                                        boolean preventImmutableWarning,
                                        ChecksumTracker checksumTracker)
      throws CloudException
   {
      // The raw stream is opened by parent and name with the overwrite flag, then wrapped with
      // checksum tracking, encryption and compression as requested.
      return wrapOutputStream(openOutputStream(FileUtil.getParent(sFullPathName), FileUtil.getName(sFullPathName), overwrite), sFullPathName, gzipCompress, gzipEncrypt, encryptKey, checksumTracker);
   }

   public OutputStream openOutputStream(String path,
                                        boolean gzipCompress,
                                        boolean gzipEncrypt,
                                        String encryptKey,
                                        long size,
                                        boolean overwrite,
                                        boolean verifyChecksum,
                                        boolean upload,
                                        boolean preventImmutableWarning,
                                        ChecksumTracker checksumTracker)
      throws CloudException
   {
      // Sized counterpart: the raw stream comes from the sized chain together with the overwrite
      // flag.
      return wrapOutputStream(openOutputStream(FileUtil.getParent(path), FileUtil.getName(path), size, overwrite), path, gzipCompress, gzipEncrypt, encryptKey, checksumTracker);
   }

   public OutputStream openOutputStream(String path,
                                        String sFileName,
                                        long size,
                                        boolean overwrite,
                                        long iLastModified)
      throws CloudException
   {
      // The overwrite flag and the time are not passed on; the plain sized stream is opened.
      return openOutputStream(path, sFileName, size);
   }

   /**
    * Method to wrap output stream with checksum tracking, encryption and compression as requested.
    * 
    * @param filename the cloud file name.
    * @param bGzipCompress - TRUE indicate the target file will be compressed
    * @param bGzipEncrypt - TRUE indicate the target file will be encrypted, only used together with bGzipCompress
    * @param encryptKey - encryption key
    * @return output stream
    * @throws CloudException
    */
   protected OutputStream wrapOutputStream(OutputStream os,
                                           String filename,
                                           boolean bGzipCompress,
                                           boolean bGzipEncrypt,
                                           String encryptKey,
                                           ChecksumTracker checksumTracker)
      throws CloudException
   {
      // Layers go around the raw stream in this order: checksum tracker, then encryption, then
      // gzip. Written data is therefore compressed first and encrypted second, and the tracker
      // sees the bytes exactly as they are stored.
      try
      {
         if(checksumTracker != null)
         {
            os = checksumTracker.wrapStream(os);
         }

         try
         {
            // Encryption is applied only together with compression; bGzipEncrypt on its own leaves
            // the stream unchanged.
            if(bGzipCompress)
            {
               if(bGzipEncrypt)
               {
                  os = new EncryptOutputStream(os, encryptKey);
               }

               // The gzip stream is told whether the target name ends with one of the archive
               // extensions.
               boolean isCompressedName = isCompressedName(filename);

               os = new CompressionLevelGZIPOutputStream(os, isCompressedName);
            }
            return os;
         }
         catch(Throwable e)
         {
            // The partly wrapped stream is closed, so the raw stream is not left open when a layer
            // fails to build.
            os.close();
            throw new IOException(e.getMessage(), e);
         }
      }
      catch(QuotaExceededException qexcee)
      {
         // QuotaExceededException passes through unwrapped, so callers can catch it by type.
         throw qexcee;
      }
      catch(IOException e)
      {
         // Other I/O failures become a CloudException that names the file.
         throw new CloudException("[CloudManager.getOutputStream] Fail to open '" + filename + "'. Error='" + e.getMessage() + "'", e);
      }
   }

   /**
    * Opens an output stream on the destination cloud. The sized variant is only used for clouds supporting offset write when neither compression nor encryption is requested.
    */
   protected OutputStream openOutputStream(CloudStorage cmDest,
                                           String filename,
                                           boolean bGzipCompress,
                                           boolean bGzipEncrypt,
                                           String encryptKey,
                                           long size,
                                           boolean overwrite,
                                           boolean verifyChecksum,
                                           boolean upload,
                                           boolean preventImmutableWarning,
                                           ChecksumTracker checksumTracker)
      throws CloudException
   {
      // The sized form is used only for a storage with offset writes and no transform, because the
      // size counts plain bytes and would not match what gzip or encryption writes. Every other
      // case opens the unsized form.
      if(cmDest.supportsOffsetWrite())
      {
         if(!bGzipCompress && !bGzipEncrypt)
         {
            return cmDest.openOutputStream(filename, false, false, encryptKey, size, overwrite, verifyChecksum, upload, preventImmutableWarning, checksumTracker);
         }
         return cmDest.openOutputStream(filename, bGzipCompress, bGzipEncrypt, encryptKey, overwrite, verifyChecksum, upload, preventImmutableWarning, checksumTracker);
      }
      return cmDest.openOutputStream(filename, bGzipCompress, bGzipEncrypt, encryptKey, overwrite, verifyChecksum, upload, preventImmutableWarning, checksumTracker);
   }

   public OutputStream openOutputStream2(String filename,
                                         boolean bGzipCompress,
                                         boolean bGzipEncrypt,
                                         String encryptKey,
                                         boolean overwrite,
                                         boolean verifyChecksum,
                                         boolean upload,
                                         boolean preventImmutableWarning,
                                         ChecksumTracker checksumTracker)
      throws CloudException
   {
      // Reaches the same openOutputStream through openIndexOutputStream, so in the base append
      // mode writes exactly like a normal open.
      return openIndexOutputStream(filename, bGzipCompress, bGzipEncrypt, encryptKey, overwrite, verifyChecksum, upload, preventImmutableWarning, checksumTracker);
   }

   public OutputStream openOutputStream2(String filename,
                                         boolean bGzipCompress,
                                         boolean bGzipEncrypt,
                                         String encryptKey,
                                         long size,
                                         boolean overwrite,
                                         boolean verifyChecksum,
                                         boolean upload,
                                         boolean preventImmutableWarning,
                                         ChecksumTracker checksumTracker)
      throws CloudException
   {
      return openIndexOutputStream(filename, bGzipCompress, bGzipEncrypt, encryptKey, size, overwrite, verifyChecksum, upload, preventImmutableWarning, checksumTracker);
   }

   // ObsManager's name of the two openOutputStream2 forms above
   public OutputStream openIndexOutputStream(String filename, boolean bGzipCompress, boolean bGzipEncrypt, String encryptKey, boolean overwrite, boolean verifyChecksum, boolean upload, boolean preventImmutableWarning, ChecksumTracker checksumTracker)
      throws CloudException
   {
      // Base form: the same stream as openOutputStream with the same arguments.
      return openOutputStream(filename, bGzipCompress, bGzipEncrypt, encryptKey, overwrite, verifyChecksum, upload, preventImmutableWarning, checksumTracker);
   }

   public OutputStream openIndexOutputStream(String filename, boolean bGzipCompress, boolean bGzipEncrypt, String encryptKey, long size, boolean overwrite, boolean verifyChecksum, boolean upload, boolean preventImmutableWarning, ChecksumTracker checksumTracker)
      throws CloudException
   {
      return openOutputStream(filename, bGzipCompress, bGzipEncrypt, encryptKey, size, overwrite, verifyChecksum, upload, preventImmutableWarning, checksumTracker);
   }

   protected OutputStream openOutputStream2(CloudStorage cmDest,
                                            String filename,
                                            boolean bGzipCompress,
                                            boolean bGzipEncrypt,
                                            String encryptKey,
                                            long size,
                                            boolean overwrite,
                                            boolean verifyChecksum,
                                            boolean upload,
                                            boolean preventImmutableWarning,
                                            ChecksumTracker checksumTracker)
      throws CloudException
   {
      // The same choice between sized and unsized forms as in openOutputStream(cmDest, ...), made
      // through the openOutputStream2 names.
      if(cmDest.supportsOffsetWrite())
      {
         if(!bGzipCompress && !bGzipEncrypt)
         {
            return cmDest.openOutputStream2(filename, false, false, encryptKey, size, overwrite, verifyChecksum, upload, preventImmutableWarning, checksumTracker);
         }
         return cmDest.openOutputStream2(filename, bGzipCompress, bGzipEncrypt, encryptKey, overwrite, verifyChecksum, upload, preventImmutableWarning, checksumTracker);
      }
      return cmDest.openOutputStream2(filename, bGzipCompress, bGzipEncrypt, encryptKey, overwrite, verifyChecksum, upload, preventImmutableWarning, checksumTracker);
   }

   /**
    * Builds the full path and checks if the entry exists.
    * 
    * @return true if the entry exists in the directory in the cloud.
    */
   protected final boolean buildPathExists(String dir,
                                           FileAttribute attr)
   {
      // The path is built from the attribute, so a gzip entry is looked up under its stored name.
      return exists(buildPath(dir, attr));
   }

   public boolean exists(String fullPath)
   {
      // Splits the path; exists(parent, name) belongs to the subclass.
      return exists(FileUtil.getParent(fullPath), FileUtil.getName(fullPath));
   }

   /**
    * The read-side check before a stored file is read back whole (008 FlushDataTask's prepareDownload before it
    * re-reads a chunk for its CRC; the 007 and 003 twins call it prepareRead at the same line): the file must be
    * stored at the path; a missing one fails here with the caller's tag and the path, as checkNotImmutable fails a
    * write with its tag.
    */
   public void prepareDownload(String sTag, String sPath)
      throws CloudException
   {
      // Example: tag crc and path a/b give "[CloudManager.prepareDownload][crc] File not found:
      // a/b".
      if(!isFile(sPath))
      {
         throw new CloudFileNotFoundException("[CloudManager.prepareDownload]" + (sTag == null || "".equals(sTag) ? "" : "[" + sTag + "]") + " File not found: " + sPath);
      }
   }

   public boolean isFile(String fullPath)
      throws CloudException
   {
      return isFile2(FileUtil.getParent(fullPath), FileUtil.getName(fullPath));
   }

   public boolean isLocked(String fullPath)
      throws CloudException
   {
      // Answers whether the path is a directory, through isDirectory(parent, name).
      return isDirectory(FileUtil.getParent(fullPath), FileUtil.getName(fullPath));
   }

   /**
    * Renames a file, or a directory recursively.
    * 
    * @param sFromFullPath the source path
    * @param sToFullPath the destination path; an existing one is replaced for a file
    * @return true if success
    * @throws CloudException When fail to move the path
    */
   public final boolean renameTo(String sFromFullPath,
                                 String sToFullPath)
      throws CloudException
   {
      // A missing source is an error, not a false result.
      if(!exists(sFromFullPath))
      {
         throw new CloudException("[CloudManager.renameTo] sFromFullPath='" + sFromFullPath + "' does not exist");
      }

      // A file is renamed by the four-argument renameTo, after any existing target has been
      // removed permanently. A directory is rebuilt at the target child by child, and then the
      // source is removed.
      if(isFile(sFromFullPath))
      {
         if(exists(sToFullPath))
         {
            // The target is removed with the delete that fits its type, in PERMANENT mode in both
            // cases.
            if(isFile(sToFullPath))
            {
               deleteAny(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sToFullPath);
            }
            else
            {
               deleteTree(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sToFullPath);
            }
            // Checked again because the delete calls return without proving that the target is
            // gone.
            if(exists(sToFullPath))
            {
               throw new CloudException("[CloudManager.renameTo] sToFullPath='" + sToFullPath + "' should not exist");
            }
         }
         return renameTo(FileUtil.getParent(sFromFullPath), FileUtil.getName(sFromFullPath), FileUtil.getParent(sToFullPath), FileUtil.getName(sToFullPath));
      }

      // The target directory must exist before the children can be renamed into it.
      mkdirs(sToFullPath);

      boolean bSuccess = true;

      RowIterator children = listChildren(sFromFullPath);
      if(children != null)
      {
         try
         {
            String separator = getSeparator();
            while(children.hasNext())
            {
               String name = ((FileAttribute)children.next()).getName();

               // The non-short-circuit &= renames every child even after a false result, and the
               // method's result is the AND of all of them.
               bSuccess &= renameTo(sFromFullPath + separator + name, sToFullPath + separator + name);
            }
         }
         finally
         {
            children.close();
         }
      }

      // The source directory is removed permanently after the loop, whatever the children's
      // results were.
      deleteAny(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sFromFullPath);
      return bSuccess;
   }

   public final boolean recycle(String path)
   {
      // Recycling is a delete in RECYCLE mode with the type left UNKNOWN.
      return deleteAny(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, null), path);
   }

   public final boolean deleteAny(RecycleBin$Option opt,
                                  String path)
   {
      return deleteAny(opt, path, FileSystemObjectType.UNKNOWN);
   }

   public final boolean recycleFile2(String parent,
                                     String name)
   {
      return deleteFile2(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, null), parent, name);
   }

   public final boolean deleteFile2(RecycleBin$Option opt,
                                    String parent,
                                    String name)
   {
      return deleteAny(opt, parent, name, FileSystemObjectType.UNKNOWN);
   }

   public final boolean deleteAny(RecycleBin$Option opt,
                                  String parent,
                                  FileAttribute attr)
   {
      // The path is built from the attribute, so a gzip entry is deleted under its stored name.
      return deleteAny(opt, buildPath(parent, attr));
   }

   public final boolean deleteAny(RecycleBin$Option opt,
                                  String fullPath,
                                  FileSystemObjectType objType)
   {
      return deleteAny(opt, FileUtil.getParent(fullPath), FileUtil.getName(fullPath), objType);
   }

   public boolean deleteAny(RecycleBin$Option opt,
                                     String parent,
                                     String name,
                                     FileSystemObjectType objType)
   {
      // The delete forms here end in delete, from which the chain near the end of the class leads
      // on to deleteFile, deleteFromCloud and deleteFile(parent, name).
      return delete(opt, parent, name, objType);
   }

   public boolean createDirectory(String sName,
                                  boolean nonBlocking)
      throws CloudException, RestClientException, com.ixdaria.afc.util.UtilException, com.renronor.exchange.ExchangeException, com.renronor.share.ServiceException
   {
      // This chain runs through deleteByPath, deleteCachedPath, existsCheck and
      // createDirectory(context, name, nonBlocking), and ends in the abstract
      // deleteDirectFromCloud with a null context. It is a different chain from the one-argument
      // createDirectory that mkdirs reaches.
      return deleteByPath(sName, nonBlocking);
   }

   // the callers' name of the delete by path above (ObsManager/ExchangeOnline)
   public boolean deletePath(String sName, boolean nonBlocking) throws CloudException, RestClientException, com.ixdaria.afc.util.UtilException, com.renronor.exchange.ExchangeException, com.renronor.share.ServiceException { return createDirectory(sName, nonBlocking); }
   // the managers' names of the delete by path above (each looks up the entry's id first): deleteByPath (GDrive),
   // deleteCachedPath (OneDrive), existsCheck (Ews)
   public boolean deleteByPath(String sName, boolean nonBlocking) throws CloudException, RestClientException, com.ixdaria.afc.util.UtilException, com.renronor.exchange.ExchangeException, com.renronor.share.ServiceException { return deleteCachedPath(sName, nonBlocking); }
   /**
    * SneakyThrows lets the plain Exception declared by existsCheck pass without being declared
    * here.
    */
   @SneakyThrows
   public boolean deleteCachedPath(String sName, boolean nonBlocking) throws CloudException, RestClientException, com.ixdaria.afc.util.UtilException, com.renronor.exchange.ExchangeException, com.renronor.share.ServiceException { return existsCheck(sName, nonBlocking); }
   public boolean existsCheck(String sName, boolean nonBlocking) throws Exception { return createDirectory((Object)null, sName, nonBlocking); }

   public boolean createDirectory(Object context,
                                  String sName,
                                  boolean nonBlocking)
      throws CloudException, RestClientException, com.ixdaria.afc.util.UtilException, com.renronor.exchange.ExchangeException, com.renronor.share.ServiceException
   {
      // The context object is passed to the subclass hook untouched.
      return deleteDirectFromCloud(context, sName, nonBlocking);
   }

   protected abstract boolean deleteDirectFromCloud(Object context,
                                               String sName,
                                               boolean nonBlocking)
      throws CloudException, RestClientException, com.ixdaria.afc.util.UtilException, com.renronor.exchange.ExchangeException, com.renronor.share.ServiceException;

   // LoggedLocalManager's name of its store's direct delete (the hook is protected; it calls it on another storage)
   public boolean saveObject(Object context, String sName, boolean nonBlocking) throws CloudException, RestClientException, com.ixdaria.afc.util.UtilException, com.renronor.exchange.ExchangeException, com.renronor.share.ServiceException { return deleteDirectFromCloud(context, sName, nonBlocking); }

   public boolean createDirectory2(String sName,
                                   boolean nonBlocking)
      throws CloudException
   {
      // Goes through makeDirectory to mkdirs and the one-argument createDirectory, which a manager
      // must override.
      return makeDirectory(sName, nonBlocking);
   }

   public long getLastModified(String fullPath)
      throws CloudException
   {
      return getLastModified(FileUtil.getParent(fullPath), FileUtil.getName(fullPath));
   }

   /**
    * -1 marks an unknown time, in which case the time is looked up by the stored path built from
    * the attribute. Example: an attribute with time 5000 returns 5000 without any storage call.
    */
   protected final long getLastModified(String dir,
                                        FileAttribute attr)
      throws CloudException
   {
      long lastModified = attr.getLastModified();
      if(lastModified != -1L)
      {
         return lastModified;
      }
      return getLastModified(buildPath(dir, attr));
   }

   public boolean isSetLastModifiedSupported()
   {
      return supportsSetLastModified();
   }

   public final void setLastModified(String fullPath,
                                     long iLastModified)
      throws CloudException
   {
      setLastModified(FileUtil.getParent(fullPath), FileUtil.getName(fullPath), iLastModified);
   }

   protected final void setLastModified(String dir,
                                        FileAttribute attr,
                                        long iNewTime)
      throws CloudException
   {
      // The attribute gets the new time before the path is built from it, so a name that encodes
      // the time is built with the new value.
      attr.setLastModified(iNewTime);
      setLastModified(buildPath(dir, attr), iNewTime);
   }

   public F getAttribute(String fullPath)
   {
      String sParentDir = FileUtil.getParent(fullPath);
      // With no parent, the whole path is the name; the type is UNKNOWN and both flags are false.
      return createAttribute(sParentDir, sParentDir != null ? FileUtil.getName(fullPath) : fullPath, FileSystemObjectType.UNKNOWN, false, false);
   }

   public F getAttribute(String sParentDir,
                         String sName)
   {
      return createAttribute(sParentDir, sName, FileSystemObjectType.UNKNOWN, false, false);
   }

   protected boolean hasEntriesIn(String fullPath)
      throws CloudException
   {
      // Recycled entries count as content here.
      return hasEntries(fullPath, true);
   }

   protected boolean hasEntries(String path,
                                boolean includeRecycled)
      throws CloudException
   {
      // A null listing means no entries.
      RowIterator children = listChildren(path);
      if(children != null)
      {
         try
         {
            while(children.hasNext())
            {
               FileAttribute f = (FileAttribute)children.next();
               // An entry counts when recycled entries are included, when no retention control
               // exists, or when the entry is not recycled, and only if the subclass does not skip
               // it. The loop stops at the first entry that counts, and the iterator is closed in
               // every case.
               if((includeRecycled || retentionControl == null || !isRecycled(path, f.getName(), f)) && !shouldSkipEntry(path, (F)f))
               {
                  return true;
               }
            }
         }
         finally
         {
            children.close();
         }
      }
      return false;
   }

   protected boolean shouldSkipEntry(String path,
                                     F entry)
   {
      // Subclass hook; the base skips nothing.
      return false;
   }

   public RowIterator<F> listChildren(String path)
   {
      return listChildren(path, false);
   }

   /** One-level listing (listChildren) declaring the CloudException the listing throws, as the 008 client's list(dir). */
   public RowIterator<F> list(String path) throws CloudException
   {
      return listChildren(path);
   }

   public RowIterator<F> listChildren(String path,
                                      boolean bHidden)
   {
      // Lists one level, files and directories alike, in the form listFiles takes, with the hidden
      // flag passed through.
      return listFiles(path, false, false, bHidden, "", null);
   }

   private boolean isImmutabilitySupported()
   {
      IAccessInfo ai = getAccessInfo();
      // No access info, or an unknown cloud type, counts as not supported.
      IConstant$Cloud cloud = IConstant$Cloud.parse(ai != null ? ai.getCloudType() : null);
      return cloud != null && cloud.isImmutabilitySupported();
   }

   /**
    * Writes a dummy file and tries to delete it permanently.
    * 
    * @return true if the dummy file cannot be deleted
    */
   protected boolean checkCloudImmutable()
      throws CloudException
   {
      // Probes immutability by writing a dummy file into check-immutable under the current year
      // and trying to delete it permanently. A delete that returns false, or one that fails with
      // an error isIgnorableError accepts, means the storage is immutable.
      final String stag = "[CloudManager.checkCloudImmutable] ";

      Calendar cal = Calendar.getInstance();
      String sTmpPath = "check-immutable" + getSeparator() + cal.get(Calendar.YEAR);
      // The probe directory must exist or be creatable; otherwise the probe fails instead of
      // guessing.
      if(!ensureDirExistence(sTmpPath))
      {
         throw new CloudException(stag + "Cannot ensure existence of " + sTmpPath);
      }

      // The name comes from the current time, with .dummy appended.
      String sChkFile = dummyFileNameFormat.format(cal.getTime()) + ".dummy";

      // Write a dummy file if not there
      if(!isFile2(sTmpPath, sChkFile))
      {
         OutputStream os;
         // Storages with offset writes are given the one-byte size.
         if(supportsOffsetWrite())
         {
            os = openOutputStream(sTmpPath, sChkFile, dummyFileContent.length, false);
         }
         else
         {
            os = openOutputStream(sTmpPath, sChkFile, false);
         }

         try
         {
            try
            {
               os.write(dummyFileContent);
            }
            finally
            {
               os.close();
            }
         }
         catch(IOException ioe)
         {
            throw new CloudException(stag + ioe.getMessage(), ioe);
         }
      }

      try
      {
         // A dummy file left by an earlier run is not rewritten, only deleted.
         if(!deleteFile2(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sTmpPath, sChkFile))
         {
            return true;
         }
         return false;
      }
      catch(Throwable e)
      {
         // Errors that isIgnorableError rejects are passed on. The base rejects every error, so in
         // the base only a false return means immutable.
         if(!isIgnorableError(e))
         {
            if(e instanceof CloudException)
            {
               throw (CloudException)e;
            }
            throw new CloudException(e);
         }
         return true;
      }
   }

   /**
    * Subclass hook; the base treats no error as ignorable.
    */
   protected boolean isIgnorableError(Throwable e)
   {
      return false;
   }

   public synchronized boolean isImmutable()
      throws CloudException
   {
      // Synchronized, so concurrent first calls run the probe only once. If the probe throws, the
      // field stays null and the next call probes again.
      if(immutableState == null)
      {
         // Short-circuit: for a cloud type without immutability support, the dummy file is never
         // written.
         immutableState = isImmutabilitySupported() && checkCloudImmutable();
      }
      return immutableState;
   }

   /**
    * Replay hook for a Delete on immutable storage: a storage that can apply the delete itself
    * under retention overrides this and answers true; the base cannot, so it answers false and the
    * replay uploads a delete indicator instead of deleting the file.
    */
   public boolean handleDelete(String sParentDir, String sName)
      throws CloudException
   {
      // The base cannot apply a delete itself under retention.
      return false;
   }

   public boolean isDeleteDisabled()
   {
      IAccessInfo ai = getAccessInfo();
      // Only access infos that carry delete control can disable deletes; every other kind always
      // allows them.
      return ai instanceof DeleteControlAccessInfo && !((DeleteControlAccessInfo)ai).isDeleteEnabled();
   }

   public RecycleBin getRetentionControl()
   {
      return retentionControl;
   }

   public void setRetentionControl(RecycleBin t)
   {
      // Only a non-null earlier value blocks the call, so after null has been set a later call may
      // still set a value.
      if(this.retentionControl != null)
      {
         throw new RuntimeException("[CloudManager] phyFileRetentionCtrl should only be set once");
      }
      this.retentionControl = t;
   }

   /**
    * Recycles a file scheduled for deletion
    * 
    * @param opt the delete option
    * @param path directory of the file scheduled for deletion
    * @param name of the file scheduled for deletion
    * @param attr FileAttribute of the file scheduled for deletion
    * @return false if there is no retention control, else the result of the recycle bin
    */
   protected boolean recycleEntry(RecycleBin$Option opt,
                                  String path,
                                  String name,
                                  FileAttribute attr)
      throws CloudException
   {
      if(retentionControl == null)
      {
         return false;
      }

      try
      {
         // The recycle bin's answer is returned as it is; any Throwable from it becomes a
         // CloudException.
         return retentionControl.recycleFile(opt, path, name, attr);
      }
      catch(Throwable t)
      {
         throw new CloudException("[CloudManager.recycle] " + t.getMessage(), t);
      }
   }

   public boolean isRecycled(String path,
                             String name,
                             FileAttribute attr)
      throws CloudException
   {
      if(retentionControl == null)
      {
         return false;
      }

      try
      {
         // Same handling as recycleEntry, for the recycled-file lookup.
         return retentionControl.hasRecycledFile(path, name, attr);
      }
      catch(Throwable t)
      {
         throw new CloudException("[CloudManager.isRecycled] " + t.getMessage(), t);
      }
   }

   /**
    * Purges recycled entries that are out of the retention period.
    * 
    * @param catalog the catalog name
    * @return RecycleDelta, or null if there is no retention control or delete is disabled
    */
   public RecycleDelta deleteExpiredRecycledFiles(String catalog,
                                                  boolean deleteInfo)
      throws CloudException
   {
      // Nothing is purged while deletes are disabled, even when retention control exists.
      if(retentionControl != null && !isDeleteDisabled())
      {
         try
         {
            return retentionControl.purgeRecycled(catalog, deleteInfo);
         }
         catch(Throwable t)
         {
            throw new CloudException("[CloudManager.deleteOutOfRetentionPeriodRecycledFiles] " + t.getMessage(), t);
         }
      }
      return null;
   }

   public FileAttribute parseZipName(String zipFileName)
      throws CloudException
   {
      // On macOS the folder metadata file .DS_Store is accepted as a plain file instead of failing
      // the name check.
      if(SystemInfo.isMacOS && ".DS_Store".equals(zipFileName))
      {
         return new FileAttribute<>(".DS_Store", FileSystemObjectType.FILE, 0L, 0L, -1, false, false);
      }

      FileSystemObjectType fsoType = FileSystemObjectType.FILE;
      boolean encrypt = zipFileName.endsWith("") || zipFileName.endsWith("");
      // An encrypted name always counts as a gzip name.
      boolean gzip = encrypt || zipFileName.endsWith("") || zipFileName.endsWith("");

      // Only names in the gzip format can be parsed.
      if(!gzip)
      {
         throw new CloudException("[CloudManager.parseZipName] sName '" + zipFileName + "' is not zipped.");
      }

      // format: name.size.lastModified.suffix
      int lastDotIdx = zipFileName.lastIndexOf(".");
      // Three dots are needed, counted from the end, so an original name that itself contains dots
      // is kept whole.
      if(lastDotIdx == -1)
      {
         throw new CloudException("[CloudManager.parseZipName] sName '" + zipFileName + "' is not in correct format. (iLastDotIdx==-1)");
      }
      int last2ndDotIdx = zipFileName.lastIndexOf(".", lastDotIdx - 1);
      if(last2ndDotIdx == -1)
      {
         throw new CloudException("[CloudManager.parseZipName] sName '" + zipFileName + "' is not in correct format. (i2ndLastDotIdx==-1)");
      }
      int last3rdDotIdx = zipFileName.lastIndexOf(".", last2ndDotIdx - 1);
      if(last3rdDotIdx == -1)
      {
         throw new CloudException("[CloudManager.parseZipName] sName '" + zipFileName + "' is not in correct format. (i3rdLastDotIdx==-1)");
      }

      // The time in hex lies between the second-last and last dots, and the size between the
      // third-last and second-last. Example: the fields ff and 1000 give size 255 and time 4096,
      // the reverse of buildFileName2.
      String sLastModified = zipFileName.substring(last2ndDotIdx + 1, lastDotIdx);
      long lastModifiedTime;
      try
      {
         lastModifiedTime = Long.parseLong(sLastModified, 16);
      }
      catch(NumberFormatException e)
      {
         throw new CloudException("[CloudManager.parseZipName] sName '" + zipFileName + "' is not in correct format. (NumberFormatException for sLastModified=" + sLastModified + ")");
      }

      String sFileSize = zipFileName.substring(last3rdDotIdx + 1, last2ndDotIdx);
      long fileSize;
      try
      {
         fileSize = Long.parseLong(sFileSize, 16);
      }
      catch(NumberFormatException e)
      {
         throw new CloudException("[CloudManager.parseZipName] sName '" + zipFileName + "' is not in correct format. (NumberFormatException for sFileSize=" + sFileSize + ")");
      }

      // Everything before the third-last dot is the original name.
      String actualFileName = zipFileName.substring(0, last3rdDotIdx);

      return new FileAttribute<>(actualFileName, fsoType, lastModifiedTime, fileSize, -1, gzip, encrypt);
   }

   protected boolean isCompressedName(String filename)
   {
      if(filename != null && filename.length() != 0)
      {
         // Compared in lower case with Locale.US, so the result does not depend on the default
         // locale.
         String sLowerCaseFilename = filename.toLowerCase(Locale.US);
         for(String element: CloudStorage.archiveExtensions)
         {
            if(sLowerCaseFilename.endsWith(element))
            {
               return true;
            }
         }
         return false;
      }
      return false;
   }

   public void logDebug(String sTag,
                        String message)
   {
      if(isDebug())
      {
         // Debug text is both printed to standard output and sent as a hidden info event.
         String debugMsg = ExceptionFormatter.formatDebug(sTag, message);
         System.out.println(debugMsg);
         if(eventDispatcher != null)
         {
            eventDispatcher.fireHideInfoEvent(debugMsg);
         }
      }
   }

   /**
    * A "[tag] message" line for the log only (the managers' logInfo(tag, message)).
    */
   public void logInfo(String sTag,
                       String message)
   {
      // A missing dispatcher makes this a no-op rather than an error; the same holds for
      // logWarning and logError.
      if(eventDispatcher != null)
      {
         eventDispatcher.fireHideInfoEvent("[" + sTag + "] " + message);
      }
   }

   // The managers' own names for the engine's log lines (each manager file used its own).
   public void logMessage(String sTag, String message) { logInfo(sTag, message); }

   public void log(String sTag, String message) { logInfo(sTag, message); }

   public void logWarning(String sTag, String message)
   {
      if(eventDispatcher != null)
      {
         eventDispatcher.fireWarnEvent("[" + sTag + "] " + message);
      }
   }

   public void logError(String sTag, String message)
   {
      if(eventDispatcher != null)
      {
         eventDispatcher.fireErrorEvent("[" + sTag + "] " + message);
      }
   }

   public void logError(String sTag, String message, Throwable t)
   {
      // The exception is folded into the message by formatErrorMessage.
      logError(sTag, formatErrorMessage(message, t));
   }

   // S3CompatibleManager's name of logError(tag, message, t).
   public void logFailure(String sTag, String message, Throwable t)
   {
      logError(sTag, message, t);
   }

   // The managers' names for engine operations.
   public boolean isThrottled() { return storageOptions != null && storageOptions.isEnabled(); }

   /**
    * The alias methods that follow each call the engine member named in their body and add no
    * behavior of their own.
    */
   public boolean pathExists(String fullPath) { return exists(fullPath); }

   public boolean directoryExists(String fullPath) throws CloudException { return isDirectory(FileUtil.getParent(fullPath), FileUtil.getName(fullPath)); }

   public boolean hasChildren(String fullPath) throws CloudException { return hasEntriesIn(fullPath); }

   public boolean isDirectory(String fullPath) throws CloudException { return directoryExists(fullPath); }

   public boolean isFile(String sParentDir, String sName) throws CloudException { return isFile2(sParentDir, sName); }

   public F getFileAttribute(String sParentDir, String sName) { return getAttribute(sParentDir, sName); }

   public String joinPath(String sParentDir, String sName) { return joinFileName(sParentDir, sName); }

   public String getFullPath(String sParentDir, String sName) { return resolvePath(sParentDir, sName); }

   public String getDelimiter() { return getSeparator(); }

   public String getPathSeparator() { return getSeparator(); }

   public static String appendCause(String message, Throwable t) { return formatErrorMessage(message, t); }

   protected boolean moveToRecycleBin(RecycleBin$Option opt, String path, String name, FileAttribute attr) throws CloudException { return recycleEntry(opt, path, name, attr); }

   public boolean isThrottleEnabled() { return isThrottled(); }

   /**
    * Produces output only in debug mode, with the stack trace printed to standard error.
    */
   public void logException(String tag,
                            String message,
                            Throwable t)
   {
      if(isDebug())
      {
         logDebug(tag, formatErrorMessage(message, t));
         if(t != null)
         {
            t.printStackTrace();
         }
      }
   }

   private static int timeoutMillis(String name, int defaultSeconds)
   {
      try
      {
         // A missing property makes parseInt throw NumberFormatException, which the catch turns
         // into the default, as it does for text that is not a number.
         int i = Integer.parseInt(System.getProperty("com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager." + name));
         // Zero and negative values fall back to the default. Example: 30 gives 30000 ms, and 0
         // with a default of 300 gives 300000 ms.
         return (i > 0 ? i : defaultSeconds) * 1000;
      }
      catch (NumberFormatException e)
      {
         return defaultSeconds * 1000;
      }
   }

   /**
    * Decides whether the engine's debug events are fired at all.
    */
   protected abstract boolean isDebug();

   /**
    * Whether this manager can resume; the base leaves the answer to each subclass.
    */
   public abstract boolean isResumable();

   // The zone the managers parse their storages' HTTP and ISO dates in (IConstant's GMT zone).
   protected static final TimeZone timeZone = gmtTimeZone;

   // A storage the managers may only read (SftpManager/ScpStorage answer false); GCSManager keeps no segment cache for one.
   public boolean isReadOnly()
   {
      // False, so a manager counts as writable unless it says otherwise.
      return false;
   }

   // The managers' test for the root in their mkdirs recursion: the parent and the name of "/" are the same.
   protected static boolean isSame(String sParent, String sName)
   {
      // Compares through StringUtil.isSame.
      return StringUtil.isSame(sParent, sName);
   }

   // The managers' names for the non-empty directory test before a move or delete (hasEntries; the flag in the same place).
   protected boolean isNonEmptyDirectory(String fullPath) throws CloudException
   {
      // Recycled entries count as content here.
      return hasEntriesIn(fullPath);
   }

   protected boolean isNonEmptyDirectory(String fullPath, boolean includeRecycled) throws CloudException
   {
      return hasEntries(fullPath, includeRecycled);
   }

   protected boolean isNotEmptyDirectory(String fullPath) throws CloudException // Sftp
   {
      return isNonEmptyDirectory(fullPath);
   }

   protected boolean isDirectoryNotEmpty(String fullPath, boolean includeRecycled) throws CloudException // OpenStack
   {
      return isNonEmptyDirectory(fullPath, includeRecycled);
   }

   protected boolean shouldSkipDirectory(String fullPath, boolean includeRecycled) throws CloudException // LocalDisk
   {
      return isNonEmptyDirectory(fullPath, includeRecycled);
   }

   // The local disk changes the file mode of a written file (LocalDiskManager); a cloud storage keeps none.
   public void changeFileModes(String sParentDir, String sName, String mode) throws CloudException
   {
   }

   // The managers' names for getAccessInfo() (each returns getAccessInfo()).
   public IAccessInfo getAccessInfo2() { return getAccessInfo(); }
   public IAccessInfo getAccessInformation() { return getAccessInfo(); }
   public IAccessInfo getAccessInfoBase() { return getAccessInfo(); }
   public IAccessInfo getAccessInfoInterface() { return getAccessInfo(); }
   public IAccessInfo getAccessInfoOverride() { return getAccessInfo(); }
   public IAccessInfo getCloudAccessInfo() { return getAccessInfo(); } // Ftp/Rackspace/Twilio
   /**
    * Returns the dispatcher itself, whose isInterrupted carries the job's stop state.
    */
   public CloudOptions getInterruptible() { return eventDispatcher; } // ObsManager: the dispatcher carries the job's interrupt flag

   // ICloudManager's operations under the managers' names: each hands on to the next, a manager overrides the one it
   // uses (its own @Override); the last of a chain is reached only by a manager that gives none of them.
   // renameTo(parent, name, parent, name): copy (Dropbox/ObsManager/OpenStack/AzureAci, their 'renameTo' logs), move (ExchangeOnline/Outlook), copyFile (Aliyun/CloudDrive)
   public boolean renameTo(String sFromParent, String sFromName, String sToParent, String sToName) throws CloudException { return copy(sFromParent, sFromName, sToParent, sToName); }
   /**
    * Rename chain: renameTo, copy, move and copyFile each hand on to the next, and a manager that
    * overrides none of them gets UnsupportedOperationException. The full-path renameTo above
    * depends on this chain for files.
    */
   public boolean copy(String sFromParent, String sFromName, String sToParent, String sToName) throws CloudException { return move(sFromParent, sFromName, sToParent, sToName); }
   public boolean move(String sFromParent, String sFromName, String sToParent, String sToName) throws CloudException { return copyFile(sFromParent, sFromName, sToParent, sToName); }
   public boolean copyFile(String sFromParent, String sFromName, String sToParent, String sToName) throws CloudException { throw new UnsupportedOperationException("renameTo"); }
   // getInputStream(parent, name): openInputStream (Ftp/AzureAci), openRead (Aliyun/CloudDrive), getFileStream (Ews)
   public InputStream getInputStream(String sParent, String sName) throws CloudException { return openInputStream(sParent, sName); }
   /**
    * Read chain: getInputStream, openInputStream, openRead and getFileStream. Without an override
    * the read fails with UnsupportedOperationException.
    */
   public InputStream openInputStream(String sParent, String sName) throws CloudException { return openRead(sParent, sName); }
   public InputStream openRead(String sParent, String sName) throws CloudException { return getFileStream(sParent, sName); }
   public InputStream getFileStream(String sParent, String sName) throws CloudException { throw new UnsupportedOperationException("getInputStream"); }
   // getOutputStream(parent, name): openOutputStream (Ftp/AzureAci), openWrite (Aliyun/CloudDrive)
   public OutputStream getOutputStream(String sParent, String sName) throws CloudException { return openOutputStream(sParent, sName); }
   /**
    * Write chain ending in openWrite, which throws unless a manager overrides one of the links.
    */
   public OutputStream openOutputStream(String sParent, String sName) throws CloudException { return openWrite(sParent, sName); }
   public OutputStream openWrite(String sParent, String sName) throws CloudException { throw new UnsupportedOperationException("getOutputStream"); }
   // mkdirs(path): createDirectory (CloudDrive/ExchangeOnline/Outlook)
   public boolean mkdirs(String sPath) throws CloudException { return createDirectory(sPath); }
   /**
    * End of the mkdirs chain. ensureDirExistence, mirrorDirectory and renameTo all need a manager
    * that overrides mkdirs or createDirectory.
    */
   public boolean createDirectory(String sPath) throws CloudException { throw new UnsupportedOperationException("mkdirs"); }
   // delete(opt, parent, name, type): deleteFile (ObsManager), deleteFromCloud (ExchangeOnline); the v7 managers' (parent, name)
   // form, which has no recycle option or type: deleteFile (CloudDrive)
   @SneakyThrows
   public boolean delete(RecycleBin$Option opt, String sParent, String sName, FileSystemObjectType objType) { return deleteFile(opt, sParent, sName, objType); }
   /**
    * Delete chain: delete, deleteFile with option and type, deleteFromCloud, then
    * deleteFile(parent, name). The option and type are dropped at the last step.
    */
   public boolean deleteFile(RecycleBin$Option opt, String sParent, String sName, FileSystemObjectType objType) throws CloudException { return deleteFromCloud(opt, sParent, sName, objType); }
   // the v10 engine's delete(option, full path) of a stored block file (007 CloudManager.delete(option, sFullPath)): the file at that path
   public boolean delete(RecycleBin$Option opt, String sFullPath) { return delete(opt, FileUtil.getParent(sFullPath), FileUtil.getName(sFullPath), FileSystemObjectType.FILE); }
   /**
    * The full-path delete above passes type FILE.
    */
   public boolean deleteFromCloud(RecycleBin$Option opt, String sParent, String sName, FileSystemObjectType objType) throws CloudException { return deleteFile(sParent, sName); }
   public boolean deleteFile(String sParent, String sName) throws CloudException { throw new UnsupportedOperationException("delete"); }
   // setFilePermission(parent, name, permissions): the cloud-file restore's name (CloudFileRestoreFileSet.postRestore) of
   // setFilePermissions (OneDrive4Biz: makes the file's sharing permissions match the stored ones); other storages keep none
   public void setFilePermission(String sParent, String sName, String sPermissions) throws CloudException { setFilePermissions(sParent, sName, sPermissions); }
   /**
    * Permission sync is unsupported unless a manager overrides it.
    */
   public void setFilePermissions(String sParent, String sName, String sPermissions) throws CloudException { throw new UnsupportedOperationException("setFilePermissions"); }
   // free space of the storage (GDrive without a quota asks it): no limit known to the engine; the managers' names
   // getSpaceAvailable (OneDrive), getQuota (CloudDrive, its 'getAvailableSpace' logs)
   public long getAvailableSpace() throws CloudException { return getSpaceAvailable(); }
   /**
    * No limit is known, so the answer is Long.MAX_VALUE unless a manager overrides one of the
    * links.
    */
   public long getSpaceAvailable() throws CloudException { return getQuota(); }
   public long getQuota() throws CloudException { return Long.MAX_VALUE; }
   // total size of the storage (LowSpaceReminderJob's used-space percentage): as the free space, no limit known to the engine
   public long getTotalSpace() throws CloudException { return Long.MAX_VALUE; }
   // S3Compatible's name of createDirectory2
   public boolean makeDirectory(String sName, boolean nonBlocking) throws CloudException { return mkdirs(sName); }
   // isSetLastModifiedSupported under Ftp's name
   public boolean supportsSetLastModified() { return false; }

   // The managers' other names for path/attribute/delete members (each used at the place the engine's member is).
   public String toPath(String sParentDir, String sName) { return resolvePath(sParentDir, sName); }
   public String getPath(String sParentDir, String sName) { return resolvePath(sParentDir, sName); }
   public boolean exists2(String fullPath) { return exists(fullPath); }
   public boolean existsAt(String sParentDir, String sName) { return exists(sParentDir, sName); }
   public F getFileAttributeByPath(String fullPath) { return getAttribute(fullPath); }
   public F lookupFileAttribute(String sParentDir, String sName) { return getFileAttribute(sParentDir, sName); }
   public F fetchFileAttribute(String sParentDir, String sName) { return getFileAttribute(sParentDir, sName); }
   /**
    * Protected form with a context object, reaching the same subclass hook.
    */
   protected boolean deletePath(Object context, String sName, boolean nonBlocking)
      throws CloudException, RestClientException, com.ixdaria.afc.util.UtilException, com.renronor.exchange.ExchangeException, com.renronor.share.ServiceException
   {
      return deleteDirectFromCloud(context, sName, nonBlocking);
   }

   /**
    * The simple name of the runtime class, so it names the concrete manager.
    */
   public final String getTypeName()
   {
      return getClass().getSimpleName();
   }

   @Override
   public String toString()
   {
      // The cloud type, followed by the account's base path in parentheses.
      return getAccessInfo().getCloudType() + "(" + withBasePath("") + ")";
   }

   public CloudCache<F, I> getCache()
   {
      // Null in the base, so updateEntry needs a manager whose cache is not null.
      return getFileCache();
   }

   /** The file cache of a cached manager (AbstractCachedCloudManager); none here. */
   public CloudCache<F, I> getFileCache()
   {
      return null;
   }

   public long getMaxFileSize()
      throws CloudException
   {
      // The base sets no size limit.
      return Long.MAX_VALUE;
   }

   /**
    * Writes, reads back and deletes a test file in the directory.
    */
   public boolean checkDirectoryWritable(String sPath,
                                         String sTestFileName)
      throws IOException
   {
      // Checks that a directory can be created, written, read back and cleaned up. A directory
      // that cannot be made returns false before anything is written.
      if(!ensureDirExistence(sPath))
      {
         return false;
      }

      // A given non-empty name is used as it is; otherwise a random name is made.
      String sChkFile = sTestFileName != null && sTestFileName.length() > 0 ? sTestFileName : newTestFileName();

      boolean bCreated = false;
      byte[] sChkFileContent = new byte[10];
      // Ten random bytes, so a stale file from another run is very unlikely to pass the
      // comparison.
      new Random().nextBytes(sChkFileContent);
      byte[] sContentReadBack = null;

      try
      {
         OutputStream os;
         // Offset-write storages get the sized stream, RpsManager is called through its own type
         // with size 0, and all others use the unsized form.
         if(supportsOffsetWrite())
         {
            os = openOutputStream(sPath, sChkFile, sChkFileContent.length, false);
         }
         else if(this instanceof RpsManager)
         {
            os = ((RpsManager)this).openOutputStream(sPath, sChkFile, 0L, false);
         }
         else
         {
            os = openOutputStream(sPath, sChkFile, false);
         }

         try
         {
            os.write(sChkFileContent);
         }
         finally
         {
            os.close();
         }
         // Set only after the write and the close have succeeded, so the cleanup below runs only
         // for a file that was actually written.
         bCreated = true;

         // wait a second before reading the file back
         new Sleeper().sleep(1000L);
         int retry = 0;
         // Up to seven read attempts, one second apart: failures while retry is 0 through 5 sleep
         // and try again, and the next failure is thrown.
         while(true)
         {
            InputStream is;
            try
            {
               is = getInputStream(sPath, sChkFile);
            }
            catch(CloudException e)
            {
               if(retry <= 5)
               {
                  new Sleeper().sleep(1000L);
                  retry++;
                  continue;
               }
               throw e;
            }

            try
            {
               byte[] buffer = new byte[10];
               int len;
               while((len = is.read(buffer)) != -1)
               {
                  // Grows the read-back array chunk by chunk. It stays null for an empty file,
                  // which then fails the comparison.
                  sContentReadBack = ByteArrayUtil.append(sContentReadBack, sContentReadBack != null ? sContentReadBack.length : 0, buffer, len);
               }
            }
            finally
            {
               is.close();
            }

            // The content must match exactly, byte for byte.
            if(!Arrays.equals(sChkFileContent, sContentReadBack))
            {
               return false;
            }
            return true;
         }
      }
      finally
      {
         // Delete the test file
         if(bCreated)
         {
            boolean bDeleted;
            try
            {
               // Deleted in PERMANENT mode; an error accepted by isIgnorableError counts as not
               // deleted.
               bDeleted = deleteFile2(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sPath, sChkFile);
            }
            catch(Throwable e)
            {
               if(!isIgnorableError(e))
               {
                  if(e instanceof IOException)
                  {
                     throw (IOException)e;
                  }
                  throw new IOException(e.getMessage(), e);
               }
               bDeleted = false;
            }

            // With deletes disabled, the delete must fail, because success would mean the
            // credentials can still delete. With deletes enabled, a failed delete is an error. An
            // exception thrown from this finally block replaces the method's true or false result.
            if(isDeleteDisabled())
            {
               if(bDeleted)
               {
                  throw new IOException("[CloudManager.checkDirectoryWritable] Immutability is enabled but the provided credentials have permission to delete file.");
               }
            }
            else if(!bDeleted)
            {
               throw new ImmutableRetentionException("[CloudManager.checkDirectoryWritable] Failed to delete testing file created in directory: '" + sPath + "'.", null);
            }
         }
      }
   }

   /**
    * @return true if the path exists as a directory or was created
    */
   public boolean ensureDirExistence(String path)
      throws CloudException
   {
      // Null is never a valid directory.
      if(path == null)
      {
         return false;
      }

      if("".equals(path))
      {
         // root always exists
         return true;
      }

      // An existing path must be a directory, although a null attribute is accepted.
      boolean bSuccess = exists(path);
      if(bSuccess)
      {
         FileAttribute attr = getAttribute(path);
         // The attribute comes from getAttribute, so this test depends on the type that the
         // subclass's createAttribute reports.
         if(attr != null && !attr.getFileSystemObjectType().isDir())
         {
            throw new CloudException("[CloudManager.ensureDirExistence] The existing path is not a directory: " + path);
         }
      }
      else
      {
         // A missing path is created through mkdirs, and its result is returned.
         bSuccess = mkdirs(path);
      }
      return bSuccess;
   }

   private String newTestFileName()
   {
      // SecureRandom makes the name hard to collide with another run's test file.
      long iRandomNum = new SecureRandom().nextLong();
      long iUnsignedRandomNum;
      if(iRandomNum == Long.MIN_VALUE)
      {
         iUnsignedRandomNum = 0L; // Math.abs(Long.MIN_VALUE) is negative
      }
      else
      {
         iUnsignedRandomNum = Math.abs(iRandomNum);
      }

      // Example: a random value of -42 gives CheckWritable42.tmp.
      return "CheckWritable" + Long.toString(iUnsignedRandomNum) + ".tmp";
   }

   public ListFilesTask newListing(CloudStorage cmDest,
                                   String destinationDirectory,
                                   String comparatorPrefix,
                                   boolean bGzip,
                                   boolean bGzipEncrypt,
                                   boolean inplaceUnzip)
   {
      // No exclusion option is given; the in-place flag is passed through to the listing task.
      return new ListFilesTask(this, cmDest, destinationDirectory, comparatorPrefix, bGzip, bGzipEncrypt, null, inplaceUnzip);
   }

   /**
    * Joins paths in buildPath, deleteTree, renameTo and checkCloudImmutable. buildPath still trims
    * only "/" from directory ends.
    */
   public String getSeparator()
   {
      return "/";
   }

   public static void verifySegment(SegmentInfo segmentInfo)
      throws CloudException
   {
      // A null segment needs no checks.
      if(segmentInfo == null)
      {
         return;
      }

      String msg = "Verify segment information failed.";
      // Example: offset 0 with length 1 passes, while offset -1 or length 0 throws.
      if(segmentInfo.getOffset() < 0)
      {
         throw new CloudException(msg + " Offset must not be less than zero. Actual offset=" + segmentInfo.getOffset());
      }
      if(segmentInfo.getLength() <= 0)
      {
         throw new CloudException(msg + " Length must be greater than zero. Actual length=" + segmentInfo.getLength());
      }
   }

   public void putCacheEntry(String path,
                             CloudRequestContext context)
   {
      // A new context replaces any context already registered for the path.
      cacheEntries.put(path, context);
   }

   public void removeCacheEntry(String path)
   {
      cacheEntries.remove(path);
   }

   public void updateCacheEntry(String path,
                                int seq,
                                String tag,
                                long offset)
   {
      CloudRequestContext context = cacheEntries.get(path);

      if(context != null)
      {
         // The part is recorded with this manager's checksum type, which is null in the base.
         context.addPart(seq, tag, getChecksumType(), offset);
      }
   }

   public IConstant$ChecksumType getChecksumType()
   {
      return null;
   }

   public static boolean isFatalError(Throwable t)
   {
      // True when any cause in the chain is a disk-full, quota or error-detail exception.
      return hasCause(t, fatalExceptions);
   }

   public static Throwable getFatalCause(Throwable t)
   {
      return findCause(t, fatalExceptions);
   }

   /*
    * Retryable errors: network and timeout errors, and IOException with a premature EOF
    */
   public static boolean isRetryableError(Throwable t)
   {
      return getRetryableCause(t) != null;
   }

   public static Throwable getRetryableCause(Throwable t)
   {
      // The listed network types are checked first, anywhere in the chain.
      Throwable cause = findCause(t, retryableExceptions);
      if(cause != null)
      {
         return cause;
      }

      Throwable ioCause = findCause(t, IOException.class);
      // Failing that, the first IOException in the chain counts when its message contains
      // Premature EOF. StringUtils.containsAny gives false for a null message.
      if(ioCause instanceof IOException && StringUtils.containsAny(ioCause.getMessage(), new String[] {"Premature EOF"}))
      {
         return ioCause;
      }

      return null;
   }

   // 007 names of the same checks: plain instanceof against a list (ExceptionUtil), and the quota cause in the chain
   public static boolean isInstanceOfAny(Throwable t, Class[] types) { return ExceptionUtil.isInstanceOf(t, types); }
   /**
    * The first QuotaExceededException in the chain, or null.
    */
   public static Throwable findQuotaCause(Throwable t) { return findCause(t, QuotaExceededException.class); }

   public static boolean hasCause(Throwable t,
                                  Class type)
   {
      return hasCause(t, new Class[] {type});
   }

   public static boolean hasCause(Throwable t,
                                  Class[] list)
   {
      return findCause(t, list) != null;
   }

   // returns the first cause in the chain that is an instance of the given type, or null
   public static Throwable findCause(Throwable t,
                                     Class type)
   {
      // Wraps the single type in an array for the list form.
      return findCause(t, new Class[] {type});
   }

   public static Throwable findCause(Throwable t,
                                     Class[] list)
   {
      // ExceptionUtil.findCause does the chain walk itself.
      return ExceptionUtil.findCause(t, list);
   }

   /**
    * @return the first cause, within 10 levels, whose HTTP status code is in the list, or null
    */
   public static Throwable findHttpStatusCause(Throwable t,
                                               Integer[] list)
   {
      // Looks at no more than ten exceptions of the chain: the given one and up to nine causes.
      int retry = 0;
      Throwable exception = t;
      while(retry < 10 && exception != null)
      {
         Integer statusCode = null;
         // A RestClientException gives its status code and a B2Exception its status; other types
         // are passed over. Example: for the list 401, 403, 409, a wrapper whose cause is a
         // RestClientException with status 403 returns that cause.
         if(exception instanceof RestClientException)
         {
            statusCode = ((RestClientException)exception).getStatusCode();
         }
         else if(exception instanceof B2Exception)
         {
            statusCode = ((B2Exception)exception).getStatus();
         }

         if(statusCode != null)
         {
            for(Integer i: list)
            {
               if(statusCode.equals(i))
               {
                  return exception;
               }
            }
         }

         // A self-referencing cause ends the walk instead of looping.
         if(exception == exception.getCause())
         {
            break;
         }

         exception = exception.getCause();
         ++retry;
      }

      return null;
   }

   /**
    * Each character found in the unsafe table is replaced by its mapped string, "/" included, so
    * this form suits a single name rather than a path.
    */
   public static String removeUnsafeChars(String s)
   {
      return replaceChars(unsafeNameChars, s);
   }

   // replaces unsafe characters segment by segment, keeping the "/" separators
   public static String removeUnsafeChars2(String s)
   {
      // Null in, null out.
      if(s == null)
      {
         return null;
      }

      // Split on "/" first, so the separators survive and only the segments are rewritten.
      String[] segments = StringUtil.split(s, "/");
      int length = segments.length;
      String[] newSegments = new String[length];
      for(int i = 0; i < length; i++)
      {
         newSegments[i] = replaceChars(unsafeNameChars, segments[i]);
      }

      return StringUtil.merge(newSegments, "/");
   }

   protected static String replaceChars(LinkedHashMap<Character, String> mapper,
                                        String input)
   {
      if(input == null)
      {
         return null;
      }

      StringWriter sw = new StringWriter();
      // One table lookup per character; characters not in the table are copied unchanged.
      for(char c: input.toCharArray())
      {
         String replaceChar = mapper.get(c);
         if(replaceChar == null)
         {
            sw.write(c);
         }
         else
         {
            sw.write(replaceChar);
         }
      }
      return sw.toString();
   }

   public static String restoreUnsafeChars(String input)
   {
      return restoreChars(unsafeNameChars, input);
   }

   // the name filters match: the stored name with the cloud's unsafe-character replacements undone (CloudFileFilter)
   public static String formatEntryName(String cloudType, String s) { return decodeNameForCloud(cloudType, s); }

   /**
    * Names stored on some clouds are decoded by that cloud's manager. An unknown or null cloud
    * type returns the name unchanged.
    */
   public static String decodeNameForCloud(String cloudType,
                                           String s)
   {
      if(IConstant$Cloud.Aliyun.name().equals(cloudType))
      {
         return AliyunManager.restoreUnsafeChars(s);
      }
      if(IConstant$Cloud.CTYun.name().equals(cloudType))
      {
         return CtYunManager.restoreUnsafeChars(s);
      }
      if(IConstant$Cloud.Wasabi.name().equals(cloudType))
      {
         return WasabiManager.restoreUnsafeChars(s);
      }
      // Exchange and ExchangeServer names are decoded by EwsManager, and GDrive and GCS names by
      // their own managers.
      if(!IConstant$Cloud.Exchange.name().equals(cloudType) && !IConstant$Cloud.ExchangeServer.name().equals(cloudType))
      {
         if(IConstant$Cloud.GDrive.name().equals(cloudType))
         {
            return GDriveManager.restoreUnsafeChars(s);
         }
         if(IConstant$Cloud.GCS.name().equals(cloudType))
         {
            return GCSManager.restoreUnsafeChars(s);
         }
         return s;
      }
      return EwsManager.decodeName(s);
   }

   protected static String restoreChars(LinkedHashMap<Character, String> mapper,
                                        String input)
   {
      if(input == null)
      {
         return null;
      }

      // At each position the table entries are tried in insertion order, and the first whose
      // replacement string matches there wins: its key is written and the rest of the replacement
      // is skipped. Example with a table holding only '%' mapped to %25: a%25b becomes a%b.
      StringWriter sw = new StringWriter();
      char[] input2 = input.toCharArray();
      for(int i = 0; i < input2.length; i++)
      {
         boolean found = false;
         for(Map.Entry<Character, String> me: mapper.entrySet())
         {
            boolean matched = true;
            char origChar = me.getKey();
            String renCharSeq = me.getValue();
            int j = 0;
            // The loop also stops at the end of the input, so a replacement cut off there still
            // counts as matched. With the same table, a%2 becomes a%.
            for(int i2 = i; i2 < input2.length && j < renCharSeq.length(); i2++, j++)
            {
               if(input2[i2] != renCharSeq.charAt(j))
               {
                  matched = false;
                  break;
               }
            }
            if(matched)
            {
               sw.write(origChar);
               // Skips the rest of the matched replacement; the loop's own increment covers its
               // first character.
               i += renCharSeq.length() - 1;
               found = true;
               break;
            }
         }
         if(!found)
         {
            sw.write(input2[i]);
         }
      }
      return sw.toString();
   }

   /**
    * Escapes the file name so that it does not contain unsafe characters. This method should be called on path segments excluding "/" to avoid escaping safe "/"
    * 
    * @param fileName file name without "/"
    * @return escaped file name
    */
   public static String escapeFileName(String fileName)
   {
      // Uses the escape table, which maps '%' to %25 and '"' to %22, among others.
      return replaceChars(escapedNameChars, fileName);
   }

   /**
    * Escapes path segments so that each path segment does not contain unsafe characters
    */
   public static String escapePathSegments(String cloudId,
                                           String path)
   {
      if(path != null && !"".equals(path))
      {
         // String.split drops trailing empty segments, so a trailing "/" is not among the
         // segments.
         String[] segments = path.split("/");
         for(int i = 0; i < segments.length; i++)
         {
            // Each segment is first turned back into its plain name for the given cloud and then
            // escaped, so a name is never escaped on top of a cloud encoding.
            String decodedSegment = decodeNameForCloud(cloudId, segments[i]);
            segments[i] = replaceChars(escapedNameChars, decodedSegment);
         }
         return StringUtil.merge(segments, "/");
      }
      return path;
   }

   /**
    * Unescapes a file name. This should only be called on a path segment.
    * 
    * @param fileName escaped file name without "/"
    * @return file name after unescaping
    */
   public static String unescapeFileName(String fileName)
   {
      return restoreChars(escapedNameChars, fileName);
   }

   /*
    * Obtain base name, subdir is excluded
    */
   public static String getBaseName(String path)
   {
      // Trailing slashes are trimmed first, so a/b/c/ gives c. A path without a slash is returned
      // whole, and null or empty input comes back as given.
      if(path != null && !"".equals(path))
      {
         String trimmed = StringUtil.rTrim(path, "/");
         int i = trimmed.lastIndexOf("/");
         return i != -1 ? trimmed.substring(i + 1) : trimmed;
      }
      return path;
   }

   /**
    * The storage form of an item path (008 BackupFileTask.backupGwsDoc names the parent of a Google
    * Workspace item id with it; 007 twin: CloudPathUtil.toDisplayPath of the same value): '/' as the
    * only separator, no empty segments, no trailing '/'.
    */
   public static String toStoragePath(String path)
   {
      if(path == null || path.isEmpty())
      {
         return path;
      }
      // Backslashes become slashes and runs of slashes collapse, so a\b//c/ becomes a/b/c. A lone
      // "/" is kept rather than trimmed away.
      String s = path.replace('\\', '/');
      while(s.contains("//"))
      {
         s = s.replace("//", "/");
      }
      return s.length() > 1 ? StringUtil.rTrim(s, "/") : s;
   }

   /**
    * The folder of one backup job under a blocks home (007 getBlocksPath(home, job)): the same job folder the block
    * paths use (CloudFileSystem.buildPhysicalPath appends the job to the blocks home with appendJobPath).
    */
   public String getJobPath(String blocksHome, String jobName)
   {
      // Built by CloudFileSystem.appendJobPath, so it matches the job folder used for block paths.
      StringBuffer path = new StringBuffer();
      com.ixdaria.afc.bfs.cloud.CloudFileSystem.appendJobPath(path, blocksHome, jobName);
      return path.toString();
   }

   public static String getParentPath(String path)
   {
      // Example: a/b/c/ gives a/b.
      if(path != null && !"".equals(path))
      {
         String trimmed = StringUtil.rTrim(path, "/");
         int i = trimmed.lastIndexOf("/");
         return i != -1 ? trimmed.substring(0, i) : "";
      }
      return path;
   }

   public static String describeTransfer(String clientName,
                                         String srcPath,
                                         String destClientName,
                                         String destPath)
   {
      // With neither path known there is nothing to describe.
      if(srcPath == null && destPath == null)
      {
         return "";
      }

      // Example: client S3 and source a/b with no destination give "Transfer file from '[S3]
      // a/b'".
      String msg = "Transfer file";
      if(srcPath != null)
      {
         msg += " from '";
         if(clientName != null)
         {
            msg += "[" + clientName + "] ";
         }
         msg += srcPath + "'";
      }

      // The destination part adds the optional bracketed client name and the quoted path.
      if(destPath != null)
      {
         msg += "";
         if(destClientName != null)
         {
            msg += "[" + destClientName + "] ";
         }
         msg += destPath + "'";
      }

      return msg;
   }

   private static void logHideInfo(CloudOptions eventDispatcher,
                                   String cmSrcName,
                                   String sSourcePath,
                                   String dest,
                                   String sDestPath)
   {
      // Nothing is logged without a dispatcher, or when both paths are null.
      if(eventDispatcher != null && (sSourcePath != null || sDestPath != null))
      {
         eventDispatcher.fireHideInfoEvent(describeTransfer(cmSrcName, sSourcePath, dest, sDestPath));
      }
   }

   public void uploadStream(CloudStorage cmDest,
                            String sFullPathName,
                            boolean gzipCompress,
                            boolean gzipEncrypt,
                            String encryptKey,
                            InputStream is,
                            long size,
                            boolean appendMode)
      throws IOException
   {
      // Overwrite is off, checksum verification and upload are on, and no checksum tracker is
      // attached.
      OutputStream os = appendMode
         ? openOutputStream2(cmDest, sFullPathName, gzipCompress, gzipEncrypt, encryptKey, size, false, true, true, false, null)
         : openOutputStream(cmDest, sFullPathName, gzipCompress, gzipEncrypt, encryptKey, size, false, true, true, false, null);

      try
      {
         // The caller keeps ownership of is and must close it; only the output is closed here.
         copyStream(is, os);
      }
      finally
      {
         os.close();
      }
   }

   /**
    * Subclass hook; the base does nothing.
    */
   public void onEntryChanged(String sDir,
                              String sFileName,
                              String sFileSize)
      throws CloudException
   {
      // To be overridden
   }

   public void uploadSingleFile(PathFilter tOptions,
                                String sourcePath,
                                FileAttribute attrSource,
                                String destPath,
                                FileAttribute attrDest,
                                boolean gzipCompress,
                                boolean encrypt,
                                String encryptKey,
                                boolean bOverwrite,
                                TransferFileController tContext,
                                boolean bPreventImmutableWarning)
      throws StorageException2, UploadFailedException, InterruptedException
   {
      // Runs one transfer through the task pool and waits for it. Unlike mirrorUp, it does not
      // reset the controller first.
      CopyTask tTransferSession = new CopyTask(getLocalManager(), this, tOptions);

      CloudOptions listener = new CloudOptions()
      {
         public void uploadBegin(String localPath)
         {
            tContext.setCurrentTransferObject(localPath);
         }
      };
      listeners.addListener(listener);

      try
      {
         FileTransferTask tmTask = new FileTransferTask(this, tTransferSession, sourcePath, attrSource, false, false, destPath, attrDest, gzipCompress, encrypt, encryptKey, bOverwrite, bPreventImmutableWarning, tContext);
         taskPool.addTask(tmTask, tmTask.toString());
         // Waits for the session's tasks before reading any error from the controller.
         tTransferSession.waitForTasks(taskPool);

         tContext.finish(tTransferSession, taskPool);
         if(tContext.error != null)
         {
            throw new UploadFailedException(ExceptionFormatter.format("CloudManager.uploadDir", "Failed to upload directory. Reason = \"" + tContext.error.cause.getMessage() + "\""), tContext.error.cause);
         }
      }
      finally
      {
         listeners.removeListener(listener);
      }
   }

   public void uploadIndexFile(PathFilter tOptions,
                               String sourcePath,
                               FileAttribute fSourceAttr,
                               String destPath,
                               FileAttribute fDestAttr,
                               boolean gzipCompress,
                               boolean encrypt,
                               String encryptKey,
                               boolean bOverwrite,
                               TransferFileController tContext,
                               boolean bPreventImmutableWarning)
      throws StorageException2, UploadFailedException, InterruptedException
   {
      CopyTask tTransferSession = new CopyTask(getLocalManager(), this, tOptions);

      CloudOptions listener = new CloudOptions()
      {
         public void uploadBegin(String localPath)
         {
            tContext.setCurrentTransferObject(localPath);
         }
      };
      listeners.addListener(listener);

      try
      {
         // The same single transfer as in uploadSingleFile, built with the task constructor that
         // takes one more flag.
         FileTransferTask tmTask = new FileTransferTask(this, tTransferSession, sourcePath, fSourceAttr, false, false, destPath, fDestAttr, gzipCompress, encrypt, encryptKey, bOverwrite, bPreventImmutableWarning, true, tContext);
         taskPool.addTask(tmTask, tmTask.toString());
         tTransferSession.waitForTasks(taskPool);

         tContext.finish(tTransferSession, taskPool);
         if(tContext.error != null)
         {
            throw new UploadFailedException(ExceptionFormatter.format("CloudManager.uploadIndexFile", "Failed to upload index file. Reason = \"" + tContext.error.cause.getMessage() + "\""), tContext.error.cause);
         }
      }
      finally
      {
         listeners.removeListener(listener);
      }
   }

   protected boolean isReservedPath(String path)
      throws StorageException2, RestClientException
   {
      // The base reserves no path.
      return false;
   }

   public boolean deleteFile(RecycleBin$Option opt,
                             String sFullPathName)
   {
      // This deleteFile chain is separate from the delete chain, and its three-argument form
      // returns false in the base.
      return deleteFile(opt, FileUtil.getParent(sFullPathName), FileUtil.getName(sFullPathName));
   }

   /*
    * Not implemented here
    */
   public boolean deleteFile(RecycleBin$Option opt,
                             String sParentDir,
                             String sFileName)
   {
      // The base deletes nothing and reports false.
      return false;
   }

   @SneakyThrows
   public void downloadSingleFile(String sourceDir,
                                  FileAttribute sourceAttr,
                                  boolean gunzip,
                                  boolean decrypt,
                                  OutputStream os,
                                  String localPath,
                                  String encryptKey,
                                  StreamCodec streamCodec,
                                  boolean bCache)
   {
      // Reads one stored file through the filtered read chain into os, which the caller owns and
      // must close.
      if(isDebug())
      {
         String msg = MessageFormat.format("[CloudManager.downloadSingleFile] Download single file from SrcDir={0}, SrcName={1} ", sourceDir, sourceAttr.getName());
         eventDispatcher.fireDebugEvent(msg);
      }

      String tmpSrcPath = buildPath(sourceDir, sourceAttr);
      // Logged as a hidden info event with the source cloud type and the local destination.
      logHideInfo(eventDispatcher, getAccessInfo().getCloudType(), tmpSrcPath, IConstant$Cloud.Local.name(), localPath);
      // Opened through openStream with no controller and no delta, so no signature is computed.
      InputStream is = openStream(this, sourceDir, sourceAttr, gunzip, decrypt, bCache, encryptKey);

      // The codec wraps the input outermost, after any gunzip or decryption.
      if(streamCodec != null)
      {
         is = streamCodec.wrapInput(is, tmpSrcPath);
      }

      IOException ioe = null;
      try
      {
         copyStream(is, os);
      }
      catch(IOException e)
      {
         ioe = e;
         throw e;
      }
      finally
      {
         // keep the copy error rather than the close error
         try
         {
            // When both the copy and the close fail, the copy's exception is thrown rather than
            // the close's.
            is.close();
         }
         catch(IOException ioe1)
         {
            if(ioe != null)
            {
               throw ioe;
            }
            throw ioe1;
         }
      }

      // Runs only after a successful copy; the last argument is true when the file was left
      // compressed.
      if(streamCodec != null)
      {
         streamCodec.setAttribute(tmpSrcPath, sourceAttr, !gunzip);
      }
   }

   /*
    * Open Stream from the source cm
    */
   public InputStream openStream(CloudStorage cmSrc,
                                 String sSourceDir,
                                 FileAttribute sourceAttr,
                                 boolean gunzip,
                                 boolean decrypt,
                                 boolean bCache,
                                 String encryptKey)
      throws CloudException
   {
      // The path is built with this manager's buildPath, while the stream is opened by cmSrc.
      return cmSrc.openFilteredStream(buildPath(sSourceDir, sourceAttr), gunzip, decrypt, bCache, encryptKey, null, null);
   }

   public String encodePath(String path)
   {
      return encodeKey(path);
   }

   // S3Compatible's name of encodePath(path) (it picks the UTF-8 flag by its signature version)
   public String encodeKey(String path)
   {
      // Defaults to the UTF-8 encoder.
      return encodePath(path, true);
   }

   public String encodePath(String path,
                            boolean utf8Encode)
   {
      // Null in, null out.
      if(path == null)
      {
         return null;
      }

      String separator = "/";
      StringBuilder sb = new StringBuilder();

      int i = 0;
      for(String p: path.split(separator))
      {
         // Empty segments are dropped, so a leading "/" and doubled slashes vanish, and the join
         // puts one "/" between kept segments. Example: /a//b/ gives the encoded a, "/", the
         // encoded b, then "/".
         if(!p.equals(""))
         {
            if(i > 0)
            {
               sb.append(separator);
            }

            // Encodes with Utf8Codec when utf8Encode is set, and with PathEncoder otherwise.
            if(utf8Encode)
            {
               sb.append(Utf8Codec.encode(p));
            }
            else
            {
               sb.append(PathEncoder.encode(p));
            }
            i++;
         }
      }
      // A trailing slash is kept, so a directory path stays a directory path.
      if(path.endsWith(separator))
      {
         sb.append(separator);
      }

      return sb.toString();
   }

   public InputStream openStream(String path)
      throws CloudException
   {
      return openStream2(path);
   }

   /**
    * The class-wide setting read from the retry-disabled property.
    */
   public boolean isRetryDisabled()
   {
      return retryDisabled;
   }

   public void updateEntry(String path,
                           String newPath,
                           long newSize)
      throws CloudException
   {
      // Needs a manager whose getCache is not null.
      CloudCache cache = getCache();
      FileAttribute attr = cache.getFile(path);

      // Without a cached entry for the old path, the parent's cached listing is invalidated, so
      // the next lookup reloads it.
      if(attr == null)
      {
         cache.invalidate(FileUtil.getParent(path));
         return;
      }

      // Otherwise a copy with the new name and size is saved under the new path's parent.
      FileAttribute newAttr = attr.copy();
      newAttr.setName(FileUtil.getName(newPath));
      newAttr.setSize(newSize);

      cache.saveFile(FileUtil.getParent(newPath), newAttr);
   }

   // The backup-log hooks of the OBS manager (CloudErrorChecker, which logs each backup job to the server and writes the
   // job's log files there); the other storages log no backup, so here they do nothing, and the OBS switches answer false.
   public void logStartBackup(String sBackupSetID, String sDestinationID, String sJobID, String sStartTime, boolean isCDP, String sMinorVersion, String backupJobMode, String sDatabaseNames, String sVirtualMachineNames, String sExchangeGranular, String sPublicFolderNames, boolean isSkipBackup, String s1xJobMode, boolean isExchangeGRTv2, String sEWSURL, AbstractTask task) throws CloudException {}

   public void logEndBackup(String sBackupSetID, String sDestinationID, String sJobID, String sEndTime, boolean isCDP, String sMinorVersion, String sStatus, long lTotalCompressedSize, long lTotalUncompressedSize, int iTotalFileCount, boolean isSkipBackup, AbstractTask task) throws CloudException {}

   public void logBackupWarn(String sBackupSetID, String sDestinationID, String sJobID, String sMinorVersion, String sMessage) throws CloudException {}

   public void logBackupError(String sBackupSetID, String sDestinationID, String sJobID, String sMinorVersion, String sMessage) throws CloudException {}

   public void logRestoreError(String sBackupSetID, String sDestinationID, String sJobID, String sMinorVersion, String sMessage) throws CloudException {}

   public void logStartInfo(String sOperation, String sID, String sDestinationID, String sJobID, String sStartTime, String sMinorVersion, Map<String, Object> info, boolean isSkipBackup, AbstractTask task) {}

   public void logEndInfo(String sOperation, String sID, String sDestinationID, String sJobID, String sEndTime, String sMinorVersion, String sStatus, long lTotalCompressedSize, long lTotalUncompressedSize, int iTotalFileCount, AbstractTask task) {}

   public void writeLog(String sBackupSetID, String sDestinationID, String sJobID, long lTotalFileTransfer, boolean isResetFileCount) {}

   public void writeLog(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, long lTotalTransferFiles) {}

   public void writeLog(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, long lTotalTransferFiles, boolean isVerboseLogging, boolean isIgnoreLogFileSize) {}

   public void writeLog(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, boolean isVerboseLogging, boolean isIgnoreLogFileSize, String sBackupLogPrefix, String sRestoreLogPrefix, long lCancelNetworkCheckFileCount) {}

   public void writeLog(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, boolean isVerboseLogging, boolean isIgnoreLogFileSize, String sBackupLogPrefix, String sRestoreLogPrefix, long lTotalTransferFiles, boolean isResetFileCount) {}

   public void writeLog(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, boolean isVerboseLogging, boolean isIgnoreLogFileSize, String sBackupLogPrefix, String sRestoreLogPrefix, long lTotalTransferFiles, boolean isResetFileCount, boolean isNetworkCheckEnabled) {}

   /**
    * False unless a manager reports that it is legacy.
    */
   public boolean isLegacy()
   {
      return false;
   }

   protected boolean isConfigured()
   {
      return false;
   }

   /**
    * The base deletes no index file and reports false.
    */
   protected boolean deleteIndexFile(String sPath)
      throws CopyException, RestClientException
   {
      return false;
   }
}
