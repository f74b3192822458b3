/*
 * Adapts the cached cloud-file manager base to an Aliyun OSS bucket, turning folder-and-file calls
 * into object operations on the account's bucket and location. The constructor builds the file
 * store, saves the account, then calls login, which creates the AliyunClient and attribute cache
 * and may check or create the bucket; operations is only set up after that. Reads wrap the
 * downloaded object in chunked, optionally pooled streams, while writes return a PipeBuffer
 * drained by a MultipartUploadTask on its own daemon thread. Metadata changes update the parent
 * entries held by operations, or invalidate them when the outcome is unclear, and each client call
 * goes through a wrapper that rethrows any failure as ServiceException.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import com.ixdaria.afc.io.BufferManager;
import com.ixdaria.afc.io.ChunkBufferedInputStream;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.io.PooledInputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.IAccessInfo;

/**
 * Storage manager for Aliyun OSS.
 */
public class AliyunManager extends AbstractCachedCloudManager implements ApiConstants
{
	/**
	 * Fixed once at class load from the two debug switches; isDebug returns it.
	 */
	public final static boolean debugEnabled = DebugFlags.debug || AliyunManager.aliyunDebug;

	/**
	 * Read through getAccount for bucket name, location and access key on each call, so it must be
	 * set before login runs.
	 */
	private AliyunAccount account;	// user login account information

	/**
	 * When true, login compares the listed buckets with the account's bucket and location and may
	 * create the bucket.
	 */
	private boolean checkBucket;

	/**
	 * Taken from StorageConstants.chunkSize when the manager is built.
	 */
	final int blockSize = StorageConstants.chunkSize;

	/**
	 * Created by login; the wrappers below call it, so they only work after login has run.
	 */
	AliyunClient client;

	// cache of file attributes
	private AliyunFileAttributes attributeCache;

	/**
	 * Built in the constructor before login, because login passes it to the new AliyunClient.
	 */
	private final AliyunStore fileStore;

	@SneakyThrows
	public AliyunManager(AliyunAccount account, File directory, ConcurrencyManager cManager, ProgressListener2 xCallback, BufferManager buf, boolean checkBucket, boolean enableFileCache)
	{
		// The logger handed to the superclass is tagged with the simple class name and reports no
		// encryption.
		super(directory, cManager, xCallback, buf, new AliyunDefaults(AliyunManager.class.getSimpleName()));

		String methodName = "AliyunManager";
		try
		{
			fileStore = createStore(enableFileCache);
			this.account = account;
			this.checkBucket = checkBucket;
			pathResolver.register(this);

			// The returned message is only printed in debug mode; a failed login throws instead.
			String sLoginResult = login();
			if(debugInfo)
			{
				System.out.println(sLoginResult);
			}

			// operations is only created after a successful login, so the steps before it cannot
			// use it.
			operations = new OperationFactory(this, this, FileAttribute3.class, false);
		}
		catch(BackupException2 e)
		{
			// A failure at any step closes the partly built manager before the exception leaves; a
			// BackupException2 passes through unchanged.
			close();
			throw e;
		}
		catch(Throwable e)
		{
			// Any other throwable is wrapped with its full stack messages, keeping the cause.
			close();
			throw new BackupException2("Failed to create " + methodName + ". Error=" + ExceptionUtil.getStackMessages(e, true), e);
		}
	}

    /**
     * Creates the client and attribute cache, then lists the buckets; with checkBucket set it
     * looks for the account's bucket by name, throws BucketMismatchException if that bucket sits
     * in another location, and creates it as private if absent. Returns a success message naming
     * the access key.
     */
    @SneakyThrows
    public String login()
    {
        String methodName = "AliyunManager.login";
        String sLogPrefix = "[" + methodName + "] ";
        String sLogMsg = "";

        try
        {
            String sAWCBucketName = getAccount().getBucketName();
            String sLocation = getAccount().getLocation();

            // set client and clientOption
            client = new AliyunClient(getClientConfig(), getAccount(), fileStore);
            attributeCache = new AliyunFileAttributes(this);

            // check if the bucket already exists, if not, create the new one with the account's bucket name
            Boolean isBucketFound = false;
            // The listing runs even when checkBucket is false, so a failing listing still turns
            // into a CloudLoginException below.
            List<NamePair3> listBuckets = listBuckets();
            if(checkBucket)
            {
                for(NamePair3 curBucket : listBuckets)
                {
                    if(curBucket.getName().equals(sAWCBucketName))
                    {
                        isBucketFound = true;
                        // Example: account bucket "b1" in location "L1" while the listing holds
                        // the pair ("b1", "L2"): the name matches but the location differs, so
                        // login throws.
                        if(!curBucket.getValue().equals(sLocation))
                        {
                            // the target bucket is an existing bucket but not in the requested location
                            throw new BucketMismatchException(curBucket.getName(), curBucket.getValue());
                        }
                        else
                        {
                            // bucket is existed and in the requested location
                            break;
                        }
                    }
                }

                // if the bucket is not found, create the new one.
                if(!isBucketFound)
                {
                    // Reached only with checkBucket set and no bucket of that name in the listing.
                    createPrivateBucket(sAWCBucketName, sLocation);
                }
            }

            sLogMsg = "Login successfully, AccessKey: " + getAccount().getAccessKey();

        }
        catch(ServiceException e)
        {
            // Only ServiceException becomes CloudLoginException here, with HTTP status and error
            // code in the message; other exceptions leave unchanged through @SneakyThrows.
            sLogMsg = sLogPrefix + "Failed to login to Aliyun";

            logError(sLogMsg, sLogMsg, e);
            sLogMsg += ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage();
            throw new CloudLoginException(sLogMsg, e);
        }
        return sLogMsg;
    }
	
