package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.io.BufferedReadStream;
import com.ixdaria.afc.io.BufferedWriteStream;
import com.ixdaria.afc.io.PipeOutputStream;
import com.ixdaria.afc.io.RateLimiter;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.ChangeLog;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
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
import java.util.zip.GZIPOutputStream;
import com.ixdaria.cloud.ServiceCloud;

/**
 * Storage backed by an RPS server through RpsStorageClient. Most stream and directory methods are
 * synchronized on the instance. Uploads run on a separate daemon thread per stream.
 */
public class RpsManager extends ServiceCloud implements StorageApi2
{
	protected String rpsName;

	protected boolean initializing = true;

	protected AccountDestination serviceInfo;

	protected RpsStorageClient rpsClient;

	ArrayList<Runnable> runningTasks;

	private FileCache fileCache;

	/**
	 * Fixed when the class loads.
	 */
	public static final boolean debugEnabled = CloudConfig2.debug5 || RpsManager.cloudDebug;

	/**
	 * Read once when the class loads. Only the value "true", in any case, disables the trailer;
	 * later changes to the property have no effect.
	 */
	public static boolean disableAppendChecksum = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.rps.RPSManager.disable.append.checksum.lastmodified"));

	/**
	 * Creates an RpsManager for the given service.
	 * 
	 * @param serviceInfo
	 * @param logItem
	 * @param changeLog
	 * @param listener
	 * @param rateLimiter
	 * @param backupProgress
	 * @param enableCachedCloudRetryAt
	 */
	@SneakyThrows
	public RpsManager(AccountDestination serviceInfo, File logItem, ChangeLog changeLog, ProgressListener2 listener, RateLimiter rateLimiter, BackupProgress backupProgress, boolean enableCachedCloudRetryAt)
	{
		super(logItem, changeLog, listener, rateLimiter, new RpsMessage(RpsManager.class.getSimpleName()));
		// Any failure during construction calls shutdown before the exception leaves the
		// constructor. A CacheException is rethrown unchanged and everything else is wrapped in
		// one.
		try
		{
			// register itself with the path resolver
			pathResolver.register(this);

			this.rpsName = serviceInfo.getName();
			this.serviceInfo = serviceInfo;
			this.initializing = false;

			runningTasks = new ArrayList<Runnable>();

			fileCache = serviceInfo != null ? new RpsFileCache(this, serviceInfo) : null;

			// Create operation object to be used by RpsStorageClient
			CachedCloudRetryController rpsReq = getCloudFileOperations(enableCachedCloudRetryAt);

			// The storage client takes the file cache, so the cache must be built first.
			rpsClient = new RpsStorageClient(fileCache, serviceInfo, backupProgress, rpsReq);

			cache = new RpsRequestFactory(this, this, FileAttribute.class, false);
		}
		catch (CacheException ce)
		{
			shutdown();
			throw ce;
		}
		catch (Throwable e)
		{
			shutdown();
			throw new CacheException("Failed to create RpsManager. Error=" + ErrorFormatter.format(e, true), e);
		}
	}

	@Override
	public Client getDefaultClient()
	{
		return this.getClient(true, true, true);
	}

	@Override
	protected CachedCloudRetryController getCloudFileOperations(boolean isCachedRetry)
	{
		// Cached retry is used only when it is requested and retry is not disabled for this
		// instance.
		return new CachedCloudRetryController(this, changeLog, !this.isRetryDisabled() && isCachedRetry);
	}

	/**
	 * Returns an input stream from the storage object denoted by this abstract pathname.
	 * 
	 * @param sParent
	 *             the parent path of the source target.
	 * @param sName
	 *             the source target item, either files or directories.
	 * @return input stream from the specified target;
	 * @throws CacheException
	 *              if the target is a directory.
	 */
	@Override
	public synchronized InputStream getInputStream(String sParent, String sName) throws CacheException
	{
		String methodName = "RpsManager.getInputStream";
		String logPrefix = "[" + methodName + "] ";
		long startms = performDebug ? System.nanoTime() : 0l;
		// When sParent is null, the file check is skipped and the path is resolved directly.
		if (sParent != null && !isFile(sParent, sName))
		{
			String errMsg = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
			logMessage(methodName, errMsg);
			throw new NotAFileException(logPrefix + errMsg);
		}
		String sPath = pathResolver.resolvePath(sParent, sName);
		if (cloudInfo)
			System.out.println(Thread.currentThread().getName() + " " + LogPrefixProvider.getPrefix(Locale.US) + logPrefix + sPath);
		try
		{
			InputStream stream = rpsClient.getDownloadInputStream(sPath, false, new TreeMap<String, String>());
			// A throttled download is read through a 256 KiB (262144-byte) buffer so the throttle
			// is not hit on every small read.
			if (isThrottled())
				return new BufferedReadStream(new ProgressInputStream(new ThrottledInputStream(stream, throttle), changeLog), 256 * 1024);
			return new ProgressInputStream(stream, changeLog);
		}
		catch (CloudException ce)
		{
			String errMsg = "Failed to getInputStream of file: " + sPath;
			logError(methodName, errMsg, ce);
			throw new CacheException(logPrefix + errMsg + ", Http code: "+ ce.getStatusCode()+", "+ ce.getMessage(), ce);
		}
		catch (Throwable te)
		{
			String errMsg = "Failed to getInputStream of file: " + sPath + ", " + "(" + te.getClass().getSimpleName() + ": " + te.getMessage() + ")";
			logError(methodName, errMsg, te);
			throw new CacheException(logPrefix + errMsg, te);
		}
		finally
		{
			if (performDebug)
			{
				long time = System.nanoTime() - startms;
				// Nanoseconds are divided by 1000000 to give whole milliseconds, truncated:
				// 2500000 ns is logged as 2 ms.
				System.out.println(Thread.currentThread().getName() + " " + LogPrefixProvider.getPrefix(Locale.US) + "[" + methodName + "]" + " takes " + time / 1000000 + "ms to complete ., RpsManager " + this.hashCode());
			}
		}
	}

