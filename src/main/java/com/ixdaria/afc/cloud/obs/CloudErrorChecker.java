/*
 * Sends this manager's file, session and job-log requests to a remote storage server through one
 * proxy, which the constructor builds from a credential client, a storage service, a rotation
 * service and a retry cache. Most methods call the proxy with an empty TreeMap, pass
 * CloudException through, wrap other failures with the bracketed method name, and print elapsed
 * time when timingEnabled is set. Writes return a pipe at once while a daemon thread uploads its
 * contents. Moves, deletes and mkdirs keep the shared attribute cache in step. A pending-task
 * queue capped at eight lets shutdown wait for queued work.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudErrorCodeException;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CopyException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.DownloadStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$ChecksumType;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.IpRestrictedException;
import com.ixdaria.afc.cloud.NotFileException;
import com.ixdaria.afc.cloud.NotSupportedException;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.OutOfQuotaException;
import com.ixdaria.afc.cloud.PathFilter;
import com.ixdaria.afc.cloud.JobInterruptedException;
import com.ixdaria.afc.cloud.SegmentCache;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.cloud.SegmentUploadContext;
import com.ixdaria.afc.cloud.SegmentUploadResult;
import com.ixdaria.afc.cloud.SegmentStreamState;
import com.ixdaria.afc.cloud.ShutdownException;
import com.ixdaria.afc.cloud.ChecksumTracker;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.local.IConstant$LogType;
import com.ixdaria.afc.cloud.restclient.AbstractTokenCredentials;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.entity.obs.GetActionRequiredRestoreDrillJobResult;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.ProgressInputStream;
import com.ixdaria.afc.io.ReadBufferStream;
import com.ixdaria.afc.util.AbstractTask;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.client.Client;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import lombok.SneakyThrows;

import org.json.JSONObject;

/*
 * Manager class to 1) handle HTTP connect to remote service, 2) handle all the requests and responses and 3) return the data or status with
 * respectively
 */
public class CloudErrorChecker extends com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager<ObsFileAttribute, FileAttributeIterator> implements IConstant, ObsApi
{
	/**
	 * Fixed when the class loads: true if either the shared cloud debug switch or DEBUG_FLAG is
	 * set. isDebugMode returns it for every instance, and CONTINUE_AFTER_TOKEN_REFRESH copies the
	 * same value.
	 */
	public static final boolean DEBUG_MODE = com.ixdaria.afc.cloud.IConstant.debug || DEBUG_FLAG;

	/**
	 * The backup client agent that started the work on this connection and pings it (RunDataMigration
	 * stops a migration whose client stopped pinging): its start time and the time of its last ping,
	 * -1 while unknown.
	 */
	public static class ClientAgent
	{
		/**
		 * Volatile so a value set on one thread is visible to readers on another without locking;
		 * the setter accepts any value, so nothing stops a later time from replacing an earlier
		 * one.
		 */
		private volatile long startupTimeAt = -1;
		/**
		 * Same visibility rule as startupTimeAt; the two times are set independently, so a reader
		 * can see one updated and not the other.
		 */
		private volatile long pingSentAt = -1;

		public long getStartupTimeAt() { return startupTimeAt; }
		public void setStartupTimeAt(long time) { this.startupTimeAt = time; }
		public long getPingSentAt() { return pingSentAt; }
		public void setPingSentAt(long time) { this.pingSentAt = time; }
	}

	/** The client agent attached to this connection; null when none is (a server-side connection). */
	public volatile ClientAgent clientAgent = null;

	/** The retry cache's name for DEBUG_MODE: whether the failed call still runs after a session key refresh (the flattened 012 retry handler tests DEBUG_MODE there). */
	public static final boolean CONTINUE_AFTER_TOKEN_REFRESH = DEBUG_MODE;

	/**
	 * Minutes a caller keeps retrying a server request before it gives up (CloudBackupUtil.getUser's
	 * retry sleep budget): the cloud storage's own upper sleep limit, which the replication retries
	 * use the same way (no file gives another value: plainest).
	 */
	public static final int TIMEOUT_MINUTES = com.ixdaria.afc.cloud.CloudStorage.upperSleepLimit;

	/**
	 * Root directory copied from the config in the constructor; no method here changes it
	 * afterwards.
	 */
	protected String topDir;

	/**
	 * Starts true and is cleared in the constructor once the path resolver, top directory and
	 * config are set, just before the credential client and services are built; nothing here sets
	 * it back to true.
	 */
	protected boolean initializing = true;

	// client setting
	protected final ObsConfig config;

	/**
	 * Built in the constructor around the storage service, the retry cache and the rotation
	 * service; the remote requests of this class go through it.
	 */
	protected ObsStorageServiceProxy proxy;

	/**
	 * Built after the proxy from the same credential client, config, retry cache and session value
	 * holder, so migration requests use the same retry cache object and session holder as storage
	 * requests.
	 */
	private ObsMigrateService migrateService;

	/**
	 * Set by shutdown and never cleared; once true, addTask refuses new tasks with
	 * ShutdownException. It is read outside the queue lock.
	 */
	private boolean shuttingDown = false;

	/**
	 * Tasks waiting to run; the queue object is also the monitor for addTask, removeTask,
	 * discardUploads and shutdown. The field is private and no method here calls notify, so
	 * waiters on it wake by their one-second timeout and recheck the size.
	 */
	private ConcurrentLinkedQueue<Runnable> pendingTasks;

	/**
	 * Upper bound on queued tasks: addTask waits while the queue holds eight or more, so a ninth
	 * caller blocks until another thread removes one.
	 */
	private final int maxPendingTasks = 8;

	/**
	 * The credential client built from this manager and its config; the rotation, storage and
	 * migration services all receive this same instance.
	 */
	private AbstractTokenCredentials credentials;

	/**
	 * Final and created once in the constructor; the proxy and the migration service share it.
	 * createSourceInfo builds a separate cache instead of returning this one.
	 */
	private final ObsRetryCache retryCache;

	/**
	 * Read once when the class loads; the property must equal true ignoring case (TRUE, True), and
	 * a missing property gives false. isCacheDisabled ORs it in, so setting it makes
	 * isCacheDisabled true for every instance.
	 */
	public static final boolean RETRY_DISABLED = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.obs.ObsManager.retry.disabled"));

	/**
	 * Holds the current session key: createSessionKey stores the server's reply in it,
	 * destroySessionKey sends its value and then clears it to null. The same instance is handed to
	 * every service built in the constructor.
	 */
	protected final ObsValueHolder valueHolder = new ObsValueHolder();

	// reads the server's JSON replies as trees (getProgress)
	private static final ObjectMapper objectMapper = new ObjectMapper();

	// the job's progress the downloads report to (none given: no progress stream)
	private ProgressInfo progress;

	/**
	 * Builds the service stack in a fixed order: task queue, retry cache, path resolver
	 * registration, config, credential client, rotation and storage services, proxy, migration
	 * service, then the attribute cache. The superclass constructor runs first and outside the
	 * try, so a failure there leaves without calling shutdown().
	 */
	@SneakyThrows
	public CloudErrorChecker(ObsConfig localConfig, File keySpecFile, com.ixdaria.afc.util.RuntimeContext scheduler, com.ixdaria.afc.cloud.CloudOptions event, ThrottleSetting fileIoContext, ProgressInfo progressInfo, AppInfo appInfo, boolean bDisableCache)
	{
		// The superclass receives the key spec file, scheduler, event options and throttle
		// settings, plus a CloudErrorChecker$1 built from this class's simple name.
		super(keySpecFile, scheduler, event, fileIoContext, new CloudErrorChecker$1(CloudErrorChecker.class.getSimpleName()));
		// Set before the try so it is in place even if a later step fails; a null value turns off
		// the progress wrapping in getInputStream and getBakSegmentsStream.
		this.progress = progressInfo;
		
		// If any step fails, shutdown() runs before the exception leaves, wrapped with the
		// formatted cause (no step throws a CloudException of its own).
		try
		{
			// Created first, since shutdown() synchronizes on it when a later step fails.
			pendingTasks = new ConcurrentLinkedQueue<Runnable>();
			// createRetryCache reads logger and isCacheDisabled() from the superclass, which is
			// why it runs only after the super call; its third argument is true only when
			// bDisableCache is true and isCacheDisabled() is false.
			retryCache = createRetryCache(bDisableCache);
			// Registers this manager as the resolver's store before any path is converted or
			// validated by the later steps or by callers.
			super.pathResolver.setStore(this);
			this.topDir = localConfig.getTopDir();

			// isConfigured stays false until this final field holds a config whose isValid() is
			// true.
			this.config = localConfig;
			
			initializing = false;
			// Created only after initializing is cleared; it receives this manager itself along
			// with the config.
			credentials = new CacheRestClient(this, localConfig);
			
			// The rotation service works from the same value holder that createSessionKey and
			// destroySessionKey update.
			ObsService rotateService = new ObsService(credentials, localConfig, appInfo, valueHolder);
			
			// Among the services only the storage service receives progressInfo.
			ObsStorageService storageService = new ObsStorageService(credentials, localConfig, appInfo, progressInfo, valueHolder);
			
			// Held in a local and copied to the field on the next line, so the field is set only
			// once the proxy has been built.
			ObsStorageServiceProxy proxy = new ObsStorageServiceProxy(storageService, retryCache, rotateService);
			
			this.proxy = proxy;
			// Uses config, which was assigned above from localConfig, so both names refer to the
			// same object here.
			this.migrateService = new ObsMigrateService(credentials, config, retryCache, valueHolder);

			// One anonymous CloudCache subclass serves as both fileCache and attributeCache, so
			// entries that mkdirs, copy and removeFile add or remove through attributeCache are
			// the ones fileCache holds.
			super.fileCache = super.attributeCache = new com.ixdaria.afc.cloud.cache.CloudCache<ObsFileAttribute, FileAttributeIterator>(this, ObsFileAttribute.class, false) {};
		}
		catch (Throwable t)
		{
			// pendingTasks is created as the first step, so shutdown() has a queue to lock even
			// when a later step fails; with no task queued yet, its wait loop ends at once.
			shutdown();
			// MessageUtil.formatException(t, true) formats the failure into the message text,
			// while t is also kept as the exception's cause.
			throw new CloudException("Failed to create ObsManager. Error=" + MessageUtil.formatException(t, true), t);
		}
	}
	
	public ObsMigrateService getMigrateService()
	{
		return migrateService;
	}

	public ObsStorageServiceProxy getStorageProxy()
	{
		return proxy;
	}

	@Override
	public Client getClient()
	{
		return getClient(false, true, true);
	}