	public AliyunAccount getAccount()
	{
		return account;
	}

	@Override
	protected boolean isDebug()
	{
		return debugEnabled;
	}

	/**
	 * Returns the first X509TrustManager from a factory of the default algorithm initialised with
	 * a null KeyStore, which JSSE reads as the JVM's default trust store; setup failures become
	 * IllegalStateException.
	 */
	@Override
	protected X509TrustManager createTrustManager(List listCerts)
	{
		try
		{
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			for(TrustManager tm : tmf.getTrustManagers())
			{
				if(tm instanceof X509TrustManager)
				{
					return (X509TrustManager) tm;
				}
			}
		}
		catch(GeneralSecurityException e)
		{
			throw new IllegalStateException("Failed to initialize the default trust manager", e);
		}
		throw new IllegalStateException("No default X509TrustManager available");
	}
	
	/**
	 * Reports true; mkdirs creates empty folders with createFolder, and delete removes a folder
	 * only when its child count is zero.
	 */
	@Override
	public boolean supportsEmptyDirectories()
	{
		return true;
	}

	/**
	 * Called from the constructor; the file cache is used only when the base class has caching
	 * enabled and the caller asked for it.
	 */
	@Override
	protected AliyunStore createStore(boolean enableFileCache)
	{
		return new AliyunStore(this, fileCache, !isCacheDisabled() && enableFileCache);
	}

	@Override
	public IAccessInfo getAccountInfo()
	{
		return getAccount();
	}

	/**
	 * Builds the entry from the account's location and bucket and the path's object key; of the
	 * flags only the two long-name ones and the filter's exclusion result reach AliyunFile.
	 */
	protected AliyunFile createAliyunFile(String sPath, boolean hasLongFileName, boolean hasLongOSFileName, boolean useShortFileName, boolean isEncrypted, String encryptPassword, boolean isSingleFile, String groupHashNumber, FileListOption filter)
	{
		String sLocation = getAccount().getLocation();
		String sBucketName = getAccount().getBucketName();
		String sObjectKey = toObjectKey(sPath);
		return new AliyunFile(sLocation, sBucketName, sObjectKey, this, hasLongFileName, hasLongOSFileName, FileListOption.isExcludedItem(filter));
	}

	@Override
	protected CloudItem createFileEntry(String sPath, boolean hasLongFileName, boolean hasLongOSFileName, boolean useShortFileName, boolean isEncrypted, String encryptPassword, boolean isSingleFile, String groupHashNumber, FileListOption filter)
	{
		return createAliyunFile(sPath, hasLongFileName, hasLongOSFileName, useShortFileName, isEncrypted, encryptPassword, isSingleFile, groupHashNumber, filter);
	}

	/**
	 * Looks the object up in the attribute cache, with folder keys suffixed by "/".
	 */
	@Override
	protected RemoteFile getFile(Object context, String sObjectName, boolean isFolder) throws BackupException2
	{
		return getFileAttribute3(context, sObjectName, isFolder);
	}