	/**
	 * Create output stream from a newly created target.
	 * 
	 * @param sParent
	 *             the parent path of the target item.
	 * @param sName
	 *             the target item.
	 * @return the output stream for the target item to write to.
	 * @throws CacheException
	 *              if any error occurs creating an output stream for the output target.
	 */
	@Override
	public synchronized OutputStream createOutputStream(String sParent, String sName) throws CacheException
	{
		// Always starts at offset 0 and creates the target.
		return createOutputStreamAt(sParent, sName, 0l);
	}

	/**
	 * Create output stream from a newly created target.
	 * 
	 * @param sParent
	 *             the parent path of the target file.
	 * @param sName
	 *             the target file.
	 * @param iOffSet
	 *             the offset where writing should start.
	 * @return the output stream for the target file to write to.
	 * @throws CacheException
	 *              if any error occurs creating an output stream for the output target.
	 */
	@Override
	public synchronized OutputStream createOutputStreamAt(String sParent, String sName, long iOffSet) throws CacheException
	{
		return openOutputStream(sParent, sName, iOffSet, true);
	}

	/**
	 * Create an OutputStream for uploads that, when conditions allow, computes a CRC32 checksum and
	 * byte count of the written data and appends them as a trailer.
	 * 
	 * @param sParent
	 *             the parent path of the target file.
	 * @param sName
	 *             the target file name.
	 * @param iOffSet
	 *             the offset where writing should start.
	 * @param compress
	 *             whether to use GZIP compression.
	 * @param expectedBytes
	 *             expected total byte count; a negative value disables the trailer.
	 * @return the output stream for the target to write to.
	 * @throws IOException
	 *              if any error occurs creating an output stream for the output target.
	 */
	public synchronized OutputStream createThrottledOutputStream(String sParent, String sName, long iOffSet, boolean compress, long expectedBytes) throws IOException
	{
		// Wrap for trailer support when the server is v8.5.0.0 or later
		boolean useTrailer = !disableAppendChecksum && isVersion85OrLater() && expectedBytes >= 0;

		// Checksum and length trailers are both requested or both left off, following useTrailer.
		OutputStream rawStream = openOutputStreamFull(sParent, sName, iOffSet, compress, useTrailer, useTrailer);
		OutputStream out = rawStream;
		if (compress)
			out = new GZIPOutputStream(out);
		if (useTrailer)
			return new CrcTrailerOutputStream(this, out, expectedBytes);
		return out;
	}

	/**
	 * Returns an output stream for writing data to the target object in the cloud, beginning at the specified file pointer.
	 * 
	 * @param sParent
	 *             the parent of the target item.
	 * @param sName
	 *             the target item.
	 * @param iOffSet
	 *             the offset where writing should start.
	 * @param isCreateNewTarget
	 *             whether the target item should be created if it doesn't exist.
	 * @return the output stream for the target item.
	 * @throws CacheException
	 */
	@Override
	public synchronized OutputStream openOutputStream(String sParent, String sName, long iOffSet, boolean isCreateNewTarget) throws CacheException
	{
		// The plain variant never appends a checksum or length trailer.
		return openOutputStreamFull(sParent, sName, iOffSet, isCreateNewTarget, false, false);
	}

