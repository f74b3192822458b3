/*
 * Maps slash-style paths onto a cloud drive's remote file ids through a path-keyed cache of
 * CloudDriveFileAttribute entries, and issues folder, upload, download, rename and delete calls
 * through the api object. Most operations first resolve paths with pathResolver and look the
 * parent's id up in the cache. A parent path of "" stands for the root, which uses rootFileId or
 * rootAttribute instead of a cache entry. After the remote call, the operation adds, replaces,
 * removes or invalidates cache entries so that later lookups see the change. Uploads return a pipe
 * stream whose bytes a CloudDriveUploader thread consumes. The stream, mkdirs, listing and delete
 * methods are synchronized on the instance, while renameTo and existsCheck are not; failures are
 * rethrown as CloudException2 with a bracketed method-name prefix.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import lombok.SneakyThrows;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.cloud.ServiceCloud;

/**
 * Manages files stored on Amazon Drive.
 */
public class CloudDriveManager extends ServiceCloud
{
	/**
	 * Evaluated once when the class is initialised, so isDebug keeps this value even if either
	 * flag changes later.
	 */
	public static final boolean debugMode = CloudConfig2.debug5 || cloudDriveDebug;

	private static CloudDriveManagerHolder sharedInstance = null;
	private CloudDriveAccessInfo config;
	private CloudDriveApi api;
	/**
	 * Remote id that stands in as the parent id for every path whose parent is "", and as the
	 * default cache key.
	 */
	private String rootFileId;
	/**
	 * Stands in for the parent attribute in renameTo when a source or destination directory is "".
	 */
	private CloudDriveFileAttribute rootAttribute;

	/**
	 * When debug is on, replaces the progress listener with a fresh ProgressListener2; otherwise
	 * the inherited listener is left as it is.
	 */
	public CloudDriveManager(CloudDriveAccessInfo cloudDriveContext)
	{
		config = cloudDriveContext;

		if (isDebug()) progressListener = new ProgressListener2();
	}

	/**
	 * Always fails, as the Amazon Drive service is no longer supported.
	 */
	@SneakyThrows
	public CloudDriveManager(CloudDriveAccessInfo appContext, File oCfg, com.ixdaria.afc.util.ProgressLog oProgLog,
							 ProgressListener2 listener, com.ixdaria.afc.io.DbManager dbm, boolean skipFeatureCheck)
	{
		// Every call to this constructor throws CloudException2, so no instance can be built
		// through it; @SneakyThrows lets the checked exception escape without a throws clause.
		final String errMsg = "Support of Amazon Drive (formerly known as Amazon Cloud Drive) has been discontinued and no backup/restore can be done.";
		throw new CloudException2(errMsg);
	}

	/**
	 * Checks index 0 of both client-id constants, then index 1, and returns the app name at the
	 * same index as the match. For example, a match on CLOUDDRIVE_CLOUDBACKO_CLIENT_ID value 1
	 * returns CLOUDBACKO_APP_NAME value 1. A null or unknown id matches nothing and ends in a
	 * RuntimeException.
	 */
	public static String getAppName(String sClientId)
	{
		if (AppConstants.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(0).equals(sClientId)) return AppConstants.IXDARIA_APP_NAME.getValue(0);
		if (AppConstants.CLOUDDRIVE_CLOUDBACKO_CLIENT_ID.getValue(0).equals(sClientId)) return AppConstants.CLOUDBACKO_APP_NAME.getValue(0);
		if (AppConstants.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(1).equals(sClientId)) {
			return AppConstants.IXDARIA_APP_NAME.getValue(1);
		} else if (AppConstants.CLOUDDRIVE_CLOUDBACKO_CLIENT_ID.getValue(1).equals(sClientId)) {
			return AppConstants.CLOUDBACKO_APP_NAME.getValue(1);
		} else {
			throw new RuntimeException("[CloudDriveManager.getAppName] Invalid sClientId: " + sClientId);
		}
	}

	@Override
	public long getAvailableSpace() throws CloudException2 {
		final String prefixMsg = "[" + "CloudManager.getAvailableSpace" + "] ";
		try
		{
			// 1024^4 = 1,099,511,627,776 bytes, so the cap is 109,951,162,777,600 bytes; anything
			// at or above it is reported as Long.MAX_VALUE, meaning effectively unlimited.
			final long q1TiB = 1024L * 1024L * 1024L * 1024L; // 1 TiB
			final long iTiBSize = q1TiB * 100L; // 100 TiB
			final long availSize = api.getAvailableSpace();
			if (availSize < iTiBSize) return availSize;
			return Long.MAX_VALUE;
		}
		catch (CloudException e)
		{
			// Wraps the api error with the method prefix; the message and stack trace are printed
			// only in debug mode.
			final String errMsg = prefixMsg + e.getMessage();
			if (isDebug())
			{
				System.out.print(errMsg);
				e.printStackTrace();
			}

			throw new CloudException2(errMsg, e);
		}
	}