	/**
	 * Checks that the target is a file, resolves its full path and object key, downloads the
	 * object and wraps the stream; with pooled buffers the download is read through the buffer
	 * pool and a ChunkBufferedInputStream of 262144 bytes (256 KiB).
	 */
	@Override
	public InputStream getInputStream(String sParentObjectName, String sFileName) throws BackupException2
	{
		String methodName = "AliyunManager.getInputStream";
		String sLogPrefix = "[" + methodName + "] ";
		String sLogMsg = "";

		String sBucketName = getAccount().getBucketName();
		String sLocation = getAccount().getLocation();

		long nanoTime = 0;
		if(perform)
		{
			nanoTime = System.nanoTime();
		}

		// The file check is skipped when the parent is null; this failure is thrown before the
		// try, so no timing line is printed for it.
		if(sParentObjectName != null && !isFile(sParentObjectName, sFileName))
		{
			sLogMsg = sLogPrefix + "Target is not a file, sParent=" + sParentObjectName + ", sName=" + sFileName;
			logWarning(sLogPrefix, sLogMsg);

			throw new NonFatalCauseException(sLogMsg);
		}

		// get the object's absolute path
		String sObjectName = pathResolver.getFullPath(sParentObjectName, sFileName);
		if(debugInfo)
		{
			System.out.println(sLogPrefix + sObjectName);
		}

		try
		{
			String sObjectKey = toObjectKey(sObjectName);
			InputStream inputStream = downloadFile(sBucketName, 
					sLocation, sObjectKey);

			if(usePooledBuffer())
			{
				PooledInputStream pIs = new PooledInputStream(inputStream, bufferPool);
				ChunkedOutputStream2 cOutputStream = new ChunkedOutputStream2(pIs, fileCache);
				ChunkBufferedInputStream bufferedIn = new ChunkBufferedInputStream(cOutputStream, 262144);
				return bufferedIn;
			}
			else
			{
				ChunkedOutputStream2 cOutputStream = new ChunkedOutputStream2(inputStream, fileCache);
				return cOutputStream;
			}
		}
		catch(ServiceException e)
		{
			// Service failures carry HTTP status and error code into the BackupException2.
			sLogMsg = "Failed to getInputStream of file: " + sObjectName;
			logError(sLogPrefix, sLogMsg, e);
			sLogMsg += ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage();
			throw new BackupException2(sLogMsg, e);
		}
		catch (Exception e)
		{
			// Any other exception adds its class name and message; the prefix goes only into the
			// thrown message, not the logged one.
			sLogMsg = "Failed to getInputStream of file: " + sObjectName + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
			logError(sLogPrefix, sLogMsg, e);
			sLogMsg = sLogPrefix + sLogMsg;
			throw new BackupException2(sLogMsg, e);
		}
		finally
		{
			// Runs on success and failure alike; for example 2,750,000 ns elapsed prints 2 ms,
			// since the division truncates.
			if(perform)
			{
				nanoTime = System.nanoTime() - nanoTime;
				System.out.println(sLogPrefix + "takes " + (nanoTime / 1000000) + "ms to complete.");
			}
		}
	}

	@Override
	public OutputStream getOutputStream(String sParentObjectName, String sFileName) throws BackupException2
	{
		// Writes from offset 0.
		return openOutputStream(sParentObjectName, sFileName, 0);
	}
	
	/**
	 * Refuses an existing folder, checks the target, then starts a MultipartUploadTask on a new
	 * daemon thread that reads from the returned PipeBuffer; the caller writes the data while the
	 * upload, starting at startOffset, runs concurrently.
	 */
	@Override
	public OutputStream openOutputStream(String sParentObjectName, String sFileName, long startOffset) throws BackupException2
	{
		String sBucketName = getAccount().getBucketName();
		String sLocation = getAccount().getLocation();

		// confirm the target is not an existing folder
		if(sParentObjectName != null && isDirectory(sParentObjectName, sFileName))
		{
			String sLogPrefix = "[AliyunManager.getOutputStream] ";
			String sLogMsg = "[AliyunManager.getOutputStream] Target is not a file, sParent=" + sParentObjectName + ", sName=" + sFileName;
			logWarning(sLogPrefix, sLogMsg);

			throw new BackupException2(sLogMsg);
		}

		checkTarget("AliyunManager.getOutputStream", sParentObjectName, sFileName);

		// get the object path this output stream uploads data to
		String sObjectKey = pathResolver.getFullPath(sParentObjectName, sFileName);
		if(debugInfo)
		{
			System.out.println("[AliyunManager.getOutputStream] " + sObjectKey);
		}

		PipeBuffer pipeBuffer = new PipeBuffer(true);

		// the upload runs in its own thread, reading the data written to the returned PipeBuffer
		MultipartUploadTask uploadTask = new MultipartUploadTask(this, sBucketName, sLocation, sObjectKey, sFileName, pipeBuffer, startOffset);

		String sThreadName = "[AliyunManager.UploadTask] " + sObjectKey;
		ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
		// The thread joins the caller's thread group and is named after the object key; as a
		// daemon it does not hold the JVM open on its own.
		Thread curThread = new Thread(threadGroup, uploadTask, sThreadName);
		curThread.setDaemon(true);
		curThread.start();

		// Returned right after the thread starts, before any data has been written to it.
		return pipeBuffer;
	}

	/**
	 * Deletes one object, adding "/" for folders, so folder key "docs/a" becomes "docs/a/".
	 * Returns true whenever deleteFile does not throw.
	 */
	@Override
	protected boolean deleteDirectory(Object context, String sObjectName, boolean isFolder) throws ServiceException
	{
		deleteFile(getAccount().getBucketName(), getAccount().getLocation(), isFolder ? (toObjectKey(sObjectName) + "/") : toObjectKey(sObjectName));
		return true;
	}
	
