/*
 * Maps file-system operations (streams, directory creation, rename, delete and attribute lookup)
 * onto objects in one GCS bucket, whose name is the access info's top directory. Every bucket
 * request goes through apiClient, or through jsonApiClient when it is set. The constructor builds
 * the cache/retry controller first, then calls login, which builds apiClient and attributeLoader,
 * and only then creates the attribute cache. Directories are stored as marker objects whose key
 * ends in "_$folder$" (or "_$folder$/"), and mkdirs, renameTo, deleteObject and
 * loadGcsFileAttribute all handle these suffixes. Successful changes update attributeCache
 * directly, while failed renames and deletes invalidate the parent listing. Writes go through a
 * pipe that a daemon upload thread drains.
 */
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.BucketAccessInfo;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CountingInputStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$ChecksumType;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.NotFileException;
import com.ixdaria.afc.cloud.RangeReadable;
import com.ixdaria.afc.cloud.SyncOptions;

import com.ixdaria.afc.cloud.WrongBucketLocationException;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.gcs.entity.CompleteMultipartUpload;
import com.ixdaria.afc.cloud.gcs.entity.CompleteMultipartUploadResult;
import com.ixdaria.afc.cloud.gcs.entity.InitiateMultipartUploadResult;
import com.ixdaria.afc.cloud.gcs.entity.ListAllMyBucketsResult;
import com.ixdaria.afc.cloud.gcs.entity.ListBucketResult;
import com.ixdaria.afc.cloud.google.GoogleOAuth2Authorization;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.entity.gcs.listing.response.ListObjectsResponse;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ProgressInputStream;
import com.ixdaria.afc.io.ReadBufferInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ReplicateScheduler;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;

public class GcsManager extends AbstractCachedCloudManager implements RangeReadable, GcsOperations
{
	/**
	 * True when either the global IConstant.debug flag or the inherited debugEnabled flag is set;
	 * isDebug returns this value to the base class.
	 */
	public static final boolean debug = IConstant.debug || debugEnabled;
	/**
	 * Source of the bucket name (getTopDir), the required location, the storage class used on
	 * bucket creation, and the access key echoed by login.
	 */
	private final BucketAccessInfo accessInfo;
	/**
	 * Assigned in login, so every method that sends a request depends on login having completed.
	 */
	GCSErrorHelper apiClient;
	private GCSJsonService jsonApiClient;
	private GcsAttributeLoader attributeLoader;
	private static GoogleOAuth2Authorization authorization = null;
	/**
	 * When true, login creates a missing bucket and checks that its location matches accessInfo;
	 * when false, login only lists buckets.
	 */
	private boolean autoCreateBucket;

	final int partSize = com.ixdaria.afc.bfs.cloud.IConstant.chunkSize;
	/**
	 * Built in the constructor before login, because login hands it to the GCSErrorHelper it
	 * creates.
	 */
	private final CloudCacheRetryController cache;

	@SneakyThrows
	public GcsManager(BucketAccessInfo assessInfo, File tempDir, ReplicateScheduler replicateScheduler, CloudEvent cloudEvent, ThrottleSetting ioContext, boolean autoCreateBucket, boolean isEnableCache)
	{
		// The validator reports that no path prefix is used, so paths are validated without a
		// prefix.
		super(tempDir, replicateScheduler, cloudEvent, ioContext, new FilePathValidator(GcsManager.class.getSimpleName()) {
			@Override
			public boolean usesPathPrefix()
			{
				return false;
			}

			@Override
			public String getPathPrefix()
			{
				return null;
			}
		});
		try
		{
			// Must run before login, which passes this controller into the new apiClient.
			cache = createSourceInfo(isEnableCache);
			this.accessInfo = assessInfo;
			this.autoCreateBucket = autoCreateBucket;
			// Registers this manager with the inherited path resolver before login and before any
			// path is validated.
			pathResolver.setStore(this);
			String message = login();
			if(verbose)
			{
				System.out.println(message);
			}
			// Created only after login succeeds; rename, mkdirs and delete read and update this
			// cache.
			attributeCache = new AbstractCachedCloudManager.CachedFileAttributeCache<GCSFileAttribute>(this, GCSFileAttribute.class, false) {
			};
		}
		catch(CloudException ce)
		{
			// Any failure after super() calls shutdown to release what was built, then rethrows a
			// CloudException unchanged or wraps anything else with its message.
			shutdown();
			throw ce;
		}
		catch(Throwable t)
		{
			shutdown();
			throw new CloudException("Failed to create GCSManager. Error=" + MessageUtil.getErrorMessage(t, true), t);
		}
	}