	/**
	 * Internal implementation of openOutputStream with optional CRC32 checksum and length trailer appending.
	 * 
	 * @param appendChecksum
	 *             whether to compute and append CRC32 checksum.
	 * @param appendLength
	 *             whether to compute and append byte count.
	 */
	public synchronized OutputStream openOutputStreamFull(String sParent, String sName, long iOffSet, boolean isCreateNewTarget, boolean appendChecksum, boolean appendLength) throws CacheException
	{
		String methodName = "RpsManager.getOutputStream";
		String logPrefix = LogPrefixProvider.getPrefix(Locale.US) + "[" + methodName + "] ";
		long startms = performDebug ? System.nanoTime() : 0l;
		// A null parent normalizes to null and is then treated as the root, "".
		String foundPath = pathResolver.normalize(sParent);
		if (foundPath == null)
		{
			foundPath = "";
		}
		String sPath = pathResolver.resolvePath(foundPath, sName);
		// A null or empty resolved path is rejected before any directory is created or thread
		// started.
		if (sPath == null)
		{
			String sMessage = " null target file name";
			logMessage("RpsManager.getOutputStream", sMessage + ", RpsManager = " + this.hashCode());
			throw new CacheException(logPrefix + sMessage);
		}
		if ("".equals(sPath))
		{
			String sMessage = " empty target file name";
			logMessage("RpsManager.getOutputStream", sMessage + ", RpsManager = " + this.hashCode());
			throw new CacheException(logPrefix + sMessage);
		}
		if (cloudInfo)
			System.out.println(Thread.currentThread().getName() + " " + LogPrefixProvider.getPrefix(Locale.US) + "[" + methodName + "] " + sPath + ", RpsManager = " + this.hashCode());
		try
		{
			// create parent directory if not already exists
			if (!foundPath.equalsIgnoreCase("") && !exists(foundPath))
			{
				mkdirs(foundPath);
			}
			// Uploads run through a pipe: the caller writes into pOut while RpsWriteTask, on its
			// own thread, consumes the other end and sends the data to the server. The thread is
			// started before the stream is returned so that writes always have a consumer.
			PipeOutputStream pOut = new PipeOutputStream(true);
			RpsWriteTask writeTask = new RpsWriteTask(this, pOut, sPath, iOffSet, isCreateNewTarget, appendChecksum, appendLength, sName, sParent);
			String tname = Thread.currentThread().getName();
			ThreadGroup group = Thread.currentThread().getThreadGroup();
			Thread task = new Thread(group, writeTask, tname + "[" + methodName + "]" + sPath);
			// A daemon thread, so an unfinished upload does not keep the JVM alive. It joins the
			// caller's thread group, and its name is the caller's thread name plus method and
			// path, so log lines can be traced back to the caller.
			task.setDaemon(true);
			task.start();
			if (!isThrottled())
				return pOut;
			// buffer the throttled stream while uploading
			return new BufferedWriteStream(new ThrottledOutputStream(pOut, throttle), 256 * 1024);
		}
		finally
		{
			if (performDebug)
			{
				long time = System.nanoTime() - startms;
				System.out.println(Thread.currentThread().getName() + " " + LogPrefixProvider.getPrefix(Locale.US) + "[" + methodName + "]" + " takes " + time / 1000000 + "ms to complete ., RpsManager " + this.hashCode());
			}
		}
	}

	/**
	 * Create a directory denoted by this abstract pathname.
	 * 
	 * @param sPath
	 *             the absolute path of the directory to be created.
	 * @throws CacheException
	 *              if any error occurs.
	 */
	@Override
	public synchronized boolean mkdirs(String sPath) throws CacheException
	{
		String methodName = "RpsManager.mkdirs";
		String logPrefix = "[" + methodName + "] ";
		if (cloudInfo)
			System.out.println(logPrefix + sPath);
		long startms = performDebug ? System.nanoTime() : 0l;
		if (sPath == null)
		{
			String sMessage = "Directory cannot be null.";
			logMessage(methodName, sMessage);
			throw new CacheException(logPrefix + sMessage);
		}
		// The empty path is the root, which always exists.
		if ("".equals(sPath))
		{
			return true;
		}
		String sPathSeparator = getPathSeparator();
		String sNormalizedFilePath = pathResolver.normalize(sPath);
		// The trailing separator is stripped so the base name is not empty: "a/b/" becomes "a/b",
		// with parent "a" and name "b".
		if (sNormalizedFilePath.endsWith(sPathSeparator))
		{
			sNormalizedFilePath = sNormalizedFilePath.substring(0, sNormalizedFilePath.length() - 1);
		}
		// make sure parent directory is created.
		String sParentPath = FileUtil.getParentPath(sNormalizedFilePath);
		String sName = FileUtil.getBaseName(sNormalizedFilePath);
		if (sParentPath == null)
		{
			sParentPath = "";
		}
		try
		{
			// Returns false when the directory already exists, and true only when this call
			// created it.
			if (exists(sParentPath, sName))
			{
				return false;
			}
			// Ancestors are created first by recursion, which stops at the root ("" returns true).
			// The lock is re-entrant, so the recursive call does not block on itself.
			mkdirs(sParentPath);
			// The change log entry is written before the remote create; the cache is updated only
			// after the create succeeds.
			if (changeLog != null)
				changeLog.recordMkdir(sNormalizedFilePath);
			rpsClient.createFolder(sNormalizedFilePath, new TreeMap<String, String>());
			FileAttribute nb = new FileAttribute(sName, FileType2.DIRECTORY, 0, 0, 0);
			cache.putEntry(sParentPath, nb, true);
			return true;
		}
		catch (AuthenticationException2 ae)
		{
			throw ae;
		}
		catch (AzureConfigException ae)
		{
			throw ae;
		}
		catch (StorageFullException se)
		{
			throw se;
		}
		catch (RpsException ce)
		{
			throw ce;
		}
		catch (CloudException ce)
		{
			String errMsg = "Failed to mkdirs, path: " + sPath;
			logError(methodName, errMsg, ce);
			throw new CacheException(logPrefix + errMsg + ", Http code: "+ ce.getStatusCode()+", "+ ce.getMessage(), ce);
		}
		catch (Throwable te)
		{
			// The same types are unwrapped and rethrown when they arrive as the cause of another
			// exception.
			Throwable cause = te.getCause();
			if (cause instanceof AuthenticationException2 || cause instanceof AzureConfigException || cause instanceof StorageFullException ||
			   cause instanceof RpsException)
				throw (CacheException) cause;
			String errMsg = "Failed to mkdirs, path: " + sPath + ", (" + te.getClass().getSimpleName() + ": " + te.getMessage() + ")";
			logError(methodName, errMsg, te);
			throw new CacheException(logPrefix + errMsg, te);
		}
		finally
		{
			if (performDebug)
			{
				long time = System.nanoTime() - startms;
				System.out.println(Thread.currentThread().getName() + " " + LogPrefixProvider.getPrefix(Locale.US) + logPrefix + "takes " + time / 1000000 + "ms to complete ., RpsManager " + this.hashCode());
			}
		}
	}