	/**
	 * Creates the folder and, first, any missing ancestors by recursion, then records it in
	 * fileCache and in its parent's entry. Returns false if the folder already exists, and true
	 * once created or for the empty root path.
	 */
	@Override
	public boolean mkdirs(String sPath) throws BackupException2
	{
		String methodName = "AliyunManager.mkdirs";
		String sLogPrefix = "[" + methodName + "] ";
		String sLogMsg = "";

		if(debugInfo)
		{
			System.out.println(sLogPrefix + sPath);
		}

		long nanoTime = 0;
		if(perform)
		{
			nanoTime = System.nanoTime();
		}

		if(sPath == null)
		{
			sLogMsg = "Directory cannot be null.";
			logWarning(methodName, sLogMsg);
			throw new BackupException2(sLogPrefix + sLogMsg);
		}

		// The empty path is the bucket root, which needs no creating; it also ends the recursion
		// over ancestors.
		if("".equals(sPath))
		{
			return true;
		}

		// get the directory key of the requested path
		String sDirKey = pathResolver.getDirKey(sPath);
		if(sDirKey == null)
		{
			sDirKey = "";
		}

		// A trailing separator is trimmed before splitting into parent and name; with "/" as
		// separator, "a/b/" becomes "a/b".
		if(sDirKey.endsWith(getSeparator()))
		{
			sDirKey = sDirKey.substring(0, sDirKey.length() - 1);
		}

		String sParent = FileUtil.getParent(sDirKey);
		String sName   = FileUtil.getName(sDirKey);

		// A top-level folder has no parent; "" stands for the root so the lookups below still
		// work.
		if(sParent == null)
		{
			sParent = "";
		}

		try
		{
			// An existing folder stops here with false; otherwise the parent chain is made first,
			// so creating "a/b/c" with none existing creates "a", then "a/b", then "a/b/c".
			if(dirExists(sParent, sName))
			{
				return false;
			}
			else
			{
				mkdirs(sParent);
			}

			// The parent's entry is fetched after the ancestors exist, so its child count can be
			// raised once the folder is created.
			FileAttribute3 fileAttr = (FileAttribute3)operations.getEntry(sParent);

			String sBucketName = getAccount().getBucketName();;
			String sLocation = getAccount().getLocation();;

			if(fileCache != null)
			{
				fileCache.addDirectory(sDirKey);
			}

			createFolder(sBucketName, sLocation, toObjectKey(sDirKey));
			// The parent count rises only if an entry for it was found.
			if (fileAttr != null)
			{
				fileAttr.incrementCount();
			}
			// The new entry has size 0 and the current time as its modification time.
			FileAttribute3 targetEntry = new FileAttribute3(sDirKey, sName, FileType2.DIRECTORY, System.currentTimeMillis(), 0, 0);
			operations.insertEntry(sParent, targetEntry, true);

		}
		catch(ServiceException e)
		{
			// Only ServiceException is caught here; the prefix goes only into the thrown message.
			sLogMsg = "Failed to mkdirs, path: " + sPath;
			logError(methodName, sLogMsg, e);
			sLogMsg += ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage();
			throw new BackupException2(sLogPrefix + sLogMsg, e);
		}
		finally
		{
			if(perform)
			{
				nanoTime = System.nanoTime() - nanoTime;
				System.out.println(sLogPrefix + "takes " + (nanoTime / 1000000) + "ms to complete.");
			}
		}
		return true;
	}