	/**
	 * Opens a download of parent/name: the path is validated into a target name, a DownloadStream
	 * is built on it and wrapped for counting and, when progress is on, for progress and
	 * buffering. The method is synchronized on the manager, so opening waits for other
	 * synchronized operations such as mkdirs, output stream creation and shutdown, but reading the
	 * returned stream does not hold the lock.
	 */
	@Override
	@SneakyThrows
	public synchronized InputStream getInputStream(String parent, String name)
	{
		final String METHOD = "ObsManager.getInputStream";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		// The start time is taken only when timing is on; the finally block divides the nanosecond
		// difference by 1,000,000 with integer division, so 2,999,999 ns prints as 2ms.
		long startTime = timingEnabled ? System.nanoTime() : 0L;

		// Unlike the output stream methods, a null or empty result is not checked here; it goes
		// straight into the connection info.
		String sTargetName = pathResolver.validate(parent, name);
		if (debugEnabled) System.out.println(LOG_PREFIX + sTargetName);

		try
		{
			// Any RestClientException thrown while building the download stream is mapped below;
			// these catch blocks do not cover reads made later through the returned stream.
			DownloadStream downloadStream = new DownloadStream(new ObsConnectInfo(this, sTargetName, false), logger);

			if (isProgressEnabled())
			{
				ProgressInputStream progressInputStream = new ProgressInputStream(downloadStream, getStorageOptions());
				CloudInputStream countingInputStream= new CloudInputStream(progressInputStream, logger);
				// Order of wrapping: DownloadStream, then ProgressInputStream, then
				// CloudInputStream, then a read buffer of 1024 * 256 = 262,144 bytes, so each
				// buffered read pulls through the counting and progress layers.
				return new ReadBufferStream(countingInputStream, 1024 * 256);
			}
			else
			{
				// Without progress the download is wrapped only by CloudInputStream, with no extra
				// read buffer.
				return new CloudInputStream(downloadStream, logger);
			}
		}
		catch (RestClientException rce)
		{
			// A 404 means the target is missing or not a file and becomes NotFileException; every
			// other status becomes a CloudException that includes the status code and server
			// message.
			if (rce.getStatusCode() == HTTP_CODE_404)
			{
				logException(METHOD, "Target is not a file, sParent=" + parent + ", sName=" + name, rce);
				throw new NotFileException(LOG_PREFIX, rce);
			}

			String sMesasge = "Failed to getInputStream of file: " + sTargetName;
			logException(METHOD, sMesasge, rce);
			throw new CloudException(LOG_PREFIX + sMesasge + ", Http code: " + rce.getStatusCode() + ", " + rce.getMessage(), rce);
		}
		catch (Exception ex)
		{
			String sMesasge = "Failed to getInputStream of file: " + sTargetName + ", (" + ex.getClass().getSimpleName() + ": " + ex.getMessage() + ")";
			logException(METHOD, sMesasge, ex);
			throw new CloudException(LOG_PREFIX + sMesasge, ex);
		}
		finally
		{
			// Runs on success and on every exception path, so the printed time also covers failed
			// opens.
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Same as openOutputStream with length 0; every overload in this chain ends in
	 * createOutputStream with flush and reserveCapacity set to true.
	 */
	@Override
	public synchronized OutputStream getOutputStream(String parent, String name)
	{
		return openOutputStream(parent, name, 0);
	}

	/**
	 * Adds offset 0 to the length-only form.
	 */
	@Override
	public synchronized OutputStream openOutputStream(String parent, String name, long length)
	{
		return openOutputStream(parent, name, length, 0);
	}

	/**
	 * Adds offset 0 to the tagged form.
	 */
	@Override
	public synchronized OutputStream openOutputStream(String parent, String name, long length, String tag)
	{
		return openOutputStream(parent, name, length, tag, 0);
	}

	/**
	 * The untagged form with an offset passes a null tag, which sets the progress flag to true in
	 * the next overload.
	 */
	@Override
	public synchronized OutputStream openOutputStream(String parent, String name, long length, long offset)
	{
		return openOutputStream(parent, name, length, null, offset);
	}

	/**
	 * The progress flag is true only when the tag is null or empty: a null tag or "" gives true,
	 * while a tag such as "t1" gives false.
	 */
	@Override
	public synchronized OutputStream openOutputStream(String parent, String name, long length, String tag, long offset)
	{
		return createOutputStream(parent, name, length, tag, offset, true, tag == null || "".equals(tag), true);
	}

	/**
	 * Here parent is a full path: FileUtil splits it into directory and name, monitor becomes the
	 * reserveCapacity argument, and the pipe returned by createOutputStream is then wrapped by
	 * wrapOutputStream with cmd, upload, path and the checksum tracker.
	 */
	@Override
	public OutputStream openOutputStream(String parent, boolean cmd, boolean upload, String path, long length, boolean digest, boolean retry, boolean log, boolean monitor, ChecksumTracker wrapper) throws CloudException
	{
		OutputStream os = createOutputStream(FileUtil.getParent(parent), FileUtil.getName(parent), length, null, 0, true, true, monitor);
		return wrapOutputStream(os, parent, cmd, upload, path,  wrapper);
	}
	
	/**
	 * The same call with length 0.
	 */
	@Override
	public OutputStream openOutputStream(String parent, boolean cmd, boolean upload, String path, boolean digest, boolean retry, boolean log, boolean monitor, ChecksumTracker wrapper) throws CloudException
	{
		return openOutputStream(parent, cmd, upload, path, 0, digest, retry, log, monitor, wrapper);
	}

	/**
	 * Validates the target, then starts a daemon upload thread and returns its pipe: the caller
	 * writes into the returned PipeFactory and a MultipartUploadTask reads from it and uploads the
	 * data. The method returns as soon as the thread starts, so the upload is still running when
	 * the caller gets the stream.
	 */
	@SneakyThrows
	public synchronized OutputStream createOutputStream(String parent, String name, long length, String tag, long offset, boolean flush, boolean progress, boolean reserveCapacity)
	{
		final String METHOD = "ObsManager.getOutputStream";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		long startTime = timingEnabled ? System.nanoTime() : 0L;
		
		// A null conversion result becomes the empty string, so validate receives an empty parent
		// rather than null.
		String fixParent = pathResolver.convertPath(parent);
		if (fixParent == null)
		{
			// Fix null value to empty string
			fixParent = "";
		}
		
		String sTargetName = pathResolver.validate(fixParent, name);
		// Both a null and an empty target are refused with a CloudException before any thread is
		// started.
		if (sTargetName == null)
		{
			String sMessage = " null target file name";
			logMessage(METHOD, sMessage);
			throw new CloudException(LOG_PREFIX + sMessage);
		}
		else if ("".equals(sTargetName))
		{
			String sMessage = " empty target file name";
			logMessage(METHOD, sMessage);
			throw new CloudException(LOG_PREFIX + sMessage);
		}
		if (debugEnabled) System.out.println(LOG_PREFIX + sTargetName);

		try
		{
			// The pipe is both the stream handed back to the caller and the data source of the
			// upload task, so the two ends are created together here.
			PipeFactory pipeFactory = new PipeFactory(true);
			// The task receives the validated target path and also the raw name, plus tag, length,
			// the reserveCapacity flag and this manager.
			MultipartUploadTask uploadTask = new MultipartUploadTask(pipeFactory, sTargetName, name, tag, length, reserveCapacity, this);
			// The upload thread joins the caller's thread group and is named after the method and
			// target, which identifies it in thread dumps.
			ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
			Thread threadUpload = new Thread(threadGroup, uploadTask, METHOD + ": " + sTargetName);
			// As a daemon, an unfinished upload thread does not keep the JVM alive at exit.
			threadUpload.setDaemon(true);
			threadUpload.start();

			return pipeFactory;
		}
		finally
		{
			// The timing covers only the path checks and the thread start, not the upload itself.
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Index variant with length 0.
	 */
	@Override
	public OutputStream openIndexOutputStream(String parent, boolean cmd, boolean upload, String path, boolean digest, boolean retry, boolean log, boolean monitor, ChecksumTracker wrapper) throws CloudException
	{
		return openIndexOutputStream(parent, cmd, upload, path, 0, digest, retry, log, monitor, wrapper);
	}
	
	/**
	 * Same splitting and wrapping as openOutputStream, but the pipe comes from
	 * createIndexOutputStream.
	 */
	@Override
	public OutputStream openIndexOutputStream(String parent, boolean cmd, boolean upload, String path, long length, boolean digest, boolean retry, boolean log, boolean monitor, ChecksumTracker wrapper) throws CloudException
	{
		OutputStream os = createIndexOutputStream(FileUtil.getParent(parent), FileUtil.getName(parent), length, null, 0, true, true, monitor);
		return wrapOutputStream(os, parent, cmd, upload, path, wrapper);
	}
	
	/**
	 * Same steps as createOutputStream, with the same null and empty target checks; the upload
	 * task is built with one extra true argument.
	 */
	@SneakyThrows
	public synchronized OutputStream createIndexOutputStream(String parent, String name, long length, String tag, long offset, boolean flush, boolean progress, boolean reserveCapacity)
	{
		final String METHOD = "ObsManager.getIndexOutputStream";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		long startTime = timingEnabled ? System.nanoTime() : 0L;

		String fixParent = pathResolver.convertPath(parent);
		if (fixParent == null)
		{
			// Fix null value to empty string
			fixParent = "";
		}
		
		String sTargetName = pathResolver.validate(fixParent, name);
		if (sTargetName == null)
		{
			String sMessage = " null target file name";
			logMessage(METHOD, sMessage);
			throw new CloudException(LOG_PREFIX + sMessage);
		}
		else if ("".equals(sTargetName))
		{
			String sMessage = " empty target file name";
			logMessage(METHOD, sMessage);
			throw new CloudException(LOG_PREFIX + sMessage);
		}
		if (debugEnabled) System.out.println(METHOD + " " + sTargetName);

		try
		{
			PipeFactory pipeFactory = new PipeFactory(true);
			// The additional true here is what separates an index upload task from the one built
			// in createOutputStream.
			MultipartUploadTask uploadTask = new MultipartUploadTask(pipeFactory, sTargetName, name, tag, length, reserveCapacity, true, this);
			ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
			Thread threadUpload = new Thread(threadGroup, uploadTask, METHOD + ": " + sTargetName);
			threadUpload.setDaemon(true);
			threadUpload.start();

			return pipeFactory;
		}
		finally
		{
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * This three-argument form deletes through deleteIndexFile (isIndexFile true) with an UNKNOWN
	 * object type; the four-argument deleteFile goes through deletePath instead.
	 */
	@Override
	public boolean deleteFile(RecycleBin$Option opt,  String parent, String name)
	{
		return removeFile(opt, true, parent, name, FileSystemObjectType.UNKNOWN);
	}

	/**
	 * A RestClientException is left to removeFile, which turns a 404 into false and other statuses
	 * into CloudException.
	 */
	@Override
	protected boolean deleteIndexFile(String sPath) throws CopyException, RestClientException
	{
		return proxy.deleteIndexFile(sPath, new TreeMap<>());
	}

	/**
	 * Asks the proxy for the attribute of a partly written target; a null answer is treated as an
	 * invalid resume offset.
	 */
	final FileAttribute getResumableFileAttribute(String sTargetName) throws CloudException
	{
		final String METHOD = "ObsManager.getResumableFileAttribute";
		final String LOG_PREFIX = "[" + METHOD + "] ";

		try
		{
			FileAttribute fa = proxy.getResumableFileAttribute(sTargetName, new TreeMap<>());
			if (fa == null)
			{
				// This plain Exception is caught by the Throwable branch below, so it is logged
				// and reaches the caller as a CloudException whose message includes "Invalid file
				// offset to resume".
				throw new Exception("Invalid file offset to resume");
			}
			else
			{
				return fa;
			}
		}
		catch (CloudException ce)
		{
			// A CloudException from the proxy passes through unwrapped and unlogged.
			throw ce;
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to get resumable file attribute, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException(LOG_PREFIX + sMessage, t);
		}
	}

	/**
	 * Recursive creation goes through mkdirs, which also creates parents and updates the attribute
	 * cache; the non-recursive form creates one folder and leaves the cache alone.
	 */
	@Override
	public boolean createDirectory(String path, boolean bRecursive) throws CloudException
	{
		return bRecursive ? mkdirs(path) : mkdirDirectFromCloud(path);
	}

	/**
	 * Creates a single folder with one createFolder call; parents are not created and nothing is
	 * added to the attribute cache. A null path throws, an empty path returns true with no
	 * request.
	 */
	public synchronized boolean mkdirDirectFromCloud(String sDirectory) throws CloudException
	{
		final String METHOD = "ObsManager.mkdirDirectFromCloud";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		if (debugEnabled) System.out.println(LOG_PREFIX + sDirectory);
		long startTime = timingEnabled ? System.nanoTime() : 0L;
		
		if (sDirectory == null)
		{
			String sMessage = "Directory cannot be null.";
			logMessage(METHOD, sMessage);
			throw new CloudException(LOG_PREFIX + sMessage);
		}
		else if ("".equals(sDirectory))
		{
			return true;
		}

		String sSep = getSeparator();
		String sConvertPath = pathResolver.convertPath(sDirectory);
		// Only one trailing separator is removed: with "/" as separator, "a/b/" becomes "a/b" but
		// "a/b//" becomes "a/b/".
		if (sConvertPath.endsWith(sSep))
		{
			sConvertPath = sConvertPath.substring(0, sConvertPath.length() - 1);
		}

		try
		{
			// Success is the absence of an exception; whatever createFolder returns is not read.
			proxy.createFolder(sConvertPath, new TreeMap<>());
			return true;
		}
		catch (CloudException ce)
		{
			// CloudException passes through as is; every other failure is logged and wrapped
			// below.
			throw ce;
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to mkdirs, path: " + sDirectory + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException(LOG_PREFIX + sMessage, t);
		}
		finally
		{
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Creates the folder and every ancestor, top-down, by recursing on the parent before calling
	 * createFolder for this level, then records the new folder in the attribute cache. The
	 * recursion ends when the parent reaches the empty string, which returns true at once. Java
	 * monitors are reentrant, so the nested synchronized calls on the same thread do not block.
	 */
	@Override
	@SneakyThrows
	public synchronized boolean mkdirs(String sDirectory)
	{
		final String METHOD = "ObsManager.mkdirs";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		if (debugEnabled) System.out.println(LOG_PREFIX + sDirectory);
		long startTime = timingEnabled ? System.nanoTime() : 0L;
		
		// Null is refused; the empty string is the base case of the recursion.
		if (sDirectory == null)
		{
			String sMessage = "Directory cannot be null.";
			logMessage(METHOD, sMessage);
			throw new CloudException(LOG_PREFIX + sMessage);
		}
		else if ("".equals(sDirectory))
		{
			return true;
		}

		String sSep = getSeparator();
		String sConvertPath = pathResolver.convertPath(sDirectory);

		// Trimmed before splitting so the last segment is the folder's own name.
		if (sConvertPath.endsWith(sSep))
		{
			sConvertPath = sConvertPath.substring(0, sConvertPath.length() - 1);
		}

		/*
		 * Get the absolute path, and find the parent directory
		 */
		String directory = sConvertPath;
		// For a/b/c the parent is a/b and the name c, so the nested calls go down to a and the
		// folders are created in the order a, a/b, a/b/c.
		String parent = FileUtil.getParent(directory);
		String name = FileUtil.getName(directory);

		// A top-level folder has no parent; the empty string makes the next recursive call return
		// true.
		if (parent == null)
		{
			parent = "";
		}

		try
		{
			if (isSame(parent, name)) { return false; }

			// Its result is not checked; only an exception from a deeper level stops this level
			// from being created.
			mkdirs(parent);
			
			// Optional operation
            if (logger != null) logger.trackCreate(sConvertPath);

			// Every level gets its own createFolder call, even when that folder already exists on
			// the server.
			proxy.createFolder(sConvertPath, new TreeMap<>());

			// Then, add the directory to the parent of added path, with the added path be the name
			FileAttribute fa = new FileAttribute(name, FileSystemObjectType.DIRECTORY, 0, 0, 0);
			// The cache entry carries the full directory path and the bare name, and is a
			// DIRECTORY whose three numeric fields are zero.
			ObsFileAttribute swiftFa = new ObsFileAttribute(directory, name, fa);
			// Adding it under the parent lets later lookups of the parent see the new folder.
			attributeCache.add(parent, swiftFa, true);
			return true;
		}
		catch (CloudException ce)
		{
			throw ce;
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to mkdirs, path: " + sDirectory + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException(LOG_PREFIX + sMessage, t);
		}
		finally
		{
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Moves the source to the destination through proxy.moveStorageObject and then records the
	 * moved entry in the attribute cache. Returns true without any request when both paths resolve
	 * the same; false when the source is a non-empty directory, has no attribute, the target
	 * exists, or the server answers false. Server and other failures become CloudException.
	 */
	@Override
	@SneakyThrows
	public boolean copy(String fromParent, String fromName, String toParent, String toName)
	{
		long startTime = timingEnabled ? System.nanoTime() : 0L;

		final String METHOD = "ObsManager.renameTo";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		if (debugEnabled)
		{
			// Paths are resolved here only for the debug line; the checks below use the validated
			// forms.
			String sFrom = resolvePath(fromParent, fromName);
			String sTo = resolvePath(toParent, toName);
			System.out.println(LOG_PREFIX + "from " + sFrom + " to " + sTo);
		}

		// True while the attribute cache may hold stale parent entries: set just before the move
		// and cleared once the destination entry is written, so the finally block evicts the
		// parents only after an unfinished move.
		boolean isDeleteMainAttributeCache = false;

		// Fix any invalid char for the cloud storage
		String sFromParent = pathResolver.convertPath(fromParent);
		// The parents go through convertPath and serve as cache keys, the full paths go through
		// validate and are sent to the server; both start from the raw arguments.
		String sFromPath = pathResolver.validate(fromParent, fromName);
		String sToParent = pathResolver.convertPath(toParent);
		String sToPath = pathResolver.validate(toParent, toName);

		// If the source and destination is the same, ignore it
		if (sToPath.equals(sFromPath))
		{
			String sMessage = "No need to move as \"ToPath\" is the same as \"FromPath\"";
			logMessage(METHOD, sMessage);
			return true;
		}

		// If source is a non-empty directory, ignore it
		boolean isDirectory = false;
		// Only empty directories may be moved; a non-empty source is refused before any request.
		if (isDirectory(sFromPath))
		{
			isDirectory = true;
			if (isNonEmptyDirectory(sFromPath))
			{
				String sMessage = "Source path is a non-empty directory: " + sFromPath;
				logMessage(METHOD, sMessage);
				return false;
			}
		}

		// If source does not exist, ignore it
		ObsFileAttribute fa = attributeCache.get(sFromPath);
		// The source's attribute comes from the attribute cache; when it has none the move is
		// refused rather than sent.
		if (fa == null)
		{
			String sMessage = "Source path return null in getFileAttribute()";
			logMessage(METHOD, sMessage);
			return false;
		}

		// If the destination is not an existing directory, it is going to be created
		// If the destination is an existing directory, check if the target already has a file with same as source
		if (sToParent != null && !sToParent.equals("") && !exists(sToParent))
		{
			// A parent that did not exist cannot already hold the target, so the target check in
			// the else branch is needed only when the parent exists or is the top level. The
			// result of mkdirs is not checked; an exception from it leaves this method.
			mkdirs(sToParent);
		}
		else
		{
			// Target already exists
			if (exists(sToPath))
			{
				String sMessage = "Target already exists, path: " + sToPath;
				logMessage(METHOD, sMessage);
				return false;
			}
		}

		boolean success = false;
		isDeleteMainAttributeCache = true;

		// The source attribute is put back under its parent before the request, which is why a
		// failure below evicts that parent again.
		attributeCache.add(sFromParent, fa);

		try
		{
			// A false answer returns false; success is still false and the flag is set, so the
			// finally block evicts both parent entries.
			success = proxy.moveStorageObject(sFromPath, sToPath, new TreeMap<>());
			if (!success)
			{
				return false;
			}
			// A moved directory gets a fresh DIRECTORY attribute with zero numbers under the new
			// name; a moved file keeps the source attribute's values under the new name.
			if (isDirectory)
			{
				FileAttribute faNew = new FileAttribute(toName, FileSystemObjectType.DIRECTORY, 0, 0, 0, false, false);
				ObsFileAttribute swiftAttr = new ObsFileAttribute(sToPath, toName, faNew);
				attributeCache.update(toParent, swiftAttr);
				isDeleteMainAttributeCache = false;
			}
			else
			{
				FileAttribute faNew = new FileAttribute(toName, fa);
				ObsFileAttribute swiftAttr = new ObsFileAttribute(sToPath, toName, faNew);
				attributeCache.update(toParent, swiftAttr);
				isDeleteMainAttributeCache = false;
			}
		}
		catch (RestClientException rce)
		{
			// The source parent's entry is dropped before wrapping; if the flag is still set, the
			// finally block evicts again, including the destination parent.
			attributeCache.remove(sFromParent);

			String sMessage = "Failed in renaming file, sFromParent: " + fromParent + ", sFromName: " + fromName + ", sToParent: "
						+ toParent + ", sToName: " + toName;
			logException(METHOD, sMessage, rce);
			throw new CloudException(LOG_PREFIX + sMessage + ", Http code: " + rce.getStatusCode() + ", " + rce.getMessage(), rce);
		}
		catch (Throwable t)
		{
			attributeCache.remove(sFromParent);

			String sMessage = "Failed in renaming file, sFromParent: " + fromParent + ", sFromName: " + fromName + ", sToParent: "
						+ toParent + ", sToName: " + toName + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException(LOG_PREFIX + sMessage, t);
		}
		finally
		{
			// Runs only when the move did not finish: a failed move from a/x to b/x evicts a and
			// b, while a failed move inside a evicts a once, since StringUtil.isEqual finds the
			// two parents equal.
			if (!success && isDeleteMainAttributeCache)
			{
				attributeCache.remove(sFromParent);
				if (!StringUtil.isEqual(sToParent, sFromParent))
				{
					attributeCache.remove(sToParent);
				}
			}
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}

		// Reached only after a successful move, so this returns true.
		return success;
	}

	/**
	 * Deletes through deletePath rather than deleteIndexFile.
	 */
	@Override
	public boolean deleteFile(RecycleBin$Option opt, String sParent, String sName, FileSystemObjectType sot)
	{
		return removeFile(opt, false, sParent, sName, sot);
	}

	/**
	 * Delete the supplied file or empty directory, moving it to the recycle bin unless the option skips it.
	 * Returns false if the target does not exist or is a non-empty directory.
	 * 
	 * @param sParent - parent to file to be deleted
	 * @param sName - name of file to be deleted
	 */
	@SneakyThrows
	private boolean removeFile(RecycleBin$Option opt, boolean isIndexFile, String sParent, String sName, FileSystemObjectType sot)
	{
		// Flow: validate the path, fetch its attribute, track the delete, refuse non-empty
		// directories, try the recycle bin, and only if the bin does not take the item, delete it
		// on the server.
		final String METHOD = "ObsManager.delete";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		long startTime = timingEnabled ? System.nanoTime() : 0L;
		// opt must not be null; it is read before any other check.
		boolean skipRecycleBin = opt.isSkipRecycleBin();
		
		final String sPath = pathResolver.validate(sParent, sName);
		final String sSep = getSeparator();

		if (debugEnabled) System.out.println(LOG_PREFIX + sPath);

		// A null path, an empty path and the bare separator all throw, so the top level itself can
		// never be deleted here.
		if (sPath == null)
		{
			String sMessage = " null file name";
			logMessage(METHOD, sMessage);
			throw new CloudException(LOG_PREFIX + sMessage);
		}
		else if ("".equals(sPath) || sSep.equals(sPath))
		{
			String sMessage = " empty source file name, " + sName;
			logMessage(METHOD, sMessage);
			throw new CloudException(LOG_PREFIX + sMessage);
		}

		try
		{
			// A missing target returns false without any server delete and before tracking starts.
			ObsFileAttribute fa = getFileAttribute(sParent, sName);
			if (fa == null)
			{
				String sMessage = "Target path does not exists [" + sPath + "]";
				logMessage(METHOD, sMessage);
				return false;
			}
			
            // The delete is tracked before any work; the non-empty-directory refusal and the
            // failure branches that throw call untrack, while the 404 branch, a recycle-bin move
            // and a finished delete leave it tracked.
            logger.trackDelete(sPath);

			final boolean isDirectory = fa.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
			boolean isDeleted = false;

            if (isDirectory)
            {
                // Uses the form of the emptiness check that also takes the recycle-bin flag.
                if (isNonEmptyDirectory(sPath, skipRecycleBin))
                {
                    logger.untrack(sPath);
                    String sMessage = "Target path is a non-empty directory: [" + sPath + "]";
                    logMessage(METHOD, sMessage);
                    return false;
                }
            }
            
            // When the recycle bin takes the item, the method returns true with no server delete;
            // when moveToRecycleBin returns false, the item is deleted outright below.
            if (!skipRecycleBin)
            {
                if (moveToRecycleBin(opt, sParent, sName, fa))
                {
                    return true;
                }
            }
            
            try
            {
                if (isIndexFile)
                {
                    // Index files go through deleteIndexFile; other objects go through deletePath
                    // with the directory flag.
                    isDeleted = deleteIndexFile(sPath);
                }
                else
                {
                    isDeleted = deletePath(sPath, isDirectory);
                }
            }
            catch (RestClientException rce)
            {
                // A 404 counts as already gone: the method returns false without an exception and
                // without untracking.
                if (rce.getStatusCode() == HTTP_CODE_404)
                {
                    String sMessage = "target path does not exists [" + sPath + "]";
                    logMessage(METHOD, sMessage);
                    return false;
                }
                logger.untrack(sPath);
                
                String sMessage = "failed in delete file, path: " + sPath + ", http code: " + rce.getStatusCode() + ", " + rce.getMessage() + "\n";
                logException(METHOD, sMessage, rce);
                throw new CloudException(LOG_PREFIX + sMessage, rce);
            }
            catch (Throwable t)
            {
                logger.untrack(sPath);
                // After a failed file delete the parent's cache entry is dropped; a failed
                // directory delete keeps it.
                if (!isDirectory)
                {
                    attributeCache.remove(sParent);
                }
                String sMessage = "failed in delete file, path: " + sPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
                logMessage(METHOD, sMessage);
                throw new CloudException(LOG_PREFIX + sMessage, t);
            }
            finally
            {
                // Runs after every outcome of the delete call, including the 404 return and both
                // throws; in the Throwable branch it re-adds fa under the parent right after the
                // eviction above.
                attributeCache.add(sParent, fa);
            }

			// False here means the delete call itself reported failure without throwing.
			return isDeleted;
		}
		finally
		{
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Deletes one object through the proxy; only the path is sent. A 542 status is reported as
	 * false instead of an exception, and every other RestClientException is rethrown for the
	 * caller to map.
	 */
	@Override
	protected boolean deleteStorageObject(Object credentials, String sPath, boolean isDir) throws CopyException, RestClientException
	{
		try
		{
			return proxy.deleteStorageObject(sPath, new TreeMap<>());
		}
		catch (RestClientException rce)
		{
			if (isHttp542(rce))
			{
				return false;
			}
			throw rce;
		}
	}

	protected ObsFolderIterator listDirectFromCloud(String sPath, boolean isResolveURL, boolean isRecursive, boolean isIncludeHiddenFolder, boolean isIncludeHiddenFile, String sStopAt, boolean isResume, String sOption, SyncOptions syncOption)
	{
		final String METHOD = "ObsManager.listDirectFromCloud";
		final String LOG_PREFIX = "[" + METHOD + "] ";

		// Hidden items are included when SyncOptions.isHiddenItem says so for the given options.
		final boolean isIncludeDecrypted = SyncOptions.isHiddenItem(syncOption);

		if (debugEnabled) System.out.println(LOG_PREFIX + sPath);

		String sSep = getSeparator();
		// A null or empty path lists from the separator, the top level.
		if (sPath == null || sPath.equals(""))
		{
			sPath = sSep;
		}

		return new ObsFolderIterator(sPath, this, isResolveURL, isRecursive, isIncludeDecrypted, syncOption);
	}

	/**
	 * Sends the start-of-backup record through the proxy. RestClientException has no branch of its
	 * own here, so it reaches the caller wrapped by the Throwable branch without the Http code
	 * text that logBackupWarn adds.
	 */
	@Override
	public void logStartBackup(String sBackupSetID, String sDestinationID, String sJobID, String sStartTime, boolean isCDP, String sMinorVersion, String backupJobMode, String sDatabaseNames, String sVirtualMachineNames, String sExchangeGranular, String sPublicFolderNames, boolean isSkipBackup, String s1xJobMode, boolean isExchangeGRTv2, String sEWSURL, AbstractTask task) throws CloudException
	{
		final String METHOD = "ObsManager.logStartBackup";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		long startTime = timingEnabled ? System.nanoTime() : 0L;
		
		if (debugEnabled) System.out.println("[" + METHOD + "] Start to log start backup, sBackupSetID: " + sBackupSetID + ", sDestinationID: " + sDestinationID + ", sJobID: " + sJobID + ", sStartTime: " + sStartTime + ", bIsCdp: " + isCDP + ", sMinorVersion: " + sMinorVersion + ", sBackupJobMode: " + backupJobMode + ", sDatabaseNames: " + sDatabaseNames + ", sVirtualMachineNames: " + sVirtualMachineNames + ", sPublicFolderNames: " + sPublicFolderNames + ", bIsSkipBackup: " + isSkipBackup);

		try
		{
			proxy.logStartBackup(sBackupSetID, sDestinationID, sJobID, sStartTime, isCDP, sMinorVersion, backupJobMode, sDatabaseNames, sVirtualMachineNames, sExchangeGranular, sPublicFolderNames, isSkipBackup, s1xJobMode, isExchangeGRTv2, new TreeMap<>(), task);
		}
		catch (CloudException ce)
		{
			throw ce;
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to log start backup, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException(LOG_PREFIX + sMessage, t);
		}
		finally
		{
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Sends the end-of-backup record with its totals; errors are mapped as in logStartBackup.
	 */
	@Override
	public void logEndBackup(String sBackupSetID, String sDestinationID, String sJobID, String sEndTime, boolean isCDP, String sMinorVersion, String sStatus, long lTotalCompressedSize, long lTotalUncompressedSize, int iTotalFileCount, boolean isSkipBackup, AbstractTask task) throws CloudException
	{
		final String METHOD = "ObsManager.logEndBackup";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		long startTime = timingEnabled ? System.nanoTime() : 0L;
		
		if (debugEnabled) System.out.println("[" + METHOD + "] Start to log end backup, sBackupSetID: " + sBackupSetID + ", sDestinationID: " + sDestinationID + ", sJobID: " + sJobID + ", sEndTime: " + sEndTime + ", bIsCdp: " + isCDP + ", sMinorVersion: " + sMinorVersion + ", sStatus: " + sStatus + ", lTotalCompressedSize: " + lTotalCompressedSize + ", lTotalUncompressedSize: " + lTotalUncompressedSize + ", iTotalFileCount: " + iTotalFileCount);

		try
		{
			proxy.logEndBackup(sBackupSetID, sDestinationID, sJobID, sEndTime, isCDP, sMinorVersion, sStatus, lTotalCompressedSize, lTotalUncompressedSize, iTotalFileCount, isSkipBackup, new TreeMap<>(), task);
		}
		catch (CloudException ce)
		{
			throw ce;
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to log end backup, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException(LOG_PREFIX + sMessage, t);
		}
		finally
		{
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Sends a warning line for the job; the RestClientException branch comes first so a server
	 * refusal carries its status code in the message.
	 */
	@Override
	public void logBackupWarn(String sBackupSetID, String sDestinationID, String sJobID, String sMinorVersion, String sMessage) throws CloudException
	{
		final String METHOD = "ObsManager.logBackupWarn";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		long startTime = timingEnabled ? System.nanoTime() : 0L;

		if (debugEnabled) System.out.println("[" + METHOD + "] Start to log backup warn, sBackupSetID: " + sBackupSetID + ", sDestinationID: " + sDestinationID + ", sJobID: " + sJobID + ", sMinorVersion: " + sMinorVersion + ", sMessage: " + sMessage);

		try
		{
			proxy.logBackupWarn(sBackupSetID, sDestinationID, sJobID, sMinorVersion, sMessage, new TreeMap<>());
		}
		catch (RestClientException rce)
		{
			String sMesasge = "Failed to log backup warn";
			logException(METHOD, sMesasge, rce);
			throw new CloudException(LOG_PREFIX + sMesasge + ", Http code: " + rce.getStatusCode() + ", " + rce.getMessage(), rce);
		}
		catch (CloudException ce)
		{
			throw ce;
		}
		catch (Throwable t)
		{
			String sMesasge = "Failed to log backup warn, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException(LOG_PREFIX + sMesasge, t);
		}
		finally
		{
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}
	}
	
	/**
	 * Same shape as logBackupWarn, sent as a backup error.
	 */
	@Override
	public void logBackupError(String sBackupSetID, String sDestinationID, String sJobID, String sMinorVersion, String sMessage) throws CloudException
	{
		final String METHOD = "ObsManager.logBackupError";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		long startTime = timingEnabled ? System.nanoTime() : 0L;

		if (debugEnabled) System.out.println("[" + METHOD + "] Start to log backup error, sBackupSetID: " + sBackupSetID + ", sDestinationID: " + sDestinationID + ", sJobID: " + sJobID + ", sMinorVersion: " + sMinorVersion + ", sMessage: " + sMessage);

		try
		{
			proxy.logBackupError(sBackupSetID, sDestinationID, sJobID, sMinorVersion, sMessage, new TreeMap<>());
		}
		catch (RestClientException rce)
		{
			String sMesasge = "Failed to log backup error";
			logException(METHOD, sMesasge, rce);
			throw new CloudException(LOG_PREFIX + sMesasge + ", Http code: " + rce.getStatusCode() + ", " + rce.getMessage(), rce);
		}
		catch (CloudException ce)
		{
			throw ce;
		}
		catch (Throwable t)
		{
			String sMesasge = "Failed to log backup error, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException(LOG_PREFIX + sMesasge, t);
		}
		finally
		{
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}
	}
	
	/**
	 * Restore errors go through the generic logOperationError request with the operation fixed to
	 * "restore".
	 */
	@Override
	public void logRestoreError(String sBackupSetID, String sDestinationID, String sJobID, String sMinorVersion, String sMessage) throws CloudException
	{
		final String METHOD = "ObsManager.logRestoreError";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		long startTime = timingEnabled ? System.nanoTime() : 0L;

		if (debugEnabled) System.out.println("[" + METHOD + "] Start to log restore error, sBackupSetID: " + sBackupSetID + ", sDestinationID: " + sDestinationID + ", sJobID: " + sJobID + ", sMinorVersion: " + sMinorVersion + ", sMessage: " + sMessage);

		try
		{
			proxy.logOperationError(sBackupSetID, sDestinationID, sJobID, sMinorVersion, "restore", sMessage, new TreeMap<>());
		}
		catch (RestClientException rce)
		{
			String sMesasge = "Failed to log restore error";
			logException(METHOD, sMesasge, rce);
			throw new CloudException(LOG_PREFIX + sMesasge + ", Http code: " + rce.getStatusCode() + ", " + rce.getMessage(), rce);
		}
		catch (CloudException ce)
		{
			throw ce;
		}
		catch (Throwable t)
		{
			String sMesasge = "Failed to log restore error, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException(LOG_PREFIX + sMesasge, t);
		}
		finally
		{
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Sends the start record of any operation; a null info map is sent as an empty TreeMap.
	 */
	@Override
	@SneakyThrows
	public void logStartInfo(String sOperation, String sID, String sDestinationID, String sJobID, String sStartTime, String sMinorVersion, Map<String, Object> info, boolean isSkipBackup, AbstractTask task)
	{
		final String METHOD = "ObsManager.logStartInfo";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		long startTime = timingEnabled ? System.nanoTime() : 0L;

		if (debugEnabled) System.out.println("[" + METHOD + "] Start to log start info, sOperation: " + sOperation + ", sBackupSetID: " + sID + ", sDestinationID: " + sDestinationID + ", sJobID: " + sJobID + ", sStartTime: " + sStartTime + ", sMinorVersion: " + sMinorVersion);

		try
		{
			proxy.logStartInfo(sOperation, sID, sDestinationID, sJobID, sStartTime, sMinorVersion, isSkipBackup, (null != info) ? info : new TreeMap<String, Object>(), task);
		}
		catch (RestClientException rce)
		{
			String sMesasge = rce.getMessage();
			// A refusal whose message starts with IP_RESTRICTED becomes IpRestrictedException with
			// the cloud name and the second piece of the message split at "="; for
			// "IP_RESTRICTED=abc" that is "abc", and with no "=" it is the empty string. This
			// branch does not log.
			if (sMesasge != null && sMesasge.startsWith("IP_RESTRICTED"))
			{
				String sCloudName = getConfig().getCloudName();
				String sIPAddress = "";
				String[] s = StringUtil.split(sMesasge, "=");
				if (s.length > 1)
				{
					sIPAddress = s[1];
				}
				throw new IpRestrictedException(sCloudName, sMesasge, sIPAddress, rce);
			}
			else
			{
				String sErrorMesage = "Failed to log start info";
				logException(METHOD, sErrorMesage, rce);
				throw new CloudException(LOG_PREFIX + sErrorMesage + ", Http code: " + rce.getStatusCode() + ", " + rce.getMessage(), rce);
			}
		}
		catch (CloudException ce)
		{
			throw ce;
		}
		catch (Throwable t)
		{
			String sErrorMesage = "Failed to log start info, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sErrorMesage, t);
			throw new CloudException(LOG_PREFIX + sErrorMesage, t);
		}
		finally
		{
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}	
	}
	
	/**
	 * Sends the end record of any operation with its totals; IP restriction is mapped as in
	 * logStartInfo.
	 */
	@Override
	@SneakyThrows
	public void logEndInfo(String sOperation, String sID, String sDestinationID, String sJobID, String sEndTime, String sMinorVersion, String sStatus, long lTotalCompressedSize, long lTotalUncompressedSize, int iTotalFileCount, AbstractTask task)
	{
		final String METHOD = "ObsManager.logEndInfo";
		final String LOG_PREFIX = "[" + METHOD + "] ";

		long startTime = timingEnabled ? System.nanoTime() : 0L;
		if (debugEnabled) System.out.println("[" + METHOD + "] Start to log end info, sOperation: " + sOperation + ", sBackupSetID: " + sID + ", sDestinationID: " + sDestinationID + ", sJobID: " + sJobID + ", sEndTime: " + sEndTime + ", sMinorVersion: " + sMinorVersion + ", sStatus: " + sStatus + ", lTotalCompressedSize: " + lTotalCompressedSize + ", lTotalUncompressedSize: " + lTotalUncompressedSize + ", iTotalFileCount: " + iTotalFileCount);

		try
		{
			proxy.logEndInfo(sOperation, sID, sDestinationID, sJobID, sEndTime, sMinorVersion, sStatus, lTotalCompressedSize, lTotalUncompressedSize, iTotalFileCount, new TreeMap<>(), task);
		}
		catch (RestClientException rce)
		{
			String sMesasge = rce.getMessage();
			if (sMesasge != null && sMesasge.startsWith("IP_RESTRICTED"))
			{
				String sCloudName = getConfig().getCloudName();
				String sIPAddress = "";
				String[] s = StringUtil.split(sMesasge, "=");
				if (s.length > 1)
				{
					sIPAddress = s[1];
				}
				throw new IpRestrictedException(sCloudName, sMesasge, sIPAddress, rce);
			}
			else
			{
				String sErrorMesage = "Failed to log end info";
				logException(METHOD, sErrorMesage, rce);
				throw new CloudException(LOG_PREFIX + sErrorMesage + ", Http code: " + rce.getStatusCode() + ", " + rce.getMessage(), rce);
			}
		}
		catch (CloudException ce)
		{
			throw ce;
		}
		catch (Throwable t)
		{
			String sErrorMesage = "Failed to log end info, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sErrorMesage, t);
			throw new CloudException(LOG_PREFIX + sErrorMesage, t);
		}
		finally
		{
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}	
	}
	
	/**
	 * Reports progress and returns the rate the server sends back: the reply is parsed as JSON and
	 * UpdateProgressRate is read with asInt(-1). {"UpdateProgressRate":75} gives 75, while a null
	 * reply, a missing field or a text value that is not a number gives -1.
	 */
	@Override
	@SneakyThrows
	public int getProgress(ProgressInfo progressInfo)
	{
		final String METHOD = "ObsManager.updateProgress";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		long startTime = timingEnabled ? System.nanoTime() : 0L;

		if (progressInfo == null)
		{
			String sMessage = " Progress info cannot be null.";
			logMessage(METHOD, sMessage);
			throw new CloudException(LOG_PREFIX + sMessage);
		}

		if (debugEnabled) System.out.println(DateUtil.getLogTime() + "[" + METHOD + "] Start to update progress, " + progressInfo);
		
		try
		{
			String sResult = proxy.updateProgress(progressInfo, new TreeMap<>());
			if (sResult == null)
			{
				return -1;
			}
			int iProgressRate = -1;
			
			// The static ObjectMapper is shared by all instances; reading trees from it needs no
			// extra locking.
			JsonParser parser = objectMapper.createParser(sResult);
			try
			{
				JsonNode root = parser.readValueAsTree();
				JsonNode node = root.get("UpdateProgressRate");
				if (node != null)
				{
					iProgressRate = node.asInt(-1);
				}				
			}
			finally 
			{
				// The parser is closed even when reading the tree fails; the failure then reaches
				// the Throwable branch.
				parser.close();
			}
			
			return iProgressRate;
		}
		catch (CloudException ce)
		{
			throw ce;
		}
		catch (Throwable t)
		{
			String sMesasge = "Failed to update progress, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException(LOG_PREFIX + sMesasge, t);
		}
		finally
		{
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}	

	}
	
	/** getConfig under the name the server's separate-process jobs use. */
	public ObsConfig getObsConfig()
	{
		return getConfig();
	}

	public ObsConfig getConfig()
	{
		return config;
	}
	
	/**
	 * Queues a task once there is room: refused after shutdown, otherwise it blocks while eight or
	 * more tasks are queued.
	 */
	public void addTask(Runnable task) throws ShutdownException
	{
		if (shuttingDown)
		{
			throw new ShutdownException("Server is already shut down.");
		}
		else
		{
			synchronized (pendingTasks)
			{
				while (pendingTasks.size() >= maxPendingTasks)
				{
					try 
					{
						// wait needs the queue's monitor, held by the synchronized block; with no
						// notify the loop wakes each second to recheck. An interrupt is swallowed
						// and the loop keeps waiting, so an interrupted caller is not released.
						pendingTasks.wait(1000);
					}
					catch (InterruptedException ie)
					{
						
					}
				}
				// Added while the lock is held, so the size check and the add cannot interleave
				// with another addTask.
				pendingTasks.add(task);
			}
		}
	}

	public void removeTask(Runnable task)
	{
		synchronized (pendingTasks)
		{
			// Taking the lock makes the removal wait while addTask or shutdown is between checks;
			// waiters see the smaller size at their next one-second wake-up.
			pendingTasks.remove(task);
		}
	}
	
	/**
	 * Sets the flag, waits until the queue is empty (only removeTask and discardUploads take tasks
	 * out), and only then runs the superclass shutdown. It holds this manager's monitor
	 * throughout, so synchronized operations such as getInputStream and mkdirs block until it
	 * returns; removeTask and discardUploads need only the queue lock, which wait releases.
	 */
	@Override
	public synchronized void shutdown()
	{
		shuttingDown = true;
		synchronized (pendingTasks)
		{
			while (pendingTasks.size() > 0)
			{
				try 
				{
					pendingTasks.wait(1000);
				}
				catch (InterruptedException ie)
				{
					
				}
			}
			// Called with the queue lock still held, so removeTask and discardUploads also wait
			// until the superclass shutdown ends; addTask already refuses because the flag is set.
			super.shutdown();
		}
	}

	// static help methods
	protected static boolean isHttp530(RestClientException rce)
	{
		// Each of these checks compares only the numeric status code; the message is not read.
		return rce.getStatusCode() == HTTP_CODE_530;
	}

	protected static boolean isHttp507Or547(RestClientException rce)
	{
		// True for either 507 or 547, the two statuses throwOutOfQuotaException maps to their own
		// exception types.
		return (rce.getStatusCode() == HTTP_CODE_507) || (rce.getStatusCode() == HTTP_CODE_547);
	}

	protected static boolean isHttp409(RestClientException rce)
	{
		return (rce.getStatusCode() == HTTP_CODE_409);
	}

	protected static boolean isHttp509(RestClientException rce)
	{
		return (rce.getStatusCode() == HTTP_CODE_509);
	}

	protected static boolean isHttp512(RestClientException rce)
	{
		return (rce.getStatusCode() == HTTP_CODE_512);
	}

	protected static boolean isHttp515(RestClientException rce)
	{
		return (rce.getStatusCode() == HTTP_CODE_515);
	}

	public static boolean isHttp516(RestClientException rce)
	{
		return (rce.getStatusCode() == HTTP_CODE_516);
	}
	
	public static boolean isHttp555(RestClientException rce)
	{
		return (rce.getStatusCode() == HTTP_CODE_555);
	}	

	public static boolean isHttp518(RestClientException rce)
	{
		return (rce.getStatusCode() == HTTP_CODE_518);
	}
	
	public static boolean isHttp519(RestClientException rce)
	{
		return (rce.getStatusCode() == HTTP_CODE_519);
	}

	public static boolean isHttp531(RestClientException rce)
	{
		return (rce.getStatusCode() == HTTP_CODE_531);
	}
	
	public static boolean isHttp542(RestClientException rce)
	{
		return (rce.getStatusCode() == HTTP_CODE_542);
	}

	public static boolean isHttp543(RestClientException rce)
	{
		return (rce.getStatusCode() == HTTP_CODE_543);
	}

	/** The user is locked until a time; the message carries the unlock time in epoch milliseconds (cloudbacko.ProfileLoader). */
	public static boolean isHttp541(RestClientException rce)
	{
		return (rce.getStatusCode() == HTTP_CODE_541);
	}

	// The names the OBS error mapper (CloudExceptionMapper), the retry cache and the profile
	// commands test the server's answers by; each is one of the status checks above (the
	// flattened 012 ObsErrorMapper and ObsRetryHandler test the same statuses in the same order).
	public static boolean isReportedError(RestClientException rce)
	{
		// Reported errors are exactly the 507 and 547 statuses.
		return isHttp507Or547(rce);
	}

	public static void throwReportedError(RestClientException rce, String sName) throws CloudException
	{
		// Never returns normally: throwOutOfQuotaException throws for every status.
		throwOutOfQuotaException(rce, sName);
	}

	public static boolean isDiskFull(RestClientException rce)
	{
		// Each named check from here on tests one status through its isHttp method, so changing a
		// code there changes the named check with it.
		return isHttp543(rce);
	}

	public static boolean isObjectLocked(RestClientException rce)
	{
		return isHttp515(rce);
	}

	public static boolean isQuotaExceeded(RestClientException rce)
	{
		return isHttp509(rce);
	}

	public static boolean isServerBusy(RestClientException rce)
	{
		return isHttp512(rce);
	}

	public static boolean isHostQuotaExceeded(RestClientException rce)
	{
		return isHttp518(rce);
	}

	public static boolean isUserHomeUnavailable(RestClientException rce)
	{
		return isHttp516(rce);
	}

	public static boolean isClientVersionIncompatible(RestClientException rce)
	{
		return isHttp519(rce);
	}

	public static boolean isUnknownError(RestClientException rce)
	{
		return isHttp531(rce);
	}

	/** The server's answer to an expired or unknown session key (555, "INVALID_SESSION_KEY"). */
	public static boolean isAuthenticationFailure(RestClientException rce)
	{
		return isHttp555(rce);
	}

	/**
	 * Relative name of the client log store: with "/" as separator it is "db/ClientLogs".
	 */
	public String getClientLogDbName()
	{
		String sSep = getSeparator();
		return "db" + sSep + "ClientLogs";
	}

	/**
	 * Builds the log folder for a user and one of four log types: for user u1 and type log it
	 * returns db/ClientLogs/u1/log with "/" as separator. A null or blank user, or any other type,
	 * throws IllegalArgumentException. writeLog passes the destination ID and job ID into these
	 * two places.
	 */
	public String getLogHome(String sUserID, String sLogType)
	{
		if (sUserID == null || "".equals(sUserID.trim()))
		{
			final String METHOD = "ObsManager.getLogHome";
			final String LOG_PREFIX = "[" + METHOD + "] ";
			throw new IllegalArgumentException(LOG_PREFIX + "User identifier cannot be null.");
		}

		// The comparison is case-sensitive, so "Log" or "LOG" is refused.
		boolean isValidLogType =
			("log".equals(sLogType) || "statistics".equals(sLogType) || "system".equals(sLogType) || "service".equals(sLogType));

		if (!isValidLogType)
		{
			final String METHOD = "ObsManager.getLogHome";
			final String LOG_PREFIX = "[" + METHOD + "] ";
			throw new IllegalArgumentException(LOG_PREFIX + "Log directory \"" + sLogType + "\" is invalid.");
		}

		String sSep = getSeparator();
		String sLogHome = getClientLogDbName() + sSep + sUserID + sSep + sLogType;
		return sLogHome;
	}
	

	@Override
	public void writeLog(String sBackupSetID, String sDestinationID, String sJobID, long lTotalFileTransfer, boolean isResetFileCount)
	{
		// Uses newTransferOptions() as the filter, no temp path and upload on, with the caller's
		// count and reset flag.
		writeLog(newTransferOptions(), sBackupSetID, sDestinationID, sJobID, null, true, lTotalFileTransfer, isResetFileCount);
	}

	public void writeLog(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, boolean isVerboseLogging, boolean isIgnoreLogFileSize, String sBackupLogPrefix, String sRestoreLogPrefix)
	{
		// A count of -1 makes the final writeLog take the mirrorUp route.
		writeLog(sBackupSetID, sDestinationID, sJobID, sTempPath, isUploadToCloud, isVerboseLogging, isIgnoreLogFileSize, sBackupLogPrefix, sRestoreLogPrefix, -1L);
	}
	
	@Override
	public void writeLog(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, long lTotalTransferFiles)
	{
		// newTransferOptions() supplies the filter; reset and network check default to true in the
		// PathFilter overloads.
		writeLog(newTransferOptions(), sBackupSetID, sDestinationID, sJobID, sTempPath, isUploadToCloud, lTotalTransferFiles);
	}

	@Override
	public void writeLog(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, long lTotalTransferFiles, boolean isVerboseLogging, boolean isIgnoreLogFileSize)
	{
		writeLog(newTransferOptions(), sBackupSetID, sDestinationID, sJobID, sTempPath, isUploadToCloud, lTotalTransferFiles, isVerboseLogging, isIgnoreLogFileSize);
	}
	
	@Override
	public void writeLog(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, boolean isVerboseLogging, boolean isIgnoreLogFileSize, String sBackupLogPrefix, String sRestoreLogPrefix, long lCancelNetworkCheckFileCount)
	{
		// The last count is handed on in the transfer-count position with isResetFileCount true.
		writeLog(sBackupSetID, sDestinationID, sJobID, sTempPath, isUploadToCloud, isVerboseLogging, isIgnoreLogFileSize, sBackupLogPrefix, sRestoreLogPrefix, lCancelNetworkCheckFileCount, true);
	}
	
	@Override
	public void writeLog(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, boolean isVerboseLogging, boolean isIgnoreLogFileSize, String sBackupLogPrefix, String sRestoreLogPrefix, long lTotalTransferFiles, boolean isResetFileCount)
	{
		// Network check defaults to true.
		writeLog(sBackupSetID, sDestinationID, sJobID, sTempPath, isUploadToCloud, isVerboseLogging, isIgnoreLogFileSize, sBackupLogPrefix, sRestoreLogPrefix, lTotalTransferFiles, isResetFileCount, true);
	}
	
	@Override
	public void writeLog(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, boolean isVerboseLogging, boolean isIgnoreLogFileSize, String sBackupLogPrefix, String sRestoreLogPrefix, long lTotalTransferFiles, boolean isResetFileCount, boolean isNetworkCheckEnabled)
	{
		// The four logging settings are packed into a PathFilter passed to the filter-based
		// overloads.
		writeLog(new PathFilter(isVerboseLogging, isIgnoreLogFileSize, sBackupLogPrefix, sRestoreLogPrefix), sBackupSetID, sDestinationID, sJobID, sTempPath, isUploadToCloud, lTotalTransferFiles, isResetFileCount, isNetworkCheckEnabled);
	}
	
	public void writeLog(PathFilter filter, String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, long lTotalTransferFiles)
	{
		// This overload and the next fill isResetFileCount and then isNetworkCheckEnabled with
		// true.
		writeLog(filter, sBackupSetID, sDestinationID, sJobID, sTempPath, isUploadToCloud, lTotalTransferFiles, true);
	}
	
	public void writeLog(PathFilter filter, String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, long lTotalTransferFiles, boolean isResetFileCount)
	{
		writeLog(filter, sBackupSetID, sDestinationID, sJobID, sTempPath, isUploadToCloud, lTotalTransferFiles, isResetFileCount, true);
	}
	
	/**
	 * Hands the job's log folder to mirrorUp or uploadDir: it picks a top name from the backup set
	 * and temp path, builds the log folder from the destination and job IDs, then chooses the call
	 * by the count rule below. For set S, temp t, destination d and job log, the folder is
	 * db/ClientLogs/d/log/t with "/" as separator.
	 */
	@SneakyThrows
	public void writeLog(PathFilter filter, String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, long lTotalTransferFiles, boolean isResetFileCount, boolean isNetworkCheckEnabled)
	{
		String sTopPrename = null;
		if (sTempPath != null && !"".equals(sTempPath))
		{
			// With a temp path the top name is FileUtil.getChildName of the set ID and temp path;
			// without one it is the set ID itself.
			sTopPrename = FileUtil.getChildName(sBackupSetID, sTempPath);
		}
		else
		{
			sTopPrename = sBackupSetID;
		}

		// getLogHome throws IllegalArgumentException unless the destination ID is non-blank and
		// the job ID is log, statistics, system or service.
		String sLogHome = getLogHome(sDestinationID, sJobID);
		
		String newTempPath = (sTempPath == null || "".equals(sTempPath)) ?
									sLogHome : sLogHome + getSeparator() + sTempPath;

		// A count of -1 or less means no transfer count was given, as the -1L default from the
		// shorter overload shows. Zero or more selects uploadDir (the upload that takes the
		// count) instead of mirrorUp.
		if(lTotalTransferFiles <= -1)
		{
			// mirrorUp receives the network-check flag; uploadDir below does not.
			mirrorUp(filter, sTopPrename, newTempPath, isResetFileCount, false, isUploadToCloud, isNetworkCheckEnabled);
		}
		else
		{
			uploadDir(filter, sTopPrename, newTempPath, isResetFileCount, false, null, true, isUploadToCloud, false, lTotalTransferFiles);
		}
	}
	
	/**
	 * Fetches the user's policy; RestClientException and CloudException pass through unchanged so
	 * callers can read the server status, and any other failure is logged and wrapped.
	 */
	public InputStream getUserPolicy(String sUserName, String sVerification, String sUserID) throws CloudException, RestClientException
	{
		final String METHOD = "ObsManager.getUserPolicy";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		try
		{
			return proxy.getUserPolicy(sUserName, sVerification, sUserID);
		}
		catch (RestClientException rce)
		{
			throw rce;
		}
		catch (CloudException ce)
		{
			throw ce;
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to get user policy, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException(LOG_PREFIX + sMessage, t);
		}
	}
	
	/**
	 * Verifies the one-time password made from the profile's API secret key (CloudBackupUtil.getUser)
	 * at the multi-factor authentication service: not available on this machine, so it refuses and
	 * the second factor is never taken as verified.
	 */
	public void verifyTotp(String sUserName, String sAppVersion, String sPassword, String sTotp, long lTime) throws IOException
	{
		throw new IOException("[ObsManager.verifyTotp] one-time password verification is not available on this machine");
	}

	/**
	 * No error mapping here: whatever the proxy throws reaches the caller as is.
	 */
	public InputStream getUserProfile(final String sPassword, final String sUserID, final String sProductID, final String sProductVersion, final String sReqSource)
	{
	    return proxy.getUserProfile(sPassword, sUserID, sProductID, sProductVersion, sReqSource);
	}
	
	/** The profile request with the last flag sent as given (cloudbacko.ProfileLoader's login; the 5-argument form sends false). */
	public InputStream getUserProfile(final String sPassword, final String sUserID, final String sProductID, final String sProductVersion, final String sReqSource, final boolean bFlag)
	{
	    return proxy.getUserProfile(sPassword, sUserID, sProductID, sProductVersion, sReqSource, bFlag);
	}
	
	/**
	 * Sends the JSON object to the server as a backup set update and returns the reply stream; the
	 * log prefix names updateBackupSet. Server refusals pass through as RestClientException.
	 */
	@Override
    public InputStream downloadStream(JSONObject jsonData) throws CloudException, RestClientException
	{
		final String METHOD = "ObsManager.updateBackupSet";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		
		try
		{
			return proxy.updateBackupSet(jsonData);
		}
		catch (RestClientException rce)
		{
			throw rce;
		}
		catch (CloudException ce)
		{
			throw ce;
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to update backup set, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException(LOG_PREFIX + sMessage, t);
		}		
	}
    
    /**
     * Returns the static flag, so every instance answers the same.
     */
    @Override
    protected boolean isDebugMode()
    {
    	return DEBUG_MODE;
    }

	/**
	 * Always false for this manager.
	 */
	@Override
	public boolean isLegacy()
	{
		return false;
	}

	/**
	 * Always throws. 507 becomes OutOfQuotaException, 547 becomes CloudErrorCodeException (code 547), and any
	 * other status becomes a plain CloudException. The 507 branch reads rce.getMessage() without a
	 * null check, so that message must be non-null.
	 */
	@SneakyThrows
	public static void throwOutOfQuotaException(RestClientException rce, String sName) throws CloudException
	{
		if (rce.getStatusCode() == HTTP_CODE_507)
		{
			// 18 and 19 are the lengths of USED_STORAGE_QUOTA and TOTAL_STORAGE_QUOTA, and the + 1
			// skips one separator after each. For "USED_STORAGE_QUOTA=100TOTAL_STORAGE_QUOTA=200"
			// the used value is "100" and the total "200"; anything between the used value and
			// TOTAL_STORAGE_QUOTA, such as a comma, stays in the used string, and
			// TOTAL_STORAGE_QUOTA must come after USED_STORAGE_QUOTA or substring throws.
			int iIndex1 = rce.getMessage().indexOf("USED_STORAGE_QUOTA");
			int iIndex2 = rce.getMessage().indexOf("TOTAL_STORAGE_QUOTA");
			if (iIndex1 > -1 && iIndex2 > -1)
			{
				String sUsedStorage = rce.getMessage().substring(iIndex1 + 18 + 1, iIndex2);
				String sTotalStorage = rce.getMessage().substring(iIndex2 + 19 + 1);
				throw new OutOfQuotaException(sName, rce.getMessage(), sUsedStorage, sTotalStorage, rce);
			}
			// Without both markers the exception carries only the name and message, no quota
			// figures.
			throw new OutOfQuotaException(sName, rce.getMessage(), rce);
		}
		else if (rce.getStatusCode() == HTTP_CODE_547)
		{
			// The 547 exception keeps the code and message but not rce as its cause.
			throw new CloudErrorCodeException(HTTP_CODE_547, rce.getMessage());
		}
		else
		{
			throw new CloudException("[ObsManager.throwOutOfQuotaException] Error: " + rce.getMessage(), rce);
		}
	}
	
	/**
	 * The third argument is true only when isCacheDisabled() is false and the flag is true: flag
	 * true with caching on gives true; flag false, or caching off through the superclass or
	 * RETRY_DISABLED, gives false.
	 */
	protected ObsRetryCache createRetryCache(boolean bDisableCache)
	{
		return new ObsRetryCache(this, logger, !isCacheDisabled() && bDisableCache);
	}
	
	/**
	 * Sends one change event for a path. The proxy gets the raw parent and name as well as the
	 * resolved path. Every failure, CloudException included, is logged and wrapped, so a
	 * CloudException from the proxy arrives wrapped once more.
	 */
	public void logChanges(String sUserName, long lEventID, IConstant$LogType iType, String fromParent, String fromName, long lEventTime) throws CloudException
	{
		final String METHOD = "ObsManager.logChanges";
		final String LOG_PREFIX = "[" + METHOD + "] ";

		long startTime = timingEnabled ? System.nanoTime() : 0L;

		// Fix any invalid char for the cloud storage
		String sFromParent = pathResolver.convertPath(fromParent);
		// A null conversion becomes the empty string, so validate gets an empty parent rather than
		// null.
		if (sFromParent == null)
		{
			sFromParent = "";
		}
		
		String sPath = pathResolver.validate(sFromParent, fromName);
		if (sPath == null)
		{
			String sMessage = " null target file name";
			logMessage("ObsManager.logChanges", sMessage);
			throw new CloudException(LOG_PREFIX + sMessage);
		}
		else if ("".equals(sPath))
		{
			String sMessage = " empty target file name";
			logMessage("ObsManager.logChanges", sMessage);
			throw new CloudException(LOG_PREFIX + sMessage);
		}
		if (debugEnabled) System.out.println("[ObsManager.logChanges] " + sPath);
		
		try
		{
			proxy.logChanges(sUserName, lEventID, iType, fromParent, fromName, lEventTime, sPath, new TreeMap<>());
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to log changes, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException(LOG_PREFIX + sMessage, t);
		}
		finally
		{
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}

	}
	
	/**
	 * Looks for the segment's data in the source cache: on a hit the data is loaded into segInfo
	 * and returned with its new length; on a miss the segment is registered with the cache and an
	 * empty result is returned. With no cache an empty result is returned at once. The cast means
	 * any other SegmentCache type fails with ClassCastException.
	 */
	@Override
	public SegmentUploadResult uploadSegment(SegmentInfo segInfo, int iSeg, int iSet, int iGroup, boolean isEOF, byte[] buffer, int iSegLen, SegmentUploadContext segState, SegmentCache cache) throws IOException
	{
		ObsSourceInfoCache obsCache = (ObsSourceInfoCache) cache;
		
		// Checked after the cast; a null cache casts without error, while a null segInfo is
		// refused either way.
		if (segInfo == null)
		{
			throw new RuntimeException("[ObsManager.loadSegmentData] SegmentInfo cannot be null");
		}

		if (obsCache != null)
		{
			try
			{
				ObsSourceInfoCache.ObsCachedSourceInfo input = new ObsSourceInfoCache.ObsCachedSourceInfo(segInfo);
				ObsSourceInfoCache.ObsCachedSourceInfo ChunkData = obsCache.fetch(input);
				
				if (ChunkData != null)
				{
					segInfo.setData(ChunkData.getChunkData(), ChunkData.getChunkLength());

					// The returned length comes from the loaded data, not from the iSegLen
					// argument.
					int iNewSegLen = segInfo.getSegmentData().getDataLength();
					
					return new SegmentUploadResult(segInfo, iNewSegLen);
				}
			}
			catch (Exception e)
			{
				// Any failure while fetching or loading becomes an IOException, so addSegment is
				// skipped for that segment.
				throw new IOException("Failed to load segment data. Error=" + e.getMessage(), e);
			}
			
			// Not cached yet, register the segment so it can be loaded later
			obsCache.addSegment(segInfo);
		}
		
		return new SegmentUploadResult();
	}
	
	/**
	 * Loads the registered segments once the cache holds at least iSeg of them, calling runWith
	 * again until it returns true; nothing sleeps between tries, and each unsuccessful try checks
	 * for interruption. The cache must not be null, as it is used without a check.
	 */
	@Override
	public void completeUpload(SegmentUploadContext segState, SegmentCache cache, int iSeg) throws JobInterruptedException
	{
		ObsSourceInfoCache obsCache = (ObsSourceInfoCache) cache;

		if (obsCache.hasSegments()&& obsCache.hasSegmentsAtLeast(iSeg))
		{
			try
			{
				while (!obsCache.runWith(this, (SegmentStreamState)segState))
				{
					if (getInterruptible().isInterrupted())
					{
						// Interruption ends the wait with JobInterruptedException, the same type
						// an InterruptedException from runWith becomes below.
						throw new JobInterruptedException("[ObsManager.loadSegmentDataFromCache] has been interrupted");
					}
				}
			}
			catch (InterruptedException ie)
			{
				throw new JobInterruptedException("[ObsManager.loadSegmentDataFromCache] has been interrupted");
			}
		}
	}
	
	/**
	 * Passes straight through to the proxy: no progress wrapping and no exception mapping, so
	 * RestClientException reaches the caller.
	 */
	public InputStream getConcatenatedSegmentStream(InputStream inStream, String sPath, int iSegAmount, boolean isReturnBytesRead, boolean isEncryptActive, Map<String, Object> info) throws RestClientException
	{
		return proxy.getConcatenatedSegmentStream(inStream, sPath, iSegAmount, isReturnBytesRead, isEncryptActive, info);
	}
	
	/**
	 * Every failure, CloudException included, is logged and wrapped.
	 */
	public InputStream shrinkBlockFile(String sBakPath, String sNewPath, int iChunkSize, int iDefChunkAmtBlk, Map<String, Object> info) throws CloudException
	{
		try
		{
			return proxy.shrinkBlockFile(sBakPath, sNewPath, iChunkSize, iDefChunkAmtBlk, info);
		}
		catch (Throwable t)
		{
			String METHOD = "ObsManager.shrinkBlockFile";
			String LOG_PREFIX = "[" + METHOD + "] ";
			String sMesasge = "Failed to shrink file block, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException(LOG_PREFIX + sMesasge, t);
		}
	}
	
	/**
	 * Sends the ten counter differences only when at least one is not zero; all zeros returns
	 * without a request. For example, lBackedupFileDiff = 3 alone still sends all ten values, nine
	 * of them 0.
	 */
	@SneakyThrows
	public void updateStatisticsDifference(String sUserName, String sVerificationHeader, String sProductVersion, long lBackupingAccountDiff, long lBackedupAccountDiff, long lBackupingFileDiff, long lBackedupFileDiff, long lBackupingFailedAndSkippedFileDiff, long lBackedupFailedAndSkippedFileDiff, long lBackupingTableCellDiff, long lBackedupTableCellDiff, long lRetentionTableCellDiff, long lRetentionStorageDiff)
	{
		if (lBackupingAccountDiff == 0 && lBackedupAccountDiff == 0 && lBackupingFileDiff == 0 && lBackedupFileDiff == 0 && lBackupingFailedAndSkippedFileDiff == 0 && lBackedupFailedAndSkippedFileDiff == 0 && lBackupingTableCellDiff == 0 && lBackedupTableCellDiff == 0 && lRetentionTableCellDiff == 0 && lRetentionStorageDiff == 0)
		{
			return;
		}

		try
		{
			proxy.updateStatisticsDifference(sUserName, sVerificationHeader, sProductVersion, lBackupingAccountDiff, lBackedupAccountDiff, lBackupingFileDiff, lBackedupFileDiff, lBackupingFailedAndSkippedFileDiff, lBackedupFailedAndSkippedFileDiff, lBackupingTableCellDiff, lBackedupTableCellDiff, lRetentionTableCellDiff, lRetentionStorageDiff, new TreeMap<>());
		}
		catch (Throwable t)
		{
			String METHOD = "ObsManager.updateStatisticsDifference";
			String LOG_PREFIX = "[" + METHOD + "] ";
			String sMesasge = "Failed. (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException(LOG_PREFIX + sMesasge, t);
		}
	}
	
	@SneakyThrows
	public void updateRestoreDrillCorruptedDataRemovedJob(String sDeviceID)
	{
		// A null device ID is silently ignored; no request is made.
		if (sDeviceID == null)
		{
			return;
		}

		try
		{
			proxy.updateRestoreDrillCorruptedDataRemovedJob(sDeviceID, new TreeMap<>());
		}
		catch (Throwable t)
		{
			String METHOD = "ObsManager.updateRestoreDrillCorruptedDataRemovedJob";
			String LOG_PREFIX = "[" + METHOD + "] ";
			String sMesasge = "Failed. (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException(LOG_PREFIX + sMesasge, t);
		}	
	}
	
	public void updateRestoreDrillProgress(String sDeviceID, String sDestinationID, String sJobID, String sProgress, boolean isResetRestoreDrillCorruptedDataRemovedCount) throws CloudException
	{
		try
		{
			// No null check on the device ID here, unlike the corrupted-data update.
			proxy.updateRestoreDrillProgress(sDeviceID, sDestinationID, sJobID, sProgress, isResetRestoreDrillCorruptedDataRemovedCount, new TreeMap<>());
		}
		catch (Throwable t)
		{
			String METHOD = "ObsManager.updateRestoreDrillProgress";
			String LOG_PREFIX = "[" + METHOD + "] ";
			String sMesasge = "Failed. (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException(LOG_PREFIX + sMesasge, t);
		}	
	}
	
	@SneakyThrows
	public GetActionRequiredRestoreDrillJobResult getActionRequiredRestoreDrillJob(String sDeviceID, String sDestinationID, String sAgentGUID, String sOperatingSystem)
	{
		try
		{
			return proxy.getActionRequiredRestoreDrillJob(sDeviceID, sDestinationID, sAgentGUID, sOperatingSystem, new TreeMap<>());
		}
		catch (Throwable t)
		{	
			// Caught as Throwable, so the 404 test needs instanceof; a 404 means there is no job
			// needing action and gives null.
			if (t instanceof RestClientException && ((RestClientException)t).getStatusCode() == 404)
			{
				return null;
			}

			String METHOD = "ObsManager.getActionRequiredRestoreDrillJob";
			String LOG_PREFIX = "[" + METHOD + "] ";
			String sMesasge = "Failed. (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException(LOG_PREFIX + sMesasge, t);
		}			
	}
	
	public JSONObject getRestoreDrillJobSummary(String sDeviceID, String sRetClientType, String sRetClientList) throws CloudException
	{
		try
		{
			return proxy.getRestoreDrillJobSummary(sDeviceID, sRetClientType, sRetClientList, new TreeMap<>());
		}
		catch (Throwable t)
		{
			// A 404 gives null, meaning no summary; other failures are logged and wrapped.
			if (t instanceof RestClientException && ((RestClientException)t).getStatusCode() == 404)
			{
				return null;
			}
			
			String METHOD = "ObsManager.getRestoreDrillJobSummary";
			String LOG_PREFIX = "[" + METHOD + "] ";
			String sMesasge = "Failed. (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException(LOG_PREFIX + sMesasge, t);
		}	
	}
	
	public void logOperationError(String sBackupSetID, String sDestinationID, String sJobID, String sMinorVersion, String sOperation, String sMessage) throws CloudException
	{
		final String METHOD = "ObsManager.logOperationError";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		long startTime = timingEnabled ? System.nanoTime() : 0L;

		// sOperation is lower-cased only for this debug line, so it must not be null when
		// debugEnabled is on.
		if (debugEnabled) System.out.println("[" + METHOD + "] Start to log " + sOperation.toLowerCase() + " error, sBackupSetID: " + sBackupSetID + ", sDestinationID: " + sDestinationID + ", sJobID: " + sJobID + ", sMinorVersion: " + sMinorVersion + ", sMessage: " + sMessage);

		try
		{
			proxy.logOperationError(sBackupSetID, sDestinationID, sJobID, sMinorVersion, sOperation, sMessage, new TreeMap<>());
		}
		catch (RestClientException rce)
		{
			String sMesasge = "Failed to log error";
			logException(METHOD, sMesasge, rce);
			throw new CloudException(LOG_PREFIX + sMesasge + ", Http code: " + rce.getStatusCode() + ", " + rce.getMessage(), rce);
		}
		catch (CloudException ce)
		{
			throw ce;
		}
		catch (Throwable t)
		{
			String sMesasge = "Failed to log error, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException(LOG_PREFIX + sMesasge, t);
		}
		finally
		{
			if (timingEnabled)
			{
				long time = System.nanoTime() - startTime;
				System.out.println("[" + METHOD + "] takes " + (time / 1000000) + "ms to complete.");
			}
		}	
	}
	
	protected boolean isProgressEnabled()
	{
		// Progress wrapping is on exactly when a ProgressInfo was given to the constructor.
		return progress != null;
	}

	@Override
	protected boolean isConfigured()
	{
		// False while the config is null, which holds until the constructor assigns it, or when
		// the config reports itself invalid.
		return config != null && config.isValid();
	}

	protected ObsFileAttribute getFileAttributeDirectFromCloud(Object credentials, String path, boolean isResolveUrl) throws NotSupportedException
	{
		// Direct attribute lookups are not supported; getFileAttributeById calls this and throws
		// too.
		throw new NotSupportedException("[ObsManager._getFileAttributeDirectFromCloud] Not supported for Obs service!");
	}
	
	/**
	 * Opens the segment stream for sBakPath and wraps it exactly like getInputStream: with
	 * progress, ProgressInputStream, CloudInputStream and a 262,144-byte buffer; without it,
	 * CloudInputStream alone. A 404 becomes NotFileException.
	 */
	public InputStream getBakSegmentsStream(InputStream inStream, String sBakPath, int iSegAmount, boolean isReturnBytesRead, boolean isEncryptActive, Map<String, Object> info) throws CloudException
	{
		final String METHOD = "ObsManager.getBakSegmentsStream";
		final String LOG_PREFIX = "[" + METHOD + "] ";

		try
		{
			InputStream bakStream = proxy.getBakSegmentsStream(inStream, sBakPath, iSegAmount, isReturnBytesRead, isEncryptActive, info);
			if (isProgressEnabled())
	        {
	            ProgressInputStream progressInputStream = new ProgressInputStream(bakStream, getStorageOptions());
				CloudInputStream countingInputStream= new CloudInputStream(progressInputStream, logger);
				return new ReadBufferStream(countingInputStream, 1024 * 256);
	        }
	        else
	        {
	            return new CloudInputStream(bakStream, logger);
	        }
		}
		catch (RestClientException rce)
		{
			if (rce.getStatusCode() == HTTP_CODE_404)
			{
				logException(METHOD, "Target is not a file, sBakPath=" + sBakPath, rce);
				throw new NotFileException(LOG_PREFIX, rce);
			}

			String sMesasge = "Failed to getBakSegmentsStream of file: " + sBakPath;
			logException(METHOD, sMesasge, rce);
			throw new CloudException(LOG_PREFIX + sMesasge + ", Http code: " + rce.getStatusCode() + ", " + rce.getMessage(), rce);
		}
		catch (Exception ex)
		{
			String sMesasge = "Failed to getBakSegmentsStream of file: " + sBakPath + ", (" + ex.getClass().getSimpleName() + ": " + ex.getMessage() + ")";
			logException(METHOD, sMesasge, ex);
			throw new CloudException(LOG_PREFIX + sMesasge, ex);
		}
	}
	
	/**
	 * Discard all the pending tasks which upload a file under the given path
	 * @param filePath A full path of the file which needs to discard the pending upload tasks
	 */
	public void discardUploads(String filePath) {
		// Matching uses equals on getFullPath, so only tasks for exactly this path are discarded,
		// not those for paths below it; filePath must be non-null once any ResumableUploadTask is
		// queued. Each match is interrupted before it is removed through the iterator, and addTask
		// or shutdown waiters see the freed room at their next one-second wake-up.
		synchronized (pendingTasks) {
			Iterator<Runnable> i = pendingTasks.iterator();
			Runnable task;
			while (i.hasNext()) {
				if ((task = i.next()) instanceof ResumableUploadTask) {
					if (filePath.equals(((ResumableUploadTask) task).getFullPath())) {
						logger.log("Discard upload tasks " + task.toString() + " for " + ((ResumableUploadTask) task).getFullPath());
						((ResumableUploadTask) task).interrupt();
						i.remove();
					}
				}
			}
		}
	}
	
	@Override
	public boolean isCacheDisabled()
	{
		// Caching is off if the superclass says so or the retry-disable property is set.
		return super.isCacheDisabled() || RETRY_DISABLED;
	}
	
	/** The retry cache's name for a new session key made with a fresh one-time code (createSessionKey). */
	public String login(String sUserName, String sVerificationHeader, String sAgentGUID, String sAgentFolder, long lSessionExpiredDay) throws CloudException
	{
		return createSessionKey(sUserName, sVerificationHeader, sAgentGUID, sAgentFolder, lSessionExpiredDay);
	}

	/** The one-time-passcode check of a 2-step login (cloudbacko.ProfileLoader): the server makes a session key for the passcode, kept as createSessionKey keeps it. */
	public String verifyOtp(String sUserName, String sPassword, String sAccessToken, String sPasscode, long lTimestamp) throws CloudException
	{
		return createSessionKey(sUserName, sPassword, sAccessToken, sPasscode, lTimestamp);
	}

	/**
	 * Asks the server which backup server serves the login (cloudbacko.LocateOBSCmd; 003 twin
	 * ChunkStoreCloud.locateServer(edition, login)). The server's codes (RDR_DISABLED, NO_SUCH_USER,
	 * ...) come back as the exception message, as the caller reads them.
	 */
	public InputStream locateServer(String sEdition, String sLoginName) throws CloudException, RestClientException
	{
		// RestClientException and CloudException pass through unchanged; only other failures are
		// logged and wrapped.
		final String METHOD = "ObsManager.locateServer";
		try
		{
			return proxy.locateServer(sEdition, sLoginName);
		}
		catch (RestClientException | CloudException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to locate server, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException("[" + METHOD + "] " + sMessage, t);
		}
	}

	/**
	 * Sends the hashes of the backup sets' keys (backup set ID -> hash) for the restore drill
	 * (cloudbacko.ProfileLoader). The server's refusals come back as RestClientException; other
	 * failures are logged and thrown as CloudException, as ObsManagerImpl.setEncryptionSettings does.
	 */
	public void putKeyHashes(String sUserName, String sPassword, String sAccessToken, java.util.Map<String, String> hashes) throws CloudException, RestClientException
	{
		final String METHOD = "ObsManager.putKeyHashes";
		try
		{
			proxy.putKeyHashes(sUserName, sPassword, sAccessToken, hashes);
		}
		catch (RestClientException | CloudException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to put key hashes, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException("[" + METHOD + "] " + sMessage, t);
		}
	}

	/**
	 * Asks the server for a session key and stores it in the shared value holder; the method
	 * returns what setValue returns. If the proxy throws, setValue is not reached and the old key
	 * stays; the failure is logged and wrapped.
	 */
	public String createSessionKey(String sUserName, String sVerificationHeader, String sAgentGUID, String sAgentFolder, long lSessionExpiredDay) throws CloudException
	{
		final String METHOD = "ObsManager.createSessionKey";
		final String LOG_PREFIX = "[" + METHOD + "] ";
		try
		{
			return valueHolder.setValue(proxy.createSessionKey(sUserName, sVerificationHeader, sAgentGUID, sAgentFolder, lSessionExpiredDay));
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to create session key, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException(LOG_PREFIX + sMessage, t);
		}		
	}
	
	/**
	 * Ends the session a job main opened with an API key (RunDataMigration): the session key this
	 * manager holds is destroyed (login name, the password as the verification value; the access
	 * token names the session the key belongs to and is not sent again: plainest reading).
	 */
	public void endSession(String sUserName, String sPassword, String sAccessToken) throws CloudException
	{
		// The agent GUID is sent as the empty string.
		destroySessionKey(sUserName, sPassword, "");
	}

	/**
	 * Sends the key currently held in valueHolder, then clears it; if the proxy throws, the clear
	 * is skipped and the key is kept.
	 */
	public void destroySessionKey(String sUserName, String sVerificationHeader, String sAgentGUID) throws CloudException
	{
		proxy.destroySessionKey(sUserName, sVerificationHeader, sAgentGUID, valueHolder.value);
		valueHolder.setValue(null);
	}
	
	
	@Override
	public IConstant$ChecksumType getChecksumType()
	{
		// Checksums for this storage are always CRC32.
		return IConstant$ChecksumType.CRC32;
	}

	@Override
	protected com.ixdaria.afc.cloud.cache.CloudCacheRetryController createSourceInfo(boolean isStreamEncryptionEnabled)
	{
		// Returns a new retry cache on each call, built with the encryption flag as the cache
		// flag, rather than the retryCache field made in the constructor.
		return createRetryCache(isStreamEncryptionEnabled);
	}
	
	@Override
	protected ObsFileAttribute getFileAttributeById(Object credentials, String sPath, boolean isResolveUrl) throws NotSupportedException
	{
		// Always throws NotSupportedException, through getFileAttributeDirectFromCloud.
		return getFileAttributeDirectFromCloud(credentials, sPath, isResolveUrl);
	}

	@Override
	protected FileAttributeIterator listFiles(String path, boolean hideDirectory, boolean hideFile, boolean isExludeFileIncludeDir, boolean isExcludeDirIncludeFile, String extFilter, boolean flat, String checkOpenItemID, SyncOptions flag)
	{
		// Forwards every argument in order to listDirectFromCloud.
		return listDirectFromCloud(path, hideDirectory, hideFile, isExludeFileIncludeDir, isExcludeDirIncludeFile, extFilter, flat, checkOpenItemID, flag);
	}
	
	@Override
	public IAccessInfo getAccessInfo()
	{
		// The config doubles as the access information.
		return getConfig();
	}

	// ObsApi (the backup log interface the server's ServerRunRequestHandler also implements) names
	// this manager's backup log calls otherwise: each is the log call of the same shape.

	@Override
	public void uploadFileWithMeta(String sBackupSetID, String sDestinationID, String sJobID, String sStartTime, boolean isCDP, String sMinorVersion, String backupJobMode, String sDatabaseNames, String sVirtualMachineNames, String sExchangeGranular, String sPublicFolderNames, boolean isSkipBackup, String s1xJobMode, boolean isExchangeGRTv2, String sEWSURL, AbstractTask task) throws CloudException
	{
		logStartBackup(sBackupSetID, sDestinationID, sJobID, sStartTime, isCDP, sMinorVersion, backupJobMode, sDatabaseNames, sVirtualMachineNames, sExchangeGranular, sPublicFolderNames, isSkipBackup, s1xJobMode, isExchangeGRTv2, sEWSURL, task);
	}

	@Override
	public void uploadSegmentWithMeta(String sBackupSetID, String sDestinationID, String sJobID, String sEndTime, boolean isCDP, String sMinorVersion, String sStatus, long lTotalCompressedSize, long lTotalUncompressedSize, int iTotalFileCount, boolean isSkipBackup, AbstractTask task) throws CloudException
	{
		logEndBackup(sBackupSetID, sDestinationID, sJobID, sEndTime, isCDP, sMinorVersion, sStatus, lTotalCompressedSize, lTotalUncompressedSize, iTotalFileCount, isSkipBackup, task);
	}

	@Override
	public void renameObject(String sBackupSetID, String sDestinationID, String sJobID, String sMinorVersion, String sMessage) throws CloudException
	{
		logBackupWarn(sBackupSetID, sDestinationID, sJobID, sMinorVersion, sMessage);
	}

	@Override
	public void deleteObject(String sBackupSetID, String sDestinationID, String sJobID, String sMinorVersion, String sMessage) throws CloudException
	{
		logBackupError(sBackupSetID, sDestinationID, sJobID, sMinorVersion, sMessage);
	}

	@Override
	public void copyObject(String sBackupSetID, String sDestinationID, String sJobID, String sMinorVersion, String sMessage) throws CloudException
	{
		logRestoreError(sBackupSetID, sDestinationID, sJobID, sMinorVersion, sMessage);
	}

	@Override
	public void createFolderWithMeta(String sOperation, String sID, String sDestinationID, String sJobID, String sStartTime, String sMinorVersion, Map<String, Object> info, boolean isSkipBackup, AbstractTask task)
	{
		logStartInfo(sOperation, sID, sDestinationID, sJobID, sStartTime, sMinorVersion, info, isSkipBackup, task);
	}

	@Override
	public void uploadSegmentData(String sOperation, String sID, String sDestinationID, String sJobID, String sEndTime, String sMinorVersion, String sStatus, long lTotalCompressedSize, long lTotalUncompressedSize, int iTotalFileCount, AbstractTask task)
	{
		logEndInfo(sOperation, sID, sDestinationID, sJobID, sEndTime, sMinorVersion, sStatus, lTotalCompressedSize, lTotalUncompressedSize, iTotalFileCount, task);
	}

	@Override
	public void updateModifiedTime(String sBackupSetID, String sDestinationID, String sJobID, long lTotalFileTransfer, boolean isResetFileCount)
	{
		writeLog(sBackupSetID, sDestinationID, sJobID, lTotalFileTransfer, isResetFileCount);
	}

	@Override
	public void setFileSize(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, long lTotalTransferFiles)
	{
		writeLog(sBackupSetID, sDestinationID, sJobID, sTempPath, isUploadToCloud, lTotalTransferFiles);
	}

	@Override
	public void updateFileAttributes(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, long lTotalTransferFiles, boolean isVerboseLogging, boolean isIgnoreLogFileSize)
	{
		writeLog(sBackupSetID, sDestinationID, sJobID, sTempPath, isUploadToCloud, lTotalTransferFiles, isVerboseLogging, isIgnoreLogFileSize);
	}

	@Override
	public void createFileEntry(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, boolean isVerboseLogging, boolean isIgnoreLogFileSize, String sBackupLogPrefix, String sRestoreLogPrefix, long lCancelNetworkCheckFileCount)
	{
		writeLog(sBackupSetID, sDestinationID, sJobID, sTempPath, isUploadToCloud, isVerboseLogging, isIgnoreLogFileSize, sBackupLogPrefix, sRestoreLogPrefix, lCancelNetworkCheckFileCount);
	}

	@Override
	public void createFileEntryEncrypted(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, boolean isVerboseLogging, boolean isIgnoreLogFileSize, String sBackupLogPrefix, String sRestoreLogPrefix, long lTotalTransferFiles, boolean isResetFileCount)
	{
		writeLog(sBackupSetID, sDestinationID, sJobID, sTempPath, isUploadToCloud, isVerboseLogging, isIgnoreLogFileSize, sBackupLogPrefix, sRestoreLogPrefix, lTotalTransferFiles, isResetFileCount);
	}

	@Override
	public void createFileEntryFull(String sBackupSetID, String sDestinationID, String sJobID, String sTempPath, boolean isUploadToCloud, boolean isVerboseLogging, boolean isIgnoreLogFileSize, String sBackupLogPrefix, String sRestoreLogPrefix, long lTotalTransferFiles, boolean isResetFileCount, boolean isNetworkCheckEnabled)
	{
		writeLog(sBackupSetID, sDestinationID, sJobID, sTempPath, isUploadToCloud, isVerboseLogging, isIgnoreLogFileSize, sBackupLogPrefix, sRestoreLogPrefix, lTotalTransferFiles, isResetFileCount, isNetworkCheckEnabled);
	}

	/**
	 * Sends one transfer record of a job run in its own process (SeparateProcessJob.logTransfer:
	 * a JSON object of UserID, BSetID, DestID, StartTime and BJobID) to the server, the record a
	 * server-run job writes to the TransferLog table itself (CbsProcessJob.logTransfer).
	 */
	public void sendTransferLog(String sContent) throws CloudException
	{
		try
		{
			// Any failure, CloudException included, is logged and rethrown as a CloudException
			// with the method prefix.
			proxy.logTransfer(sContent);
		}
		catch (Throwable t)
		{
			String METHOD = "ObsManager.sendTransferLog";
			String sMesasge = "Failed. (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException("[" + METHOD + "] " + sMesasge, t);
		}
	}
}
