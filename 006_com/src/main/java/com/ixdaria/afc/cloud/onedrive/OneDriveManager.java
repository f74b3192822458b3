/*
 * Connects a OneDrive account to the cached cloud-manager framework. The full constructor logs in
 * through OneDriveStorageService, finds or creates the top folder and keeps its file ID, then
 * builds the cache and the cloud service proxy. Path-based operations resolve a path to a cached
 * OneDriveFileAttribute to get a file ID, then call the service by ID to download, upload, create
 * folders, move or delete. After each change the cache is updated: entries are put or removed, or
 * a parent listing is invalidated. Uploads run on their own thread that reads a pipe the caller
 * writes into. The static getAuthUrl() and getAuthCode() share one static authorization object and
 * must be called in that order.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.CreateBucketFailedExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ManagedInputStream;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.QuotaExceededExpt;
import com.ixdaria.afc.cloud.restclient.OAuthSettings;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.AbstractCachedCloudManager;
import com.ixdaria.cbs.CloudCache;
import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class OneDriveManager extends AbstractCachedCloudManager
{
	// Restricted Properties
	OneDriveStorageService api;
	/**
	 * Connection settings; login() writes the current refresh token back into this same object, so
	 * the caller's instance sees the new token.
	 */
	private OneDriveAccessInfo accessInfo;
	/**
	 * REST client built once in the constructor from accessInfo; each login() call builds a new
	 * OneDriveStorageService on top of it.
	 */
	private com.ixdaria.afc.cloud.restclient.RestClientConfig restClient;

	/**
	 * Filled by login() from the service's user info; null before login() has run.
	 */
	private String userId;
	/**
	 * Built by login() as user name, "@", then user ID; for example, user name u and ID 7 give
	 * "u@7".
	 */
	private String accountId;
	/**
	 * Set to false at construction and cleared again by shutdown() through clearLoggedIn().
	 */
	private boolean loggedIn;

	private String topDir; // Top directory under user's personal folder/bucket

	/**
	 * File ID of the top folder that login() found or created. It is the parent ID whenever a
	 * path's parent is the empty path, and the folder listed for an empty path.
	 */
	private String topDirId;

	private OneDriveFileAttribute topDirAttribute; // top directory's file attribute

	/**
	 * Chosen from the client ID by resolveAppName(); in this class it is only written to the log.
	 */
	private String appName;

	/**
	 * Static, so one pending web authorization is shared by all instances: getAuthUrl() replaces
	 * it and getAuthCode() checks against it.
	 */
	private static OneDriveAuthorization authorization = null;

	/**
	 * When the configured top directory equals this marker, login() uses the app root folder
	 * instead of looking for a named folder.
	 */
	private static final String APP_ROOT = "$AppRoot";

	/**
	 * Gives subclasses and same-package code the current service object; it is null until login()
	 * has set it.
	 */
	protected OneDriveStorageService getApi()
	{
		return api;
	}

	/**
	 * Starts a web authorization. The new object replaces any earlier one, so a URL issued by an
	 * earlier call no longer passes the match in getAuthCode().
	 */
	public static String getAuthUrl(String sClientId, String sClientSecret, OneDriveAccessInfo accessInfo)
	{
		authorization = new OneDriveAuthorization(sClientId, sClientSecret, accessInfo);
		return authorization != null ? authorization.authUrl : null;
	}

	/**
	 * Second step of web authorization: exchanges the temporary key for tokens only if sAuthUrl
	 * equals the URL from the most recent getAuthUrl() call. A null key, a null URL, no pending
	 * authorization or a mismatched URL each fail before any exchange.
	 */
	public static String getAuthCode(String sAuthUrl, String sTempKey) throws CloudException
	{
		if (sTempKey == null)
		{
			throw new CloudException("[OneDriveManager.getAuthCode] Temporary auth code cannot be null!");
		}
		if (sAuthUrl == null)
		{
			throw new CloudException("[OneDriveManager.getAuthCode] Last authorize URL cannot be null!");
		}
		if (authorization == null || authorization.authUrl == null)
		{
			throw new CloudException("[OneDriveManager.getAuthCode] Web authorization did not started yet. Please call \"getAuthUrl()\" again.");
		}
		if (!sAuthUrl.equals(authorization.authUrl))
		{
			throw new CloudException("[OneDriveManager.getAuthCode] Authorization URL does not match with the last issued.");
		}
		// A CloudException from the exchange passes through unchanged; any other exception is
		// wrapped, so callers only ever see CloudException.
		try
		{
			return authorization.getOAuth2TokensByTempKey(sTempKey);
		}
		catch (CloudException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new CloudException("[OneDriveManager.getAuthCode] Failed to obtain GoogleCredential via OneDriveAuthorization.getOAuth2TokensByTempKey(), sTempKey: " + sTempKey, e);
		}
	}

	/**
	 * Only stores the access info, cast to OneDriveAccessInfo. No login is done and no cache or
	 * service is set up here, and an argument of another type fails with ClassCastException.
	 */
	public OneDriveManager(AbstractNetworkAccessInfo accessInfo)
	{
		this.accessInfo = (OneDriveAccessInfo) accessInfo;
	}

	/**
	 * Setup runs in a fixed order. The REST client must exist before login(), and login() must set
	 * api and topDirId before the cloud service proxy is built from api. The cache is created only
	 * after login(), so login() itself never touches it.
	 */
	public OneDriveManager(OneDriveAccessInfo accessInfo, File logDir, ConcurrencyManager concurrencyMgr, CloudEventManager eventMgr, Throttle throttle) throws ConnectFailedExpt, com.ixdaria.afc.cloud.CreateBucketFailedExpt
	{
		super(accessInfo, logDir, concurrencyMgr, eventMgr, throttle, new CClosure(OneDriveManager.class.getSimpleName()));
		// Links the inherited path resolver back to this manager before any path is resolved.
		pathResolver.setManager(this);

		this.accessInfo = accessInfo;

		loggedIn = false;

		topDir = accessInfo.getTopDir();

		appName = resolveAppName(accessInfo.getClientId());

		logInfo("OneDriveManager.<init>", "Application name: " + appName);
		// Logs only whether a refresh token is present and masks its value.
		logInfo("OneDriveManager.<init>", "Refresh Token: " + (accessInfo.getRefreshToken() == null ? "null" : "******"));

		// Create rest client
		restClient = OneDriveAuthorization.createRestClient(this, accessInfo);

		// Initialize
		String sMsg = login();
		// login() either returns a success message or throws, so a failed login aborts
		// construction; the message is printed only in verbose mode.
		if (verbose)
		{
			System.out.println(sMsg);
		}

		cache = new CClosure2(this, this, OneDriveFileAttribute.class, getCacheConfig());

		// Setup Cloud Service Proxy
		setCloudService(new OneDriveCloudService(api, this, topDir));
	}

	/**
	 * Returns the IXDARIA app name only for an exact match with the configured OneDrive client ID;
	 * any other value, including null, gives the other app name.
	 */
	public static String resolveAppName(String sClientId)
	{
		if (IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue().equals(sClientId))
		{
			return IConstant$Customizable.IXDARIA_APP_NAME.getValue();
		}
		else
		{
			return IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue();
		}
	}

	/**
	 * Reads the user info, stores the refreshed token and then locates the top folder. A named
	 * folder is found in the listing, fetched by name or created; in app-root mode the app root is
	 * fetched instead. Sets userId, accountId, topDirId and topDirAttribute, and returns a success
	 * message.
	 */
	public String login() throws ConnectFailedExpt, CreateBucketFailedExpt
	{
		String sMethodName = "OneDriveManager.login";
		String sMsg = "[" + sMethodName + "] ";

		try
		{
			// A new service object is made on each call, so calling login() again replaces api.
			api = new OneDriveStorageService(restClient, accessInfo);

			OAuthSettings oAuthSettings = api.getUserInfo();
			userId = oAuthSettings.getUserId();
			accountId = oAuthSettings.getUserName() + "@" + oAuthSettings.getUserId();

			// Save the change
			accessInfo.setRefreshToken(restClient.getRefreshToken());

			// Holds the top folder once it has been found by listing, fetched directly or created;
			// it must be non-null by the time topDirId is read.
			StorageObject bucket = null;

			if (!topDir.equals(APP_ROOT))
			{
				String sMarker = null;

				// Pages through listBuckets() using the marker from the previous page. The loop
				// ends when a bucket named exactly topDir turns up or getNextMarker() returns
				// null; for example, with three pages and the match on page two, only two list
				// calls are made.
				while (true)
				{

					// Find buckets
					StorageObjectsChunk chunkBuckets = api.listBuckets("", sMarker);

					StorageObject[] buckets = chunkBuckets.getObjects();

					for (StorageObject objBucket : buckets)
					{
						String sBucketName = objBucket.getName();
						// The match is exact and case-sensitive, and the first match wins.
						if (sBucketName.equals(topDir))
						{
							bucket = objBucket;
							break;
						}
					}

					if (bucket != null)
					{
						break;
					}

					sMarker = chunkBuckets.getNextMarker();
					if (sMarker == null)
					{
						break;
					}
				}

				// Not found in the listing: the folder is looked up directly by name, and a 404
				// counts as absent so that it is created below.
				if (bucket == null)
				{
					// Try to get bucket
					bucket = null;

					try
					{
						bucket = api.getObject(topDir);
					}
					catch (RestServiceException e)
					{
						// Any HTTP error other than 404 aborts login with CreateBucketFailedExpt,
						// and no create is attempted.
						if (e.getStatusCode() != 404)
						{
							String sCause = "Failed to get detail of bucket: " + topDir;
							logInfo(sMethodName, sCause);
							sMsg += sCause;
							throw new CreateBucketFailedExpt(sCause);
						}
						else
						{
							if (debug)
							{
								logInfo(sMethodName, "Bucket does not exist: " + topDir + ". To be created...");
							}
						}
					}

					if (bucket == null)
					{
						bucket = api.createBucket("", topDir);
						if (verbose)
						{
							logInfo(sMethodName, "Default bucket is created successfully, file ID: " + bucket.getId());
						}
					}
					else
					{
						if (verbose)
						{
							logInfo(sMethodName, "Default bucket already exists under approot, file ID: " + bucket.getId());
						}
					}

					if (bucket == null)
					{
						String sCause = "Failed to create new bucket under app root. Login failed.";
						logInfo(sMethodName, sCause);
						sMsg += sCause;
						throw new CreateBucketFailedExpt(sCause);
					}
				}
			}
			else
			{
				// Use the app root folder
				api.setUseAppRoot(true);

				// With the app-root flag set, the empty name is looked up as the app root folder;
				// a null result fails login.
				bucket = api.getObject("");

				if (bucket == null)
				{
					String sCause = "Failed to create app root. Login failed.";
					logInfo(sMethodName, sCause);
					sMsg += sCause;
					throw new CreateBucketFailedExpt(sCause);
				}
				else
				{
					if (verbose)
					{
						logInfo(sMethodName, "App Root folder is found, file ID: " + bucket.getId());
					}
				}
			}

			topDirId = bucket.getId();

			logInfo(sMethodName, "sTopDirFolderId: " + topDirId);

			if (bucket != null)
			{
				// The top folder's attribute has an empty path and name, which matches how the
				// class treats the empty path as the top folder; copyFile() uses it when the
				// target parent is empty.
				topDirAttribute = new OneDriveFileAttribute(bucket.getParentId(), bucket, "", "");
			}
			else
			{
				topDirAttribute = null;
			}

			if (debug)
			{
				// This extra quota call is made only in debug mode.
				long lSpace = api.getAvailableSpace();
				sMsg += "Space available: " + lSpace;
				System.out.println(sMsg);
			}

			return "Login successfully, Account ID: " + accountId;
		}
		catch (RestServiceException e)
		{
			// REST failures become ConnectFailedExpt, carrying the message built up so far.
			String sCause = "Failed to login OneDrive";
			logHttpError(sMethodName, sCause, e);
			if (debug)
			{
				e.printStackTrace();
			}

			sMsg += sCause + " " + e.getMessage();
			throw new ConnectFailedExpt(sMsg, e);
		}
		catch (CloudException e)
		{
			// A CloudException thrown above passes through unchanged instead of being wrapped as
			// ConnectFailedExpt.
			throw e;
		}
		catch (Exception e)
		{
			String sCause = "Failed to login OneDrive, (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
			logInfo(sMethodName, sCause);
			if (debug)
			{
				e.printStackTrace();
			}
			sMsg += sCause;
			throw new ConnectFailedExpt(sMsg, e);
		}
	}

	/**
	 * Returns null until login() has run.
	 */
	public String getUserId()
	{
		return userId;
	}

	public String getAccountId()
	{
		return accountId;
	}

	/**
	 * Returns the live cache object itself, not a snapshot.
	 */
	@Override
	public CloudCache getVersionInfo()
	{
		return cache;
	}

	/**
	 * Returns the service's available-space figure. A REST failure becomes CloudException and is
	 * printed only in debug mode.
	 */
	@Override
	public long getQuota() throws CloudException
	{
		String sMethodName = "OneDriveManager.getAvailableSpace";
		String sMsg = "[" + sMethodName + "] ";

		try
		{
			return api.getAvailableSpace();
		}
		catch (RestServiceException e)
		{
			sMsg += e.getMessage();

			if (debug)
			{
				System.out.print(sMsg);
				e.printStackTrace();
			}

			throw new CloudException(sMsg, e);
		}
	}

	/**
	 * Returns the service's total-space figure and fails the same way as getQuota().
	 */
	@Override
	public long getFreeSpace() throws CloudException
	{
		String sMethodName = "OneDriveManager.getTotalSpace";
		String sMsg = "[" + sMethodName + "] ";

		try
		{
			return api.getTotalSpace();
		}
		catch (RestServiceException e)
		{
			sMsg += e.getMessage();

			if (debug)
			{
				System.out.print(sMsg);
				e.printStackTrace();
			}

			throw new CloudException(sMsg, e);
		}
	}

	/**
	 * Lists the folder at the given path, using the given folder ID when known
	 * @param _strPath path to list
	 * @param _strPathId file ID of the folder, or null
	 * @return FolderIterator
	 */
	@Override
	@SneakyThrows
	protected synchronized FolderIterator<FileAttribute> listByFileId(String _strPath, String _strPathId, boolean gzip, boolean encrypt)
	{
		String sMethodName = "OneDriveManager.newFolderIterator";
		String sMsg = "[" + sMethodName + "] ";
		if (verbose)
		{
			System.out.println(sMsg + _strPath);
		}
		long startTime = 0;
		if (profiling)
		{
			startTime = System.nanoTime();
		}

		FolderIterator<FileAttribute> it = null;
		String strDir = _strPath;

		try
		{
			// A non-empty path that isFolder2() does not report as a folder gets its iterator from
			// OneDriveFolderIterator.create(null, path), with no folder ID.
			if (!strDir.equals("") && !isFolder2(strDir))
			{
				it = OneDriveFolderIterator.create(null, strDir);
			}
			else
			{
				// Always false here; it is passed to the iterator as a fixed flag.
				boolean isS3 = false;

				// An empty path with no ID lists the top folder, so ("", null) lists topDirId. A
				// non-empty path with a null ID is passed on as null.
				if (_strPathId == null && strDir.equals(""))
				{
					_strPathId = topDirId;
				}

				try
				{
					OneDriveFolderIterator oneDriveFolderIterator = new OneDriveFolderIterator(_strPathId, _strPath, isS3, gzip, encrypt);
					oneDriveFolderIterator.setManager(this);
					it = oneDriveFolderIterator;
				}
				catch (Exception e)
				{
					String sCause = "Failed to list path: " + _strPath;
					logInfo(sMethodName, sCause);
					sMsg += sCause;
					// The wrapped CloudException leaves the method even though its signature
					// declares none, because @SneakyThrows lets checked exceptions through.
					throw new CloudException(sMsg, e);
				}
			}
		}
		finally
		{
			// Runs in finally, so the elapsed time is printed for failed calls too.
			if (profiling)
			{
				long elapsedTime = System.nanoTime() - startTime;
				System.out.println("[" + sMethodName + "] takes " + (elapsedTime / 1000000) + "ms to complete.");
			}
		}

		return it;
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return accessInfo;
	}

	/**
	 * Opens a download stream. It checks the target is a file when a parent is given, gets the
	 * file ID from the cache or from getAttribute(), downloads by that ID and wraps the stream.
	 * With a null parent the file check is skipped.
	 */
	@Override
	public synchronized InputStream openRead(String pathParent, String sFileName) throws CloudException
	{
		String sMethodName = "OneDriveManager.getInputStream";
		String sMsg = "[" + sMethodName + "] ";

		java.io.InputStream is = null;

		long startTime = 0;
		if (profiling)
			startTime = System.nanoTime();

		if ((pathParent != null) && (!isFile(pathParent, sFileName)))
		{
			String sCause = "Target is not a file, sParent=" + pathParent + ", sName=" + sFileName;
			logInfo(sMethodName, sCause);
			sMsg += sCause;
			throw new CloudException(sMsg);
		}

		String sPath = pathResolver.join(pathParent, sFileName);

		if (verbose)
			System.out.println("[OneDriveManager.getInputStream] " + sPath);

		try
		{
			OneDriveFileAttribute fileAttr = null;

			// Check the cache first
			fileAttr = (OneDriveFileAttribute) cache.get(sPath);
			// A missing cache entry, or one marked as not existing, falls back to getAttribute().
			if (fileAttr == null || !fileAttr.exists())
			{
				fileAttr = (OneDriveFileAttribute) getAttribute(pathParent, sFileName);
			}

			if (fileAttr == null || !fileAttr.exists())
			{
				String sCause = "Failed to obtain FileAttribute, sPath: " + sPath + ". getInputStream() failed.";
				logInfo(sMethodName, sCause);
				sMsg += sCause;
				throw new CloudException(sMsg);
			}

			String sFileId = fileAttr.getFileId();

			is = api.download(sFileId);

			// Throttle and buffer the read
			if(isAvailable())
			{
				ThrottledInputStream tmpis = new ThrottledInputStream(is,this.ioManager);  // Throttle the input stream
				is = new BufferedInputStream(tmpis, 262144); // Using 256K block
			}

			// Wrap the input stream
			return new ManagedInputStream(is, log);
		}
		catch (RestServiceException e)
		{
			// REST errors add the HTTP status to the message; every failure surfaces as
			// CloudException.
			String sCause = "Failed to getInputStream of file: " + sPath;
			logHttpError(sMethodName, sCause, e);
			sMsg += sCause + ", Http code: " + e.getStatusCode() + ", " + e.getMessage();
			throw new CloudException(sMsg, e);
		}
		catch (Exception e)
		{
			// The CloudException thrown above for a missing attribute is caught here as well and
			// wrapped a second time.
			String sCause = "Failed to getInputStream of file: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
			logInfo(sMethodName, sCause);
			if (debug)
			{
				e.printStackTrace();
			}
			sMsg += sCause;
			throw new CloudException(sMsg, e);
		}
		finally
		{
			if (profiling)
			{
				long elapsedTime = System.nanoTime() - startTime;
				System.out.println("[" + sMethodName + "] takes " + (elapsedTime / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * An unknown size is passed on as -1.
	 */
	@Override
	public synchronized OutputStream openWrite(String pathTargetDir, String sFileName) throws CloudException
	{
		return openOutputStream(pathTargetDir, sFileName, -1);
	}

	/**
	 * Starts an upload and returns the write end of a pipe. The target directory is created if
	 * needed, and its file ID comes from the cache, or from topDirId for the empty path. A new
	 * thread then runs the upload, and the method returns as soon as that thread starts, before
	 * any data is sent.
	 */
	@Override
	public synchronized OutputStream openOutputStream(String pathTargetDir, String sFileName, long size) throws CloudException
	{
		String sMethodName = "OneDriveManager.getOutputStream";
		String sMsg = "[" + sMethodName + "] ";

		long startTime = 0;
		if (profiling)
			startTime = System.nanoTime();

		// A null normalized directory is treated as the empty path, meaning the top folder.
		String sTargetDir = pathResolver.normalize(pathTargetDir);
		if (sTargetDir == null)
			sTargetDir = "";

		String sTargetName = pathResolver.join(sTargetDir, sFileName);

		// A null or empty joined name is rejected before any service call.
		if (sTargetName == null)
		{
			String sCause = " null target file name";
			logInfo("OneDriveManager.getOutputStream", sCause);
			sMsg += sCause;
			throw new CloudException(sMsg);
		}
		if ("".equals(sTargetName))
		{
			String sCause = " empty target file name";
			logInfo("OneDriveManager.getOutputStream", sCause);
			sMsg += sCause;
			throw new CloudException(sMsg);
		}

		if (verbose)
			System.out.println("[OneDriveManager.getOutputStream] " + sTargetName);

		try
		{
			// mkdirs() stores newly created folders in the cache, so the lookup below normally
			// finds the directory; if it still has no existing entry, the call fails.
			if ((!sTargetDir.equals("")) && (!exists2(sTargetDir)))
			{
				mkdirs(sTargetDir);
			}

			OneDriveFileAttribute fileAttr = null;

			if (!sTargetDir.equals(""))
			{
				fileAttr = (OneDriveFileAttribute) cache.get(sTargetDir);
				if ((fileAttr == null) || (!fileAttr.exists()))
				{
					String sCause = "Failed to get the File object from cache, sTargetDir: " + sTargetDir;
					logInfo(sMethodName, sCause);
					sMsg += sCause;

					throw new CloudException(sMsg);
				}
			}

			String sTargetDirID;
			// With no directory entry, which happens only for the empty target directory, the
			// upload goes into the top folder.
			if (fileAttr == null)
			{
				sTargetDirID = topDirId;
			}
			else
			{
				sTargetDirID = fileAttr.getFileId();
			}

			// Stops an empty or null parent ID, whether from the cache or from topDirId, from
			// reaching the upload thread.
			if ((sTargetDirID == null) || (sTargetDirID.length() == 0))
			{
				sMsg += "invalid parent file id";
				throw new CloudException(sMsg);
			}

			FastPipeOutputStream pout = new FastPipeOutputStream(true);
			// CClosure3 is the thread's Runnable. It receives the pipe, the parent folder ID, the
			// bare file name, the size and the joined path.
			Runnable r = new CClosure3(this, pout, sTargetDirID, sFileName, size, sTargetName);

			Thread storageThread = new Thread(r, "OneDriveManager.getOutputStream: " + sTargetName);

			storageThread.start();

			// The upload runs on the storage thread; the caller writes into the pipe
			return pout;
		}
		finally
		{
			if (profiling)
			{
				long elapsedTime = System.nanoTime() - startTime;
				System.out.println("[" + sMethodName + "] takes " + (elapsedTime / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Creates a folder and any missing ancestors by recursing on the parent first, then creating
	 * the last segment under the parent's file ID and caching it. Returns true for an empty path
	 * or a newly created folder, and false if the folder exists or its parent is not a directory.
	 * Example: for "a/b/c" with only "a" present, the call recurses to "a/b", which recurses to
	 * "a" (exists, so false), creates "b", and then "c" is created.
	 */
	@Override
	@SneakyThrows
	public synchronized boolean mkdirs(String pathDir)
	{
		String sMethodName = "OneDriveManager.mkdirs";
		String sMsg = "[" + sMethodName + "] ";

		long startTime = 0;
		if (profiling)
			startTime = System.nanoTime();

		if (verbose)
			System.out.println("[OneDriveManager.mkdirs] " + pathDir);

		// A null path throws CloudException, which @SneakyThrows lets out unwrapped.
		if (pathDir == null)
		{
			String sCause = "directory cannot be null";
			logInfo(sMethodName, sCause);
			sMsg += sCause;
			throw new CloudException(sMsg);
		}
		// The empty path is the top folder, which always exists, so true is returned without any
		// service call.
		if ("".equals(pathDir))
		{
			return true;
		}

		String sSep = getSeparator();

		String sFullPath = pathResolver.normalize(pathDir);
		if (sFullPath == null)
			sFullPath = "";

		// Only one trailing separator is removed, so "a/b/" becomes "a/b" and getParent() and
		// getName() split it into "a" and "b".
		if (sFullPath.endsWith(sSep))
		{
			sFullPath = sFullPath.substring(0, sFullPath.length() - 1);
		}

		String sParent = PlatformFileUtil.getParent(sFullPath);
		String sLast = PlatformFileUtil.getName(sFullPath);
		if (sParent == null)
		{
			sParent = "";
		}

		try
		{
			// The existence check comes before the recursion, so an existing folder stops the
			// chain without recursing into its ancestors.
			if (exists(sParent, sLast))
			{
				return false;
			}
			// The recursive result is ignored; what matters is that the parent is in the cache
			// afterwards, which the next lookup checks.
			mkdirs(sParent);

			String sParentFileId;
			OneDriveFileAttribute parentFileAttribute = null;
			if (!sParent.equals(""))
			{
				parentFileAttribute = (OneDriveFileAttribute) cache.get(sParent);
				if ((parentFileAttribute == null) || (!parentFileAttribute.exists()))
				{
					sMsg += "Abnormal parent path not exists: " + sParent;
					throw new CloudException(sMsg);
				}
				// A parent that exists but is not a directory prints a message and returns false
				// instead of throwing.
				if (parentFileAttribute.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
				{
					sMsg += "Parent path is not directory, path: " + parentFileAttribute.getFullPath();
					System.out.println(sMsg);
					return false;
				}
				sParentFileId = parentFileAttribute.getFileId();
			}
			else
			{
				sParentFileId = topDirId;
			}

			StorageObject _storageObject2 = api.createFolder(sParentFileId, sLast);

			if (parentFileAttribute != null)
			{
				// Keeps the parent's cached child count in step; the delete method reads this
				// count to decide whether a folder needs a fresh emptiness check.
				parentFileAttribute.incrementCount();
			}

			OneDriveFileAttribute attr = new OneDriveFileAttribute(sParentFileId, _storageObject2, sFullPath, sLast);

			cache.put(sFullPath, attr, true);

			// return true if created a new folder, false if the folder already exists
			return true;
		}
		catch (QuotaExceededExpt e)
		{
			// Rethrown as is, so the quota error from a nested mkdirs() call is not wrapped as
			// CloudException.
			throw e;
		}
		catch (RestServiceException e)
		{
			String sCause = "Failed to mkdirs, path: " + pathDir;
			logHttpError(sMethodName, sCause, e);

			// Only HTTP 507 with error code "resource_quota_exceeded" becomes QuotaExceededExpt;
			// other REST errors become CloudException.
			if ((e.getStatusCode() == 507) && (e.getErrorCode().equals("resource_quota_exceeded")))
			{
				throw new QuotaExceededExpt(IConstant$Cloud.OneDrive.name(), "OneDrive quota exceeded", e);
			}

			sMsg += sCause + ", Http code: " + e.getStatusCode() + ", " + e.getMessage();

			throw new CloudException(sMsg, e);
		}
		catch (Exception e)
		{
			// CloudExceptions thrown in the try block, such as a missing parent, are caught here
			// too and wrapped again.
			String sCause = "Failed to mkdirs, path: " + pathDir + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
			logInfo(sMethodName, sCause);
			sMsg += sCause;
			throw new CloudException(sMsg, e);
		}
		finally
		{
			if (profiling)
			{
				long elapsedTime = System.nanoTime() - startTime;
				System.out.println("[" + sMethodName + "] takes " + (elapsedTime / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * This function renames OneDrive file from one to another
	 * Returns false if the source does not exist or is a non-empty directory, or if the target already exists
	 */
	@Override
	@SneakyThrows
	public boolean copyFile(String sFromParent, String sFromName, String sToParent, String sToName)
	{
		long startTime = 0;
		if (profiling)
		{
			startTime = System.nanoTime();
		}

		// Moves the source object on the service rather than duplicating it: after its checks it
		// calls move() or moveAndRename() and caches the result under the target path.
		String sMethodName = "OneDriveManager.renameTo";
		String sMsg = "[" + sMethodName + "] ";

		if (verbose)
		{
			System.out.println(sMsg + "from " + joinPath(sFromParent, sFromName) + " to " + joinPath(sToParent, sToName));
		}

		boolean bRestoreCache = false;

		String sFromParentPath = pathResolver.normalize(sFromParent);
		String sFromPath = pathResolver.join(sFromParent, sFromName);

		String sToParentPath = pathResolver.normalize(sToParent);
		String sToPath = pathResolver.join(sToParent, sToName);
		if (sFromParentPath == null)
			sFromParentPath = "";
		if (sToParentPath == null)
			sToParentPath = "";

		// An identical source and target path returns true at once, before checking that the
		// source exists.
		if (sToPath.equals(sFromPath))
		{
			logInfo(sMethodName, "No need to move as \"ToPath\" is the same as \"FromPath\"");
			return true; // End here, no need to rename as it is the same
		}

		try
		{
			FileAttribute fileAttr = getAttribute(sFromPath);

			if (fileAttr == null)
			{
				String sErr = "Source path return null in getFileAttribute()";
				logInfo("OneDriveManager.renameTo", sErr);
				return false;
			}
			else
			{
				// Anything that is not a FILE is treated as a folder and must be empty; one entry
				// from listEntries() is enough to refuse.
				if (fileAttr.getFileSystemObjectType() != FileSystemObjectType.FILE)
				{
					FolderIterator<FileAttribute> folderIt = (FolderIterator<FileAttribute>) listEntries(sFromPath);
					boolean isNonEmpty = false;

					if (folderIt.hasNext())
					{
						isNonEmpty = true;
					}

					if (isNonEmpty)
					{
						String sErr = "Source path is a non-empty directory: " + sFromPath;
						logInfo(sMethodName, sErr);
						return false;
					}
				}
			}

			// A missing target parent is created, and the target-exists check is then skipped
			// because a new folder cannot hold the target. Otherwise an existing target refuses
			// the move; an empty target parent always takes the second branch.
			if ((sToParentPath != null) && (!sToParentPath.equals("")) && (!exists2(sToParentPath)))
			{
				mkdirs(sToParentPath);
			}
			else
			{
				if (exists2(sToPath))
				{
					String sErr = "Target already exists, path: " + sToPath;
					logInfo(sMethodName, sErr);
					return false;
				}
			}

			// From here until a move succeeds the source entry is missing from the cache, so the
			// finally block invalidates the parent listings if anything fails or the service
			// returns null.
			bRestoreCache = true;
			cache.remove(sFromPath);

			OneDriveFileAttribute toParentAttr = null;

			// An empty parent path refers to the top directory
			toParentAttr = (sToParentPath.equals("") ? topDirAttribute : (OneDriveFileAttribute) cache.get(sToParentPath));
			// The empty parent maps to topDirAttribute instead of a cache lookup, because the
			// cache is not shown holding the top folder under "".
			if ((toParentAttr == null) || (!toParentAttr.exists()))
			{
				String sErr = "fail to obtain instance of OneDriveFileAttribute, path: " + sToParentPath;
				logInfo(sMethodName, sErr);
				sMsg += sErr;

				throw new CloudException(sMsg);
			}

			String sToParentFileId = toParentAttr.getFileId();

			// Check the instance of the source FileAttribute
			String sGivenFileId = null;

			// The source must be an OneDriveFileAttribute to supply the file ID the service needs.
			if ((fileAttr instanceof OneDriveFileAttribute))
			{
				sGivenFileId = ((OneDriveFileAttribute) fileAttr).getFileId();
			}
			else
			{
				throw new CloudException("No instanceof OneDriveFileAttribute");
			}

			// Move the object, renaming it when the name changes
			StorageObject toStorageObject = null;

			// A changed name uses moveAndRename() and an unchanged name uses move(); for example,
			// a/x to b/x only moves, while a/x to b/y moves and renames.
			if (!sToName.equals(sFromName))
			{
				toStorageObject = api.moveAndRename(sGivenFileId, sToParentFileId, sToName);
			}
			else
			{
				toStorageObject = api.move(sGivenFileId, sToParentFileId);
			}

			// A non-null result is cached under the target path and cancels the invalidation. A
			// null result returns false and leaves bRestoreCache set.
			if (toStorageObject != null)
			{
				OneDriveFileAttribute attr = new OneDriveFileAttribute(toStorageObject.getParentId(), toStorageObject, sToPath, sToName);
				cache.put(sToPath, attr);

				bRestoreCache = false;
			}
			else
			{
				logInfo(sMethodName, "This request has not been renamed, sFromPath: " + sFromPath + ", sToPath: " + sToPath);
			}

			return toStorageObject != null;
		}
		catch (RestServiceException e)
		{
			// REST errors keep the HTTP status in the thrown message; other exceptions are wrapped
			// below with their class name.
			String sErr = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName;
			logHttpError(sMethodName, sErr, e);
			if (debug)
			{
				e.printStackTrace();
			}

			sMsg += sErr + ", Http code: " + e.getStatusCode() + ", " + e.getMessage();
			throw new CloudException(sMsg, e);
		}
		catch (Exception e)
		{
			String sErr = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
			logInfo(sMethodName, sErr);
			if (debug)
			{
				e.printStackTrace();
			}

			sMsg += sErr;
			throw new CloudException(sMsg, e);
		}
		finally
		{
			// Invalidates the source parent and, if it differs, the target parent, so both
			// listings are reloaded. This is skipped after a successful move, because the cache
			// was already updated directly.
			if (bRestoreCache)
			{
				cache.invalidate(sFromParentPath);
				if (!sToParentPath.equals(sFromParentPath))
				{
					cache.invalidate(sToParentPath);
				}
			}

			if (profiling)
			{
				long elapsedTime = System.nanoTime() - startTime;
				System.out.println("[OneDriveManager.renameTo] takes " + (elapsedTime / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Deletes the file or folder pathDir under pathParent from the service and the cache. Returns
	 * false if the entry does not exist, if a folder is confirmed non-empty, or on a 404, and true
	 * once the delete call succeeds.
	 */
	@Override
	@SneakyThrows
	public synchronized boolean createDirectory(String pathParent, String pathDir)
	{
		long startTime = 0;
		if (profiling)
			startTime = System.nanoTime();

		String sMethodName = "OneDriveManager.delete";
		String sMsg = "[" + sMethodName + "] ";

		String sSep = getSeparator();

		String sParent = pathResolver.normalize(pathParent);
		String sPath = pathResolver.join(sParent, pathDir);

		if (sParent == null)
			sParent = "";

		if (verbose)
			System.out.println(sMsg + sPath);

		if (sPath == null)
		{
			String sCause = " null file name.";
			logInfo(sMethodName, sCause);
			throw new CloudException(sMsg + sCause);
		}
		// Rejects an empty path or a bare separator, so the top folder itself cannot be deleted
		// here.
		if (("".equals(sPath)) || (sSep.equals(sPath)))
		{
			String sCause = " empty source file name, " + pathDir;
			logInfo(sMethodName, sCause);
			throw new CloudException(sMsg + sCause);
		}

		boolean isDeleteSucceed = false;

		try
		{
			if (!exists(pathParent, pathDir))
			{
				String sCause = "Target path does not exists [" + sPath + "]";
				logInfo(sMethodName, sCause);
				return false;
			}

			OneDriveFileAttribute fileAttr = null;

			// Takes the lock on sPath in log; the error paths and the non-empty refusal below
			// release it with unlock().
			log.lock(sPath);

			fileAttr = (OneDriveFileAttribute) cache.get(sPath);
			if ((fileAttr == null) || (!fileAttr.exists()))
			{
				log.unlock(sPath);
				String sErr = "Abnormal failure in getting record from cache, path: " + sPath;
				logInfo(sMethodName, sErr);
				sMsg += sErr;
				throw new CloudException(sMsg);
			}

			// May be null; in that case the parent's child count is not decremented and the skip
			// is logged.
			OneDriveFileAttribute parentFileAttr = (OneDriveFileAttribute) cache.get(sParent);

			if (fileAttr.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY)
			{
				String sFileId = fileAttr.getFileId();

				// Debug-only consistency check. It compares the entry's recorded parent ID with
				// the cached parent's ID, or with topDirId at the top, and prints any mismatch
				// without stopping the delete.
				if (debug)
				{
					String sIdInCache = null;

					if (!sParent.equals(""))
					{
						sIdInCache = ((OneDriveFileAttribute) cache.get(sParent)).getFileId();
					}
					else
					{
						sIdInCache = topDirId;
					}

					if (!fileAttr.getParentFileId().equals(sIdInCache))
					{
						String sErr = "Mismatch parent ID, File ID of cache of parent " + sParent + ": " + sIdInCache + ", parent file ID record in cache of path " + sPath + ": " + fileAttr.getParentFileId();

						System.out.println(sMsg + sErr);
					}
				}

				// Set when the folder turns out to be non-empty; the cache is then left untouched
				boolean bSkipCacheUpdate = false;

				try
				{
					String sWorkingFolderId = sFileId;

					// The cached count is only a hint: a positive count triggers a fresh
					// getObject() to confirm. For example, a cached 2 with the service reporting 0
					// goes on to delete, while the service reporting 3 returns false.
					if (fileAttr.getCount() > 0)
					{
						logInfo(sMethodName, "cache record shows the folder [" + sPath + "] is non-empty: " + fileAttr.getCount());
						StorageObject objWorkingFolder = api.getObject(sWorkingFolderId);

						if (objWorkingFolder.getCount() > 0)
						{
							log.unlock(sPath);
							String sErr = "Target directory is non-empty, path: " + sPath;
							logInfo(sMethodName, sErr);

							// A non-empty folder leaves the cache unchanged, because nothing was
							// deleted and the cached entry is still accurate.
							bSkipCacheUpdate = true;
							return false;
						}
						logInfo(sMethodName, "folder " + sPath + " has been re-confirmed to be empty. Proceed deleting...");
					}

					api.delete(sWorkingFolderId);

					isDeleteSucceed = true;

					if (parentFileAttr != null)
					{
						parentFileAttr.decrementCount();
					}
					else
					{
						logInfo(sMethodName, "Failed to get parent's FileAttribute from cache for path: " + sParent + ". Skipped decrementCount()");
					}

					return true;
				}
				catch (RestServiceException e)
				{
					int iHttpStatusCode = e.getStatusCode();

					// A 404 means the folder is already gone, so the call returns false;
					// isDeleteSucceed stays false, and the parent listing is invalidated in
					// finally.
					if (iHttpStatusCode == 404)
					{
						logInfo(sMethodName, "target path does not exist [" + sPath + "]");
						return false;
					}
					log.unlock(sPath);

					String sErr = "Failed to delete directory, sPath: " + sPath + ", sFileId: " + fileAttr.getFileId() + ", " + e.getMessage();

					logHttpError(sMethodName, sErr, e);
					sMsg += sErr;

					throw new CloudException(sMsg, e);
				}
				catch (Exception e)
				{
					log.unlock(sPath);

					String sErr = "Failed to delete directory, sPath: " + sPath + ", sFileId: " + fileAttr.getFileId();

					logInfo(sMethodName, sErr);
					sMsg += sErr + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
					throw new CloudException(sMsg, e);
				}
				finally
				{
					// After a failed delete the parent listing is invalidated, and after a
					// successful one only the entry is removed.
					if (!bSkipCacheUpdate)
					{
						if (!isDeleteSucceed)
						{
							cache.invalidate(sParent);
						}
						else
						{
							cache.remove(sPath);
						}
					}
				}
			}
			// Reached only for non-directories: the same delete by file ID, without the emptiness
			// check.
			String sFileId = fileAttr.getFileId();

			if (debug)
			{
				String sIdInCache = null;

				if (!sParent.equals(""))
				{
					sIdInCache = ((OneDriveFileAttribute) cache.get(sParent)).getFileId();
				}
				else
				{
					sIdInCache = topDirId;
				}

				if (!fileAttr.getParentFileId().equals(sIdInCache))
				{
					String sErr = "Mismatch parent ID, File ID of cache of parent " + sParent + ": " + sIdInCache + ", parent file ID record in cache of path " + sPath + ": " + fileAttr.getParentFileId();

					System.out.println(sMsg + sErr);
				}
			}

			try
			{
				api.delete(sFileId);

				isDeleteSucceed = true;

				if (parentFileAttr != null)
				{
					parentFileAttr.decrementCount();
				}
				else
				{
					logInfo(sMethodName, "Failed to get parent's FileAttribute from cache for path: " + sParent + ". Skipped decrementCount()");
				}

				return true;
			}
			catch (RestServiceException e)
			{
				int iHttpStatusCode = e.getStatusCode();
				// As for folders, a 404 returns false and leads to invalidating the parent listing
				// in finally.
				if (iHttpStatusCode == 404)
				{
					logInfo(sMethodName, "target path does not exist [" + sPath + "]");
					return false;
				}
				log.unlock(sPath);

				String sErr = "failed in delete file, path: " + sPath + ", " + e.getMessage();

				logHttpError(sMethodName, sErr, e);

				sMsg += sErr;

				throw new CloudException(sMsg + e.getMessage(), e);
			}
			catch (Exception e)
			{
				log.unlock(sPath);

				String sErr = "failed in delete file, path: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";

				logInfo(sMethodName, sErr);

				sMsg += sErr;

				throw new CloudException(sMsg, e);
			}
			finally
			{
				// Failure invalidates the parent listing so that the next read reloads it; success
				// drops just this entry.
				if (!isDeleteSucceed)
				{
					cache.invalidate(sParent);
				}
				else
				{
					cache.remove(sPath);
				}
			}
		}
		finally
		{
			if (profiling)
			{
				long elapsedTime = System.nanoTime() - startTime;
				System.out.println("[OneDriveManager.delete] takes " + (elapsedTime / 1000000) + "ms to complete.");
			}
		}

	}

	/**
	 * Calls the superclass shutdown first, then clears the logged-in flag and purges the cache if
	 * one was created.
	 */
	@Override
	public synchronized void shutdown()
	{
		super.shutdown();
		clearLoggedIn();

		if (cache != null)
			cache.purge();
	}

	private void clearLoggedIn()
	{
		loggedIn = false;
	}

	/**
	 * Prints only in debug mode: a timestamp, the method name and the optional message, then the
	 * HTTP status and error code when the status is non-zero, then the exception message. For
	 * status 404 this gives "... [name] msg (HTTP code 404 <error code>: <message>".
	 */
	protected void logHttpError(String sMethodName, String sMsg, RestServiceException e)
	{
		if (debug)
		{
			StringBuilder sb = new StringBuilder(DateUtil.getTimestamp());
			sb.append(" [").append(sMethodName).append("] ");
			if (sMsg != null)
			{
				sb.append(sMsg).append(" ");
			}
			int iHttpStatusCode = e.getStatusCode();
			if (iHttpStatusCode != 0)
			{
				sb.append("(HTTP code ").append(iHttpStatusCode).append(" ").append(e.getErrorCode()).append(": ");
			}
			sb.append(e.getMessage());
			System.out.println(sb.toString());
		}
	}

}