	/**
	 * Moves a file or an empty folder by copying the object to the new key and deleting the old
	 * one, then moves its entry between parents. Returns true if the keys match or the move
	 * succeeds, false for a missing source, a non-empty folder or an existing target.
	 */
	@Override
	public boolean renameTo(String sOldParent, String sOldName, String sNewParent, String sNewName) throws BackupException2
	{
		long nanoTime = 0;
		if(perform)
		{
			nanoTime = System.nanoTime();
		}

		String methodName = "AliyunManager.renameTo";
		String sLogPrefix = "[" + methodName + "] ";
		String sLogMsg = "";

		if(debugInfo)
		{
			System.out.println(sLogPrefix + "from " + joinPath(sOldParent, sOldName) + " to " + joinPath(sNewParent, sNewName));
		}

		Boolean isDirFlag = false;
		String sOldParentKey = pathResolver.getDirKey(sOldParent);
		String sOldKey = pathResolver.getFullPath(sOldParent, sOldName);
		String sNewParentKey = pathResolver.getDirKey(sNewParent);
		String sNewKey = pathResolver.getFullPath(sNewParent, sNewName);

		if(sOldParentKey == null)
		{
			sOldParentKey = "";
		}

		if(sNewParentKey == null)
		{
			sNewParentKey = "";
		}

		// Same resolved key: nothing is copied or deleted.
		if(sNewKey.equals(sOldKey))
		{
			sLogMsg = "No need to move as \"ToPath\" is the same as \"FromPath\"";
			logWarning(methodName, sLogMsg);
			return true;
		}

		FileAttribute3 oldFileEntry = (FileAttribute3)operations.getEntry(sOldKey);
		if(oldFileEntry == null)
		{
			sLogMsg = "Source path return null in getFileAttribute()";
			logWarning(methodName, sLogMsg);
			return false;
		}

		// Folders with children are refused, since the copy below moves only the single object at
		// the folder key.
		if(FileType2.FILE != oldFileEntry.getType())
		{
			if(hasChildren(sOldKey))
			{
				sLogMsg = "Source path is a non-empty directory: " + sOldKey;
				logWarning(methodName, sLogMsg);
				return false;
			}
		}

		// When the new parent is missing it is created and the target check is skipped, as nothing
		// can exist under a parent that did not exist.
		if(sNewParentKey != null && !sNewParentKey.equals("") && !exists(sNewParentKey))
		{
			// the target parent folder does not exist yet, create it first
			mkdirs(sNewParentKey);
		}
		else if(exists(sNewKey))
		{
			sLogMsg = "Target already exists, path: " + sNewKey;
			logWarning(methodName, sLogMsg);
			return false;
		}

		try
		{
			String sBucketName = getAccount().getBucketName();;
			String sLocation = getAccount().getLocation();;
			// Folders move by their key with "/" appended, so "x/old" to "x/new" becomes "x/old/"
			// to "x/new/".
			String sFolderSuffix = (FileType2.FILE != oldFileEntry.getType()) ? "/" : "";
			// The cached entries are changed only after both the copy and the delete have
			// succeeded.
			copyFile(sBucketName, sLocation, toObjectKey(sOldKey) + sFolderSuffix, toObjectKey(sNewKey) + sFolderSuffix);

			// remove the origin FileAttribute3 from its parent folder
			operations.removeEntry(sOldParentKey, oldFileEntry);

			// add the new FileAttribute3 to new target folder
			FileAttribute3 fileAttr = new FileAttribute3(sNewKey, sNewName, oldFileEntry.getType(), oldFileEntry.getLastModified(), oldFileEntry.getSize(), oldFileEntry.getFlags());
			// The new entry keeps the type of the source, file or empty folder.
			operations.addEntry(sNewParent, fileAttr);
		}
		catch(Throwable e)
		{
			// invalidate the cached parent folders
			operations.invalidate(sOldParentKey);
			// On any failure both parent folders are invalidated, only once when they are the
			// same, so no stale entries are kept.
			if(!sNewParentKey.equals(sOldParentKey))
			{
				operations.invalidate(sNewParentKey);
			}

			sLogMsg = "Failed in renaming file, sFromParent: " + sOldParent + ", sFromName: " + sOldName + ", sToParent: " + sNewParent + ", sToName: " + sNewName;
			// The message takes HTTP status and error code for ServiceException, class and message
			// otherwise.
			if(e instanceof ServiceException)
			{
				ServiceException se = (ServiceException)e;
				sLogMsg += ", HTTP Code: " + se.getStatusCode() + " [" + se.getErrorCode() + "], " + se.getMessage();
			}
			else
			{
				sLogMsg += ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
			}
			logError(methodName, sLogMsg, e);
			sLogMsg = sLogPrefix + sLogMsg;
			throw new BackupException2(sLogMsg, e);
		}
		finally
		{
			if(perform)
			{
				nanoTime = System.nanoTime() - nanoTime;
				System.out.println("[AliyunManager.renameTo] takes " + (nanoTime / 1000000) + "ms to complete.");
			}
		}
		return true;
	}

