/*
 * Presents one S3 bucket, the configured top directory, as a file system and talks to it through
 * REST calls that this class signs itself with AWS Signature Version 4 over a Jersey client. The
 * public operations (open for read or write, mkdirs, rename, delete, list) check paths through
 * pathResolver, read and update the inherited attribute cache, and hand the network work to
 * private builders such as downloadFile, createFolder, copySmallFile and deleteFile2. Every
 * builder ends in executeRequest. It signs with a key that getSigningKey and getRequestScope keep
 * in the shared fields region, requestDate, requestScope and signingKey, and it turns S3 error
 * documents into typed exceptions. A 307 reply rewrites the shared endpointSuffix and the call is
 * repeated, while an AuthorizationHeaderMalformed reply drives the region retry loops in login.
 * The constructor runs login before building the cache, and login leaves behind the signing region
 * and host suffix that later calls reuse.
 */
package com.ixdaria.afc.cloud.s3aws4;

import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.IConstant.S3AWS4ACL;
import com.ixdaria.afc.cloud.IConstant.S3AWS4Errors;
import com.ixdaria.sharepoint.S3StorageClass;
import com.ixdaria.afc.cloud.MalformedAuthHeaderExpt;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.TemporaryRedirectExpt;
import com.ixdaria.afc.cloud.WrongBucketLocationExpt;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.RestUtils;
import com.ixdaria.afc.cloud.s3aws4.entity.CompleteMultipartUpload;
import com.ixdaria.afc.cloud.s3aws4.entity.CompleteMultipartUploadResult;
import com.ixdaria.afc.cloud.s3aws4.entity.CopyObjectResult;
import com.ixdaria.afc.cloud.s3aws4.entity.CreateBucketConfiguration;
import com.ixdaria.afc.cloud.s3aws4.entity.InitiateMultipartUploadResult;
import com.ixdaria.afc.cloud.s3aws4.entity.ListAllMyBucketsResult;
import com.ixdaria.afc.cloud.s3aws4.entity.ListBucketResult;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.AbstractCachedCloudManager;
import com.ixdaria.cbs.ProfileException;
import com.ixdaria.cbs.RpsFileRestApi;
import com.ixdaria.cbs.SignatureUtil;
import com.ixdaria.cbs.XmlHelper;
import com.ixdaria.cbs.XmlNode;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.Provider;
import java.security.Security;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response.StatusType;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import lombok.SneakyThrows;

public class S3AWS4Manager extends AbstractCachedCloudManager implements RpsFileRestApi
{
	final int chunkSize = IConstant.maxChunkNoLimit;

	/**
	 * Connection settings given to the constructor; each request reads from it the bucket name
	 * (getTopDir), the configured region, the access key id and the secret key.
	 */
	private S3AccessInfo accessConfig;

	/**
	 * Signing key now in use, derived from the secret key and requestScope. It belongs with region
	 * and requestDate, and getSigningKey derives it again whenever either of those no longer
	 * matches.
	 */
	private byte[] signingKey;

	/**
	 * Day of the current scope in yyyyMMdd form. Null makes getRequestScope start a new scope on
	 * the next key lookup, and executeRequest sets it to null for every call to the global host.
	 */
	private String requestDate;

	/**
	 * Region the current scope and key were built for. sendRequest signs with this value, so
	 * calling getSigningKey with another region changes the region that all later sendRequest
	 * calls sign for.
	 */
	private String region;

	/**
	 * Credential scope built by SignatureUtil.credentialScope from "s3", region and requestDate;
	 * it is passed to buildAuthorization together with the matching key.
	 */
	private String requestScope;

	/**
	 * Appended to a bucket name to form its host. login sets it for cn-north-1 and us-gov-west-1,
	 * and any request that receives a usable 307 redirect replaces it for all later requests.
	 */
	private String endpointSuffix = ".s3.amazonaws.com";

	/**
	 * Storage class from the configuration. When it is not STANDARD it is sent as
	 * x-amz-storage-class on single uploads, part uploads and copies.
	 */
	private S3StorageClass storageClass;