	@SneakyThrows
	public String login()
	{
		String msgHeader = "[GCSManager.login] ";
		try
		{
			// The access info's top directory doubles as the bucket name for every request.
			String bucketName = getAccessInfo().getTopDir();
			String location = accessInfo.getLocation();
			apiClient = new GCSErrorHelper(getClient(), getAccessInfo(), null, cache);
			String storageClassString = getAccessInfo().getStorageClass().getName();
			boolean bucketFound = false;
			// The listing runs even when autoCreateBucket is false, so bad credentials surface
			// here as a login failure.
			List<ListAllMyBucketsResult.Buckets.Bucket> buckets = apiClient.listBuckets();
			if(autoCreateBucket)
			{
				for(ListAllMyBucketsResult.Buckets.Bucket bucket : buckets)
				{
					if(bucket.getName().equals(bucketName))
					{
						bucketFound = true;
						break;
					}
				}
				// A bucket is created only when neither the listing nor a direct existence check
				// finds it.
				if(!bucketFound && !bucketExists(bucketName))
				{
					logMessage(msgHeader, "Creating bucket name: " + bucketName + ", location: " + location + ", storage class: " + storageClassString);
					apiClient.createBucket(bucketName, location, storageClassString);
				}
				// Only checked when a location is configured, and compared by exact string
				// equality; for example "us" against a returned "US" throws
				// WrongBucketLocationException, which the catches below wrap in a
				// CloudLoginException.
				if(location != null)
				{
					String bucketLocation = apiClient.getBucketLocation(bucketName);
					if(isDebug())
						System.out.println(msgHeader + "getBucketLocation() return: " + bucketLocation);
					if(!location.equals(bucketLocation))
					{
						throw new WrongBucketLocationException(bucketName, bucketLocation);
					}
				}
			}
			// Created only on success; loadGcsFileAttribute relies on it.
			attributeLoader = new GcsAttributeLoader(this);
			return "Login successfully, AccessKey: " + getAccessInfo().getAccessKey();
		}
		catch (RestClientException e)
		{
			// The log entry keeps the plain message, while the thrown message gains status and
			// code, for example ", HTTP Code: 403 [AccessDenied], ...".
			String errorMsg = msgHeader + "Failed to login to GCS";
			logError(errorMsg, errorMsg, e);
			errorMsg += ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage();
			throw new CloudLoginException(errorMsg, e);
		}
		catch (Throwable t)
		{
			String errorMsg = "Failed to login to GCS, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			if(isDebug())
				t.printStackTrace();
			errorMsg = msgHeader + errorMsg;
			throw new CloudLoginException(errorMsg, t);
		}
	}

	@Override
	protected X509TrustManager createTrustManager(List<X509Certificate> ignoreSSLCertList)
	{
		// Fetched once when the trust manager is created, and shared by all three checks below.
		final X509TrustManager defaultTrustManager = getPlatformTrustManager();
		return new X509TrustManager()
		{
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
			{
				defaultTrustManager.checkClientTrusted(chain, authType);
			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
			{
				// The platform check runs first, and its exception is rethrown unless the chain's
				// first (leaf) certificate equals one in ignoreSSLCertList. Certificate.equals
				// compares encoded forms, so only that exact certificate is accepted.
				try
				{
					defaultTrustManager.checkServerTrusted(chain, authType);
				}
				catch(CertificateException e)
				{
					// Accept a server whose certificate is in the list of certificates to ignore
					if(ignoreSSLCertList != null && chain != null && chain.length > 0 && ignoreSSLCertList.contains(chain[0]))
						return;
					throw e;
				}
			}

			@Override
			public X509Certificate[] getAcceptedIssuers()
			{
				return defaultTrustManager.getAcceptedIssuers();
			}
		};
	}

	@SneakyThrows
	private static X509TrustManager getPlatformTrustManager()
	{
		// Initialising with a null KeyStore makes the factory use the JRE's default trust store;
		// the first X509TrustManager it offers is returned.
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		for(TrustManager tm : tmf.getTrustManagers())
		{
			if(tm instanceof X509TrustManager)
				return (X509TrustManager) tm;
		}
		throw new IllegalStateException("No X509TrustManager available");
	}

	@Override
	protected HostnameVerifier createHostnameVerifier(List<X509Certificate> ignoreSSLCertList, boolean ignoreAllCerts)
	{
		return new HostnameVerifier()
		{
			@Override
			public boolean verify(String hostname, SSLSession session)
			{
				// The JDK default verifier decides first; the ignore list is consulted only when
				// that check rejects the host.
				if(HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session))
					return true;
				// Accept a host whose certificate is in the list of certificates to ignore
				if(ignoreSSLCertList == null || ignoreSSLCertList.isEmpty())
					return false;
				try
				{
					Certificate[] certs = session.getPeerCertificates();
					// Only the peer's leaf certificate is compared; a session without a verified
					// peer yields false.
					return certs.length > 0 && ignoreSSLCertList.contains(certs[0]);
				}
				catch(SSLPeerUnverifiedException e)
				{
					return false;
				}
			}
		};
	}

	public BucketAccessInfo getAccessInfo()
	{
		return accessInfo;
	}

	protected GCSFolderIterator newIterator(String sPath, boolean bRecursive, boolean bUseInvalidation, boolean bCheckExistence, boolean bCheckAttributeWhenInvalidate, String altDelimiter, boolean bIgnoreZeroSize, String parentPath4Attribute, SyncOptions syncOptions)
	{
		String bucketName = getAccessInfo().getTopDir();
		// The iterator receives this manager, the path, the recursive and invalidation flags, and
		// whether syncOptions marks hidden items.
		return new GCSFolderIterator(this, sPath, bRecursive, bUseInvalidation, SyncOptions.isHiddenItem(syncOptions));
	}

