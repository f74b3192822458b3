/*
 * Stores and reads backup data in a Google Drive account, under one top folder. The constructor
 * builds Google credentials, then logs in through isImmutableEnabled: it builds the Drive client,
 * reads the account's About data and finds or creates the top folder chain, setting
 * topDirFolderId. Every later path is resolved to a Drive ID through the attribute cache; an empty
 * parent directory maps to topDirFolderId. Reads open a Drive stream with retries paced by
 * waitForRetry, and writes hand a piped stream to a daemon upload thread. runnableQueue caps
 * pending tasks at eight, and shutdown waits for it to empty. Operations need driveApi and
 * topDirFolderId, which only a successful login sets.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.io.DecryptInputStream;
import com.ixdaria.afc.io.EncryptOutputStream;
import com.ixdaria.afc.io.FileFormatInfo;
import com.ixdaria.afc.io.LargeBufferedInputStream;
import com.ixdaria.afc.io.LargeBufferedOutputStream;
import com.ixdaria.afc.io.PipedInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.KeyLockManager;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.RetryAbortedException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TransferMonitor;
import com.ixdaria.afc.util.WaitSemaphore;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.auth.http.HttpTransportFactory;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.auth.oauth2.UserCredentials;
import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.cloud.ServiceCloud;
import com.ixdaria.afc.cloud.ProxyConfig;

public class GDriveManager extends ServiceCloud implements CloudStorage
{
	/**
	 * Fixed once when the class loads, as the OR of two flags; isDebug returns it, so debug
	 * printing cannot be switched on for a single instance.
	 */
	public static final boolean debugMode = CloudConfig2.debug5 || gDriveDebug;

	/**
	 * mkdirs locks the normalized directory path here before its exists check and unlocks it in a
	 * finally block, so two callers creating the same folder are serialized rather than racing to
	 * create duplicates.
	 */
	public final KeyLockManager pathLocks = new KeyLockManager(1000L, 60, new ThrottleHandler(this));

	private static int instanceSeq = 1;

	private String topDirPath;
	private GDriveAccessInfo authInfo;
	private String permissionId;
	private String displayName;
	private String emailAddress;
	protected Map exportFormats; // Map the MIME type of the exported files with their available export formats.
	/**
	 * Drive's own root folder ID, read at login; the top-folder walk starts here, and it becomes
	 * the top folder itself when useRootAsTopDir is set.
	 */
	private String rootFolderId;

	/**
	 * Assigned only by createDriveApi during login, so it is null until the constructor's login
	 * call has succeeded.
	 */
	DriveServiceWrapper driveApi;
	/**
	 * Holds the last folder found or created while walking topDirPath at login; its ID becomes
	 * topDirFolderId.
	 */
	private File topDirFile;
	/**
	 * ID used as the parent whenever a path's parent directory is empty, and returned by
	 * getDefaultCacheKey.
	 */
	protected String topDirFolderId;
	private String appName;

	/**
	 * Pending tasks, bounded by maxPendingTasks in submitTask; shutdown blocks until it is empty.
	 * All waits on it are timed at one second, so the loops recheck the size even when no notify
	 * arrives.
	 */
	final ConcurrentLinkedQueue runnableQueue;

	/**
	 * Written at the end of login and of each waitForRetry; waitForRetry reads it to lengthen the
	 * pause when the previous request was under a second ago. Volatile, so a write on one thread
	 * is seen by the next read on another.
	 */
	private volatile long lastRequestTime;
	private GoogleCredentials credentials;
	private HttpTransport httpTransport;
	private JsonFactory jsonFactory;
	private Random random;
	/**
	 * Long.MAX_VALUE means no quota; login replaces it only when the account reports a limit, and
	 * getMaxFileSize then subtracts live usage from it.
	 */
	private long storageLimit;
	private boolean hasStorageLimit;
	private boolean useRootAsTopDir;
	private static GoogleCredentialFactory defaultCredentialFactory = null;

	/**
	 * Assigned first in the constructor, because login passes it into the DriveServiceWrapper
	 * through createDriveApi.
	 */
	protected final CachedCloudRetryController attributeCache;

	/**
	 * Set by shutdown; after that submitTask throws ServerShutdownException instead of queuing.
	 */
	private boolean shutdown2 = false;
	/**
	 * Upper bound for runnableQueue: a ninth submitTask call blocks until removeTask brings the
	 * size below eight.
	 */
	private final int maxPendingTasks = 8; // maximum number of pending tasks in the queue

	/**
	 * Passes null credentials, so the main constructor builds them from authInfo's client ID,
	 * delegated user and refresh token.
	 */
	public GDriveManager(GDriveAccessInfo authInfo, java.io.File in, TransferMonitor monitor, ProgressListener2 counter, FileFormatInfo ourFfi, boolean useRootAsTopDir, boolean enableAttributeCache)
	{
		this(authInfo, in, monitor, counter, ourFfi, useRootAsTopDir, enableAttributeCache, null);
	}

	/**
	 * Logs in as part of construction. Every failure first calls shutdown; a CloudException2 is
	 * rethrown unchanged, and anything else, including AuthenticationException2 from login or a
	 * RuntimeException from getAppName, is wrapped in a CloudException2 with a formatted message.
	 */
	@SneakyThrows
	public GDriveManager(GDriveAccessInfo authInfo, java.io.File in, TransferMonitor monitor, ProgressListener2 counter, FileFormatInfo ourFfi, boolean useRootAsTopDir, boolean enableAttributeCache, GoogleCredentials credentials)
	{
		super(in, monitor, counter, ourFfi, new GDriveLogger(GDriveManager.class.getSimpleName()));

		try
		{
			// Must come before the login at the isImmutableEnabled call, since createDriveApi
			// hands this controller to the Drive wrapper.
			this.attributeCache = getCloudFileOperations(enableAttributeCache);
			pathResolver.attach(this);
			this.authInfo = authInfo;

			this.useRootAsTopDir = useRootAsTopDir;

			this.storageLimit = Long.MAX_VALUE; // the storage limit, if has storage limit, the available space is storage limit subtracts usage
			this.hasStorageLimit = false; // the flag to identify if the cloud account has storage limit, if no storage limit, this flag is false

			topDirPath = authInfo.getTopDirPath();

			String sClientId;

			// With supplied credentials the application name is the fixed second IXDARIA_APP_NAME
			// value and no client ID is looked up; otherwise getAppName throws for an unknown
			// client ID and construction fails.
			if (credentials != null)
			{
				appName = AppConstant.IXDARIA_APP_NAME.getValue(1);
			}
			else
			{
				sClientId = authInfo.getClientId();
				appName = getAppName(sClientId);

				log("GDriveManager.<init>", "Application name: " + appName);
				log("GDriveManager.<init>", "Refresh Token: ******");
			}

			// A failure before this line reaches shutdown with the queue still null, which is why
			// shutdown checks it for null.
			runnableQueue = new ConcurrentLinkedQueue();

			ProxyConfig proxyConfig = authInfo.getProxyConfig();
			// Both the Drive API transport and the credential transport factory below honor the
			// account's proxy settings.
			httpTransport = CloudFactory.createHttpTransport(proxyConfig);
			jsonFactory = CloudFactory.createJsonFactory();
			random = new Random();

			if (credentials == null)
			{
				sClientId = authInfo.getClientId();
				String sDelegatedUser = authInfo.getDelegatedUser();
				String sRefreshToken = authInfo.getRefreshToken();
				HttpTransportFactory httpTransportFactory = CloudFactory.createHttpTransportFactory(proxyConfig);

				// The service-account key is parsed as UTF-8 JSON, given the full Drive scope, and
				// set to act as sDelegatedUser.
				if ("SERVICE_ACCOUNT_CLIENT_ID".equals(sClientId))
				{
					// for a service account the refresh token holds the JSON key
					try (InputStream is = new ByteArrayInputStream(sRefreshToken.getBytes(StandardCharsets.UTF_8)))
					{
						this.credentials = ServiceAccountCredentials.fromStream(is, httpTransportFactory).createScoped(DriveScopes.DRIVE).createDelegated(sDelegatedUser);
					}
				}
				else
				{
					// Every other client ID is turned into credentials by GoogleCredentialFactory
					// from the client ID, delegated user and refresh token.
					this.credentials = GoogleCredentialFactory.create(sClientId, sDelegatedUser, sRefreshToken, httpTransportFactory);
				}
			}
			else
			{
				this.credentials = credentials;
			}

			// Login happens here, inside the constructor. Its "Login successfully" message reuses
			// the sClientId variable and is printed only when cloudInfo is set.
			sClientId = isImmutableEnabled();

			if (cloudInfo)
			{
				System.out.println(sClientId);
			}

			// Created after login, so topDirFolderId, the default cache key, is already known when
			// the cache is built.
			cache = new FileAttributeCache(this, this, DriveFileAttribute.class);

		}
		catch (CloudException2 e)
		{
			shutdown();
			throw e;

		}
		catch (Throwable e)
		{
			shutdown();
			String sExMsg = "Failed to create GDriveManager. Error=" + ErrorFormatter.format(e, true);
			throw new CloudException2(sExMsg, e);
		}
	}

	/**
	 * Maps a known OAuth client ID to the application name sent to Drive. Index 0 and index 1
	 * variants of each constant are tried in turn, the two literal client IDs and the
	 * service-account marker map to alternate values, and anything else, including null, throws
	 * RuntimeException. For example, "SERVICE_ACCOUNT_CLIENT_ID" yields
	 * IXDARIA_APP_NAME.getAltValue(0).
	 */
	public static String getAppName(String sClientId)
	{
		if (AppConstant.GDRIVE_IXDARIA_CLIENT_ID.getValue(0).equals(sClientId))
		{
			return AppConstant.IXDARIA_APP_NAME.getValue(0);
		}
		else if (AppConstant.GDRIVE_CLOUDBACKO_CLIENT_ID.getValue(0).equals(sClientId))
		{
			return AppConstant.CLOUDBACKO_APP_NAME.getValue(0);
		}
		else if (AppConstant.GDRIVE_IXDARIA_CLIENT_ID.getValue(1).equals(sClientId))
		{
			return AppConstant.IXDARIA_APP_NAME.getValue(1);
		}
		else if (AppConstant.GDRIVE_CLOUDBACKO_CLIENT_ID.getValue(1).equals(sClientId))
		{
			return AppConstant.CLOUDBACKO_APP_NAME.getValue(1);
		}
		else if ("CLIENT_ID_PLACEHOLDER_1.apps.googleusercontent.com".equals(sClientId))
		{
			return AppConstant.IXDARIA_APP_NAME.getAltValue(0);
		}
		else if ("CLIENT_ID_PLACEHOLDER_2.apps.googleusercontent.com".equals(sClientId))
		{
			return AppConstant.CLOUDBACKO_APP_NAME.getAltValue(0);
		}
		else if (AppConstant.GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_ID.getValue(0).equals(sClientId))
		{
			return AppConstant.IXDARIA_APP_NAME.getValue(0);
		}
		else if (AppConstant.GWS_LOGIN_USER_SERVICES_CLOUDBACKO_CLIENT_ID.getValue(0).equals(sClientId))
		{
			return AppConstant.CLOUDBACKO_APP_NAME.getValue(0);
		}
		else if ("SERVICE_ACCOUNT_CLIENT_ID".equals(sClientId))
		{
			return AppConstant.IXDARIA_APP_NAME.getAltValue(0);
		}
		else
		{
			throw new RuntimeException("[GDriveManager.getAppName] Invalid sClientId: " + sClientId);
		}
	}

	// Logs in to Google Drive and resolves the top directory folder ID.
	@SneakyThrows
	public String isImmutableEnabled()
	{
		// Only user (refresh-token) credentials are reported, with the token masked;
		// service-account credentials print nothing here.
		if (isDebug() && credentials instanceof UserCredentials)
		{
			String sMsg = MessageFormat.format("{0}[GDriveManager.login] RefreshToken=''{1}''", LogPrefixProvider.getPrefix(), "******");

			System.out.println(sMsg);
		}

		String sMethod = "GDriveManager.login";
		String sLogPrefix = "[" + sMethod + "] ";
		String sExMsg;

		try
		{
			// The request initializer ties each Drive call to these credentials and to the
			// transfer monitor; createDriveApi then wraps the client, and a subclass may override
			// that step.
			Drive drive = new Drive.Builder(httpTransport, jsonFactory, CloudFactory.createRequestInitializer(credentials, monitor)).setApplicationName(this.appName).build();
			this.createDriveApi(drive);

			// Get the metadata information from drive account.
			About about = driveApi.getAbout();

			// Get the user's permission ID
			permissionId = about.getUser().getPermissionId();

			// Get the user's name
			displayName = about.getUser().getDisplayName();

			// Get the user's email address
			emailAddress = about.getUser().getEmailAddress();

			// Get the export formats
			exportFormats = about.getExportFormats();

			// Get the root folder ID.
			this.rootFolderId = driveApi.getRootFolderId();

			// Determine the storage limit
			this.hasStorageLimit = about.getStorageQuota().getLimit() != null;

			// A null quota limit means an unlimited account, in which case storageLimit stays at
			// Long.MAX_VALUE and getMaxFileSize uses the superclass value.
			if (this.hasStorageLimit)
			{
				this.storageLimit = about.getStorageQuota().getLimit().longValue();
				log(sMethod, "Space quota: " + this.storageLimit);
			}

			if (isDebug())
			{
				// getMaxFileSize makes another quota request, so debug mode costs one more API
				// call at login.
				log(sMethod, "Space available: " + getMaxFileSize());
			}

			log(sMethod, "sRootFolderId: " + rootFolderId);
			log(sMethod, "Top directory: " + topDirPath);

			// Determine the root folder or sub-folder.
			if (useRootAsTopDir)
			{
				this.topDirFolderId = this.rootFolderId;
			}
			else
			{
				// Walks topDirPath one segment at a time from the Drive root, finding or creating
				// each folder. For "Backup/Daily", "Backup" is looked up under the root and
				// created if absent, then "Daily" under Backup's ID, and Daily's ID becomes
				// topDirFolderId.
				String[] saTopFolderPath = StringUtil.split(topDirPath, "/");

				String sParentId = rootFolderId;
				FileList fileList;

				for (String sTopDirChunk : saTopFolderPath)
				{
					// Lists the children of the current parent that match this segment's name.
					fileList = driveApi.listFiles(sParentId, null, true, sTopDirChunk, null);
					topDirFile = null;
					// Only the first match is kept; further folders with the same name are
					// ignored, so with duplicates the choice depends on the listing order.
					for (Iterator topDirFileList = fileList.getFiles().iterator(); topDirFileList.hasNext();)
					{
						File fileItem = (File) topDirFileList.next();

						if (topDirFile == null)
						{
							topDirFile = fileItem;
						}
					}

					// A missing segment is created under the current parent, so the top folder
					// chain exists after a successful login.
					if (topDirFile == null)
					{
						topDirFile = driveApi.createFolder(sParentId, sTopDirChunk);
						log(sMethod, "Top directory is created successfully.");
					}

					// The found or created folder becomes the parent for the next segment.
					sParentId = topDirFile.getId();
				}

				topDirFolderId = topDirFile.getId();
			}

			log(sMethod, "sTopDirFolderId: " + topDirFolderId);
			return "Login successfully, Account ID: " + displayName;

		}
		catch (GoogleJsonResponseException e)
		{
			// GoogleJsonResponseException is a subclass of HttpResponseException, so it must be
			// caught first to keep its JSON message. All three branches report the failure as
			// AuthenticationException2.
			sExMsg = "Failed to login Google Drive";
			logGoogleJsonError(sMethod, sExMsg, e);
			sExMsg = sLogPrefix + sExMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ") Json message: " + e.getDetails().getMessage();

			throw new AuthenticationException2(sExMsg, e);

		}
		catch (HttpResponseException e)
		{
			sExMsg = "Failed to login Google Drive";
			logHttpError(sMethod, sExMsg, e);
			sExMsg = sLogPrefix + sExMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ")";

			throw new AuthenticationException2(sExMsg, e);

		}
		catch (Throwable e)
		{
			sExMsg = sLogPrefix + "Failed to login Google Drive" + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
			logError(sMethod, sExMsg, e);

			throw new AuthenticationException2(sExMsg, e);
		}
		finally
		{
			// Runs on success and on failure, so the first waitForRetry measures its gap from the
			// end of login.
			lastRequestTime = System.currentTimeMillis();
		}
	}

	/**
	 * Protected hook: wraps the raw Drive client with the attribute cache and the debug flag, and
	 * is the single place driveApi is assigned.
	 */
	protected void createDriveApi(Drive drive)
	{
		driveApi = new DriveServiceWrapper(drive, attributeCache, isDebug());
	}

	public DriveServiceWrapper getDriveApi()
	{
		return driveApi;
	}

	public String getEmailAddress2()
	{
		return emailAddress;
	}

	/**
	 * For a quota-limited account the result is computed fresh on every call as limit minus
	 * current usage: a limit of 15,000,000,000 with 4,000,000,000 used returns 11,000,000,000. A
	 * null quota or any failed request is logged and thrown as CloudException2. Unlimited accounts
	 * defer to the superclass.
	 */
	@Override
	public long getMaxFileSize() throws CloudException2
	{
		String sMethod = "GDriveManager.getAvailableSpace";
		String sLogPrefix = "[" + sMethod + "] ";

		if (this.hasStorageLimit && this.storageLimit != Long.MAX_VALUE)
		{
			try
			{
				// the storage limit account
				About.StorageQuota quota = driveApi.getStorageQuota();

				if (quota == null)
				{
					throw new RuntimeException("Unable to get storage quota.");
				}

				long usage = quota.getUsage().longValue();

				return this.storageLimit - usage;
			}
			catch (Throwable e)
			{
				String sExMsg = e.getMessage();
				logError(sMethod, sExMsg, e);

				throw new CloudException2(sLogPrefix + sExMsg, e);
			}
		}
		else
		{
			return super.getMaxFileSize();
		}
	}

	/**
	 * Null until login sets topDirFolderId, which is why the cache is built only after login.
	 */
	@Override
	protected String getDefaultCacheKey()
	{
		return this.topDirFolderId;
	}

	/**
	 * The shutdown check runs once, before waiting, so a caller already blocked on a full queue is
	 * not rejected by a later shutdown. While eight tasks are pending it waits in one-second
	 * slices; an interrupt is swallowed and the loop keeps waiting.
	 */
	@SneakyThrows
	public void submitTask(Runnable runnable)
	{
		if (this.shutdown2)
		{
			throw new ServerShutdownException("Server is already shut down.");
		}

		synchronized (this.runnableQueue)
		{
			while (this.runnableQueue.size() >= maxPendingTasks)
			{
				try
				{
					this.runnableQueue.wait(1000L);
				}
				catch (InterruptedException irex)
				{
				}
			}

			this.runnableQueue.add(runnable);
		}
	}

	/**
	 * Removes under the same monitor as submitTask, so the size check and the add cannot
	 * interleave with it; no notify is sent, and blocked submitters see the free slot at their
	 * next one-second timeout.
	 */
	public void removeTask(Runnable runnable)
	{
		synchronized (this.runnableQueue)
		{
			this.runnableQueue.remove(runnable);
		}
	}

	/**
	 * Paces retries on the instance monitor. A count of 0 returns at once, 1 to 4 sleep, and any
	 * other count throws IllegalArgumentException; every path updates lastRequestTime. With nRetry
	 * 2 and a jitter of 0.3 the base wait is 4000 + 300 = 4300 ms; if the last request was 400 ms
	 * ago the total is 4700 ms.
	 */
	protected synchronized void waitForRetry(int nRetry)
	{
		String sMethod = "GDriveManager.serviceScheduler";
		String sLogPrefix = "[" + sMethod + "] ";

		try
		{
			if (nRetry == 0)
			{
				return;
			}

			if (nRetry < 0 || nRetry >= 5)
			{
				String sExMsg = "Invalid retry counter: " + nRetry;
				log(sMethod, sExMsg);

				sExMsg = sLogPrefix + sExMsg;
				throw new IllegalArgumentException(sExMsg);
			}

			final long lLastRequestTime = lastRequestTime;
			final long lCurrentTime = System.currentTimeMillis();
			// exponential back-off with a random jitter of up to one second
			final long lWaitTime = 1000L * (int) Math.pow(2, nRetry) + (long) (1000 * random.nextFloat());
			long lTotalWaitTime = lWaitTime;

			// Only a request made within the last second adds its elapsed time to the wait; an
			// older one leaves the wait at the back-off value.
			if (lCurrentTime - lLastRequestTime <= 1000L)
			{
				lTotalWaitTime += lCurrentTime - lLastRequestTime;
			}

			try
			{
				if (isDebug())
				{
					String sMsg = MessageFormat.format("{0}[GDriveManager.serviceScheduler] waiting for {1}ms", LogPrefixProvider.getPrefix(), lTotalWaitTime);
					System.out.println(sMsg);
				}

				// Waiting on this releases the instance monitor, so other synchronized methods may
				// run meanwhile; an interrupt ends the wait early without error.
				this.wait(lTotalWaitTime);
			}
			catch (InterruptedException irex)
			{
			}

		}
		finally
		{
			lastRequestTime = System.currentTimeMillis();
		}
	}

	/**
	 * The root listing (empty path) or a path that isFilePath accepts builds the iterator from
	 * sParentId, the path and the gzip, encrypt and flat flags, and any failure becomes a
	 * CloudException2 naming the path. Other paths use the two-argument iterator. Listing the root
	 * with no parent ID falls back to topDirFolderId.
	 */
	@SneakyThrows
	protected GDriveFolderIterator listDirectFromCloud(String sPath, boolean bGzip, boolean bEncrypt, boolean includeCurrentDirectory, boolean includeSubDirectories, String sParentId, boolean includeFiles, String sWildcard, ListOptions dayFilter)
	{
		if (isDebug())
		{
			String lMsg = MessageFormat.format("{0}[GDriveManager.listDirectFromCloud] sPath=''{1}'' bGzip=''{2}'' bEncrypt=''{3}''", LogPrefixProvider.getPrefix(), sPath, bGzip, bEncrypt);
			System.out.println(lMsg);
		}

		String sMethod = "GDriveManager.listDirectFromCloud";
		String sLogPrefix = "[" + sMethod + "] ";
		boolean isFlatList = ListOptions.isFlat(dayFilter);

		if (cloudInfo)
		{
			System.out.println(sLogPrefix + sPath);
		}
		long lStartTime = performDebug ? System.nanoTime() : 0;
		try
		{
			if (sPath.equals("") || isFilePath(sPath))
			{
				if (sParentId == null && sPath.equals(""))
				{
					sParentId = topDirFolderId;
				}
				// In flat mode the parent clause is left out, so the filter covers every
				// non-trashed item rather than one folder's children.
				String sQuery = "trashed = false" + (isFlatList ? "" : (" and '" + sParentId + "' in parents"));

				try
				{
					GDriveFolderIterator ci = new GDriveFolderIterator(this, sParentId, sPath, bGzip, bEncrypt, isFlatList);
					return ci;
				}
				catch (Throwable t)
				{
					String sExMsg = "Failed to list path: " + sPath + ". Reason: " + t.getMessage();
					log(sMethod, sExMsg);

					sExMsg = sLogPrefix + sExMsg;
					throw new CloudException2(sExMsg, t);
				}

			}
			else
			{
				GDriveFolderIterator ci = new GDriveFolderIterator(this, sParentId, sPath);
				return ci;
			}

		}
		finally
		{
			if (performDebug)
			{
				long lTimeTakenInNS = System.nanoTime() - lStartTime;
				System.out.println("[" + sMethod + "] takes " + lTimeTakenInNS / 1000000 + "ms to complete.");
			}
		}

	}

	public GDriveAccessInfo getAuthInfo()
	{
		return authInfo;
	}

	@Override
	@SneakyThrows
	public InputStream getInputStream(String sParent, String sName)
	{
		if (isDebug())
		{

			String sMsg = MessageFormat.format("{0}[GDriveManager.getInputStream] sParent=''{1}'' sName=''{2}'' ...", LogPrefixProvider.getPrefix(), sParent, sName);
			System.out.println(sMsg);
		}

		String sMethod = "GDriveManager.getInputStream";
		String sLogPrefix = "[" + sMethod + "] ";

		long lStartTime = performDebug ? System.nanoTime() : 0;
		String sTargetExistMsg;

		// With a parent given, the target must be a file, else NotAFileException; with a null
		// parent this check is skipped and the name is searched under the top folder below.
		if (sParent != null && !isFile(sParent, sName))
		{
			sTargetExistMsg = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
			log(sMethod, sTargetExistMsg);

			sTargetExistMsg = sLogPrefix + sTargetExistMsg;
			throw new NotAFileException(sTargetExistMsg);
		}

		String sPath = pathResolver.resolve(sParent, sName);

		if (cloudInfo)
		{
			System.out.println("[" + sMethod + "] " + sPath);
		}

		try
		{
			String sFileId = null;

			// A cached attribute supplies the file ID directly; isShared marks a Google Workspace
			// document, which has no raw content to download, so it is rejected.
			DriveFileAttribute attribute = (DriveFileAttribute) cache.get(sPath);
			if (attribute != null)
			{
				if (attribute.isShared()) //Google for Workspace file
				{
					sTargetExistMsg = "Unsupported for Google apps file: " + sPath;
					log(sMethod, sTargetExistMsg);

					sTargetExistMsg = sLogPrefix + sTargetExistMsg;
					throw new CloudException2(sTargetExistMsg);
				}

				sFileId = attribute.getId();
			}
			else
			{
				// Without a cache entry only a null parent can fall back to a name search in the
				// top folder; a cache miss with a parent throws at once.
				if (sParent == null)
				{
					try
					{
						String sQueryName = buildNameQuery(sName);
						FileList result = driveApi.listFiles(topDirFolderId, null, false, sQueryName, null);

						File targetFile = null;
						// The first match wins. Any failure in this lookup, including the Google
						// apps rejection below, is absorbed by the catch; sFileId then stays null
						// and the check after it throws the generic failure.
						for (Iterator i = result.getFiles().iterator(); i.hasNext();)
						{
							File temp = (File) i.next(); //extract the the list.
							if (targetFile == null)
							{
								targetFile = temp;

								if (GoogleAppsFileChecker.isGoogleAppsFile(targetFile)) //check the Google for Workspace file
								{
									sTargetExistMsg = "Unsupported for Google apps file: " + sPath;
									log(sMethod, sTargetExistMsg);

									sTargetExistMsg = sLogPrefix + sTargetExistMsg;
									throw new CloudException2(sTargetExistMsg);
								}

								sFileId = targetFile.getId();
							}
						}
					}
					catch (Throwable e)
					{
						// if error occurred when get the fileId from parameter sName
					}
				}
				else
				{
					sTargetExistMsg = "Failed to get the File object from cache, sPath: " + sPath;
					log(sMethod, sTargetExistMsg);

					sTargetExistMsg = sLogPrefix + sTargetExistMsg;
					throw new CloudException2(sTargetExistMsg);
				}
				if (sFileId == null)
				{
					sTargetExistMsg = "Failed to get the File input stream, sPath: " + sPath;
					log(sMethod, sTargetExistMsg);

					sTargetExistMsg = sLogPrefix + sTargetExistMsg;
					throw new CloudException2(sTargetExistMsg);
				}
			}

			// An attribute whose ID is null or empty skips the download, and the method then
			// returns null rather than a stream.
			if (sFileId != null && sFileId.length() > 0)
			{
				try
				{
					boolean bSuccess = false;
					int nRetry = 0;
					Throwable throwable = null;

					InputStream is;
					WaitSemaphore semaphore = new WaitSemaphore();

					// Up to four attempts. Status 401, 403, 500 or 503 and any non-HTTP error
					// count as retryable; any other status sets nRetry to 4 to stop at once. Three
					// 503 responses followed by success make attempts at nRetry 0, 1, 2 and 3,
					// with pauses of about 2, 4 and 8 seconds plus jitter.
					while (!bSuccess && nRetry < 4)
					{
						try
						{
							waitForRetry(nRetry);

							is = driveApi.openInputStream(sFileId);

							// Encrypted accounts decrypt first, count progress on the decrypted
							// bytes and add a 256 KiB read buffer; otherwise progress is counted
							// on the raw Drive stream.
							if (isEncrypted())
							{
								DecryptInputStream cis = new DecryptInputStream(is, encryptionKey);
								ProgressInputStream pis = new ProgressInputStream(cis, monitor);
								is = new LargeBufferedInputStream(pis, 256 * 1024);
							}
							else
							{
								is = new ProgressInputStream(is, monitor);
							}
							// On success the finally block below does nothing, since bSuccess is
							// already true.
							bSuccess = true;
							return is;

						}
						catch (HttpResponseException e)
						{
							if (e.getStatusCode() == 401 || (e.getStatusCode() == 403) || (e.getStatusCode() == 500) || (e.getStatusCode() == 503))
							{
								//401: Authorization failed.
								//403: Operation not permitted on this file.
								//500: Intermittent server error, try again later
								//503: Temporary overloading or maintenance, try again later.
								nRetry++;
							}
							else
							{
								nRetry = 4;
							}
							throwable = e;

							sTargetExistMsg = "Failed to get InputStream of file: " + sPath + " for the " + nRetry + " times.";
							logHttpError(sMethod, sTargetExistMsg, e);

						}
						catch (Throwable t)
						{
							nRetry++;
							throwable = t;

							sTargetExistMsg = "Failed to get InputStream of file: " + sPath + " for the " + nRetry + " times." + " (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";

							logError(sMethod, sTargetExistMsg, t);

						}
						finally
						{
							// Below four failures the attempt is logged and the semaphore awaited
							// before the loop calls waitForRetry again; at four the last throwable
							// is rethrown and mapped by the outer catch blocks into a
							// CloudException2.
							if (!bSuccess && nRetry != 0)
							{
								if (nRetry < 4)
								{
									log(sMethod, "This request will be retry soon, sPath: " + sPath);
									try
									{
										semaphore.await(this);
									}
									catch (InterruptedException e)
									{
									}
								}
								else
								{
									throw throwable;
								}
							}
						}
					}

				}
				catch (GoogleJsonResponseException e)
				{
					sTargetExistMsg = "Failed to get InputStream of file: " + sPath;
					logGoogleJsonError(sMethod, sTargetExistMsg, e);

					sTargetExistMsg = sLogPrefix + sTargetExistMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ") Json message: " + e.getDetails().getMessage();

					throw new CloudException2(sTargetExistMsg, e);

				}
				catch (HttpResponseException e)
				{
					sTargetExistMsg = "Failed to get InputStream of file: " + sPath;
					logHttpError(sMethod, sTargetExistMsg, e);

					sTargetExistMsg = sLogPrefix + sTargetExistMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ")";

					throw new CloudException2(sTargetExistMsg, e);

				}
				catch (Throwable t)
				{
					sTargetExistMsg = "Failed to get InputStream of file: " + sPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";

					logError(sMethod, sTargetExistMsg, t);

					sTargetExistMsg = sLogPrefix + sTargetExistMsg;

					throw new CloudException2(sTargetExistMsg, t);
				}

			}
			// Reached only for an empty file ID, or after an exception has already left the loop.
			return null;

		}
		finally
		{
			if (performDebug)
			{
				long lTimeTakenInNS = System.nanoTime() - lStartTime;
				System.out.println("[" + sMethod + "] takes " + lTimeTakenInNS / 1000000 + "ms to complete.");
			}
		}
	}

	@Override
	public OutputStream getOutputStream(String sParent, String sName) throws CloudException2
	{
		if (isDebug())
		{
			String sMsg = MessageFormat.format("{0}[GDriveManager.getOutputStream] sParent=''{1}'' sName=''{2}'' ...", LogPrefixProvider.getPrefix(), sParent, sName);
			System.out.println(sMsg);
		}

		String sMethod = "GDriveManager.getOutputStream";
		String sLogPrefix = "[" + sMethod + "] ";

		long lStartTime = performDebug ? System.nanoTime() : 0;
		String sTargetDir, sTargetExistMsg;

		// A null or empty parent stands for the top folder, whose ID is used as the upload
		// target's parent.
		sTargetDir = pathResolver.normalizeDir(sParent);
		if (sTargetDir == null)
		{
			sTargetDir = "";
		}

		// A null or empty resolved path is rejected before any Drive call is made.
		String sTargetPath = pathResolver.resolve(sTargetDir, sName);
		if (sTargetPath == null)
		{
			sTargetExistMsg = " null target file name";
			log("GDriveManager.getOutputStream", sTargetExistMsg);

			sTargetExistMsg = sLogPrefix + sTargetExistMsg;
			throw new CloudException2(sTargetExistMsg);
		}
		else if ("".equals(sTargetPath))
		{
			sTargetExistMsg = " empty target file name";
			log("GDriveManager.getOutputStream", sTargetExistMsg);

			sTargetExistMsg = sLogPrefix + sTargetExistMsg;
			throw new CloudException2(sTargetExistMsg);
		}

		logTarget(sMethod, sParent, sName);

		try
		{

			// check parent folder exists
			if (!sTargetDir.equals("") && !pathExists(sTargetDir))
			{
				// create parent folder if not exist
				mkdirs(sTargetDir);
			}

			// get parent folder file id
			DriveFileAttribute targetDirFileAttr = null;

			// The parent must be in the cache after the mkdirs step above; a miss here throws
			// rather than uploading to an unknown folder.
			if (!sTargetDir.equals(""))
			{
				targetDirFileAttr = (DriveFileAttribute) cache.get(sTargetDir);

				if (targetDirFileAttr == null)
				{
					sTargetExistMsg = "Failed to get the File object from cache, sTargetDir: " + sTargetDir;
					log(sMethod, sTargetExistMsg);

					sTargetExistMsg = sLogPrefix + sTargetExistMsg;
					throw new CloudException2(sTargetExistMsg);
				}
			}

			String sTargetDirFileId = targetDirFileAttr == null ? topDirFolderId : targetDirFileAttr.getId();

			if (sTargetDirFileId == null || sTargetDirFileId.length() == 0)
			{
				sTargetExistMsg = sLogPrefix + "invalid parent file id";

				throw new CloudException2(sTargetExistMsg);
			}

			// try to delete if exists
			if (exists(sParent, sName)) {
				// An existing target is removed permanently first, because Drive allows several
				// files with one name in a folder and a new upload would otherwise sit beside the
				// old one. A false result from deleteExisting aborts the upload.
				if (!deleteExisting(new DeleteOptions(DeleteMode.PERMANENT, null), sParent, sName))
				{
					sTargetExistMsg = " Failed to delete sParent=" + sParent + ", sName=" + sName;
					log("GDriveManager.getOutputStream", sTargetExistMsg);

					sTargetExistMsg = sLogPrefix + sTargetExistMsg;
					throw new CloudException2(sTargetExistMsg);
				}
			}

			// the upload runs in a daemon thread that consumes the written data
			PipedInputStream in = new PipedInputStream(true);
			// The upload task reads from the same pipe object that, without encryption, is
			// returned to the caller as the OutputStream. With encryption the caller's bytes pass
			// through a 256 KiB buffer, then the encrypting stream, then the pipe. Being a daemon
			// thread, the uploader does not keep the JVM alive.
			GDriveUploadTask coupler = new GDriveUploadTask(this, in, sTargetDirFileId, sName, sTargetPath, sParent);
			ThreadGroup tg = Thread.currentThread().getThreadGroup();
			Thread t = new Thread(tg, coupler, "GDriveManager.getOutputStream: " + sTargetPath);
			t.setDaemon(true);
			t.start();

			OutputStream out;
			if (!isEncrypted())
			{
				out = in;
			}
			else
			{
				out = new EncryptOutputStream(in, this.encryptionKey);
				out = new LargeBufferedOutputStream(out, 256 * 1024);
			}

			return out;

		}
		finally
		{
			if (performDebug)
			{
				long lTimeTakenInNS = System.nanoTime() - lStartTime;
				System.out.println("[" + sMethod + "] takes " + lTimeTakenInNS / 1000000 + "ms to complete.");
			}
		}
	}

	/**
	 * Creates the directory and any necessary parent directories named by this abstract pathname.
	 * 
	 * @param s
	 *            the file path of the Google Drive
	 * @return true if the directory is created on Google Drive, otherwise return false
	 */
	@Override
	@SneakyThrows
	public boolean mkdirs(String s)
	{
		// A true result means a folder was created; false means the path already existed or its
		// parent is not a directory. Failures throw CloudException2.
		String sMethod = "GDriveManager.mkdirs";
		String sLogPrefix = "[GDriveManager.mkdirs] ";

		if (isDebug())
		{
			String sMsg = MessageFormat.format("{0}[GDriveManager.mkdirs] {1}", LogPrefixProvider.getPrefix(), s);
			System.out.println(sMsg);
		}

		long lStartTime = performDebug ? System.nanoTime() : 0;

		// normalise relative directory

		String sDir;
		if (s == null)
		{
			sDir = "Directory cannot be null.";
			log("GDriveManager.mkdirs", sDir);

			throw new CloudException2("[GDriveManager.mkdirs] " + sDir);
		}
		else if ("".equals(s))
		{
			// don't try and make null dir
			return true;
		}
		else
		{
			String sDivider = getPathSeparator();
			String sDirPath = pathResolver.normalizeDir(s);

			// A trailing separator is removed so the parent and base name split correctly: "a/b/"
			// becomes "a/b", giving parent "a" and folder "b".
			if (sDirPath.endsWith(sDivider))
			{
				sDirPath = sDirPath.substring(0, sDirPath.length() - 1);
			}

			String sParent = FileUtil.getParentPath(sDirPath);
			String sFolderName = FileUtil.getBaseName(sDirPath);

			if (sParent == null)
			{
				sParent = "";
			}

			DriveFileAttribute parentFileAttr = null;

			try
			{
				// The lock is per path and released in finally. Parents are created recursively
				// while the child's lock is held: "a/b/c" locks "a/b/c", calls mkdirs("a/b") which
				// locks "a/b", and so on until mkdirs("") returns true.
				pathLocks.lock(sDirPath);
				try
				{
					// An existing folder returns false before any parent is created, which makes
					// repeated calls cheap but also makes false the normal answer for an existing
					// path.
					if (exists(sParent, sFolderName))
					{
						return false;
					}

					// create parents, don't consider parents itself
					mkdirs(sParent);

					// The parent's ID comes from the cache after the recursive call, or is
					// topDirFolderId for a top-level folder.
					String sParentId = null;

					if (!sParent.equals(""))
					{
						parentFileAttr = (DriveFileAttribute) cache.get(sParent);

						if (parentFileAttr == null)
						{
							throw new CloudException2(sLogPrefix + "Abnormal parent path not exists: " + sParent);

						}
						else
						{
							// A file standing where a parent folder is expected stops creation
							// without throwing.
							if (parentFileAttr.getType() != FileType2.DIRECTORY)
							{
								System.out.println(sLogPrefix + "Parent path is not directory, path: " + parentFileAttr.getPath12());
								return false;
							}

							sParentId = parentFileAttr.getId();

						}

					}
					else
					{
						// root dir
						sParentId = topDirFolderId;
					}

					if (monitor != null)
					{
						monitor.onMkdir(sDirPath);
					}

					// create folder
					File folder = driveApi.createFolder(sParentId, buildNameQuery(sFolderName));

					// The new folder is cached under its parent so later lookups of the path, such
					// as the one in getOutputStream, find its ID without a listing.
					DriveFileAttribute folderFileAttr = new DriveFileAttribute(sParentId, folder, sDirPath, sFolderName);

					// cache folder
					cache.put(sParent, folderFileAttr, true);

					// Each failure below is wrapped in CloudException2 prefixed with the method
					// name; an interrupted lock wait is wrapped the same way by the outer catch.
					return true;
				}
				catch (GoogleJsonResponseException e)
				{
					sDir = "Failed to mkdirs, path: " + s;
					logGoogleJsonError("GDriveManager.mkdirs", sDir, e);

					sDir += " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ") Json message: " + e.getDetails().getMessage();

					throw new CloudException2(sLogPrefix + sDir, e);

				}
				catch (HttpResponseException e)
				{
					sDir = "Failed to mkdirs, path: " + s;
					logHttpError("GDriveManager.mkdirs", sDir, e);

					sDir += " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ")";

					throw new CloudException2(sLogPrefix + sDir, e);

				}
				catch (Throwable e)
				{
					sDir = "Failed to mkdirs, path: " + s + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
					log("GDriveManager.mkdirs", sDir);

					throw new CloudException2(sLogPrefix + sDir, e);
				}
				finally
				{
					pathLocks.unlock(sDirPath);
					if (performDebug)
					{
						long lTimeTakenInNS = System.nanoTime() - lStartTime;
						System.out.println("[" + sMethod + "] takes " + lTimeTakenInNS / 1000000 + "ms to complete.");
					}
				}
			}
			catch (InterruptedException ex)
			{
				sDir = "Failed to mkdirs, path: " + s + ", (" + ex.getClass().getSimpleName() + ": " + ex.getMessage() + ")";
				log("GDriveManager.mkdirs", sDir);

				throw new CloudException2(sLogPrefix + sDir, ex);
			}
		}
	}

	/**
	 * Renames the file or directory to the target parent path and name, if possible.
	 * 
	 * @param fromParent
	 *            the from file parent path
	 * @param fromName
	 *            the from file name
	 * @param toParent
	 *            the to file parent path
	 * @param toName
	 *            the to file name
	 */
	@Override
	@SneakyThrows
	public boolean renameTo(String fromParent, String fromName, String toParent, String toName)
	{
		if (isDebug())
		{
			String sMsg = MessageFormat.format("{0}[GDriveManager.renameTo] sFromParent=''{1}'' sFromName=''{2}'' sToParent=''{3}'' sToName=''{4}''", LogPrefixProvider.getPrefix(), fromParent, fromName, toParent, toName);
			System.out.println(sMsg);
		}

		long lStartTime = performDebug ? System.nanoTime() : 0;
		String sMethod = "GDriveManager.renameTo";
		String sLogPrefix = "[" + sMethod + "] ";
		boolean bRenamed = false;
		pathResolver.normalizeDir(fromParent);
		String sFromPath = pathResolver.resolve(fromParent, fromName);

		String sToDir = pathResolver.normalizeDir(toParent);
		String sToPath = pathResolver.resolve(toParent, toName);

		try
		{
			FileAttribute fromInfo = null;

			// A missing source returns false, and a directory source is moved only if empty; files
			// are moved whatever their content.
			fromInfo = getNodeInfo(sFromPath);

			if (fromInfo == null)
			{
				//no fromPath exist
				log(sMethod, "Source path return null in getFileAttribute()");
				return false;
			}
			else if (fromInfo.getType() != FileType2.FILE && isNonEmptyDirectory(sFromPath))
			{
				log(sMethod, "Source path is a non-empty directory: " + sFromPath);
				return false;
			}

			File lastestFile = null;

			// The target directory is created when missing, but an existing target path returns
			// false rather than being replaced.
			if (!pathExists(sToDir))
			{
				mkdirs(sToDir);
			}

			if (pathExists(sToPath))
			{
				// toPath exist
				log(sMethod, "Target already exists, path: " + sToPath);
				return false;
			}

			// get the File object of the toDir
			DriveFileAttribute targetParentFA = (DriveFileAttribute) cache.get(sToDir);
			String sExMsg;

			// The target directory's attribute is needed for its Drive ID, since the move adds
			// that folder as a parent of the source item.
			if (targetParentFA == null)
			{
				sExMsg = "fail to obtain instance of GDriveFileAttribute, path: " + sToDir;
				log(sMethod, sExMsg);

				sLogPrefix = sLogPrefix + sExMsg;
				throw new CloudException2(sLogPrefix);
			}

			boolean bAddNewParent;
			String sNewPath = null;

			if (!(fromInfo instanceof DriveFileAttribute))
			{
				throw new CloudException2("Not instanceof GDriveFileAttribute");
			}

			String fileId = ((DriveFileAttribute) fromInfo).getId();

			((DriveFileAttribute) fromInfo).getParentId();

			// Stays false until addParent succeeds, and the cache is updated only in that case; a
			// failed addParent is logged and returns false before any rename.
			bAddNewParent = false;

			try
			{
				driveApi.addParent(fileId, targetParentFA.getId());
				bAddNewParent = true;

			}
			catch (Throwable t)
			{
				String sMsg = "Failed to create a new ParentReference for sFromPath: " + sFromPath + ", sToPath: " + sToPath;
				logError(sMethod, sMsg, t);
				return false;

			}
			finally
			{
				// cache the moved entry under the new parent and evict it from the original parent
				if (bAddNewParent)
				{
					// The moved entry is recorded under the new parent with its old name, and
					// removed from the cached source folder, before any rename.
					sNewPath = pathResolver.resolve(toParent, fromName);
					DriveFileAttribute newParentFA = new DriveFileAttribute(targetParentFA.getId(), fileId, sNewPath, (DriveFileAttribute) fromInfo, ((DriveFileAttribute) fromInfo).isShared());

					cache.add(toParent, newParentFA);
					cache.evict(fromParent, (DriveFileAttribute) fromInfo);

				}
			}

			// A rename that keeps the name ends after the move and returns true; otherwise the
			// item is renamed in place by its file ID.
			if (!toName.equals(fromName))
			{
				// renaming to different name
				try
				{
					lastestFile = driveApi.rename(fileId, buildNameQuery(toName));
					bRenamed = true;

				}
				catch (GoogleJsonResponseException e)
				{

					sExMsg = "Failed to rename, sFromPath: " + sFromPath + ", sToPath: " + sToPath;

					logGoogleJsonError(sMethod, sExMsg, e);

					sLogPrefix = sLogPrefix + sExMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ") Json message: " + e.getDetails().getMessage();

					throw new CloudException2(sLogPrefix, e);

				}
				catch (HttpResponseException e)
				{
					sExMsg = "Failed to rename, sFromPath: " + sFromPath + ", sToPath: " + sToPath;

					logHttpError(sMethod, sExMsg, e);

					sLogPrefix = sLogPrefix + sExMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ")";
					throw new CloudException2(sLogPrefix, e);

				}
				catch (Throwable t)
				{
					sExMsg = "Failed to change the file name to new file name, sFromPath: " + sFromPath + ", sToPath: " + sToPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";

					logError(sMethod, sExMsg, t);

					sLogPrefix = sLogPrefix + sExMsg;
					throw new CloudException2(sLogPrefix, t);
				}
				finally
				{
					// On success the cached entry is replaced by one built from the File returned
					// by Drive under the final path. On failure the target directory's cache entry
					// is dropped, and this throw in finally replaces the exception from the catch
					// blocks, so callers see the "lasted File object" message.
					if (bRenamed && lastestFile != null)
					{
						if (sNewPath == null)
						{
							cache.remove(sToDir);
						}
						else
						{
							DriveFileAttribute lastestFA = new DriveFileAttribute(targetParentFA.getId(), lastestFile, sToPath, toName);

							cache.add(toParent, lastestFA);
						}
					}
					else
					{
						cache.remove(sToDir);

						sExMsg = "Failed to get the lasted File object after renaming, sToDir: " + sToDir + ", original name: " + fromName + ", new name: " + toName;
						log(sMethod, sExMsg);

						sLogPrefix = sLogPrefix + sExMsg;
						throw new CloudException2(sLogPrefix);
					}
				}
				return bRenamed;
			}
			return true;

		}
		catch (RuntimeException re)
		{
			// The CloudException2 thrown here carries only the method prefix, while the full
			// detail goes to the log.
			String sMsg;

			sMsg = "Failed to change the file name to new file name, sFromPath: " + sFromPath + ", sToPath: " + sToPath + ", (" + re.getClass().getSimpleName() + ": " + re.getMessage() + ")";

			logError(sMethod, sMsg, re);

			throw new CloudException2(sLogPrefix, re);
		}
		finally
		{
			if (performDebug)
			{
				long lTimeTakenInNS = System.nanoTime() - lStartTime;
				System.out.println("[" + sMethod + "] takes " + lTimeTakenInNS / 1000000 + "ms to complete.");
			}
		}
	}

	/**
	 * Deletes the file or directory denoted by pathname sName.
	 * 
	 * @param deleteOptions
	 *            the delete options
	 * @param sParent
	 *            the file parent path
	 * @param sName
	 *            the file name
	 * @param dtype
	 *            the file type
	 * @return true if the delete is success, otherwise return false
	 */
	@Override
	@SneakyThrows
	public boolean delete(DeleteOptions deleteOptions, String sParent, String sName, FileType2 dtype)
	{
		// A permanent delete skips the recycle attempt and removes the item at once; otherwise
		// tryRecycle is tried first.
		boolean blKeepLastVersion = deleteOptions.isPermanent();

		if (isDebug())
		{
			String sMsg = MessageFormat.format("{0}[GDriveManager.delete] sParent=''{1}'' sName=''{2}''", LogPrefixProvider.getPrefix(), sParent, sName);
			System.out.println(sMsg);
		}

		long lStartTime = performDebug ? System.nanoTime() : 0;

		String sMethod = "GDriveManager.delete";
		String sLogPrefix = "[" + sMethod + "] ";

		String sDivider = getPathSeparator();
		String sTargetExistMsg;

		String sParentDir = pathResolver.normalizeDir(sParent);
		if (sParentDir == null)
		{
			sParentDir = "";
		}

		String sPath = pathResolver.resolve(sParentDir, sName);
		if (sPath == null)
		{
			sTargetExistMsg = " null file name.";
			log(sMethod, sTargetExistMsg);

			throw new CloudException2(sLogPrefix + sTargetExistMsg);
		}
		else if ("".equals(sPath) || sDivider.equals(sPath))
		{
			sTargetExistMsg = " empty source file name, " + sName;
			log(sMethod, sTargetExistMsg);

			throw new CloudException2(sLogPrefix + sTargetExistMsg);
		}

		try
		{
			DriveFileAttribute fileAttr = (DriveFileAttribute) getNodeInfo(sPath);

			// A path that no longer exists returns false without calling the monitor.
			if (fileAttr == null)
			{
				log(sMethod, "Target path does not exists [" + sPath + "]");
				return false;
			}

			monitor.onDelete(sPath);

			boolean bDeleted = false;

			if (fileAttr.getType().isFile())
			{
				String sFileId = fileAttr.getId();

				// Debug-only check that the cached parent ID matches the parent recorded on the
				// item; a mismatch is printed, not thrown. A debug run with an uncached parent
				// directory fails here with a NullPointerException, wrapped by no catch block.
				if (isDebug())
				{
					String sParentId;

					if (!sParentDir.equals(""))
					{
						sParentId = ((DriveFileAttribute) cache.get(sParentDir)).getId();
					}
					else
					{
						sParentId = topDirFolderId;
					}
					// test if the file's parent is equals to the parent's ID
					if (!fileAttr.getParentId().equals(sParentId))
					{
						sTargetExistMsg = "Mismatch parent ID, File ID of cache of parent " + sParentDir + ": " + sParentId + ", parent file ID record in cache of path " + sPath + ": " + fileAttr.getParentId();

						System.out.println(sLogPrefix + sTargetExistMsg);

					}
				}

				// try to recycle if possible
				if (!blKeepLastVersion && tryRecycle(deleteOptions, sParent, sName, fileAttr))
				{
					// recycle succeed
					return true;
				}

				try
				{
					// A successful recycle returns before this try, so its finally block and the
					// cache updates run only for a real removal.
					bDeleted = removeEntry(sFileId, sPath, false);
					return bDeleted;

				}
				catch (GoogleJsonResponseException e)
				{
					// A 404 means the item is already gone on Drive, so it returns false without
					// reporting a failed delete to the monitor; other errors call onDeleteFailed
					// and throw.
					if (e.getStatusCode() == 404)
					{
						log(sMethod, "Target path does not exist [" + sPath + "]");
						return false;
					}
					else
					{
						monitor.onDeleteFailed(sPath);

						sTargetExistMsg = "Failed to delete file, sPath: " + sPath;
						logGoogleJsonError(sMethod, sTargetExistMsg, e);

						sTargetExistMsg = sLogPrefix + sTargetExistMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ") Json message: " + e.getDetails().getMessage();

						throw new CloudException2(sTargetExistMsg, e);
					}

				}
				catch (HttpResponseException e)
				{
					if (e.getStatusCode() == 404)
					{
						log(sMethod, "Target path does not exist [" + sPath + "]");
						return false;
					}
					else
					{
						monitor.onDeleteFailed(sPath);

						sTargetExistMsg = "Failed to delete file, sPath: " + sPath;

						logHttpError(sMethod, sTargetExistMsg, e);

						sTargetExistMsg = sLogPrefix + sTargetExistMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ")";

						throw new CloudException2(sTargetExistMsg, e);
					}

				}
				catch (Throwable t)
				{
					monitor.onDeleteFailed(sPath);

					sTargetExistMsg = "Failed to delete file, path: " + sPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";

					log(sMethod, sTargetExistMsg);

					sTargetExistMsg = sLogPrefix + sTargetExistMsg;
					throw new CloudException2(sTargetExistMsg + t.getMessage(), t);
				}
				finally
				{
					// After a failed or unfinished removal the parent folder's cache entry is
					// dropped so it is reloaded from Drive; after success only this entry is
					// evicted.
					if (!bDeleted)
					{
						// drop the cached parent folder so it is reloaded from Google
						cache.remove(sParentDir);
					}
					else
					{
						cache.evict(sParent, fileAttr);
					}
				}

			}
			else
			{
				String sFileId = fileAttr.getId();

				if (isDebug())
				{
					String sParentId;

					if (!sParentDir.equals(""))
					{
						sParentId = ((DriveFileAttribute) cache.get(sParentDir)).getId();
					}
					else
					{
						sParentId = topDirFolderId;
					}
					// test if the file's parent is equals to the parent's ID
					if (!fileAttr.getParentId().equals(sParentId))
					{
						sTargetExistMsg = "Mismatch parent ID, File ID of cache of parent " + sParentDir + ": " + sParentId + ", parent file ID record in cache of path " + sPath + ": " + fileAttr.getParentId();

						System.out.println(sLogPrefix + sTargetExistMsg);

					}
				}

				// A directory is deleted only when hasChildren reports none; otherwise the monitor
				// is told of the failure and false is returned.
				if (hasChildren(sPath, blKeepLastVersion))
				{
					monitor.onDeleteFailed(sPath);

					// Failed to delete folder because there is file under this folder
					log(sMethod, "Target directory is non-empty, path: " + sPath);
					return false;
				}

				// try to recycle if possible
				if (!blKeepLastVersion && tryRecycle(deleteOptions, sParent, sName, fileAttr))
				{
					// recycle succeed
					return true;
				}

				try
				{
					// Same as the file branch, except removeEntry receives true as its third
					// argument.
					bDeleted = removeEntry(sFileId, sPath, true);
					return bDeleted;
				}
				catch (GoogleJsonResponseException e)
				{
					if (e.getStatusCode() == 404)
					{
						log(sMethod, "Target path does not exist [" + sPath + "]");
						return false;
					}
					else
					{
						monitor.onDeleteFailed(sPath);

						sTargetExistMsg = "Failed to delete directory, sPath: " + sPath + ", sFileId: " + fileAttr.getId();
						logGoogleJsonError(sMethod, sTargetExistMsg, e);

						sTargetExistMsg = sLogPrefix + sTargetExistMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ") Json message: " + e.getDetails().getMessage();

						throw new CloudException2(sTargetExistMsg, e);
					}

				}
				catch (HttpResponseException e)
				{
					if (e.getStatusCode() == 404)
					{
						log(sMethod, "Target path does not exist [" + sPath + "]");
						return false;
					}
					else
					{
						monitor.onDeleteFailed(sPath);

						sTargetExistMsg = "Failed to delete directory, sPath: " + sPath + ", sFileId: " + fileAttr.getId();
						logHttpError(sMethod, sTargetExistMsg, e);

						sTargetExistMsg = sLogPrefix + sTargetExistMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ")";

						throw new CloudException2(sTargetExistMsg, e);
					}

				}
				catch (Throwable t)
				{
					monitor.onDeleteFailed(sPath);

					sTargetExistMsg = "Failed to delete directory, sPath: " + sPath + ", sFileId: " + fileAttr.getId();

					log(sMethod, sTargetExistMsg);

					sTargetExistMsg = sLogPrefix + sTargetExistMsg + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";

					throw new CloudException2(sTargetExistMsg, t);
				}
				finally
				{
					if (!bDeleted)
					{
						// drop the cached parent folder so it is reloaded from Google
						cache.remove(sParentDir);
					}
					else
					{
						cache.evict(sParentDir, fileAttr);
					}
				}

			}

		}
		finally
		{
			if (performDebug)
			{
				long lTimeTakenInNS = System.nanoTime() - lStartTime;
				System.out.println("[" + sMethod + "] takes " + lTimeTakenInNS / 1000000 + "ms to complete.");
			}
		}
	}

	// Removes the entry whose cloud ID is cached for the given path.
	@Override
	public boolean existsCheck(String sPath, boolean bIncludeMetaData) throws CloudException2, CloudException, RetryAbortedException, SharePointException, ServiceException2
	{
		// Works only from the cache: an uncached path, an attribute without an ID, or a null cache
		// returns false with no Drive call. Otherwise the cached ID and bIncludeMetaData are
		// passed to removeEntry.
		DriveFileAttribute fg = cache != null ? (DriveFileAttribute) cache.get(sPath) : null;
		if (fg != null && fg.getId() != null)
		{
			boolean blKeepLastVersion = bIncludeMetaData;
			return removeEntry(fg.getId(), sPath, blKeepLastVersion);

		}
		else
		{
			return false;
		}
	}

	/**
	 * Only a String ID is accepted; any other object returns false with no Drive call. A failed
	 * deleteById throws instead of returning false.
	 */
	@Override
	protected boolean deleteObject(Object idFile, String sPath, boolean keepLastVersion)
	{
		if (!(idFile instanceof String))
		{
			return false;
		}

		String idCloud = (String) idFile;

		driveApi.deleteById(idCloud);
		return true;
	}

	/**
	 * Sets the flag first, so new submitTask calls are rejected, then waits in one-second slices
	 * until every queued task is removed, and only then calls super.shutdown. The monitor on this
	 * is held throughout, so waitForRetry and other synchronized methods block until shutdown
	 * finishes. When the constructor failed before the queue existed, only the flag is set.
	 */
	@Override
	public synchronized void shutdown()
	{
		this.shutdown2 = true;

		if (runnableQueue != null)
		{
			synchronized (runnableQueue)
			{
				while (runnableQueue.size() > 0)
				{
					// yield execution if there is any pending data transfer
					try
					{
						runnableQueue.wait(1000);
					}
					catch (InterruptedException irex) {}
				}

				super.shutdown();
			}
		}
	}

	/**
	 * Prints only in debug mode: the log prefix, method, message, HTTP status and the JSON error
	 * message from Google's response.
	 */
	protected void logGoogleJsonError(String sMethod, String errorMessage, GoogleJsonResponseException e)
	{
		if (isDebug())
		{
			GoogleJsonError googleJsonError = e.getDetails();
			StringBuilder sb = new StringBuilder(LogPrefixProvider.getPrefix()).append(" ");

			if (sMethod != null)
			{
				sb.append(" [").append(sMethod).append("] ");
			}
			if (errorMessage != null)
			{
				sb.append(errorMessage).append(" ");
			}

			sb.append(" (HTTP code ").append(e.getStatusCode()).append(":  ").append(e.getStatusMessage()).append(") ");

			sb.append("Json error: ").append(googleJsonError.getMessage());

			System.out.println(sb.toString());
		}
	}

	/**
	 * Same format as logGoogleJsonError without the JSON part, for plain HTTP failures.
	 */
	protected void logHttpError(String sMethod, String errorMessage, HttpResponseException e)
	{
		if (isDebug())
		{
			StringBuilder sb = new StringBuilder(LogPrefixProvider.getPrefix()).append(" ");

			if (sMethod != null)
			{
				sb.append(" [").append(sMethod).append("] ");
			}
			if (errorMessage != null)
			{
				sb.append(errorMessage).append(" ");
			}

			sb.append(" (HTTP code ").append(e.getStatusCode()).append(":  ").append(e.getStatusMessage()).append(") ");

			System.out.println(sb.toString());
		}
	}

	@Override
	protected boolean isDebug()
	{
		return debugMode;
	}

	/**
	 * Returns false, telling callers not to run this manager's operations in parallel.
	 */
	@Override
	public boolean isParallel()
	{
		return false;
	}

	/**
	 * Per-item lookup from Drive always throws NotSupportedException, so attributes come only from
	 * the cache or from listings.
	 */
	protected DriveFileAttribute getFileAttributeDirectFromCloud(Object idCloud, String sPath, boolean bKeepLastVersion) throws NotSupportedException
	{
		throw new NotSupportedException("[GDriveManager._getFileAttributeDirectFromCloud] Not supported for GDrive service!");
	}

	/**
	 * The attribute cache is enabled only when retries are enabled and the caller asked for
	 * caching; otherwise the controller runs without a cache.
	 */
	@Override
	protected CachedCloudRetryController getCloudFileOperations(boolean enableCache)
	{
		return new CachedCloudRetryController(this, monitor, !isRetryDisabled() && enableCache);
	}

	/**
	 * Returns false, so uploads are never split into parts.
	 */
	protected boolean isMultiPartSupported()
	{
		return false;
	}

	/**
	 * Always throws, through getFileAttributeDirectFromCloud.
	 */
	@Override
	protected FileAttribute getFileAttributeFromCloud(Object idCloud, String sPath, boolean bKeepLastVersion) throws NotSupportedException
	{
		return getFileAttributeDirectFromCloud(idCloud, sPath, bKeepLastVersion);
	}

	/**
	 * Forwards every argument in order to listDirectFromCloud, so isIncludeItem and isRecursive
	 * land in its gzip and encrypt parameters.
	 */
	@Override
	protected AbstractFileIterator createFileList(String sPath, boolean isIncludeItem, boolean isRecursive, boolean includeCurrentDirectory, boolean includeSubDirectories, String sParentId, boolean includeFiles, String sWildcard, ListOptions filter)
	{
		return listDirectFromCloud(sPath, isIncludeItem, isRecursive, includeCurrentDirectory, includeSubDirectories, sParentId, includeFiles, sWildcard, filter);
	}

	/**
	 * Returns the GDriveAccessInfo given to the constructor.
	 */
	@Override
	public IAccessInfo getWrapper()
	{
		return getAuthInfo();
	}
}