	@SneakyThrows
	public S3AWS4Manager(S3AccessInfo configuration, File rootFolder, ConcurrencyManager concurrencyManager, CloudEventManager eventManager, Throttle throttle)
	{
		super(configuration, rootFolder, concurrencyManager, eventManager, throttle, new CClosure(S3AWS4Manager.class.getSimpleName()));

		try
		{
			// Make sure BouncyCastle is registered as the first security provider
			boolean needInsert = true;
			// Three cases: the provider is absent (insert it), present but not first (remove it,
			// then insert it), or already first (leave it).
			if (Security.getProvider("BC") != null)
			{
				needInsert = false;
				if (!"BC".equals(Security.getProviders()[0].getName()))
				{
					Security.removeProvider("BC");
					needInsert = true;
				}
			}
			if (needInsert)
			{
				// Loaded by name, so the library only has to be on the classpath at run time; a
				// missing class ends in the catch below.
				Object obj = (Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider")).newInstance();
				final Method method = Security.class.getDeclaredMethod("insertProviderAt", new Class[] { Provider.class, Integer.TYPE });
				// Position 1 is the most preferred slot in the JCA provider list, so algorithm
				// lookups that name no provider find BouncyCastle first.
				method.invoke(null, new Object[] { obj, new Integer(1) });
			}
		}
		catch (Throwable t)
		{
			// Put the original exception as cause so that the real cause is not masked.
			throw new CloudException("[S3AWS4Manager.init] Failed to find BouncyCastle library file. Please add this to your classpath", t);
		}

		accessConfig = configuration;

		// chunkedEncodingSize comes from the superclass and is set before login, so even the first
		// requests use it.
		getClient().setChunkedEncodingSize(chunkedEncodingSize);

		pathResolver.setCloud(this);

		storageClass = configuration.getStorageClass();

		if (debugEnabled)
		{
			System.out.println("S3 Storage class: " + storageClass.name());
		}

		{
			// login makes network calls: it lists buckets and then either creates the top-level
			// bucket or checks its region. A failure throws out of the constructor.
			String sLog = login();
			if (traceEnabled)
				System.out.println(sLog);
		}

		// The cache is assigned only here, after login, so login and the request methods it calls
		// do not depend on it.
		cache = new CClosure2(this, this, S3AWS4FileAttribute.class, getCacheDir(), false);

		getCachedCloudService(new S3AWS4CloudService(this));
	}

	private String getEndpointSuffix()
	{
		return this.endpointSuffix;
	}

	/**
	 * Virtual-hosted style host: the bucket name plus the current suffix. For example, "media"
	 * with the default suffix gives "media.s3.amazonaws.com". The result changes whenever a
	 * redirect rewrites endpointSuffix.
	 */
	private String toHostName(String sBucketName)
	{
		return sBucketName + getEndpointSuffix();
	}

	/**
	 * Makes sure the top-level bucket exists in the configured region, creating it when it is
	 * absent. It leaves region and signingKey set for that region so later sendRequest calls sign
	 * correctly, and returns a log line on success.
	 */
	@SneakyThrows
	public String login()
	{
		String sLogPrefix = "[S3AWS4Manager.login] ";

		try
		{
			String sTopDir = accessConfig.getTopDir();
			String sBucketLocation = accessConfig.getLocation();
			// A missing or empty location means us-east-1, the same default used by listBuckets,
			// getRequestScope and getSigningKey.
			if (sBucketLocation == null || sBucketLocation.equals(""))
			{
				sBucketLocation = "us-east-1";
			}
			
			// These two regions have their own host names. Every other region keeps the default
			// suffix until a 307 redirect replaces it.
			if(sBucketLocation.equals("cn-north-1"))
			{
				this.endpointSuffix = ".s3.cn-north-1.amazonaws.com.cn";
			}
			else if(sBucketLocation.equals("us-gov-west-1"))
			{
				this.endpointSuffix = ".s3-us-gov-west-1.amazonaws.com";
			}

			boolean isTopDirFound = false;
			// listBuckets returns every bucket of the account; only an exact, case-sensitive name
			// match counts as found.
			for (ListAllMyBucketsResult.Buckets.Bucket bucket : listBuckets())
			{
				if (bucket.getName().equals(sTopDir))
				{
					isTopDirFound = true;
					break;
				}
			}

			if (!isTopDirFound)
			{
				CloudException logEx = null;
				// expectedLocation holds the region the server last asked for. It starts from the
				// inherited defaultLocation, and a repeat of the same answer ends the loop.
				String expectedLocation = defaultLocation;
				for (;;)
				{
					try
					{
						// createBucket signs through sendRequest, so it uses whatever region the
						// current key was built for. The getSigningKey call below then binds the
						// key to the configured region once the bucket exists.
						createBucket(sTopDir, sBucketLocation);

						// Return value not used; this refreshes the signing key.
						@SuppressWarnings("unused")
						byte[] bytes = getSigningKey(sBucketLocation);

						logEx = null;
						break;
					}
					catch (MalformedAuthHeaderExpt e)
					{
						logEx = e;
						// Stop when the error names no region, or names the one already tried, so
						// the loop cannot spin on an unchanged answer.
						if (e.getExpectedChar() == null || (expectedLocation != null && expectedLocation.equals(e.getExpectedChar())))
						{
							break;
						}
						// Record the region the server expects. If it equals the configured
						// region, the key is rebuilt for it below and createBucket is tried again
						// on the next pass.
						expectedLocation = e.getExpectedChar();

						// A server-expected region that differs from the configured one means the
						// configuration is wrong. For example, a configured "us-west-2" against a
						// server asking for "eu-central-1" ends in WrongBucketLocationExpt.
						if (sBucketLocation != null && !sBucketLocation.equals(expectedLocation))
						{
							logEx = new WrongBucketLocationExpt(sTopDir, sBucketLocation, e);
							break;
						}

						// Return value not used; this refreshes the signing key.
						@SuppressWarnings("unused")
						byte[] bytes = getSigningKey(sBucketLocation);
					}
				}

				// logEx is null only when the loop ended through the successful break; any other
				// outcome rethrows, and login fails.
				if (logEx != null)
				{
					if (debugEnabled)
					{
						logEx.printStackTrace();
					}
					throw logEx;
				}
			}

			// Bucket already exists, we need to check its location again
			else
			{
				// Existing bucket: ask S3 for its region. The first request is signed for
				// defaultLocation, and later ones for whatever region an
				// AuthorizationHeaderMalformed reply names, until a call succeeds or the answer
				// stops changing.
				CloudException logEx = null;
				String expectedLocation = defaultLocation;
				for (;;)
				{
					try
					{
						if (debugEnabled && expectedLocation != null)
						{
							System.out.println("[S3AWS4Manager.login] Expected region from S3 server is: '" + expectedLocation + "' for bucket name: '" + sTopDir + "'");
						}

						// Example: the bucket is in eu-west-1 and so is the configuration. If the
						// first call is rejected and the reply names eu-west-1, the second call is
						// signed for eu-west-1 and returns "eu-west-1", which matches, so the key
						// is rebound and the loop ends.
						String sLocation = getBucketLocation(sTopDir, expectedLocation);
						// S3 reports a us-east-1 bucket with an empty LocationConstraint, which
						// getBucketLocation returns as null.
						if (sLocation == null)
						{
							sLocation = "us-east-1";
						}

						// The configured region was defaulted to us-east-1 above, so a us-east-1
						// bucket matches an empty configuration.
						if (!sLocation.equals(sBucketLocation))
						{
							throw new WrongBucketLocationExpt(sTopDir, sLocation);
						}

						// Return value not used; this refreshes the signing key.
						if (!sLocation.equals("us-east-1"))
						{
							@SuppressWarnings("unused")
							byte[] bytes = getSigningKey(sBucketLocation);
						}

						logEx = null;
						break;
					}
					catch (MalformedAuthHeaderExpt e)
					{
						logEx = e;
						// Same stop rule as the create loop: no region named, or the same region
						// named again.
						if (e.getExpectedChar() == null || (expectedLocation != null && expectedLocation.equals(e.getExpectedChar())))
						{
							break;
						}
						expectedLocation = e.getExpectedChar();
					}
				}

				if (logEx != null)
				{
					if (debugEnabled)
					{
						logEx.printStackTrace();
					}
					throw logEx;
				}
			}

			String sAccessKey = accessConfig.getAccessKeyId();
			return "Login successfully, AccessKey: " + sAccessKey;
		}
		catch (RestServiceException ex)
		{
			// A RestServiceException from any step is reported as ConnectFailedExpt carrying its
			// HTTP status, S3 error code and message.
			String sError = sLogPrefix + "Failed to login to S3AWS4";
			logError(sError, sError, ex);
			String sMessage = sError + ", HTTP Code: " + ex.getStatusCode() + " [" + ex.getErrorCode() + "], " + ex.getMessage();
			throw new ConnectFailedExpt(sMessage, ex);
		}
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return accessConfig;
	}

	/**
	 * Listing is delegated to S3AWS4FolderIterator over the top-level bucket and the given path,
	 * with the recursion and include-files flags passed straight through.
	 */
	@Override
	protected FolderIterator<FileAttribute> listByFileId(String sPath, String sFileId, boolean isRecursive, boolean includeFiles)
	{
		String sTopDir = accessConfig.getTopDir();
		return new S3AWS4FolderIterator(this, rootFolder, sTopDir, sPath, isRecursive, includeFiles);
	}

	/**
	 * Returns a stream over the object body. The raw HTTP entity from downloadFile is throttled
	 * and buffered when isAvailable() is true, and is always wrapped in ProgressInputStream so
	 * eventManager sees the bytes read. The caller closes it.
	 */
	@Override
	public InputStream openRead(String sParent, String sName) throws CloudException
	{
		String sLogPrefix = "[S3AWS4Manager.getInputStream] ";
		String sTopDir = accessConfig.getTopDir();
		InputStream is = null;
		long ltime = timingEnabled ? System.nanoTime() : 0L;

		// throw exception if the target is a folder
		if (sParent != null && !isFile(sParent, sName))
		{
			String sError = sLogPrefix + "Target is not a file, sParent=" + sParent + ", sName=" + sName;
			logInfo(sLogPrefix, sError);
			throw new CloudException(sError);
		}

		String sPath = pathResolver.validatePathParts(sParent, sName);

		if (traceEnabled)
		{
			System.out.println(sLogPrefix + sPath);
		}

		try
		{
			is = downloadFile(sTopDir, sPath);

			if (isAvailable())
			{
				is = new ThrottledInputStream(is, throttle);

				// 262144 bytes is 256 KiB. The buffer sits above the throttle, so the caller's
				// small reads are served from large metered reads.
				final int bufSize = 262144;
				is = new BufferedInputStream(is, bufSize);
			}
			is = new ProgressInputStream(is, eventManager);
		}
		catch (RestServiceException ex)
		{
			// HTTP failures keep their status and S3 code in the message, and any other exception
			// is wrapped with its class name; both reach the caller as CloudException.
			String sError = "Failed to getInputStream of file: " + sPath;
			logError(sLogPrefix, sError, ex);
			sError += ", HTTP Code: " + ex.getStatusCode() + " [" + ex.getErrorCode() + "], " + ex.getMessage();
			throw new CloudException(sError, ex);
		}
		catch (Exception ex)
		{
			String sError = "Failed to getInputStream of file: " + sPath + ", (" + ex.getClass().getCanonicalName() + ": " + ex.getMessage() + ")";
			logError(sLogPrefix, sError, ex);
			sError = sLogPrefix + sError;
			throw new CloudException(sError, ex);
		}
		finally
		{
			if (timingEnabled)
			{
				ltime = System.nanoTime() - ltime;
				System.out.println(sLogPrefix + "takes " + (ltime / 1000000) + "ms to complete.");
			}
		}

		return is;
	}

	@Override
	public OutputStream openWrite(String sParent, String sName) throws CloudException
	{

		return openOutputStream(sParent, sName, 0);
	}

	@Override
	public OutputStream openOutputStream(String sParent, String sName, long lSize) throws CloudException
	{
		return openOutputStream(sParent, sName, lSize, null);
	}

	/**
	 * Returns the write end of a FastPipeOutputStream and starts S3AWS4UploadTask on a new thread,
	 * handing it that pipe, the size and the hash. The method returns before any byte reaches S3,
	 * and failures during the transfer happen on the task's thread.
	 */
	@Override
	public OutputStream openOutputStream(String sParent, String sName, long lSize, String sHash512) throws CloudException
	{
		String sLogPrefix = "[S3AWS4Manager.getOutputStream] ";
		String sTopDir = accessConfig.getTopDir();

		// throw exception if the target is a folder
		if (sParent != null && isFolder(sParent, sName))
		{
			String sError = sLogPrefix + "Target is not a file, sParent=" + sParent + ", sName=" + sName;
			logInfo(sLogPrefix, sError);
			throw new CloudException(sError);
		}

		String sPath = pathResolver.validatePathParts(sParent, sName);

		if (traceEnabled)
		{
			System.out.println(sLogPrefix + sPath);
		}

		FastPipeOutputStream out = new FastPipeOutputStream(true);
		S3AWS4UploadTask task = new S3AWS4UploadTask(this, sTopDir, sPath, sName, out, lSize, sHash512);
		String sTaskName = "[S3AWS4Manager.UploadTask] " + sPath;
		// The thread joins the caller's thread group and is a daemon, so an unfinished upload does
		// not keep the JVM running at exit.
		Thread uploadThread = new Thread(Thread.currentThread().getThreadGroup(), task, sTaskName);
		uploadThread.setDaemon(true);
		uploadThread.start();

		return out;
	}

	/**
	 * Creates the folder and any missing ancestors by recursing on the parent first. For example,
	 * "a/b/c" calls mkdirs("a/b"), which calls mkdirs("a"), which calls mkdirs(""); the folder
	 * markers "a/", "a/b/" and "a/b/c/" are then written in that order. Returns false when the
	 * path already exists, and true when it was created or is empty.
	 */
	@Override
	@SneakyThrows
	public boolean mkdirs(String dir)
	{
		String sMethodName = "S3AWS4Manager.mkdirs";
		String sLogPrefix = "[" + sMethodName + "] ";

		if (traceEnabled)
		{
			System.out.println(sLogPrefix + dir);
		}

		long ltime = timingEnabled ? System.nanoTime() : 0L;

		// Null is an error, while the empty path is the bucket root and is reported as success
		// without a request.
		if (dir == null)
		{
			dir = "directory cannot be null";
			logInfo(sMethodName, dir);
			dir = sLogPrefix + dir;
			throw new CloudException(dir);
		}
		else if ("".equals(dir))
		{
			return true;
		}

		String sSeparator = getSeparator();

		String sPath = pathResolver.normalizePath(dir);
		if (sPath == null) sPath = "";

		// One trailing separator is removed so that "a/b/" and "a/b" name the same folder before
		// the split into parent and name.
		if (sPath.endsWith(sSeparator))
		{
			sPath = sPath.substring(0, sPath.length() - 1);
		}

		String sParent = PlatformFileUtil.getParentPath(sPath);
		String sName = PlatformFileUtil.getLastPathComponent(sPath);
		if (sParent == null) sParent = "";
		try
		{
			// Checked before recursing, so an existing path ends the call without touching its
			// ancestors.
			if (exists(sParent, sName))
			{
				return false;
			}

			// The result is ignored, because false here only means the parent already existed.
			mkdirs(sParent);

			// The parent entry is read before the PUT. When it is cached, its child count is
			// raised so deleteFile's non-empty check sees the new folder.
			S3AWS4FileAttribute parentStat = (S3AWS4FileAttribute) cache.get(sParent);

			createFolder(accessConfig.getTopDir(), sPath);

			if (parentStat != null)
			{
				parentStat.incrementCount();
			}

			// The cache entry uses the local time and a zero size; it is not read back from S3.
			FileAttribute stat = new S3AWS4FileAttribute(sPath, sName, FileSystemObjectType.DIRECTORY, System.currentTimeMillis(), 0, 0);
			cache.save(sPath, stat, true);

			return true;
		}
		catch (RestServiceException ex)
		{
			String sError = "Failed to mkdirs, path: " + dir;
			logError(sMethodName, sError, ex);
			sError += ", HTTP Code: " + ex.getStatusCode() + " [" + ex.getErrorCode() + "], " + ex.getMessage();
			dir = sLogPrefix + sError;
			throw new CloudException(dir, ex);
		}
		finally
		{
			if (timingEnabled)
			{
				ltime = System.nanoTime() - ltime;
				System.out.println(sLogPrefix + "takes " + (ltime / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Moves one file or one empty folder by copying the object to the new key, deleting the old
	 * key, then moving the cache entry. Non-empty folders, missing sources and existing targets
	 * all return false without a request.
	 */
	@Override
	@SneakyThrows
	public boolean renameTo(String sFromParent, String sFromName, String sToParent, String sToName)
	{
		long ltime = 0;

		if (timingEnabled)
		{
			ltime = System.nanoTime();
		}

		String sMethodName = "S3AWS4Manager.renameTo";
		String sLogPrefix = "[" + sMethodName + "] ";
		if (traceEnabled)
		{
			System.out.println(sLogPrefix + "from " + joinPath(sFromParent, sFromName) + " to " + joinPath(sToParent, sToName));
		}

		boolean b = false;

		String sFromFolder = pathResolver.normalizePath(sFromParent);
		String sFromPath = pathResolver.validatePathParts(sFromParent, sFromName);
		String sToFolder = pathResolver.normalizePath(sToParent);
		String sToPath = pathResolver.validatePathParts(sToParent, sToName);

		if (sFromFolder == null) sFromFolder = "";
		if (sToFolder == null) sToFolder = "";

		if (sToPath.equals(sFromPath))
		{
			String sInfo = "No need to move as \"ToPath\" is the same as \"FromPath\"";
			logInfo(sMethodName, sInfo);
			return true;
		}

		// The source must resolve through the cache; a null there is treated as a missing source.
		FileAttribute stat = (FileAttribute) cache.get(sFromPath);
		if (stat == null)
		{
			String sInfo = "Source path return null in getFileAttribute()";
			logInfo(sMethodName, sInfo);
			return false;
		}

		if (stat.getFileSystemObjectType() != FileSystemObjectType.FILE)
		{
			// The first entry is enough to show the folder is not empty. Only single objects are
			// copied below, so a folder with children is refused.
			FolderIterator<?> iter = listEntries(sFromPath);
			boolean hasMoreElement = iter.hasNext();
			if (hasMoreElement)
			{
				String sInfo = "Source path is a non-empty directory: " + sFromPath;
				logInfo(sMethodName, sInfo);
				return false;
			}
		}

		// When the target folder is the root or already exists, the target name must be free.
		// Otherwise the folder is created first, so the target cannot exist yet.
		if (sToFolder == null || sToFolder.equals("") || exists2(sToFolder))
		{
			if (exists2(sToPath))
			{
				String sInfo = "Target already exists, path: " + sToPath;
				logInfo(sMethodName, sInfo);
				return false;
			}
		}
		else
		{
			mkdirs(sToFolder);
		}

		try
		{
			// Folder markers live under a key ending in "/". For example, folder "a/b" moved to
			// "x/y" copies "a/b/" to "x/y/".
			String sKeySuffix = stat.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY ? "/" : "";
			moveFile(accessConfig.getTopDir(), sFromPath + sKeySuffix, sToPath + sKeySuffix);

			cache.remove(sFromPath);
			// The new entry keeps the source's type, because non-empty folders were rejected
			// above.
			stat = new S3AWS4FileAttribute(sToPath, sToName, stat.getFileSystemObjectType(), stat.getLastModified(), stat.getSize(), stat.getCrc());
			cache.save(sToPath, stat);
			b = true;
		}
		catch (RestServiceException ex)
		{
			// After a failure the cache may not match S3, since the copy can land without the
			// delete. Both parent folders are therefore invalidated, and only once when they are
			// the same folder.
			cache.invalidate(sFromFolder);
			if (!sToFolder.equals(sFromFolder))
			{
				cache.invalidate(sToFolder);
			}
			String sError = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName;
			logError(sMethodName, sError, ex);
			if (debugEnabled)
			{
				ex.printStackTrace();
			}
			sError += ", HTTP Code: " + ex.getStatusCode() + " [" + ex.getErrorCode() + "], " + ex.getMessage();
			sError = sLogPrefix + sError;
			throw new CloudException(sError, ex);
		}
		catch (Exception ex)
		{
			cache.invalidate(sFromFolder);
			if (!sToFolder.equals(sFromFolder))
			{
				cache.invalidate(sToFolder);
			}
			String sError = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName
					+ ", (" + ex.getClass().getCanonicalName() + ": " + ex.getMessage() + ")";
			logInfo(sMethodName, sError);
			if (debugEnabled)
			{
				ex.printStackTrace();
			}
			sError = sLogPrefix + sError;
			throw new CloudException(sError, ex);
		}
		finally
		{
			if (timingEnabled)
			{
				ltime = System.nanoTime() - ltime;
				System.out.println("[S3AWS4Manager.renameTo] takes " + (ltime / 1000000) + "ms to complete.");
			}
		}

		return b;
	}

	/**
	 * Deletes a file, or a folder whose cached child count is zero, and keeps the cache in step:
	 * the entry is removed on success and the parent is invalidated on failure. Returns false for
	 * a missing target, a non-empty folder or a 404, and fires the delete started and failed
	 * events around the work.
	 */
	@Override
	@SneakyThrows
	public boolean deleteFile(String sParent, String sName)
	{
		String sMethodName = "S3AWS4Manager.delete";
		String sLogPrefix = "[" + sMethodName + "] ";
		boolean isSuccess = true;
		long ltime = 0;

		if (timingEnabled)
		{
			ltime = System.nanoTime();
		}

		String sSeparator = getSeparator();

		String sPath = pathResolver.validatePathParts(sParent, sName);
		if (sParent == null) sParent = "";

		if (traceEnabled)
		{
			System.out.println(sLogPrefix + sPath);
		}

		// An empty path or a lone separator would address the bucket root, so both are refused.
		if (sPath == null)
		{
			sName = " null file name";
			logInfo(sMethodName, sName);
			sName = sLogPrefix + sName;
			throw new CloudException(sName);
		}
		else if ("".equals(sPath) || sSeparator.equals(sPath))
		{
			sName = " empty source file name, " + sName;
			logInfo(sMethodName, sName);
			sName = sLogPrefix + sName;
			throw new CloudException(sName);
		}

		try
		{
			if (!exists(sParent, sName))
			{
				logInfo(sMethodName, "Target path does not exists [" + sPath + "]");
				return false;
			}

			eventManager.fireDeleteStarted(sPath);

			// A cache miss right after exists() succeeded is reported as an abnormal failure, not
			// as a missing file.
			S3AWS4FileAttribute oStat = (S3AWS4FileAttribute) cache.get(sPath);
			if (oStat == null)
			{
				String sError = "Abnormal failure in getting record from cache, path: " + sPath;
				logInfo(sMethodName, sError);
				sLogPrefix += sError;
				throw new CloudException(sLogPrefix);
			}

			if (oStat.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY)
			{
				// The child count is the cached value that mkdirs raises and this method lowers.
				// Any positive value refuses the delete before a request is sent.
				if (oStat.getCount() > 0)
				{
					eventManager.fireDeleteFailed(sPath);
					return false;
				}

				boolean success = false;
				try
				{
					// The folder marker key carries a trailing "/", matching what createFolder
					// wrote.
					deleteFile2(accessConfig.getTopDir(), sPath + "/");
					success = true;

					// Decrement the parent number of files
					String parent = sParent;
					S3AWS4FileAttribute stat = (S3AWS4FileAttribute) cache.get(parent);
					if (stat != null)
					{
						stat.decrementCount();
					}
					else
					{
						String sInfo = "Failed to get parent's FileAttribute from cache for path: " + parent + ". Skipped decrementCount()";
						logInfo(sMethodName, sInfo);
					}
				}
				finally
				{
					// After a failed request the cache may not match S3, so the parent listing is
					// dropped rather than patched.
					if (!success)
					{
						cache.invalidate(sParent);
					}
					else
					{
						cache.remove(sPath);
					}
				}
			}
			else
			{
				boolean success = false;
				try
				{
					deleteFile2(accessConfig.getTopDir(), sPath);
					success = true;
				}
				finally
				{
					if (success)
					{
						cache.remove(sPath);
					}
					else
					{
						cache.invalidate(sParent);
					}
				}
			}
		}
		catch (RestServiceException ex)
		{
			// A 404 means the object is already gone; it returns false and fires no failure event.
			if (ex.getStatusCode() == 404)
			{
				logInfo(sMethodName, "target path does not exists [" + sPath + "]");
				return false;
			}

			eventManager.fireDeleteFailed(sPath);
			String sError = "failed in delete file, path: " + sPath + ", HTTP Code: " + ex.getStatusCode() + " [" + ex.getErrorCode() + "], " + ex.getMessage() + "\n";
			logError(sMethodName, sError, ex);
			sError = sLogPrefix + sError;
			throw new CloudException(sError, ex);
		}
		catch (Exception ex)
		{
			eventManager.fireDeleteFailed(sPath);
			String sError = "failed in delete file, path: " + sPath + ", (" + ex.getClass().getCanonicalName() + ": " + ex.getMessage() + ")";
			logInfo(sMethodName, sError);
			sError = sLogPrefix + sError;
			throw new CloudException(sError, ex);
		}
		finally
		{
			if (timingEnabled)
			{
				ltime = System.nanoTime() - ltime;
				System.out.println("[S3AWS4Manager.delete] takes " + (ltime / 1000000) + "ms to complete.");
			}
		}
		return isSuccess;
	}

	/**
	 * Shuts down the manager and purges the cache
	 */
	@Override
	public synchronized void shutdown()
	{
		super.shutdown();
		cache.purge();
	}

	/********************************** Background S3 methods from this point onwards **********************************/

	@SneakyThrows
	private List<ListAllMyBucketsResult.Buckets.Bucket> listBuckets()
	{
		// Lists the account's buckets with a GET on the service host. Returns an empty list, never
		// null, when the reply has no Buckets element or no entries.
		String sEndPoint = accessConfig.getLocation();
		if (sEndPoint == null || sEndPoint.equals(""))
		{
			sEndPoint = "us-east-1";
		}
		
		String sHostName = "s3.amazonaws.com";
		if(sEndPoint.equals("cn-north-1"))
		{
			sHostName = "s3.cn-north-1.amazonaws.com.cn";
		}
		else if(sEndPoint.equals("us-gov-west-1"))
		{
			sHostName = "s3-us-gov-west-1.amazonaws.com";
		}

		String sUrl = "https://" + sHostName + "/";

		try
		{
			HashMap<String, Object> headers = new HashMap<String, Object>(4);
			headers.put("Host", sHostName);

			HashMap<String, Object> queryParameters = new HashMap<String, Object>(4);

			String body = null;
			MediaType contentType = null;

			MediaType accepts = MediaType.APPLICATION_XML_TYPE;

			ClientResponse response;
			Constant$RestRequest method = Constant$RestRequest.GET;
			String sResourcePath = "/";

			// The two special regions are signed for their own region. The global host goes
			// through sendRequest, where executeRequest sees the host s3.amazonaws.com and signs
			// for defaultLocation with a fresh date, whatever the current region is.
			if(sEndPoint.equals("cn-north-1") || sEndPoint.equals("us-gov-west-1"))
			{
				response = executeRequest(method, sUrl, sResourcePath, headers, queryParameters, body, contentType, accepts, sEndPoint);
			}
			else
			{
				response = sendRequest(method, sUrl, sResourcePath, headers, queryParameters, body, contentType, accepts);
			}
			
			Unmarshaller unmarshaller = JAXBContext.newInstance(ListAllMyBucketsResult.class).createUnmarshaller();

			String sResponse = response.getEntity(String.class);
			StringReader reader = new StringReader(sResponse);

			ListAllMyBucketsResult listAllMyBucketsResult;
			try
			{
				listAllMyBucketsResult = (ListAllMyBucketsResult) unmarshaller.unmarshal(reader);
			}
			finally
			{
				reader.close();
			}

			ListAllMyBucketsResult.Buckets buckets = listAllMyBucketsResult.getBuckets();
			if (buckets == null)
			{
				return new ArrayList<ListAllMyBucketsResult.Buckets.Bucket>(0);
			}

			List<ListAllMyBucketsResult.Buckets.Bucket> bucketList = buckets.getBucketList();
			if (bucketList == null || bucketList.isEmpty())
			{
				return new ArrayList<ListAllMyBucketsResult.Buckets.Bucket>(0);
			}
			else
			{
				return bucketList;
			}
		}
		catch (JAXBException ex)
		{
			// XML parse errors become RestServiceException, so login reports them as a connection
			// failure.
			throw new RestServiceException("[S3AWS4Manager.getAllBuckets] Failed to list all buckets: " + ex.getMessage(), ex);
		}
	}
	
    private void createBucket(String sBucketName, String sLocation) {
        createBucketWithAcl(sBucketName, sLocation, S3AWS4ACL.PRIVATE);
    }
    
    /**
     * PUTs the bucket, adding x-amz-acl when an ACL is given. Outside us-east-1 the body is a
     * CreateBucketConfiguration XML naming the region, because S3 needs that constraint for any
     * other region.
     */
    @SneakyThrows
    private void createBucketWithAcl(String sBucketName, String sLocation, S3AWS4ACL acl) {
        String sHostName = toHostName(sBucketName);
        String sUrl = "https://" + sHostName + "/";
        int iStatusCode;

        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHostName);
        if (acl != null) {
            headers.put("x-amz-acl", acl.getText());
        }

        String body = null;
        if (sLocation != null && !sLocation.equals("us-east-1")) {
            CreateBucketConfiguration createBucketConfiguration = new CreateBucketConfiguration(sLocation);

            try {
                JAXBContext context = JAXBContext.newInstance(CreateBucketConfiguration.class);
                Marshaller marshaller = context.createMarshaller();
                StringWriter stringWriter = new StringWriter();
                marshaller.marshal(createBucketConfiguration, stringWriter);
                body = stringWriter.getBuffer().toString();
            }
            catch (JAXBException ex) {
                throw new CloudException("[S3AWS4Manager.createBucket] ", ex);
            }
        }

        // A content type is set only together with a body, because executeRequest rejects a body
        // without a media type and hashes XML string bodies itself.
        MediaType contentType = ((body == null) ? null : MediaType.APPLICATION_XML_TYPE);
        ClientResponse response = sendRequest(Constant$RestRequest.PUT, sUrl, "/" + sBucketName + "/",
                                              headers, null, body, contentType, null);
        iStatusCode = response.getStatus();

        // Any status other than 200 becomes RestServiceException with code Undefined, including
        // other 2xx codes.
        if (iStatusCode != ClientResponse.Status.OK.getStatusCode()) {
            String sErrorMsg = "[S3AWS4Manager.createBucket] Failed to create bucket named '" + sBucketName + "' in location '" + sLocation + "'";
            String sErrorCode = S3AWS4Errors.Undefined.name();
            throw new RestServiceException(sErrorMsg, iStatusCode, sErrorCode);
        }
    }

    /**
     * GETs the ?location sub-resource, signed for sExpectedLocation instead of the current region,
     * so that login can probe regions. Returns the LocationConstraint text, or null when the
     * element is absent or empty.
     */
    @SneakyThrows
    private String getBucketLocation(String sBucketName, String sExpectedLocation) {
        String sHostName = toHostName(sBucketName);
        String sUrl = "https://" + sHostName + "/?location";
        ClientResponse response;
        int iStatusCode;

        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHostName);

        response = executeRequest(Constant$RestRequest.GET, sUrl, "/" + sBucketName + "/", headers, null, null, null, null, sExpectedLocation);

        iStatusCode = response.getStatus();

        if (iStatusCode != ClientResponse.Status.OK.getStatusCode()) {
            String sErrorMsg = "[S3AWS4Manager.getBucketLocation] Failed to get bucket location: '" + sBucketName + "'";
            String sErrorCode = S3AWS4Errors.Undefined.name();
            throw new RestServiceException(sErrorMsg, iStatusCode, sErrorCode);
        }
        else {
            String sResponse = response.getEntity(String.class);

            try {
                String sLocation = null;

                // Scans the parsed children for the first element named LocationConstraint and
                // takes the text of its first child node; other elements are skipped.
                Enumeration children = XmlHelper.getChildren(XmlHelper.parse(sResponse));
                while (children.hasMoreElements()) {
                    XmlNode element = (XmlNode) children.nextElement();

                    String sTagName = element.getName();
                    if (sTagName != null && sTagName.equals("LocationConstraint")) 
                    {
                        children = element.getChildren();
                        if (children.hasMoreElements())
                        {
                            element = (XmlNode) children.nextElement();
                            sLocation = element.getText();
                        }
                        break;
                    }
                }
                return sLocation;
            }
            catch (ProfileException ex) {
                String sErrorMsg = "[S3AWS4Manager.getBucketLocation] Failed in parsing response message: " + sResponse;
                throw new CloudException(sErrorMsg, ex);
            }
        }
    }
	
    /**
     * Encodes each segment separately with RestUtils.encodePath and joins them with "/". Leading
     * and repeated slashes are dropped, and one trailing slash is kept. For example, "/docs//img/"
     * gives "docs/img/" when the segments need no encoding, "" gives "", and null gives null.
     */
    private String encodePath(String sPath) throws CloudException
	{
		String sOutput = null;

		if (sPath == null)
		{
			return sOutput;
		}

		String sDelimiter = "/";
		String[] sItems = sPath.split(sDelimiter);
		StringBuilder encodedPath = new StringBuilder();
		for (int i = 0, j = 0; i < sItems.length; i++)
		{
			if (!sItems[i].equals(""))
			{
				if (j > 0)
				{
					encodedPath.append(sDelimiter);
				}
				encodedPath.append(RestUtils.encodePath(sItems[i]));
				j++;
			}
		}
		if (sPath.endsWith(sDelimiter))
		{
			encodedPath.append(sDelimiter);
		}
		sOutput = encodedPath.toString();
		return sOutput;
	}

	/**
	 * Sends DELETE for one key and requires 204 No Content. Any other status becomes
	 * RestServiceException carrying that status, which deleteFile checks for 404.
	 */
	@SneakyThrows
	private void deleteFile2(String sBucketName, String sPath)
	{
		ClientResponse response;
		int iStatusCode;

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", toHostName(sBucketName));

		HashMap<String, Object> queryParameters = null;
		String body = null;
		MediaType accepts = null;
		MediaType contentType = null;

		Constant$RestRequest method;

		String sHostName;
		String sUrl;
		String sResourcePath;

		method = Constant$RestRequest.DELETE;
		sHostName = toHostName(sBucketName);
		sUrl = "https://" + sHostName + "/" + encodePath(sPath);
		// The URL path is encoded, while the resource path keeps the raw key.
		sResourcePath = "/" + sBucketName + "/" + sPath;

		try
		{
			response = sendRequest(method, sUrl, sResourcePath, headers, queryParameters, body, contentType, accepts);
		}
		catch (TemporaryRedirectExpt ex)
		{
			String sExpectedHostName = ex.getBucket();
			String sExpectedEndPoint = ex.getEndpoint();
			// A usable redirect names an endpoint that starts with the bucket name, and the rest
			// becomes the new suffix. For example, bucket "media" with endpoint
			// "media.s3.eu-west-1.amazonaws.com" gives ".s3.eu-west-1.amazonaws.com", and the call
			// is then repeated on the new host. The suffix stays changed for every later request.
			if (sExpectedHostName != null && sExpectedEndPoint != null && sExpectedEndPoint.startsWith(sExpectedHostName))
			{
				String hostnameSuffixChanged = sExpectedEndPoint.substring(sExpectedHostName.length());
				if (debugEnabled)
				{
					System.out.println("[S3AWS4Manager.deleteFile] Host name suffix will be changed to: " + hostnameSuffixChanged);
				}
				this.endpointSuffix = hostnameSuffixChanged;
				deleteFile2(sBucketName, sPath);
				return;
			}
			else
			{
				// Put the original exception as cause so that the real cause is not masked.
				throw new CloudException("[S3AWS4Manager.deleteFile] " + "Problem with temporary redirect 307, bucket: " + sExpectedHostName + ", endpoint: "
						+ sExpectedEndPoint, ex);
			}
		}
		iStatusCode = response.getStatus();

		if (iStatusCode != ClientResponse.Status.NO_CONTENT.getStatusCode())
		{
			String sErrorMsg = "[S3AWS4Manager.deleteFile] Failed to delete file named '" + sPath + "' in bucket '" + sBucketName + "'";
			String sErrorCode = S3AWS4Errors.Undefined.name();
			throw new RestServiceException(sErrorMsg, iStatusCode, sErrorCode);
		}
	}

	/**
	 * PUTs an empty object whose key ends in "/" to act as the folder marker; an empty path
	 * targets the bucket root itself. Requires 200.
	 */
	@SneakyThrows
	private void createFolder(String sBucketName, String sPath)
	{
		ClientResponse response;
		int iStatusCode;

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", toHostName(sBucketName));

		HashMap<String, Object> queryParameters = null;
		String body = null;
		MediaType accepts = null;
		MediaType contentType = null;

		Constant$RestRequest method;
		String sHostName;
		String sUrl;
		String sResourcePath;

		method = Constant$RestRequest.PUT;
		sHostName = toHostName(sBucketName);
		sUrl = "https://" + sHostName + "/" + encodePath(sPath);
		// encodePath keeps a trailing slash only when sPath had one, so it is added here. For
		// example, "a/b" gives the URL path "a/b/".
		if (!sUrl.endsWith("/"))
		{
			sUrl = sUrl + "/";
		}
		if (sPath.isEmpty())
		{
			sResourcePath = "/" + sBucketName + "/";
		}
		else
		{
			sResourcePath = "/" + sBucketName + "/" + sPath + "/";
		}

		try
		{
			response = sendRequest(method, sUrl, sResourcePath, headers, queryParameters, body, contentType, accepts);
		}
		catch (TemporaryRedirectExpt ex)
		{
			String sExpectedHostName = ex.getBucket();
			String sExpectedEndPoint = ex.getEndpoint();
			// Same redirect rule as deleteFile2: keep the part of the endpoint after the bucket
			// name as the new suffix, then repeat the call.
			if (sExpectedHostName != null && sExpectedEndPoint != null && sExpectedEndPoint.startsWith(sExpectedHostName))
			{
				String hostnameSuffixChanged = sExpectedEndPoint.substring(sExpectedHostName.length());
				if (debugEnabled)
				{
					System.out.println("[S3AWS4Manager.createFolder] Host name suffix will be changed to: " + hostnameSuffixChanged);
				}
				this.endpointSuffix = hostnameSuffixChanged;
				createFolder(sBucketName, sPath);
				return;
			}
			else
			{
				// Put the original exception as cause so that the real cause is not masked.
				throw new CloudException("[S3AWS4Manager.createFolder] " + "Problem with temporary redirect 307, bucket: " + sExpectedHostName + ", endpoint: "
						+ sExpectedEndPoint, ex);
			}
		}

		iStatusCode = response.getStatus();

		if (iStatusCode != ClientResponse.Status.OK.getStatusCode())
		{
			String sErrorMsg = "[S3AWS4Manager.createFolder] Failed to create folder named '" + sPath + "' in bucket '" + sBucketName + "'";
			String sErrorCode = S3AWS4Errors.Undefined.name();
			throw new RestServiceException(sErrorMsg, iStatusCode, sErrorCode);
		}
	}

	/**
	 * GETs the object and returns the live response entity stream without reading it; the caller
	 * owns that stream. Requires 200.
	 */
	@SneakyThrows
	private InputStream downloadFile(String sBucketName, String sPath)
	{
		ClientResponse response;
		int iStatusCode;

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", toHostName(sBucketName));

		HashMap<String, Object> queryParameters = null;
		String body = null;
		MediaType accepts = MediaType.APPLICATION_OCTET_STREAM_TYPE;
		MediaType contentType = null;

		Constant$RestRequest method;
		String sHostName;
		String sUrl;
		String sResourcePath;

		method = Constant$RestRequest.GET;
		sHostName = toHostName(sBucketName);
		sUrl = "https://" + sHostName + "/" + encodePath(sPath);
		sResourcePath = "/" + sBucketName + "/" + sPath;

		try
		{
			response = sendRequest(method, sUrl, sResourcePath, headers, queryParameters, body, contentType, accepts);
		}
		catch (TemporaryRedirectExpt ex)
		{
			String sExpectedHostName = ex.getBucket();
			String sExpectedEndPoint = ex.getEndpoint();
			// Same redirect rule as deleteFile2; the repeated call's stream is the one returned.
			if (sExpectedHostName != null && sExpectedEndPoint != null && sExpectedEndPoint.startsWith(sExpectedHostName))
			{
				String hostnameSuffixChanged = sExpectedEndPoint.substring(sExpectedHostName.length());
				if (debugEnabled)
				{
					System.out.println("[S3AWS4Manager.downloadFile] Host name suffix will be changed to: " + hostnameSuffixChanged);
				}
				this.endpointSuffix = hostnameSuffixChanged;
				return downloadFile(sBucketName, sPath);
			}
			else
			{
				// Put the original exception as cause so that the real cause is not masked.
				throw new CloudException("[S3AWS4Manager.downloadFile] " + "Problem with temporary redirect 307, bucket: " + sExpectedHostName + ", endpoint: "
						+ sExpectedEndPoint, ex);
			}
		}
		iStatusCode = response.getStatus();

		if (iStatusCode != ClientResponse.Status.OK.getStatusCode())
		{
			String sErrorMsg = "[S3AWS4Manager.downloadFile] Failed to download file named '" + sPath + "' from bucket '" + sBucketName + "'";
			String sErrorCode = S3AWS4Errors.Undefined.name();
			throw new RestServiceException(sErrorMsg, iStatusCode, sErrorCode);
		}

		return response.getEntityInputStream();
	}

	/**
	 * Server-side copy inside the bucket: a PUT on the destination key with x-amz-copy-source
	 * naming the encoded source, so no object data passes through this process.
	 */
	@SneakyThrows
	private void copySmallFile(String sBucketName, String sFromPath, String sToPath)
	{
		ClientResponse response;
		int iStatusCode;

		String sHostName;
		String sUrl;
		String sResourcePath;

		sHostName = toHostName(sBucketName);
		sUrl = "https://" + sHostName + "/" + encodePath(sToPath);

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", sHostName);
		// The copy source is the bucket plus the encoded key. The signed resource path below names
		// only the destination.
		headers.put("x-amz-copy-source", "/" + sBucketName + "/" + encodePath(sFromPath));
		if (storageClass != S3StorageClass.STANDARD)
		{
			headers.put("x-amz-storage-class", storageClass.name());
		}
		HashMap<String, Object> queryParameters = null;
		String body = null;
		MediaType accepts = null;
		MediaType contentType = null;

		Constant$RestRequest method;

		method = Constant$RestRequest.PUT;
		sResourcePath = "/" + sBucketName + "/" + sToPath;

		try
		{
			response = sendRequest(method, sUrl, sResourcePath, headers, queryParameters, body, contentType, accepts);
		}
		catch (TemporaryRedirectExpt ex)
		{
			String sExpectedHostName = ex.getBucket();
			String sExpectedEndPoint = ex.getEndpoint();
			// Same redirect rule as deleteFile2.
			if (sExpectedHostName != null && sExpectedEndPoint != null && sExpectedEndPoint.startsWith(sExpectedHostName))
			{
				String hostnameSuffixChanged = sExpectedEndPoint.substring(sExpectedHostName.length());
				if (debugEnabled)
				{
					System.out.println("[S3AWS4Manager.copySmallFile] Host name suffix will be changed to: " + hostnameSuffixChanged);
				}
				this.endpointSuffix = hostnameSuffixChanged;
				copySmallFile(sBucketName, sFromPath, sToPath);
				return;
			}
			else
			{
				// Put the original exception as cause so that the real cause is not masked.
				throw new CloudException("[S3AWS4Manager.copySmallFile] " + "Problem with temporary redirect 307, bucket: " + sExpectedHostName + ", endpoint: "
						+ sExpectedEndPoint, ex);
			}
		}

		iStatusCode = response.getStatus();

		if (iStatusCode != ClientResponse.Status.OK.getStatusCode())
		{
			String sErrorMsg = "[S3AWS4Manager.copySmallFile] Failed to copy file '" + sFromPath + "' to '" + sToPath + "' in bucket '" + sBucketName + "'";
			String sErrorCode = S3AWS4Errors.Undefined.name();
			throw new RestServiceException(sErrorMsg, iStatusCode, sErrorCode);
		}

		// The body is unmarshalled as CopyObjectResult to check it. A 200 reply whose body is not
		// that document, such as an S3 error, fails here and becomes RestServiceException.
		try
		{
			Unmarshaller unmarshaller = JAXBContext.newInstance(CopyObjectResult.class).createUnmarshaller();

			String sResponse = response.getEntity(String.class);
			StringReader reader = new StringReader(sResponse);

			CopyObjectResult copyObjectResult;
			try
			{
				copyObjectResult = (CopyObjectResult) unmarshaller.unmarshal(reader);
			}
			finally
			{
				reader.close();
			}
		}
		catch (JAXBException ex)
		{
			StatusType st = response.getStatusInfo();
			String sErrorMessage = st.getReasonPhrase();
			String sErrorCode = st.getFamily().name();
			throw new RestServiceException(sErrorMessage, iStatusCode, sErrorCode);
		}
	}

	/**
	 * Copy, then delete. If the copy fails, nothing is deleted. If the delete fails, both keys
	 * exist, and renameTo answers that by invalidating both folders in the cache.
	 */
	private void moveFile(String sBucketName, String sFromPath, String sToPath)
	{
		copySmallFile(sBucketName, sFromPath, sToPath);
		deleteFile2(sBucketName, sFromPath);
	}

	/**
	 * Uploads fs to the key in one request. The hash passed as sHash512 is sent as
	 * x-amz-content-sha256, and executeRequest signs with it as the payload hash instead of
	 * reading the stream. With append set, the request becomes POST ?append&position=lOffset.
	 * Requires 200.
	 */
	@SneakyThrows
	final void uploadFile(String sBucketName, String sPath, InputStream fs, long lOffset, int iLength, boolean append, String sHash512)
	{
		ClientResponse response;
		int iStatusCode;

		String sHostName = toHostName(sBucketName);
		String sUrl = "https://" + sHostName + "/" + encodePath(sPath);

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", sHostName);
		if (storageClass != S3StorageClass.STANDARD)
		{
			headers.put("x-amz-storage-class", storageClass.name());
		}
		if (sHash512 == null) throw new CloudException("[S3AWS4Manager.uploadFile] SHA256 value must be available before uploading file!");
		headers.put("x-amz-content-sha256", sHash512);

		String sResourcePath = "/" + sBucketName + "/" + sPath;

		HashMap<String, Object> queryParameters = new HashMap<String, Object>(4);
		Constant$RestRequest method = Constant$RestRequest.PUT;
		if (append)
		{
			method = Constant$RestRequest.POST;
			// A null value is sent as an empty string by executeRequest, so "append" goes out as a
			// bare flag parameter.
			queryParameters.put("append", null);
			queryParameters.put("position", lOffset);
			sResourcePath = sResourcePath + "?append&position=" + lOffset;
		}

		Object body = fs;
		MediaType contentType = MediaType.APPLICATION_OCTET_STREAM_TYPE;
		MediaType accepts = null;

		try
		{
			response = sendRequest(method, sUrl, sResourcePath, headers, queryParameters, body, contentType, accepts);
		}
		catch (TemporaryRedirectExpt ex)
		{
			String sExpectedHostName = ex.getBucket();
			String sExpectedEndPoint = ex.getEndpoint();
			// Same redirect rule as deleteFile2; the same stream object is passed to the repeated
			// call.
			if (sExpectedHostName != null && sExpectedEndPoint != null && sExpectedEndPoint.startsWith(sExpectedHostName))
			{
				String hostnameSuffixChanged = sExpectedEndPoint.substring(sExpectedHostName.length());
				if (debugEnabled)
				{
					System.out.println("[S3AWS4Manager.uploadFile] Host name suffix will be changed to: " + hostnameSuffixChanged);
				}
				this.endpointSuffix = hostnameSuffixChanged;
				uploadFile(sBucketName, sPath, fs, lOffset, iLength, append, sHash512);
				return;
			}
			else
			{
				// Put the original exception as cause so that the real cause is not masked.
				throw new CloudException("[S3AWS4Manager.uploadFile] " + "Problem with temporary redirect 307, bucket: " + sExpectedHostName + ", endpoint: "
						+ sExpectedEndPoint, ex);
			}
		}

		iStatusCode = response.getStatus();

		if (iStatusCode != ClientResponse.Status.OK.getStatusCode())
		{
			String sErrorMsg = "[S3AWS4Manager.uploadFile] Failed to upload file named '" + sPath + "' to bucket '" + sBucketName + "' " + "lOffset=" + lOffset + " iLength="
					+ iLength;
			String sErrorCode = S3AWS4Errors.Undefined.name();
			throw new RestServiceException(sErrorMsg, iStatusCode, sErrorCode);
		}
	}

	/**
	 * Lists one level under sPath with delimiter "/" and at most 1000 keys per call; sMarker
	 * continues from the last key of a previous page. For example, "a/b" becomes prefix "a/b/",
	 * and the empty path lists the bucket root with no prefix.
	 */
	ListBucketResult listFiles(String sBucketName, String sPath, String sMarker) throws RestServiceException
	{
		final int maxKeys = 1000;
		String prefix;
		if (sPath.isEmpty())
		{
			prefix = "";
		}
		else if (sPath.endsWith("/"))
		{
			prefix = sPath;
		}
		else
		{
			prefix = sPath + "/";
		}
		final String sHostName = toHostName(sBucketName);
		final String sUrl = "https://" + sHostName + "/";
		final String sResourcePath = "/" + sBucketName + "/";

		try
		{
			HashMap<String, Object> headers = new HashMap<String, Object>(4);
			headers.put("Host", sHostName);

			HashMap<String, Object> queryParameters = new HashMap<String, Object>(4);
			queryParameters.put("max-keys", maxKeys);
			// With no prefix, the delimiter alone limits the result to top-level keys and common
			// prefixes.
			if (!prefix.isEmpty())
			{
				queryParameters.put("prefix", prefix);
			}
			queryParameters.put("delimiter", "/");
			if (sMarker != null)
			{
				queryParameters.put("marker", sMarker);
			}

			Object body = null;
			MediaType contentType = null;

			MediaType accepts = MediaType.APPLICATION_XML_TYPE;
			ClientResponse response = null;

			Constant$RestRequest method = Constant$RestRequest.GET;

			try
			{
				response = sendRequest(method, sUrl, sResourcePath, headers, queryParameters, body, contentType, accepts);
			}
			catch (TemporaryRedirectExpt ex)
			{
				String sExpectedHostName = ex.getBucket();
				String sExpectedEndPoint = ex.getEndpoint();
				// Same redirect rule as deleteFile2.
				if (sExpectedHostName != null && sExpectedEndPoint != null && sExpectedEndPoint.startsWith(sExpectedHostName))
				{
					String hostnameSuffixChanged = sExpectedEndPoint.substring(sExpectedHostName.length());
					if (debugEnabled)
					{
						System.out.println("[S3AWS4Manager.listFiles] Host name suffix will be changed to: " + hostnameSuffixChanged);
					}
					this.endpointSuffix = hostnameSuffixChanged;
					return listFiles(sBucketName, sPath, sMarker);
				}
				else
				{
					// Put the original exception as cause so that the real cause is not masked.
					throw new CloudException("[S3AWS4Manager.listFiles] " + "Problem with temporary redirect 307, bucket: " + sExpectedHostName + ", endpoint: "
							+ sExpectedEndPoint, ex);
				}
			}

			Unmarshaller unmarshaller = JAXBContext.newInstance(ListBucketResult.class).createUnmarshaller();

			String sResponse = response.getEntity(String.class);
			StringReader reader = new StringReader(sResponse);

			ListBucketResult listBucketResult;
			try
			{
				listBucketResult = (ListBucketResult) unmarshaller.unmarshal(reader);
			}
			finally
			{
				reader.close();
			}

			return listBucketResult;
		}
		catch (Throwable t)
		{
			// Every failure, including redirect and HTTP errors, is wrapped again as
			// RestServiceException with the original as cause.
			String sErrorMsg = "[S3AWS4Manager.listFiles] Failed to list files, '" + sPath + "' to bucket=" + sBucketName + ", sPath=" + sPath + " sMarker=" + sMarker;
			throw new RestServiceException(sErrorMsg, t);
		}
	}

	/**
	 * HEADs the key and builds an attribute from Last-Modified and Content-Length. A key ending in
	 * "/" is a directory, anything else is a file, and the CRC is 0.
	 */
	@SneakyThrows
	S3AWS4FileAttribute getFileAttribute2(String sBucketName, String sPath)
	{
		ClientResponse response;
		int iStatusCode;

		try
		{
			String sHostName = toHostName(sBucketName);
			String sUrl = "https://" + sHostName + "/" + encodePath(sPath);

			HashMap<String, Object> headers = new HashMap<String, Object>(4);
			headers.put("Host", sHostName);

			HashMap<String, Object> queryParameters = new HashMap<String, Object>(4);

			Object body = null;
			MediaType contentType = null;

			MediaType accepts = MediaType.TEXT_PLAIN_TYPE;

			Constant$RestRequest method = Constant$RestRequest.HEAD;

			String sResourcePath;
			if (sPath.isEmpty())
			{
				sResourcePath = "/" + sBucketName + "/";
			}
			else
			{
				sResourcePath = "/" + sBucketName + "/" + sPath;
			}

			try
			{
				response = sendRequest(method, sUrl, sResourcePath, headers, queryParameters, body, contentType, accepts);
			}
			catch (TemporaryRedirectExpt ex)
			{
				String sExpectedHostName = ex.getBucket();
				String sExpectedEndPoint = ex.getEndpoint();
				// Same redirect rule as deleteFile2.
				if (sExpectedHostName != null && sExpectedEndPoint != null && sExpectedEndPoint.startsWith(sExpectedHostName))
				{
					String hostnameSuffixChanged = sExpectedEndPoint.substring(sExpectedHostName.length());
					if (debugEnabled)
					{
						System.out.println("[S3AWS4Manager.getAttribute] Host name suffix will be changed to: " + hostnameSuffixChanged);
					}
					this.endpointSuffix = hostnameSuffixChanged;
					return getFileAttribute2(sBucketName, sPath);
				}
				else
				{
					// Put the original exception as cause so that the real cause is not masked.
					throw new CloudException("[S3AWS4Manager.getAttribute] " + "Problem with temporary redirect 307, bucket: " + sExpectedHostName + ", endpoint: "
							+ sExpectedEndPoint, ex);
				}
			}
		}
		catch (Throwable t)
		{
			// Request failures are wrapped here; a non-200 status is handled below and also
			// becomes RestServiceException.
			String sErrorMsg = "[S3AWS4Manager.getAttribute] Failed to get attribute for file, '" + sPath + "', in bucket=" + sBucketName;
			throw new RestServiceException(sErrorMsg, t);
		}

		iStatusCode = response.getStatus();

		if (iStatusCode != ClientResponse.Status.OK.getStatusCode())
		{
			String sErrorMsg = "[S3AWS4Manager.getAttribute] Failed to get attribute for file, '" + sPath + "', in bucket=" + sBucketName;
			String sErrorCode = S3AWS4Errors.Undefined.name();
			throw new RestServiceException(sErrorMsg, iStatusCode, sErrorCode);
		}
		else
		{
			final String LAST_MODIFIED = "Last-Modified";
			final String CONTENT_LENGTH = "Content-Length";

			long lLastModified = 0;
			long lLength = 0;
			String sName = null;
			FileSystemObjectType type = null;

			MultivaluedMap<String, String> responseHeaders = response.getHeaders();
			// Last-Modified is an HTTP date, parsed in the US locale with the inherited timeZone
			// into epoch milliseconds.
			lLastModified = DateUtil.parseDate(responseHeaders.getFirst(LAST_MODIFIED), "EEE, d MMM yyyy HH:mm:ss z", Locale.US, timeZone).getTime();
			lLength = Long.parseLong(responseHeaders.getFirst(CONTENT_LENGTH));
			sName = PlatformFileUtil.getLastPathComponent(sPath);
			// The type comes only from the trailing slash in the key; the response does not say
			// whether the object is a folder marker.
			if (sPath.endsWith("/"))
			{
				type = FileSystemObjectType.DIRECTORY;
			}
			else
			{
				type = FileSystemObjectType.FILE;
			}

			S3AWS4FileAttribute stat = new S3AWS4FileAttribute(sPath, sName, type, lLastModified, lLength, 0);
			return stat;
		}
	}

	/**
	 * Starts a multipart upload with POST ?uploads and returns the parsed result, which holds the
	 * upload id that uploadPart, completeMultipartUpload and abortMultipartUpload need. It is the
	 * only multipart call here that follows redirects, and the part calls then use the suffix it
	 * set.
	 */
	@SneakyThrows
	InitiateMultipartUploadResult initiateMultipartUpload(String sBucketName, String sPath)
	{
		final String sHostName = toHostName(sBucketName);
		final String sUrl = "https://" + sHostName + "/" + encodePath(sPath);

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", sHostName);

		HashMap<String, Object> queryParameters = new HashMap<String, Object>(4);
		queryParameters.put("uploads", null);

		Object body = null;
		MediaType contentType = null;
		MediaType accepts = MediaType.APPLICATION_XML_TYPE;

		Constant$RestRequest method = Constant$RestRequest.POST;

		String sResourcePath = "/" + sBucketName + "/" + sPath + "?" + "uploads";

		ClientResponse response;
		int iStatusCode;

		try
		{
			response = sendRequest(method, sUrl, sResourcePath, headers, queryParameters, body, contentType, accepts);
		}
		catch (TemporaryRedirectExpt ex)
		{
			String sExpectedHostName = ex.getBucket();
			String sExpectedEndPoint = ex.getEndpoint();
			// Same redirect rule as deleteFile2.
			if (sExpectedHostName != null && sExpectedEndPoint != null && sExpectedEndPoint.startsWith(sExpectedHostName))
			{
				String hostnameSuffixChanged = sExpectedEndPoint.substring(sExpectedHostName.length());
				if (debugEnabled)
				{
					System.out.println("[S3AWS4Manager.initiateMultipartUpload] Host name suffix will be changed to: " + hostnameSuffixChanged);
				}
				this.endpointSuffix = hostnameSuffixChanged;
				return initiateMultipartUpload(sBucketName, sPath);
			}
			else
			{
				// Put the original exception as cause so that the real cause is not masked.
				throw new CloudException("[S3AWS4Manager.initiateMultipartUpload] " + "Problem with temporary redirect 307, bucket: " + sExpectedHostName
						+ ", endpoint: " + sExpectedEndPoint, ex);
			}
		}

		iStatusCode = response.getStatus();

		if (iStatusCode != ClientResponse.Status.OK.getStatusCode())
		{
			String sErrorMsg = "[S3AWS4Manager.initiateMultipartUpload] Failed to initiate multipart upload for file '" + sPath + "', in bucket=" + sBucketName;
			String sErrorCode = S3AWS4Errors.Undefined.name();
			throw new RestServiceException(sErrorMsg, iStatusCode, sErrorCode);
		}

		try
		{
			Unmarshaller unmarshaller = JAXBContext.newInstance(InitiateMultipartUploadResult.class).createUnmarshaller();

			String sResponse = response.getEntity(String.class);
			StringReader reader = new StringReader(sResponse);

			InitiateMultipartUploadResult initiateMultipartUploadResult;
			try
			{
				initiateMultipartUploadResult = (InitiateMultipartUploadResult) unmarshaller.unmarshal(reader);
			}
			finally
			{
				reader.close();
			}

			return initiateMultipartUploadResult;
		}
		catch (JAXBException ex)
		{
			StatusType st = response.getStatusInfo();
			String sErrorMessage = st.getReasonPhrase();
			String sErrorCode = st.getFamily().name();
			throw new RestServiceException(sErrorMessage, iStatusCode, sErrorCode);
		}
	}

	/**
	 * PUTs part iPartNumber of upload sUploadID and returns its ETag header. The ETags with their
	 * part numbers make up the CompleteMultipartUpload list, and a null content hash is refused
	 * before any request.
	 */
	@SneakyThrows
	String uploadPart(String sBucketName, String sPath, int iPartNumber, String sUploadID, InputStream fs, String sContentHash)
	{
		final String sHostName = toHostName(sBucketName);
		final String sUrl = "https://" + sHostName + "/" + encodePath(sPath);

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		if (sContentHash == null) throw new CloudException("[S3AWS4Manager.uploadFile] SHA256 value must be available before uploading file!");
		headers.put("Host", sHostName);
		if (storageClass != S3StorageClass.STANDARD)
		{
			headers.put("x-amz-storage-class", storageClass.name());
		}
		headers.put("x-amz-content-sha256", sContentHash);

		HashMap<String, Object> queryParameters = new HashMap<String, Object>(4);
		queryParameters.put("partNumber", iPartNumber);
		queryParameters.put("uploadId", sUploadID);

		Object body = fs;
		MediaType contentType = MediaType.APPLICATION_OCTET_STREAM_TYPE;
		MediaType accepts = MediaType.APPLICATION_XML_TYPE;

		Constant$RestRequest method = Constant$RestRequest.PUT;

		String sResourcePath = "/" + sBucketName + "/" + sPath + "?" + "partNumber" + "=" + iPartNumber + "&"
				+ "uploadId" + "=" + sUploadID;

		ClientResponse response = sendRequest(method, sUrl, sResourcePath, headers, queryParameters, body, contentType, accepts);

		int iStatusCode = response.getStatus();

		if (iStatusCode != ClientResponse.Status.OK.getStatusCode())
		{
			String sErrorMsg = MessageFormat.format("[S3AWS4Manager.uploadPart] Failed to upload part, sBucketName={0} sPath={1} iPartNumber={2} sUploadID={3}", sBucketName, sPath, iPartNumber, sUploadID);
			String sErrorCode = S3AWS4Errors.Undefined.name();
			throw new RestServiceException(sErrorMsg, iStatusCode, sErrorCode);
		}

		MultivaluedMap<String, String> responseHeaders = response.getHeaders();
		// The ETag is returned as S3 sent it, quotes included, since completion expects the same
		// value.
		String sETag = responseHeaders.getFirst("ETag");
		return sETag;
	}

	/**
	 * DELETE ?uploadId cancels the upload and discards parts already sent. S3 answers 204, and any
	 * other status throws.
	 */
	@SneakyThrows
	void abortMultipartUpload(String sBucketName, String sPath, String sUploadID)
	{
		final String sHostName = toHostName(sBucketName);
		final String sUrl = "https://" + sHostName + "/" + encodePath(sPath);

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", sHostName);

		HashMap<String, Object> queryParameters = new HashMap<String, Object>(4);
		queryParameters.put("uploadId", sUploadID);

		Object body = null;
		MediaType contentType = null;
		MediaType accepts = null;

		Constant$RestRequest method = Constant$RestRequest.DELETE;

		String sResourcePath = "/" + sBucketName + "/" + sPath + "?" + "uploadId" + "=" + sUploadID;

		ClientResponse response = sendRequest(method, sUrl, sResourcePath, headers, queryParameters, body, contentType, accepts);
		int iStatusCode = response.getStatus();

		if (iStatusCode != ClientResponse.Status.NO_CONTENT.getStatusCode())
		{
			String sErrorMsg = "[S3AWS4Manager.abortMultipartUpload] Failed to abort multipart upload for file '" + sPath + "', uploadID=" + sUploadID + ", in bucket="
					+ sBucketName;
			String sErrorCode = S3AWS4Errors.Undefined.name();
			throw new RestServiceException(sErrorMsg, iStatusCode, sErrorCode);
		}
	}

	/**
	 * POSTs the marshalled CompleteMultipartUpload XML, whose SHA-256 executeRequest computes from
	 * the string body. Requires 200 and returns the parsed result.
	 */
	@SneakyThrows
	CompleteMultipartUploadResult completeMultipartUpload(String sBucketName, String sPath, String sUploadID, CompleteMultipartUpload completeMultipartUpload)
	{
		final String sHostName = toHostName(sBucketName);
		final String sUrl = "https://" + sHostName + "/" + encodePath(sPath);

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", sHostName);

		HashMap<String, Object> queryParameters = new HashMap<String, Object>(4);
		queryParameters.put("uploadId", sUploadID);

		Object body = null;
		MediaType contentType = MediaType.APPLICATION_XML_TYPE;
		MediaType accepts = MediaType.APPLICATION_XML_TYPE;

		Constant$RestRequest method = Constant$RestRequest.POST;

		try
		{
			JAXBContext context = JAXBContext.newInstance(CompleteMultipartUpload.class);
			Marshaller marshaller = context.createMarshaller();
			StringWriter stringWriter = new StringWriter();
			marshaller.marshal(completeMultipartUpload, stringWriter);
			String requestBody = stringWriter.getBuffer().toString();

			body = requestBody;
		}
		catch (JAXBException ex)
		{
			throw new CloudException("[S3AWS4Manager.completeMultipartUpload] ", ex);
		}

		String sResourcePath = "/" + sBucketName + "/" + sPath + "?" + "uploadId" + "=" + sUploadID;

		ClientResponse response = sendRequest(method, sUrl, sResourcePath, headers, queryParameters, body, contentType, accepts);
		int iStatusCode = response.getStatus();

		if (iStatusCode != ClientResponse.Status.OK.getStatusCode())
		{
			String sErrorMsg = "[S3AWS4Manager.completeMultipartUpload] Failed to complete multipart upload for file '" + sPath + "', in bucket=" + sBucketName;
			String sErrorCode = S3AWS4Errors.Undefined.name();
			throw new RestServiceException(sErrorMsg, iStatusCode, sErrorCode);
		}

		try
		{
			Unmarshaller unmarshaller = JAXBContext.newInstance(CompleteMultipartUploadResult.class).createUnmarshaller();

			String sResponse = response.getEntity(String.class);
			StringReader reader = new StringReader(sResponse);

			CompleteMultipartUploadResult completeMultipartUploadResult;
			try
			{
				completeMultipartUploadResult = (CompleteMultipartUploadResult) unmarshaller.unmarshal(reader);
			}
			finally
			{
				reader.close();
			}

			return completeMultipartUploadResult;
		}
		catch (JAXBException ex)
		{
			StatusType st = response.getStatusInfo();
			String sErrorMessage = st.getReasonPhrase();
			String sErrorCode = st.getFamily().name();
			throw new RestServiceException(sErrorMessage, iStatusCode, sErrorCode);
		}
	}

	/**
	 * Signs for the current region field. Only calls made directly to executeRequest with an
	 * explicit region (getBucketLocation, and listBuckets for two regions) sign differently.
	 */
	private ClientResponse sendRequest(Constant$RestRequest method, String sUrl, String sResourcePath, HashMap<String, Object> headers, HashMap<String, Object> queryParameters,
			Object body, MediaType contentType, MediaType acceptType)
	{
		return executeRequest(method, sUrl, sResourcePath, headers, queryParameters, body, contentType, acceptType, region);
	}

	/**
	 * Signs and sends one request: it picks the key, adds query parameters, copies the headers,
	 * adds date and payload hash headers, builds Authorization from method, URL, signed headers
	 * and query parameters, then sends. A status of 400 or above, or 307, never returns; it
	 * becomes MalformedAuthHeaderExpt, TemporaryRedirectExpt or RestServiceException.
	 */
	@SneakyThrows
	private ClientResponse executeRequest(Constant$RestRequest method, String sUrl, String sResourcePath, HashMap<String, Object> headers, HashMap<String, Object> queryParameters,
			Object body, MediaType contentType, MediaType acceptType, String sExpectedLocation)
	{
		WebResource wr = getClient().resource(sUrl);

		byte[] signingKey = null;

		// The global endpoint is signed with the default region and a fresh request date
		if (wr.getURI().getHost().equals("s3.amazonaws.com"))
		{
			requestDate = null;
			signingKey = getSigningKey(defaultLocation);
		}
		else
		{
			signingKey = getSigningKey(sExpectedLocation);
		}

		// Null values become empty strings, so flags such as "uploads" go out as keys with an
		// empty value. The same map is later passed to buildAuthorization.
		if (queryParameters != null && queryParameters.size() > 0)
		{
			Iterator<Entry<String, Object>> iterator = queryParameters.entrySet().iterator();
			while (iterator.hasNext())
			{
				Entry<String, Object> entry = iterator.next();
				String key = entry.getKey();
				Object value = entry.getValue();
				String strValue = "";
				if (value != null)
				{
					strValue = value.toString();
				}
				wr = wr.queryParam(key, strValue);
			}
		}

		WebResource.Builder builder = wr.getRequestBuilder();

		if (contentType != null)
		{
			builder.type(contentType);
		}

		Map<String, Object> headers2Sign = null;
		{
			// Headers are copied into a new map so the caller's map is not changed by the date and
			// hash headers added below.
			Map<String, Object> httpHeaders = new HashMap<String, Object>();
			if (headers != null)
			{
				for (Entry<String, Object> eachHeader : headers.entrySet())
				{
					httpHeaders.put(eachHeader.getKey(), eachHeader.getValue());
				}
			}
			headers2Sign = httpHeaders;
		}

		String sAccessSecret = accessConfig.getSecretAccessKey();
		String sHttpMethod = method.name();
		String sContentMd5 = null;
		String sContentType = null;
		if (contentType != null)
		{
			sContentType = contentType.toString();
		}
		else
		{
			sContentType = (String) headers.get("Content-Type");
		}
		String sAccessKey = accessConfig.getAccessKeyId();

		try
		{
			SignatureUtil.addDateHeaders(headers2Sign);
		}
		catch (ParseException e)
		{
			throw new CloudException("[S3AWS4Manager.methodExecute] Failed to put default HTTP headers for signing", e);
		}

		try
		{
			byte[] content = null;
			String sHash512 = null;
			// Payload hash: an XML string body is hashed from its UTF-8 bytes, a stream body takes
			// x-amz-content-sha256 already set by the caller, and a request without a body is
			// hashed as zero bytes.
			if (body != null)
			{
				if (contentType == null) throw new CloudException("[S3AWS4Manager.methodExecute] MediaType cannot be null when request entity is available");
				if (contentType == MediaType.APPLICATION_XML_TYPE)
				{
					if (body instanceof String)
					{
						content = ((String) body).getBytes("UTF-8");
					}
				}
				else if (contentType == MediaType.APPLICATION_OCTET_STREAM_TYPE)
				{
					if (body instanceof InputStream)
					{
						Object hashValue = headers.get("x-amz-content-sha256");
						String sHash = hashValue.toString();
						if (sHash != null)
						{
							sHash512 = sHash;
						}
					}
				}
			}
			// If the signing hash is not available, we have to calculate it.
			if (sHash512 == null)
			{
				if (content == null) content = "".getBytes("UTF-8");
				sHash512 = SignatureUtil.sha256Hex(content);
				headers2Sign.put("x-amz-content-sha256", sHash512);
			}
		}
		catch (Exception e)
		{
			throw new CloudException("[S3AWS4Manager.methodExecute] Failed to prepare SHA256 hash of payload", e);
		}

		// Create an Authorization header
		String sAuth = null;
		try
		{
			// The scope must match the key; both come from the single getSigningKey call at the
			// start of this method.
			sAuth = SignatureUtil.buildAuthorization(signingKey, sAccessKey, requestScope, method, sUrl, headers2Sign, queryParameters);
		}
		catch (InvalidKeyException ike)
		{
			throw new CloudException("[S3AWS4Manager.methodExecute] Failed to get authorization header", ike);
		}

		// Add the headers to the request builder
		for (Entry<String, Object> eachHeader : headers2Sign.entrySet())
		{
			// Authorization is added after the signed headers, because it is computed from them
			// and is not part of the signed set.
			builder.header(eachHeader.getKey(), eachHeader.getValue().toString());
		}

		// Add the authorization header to the end of request
		builder.header("Authorization", sAuth);

		if (acceptType != null)
		{
			builder = builder.accept(new MediaType[]
			{ acceptType });
		}

		ClientResponse response = null;
		if (body == null)
		{
			response = builder.method(method.name(), ClientResponse.class);
		}
		else
		{
			response = builder.method(method.name(), ClientResponse.class, body);
		}

		int iStatusCode = response.getStatus();
		// 307 is included because S3 sends a TemporaryRedirect error document, and each caller's
		// retry code needs it as TemporaryRedirectExpt.
		if (iStatusCode >= ClientResponse.Status.BAD_REQUEST.getStatusCode() || iStatusCode == ClientResponse.Status.TEMPORARY_REDIRECT.getStatusCode())
		{
			StatusType st = response.getStatusInfo();

			if (response.hasEntity())
			{
				String sResponse = response.getEntity(String.class);

				try
				{
					Unmarshaller u = JAXBContext.newInstance(com.ixdaria.afc.cloud.s3aws4.entity.Error.class).createUnmarshaller();

					StringReader reader = new StringReader(sResponse);

					try
					{
						com.ixdaria.afc.cloud.s3aws4.entity.Error error = (com.ixdaria.afc.cloud.s3aws4.entity.Error) u.unmarshal(reader);

						String sErrorMessage = error.getMessage();
						String sErrorCode = error.getCode();

						// S3 sends AuthorizationHeaderMalformed when a request was signed for the
						// wrong region; login catches it and retries with the region the reply
						// names.
						if (S3AWS4Errors.AuthorizationHeaderMalformed.name().equals(sErrorCode))
						{
							throw new MalformedAuthHeaderExpt(sErrorMessage);
						}
						else if (S3AWS4Errors.TemporaryRedirect.name().equals(sErrorCode))
						{
							String sBucket = error.getBucket();
							String sEndpoint = error.getEndpoint();
							throw new TemporaryRedirectExpt(sBucket, sEndpoint);
						}
						else
						{
							throw new RestServiceException(sErrorMessage, iStatusCode, sErrorCode);
						}
					}
					finally
					{
						reader.close();
					}
				}
				catch (JAXBException ex)
				{
					// A body that is not an S3 Error document falls back to the HTTP reason phrase
					// and the status family name.
					String sErrorMessage = st.getReasonPhrase();
					String sErrorCode = st.getFamily().name();
					throw new RestServiceException(sErrorMessage, iStatusCode, sErrorCode);
				}
			}
			else
			{
				String sErrorMessage = st.getReasonPhrase();
				String sErrorCode = st.getFamily().name();
				throw new RestServiceException(sErrorMessage, iStatusCode, sErrorCode);
			}
		}
		return response;
	}

	/**
	 * Return the request scope; it is rebuilt when the request date is unset or the region has changed
	 */
	private String getRequestScope(String sLocation)
	{
		boolean regionChanged = false;

		// Worked case: on the first call with "eu-west-1", requestDate is null, so today is
		// stored, region becomes "eu-west-1" and the scope is built. A second call on the same day
		// with "eu-west-1" returns the stored scope, while a call with "us-east-1" rebuilds it for
		// that region.
		if (requestDate == null)
		{
			regionChanged = true;
			requestDate = DateUtil.formatDate(new Date(), "yyyyMMdd");
		}

		if (sLocation == null)
		{
			sLocation = "us-east-1";
		}

		if (regionChanged)
		{
			region = sLocation;
		}
		else if (region == null || !region.equals(sLocation))
		{
			if (debugEnabled)
			{
				System.out.println("[S3AWS4Manager.getRequestScope] Signing key region is changed from '" + region + "' to '" + sLocation + "'");
			}
			regionChanged = true;
			region = sLocation;
		}

		if (regionChanged)
		{
			requestScope = SignatureUtil.credentialScope("s3", region, requestDate);
			if (debugEnabled)
			{
				System.out.println("[S3AWS4Manager.getRequestScope] Request scope: " + requestScope);
			}
		}

		return requestScope;
	}

	/**
	 * Return the signing key; it is derived again when missing, when the day has changed or when
	 * the region has changed
	 */
	private byte[] getSigningKey(String sLocation)
	{
		if (sLocation == null)
		{
			sLocation = "us-east-1";
		}

		// A scope dated an earlier day is discarded, so the key and scope follow the current date.
		if (requestDate != null && !requestDate.equals(DateUtil.formatDate(new Date(), "yyyyMMdd")))
		{
			requestDate = null;
		}

		// The key is derived again when none exists yet, when the request date was reset, or when
		// the requested region differs from the one the current scope was built for. A null
		// location counts as us-east-1, so passing null and passing "us-east-1" give the same key.
		if (this.signingKey == null || requestDate == null || !region.equals(sLocation))
		{
			if (debugEnabled)
			{
				System.out.println("[S3AWS4Manager.getSigningKey] Change the request scope from old region '" + region + "' to '" + sLocation + "'");
			}
			// getRequestScope runs first and updates region, requestDate and requestScope, so the
			// new key and the scope passed to buildAuthorization stay paired.
			signingKey = SignatureUtil.deriveSigningKeyFromScope(accessConfig.getSecretAccessKey(), getRequestScope(sLocation));
		}
		return this.signingKey;
	}
}