	@Override
	public InputStream getInputStream(String sParent, String sName)
	{
		// Passes start offset 0 and length -1 through openInputStream to getObject.
		return openInputStream(sParent, sName, 0L, -1);
	}

	@Override
	public InputStream openRange(String path, long startOffset, long length)
	{
		// Splits the path with FileUtil so that the canRead and validation steps in
		// openInputStream apply to range reads too.
		String parent = "", name = "";
		parent = FileUtil.getParent(path);
		name = FileUtil.getName(path);
		return openInputStream(parent, name, startOffset, length);
	}

	@SneakyThrows
	public InputStream openInputStream(String sParent, String sName, long startOffset, long length)
	{
		String msgHeader = "[GCSManager.getInputStream] "; 
		String bucketName = getAccessInfo().getTopDir();
		long lTimeIndicator = 0L;
		if(profiling)
			lTimeIndicator = System.nanoTime();
		// A null parent skips the canRead check; otherwise an unreadable target ends in
		// NotFileException rather than a request.
		if(sParent == null || canRead(sParent, sName))
		{
			String sPath = pathResolver.validate(sParent, sName);
			if(verbose)
				System.out.println(msgHeader + sPath);
			try
			{
				// The object key comes from toObjectKey of the validated path, and offset and
				// length are forwarded unchanged.
				InputStream inputStream = apiClient.getObject(bucketName, toObjectKey(sPath), startOffset, length);
				// With a progress listener the chain is raw stream, ProgressInputStream,
				// CountingInputStream, then a ReadBufferInputStream with a 262144-byte (256 KiB)
				// buffer; without one, only the counting wrapper reporting to monitor is added.
				if(hasProgressListener())
				{
					ProgressInputStream progressIS = new ProgressInputStream(inputStream, this.progressListener);
					CountingInputStream cis = new CountingInputStream(progressIS, monitor);
					return new ReadBufferInputStream(cis, 262144);
				}
				else
				{
					return new CountingInputStream(inputStream, monitor);
				}
			}
			catch (RestClientException e)
			{
				String errorMsg = "Failed to getInputStream of file: " + sPath;
				logError(msgHeader, errorMsg, e);
				errorMsg += ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage();
				throw new CloudException(errorMsg, e);
			}
			catch (Throwable t)
			{
				String errorMsg = "Failed to getInputStream of file: " + sPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
				logError(msgHeader, errorMsg, t);
				errorMsg = msgHeader + errorMsg;
				throw new CloudException(errorMsg, t);
			}
			finally
			{
				// Elapsed nanoseconds are shown as whole milliseconds by integer division, so
				// 2,500,000 ns prints as 2ms.
				if(profiling)
				{
					lTimeIndicator = System.nanoTime() - lTimeIndicator;
					System.out.println(msgHeader + "takes " + lTimeIndicator / 1000000L + "ms to complete.");
				}
			}
		}
		else
		{
			String errorMsg = msgHeader + "Target is not a file, sParent=" + sParent + ", sName=" + sName;
			logMessage(msgHeader, errorMsg);
			throw new NotFileException(errorMsg);
		}
	}

	@Override
	public OutputStream getOutputStream(String sParent, String sName)
	{
		return getOutputStreamAt(sParent, sName, 0L);
	}

	@Override
	public OutputStream getOutputStreamAt(String sParent, String sName, long lstartOffset)
	{
		return openOutputStream(sParent, sName, lstartOffset, null);
	}

	@Override
	@SneakyThrows
	public OutputStream openOutputStream(String sParent, String sName, long lStartOffset, String sUploadID)
	{
		String msgHeader = "[GCSManager.getOutputStream] ";
		String bucketName = getAccessInfo().getTopDir();
		// Proceeds when the parent is null or the target is not a directory; an existing directory
		// at the path is refused with CloudException.
		if(sParent == null || !isDirectory(sParent, sName))
		{
			checkFileName("GCSManager.getOutputStream", sParent, sName);
			String sPath = pathResolver.validate(sParent, sName);
			if(verbose)
				System.out.println(msgHeader + sPath);
			// The returned pipe is the write end; GcsUploadTask reads the other end, using the
			// start offset and upload ID given here (getOutputStreamAt passes null as the ID).
			PipeFactory pipe = new PipeFactory(true);
			GcsUploadTask task = new GcsUploadTask(this, bucketName, sPath, sName, pipe, lStartOffset, sUploadID);
			String threadName = "[GCSManager.UploadTask] " + sPath;
			ThreadGroup g = Thread.currentThread().getThreadGroup();
			// The upload thread joins the caller's thread group and is named after the path. As a
			// daemon it does not keep the JVM alive, and this method returns as soon as it starts,
			// so the upload runs after the return.
			Thread t = new Thread(g, task, threadName);
			t.setDaemon(true);
			t.start();
			return pipe;
		}
		else
		{
			String errorMsg = "[GCSManager.getOutputStream] Target is not a file, sParent=" + sParent + ", sName=" + sName;
			logMessage(msgHeader, errorMsg);
			throw new CloudException(errorMsg);
		}
	}

