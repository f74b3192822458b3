/*
 * Stores the files and folders of a cached cloud file layer in Azure Blob Storage. The constructor
 * fixes request options, sets the proxy on a shared operation context and may install a JVM-wide
 * proxy Authenticator. It then connects from a connection string, checks the account, prepares the
 * container under the root path, and only then builds the file cache. Reads, writes, listing,
 * mkdirs, rename and delete resolve the path, hand the blob work to blobOps, and keep the cache in
 * line with each outcome. Folders exist only as zero-length marker blobs named "_$folder$" inside
 * the folder's path.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.io.BufferedCloudInputStream;
import com.ixdaria.afc.io.BufferedCloudOutputStream;
import com.ixdaria.afc.io.MonitoredInputStream;
import com.ixdaria.afc.io.MonitoredOutputStream;
import com.ixdaria.afc.io.ProxySettings;
import com.ixdaria.afc.util.ErrorLog;
import com.ixdaria.afc.util.FileUtil;
import com.microsoft.azure.storage.AccessCondition;
import com.microsoft.azure.storage.AccountInformation;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.OperationContext;
import com.microsoft.azure.storage.RetryExponentialRetry;
import com.microsoft.azure.storage.RetryNoRetry;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.BlobInputStream;
import com.microsoft.azure.storage.blob.BlobListingDetails;
import com.microsoft.azure.storage.blob.BlobOutputStream;
import com.microsoft.azure.storage.blob.BlobRequestOptions;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.microsoft.azure.storage.blob.DeleteSnapshotsOption;
import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.EnumSet;
import com.ixdaria.cloud.ServiceCloud;
import com.ixdaria.afc.cloud.ProxyConfig;

public class AzureManager extends ServiceCloud implements CloudManager2
{
	/**
	 * True when either the shared debug5 flag or this class's own Azure debug flag is set; isDebug
	 * returns it and initClient uses it to print the login line.
	 */
	public static final boolean DEBUG = CloudConfig2.debug5 || AzureManager.azureDebug;

	// max retry attempts override from the system property
	private static final String retryMaxAttemptsSetting = System
			.getProperty("afc.cloud.azure.AzureManager.retryMaxAttempts");

	/**
	 * Derived once per JVM from the system property: a positive integer is used as given, while a
	 * missing, unparsable, zero or negative value gives 10. So "5" gives 5, and both "0" and "abc"
	 * give 10.
	 */
	private static final int maxRetryAttempts;

	static
	{
		int attempts = 0;
		if (retryMaxAttemptsSetting != null)
		{
			try
			{
				attempts = Integer.parseInt(retryMaxAttemptsSetting);
			}
			catch (NumberFormatException ex)
			{
				// Use default retry attempts 10
			}
		}
		// The attempts > 0 test also covers the parse failure, because attempts stays 0 when the
		// catch is taken.
		maxRetryAttempts = attempts > 0 ? attempts : 10;
	}

	private String rootPath;
	/**
	 * Stays null until initClient parses the connection string, and releaseClient sets it back to
	 * null.
	 */
	private CloudBlobClient blobClient;
	private final AzureAccessInfo accountConfig;
	private String accountName;
	private boolean skipVerify;
	/**
	 * An empty condition adds no if-match or lease constraint, so container preparation runs
	 * without conditions.
	 */
	private AccessCondition accessCondition = AccessCondition.generateEmptyCondition();

	// The default Authenticator most recently installed by any instance, and the one this
	// instance installed, if any.
	private static Authenticator installedAuthenticator;
	/**
	 * Kept per instance so shutdown can tell by identity whether the JVM default is still the one
	 * this instance set.
	 */
	private Authenticator proxyAuthenticator;

	private static final BlobRequestOptions defaultOptions;
	private static final BlobRequestOptions noRetryOptions;
	private static final BlobRequestOptions defaultNoTimeoutOptions;
	private static final BlobRequestOptions noRetryNoTimeoutOptions;
	/**
	 * Taken from the shared static no-retry options; these are the options handed to blobOps and
	 * prepareContainer.
	 */
	private final BlobRequestOptions noRetryRequestOptions;
	private final BlobRequestOptions noRetryNoTimeoutRequestOptions;
	/**
	 * Built before initClient, because the AzureBlobOperations constructor takes it.
	 */
	private final CachedCloudRetryController timeoutChecker;

	/**
	 * Each later option set copies the one before it and changes one setting. All four therefore
	 * share the concurrency, MD5 and, apart from the no-retry pair, the retry settings.
	 */
	static
	{
		defaultOptions = new BlobRequestOptions();
		// Uses half the processors, and at least one. With 8 processors that is 4; with 1
		// processor 1 >> 1 is 0, so max lifts it to 1.
		defaultOptions.setConcurrentRequestCount(Math.max(1, JavaVersionInfo.getProcessorCount() >> 1));
		// 3 minutes timeout.
		defaultOptions.setTimeoutIntervalInMs(3 * 60 * 1000);

		// With the Azure SDK, uploads store a Content-MD5 on the blob, while the next line turns
		// off MD5 checking on download.
		defaultOptions.setStoreBlobContentMD5(true);
		defaultOptions.setDisableContentMD5Validation(true);

		// exponential retry with 30 seconds delta backoff
		RetryExponentialRetry retry = new RetryExponentialRetry(30 * 1000, maxRetryAttempts);
		defaultOptions.setRetryPolicyFactory(retry);

		// setting to null means no restriction.
		defaultNoTimeoutOptions = new BlobRequestOptions(defaultOptions);
		defaultNoTimeoutOptions.setTimeoutIntervalInMs(null);

		// no retry
		noRetryOptions = new BlobRequestOptions(defaultOptions);
		// Same timeout, concurrency and MD5 settings as defaultOptions, but a failed request is
		// not retried by the SDK.
		noRetryOptions.setRetryPolicyFactory(RetryNoRetry.getInstance());

		// setting to null means no restriction, no retry
		noRetryNoTimeoutOptions = new BlobRequestOptions(noRetryOptions);
		noRetryNoTimeoutOptions.setTimeoutIntervalInMs(null);
	}

	private AzureBlobOperations blobOps;

	/**
	 * A single context is shared by every blob call and carries the proxy set in the constructor,
	 * so it must be set up before initClient runs.
	 */
	private final OperationContext operationContext = new OperationContext();

	@SneakyThrows
	public AzureManager(AzureAccessInfo accountConfig, File workDir, ErrorLog errorLog, ProgressListener2 progLsnr,
			ProxySettings ncalPrxySet, boolean verInfoBen, boolean enableRetry)
	{
		// The superclass is built first with a logger named after this class.
		super(workDir, errorLog, progLsnr, ncalPrxySet, new AzureLogger(AzureManager.class.getSimpleName()));

		try
		{
			// Every final field is assigned before initClient, because initClient builds blobOps
			// from them.
			this.noRetryRequestOptions = noRetryOptions;
			this.noRetryNoTimeoutRequestOptions = noRetryNoTimeoutOptions;
			this.timeoutChecker = getCloudFileOperations(enableRetry);

			pathResolver.attach(this);

			// Both client and account name stay null until initClient succeeds.
			this.blobClient = null;
			this.accountConfig = accountConfig;
			this.skipVerify = verInfoBen;

			this.rootPath = accountConfig.getRootPath();

			this.accountName = null;

			// The context is initialized before the proxy is set, so the proxy is not cleared.
			operationContext.initialize();
			ProxyConfig proxyConfig = accountConfig.getProxyConfig();
			if (proxyConfig != null)
			{
				String h = proxyConfig.getHost();
				String p = proxyConfig.getPort();
				String u = proxyConfig.getUsername();
				String pw = proxyConfig.getPassword();

				// A non-numeric port makes Integer.parseInt throw. The general catch below turns
				// that into a CacheException after shutdown.
				operationContext.setProxy(new java.net.Proxy(Proxy.Type.HTTP, new InetSocketAddress(h, Integer.parseInt(p))));

				// A blank username skips the Authenticator, so the proxy is used without
				// credentials.
				if (!"".equals(u))
				{
					try
					{
						Authenticator auth = new ProxyAuthenticator(this, h, u, pw);
						// Authenticator.setDefault affects the whole JVM, so it is recorded under
						// the class lock that shutdown also takes before comparing and clearing.
						synchronized (AzureManager.class)
						{
							Authenticator.setDefault(auth);
							installedAuthenticator = auth;
						}
						proxyAuthenticator = auth;
					}
					catch (Throwable t)
					{
						throw new CacheException("Failed to set default authenticator. Reason = \"" + t.getMessage() + "\"", t);
					}
				}
			}

			// The connection and container check run before the cache exists, so a failed login
			// never leaves a usable cache.
			initClient();
			this.cache = new AzureFileCache(this, this, AzureFileAttribute.class, false);
		}
		catch (CacheException ex)
		{
			// Shutdown runs on both failure paths to release any client and remove an
			// Authenticator this instance installed. A CacheException is rethrown unchanged;
			// anything else is wrapped.
			shutdown();
			throw ex;
		}
		catch (Throwable t)
		{
			shutdown();

			throw new CacheException("Failed to create AzureManager. Error=" + ErrorFormatter.format(t, true), t);
		}
	}

	/**
	 * Returns one of three forms. A non-SAS account, or a SAS account with useAccountKey, gives an
	 * account-key string. For account "acct" in GLOBAL that is
	 * "DefaultEndpointsProtocol=https;AccountName=acct;AccountKey=...", and other regions add
	 * ";EndpointSuffix=" plus the region suffix. Otherwise it builds a blob endpoint URL plus a
	 * SharedAccessSignature.
	 */
	private String buildConnectionString()
	{
		AzureCloudRegion region = AzureCloudRegion.fromName(accountConfig.getRegion());

		if (accountConfig.isSas()) // Azure SAS
		{
			if (accountConfig.useAccountKey())
			{
				return "DefaultEndpointsProtocol=https;AccountName=" + accountConfig.getAccountName() + ";AccountKey="
						+ accountConfig.getSasAccountKey()
						+ (region != AzureCloudRegion.GLOBAL ? ";EndpointSuffix=" + region.getEndpointSuffix() : "");
			}
			else
			{
				String storageSAS = accountConfig.getSharedAccessSignature();
				// Unlike the key forms, this branch puts the region suffix into the host name for
				// every region, GLOBAL included.
				return "BlobEndpoint=https://" + accountConfig.getAccountName() + ".blob." + region.getEndpointSuffix()
						+ ";SharedAccessSignature=" + storageSAS;
			}
		}
		else // Azure
		{
			return "DefaultEndpointsProtocol=https;AccountName=" + accountConfig.getAccountName() + ";AccountKey="
					+ accountConfig.getAccountKey()
					+ (region != AzureCloudRegion.GLOBAL ? ";EndpointSuffix=" + region.getEndpointSuffix() : "");
		}
	}

	@SneakyThrows
	private void initClient()
	{
		try
		{
			CloudStorageAccount storageAccount = CloudStorageAccount.parse(buildConnectionString());
			this.blobClient = storageAccount.createCloudBlobClient();
			this.blobOps = new AzureBlobOperations(this.blobClient, noRetryRequestOptions, operationContext,
					timeoutChecker);

			// The first call to the service happens inside the try, so a bad key, signature or
			// host fails here and comes out as AzureConfigException.
			getAccountInfo();

			this.accountName = storageAccount.getCredentials().getAccountName();

			if (isDebug() || cloudInfo)
			{
				System.out.println("Login successfully, Account ID: \n" + accountName);
			}
		}
		catch (Throwable ex)
		{
			// The account name becomes part of the endpoint host name, so an unknown host is
			// reported as a wrong storage account name.
			if (ex instanceof StorageException && ex.getCause() instanceof UnknownHostException)
			{
				throw new AzureConfigException(accountConfig, "Incorrect Storage Account Name \""
						+ accountConfig.getAccountName() + "\".", ex);
			}

			throw new AzureConfigException(accountConfig, ex.getMessage(), ex);
		}

		// Runs outside the try, so a failure while preparing the container is not wrapped as
		// AzureConfigException.
		this.blobOps.prepareContainer(this, rootPath, noRetryRequestOptions, noRetryNoTimeoutRequestOptions,
				accessCondition, operationContext, skipVerify);
	}

	@Override
	public synchronized void shutdown()
	{
		super.shutdown();
		// Runs after the superclass shutdown. It tolerates a partly built instance, since the
		// constructor calls shutdown when it fails.
		releaseClient();

		// Clears the JVM-wide default Authenticator only when it is the one this instance set.
		synchronized (AzureManager.class)
		{
			// A later instance may have installed its own Authenticator. The identity check leaves
			// that one in place and clears the default only when it is still this instance's.
			if (proxyAuthenticator != null && installedAuthenticator == proxyAuthenticator)
			{
				Authenticator.setDefault(null);
				installedAuthenticator = null;
			}
		}
	}

	private void releaseClient()
	{
		// blobOps is null when initClient failed before creating it.
		if (blobOps != null)
			blobOps.close();
		blobClient = null;
	}

	@SneakyThrows
	protected AzureFolderIterator listDirectFromCloud(String path, boolean recursive, boolean ixdariaEmulatedAttributes,
			boolean sortByModTime, boolean sortBySize, String temporaryTableName, boolean disTempTable,
			String rowCursorURI, final ListOptions options)
	{
		String methodName = "AzureManager.listDirectFromCloud";
		String methodNameWithTag = "[" + methodName + "] ";

		boolean createParents = ListOptions.isCreateParents(options);

		String pathSeparator = getPathSeparator();

		// The trailing separator stops the prefix "docs/" from matching a sibling such as
		// "docsArchive": "docs" becomes "docs/" and "docs/" stays as it is.
		path = path.endsWith(pathSeparator) ? path : path + pathSeparator;

		AzureFolderIterator iterator = null;

		try
		{
			Iterable blobItems = null;

			// The root, meaning just the separator, is listed with no prefix. Every other path is
			// listed by its prefix.
			if (path.equals(pathSeparator)) // root directory
			{
				blobItems = blobOps.listBlobs(null, createParents, EnumSet.noneOf(BlobListingDetails.class));
			}
			else
			{
				blobItems = blobOps
						.listBlobsByPrefix(path, null, createParents, EnumSet.noneOf(BlobListingDetails.class));
			}

			iterator = AzureFolderIterator.create(this, path, recursive, ixdariaEmulatedAttributes, blobItems, createParents);
		}
		catch (Throwable throwable)
		{
			// Any listing or iterator failure is logged and rethrown as CacheException with the
			// normalized path.
			String errorMsg = "Failed to list path: " + path + ". Reason: " + throwable.getMessage();
			logError(methodName, errorMsg, throwable);
			throw new CacheException(methodNameWithTag + errorMsg, throwable);
		}

		return iterator;
	}

	public AzureAccessInfo getAccountConfig()
	{
		return accountConfig;
	}

	@Override
	public synchronized InputStream getInputStream(String sParent, String sName) throws CacheException
	{
		long startTime = performDebug ? System.nanoTime() : 0;
		String methodName = "AzureManager.getInputStream";
		String methodNameWithTag = "[" + methodName + "] ";
		// Checked before any blob call, so a folder or missing path gives NotAFileException and
		// opens no stream.
		if (!isFile(sParent, sName))
		{
			String errorMsg = " Target is not a file, sParent=" + sParent + ", sName=" + sName;
			logWarning(methodName, errorMsg);
			throw new NotAFileException(methodNameWithTag + errorMsg);
		}

		String sPath = pathResolver.resolve(sParent, sName);
		if (cloudInfo)
		{
			System.out.println(methodNameWithTag + sPath);
		}

		BlobInputStream inputStream = null;

		try
		{
			inputStream = blobOps.openInputStream(sPath);
		}
		catch (Throwable e)
		{
			String errorMsg = "failed to open an InputStream, sPath=" + sPath;
			logError(methodName, errorMsg, e);
			throw new CacheException(methodNameWithTag + errorMsg, e);
		}
		finally
		{
			// Timing is printed in finally, so it also appears when opening fails.
			if (performDebug)
			{
				long escapedTimeInMillis = (System.nanoTime() - startTime) / 1000000;
				System.out.println(methodNameWithTag + "takes " + escapedTimeInMillis + "ms to complete.");
			}
		}

		// Backed-up reads go through progress monitoring, then the progress logger, then a
		// 262144-byte (256 KiB) buffer. Other reads get only the progress logger.
		if (isCloudBackedUp())
		{
			MonitoredInputStream in = new MonitoredInputStream(inputStream, progressMonitor);
			ProgressInputStream progressIn = new ProgressInputStream(in, logger);
			return new BufferedCloudInputStream(progressIn, 262144);
		}

		return new ProgressInputStream(inputStream, logger);
	}

	@Override
	public synchronized OutputStream getOutputStream(String sParent, String sName) throws CacheException
	{
		long startTime = performDebug ? System.nanoTime() : 0;

		String methodName = "AzureManager.getOutputStream";
		String methodNameWithTag = "[" + methodName + "] ";
		String parent = sParent;
		String name = sName;
		OutputStream out = null;

		String sPath = pathResolver.resolve(parent, name);

		// A null or empty resolved path is refused before prepareTarget or any blob call.
		if (sPath == null)
		{
			String errorMsg = " null target file name";
			logWarning(methodName, errorMsg);
			throw new CacheException(methodNameWithTag + errorMsg);
		}
		else if ("".equals(sPath))
		{
			String errorMsg = " empty target file name";
			logWarning(methodName, errorMsg);
			throw new CacheException(methodNameWithTag + errorMsg);
		}

		// The target is prepared before the blob stream is opened.
		prepareTarget(methodName, sParent, sName);
		if (cloudInfo)
		{
			System.out.println(methodNameWithTag + sPath);
		}

		BlobOutputStream outputStream = null;
		try
		{
			outputStream = blobOps.openOutputStream(sPath);
		}
		catch (Throwable e)
		{
			String errorMsg = "failed to open an OutputStream, sPath=" + sPath;
			logError(methodName, errorMsg, e);
			throw new CacheException(methodNameWithTag + errorMsg, e);
		}
		finally
		{
			if (performDebug)
			{
				long escapedTimeInMillis = (System.nanoTime() - startTime) / 1000000;
				System.out.println(methodNameWithTag + "takes " + escapedTimeInMillis + "ms to complete.");
			}
		}

		out = outputStream;

		// For backed-up writes the order is: the blob stream, then progress monitoring, then
		// CloudOutputStream with the path and attribute class, and a 262144-byte buffer on the
		// outside. Other writes get CloudOutputStream only.
		if (isCloudBackedUp())
		{
			out = new MonitoredOutputStream(outputStream, progressMonitor);
		}

		out = new CloudOutputStream(out, logger, this, AzureFileAttribute.class, sPath);

		if (isCloudBackedUp())
		{
			out = new BufferedCloudOutputStream(out, 262144);
		}

		return out;
	}

	@Override
	public synchronized boolean mkdirs(String sPath) throws CacheException
	{
		boolean isCreated = true;
		String methodName = "AzureManager.mkdirs";
		String methodNameWithTag = "[AzureManager.mkdirs] ";
		String errorMsg = null;

		if (cloudInfo)
		{
			System.out.println(methodNameWithTag + sPath);
		}

		long startTime = performDebug ? System.nanoTime() : 0;

		// check for null folder name
		if (sPath == null)
		{
			errorMsg = "Directory cannot be null.";
			logWarning("AzureManager.mkdirs", errorMsg);
			throw new CacheException(methodNameWithTag + errorMsg);
		}
		else if ("".equals(sPath))
		{
			return true;
		}

		String pathSeparator = this.getPathSeparator();
		String sourceFolderPath = pathResolver.normalize(sPath);

		// Only one trailing separator is removed: "a/b/" becomes "a/b", which splits into parent
		// "a" and name "b".
		if (sourceFolderPath.endsWith(pathSeparator))
		{
			// remove the tail path separator
			sourceFolderPath = sourceFolderPath.substring(0, sourceFolderPath.length() - 1);
		}

		String parentFolderPath = FileUtil.getParentPath(sourceFolderPath);
		String newFolderName = FileUtil.getFileName(sourceFolderPath);

		// A path with no parent is treated as a child of the root, "".
		if (parentFolderPath == null)
		{
			parentFolderPath = "";
		}

		try
		{
			// An existing folder returns false and changes nothing. Otherwise the ancestors are
			// created first, top down, by recursion.
			if (exists(parentFolderPath, newFolderName))
			{
				return false;
			}
			else
			{
				mkdirs(parentFolderPath);
			}

			// directory marker suffix
			String directorySignature = "_$folder$";

			InputStream sourceStream = new ByteArrayInputStream(new byte[] {});
			try
			{
				AzureFileAttribute attr;
				// For "a/b" the marker blob is "a/b/_$folder$". Its parent directory gives the
				// attribute that is cached under the parent path.
				String sourceBlobName = sourceFolderPath + pathSeparator + directorySignature;
				CloudBlockBlob sourceBlob = blobOps.createEmptyBlob(sourceBlobName);
				attr = new AzureFileAttribute(sourceBlob.getParent(), sourceFolderPath, newFolderName);
				cache.put(parentFolderPath, attr, true);
				isCreated = true;
			}
			catch (Throwable e)
			{
				// On failure the parent's cache entry is dropped, so the next lookup goes back to
				// the service.
				cache.invalidate(parentFolderPath);
				errorMsg = "Failed in CloudBlockBlob.upload(), " + e.getMessage();
				logError("AzureManager.mkdirs", errorMsg, e);
				throw new CacheException(methodNameWithTag + errorMsg, e);
			}
		}
		finally
		{
			if (performDebug)
			{
				long escapedTimeInMillis = (System.nanoTime() - startTime) / 1000000;
				System.out.println(methodNameWithTag + "takes " + escapedTimeInMillis + "ms to complete.");
			}
		}

		return isCreated;
	}

	@Override
	public boolean renameTo(String parentFrom, String nameFrom, String parentTo, String nameTo) throws CacheException
	{
		long startTime = performDebug ? System.nanoTime() : 0;

		String methodName = "AzureManager.renameTo";
		String methodNameWithTag = "[" + methodName + "] ";
		String errorMsg = null;
		if (cloudInfo)
		{
			System.out.println(methodNameWithTag + "from " + joinPath(parentFrom, nameFrom) + " to "
					+ joinPath(parentTo, nameTo));
		}

		boolean canProceed = false;
		String pathSeparator = getPathSeparator();
		String sourcePath = pathResolver.resolve(parentFrom, nameFrom);
		String targetPath = pathResolver.resolve(parentTo, nameTo);
		String targetParentPath = FileUtil.getParentPath(targetPath);
		String targetName = FileUtil.getFileName(targetPath);

		try
		{
			// An existing target returns false without touching the source. A missing source also
			// returns false.
			if (exists(targetParentPath, targetName))
			{
				errorMsg = "Target already exists, path: " + targetPath;
				logWarning(methodName, errorMsg);
				return false;
			}

			FileAttribute sourceAttribute = getNodeInfoByPath(parentFrom, nameFrom);
			if (sourceAttribute == null)
			{
				errorMsg = "Source path return null in getFileAttribute(): " + sourcePath;
				logWarning(methodName, errorMsg);
				return canProceed;
			}
			else
			{
				// Anything not a FILE is handled as a folder. Only empty folders are moved, by
				// removing the old marker and writing a new one.
				if (sourceAttribute.getType() != FileType2.FILE)
				{
					boolean isNonEmpty = hasChildren(sourcePath);
					if (isNonEmpty)
					{
						errorMsg = "Source path is a non-empty directory: " + sourcePath;
						logWarning(methodName, errorMsg);
						return false;
					}

					// The old marker is deleted before the new one is uploaded. If the upload then
					// fails, the method returns false with no marker at either path.
					try
					{
						// For empty treat it as a directory
						blobOps.delete(DeleteSnapshotsOption.NONE, sourcePath + pathSeparator
								+ "_$folder$");
					}
					catch (Throwable e)
					{
						cache.invalidate(sourcePath);
						errorMsg = "Failed in deleting original directory, sPath: " + sourcePath + pathSeparator
								+ "_$folder$";
						logError(methodName, errorMsg, e);
						return false;
					}
					finally
					{
						// The source's cache entry is removed whether or not the marker delete
						// succeeded.
						cache.remove(parentFrom, nameFrom);
					}

					try
					{
						// For empty treat it as a directory
						InputStream sourceStream = new ByteArrayInputStream(new byte[] {});
						CloudBlockBlob sourceBlob = blobOps.upload(targetPath + pathSeparator + "_$folder$",
								sourceStream, 0L);
						AzureFileAttribute attr = new AzureFileAttribute(sourceBlob.getParent(), targetPath, targetName);
						cache.put(targetParentPath, attr, true);
					}
					catch (Throwable e)
					{
						cache.invalidate(sourcePath);
						errorMsg = "Failed in creating new directory, sPath: " + targetPath + pathSeparator
								+ "_$folder$";
						logError(methodName, errorMsg, e);
						return false;
					}
					return true;
				}
				else
				{
					// copy the source file to target path
					CloudBlockBlob sourceBlob = null;
					// Records the current step, so a wrapped failure says which step broke.
					String errorStepMessage = null;

					try
					{
						errorStepMessage = "getBlockBlobReference(), sPath: " + targetPath;
						mkdirs(targetParentPath);
						errorStepMessage = "copyFromBlob()";
						sourceBlob = blobOps.copy(sourcePath, targetPath);
						AzureFileAttribute attr = new AzureFileAttribute(sourceBlob, targetPath, targetName);
						cache.update(parentTo, attr);

						// delete source file
						errorStepMessage = "delete(), deleting: " + FileUtil.getFileName(sourcePath);
						blobOps.delete(DeleteSnapshotsOption.NONE, sourcePath);

						return true;
					}
					catch (CacheException e)
					{
						cache.invalidate(sourcePath);
						cache.invalidate(targetPath);
						throw e;
					}
					catch (Throwable e)
					{
						cache.invalidate(sourcePath);
						cache.invalidate(targetPath);
						logError(methodName, errorStepMessage + " " + e.getMessage(), e);
						throw new CacheException(methodNameWithTag
								+ (errorStepMessage == null ? "" : errorStepMessage), e);
					}
					finally
					{
						// The source's cache entry is removed on every outcome of the file branch.
						cache.remove(parentFrom, nameFrom);
					}
				}
			}
		}
		finally
		{
			if (performDebug)
			{
				long escapedTimeInMillis = (System.nanoTime() - startTime) / 1000000;
				System.out.println(methodNameWithTag + "takes " + escapedTimeInMillis + "ms to complete.");
			}
		}
	}

	@Override
	@SneakyThrows
	public boolean delete3(DeleteOptions options, String sParent, String sName, ItemKind sType)
	{
		boolean ignoreException = options.isIgnoreException();
		long startTime = performDebug ? System.nanoTime() : 0;

		String methodName = "AzureManager.delete";
		String methodNameWithTag = "[" + methodName + "] ";

		String pathSeparator = getPathSeparator();
		String path = pathResolver.resolve(sParent, sName);
		if (cloudInfo)
		{
			System.out.println(methodNameWithTag + path);
		}

		// check for null file name
		if (path == null)
		{
			String errorMsg = " null file name.";
			logWarning(methodName, errorMsg);
			throw new CacheException(methodNameWithTag + errorMsg);
		}
		else if ("".equals(path) || pathSeparator.equals(path))
		{
			// refuse to delete the root path
			String errorMsg = " empty source file name, " + sName;
			logWarning(methodName, errorMsg);
			throw new CacheException(methodNameWithTag + errorMsg);
		}

		try
		{
			// A missing target returns false. Otherwise the path is marked pending in the logger
			// before deletion and cleared again when an error is thrown.
			AzureFileAttribute attribute = (AzureFileAttribute) getNodeInfoByPath(sParent, sName);
			if (attribute == null)
			{
				String errorMsg = "Target path does not exists [" + path + "]";
				logWarning(methodName, errorMsg);
				return false;
			}
			else
			{
				logger.markPending(path);
				if (attribute.getType().isFile())
				{
					// Target is a file
					if ((ignoreException == false) && (checkFileAttribute(options, sParent, sName, attribute)))
					{
						// do not delete file because client do not want to delete modified or
						// recently created file.
						return true;
					}
					else
					{
						try
						{
							return existsCheck(path, false);
						}
						catch (StorageException e)
						{
							// A 404 with BlobNotFound returns false and throws nothing. Other
							// storage errors drop the parent's cache entry and are wrapped.
							if (e.getHttpStatusCode() == 404 && e.getErrorCode().equals("BlobNotFound") == true)
							{
								logError(methodName, "To delete a non-exist file object: " + path
										+ ", return false", e);
								return false;
							}
							else
							{
								logger.clearPending(path);
								cache.invalidate(sParent);
								String errorMsg = "delete file object error, path: " + path + ", HTTP code: "
										+ e.getHttpStatusCode() + ", Error code: " + e.getErrorCode();
								logError(methodName, errorMsg, e);
								throw new CacheException(methodNameWithTag + errorMsg, e);
							}
						}
						catch (Throwable e)
						{
							logger.clearPending(path);
							cache.invalidate(sParent);
							String errorMsg = "delete file object error, path: " + path + ", error message: "
									+ e.getMessage();
							logError(methodName, errorMsg, e);
							throw new CacheException(methodNameWithTag + errorMsg, e);
						}
						finally
						{
							// The cache entry for the target is removed on every outcome of this
							// file branch.
							cache.remove(sParent, sName);
						}
					}
				}
				else
				{
					// target is a folder, only delete if it is empty
					if (isNonEmptyDirectory(path, ignoreException))
					{
						logger.clearPending(path);
						String errorMsg = "Target path is a non-empty directory: [" + path + "]";
						logWarning(methodName, errorMsg);
						return false;
					}
					else
					{
						// target is a folder, no sub file or directory in it, only delete the signature file
						if ((ignoreException == false) && (checkFileAttribute(options, sParent, sName, attribute)))
						{
							// do not delete file because client do not want to delete modified or
							// recently created file.
							return true;
						}
						else
						{
							try
							{
								// The true flag marks the target as a folder.
								return existsCheck(path, true);
							}
							catch (StorageException e)
							{
								if (e.getHttpStatusCode() == 404 && e.getErrorCode().equals("BlobNotFound") == true)
								{
									logError(methodName, "To delete a non-exist empty directory: " + path
											+ ", return false", e);
									return false;
								}
								else
								{
									logger.clearPending(path);
									cache.invalidate(sParent);
									String errorMsg = "failed in deleting empty directory, sPath: " + path + ", HTTP code: "
											+ e.getHttpStatusCode() + ", Error code: " + e.getErrorCode();
									logError(methodName, errorMsg, e);
									throw new CacheException(methodNameWithTag + errorMsg, e);
								}
							}
							catch (Throwable e)
							{
								logger.clearPending(path);
								cache.invalidate(sParent);
								String errorMsg = "failed in deleting empty directory, sPath: " + path;
								logError(methodName, errorMsg, e);
								throw new CacheException(methodNameWithTag + errorMsg, e);
							}
							finally
							{
								// As in the file branch, the folder's cache entry is removed on
								// every outcome.
								cache.remove(sParent, sName);
							}
						}
					}
				}
			}
		}
		finally
		{
			if (performDebug)
			{
				long escapedTimeInMillis = (System.nanoTime() - startTime) / 1000000;
				System.out.println(methodNameWithTag + "takes " + escapedTimeInMillis + "ms to complete.");
			}
		}
	}

	@Override
	protected boolean deleteBlob(Object decolSvr, String path, boolean isDirectory)
	{
		// A folder is deleted through its marker blob, so "a/b" becomes "a/b/_$folder$".
		if (isDirectory)
		{
			path += getPathSeparator() + "_$folder$";
		}
		return blobOps.delete(DeleteSnapshotsOption.NONE, path);
	}

	@Override
	protected boolean isRetryable(Throwable e)
	{
		// Searches the whole cause chain for a StorageException. Only a 403 with error code
		// AuthorizationPermissionMismatch counts as retryable; every other error, or having no
		// StorageException at all, returns false.
		StorageException se = (StorageException) ThrowableUtil.findCause(e, StorageException.class);
		if (se != null)
		{
			if (se.getHttpStatusCode() == HttpURLConnection.HTTP_FORBIDDEN)
			{
				if ("AuthorizationPermissionMismatch".equals(se.getErrorCode()))
				{
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected boolean isDebug()
	{
		return DEBUG;
	}

	@Override
	public boolean isParallel()
	{
		// Always reports that operations may run in parallel.
		return true;
	}

	public AccountInformation getAccountInfo()
	{
		if (cloudInfo)
		{
			System.out.println("[AzureManager.getAccountInfo]");
		}

		// Also called during initClient, where its failure shows the credentials or host are
		// wrong.
		return blobOps.getAccountInfo();
	}

	protected AzureFileAttribute getCloudFile(Object decolSvr, String sDrivePath, boolean ixdariaEmulatedAttributes)
	{
		// Looks the attribute up by full path through blobOps.
		return blobOps.getFileAttribute(sDrivePath);
	}

	@Override
	protected CachedCloudRetryController getCloudFileOperations(boolean enableRetry)
	{
		// Retries are on only when they are not globally disabled and the caller passed
		// enableRetry.
		return new CachedCloudRetryController(this, logger, !isRetryDisabled() && enableRetry, 60 * 1000L, 1000L);
	}

	@Override
	protected FileAttribute getFileAttributeFromCloud(Object decolSvr, String path, boolean ixdariaEmulatedAttributes)
	{
		return getCloudFile(decolSvr, path, ixdariaEmulatedAttributes);
	}

	@Override
	protected AbstractFileIterator createFileList(String path, boolean recursive, boolean ixdariaEmulatedAttributes,
			boolean sortByModTime, boolean sortBySize, String temporaryTableName, boolean disTempTable,
			String rowCursorURI, ListOptions options)
	{
		// The cache layer lists folders through the direct cloud listing above.
		return listDirectFromCloud(path, recursive, ixdariaEmulatedAttributes, sortByModTime, sortBySize,
				temporaryTableName, disTempTable, rowCursorURI, options);
	}

	@Override
	public IAccessInfo getWrapper()
	{
		// Exposes the account configuration as the generic access info.
		return getAccountConfig();
	}
}