	/**
	 * Deletes a file or an empty folder after marking it with beginDelete; unless the options
	 * force it, deferDelete may take over and the call returns true at once. Returns false for a
	 * missing target, a non-empty folder or a 404; other failures cancel the mark and throw
	 * BackupException2.
	 */
	@Override
	@SneakyThrows
	public boolean delete(DeleteOptions context, String sParentKey, String sName, FileType2 fileType)
	{
		DeleteOptions aliyunContext = context;
		// isForced bypasses deferDelete, so the object is removed right away.
		boolean isDirFlag = aliyunContext.isForced();
		String methodName = "AliyunManager.delete";
		String sLogPrefix = "[" + methodName + "] ";
		String sLogMsg = "";

		long nanoTime = 0;
		if(perform)
		{
			nanoTime = System.nanoTime();
		}

		String sSeparator = getSeparator();

		//get this object absolute path in Aliyun bucket
		String sKey = pathResolver.getFullPath(sParentKey, sName);
		// The full key is resolved before a null parent becomes "" for the cache lookups.
		if (sParentKey == null)
		{
			sParentKey = "";
		}

		if(debugInfo)
		{
			System.out.println(sLogPrefix + sKey);
		}

		if(sKey == null)
		{
			sLogMsg = " null file name";
			logWarning(methodName, sLogMsg);
			throw new BackupException2(sLogPrefix + sLogMsg);
		}

		// The empty key and a lone separator both name the root, which cannot be deleted.
		if("".equals(sKey) || sSeparator.equals(sKey))
		{
			sLogMsg = " empty source file name, " + sName;
			logWarning(methodName, sLogMsg);
			throw new BackupException2(sLogPrefix + sLogMsg);
		}

		boolean isSucceeded = true;
		boolean bIsNewCacheEntryAdded = false;

		try
		{
			FileAttribute3 curEntry = (FileAttribute3)lookupFile(sParentKey, sName);
			if(curEntry == null)
			{
				sLogMsg = "Target path does not exists [" + sKey + "]";
				logWarning(methodName, sLogMsg);
				return false;
			}
			else
			{
				// Marked only once the target is found; the non-empty folder and failure paths
				// below call cancelDelete to undo the mark.
				fileCache.beginDelete(sKey);
			}

			boolean isFolder = curEntry.getType() == FileType2.DIRECTORY;
			if (!isFolder)
			{
				// Order matters: a forced delete skips deferDelete entirely; otherwise deferDelete
				// is asked first and removal happens here only when it returns false.
				if(isDirFlag || !deferDelete(aliyunContext, sParentKey, sName, curEntry))
				{
					try
					{
						// deleteObject's result decides the parent update: true removes the entry
						// from the parent, while false or an exception invalidates the parent
						// instead.
						bIsNewCacheEntryAdded = deleteObject(sKey, isFolder);
					}
					finally
					{
						// reflect the change in Parent folder
						if (bIsNewCacheEntryAdded)
						{
							operations.removeEntry(sParentKey, curEntry);
						}
						else
						{
							operations.invalidate(sParentKey);
						}
					}
				}
				else
				{
					return true;
				}
			}
			else
			{
				// it is a folder, remove it only when it is empty
				if(curEntry.getChildCount() > 0)
				{
					//The folder is not empty, we should delete it later.
					fileCache.cancelDelete(sKey);
					// Non-empty folders are left in place and reported as not deleted.
					return false;
				}
				else
				{
					// For folders the deferral check comes after the emptiness check, so only
					// empty folders can be deferred.
					if(!isDirFlag && deferDelete(aliyunContext, sParentKey, sName, curEntry))
					{
						return true;
					}

					try
					{
						bIsNewCacheEntryAdded = deleteObject(sKey, isFolder);
						// The parent's child count drops only for folders; a missing parent entry
						// is logged and skipped.
						FileAttribute3 entryParent = (FileAttribute3)operations.getEntry(sParentKey);
						//update file counter
						if(entryParent != null)
						{
							entryParent.decrementCount();
						}
						else
						{
							logWarning(methodName, "Failed to get parent's FileAttribute from cache for path: " + sParentKey + ". Skipped decrementCount()");
						}

					}
					finally
					{
						// reflect the change in cache
						if(!bIsNewCacheEntryAdded)
						{
							operations.invalidate(sParentKey);
						}
						else
						{
							operations.removeEntry(sParentKey, curEntry);
						}
					}
				}
			}
		}
		catch(ServiceException e)
		{
			// A 404 means the object is already gone, so the call returns false without throwing.
			if (e.getStatusCode() == 404)
			{
				sLogMsg = "target path does not exists [" + sKey + "]";
				logWarning(methodName, sLogMsg);
				return false;
			}
			else
			{
				fileCache.cancelDelete(sKey);
				sLogMsg = "failed in delete file, path: " + sKey + ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage() + "\n";
				logError(methodName, sLogMsg, e);
				sLogMsg = sLogPrefix + sLogMsg;
				throw new BackupException2(sLogMsg, e);
			}
		}
		catch (Throwable th)
		{
			// Any other throwable also undoes the delete mark, but is logged as a warning rather
			// than an error.
			fileCache.cancelDelete(sKey);
			sLogMsg = "failed in delete file, path: " + sKey + ", (" + th.getClass().getSimpleName() + ": " + th.getMessage() + ")";
			logWarning(methodName, sLogMsg);
			sLogMsg = sLogPrefix + sLogMsg;
			throw new BackupException2(sLogMsg, th);
		}
		finally
		{
			if(perform)
			{
				nanoTime = System.nanoTime() - nanoTime;
				System.out.println("[AliyunManager.delete]" + " takes " + (nanoTime / 1000000) + "ms to complete.");
			}
		}
		// Reached after an immediate delete; a deferred one has already returned true.
		return isSucceeded;
	}

	/**
	 * Synchronized on this manager; delegates to the base class.
	 */
	@Override
	public synchronized void close()
	{
		super.close();
	}

	/**
	 * Get a list of all Aliyun bucket names and locations from the server
	 * 
	 * @return List<NamePair3>
	 * @throws ServiceException
	 */
	public List listBuckets() throws ServiceException
	{
		// Each NamePair3 holds a bucket name and its location, as login reads them; any client
		// failure becomes a ServiceException keeping the cause.
		String methodName = "AliyunManager.getAllBuckets";
		String sLogPrefix = "[" + methodName + "] ";

		List listBuckets;
		try
		{
			listBuckets = client.listBuckets();
		}
		catch(Throwable th)
		{
			String errorMessage = sLogPrefix + "Failed to list all buckets: " + th.getMessage();
			throw new ServiceException(errorMessage, th);
		}
		return listBuckets;
	}

	/**
	 * Create bucket with the value of default ACL permission set to PRIVATE
	 * 
	 * @param sBucketName
	 * @throws ServiceException
	 */
	private void createPrivateBucket(String sBucketName, String sLocation) throws ServiceException
	{
		// PRIVATE is the only ACL used for buckets created at login.
		createBucket(sBucketName, sLocation, CannedAcl2.PRIVATE);
	}