	@Override
	@SneakyThrows
	public boolean mkdirs(String sDir)
	{
		String msgHeader = "[GCSManager.mkdirs] ";
		String sMethodName = "GCSManager.mkdirs";
		if(verbose)
			System.out.println(msgHeader + sDir);
		long lTimeIndicator = 0L;
		if(profiling)
			lTimeIndicator = System.nanoTime();
		// A null path is an error, while an empty path (the root) returns true without any
		// request.
		if(sDir == null)
		{
			String errorMsg = "Directory cannot be null.";
			logMessage(sMethodName, errorMsg);
			throw new CloudException(msgHeader + errorMsg);
		}
		else if("".equals(sDir))
		{
			return true;
		}
		else
		{
			String delim = getDelimiter();
			// Exactly one trailing character is removed when the path ends with the delimiter,
			// which suits a one-character delimiter: with "/", "a/b/" becomes "a/b".
			String path = pathResolver.convertPath(sDir);
			if(path == null)
				path = "";
			if(path.endsWith(delim))
			{
				path = path.substring(0, path.length() - 1);
			}
			String parent = getParentPath(path);
			String name = getFileName(path);
			if(parent == null)
				parent = "";
			try
			{
				// An existing path returns false, meaning nothing was created, not that creation
				// failed.
				if(exists(parent, name))
				{
					return false;
				}
				else
				{
					// The recursive call creates ancestors from the top down and stops at "",
					// which returns true. Its result is ignored, so an already existing parent is
					// fine.
					mkdirs(parent);
					// Read after the parent is ensured; its child count is raised only once the
					// marker object exists.
					GCSFileAttribute parentAttr = (GCSFileAttribute) attributeCache.get(parent);
					String bucketName = getAccessInfo().getTopDir();
					// The directory is stored as the key plus "_$folder$"; for example,
					// toObjectKey("a/b") + "_$folder$".
					apiClient.createObject(bucketName, toObjectKey(path) + "_$folder$");
					if(monitor != null)
					{
						monitor.onDirectoryCreated(path);
					}

					if(parentAttr != null)
						parentAttr.incrementCount();

					// The cached entry uses the current time, zero size and zero CRC, and is added
					// under the parent so later lookups avoid a request.
					GCSFileAttribute current = new GCSFileAttribute(path, name, FileSystemObjectType.DIRECTORY, System.currentTimeMillis(), 0L, 0);
					attributeCache.add(parent, current, true);

					return true;
				}
			}
			catch (RestClientException e)
			{
				String errorMsg = "Failed to mkdirs, path: " + sDir;
				logError(sMethodName, errorMsg, e);
				errorMsg += ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage();
				errorMsg = msgHeader + errorMsg;
				throw new CloudException(errorMsg, e);
			}
			catch (Throwable t)
			{
				String errorMsg = "Failed to mkdirs, path: " + sDir;
				logError(sMethodName, errorMsg, t);
				errorMsg = msgHeader + errorMsg;
				throw new CloudException(errorMsg, t);
			}
			finally
			{
				if(profiling)
				{
					lTimeIndicator = System.nanoTime() - lTimeIndicator;
					System.out.println(msgHeader + "takes " + lTimeIndicator / 1000000L + "ms to complete.");
				}
			}
		}
	}

