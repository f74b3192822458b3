/*
 * Serves file and folder operations on one Azure blob container, with a local cache kept by the
 * cached cloud manager base class. The constructor logs in with a connection string built from the
 * account name and key, and makes sure the container named by the top dir exists. It then builds a
 * cache whose folder iterator is AzureFolderIterator2. Folders exist only as a zero-length blob
 * named "_$folder$" under the folder path, so the methods that create, move or delete folders
 * write or delete that marker and then save, invalidate or remove the matching cache entries. When
 * isAvailable() is true, read and write streams are wrapped in throttling, 256 KiB buffering and
 * progress events.
 */
package com.ixdaria.afc.cloud.azure;

import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.CloudOutputStream;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.CreateBucketFailedExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.AbstractCachedCloudManager;
import com.ixdaria.cbs.CacheFolderIterator;
import com.ixdaria.cbs.CloudCache;
import com.microsoft.windowsazure.services.blob.client.BlobInputStream;
import com.microsoft.windowsazure.services.blob.client.BlobOutputStream;
import com.microsoft.windowsazure.services.blob.client.BlobRequestOptions;
import com.microsoft.windowsazure.services.blob.client.CloudBlob;
import com.microsoft.windowsazure.services.blob.client.CloudBlobClient;
import com.microsoft.windowsazure.services.blob.client.CloudBlobContainer;
import com.microsoft.windowsazure.services.blob.client.CloudBlobDirectory;
import com.microsoft.windowsazure.services.blob.client.CloudBlockBlob;
import com.microsoft.windowsazure.services.blob.client.ListBlobItem;
import com.microsoft.windowsazure.services.core.storage.AccessCondition;
import com.microsoft.windowsazure.services.core.storage.CloudStorageAccount;
import com.microsoft.windowsazure.services.core.storage.OperationContext;
import com.microsoft.windowsazure.services.core.storage.StorageException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class AzureCloudStorage extends AbstractCachedCloudManager
{
	private String accountName;
	private String accountKey;
	private AzureAccessInfo accessInfo;
	private String accountId;

	private CloudBlobClient blobClient;
	private CloudBlobContainer container;

	/**
	 * The blob stream and copy calls all share these three objects, so the settings applied at the
	 * end of the constructor reach every one of those calls.
	 */
	private AccessCondition accessCondition = AccessCondition.generateEmptyCondition();
	private BlobRequestOptions requestOptions = new BlobRequestOptions();
	private OperationContext operationContext = new OperationContext();

	/**
	 * loggedIn is set to true only by login and reset by clearSession; topDir is used as the
	 * container name.
	 */
	private boolean loggedIn;
	private String topDir;

	public AzureCloudStorage(AzureAccessInfo aInfo, File aRootFolder, ConcurrencyManager aConcurrencyManager, CloudEventManager aEventManager, Throttle aThrottle)
	{
		// Invoke super constructor
		super(aInfo, aRootFolder, aConcurrencyManager, aEventManager, aThrottle, new FilePathValidator(AzureCloudStorage.class.getSimpleName())
		{
			// The validator reports no relative path and a null base path, so paths are taken as
			// given from the container root.
			public boolean hasRelativePath()
			{
				return false;
			}

			public String getBasePath()
			{
				return null;
			}
		});

		// The resolver is bound to this instance before login, so any later path validation
		// already refers to this storage.
		pathResolver.setCloud(this);

		this.blobClient = null;
		this.accessInfo = aInfo;
		this.loggedIn = false;

		String lResponse;

		topDir = aInfo.getTopDir();
		accountName = aInfo.getAccountName();
		accountKey = aInfo.getAccountKey();
		accountId = null;

		// login either returns its success text or throws, so a failed login makes the constructor
		// throw and no cache is built.
		lResponse = this.login();

		if (debug)
		{
			System.out.println(lResponse);
		}

		if (lResponse.startsWith("Login successfully"))
		{
			this.cache = new CloudCache(this, AzureFileAttribute.class, this.getRootFolder(), false)
			{
				// The cache creates its folder iterators through this override, so cached listings
				// yield AzureFolderIterator2 entries rather than the base iterator's.
				protected CacheFolderIterator createIterator(CloudOperations aManager, String aPath, boolean aRecursive, boolean aFoldersOnly)
				{
					return new AzureFolderIterator2(AzureCloudStorage.this, AzureCloudStorage.this, aPath, aRecursive, aFoldersOnly);
				}
			};

			this.getCachedCloudService(new AzureCloudService(this.container, this, topDir));
		}
		// Half the processor count, floored at 1: 8 processors give 4 parallel requests, while 1
		// processor gives 0, raised to 1. The timeout is 3 × 60 × 1000 = 180000 ms. MD5 is stored
		// on upload and checked on download.
		requestOptions.setConcurrentRequestCount(Math.max(1, SystemInfo.getNumberOfProcessors() >> 1));
		requestOptions.setTimeoutIntervalInMs(3 * 60 * 1000);
		requestOptions.setStoreBlobContentMD5(true);
		requestOptions.setDisableContentMD5Validation(false);

		operationContext.initialize();
	}

	private String connectionString(String aAccountName, String aAccountKey)
	{
		// Produces "DefaultEndpointsProtocol=https;AccountName=<name>;AccountKey=<key>;", which is
		// the form CloudStorageAccount.parse reads.
		return (
			    new StringBuilder()
			    .append("DefaultEndpointsProtocol=").append("https").append(";")
			    .append("AccountName=").append(aAccountName).append(";")
			    .append("AccountKey=").append(aAccountKey).append(";")
			).toString();
	}

	/**
	 * The client has to be created before assureContainerExists runs, because that method asks
	 * blobClient for the container. A CloudException is rethrown unchanged; any other failure is
	 * wrapped in ConnectFailedExpt.
	 */
	public String login()
	{
		String lMessage;
		CloudStorageAccount account;
		String lAccountId;
		Exception ex;

		lMessage = "[AzureManager.login] Failed to access Azure";
		ex = null;
		try
		{
			CloudStorageAccount storageAccount;
			String lConnectionString = connectionString(accountName, accountKey);
			storageAccount = CloudStorageAccount.parse(lConnectionString);
			blobClient = storageAccount.createCloudBlobClient();
			assureContainerExists();
			account = storageAccount;
			lAccountId = account.getCredentials().getAccountName();
			if (verbose)
			{
				System.out.println("Account name: " + lAccountId);
			}
			// accountId is taken from the parsed credentials rather than from the constructor
			// argument, and it is only set after the container check succeeds.
			accountId = lAccountId;
			loggedIn = true;
			return "Login successfully, Account ID: \n" + accountId;
		}
		catch (CloudException ce)
		{
			throw ce;
		}
		catch (Exception e)
		{
			ex = e;
			lMessage += " (create storage account)";
			throw new ConnectFailedExpt(lMessage, ex);
		}
	}

	public synchronized void shutdown()
	{
		// The base class shuts down first; only after that are the client and container dropped
		// and the cache purged. After this, login must run again before any blob call can succeed.
		super.shutdown();

		clearSession();
		cache.purge();
	}

	private void clearSession()
	{
		container = null;
		blobClient = null;
		loggedIn = false;
	}

	private boolean assureContainerExists()
	{
		// A container found once is kept, so repeated calls make no request until clearSession
		// clears it.
		if (container != null)
		{
			return true;
		}
		if (debug)
		{
			System.out.println("[AzureManager.assureBucketExists]");
		}
		
		String lMessage;
		
		lMessage = "[AzureManager.assureBucketExists] Failed to ready a bucket";
		try
		{
			container = blobClient.getContainerReference(topDir);
			// createIfNotExist makes the call idempotent. A bad container name and a storage
			// failure both become CreateBucketFailedExpt with different message suffixes.
			container.createIfNotExist();
			return true;
		}
		
		catch (URISyntaxException use)
		{
			lMessage += " (possible problem with container name: " + topDir + ")";
			throw new CreateBucketFailedExpt(lMessage, use);
		}
		catch (StorageException e)
		{
			lMessage += " (problem with getting container reference)";
			throw new CreateBucketFailedExpt(lMessage, e);
		}
	}

	protected FolderIterator<FileAttribute> listByFileId(String aFolderId, String aFolderName, boolean aRecursive, boolean aFoldersOnly)
	{
		
		String lMethod = "AzureManager.newFolderIterator";
		String lHeader = "[" + lMethod + "] ";
		AzureFolderIterator folderIterator;
		
		String sep = getSeparator();
		String sPath = aFolderId;		
		// A trailing separator is added so the path names a blob directory prefix: "a/b" becomes
		// "a/b/", while "a/b/" is left as is.
		if (!sPath.endsWith(sep))
		{
			sPath += sep;
		}
		
		Exception ex = null;
		try
		{
			Iterable<ListBlobItem> listBlobs = null;
			
			// A path that is just the separator means the container root, which is listed from the
			// container itself instead of a directory reference.
			if(sPath.equals(sep))
			{
				listBlobs = this.container.listBlobs();
			}
			else
			{
				CloudBlobDirectory directory = this.container.getDirectoryReference(sPath);
				listBlobs = directory.listBlobs();
			}
			
			folderIterator = AzureFolderIterator.create(sPath, false, aRecursive, aFoldersOnly, listBlobs);
			
			// The iterator is given this manager after creation. Every listing failure is logged
			// and rethrown as CloudException.
			folderIterator.setCloudManager(this);
			
			return folderIterator;
		}		
		catch (Exception e)
		{
			ex = e;
			String lMessage = "failed to list path: " + sPath;
			logInfo(lMethod, lMessage);
			lMessage = lHeader + lMessage;
			throw new CloudException(lMessage, ex);
		}
		
	}

	public IAccessInfo getAccessInfo()
	{
		return accessInfo;
	}

	public synchronized InputStream openRead(String aParent, String aName)
	{
		
		String lMethod = "AzureManager.getInputStream";
		String lHeader = "[" + lMethod + "] ";
		
		boolean lTiming = timing ;
		long lStartTime = lTiming ? System.nanoTime() : 0L;

		// The target must be a file before a blob reference is opened, so a folder or a missing
		// entry fails with CloudException before any network call.
		if (!isFile2(aParent, aName))
		{
			String lMessage = " Target is not a file, sParent=" + aParent + ", sName=" + aName;
			logInfo(lMethod, lMessage);
			lMessage = lHeader + lMessage;
			throw new CloudException(lMessage);
		}		
		String sPath = pathResolver.validatePathParts(aParent, aName);		
		
		if (debug)
		{
			System.out.println(lHeader + sPath);
		}
	
		BlobInputStream inputStream = null;
		Exception ex = null;
		try
		{
			CloudBlockBlob blob = container.getBlockBlobReference(sPath);

			inputStream = blob.openInputStream(accessCondition, requestOptions, operationContext);			
		}
		catch(Exception e)
		{
			ex = e;
			
			String lMessage = "failed to open an InputStream, sPath=" + sPath;
			logInfo(lMethod, lMessage);
			lMessage = lHeader + lMessage;
			throw new CloudException(lMessage, ex);
		}
		finally
		{
			// The timing line is printed from finally, so it appears even when opening the stream
			// throws.
			if (lTiming)
			{
				long lEndTime = System.nanoTime();
				long lProcessTime = lEndTime - lStartTime;
				long lProcessTimeMilli = lProcessTime / 1000000L;
				System.out.println((new StringBuilder()).append("[").append(lMethod).append("] takes ").append(lProcessTimeMilli).append("ms to complete.").toString());
			}
			
		}
		
		if (isAvailable())
		{
			// The throttle sits under the 256 KiB (262144 = 256 × 1024) buffer, so it sees reads
			// in buffer-sized chunks. The progress stream is always outermost.
			InputStream ris = (InputStream) new ThrottledInputStream(inputStream, throttle);
			InputStream bis = new BufferedInputStream(ris, 262144);
			
			return new ProgressInputStream(bis, eventManager);
		}
		else
		{
			return new ProgressInputStream(inputStream, eventManager);
		}
	}

	public synchronized OutputStream openWrite(String aParent, String aName)
	{
		
		String lMethod = "AzureManager.getOutputStream";
		String lHeader = "[" + lMethod + "] ";
		
		boolean lTiming = timing;
		long lStartTime = lTiming ? System.nanoTime(): 0L;

		String sPath = pathResolver.validatePathParts(aParent, aName);
		
		// A null or empty validated path is rejected before a blob reference is made, each with
		// its own message.
		if (sPath == null)
		{
			String lMessage = " null target file name";
			logInfo(lMethod, lMessage);
			lMessage = lHeader + lMessage;
			throw new CloudException(lMessage);
		}
		else if ("".equals(sPath))
		{
			String lMessage = " empty target file name";
			logInfo(lMethod, lMessage);
			lMessage = lHeader + lMessage;
			throw new CloudException(lMessage);
		}
		
		if (debug)
		{
			System.out.println(lHeader + sPath);
		}
		
		BlobOutputStream outputStream = null;
		Exception ex = null;
		
		
		try
		{
			CloudBlockBlob blob = container.getBlockBlobReference(sPath);
			// The content type is set on the blob's properties before the stream is opened.
			blob.getProperties().setContentType("application/octet-stream");
			outputStream = blob.openOutputStream(accessCondition, requestOptions, operationContext);
		}
		catch(Exception e)
		{
			ex = e;
			String lMessage = "failed to open an OutputStream, sPath=" + sPath;
			logInfo(lMethod, lMessage);
			lMessage = lHeader + lMessage;
			throw new CloudException(lMessage, ex);
		}
		finally
		{
			if (lTiming)
			{
				long lEndTime = System.nanoTime();
				long lProcessTime = lEndTime - lStartTime;
				long lProcessTimeMilli = lProcessTime / 1000000L;
				System.out.println("[" + lMethod + "] takes " + lProcessTimeMilli + "ms to complete.");
			}
		}

		
		OutputStream writeOS;
		
		if (isAvailable())
		{
			// The buffer is above the throttle here too, so writes reach the blob stream in chunks
			// of up to 256 KiB.
			ThrottledOutputStream ros = new ThrottledOutputStream(outputStream, throttle);
			writeOS = new BufferedOutputStream(ros, 262144);
		}
		else
		{
			writeOS = outputStream;
		}
		
		return new CloudOutputStream(writeOS, eventManager)
		{	
			// super.close runs first, so the version entry is saved only after the stream has
			// closed without throwing. The saved attribute holds the last path component as name,
			// type FILE and zeros for the numeric fields.
			public void close() throws IOException
			{
				super.close();
				
				String lFileName = PlatformFileUtil.getLastPathComponent(sPath);
				AzureFileAttribute lFileAttribute = new AzureFileAttribute(sPath, new FileAttribute(lFileName, FileSystemObjectType.FILE, 0, 0, 0, false, false));
				getVersionInfo().save(sPath, lFileAttribute);
			}
		};
	}

	/**
	 * Creates the folder and any missing ancestors by writing marker blobs. It returns true when
	 * it creates the folder, false when the entry already exists, and true at once for "". A null
	 * argument throws CloudException.
	 */
	public synchronized boolean exists(String aDirectory)
	{
		String lMethod = "AzureManager.mkdirs";
		String lHeader = "[" + lMethod + "] ";
		
		if (debug)
		{
			System.out.println("[AzureManager.mkdirs] " + aDirectory);
		}
		
		boolean lTiming = timing ;
		long lStartTime = lTiming ? System.nanoTime() : 0L;
		boolean lResult = false;
		Exception ex = null;
		URISyntaxException urise = null;
		StorageException se = null;
		
		if (aDirectory == null)
		{
			String lMessage = "directory cannot be null";
			logInfo(lMethod, lMessage);
			lMessage = lHeader + lMessage;
			throw new CloudException(lMessage);
		}
		else if ("".equals(aDirectory))
		{
			return true;
		}
		
		String sep = getSeparator();
		String sPath = pathResolver.normalizePath(aDirectory);

		// Only one trailing separator is removed, so the parent and name split sees "a/b" for
		// "a/b/".
		if (sPath.endsWith(sep))
		{
			sPath = sPath.substring(0, sPath.length()-1);
		}
		
		String sParentPath = PlatformFileUtil.getParentPath(sPath);
		String sDirName = PlatformFileUtil.getLastPathComponent(sPath);
		
		// A top-level folder has no parent path, and "" stands for the root so the recursive call
		// below ends at the empty-string return.
		if(sParentPath == null)
		{
			sParentPath = "";
		}
		
		try
		{
			
			// The parent is created first by recursion, so for "a/b" with neither present, the
			// call on "a" writes "a/_$folder$" before "a/b/_$folder$" is written. The return value
			// of the parent call is ignored.
			if(! existsEntry(sParentPath, sDirName))
			{
				this.exists(sParentPath);
			}
			else
			{
				return false;
			}
			
			InputStream in = new ByteArrayInputStream(new byte[0]);
			
			try
			{
				CloudBlockBlob blob;
				
				String sFullPath = sPath + sep + "_$folder$";
				
				blob = this.container.getBlockBlobReference(sFullPath);			
				// A zero-length upload is enough, because only the marker name carries meaning.
				blob.upload(in, 0L);
				
				AzureFileAttribute lFileAttribute = new AzureFileAttribute(blob.getParent(), sPath, sDirName);
		
				// The new folder is saved to the cache right away, so a following existence check
				// sees it without listing the container.
				cache.save(sPath, lFileAttribute, true);
				
				lResult = true;
			}
			
			catch (IOException ioe)
			{
				ex = ioe;
				cache.invalidate(sParentPath);
				String lMessage = ("Failed in CloudBlockBlob.upload(), " + ioe.getMessage());
				logInfo(lMethod, lMessage);
				lMessage = lHeader + lMessage;
				throw new CloudException(lMessage, ex);
			}
			catch (StorageException se2)
			{
				se = se2;
				cache.invalidate(sParentPath);
				String lMessage = lHeader + ("Failed in CloudBlockBlob.upload(), " + se.getMessage());
				throw new CloudException(lMessage, se);
			}
		}		
		catch(URISyntaxException urise2)
		{
			urise = urise2;
			String lMessage = ("Failed in CloudBlockBlob.exists(), " + urise.getMessage());
			logInfo(lMethod, lMessage);
			lMessage = lHeader + lMessage;
			throw new CloudException(lMessage, urise);
		}
		finally
		{
			if (lTiming)
			{
				long lEndTime = System.nanoTime();
				long lProcessTime = lEndTime - lStartTime;
				long lProcessTimeMilli = lProcessTime / 1000000L;
				System.out.println("[" + lMethod + "] takes " + lProcessTimeMilli + "ms to complete.");
			}
		}
		
		return lResult;
		
	}

	/**
	 * Moves an entry: it returns false when the destination exists or the source has no attribute.
	 * A folder is moved by swapping marker blobs, which requires the folder to be empty. A file is
	 * copied on the server, cached at the destination and then deleted at the source.
	 */
	public boolean copyFile(String aSrcDir, String aSrcFile, String aDestDir, String aDestFile)
	{
		
		String lMethod = "AzureManager.renameTo";
		String lHeader = "[" + lMethod + "] ";
		
		boolean lTiming = timing;
		long lStartTime = lTiming ? System.nanoTime() : 0L;

		if (debug)
		{
			System.out.println((new StringBuilder()).append("[AzureManager.renameTo] from ").append(joinPath(aSrcDir, aSrcFile)).append(" to ").append(joinPath(aDestDir, aDestFile)).toString());
		}
		
		boolean lResult = false;
		

		String sep = getSeparator();
		String src = pathResolver.validatePathParts(aSrcDir, aSrcFile);
		String dest = pathResolver.validatePathParts(aDestDir, aDestFile);
		
		String sDestParentPath = PlatformFileUtil.getParentPath(dest);
		if (sDestParentPath == null)
		{
			sDestParentPath = "";
		}
		String sName = PlatformFileUtil.getLastPathComponent(dest);

		try
		{
			if(existsEntry(sDestParentPath, sName))
			{
				String lMessage = "Target already exists, path: " + dest;
				logInfo(lMethod, lMessage);
				
				return lResult;
			}
			
			FileAttribute lFileAttribute = this.getAttribute(aSrcDir, aSrcFile);
			
			if (lFileAttribute == null)
			{
				String lMessage = "Source path return null in getFileAttribute(): " + src;
				logInfo(lMethod, lMessage);
				
				return lResult;
			}
		
			if(lFileAttribute.getFileSystemObjectType() != FileSystemObjectType.FILE)
			{
				// Only the presence of one entry is tested; any entry makes the folder non-empty
				// and ends the move with false.
				FolderIterator<FileAttribute> nIter = listEntries(src);		
				
				boolean result = false;
				if (nIter.hasNext())
				{
					result = true;
				}
				if (result)
				{
					String lMessage = "Source path is a non-empty directory: " + src;
					logInfo(lMethod, lMessage);
					
					return false;
				}
				try
				{
					CloudBlockBlob blob = container.getBlockBlobReference(src + sep + "_$folder$");
					// The source marker is deleted before the destination marker is written. The
					// finally block removes the source cache entry whether the delete succeeds or
					// fails.
					blob.delete();
				}
				catch (Exception e)
				{
					cache.invalidate(src);
					String lMessage = "Failed in deleting original directory, sPath: " + src + sep + "_$folder$";
					logInfo(lMethod, lMessage);
					
					e.printStackTrace();
					
					return false;
				}
				finally
				{
					cache.remove(src);
				}
				
				try
				{
					CloudBlockBlob blob;
					String sFullPath = dest + sep + "_$folder$";
					blob = this.container.getBlockBlobReference(sFullPath);
					
					InputStream in = new ByteArrayInputStream(new byte[0]);
					blob.upload(in, 0l);
					
					AzureFileAttribute lNewFileAttribute = new AzureFileAttribute(blob.getParent(), dest, sName);
					
					cache.save(dest, lNewFileAttribute, true);
					
					return true;
				}
				catch (Exception e)
				{
					// If writing the destination marker fails, the source marker is uploaded again
					// so the folder is not lost. If that upload fails as well, the source cache
					// entry is only invalidated.
					cache.invalidate(sDestParentPath);
					try
					{
						// Restores the original marker so the source folder is kept.
						CloudBlockBlob srcBlob = container.getBlockBlobReference(src + sep + "_$folder$");
						srcBlob.upload(new ByteArrayInputStream(new byte[0]), 0L);
						cache.save(src, new AzureFileAttribute(srcBlob.getParent(), src, PlatformFileUtil.getLastPathComponent(src)), true);
					}
					catch (Exception e2)
					{
						cache.invalidate(src);
					}
					String lMessage = "Failed in creating new directory, sPath: " + dest + sep + "_$folder$";
					logInfo(lMethod, lMessage);
					
					e.printStackTrace();
					
					return false;
				}
			}
			else
			{
				Exception ex = null;
				CloudException ce = null;
				String temp = null;
				
				try
				{
					// temp records the current step, so the error message names the call that
					// failed: the reference lookup, the copy or the source delete.
					temp = "getBlockBlobReference(), sPath: " + dest;
					CloudBlockBlob destBlob = this.container.getBlockBlobReference(dest);
					CloudBlob sourceBlob = this.container.getBlockBlobReference(src);
					
					// Missing destination ancestors get marker blobs before the copy; for a
					// top-level target the parent is "" and this returns at once.
					exists(sDestParentPath);
					
					temp = "copyFromBlob()";
					destBlob.copyFromBlob(sourceBlob, accessCondition, accessCondition, requestOptions, operationContext);
					
					AzureFileAttribute lNewFileAttribute = new AzureFileAttribute(destBlob, dest, sName);
					
					cache.save(dest, lNewFileAttribute);
					
					temp = "delete(), deleting: " + sourceBlob.getName();
					sourceBlob.delete();
					
					return true;
				}
				catch (CloudException eex)
				{
					ce = eex;
					cache.invalidate(src);
					cache.invalidate(dest);
					throw ce;
				}
				catch (Exception eex)
				{
					ex = eex;
					cache.invalidate(src);
					cache.invalidate(dest);
					
					String lMessage = temp + " " + ex.getMessage();
					logInfo(lMethod, lMessage);
					
					ex.printStackTrace();
					lMessage = lHeader + (temp == null ? "" : temp);
					throw new CloudException(lMessage, ex);
				}
				finally
				{					
					cache.remove(src);
				}
			}		
		}		
		finally
		{
			if (lTiming)
			{
				long lEndTime = System.nanoTime();
				long lProcessTime = lEndTime - lStartTime;
				long lProcessTimeMilli = lProcessTime / 1000000L;
				System.out.println("[AzureManager.renameTo] takes " + lProcessTimeMilli + "ms to complete.");
			}
		}
	}

	// deletes a file or an empty directory
	public boolean createDirectory(String aParent, String aName)
	{
		
		String lMethod = "AzureManager.delete";
		String lHeader = "[" + lMethod + "] ";
		String sep = getSeparator();
		// The path is validated before any check, and both the root ("" or the separator alone)
		// and null are rejected with CloudException.
		String sPath = pathResolver.validatePathParts(aParent, aName);

		boolean lTiming = timing ;

		if (debug)
		{
			System.out.println(lHeader + sPath);
		}
		
		if (sPath == null)
		{
			String lMessage = " null file name.";
			logInfo(lMethod, lMessage);
			lMessage = lHeader + lMessage;
			throw new CloudException(lMessage);
		}
		else if ("".equals(sPath) || sep.equals(sPath))
		{
			String lMessage = " empty source file name, " + aName;
			logInfo(lMethod, lMessage);
			lMessage = lHeader + lMessage;
			throw new CloudException(lMessage);
		}
		
		long lStartTime = lTiming ? System.nanoTime() : 0L;
		boolean lResult;
		

		try
		{
			lResult = true;
			
			// A missing target returns false before any notification is sent.
			if(!existsEntry(aParent, aName))
			{
				logInfo(lMethod, "Target path does not exists [" + sPath + "]");
				return false;
			}

			// Listeners are told the path is paused before deletion. notifyResumed is sent only on
			// the failure and non-empty branches below.
			eventManager.notifyPaused(sPath);
			
			if (isFile2(aParent, aName))
			{
				try
				{
					CloudBlockBlob blob = container.getBlockBlobReference(sPath);
					blob.delete();
					return lResult;
				}
				catch (Exception ex)
				{
					eventManager.notifyResumed(sPath);
					cache.invalidate(aParent);
					String lMessage = "delete() error, path: " + sPath;
					logInfo(lMethod, lMessage);
					
					if (verbose)
					{
						ex.printStackTrace();
					}
					// A failed file delete is logged and reported as false.
					return false;
				}
				finally
				{
					cache.remove(sPath);
				}
			}
			else
			{
				String sFullPath = sPath + sep + "_$folder$";
				
				boolean result = false;
				// Reading one entry is enough to tell a non-empty folder, and only an empty folder
				// has its marker deleted.
				FolderIterator<FileAttribute> nIter = listEntries(sPath);
				if (nIter.hasNext())
				{
					nIter.next();
					result = true;
				}
				
				try
				{
					if (!result)
					{
						CloudBlockBlob blob = container.getBlockBlobReference(sFullPath);
						blob.delete();
						return true;
					}
					else
					{
						eventManager.notifyResumed(sPath);
						String lMessage = "Target path is a non-empty directory: [" + sPath + "]";
						logInfo(lMethod, lMessage);
						
						return false;
					}
				}
				catch (Exception ex)
				{
					eventManager.notifyResumed(sPath);
					cache.invalidate(aParent);
					
					String lMessage = "failed in deleting empty directory, sPath: " + sPath;
					logInfo(lMethod, lMessage);
					lMessage = lHeader + lMessage;
					throw new CloudException(lMessage, ex);
				}
				finally
				{
					// The path's cache entry is removed on every outcome of the folder branch,
					// including a non-empty folder that is left in place.
					cache.remove(sPath);
				}
			}		
		}		
		finally
		{
			if (lTiming)
			{
				long lEndTime = System.nanoTime();
				long lProcessTime = lEndTime - lStartTime;
				long lProcessTimeMilli = lProcessTime / 1000000L;
				System.out.println("[AzureManager.delete] takes " + lProcessTimeMilli + "ms to complete.");
			}
		}

	}
	
}