	/**
	 * Create Aliyun bucket with the value of default ACL permission
	 * 
	 * @param sBucketName
	 * @param pCannedAcl CannedAcl2.PRIVATE
	 * @throws ServiceException
	 */
	private void createBucket(String sBucketName, String sLocation, CannedAcl2 pCannedAcl) throws ServiceException
	{
		String methodName = "AliyunManager.createBucket";
		String sLogPrefix = "[" + methodName + "] ";

		try
		{
			client.createBucket(sBucketName, sLocation, pCannedAcl);
		}
		catch(Throwable th)
		{
			String errorMessage = sLogPrefix + "Failed to create bucket named " + "'" + sBucketName + "' in location '" + sLocation + "'";
			throw new ServiceException(errorMessage, th);
		}
	}

	/**
	 * Delete a file from bucket
	 * 
	 * @param bucketName
	 * @param key
	 * @throws ServiceException
	 */
	private void deleteFile(String bucketName, String sLocation, String key) throws ServiceException
	{
		// Used for direct deletes and for removing the source after a copy; the key passed decides
		// whether a file or folder object goes.
		String methodName = "AliyunManager.deleteFile";
		String sLogPrefix = "[" + methodName + "] ";

		try
		{
			client.deleteFile(bucketName, sLocation, key);
		}
		catch(Throwable th)
		{
			String errorMessage = sLogPrefix + "Failed to delete file named " + "'" + key + "' in bucket " + "'" + bucketName + "'";
			throw new ServiceException(errorMessage, th);
		}
	}

	/**
	 * Create a folder in the bucket
	 * 
	 * @param sBucketName
	 * @param sKey
	 * @throws ServiceException
	 */
	private void createFolder(String sBucketName, String sLocation, String sKey) throws ServiceException
	{
		// mkdirs passes toObjectKey of the trimmed directory key, without a trailing "/".
		String methodName = "AliyunManager.createFolder";
		String sLogPrefix = "[" + methodName + "] ";

		try
		{
			client.createFolder(sBucketName, sLocation, sKey);
		}
		catch(Throwable th)
		{
			String errorMessage = sLogPrefix + "Failed to create folder named " + "'" + sKey + "' in bucket " + "'" + sBucketName + "'";
			throw new ServiceException(errorMessage, th);
		}
	}

	/**
	 * Download a file as a stream from the bucket
	 * 
	 * @param sBucketName
	 * @param sKey
	 * @return InputStream
	 * @throws ServiceException
	 */
	private InputStream downloadFile(String sBucketName, String sLocation, String sKey) throws ServiceException
	{
		String methodName = "AliyunManager.downloadFile";
		String sLogPrefix = "[" + methodName + "] ";

		try
		{
			// The stream is returned unread; getInputStream adds the buffering layers.
			return client.downloadFile(sBucketName, sLocation, sKey);
		}
		catch(Throwable th)
		{
			String errorMessage = sLogPrefix + "Failed to download file named " + "'" + sKey + "' from bucket " + "'" + sBucketName + "' in location '" + sLocation + "'";
			throw new ServiceException(errorMessage, th);
		}
	}

	/**
	 * Copy a small file from source to destination in the same Aliyun bucket
	 * 
	 * @param sBucketName
	 * @param sSourceKey
	 * @param sDestinationKey
	 * @throws ServiceException
	 */
	private void copySmallFile(String sBucketName, String sLocation, String sSourceKey, String sDestinationKey) throws ServiceException
	{
		String methodName = "AliyunManager.copySmallFile";
		String sLogPrefix = "[" + methodName + "] ";

		try
		{
			client.copyFile(sBucketName, sLocation, sSourceKey, sDestinationKey);
		}
		catch(Throwable th)
		{
			String errorMessage = sLogPrefix + "Failed to copy file " + "'" + sSourceKey + "' to " + "'" + sDestinationKey + "' in bucket " + "'" + sBucketName + "'";
			throw new ServiceException(errorMessage, th);
		}
	}

	/**
	 * Copy a file from source to destination in the same Aliyun bucket and delete source later
	 * 
	 * @param sBucketName
	 * @param sSourceKey
	 * @param sDestinationKey
	 * @throws ServiceException
	 */
	private void copyFile(String sBucketName, String sLocation, String sSourceKey, String sDestinationKey) throws ServiceException
	{
		// The copy runs first and the source is deleted only if it succeeds, so a copy failure
		// leaves the source intact.
		copySmallFile(sBucketName, sLocation, sSourceKey, sDestinationKey);
		deleteFile(sBucketName, sLocation, sSourceKey);
	}