	@Override
	@SneakyThrows
	public boolean renameTo(String sFromParent, String sFromName, String sToParent, String sToName)
	{
		long lTimeIndicator = 0L;
		if(profiling)
			lTimeIndicator = System.nanoTime();
		String sMethodName = "GCSManager.renameTo";
		String msgHeader = "[" + sMethodName + "] ";
		if(verbose)
			System.out.println(msgHeader + "from " + joinPath(sFromParent, sFromName) + " to " + joinPath(sToParent, sToName));
		boolean bResult = false;
		String sFromParentPath = pathResolver.convertPath(sFromParent);
		String sFromPath = pathResolver.validate(sFromParent, sFromName);
		String sToParentPath = pathResolver.convertPath(sToParent);
		String sToPath = pathResolver.validate(sToParent, sToName);
		// Null parents become "" so that the equals checks and cache invalidations below work on
		// strings.
		if(sFromParentPath == null)
		{
			sFromParentPath = "";
		}
		if(sToParentPath == null)
		{
			sToParentPath = "";
		}

		// Moving a path onto itself succeeds without any request.
		if(sToPath.equals(sFromPath))
		{
			logMessage(sMethodName, "No need to move as \"ToPath\" is the same as \"FromPath\"");
			return true;
		}

		// The source is looked up in the cache by full path; an unknown source returns false
		// before anything changes.
		GCSFileAttribute sourceAttr = (GCSFileAttribute) attributeCache.get(sFromPath);
		if(sourceAttr == null)
		{
			logMessage(sMethodName, "Source path return null in getFileAttribute()");
			return false;
		}
		else if(sourceAttr.getFileSystemObjectType() != FileSystemObjectType.FILE)
		{
			// Only files and empty directories are moved; a directory with children returns false.
			if(hasChildren(sFromPath))
			{
				logMessage(sMethodName, "Source path is a non-empty directory: " + sFromPath);
				return false;
			}
		}
		// When the target parent is missing it is created, and the target existence check is
		// skipped because a new parent cannot already hold the target. An existing target returns
		// false.
		if(!sToParentPath.equals("") && !exists(sToParentPath))
		{
			mkdirs(sToParentPath);
		}
		else if(exists(sToPath))
		{
			logMessage(sMethodName, "Target already exists, path: " + sToPath);
			return false;
		}
		try
		{
			String bucketName = getAccessInfo().getTopDir();
			String sFromFullPath = toObjectKey(sFromPath);
			String sToFullPath = toObjectKey(sToPath);
			// Files have no rename request: the copy must succeed before the source is deleted, so
			// a failed copy leaves the source untouched.
			if(sourceAttr.getFileSystemObjectType() == FileSystemObjectType.FILE)
			{
				apiClient.copyObject(bucketName, sFromFullPath, sToFullPath);
				apiClient.deleteObject(bucketName, sFromFullPath);
			}
			else
			{
				// For a directory the plain key is copied if present, then the "_$folder$" marker,
				// with "_$folder$/" tried only when that is not found. deleteObject then removes
				// both source keys.
				copyIfFound(bucketName, sFromFullPath, sToFullPath);
				if(!copyIfFound(bucketName, sFromFullPath + "_$folder$", sToFullPath + "_$folder$"))
					copyIfFound(bucketName, sFromFullPath + "_$folder$/", sToFullPath + "_$folder$/");
				deleteObject(null, sFromPath, true);
			}
			// The source entry is dropped and the target is cached with the source's type,
			// modification time, size and CRC.
			attributeCache.remove(sFromParent, sFromName);
			GCSFileAttribute targetAttr = new GCSFileAttribute(sToPath, sToName, sourceAttr.getFileSystemObjectType(), sourceAttr.getLastModified(), sourceAttr.getSize(), sourceAttr.getCrc());
			attributeCache.put(sToParent, targetAttr);
			bResult = true;
			return bResult;
		}
		catch (RestClientException e)
		{
			// On failure the source and target parent listings are invalidated, once when they are
			// the same, so the next lookup reloads them.
			attributeCache.invalidate(sFromParentPath);
			if (!sToParentPath.equals(sFromParentPath))
			{
				attributeCache.invalidate(sToParentPath);
			}
			String errorMsg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName;
			logError(sMethodName, errorMsg, e);
			errorMsg = msgHeader + errorMsg + ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage();
			throw new CloudException(errorMsg, e);
		}
		catch (Throwable t)
		{
			attributeCache.invalidate(sFromParentPath);
			if (!sToParentPath.equals(sFromParentPath))
			{
				attributeCache.invalidate(sToParentPath);
			}
			String errorMsg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logError(sMethodName, errorMsg, t);
			errorMsg = msgHeader + errorMsg;
			throw new CloudException(errorMsg, t);
		}
		finally
		{
			if(profiling)
			{
				lTimeIndicator = System.nanoTime() - lTimeIndicator;
				System.out.println("[GCSManager.renameTo] takes " + lTimeIndicator / 1000000L + "ms to complete.");
			}
		}
	}

