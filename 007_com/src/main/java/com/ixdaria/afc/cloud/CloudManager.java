package com.ixdaria.afc.cloud;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.CtYunManager;
import com.ixdaria.cbs.DropboxTeamManager;
import com.ixdaria.cbs.FtpManager;
import com.ixdaria.cbs.GwsDocCopyDestGDriveManager;
import com.ixdaria.cbs.MigrationContext;
import com.ixdaria.cbs.ObjectStorageManager;
import com.ixdaria.cbs.PathEncoder;
import com.ixdaria.cbs.RackspaceManager;
import com.ixdaria.cbs.S3CompatibleService;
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

public abstract class CloudManager<F extends FileAttribute, I extends FileAttributeIterator> implements ICloudManager<F>
{
	/**
	 * Raw property value, null when the property is absent; the static block parses it into iRetry
	 * and keeps the default of 10 unless it holds a positive integer.
	 */
	public static final String RETRY_PROP = System.getProperty("com.ixdaria.afc.cloud.cloudManager.retry");

	/**
	 * Parsed into iUpperSleepLimit by the static block under the same rule: only a positive
	 * integer replaces the default.
	 */
	public static final String UPPER_SLEEP_LIMIT_PROP = System.getProperty("com.ixdaria.afc.cloud.cloudManager.upperSleepLimit");

	/**
	 * Date pattern in the form used by HTTP date headers, with US day and month names; the static
	 * block sets its time zone to GMT, so formatted values are in GMT whatever the host zone is.
	 */
	public static final SimpleDateFormat HTTP_DATE_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

	/**
	 * True when the general debug constant or any of the listed per-storage or replicable-manager
	 * flags is set; the static block uses it to decide whether to print the parsed settings and
	 * any parse failures.
	 */
	static final boolean DEBUG = IConstant.debug || aliyunDebug || azureDebug || backblazeDebug || cloudDriveDebug || ctyunDebug || dropboxDebug || exchangeOnlineDebug || exchangeServerDebug || ftpDebug || gcsDebug || gDriveDebug || obsDebug || oneDriveDebug || oneDrive4BizDebug || openStackDebug || rackspaceDebug || rpsDebug || s3Debug || s3CompatibleDebug || scpDebug || sftpDebug || sharePointOnlineDebug || wasabiDebug || replicableManagerDebug;

	/**
	 * Resume variants of the retry settings, parsed into iResumeRetry and iResumeUpperSleepLimit
	 * by the static block.
	 */
	private static final String RESUME_RETRY_PROP = System.getProperty("com.ixdaria.afc.cloud.cloudManager.resume.retry");

	private static final String RESUME_UPPER_SLEEP_LIMIT_PROP = System.getProperty("com.ixdaria.afc.cloud.cloudManager.resume.upperSleepLimit");

	/**
	 * Interval in seconds; the static block converts it to milliseconds for
	 * TRANSFER_PROGRESS_INTERVAL.
	 */
	private static final String PROGRESS_INTERVAL_PROP = System.getProperty("com.ixdaria.afc.cloud.cloudManager.transfer.progress.interval");

	public static final String CACHE_BLOCK_SIZE_PROP = System.getProperty("com.ixdaria.afc.cloud.cloudManager.getInputStream.cacheBlockSize");

	/**
	 * Is -1 when the property is absent. This value is parsed directly in the field initializer
	 * with no catch, so a non-numeric value raises NumberFormatException while the class is being
	 * initialized. openDataStream treats any value under 64 KiB, -1 included, as a request for the
	 * default CachedInputStream constructor.
	 */
	public static final int cacheBlockSize = (CACHE_BLOCK_SIZE_PROP != null) ? Integer.parseInt(CACHE_BLOCK_SIZE_PROP) : -1;

	/**
	 * True only when the property equals "true" ignoring case; any other value, or none, leaves
	 * retries enabled. isRetryDisabled reports it.
	 */
	public static final boolean RETRY_DISABLED = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.cloudManager.retry.disabled"));

	/**
	 * This formatter is used to translate a numeric date/time into a dummy name
	 */
	private static final SimpleDateFormat DUMMY_NAME_FORMAT = new SimpleDateFormat("");

	/**
	 * The content written to the dummy file for testing immutability
	 */
	private static final byte DUMMY_CONTENT[] = { 0 };

	/**
	 * Defaults the static block may replace; as mutable statics, one value is shared by all
	 * managers in the process.
	 */
	public static int iRetry = 10;

	public static int iUpperSleepLimit = 10;

	static int iResumeRetry = 10;

	static int iResumeUpperSleepLimit = 10;

	/**
	 * Milliseconds passed to each ProgressOutputStream built in transfer; 600000 ms is ten
	 * minutes.
	 */
	public static int TRANSFER_PROGRESS_INTERVAL = 600000;

	/**
	 * Exception types that isFatal and findFatal look for in a throwable through
	 * ExceptionUtil.findCause.
	 */
	private final static Class<?>[] FATAL_EXCEPTIONS = new Class[] { DiskFullException.class, QuotaExceededException.class, CloudErrorDetailException.class };

	final static Class<?>[] FATAL_EXCEPTIONS2 = new Class[] { NonRecoverableException.class };

	/**
	 * HTTP statuses in the shape findHttpError accepts; passing this array locates a
	 * RestClientException or B2Exception carrying 401, 403 or 409.
	 */
	static final Integer[] RETRYABLE_HTTP_CODES = new Integer[]  {
		401,
		403,
		409,

	};

	/**
	 * Network-level failures from the JDK and the Apache HTTP client that findRetryable matches
	 * first, before its fallback on an IOException whose message mentions a premature EOF.
	 */
	protected final static Class<?>[] RETRYABLE_EXCEPTIONS = new Class[] {
										ConnectTimeoutException.class,
										ConnectionClosedException.class,
										MalformedChunkCodingException.class,
										NoHttpResponseException.class,
										SocketException.class,
										SocketTimeoutException.class,
										SSLException.class,
										SSLHandshakeException.class,
										UnknownHostException.class
	};
	
