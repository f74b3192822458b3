/*
 * Connects the CloudManager framework to OneDrive storage by turning path-based file operations
 * into REST calls on item IDs. The two static methods share one static OAuth authorization across
 * all instances: getAuthUrl2 replaces it, and getCredentialByTempKey must then be called with the
 * value getAuthUrl2 returned. The full constructor resolves the app name and credential, then runs
 * login(), which creates the REST client and finds or creates the top folder. Only after that does
 * it build the path-keyed attribute cache and the cloud service. The list, read, write, mkdir,
 * move and delete operations look up parent and item IDs in that cache, call the API, and then
 * update the cache or refresh the parent folder from the server. Writes return a pipe that a
 * background thread drains into an upload.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.CloudAudit;
import com.ixdaria.afc.cloud.CloudBucketException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OAuthAccessInfo;
import com.ixdaria.afc.cloud.StorageFullException;
import com.ixdaria.afc.cloud.restclient.HttpResponseException;
import com.ixdaria.afc.cloud.restclient.OAuthCredential;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.afc.cloud.restclient.UserInfo;
import com.ixdaria.afc.io.CipherInputStream;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.io.StreamOptions;
import com.ixdaria.afc.util.Config;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.CloudManager;
import com.ixdaria.cbs.LogUtil;
import com.ixdaria.cbs.UsageReport;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import lombok.SneakyThrows;

public class OneDriveManager extends CloudManager
{
	/**
	 * Name of the top folder under the app root, or "$AppRoot" to use the app root itself; it is
	 * read from the access info and used by login().
	 */
	protected String topDir;

	private boolean ready;

	protected CloudAccessInfo accessInfo;

	/**
	 * REST client assigned by login(); it stays null under the constructors that do not log in.
	 */
	protected OneDriveApi api;
	protected String userId;
	/**
	 * Built by initSession as the user's name, "@", and the user ID.
	 */
	protected String accountId;
	/**
	 * OneDrive item ID of the top folder, used as the parent ID whenever a path's parent is the
	 * empty root path.
	 */
	protected String topDirFolderId;
	/**
	 * Attribute of the top folder, used by move() when the destination directory is the root.
	 */
	protected OneDriveFileAttribute topDirAttribute;

	protected String appName;

	protected OAuthCredential credential;

	/**
	 * Static, so every instance and thread sees the same pending authorization, and each
	 * getAuthUrl2 call replaces it.
	 */
	protected static OneDriveAuthorization authorization = null;

	/**
	 * Creates a new authorization and returns its accessToken field, which the caller must later
	 * pass back as lastAuthUrl.
	 */
	public static String getAuthUrl2(String url, String e, OAuthAccessInfo cloudInfo)
	{
		authorization = new OneDriveAuthorization(url, e, cloudInfo);
		return authorization.accessToken;
	}

	/**
	 * Checks run in this order: null code, null URL, no pending authorization, then a URL that
	 * differs from the last one issued. A CloudException from the token exchange is rethrown
	 * unchanged, and any other exception is wrapped together with the temporary code.
	 */
	public static String getCredentialByTempKey(String lastAuthUrl, String tempKey) throws CloudException
	{
		if (tempKey == null)
		{
			throw new CloudException(LogUtil.formatMessage("Temporary auth code cannot be null!"));
		}
		if (lastAuthUrl == null)
		{
			throw new CloudException(LogUtil.formatMessage("Last authorize URL cannot be null!"));
		}
		if (authorization == null || authorization.accessToken == null)
		{
			throw new CloudException(LogUtil.formatMessage("Web authorization did not started yet. Please call \"getAuthUrl()\" again."));
		}

		if (!lastAuthUrl.equals(authorization.accessToken))
		{
			throw new CloudException(LogUtil.formatMessage("Authorization URL does not match with the last issued."));
		}
		else
		{
			try
			{
				return authorization.getOAuth2Tokens(tempKey);
			}
			catch (CloudException e)
			{
				throw e;
			}
			catch (Exception e)
			{
				throw new CloudException(LogUtil.formatMessage("Failed to obtain GoogleCredential via OneDriveAuthorization.getOAuth2TokensByTempKey(), sTempKey: " + tempKey), e);
			}
		}
	}

	/**
	 * Leaves every field unset, including the API client, top folder and cache.
	 */
	protected OneDriveManager()
	{

	}

	/**
	 * Only stores the access info and never logs in, so api, topDir and the top folder IDs stay
	 * unset.
	 */
	public OneDriveManager(OAuthAccessInfo cloudInfo)
	{
		super();
		accessInfo = cloudInfo;
		// auditing is only enabled in debug mode
		if (debugEnabled)
			cloudAudit = new CloudAudit();
	}

	/**
	 * Shared setup: the anonymous Object hands clsName to the superclass through toString,
	 * pathHelper is bound to this manager, and topDir is copied from the access info.
	 */
	protected OneDriveManager(CloudAccessInfo accessInfo, File tempFolder, Config config, CloudAudit audit, StreamOptions streamOptions, String clsName) 
	{
		super(tempFolder, config, audit, streamOptions, new Object() { public String toString(){return clsName;} });
		pathHelper.bind(this);
		this.accessInfo = accessInfo;
		this.ready = false;
		topDir = accessInfo.getTopDir();
	}

	/**
	 * Order matters here: the app name check throws a RuntimeException for an unknown client ID,
	 * the credential must exist before login() builds the REST client, and login() must set api
	 * before the cloud service is given it. A login failure escapes the constructor as a
	 * CloudException.
	 */
	public OneDriveManager(OAuthAccessInfo cloudInfo, File tempFolder, Config config, CloudAudit audit, StreamOptions streamOptions) 
	{
		this(cloudInfo, tempFolder, config, audit, streamOptions, OneDriveManager.class.getSimpleName());
		appName = getAppName(cloudInfo.getClientId());
		log("OneDriveManager.<init>", "Application name: " + appName);
		// Only whether a refresh token is present gets logged, never its value.
		log("OneDriveManager.<init>", "Refresh Token: " + (cloudInfo.getRefreshToken() == null ? "null" : "******"));
		credential = OneDriveAuthorization.getCredential(this, cloudInfo);
		String accountInfo = login();

		// Output information about logged in account
		if (traceEnabled)
		{
			System.out.println(accountInfo);
		}
		
		// Path-keyed cache of OneDriveFileAttribute entries, consulted by every operation below
		// for item IDs and child counts.
		fileCache = new UsageReport(this, OneDriveFileAttribute.class, isCacheEnabled())
		{
		};
		
		setCloudService(new OneDriveCloudService(api, this, topDir));
	}
	
	/**
	 * Compares the client ID against the index-0 values of both constants first, then the index-1
	 * values, and returns the matching app name. For example, an ID equal to
	 * ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue(1) yields CLOUDBACKO_APP_NAME.getValue(1). A null or
	 * unmatched ID fails every equals check and throws a RuntimeException.
	 */
	public static String getAppName(String sClientId)
	{
		if (IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(0).equals(sClientId))
		{
			return IConstant$Customizable.IXDARIA_APP_NAME.getValue(0);
		}
        else if (IConstant$Customizable.ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue(0).equals(sClientId))
		{
			return IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue(0);
        } 
        else if (IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(1).equals(sClientId))
		{
			return IConstant$Customizable.IXDARIA_APP_NAME.getValue(1);
        }
        else if (IConstant$Customizable.ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue(1).equals(sClientId))
		{
			return IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue(1);
        }
        else
        {
            throw new RuntimeException("[OneDriveManager.getAppName] Invalid sClientId: " + sClientId);
        }
    }

	protected String getLoginFailedMessage()
	{
		return "Failed to login OneDrive";
	}

	protected String getLoginSuccessMessage()
	{
		return "Login successfully, Account ID: " + accountId;
	}

	/**
	 * Factory that login() calls, so a subclass can supply its own client built from the same
	 * credential and access info.
	 */
	protected OneDriveApi createRestClient()
	{
		return new OneDriveApi(credential, (OAuthAccessInfo) getAccessInfo());
	}

	/**
	 * With a null client or no user info, userId and accountId keep their previous values. The
	 * credential's refresh token is copied into the access info in every case.
	 */
	protected void initSession(OneDriveApi api) throws HttpResponseException
	{
		UserInfo user = api != null ? api.getUserInfo() : null;
		if (user != null)
		{
			userId = user.getId();
			accountId = user.getName() + "@" + user.getId();
		}
		getAccessInfo().setRefreshToken(credential.getRefreshToken());
	}

	/**
	 * Returns the success message containing the account ID. Any CloudException, including the
	 * bucket errors thrown below, passes through unchanged. Every other exception is logged and
	 * wrapped in a CloudLoginException.
	 */
	@SneakyThrows
	public String login() 
	{
		String sTag = LogUtil.getTag();
		try
		{
			api = createRestClient();
			initSession(api);
			StorageObject dir = null;
			// For a named top folder, the root's children are first scanned page by page for an
			// item with exactly that name.
			if (!topDir.equals("$AppRoot"))
			{
				String marker = null;
				while (true)
				{
					// The first page is requested with a null marker. The loop ends as soon as a
					// match is found or the chunk has no next marker.
					StorageObjectsChunk chunk = api.listChildren("", marker);
					for (StorageObject obj : chunk.getObjects())
					{
						if (obj.getName().equals(topDir))
						{
							dir = obj;
							// This break only leaves the for loop, so the check just below is what
							// ends the paging loop.
							break;
						}
					}

					if (dir != null)
					{
						break;
					}

					if ((marker = chunk.getNextMarker()) == null)
					{
						break;
					}
				}

				if (dir == null)
				{
					StorageObject folder = null;
					// Falls back to a direct lookup by name. A 404 means the folder is absent and
					// must be created, while any other HTTP status stops the login with a
					// CloudBucketException.
					try
					{
						folder = api.getObject(topDir);
					}
					catch (HttpResponseException e)
					{
						if (e.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND)
						{
							if (debugEnabled)
								log(sTag, "Bucket does not exist: " + topDir + ". To be created...");
						}
						else
						{
							String sMsg = "Failed to get detail of bucket: " + topDir;
							log(sTag, sMsg);
							throw new CloudBucketException(LogUtil.format(sTag, sMsg));
						}
					}
					// Reached when the lookup hit a 404 (folder stays null) or returned nothing;
					// the folder is then created under the root.
					if (folder == null) // only create default top dir when it doesn't exist
					{
						folder = api.createBucket("", topDir);
						if (traceEnabled)
							log(sTag, "Default bucket is created successfully, file ID: " + folder.getId());
					}
					else
					{
						if (traceEnabled)
							log(sTag, "Default bucket already exists under approot, file ID: " + folder.getId());
					}

					if (folder != null)
					{
						dir = folder;
					}
					else
					{
						String sMsg = "Failed to create new bucket under app root. Login failed.";
						log(sTag, sMsg);
						throw new CloudBucketException(LogUtil.format(sTag, sMsg));
					}
				}
			}
			else //appRoot is the top dir
			{
				// The app root ID is fetched again from the server instead of reused, and the
				// empty path then resolves to the app root object.
				api.setForceRefreshAppRoot(true); // force get app root id from server.
				dir = api.getObject("");
				if (dir == null)
				{
					String sMsg = "Failed to create app root. Login failed.";
					log(sTag, sMsg);
					throw new CloudBucketException(LogUtil.format(sTag, sMsg));
				}
				else
				{
					if (traceEnabled)
						log(sTag, "App Root folder is found, file ID: " + dir.getId());
				}
			}
			// Every branch above either assigned dir or threw, so the top folder's ID is available
			// here.
			topDirFolderId = dir.getId();
			log(sTag, "sTopDirFolderId: " + topDirFolderId);

			if (dir != null)
			{
				// The top folder is recorded with its parent's ID and with an empty path and name,
				// matching the empty root path used elsewhere.
				topDirAttribute = new OneDriveFileAttribute(dir.getParentId(), dir, "", "");
			}
			else
			{
				topDirAttribute = null;
			}

			// Output for debugging.
			if (debugEnabled)
			{
				long userSpaceAvailable = api.getSpaceAvailable();
				log(sTag, "Space available: " + userSpaceAvailable);
			}
			return getLoginSuccessMessage();
		} 
		catch (CloudException e)
		{
			throw e;
		} 
		catch (Exception e)
		{
			String sMsg = getLoginFailedMessage();
			logError(sTag, sMsg, e);
			throw new CloudLoginException(LogUtil.format(sTag, getErrorMessage(sMsg, e)), e);
		}
	}

	public OneDriveApi getRestClient()
	{
		return api;
	}

	public String getUserId()
	{
		return userId;
	}

	public String getAccountId()
	{
		return accountId;
	}

	@Override
	public String getTopDirFolderId()
	{
		return topDirFolderId;
	}

	@Override
	public UsageReport getFileCache()
	{
		return fileCache;
	}

	/**
	 * HTTP failures are rethrown as a CloudException carrying the same message; the stack trace is
	 * printed only in debug mode.
	 */
	@Override
	public long getSpaceAvailable() throws CloudException
	{
		try
		{
			return api.getSpaceAvailable();
		} 
		catch (HttpResponseException e)
		{
			String sTag = LogUtil.getTag();
			String sMsg = e.getMessage();
			if (debugEnabled)
			{
				log(sTag, sMsg);
				e.printStackTrace();
			}
			throw new CloudException(LogUtil.format(sTag, sMsg), e);
		}
	}

	/**
	 * Same error handling as getSpaceAvailable, applied to the used-space query.
	 */
	@Override
	public long getSpaceUsed() throws CloudException
	{
		try
		{
			return api.getSpaceUsed();
		}
		catch (HttpResponseException e)
		{
			String sTag = LogUtil.getTag();
			String sMsg = e.getMessage();
			if (debugEnabled)
			{
				log(sTag, sMsg);
				e.printStackTrace();
			}
			throw new CloudException(LogUtil.format(sTag, sMsg), e);
		}
	}

	/**
	 * A non-empty path that is not a directory returns OneDriveFolderIterator.create(null, sPath)
	 * without a folder ID. An empty path with no folder ID lists the top folder. Failure to build
	 * the iterator is wrapped in a CloudException, and the timing is logged in finally even when
	 * listing fails.
	 */
	@Override
	@SneakyThrows
	protected synchronized FolderIterator<FileAttribute> listFiles(String sPath, String sFolderId, boolean ins, boolean ine)
	{
		String sTag = LogUtil.getTag();
		if (traceEnabled)
		{
			log(sTag, sPath);
		}

		long startTime = 0;
		try
		{
			if (timingEnabled)
			{
				startTime = System.nanoTime();
			}
			boolean useCache;

			useCache = !sPath.equals("") && !isDirectory(sPath);
			if (useCache)
			{
				return OneDriveFolderIterator.create(null, sPath); // OneDriveFolderIterator.create will handle this
				// situation
			}
			else
			{
				if (sFolderId == null && sPath.equals(""))
				{
					sFolderId = topDirFolderId;
				}

				OneDriveFolderIterator it;
				try
				{
					it = new OneDriveFolderIterator(sFolderId, sPath, false, ins, ine);
					it.setCloudManager(this);
				}
				catch (Exception e)
				{
					String sMsg = "Failed to list path: " + sPath + ". Reason: " + e.getMessage();
					if (debugEnabled)
					{
						log(sTag, sMsg);
						e.printStackTrace();
					}
					throw new CloudException(LogUtil.format(sTag, sMsg), e);
				}
				return it;
			}
		}
		finally
		{
			if (timingEnabled)
			{
				long endTime = System.nanoTime() - startTime;
				log(sTag, "takes " + endTime / 1000000 + "ms to complete.");
			}
		}
	}

	public CloudAccessInfo getAccessInfo()
	{
		return accessInfo;
	}

	/**
	 * The file check runs only when sParent is non-null, and it throws outside the try, so that
	 * exception is not wrapped. The item ID comes from the cache, or from fetchFileAttribute when
	 * the entry is missing or marked deleted. Any failure after that, including the CloudException
	 * thrown inside the try, is re-wrapped with the path.
	 */
	@Override
	public synchronized InputStream getInputStream2(String sParent, String sName) throws CloudException
	{
		String sTag = LogUtil.getTag();
		long startTime = 0;
		if (timingEnabled)
		{
			startTime = System.nanoTime();
		}
		if (sParent != null && !isFile(sParent, sName))
		{
			String sMsg = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
			log(sTag, sMsg);
			throw new CloudException(LogUtil.format(sTag, sMsg));
		}
		String sPath = pathHelper.join(sParent, sName);
		if (traceEnabled)
		{
			log(sTag, sPath);
		}
		InputStream in2 = null;
		try
		{
			InputStream in1 = null;
			OneDriveFileAttribute attr = (OneDriveFileAttribute) fileCache.get(sPath);
			if (attr == null || (attr != null && !attr.exists()))
			{
				attr = (OneDriveFileAttribute) fetchFileAttribute(sParent, sName);
			}

			if (attr == null || (attr != null && !attr.exists()))
			{
				String sMsg = "Failed to obtain FileAttribute, sPath: " + sPath + ". getInputStream() failed.";
				log(sTag, sMsg);
				throw new CloudException(LogUtil.format(sTag, sMsg));
			}
			String fileId = attr.getFileId();

			in1 = api.download(fileId);
			if (isEncrypted())
			{
				// When encryption is on, the downloaded bytes are decrypted with cipherKey and
				// buffered in 262144-byte (256 KiB) blocks before audit wrapping.
				CipherInputStream ein = new CipherInputStream(in1, cipherKey);
				in1 = new BufferedInputStream(ein, 262144);
			}

			// Reads pass through CloudInputStream together with cloudAudit.
			in2 = new CloudInputStream(in1, cloudAudit);
		} 
		catch (Exception e)
		{
			String sMsg = "Failed to getInputStream of file: " + sPath;
			logError(sTag, sMsg, e);
			throw new CloudException(LogUtil.format(sTag, getErrorMessage(sMsg, e)), e);
		}
		finally
		{
			if (timingEnabled)
			{
				long endTime = System.nanoTime() - startTime;
				log(sTag, "Takes " + endTime / 1000000 + "ms to complete.");
			}
		}
		return in2;
	}

	@Override
	@SuppressWarnings("resource")
	public synchronized OutputStream getOutputStream(String sFileDir, String sFileName) throws CloudException
	{
		// Passes -1 as the length, and openOutputStream hands it unchanged to api.upload.
		return openOutputStream(sFileDir, sFileName, -1);
	}

	/**
	 * Returns as soon as the upload thread starts, without waiting for the upload to finish, so
	 * the timing below covers only setup. The caller writes the content into the returned buffer
	 * and closes it, and the background thread streams those bytes to api.upload.
	 */
	@Override
	@SuppressWarnings("resource")
	public synchronized OutputStream openOutputStream(String sDestParent, String sDestName, long lLength) throws CloudException
	{
		String sTag = LogUtil.getTag();
		long startTime = 0;
		if (timingEnabled)
		{
			startTime = System.nanoTime();
		}
		// A null normalized parent becomes "", meaning the file goes directly under the top
		// folder.
		String sTargetDir = pathHelper.normalize(sDestParent);
		//just leave it with empty string
		if (sTargetDir == null)
		{
			sTargetDir = "";
		}
		String sTarget = pathHelper.join(sTargetDir, sDestName);
		if (sTarget == null)
		{
			String sMsg = "Null target file name.";
			log(sTag, sMsg);
			throw new CloudException(LogUtil.format(sTag, sMsg));
		}
		if ("".equals(sTarget))
		{
			String sMsg = "Empty target file name.";
			log(sTag, sMsg);
			throw new CloudException(LogUtil.format(sTag, sMsg));
		}
		if (traceEnabled)
		{
			log(sTag, sTarget);
		}
		try
		{
			// step 01: create targetDir if not exist
			if (!sTargetDir.equals("") && !pathExists(sTargetDir))
			{
				mkdirs(sTargetDir);
			}

			//just leave it with empty string
			OneDriveFileAttribute targetDir = null;
			if (!sTargetDir.equals(""))
			{
				targetDir = (OneDriveFileAttribute) fileCache.get(sTargetDir);
				if (targetDir == null || (targetDir != null && !targetDir.exists()))
				{
					String sMsg = "Failed to get the File object from cache, sTargetDir: " + sTargetDir;
					log(sTag, sMsg);
					throw new CloudException(LogUtil.format(sTag, sMsg));
				}
			}

			// For the root, the top folder's ID is the upload parent; otherwise the cached
			// directory's item ID is used.
			String parentId = targetDir == null ? topDirFolderId : targetDir.getFileId();
			if (parentId == null || parentId.length() == 0)
			{
				throw new CloudException(LogUtil.format(sTag, "Invalid parent file id."));
			}

			final PipeBuffer buf = new PipeBuffer(true);
			// Final copies let the anonymous Runnable capture these values.
			final String targetTmp = sTarget;
			final String fileId = parentId;
			final String fileName = sDestName;
			final long len = lLength;
			final String sMsgTag = sTag;
			// uploads the piped data in the background
			Runnable exec = new Runnable()
			{
				public void run()
				{
					try
					{
						api.upload(fileId, fileName, buf, len);
					} 
					catch (Exception e)
					{
						String errMsg = "Failed to upload " + targetTmp;
						logError(sMsgTag, errMsg, e);
						// The writer's next write or close throws it.
						buf.setError(e);
					}
				}
			};
			// The thread is named after the log tag and the target path.
			Thread t = new Thread(exec, sTag + ": " + sTarget);

			t.start();
			return buf;
		} 
		finally
		{
			if (timingEnabled)
			{
				long endTime = System.nanoTime() - startTime;
				System.out.println(LogUtil.format(sTag, "Takes " + endTime / 1000000 + "ms to complete."));
			}
		}
	}

	/**
	 * Works recursively: the empty path returns true, an existing path returns false, and
	 * otherwise the parent chain is created first. For example, with only "a" present,
	 * mkdirs("a/b/c") calls mkdirs("a/b"), which calls mkdirs("a"); that returns false, "b" is
	 * created under a's ID, and then "c" is created under b's ID read from the cache. The
	 * recursive call's return value is ignored because the cached parent entry is checked instead.
	 */
	@Override
	@SneakyThrows
	public synchronized boolean mkdirs(String sPath)
	{
		String sTag = LogUtil.getTag();
		if (traceEnabled)
		{
			log(sTag, sPath);
		}
		long startTime = 0;

		if (timingEnabled)
		{
			startTime = System.nanoTime();
		}

		if (sPath == null)
		{
			String sMsg = "Directory cannot be null.";
			log(sTag, sMsg);
			throw new CloudException(LogUtil.format(sTag, sMsg));
		}
		if ("".equals(sPath))
		{
			return true;
		}

		String separator = getSeparator();

		String path = pathHelper.normalize(sPath);

		if (path == null)
		{
			path = "";
		}

		// One trailing separator is stripped so that getParentPath and getFileName split off the
		// last component.
		if (path.endsWith(separator))
		{
			path = path.substring(0, path.length() - 1);
		}
		String p = LocalFileUtil.getParentPath(path);
		String itemName = LocalFileUtil.getFileName(path);
		if (p == null)
		{
			p = "";
		}
		try
		{
			// An existing item of any type under this name counts as already present and returns
			// false.
			if (exists(p, itemName))
			{
				// folder already exists
				return false;
			}

			mkdirs(p);

			OneDriveFileAttribute pAttr = null;
			String parentId;
			if (!p.equals(""))
			{
				pAttr = (OneDriveFileAttribute) fileCache.get(p);
				if (pAttr == null || (pAttr != null && !pAttr.exists()))
				{
					throw new CloudException(LogUtil.format(sTag, "Abnormal parent path not exists: " + p));
				}
				if (pAttr.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
				{
					if (debugEnabled)
						log(sTag, "Parent path is not directory, path: " + pAttr.getFullPath());
					// The parent path exists but is a file, so nothing is created.
					return false; // parent exist but not directory
				}
				parentId = pAttr.getFileId();
			}
			else
			{
				parentId = topDirFolderId;
			}
			StorageObject child = api.createFolder(parentId, itemName);

			// Keeps the cached child count of the parent in step with the new folder.
			if (pAttr != null)
				pAttr.incrementCount();

			OneDriveFileAttribute newAttr = new OneDriveFileAttribute(parentId, child, path, itemName);
			// Caches the new folder so that callers such as openOutputStream and deeper mkdirs
			// calls can resolve its ID immediately.
			fileCache.update(path, newAttr, true);

			return true;
		} 
		catch (StorageFullException e)
		{
			// A StorageFullException from a recursive call is passed on without wrapping.
			throw e;
		}
		catch (Exception e)
		{
			String sMsg = "Failed to mkdirs, path: " + sPath;
			logError(sTag, sMsg, e);
			// An HTTP 507 whose error code is "resource_quota_exceeded" becomes a
			// StorageFullException; every other failure is wrapped in a CloudException.
			if (e instanceof HttpResponseException && ((HttpResponseException) e).getStatusCode() == 507 && ((HttpResponseException) e).getErrorCode().equals("resource_quota_exceeded"))
			{
				throw new StorageFullException(getCloudType().name(), "OneDrive quota exceeded", e);
			}
			throw new CloudException(LogUtil.format(sTag, getErrorMessage(sMsg, e)), e);
		} 
		finally
		{
			if (timingEnabled)
			{
				long endTime = System.nanoTime() - startTime;
				log(sTag, "Takes " + endTime / 1000000 + "ms to complete.");
			}
		}
	}

	/**
	 * Identical paths return true. A missing source or a non-empty source directory returns false.
	 * An existing target returns false, but that check runs only when the destination directory
	 * already exists or is the root. Exceptions are wrapped in a CloudException, and the original
	 * message records all four arguments.
	 */
	@Override
	@SneakyThrows
	public boolean move(String sFromParent, String sFromName, String sToParent, String sToName)
	{
		String sTag = LogUtil.getTag();
		long startTime = 0;
		if (timingEnabled)
		{
			startTime = System.nanoTime();
		}
		if (traceEnabled)
		{
			log(sTag, "From " + formatPath(sFromParent, sFromName)
					+ " to " + formatPath(sToParent, sToName));
		}
		boolean success = false;
		boolean needUpdate = false;
		String sFromDir = pathHelper.normalize(sFromParent);
		String sFromPath = pathHelper.join(sFromParent, sFromName);
		String sToDir = pathHelper.normalize(sToParent);
		String sToPath = pathHelper.join(sToParent, sToName);
		//just leave it with empty strings
		if (sFromDir == null)
		{
			sFromDir = "";
		}
		if (sToDir == null)
		{
			sToDir = "";
		}
		if (sToPath.equals(sFromPath))
		{
			log(sTag, "No need to move as \"ToPath\" is the same as \"FromPath\".");
			return true;
		}
		try
		{
			// Step 01: Check if source exists
			FileAttribute updatedAttr = getFileAttribute(sFromPath);
			if (updatedAttr == null)
			{
				log(sTag, "Source path return null in getFileAttribute()");
				return false;
			} // source does not exists
			else
			{
				if (updatedAttr.getFileSystemObjectType() == FileSystemObjectType.FILE || !hasChildren(sFromPath)) // check if source is a file or an
					// empty dir
				{
					// Step 02: Check if destination parent directory exists, and create one if not exists
					if (sToDir != null && !sToDir.equals("") && !pathExists(sToDir))
					{
						// When the destination directory is missing it is created, and the
						// target-exists check is skipped because a fresh directory has no
						// children.
						mkdirs(sToDir);
					}
					else if (pathExists(sToPath))
					{
						log(sTag, "Target already exists, path: " + sToPath);
						return false; // destination already exists
					}
					needUpdate = true;

					// The source is marked deleted before the remote call. needUpdate stays true
					// until the move succeeds, so the finally block refreshes both directories
					// from the server if anything fails.
					fileCache.markDeleted(sFromPath); // manually mark from path to deleted

					// Step 03: Get the object ID and parent ID: proceed move
					OneDriveFileAttribute toAttr = null;
					// The root destination resolves to topDirAttribute; any other destination must
					// have a live cache entry.
					toAttr = sToDir.equals("") ? topDirAttribute : (OneDriveFileAttribute) fileCache.get(sToDir);
					if (toAttr == null || (toAttr != null && !toAttr.exists()))
					{
						String sMsg = "fail to obtain instance of OneDriveFileAttribute, path: " + sToDir;
						log(sTag, sMsg);
						throw new CloudException(LogUtil.format(sTag, sMsg));
					}
					String parentId = toAttr.getFileId();

					if (!(updatedAttr instanceof OneDriveFileAttribute))
					{
						throw new CloudException(LogUtil.format(sTag, "No instanceof OneDriveFileAttribute."));
					}

					String objectId = ((OneDriveFileAttribute) updatedAttr).getFileId();
					StorageObject child = null;
					// Only a changed name needs the rename call; otherwise the item is just moved
					// to the new parent ID.
					if (!sToName.equals(sFromName)) // rename is required
					{
						child = api.moveAndRename(objectId, parentId, sToName);
					} // rename is not required
					else
					{
						child = api.move(objectId, parentId);
					}

					if (child != null)
					{
						OneDriveFileAttribute newAttr = new OneDriveFileAttribute(child.getParentId(), child, sToPath, sToName);
						// On success the moved item is cached under its new path, and clearing
						// needUpdate skips the refresh.
						fileCache.put(sToPath, newAttr);
						needUpdate = false; // set false to avoid finally code fragment
					} 
					else
					{
						log(sTag, "This request has not been renamed, sFromPath: " + sFromPath + ", sToPath: " + sToPath);
					}
					success = child != null;
					return success;
				} 
				else
				{
					log(sTag, "Source path is a non-empty directory: " + sFromPath);
					return false;
				}
			}
		} 
		catch (Exception e)
		{
			String sMsg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: ";
			sMsg += sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName;
			logError(sTag, sMsg, e);
			throw new CloudException(LogUtil.format(sTag, getErrorMessage(sMsg, e)), e);
		} 
		finally
		{
			// Runs after an exception or a null result once the source was marked deleted, and
			// re-reads the directories to undo that mark.
			if (needUpdate)
			{
				fileCache.refresh(sFromDir);
				// Refresh the target parent as well when it differs from the source parent
				if (!sToDir.equals(sFromDir))
				{
					fileCache.refresh(sToDir);
				}
			}
			if (timingEnabled)
			{
				long endTime = System.nanoTime() - startTime;
				log(sTag, "Takes " + endTime / 1000000 + "ms to complete.");
			}
		}
	}

	/**
	 * A null path throws. An empty or separator-only path throws "Empty source file name". A
	 * missing target returns false. The path is added to the audit's deleted list before the
	 * remote call, and removed again when the cache entry is missing, the folder is non-empty, or
	 * the deletion fails with a status other than 404. After a 404 the path stays in the audit
	 * list while the method returns false.
	 */
	@Override
	@SneakyThrows
	public synchronized boolean delete(String sParent, String sName)
	{
		String sTag = LogUtil.getTag();
		long startTime = 0;
		if (timingEnabled)
		{
			startTime = System.nanoTime();
		}

		String separator = getSeparator();

		String sPathDir = pathHelper.normalize(sParent);
		String sPath = pathHelper.join(sPathDir, sName);
		//just leave it with empty string
		if (sPathDir == null)
		{
			sPathDir = "";
		}
		if (traceEnabled)
		{
			log(sTag, sPath);
		}
		if (sPath == null)
		{
			String sMsg = "Null file name.";
			log(sTag, sMsg);
			throw new CloudException(LogUtil.format(sTag, sMsg));
		}
		if (!"".equals(sPath) && !separator.equals(sPath))
		{	
			try
			{								
				if (!exists(sParent, sName))
				{
					log(sTag, "Target path does not exists [" + sPath + "]");
					return false;
				}

				cloudAudit.addDeletedPath(sPath);
				boolean success = false;
				OneDriveFileAttribute childAttr = (OneDriveFileAttribute) fileCache.get(sPath);	
				if (childAttr == null || (childAttr != null && !childAttr.exists()))
				{
					cloudAudit.removeDeletedPath(sPath);
					String sMsg = "Abnormal failure in getting record from cache, path: " + sPath;
					log(sTag, sMsg);
					throw new CloudException(LogUtil.format(sTag, sMsg));
				}
				else
				{
					// The parent entry may be null; its child count is then left unchanged and the
					// miss is logged.
					OneDriveFileAttribute parentAttr = (OneDriveFileAttribute) fileCache.get(sPathDir);
					boolean isFolder = childAttr.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
					boolean needUpdate = false;
					// Step 01: File record exists in the cache
					if (!isFolder) //If it is a file, no checking will be performed.
					{
						String sObjectLink = childAttr.getFileId();
						if (debugEnabled)
						{
							// Debug-only consistency check: the child's recorded parent ID is
							// compared with the parent's cached ID, and a mismatch is only logged.
							String sParentObjectId = null;
							if (!sPathDir.equals(""))
							{
								sParentObjectId = ((OneDriveFileAttribute) fileCache.get(sPathDir)).getFileId();
							}
							else
							{
								sParentObjectId = topDirFolderId;
							}
							if (!childAttr.getParentFileId().equals(sParentObjectId))
							{
								log(sTag, "Mismatch parent ID, File ID of cache of parent " + sPathDir + ": " + sParentObjectId + ", parent file ID record in cache of path " + sPath + ": " + childAttr.getParentFileId());
							}
						}

						try // the catch block removes the audit record when the deletion fails
						{
							api.delete(sObjectLink);
							needUpdate = true;
							if (parentAttr != null)
							{
								parentAttr.decrementCount();
							}
							else
							{
								log(sTag, "Failed to get parent's FileAttribute from cache for path: " + sPathDir + ". Skipped decrementCount()");
							}
							success = true;
						} 
						catch (Exception e)
						{
							if (e instanceof HttpResponseException && ((HttpResponseException) e).getStatusCode() == 404)
							{
								// the file does not exist in cloud side
								logError(sTag, "Target path does not exist [" + sPath + "]", e);

							}
							else
							{
								cloudAudit.removeDeletedPath(sPath);
								String sMsg = "Failed in delete file, path: " + sPath;
								logError(sTag, sMsg, e);
								throw new CloudException(LogUtil.format(sTag, getErrorMessage(sMsg, e)), e);
							}
						} 
						finally
						{
							// A successful deletion marks the path deleted. A 404 or any other
							// failure instead refreshes the parent directory from the server.
							if (!needUpdate)
							{
								fileCache.refresh(sPathDir);
							}
							else
							{
								fileCache.markDeleted(sPath);
							}
						}
					} 
					else
					{
						String sObjectLink = childAttr.getFileId();
						if (debugEnabled)
						{
							String sParentObjectId = null;
							if (!sPathDir.equals(""))
							{
								sParentObjectId = ((OneDriveFileAttribute) fileCache.get(sPathDir)).getFileId();
							}
							else
							{
								sParentObjectId = topDirFolderId;
							}
							if (!childAttr.getParentFileId().equals(sParentObjectId))
							{
								log(sTag, "Mismatch parent ID, File ID of cache of parent " + sPathDir + ": " + sParentObjectId + ", parent file ID record in cache of path " + sPath + ": " + childAttr.getParentFileId());
							}
						}

						// Step 02: Path is a directory and File Count cache record shows the path is non-empty
						StorageObject checkChild = null;
						boolean nonEmpty = false;
						try // the catch block removes the audit record when the deletion fails
						{
							// The cached count is only a hint, so a positive count is re-checked
							// on the server before the deletion is refused. A cached count of zero
							// skips that call.
							if (childAttr.getCount() > 0)
							{
								log(sTag, "Cache record shows the folder [" + sPath + "] is non-empty: " + childAttr.getCount());
								checkChild = api.getObject(sObjectLink);
								if (checkChild.getCount() > 0)
								{
									cloudAudit.removeDeletedPath(sPath);
									log(sTag, "Target directory is non-empty, path: " + sPath);
									nonEmpty = true;
									return false;
								} 
								else
								{
									log(sTag, "Folder " + sPath + " has been re-confirmed to be empty. Proceed deleting...");
								}
							}
							api.delete(sObjectLink);
							needUpdate = true;

							if (parentAttr != null)
							{
								parentAttr.decrementCount();
							}
							else
							{
								log(sTag, "Failed to get parent's FileAttribute from cache for path: " + sPathDir + ". Skipped decrementCount()");
							}
							success = true;
						} 
						catch (Exception e)
						{
							if (e instanceof HttpResponseException && ((HttpResponseException) e).getStatusCode() == 404)
							{
								logError(sTag, "Target path does not exist [" + sPath + "]", e);
							}
							else
							{
								cloudAudit.removeDeletedPath(sPath);
								String sMsg = "Failed to delete directory, sPath: " + sPath + ", sFileId: " + childAttr.getFileId();
								logError(sTag, sMsg, e);
								throw new CloudException(LogUtil.format(sTag, getErrorMessage(sMsg, e)), e);
							}
						} 
						finally
						{
							// a non-empty folder leaves the cache untouched
							if (!nonEmpty)
							{
								if (!needUpdate)
								{
									fileCache.refresh(sPathDir);
								}
								else
								{
									fileCache.markDeleted(sPath);
								}
							}
						}
					}
				}

				return success;
			} 
			finally
			{
				if (timingEnabled)
				{
					long endTime = System.nanoTime() - startTime;
					log(sTag, "Takes " + endTime / 1000000 + "ms to complete.");
				}
			}
		} 
		else
		{
			String sMsg = "Empty source file name, " + sName;
			log(sTag, sMsg);
			throw new CloudException(LogUtil.format(sTag, sMsg));
		}
	}

	/**
	 * Calls the superclass close first, then clears the ready flag and the cached file attributes.
	 */
	@Override
	public synchronized void close()
	{
		super.close();
		resetReady();
		if (fileCache != null)
		{
			fileCache.clear();
		}
	}

	private void resetReady()
	{
		ready = false;
	}

	/**
	 * Supplies the cloud name used in the StorageFullException raised by mkdirs.
	 */
	protected IConstant$Cloud getCloudType() 
	{
		return IConstant$Cloud.OneDrive;
	}

	/**
	 * Returns the same access info object this manager was built with.
	 */
	@Override
	public IAccessInfo getAuthInfo() 
	{
		return getAccessInfo();
	}

}