	@Override
	protected String getDefaultCacheKey() {
		return rootFileId;
	}

	/**
	 * This listDirectFromCloud() does the call to cloud to get the file and folder list.
	 */
	@SneakyThrows
	protected synchronized CloudDriveFolderIterator listDirectFromCloud(String sPath,
																		boolean blnList, boolean blnListUsage,
																		boolean blnListCache, boolean blnListEmpty,
																		String sParentId, boolean ignoreCase, String sPattern, ListOptions options)
	{
		// Only the path, the parent id and the blnList and blnListUsage flags reach the iterator;
		// the pattern, case and options arguments take no part in the listing here.
		final String sMethodName = "CloudDriveManager.listDirectFromCloud";
		final String sPrefix = "[" + sMethodName + "] ";
		if (traceEnabled) System.out.println(sPrefix + sPath);

		final long nTimeStart = timingEnabled ? System.nanoTime() : 0L;

		try
		{
			String newParent = sPath;
			CloudDriveFolderIterator oRemoteFileList = null;

			// A non-empty path that is not a directory skips the root substitution below and gets
			// the three-argument iterator, built from the caller's parent id and path.
			if (!newParent.equals("") && !isDirectory(newParent))
			{
				return new CloudDriveFolderIterator(this, sParentId, newParent);
			}

			// The root id is substituted only when the caller gave no parent id, so an explicit id
			// is always kept as given.
			if ((sParentId == null) && newParent.equals(""))
			{
				// Listing of the root path starts at the root node
				sParentId = rootFileId;
			}

			try
			{
				oRemoteFileList = new CloudDriveFolderIterator(this, sParentId, sPath, blnList, blnListUsage); // not support pattern filtering
			}
			catch (Exception e)
			{
				// An iterator construction failure is logged without the prefix and rethrown with
				// it, keeping the cause.
				String sMsg = "Failed to list path: " + sPath + ". Reason: " + e.getMessage();
				logMessage(sMethodName, sMsg);

				sMsg = sPrefix + sMsg;
				throw new CloudException2(sMsg, e);
			}

			return oRemoteFileList;
		}
		finally
		{
			// Sits in finally so the time is printed on both return and throw; nanoseconds /
			// 1,000,000 truncates, so 2,700,000 ns prints as 2ms.
			if (timingEnabled)
			{
				final long nTimeSpent = System.nanoTime() - nTimeStart;
				System.out.println("[" + sMethodName + "] takes " + (nTimeSpent / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Returns the access info passed to the short constructor; getWrapper exposes it through this
	 * method.
	 */
	public CloudDriveAccessInfo isImmutableEnabled()
	{
		return config;
	}

	@Override
	public synchronized InputStream getInputStream(String sParent, String sName)
			throws CloudException2
	{
		final String sMethodName = "CloudDriveManager.getInputStream";
		final String sPrefix = "[" + sMethodName + "] ";

		final long nTimeStart = timingEnabled ? System.nanoTime() : 0L;

		// The file check runs only for a non-null parent; a null parent goes straight to path
		// resolution.
		if ((sParent != null) && !isFile(sParent, sName))
		{
			final String sMsg = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
			logMessage(sMethodName, sMsg);

			throw new NotAFileException(sPrefix + sMsg);
		}

		final String sPath = pathResolver.resolve(sParent, sName);
		if (traceEnabled) System.out.println("[CloudDriveManager.getInputStream] " + sPath);

		try
		{
			FileAttribute attrib = null;
			CloudDriveFileAttribute cattr;
			// The download needs the remote file id, which comes only from the cache; a missing or
			// invalid entry fails without asking the remote service.
			cattr = (CloudDriveFileAttribute) cache.get(sPath);
			if ((cattr == null) || !cattr.isValid())
			{
				String sMsg = "Failed to obtain FileAttribute, sPath: " + sPath + ". ";
				sMsg += "getInputStream() failed.";
				logMessage(sMethodName, sMsg);
				sMsg = sPrefix + sMsg;
				throw new CloudException2(sMsg);
			}
			String sFileId = cattr.getFileId();
			if (sFileId == null)
			{
				String sMsg = "File id cannot be null, sPath: " + sPath + ". ";
				sMsg += "getInputStream() failed.";
				logMessage(sMethodName, sMsg);
				sMsg = sPrefix + sMsg;
				throw new CloudException2(sMsg);
			}

			final InputStream is = api.download(sFileId);

			// The stream stack is raw download, then bandwidth throttle, then progress reporting,
			// then a 256 KiB (262,144 byte) buffer; without bandwidth control, only the progress
			// wrapper is added.
			if (isBandwidthControlEnabled())
			{
				com.ixdaria.afc.io.BandwidthInputStream fdwis = new com.ixdaria.afc.io.BandwidthInputStream(is, bandwidthController);

				final ProgressInputStream pis = new ProgressInputStream(fdwis, progressListener);

				return new com.ixdaria.afc.io.BufferedInputStreamWrapper(pis, 256 * 1024);
			}

			return new ProgressInputStream(is, progressListener);
		}
		catch (CloudException e)
		{
			String sMsg = "Failed to getInputStream of file: " + sPath;
			logHttpException(sMethodName, sMsg, e);

			sMsg = sPrefix + sMsg + ", Http code: " + e.getHttpCode();
			sMsg += ", " + e.getMessage();

			throw new CloudException2(sMsg, e);
		}
		catch (Exception e)
		{
			String sMsg = "Failed to getInputStream of file: " + sPath;
			sMsg += ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
			logException(sMethodName, sMsg, e);

			sMsg = sPrefix + sMsg;
			throw new CloudException2(sMsg, e);
		}
		finally
		{
			if (timingEnabled)
			{
				final long nTimeSpent = System.nanoTime() - nTimeStart;
				System.out.println("[" + sMethodName + "] takes " + (nTimeSpent / 1000000) + "ms to complete.");
			}
		}
	}

	@Override
	public synchronized OutputStream getOutputStream(String sParent, String sName)
			throws CloudException2
	{
		// -1 passes an unknown size on to the uploader.
		return getSizedOutputStream(sParent, sName, -1L);
	}

	@Override
	public synchronized OutputStream getSizedOutputStream(String sParent, String sName, long nSize) throws CloudException2 {
		final String sMethodName = "CloudDriveManager.getOutputStream";
		final String sPrefix = "[" + sMethodName + "] ";

		final long nTimeStart = timingEnabled ? System.nanoTime() : 0L;

		// A null normalized parent becomes "", which means the root for the parent-id lookup
		// below.
		String sTargetDir = pathResolver.normalize(sParent);
		if (sTargetDir == null) sTargetDir = "";
		final String sTargetFile = pathResolver.resolve(sTargetDir, sName);

		// Null and empty targets are rejected before any directory creation or remote call
		// happens.
		if (sTargetFile == null)
		{
			final String sMsg = " null target file name";
			logMessage("CloudDriveManager.getOutputStream", sMsg);

			final String sMsg_i = sPrefix + sMsg;
			throw new CloudException2(sMsg_i);
		}

		if ("".equals(sTargetFile))
		{
			final String sMsg = " empty target file name";
			logMessage("CloudDriveManager.getOutputStream", sMsg);

			final String sMsg_i = sPrefix + sMsg;
			throw new CloudException2(sMsg_i);
		}

		if (traceEnabled) System.out.println("[CloudDriveManager.getOutputStream] " + sTargetFile);

		try
		{
			// Missing parent directories are created first; mkdirs caches each new folder, so the
			// cache lookup below can find the parent's id.
			if (!sTargetDir.equals(""))
			{
				if (!pathExists(sTargetDir))
				{
					mkdirs(sTargetDir);
				}
			}

			String sParentId = null;
			CloudDriveFileAttribute attr = null;

			// Get parent folder id
			if (!sTargetDir.equals(""))
			{
				// The parent's id must come from a valid cache entry; nothing is fetched from the
				// remote side here.
				attr = (CloudDriveFileAttribute) cache.get(sTargetDir);
				if ((attr == null) || !attr.isValid())
				{
					String sMsg = "Failed to get the File object from cache, sTargetDir: " + sTargetDir;
					logMessage(sMethodName, sMsg);

					sMsg = sPrefix + sMsg;
					throw new CloudException2(sMsg);
				}
			}

			// Targets directly under the root use rootFileId; a null or empty id from either
			// source stops the upload.
			sParentId = (attr == null) ? rootFileId : attr.getFileId(); // Consider root node
			if ((sParentId == null) || (sParentId.length() == 0))
			{
				final String sMsg = sPrefix + "invalid parent file id";
				throw new CloudException2(sMsg);
			}

			/**
			 * If this file previously exists, we need to delete it first
			 */
			if (entryExists(sParent, sName))
			{
				// An existing file is removed permanently before the new upload; if that delete
				// fails, the method throws before any upload thread starts.
				if (!deleteEntry(new DeleteOptions(DeleteMode.PERMANENT, null), sParent, sName))
				{
					String sMsg = " Failed to delete sParent=" + sParent + ", sName=" + sName;
					logMessage("CloudDriveManager.getOutputStream", sMsg);

					sMsg = sPrefix + sMsg;
					throw new CloudException2(sMsg);
				}
			}

			// The bytes written to the returned stream are uploaded by a separate thread
			final com.ixdaria.afc.io.PipeOutputStream out = new com.ixdaria.afc.io.PipeOutputStream(true);
			// The uploader gets the pipe, the cache, the parent id, the name and the size, and
			// runs on its own thread named after the target. The method returns the pipe at once,
			// and the caller's writes feed the upload while it runs.
			final CloudDriveUploader uploader = new CloudDriveUploader(this, api, out, this, cache, sTargetFile,
					sParentId, sName, nSize);
			new Thread(uploader, "CloudDriveManager.getOutputStream: " + sTargetFile).start();

			return out;
		}
		finally
		{
			if (timingEnabled)
			{
				final long nTimeSpent = System.nanoTime() - nTimeStart;
				System.out.println("[" + sMethodName + "] takes " + (nTimeSpent / 1000000) + "ms to complete.");
			}
		}
	}

	@Override
	public synchronized boolean mkdirs(String sDir) throws CloudException2
	{
		final String sMethodName = "CloudDriveManager.mkdirs";
		final String sPrefix = "[CloudDriveManager.mkdirs] ";
		if (traceEnabled) System.out.println("[CloudDriveManager.mkdirs] " + sDir);

		final long nTimeStart = timingEnabled ? System.nanoTime() : 0L;

		// A null directory is an error, but "" returns true at once because the root needs no
		// creation.
		if (sDir == null)
		{
			final String sMsg = "Directory cannot be null.";
			logMessage("CloudDriveManager.mkdirs", sMsg);

			final String sMsg_i = sPrefix + sMsg;
			throw new CloudException2(sMsg_i);
		}
		if ("".equals(sDir)) return true;

		final String dirName = getSeparator();

		String sCurrSubDir = null;
		sCurrSubDir = pathResolver.normalize(sDir);
		if (sCurrSubDir == null) sCurrSubDir = "";

		// Drops one trailing separator so getParent and getName split off the last segment; with
		// "/" as separator, "a/b/" becomes "a/b", parent "a", name "b".
		if (sCurrSubDir.endsWith(dirName))
		{
			sCurrSubDir = sCurrSubDir.substring(0, sCurrSubDir.length() - 1);
		}

		String sParentDir = com.ixdaria.afc.util.FileUtil.getParent(sCurrSubDir);
		String sFileName = com.ixdaria.afc.util.FileUtil.getName(sCurrSubDir);

		if (sParentDir == null) sParentDir = "";

		try
		{
			// An existing entry gives false, so false means nothing was created, not necessarily
			// an error.
			if (entryExists(sParentDir, sFileName)) return false;

			// The recursion creates ancestors from the top down; each level stops at "" or at an
			// existing entry, and its return value is ignored.
			mkdirs(sParentDir);

			String sParentId = null;
			if (!sParentDir.equals(""))
			{
				// After the recursive call, the parent is expected in the cache; a missing entry
				// throws, and a parent that is a file gives false without any remote call.
				CloudDriveFileAttribute attr = (CloudDriveFileAttribute) cache.get(sParentDir);

				if ((attr != null) && attr.isValid())
				{
					if (attr.getType() != FileType2.DIRECTORY)
					{
						System.out
								.println("[CloudDriveManager.mkdirs] Parent path is not directory, path: " + attr.getPath());
						return false; // cannot create a subfolder under a file!
					}
					sParentId = attr.getFileId();
				}
				else
				{
					throw new CloudException2("[CloudDriveManager.mkdirs] Abnormal parent path not exists: " + sParentDir);
				}
			}
			else
			{
				sParentId = rootFileId;
			}

			// The new folder goes into the cache under its parent, so getSizedOutputStream and
			// deeper mkdirs calls can look up its id.
			if (progressListener != null) progressListener.onCreateDirectory(sCurrSubDir);
			StorageObject storage = api.createFolder(sParentId, sFileName);
			CloudDriveFileAttribute oCloudFile = new CloudDriveFileAttribute(sParentId, storage, sCurrSubDir, sFileName);
			cache.add(sParentDir, oCloudFile, true);

			return true;
		}
		catch (StorageFullException e)
		{
			throw e;
		}
		catch (CloudException e)
		{
			String sMsg = "Failed to mkdirs, path: " + sDir;
			logHttpException("CloudDriveManager.mkdirs", sMsg, e);

			// Only HTTP 403 together with error code INSUFFICIENT_STORAGE becomes a
			// StorageFullException tagged with the CloudDrive account name; every other api error
			// becomes a CloudException2 carrying the code.
			if ((e.getHttpCode() == 403) && ("INSUFFICIENT_STORAGE".equals(e.getErrorCode())))
			{
				throw new StorageFullException(AccountContext.CloudDrive.name(), e.getMessage(), e);
			}

			sMsg = sMsg + ", Http code: " + e.getHttpCode();
			sMsg += ", " + e.getMessage();
			sMsg = "[CloudDriveManager.mkdirs] " + sMsg;
			throw new CloudException2(sMsg, e);
		}
		catch (Exception e)
		{
			// Any other exception is logged and wrapped with its class name and message.
			String sMsg = "Failed to mkdirs, path: " + sDir;
			sMsg += ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
			logMessage("CloudDriveManager.mkdirs", sMsg);

			throw new CloudException2("[CloudDriveManager.mkdirs] " + sMsg, e);
		}
		finally
		{
			if (timingEnabled)
			{
				final long nTimeSpent = System.nanoTime() - nTimeStart;
				System.out.println("[CloudDriveManager.mkdirs] takes " + (nTimeSpent / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Handles move or rename of subnode.<br>
	 * The following features are supported:<br>
	 * <ul>
	 * <li>Move with the same name: e.g. sFromDir=DUMMY_DIR, sFromName=foo.txt, sToDir=DUMMY_DIR2,
	 * sToName=foo.txt</li>
	 * <li>Move and rename (across folder) at the same time: e.g. sFromDir=DUMMY_DIR,
	 * sFromName=foo.txt, sToDir=APPLE, sToName=GAL.txt</li>
	 * <li>Rename the file "sFromName=foo.txt" to "sToName=GAL.txt" only</li>
	 * </ul>
	 */
	@Override
	public boolean renameTo(String sFromDir, String sFromName, String sToDir, String sToName)
			throws CloudException2
	{

		final long nTimeStart = timingEnabled ? System.nanoTime() : 0L;

		final String sMethodName = "CloudDriveManager.renameTo";
		final String sPrefix = "[" + sMethodName + "] ";
		if (traceEnabled) System.out.println(sPrefix + "from " + toPath(sFromDir, sFromName) + " to " + toPath(sToDir, sToName));

		// Set to true once the source cache entry is removed, and back to false only after the api
		// result has been cached; while true, the finally block invalidates the source and
		// destination directory listings.
		boolean invalidate_cache = false;

		String sFromPath = pathResolver.normalize(sFromDir);
		String sFromFull = pathResolver.resolve(sFromDir, sFromName);
		String sToPath = pathResolver.normalize(sToDir);
		String sToFull = pathResolver.resolve(sToDir, sToName);

		// A null directory becomes "", which selects rootAttribute below.
		if (sFromPath == null) sFromPath = "";
		if (sToPath == null) sToPath = "";

		/**
		 * No need to move if "sTo" is the same as "sFrom"
		 */
		if (sToFull.equals(sFromFull))
		{
			g_logNoMove(sMethodName);
			return true;
		}

		FileAttribute oCloudFileFrom = null;
		CloudDriveFileAttribute oCloudFileFromParent = null;
		CloudDriveFileAttribute oCloudFileToParent = null;

		// A missing source parent or source node gives false without an exception; a directory
		// that still has children also gives false, so only files and empty directories are moved.
		oCloudFileFromParent = sFromPath.equals("") ? rootAttribute : (CloudDriveFileAttribute) getNodeInfo(sFromPath);
		if (oCloudFileFromParent == null)
		{
			logMessage(sMethodName, "Source parent directory is null");
			return false;
		}

		String sFromParentId = oCloudFileFromParent.getFileId(); // Consider root node

		oCloudFileFrom = getNodeInfo(sFromFull);
		if (oCloudFileFrom == null)
		{
			logMessage(sMethodName, "Source path return null in getFileAttribute()");
			return false;
		}
		else if ((oCloudFileFrom.getType() != FileType2.FILE) && hasChildren(sFromFull))
		{
			logMessage(sMethodName, "Source path is a non-empty directory: " + sFromFull);
			return false;
		}

		// A missing destination directory is created, and in that case the existing-target check
		// is skipped; the check runs only when the destination directory is "" or already existed.
		if ((sToPath != null) && !sToPath.equals("") && (!pathExists(sToPath)))
		{
			mkdirs(sToPath);
		}
		// Destination target exists
		else
		{
			if (pathExists(sToFull))
			{
				logMessage(sMethodName, "Target already exists, path: " + sToFull);
				return false;
			}
		}

		invalidate_cache = true;

		// The source entry leaves the cache before any remote call, so a failure later on leaves
		// it uncached, and the finally block invalidates the parent listing.
		cache.remove(sFromPath, sFromName);

		// The destination parent must now be cached, since mkdirs caches new folders; otherwise
		// the method throws and the finally block invalidates both directories.
		oCloudFileToParent = sToPath.equals("") ? rootAttribute : (CloudDriveFileAttribute) cache.get(sToPath);

		if ((oCloudFileToParent == null) || !oCloudFileToParent.isValid())
		{
			String sMsg = "fail to obtain instance of CloudDriveFileAttribute, path: " + sToPath;
			logMessage(sMethodName, sMsg);

			sMsg = sPrefix + sMsg;
			throw new CloudException2(sMsg);
		}
		String sToParentId = oCloudFileToParent.getFileId();

		if (!(oCloudFileFrom instanceof CloudDriveFileAttribute))
		{
			throw new CloudException2("No instanceof CloudDriveFileAttribute");
		}

		CloudDriveFileAttribute oCloudFileFrom2 = (CloudDriveFileAttribute) oCloudFileFrom;
		String sFileIdFrom = oCloudFileFrom2.getFileId();

		StorageObject storage = null;
		boolean updateSuccessfulably = false;
		boolean moveSuccessfulably = false;
		String sErrMsg = null;

		// Prepared ahead of time for the one case where the move succeeds but the follow-up rename
		// does not.
		sErrMsg = "The file is moved to destination but the rename of file fails. "
				+ "The current file directory is:" + sFromParentId + " and the file name is" + sFromName;

		boolean renamed;

		// Moves and renames the children
		try
		{
			try
			{
				// Rename only
				if (sFromDir.equals(sToDir) && !sFromName.equals(sToName))
				{
					// The operation is chosen by comparing the raw directory and name arguments,
					// not their normalized forms; any case that is neither a pure rename nor a
					// pure move takes the two-call path.
					storage = api.rename(sFileIdFrom, sToName);

				}
				// Move only
				else if (!sFromDir.equals(sToDir) && sFromName.equals(sToName))
				{
					storage = api.move(sFromParentId, sToParentId, sFileIdFrom);

				}
				// Move and rename
				else
				{
					// A move followed by a rename is two separate api calls; moveSuccessfulably
					// records that the first one went through, so a failure in the second is
					// reported with sErrMsg.
					if (api.move(sFromParentId, sToParentId, sFileIdFrom) != null)
					{
						moveSuccessfulably = true;
						storage = api.rename(sFileIdFrom, sToName);
					}
					else
					{
						logMessage(sMethodName, "This request of updating the name fails, sFromPath: " + sFromFull);
					}
				}

				// The returned object becomes the cache entry under sToDir, using the parent id
				// the service reports, and clearing invalidate_cache keeps the cache as updated.
				if (storage != null)
				{
					updateSuccessfulably = true;
					CloudDriveFileAttribute oCloudFile = new CloudDriveFileAttribute(storage.getParentId(), storage,
							sToFull, sToName);

					cache.put(sToDir, oCloudFile);

					invalidate_cache = false;

				}
				else
				{
					// A null result after a successful move throws; any other null result just
					// logs and makes the method return false.
					if (moveSuccessfulably && !updateSuccessfulably)
					{
						throw new CloudException2("The renamed object is null from response.");
					}

					StringBuilder sbErr = new StringBuilder();
					sbErr.append("This request has not been renamed, sFromPath: ").append(sFromFull);
					sbErr.append(", sToPath: ").append(sToFull);

					String sMsg = sbErr.toString();
					logMessage(sMethodName, sMsg);
				}

				renamed = (storage != null);
			}
			catch (CloudException e)
			{
				String sMsg = "Failed in renaming file, ";
				sMsg += "sFromParent: " + sFromDir;
				sMsg += ", sFromName: " + sFromName;
				sMsg += ", sToParent: " + sToDir;
				sMsg += ", sToName: " + sToName;
				logHttpException(sMethodName, sMsg, e);

				sMsg = sPrefix + sMsg;
				sMsg += ", Http code: " + e.getHttpCode();
				sMsg += ", " + e.getMessage();

				throw new CloudException2(sMsg, e);
			}
			catch (Exception e)
			{
				String sMsg = "Failed in renaming file, ";
				sMsg += "sFromParent: " + sFromDir;
				sMsg += ", sFromName: " + sFromName;
				sMsg += ", sToParent: " + sToDir;
				sMsg += ", sToName: " + sToName;
				sMsg += ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
				logException(sMethodName, sMsg, e);

				sMsg = sPrefix + sMsg;
				throw new CloudException2(sMsg, e);
			}
		}
		catch (CloudException2 e)
		{
			// The file was moved but not renamed
			if (moveSuccessfulably && !updateSuccessfulably)
			{
				throw new CloudException2(sErrMsg, e);
			}
			throw e;
		}
		finally
		{
			// Listings are invalidated only on the failure paths; the destination is skipped when
			// it is the same directory as the source.
			if (invalidate_cache)
			{
				// Remove from local copy
				cache.invalidate(sFromPath);
				if (!sToPath.equals(sFromPath)) cache.invalidate(sToPath);
			}

			if (timingEnabled)
			{
				final long nTimeSpent = System.nanoTime() - nTimeStart;
				System.out.println("[CloudDriveManager.renameTo] takes " + (nTimeSpent / 1000000) + "ms to complete.");
			}
		}

		return renamed;
	}

	private void g_logNoMove(String sMethodName)
	{
		logMessage(sMethodName, "No need to move as \"ToPath\" is the same as \"FromPath\"");
	}

	/**
	 * Handles delete of a file or folder. The supported features are as follows:
	 * <ul>
	 * <li>Delete folder (if it is empty)</li>
	 * <li>Delete file</li>
	 * </ul>
	 */
	@Override
	public synchronized boolean delete(DeleteOptions deleteOpt, String sParent,
									   String sName,
									   FileType2 type)
									   		throws CloudException2
	{
		// Non-permanent deletes may end early through checkFileAttribute below, and the same flag
		// is passed to the emptiness check.
		boolean blnIsPermanentDelete = deleteOpt.isPermanent(); // This is permanent delete action

		final long nTimeStart = timingEnabled ? System.nanoTime() : 0L;

		final String sMethodName = "CloudDriveManager.delete";
		final String sPrefix = "[" + sMethodName + "] ";

		final String rootPath = getSeparator();

		String sParentPath = pathResolver.normalize(sParent);
		String sFullPath = pathResolver.resolve(sParentPath, sName);

		// Convert null parent path to "" for uniform treatment
		if (sParentPath == null) sParentPath = "";

		if (traceEnabled) System.out.println(sPrefix + sFullPath);

		if (sFullPath == null)
		{
			final String sMsg = " null file name.";
			logMessage(sMethodName, sMsg);
			throw new CloudException2(sPrefix + sMsg);
		}
		else if ("".equals(sFullPath) || rootPath.equals(sFullPath))
		{
			// Deleting the root is not allowed
			String sMsg = " empty source file name, " + sName;
			logMessage(sMethodName, sMsg);

			throw new CloudException2(sPrefix + sMsg);
		}

		CloudDriveFileAttribute attribute = null;

		try
		{
			// A missing target gives false rather than an exception.
			attribute = (CloudDriveFileAttribute) getAttribute(sParent, sName);

			if (attribute == null)
			{
				logMessage(sMethodName, "Target path does not exists [" + sFullPath + "]");
				return false;
			}

			progressListener.onDeleteStart(sFullPath);

			if ((attribute == null) || !attribute.isValid())
			{
				progressListener.onDeleteFailed(sFullPath);
				String sMsg = "Abnormal failure in getting record from cache, path: " + sFullPath;
				logMessage(sMethodName, sMsg);

				sMsg = sPrefix + sMsg;
				throw new CloudException2(sMsg);
			}

			// Debug-only consistency check: a cached parent id that differs from the entry's own
			// parent id is printed, never thrown.
			if ((isDebug()))
			{
				String sParentRemoteId = null;
				if (!sParentPath.equals(""))
				{
					CloudDriveFileAttribute attr = (CloudDriveFileAttribute) cache.get(sParentPath);
					sParentRemoteId = attr.getFileId();
				}
				else
				{
					sParentRemoteId = rootFileId;
				}

				if (!attribute.getParentId().equals(sParentRemoteId))
				{
					String sMsg = "Mismatch parent ID, File ID of cache of parent " + sParentPath + ": " + sParentRemoteId
							+ ", "
							+ "parent file ID record in cache of path " + sFullPath + ": " + attribute.getParentId();
					sMsg = sPrefix + sMsg;
					System.out.println(sMsg);
				}
			}

			// Test is directory empty
			if (attribute.getType().isDirectory())
			{
				// A directory for which containsFiles returns true is not deleted, and the method
				// returns false.
				boolean blnIsDirNonEmpty = containsFiles(sFullPath, blnIsPermanentDelete);

				if (blnIsDirNonEmpty)
				{
					progressListener.onDeleteFailed(sFullPath);
					logMessage(sMethodName, "Target directory is non-empty, path: " + sFullPath);
					return false;
				}
			}

			// When not permanent and checkFileAttribute returns true, the method reports success
			// without calling deleteFromCloud.
			if (!blnIsPermanentDelete && checkFileAttribute(deleteOpt, sParent, sName, attribute))
			{
				return true;
			}

			boolean success = false;

			try
			{
				success = deleteFromCloud((Object) attribute.getFileId(), sFullPath, attribute.getType()
						.isDirectory());
				return success;
			}
			catch (CloudException e)
			{
				// A 404 counts as already gone: false is returned and no delete failure is
				// reported to the progress listener.
				if (e.getHttpCode() == 404)
				{
					logMessage(sMethodName, "target path does not exist [" + sFullPath + "]");
					return false;
				}
				else
				{
					progressListener.onDeleteFailed(sFullPath);

					String sMsg = "" + "failed in delete file, path: " + sFullPath + ", " + e.getMessage();
					logHttpException(sMethodName, sMsg, e);

					sMsg = sPrefix + sMsg;
					throw new CloudException2(sMsg + e.getMessage(), e);
				}
			}
			catch (Throwable t)
			{
				progressListener.onDeleteFailed(sFullPath);
				String sMsg = "" + "failed in delete file, path: " + sFullPath + ", " + "(" + t.getClass().getSimpleName()
						+ ": " + t.getMessage() + ")";
				logMessage(sMethodName, sMsg);
				sMsg = sPrefix + sMsg;
				throw new CloudException2(sMsg, t);
			}
			finally
			{
				// A successful delete removes only this entry; any failed path, including the 404
				// case, invalidates the whole parent listing so that it is reloaded on the next
				// lookup.
				if (success)
				{
					cache.remove(sParent, sName);
				}
				else
				{
					// Remove from local copy
					cache.invalidate(sParentPath);
				}
			}
		}
		finally
		{
			// The elapsed time is always computed, but it is printed only when timing is enabled.
			final long nTimeSpent = System.nanoTime() - nTimeStart;
			if (timingEnabled) System.out.println("[CloudDriveManager.delete] takes " + (nTimeSpent / 1000000) + "ms to complete.");
		}
	}

	@Override
	public boolean existsCheck(String sPath, boolean getNodeInfo) throws com.ixdaria.afc.util.RetryAbortedException, CloudException, SharePointException, ServiceException2, CloudException2 {
		// Only the cache is consulted. An uncached path returns false; a cached path returns
		// true.
		CloudDriveFileAttribute attr = null;
		// A null cache also gives false; the getNodeInfo flag has no effect.
		if (cache != null)
		{
			attr = (CloudDriveFileAttribute) cache.get(sPath);
		}
		if (attr == null) return false;
		else return true;
	}

	@Override
	protected boolean deleteRemote(Object fileId, String path, boolean needCloseStream) throws CloudException {
		// Only String ids reach api.delete; any other id type returns false without a remote call.
		if (fileId instanceof String) {
			api.delete((String) fileId);
			return true;
		} else
			return false;
	}

	protected CloudDriveApi getApi() {
		return api;
	}

	private void logHttpException(String methodName, String msg, CloudException e)
	{
		// Prints only in debug mode; the HTTP and error codes are added only when the code is
		// non-zero, for example "(HTTP code 404 <error code>: " followed by the message.
		if (isDebug())
		{
			StringBuilder strbuf = new StringBuilder(com.ixdaria.afc.util.LogPrefixProvider.getPrefix());
			strbuf.append(" [").append(methodName).append("] ");
			if (msg != null) strbuf.append(msg).append(" ");
			if (e.getHttpCode() != 0) strbuf.append("(HTTP code ").append(e.getHttpCode()).append(" ").append(e.getErrorCode()).append(": ");
			strbuf.append(e.getMessage());
			System.out.println(strbuf.toString());
		}
	}

	@Override
	public boolean isParallel() {
		// Reported as non-parallel, as all the listed operations share one api object and cache.
		return false;
	}

	@Override
	protected boolean isDebug() {
		return debugMode;
	}

	/**
	 * Always throws, so getFileAttributeFromCloud below can never return an attribute for this
	 * service.
	 */
	protected CloudDriveFileAttribute getFileAttribute(Object fileId, String sPath, boolean getNodeInfo) throws NotSupportedException {
		throw new NotSupportedException("[CloudDriveManager.getFileAttribute] Not supported for CloudDrive service!");
	}

	@Override
	protected FileAttribute getFileAttributeFromCloud(Object fileId, String sPath, boolean getNodeInfo) throws NotSupportedException {
		return getFileAttribute(fileId, sPath, getNodeInfo);
	}

	@Override
	protected AbstractFileIterator createFileList(String sDirectory, boolean blnIsListFile, boolean blnIsListDir,
												  boolean blnIsListCacheFile, boolean blnIsFileNameOnly, String sExtensionFilter, boolean blnOverrideCase,
												  String sPattern, ListOptions opt) {
		// Passes a null parent id, so a listing of "" starts at rootFileId. By position,
		// blnIsListFile maps to blnList and blnIsListDir maps to blnListUsage.
		return listDirectFromCloud(sDirectory, blnIsListFile, blnIsListDir, blnIsListCacheFile, blnIsFileNameOnly, null,
				blnOverrideCase, sPattern, opt);

	}

	@Override
	public IAccessInfo getWrapper() {
		// Returns the access info given to the short constructor.
		return isImmutableEnabled();
	}
}