	@Override
	@SneakyThrows
	public boolean delete(RecycleBin$Option deleteOption, String sParent, String sName, FileSystemObjectType type)
	{
		// deleteOption is dereferenced first, so it must not be null.
		boolean bSkipRecycleBin = deleteOption.isSkipRecycleBin();
		String sMethodName = "GCSManager.delete";
		String msgHeader = "[" + sMethodName + "] ";
		long lTimeIndicator = 0L;
		if(profiling)
			lTimeIndicator = System.nanoTime();

		String delim = getDelimiter();
		// Validation sees the original sParent; the null-to-"" default below is used only for
		// cache keys.
		String sPath = pathResolver.validate(sParent, sName);
		if(sParent == null)
			sParent = "";
		if(verbose)
			System.out.println(msgHeader + sPath);

		if(sPath == null)
		{
			String errorMsg = " null file name";
			logMessage(sMethodName, errorMsg);
			throw new CloudException(msgHeader + errorMsg);
		}
		else
		{
			// An empty path, or the delimiter alone (the root), is refused with CloudException.
			if("".equals(sPath) || delim.equals(sPath))
			{
				String errorMsg = " empty source file name, " + sName;
				logMessage(sMethodName, errorMsg);
				throw new CloudException(msgHeader + errorMsg);
			}
			else
			{
				boolean bBackupOK = false;
				try
				{
					// A missing target returns false before any monitor event fires.
					GCSFileAttribute sourceAttr = (GCSFileAttribute) getFileAttribute(sParent, sName);
					if (sourceAttr == null)
					{
						logMessage(sMethodName, "Target path does not exists [" + sPath + "]");
						return false;
					}
					monitor.onDeleteStarted(sPath);
					if (sourceAttr.getFileSystemObjectType().isFile())
					{
						// Unless skipped, the file is moved to the recycle bin, and success
						// returns true with no permanent delete. If the move returns false, the
						// code falls through to deletePath.
						if (!bSkipRecycleBin && moveToRecycleBin(deleteOption, sParent, sName, sourceAttr))
						{
							return true;
						}
						boolean bIsDirectory = false;
						try
						{
							// The finally block keeps the cache consistent even when deletePath
							// throws: the entry is removed on success, and the parent listing is
							// invalidated otherwise.
							bBackupOK = deletePath(sPath, bIsDirectory);
						}
						finally
						{
							if (bBackupOK)
							{
								attributeCache.remove(sParent, sName);
							}
							else
							{
								attributeCache.invalidate(sParent);
							}
						}
					}
					else if (sourceAttr.getCount() > 0)
					{
						// A directory whose cached child count is above zero is not deleted; the
						// monitor receives a cancel event and false is returned.
						monitor.onDeleteCancelled(sPath);
						return false;
					}
					else
					{
						if (!bSkipRecycleBin && moveToRecycleBin(deleteOption, sParent, sName, sourceAttr))
						{
							return true;
						}
						boolean bIsDirctory = true;
						try
						{
							bBackupOK = deletePath(sPath, bIsDirctory);
							// After an empty directory is deleted, the parent's child count is
							// lowered, mirroring mkdirs. A parent missing from the cache is only
							// logged.
							GCSFileAttribute parentAttr = (GCSFileAttribute) attributeCache.get(sParent);
							if(parentAttr != null)
								parentAttr.decrementCount();
							else
								logMessage(sMethodName, "Failed to get parent's FileAttribute from cache for path: " + sParent + ". Skipped decrementCount()");
						}
						finally
						{
							if (!bBackupOK)
							{
								attributeCache.invalidate(sParent);
							}
							else
							{
								attributeCache.remove(sParent, sName);
							}
						}
					}
					return bBackupOK;
				}
				catch (RestClientException e)
				{
					// A 404 during delete means the item is already gone, so false is returned
					// with a cancel event and without an exception.
					if(e.getStatusCode() == 404)
					{
						logMessage(sMethodName, "target path does not exists [" + sPath + "]");
						monitor.onDeleteCancelled(sPath);
						return false;
					}
					// Any other REST failure also fires a cancel event, then throws with the
					// status and error code appended.
					monitor.onDeleteCancelled(sPath);
					String errorMsg = "failed in delete file, path: " + sPath +
							", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage() + "\n";
					logError(sMethodName, errorMsg, e);
					errorMsg = msgHeader + errorMsg;
					throw new CloudException(errorMsg, e);
				}
				catch (Throwable t)
				{
					monitor.onDeleteCancelled(sPath);
					String errorMsg = "failed in delete file, path: " + sPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
					logMessage(sMethodName, errorMsg);
					errorMsg = msgHeader + errorMsg;
					throw new CloudException(errorMsg, t);
				}
				finally
				{
					if(profiling)
					{
						lTimeIndicator = System.nanoTime() - lTimeIndicator;
						System.out.println("[GCSManager.delete] takes " + lTimeIndicator / 1000000L + "ms to complete.");
					}
				}
			}
		}
	}

	/**
	 * Deletes a file by its key alone. For a directory, both the plain key and the marker are
	 * deleted, and each attempt runs even if the other fails. The marker is the "_$folder$" key
	 * mkdirs creates or, if that is not found, the "_$folder$/" key older versions created.
	 */
	@Override
	@SneakyThrows
	protected boolean deleteObject(Object objName, String sName, boolean bIsDirectory)
	{
		String bucketName = getAccessInfo().getTopDir();
		String sFileName = toObjectKey(sName);
		if(!bIsDirectory)
		{
			// A file needs one request, and any failure propagates unchanged.
			apiClient.deleteObject(bucketName, sFileName);
		}
		else
		{
			Throwable t1 = null, t2 = null;
			try
			{
				apiClient.deleteObject(bucketName, sFileName);
			}
			catch (Throwable t)
			{
				t1 = t;
			}
			try
			{
				try
				{
					apiClient.deleteObject(bucketName, sFileName + "_$folder$");
				}
				catch (Throwable t)
				{
					// Only a not-found on "_$folder$" leads to trying "_$folder$/"; other errors
					// go straight to t2.
					if(!isNotFound(t))
						throw t;
					apiClient.deleteObject(bucketName, sFileName + "_$folder$/");
				}
			}
			catch (Throwable t)
			{
				t2 = t;
			}
			// If both keys fail, a not-found on the plain key gives way to the marker's error;
			// otherwise the plain key's error wins. For example, plain key 404 with marker 403
			// throws the 403, and a single failure that is a 404 still returns true.
			if(t1 != null || t2 != null)
			{
				if(t1 == null)
				{
					if(isNotFound(t2))
					{
						// Consider delete success if "key/_$folder$/" is not found
						return true;
					}
					else
					{
						throw t2;
					}
				}
				else
				{
					if(t2 == null)
					{
						if(isNotFound(t1))
						{
							// Consider delete success if "key" is not found
							return true;
						}
						else
						{
							throw t1;
						}
					}
					else
					{
						if(isNotFound(t1))
						{
							throw t2;
						}
						else
						{
							throw t1;
						}
					}
				}
			}
		}
		return true;
	}