	/**
	 * Move and rename a file/folder.
	 * 
	 * @param sFromParent
	 *             the source parent
	 * @param sFromName
	 *             the source file/folder
	 * @param sToParent
	 *             the destination parent folder
	 * @param sToName
	 *             the destination file/folder
	 * @return true if operation success, otherwise false.
	 * @throws CacheException
	 *              thrown if any error occurs during operation.
	 */
	@Override
	public boolean renameTo(String sFromParent, String sFromName, String sToParent, String sToName) throws CacheException
	{
		// rename sFromParent to sToParent
		long startms = performDebug ? System.nanoTime() : 0l;
		String methodName = "RpsManager.renameTo";
		String logPrefix = "[" + methodName + "] ";
		if (cloudInfo)
		{
			System.out.println(Thread.currentThread().getName() + " " + LogPrefixProvider.getPrefix(Locale.US) + logPrefix + "from " + joinPath(sFromParent, sFromName) + " to " + joinPath(sToParent, sToName) + ", RpsManager " + this.hashCode());
		}
		boolean success = false;
		boolean rollback = false;
		String sNormalizedFromPath = pathResolver.normalize(sFromParent);
		String sFromPath = pathResolver.resolvePath(sFromParent, sFromName);
		String sNormalizedToParent = pathResolver.normalize(sToParent);
		String sToPath = pathResolver.resolvePath(sToParent, sToName);
		FileAttribute fromItem = null;
		// Moving onto itself is treated as a successful no-op.
		if (sToPath.equals(sFromPath))
		{
			logMessage(methodName, "No need to move as \"ToPath\" is the same as \"FromPath\", RpsManager " + this.hashCode());
			return true;
		}
		boolean isDirectory = false;
		// Only files and empty directories are moved; a non-empty directory gives false without
		// any remote call.
		if (isDirectory(sFromPath))
		{
			isDirectory = true;
			if (isNonEmptyDirectory(sFromPath))
			{
				logMessage(methodName, "Source path is a non-empty directory: " + sFromPath + ", RpsManager " + this.hashCode());
				return false;
			}
		}
		// The source must be known to the cache, because its cached attributes are copied into the
		// target entry.
		fromItem = cache.getEntry(sFromPath);
		if (fromItem == null)
		{
			logMessage(methodName, "Source path return null in getFileAttribute(), RpsManager " + this.hashCode());
			return false;
		}
		else
		{
			// When the target parent has to be created, the target itself cannot exist yet, so the
			// existence check only runs when the parent is already there.
			if (sNormalizedToParent != null && !sNormalizedToParent.equals("") && !exists(sNormalizedToParent))
			{
				mkdirs(sNormalizedToParent);
			}
			else
			{
				if (exists(sToPath))
				{
					logMessage(methodName, "Target already exists, path: " + sToPath + ", RpsManager " + this.hashCode());
					return false;
				}
			}
			// Set before the cache is touched, so any failure from here on triggers eviction in
			// the finally block.
			rollback = true;
			cache.updateEntry(sFromParent, fromItem);
		}
		try
		{
			success = rpsClient.moveStorageObject(sFromPath, sToPath, new TreeMap<String, String>());
			if (!success)
				return false;
			if (isDirectory)
			{
				// A moved directory is empty, so a fresh directory entry is enough.
				FileAttribute nb = new FileAttribute(sToName, FileType2.DIRECTORY, 0, 0, 0, false, false);
				cache.putEntry(sToParent, nb, true);
				rollback = false;
			}
			else
			{
				// The new entry copies the source item's attributes under the target name.
				FileAttribute toItem = new FileAttribute(sToName, fromItem);
				cache.addEntry(sToParent, toItem);
				rollback = false;
			}
		}
		catch (CloudException ce)
		{
			String errMsg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName + ", RpsManager " + this.hashCode();
			logError(methodName, errMsg, ce);
			throw new CacheException(logPrefix + errMsg + ", Http code: "+ ce.getStatusCode()+", "+ ce.getMessage(), ce);
		}
		catch (Throwable te)
		{
			String errMsg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName + ", " + "(" + te.getClass().getSimpleName() + ": " + te.getMessage() + "), RpsManager " + this.hashCode();
			logError(methodName, errMsg, te);
			throw new CacheException(logPrefix + errMsg, te);
		}
		finally
		{
			// Cache eviction runs only when an exception left rollback set, that is, after the
			// source entry was refreshed but before the target entry was added. Evicting both
			// parents makes the next lookup reload them instead of trusting a half-updated cache.
			if (!success)
			{
				if (rollback)
				{
					cache.removeEntry(sNormalizedFromPath);
					// Skips the second eviction when source and target share a parent.
					if (sNormalizedToParent != null && !sNormalizedToParent.equals(sNormalizedFromPath))
					{
						cache.removeEntry(sNormalizedToParent);
					}
				}
			}
			if (performDebug)
			{
				long time = System.nanoTime() - startms;
				System.out.println(Thread.currentThread().getName() + " " + LogPrefixProvider.getPrefix(Locale.US) + "[" + methodName + "]" + " takes " + time / 1000000 + "ms to complete ., RpsManager " + this.hashCode());
			}
		}
		return success;
	}