	/**
	 * List files with given prefix key from the bucket
	 * 
	 * @param sBucketName
	 * @param sLocation
	 * @param sPrefix
	 * @param sMarker
	 * @param bRecursive
	 * @return FileListing
	 * @throws ServiceException
	 */
	FileListing listFiles(String sBucketName, String sLocation, String sPrefix, String sMarker, boolean bRecursive) throws ServiceException
	{
		// Package-private; a failure carries prefix, marker, bucket and location in its message.
		String methodName = "AliyunManager.listFiles";
		String sLogPrefix = "[" + methodName + "] ";

		try
		{
			return client.listFiles(sBucketName, sLocation, sPrefix, sMarker, bRecursive);
		}
		catch(Throwable th)
		{
			String errorMessage = sLogPrefix + "Failed to list files, " + "'" + sPrefix + "' to bucket=" + sBucketName + ", Location=" + sLocation + ", sPath=" + sPrefix + " sMarker=" + sMarker;
			throw new ServiceException(errorMessage, th);
		}
	}

	/**
	 * get attribute for a file in the specific bucket
	 * 
	 * @param sBucketName
	 * @param sLocation
	 * @param sKey
	 * @return FileAttribute3
	 * @throws ServiceException
	 */
	FileAttribute3 getAttribute(String sBucketName, String sLocation, String sKey) throws ServiceException
	{
		String methodName = "AliyunManager.getAttribute";
		String sLogPrefix = "[" + methodName + "] ";

		try
		{
			return client.getAttribute(sBucketName, sLocation, sKey);
		}
		catch(Throwable th)
		{
			String errorMessage = sLogPrefix + "Failed to get attribute for file, " + "'" + sKey + "', in bucket=" + sBucketName + ", Location=" + sLocation;
			throw new ServiceException(errorMessage, th);
		}
	}

	/**
	 * Get remoteFile in AliyunFileAttributes cache
	 * 
	 * @param context
	 * @param sObjectName
	 * @param isFolder
	 * @return
	 * @throws BackupException2
	 */
	protected FileAttribute3 getFileAttribute3(Object context, String sObjectName, boolean isFolder) throws BackupException2
	{
		// if the requested attribute is for folder, append folder suffix for searching in cache
		String sFolderSuffix = isFolder ? "/" : "";
		// Folders are looked up with "/" appended, so "docs" is looked up as "docs/", matching the
		// folder keys used by delete and rename.
		String sPath = toObjectKey(sObjectName) + sFolderSuffix;

		return attributeCache.getFileAttribute(sPath);
	}

	/**
	 * Initiate a multipart upload
	 * 
	 * @param sBucketName
	 * @param sLocation
	 * @param sKey
	 * @return ServiceName
	 * @throws ServiceException
	 */
	ServiceName initiateMultipartUpload(String sBucketName, String sLocation, String sKey) throws ServiceException
	{
		String methodName = "AliyunManager.initiateMultipartUpload";
		String sLogPrefix = "[" + methodName + "] ";

		try
		{
			// Returns what the client reports for the new upload; failures are rethrown as
			// ServiceException naming key, bucket and location.
			return client.initiateMultipartUpload(sBucketName, sLocation, sKey);
		}
		catch(Throwable th)
		{
			String errorMessage = sLogPrefix + "Failed to initiate multipart upload for file " + "'" + sKey + "', in bucket=" + sBucketName + ", Location=" + sLocation;
			throw new ServiceException(errorMessage, th);
		}
	}

	/**
	 * Abort a multipart upload
	 * 
	 * @param sBucketName
	 * @param sLocation
	 * @param sKey
	 * @param sUploadId
	 * @throws ServiceException
	 */
	void abortMultipartUpload(String sBucketName, String sLocation, String sKey, String sUploadId) throws ServiceException
	{
		String methodName = "AliyunManager.abortMultipartUpload";
		String sLogPrefix = "[" + methodName + "] ";

		try
		{
			// Takes the id of an upload started for the same bucket, location and key.
			client.abortMultipartUpload(sBucketName, sLocation, sKey, sUploadId);
		}
		catch(Throwable th)
		{
			String errorMessage = sLogPrefix + "Failed to abort multipart upload for file " + "'" + sKey + "', uploadID=" + sUploadId + ", in bucket=" + sBucketName + ", Location=" + sLocation;
			throw new ServiceException(errorMessage, th);
		}
	}

	/**
	 * Merge all parts into a single file
	 * 
	 * @param sBucketName
	 * @param sLocation
	 * @param sKey
	 * @param sUploadId
	 * @param listParts
	 * @return UploadResult
	 * @throws ServiceException
	 */
	UploadResult completeMultipartUpload(String sBucketName, String sLocation, String sKey, String sUploadId, PartList listParts) throws ServiceException
	{
		String methodName = "AliyunManager.completeMultipartUpload";
		String sLogPrefix = "[" + methodName + "] ";

		try
		{
			return client.completeMultipartUpload(sBucketName, sLocation, sKey, sUploadId, listParts);
		}
		catch(Throwable th)
		{
			String errorMessage = sLogPrefix + "Failed to complete multipart upload for file " + "'" + sKey + "', in bucket=" + sBucketName + ", Location=" + sLocation;
			throw new ServiceException(errorMessage, th);
		}
	}
}