	@Override
	protected boolean isAccessDenied(Throwable t)
	{
		// True only for HTTP 403 with error code "AccessDenied"; another 403 code, or no
		// RestClientException from findCause, yields false.
		RestClientException e1 = (RestClientException) CloudStorage.findCause(t, RestClientException.class);
		if (e1 != null && e1.getStatusCode() == 403)
		{
			return "AccessDenied".equals(e1.getErrorCode());
		}
		return false;
	}

	/**
	 * Copies one object; returns false when the source key is not found.
	 */
	private boolean copyIfFound(String bucketName, String sFrom, String sTo) throws Throwable
	{
		try
		{
			apiClient.copyObject(bucketName, sFrom, sTo);
			return true;
		}
		catch (Throwable t)
		{
			if(isNotFound(t))
				return false;
			throw t;
		}
	}

	private boolean isNotFound(Throwable t)
	{
		// Only status 404 counts as not found; the status comes from the RestClientException that
		// findCause returns for t.
		RestClientException e1 = (RestClientException) CloudStorage.findCause(t, RestClientException.class);
		if (e1 != null && e1.getStatusCode() == 404)
		{
			return true;
		}
		return false;
	}

	/**
	 * This method and the bucket wrappers below it turn any failure from apiClient into a
	 * CloudException, with a method tag and the bucket name in the message.
	 */
	public List<ListAllMyBucketsResult.Buckets.Bucket> getAllBuckets() throws CloudException
	{
		String errorHeader = "[" + "GCSManager.getAllBuckets" + "] ";
		try
		{
			return apiClient.listBuckets();
		}
		catch (Throwable t)
		{
			String errorMsg = errorHeader + "Failed to list all buckets: " + t.getMessage();
			throw new CloudException(errorMsg, t);
		}
	}

	@SneakyThrows
	public String getStorageClass(String bucketName)
	{
		String errorHeader = "[GCSManager.getStorageClass] ";
		try
		{
			return apiClient.getStorageClass(bucketName);
		}
		catch (Throwable t)
		{
			String errorMsg = errorHeader + "Failed to get storage class, bucket named '" + bucketName + "': " + t.getMessage();
			throw new CloudException(errorMsg, t);
		}
	}

	@SneakyThrows
	public String getBucketLocation(String bucketName)
	{
		String errorHeader = "[GCSManager.getBucketLocation] ";
		try
		{
			return apiClient.getBucketLocation(bucketName);
		}
		catch (Throwable t)
		{
			String errorMsg = errorHeader + "Failed to get bucket location: '" + bucketName + "': " + t.getMessage();
			throw new CloudException(errorMsg, t);
		}
	}

	public boolean bucketExists(String bucketName) throws CloudException
	{
		try
		{
			return apiClient.bucketExists(bucketName);
		}
		catch (Throwable t)
		{
			String errorMsg = "[GCSManager.bucketExists] Failed to check bucket existence: '" + bucketName + "': " + t.getMessage();
			throw new CloudException(errorMsg, t);
		}
	}

	public ListBucketResult listFiles(String bucketName, String sPath, String sMarker, boolean bRecursive) throws CloudException
	{
		try
		{
			// The path, marker and recursive flag are passed through unchanged, and the result
			// holds one page of the XML listing.
			return apiClient.listObjects(bucketName, sPath, sMarker, bRecursive);
		}
		catch (Throwable t)
		{
			String errorMsg = "[GCSManager.listFiles] Failed to list files, '" + sPath + "' to bucket=" + bucketName + ", sPath=" + sPath + " sMarker=" + sMarker + ": " + t.getMessage();
			throw new CloudException(errorMsg, t);
		}
	}

	public ListObjectsResponse listObjectsByJsonApi(String bucketName, String sPath, boolean bRecursive, String nextPageToken) throws CloudException
	{
		try
		{
			// When no JSON client is set, requireJsonService throws, and that CloudException is
			// wrapped again by the catch below.
			requireJsonService();
			return jsonApiClient.listObjects(bucketName, sPath, bRecursive, nextPageToken);
		}
		catch (Throwable t)
		{
			String errorMsg = "[GCSManager.listObjectsByJsonApi] Failed sPath=" + sPath + ", sBucketName=" + bucketName + ", bRecursive=" + bRecursive + ": " + t.getMessage();
			throw new CloudException(errorMsg, t);
		}
	}

	public GCSFileAttribute getAttribute(String key, String name) throws CloudException
	{
		try
		{
			// The JSON client is preferred when it is set; otherwise the attribute comes from
			// apiClient with the same two arguments.
			if(hasJsonService())
				return jsonApiClient.getAttribute(key, name);
			else
				return apiClient.getObjectAttribute(key, name);
		}
		catch (Throwable t)
		{
			String errorMsg = "[GCSManager.getAttribute] Failed to get attribute for file, '" + name + "', in bucket=" + key + ": " + t.getMessage();
			throw new CloudException(errorMsg, t);
		}
	}