	/**
	 * Delete a file or directory from cache or cloud.
	 * 
	 * @param deleteOptions
	 *             the delete options.
	 * @param sPath
	 *             the path of the file/directory to delete
	 * @param bRecursive
	 *             the flag to indicate whether the deletion is recursive.
	 * @return the file size that is deleted.
	 * @throws CacheException
	 *              if any error occurs.
	 */
	@Override
	public long deleteFile(DeleteOptions deleteOptions, String sPath, boolean bRecursive) throws CacheException
	{
		// Both flags must request recursion. When delete is disabled, 0 is returned and nothing is
		// removed; every other case goes to the superclass.
		if (bRecursive&& deleteOptions.isRecursive())
		{
			if (this.isDeleteDisabled())
				return 0L;
			String sParent = FileUtil.getParentPath(sPath);
			String sName = FileUtil.getBaseName(sPath);
			return deleteFileOrDirectory(sParent, sName, true);
		}
		return super.deleteFile(deleteOptions, sPath, bRecursive);
	}

	/**
	 * Delete a single file or empty directory from cloud.
	 * 
	 * @param deleteOptions
	 *             the delete options.
	 * @param sParent
	 *             the parent path of the item.
	 * @param sName
	 *             the name of the item.
	 * @param type
	 *             the kind of the item.
	 * @return true if the item is deleted, otherwise false.
	 * @throws CacheException
	 *              if any error occurs during deletion.
	 */
	@Override
	public boolean removeFile(DeleteOptions deleteOptions, String sParent, String sName, ItemKind type) throws CacheException
	{
		// Any result of 0 or more counts as deleted, including an empty file; the type argument is
		// not used.
		return deleteFileOrDirectory(sParent, sName, false) > -1;
	}

	/**
	 * Delete the specified file or directory at a given path.
	 * 
	 * @param sParent
	 *             the parent path of the file/directory in cloud.
	 * @param sName
	 *             the name of the file/directory in cloud.
	 * @param isRecursive
	 *             whether a non-empty directory is deleted with its content.
	 * @return size of file deleted if success, otherwise -1.
	 * @throws CacheException
	 *              if any error occurs during deletion.
	 */
	private long deleteFileOrDirectory(String sParent, String sName, boolean isRecursive) throws CacheException
	{
		long startms = performDebug ? System.nanoTime() : 0l;
		String methodName = "RpsManager.delete";
		String logPrefix = "[" + methodName + "] ";
		String sPath = pathResolver.resolvePath(sParent, sName);
		String sPathSeparator = getPathSeparator();
		if (cloudInfo)
			System.out.println(Thread.currentThread().getName() + " " + LogPrefixProvider.getPrefix(Locale.US) + logPrefix + sPath + ", RpsManager = " + this.hashCode());
		// Throws an error if path is null.
		if (sPath == null)
		{
			String sMessage = " null file name";
			logMessage(methodName, sMessage);
			throw new CacheException(logPrefix + sMessage);
		}
		// Throws an error if path is an empty String, or the root path.
		if ("".equals(sPath) || sPathSeparator.equals(sPath))
		{
			String sMessage = " empty source file name, " + sName;
			logMessage(methodName, sMessage);
			throw new CacheException(logPrefix + sMessage);
		}
		try
		{
			long size = -1;
			// A missing target returns -1 without recording anything in the change log.
			if (!exists(sParent, sName))
			{
				logMessage(methodName, "Target path does not exists [" + sPath + "], RpsManager = " + this.hashCode());
				return size;
			}
			// The delete is recorded before the remote call and reverted on any failure except
			// HTTP 404.
			changeLog.recordDelete(sPath);
			// exists() has just succeeded, so a missing cache entry here means the cache is
			// inconsistent.
			FileAttribute item = cache.getEntry(sPath);
			if (item == null)
			{
				changeLog.revertDelete(sPath);
				String sMessage = "Abnormal failure in getting record from cache, path: " + sPath + ", RpsManager = " + this.hashCode();
				logMessage(methodName, sMessage);
				throw new CacheException(logPrefix + sMessage);
			}
			boolean isDirectory = item.getType() == FileType2.DIRECTORY;
			boolean isSuccess = false;
			try
			{
				// only delete the directory when it is empty
				if (!isRecursive && isDirectory && isNonEmptyDirectory(joinPath(sParent, sName)))
				{
					logMessage(methodName, "Target path is a non-empty folder: " + sPath + ", RpsManager = " + this.hashCode());
					changeLog.revertDelete(sPath);
					return -1;
				}
				// Set just before the remote call, so the cache entry is refreshed once deletion
				// was attempted, even if the call throws.
				isSuccess = true;
				return this.deleteFromCloudChecked(sPath, isRecursive);
			}
			catch (CloudException e)
			{
				// 404 means the object is already gone: the recorded delete stays and -1 is
				// returned instead of an error.
				if (e.getStatusCode() != 404)
				{
					changeLog.revertDelete(sPath);
					String sMessage = "failed in delete file, path: " + sPath + ", http code: "+ e.getStatusCode()+", "+ e.getMessage() + ", RpsManager = " + this.hashCode()+"\n";
					logError(methodName, sMessage, e);
					throw new CacheException(logPrefix + sMessage, e);
				}
				logMessage(methodName, "target path does not exists [" + sPath + "]");
				return -1;
			}
			catch (Throwable t)
			{
				changeLog.revertDelete(sPath);
				String sMessage = "failed in delete file, path: " + sPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + "), RpsManager = " + this.hashCode();
				logMessage(methodName, sMessage);
				throw new CacheException(logPrefix + sMessage, t);
			}
			finally
			{
				if (isSuccess)
					cache.updateEntry(sParent, item); // Just to ensure that item has been deleted from cache
			}
		}
		finally
		{
			if (performDebug)
			{
				long time = System.nanoTime() - startms;
				System.out.println(Thread.currentThread().getName() + " " + LogPrefixProvider.getPrefix(Locale.US) + "[" + methodName + "] takes " + time / 1000000 + "ms to complete., RpsManager = " + this.hashCode());
			}
		}
	}