	/**
	 * Runs once at class initialization. Each of the five integer properties is parsed separately:
	 * a positive value replaces its default, zero or a negative value is ignored, and a
	 * NumberFormatException is swallowed with its trace printed only under DEBUG, so one malformed
	 * property does not stop the others from being applied.
	 */
	static 
	{
		HTTP_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));

		if (RETRY_PROP != null)
		{
			try
			{
				int i = Integer.parseInt(RETRY_PROP);

				if (i > 0)
					iRetry = i;
			} catch (NumberFormatException e)
			{
				if (DEBUG)
					e.printStackTrace();
			}
		}
		if (DEBUG)
			System.out.println("[CloudManager] iRetry: " + iRetry);

		if (UPPER_SLEEP_LIMIT_PROP != null)
		{
			try
			{
				int i = Integer.parseInt(UPPER_SLEEP_LIMIT_PROP);

				if (i > 0)
					iUpperSleepLimit = i;
			} catch (NumberFormatException e)
			{
				if (DEBUG)
					e.printStackTrace();
			}
		}
		if (DEBUG)
			System.out.println("[CloudManager] iUpperSleepLimit: " + iUpperSleepLimit);

		if (RESUME_RETRY_PROP != null)
		{
			try
			{
				int i = Integer.parseInt(RESUME_RETRY_PROP);

				if (i > 0)
					iResumeRetry = i;
			} catch (NumberFormatException e)
			{
				if (DEBUG)
					e.printStackTrace();
			}
		}
		if (DEBUG)
			System.out.println("[CloudManager] iResumeRetry: " + iResumeRetry);

		if (RESUME_UPPER_SLEEP_LIMIT_PROP != null)
		{
			try
			{
				int i = Integer.parseInt(RESUME_UPPER_SLEEP_LIMIT_PROP);

				if (i > 0)
					iResumeUpperSleepLimit = i;
			} catch (NumberFormatException e)
			{
				if (DEBUG)
					e.printStackTrace();
			}
		}
		if (DEBUG)
			System.out.println("[CloudManager] iResumeUpperSleepLimit: " + iResumeUpperSleepLimit);

		if (PROGRESS_INTERVAL_PROP != null)
		{
			try
			{
				int i = Integer.parseInt(PROGRESS_INTERVAL_PROP);

				// Seconds become milliseconds, e.g. a property of 30 gives 30000. The product uses
				// int arithmetic, so only inputs up to 2147483 give the intended result.
				if (i > 0)
					TRANSFER_PROGRESS_INTERVAL = i * 1000;
			} catch (NumberFormatException e)
			{
				if (DEBUG)
					e.printStackTrace();
			}
		}
		if (DEBUG)
			System.out.println("[CloudManager] TRANSFER_PROGRESS_INTERVAL: " + TRANSFER_PROGRESS_INTERVAL);
	}

	/**
	 * Characters removed from names by stripIllegalChars and stripIllegalPath through
	 * replaceChars; restoreIllegalChars runs the reverse mapping through restoreChars. A
	 * LinkedHashMap keeps insertion order because restoreChars tries the entries in that order.
	 */
	protected static final LinkedHashMap<Character, String> CHARS_TO_REMOVE = new LinkedHashMap<Character, String>();
	static
	{
		CHARS_TO_REMOVE.put('\u00B6', new String(new char[] {}));

		// The separator '/' is a key too, which is why stripIllegalPath splits on '/' first and
		// strips each segment on its own, keeping the separators.
		CHARS_TO_REMOVE.put('/', new String(new char[] {}));
		CHARS_TO_REMOVE.put('\\', new String(new char[] {}));
		CHARS_TO_REMOVE.put(':', new String(new char[] {}));
		CHARS_TO_REMOVE.put('*', new String(new char[] {}));
		CHARS_TO_REMOVE.put('?', new String(new char[] {}));
		CHARS_TO_REMOVE.put('"', new String(new char[] {}));
		CHARS_TO_REMOVE.put('<', new String(new char[] {}));
		CHARS_TO_REMOVE.put('>', new String(new char[] {}));
		CHARS_TO_REMOVE.put('|', new String(new char[] {}));
	}

	/**
	 * Replacements used by escapeName and escapePath; unescapeName reverses them with
	 * restoreChars, which tries entries in insertion order and takes the first whose replacement
	 * text matches at the current position, so the order of these puts is part of the decoding
	 * rule.
	 */
	protected static final LinkedHashMap<Character, String> CHARS_TO_ESCAPE = new LinkedHashMap<Character, String>();
	static
	{
		// The percent sign itself is escaped, so a percent already present in a name cannot be
		// read back as the start of an escape; for example "50%" escapes to "50%25".
		CHARS_TO_ESCAPE.put('%', "%25");
		CHARS_TO_ESCAPE.put('/', "");
		CHARS_TO_ESCAPE.put('\\', "");
		CHARS_TO_ESCAPE.put(':', "");
		CHARS_TO_ESCAPE.put('*', "");
		CHARS_TO_ESCAPE.put('?', "");
		// A double quote becomes "%22", so the name a"b escapes to a%22b.
		CHARS_TO_ESCAPE.put('"', "%22");
		CHARS_TO_ESCAPE.put('<', "");
		CHARS_TO_ESCAPE.put('>', "");
		CHARS_TO_ESCAPE.put('|', "");
	}

	/**
	 * Base directory for this manager's local working files; the constructor places the temp-table
	 * file here and getLocalDiskManager roots its LocalDiskManager here.
	 */
	protected final File rootDir;

	/**
	 * Built lazily by getLocalDiskManager and shut down by shutdown when it exists.
	 */
	protected com.ixdaria.afc.cloud.local.LocalDiskManager localDisk;

	/**
	 * Runs the CopyFileTask and DeleteFileTask jobs submitted by mirrorDir, uploadDir, deleteTree
	 * and the upload methods; waitForTasks blocks on it for this manager.
	 */
	public com.ixdaria.afc.util.ReplicateScheduler scheduler;

	/**
	 * Receives debug, info, status and error messages and the current file name, and answers the
	 * isInterrupted checks made in the long-running loops.
	 */
	public CloudEvent cloudEvent;

	/**
	 * Listeners that relay events to a CopyTask are added here for the span of mirrorUp,
	 * mirrorDown, uploadDir, uploadFile and uploadIndexFile and removed in their finally blocks.
	 */
	protected final CloudEvent listenerHub = new CloudEvent();

	public com.ixdaria.afc.io.ThrottleSetting fileIoContext;

	/**
	 * Temporary tables stored in tempFile; null for LocalDiskManager instances, which is why
	 * shutdown checks before closing them. openDataStream hands them to CachedInputStream.
	 */
	protected com.ixdaria.afc.db.tmp.TempTables tempTables;

	protected File tempFile;

	/**
	 * Tri-state cache for isImmutable: null means not yet determined, so after one successful
	 * probe the answer is reused.
	 */
	protected volatile Boolean immutable = null;

	/**
	 * Set once through setRecycleBin; while null, the recycle and isRecycled helpers return false
	 * and deleteExpiredRecycled returns null.
	 */
	protected RecycleBin recycleBin;
	
	/**
	 * Latest version of chunk part lists for each path
	 */
	protected ConcurrentHashMap<String, ChunkPartList> chunkPartLists = new ConcurrentHashMap<String, ChunkPartList>();

	/**
	 * Stores the shared collaborators and, except for LocalDiskManager instances, opens the
	 * temporary tables at once, so a storage failure surfaces as CloudUncheckedException from the
	 * constructor.
	 */
	protected CloudManager( File baseDir, com.ixdaria.afc.util.ReplicateScheduler scheduler, CloudEvent cloudEvent, com.ixdaria.afc.io.ThrottleSetting fileIoContext )
	{
		this.rootDir = baseDir;

		this.scheduler = scheduler;

		this.cloudEvent = cloudEvent;

		this.fileIoContext = fileIoContext;
		
		String sBase = null;

		if (this instanceof com.ixdaria.afc.cloud.local.LocalDiskManager)
		{
			sBase = "LocalDiskManager-";
		}
		else
		{
			sBase = "CloudManager";
		}

		// The file name depends on the manager kind: "CloudManagersqlite.tmp" for remote managers
		// and "LocalDiskManager-sqlite.tmp" for local ones, so the two kinds use different files
		// in the same base directory.
		tempFile = new File(baseDir, sBase + "sqlite.tmp");

		if (this instanceof com.ixdaria.afc.cloud.local.LocalDiskManager)
		{
			tempTables = null;
		}
		else
		{
			try
			{
				tempTables = com.ixdaria.afc.db.tmp.TempTablesFactory.create(tempFile);
			}
			catch (SQLException se)
			{
				String sMsg = "[CloudManager.init] Failed to initialize temporary storage at " + tempFile;

				throw new CloudUncheckedException(sMsg, se);
			}
		}
	}

	/**
	 * The shorter create overloads fill in defaults and delegate: a fresh scheduler from
	 * newScheduler, true for both checksum flags, false for usePureZip64 and true for
	 * isSourceStorage, unless the caller supplies them.
	 */
	public static CloudManager<? extends FileAttribute, ?> create( IAccessInfo iAccessInfo, File baseDir, CloudEvent cloudEvent, com.ixdaria.afc.io.ThrottleSetting fileIoContext, com.ixdaria.afc.AppContext appInfo )
	{
		return create(iAccessInfo, baseDir, cloudEvent, fileIoContext, appInfo, null);
	}

	public static CloudManager<? extends FileAttribute, ?> create( IAccessInfo iAccessInfo, File baseDir, CloudEvent cloudEvent, com.ixdaria.afc.io.ThrottleSetting fileIoContext, com.ixdaria.afc.AppContext appInfo, ProgressInfo pi )
	{
		return create(iAccessInfo, baseDir, newScheduler(), cloudEvent, fileIoContext, appInfo, pi);
	}

	/**
	 * Passes its own isSourceStorage but otherwise the same defaults as the other short forms.
	 */
	public static CloudManager<? extends FileAttribute, ?> create( IAccessInfo iAccessInfo, File baseDir, CloudEvent cloudEvent, com.ixdaria.afc.io.ThrottleSetting fileIoContext, com.ixdaria.afc.AppContext appInfo, ProgressInfo pi, boolean isSourceStorage )
	{
		return create(iAccessInfo, baseDir, newScheduler(), cloudEvent, fileIoContext, appInfo, pi, true, true, false, isSourceStorage);
	}

	public static CloudManager<? extends FileAttribute, ?> create( IAccessInfo iAccessInfo, File baseDir, com.ixdaria.afc.util.ReplicateScheduler scheduler, CloudEvent cloudEvent,
																   com.ixdaria.afc.io.ThrottleSetting fileIoContext, com.ixdaria.afc.AppContext appInfo, ProgressInfo pgInfo )
	{
		return create(iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, appInfo, pgInfo, true, true, false);
	}

	public static CloudManager<? extends FileAttribute, ?> create( IAccessInfo iAccessInfo, File baseDir, com.ixdaria.afc.util.ReplicateScheduler scheduler, CloudEvent cloudEvent, com.ixdaria.afc.io.ThrottleSetting fileIoContext, com.ixdaria.afc.AppContext appInfo, ProgressInfo pgInfo, boolean fileEncryptChecksum, boolean fileCompressChecksum, boolean usePureZip64)
	{
		return create( iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, appInfo, pgInfo, fileEncryptChecksum, fileCompressChecksum, usePureZip64, true);
	}

	/**
	 * Picks the concrete manager through a chain of instanceof tests. When one access-info type
	 * extends another, the first matching test wins, so the order matters:
	 * S3CompatibleServiceAccessInfo and CtYunAccessInfo come before S3CompatibleAccessInfo, and
	 * GwsDocCopyDestAccessInfo before GDriveAccessInfo. Each branch forwards only the flags its
	 * manager takes; pgInfo reaches only ObsManager and RpsManager, and appInfo only ObsManager. A
	 * type with no branch raises UnsupportedCloudException.
	 */
	@SneakyThrows
	public static CloudManager<? extends FileAttribute, ?> create( IAccessInfo iAccessInfo, File baseDir, com.ixdaria.afc.util.ReplicateScheduler scheduler, CloudEvent cloudEvent, com.ixdaria.afc.io.ThrottleSetting fileIoContext, com.ixdaria.afc.AppContext appInfo, ProgressInfo pgInfo, boolean fileEncryptChecksum, boolean fileCompressChecksum, boolean usePureZip64, boolean isSourceStorage )
	{
		if (iAccessInfo instanceof LocalAccessInfo)
		{
			// Only with the enableThrottleLocalDiskDebug flag does the local manager receive the
			// ThrottleSetting; otherwise the constructor without it is used. getLocalDiskManager
			// makes the same choice.
			if (enableThrottleLocalDiskDebug)
				return new com.ixdaria.afc.cloud.local.LocalDiskManager((LocalAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext);
			else
				return new com.ixdaria.afc.cloud.local.LocalDiskManager((LocalAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent);
		}
		else if (iAccessInfo instanceof GcsAccessInfo )
		{
			return new com.ixdaria.afc.cloud.gcs.GcsManager((GcsAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, fileEncryptChecksum, isSourceStorage);
		}
		else if (iAccessInfo instanceof S3CompatibleServiceAccessInfo)
		{
			return new S3CompatibleService((S3CompatibleServiceAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, fileEncryptChecksum, fileCompressChecksum, isSourceStorage);
		}
		else if (iAccessInfo instanceof CtYunAccessInfo)
		{
			return new CtYunManager((CtYunAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, fileEncryptChecksum, fileCompressChecksum, isSourceStorage);
		}
		else if (iAccessInfo instanceof S3CompatibleAccessInfo)
		{
			return new com.ixdaria.afc.cloud.s3compatible.S3CompatibleManager<>((S3CompatibleAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, fileEncryptChecksum, fileCompressChecksum, isSourceStorage);
		}
		else if (iAccessInfo instanceof AliyunAccessInfo)
		{
			return new com.ixdaria.afc.cloud.aliyun.AliyunManager((AliyunAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, fileEncryptChecksum, isSourceStorage);
		}
		else if (iAccessInfo instanceof BackblazeAccessInfo)
		{
			return new com.ixdaria.afc.cloud.backblaze.BackblazeManager((BackblazeAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, fileEncryptChecksum, isSourceStorage);
		}
		else if (iAccessInfo instanceof WasabiAccessInfo)
		{
			return new com.ixdaria.afc.cloud.wasabi.WasabiEndpoints((WasabiAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, fileEncryptChecksum, fileCompressChecksum, isSourceStorage);
		}
		else if (iAccessInfo instanceof IAccessInfo.S3CompatibleCloud)
		{
			return new com.ixdaria.afc.cloud.s3compatible.S3CompatibleManager<>((IAccessInfo.S3CompatibleCloud) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, fileEncryptChecksum, fileCompressChecksum, isSourceStorage);
		}
		else if (iAccessInfo instanceof ScpAccessInfo)
		{
			return new ObjectStorageManager((ScpAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, isSourceStorage);
		}
		else if (iAccessInfo instanceof SftpAccessInfo)
		{
			return new com.ixdaria.afc.cloud.sftp.SftpManager<>((SftpAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, isSourceStorage);
		}
		else if (iAccessInfo instanceof FtpAccessInfo)
		{
			return new FtpManager((FtpAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, isSourceStorage);
		}
		else if (iAccessInfo instanceof DropboxAccessInfo)
		{
			// The access info's scope selects one of three managers: one for the entire team, one
			// for the logged-in member, and DropboxManager for any other scope value.
			IDropboxConstants.Scope scope = ((DropboxAccessInfo) iAccessInfo).getScope();
			
			if (scope == IDropboxConstants.Scope.ENTIRE_TEAM)
			{
				return new DropboxTeamManager((DropboxAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, usePureZip64, isSourceStorage);
			}
			else if (scope == IDropboxConstants.Scope.LOGIN_MEMBER)
			{
				return new MigrationContext((DropboxAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, usePureZip64, isSourceStorage);
			}
			else
			{
				return new com.ixdaria.afc.cloud.dropbox.DropboxManager((DropboxAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, usePureZip64, isSourceStorage);
			}
		}
		else if (iAccessInfo instanceof AzureAccessInfo)
		{
			return new com.ixdaria.afc.cloud.azure.AzureManager((AzureAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, fileEncryptChecksum, isSourceStorage);
		}
		else if (iAccessInfo instanceof GwsDocCopyDestAccessInfo)
		{
			return new GwsDocCopyDestGDriveManager((GwsDocCopyDestAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, usePureZip64, isSourceStorage);
		}
		else if (iAccessInfo instanceof GDriveAccessInfo)
		{
			return new com.ixdaria.afc.cloud.gdrive.GDriveManager((GDriveAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, usePureZip64, isSourceStorage);
		}
		else if (iAccessInfo instanceof OneDriveAccessInfo)
		{
			return new com.ixdaria.afc.cloud.onedrive.OneDriveManager((OneDriveAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, isSourceStorage);
		}
		else if (iAccessInfo instanceof OneDrive4BizAccessInfo)
		{
			return new com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizManager((OneDrive4BizAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, isSourceStorage);
		}
		else if (iAccessInfo instanceof RackspaceAccessInfo)
		{
			return new RackspaceManager((RackspaceAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, fileEncryptChecksum, isSourceStorage);
		}
		else if (iAccessInfo instanceof OpenStackAccessInfo)
		{
			return new com.ixdaria.afc.cloud.openstack.OpenStackManager((OpenStackAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, isSourceStorage);
		}
		else if (iAccessInfo instanceof ObsAccessInfo)
		{
			return new com.ixdaria.afc.cloud.obs.ObsManager((ObsAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, pgInfo, appInfo, isSourceStorage);
		}
		else if (iAccessInfo instanceof RpsAccessInfo)
		{
			return new com.ixdaria.afc.cloud.rps.RpsManager((RpsAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, pgInfo, isSourceStorage);
		}
		else if (iAccessInfo instanceof CloudDriveAccessInfo)
		{
			return new com.ixdaria.afc.cloud.clouddrive.CloudDriveManager((CloudDriveAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, usePureZip64);
		}
		else if (iAccessInfo instanceof ExchangeAccessInfo)
		{
			return new com.ixdaria.afc.cloud.office365.exchange.ExchangeManager((ExchangeAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, isSourceStorage);
		}
		else if (iAccessInfo instanceof ExchangeOnlineAccessInfo)
		{
			return new ExchangeOnlineManager((ExchangeOnlineAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, isSourceStorage);
		}
		else if (iAccessInfo instanceof GoogleWorkspaceAccessInfo)
		{
			return new com.ixdaria.afc.cloud.google.workspace.GoogleWorkspaceManager((GoogleWorkspaceAccessInfo) iAccessInfo, baseDir, scheduler, cloudEvent, fileIoContext, isSourceStorage);
		}

		throw new UnsupportedCloudException(iAccessInfo);
	}

	/**
	 * Instantiate a ConcurrencyManager that is to be used by file upload/download
	 * scheduler.
	 * @return
	 */
	public static com.ixdaria.afc.util.ReplicateScheduler newScheduler()
	{
		// Each call builds a new scheduler, so every manager created through a create overload
		// without a scheduler argument, and every lazily built LocalDiskManager, gets its own.
		return new com.ixdaria.afc.util.ReplicateScheduler(4);
	}

	@SneakyThrows
	public static String encodeCertificate( X509Certificate certificate )
	{
		// Base64 text of the certificate's encoded form, which decodeCertificate reverses; checked
		// encoding errors escape undeclared through SneakyThrows.
		return Base64Codec.encode(certificate.getEncoded());
	}

	@SneakyThrows
	public static X509Certificate decodeCertificate( String sEncodedCertificate )
	{
		// Decodes the Base64 text and parses the bytes with a CertificateFactory; the result is
		// cast to X509Certificate, so bytes that parse as another certificate type raise
		// ClassCastException.
		CertificateFactory factory = CertificateFactory.getInstance("");
		byte bytes[] = Base64Codec.decode(sEncodedCertificate);
		return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(bytes));
	}

	public static String certificateFingerprint( X509Certificate certificate )
	{
		if (certificate == null)
			return null;

		String s = "";

		// Renders the certificate's signature bytes as lowercase hex pairs joined by colons; for
		// bytes 0xAB and 0x05 the result is "ab:05". A null certificate gives null, and an empty
		// signature gives an empty string.
		byte bytes[] = certificate.getSignature();

		char chs[] = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

		for (int i = 0; i < bytes.length; i++)
		{
			if (s.length() > 0)
			{
				s += ":";
			}

			// High nibble first, then low nibble, each used as an index into the sixteen hex
			// digits.
			s += chs[(bytes[i] & 0xF0) >> 4];

			s += chs[(bytes[i] & 0x0F)];
		}

		return s;
	}

	/**
	 * Combines a message and a throwable into one line. Both null gives null, and a null or blank
	 * message counts as empty. A RestClientException with a nonzero status, message "Upload
	 * failed", status 404, reason "Not Found" and exception message "x", gives "Upload failed
	 * (HTTP code 404 Not Found: x)"; any other throwable gives "Upload failed, (IOException: x)"
	 * using its simple class name.
	 */
	public static String describeError( String s, Throwable t )
	{
		if (s == null && t == null)
			return null;

		if (s == null || "".equals(s.trim()))
			s = "";

		if (t == null)
			return s;

		if ((t instanceof RestClientException) && ((RestClientException) t).getStatusCode() != 0)
		{
			RestClientException re = (RestClientException) t;

			return (!"".equals(s) ? s + " " : "") + "(HTTP code " + re.getStatusCode() + " " + re.getReasonPhrase() + ": " + t.getMessage() + ")";
		}
		else
		{
			return (!"".equals(s) ? s + ", " : "") + "(" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
		}
	}

	/**
	 * This function is used to retrieve the collection of file attributes under sSubPath.
	 * @param sSubPath The directory name which we want to retrieve the file attributes from.
	 * @param bExcludeFiles
	 * @param bExcludeDirs
	 * @param bExcludeEncFiles
	 * @param sNameFrom
	 * @param lstsDirName
	 * @return Null if the path does not exist or no file attribute at the specified path. A collection of file attributes is returned as a FileAttributeList.
	 */
	public abstract com.ixdaria.afc.db.tmp.FileAttributeList<F> list2( String sSubPath, boolean bExcludeFiles, boolean bExcludeDirs, boolean bExcludeEncFiles, String sNameFrom, DirectoryNameList lstsDirName );

	/**
	 * Looks up one entry by directory and name; getFileAttribute passes UNKNOWN as the type and
	 * false for both flags.
	 */
	public abstract F getFileAttribute3( String sFilePath, String sName, FileSystemObjectType fsType, boolean usePureZip64, boolean isEncryptedSource );

	public abstract IAccessInfo getAccessInfo();

	public abstract SegmentData loadSegmentData( SegmentInfo segment, int streamTimeout, int streamRetryCount, int streamSleepInterval, boolean useReplica, byte chunkStoragePassword[], int reservedBufSize, SegmentContext ectx, SegmentReader< ? > e ) throws IOException;

	/**
	 * Hook called before segments are read; this default does nothing, and subclasses can override
	 * it.
	 */
	public void prepareSegment( SegmentContext ectx, SegmentReader< ? > e, int threads ) throws JobInterruptedException
	{
		
	}

	public com.ixdaria.afc.db.tmp.TempTables getTempTables()
	{
		return tempTables;
	}

	public File getTempFile()
	{
		return tempFile;
	}

	public com.ixdaria.afc.util.ReplicateScheduler getReplicateScheduler()
	{
		return scheduler;
	}

	public com.ixdaria.afc.io.ThrottleSetting getFileIoContext()
	{
		return fileIoContext;
	}

	/**
	 * Built on first use, rooted at rootDir with a new scheduler and this manager's CloudEvent;
	 * mirrorUp, mirrorDown, uploadDir and the upload methods use it as the other side of their
	 * MirrorContext.
	 */
	public com.ixdaria.afc.cloud.local.LocalDiskManager getLocalDiskManager()
	{
		if (localDisk == null)
		{
			if (enableThrottleLocalDiskDebug)
				localDisk = new com.ixdaria.afc.cloud.local.LocalDiskManager(new LocalAccessInfo(), rootDir, newScheduler(), cloudEvent, fileIoContext);
			else
				localDisk = new com.ixdaria.afc.cloud.local.LocalDiskManager(new LocalAccessInfo(), rootDir, newScheduler(), cloudEvent);
		}

		return localDisk;
	}

	public CloudEvent getCloudEvent() {
		return cloudEvent;
	}

	/**
	 * Waits for this manager's scheduled tasks, then closes the temporary tables and shuts down
	 * the local helper. SQLException and InterruptedException are reported through
	 * cloudEvent.error instead of being thrown.
	 */
	public synchronized void shutdown()
	{
		if (isDebug())
			cloudEvent.debug("[CloudManager.shutdown] Start to shutdown CloudManager ...");
		try
		{
			// Waits for all tasks of this replicator to be completed
			waitForTasks();

			// Close the temporary tables; there are none for LocalDiskManager
			if (tempTables != null)
			{
				tempTables.close();
			}
			if( localDisk != null ){
				//Waits for ConcurrencyManager to complete all submitted tasks by LocalDiskManager
				localDisk.shutdown();
			}
		}
		catch (SQLException e)
		{
			String sMsg = "[CloudManager.shutdown] Failed to close temporary table '" + tempFile + "' . Error=" + e.getMessage();

			cloudEvent.error(sMsg);
		}
		catch (InterruptedException ee)
		{
			String sMsg = "[CloudManager.shutdown] Failed to wait for all tasks to be shut down. Error=" + ee.getMessage();

			cloudEvent.error(sMsg);
		}

		if (isDebug())
			cloudEvent.debug("[CloudManager.shutdown] All tasks in ConcurrencyManager completed.");
	}

	/**
	 * Returns at once when there is no scheduler; otherwise blocks until the scheduler reports
	 * this manager's tasks finished. deleteTree relies on this to have its delete tasks done
	 * before it returns.
	 */
	public synchronized void waitForTasks() throws InterruptedException
	{
		if (scheduler == null)
			return;

		scheduler.waitFor(this);
	}

	/**
	 * Resolves the sName against the sDir. The resulting full path is interpreted by the CloudManager instance.
	 */
	public String resolve( String sDir, String sName )
	{
		// The directory is first placed under the top directory by getFullPath, then the name is
		// appended by buildPath, which also encodes it.
		return buildPath(getFullPath(sDir), sName);
	}

	/**
	 * The sSubPath under which the path is to be created.
	 *
	 * @return The path specified by sSubPath as viewed by the CloudManager instance.
	 */
	public String getFullPath( String sSubPath )
	{
		// Joins the access info's top directory and the sub path. With top "root": sub "a" gives
		// "root/a" through buildPath, and a null or empty sub gives "root". With no top directory
		// the sub path is returned as it is, null included.
		String sFullPath;

		String sTopDir = getAccessInfo().getTopDir();

		if (sTopDir == null || sTopDir.length() == 0)
		{
			sFullPath = sSubPath;
		}
		else if (sSubPath == null || sSubPath.length() == 0)
		{
			sFullPath = sTopDir;
		}
		else
		{
			sFullPath = buildPath(sTopDir, sSubPath);
		}

		return sFullPath;
	}

	public String buildPath( String sDir, String sName )
	{
		// Wraps the bare name in a FILE attribute, so the result goes through the same encoding as
		// attribute-based paths and depends on the gzip and encrypt flags that fresh attribute
		// reports.
		return buildPath(sDir, new FileAttribute(sName, FileSystemObjectType.FILE));
	}

	public String buildPath( String sDir, FileAttribute fa )
	{
		// The attribute's size and lastModified matter only for compressed names, where
		// buildZipName embeds them.
		return buildZipPath(sDir, fa.getName(), fa.getSize(), fa.getLastModified(), fa.isGzip(), fa.isEncrypt());
	}

	protected String buildZipPath( String sFullDir, String sName, long lFileSize, long lLastModified, boolean bCompressed, boolean bEncrypt )
	{
		return buildZipPath(sFullDir, sName, lFileSize, lLastModified, bCompressed, bEncrypt, getPathSeparator());
	}

	protected String buildZipPath( String sFullDir, String sName, long lFileSize, long lLastModified, boolean bCompressed, boolean bEncrypt, String sPathSeparator )
	{
		// Trailing '/' is trimmed from the directory, then the separator and the encoded name are
		// added, so "a/b/" and "x" give "a/b/x". A three-character drive root such as C:\ gets no
		// extra separator, giving C:\x. A null or empty directory yields the encoded name alone.
		// The trim always uses '/', whatever sPathSeparator is, and the drive-root test looks at
		// the untrimmed input.
		StringBuffer sbPath = new StringBuffer(1024); // Reserved 1k for path

		boolean bDriveRoot = false;

		if (sFullDir != null && ! "".equals(sFullDir))
		{
			sbPath.append(StringUtil.rTrim(sFullDir, "/"));

			if (sFullDir.endsWith(":\\") && sFullDir.length() == 3)
				bDriveRoot = true;

			if (! bDriveRoot)
			{
				sbPath.append(sPathSeparator);
			}
		}

		sbPath.append(encodeZipName(sName, lFileSize, lLastModified, bCompressed, bEncrypt));
		
		return sbPath.toString();
	}

	/**
	 * Formats the file attributes into an encoded form in order to locate the file
	 */
	protected String encodeZipName( String sFileName, long lFileSize, long lLastModified, boolean bCompressed, boolean bEncrypt )
	{
		// Subclasses can override this hook to change how stored names are formed; the default is
		// the static buildZipName.
		return buildZipName(sFileName, lFileSize, lLastModified, bCompressed, bEncrypt);
	}


	/**
	 * Formats the file attributes into an encoded form in order to locate the file
	 */
	public static String buildZipName( String sFileName, long lFileSize, long lLastModified, boolean bCompressed, boolean bEncrypt )
	{
		// Uncompressed names come back unchanged. For compressed ones the size and lastModified
		// are appended in lowercase hex, each after a dot, followed by a suffix chosen by
		// bEncrypt; "a.txt" with size 255 and lastModified 4096 becomes "a.txt.ff.1000" plus that
		// suffix. parseZipName reads these two hex fields back.
		StringBuffer strBufFinalName = new StringBuffer(1024); // Reserved 1k for path

		strBufFinalName.append(sFileName);

		if (bCompressed)
		{
			strBufFinalName.append(".").append(Long.toHexString(lFileSize)).append(".").append(Long.toHexString(lLastModified));

			if (bEncrypt)
				strBufFinalName.append(""); // gzip + encrypt
			else
				strBufFinalName.append(""); // gzip only
		}

		return strBufFinalName.toString();
	}
	
	public static PathFilter newPathFilter()
	{
		return new PathFilter();
	}

	/**
	 * The description is stored in the new CopyTask; the mirror and upload overloads build one
	 * from the source and destination paths.
	 */
	public static CopyTask newTaskContext( String desc )
	{
		return new CopyTask(desc);
	}
	
	/**
	 * The mirrorUp overloads fill in what the caller omits, a fresh PathFilter, a new CopyTask, a
	 * null chunk password and false for bReadPureZip64, and all end in the ten-argument form.
	 */
	public long mirrorUp( String sSrcPath, String sDestPath, boolean bPartialEncryptOnSource, boolean bPartialEncryptOnDest, boolean bEncryptFileName )
	{
		return mirrorUp(sSrcPath, sDestPath, bPartialEncryptOnSource, bPartialEncryptOnDest, bEncryptFileName, false);
	}
	
	public long mirrorUp( String sSrcPath, String sDestPath, boolean bPartialEncryptOnSource, boolean bPartialEncryptOnDest, boolean bEncryptFileName, boolean bEncryptMetadata )
	{
		return mirrorUp(sSrcPath, sDestPath, bPartialEncryptOnSource, bPartialEncryptOnDest, bEncryptFileName, bEncryptMetadata, false);
	}
	
	public long mirrorUp( String sSrcPath, String sDestPath, boolean bPartialEncryptOnSource, boolean bPartialEncryptOnDest, boolean bEncryptFileName, boolean bEncryptMetadata, boolean bReadPureZip64 )
	{
		return mirrorUp(sSrcPath, sDestPath, bPartialEncryptOnSource, bPartialEncryptOnDest, bEncryptFileName, bEncryptMetadata, null, bReadPureZip64);
	}

	public long mirrorUp( String sSrcPath, String sDestPath, boolean bPartialEncryptOnSource, boolean bPartialEncryptOnDest, boolean bEncryptFileName, boolean bEncryptMetadata, String chunkStoragePassword, boolean bReadPureZip64)
	{
		return mirrorUp( newPathFilter(), newTaskContext("MirrorUp from '" + sSrcPath + "" + sDestPath + "'"), sSrcPath, sDestPath, bPartialEncryptOnSource, bPartialEncryptOnDest, bEncryptFileName, bEncryptMetadata, chunkStoragePassword, bReadPureZip64);
	}

	public long mirrorUp( PathFilter pathFilter, String sSrcPath, String sDestPath, boolean bLocalEncrypt, boolean bDestPartialEncryption, boolean bEncryptName, boolean bEncryptMetadata )
	{
		return mirrorUp(pathFilter, sSrcPath, sDestPath, bLocalEncrypt, bDestPartialEncryption, bEncryptName, bEncryptMetadata, null /*chunkStoragePassword*/);
	}

	public long mirrorUp( PathFilter pathFilter, CopyTask d, String sSrcPath, String sDestPath, boolean bLocalEncrypt, boolean bDestPartialEncryption, boolean bEncryptName, boolean bEncryptMetadata )
	{
		return mirrorUp(pathFilter, d, sSrcPath, sDestPath, bLocalEncrypt, bDestPartialEncryption, bEncryptName, bEncryptMetadata, null /*chunkStoragePassword*/);
	}

	public long mirrorUp( PathFilter pathFilter, String sSrcPath, String sDestPath, boolean bLocalEncrypt, boolean bDestPartialEncryption, boolean bEncryptName, boolean bEncryptMetadata, String chunkStoragePassword )
	{
		return mirrorUp( pathFilter, newTaskContext("MirrorUp from '" + sSrcPath + "" + sDestPath + "'"), sSrcPath, sDestPath, bLocalEncrypt, bDestPartialEncryption, bEncryptName, bEncryptMetadata, chunkStoragePassword, false /*bReadPureZip64*/);
	}

	public long mirrorUp( PathFilter pathFilter, CopyTask d, String sSrcPath, String sDestPath, boolean bLocalEncrypt, boolean bDestPartialEncryption, boolean bEncryptName, boolean bEncryptMetadata, String chunkStoragePassword )
	{
		return mirrorUp( pathFilter, d, sSrcPath, sDestPath, bLocalEncrypt, bDestPartialEncryption, bEncryptName, bEncryptMetadata, chunkStoragePassword, false /*bReadPureZip64*/);
	}

	@SneakyThrows
	public long mirrorUp( PathFilter pathFilter, CopyTask d, String sSrcPath, String sDestPath, boolean bLocalEncrypt, boolean bDestPartialEncryption, boolean bEncryptName, boolean bEncryptMetadata, String chunkStoragePassword, boolean bReadPureZip64)
	{
		// Local disk is the source and this manager the destination. The CopyTask must be
		// non-null, since clearPaths is called on it before mirroring starts.
		MirrorContext context = new MirrorContext(getLocalDiskManager(), this, pathFilter);
		
		// Paths are cleared before each mirroring operation
		d.clearPaths();
		
		// Relays the events of this manager to the task
		CloudEvent.Listener listener = new CloudEvent.Listener()
		{
			@Override
			public void onEvent( Object event )
			{
				d.onEvent(event);
			}
		};
		listenerHub.addListener(listener);

		try
		{
			// Positionally, this call gives mirrorDir false for both source-side flags, this
			// method's bLocalEncrypt and bDestPartialEncryption as the destination flags, true as
			// bEncryptMetadata, and this method's bEncryptName and bEncryptMetadata as bRecursive
			// and bDeleteDestEntry.
			mirrorDir(context, sSrcPath, false, false, sDestPath, bLocalEncrypt, bDestPartialEncryption, chunkStoragePassword, true, d, bEncryptName, bEncryptMetadata, bReadPureZip64);

			// mirrorDir only schedules copies, so the method waits first for the context's tasks
			// and then for the CopyTask before reading its error; without these waits the returned
			// byte count would cover copies still running.
			context.waitForTasks(scheduler);

			d.waitForCompletion(context, scheduler);
			
			// An error recorded by any scheduled copy is raised here as a TransferException that
			// keeps the original cause.
			if (d.error != null)
			{	
				throw new TransferException(			
					com.ixdaria.afc.MessageUtil.format("CloudManager.mirrorUp", "Failed to mirror directory. Reason = \"" + d.error.cause.getMessage() + "\""), 
					d.error.cause);						
			}

		}
		finally
		{
			listenerHub.removeListener(listener);
		}

		// The byte count is what the MirrorContext accumulated over all copies.
		return context.getTransferredBytes();
	}

	public long mirrorDown( PathFilter pathFilter, CopyTask d, String sSrcPath, boolean bPartialEncryptOnSource, boolean bEncryptFileName, String sDestPath,
							boolean bPartialEncryptOnDest, boolean bPartialEncryptOnFileNameDest )
	{
		return mirrorDown(pathFilter, d, sSrcPath, bPartialEncryptOnSource, bEncryptFileName, sDestPath, bPartialEncryptOnDest, bPartialEncryptOnFileNameDest, null);
	}

	public long mirrorDown( PathFilter pathFilter, CopyTask d, String sSrcPath, boolean bPartialEncryptOnSource, boolean bEncryptFileName, String sDestPath,
								boolean bPartialEncryptOnDest, boolean bPartialEncryptOnFileNameDest, String chunkStoragePassword )
	{
		return mirrorDown(pathFilter, d, sSrcPath, bPartialEncryptOnSource, bEncryptFileName, sDestPath, bPartialEncryptOnDest, bPartialEncryptOnFileNameDest, chunkStoragePassword, false);
	}

	public long mirrorDown( PathFilter pathFilter, CopyTask d, String sSrcPath, boolean bPartialEncryptOnSource, boolean bEncryptFileName, String sDestPath,
								boolean bPartialEncryptOnDest, boolean bPartialEncryptOnFileNameDest, String chunkStoragePassword, boolean bEncryptMetadata )
	{
		return mirrorDown(pathFilter, d, sSrcPath, bPartialEncryptOnSource, bEncryptFileName, sDestPath, bPartialEncryptOnDest, bPartialEncryptOnFileNameDest, chunkStoragePassword, bEncryptMetadata, null);		
	}

	@SneakyThrows
	public long mirrorDown( PathFilter pathFilter, CopyTask d, String sSrcPath, boolean bPartialEncryptOnSource, boolean bEncryptFileName, String sDestPath,
								boolean bPartialEncryptOnDest, boolean bPartialEncryptOnFileNameDest, String chunkStoragePassword, boolean bEncryptMetadata, DirectoryNameList lstsDirName )
	{
		// The reverse of mirrorUp: this manager is the source and the local disk the destination.
		MirrorContext context = new MirrorContext(this, getLocalDiskManager(), pathFilter);

		// Paths are cleared before each mirroring operation
		d.clearPaths();

		// Relays the events of this manager to the task
		CloudEvent.Listener listener = new CloudEvent.Listener()
		{
			@Override
			public void onEvent( Object event )
			{
				d.onEvent(event);
			}
		};

		listenerHub.addListener(listener);

		try
		{
			// Positionally, the destination flags and bEncryptMetadata are false, this method's
			// bPartialEncryptOnDest and bPartialEncryptOnFileNameDest become mirrorDir's
			// bRecursive and bDeleteDestEntry, its bEncryptMetadata becomes bReadPureZip64, and
			// lstsDirName is passed on to the source listing.
			mirrorDir(context, sSrcPath, bPartialEncryptOnSource, bEncryptFileName, sDestPath, false, false, chunkStoragePassword, false, d, bPartialEncryptOnDest, bPartialEncryptOnFileNameDest, bEncryptMetadata, lstsDirName);

			context.waitForTasks(scheduler);

			d.waitForCompletion(context, scheduler);
			
			if (d.error != null)
			{	
				throw new TransferException(			
					com.ixdaria.afc.MessageUtil.format("CloudManager.mirrorDown", "Failed to mirror directory. Reason = \"" + d.error.cause.getMessage() + "\""), 
					d.error.cause);						
			}
		}
		finally
		{
			listenerHub.removeListener(listener);
		}

		return context.getTransferredBytes();
	}

	/**
	 * root directory of this cloud manager persistent data
	 *
	 */
	public File getRootDir()
	{
		return rootDir;
	}

	// ///////////////////////////////////////////////////////////////////////
	// static methods
	// ///////////////////////////////////////////////////////////////////////

	private static FileAttribute withCompression( FileAttribute fa, boolean bCompressed, boolean bEncrypt )
	{

		// Returns fa.copy() with its gzip and encrypt flags set to the requested values; mirrorDir
		// and uploadDir use it as the attribute under which the destination copy is stored.
		FileAttribute copyFa = fa.copy();

		if( copyFa.isGzip() != bCompressed)
		{
			copyFa.setGzip(bCompressed);
		}

		if(copyFa.isEncrypt() != bEncrypt)
		{
			copyFa.setEncrypt(bEncrypt);
		}

		return copyFa;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////
	// The following functions aim to provide data content transfer
	// between CloudManager implementations.
	// ////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Reads file contents from cmSrc and writes the contents to cmDest.
	 *
	 * @return number of bytes transferred
	 */
	final long transfer( CloudManager<? extends FileAttribute, ?> cmSrc, String sSrcParent, FileAttribute srcFileAttr,
						 boolean bCompressed, boolean bEncrypt, CloudManager<? extends FileAttribute, ?> cmDest, String sDestParent, FileAttribute destFileAttr,
						 boolean bPartialEncryptOnDest, boolean bDestEncryptFileName, String sDestEncryptKey, boolean bSrcGZippedNameAtDest, boolean bChangeGZippedNameAtDest, boolean bEncryptMetadata,
						 CopyTask d ) throws IOException
	{
		// Copies one file between managers. The source path is built by cmSrc, so its encoded
		// stored name is used; the destination path is built by this manager from destFileAttr.
		// Both streams are closed on every path: the output in the inner finally and the input in
		// the outer one, which also covers a failure while opening the output.
		String sSrcName = srcFileAttr.getName();
		String sDestName = destFileAttr.getName();

		if (isDebug())
		{
			String sMsg = "[CloudManager.transfer] " + "cmSrc=" + cmSrc + ", sSrcParent=" + sSrcParent + ", sSrcName=" + sSrcName + ", cmDest=" + cmDest
						  + ", sDestParent=" + sDestParent + ", sDestName=" + sDestName;
			cloudEvent.debug(sMsg);
		}

		long lStartTime = System.currentTimeMillis();
		long lBytes = 0;

		String sSrcPath = cmSrc.buildPath(sSrcParent, srcFileAttr);

		cloudEvent.setCurrentFile(sSrcPath);

		String sSrcEncryptKey = null;

		// Each side follows the same key rule: an explicit sDestEncryptKey wins, otherwise this
		// manager's access-info key is used, and the key stays null when its flag is off.
		if (bEncrypt)
		{
			if (sDestEncryptKey == null)
				sSrcEncryptKey = getAccessInfo().getEncryptKey();
			else
				sSrcEncryptKey = sDestEncryptKey;
		}

		String sDestEncryptKey2 = null;

		if (bDestEncryptFileName)
		{
			if (sDestEncryptKey == null)
				sDestEncryptKey2 = getAccessInfo().getEncryptKey();
			else
				sDestEncryptKey2 = sDestEncryptKey;
		}

		String sDestPath = buildPath(sDestParent, destFileAttr);

		// The CopyTask must be non-null, since it is dereferenced here; a delta descriptor
		// registered for this source path is handed to openDataStream.
		com.ixdaria.afc.delta.DeltaDescriptor ddes = d.getDeltaDescriptor(sSrcPath);

		OutputStreamWrapper cb = null;

		IOException ioe_toReturn = null;
		
		// Called with bPureZip64 false, so the source is read through openStream rather than
		// openDirectStream.
		InputStream is = cmSrc.openDataStream(sSrcPath, bCompressed, bEncrypt, false, sSrcEncryptKey, d, ddes);
		try
		{
			if (d != null && d.streamListener != null)
			{
				// When the task has a stream listener, this wrapper lets the listener wrap the
				// destination stream under the destination path when the write stream is opened.
				cb = new OutputStreamWrapper()
				{
					boolean bStarted = false;

					@Override
					public OutputStream wrap( OutputStream os )
					{
						bStarted = true;
						return d.streamListener.wrap(os, sDestPath);
					}
				};
			}

			// bEncryptMetadata selects the openWriteStream route over openOutputStream; both pick
			// a stream variant on cmDest from its random-access support and the compression and
			// encryption flags.
			OutputStream os = bEncryptMetadata
					? openWriteStream(cmDest, sDestPath, bPartialEncryptOnDest, bDestEncryptFileName, sDestEncryptKey2, destFileAttr.getSize(), bSrcGZippedNameAtDest, true, true, bChangeGZippedNameAtDest, cb)
					: openOutputStream(cmDest, sDestPath, bPartialEncryptOnDest, bDestEncryptFileName, sDestEncryptKey2, destFileAttr.getSize(), bSrcGZippedNameAtDest, true, true, bChangeGZippedNameAtDest, cb);

			try
			{
				// Local-to-local copies additionally pass through TransferOutputStream with this
				// manager's CloudEvent.
				if (cmSrc instanceof com.ixdaria.afc.cloud.local.LocalDiskManager && cmDest instanceof com.ixdaria.afc.cloud.local.LocalDiskManager)
				{
					os = new TransferOutputStream<>(os, cloudEvent);
				}

				long lSize = srcFileAttr.getSize();

				// A ProgressOutputStream is added only for a positive source size, since it is
				// built with that size as its total, the reporting interval and a title naming the
				// destination cloud and path.
				if (lSize > 0)
				{
					String sTitle = describeTransfer(null, null, cmDest.getAccessInfo().getCloudName(), sDestPath);
					os = new ProgressOutputStream(os, lSize, TRANSFER_PROGRESS_INTERVAL, sTitle, cloudEvent);
				}

				// The returned count is the number of bytes read from the source stack, which
				// transfer reports as its result.
				lBytes = copyStream(is, os);
			}
			catch (IOException e)
			{
				ioe_toReturn = e;
				throw ioe_toReturn;
			}
			finally
			{
				// Only failed copies into ResumableLocalStorage reach discardPartial; it runs
				// before the output is closed. Successful copies and other destinations are just
				// closed.
				if (ioe_toReturn != null && cmDest instanceof com.ixdaria.afc.cloud.local.ResumableLocalStorage)
				{
					((com.ixdaria.afc.cloud.local.ResumableLocalStorage) cmDest).discardPartial(sDestPath);
				}
				os.close();
			}
		}
		finally
		{
			is.close();
		}

		if (isDebug())
		{
			// Rate in KiB per second for the debug line: 10485760 bytes in 2.0 seconds gives 10240
			// / 2.0 = 5120. lBytes / 1024 is integer division done before the double division.
			double nSeconds = (System.currentTimeMillis() - lStartTime) / 1000.0;

			String sMsg = "[CloudManager.transfer] " + "cmSrc=" + cmSrc + ", sSrcParent=" + sSrcParent + ", sSrcName=" + sSrcName + ", cmDest=" + cmDest
						  + ", sDestParent=" + sDestParent + ", sDestName=" + sDestName + " " + lBytes + " # of bytes transfer completed in " + nSeconds
						  + " seconds." + (lBytes > 0 ? " (" + NumberFormat.getInstance().format(lBytes / 1024 / nSeconds) + "" : "");

			cloudEvent.debug(sMsg);
		}

		return lBytes;
	}

	@SneakyThrows
	private long copyStream( InputStream is, OutputStream os ) throws IOException
	{
		long lBytes = 0;

		// A 256 KiB buffer borrowed from the shared pool and returned in finally, even when the
		// copy fails or is interrupted.
		byte[] bytes = com.ixdaria.afc.io.ByteArrayPool.SINGLETON.allocByteArray(262144);

		try
		{
			int iCount;

			while ((iCount = is.read(bytes)) != -1)
			{
				// Interruption is checked after each read and before the write, so an interrupted
				// copy drops the chunk just read and ends with JobInterruptedException, which
				// SneakyThrows lets through undeclared.
				if (cloudEvent.isInterrupted())
				{
					throw new JobInterruptedException("[CloudManager.transfer] has been interrupted");
				}

				os.write(bytes, 0, iCount);
				lBytes += iCount;
			}
		}
		finally
		{
			com.ixdaria.afc.io.ByteArrayPool.SINGLETON.recycle(bytes);
		}

		return lBytes;
	}

	public boolean usesTempStore()
	{
		// Without a ThrottleSetting there is no temp store. Local disk managers use it only when
		// enableThrottleLocalDiskDebug is also set; other managers follow the setting alone.
		if (fileIoContext == null)
			return false;

		if (this instanceof com.ixdaria.afc.cloud.local.LocalDiskManager)
		{
			return enableThrottleLocalDiskDebug && fileIoContext.isTempStoreEnabled();
		}

		return fileIoContext.isTempStoreEnabled();
	}

	private void mirrorDir( MirrorContext context, String sSrcPath, boolean bPartialEncryptOnSource, boolean bEncryptFileName, String sDestPath, boolean bPartialEncryptOnDest,
							boolean bEncryptDestFileName, String chunkStoragePassword, boolean bEncryptMetadata, CopyTask d, boolean bRecursive, boolean bDeleteDestEntry, boolean bReadPureZip64) throws CloudException
	{
		mirrorDir(context, sSrcPath, bPartialEncryptOnSource, bEncryptFileName, sDestPath, bPartialEncryptOnDest, bEncryptDestFileName, chunkStoragePassword, bEncryptMetadata, d, bRecursive, bDeleteDestEntry, bReadPureZip64, null);
	}
	
	/**
	 * Merges the two listings by name in one pass, comparing the held source entry with the held
	 * destination entry at each step. A destination name that sorts first is extra and may be
	 * deleted, a source name that sorts first is new and is copied or descended into, and equal
	 * names are compared and copied when they differ. An entry not consumed stays held for the
	 * next step. This relies on both ListFilesTask iterators yielding ascending String.compareTo
	 * order. Example: source a, c and destination b, c: a is copied, b deleted, then c compared.
	 */
	private void mirrorDir( MirrorContext context, String sSrcPath, boolean bPartialEncryptOnSource, boolean bEncryptFileName, String sDestPath, boolean bPartialEncryptOnDest,
								boolean bEncryptDestFileName, String chunkStoragePassword, boolean bEncryptMetadata, CopyTask d, boolean bRecursive, boolean bDeleteDestEntry, boolean bReadPureZip64, DirectoryNameList lstsDirName ) throws CloudException
	{
		// Status message is sent every 4096 files compared
		final int iCompareMask = 4095;

		String sMethod = "[CloudManager.mirrorDir] ";

		if (cloudEvent.isInterrupted())
			throw new JobInterruptedException(sMethod + "has been interrupted");

		// The filter is asked with the directory flag true; a rejected directory is neither
		// created at the destination nor listed.
		if (!context.accept(sSrcPath, true))
			return;

		if (isDebug())
		{
			String sMsg = MessageFormat.format(sMethod + "Mirroring SrcPath={0} to DestPath={1}, bRecursive={2}", sSrcPath, sDestPath, Boolean.valueOf(bRecursive));

			cloudEvent.debug(sMsg);
		}

		CloudManager cmSrc = context.getSource();
		CloudManager cmDest = context.getDestination();

		// The destination directory is made before anything is listed, with mkdirs on local disk
		// and createDirectory elsewhere, so the listing and the scheduled copies find it in place.
		if (!cmDest.entryExists(sDestPath))
		{
			if (cmDest instanceof com.ixdaria.afc.cloud.local.LocalDiskManager)
				((com.ixdaria.afc.cloud.local.LocalDiskManager) cmDest).mkdirs(sDestPath, true, true);
			else
				cmDest.createDirectory(sDestPath);
		}

		int iCount = 0;

		FileAttribute srcFileAttr = null;
		FileAttribute destFileAttr = null;
		FileAttribute srcFa_prev = null;
		// The destination is listed first, with its own cache prefix, and released by refresh in
		// the outermost finally.
		ListFilesTask targetFileListTask = new ListFilesTask(this, cmDest, sDestPath, "dest-listcache-", bPartialEncryptOnDest, bEncryptDestFileName);
		targetFileListTask.run();
		try
		{

			if (cloudEvent.isInterrupted())
				throw new JobInterruptedException(sMethod + "has been interrupted");

			ListFilesTask sourceFileListTask = new ListFilesTask(this, cmSrc, sSrcPath, "src-", bPartialEncryptOnSource, bEncryptFileName, lstsDirName);
			try
			{
				sourceFileListTask.run();

				if (cloudEvent.isInterrupted())
					throw new JobInterruptedException(sMethod + "has been interrupted");

				// Runs while a source entry is still held from an earlier step or more remain; an
				// entry stays held when a smaller destination name was handled first.
				while (srcFileAttr != null || sourceFileListTask.hasNext())
				{
					if (cloudEvent.isInterrupted())
						throw new JobInterruptedException(sMethod + "has been interrupted");

					iCount++;

					if ((iCount & iCompareMask) == 0)
					{
						String sMsg = sMethod + "Compared " + iCount + " files in '" + sSrcPath + "'";
						cloudEvent.status(sMsg);
					}

					if (srcFileAttr == null)
						srcFileAttr = sourceFileListTask.nextAttribute();

					String sName = srcFileAttr.getName();

					String sSubSrcPath = cmSrc.resolve(sSrcPath, sName);

					FileSystemObjectType srcFst = srcFileAttr.getFileSystemObjectType();

					// An entry is skipped when it is a non-file in a non-recursive run, when the
					// CopyTask rejects it, or when the filter rejects its full source path. A
					// skipped entry is consumed without touching the destination listing, so a
					// destination entry of the same name is later handled as extra.
					if ((!bRecursive && !srcFileAttr.getFileSystemObjectType().isFile()) || (d != null && !d.accept(cmSrc, sSrcPath, srcFileAttr, context))
							|| !context.accept(sSubSrcPath, srcFst.isDir()))
					{
						if (isDebug())
						{
							String sMsg = sMethod + "'" + sSubSrcPath + "' is skipped because it is not to mirror.";

							cloudEvent.debug(sMsg);
						}

						srcFileAttr = null;

						continue;
					}

					// Reads the next destination entry only when none is held. A break keeps a
					// usable entry; otherwise the update clause clears a directory skipped in a
					// non-recursive run and reading continues. The loop ends with destFileAttr
					// null when the listing runs out.
					for (; destFileAttr == null && targetFileListTask.hasNext(); destFileAttr = null)
					{
						if (cloudEvent.isInterrupted())
							throw new JobInterruptedException(sMethod + "has been interrupted");

						destFileAttr = targetFileListTask.nextAttribute();

						// Directories are skipped when not recursive
						if (bRecursive || destFileAttr.getFileSystemObjectType().isFile())
							break;
					}

					String sDestName = (destFileAttr == null) ? "" : destFileAttr.getName();

					// With no destination entry left, or a source name that sorts first, the else
					// branch treats the source entry as new.
					if (destFileAttr != null && sName.compareTo(sDestName) >= 0)
					{
						if (sName.compareTo(sDestName) > 0)
						{
							// With bDeleteDestEntry false, every extra destination entry is
							// removed. With it true, removal happens only when srcFa_prev, the
							// last source entry handled, isSameFile to this destination entry with
							// both flags true.
							if (!bDeleteDestEntry || (srcFa_prev != null && srcFa_prev.isSameFile(destFileAttr, true, true)))
							{
								String sDestSubPath = cmDest.resolve(sDestPath, sDestName);

								// Extra files are removed through their attribute, so the encoded
								// stored name is addressed; extra directories are removed only in
								// recursive runs.
								FileSystemObjectType eDestFst = destFileAttr.getFileSystemObjectType();

								if (eDestFst.isFile())
								{
									if (isDeleteDisabled())
									{
										String sMsg = sMethod + "Skip delete file='" + cmDest.buildPath(sDestPath, destFileAttr) + "' since delete is disabled.";

										cloudEvent.info(sMsg);
									}
									else
									{
										if (isDebug())
										{
											String sMsg = sMethod + "Deleting file '" + sDestSubPath + "' because it no longer exists in source directory.";

											cloudEvent.debug(sMsg);
										}

										cloudEvent.info("Delete file='" + cmDest.buildPath(sDestPath, destFileAttr) + "'");

										// A RecordingCopyTask only records the delete; otherwise
										// the permanent delete runs inside this call, not as a
										// scheduled task.
										if (d instanceof RecordingCopyTask)
											((RecordingCopyTask) d).deleteFile(sDestPath, destFileAttr);
										else
											cmDest.deleteEntry(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sDestPath, destFileAttr);
									}
								}
								else if (bRecursive && eDestFst.isDir())
								{
									if (isDeleteDisabled())
									{
										String sMsg = sMethod + "Skip delete directory='" + sDestSubPath + "' since delete is disabled.";

										cloudEvent.info(sMsg);
									}
									else
									{
										if (isDebug())
										{
											String sMsg = sMethod + "Deleting directory '" + sDestSubPath + "' because it no longer exists in source directory.";

											cloudEvent.debug(sMsg);
										}

										cloudEvent.info("Delete directory='" + sDestSubPath + "'");

										if (d instanceof RecordingCopyTask)
											((RecordingCopyTask) d).deleteDirectory(sDestSubPath);
										else
											cmDest.delete(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sDestSubPath);
									}
								}
							}

							// Only the destination entry is consumed; the source entry stays held
							// and is compared with the next destination entry.
							destFileAttr = null;

							continue;
						}
						// Equal names: the destination path is built from the shared name.
						String sDestSubPath = cmDest.resolve(sDestPath, sName);
						FileSystemObjectType destFst = destFileAttr.getFileSystemObjectType();

						// Different types under the same name. A source file over a destination
						// directory in a non-recursive run is refused with CloudException;
						// otherwise the destination entry is removed by path before the source
						// entry is mirrored.
						if (!srcFst.equals(destFst))
						{
							if (!bRecursive && destFst.isDir() && srcFst.isFile())
							{
								String sMsg = MessageFormat
											  .format(
													  sMethod + "Unsupported non-recursive operation for SrcPath={0} SrcType={1} DestPath={2} DestType={3}",
													  sSubSrcPath,
													  srcFst.name(),
													  sDestSubPath,
													  destFst.name());

								throw new CloudException(sMsg);
							}

							if (isDeleteDisabled())
							{
								String sMsg = sMethod + "Skip delete directory='" + sDestSubPath + "' since delete is disabled.";

								cloudEvent.info(sMsg);
							}
							else
							{
								cloudEvent.info("Delete directory='" + sDestSubPath + "'");

								if (d instanceof RecordingCopyTask)
									((RecordingCopyTask) d).deleteDirectory(sDestSubPath);
								else
									cmDest.delete(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sDestSubPath);
							}
						}

						// Equal-named directories are mirrored recursively only when bRecursive is
						// set; otherwise nothing is done for them.
						if (srcFst.isDir())
						{
							if (bRecursive)
								mirrorDir(context, sSubSrcPath, bPartialEncryptOnSource, bEncryptFileName, sDestSubPath, bPartialEncryptOnDest, bEncryptDestFileName, chunkStoragePassword, bEncryptMetadata, d, bRecursive, bDeleteDestEntry, bReadPureZip64, lstsDirName);
						}
						else
						{
							// A type that is neither directory nor file is refused with
							// CloudException.
							if (!srcFst.isFile())
							{
								String sMsg = sMethod + "FileSystemObjectType mis-matched, src=" + srcFst.name() + ", dest=" + destFst.name();

								throw new CloudException(sMsg);
							}

							// Any encryption flag on either side is passed to isSameFile as its
							// second argument.
							boolean bCompType = bPartialEncryptOnSource || bEncryptFileName || bPartialEncryptOnDest || bEncryptDestFileName;

							// Source newer than destination; consulted only when bDeleteDestEntry
							// is set.
							boolean isOutOfSync = srcFileAttr.getLastModified() > destFileAttr.getLastModified() ? true : false;
							
							// A copy is made when the attributes differ and either
							// bDeleteDestEntry is false or the source is newer. With
							// bDeleteDestEntry true, a differing source at lastModified 1000
							// against a destination at 2000 is left alone.
							if (!srcFileAttr.isSameFile(destFileAttr, bCompType, bReadPureZip64) && (!bDeleteDestEntry || isOutOfSync))
							{
								if (isDebug())
								{
									String sMsg = sMethod + "Mirroring updated file '" + sSubSrcPath + "" + sDestSubPath + "'";

									cloudEvent.debug(sMsg);
								}

								// A compressed destination's stored name embeds size and
								// lastModified through buildZipName, so the new copy would land
								// under a different name; the old entry is removed first, and the
								// same happens when destination names are encrypted.
								if (destFileAttr.isGzip() || bEncryptDestFileName)
								{
									if (isDeleteDisabled())
									{
										String sMsg = sMethod + "Skip delete file='" + cmDest.buildPath(sDestPath, destFileAttr)
												  + "' since delete is disabled.";

										cloudEvent.info(sMsg);
									}
									else
									{
										cloudEvent.info("Delete file='" + cmDest.buildPath(sDestPath, destFileAttr) + "'");

										if (d instanceof RecordingCopyTask)
											((RecordingCopyTask) d).deleteFile(sDestPath, destFileAttr);
										else
											cmDest.deleteEntry(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sDestPath, destFileAttr);
									}
								}

								FileAttribute destFileAttr2 = withCompression(srcFileAttr, bPartialEncryptOnDest, bEncryptDestFileName);
								
								if (d instanceof RecordingCopyTask)
								{
									((RecordingCopyTask) d).copyFile(sDestPath, destFileAttr2);
								}
								else
								{
									// The copy is queued, not run here; its outcome reaches the
									// CopyTask, which the public entry points wait on.
									CopyFileTask task = new CopyFileTask(this, context, sSrcPath, srcFileAttr, bPartialEncryptOnSource, bEncryptFileName, sDestPath, destFileAttr2, bPartialEncryptOnDest, bEncryptDestFileName, chunkStoragePassword, bEncryptMetadata, true, d);

									scheduler.submit(task, task.toString());
								}
							}
						}

						// Both entries are consumed, and the source entry becomes srcFa_prev for
						// the deletion test applied to later extra destination entries.
						destFileAttr = null;

						srcFa_prev = srcFileAttr;
						srcFileAttr = null;
					}
					else
					{
						// New source entry: only the source is consumed, and the held destination
						// entry waits for the next comparison.
						String sDestSubPath = cmDest.resolve(sDestPath, sName);

						if (srcFst.isDir())
						{
							if (bRecursive)
								mirrorDir(context, sSubSrcPath, bPartialEncryptOnSource, bEncryptFileName, sDestSubPath, bPartialEncryptOnDest, bEncryptDestFileName, chunkStoragePassword, bEncryptMetadata, d, bRecursive, bDeleteDestEntry, bReadPureZip64, lstsDirName);
						}
						else
						{
							if (!srcFst.isFile())
							{
								String sMsg = sMethod + "Unsupported FileSystemObjectType, " + srcFst.name();

								throw new CloudException(sMsg);
							}

							if (isDebug())
							{
								String sMsg = sMethod + "Mirroring new file '" + sSubSrcPath + "" + sDestSubPath + "'";

								cloudEvent.debug(sMsg);
							}
							
							FileAttribute destFileAttr2 = withCompression(srcFileAttr, bPartialEncryptOnDest, bEncryptDestFileName);

							if (d instanceof RecordingCopyTask)
							{
								((RecordingCopyTask) d).copyFile(sDestPath, destFileAttr2);
							}
							else
							{
								CopyFileTask task = new CopyFileTask(this, context, sSrcPath, srcFileAttr, bPartialEncryptOnSource, bEncryptFileName, sDestPath, destFileAttr2, bPartialEncryptOnDest, bEncryptDestFileName, chunkStoragePassword, bEncryptMetadata, true, d);

								scheduler.submit(task, task.toString());
							}
						}

						srcFa_prev = srcFileAttr;
						srcFileAttr = null;
					}
				}
			}
			finally
			{
				// Releases the source listing even when the loop throws, interruption included.
				sourceFileListTask.refresh();
			}

			// Destination entries left after the source runs out sort after every source name and
			// face the same deletion rule as above; directories are skipped in non-recursive runs.
			while (destFileAttr != null || targetFileListTask.hasNext())
			{
				if (cloudEvent.isInterrupted())
					throw new JobInterruptedException(sMethod + "has been interrupted");

				if (destFileAttr == null)
				{
					destFileAttr = targetFileListTask.nextAttribute();

					if (!bRecursive && !destFileAttr.getFileSystemObjectType().isFile())
					{
						destFileAttr = null;

						continue;
					}
				}

				if (!bDeleteDestEntry || (srcFa_prev != null && srcFa_prev.isSameFile(destFileAttr, true, true)))
				{
					String sDestSubPath = cmDest.resolve(sDestPath, destFileAttr.getName());
					if (isDebug())
					{
						String sMsg = sMethod + "Deleting '" + sDestSubPath + "' because it no longer exists in source directory.";
	
						cloudEvent.debug(sMsg);
					}
	
					// Here only DIRECTORY is handled as a directory; every other type is deleted
					// as a file through its attribute.
					if (destFileAttr.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY)
					{
						if (bRecursive)
						{
							if (isDeleteDisabled())
							{
								String sMsg = sMethod + "Skip delete directory='" + sDestSubPath + "' since delete is disabled.";
	
								cloudEvent.info(sMsg);
							}
							else
							{
								cloudEvent.info("Delete directory='" + sDestSubPath + "'");
	
								if (d instanceof RecordingCopyTask)
									((RecordingCopyTask) d).deleteDirectory(sDestSubPath);
								else
									cmDest.delete(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sDestSubPath);
							}
						}
					}
					else
					{
						if (isDeleteDisabled())
						{
							String sMsg = sMethod + "Skip delete file='" + cmDest.buildPath(sDestPath, destFileAttr) + "' since delete is disabled.";
	
							cloudEvent.info(sMsg);
						}
						else
						{
							cloudEvent.info("Delete file='" + cmDest.buildPath(sDestPath, destFileAttr) + "'");
	
							if (d instanceof RecordingCopyTask)
								((RecordingCopyTask) d).deleteFile(sDestPath, destFileAttr);
							else
								cmDest.deleteEntry(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sDestPath, destFileAttr);
						}
					}
				}

				destFileAttr = null;
			}
		}
		finally
		{
			targetFileListTask.refresh();
		}
	}

	/**
	 * Wrapper that builds a CopyTask described by the two paths.
	 */
	public long uploadDir( PathFilter pathfilter, String sSrcPath, String sDestPath, boolean bPartialEncryptOnSource, boolean bEncryptFileName, String sChunkEncKey,
							  boolean bSkipTop, boolean bIgnoreDeletion, boolean bUseTempStore, long modTime )
	{
		return uploadDir(pathfilter, sSrcPath, sDestPath, bPartialEncryptOnSource, bEncryptFileName, sChunkEncKey, bSkipTop, newTaskContext("Upload from '" + sSrcPath + ""
								 + sDestPath + "'"), bIgnoreDeletion,
						 bUseTempStore, modTime);
	}

	@SneakyThrows
	public long uploadDir( PathFilter pathfilter, String sSrcPath, String sDestPath, boolean bPartialEncryptOnSource, boolean bEncryptFileName, String sChunkEncKey,
						   boolean bSkipTop, CopyTask d, boolean bIgnoreDeletion,
						   boolean bUseTempStore, long modTime )
	{
		// Same shape as mirrorUp: local disk to this manager, a non-null CopyTask required, its
		// listener relayed during the run, all scheduled copies awaited, and an error recorded on
		// the task raised as a TransferException.
		MirrorContext context = new MirrorContext(getLocalDiskManager(), this, pathfilter);
		
		// Paths are cleared before each mirroring operation
		d.clearPaths();
		
		// Relays the events of this manager to the task
		CloudEvent.Listener listener = new CloudEvent.Listener()
		{
			@Override
			public void onEvent( Object event )
			{
				d.onEvent(event);
			}
		};
		listenerHub.addListener(listener);

		try
		{
			// Positionally, the source flags are false, this method's bPartialEncryptOnSource and
			// bEncryptFileName become the destination flags, sChunkEncKey the chunk password,
			// bSkipTop becomes bEncryptMetadata and bIgnoreDeletion becomes bRecursive.
			uploadDir(context, sSrcPath, false, false, sDestPath, bPartialEncryptOnSource, bEncryptFileName, sChunkEncKey, bSkipTop, d, bIgnoreDeletion, bUseTempStore, modTime);

			context.waitForTasks(scheduler);

			d.waitForCompletion(context, scheduler);
			
			if (d.error != null)
			{	
				throw new TransferException(			
					com.ixdaria.afc.MessageUtil.format("CloudManager.uploadDir", "Failed to upload directory. Reason = \"" + d.error.cause.getMessage() + "\""), 
					d.error.cause);						
			}

		}
		finally
		{
			listenerHub.removeListener(listener);
		}

		return context.getTransferredBytes();
	}

	/**
	 * Uploads the files of sSrcPath modified after modTime.
	 */
	private void uploadDir( MirrorContext context, String sSrcPath, boolean bPartialEncryptOnSource, boolean bEncryptFileName, String sDestPath, boolean bPartialEncryptOnDest,
								boolean bEncryptDestFileName, String chunkStoragePassword, boolean bEncryptMetadata, CopyTask d, boolean bRecursive,
								boolean bUseTempStore, long modTime ) throws CloudException
	{
		// Upload-only walk: only the source is listed, and nothing at the destination is compared
		// or deleted. Files newer than modTime are queued as CopyFileTask jobs, and subdirectories
		// are descended into when bRecursive is set. Interruption is checked once per call, on
		// entry and after listing.
		String sMethod = "[CloudManager.uploadDir] ";

		if (cloudEvent.isInterrupted())
			throw new JobInterruptedException(sMethod + "has been interrupted");

		if (!context.accept(sSrcPath, true))
			return;

		if (isDebug())
		{
			String sMsg = MessageFormat.format(sMethod + "Uploading SrcPath={0} to DestPath={1}, bRecursive={2}", sSrcPath, sDestPath, Boolean.valueOf(bRecursive));

			cloudEvent.debug(sMsg);
		}

		CloudManager cmSrc = context.getSource();
		CloudManager cmDest = context.getDestination();

		// ObsManager destinations get no directory entry; local disk uses mkdirs and other
		// managers ensureDirectory, whose default here is createDirectory.
		if (cmDest instanceof com.ixdaria.afc.cloud.obs.ObsManager)
		{
			// By-pass the creation of directory entry
		}
		else if (cmDest instanceof com.ixdaria.afc.cloud.local.LocalDiskManager)
		{
			((com.ixdaria.afc.cloud.local.LocalDiskManager) cmDest).mkdirs(sDestPath, true, true);
		}
		else
		{
			cmDest.ensureDirectory(sDestPath, false);
		}

		FileAttribute srcFileAttr = null;
		ListFilesTask sourceFileListTask = new ListFilesTask(this, cmSrc, sSrcPath, "src-", bPartialEncryptOnSource, bEncryptFileName);
		try
		{
			sourceFileListTask.run();

			if (cloudEvent.isInterrupted())
				throw new JobInterruptedException(sMethod + "has been interrupted");

			while (srcFileAttr != null || sourceFileListTask.hasNext())
			{
				if (srcFileAttr == null)
					srcFileAttr = sourceFileListTask.nextAttribute();

				String sName = srcFileAttr.getName();

				String sSubSrcPath = cmSrc.resolve(sSrcPath, sName);

				FileSystemObjectType srcFst = srcFileAttr.getFileSystemObjectType();

				if ((!bRecursive && !srcFileAttr.getFileSystemObjectType().isFile()) || (d != null && !d.accept(cmSrc, sSrcPath, srcFileAttr, context))
						|| !context.accept(sSubSrcPath, srcFst.isDir()))
				{
					if (isDebug())
					{
						String sMsg = sMethod + "'" + sSubSrcPath + "' is skipped because it is not to mirror.";

						cloudEvent.debug(sMsg);
					}

					srcFileAttr = null;

					continue;
				}

				String sSubSrcPath2 = cmDest.resolve(sDestPath, sName);

				// Files need modTime >= 0 and a strictly newer timestamp: with modTime 1000 a file
				// at 1000 is skipped and one at 1001 is queued. A negative modTime queues no
				// files, though directories are still walked and created.
				if (srcFst.isDir())
				{
					if (bRecursive)
						uploadDir(context, sSubSrcPath, bPartialEncryptOnSource, bEncryptFileName, sSubSrcPath2, bPartialEncryptOnDest, bEncryptDestFileName, chunkStoragePassword, bEncryptMetadata,
								  d, bRecursive, bUseTempStore, modTime );
				}
				else if (srcFst.isFile() && modTime >= 0 && srcFileAttr.getLastModified() > modTime)
				{
					FileAttribute destFileAttr2 = withCompression(srcFileAttr, bPartialEncryptOnDest, bEncryptDestFileName);

					CopyFileTask task = new CopyFileTask(this, context, sSrcPath, srcFileAttr, bPartialEncryptOnSource, bEncryptFileName, sDestPath, destFileAttr2, bPartialEncryptOnDest, bEncryptDestFileName, chunkStoragePassword, bEncryptMetadata, bUseTempStore, d);

					scheduler.submit(task, task.toString());
				}

				srcFileAttr = null;
			}
		}
		finally
		{
			sourceFileListTask.refresh();
		}
	}

	/**
	 * The recycle and delete overloads differ only in the RecycleBin option mode and how the path
	 * is given; all end in deleteTree with no exclusion patterns.
	 */
	public long recycleEntry( String sDir, String sName )
	{
		return delete(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, null), sDir, sName);
	}

	public long delete( RecycleBin$Option option, String sDir, String sName )
	{
		return delete(option, sDir, sName, false);
	}

	public long recycleEntry( String sDir, String sName, boolean bWait )
	{
		return delete(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, null), sDir, sName, bWait);
	}

	public long delete( RecycleBin$Option option, String sDir, String sName, boolean bWait )
	{
		// buildPath encodes the name, so an encoded entry is addressed by its stored name.
		return delete(option, buildPath(sDir, sName), bWait);
	}

	public long recycle( String sPath )
	{
		return delete(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, null), sPath);
	}

	/**
	 *
	 * @return number of bytes to be deleted
	 */
	public long delete( RecycleBin$Option option, String sFullPath )
	{
		return delete(option, sFullPath, false);
	}

	public final long recycle( String sPath, boolean bWait )
	{
		return delete(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, null), sPath, bWait);
	}

	public long delete( RecycleBin$Option option, String sPath, boolean bWait )
	{
		return deleteTree(option, sPath, bWait, null);
	}

	/**
	 * Delete all contents in the specified directory path. The directory will be
	 * kept.
	 *
	 */
	public long deleteContents( RecycleBin$Option option, String sDirPath )
	{
		// Passes bDeleteContentsOnly true to every DeleteFileTask, including the one for the root.
		return deleteTree(option, sDirPath, false, null, true);
	}

	/**
	 * Delete the file sFullPath. If this file points to a directory, all files in
	 * this directory are recursively removed.
	 *
	 * @param option
	 * @return Number of bytes deleted.
	 */
	public long deleteTree( RecycleBin$Option option, String sPath, boolean bWait, Pattern[] aExcludeFileName )
	{
		return deleteTree(option, sPath, bWait, aExcludeFileName, false);
	}

	/**
	 * Delete the file sFullPath. If this file points to a directory, all files in
	 * this directory are recursively removed. The delete tasks are posted to the
	 * scheduler and waited for.
	 *
	 * @param option
	 * @return Number of bytes to be deleted.
	 */
	@SneakyThrows
	public long deleteTree( RecycleBin$Option option, String sPath, boolean bWait, Pattern[] aExcludeFileName, boolean bDeleteContentsOnly )
	{
		// Depth-first delete. Each subdirectory is handled by a recursive call, each file becomes
		// a DeleteFileTask on the scheduler, and the root itself gets a task only when nothing
		// under it was kept. The returned total is the sum of the sizes of the files submitted,
		// counted at submission rather than on completion.
		if (isDebug())
		{
			String sMsg = "[CloudManager.deleteTree] " + sPath;
			cloudEvent.debug(sMsg);
		}

		// A missing path deletes nothing and returns 0 without touching the scheduler.
		if (!entryExists(sPath))
			return 0;

		// Cancellation is noticed through a ModelChangeFlag registered on cloudEvent for the span
		// of the call, removed in finally and checked before each entry.
		ModelChangeFlag cancelListener = new ModelChangeFlag();
		cloudEvent.addListener(cancelListener);

		try
		{
			boolean bRootDirMustBeEmpty = true;
			String sPathSeparator = getPathSeparator();
			long lSizeToBeDeleted = 0;

			String sFileDir = FileUtil.getParent(sPath);
			String sFileName = FileUtil.getName(sPath);

			com.ixdaria.afc.db.tmp.FileAttributeList<F> fi = listEntriesOf(sPath);

			if (fi != null)
			{
				try
				{
					while (fi.hasNext())
					{
						if (cancelListener.isChanged())
							throw new JobInterruptedException("[CloudManager.deleteTree] has been interrupted");

						F fa = fi.next();
						String sName = fa.getName();
						// Avoids a doubled separator: "a/" with "b" gives "a/b", and "a" with "b"
						// gives "a/b" as well.
						String sNestedPath = sPath.endsWith(sPathSeparator) ? sPath + sName : sPath + sPathSeparator + sName;

						if (fa.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY)
						{
							// The recursive call waits for its own tasks before returning, so the
							// existence check below sees the subdirectory after its deletes; a
							// subdirectory that survives, for example because an excluded file
							// remains in it, keeps the root as well.
							lSizeToBeDeleted += deleteTree(option, sNestedPath, bWait, aExcludeFileName, bDeleteContentsOnly);
							if (entryExists(sNestedPath))
								bRootDirMustBeEmpty = false;
						}
						else
						{
							if (aExcludeFileName != null)
							{
								// A file is kept when its name fully matches any pattern, since
								// matches() is used: the pattern .*\.log keeps "a.log", but the
								// pattern log does not.
								Pattern excludePattern = null;
								for (Pattern pattern : aExcludeFileName)
								{
									if (pattern.matcher(sName).matches())
									{
										excludePattern = pattern;
										break;
									}
								}

								if (excludePattern != null)
								{
									if (isDebug())
									{
										cloudEvent.debug("[CloudManager.deleteTree] Exclude file: " + sNestedPath);
									}
									bRootDirMustBeEmpty = false;
									continue;
								}
							}

							if (isDebug())
							{
								String sMsg = "[CloudManager.deleteTree] Run DeleteFileTask of " + sNestedPath;
								cloudEvent.debug(sMsg);
							}
							// The task gets the directory and name separately; the nested path is
							// the label passed to submit.
							DeleteFileTask task = new DeleteFileTask(this, option, bDeleteContentsOnly, sPath, sName);

							scheduler.submit(task, sNestedPath);

							lSizeToBeDeleted += fa.getSize();
						}
					}
				}
				finally
				{
					fi.refresh();
				}
			}

			// The root will be deleted only if nothing is left under it
			if (bRootDirMustBeEmpty)
			{
				if (isDebug())
				{
					String sMsg = "[CloudManager.deleteTree] Run DeleteFileTask of " + (sFileDir == null ? "" : sFileDir)
									 + ((sFileDir == null || sFileDir.equals("")) ? sFileName : sPathSeparator + sFileName);
					cloudEvent.debug(sMsg);
				}
				// The root's task is built from its parent and name as split by FileUtil.
				DeleteFileTask task = new DeleteFileTask(this, option, bDeleteContentsOnly, sFileDir, sFileName);

				scheduler.submit(task, sPath);
			}

			// Blocks until this manager's scheduled tasks finish; an InterruptedException here
			// becomes a CloudException below.
			waitForTasks();

			return lSizeToBeDeleted;
		}
		catch (InterruptedException e)
		{
			throw new CloudException("[CloudManager.deleteTree] InterruptedException", e);
		}
		finally
		{
			cloudEvent.removeListener(cancelListener);
		}
	}

	/**
	 * Opens a java.io.InputStream to the object denoted by the given name.
	 * <p>
	 * @return an java.io.InputStream to the file denoted by the given name
	 */
	public InputStream openStream( String sFullPath, long lSize )
	{
		// These defaults split a full path with FileUtil and open the entry through
		// openInputStream by directory and name.
		return openStream(FileUtil.getParent(sFullPath), FileUtil.getName(sFullPath), lSize);
	}

	/**
	 * Opens a java.io.InputStream to the object denoted by the given name.
	 * <p>
	 * @param lSize
	 *            the size of the intended input stream
	 * @return an java.io.InputStream to the file denoted by the given name
	 */
	public InputStream openStream( String sDir, String sName, long lSize )
	{
		return openInputStream(sDir, sName);
	}

	/**
	 * Opens a java.io.InputStream to the object denoted by the given name.
	 * <p>
	 * @return an java.io.InputStream to the file denoted by the given name
	 */
	public InputStream openStream( String sFullPath )
	{
		return openInputStream(FileUtil.getParent(sFullPath), FileUtil.getName(sFullPath));
	}

	/**
	 * Builds the read stack for a stored entry, innermost first: the raw stream, optional caching,
	 * optional delta capture, optional decryption, optional decompression and finally the task's
	 * stream listener. The delta layer sits below decryption, so it receives the bytes as stored.
	 * CloudException passes through unchanged; any other failure becomes a CloudException naming
	 * the path.
	 */
	@SneakyThrows
	private InputStream openDataStream( String sFullPath, boolean bCompressed, boolean bEncrypt, boolean bPureZip64, String sEncryptKey, CopyTask d, com.ixdaria.afc.delta.DeltaDescriptor ddes )
	{
		try
		{
			InputStream stream = null;

			// Pure zip64 reads use openDirectStream, which defaults to openStream, and then
			// receive the cached, buffered layer below.
			if (bPureZip64)
				stream = openDirectStream(sFullPath);
			else
				stream = openStream(sFullPath);

			if (bPureZip64)
			{
				com.ixdaria.afc.io.CachedInputStream gs = null;

				// With cacheBlockSize under 64 KiB, including the -1 used when the property is
				// unset, the default CachedInputStream constructor is used; a larger configured
				// block size selects the explicit constructor. The buffered wrapper takes its size
				// from the cache.
				if (cacheBlockSize < 64 * 1024)
					gs = new com.ixdaria.afc.io.CachedInputStream(stream, tempTables);
				else
					gs = new com.ixdaria.afc.io.CachedInputStream(stream, 2000L, cacheBlockSize, 360 * 15, tempTables);

				stream = new BufferedInputStream(gs, gs.getBufferSize());
			}

			try
			{
				// DeltaInputStream is given the descriptor's output stream and block size.
				if (ddes != null)
				{
					DataOutputStream dos = ddes.getOutputStream();
					stream = new com.ixdaria.afc.delta.DeltaInputStream(stream, dos, ddes.getBlockSize(), false);
				}

				// Decryption and decompression apply only when bCompressed is set; bEncrypt alone
				// leaves the stream as stored. Decryption comes first, undoing wrapOutputStream,
				// which compresses before it encrypts.
				if (bCompressed)
				{
					if (bEncrypt)
					{
						stream = new com.ixdaria.afc.io.DecryptInputStream(stream, sEncryptKey);
					}
					
					if (!sFullPath.endsWith("") && !sFullPath.endsWith(""))
					{
						if (sFullPath.endsWith("") || sFullPath.endsWith(""))
						{
							stream = new com.ixdaria.afc.io.UnzipInputStream(stream);
						}
					}
					else
					{
						// The other branch builds its decoder reflectively; on the IS_JVM_16
						// runtime it throws NoSuchElementException instead, which the outer catch
						// turns into a CloudException.
						if(SystemInfo.IS_JVM_16)
							throw new NoSuchElementException();

						stream = (InputStream) Class.forName("").getConstructor(InputStream.class).newInstance(stream);
					}
				}

				// The listener wraps the outermost stream, so it sees the decoded bytes.
				if (d != null && d.streamListener != null)
				{
					stream = d.streamListener.wrap(stream, sFullPath);
				}

				return stream;

			}
			catch (IOException e)
			{
				// A failure while adding layers closes what has been opened so far before
				// rethrowing; the outer handler then wraps it unless it is a CloudException.
				stream.close();
				throw e;
			}
		}
		catch (CloudException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			String sMsg = "[CloudManager.getInputStream] Fail to open '" + sFullPath + "'. Error='" + e.getMessage() + "'";
			throw new CloudException(sMsg, e);
		}
	}

	/**
	 * Throws when delete is disabled and the entry already exists.
	 */
	@SneakyThrows
	public void ensureNotImmutable( String sOpName, String sDir, String sName )
	{
		// Refuses an operation on an existing file when the storage does not allow deletes,
		// throwing PermissionException with the operation name, directory and name; a missing
		// entry or a directory passes.
		if (isDeleteDisabled() && isFile(sDir, sName))
			throw new PermissionException(sOpName, sDir, sName);
	}

	/**
	 * <p>
	 * The default implementation of openWriteStream also handle compression and
	 * encryption
	 *
	 * @param sFullPath
	 *            Full path
	 */
	public OutputStream openOutputStream( String sFullPath )
	{
		// By default the openOutputStream overloads funnel into openWriteStreamAt(directory,
		// name); subclasses can override the intermediate forms to make use of size, position or
		// key. Full paths are split into parent and name by FileUtil.
		return openOutputStream(sFullPath, 0L);
	}

	/**
	 * <p>
	 * The default implementation of openWriteStream also handle compression and
	 * encryption
	 *
	 * @param sFullPath
	 *            Full path
	 */
	public OutputStream openOutputStream( String sFullPath, long lSize )
	{
		return openOutputStream(FileUtil.getParent(sFullPath), FileUtil.getName(sFullPath), lSize);
	}

	/**
	 * <p>
	 * The default implementation of openWriteStream also handle compression and
	 * encryption
	 *
	 * @param sFullPath
	 *            Full path
	 */
	public OutputStream openOutputStream( String sFullPath, long lSize, long lPosition )
	{
		return openOutputStream(FileUtil.getParent(sFullPath), FileUtil.getName(sFullPath), lSize, lPosition);
	}

	/**
	 * <p>
	 * The default implementation of openWriteStream also handle compression and
	 * encryption
	 *
	 * @param sFullPath
	 *            Full path
	 */
	public OutputStream openOutputStream( String sFullPath, long lSize, String sEncryptKey, long lPosition )
	{
		return openOutputStream(FileUtil.getParent(sFullPath), FileUtil.getName(sFullPath), lSize, sEncryptKey, lPosition);
	}

	public OutputStream openOutputStream( String sFullPath, String sName, boolean bAppend )
	{
		return openWriteStreamAt(sFullPath, sName);
	}

	public OutputStream openOutputStream( String sFullPath, String sName, long lPosition, boolean bAppend )
	{
		return openOutputStream(sFullPath, sName, lPosition);
	}

	/**
	 * Opens an java.io.OutputStream to store the file object denoted by sFullPath.
	 * <p>
	 *
	 * @return an java.io.OutputStream to write to the file specified
	 */
	public OutputStream openOutputStream( String sFullPath, String sFileName, long lSize )
	{
		return openWriteStreamAt(sFullPath, sFileName);
	}

	public boolean supportsRandomAccess()
	{
		// False by default; checkDirectoryWritable, checkCloudImmutable and the openOutputStream
		// and openWriteStream helpers choose a sized stream variant when it is true.
		return false;
	}

	/**
	 * Calculate the digest using the same algorithm for either local or cloud
	 * storage 
	 */
	public byte[] digest( byte chunkData[], int offset, int iLength )
	{
		// SHA-256 through StringUtil over chunkData from offset for iLength bytes.
		return StringUtil.digest(chunkData, offset, iLength, StringUtil.Digest.SHA256);
	}

	/**
	 * Calculate the checksum using the same algorithm for either local or cloud
	 * storage
	 */
	public long checksum( byte chunkData[], int offset, int iLength )
	{
		// CRC-32 over the same range, returned in the low 32 bits of the long, so the value lies
		// between 0 and 4294967295.
		CRC32 crc = new CRC32();
		crc.update(chunkData, offset, iLength);
		return crc.getValue();
	}

	public OutputStream openOutputStream( String sFullPath, String sName, long lSize, String chunkEncKey )
	{
		return openOutputStream(sFullPath, sName, lSize);
	}
	
	@SneakyThrows
	public OutputStream openOutputStream( String sFullPath, String sName, long lSize, long lPosition )
	{
		// Only a position of zero or less is accepted, so appending or resuming needs a subclass
		// that overrides this; the CloudException escapes undeclared through SneakyThrows.
		if (lPosition > 0)
			throw new CloudException("Non-zero initial position is not supported");

		return openOutputStream(sFullPath, sName, lSize);
	}

	@SneakyThrows
	public OutputStream openOutputStream( String sFullPath, String sName, long lSize, String chunkEncKey, long lPosition )
	{
		if (lPosition > 0)
			throw new CloudException("Non-zero initial position is not supported");

		return openOutputStream(sFullPath, sName, lSize, chunkEncKey);
	}

	/**
	 * Convenience form with both name-change flags false, name encryption on and no callback.
	 */
	public OutputStream openOutputStream( String sFullPath, boolean bCompressed, boolean bEncrypt, String sEncryptKey, boolean bEncryptMetadata )
	{
		return openOutputStream(sFullPath, bCompressed, bEncrypt, sEncryptKey, bEncryptMetadata, false, false, true, null);
	}

	/**
	 * @param sEncryptKey
	 * @return an java.io.OutputStream to write to the file specified
	 */
	public OutputStream openOutputStream( String sFullPath, boolean bCompressed, boolean bEncrypt, String sEncryptKey,
										  boolean bEncryptMetadata, boolean bSrcGZippedNameAtDest, boolean bChangeGZippedAtDest, boolean bEncryptName, OutputStreamWrapper cb )
	{
		// Opens the raw stream by parent and name, passing bEncryptMetadata into the boolean
		// overload, and layers callback, encryption and compression over it.
		return wrapOutputStream(openOutputStream(FileUtil.getParent(sFullPath), FileUtil.getName(sFullPath), bEncryptMetadata), sFullPath, bCompressed, bEncrypt, sEncryptKey,
								cb);
	}

	/**
	 * @param lSize
	 *            for Gzip use only
	 * @param sEncryptKey
	 * @return an java.io.OutputStream to write to the file specified by sFullPath
	 */
	public OutputStream openOutputStream( String sFullPath, boolean bCompressed, boolean bEncrypt, String sEncryptKey, long lSize,
										  boolean bEncryptMetadata, boolean bSrcGZippedNameAtDest, boolean bChangeGZippedAtDest, boolean bEncryptName, OutputStreamWrapper cb )
	{
		// Sized variant: the raw stream is opened through the (directory, name, long, boolean)
		// overload, which by default passes the size on to the three-argument form.
		return wrapOutputStream(openOutputStream(FileUtil.getParent(sFullPath), FileUtil.getName(sFullPath), lSize, bEncryptMetadata), sFullPath, bCompressed, bEncrypt, sEncryptKey,
								cb);
	}

	public OutputStream openOutputStream( String sFullPath, long lSize, boolean bEncrypt, long lPosition )
	{
		return openOutputStream(FileUtil.getParent(sFullPath), FileUtil.getName(sFullPath), lSize, bEncrypt, lPosition);
	}

	public OutputStream openOutputStream( String sFullPath, String sName, long lSize, boolean bEncrypt, long lPosition )
	{
		return openOutputStream(sFullPath, sName, lSize);
	}

	/**
	 * Wraps os with the given callback, encryption and compression.
	 *
	 * @return an java.io.OutputStream to write to the file specified
	 */
	@SneakyThrows
	protected OutputStream wrapOutputStream( OutputStream os, String sFullPath, boolean bCompressed, boolean bEncrypt, String sEncryptKey, OutputStreamWrapper cb )
	{
		// Layers, innermost first: the callback, then encryption, then compression, so written
		// data is compressed, then encrypted, then seen by the callback and the raw stream.
		// openDataStream undoes them in reverse order. Without bCompressed only the callback layer
		// is added.
		String sMethod = "[CloudManager.getOutputStream] ";

		try
		{

			if (cb != null)
				os = cb.wrap(os);

			try
			{
				if (bCompressed)
				{
					boolean bGzip = false;

					if (bEncrypt)
					{
						os = new com.ixdaria.afc.io.EncryptOutputStream(os, sEncryptKey);
					}

					// Whether CompressOutputStream is told to use gzip depends on the path's
					// extension, through isCompressedName.
					bGzip = isCompressedName(sFullPath);

					os = new com.ixdaria.afc.io.CompressOutputStream(os, bGzip);
				}

				return os;

			}
			catch (Throwable e)
			{
				// A wrapping failure closes the partly built stream and becomes an IOException,
				// which the outer handler turns into a CloudException.
				os.close();
				throw new IOException(e.getMessage(), e);
			}
		}
		catch (QuotaExceededException e)
		{
			// A QuotaExceededException raised by the callback's wrap, which sits outside the inner
			// block, reaches the caller unwrapped.
			throw e;
		}
		catch (IOException e)
		{
			String sMsg = sMethod + "Fail to open '" + sFullPath + "'. Error='" + e.getMessage() + "'";
			throw new CloudException(sMsg, e);
		}
	}

	/**
	 * This function is used to create output stream when source storage support
	 * random access. This function allows to apply GZip and Encryption after
	 * creating source random access output stream.
	 *
	 * @param cmSrc
	 * @param sSrcPath
	 * @param bCompressed
	 * @param bEncrypt
	 * @param sSrcEncryptKey
	 * @param lSize
	 * @param bDestGZippedNameAtSource
	 * @param cb
	 * @return
	 */
	protected OutputStream openOutputStream(CloudManager<? extends FileAttribute, ?> cmSrc, String sSrcPath, boolean bCompressed, boolean bEncrypt,
											String sSrcEncryptKey, long lSize, boolean bDestGZippedNameAtSource, boolean bChangeGZippedNameAtSource, boolean bEncryptName,
											boolean bEncryptMetadata, OutputStreamWrapper cb)
	{
		// Despite its name, cmSrc is the manager being written to; transfer passes its destination
		// here. A random-access manager writing plain data gets the sized overload with both flags
		// false; a compressed or encrypted write, or a manager without random access, gets the
		// unsized overload.
		if (cmSrc.supportsRandomAccess())
		{
			if (!bCompressed && !bEncrypt)
			{
				return cmSrc.openOutputStream(sSrcPath, false, false, sSrcEncryptKey, lSize, bDestGZippedNameAtSource, bChangeGZippedNameAtSource, bEncryptName, bEncryptMetadata, cb);
			}
			else
			{
				return cmSrc.openOutputStream(sSrcPath, bCompressed, bEncrypt, sSrcEncryptKey, bDestGZippedNameAtSource, bChangeGZippedNameAtSource, bEncryptName, bEncryptMetadata, cb);
			}
		}
		else
		{
			return cmSrc.openOutputStream(sSrcPath, bCompressed, bEncrypt, sSrcEncryptKey, bDestGZippedNameAtSource, bChangeGZippedNameAtSource, bEncryptName, bEncryptMetadata, cb);
		}
	}

	public OutputStream openWriteStream(String sSrcPath, boolean bCompressed, boolean bEncrypt, String sSrcEncryptKey, boolean bDestGZippedNameAtSource, boolean bChangeGZippedNameAtSource, boolean bEncryptName, boolean bEncryptMetadata, OutputStreamWrapper cb) {
		return openOutputStream(sSrcPath, bCompressed, bEncrypt, sSrcEncryptKey, bDestGZippedNameAtSource, bChangeGZippedNameAtSource, bEncryptName, bEncryptMetadata, cb);
	}
	
	public OutputStream openWriteStream(String sSrcPath, boolean bCompressed, boolean bEncrypt, String sSrcEncryptKey, long lSize, boolean bDestGZippedNameAtSource, boolean bChangeGZippedNameAtSource, boolean bEncryptName, boolean bEncryptMetadata, OutputStreamWrapper cb) {
		return openOutputStream(sSrcPath, bCompressed, bEncrypt, sSrcEncryptKey, lSize, bDestGZippedNameAtSource, bChangeGZippedNameAtSource, bEncryptName, bEncryptMetadata, cb);
	}
	
	/**
	 * This function is used to open the write stream to the target storage.
	 * This function allows to apply GZip and Encryption after
	 * creating the target output stream.
	 *
	 * @param cmSrc
	 * @param sSrcPath
	 * @param bCompressed
	 * @param bEncrypt
	 * @param sSrcEncryptKey
	 * @param lGZippedSize
	 * @param bDestGZippedNameAtSource
	 * @param cb
	 * @return
	 */
	protected OutputStream openWriteStream(CloudManager<? extends FileAttribute, ?> cmSrc, String sSrcPath, boolean bCompressed, boolean bEncrypt,
			String sSrcEncryptKey, long lGZippedSize, boolean bDestGZippedNameAtSource, boolean bChangeGZippedNameAtSource, boolean bEncryptName,
			boolean bEncryptMetadata, OutputStreamWrapper cb)
	{
		// Same routing as the openOutputStream helper, but through the overridable openWriteStream
		// methods; transfer uses this route when bEncryptMetadata is set.
		if (cmSrc.supportsRandomAccess())
		{
			if (!bCompressed && !bEncrypt)
			{
				return cmSrc.openWriteStream(sSrcPath, false, false, sSrcEncryptKey, lGZippedSize, bDestGZippedNameAtSource, bChangeGZippedNameAtSource, bEncryptName, bEncryptMetadata, cb);
			}
			else
			{
				return cmSrc.openWriteStream(sSrcPath, bCompressed, bEncrypt, sSrcEncryptKey, bDestGZippedNameAtSource, bChangeGZippedNameAtSource, bEncryptName, bEncryptMetadata, cb);
			}
		}
		else
		{
			return cmSrc.openWriteStream(sSrcPath, bCompressed, bEncrypt, sSrcEncryptKey, bDestGZippedNameAtSource, bChangeGZippedNameAtSource, bEncryptName, bEncryptMetadata, cb);
		}
	}

	protected final boolean entryExistsFor( String sFileDir, FileAttribute fa )
	{
		// Tests existence at the encoded path, so a compressed entry is found under its stored
		// name.
		return entryExists(buildPath(sFileDir, fa));
	}

	/**
	 * @param sFilePath
	 * @return true if this path entry exists
	 */
	public boolean entryExists( String sFilePath )
	{
		// The existence and type checks split a full path with FileUtil and ask the two-argument
		// forms.
		return exists(FileUtil.getParent(sFilePath), FileUtil.getName(sFilePath));
	}

	/**
	 * @param sFilePath
	 *
	 * @return true if this path denotes a file
	 */
	public boolean isFile( String sFilePath )
	{
		return isFile(FileUtil.getParent(sFilePath), FileUtil.getName(sFilePath));
	}

	/**
	 * @param sFilePath
	 *
	 * @return true if this path denotes a directory
	 */
	public boolean isDirectory( String sFilePath )
	{
		return isDir(FileUtil.getParent(sFilePath), FileUtil.getName(sFilePath));
	}

	/**
	 * Moves the entry sFromFullPath to sToFullPath. The contents of a directory are moved recursively.
	 */
	@SneakyThrows
	public final boolean renameTo( String sFromFullPath, String sToFullPath )
	{
		// A file is moved by removing any existing destination permanently, checking it is gone,
		// and calling copy with split paths. A directory is moved by creating the destination,
		// renaming each child recursively and then deleting the source directory; the result is
		// the AND of every child's result.
		if (!entryExists(sFromFullPath))
		{
			String sMsg = "[CloudManager.renameTo] " + "sFromFullPath='" + sFromFullPath + "' does not exist";

			throw new CloudException(sMsg);
		}
		else
		{
			if (isFile(sFromFullPath))
			{
				if (entryExists(sToFullPath))
				{
					if (isFile(sToFullPath))
					{
						deleteFileAt(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sToFullPath);
					}
					else
					{
						delete(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sToFullPath);
					}

					// Confirms the destination is gone before copying; if it still exists, a
					// CloudException stops the move.
					if (entryExists(sToFullPath))
					{
						String sMsg = "[CloudManager.renameTo] " + "sToFullPath='" + sToFullPath + "' should not exist";

						throw new CloudException(sMsg);
					}
				}

				return copy(FileUtil.getParent(sFromFullPath), FileUtil.getName(sFromFullPath), FileUtil.getParent(sToFullPath), FileUtil.getName(sToFullPath));
			}
			else
			{
				createDirectory(sToFullPath);

				boolean bOK = true;

				com.ixdaria.afc.db.tmp.FileAttributeList<F> fi = listEntriesOf(sFromFullPath);
				if (fi != null)
				{
					try
					{
						String sPathSeparator = getPathSeparator();

						// With &=, the remaining children are still renamed after one returns
						// false.
						while (fi.hasNext())
						{
							F fa = fi.next();
							String sName = fa.getName();

							// Recursively move the sub-directories and sub-files
							bOK &= renameTo(sFromFullPath + sPathSeparator + sName, sToFullPath + sPathSeparator + sName);
						}
					}
					finally
					{
						// Free up resources
						fi.refresh();
					}
				}

				// The source directory is removed permanently with deleteFileAt, by full path and
				// UNKNOWN type, after all children have been handled.
				deleteFileAt(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sFromFullPath);

				return bOK;
			}
		}
	}

	public final boolean recycleFile( String sFileFullPath )
	{
		return deleteFileAt(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, null), sFileFullPath);
	}

	public final boolean deleteFileAt( RecycleBin$Option option, String sFileFullPath )
	{
		// The delete helpers converge on the abstract deleteEntry(option, dir, name, type); those
		// starting from a full path split it with FileUtil and pass UNKNOWN as the type.
		return deleteEntry(option, sFileFullPath, FileSystemObjectType.UNKNOWN);
	}

	public final boolean recycleFile( String sDir, String sName )
	{
		return recycleEntryAt(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, null), sDir, sName);
	}

	public final boolean recycleEntryAt( RecycleBin$Option option, String sDir, String sName )
	{
		return deleteEntry(option, sDir, sName, FileSystemObjectType.UNKNOWN);
	}

	public final boolean deleteEntry( RecycleBin$Option option, String sDir, FileAttribute fa )
	{
		// The attribute form first encodes the stored name through buildPath.
		return deleteFileAt(option, buildPath(sDir, fa));
	}

	public final boolean deleteEntry( RecycleBin$Option option, String sFullPath, FileSystemObjectType fsType )
	{
		return deleteEntry(option, FileUtil.getParent(sFullPath), FileUtil.getName(sFullPath), fsType);
	}

	/**
	 * Delete the specified entry. If the recycle option is specified, move the file to the user Recycle Bin space.
	 *
	 * @param sDir
	 * @param sName
	 * @return
	 */
	public abstract boolean deleteEntry( RecycleBin$Option option, String sDir, String sName, FileSystemObjectType fsType );

	public boolean deleteEntry( String sEntryName, boolean bPruneRedundant ) throws CloudException, RestClientException, com.ixdaria.afc.util.OperationException, com.renronor.exchange.ExchangeException, com.renronor.share.ShareException
	{
		// Deletes by name alone with a null object id; deleteObject is the subclass hook.
		return deleteEntry((Object) null, sEntryName, bPruneRedundant);
	}

	public boolean deleteEntry( Object objID, String sEntryName, boolean bPruneRedundant ) throws CloudException, RestClientException, com.ixdaria.afc.util.OperationException, com.renronor.exchange.ExchangeException, com.renronor.share.ShareException
	{
		return deleteObject(objID, sEntryName, bPruneRedundant);
	}

	protected abstract boolean deleteObject( Object objID, String sEntryName, boolean bPruneRedundant ) throws CloudException, RestClientException, com.ixdaria.afc.util.OperationException,
			com.renronor.exchange.ExchangeException, com.renronor.share.ShareException;

	/**
	 * 
	 * @param sFullPath
	 * @param bNotEmpty
	 * @return
	 * @throws CloudException
	 */
	public boolean ensureDirectory( String sFullPath, boolean bNotEmpty ) throws CloudException
	{
		// The default just creates the directory and returns that result.
		return createDirectory(sFullPath);
	}

	public long lastModified( String sPath )
	{
		return getLastModified(FileUtil.getParent(sPath), FileUtil.getName(sPath));
	}

	protected final long fileTime( String path, FileAttribute fa )
	{
		// -1 marks an unknown timestamp; the store is then asked for the entry at the encoded
		// path.
		long lastModified = fa.getLastModified();
		if (lastModified != -1L)
			return lastModified;

		return lastModified(buildPath(path, fa));
	}

	public boolean isReplicationService()
	{
		return false;
	}

	/**
	 * Set the lastModified time of the entry at sPath.
	 */
	public final void setLastModified( String sPath, long mtime )
	{
		setLastModified(FileUtil.getParent(sPath), FileUtil.getName(sPath), mtime);
	}

	/**
	 * Set the lastModified time of fa and of the entry it denotes.
	 */
	protected final void setLastModified( String path, FileAttribute fa, long mtime )
	{
		fa.setLastModified(mtime);

		setLastModified(buildPath(path, fa), mtime);
	}

	/**
	 * Returns the attribute of the entry at sFullPath.
	 *
	 * @param sFullPath
	 * @return
	 */
	public F getFileAttribute( String sFullPath )
	{
		String sPath = FileUtil.getParent(sFullPath);

		// When FileUtil finds no parent, the whole path is used as the name with a null directory.
		return getFileAttribute3(sPath, sPath != null ? FileUtil.getName(sFullPath) : sFullPath, FileSystemObjectType.UNKNOWN, false, false);
	}

	public F getFileAttribute( String sPath, String sName )
	{
		return getFileAttribute3(sPath, sName, FileSystemObjectType.UNKNOWN, false, false);
	}

	protected boolean hasAnyEntry( String sPath )
	{
		// True as soon as one entry qualifies; the listing is released in finally either way,
		// including on the early return.
		return hasUnhandled(sPath, true);
	}

	protected boolean hasUnhandled( String sPath, boolean bAny )
	{
		com.ixdaria.afc.db.tmp.FileAttributeList<F> fi = listEntriesOf(sPath);

		if (fi != null)
		{
			try
			{
				while (fi.hasNext())
				{
					F fa = fi.next();

					// With bAny set, or with no recycle bin, recycled entries count too;
					// isExcluded, false by default, lets subclasses ignore entries.
					if (bAny || recycleBin == null || !isRecycled(sPath, fa.getName(), fa))
					{
						// Ignored excluded entries
						if (!isExcluded(sPath, fa))
							return true;
					}
				}
			}
			finally
			{
				fi.refresh();
			}
		}

		return false;
	}

	protected boolean isExcluded( String sPath, F fa )
	{
		return false;
	}

	public com.ixdaria.afc.db.tmp.FileAttributeList<F> listEntriesOf( String sSubPath )
	{
		return listEntries(sSubPath, false);
	}

	/**
	 * Lists the entries in a specific directory.
	 *
	 * @param bRecycled
	 * @return Null if the path does not exist or no file attribute at the specified path. A collection of file attributes is returned as a FileAttributeList.
	 */
	public com.ixdaria.afc.db.tmp.FileAttributeList<F> listEntries( String sSubPath, boolean bRecycled )
	{
		// No file or directory exclusions and a null DirectoryNameList; bRecycled is forwarded as
		// list2's fourth argument.
		return list2(sSubPath, false, false, bRecycled, "", null);
	}

	/**
	 * Lists the entries in the directory sName under sSubPath.
	 */
	public com.ixdaria.afc.db.tmp.FileAttributeList<F> listEntries( String sSubPath, String sName )
	{
		return listEntriesOf(buildPath(sSubPath, sName));
	}

	private boolean isImmutabilitySupported()
	{
		// Check if this CloudManager implementation supports immutability
		IAccessInfo accessInfo = getAccessInfo();
		// A null access info or an unrecognized cloud name counts as unsupported.
		IConstant$Cloud cloud = IConstant$Cloud.parse(accessInfo != null ? accessInfo.getCloudName() : null);
		return cloud != null ? cloud.isImmutabilitySupported() : false;
	}

	/**
	 *	Checks if the cloud is declared to be immutable
	 *
	 * @return TRUE if cloud is immutable; otherwise FALSE.
	 * @throws CloudException
	 */
	protected boolean checkCloudImmutable() throws CloudException
	{
		String sMethod = "[CloudManager.checkCloudImmutable] ";

		// The dummy folder name for the immutable check.
		Calendar cal = Calendar.getInstance();

		// Probes by writing a dummy file under check-immutable followed by the current year and
		// trying to delete it permanently; the method returns true when the delete fails. The file
		// is written only if it does not already exist, holding the single byte of DUMMY_CONTENT.
		String sDir = "check-immutable" + getPathSeparator() + cal.get(Calendar.YEAR);

		// ensure the dummy folder is there
		if (!ensureDirExistence(sDir))
		{
			throw new CloudException(sMethod + "Cannot ensure existence of " + sDir);
		}

		String sDummyName = DUMMY_NAME_FORMAT.format(cal.getTime()) + ".dummy";

		// the create the dummy file if not exist
		if (!isFile(sDir, sDummyName))
		{
			// Random-access managers get the sized stream with the content length; others the
			// plain form.
			OutputStream os = supportsRandomAccess() ? openOutputStream(sDir, sDummyName, DUMMY_CONTENT.length, false) : openOutputStream(sDir, sDummyName, false);

			try
			{
				try
				{
					os.write(DUMMY_CONTENT);
				}
				finally
				{
					os.close();
				}
			}
			catch (IOException e)
			{
				throw new CloudException(sMethod + e.getMessage(), e);
			}
		}

		boolean bDeletable = true;

		try
		{
			bDeletable = recycleEntryAt(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sDir, sDummyName);
		}
		catch (Throwable e)
		{
			// Errors a subclass declares ignorable count as a refused delete and so read as
			// immutable; others are rethrown as CloudException.
			if (isIgnorableError(e))
				bDeletable = false;
			else
				throw (e instanceof CloudException) ? (CloudException) e : new CloudException(e);
		}

		// enable/disable status is based on whether a delete attempt for the dummy failed
		return !bDeletable;
	}

	/**
	 * Check whether the throwable object can be ignored
	 *   Sub classes should override this function to support customized throwable object
	 * @param t
	 * @return TRUE if the throwable is ignorable; otherwise FALSE.
	 */
	protected boolean isIgnorableError(Throwable t) {
		return false;
	}

	/**
	 *	Checks if the cloud is set to immutable.
	 *
	 * @return TRUE if cloud is set to immutable; otherwise FALSE.
	 * @throws CloudException
	 */
	public synchronized boolean isImmutable() throws CloudException
	{
		if (immutable == null)
		{
			// Unsupported clouds short-circuit to false without touching storage. If the probe
			// throws, the field stays null and the next call probes again; once set, the result is
			// reused, and synchronized keeps two callers from probing at the same time.
			immutable = isImmutabilitySupported() && checkCloudImmutable();
		}

		return immutable;
	}

	public boolean isDeleteDisabled()
	{
		IAccessInfo accessInfo = getAccessInfo();

		// Deletes are disabled only for an ImmutableStorageAccessInfo whose isDeleteEnabled is
		// false.
		return (accessInfo instanceof ImmutableStorageAccessInfo && ((ImmutableStorageAccessInfo) accessInfo).isDeleteEnabled() == false);
	}

	public RecycleBin getRecycleBin()
	{
		return recycleBin;
	}

	public void setRecycleBin( RecycleBin ctrl )
	{
		// A second assignment after a non-null one throws; passing null first leaves the field
		// unset, so a later call still succeeds.
		if (recycleBin != null)
		{
			throw new RuntimeException("[CloudManager] phyFileRetentionCtrl should only be set once");
		}

		recycleBin = ctrl;
	}

	@SneakyThrows
	protected boolean recycleEntry( RecycleBin$Option option, String sDestPath, String sDir, FileAttribute fa )
	{
		if (recycleBin == null)
			return false;

		try
		{
			return recycleBin.recycle(option, sDestPath, sDir, fa);
		}
		catch (Throwable t)
		{
			throw new CloudException("[CloudManager.recycle] " + t.getMessage(), t);
		}
	}

	@SneakyThrows
	public boolean isRecycled( String sDestPath, String sDir, FileAttribute fa )
	{
		if (recycleBin == null)
			return false;

		try
		{
			return recycleBin.isRecycled(sDestPath, sDir, fa);
		}
		catch (Throwable t)
		{
			throw new CloudException("[CloudManager.isRecycled] " + t.getMessage(), t);
		}
	}

	public com.ixdaria.afc.bfs.db.sqlite.PurgeResult deleteExpiredRecycled( String sExcludedParentFolder, boolean bWait ) throws CloudException
	{
		// Nothing is purged, and null is returned, when there is no recycle bin or deletes are
		// disabled.
		if (recycleBin == null || isDeleteDisabled())
		{
			return null;
		}
		else
		{
			try
			{
				return recycleBin.purgeExpired(sExcludedParentFolder, bWait);
			}
			catch (Throwable t)
			{
				throw new CloudException("[CloudManager.deleteOutOfRetentionPeriodRecycledFiles] " + t.getMessage(), t);
			}
		}
	}

	/**
	 * Parse the gzipped file attributes from sName.
	 *
	 * @param sName
	 * @return
	 * @throws CloudException
	 */
	public FileAttribute parseZipName( String sName ) throws CloudException
	{
		// Reverses buildZipName using only the last three dots. For a name N.S.M.X, with X the
		// text after the last dot and S and M hex, the result has name N, size S and lastModified
		// M; "a.b.ff.1000.X" gives name "a.b", size 255 and lastModified 4096. A name without a
		// recognized suffix, with fewer than three dots, or with non-hex fields raises
		// CloudException; on macOS .DS_Store is answered before any of these checks.
		if (SystemInfo.IS_MAC && ".DS_Store".equals(sName))
		{
			// On mac, .DS_Store file exists on almost every folder. .DS_Store file should be ignored in replication.
			return new FileAttribute<>(".DS_Store", FileSystemObjectType.FILE, 0L, 0L, -1, false, false);
		}

		long lSize = 0;

		FileSystemObjectType type = FileSystemObjectType.FILE;

		String sFinalName = sName;

		boolean bGZip = sName.endsWith("") || sName.endsWith("");

		boolean bEZip = bGZip || sName.endsWith("") || sName.endsWith("");

		if (!bEZip)
		{
			String sMsg = "[CloudManager.parseZipName] " + "sName '" + sName + "' is not zipped.";

			throw new CloudException(sMsg);
		}

		int iLastDotIdx = sName.lastIndexOf(".");

		if (iLastDotIdx == -1)
		{
			String sMsg = "[CloudManager.parseZipName] " + "sName '" + sName + "' is not in correct format. (iLastDotIdx==-1)";

			throw new CloudException(sMsg);
		}

		int i2ndLastDotIdx = sName.lastIndexOf(".", iLastDotIdx - 1);

		if (i2ndLastDotIdx == -1)
		{
			String sMsg = "[CloudManager.parseZipName] " + "sName '" + sName + "' is not in correct format. (i2ndLastDotIdx==-1)";

			throw new CloudException(sMsg);
		}

		int i3rdLastDotIdx = sName.lastIndexOf(".", i2ndLastDotIdx - 1);

		if (i3rdLastDotIdx == -1)
		{
			String sMsg = "[CloudManager.parseZipName] " + "sName '" + sName + "' is not in correct format. (i3rdLastDotIdx==-1)";

			throw new CloudException(sMsg);
		}

		String sLastModified = sName.substring(i2ndLastDotIdx + 1, iLastDotIdx);
		long lLastModified = 0;
		try
		{
			lLastModified = Long.parseLong(sLastModified, 16);
		}
		catch (NumberFormatException e)
		{
			String sMsg = "[CloudManager.parseZipName] " + "sName '" + sName + "' is not in correct format. ("
							 + "NumberFormatException for sLastModified=" + sLastModified + ")";
			throw new CloudException(sMsg);
		}

		String sFileSize = sName.substring(i3rdLastDotIdx + 1, i2ndLastDotIdx);
		try
		{
			lSize = Long.parseLong(sFileSize, 16);
		}
		catch (NumberFormatException e)
		{
			String sMsg = "[CloudManager.parseZipName] " + "sName '" + sName + "' is not in correct format. ("
							 + "NumberFormatException for sFileSize=" + sFileSize + ")";
			throw new CloudException(sMsg);
		}

		sFinalName = sName.substring(0, i3rdLastDotIdx);

		return new FileAttribute<>(sFinalName, type, lLastModified, lSize, -1, bEZip, bGZip);
	}

	/**
	 * Checks if a file name is compressed
	 *
	 * @param sName The file name to be checked.
	 * @return True if the file is compressed; false otherwise
	 */
	protected boolean isCompressedName( String sName )
	{
		if (sName == null || sName.length() == 0)
			return false;

		// Case-insensitive: the name is lowercased with Locale.US and compared against each
		// COMPRESSED_EXTENSIONS entry, so only lowercase entries can match. Null or empty names
		// are not compressed.
		String sNameLower = sName.toLowerCase(Locale.US);

		for (String sFileExtension : CloudManager.COMPRESSED_EXTENSIONS)
		{
			if (sNameLower.endsWith(sFileExtension))
				return true;
		}
		return false;
	}

	
	public void logDebug( String sClass, String sMsg )
	{
		// Debug lines go to standard output and, when a CloudEvent exists, to its info channel
		// too.
		if (isDebug())
		{
			String sLog = com.ixdaria.afc.MessageUtil.formatLog(sClass, sMsg);
			System.out.println(sLog);
			if (cloudEvent != null)
				cloudEvent.info(sLog);
		}
	}

	public void logDebugError( String sClass, String sMsg, Throwable t )
	{
		if (isDebug())
		{
			// The stack trace is printed only when a throwable is given, after the combined
			// message.
			logDebug(sClass, describeError(sMsg, t));
			if (t != null)
				t.printStackTrace();
		}
	}
	
	protected abstract boolean isDebug();

	public abstract boolean isRemote();

	public final String getClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String toString()
	{
		// Cloud name followed by the full path of the top directory in parentheses, e.g. "X(root)"
		// for top directory "root", or "X()" when none is set.
		return getAccessInfo().getCloudName() + "(" + getFullPath("") + ")";
	}

	public com.ixdaria.afc.cloud.cache.CloudCache<F, I> getAttributeCache()
	{
		return null;
	}

	public long getMaxFileSize() throws CloudException
	{
		// No limit by default; subclasses can report their storage's limits.
		return Long.MAX_VALUE;
	}

	public long getMaxPartSize() throws CloudException
	{
		return Long.MAX_VALUE;
	}

	/**
	 * Checks if sDir is writable by attempting to write a file.
	 *
	 * @param sDir
	 * @return True if sDir is writable; false otherwise.
	 */
	@SneakyThrows
	public boolean checkDirectoryWritable( String sDir, String sProvidedTestingFileName )
	{
		// Writes ten random bytes to a test file, waits one second, reads them back and compares.
		// A directory that cannot be ensured gives false at once. The finally block deletes the
		// test file and checks the outcome against the delete policy; a throw there replaces the
		// return value or any earlier exception.
		if (! ensureDirExistence(sDir))
		{
			return false;
		}

		String sTestingFileName = "";

		if (sProvidedTestingFileName != null && sProvidedTestingFileName.length() > 0)
		{
			sTestingFileName = sProvidedTestingFileName;
		}
		else
		{
			sTestingFileName = randomTestName();
		}

		OutputStream os = null;

		boolean bTestingFileCreated = false;
		
		byte[] bFrom = new byte[10];
		byte[] bTo = null;

		Random oRand = new Random();
		oRand.nextBytes(bFrom);
		try
		{
			// Random-access managers get the sized stream; RpsManager instances are written with
			// size 0 through that class's four-argument form; others use the plain form.
			if (supportsRandomAccess())
			{
				os = openOutputStream(sDir, sTestingFileName, bFrom.length, false);
			}
			else if (this instanceof com.ixdaria.afc.cloud.rps.RpsManager)
			{
				os = ((com.ixdaria.afc.cloud.rps.RpsManager) this).openOutputStream(sDir, sTestingFileName, 0L, false);
			}
			else
			{
				os = openOutputStream(sDir, sTestingFileName, false);
			}

			try
			{
				os.write(bFrom);
			}
			finally
			{
				os.close();
			}

			bTestingFileCreated = true;

			// check contents of testing file

			new com.ixdaria.afc.util.IdleTask().sleep(1000L);
			// The read is retried while openInputStream throws CloudException: six retries one
			// second apart, so seven attempts in all before the last exception is rethrown.
			int iAttempt = 0;
			for (;;)
			{
				InputStream in;
				try
				{
					in = openInputStream(sDir, sTestingFileName);
				}
				catch (CloudException e)
				{
					if (iAttempt <= 5)
					{
						new com.ixdaria.afc.util.IdleTask().sleep(1000L);
						iAttempt++;
						continue;
					}
					throw e;
				}

				byte[] byteRead = new byte[10];
				int len;

				try
				{
					// Bytes are gathered ten at a time; an empty file leaves bTo null, which never
					// equals the ten bytes written.
					while ((len = in.read(byteRead)) != -1)
					{
						bTo = com.ixdaria.afc.util.ByteArrayUtil.append(bTo, bTo != null? bTo.length:0, byteRead, len);
					}
				}
				finally {
					in.close();
				}

				// The comparison is the result, but the cleanup in finally still runs and may
				// throw in its place.
				return (Arrays.equals(bFrom, bTo));
			}
		}
		finally
		{
			// Cleanup runs only if the write succeeded. On storage with deletes disabled a
			// successful delete is an error; elsewhere a failed delete is. Errors a subclass
			// declares ignorable count as a failed delete.
			if (bTestingFileCreated)
			{
				boolean bDeleted = false;
				try
				{
					bDeleted = recycleEntryAt(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sDir, sTestingFileName);
				}
				catch (Throwable e)
				{
					if (isIgnorableError(e))
						bDeleted = false;
					else
						throw (e instanceof IOException) ? (IOException) e : new IOException(e.getMessage(), e);
				}
	
				if (isDeleteDisabled())
				{
					// Immutability enabled with non-delete enabled credentials means the testing file should not be deleted
					if (bDeleted)
						throw new IOException("[CloudManager.checkDirectoryWritable] Immutability is enabled but the provided credentials have permission to delete file.");
				}
				else
				{
					// Without immutability the testing file has to be deleted
					if (!bDeleted)
						throw new PermissionException("[CloudManager.checkDirectoryWritable] Failed to delete testing file created in directory: '" + sDir + "'.", null);
				}
			}
		}
	}

	@SneakyThrows
	public boolean ensureDirExistence( String sDir )
	{
		// Null never names a directory; the empty path is the top level and counts as present.
		if (sDir == null)
			return false;

		if ("".equals(sDir))
			return true; // top-level directory always exists

		boolean bExists = entryExists(sDir);

		if (bExists)
		{
			FileAttribute fa = getFileAttribute(sDir);

			// An existing non-directory is an error; a null attribute from getFileAttribute is
			// accepted as an existing directory.
			if (fa != null && !fa.getFileSystemObjectType().isDir())
			{
				String sMsg = "[CloudManager.ensureDirExistence] " + "The existing path is not a directory: " + sDir;

				throw new CloudException(sMsg);
			}
		}
		else
		{
			bExists = createDirectory(sDir);
		}

		return bExists;
	}

	private String randomTestName()
	{
		SecureRandom rand = new SecureRandom();

		long lRand = rand.nextLong();

		// Math.abs(Long.MIN_VALUE) is still negative, so that one value is mapped to 0; names
		// therefore look like CheckWritable123.tmp with no sign.
		if (lRand == Long.MIN_VALUE)
		{
			lRand = 0;
		}
		else
		{
			lRand = Math.abs(lRand);
		}

		String sTestingFileName = "CheckWritable" + Long.toString(lRand) + ".tmp";
		return sTestingFileName;
	}

	public ListFilesTask newListFilesTask( CloudManager cm, String sPath, String sPrefix, boolean bExcludedPureZip64, boolean bExcludeDirs, boolean includeGZip )
	{
		// Passes null for the directory-name list of the new ListFilesTask.
		return new ListFilesTask(this, cm, sPath, sPrefix, bExcludedPureZip64, bExcludeDirs, null, includeGZip);
	}
	
	public String getPathSeparator()
	{
		return "/";
	}
	
	public static void verifySegment(SegmentInfo iSegmentInfo) throws CloudException
	{
		// A null segment passes; otherwise the offset must be at least 0 and the length at least
		// 1, so offset 0 with length 0 fails.
		if (iSegmentInfo == null)
			return; // Null passes the validation
		
		String sErrMsg = "Verify segment information failed.";	
			
		// Validate Offset >= 0
		if (iSegmentInfo.getOffset() < 0)
		{
			sErrMsg += " Offset must not be less than zero. Actual offset=" + iSegmentInfo.getOffset();
			throw new CloudException(sErrMsg);
		}
		// Validate Length > 0
		if (iSegmentInfo.getLength() <= 0)
		{
			sErrMsg += " Length must be greater than zero. Actual length=" + iSegmentInfo.getLength();
			throw new CloudException(sErrMsg);
		}
	}
	
	public void putChunkParts(String sChunkFilePath, ChunkPartList chunkParts) {
		// Lists are kept per chunk file path in a ConcurrentHashMap, so concurrent tasks can
		// update different paths; a second put for the same path replaces the earlier list.
		chunkPartLists.put(sChunkFilePath, chunkParts);
	}

	public void removeChunkParts(String sChunkFilePath) {
		chunkPartLists.remove(sChunkFilePath);
	}

	public void addChunkPart(String sChunkFilePath, int iChunkNum, String sChunkChecksum, long lUpdateSegmentNum)
	{
		// A part for a path with no registered list is dropped silently; the checksum type comes
		// from getChecksumType, which is null by default.
		ChunkPartList chunkParts = chunkPartLists.get(sChunkFilePath);
		if (chunkParts != null)
			chunkParts.addPart(iChunkNum, sChunkChecksum, getChecksumType(), lUpdateSegmentNum);
	}
		
	public IConstant$ChecksumType getChecksumType()
	{
		return null;
	}

	public static boolean isFatal(Throwable t)
	{
		// Fatal means ExceptionUtil.findCause finds one of FATAL_EXCEPTIONS in t.
		return isCausedBy(t, FATAL_EXCEPTIONS);
	}

	public static Throwable findFatal(Throwable t)
	{
		return findCause(t, FATAL_EXCEPTIONS);
	}

	public static boolean isRetryable(Throwable t)
	{
		return findRetryable(t) != null;
	}

	public static Throwable findRetryable(Throwable t)
	{
		// The network exception types are tried first; otherwise an IOException found in t whose
		// message contains "Premature EOF" counts. StringUtils.containsAny is false for a null
		// message, so such an IOException is not retryable.
		Throwable cause = findCause(t, RETRYABLE_EXCEPTIONS);
		if (cause != null)
			return cause;

		cause = findCause(t, IOException.class);
		if (cause instanceof IOException && StringUtils.containsAny(cause.getMessage(), new String[] { "Premature EOF"}))
			return cause;

		return null;
	}

	public static boolean isCausedBy(Throwable t, Class<?> type)
	{
		return isCausedBy(t, new Class<?>[] { type });
	}

	public static boolean isCausedBy(Throwable t, Class<?>[] types)
	{
		return findCause(t, types) != null;
	}

	public static Throwable findCause(Throwable t, Class<?> type)
	{
		return findCause(t, new Class<?>[] { type });
	}

	public static Throwable findCause(Throwable t, Class<?>[] types)
	{
		return com.ixdaria.afc.util.ExceptionUtil.findCause(t, types);
	}

	public static Throwable findHttpError(Throwable t, Integer[] httpStatusCodes)
	{
		// Walks t and its causes, at most ten levels, reading the status of any
		// RestClientException or B2Exception and returning the first whose status is listed. A
		// throwable that is its own cause stops the walk. Example: a CloudException wrapping a
		// RestClientException with status 409, searched with RETRYABLE_HTTP_CODES, returns the
		// RestClientException.
		Throwable cause = t;
		int level = 0;
		while (level < 10 && cause != null)
		{
			Integer status = null;
			if (cause instanceof RestClientException)
			{
				status = ((RestClientException) cause).getStatusCode();
			}
			else if (cause instanceof B2Exception)
			{
				status = ((B2Exception) cause).getStatus();
			}

			if (status != null)
			{
				for (Integer statusCode : httpStatusCodes)
				{
					if (status.equals(statusCode))
						return cause;
				}
			}
			if (cause == cause.getCause())
				break;
			cause = cause.getCause();
			level++;
		}

		return null;
	}

	/**
	 *
	 * @param sName
	 * @return
	 */
	public static String stripIllegalChars( String sName )
	{
		return replaceChars(CHARS_TO_REMOVE, sName);
	}

	public static String stripIllegalPath( String sPath )
	{
		if (sPath == null)
			return null;

		// Splitting on '/' first keeps the separators, which are themselves keys in
		// CHARS_TO_REMOVE; each segment is stripped and the pieces are rejoined with '/'.
		String[] as = StringUtil.split(sPath, "/");
		int iCount = as.length;
		String[] asNewPath = new String[iCount];

		for (int i = 0; i < iCount; i++)
		{
			asNewPath[i] = replaceChars(CHARS_TO_REMOVE, as[i]);
		}

		return StringUtil.merge(asNewPath, "/");
	}

	protected static String replaceChars( LinkedHashMap<Character, String> map, String sName )
	{
		if (sName == null)
			return null;

		// Maps one character at a time: a key is replaced by its value and any other character is
		// copied as it is; null gives null. With CHARS_TO_ESCAPE, "50%" becomes "50%25".
		StringWriter sw = new StringWriter();
		for (char c : sName.toCharArray())
		{
			String sReplace = map.get(c);
			if (sReplace == null)
				sw.write(c);
			else
				sw.write(sReplace);
		}
		return sw.toString();
	}

	public static String restoreIllegalChars( String sName )
	{
		return restoreChars(CHARS_TO_REMOVE, sName);
	}

	public static String decodeForCloud(String sCloudName, String sName) {

		// Dispatches on the cloud name, compared with the IConstant$Cloud enum names, to the
		// matching manager's restoreIllegalChars; any other name, null included, leaves sName
		// unchanged.
		if(IConstant$Cloud.Aliyun.name().equals(sCloudName)) {

			return com.ixdaria.afc.cloud.aliyun.AliyunManager.restoreIllegalChars( sName);
		}

		if(IConstant$Cloud.CTYun.name().equals(sCloudName)) {
			return CtYunManager.restoreIllegalChars(sName);
		}

		if(IConstant$Cloud.Wasabi.name().equals(sCloudName)) {
			return com.ixdaria.afc.cloud.wasabi.WasabiEndpoints.restoreIllegalChars(sName);
		}
		else if(IConstant$Cloud.Exchange.name().equals(sCloudName) || IConstant$Cloud.ExchangeServer.name().equals(sCloudName))
			return com.ixdaria.afc.cloud.office365.exchange.ExchangeUtil.restoreIllegalChars(sName);
		else if(IConstant$Cloud.GDrive.name().equals(sCloudName))
			return com.ixdaria.afc.cloud.gdrive.GDriveManager.restoreIllegalChars(sName);
		else if(IConstant$Cloud.GCS.name().equals(sCloudName))
			return com.ixdaria.afc.cloud.gcs.GcsManager.restoreIllegalChars(sName);
		else
			return sName;

	}

	protected static String restoreChars( LinkedHashMap<Character, String> map, String sName )
	{
		if (sName == null)
			return null;

		// Scans left to right; at each position the map entries are tried in insertion order and
		// the first whose value matches the text there wins, writing the key and skipping past the
		// match; otherwise the character is copied. For a map holding only '%' to "%25", "a%25b"
		// restores to "a%b".
		StringWriter sw = new StringWriter();
		char[] chars = sName.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			boolean bReplaced = false;
			for (Map.Entry<Character, String> e : map.entrySet())
			{
				Character replace = e.getKey();
				String sPattern = e.getValue();
				boolean bMatched = true;
				for (int x = i, y = 0; x < chars.length && y < sPattern.length(); x++, y++)
				{
					if (chars[x] != sPattern.charAt(y))
					{
						bMatched = false;
						break;
					}
				}
				if (bMatched)
				{
					sw.write(replace);
					// Advances by the pattern length minus one because the for loop adds the last
					// step.
					i = i + (sPattern.length() - 1);
					bReplaced = true;
					break; // won't try map other rules
				}
			}
			if (!bReplaced)
				sw.write(chars[i]);
		}
		return sw.toString();
	}

	public static String escapeName( String sName )
	{
		return replaceChars(CHARS_TO_ESCAPE, sName);
	}

	public static String escapePath( String sCloudName, String path )
	{
		if (path == null || "".equals(path))
			return path;

		// Each '/'-separated segment is first decoded with the cloud's own restoreIllegalChars and
		// then escaped with CHARS_TO_ESCAPE; the segments are rejoined with '/'.
		String[] names = path.split("/");

		for (int i = 0; i < names.length; i++) {

			String sName = names[i];
			sName = decodeForCloud(sCloudName, sName);
			sName = replaceChars(CHARS_TO_ESCAPE, sName);
			names[i] = sName;
		}

		return StringUtil.merge(names, "/");
	}

	public static String unescapeName( String sName )
	{
		return restoreChars(CHARS_TO_ESCAPE, sName);
	}

	public static String getFileNameOf( String s )
	{
		if (s == null || "".equals(s))
			return s;

		// Trailing '/' is trimmed first; "a/b/c" gives "c", and a name with no '/' is returned
		// whole.
		String sRetVal = StringUtil.rTrim(s, "/");
		int i = sRetVal.lastIndexOf("/");
		if (i != -1)
			sRetVal = sRetVal.substring(i + 1);
		return sRetVal;
	}

	public static String getParentOf( String s )
	{
		if (s == null || "".equals(s))
			return s;

		String sRetVal = StringUtil.rTrim(s, "/");
		// "a/b/c" gives "a/b"; a path with no '/' gives the empty string.
		int i = sRetVal.lastIndexOf("/");
		if (i != -1)
			sRetVal = sRetVal.substring(0, i);
		else
			sRetVal = "";
		return sRetVal;
	}

	public static String describeTransfer( String sSrcCloud, String sSrcPath, String sDestCloud, String sDestPath )
	{
		// Nothing to describe when both paths are null; a cloud name appears in brackets only when
		// given.
		if (sSrcPath == null && sDestPath == null)
			return "";

		String sMsg = "Transfer file";

		if (sSrcPath != null)
		{
			sMsg += " from '";

			if (sSrcCloud != null)
				sMsg += "[" + sSrcCloud + "] ";

			sMsg += sSrcPath + "'";
		}

		if (sDestPath != null)
		{
			sMsg += "";

			if (sDestCloud != null)
				sMsg += "[" + sDestCloud + "] ";

			sMsg += sDestPath + "'";
		}

		return sMsg;
	}

	private static void logMessage( CloudEvent cloudEvent, String sSrcCloud, String sSrcPath, String sDestCloud, String sDestPath )
	{
		// Skipped when there is no CloudEvent or no path at all; otherwise the describeTransfer
		// text goes to the info channel.
		if (cloudEvent == null || sSrcPath == null && sDestPath == null)
			return;

		cloudEvent.info(describeTransfer(sSrcCloud, sSrcPath, sDestCloud, sDestPath));
	}

	public void writeStream( CloudManager<? extends FileAttribute, ?> cmDest, String sDestParent, boolean bPartialEncryptOnDest, boolean bDestEncryptFileName, String sDestEncryptKey, InputStream is, long lMigratedBytes, boolean bRandomAccess ) throws IOException
	{
		// sDestParent is used as the full destination path and lMigratedBytes as the size;
		// bRandomAccess picks the openWriteStream route, otherwise openOutputStream. The output is
		// closed here, but the input stream belongs to the caller and stays open.
		OutputStream os = bRandomAccess ? openWriteStream(cmDest, sDestParent, bPartialEncryptOnDest, bDestEncryptFileName, sDestEncryptKey, lMigratedBytes, false, true, true, false,null) : openOutputStream(cmDest, sDestParent, bPartialEncryptOnDest, bDestEncryptFileName, sDestEncryptKey, lMigratedBytes, false, true, true, false,null);

		try
		{
			copyStream(is, os);
		}
		finally
		{
			os.close();
		}
	}

	public void verifyCopy( String sSrcPath, String sDestPath, String sTempPath ) throws CloudException
	{
	}

	@SneakyThrows
	public void uploadFile(PathFilter pathfilter, String sSrcPath, FileAttribute srcFa, String sDestPath, FileAttribute destFa, boolean bPartialEncryptOnSource, boolean bEncryptFileName, String chunkStoragePassword, boolean bSkipTop, CopyTask d, boolean bIgnoreDeletion ) 
	{
		// Runs a single CopyFileTask through the scheduler and waits like uploadDir, raising the
		// task's recorded error as a TransferException.
		MirrorContext context = new MirrorContext(getLocalDiskManager(), this, pathfilter);
		
		// Relays the events of this manager to the task
		CloudEvent.Listener listener = new CloudEvent.Listener()
		{
			@Override
			public void onEvent( Object event )
			{
				d.onEvent(event);
			}
		};
		listenerHub.addListener(listener);

		try
		{
			CopyFileTask task = new CopyFileTask(this, context, sSrcPath, srcFa, false, false, sDestPath, destFa, bPartialEncryptOnSource, bEncryptFileName, chunkStoragePassword, bSkipTop, bIgnoreDeletion, d);

			scheduler.submit(task, task.toString());														

			context.waitForTasks(scheduler);

			d.waitForCompletion(context, scheduler);
			
			if (d.error != null)
			{	
				throw new TransferException(			
					com.ixdaria.afc.MessageUtil.format("CloudManager.uploadDir", "Failed to upload directory. Reason = \"" + d.error.cause.getMessage() + "\""), 
					d.error.cause);						
			}
		}
		finally
		{
			listenerHub.removeListener(listener);
		}
	}

	@SneakyThrows
	public void uploadIndexFile(PathFilter pathfilter, String sSrcPath, FileAttribute srcFa, String sDestPath, FileAttribute destFa, boolean bPartialEncryptOnSource, boolean bEncryptFileName, String chunkStoragePassword, boolean bSkipTop, CopyTask d, boolean bIgnoreDeletion ) 
	{
		MirrorContext context = new MirrorContext(getLocalDiskManager(), this, pathfilter);
		
		// Relays the events of this manager to the task
		CloudEvent.Listener listener = new CloudEvent.Listener()
		{
			@Override
			public void onEvent( Object event )
			{
				d.onEvent(event);
			}
		};
		listenerHub.addListener(listener);

		try
		{
			// Differs from uploadFile only by the extra true argument to CopyFileTask and the
			// wording of its error message.
			CopyFileTask task = new CopyFileTask(this, context, sSrcPath, srcFa, false, false, sDestPath, destFa, bPartialEncryptOnSource, bEncryptFileName, chunkStoragePassword, bSkipTop, bIgnoreDeletion, true, d);

			scheduler.submit(task, task.toString());														

			context.waitForTasks(scheduler);

			d.waitForCompletion(context, scheduler);
			
			if (d.error != null)
			{	
				throw new TransferException(			
					com.ixdaria.afc.MessageUtil.format("CloudManager.uploadIndexFile", "Failed to upload index file. Reason = \"" + d.error.cause.getMessage() + "\""), 
					d.error.cause);						
			}
		}
		finally
		{
			listenerHub.removeListener(listener);
		}
	}
	
	/**
	 * Checks if the folder is an empty folder.
	 *
	 * @param sPath the path to the folder to check.
	 * @return true if the folder does not contain any files or child folders, otherwise false.
	 */
	protected boolean isEmptyDir( String sPath ) throws NotFoundException, RestClientException
	{
		// Answers false by default, whatever the folder holds; subclasses can supply a real check.
		return false;
	}

	public boolean deleteRecord( RecycleBin$Option option, String sFullPath )
	{
		return deleteRecord(option, FileUtil.getParent(sFullPath), FileUtil.getName(sFullPath));
	}
	
	public boolean deleteRecord( RecycleBin$Option option, String sDir, String sName )
	{
		// Deletes no record by default and reports false.
		return false;
	}

	@SneakyThrows
	public void downloadSingleFile(String sSrcParent, FileAttribute srcFileAttr, boolean bCompressed, boolean bEncrypt, OutputStream os, String sDestPath, String sRestoreEncryptKey, DownloadHandler dec, boolean bPartialDecryption)
	{
		String sMethod = "[CloudManager.downloadSingleFile] ";
		if (isDebug())
		{
			String sMsg = MessageFormat.format(sMethod + "Download single file from SrcDir={0}, SrcName={1} ", sSrcParent, srcFileAttr.getName());

			cloudEvent.debug(sMsg);
		}

		// The encoded source path is used for the log line and for both handler calls.
		String sSrcPath = buildPath(sSrcParent, srcFileAttr);

		logMessage(cloudEvent, getAccessInfo().getCloudName(), sSrcPath, IConstant$Cloud.Local.name(), sDestPath);

		// The caller owns os: it is written to but not closed here.
		InputStream in = openSourceStream(this, sSrcParent, srcFileAttr, bCompressed, bEncrypt, bPartialDecryption, sRestoreEncryptKey);

		// A DownloadHandler may wrap the input under the source path; its onDownloaded runs only
		// after the copy succeeds, with !bCompressed as its flag.
		if (dec != null)
			in = dec.wrap(in, sSrcPath);

		IOException ioe = null;
		try
		{
			copyStream(in, os);
		}
		catch (IOException e)
		{
			ioe = e;
			throw ioe;
		}
		finally
		{
			try
			{
				in.close();
			}
			catch (IOException e)
			{
				// If closing the input fails after the copy already failed, the copy's exception
				// is rethrown, so the first error is the one reported.
				if (ioe != null)
					throw ioe;
				throw e;
			}
		}

		if (dec != null)
		{
			dec.onDownloaded(sSrcPath, srcFileAttr, !bCompressed);
		}
	}

	public InputStream openSourceStream(CloudManager<? extends FileAttribute, ?> cmSrc, String sSrcParent, FileAttribute srcFileAttr, boolean bCompressed, boolean bEncrypt, boolean bEncryptMetadata, String sRestoreEncryptKey)
	{
		// Builds the encoded source path on cmSrc and opens it with no CopyTask and no delta
		// descriptor.
		return cmSrc.openDataStream(cmSrc.buildPath(sSrcParent, srcFileAttr), bCompressed, bEncrypt, bEncryptMetadata, sRestoreEncryptKey, null, null);
	}
	
	public String encodePath(String path)
	{
		return encodePath(path, true);
	}

	/**
	 * encode special characters in path, e.g. space
	 * 
	 * @param path
	 * @param bPlusToEqualSign selects PathEncoder (true) or UrlEncoder (false) for each name
	 * @return
	 */
	public String encodePath(String path, boolean bPlusToEqualSign)
	{
		// Encodes each non-empty '/'-separated name and rejoins them. Empty segments vanish, so
		// "/a//b/" becomes the encoded forms of a and b joined by '/', plus a trailing '/': the
		// leading and doubled separators disappear, and the trailing one is added back because
		// String.split drops trailing empty pieces.
		if (path == null)
			return null;

		String fileSeparator = "/";

		boolean needFileSeparator = false;
		StringBuilder encodedPath = new StringBuilder();

		for (String fileName : path.split(fileSeparator))
		{
			if (fileName.equals(""))
				continue;

			if (needFileSeparator)
				encodedPath.append(fileSeparator);

			if (bPlusToEqualSign)
				encodedPath.append(PathEncoder.encode(fileName));
			else
				encodedPath.append(com.ixdaria.afc.cloud.restclient.UrlEncoder.encode(fileName));

			needFileSeparator = true;
		}

		if (path.endsWith(fileSeparator))
		{
			encodedPath.append(fileSeparator);
		}

		return encodedPath.toString();
	}

	/**
	 * Return an InputStream to the file denoted by the given name.<br>
	 * By default this method behaves like CloudManager.openStream.
	 * @param sFullPath
	 * @return
	 */
	public InputStream openDirectStream( String sFullPath )
	{
		// openDataStream calls this instead of openStream for pure zip64 reads; by default the two
		// are the same.
		return openStream(sFullPath);
	}

	public boolean isRetryDisabled()
	{
		// Process-wide answer from the retry.disabled system property read when the class was
		// initialized.
		return RETRY_DISABLED;
	}
	public void moveCacheEntry(String sFullPathFrom, String sFullPathTo, long newLength)
	{
		// Requires a subclass whose getAttributeCache returns a cache; with this class's default
		// of null the first call throws NullPointerException. A cached source entry is put again
		// under the destination's parent, renamed and resized; an uncached one invalidates the
		// source's parent instead.
		com.ixdaria.afc.cloud.cache.CloudCache attributeCache = getAttributeCache();
		FileAttribute fa = attributeCache.get(sFullPathFrom);
		if (fa == null)
		{
			attributeCache.invalidate(FileUtil.getParent(sFullPathFrom));
		}
		else
		{
			FileAttribute faCopy = fa.copy();
			faCopy.setName(FileUtil.getName(sFullPathTo));
			faCopy.setSize(newLength);
			attributeCache.put(FileUtil.getParent(sFullPathTo), faCopy);
		}
	}
}