	/**
	 * Package-private and final; it wraps failures to start a multipart upload with the path and
	 * bucket.
	 */
	final InitiateMultipartUploadResult initiateMultipartUpload(String bucketName, String sPath) throws CloudException
	{
		try
		{
			return apiClient.initiateMultipartUpload(bucketName, sPath);
		}
		catch (Throwable t)
		{
			String errorMsg = "[GCSManager.initiateMultipartUpload] Failed to initiate multipart upload for file '" + sPath + "', in bucket=" + bucketName + ": " + t.getMessage();
			throw new CloudException(errorMsg, t);
		}
	}

	private void abortMultipartUpload(String bucketName, String sPath, String sUploadID) throws CloudException
	{
		try
		{
			apiClient.abortMultipartUpload(bucketName, sPath, sUploadID);
		}
		catch (Throwable t)
		{
			String errorMsg = "[GCSManager.abortMultipartUpload] Failed to abort multipart upload for file '" + sPath + "', uploadID=" + sUploadID + ", in bucket=" + bucketName + ": " + t.getMessage();
			throw new CloudException(errorMsg, t);
		}
	}

	private CompleteMultipartUploadResult completeMultipartUpload(String bucketName, String sPath, String sUploadID, CompleteMultipartUpload completeMultipartUpload) throws CloudException
	{
		try
		{
			return apiClient.completeMultipartUpload(bucketName, sPath, sUploadID, completeMultipartUpload);
		}
		catch (Throwable t)
		{
			String errorMsg = "[GCSManager.completeMultipartUpload] Failed to complete multipart upload for file '" + sPath + "', in bucket=" + bucketName + ": " + t.getMessage();
			throw new CloudException(errorMsg, t);
		}
	}

	public boolean hasJsonService()
	{
		// jsonApiClient is read by getAttribute and listObjectsByJsonApi but is not assigned in
		// this class.
		return jsonApiClient != null;
	}

	private void requireJsonService()
			throws CloudException
	{
		if (!hasJsonService())
			throw new CloudException(MessageUtil.format("JSON service is not available"));
	}

	@Override
	protected boolean isDebug()
	{
		return debug;
	}

	@Override
	public boolean isCaseSensitive()
	{
		// Object keys are compared exactly, so "A.txt" and "a.txt" are separate files.
		return true;
	}

	/**
	 * For directories, a 404 on the plain key falls back to loading the "_$folder$" marker key
	 * mkdirs creates, then the "_$folder$/" key older versions created.
	 * Any other failure, and any failure for a file, is rethrown unchanged.
	 */
	protected GCSFileAttribute loadGcsFileAttribute(Object objName, String sName, boolean bIsDirectory) throws CloudException
	{
		String sFileName = toObjectKey(sName);
		try
		{
			// The plain key is tried first for files and directories alike; for a directory, the
			// last fallback's error propagates unchanged.
			return attributeLoader.load(sFileName);
		}
		catch (Throwable t)
		{
			if(bIsDirectory && isNotFound(t))
			{
				try
				{
					return attributeLoader.load(sFileName + "_$folder$");
				}
				catch (Throwable t2)
				{
					if(!isNotFound(t2))
						throw t2;
					return attributeLoader.load(sFileName + "_$folder$/");
				}
			}
			else
			{
				throw t;
			}
		}
	}

	@Override
	public IConstant$ChecksumType getChecksumType()
	{
		// Checksums for this store are reported as MD5.
		return IConstant$ChecksumType.MD5;
	}

	@Override
	protected CloudCacheRetryController createSourceInfo(boolean isEnableCache)
	{
		// Caching is enabled only when the base class has not disabled it and the caller asked for
		// it.
		return new CloudCacheRetryController(this, monitor, !isCacheDisabled() && isEnableCache, 120000L);
	}

	@Override
	protected FileAttribute getFileAttributeById(Object objName, String sName, boolean bIsDirectory) throws CloudException
	{
		// Inherited lookups go through loadGcsFileAttribute, so the directory-marker fallbacks
		// apply to them too.
		return loadGcsFileAttribute(objName, sName, bIsDirectory);
	}

	@Override
	protected FileAttributeIterator createIterator(String sPath, boolean bRecursive, boolean bUseInvalidation, boolean bCheckExistence, boolean bCheckAttributeWhenInvalidate, String altDelimiter, boolean bIgnoreZeroSize, String parentPath4Attribute, SyncOptions syncOptions)
	{
		// Delegates to newIterator, which returns the concrete GCSFolderIterator.
		return newIterator(sPath, bRecursive, bUseInvalidation, bCheckExistence, bCheckAttributeWhenInvalidate, altDelimiter, bIgnoreZeroSize, parentPath4Attribute, syncOptions);
	}

	@Override
	public IAccessInfo getCloudAccessInfo()
	{
		// Returns the same BucketAccessInfo passed to the constructor.
		return getAccessInfo();
	}
}