	/**
	 * Delete an item directly from the cloud, non-recursively.
	 * 
	 * @param cloudObject
	 *             the wrapper for the cloud object.
	 * @param sPath
	 *             the path of the item to delete
	 * @param isRecursive
	 *             not used; the deletion is always non-recursive.
	 * @return true if the item is deleted successfully, otherwise false
	 */
	@Override
	protected boolean deleteDirect(Object cloudObject, String sPath, boolean isRecursive)
	{
		// Always non-recursive, whatever isRecursive says, and it calls deleteFromCloud directly,
		// without the isDeleteDisabled check in deleteFromCloudChecked.
		return this.deleteFromCloud(sPath, false) > -1;
	}

	/**
	 * Delete an item directly from the cloud.
	 * 
	 * @param sPath
	 *             the path of the item to delete
	 * @param isRecursive
	 *             the flag to indicate whether to recur into subdirectories and delete them.
	 * @return the result of the deletion, -1 on failure.
	 */
	private long deleteFromCloud(String sPath, boolean isRecursive)
	{
		return rpsClient.deleteStorageObject(sPath, new TreeMap<String, String>(), isRecursive);
	}

	private long deleteFromCloudChecked(String sPath, boolean isRecursive) {
		// Returning -1 makes callers treat a disabled delete as "not deleted" rather than as an
		// error.
		if (isDeleteDisabled()) {
			logMessage("RpsManager.deleteDirectFromCloudRecursively", "Delete is disabled for cloud");
			return -1;
		} else {
			return this.deleteFromCloud(sPath, isRecursive);
		}
	}

	/**
	 * List a list of files directly from cloud. This does not use local cache.
	 * 
	 * @param sPath
	 *             the path of the directory to list
	 * @param isFilesOnly
	 *             a flag to indicate whether file will be returned.
	 * @param isRecursive
	 *             a flag to indicate whether subfolders will be recursed.
	 * @return an iterator of files within the specified directory.
	 */
	protected RpsFileIterator listFromCloud(String sPath, boolean isFilesOnly, boolean isRecursive, boolean isCaseSensitive, boolean isDirectoriesOnly, String sName, boolean isFullPath, String line, ListOptions options)
	{
		String logPrefix = "[" + "RpsManager.listDirectFromCloud" + "] ";
		if (cloudInfo)
			System.out.println(logPrefix + sPath + ", RpsManager = " + this.hashCode());
		long startms = performDebug ? System.nanoTime() : 0l;
		String sPathSeparator = getPathSeparator();
		String sNormalizedPath = pathResolver.normalize(sPath);
		// A null or empty path lists the root; any other path loses its trailing separator.
		if (sNormalizedPath == null || sNormalizedPath.equals(""))
		{
			sNormalizedPath = sPathSeparator;
		}
		else if (sNormalizedPath.endsWith(sPathSeparator))
		{
			sNormalizedPath = sNormalizedPath.substring(0, sNormalizedPath.length() - 1);
		}
		return new RpsFileIterator(this, sNormalizedPath, isFilesOnly, isRecursive);
	}

	/**
	 * The method indicates whether this request factory supports parallelization. Override when necessary.
	 * 
	 * @return true if supports parallelization otherwise false.
	 */
	@Override
	public boolean isParallel()
	{
		return true;
	}

	/**
	 * Sets the last modified time of an item in the cloud.
	 * 
	 * @param parent
	 *             the parent of the item.
	 * @param name
	 *             the item for which to set.
	 * @param modTime
	 *             the modified time value to set.
	 * @throws CacheException
	 *              if any error occurs
	 */
	@Override
	public void setLastModified(String parent, String name, long modTime) throws CacheException
	{
		long startms = performDebug ? System.nanoTime() : 0l;
		String methodName = "RpsManager.setLastModified";
		String logPrefix = "[" + methodName + "] ";
		String sPath = pathResolver.resolvePath(parent, name);
		if (cloudInfo)
			System.out.println(logPrefix + sPath);
		// Throws an error if path is null.
		if (sPath == null)
		{
			String sMessage = " null file name";
			logMessage(methodName, sMessage);
			throw new CacheException(methodName + sMessage);
		}
		try
		{
			// The cached node is looked up before the remote call, but its time is changed only
			// after the server accepts the new value.
			FileAttribute item = this.getNodeInfo(sPath);
			rpsClient.setLastModified(sPath, modTime, new TreeMap<String, String>());
			if (item != null)
				item.setModifiedTime(modTime);
		}
		catch (CloudException ce)
		{
			String errMsg = "Failed to set last modified, sPath: " + sPath;
			logError(methodName, errMsg, ce);
			throw new CacheException(logPrefix + errMsg + ", Http code: "+ ce.getStatusCode()+", "+ ce.getMessage(), ce);
		}
		catch (Throwable te)
		{
			String errMsg = "Failed to set last modified, sPath: " + sPath + ", (" + te.getClass().getSimpleName() + ": " + te.getMessage() + ")";
			logError(methodName, errMsg, te);
			throw new CacheException(logPrefix + errMsg, te);
		}
		finally
		{
			if (performDebug)
			{
				long time = System.nanoTime() - startms;
				System.out.println(Thread.currentThread().getName() + " [" + methodName + "] takes " + time / 1000000 + "ms to complete.");
			}
		}
	}

	/**
	 * Logs the start of replication.
	 * 
	 * @throws CacheException
	 *              if any error occurs
	 */
	public void startReplicationLog() throws CacheException
	{
		long startms = performDebug ? System.nanoTime() : 0l;
		String methodName = "RpsManager.logRepStart";
		String logPrefix = "[" + methodName + "] ";
		if (cloudInfo)
			System.out.println("[" + methodName + "]");
		try
		{
			rpsClient.logRepStart(new TreeMap<String, String>());
		}
		catch (CloudException ce)
		{
			String errMsg = "Failed to log replication start";
			logError(methodName, errMsg, ce);
			throw new CacheException(logPrefix + errMsg + ", Http code: "+ ce.getStatusCode()+", "+ ce.getMessage(), ce);
		}
		catch (Throwable te)
		{
			String errMsg = "Failed to log replication start, (" + te.getClass().getSimpleName() + ": " + te.getMessage() + ")";
			logError(methodName, errMsg, te);
			throw new CacheException(logPrefix + errMsg, te);
		}
		finally
		{
			if (performDebug)
			{
				long time = System.nanoTime() - startms;
				System.out.println(Thread.currentThread().getName() + " [" + methodName + "] takes " + time / 1000000 + "ms to complete.");
			}
		}
	}

	/**
	 * Logs the end of replication.
	 * 
	 * @throws CacheException
	 *              if any error occurs
	 */
	public void endReplicationLog() throws CacheException
	{
		long startms = performDebug ? System.nanoTime() : 0l;
		String methodName = "RpsManager.logRepEnd";
		String logPrefix = "[" + methodName + "] ";
		if (cloudInfo)
			System.out.println("[" + methodName + "]");
		try
		{
			rpsClient.logRepEnd(new TreeMap<String, String>());
		}
		catch (CloudException ce)
		{
			String errMsg = "Failed to log replication end";
			logError(methodName, errMsg, ce);
			throw new CacheException(logPrefix + errMsg + ", Http code: "+ ce.getStatusCode()+", "+ ce.getMessage(), ce);
		}
		catch (Throwable te)
		{
			String errMsg = "Failed to log replication end, (" + te.getClass().getSimpleName() + ": " + te.getMessage() + ")";
			logError(methodName, errMsg, te);
			throw new CacheException(logPrefix + errMsg, te);
		}
		finally
		{
			if (performDebug)
			{
				long time = System.nanoTime() - startms;
				System.out.println(Thread.currentThread().getName() + " [" + methodName + "] takes " + time / 1000000 + "ms to complete.");
			}
		}
	}

	/**
	 * Set replication mode in Rps.
	 * 
	 * @param repMode
	 *             Replication mode
	 * @throws CacheException
	 *              if any error occurs
	 */
	public void setReplicationMode(String repMode) throws CacheException
	{
		long startms = performDebug ? System.nanoTime() : 0l;
		String methodName = "RpsManager.logRepMode";
		String logPrefix = "[" + methodName + "] ";
		if (cloudInfo)
			System.out.println(Thread.currentThread().getName() + " [" + methodName + "] " + repMode);
		try
		{
			rpsClient.logRepMode(repMode, new TreeMap<String, String>());
		}
		catch (CloudException ce)
		{
			String errMsg = "Failed to log replication mode";
			logError(methodName, errMsg, ce);
			throw new CacheException(logPrefix + errMsg + ", Http code: "+ ce.getStatusCode()+", "+ ce.getMessage(), ce);
		}
		catch (Throwable te)
		{
			String errMsg = "Failed to log replication mode, (" + te.getClass().getSimpleName() + ": " + te.getMessage() + ")";
			logError(methodName, errMsg, te);
			throw new CacheException(logPrefix + errMsg, te);
		}
		finally
		{
			if (performDebug)
			{
				long time = System.nanoTime() - startms;
				System.out.println(Thread.currentThread().getName() + " [" + methodName + "] takes " + time / 1000000 + "ms to complete.");
			}
		}
	}

	/**
	 * Getter for service info.
	 * 
	 * @return the service info
	 */
	public AccountDestination getServiceInfo()
	{
		return serviceInfo;
	}

	/**
	 * Get the cloud client of this service
	 * @return RpsStorageClient
	 */
	protected RpsStorageClient getRpsClient()
	{
		return rpsClient;
	}

	private void addTask(Runnable task)
	{
		synchronized (runningTasks)
		{
			// At most 4 tasks are registered at once. removeTask does not notify, so a waiter sees
			// a freed slot only when its 1-second wait runs out. Interrupts are swallowed and the
			// wait goes on.
			while (runningTasks.size() >= 4)
			{
				try
				{
					// wait up to 1 second
					runningTasks.wait(1000);
				}
				catch (InterruptedException ie)
				{
					// ignored, keep waiting
				}
			}
			runningTasks.add(task);
		}
	}

	private void removeTask(Runnable task)
	{
		synchronized (runningTasks)
		{
			runningTasks.remove(task);
		}
	}

	/**
	 * Clean up the instance.
	 */
	@Override
	public synchronized void shutdown()
	{
		super.shutdown();
		// The superclass shuts down first; tasks still registered are only logged, never waited
		// for.
		warnIfTasksRunning();
	}

	/**
	 * Warn if there are still tasks running.
	 */
	protected void warnIfTasksRunning()
	{
		if (runningTasks.size() > 0)
		{
			logMessage("RpsManager.clearService", " Running tasks still exists, upload: " + runningTasks.size());
		}
	}

	/**
	 * The method indicates whether debug mode is enabled. Override when necessary.
	 * 
	 * @return true if debug mode enabled otherwise false.
	 */
	@Override
	protected boolean isDebug()
	{
		return debugEnabled;
	}

	public boolean validateFile(String sFullPath, long length, long crc) throws CacheException
	{
		long startms = performDebug ? System.nanoTime() : 0l;
		String methodName = "RpsManager.validateFile";
		String logPrefix = "[" + methodName + "] ";
		if (cloudInfo)
			System.out.println("[" + methodName + "]");
		try
		{
			// The server compares the stored file against the given length and CRC.
			return rpsClient.validateFile(sFullPath, length, crc, new TreeMap<String, String>());
		}
		catch (CloudException ce)
		{
			String errMsg = "Failed to validate source and destination files";
			logError(methodName, errMsg, ce);
			throw new CacheException(logPrefix + errMsg + ", Http code: "+ ce.getStatusCode()+", "+ ce.getMessage(), ce);
		}
		catch (Throwable te)
		{
			String errMsg = "Failed to validate source and destination files, (" + te.getClass().getSimpleName() + ": " + te.getMessage() + ")";
			logError(methodName, errMsg, te);
			throw new CacheException(logPrefix + errMsg, te);
		}
		finally
		{
			if (performDebug)
			{
				long time = System.nanoTime() - startms;
				System.out.println(Thread.currentThread().getName() + " [" + methodName + "] takes " + time / 1000000 + "ms to complete.");
			}
		}
	}

	// Cached result of the isVersion85OrLater check
	private boolean versionChecked = false;

	private boolean versionAtLeast85 = false;

	/**
	 * Checks whether the RPS server version is 8.5.0.0 or later.
	 * Result is cached after the first successful version lookup.
	 *
	 * @return true if the server version is >= 8.5.0.0
	 */
	public boolean isVersion85OrLater()
	{
		// The version is cached only after the client returns a non-null version string; until
		// then every call asks again and answers false.
		if (versionChecked)
			return versionAtLeast85;
		if (rpsClient != null)
		{
			String version = rpsClient.getProductVersion();
			if (version != null)
			{
				versionAtLeast85 = VersionUtil.isAtLeast(version, "8.5.0.0");
				versionChecked = true; // only cache when we have a valid version string
				return versionAtLeast85;
			}
		}
		return false; // don't set versionChecked=true so retry can happen
	}

	/**
	 * The method indicates whether this request factory supports parallel checks. Override when necessary.
	 * 
	 * @return true if supports parallel checks otherwise false.
	 */
	@Override
	public boolean isParallelCheck()
	{
		// Checks are not run in parallel, though requests are (isParallel returns true).
		return false;
	}

	/**
	 * Getting the attributes of a node directly from the cloud is not supported for the Rps service.
	 * @param cloudObject
	 *             the wrapper for the cloud object.
	 * @param sPath
	 *             the path for which to retrieve the attributes.
	 * @param bUseAdvancedItem
	 *             whether an advanced item is requested.
	 * @throws NotSupportedException
	 *              always.
	 */
	@Override
	protected FileAttribute getFileAttributeFromCloud(Object cloudObject, String sPath, boolean bUseAdvancedItem) throws NotSupportedException
	{
		// Attribute lookup straight from the cloud always throws for this service.
		throw new NotSupportedException("[RpsManager._getFileAttributeDirectFromCloud] Not supported for Rps service!");
	}

	@Override
	protected AbstractFileIterator createFileList(String sActualPath, boolean isFilesOnly, boolean isRecursive, boolean isCaseSensitive, boolean isDirectoriesOnly, String sName, boolean isFullPath, String line, ListOptions options)
	{
		return listFromCloud(sActualPath, isFilesOnly, isRecursive, isCaseSensitive, isDirectoriesOnly, sName, isFullPath, line, options);
	}

	@Override
	public IAccessInfo getWrapper()
	{
		return getServiceInfo();
	}

}
