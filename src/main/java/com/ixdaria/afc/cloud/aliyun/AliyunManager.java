/*
 * Exposes an Aliyun OSS bucket as a cached cloud file system over signed REST calls. The public
 * file operations check paths through pathResolver, read and update the shared cache (including
 * per-folder child counts), and delegate to private per-operation methods. Each of those methods
 * builds the bucket host, the encoded URL, the headers and the signed resource path. All of them
 * go through sendRequest, which signs with signRequest and hmacSha1, sends through one lazily
 * created Jersey client, and turns statuses of 400 or above into exceptions. The constructor runs
 * login, which checks for or creates the bucket, before the cache and cloud service exist; writes
 * are streamed through a pipe to an UploadTask thread.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.CreateBucketFailedExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant.AliyunErrors;
import com.ixdaria.afc.cloud.IConstant.AliyunOSSACL;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.InvalidAccessInfoExpt;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.SignatureMismatchExpt;
import com.ixdaria.afc.cloud.UserDisabledExpt;
import com.ixdaria.afc.cloud.WrongBucketLocationExpt;
import com.ixdaria.afc.cloud.aliyun.entity.CompleteMultipartUpload;
import com.ixdaria.afc.cloud.aliyun.entity.CompleteMultipartUploadResult;
import com.ixdaria.afc.cloud.aliyun.entity.CopyObjectResult;
import com.ixdaria.afc.cloud.aliyun.entity.CreateBucketConfiguration;
import com.ixdaria.afc.cloud.aliyun.entity.InitiateMultipartUploadResult;
import com.ixdaria.afc.cloud.aliyun.entity.ListAllMyBucketsResult;
import com.ixdaria.afc.cloud.aliyun.entity.ListBucketResult;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.UrlCodec;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.WebResource.Builder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.security.Provider;
import java.security.Security;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response.StatusType;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import lombok.SneakyThrows;

public class AliyunManager extends AbstractCachedCloudManager implements Constant
{
	final int bufferSize = IConstant.maxChunkNoLimit;
	
	/**
	 * Holds the bucket name (getTopDir), location, access key and secret key. Every host name,
	 * resource path and signature below is built from it, so it is assigned in the constructor
	 * before login sends the first request.
	 */
	private AliyunAccessInfo accessInfo;

	// The v7 base's cached cloud service: it looks up an entry the cache does not hold (the engine's getFileAttributeById).
	private AliyunCloudService cloudService;

	// The OSS REST calls go through a Jersey 1 client (the v7 base's getClient); the engine's getClient is a Jersey 3 one.
	private com.sun.jersey.api.client.Client restClient;

	// Requests are sent chunked with the default chunk size (0), as the engine's clients send theirs.
	private static final int chunkedEncodingSize = 0;

	/**
	 * Creates the Jersey client on first use and returns the same instance afterwards;
	 * synchronized so two threads calling at once cannot each build a client. sendRequest calls
	 * this for every request, and the constructor calls it once to set chunked encoding before any
	 * request goes out.
	 */
	synchronized com.sun.jersey.api.client.Client getRestClient()
	{
		if (restClient == null)
		{
			restClient = com.sun.jersey.api.client.Client.create();
		}
		return restClient;
	}

	/**
	 * Resolves the attribute by path alone through cloudService; fileId and includeMetaData play
	 * no part. cloudService is assigned as the constructor's last step, so this lookup works only
	 * once construction has finished.
	 */
	@Override
	protected FileAttribute getFileAttributeById(Object fileId, String sPath, boolean includeMetaData) throws CloudException
	{
		return cloudService.getFileAttribute(sPath);
	}
	
	@SneakyThrows
	public AliyunManager(AliyunAccessInfo informations, File fileControl, com.ixdaria.afc.util.RuntimeContext concurrencyManager, com.ixdaria.afc.cloud.CloudOptions cloudEvenetManager, com.ixdaria.afc.io.ThrottleSetting ioManager, boolean containId, boolean deleteDisabled) // the engine's constructor (v10 factory); the v7 copy has no use for the two v10 flags
	{
		super(fileControl, concurrencyManager, cloudEvenetManager, ioManager, new CClosure(AliyunManager.class.getSimpleName()));
		
		try
		{
			// Setup BouncyCastle security provider
			boolean bInsertBC = true;
			// Three cases: BC absent means insert it; BC present but behind other providers means
			// remove it and reinsert it first; BC already first means leave the list alone.
			// Position 1 gives its algorithms precedence in provider lookups.
			if (Security.getProvider("BC") != null)
			{
				bInsertBC = false;
				// Check whether the BC is already first in the list
				if (!"BC".equals(Security.getProviders()[0].getName()))
				{
					Security.removeProvider("BC");
					bInsertBC = true;
				}
			}

			if (bInsertBC)
			{
				// The provider is created and inserted by reflection, so this class has no
				// compile-time tie to BouncyCastle; a missing jar shows up here as a
				// ClassNotFoundException.
				Object provider = Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider").newInstance();
				Security.class.getDeclaredMethod("insertProviderAt", Provider.class, int.class).invoke(null, provider, 1);
			}
		}
		catch (Throwable t)
		{
			// Any throwable from the block above, not only a missing class, ends construction with
			// this message and the cause attached.
			throw new CloudException("[AliyunManager.init] Failed to find BouncyCastle library file. Please add this to your classpath", t);
		}	
		
		this.accessInfo = informations;
		
		// Must come before the first request, because the client is shared and login below is the
		// first caller to send through it.
		getRestClient().setChunkedEncodingSize(chunkedEncodingSize);
		
		pathResolver.setCloud(this);
		
		// The returned message is printed only in debug mode; any login failure propagates and
		// aborts construction.
		String sLoginMsg = login();
		
		if (debug)
		{
			System.out.println(sLoginMsg);
		}
				
		// fileCache and cache end up as one object; every cache read and write in this class goes
		// through cache.
		fileCache = cache = new CClosure2(this, AliyunFileAttribute.class);
		
		AliyunCloudService service = new AliyunCloudService(this);
		
		cloudService = service;
	}
	
	/**
	 * Searches the account's full bucket list for the configured bucket and compares its location
	 * with the configured one. A name match in another location throws WrongBucketLocationExpt,
	 * and no match creates a private bucket in the configured location. REST failures are logged
	 * and then rethrown as ConnectFailedExpt, whose message ends in ", HTTP Code: <status> [<error
	 * code>], <message>".
	 */
	@SneakyThrows
	public String login()
	{
		String header = "[AliyunManager.login] ";
		
		try
		{
			// test the bucket exists
			String bucketName = accessInfo.getTopDir();
			String locationName = accessInfo.getLocation();
			boolean bBucketExist = false;
			for (ListAllMyBucketsResult.Buckets.Bucket bucket : listAllBuckets())
			{
				String sName = bucket.getName();
				// not the target bucket
				if (!sName.equals(bucketName))
				{
					continue;
				}
				
				// check the location
				String sLoc = bucket.getLocation();
				// Exact, case-sensitive string comparison, so the configured location must be
				// spelled exactly as OSS reports it for the bucket.
				if (!sLoc.equals(locationName))
				{
					throw new WrongBucketLocationExpt(sName, sLoc);
				}
				bBucketExist = true;
				break;
			}
			
			// Creation is attempted only after the whole list has been scanned; if another account
			// holds the name, sendRequest maps OSS's BucketAlreadyExists reply to
			// CreateBucketFailedExpt.
			if (!bBucketExist)
			{   // create a new bucket
				createBucket(bucketName, locationName);
			}
			
			String sAccessKey = accessInfo.getAccessKey();
			
			return "Login successfully, AccessKey: " + sAccessKey;
		}
		catch (RestServiceException ex)
		{
			String sMsg = header + "Failed to login to Aliyun";
			// The log entry gets the short message; the status, error code and server text are
			// appended only to the exception's message.
			logError(sMsg, sMsg, ex);
			sMsg += ", HTTP Code: " + ex.getStatusCode() + " [" + ex.getErrorCode() + "], " + ex.getMessage();
			throw new ConnectFailedExpt(sMsg, ex);
		}
	}
	
	@Override
	public IAccessInfo getAccessInfo()
	{
		return accessInfo;
	}
	
	/**
	 * Hands the bucket, location and parent id to an AliyunFolderIterator, together with the
	 * folder and file filters. parentPath is not passed on, so the listing is keyed by
	 * parentFileId alone.
	 */
	protected FileAttributeIterator listByFileId(String parentFileId, String parentPath, boolean includeFolders, boolean includeFiles)
	{
		String locationName = accessInfo.getLocation();
		String topDir = accessInfo.getTopDir();
		return new AliyunFolderIterator(this, locationName, topDir, parentFileId, includeFolders, includeFiles);
	}
	
	/**
	 * Refuses a target known not to be a file, then opens a GET on the object and returns its body
	 * unread. When isAvailable() holds, the stream is wrapped in a ThrottledInputStream driven by
	 * ioManager and a 262144-byte (256 KiB) buffer. Either way it ends up in a CloudInputStream
	 * bound to log, which the caller must close. Every failure becomes a CloudException naming the
	 * path.
	 */
	@Override
	public InputStream openRead(String sParent, String sName) throws CloudException
	{
		final String sHeader = "[AliyunManager.getInputStream] ";
		final String sTopDir = accessInfo.getTopDir();
		final String sLocation = accessInfo.getLocation();
		
		final long startTime = timingEnabled ? System.nanoTime() : 0;
		
		// With a null parent the type check is skipped and only validatePathParts guards the path.
		if (sParent != null && !isFile(sParent, sName))
		{
			String sMsg = sHeader + "Target is not a file, sParent=" + sParent + ", sName=" + sName;
			logInfo(sHeader, sMsg);
			throw new CloudException(sMsg);
		}
		
		String path = pathResolver.validatePathParts(sParent, sName);
		
		if (debug)
		{
			System.out.println(sHeader + path);
		}
		
		try
		{
			InputStream is = downloadFile(sTopDir, sLocation, path);
			
			// Throttling and buffering apply only when isAvailable() is true; otherwise the raw
			// response stream is passed on.
			if (isAvailable())
			{
				// add throttle input stream here
				ThrottledInputStream tis = new ThrottledInputStream(is, ioManager);
				// buffer the throttled stream
				is = new BufferedInputStream(tis, 262144);
			}
			
			return new CloudInputStream(is, log);
		}
		catch (RestServiceException ex)
		{
			String err = "Failed to getInputStream of file: " + path;
			logError(sHeader, err, ex);
			err += ", HTTP Code: " + ex.getStatusCode() + " [" + ex.getErrorCode() + "], " + ex.getMessage();
			throw new CloudException(err, ex);
		}
		catch (Exception ex)
		{
			String err = "Failed to getInputStream of file: " + path + ", (" + ex.getClass().getCanonicalName() + ": " + ex.getMessage() + ")";
			logError(sHeader, err, ex);
			err = sHeader + err;
			throw new CloudException(err, ex);
		}
		finally
		{
			// Elapsed nanoseconds are divided by 1,000,000 with integer division, so 2,999,999 ns
			// prints as 2 ms. The timing line prints whether the call succeeded or threw.
			if (timingEnabled)
			{
				long endTime = System.nanoTime();
				System.out.println(sHeader + "takes " + (endTime - startTime) / 1000000L + "ms to complete.");
			}
		}
	}
	
	/**
	 * Writing through openWrite always starts at offset 0.
	 */
	@Override
	public OutputStream openWrite(String dir, String oid) throws CloudException
	{
		return openOutputStream(dir, oid, 0);
	}
	
	/**
	 * Returns at once with the write end of a FastPipeOutputStream. A separate daemon thread in
	 * the caller's thread group runs UploadTask with the bucket, location, path, name, that pipe
	 * and the offset, and consumes what the caller writes. Unlike openRead, this refuses only an
	 * existing directory, so a target that does not exist yet is accepted. Upload errors arise on
	 * that thread, not in this method, and as a daemon the thread does not keep the JVM alive.
	 */
	@Override
	public OutputStream openOutputStream(String sParent, String sName, long lOffset) throws CloudException
	{
		final String sHeader = "[AliyunManager.getOutputStream] ";
		final String sTopDir = accessInfo.getTopDir();
		final String sLocation = accessInfo.getLocation();
		
		if (sParent != null && isDirectory(sParent, sName))
		{
			final String sMsg = "[AliyunManager.getOutputStream] Target is not a file, sParent=" + sParent + ", sName=" + sName;
			logInfo("[AliyunManager.getOutputStream] ", sMsg);
			throw new CloudException(sMsg);
		}
				
		final String sPath = pathResolver.validatePathParts(sParent, sName);
		
		if (debug)
		{
			System.out.println("[AliyunManager.getOutputStream] " + sPath);
		}
		
		FastPipeOutputStream fpos = new FastPipeOutputStream(true);
		UploadTask uploadTask = new UploadTask(this, sTopDir, sLocation, sPath, sName, fpos, lOffset);
		// The thread name carries the target path, which identifies the upload in thread dumps.
		String sThreadName = "[AliyunManager.UploadTask] " + sPath;
		ThreadGroup group = Thread.currentThread().getThreadGroup();
		Thread uploadThread = new Thread(group, uploadTask, sThreadName);
		uploadThread.setDaemon(true);
		uploadThread.start();
		return fpos;
	}
	
	/**
	 * Creates a folder and its missing ancestors recursively (mkdirs), and
	 * records each new folder in the cache. It returns false when the path already exists and true
	 * when it was created. An empty path means the root, which always exists, so it returns true.
	 * A null path throws.
	 */
	@Override
	@SneakyThrows
	public boolean mkdirs(String dir)
	{
		final String sHeader = "AliyunManager.mkdirs";
		final String sMethod = "[" + sHeader + "] ";
		if (debug)
		{
			System.out.println("[AliyunManager.mkdirs] " + dir);
		}
		
		final long startTime = timingEnabled ? System.nanoTime() : 0;
		
		if (dir == null)
		{
			String sMsg = "directory cannot be null";
			logInfo(sHeader, sMsg);	
			sMsg = sMethod + sMsg;
			throw new CloudException(sMsg);
		}
		// The empty path is the bucket root, which always exists; the recursion below also stops
		// here when it climbs past a top-level folder.
		if ("".equals(dir))
		{
			return true;
		}
		
		final String SEP = getSeparator();
		
	    // normalize passed in path name
	    String sPathName = pathResolver.normalizePath(dir);
	    // A null normalization result is treated as the root, so the string calls below never run
	    // on null.
	    if (sPathName == null)
	    {
	    	sPathName = "";	// ensure is not null
	    }
	    // A trailing separator is dropped so the path splits cleanly into parent and name; "a/b/"
	    // becomes "a/b", with parent "a" and target "b".
	    if (sPathName.endsWith(SEP))
	    {	// remove trailing SEP
	    	sPathName = sPathName.substring(0, sPathName.length() - 1);
	    }
	    // get parent dir path and the target name
	    String sParent = PlatformFileUtil.getParentPath(sPathName);
	    final String sTargetName = PlatformFileUtil.getLastPathComponent(sPathName);
	    // A top-level name has no parent component, and "" stands for the root.
	    if (sParent == null)
	    {
	    	sParent = "";
	    }
		
		try
		{
	        // The recursion climbs until it finds an existing ancestor. Take "a/b/c" with only "a"
	        // present: exists("a/b","c") is false, so mkdirs("a/b") runs and finds exists("a","b")
	        // false; mkdirs("a") finds "a" and returns false. Then "a/b" is created, and finally
	        // "a/b/c", each adding one to its parent's cached child count.
	        if (exists(sParent, sTargetName))
	        {
	        	// target already exists
	        	return false;
	        }
	        
	        // create the parents first
	        mkdirs(sParent);
	        
	        // sParent should not be null
	        AliyunFileAttribute pattrib = (AliyunFileAttribute)cache.get(sParent);
			// The folder is created on OSS before the cache changes, so a failed request leaves
			// this level's parent count and cache entry untouched. pattrib is read after the
			// ancestors are made, so a parent created a moment earlier is found.
			createFolder(accessInfo.getTopDir(), accessInfo.getLocation(), sPathName);
			if (pattrib != null)
			{
				// deleteFile checks the parent's child count before removing a folder, so the
				// count must be raised for every folder created here.
				pattrib.incrementCount();
			}
			// The new entry takes the local clock as its timestamp, with size 0 and CRC 0, because
			// no HEAD request is made for it.
			AliyunFileAttribute attrib = new AliyunFileAttribute(
					sPathName,
					sTargetName,
					FileSystemObjectType.DIRECTORY,
					System.currentTimeMillis(),
					0,
					0);
			cache.save(CloudCache.getParentPath(sPathName), attrib, true);
			
			return true;
		}
		catch (RestServiceException el)
		{
			String sMsg = "Failed to mkdirs, path: " + dir;
			logError(sHeader, sMsg, el);
			sMsg += ", HTTP Code: " + el.getStatusCode() + " [" + el.getErrorCode() + "], " + el.getMessage();
			sMsg = sMethod + sMsg;
			throw new CloudException(sMsg, el);
		}
		finally
		{
			if (timingEnabled)
			{
				long endTime = System.nanoTime();
				System.out.println("[" + sHeader + "] takes " + (endTime - startTime) / 1000000L + "ms to complete.");
			}
		}
	}
	
	/**
	 * Moves rather than copies: the object is copied to the target, the source is deleted, and the
	 * cache entry moves to the target's parent. Identical source and target return true without
	 * any request; an uncached source, a folder with children, or an existing target returns
	 * false. A missing target parent is created first. On any failure during the move, both
	 * parents' cached listings are invalidated and a CloudException is thrown.
	 */
	@Override
	@SneakyThrows
	public boolean copyFile(String sFromParent, String sFromName, String sToParent, String sToName)
	{
		final long startTime = timingEnabled ? System.nanoTime() : 0;
		
		// Log lines and exception prefixes from this method carry the renameTo tag, so that tag is
		// what to search for in logs.
		final String sHeader = "AliyunManager.renameTo";
		final String sMethod = "[" + sHeader + "] ";
		
		if (debug)
		{
			System.out.println(sMethod + "from " + joinPath(sFromParent, sFromName) + " to " + joinPath(sToParent, sToName));
		}
		
		String	sFromParentPath = pathResolver.normalizePath(sFromParent);
		String	sFromPath = pathResolver.validatePathParts(sFromParent, sFromName);
		String	sToParentPath = pathResolver.normalizePath(sToParent);
		String	sToPath = pathResolver.validatePathParts(sToParent, sToName);
		
		// Null parents become the root "" so the equals and invalidate calls in the catch blocks
		// always get a string.
		if (sFromParentPath == null)
		{	// ensure is not null
			sFromParentPath = "";
		}
		
		if (sToParentPath == null)
		{	// ensure is not null
			sToParentPath = "";
		}
		
		// No request is sent and the cache is not touched when both validated paths are equal.
		if (sToPath.equals(sFromPath))
		{	// source and target are the same
			logInfo(sHeader, "No need to move as \"ToPath\" is the same as \"FromPath\"");
			
			return true;
		}
		
		// source folder or file must exists check
		FileAttribute srcFA = cache.get(sFromPath);
		if (srcFA == null)
		{	
			logInfo(sHeader, "Source path return null in getFileAttribute()");
			
			return false;
		}
		// a directory can only be moved when it is empty
		if (srcFA.getFileSystemObjectType() != FileSystemObjectType.FILE)
		{
			// Any type other than FILE is handled as a folder, and a single hasNext() on its
			// children decides whether it is empty.
			RowIterator<?> children = listChildren(sFromPath);
			boolean hasChildren = false;
			if (children.hasNext())
			{
				hasChildren = true;
			}
			if (hasChildren)
			{
				logInfo(sHeader, "Source path is a non-empty directory: " + sFromPath);
				return false;
			}
		}
		// A missing non-root target parent is created, and the target-exists test is skipped
		// because nothing can exist under a folder just created; otherwise an existing target
		// aborts the move.
		if (sToParentPath != null && !sToParentPath.equals("") && exists2(sToParentPath) == false)
		{	// create the missing target parent
			mkdirs(sToParentPath);
		}
		else if (exists2(sToPath))
		{	// target name must be new
			logInfo(sHeader, "Target already exists, path: " + sToPath);
			
			return false;
		}
		
		try
		{
			// An empty folder is stored as its key with a trailing "/".
			String sFolderSuffix = (srcFA.getFileSystemObjectType() != FileSystemObjectType.FILE) ? "/" : "";
			moveFile(accessInfo.getTopDir(), accessInfo.getLocation(), sFromPath + sFolderSuffix, sToPath + sFolderSuffix);
			
			// The cache changes only after both the copy and the delete have succeeded. The entry
			// leaves its old parent and a new one is saved under the target parent.
			cache.remove(CloudCache.getParentPath(sFromPath), CloudCache.getBaseName(sFromPath));
			// The new entry keeps the source's type (file or empty folder), timestamp, size and
			// CRC.
			AliyunFileAttribute attrib = new AliyunFileAttribute(
									sToPath, sToName, srcFA.getFileSystemObjectType(), 
									srcFA.getLastModified(), 
									srcFA.getSize(), 
									srcFA.getCrc());
			cache.save(CloudCache.getParentPath(sToPath), attrib);
			
			return true;
		}
        catch (RestServiceException el)
        {
            // After a failure, OSS may hold the copy, the source, or both, so both parent listings
            // are invalidated rather than edited.
            cache.invalidate(sFromParentPath);
            if (!sToParentPath.equals(sFromParentPath))
            {
            	cache.invalidate(sToParentPath);
            }
			String sMsg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName;
			logError(sHeader, sMsg, el);
			if (debug)
			{
				el.printStackTrace();
			}
			sMsg += ", HTTP Code: " + el.getStatusCode() + " [" + el.getErrorCode() + "], " + el.getMessage();
			sMsg = sMethod + sMsg;
			throw new CloudException(sMsg, el);
        }
        catch (Exception ex)
        {
            // Non-REST failures get the same invalidation; they are logged at info level, and
            // their stack is printed only in debug mode.
            cache.invalidate(sFromParentPath);
            if (!sToParentPath.equals(sFromParentPath))
            {
            	cache.invalidate(sToParentPath);
            }
			String sMsg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName + ", (" + ex.getClass().getCanonicalName() + ": " + ex.getMessage() + ")";
			logInfo(sHeader, sMsg);
			if (debug)
			{
				ex.printStackTrace();
			}
			sMsg = sMethod + sMsg;
			throw new CloudException(sMsg, ex);
        }
		finally
		{
			if (timingEnabled)
			{
				long endTime = System.nanoTime();
				System.out.println("[" + sHeader + "] takes " + (endTime - startTime) / 1000000L + "ms to complete.");
			}
		}
	}
	
	/**
	 * Deletes a file, or a folder that has no children. It returns
	 * false if the target is missing, if the target is a folder whose child count is above 0, or
	 * if OSS answers 404. It throws for null, empty or root-only paths, and for any other failure.
	 */
	@Override
	@SneakyThrows
	public boolean deleteFile(String dir, String oid)
	{
		final String sHeader = "AliyunManager.delete";
		String sMethod = "[" + sHeader + "] ";
		final long startTime = timingEnabled ? System.nanoTime() : 0;
	    
		final String SEP = getSeparator();
	    
		String path = pathResolver.validatePathParts(dir, oid);
		// A null parent becomes the root so exists and cache.invalidate below receive a string;
		// path was already built from the original value.
		if (dir == null)
		{
			dir = "";
		}
		
		if (debug)
		{
			System.out.println(sMethod + path);
		}
		
		if (path == null)
		{
			String sMsg = " null file name";
			logInfo(sHeader, sMsg);
			throw new CloudException(sMethod + sMsg);
		}
		// The root itself is never deleted, whether it is given as "" or as a lone separator.
		if ("".equals(path) || SEP.equals(path))
		{
			String sMsg = " empty source file name, " + oid;
			logInfo(sHeader, sMsg);
			throw new CloudException(sMethod + sMsg);
		}

		boolean deleted = false;
		try
		{
			// A missing target is a normal false result, not an error.
			if (exists(dir, oid) == false)
			{   // the file has been deleted or does not exists
				String sMsg = "Target path does not exists [" + path + "]";
				logInfo(sHeader, sMsg);
				return false;
			}
			// The log marks the path as being deleted before any request is sent; the failure
			// paths below mark it failed.
			log.markDeleting(path);
			// exists has just reported the target, so a missing cache record is treated as an
			// inconsistency. It is thrown, then caught by the general handler below, which marks
			// the delete failed and rewraps it.
			AliyunFileAttribute fileAttrib = (AliyunFileAttribute) cache.get(path);
			if (fileAttrib == null)
			{
				String sMsg = "Abnormal failure in getting record from cache, path: " + path;
				logInfo(sHeader, sMsg);
				sMethod += sMsg;
				throw new CloudException(sMethod);
			}
			
			boolean bIsDir = fileAttrib.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
			if (!bIsDir)
			{
				// On success the entry leaves the cache; on failure the finally block invalidates
				// the parent's cached listing, and the exception carries on to the handlers below.
				try
				{
					deleteFile(accessInfo.getTopDir(), accessInfo.getLocation(), path);
					deleted = true;
				}
				finally
				{
					if (deleted)
					{
						cache.remove(CloudCache.getParentPath(path), CloudCache.getBaseName(path));
					}
					else
					{
						cache.invalidate(dir);
					}
				}
				return true;
			}
			else if (fileAttrib.getCount() > 0 )
			{
				// still children that cannot be deleted
				log.markDeleteFailed(path);
				// A folder whose cached child count is above 0 is left in place and marked as a
				// failed delete. The count comes from mkdirs and from the decrement below.
				return false;
			}
			
			// Folders are stored under their key plus "/", so "a/x" is deleted as "a/x/".
			try
			{
				// delete folder with slash
				deleteFile(accessInfo.getTopDir(), accessInfo.getLocation(), path + '/');
				deleted = true;
				
	        	// dir is the parent here, so its cached child count drops by one after a folder is
	        	// deleted.
	        	AliyunFileAttribute attrib = (AliyunFileAttribute)cache.get(dir);
	        	if (attrib != null)
	        	{
	        		attrib.decrementCount();
	        	}
	        	else
	        	{
					logInfo(sHeader, "Failed to get parent's FileAttribute from cache for path: " + dir + ". Skipped decrementCount()");
	        	}
			}
			finally
			{
				if (deleted)
				{
					cache.remove(CloudCache.getParentPath(path), CloudCache.getBaseName(path));
				}
				else
				{
					cache.invalidate(dir);
				}
			}
			
			return true;
		}
	    catch (RestServiceException el)
	    {
	    	// A 404 means OSS no longer has the object, so it is reported like a missing target.
	    	// The inner finally block has already invalidated the parent's cached listing.
	    	if (el.getStatusCode() == 404)
	    	{
				String sMsg = "target path does not exists [" + path + "]";
				logInfo(sHeader, sMsg);
				return false;
	    	}
	    	else
	    	{
				// Any other HTTP error marks the delete failed and is rethrown with its status and
				// error code.
				log.markDeleteFailed(path);
				String sMsg = "failed in delete file, path: " + path + ", HTTP Code: " + el.getStatusCode() + " [" + el.getErrorCode() + "], " + el.getMessage() + "\n";
				logError(sHeader, sMsg, el);
				sMsg = sMethod + sMsg;
				throw new CloudException(sMsg, el);
	    	}
	    }
	    catch (Exception ex)
	    {
			log.markDeleteFailed(path);
			String sMsg = "failed in delete file, path: " + path + ", (" + ex.getClass().getCanonicalName() + ": " + ex.getMessage() + ")";
			logInfo(sHeader, sMsg);
			sMsg = sMethod + sMsg;
			throw new CloudException(sMsg, ex);
	    }
	    finally
		{
			if (timingEnabled)
			{
				long endTime = System.nanoTime();
				System.out.println("[" + sHeader + "] takes " + (endTime - startTime) / 1000000L + "ms to complete.");
			}
		}
	}
	
    /**
     * Runs the base shutdown, then empties the cache; synchronized so it does not interleave with
     * this instance's other synchronized members.
     */
    @Override
    public synchronized void shutdown()
    {
        super.shutdown();
        
        cache.purge();
    }
	
	////////////////////////////////////
	// End of assessor functions
	////////////////////////////////////
	
	
	////////////////////////////////////
	// Start from here cloud storage specific internal functions
	////////////////////////////////////
	
	/**
	 * The account's buckets for the client's bucket choice (obcs CloudFileBackupMgr.listBuckets):
	 * {@link #listAllBuckets()}, a failure given as a CloudException.
	 */
	public List<ListAllMyBucketsResult.Buckets.Bucket> listBuckets() throws CloudException
	{
		try
		{
			return listAllBuckets();
		}
		catch (RestServiceException e)
		{
			throw new CloudException("[AliyunManager.listBuckets] Failed to list buckets: " + e.getMessage(), e);
		}
	}

	/**
	 * List all of the buckets
	 * <p/>
	 *
	 * @return A list of buckets
	 */
	private List<ListAllMyBucketsResult.Buckets.Bucket> listAllBuckets() throws RestServiceException
	{
		// The page size is sent as max-keys. With 1,200 buckets the loop fetches 500, 500 and 200,
		// passing each page's next marker as marker, and returns all 1,200 in one list.
		final int MAX_LIMIT = 500;

		// OSS Endpoint
		final String sURL = "https://oss.aliyuncs.com/";

		try
		{
			List<ListAllMyBucketsResult.Buckets.Bucket> bucketList = null;
			String sMarker = null;
			while (true)
			{   // step 1. set the header parameters
				HashMap<String, Object> headers = new HashMap<String, Object>(4);
				// The service endpoint, not a bucket host, answers this call. The signed resource
				// is "/" and no x-oss- headers are set, so the string to sign is
				// "GET\n\n\n<date>\n/".
				headers.put("Host", "oss.aliyuncs.com");
				// step 2. set the query parameters
				HashMap<String, Object> queries = new HashMap<String, Object>(4);
				queries.put("max-keys", MAX_LIMIT);
				// The first request has no marker; later ones resume after the marker OSS
				// returned.
				if (sMarker != null)
				{
					queries.put("marker", sMarker);
				}
	
				Object o = null;
				MediaType mediaType = null;
				MediaType acceptMedia = MediaType.APPLICATION_XML_TYPE;
				// step 4. send the rest request
				ClientResponse response = sendRequest(Constant$RestRequest.GET, sURL, "/", headers, queries, o, mediaType, acceptMedia);
				// step 5. process the response
				JAXBContext jc = JAXBContext.newInstance(ListAllMyBucketsResult.class);
				Unmarshaller um = jc.createUnmarshaller();
				String sInput = response.getEntity(String.class);
				StringReader sReader = new StringReader(sInput);
				ListAllMyBucketsResult result = null;
				try
				{
					result = (ListAllMyBucketsResult) um.unmarshal(sReader);
				}
				finally
				{
					sReader.close();
				}
	
				ListAllMyBucketsResult.Buckets buckets = result.getBuckets();
				if (buckets == null)
				{
					return new ArrayList<ListAllMyBucketsResult.Buckets.Bucket>(0);
				}
				List<ListAllMyBucketsResult.Buckets.Bucket> currentList = buckets.getBucketList();
				if (currentList == null || currentList.isEmpty())
				{
					return new ArrayList<ListAllMyBucketsResult.Buckets.Bucket>(0);
				}
				
				// A single untruncated page is returned as OSS delivered it; otherwise the final
				// page is appended to the pages already collected.
				if (!result.isTruncated())
				{
					// return the collected result
					if (null == bucketList)
					{
						return currentList;
					}
					bucketList.addAll(currentList);
					return bucketList;
				}
				
				
				// The list is built on the first truncated page, with room for 1,000 entries
				// before it grows.
				if (null == bucketList)
				{
					bucketList = new ArrayList<ListAllMyBucketsResult.Buckets.Bucket>(1000);
				}
				bucketList.addAll(currentList);
				sMarker = result.getNextMarker();
			}
		}
		catch (JAXBException e)
		{
			// XML failures become RestServiceException, so login turns them into ConnectFailedExpt
			// just like HTTP errors.
			throw new RestServiceException("[AliyunManager.getAllBuckets] Failed to list all buckets: " + e.getMessage(), e);
		}
	}

	/**
	 * Create a private Bucket
	 */
	private void createBucket(String bucketName, String locationName) throws RestServiceException
	{
		// login creates buckets through this overload, which always uses the PRIVATE ACL.
		createBucket(bucketName, locationName, AliyunOSSACL.PRIVATE);
	}
	
	/**
	 * Create a Bucket
	 *
	 */
	private void createBucket(String bucketName, String locationName, AliyunOSSACL acl) throws RestServiceException
	{
		final String sHeader = "[AliyunManager.createBucket] ";
		final String sHost = bucketName + '.' + locationName + ".aliyuncs.com";
		final String sURL = "https://" + sHost + '/';
		// step 1. set the header parameters
		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", sHost);
		// A null acl sends no ACL header. When set, the header name starts with x-oss-, so
		// signRequest includes it in the signature.
		if (acl != null)
		{
			headers.put("x-oss-acl", acl.getText());
		}
		// step 2. set the query parameters
		HashMap<String, Object> queryParams = null;
		// step 3. The Body
		CreateBucketConfiguration cbc = new CreateBucketConfiguration(locationName);
		MediaType mediaType = MediaType.APPLICATION_XML_TYPE;
		String sPath = "/" + bucketName + "/";
		ClientResponse response = sendRequest(Constant$RestRequest.PUT, sURL, sPath, headers, queryParams, cbc, mediaType, null);
		// step 5. process the response
		int nStatus = response.getStatus();
		if (nStatus != ClientResponse.Status.OK.getStatusCode())
		{
			String sMessage = sHeader + "Failed to create bucket named '" + bucketName + "' in location '" + locationName + "'";
			String sErrorCode = AliyunErrors.Undefined.name();
			throw new RestServiceException(sMessage, nStatus, sErrorCode);
		}
	}

	/**
	 * Delete an object
	 */
	private void deleteFile(String bucketName, String locationName, String targetName) throws RestServiceException
	{
		// Removes one object by key; only 204 No Content counts as success, and sendRequest has
		// already thrown for statuses of 400 and above. The URL carries the encoded key, while the
		// signed resource path keeps the raw key.
		final String sHeader = "[AliyunManager.deleteFile] ";
		final String sHost = bucketName + '.' + locationName + ".aliyuncs.com";
		final String sEncodedName = UrlCodec.encode(targetName);
		final String sURL = "https://" + sHost + '/' + sEncodedName;
		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", sHost);
		HashMap<String, Object> params = null;
		Object body = null;
		String sPath = "/" + bucketName + "/" + targetName;
		ClientResponse response = sendRequest(Constant$RestRequest.DELETE, sURL, sPath, headers, params, body, null, null);
		// process
		int nStatus = response.getStatus();
		if (nStatus != ClientResponse.Status.NO_CONTENT.getStatusCode())
		{
			String sMessage = sHeader + "Failed to delete file named '" + targetName + "' in bucket '" + bucketName + "'";
			String sErrorCode = AliyunErrors.Undefined.name();
			throw new RestServiceException(sMessage, nStatus, sErrorCode);
		}
	}

	/**
	 * Create a folder
	 */
	private void createFolder(String bucketName, String locationName, String targetName) throws RestServiceException
	{
		// Creates a folder as an empty object whose key ends in "/". For "a/b" the PUT goes to the
		// encoded key with "/" appended, and the signed resource is "/mybucket/a/b/". Only 200 is
		// accepted.
		final String sHeader = "[AliyunManager.createFolder] ";
		final String sHost = bucketName + '.' + locationName + ".aliyuncs.com";
		final String sEncodedName = UrlCodec.encode(targetName);
		final String sURL = "https://" + sHost + '/' + sEncodedName;
		// the folder name should end with "/"
		String fixURL = sURL;
		if (!fixURL.endsWith("/"))
		{
			fixURL += "/";
		}
		// step 1. set header data
		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", sHost);
		// step 2. set the query parameters
		HashMap<String, Object> queryParams = null;
		// step 3. set body
		Object o = null;
		// step 4. no accept media type
		MediaType mediaType = null;
		MediaType acceptMedia = null;
		// step 5. send request
		String sPath;
		// An empty name targets the bucket root and signs "/mybucket/" without a double slash.
		if (targetName.isEmpty())
		{
			sPath = "/" + bucketName + "/";
		}
		else
		{
			sPath = "/" + bucketName + "/" + targetName + "/";
		}
		ClientResponse response = sendRequest(Constant$RestRequest.PUT, fixURL, sPath, headers, queryParams, o, mediaType, acceptMedia);
		// process
		int nStatus = response.getStatus();
		if (nStatus != ClientResponse.Status.OK.getStatusCode())
		{
			String sMessage = sHeader + "Failed to create folder named '" + targetName + "' in bucket '" + bucketName + "'";
			String sErrorCode = AliyunErrors.Undefined.name();
			throw new RestServiceException(sMessage, nStatus, sErrorCode);
		}
	}

	/**
	 * Download
	 */
	private InputStream downloadFile(String bucketName, String locationName, String targetName) throws RestServiceException
	{
		// Sends a GET that accepts application/octet-stream and returns the response body without
		// reading it. Anything other than 200 is thrown before a stream is handed back.
		final String sHeader = "[AliyunManager.downloadFile] ";
		final String sHost = bucketName + '.' + locationName + ".aliyuncs.com";
		final String sEncodedName = UrlCodec.encode(targetName);
		final String sURL = "https://" + sHost + '/' + sEncodedName;
		// step 1. set header parameters
		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", sHost);
		// step 2. no more query parameters
		HashMap<String, Object> queryParams = null;
		// step 3. no body
		Object body = null;
		// accept binary data
		MediaType mediaType = null;
		MediaType acceptMedia = MediaType.APPLICATION_OCTET_STREAM_TYPE;
		// step 4. send the rest request
		String sPath = "/" + bucketName + "/" + targetName;
		ClientResponse response = sendRequest(Constant$RestRequest.GET, sURL, sPath, headers, queryParams, body, mediaType, acceptMedia);
		// validate response
		int nStatus = response.getStatus();
		if (nStatus != ClientResponse.Status.OK.getStatusCode())
		{
			String sMessage = sHeader + "Failed to download file named '" + targetName + "' from bucket '" + bucketName + "' in location '" + locationName + "'";
			String sErrorCode = AliyunErrors.Undefined.name();
			throw new RestServiceException(sMessage, nStatus, sErrorCode);
		}
		// return the data stream
		return response.getEntityInputStream();
	}

    /**
     * Performs a server-side copy: a PUT on the target key whose x-oss-copy-source header names
     * "/bucket/source". Because that header starts with x-oss-, it is part of the signature. Only
     * 200 is accepted. The CopyObjectResult body is parsed and discarded, so a 200 reply whose
     * body does not parse as that XML is still thrown, with the HTTP reason phrase and status
     * family.
     */
    private void copySmallFile(String bucketName, String locationName, String sFromPath, String sToPath) throws RestServiceException
    {
        final String sHeader = "[AliyunManager.copySmallFile] ";
        // step 1. Set endpoint header
        final String sHost = bucketName + '.' + locationName + ".aliyuncs.com";
        final String sEncodedToPath = UrlCodec.encode(sToPath);
        final String sURL = "https://" + sHost + '/' + sEncodedToPath;
        // step 2. set header parameters
        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);
        headers.put("x-oss-copy-source", "/" + bucketName + "/" + sFromPath);
        // step 3. no query parameter
        // step 5. no accepted MediaType
        // step 4. send the rest request
        Object body = null;
        MediaType mediaType = null;
        MediaType accpetMedia = null;
        String sPath = "/" + bucketName + "/" + sToPath;
        ClientResponse response = sendRequest(Constant$RestRequest.PUT, sURL, sPath, headers, null, body, mediaType, accpetMedia);
        // step 6. process the response
        int nStatus = response.getStatus();
        if (nStatus != ClientResponse.Status.OK.getStatusCode())
        {
            String sMessage = sHeader + "Failed to copy file '" + sFromPath + "' to '" + sToPath + "' in bucket '" + bucketName + "'";
            String sErrorCode = AliyunErrors.Undefined.name();
            throw new RestServiceException(sMessage, nStatus, sErrorCode);
        }
        // may contain xml data
        try
        {
	        JAXBContext jc = JAXBContext.newInstance(CopyObjectResult.class);
	        Unmarshaller um = jc.createUnmarshaller();
	        String sInput = response.getEntity(String.class);
	        StringReader sReader = new StringReader(sInput);
	        try
	        {
	        	CopyObjectResult result = (CopyObjectResult) um.unmarshal(sReader);
	        	// do nothing
	        }
	        finally
	        {
	        	sReader.close();
	        }
        }
        catch (JAXBException e)
        {
        	StatusType status = response.getStatusInfo();
        	String sMessage = status.getReasonPhrase();
        	String sErrorCode = status.getFamily().name();
        	throw new RestServiceException(sMessage, nStatus, sErrorCode);
        }
    }
	
	/**
	 * Move an object by copying it and deleting the source
	 */
	private void moveFile(String bucketName, String locationName, String sFromPath, String sToPath) throws RestServiceException
	{
		// Copy first, then delete, so the source is removed only after the copy has succeeded; if
		// the delete fails, both keys exist on OSS.
		copySmallFile(bucketName, locationName, sFromPath, sToPath);
		deleteFile(bucketName, locationName, sFromPath);
	}
	
    /**
     * Upload a file to OSS, or append to it.
     * 
     * @param iPosition (long): append position, used only when bAppend is set
     */
    @SneakyThrows
    final void uploadFile(String bucketName, String locationName, String targetName, InputStream is, final long iPosition, final int iRealSize, boolean bAppend)
    {
        // Without bAppend, a PUT replaces the whole object with the stream. With bAppend, a POST
        // sends append and position both as query parameters and in the signed resource: position
        // 1048576 on "dir/f" signs "/mybucket/dir/f?append&position=1048576". sendRequest sends
        // the null value of append as an empty string. iRealSize appears only in the error
        // message, and only 200 counts as success.
        final String sHeader = "[AliyunManager.uploadFile] ";
        // step 1. Set endpoint header
        final String sHost = bucketName + '.' + locationName + ".aliyuncs.com";
        final String sEncodedName = UrlCodec.encode(targetName);
        final String sURL = "https://" + sHost + '/' + sEncodedName;
        // step 2. set header parameters
        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);
        String sResourcePath = "/" + bucketName + "/" + targetName;
        // step 3. query parameters
        HashMap<String, Object> queryParams = new HashMap<String, Object>(4);
        // step 4. send the rest request
        Constant$RestRequest method = Constant$RestRequest.PUT;
        if (bAppend)
        {
        	method = Constant$RestRequest.POST;
        	queryParams.put("append", null);
			queryParams.put("position", iPosition);
			StringBuilder newPath = new StringBuilder(1024);
			newPath.append(sResourcePath);
			newPath.append("?");
			newPath.append("append");
			newPath.append("&");
			newPath.append("position");
			newPath.append("=");
			newPath.append(iPosition);
			sResourcePath = newPath.toString();
        }
        
        MediaType mediaType = MediaType.APPLICATION_OCTET_STREAM_TYPE;
        ClientResponse response = sendRequest(method, sURL, sResourcePath, headers, queryParams, is, mediaType, null);
        // step 5. process the response
        int nStatus = response.getStatus();
        if (nStatus != ClientResponse.Status.OK.getStatusCode())
        {
            String sMessage = sHeader + "Failed to upload file named '" + targetName + "' to bucket '" + bucketName + "' lOffset=" + iPosition + " iLength=" + iRealSize;
            String sErrorCode = AliyunErrors.Undefined.name();
            throw new RestServiceException(sMessage, nStatus, sErrorCode);
        }
    }
	
	
	/**
	 * List files
	 *
	 */
	ListBucketResult listBucketObjects(String bucketName, String locationName, String dir, String lastFileName) throws RestServiceException
	{
		// Lists one directory level per call. The prefix gets a trailing "/", so "a/b" becomes
		// "a/b/", and the "/" delimiter makes OSS group deeper keys as common prefixes. An empty
		// dir lists the bucket root without a prefix. At most 1,000 entries come back per call;
		// passing the last returned name as lastFileName resumes after it as the marker.
		final int MAX_LIMIT = 1000;
		String sPrefix;
		if (dir.isEmpty())
		{
			sPrefix = "";
		}
		else if (dir.endsWith("/"))
		{
			sPrefix = dir;
		}
		else
		{
			sPrefix = dir + "/";
		}
		// params
		final String sHost = bucketName + '.' + locationName + ".aliyuncs.com";
		final String sURL = "https://" + sHost + "/";
		final String sResourcePath = "/" + bucketName + "/";
		ListBucketResult objList = null;
		try  
		{
			// step 1. Set host
			HashMap<String, Object> headers = new HashMap<String, Object>(4);
			headers.put("Host", sHost);  
	         // step 2. set the query parameters
			HashMap<String, Object> queryParams = new HashMap<String, Object>(4);
			queryParams.put("max-keys", MAX_LIMIT);
			if (!sPrefix.isEmpty())
			{   // List files under the specific prefix
				queryParams.put("prefix", sPrefix);
			}
	        // delimiter not an empty string
			queryParams.put("delimiter", "/");
			if (lastFileName != null)
			{
				queryParams.put("marker", lastFileName);
			}
	
	        Object o = null;
	        MediaType mediaType = null;
	        MediaType acceptMedia = MediaType.APPLICATION_XML_TYPE; 
	        // step 4. send the rest request
	        ClientResponse response = sendRequest(Constant$RestRequest.GET, sURL, sResourcePath, headers, queryParams, o, mediaType, acceptMedia); 
	        // read results
	        JAXBContext jc = JAXBContext.newInstance(ListBucketResult.class);
	        Unmarshaller um = jc.createUnmarshaller();
	        String sInput = response.getEntity(String.class);
	        StringReader sReader = new StringReader(sInput);
	        try
	        {
	        	objList = (ListBucketResult) um.unmarshal(sReader);
	        }
	        finally 
	        {
	        	sReader.close();
	        }
        } 
		catch (Throwable e)
        {
			// Every failure, including typed exceptions from sendRequest and XML errors, is
			// rewrapped as a RestServiceException naming the dir, bucket, location and marker.
			String info = "[AliyunManager.listFiles] Failed to list files, '" + dir + 
					"' to bucket=" + bucketName + ", Location=" + locationName + 
					", sPath=" + dir + " sMarker=" + lastFileName;
			throw new RestServiceException(info, e);
		}
		return objList;
	}
	
	/**
	 * Get FileAttribute
	 */
	@SneakyThrows
	AliyunFileAttribute getAttribute(String bucketName, String locationName, String objName) throws RestServiceException
	{
		// step 1. set endpoint header
		final String sHost = bucketName + '.' + locationName + ".aliyuncs.com";
		// Sends a HEAD for the key and builds an attribute from Last-Modified and Content-Length.
		// A key ending in "/" is typed DIRECTORY, so callers must pass folder keys with their
		// slash, and the CRC is always 0. Failures while sending are wrapped; a status other than
		// 200 below 400 is thrown with the Undefined code. An empty name signs "/mybucket/".
		final String sEncodedName = UrlCodec.encode(objName);
		final String sURL = "https://" + sHost + '/' + sEncodedName;
		ClientResponse response;
		try
		{   // step 2. set header parameters
	        HashMap<String, Object> headers = new HashMap<String, Object>(4);
	        headers.put("Host", sHost);
	        // step 3. no query parameter
	        HashMap<String, Object> queryParams = new HashMap<String, Object>(4);
	        // step 4. send the rest request
	        Object o = null;
	        MediaType mediaType = null;
	        MediaType acceptMedia = MediaType.TEXT_PLAIN_TYPE;
	        String objectName;
	        if (objName.isEmpty())
	        {
	        	objectName = "/" + bucketName + "/";
	        }
	        else 
	        {
	        	objectName = "/" + bucketName + "/" + objName;
	        }
	        // "head" --> HeadObject
	        response = sendRequest(Constant$RestRequest.HEAD, sURL, objectName, headers, queryParams, o, mediaType, acceptMedia);
		}
        catch (Throwable e)
        {
			throw new RestServiceException("[AliyunManager.getAttribute] Failed to get attribute for file, '" + objName + 
					"', in bucket=" + bucketName + ", Location=" + locationName, e);
		}
        // step 5. process the response
        int nStatus = response.getStatus();
        if (nStatus != ClientResponse.Status.OK.getStatusCode())
        {
			String sMessage = "[AliyunManager.getAttribute] Failed to get attribute for file, '" + objName + "', in bucket=" + bucketName + ", Location=" + locationName;
			String sErrorCode = AliyunErrors.Undefined.name();
			throw new RestServiceException(sMessage, nStatus, sErrorCode);
        }
        
        // get last modified time and size
        String sLastModifed = "Last-Modified";
        String sLength = "Content-Length";
        MultivaluedMap<String, String> responseHeaders = response.getHeaders();
        // The header is an HTTP date (RFC 1123). A header in a different format makes DateUtil
        // fail, and @SneakyThrows propagates that failure.
        long lLM = DateUtil.parseDate(responseHeaders.getFirst(sLastModifed), "EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US, timeZone).getTime();
        // Content-Length is parsed as a long; if the header is missing, Long.parseLong receives
        // null and throws NumberFormatException.
        long lSize = Long.parseLong(responseHeaders.getFirst(sLength));
        
        int nCrc = 0;
        
        String sName = PlatformFileUtil.getLastPathComponent(objName);
        // a trailing slash marks a folder
        FileSystemObjectType type = objName.endsWith("/") ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
        return new AliyunFileAttribute(objName, sName, type, lLM, lSize, nCrc);
	}	
	
	/**
	 * Init multipart uploading
	 */
	@SneakyThrows
	InitiateMultipartUploadResult initiateMultipartUpload(String bucketName, String locationName, String objNameStr)
	{
		// Starts a multipart upload with POST "?uploads", where the null query value is sent
		// empty, and returns the parsed XML result. uploadPart, completeMultipartUpload and
		// abortMultipartUpload below all take the uploadId this result carries under the OSS
		// multipart protocol. A 200 reply whose body fails to parse is thrown with the reason
		// phrase and status family.
		final String sHeader = "[AliyunManager.initiateMultipartUpload] ";
		final String sHost = bucketName + '.' + locationName + ".aliyuncs.com";
		final String sEncodedName = UrlCodec.encode(objNameStr);
        final String sURL = "https://" + sHost + '/' + sEncodedName;
        // step 1. set header parameters
        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);
        // step 2. set the query parameters
        HashMap<String, Object> queryParams = new HashMap<String, Object>(4);
        queryParams.put("uploads", null);
         // step 3. no body, will add the acceptable media type
        Object body = null;
        MediaType mediaType = null;
        MediaType acceptMedia = MediaType.APPLICATION_XML_TYPE;
        // "POST" --> initiateMultipartUpload
        StringBuilder resourcePath = new StringBuilder();
        resourcePath.append("/");
        resourcePath.append(bucketName);
        resourcePath.append("/");
        resourcePath.append(objNameStr);
        resourcePath.append("?");
        resourcePath.append("uploads");
        ClientResponse response = sendRequest(Constant$RestRequest.POST, sURL, resourcePath.toString(), headers, queryParams, body, mediaType, acceptMedia);
        // step 5. process the response
        int nStatus = response.getStatus();
        if (nStatus != ClientResponse.Status.OK.getStatusCode())
        {
			String sMessage = sHeader + "Failed to initiate multipart upload for file '" + objNameStr + "', in bucket=" + bucketName + ", Location=" + locationName;
			String sErrorCode = AliyunErrors.Undefined.name();
			throw new RestServiceException(sMessage, nStatus, sErrorCode);
        }
        // get information
        try
        {
	        JAXBContext jc = JAXBContext.newInstance(InitiateMultipartUploadResult.class);
	        Unmarshaller um = jc.createUnmarshaller();
	        String sInput = response.getEntity(String.class);
	        StringReader sReader = new StringReader(sInput);
	        try
	        {
	        	return (InitiateMultipartUploadResult) um.unmarshal(sReader);
	        }
	        finally
	        {
	        	sReader.close();
	        }
        }
        catch (JAXBException e)
        {
        	StatusType status = response.getStatusInfo();
        	String sMessage = status.getReasonPhrase();
        	String sErrorCode = status.getFamily().name();
        	throw new RestServiceException(sMessage, nStatus, sErrorCode);
        }
	}
    /**
     * Upload a part
     */
    @SneakyThrows
    String uploadPart(String bucketName, String locationName, String sPath, int partId, String uploadId, InputStream is)
    {
        // Uploads one part and returns its ETag header, which completeMultipartUpload's body needs
        // together with the part number. The signed resource lists its sub-resources in
        // alphabetical order, partNumber before uploadId, for example
        // "/mybucket/dir/f?partNumber=3&uploadId=<id>".
        final String sHeader = "[AliyunManager.uploadPart] ";
        final String sHost = bucketName + '.' + locationName + ".aliyuncs.com";
        final String sEncodedPath = UrlCodec.encode(sPath);
        final String sURL = "https://" + sHost + '/' + sEncodedPath;
        
        // Header value
        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);
        // query value
        HashMap<String, Object> queryValue = new HashMap<String, Object>(4);
        queryValue.put("partNumber", partId);
        queryValue.put("uploadId", uploadId);
        // body input data
        Object body = is;
        MediaType mediaType = MediaType.APPLICATION_OCTET_STREAM_TYPE;
        // Accpet media
        MediaType acceptMedia = MediaType.APPLICATION_XML_TYPE;
        // send request
        StringBuilder resourcePath = new StringBuilder();
        resourcePath.append("/");
        resourcePath.append(bucketName);
        resourcePath.append("/");
        resourcePath.append(sPath);
        resourcePath.append("?");
        resourcePath.append("partNumber");
        resourcePath.append("=");
        resourcePath.append(partId);
        resourcePath.append("&");
        resourcePath.append("uploadId");
        resourcePath.append("=");
        resourcePath.append(uploadId);
        ClientResponse response = sendRequest(Constant$RestRequest.PUT, sURL, resourcePath.toString(), headers, queryValue, body, mediaType, acceptMedia);
        
        // validate error
        int nStatus = response.getStatus();
        if (nStatus != ClientResponse.Status.OK.getStatusCode())
        {
			String sMessage = MessageFormat.format(sHeader + "Failed to upload part, sBucketName={0} sLocation={1} sPath={2} iPartNumber={3} sUploadID={4}", bucketName, locationName, sPath, partId, uploadId);
			String sErrorCode = AliyunErrors.Undefined.name();
			throw new RestServiceException(sMessage, nStatus, sErrorCode);
        }
        MultivaluedMap<String, String> headersValues = response.getHeaders();
        // get etag and return
        final String sETag = "ETag";
        return headersValues.getFirst(sETag);
    }
    
    /**
     * abort the uploading
     */
    @SneakyThrows
    void abortMultipartUpload(String bucketName, String locationName, String sPath, String uploadId)
    {
        // Cancels a multipart upload by its uploadId; only 204 counts as success, and the same
        // uploadId is appended to the signed resource.
        final String sHeader = "[AliyunManager.abortMultipartUpload] ";
        final String sHost = bucketName + '.' + locationName + ".aliyuncs.com";
        final String sEncodedPath = UrlCodec.encode(sPath);
        final String sURL = "https://" + sHost + '/' + sEncodedPath;
        // set header parameters
        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);
        HashMap<String, Object> queryParams = new HashMap<String, Object>(4);
        queryParams.put("uploadId", uploadId);
        // send request
        Object body = null;
        MediaType mediaType = null;
        MediaType acceptMedia = null;
        StringBuilder resourcePath = new StringBuilder();
        resourcePath.append("/");
        resourcePath.append(bucketName);
        resourcePath.append("/");
        resourcePath.append(sPath);
        resourcePath.append("?");
        resourcePath.append("uploadId");
        resourcePath.append("=");
        resourcePath.append(uploadId);
        ClientResponse response = sendRequest(Constant$RestRequest.DELETE, sURL, resourcePath.toString(), headers, queryParams, body, mediaType, acceptMedia);
        // validate error
        int nStatus = response.getStatus();
        if (nStatus != ClientResponse.Status.NO_CONTENT.getStatusCode())
        {
			String sMessage = sHeader + "Failed to abort multipart upload for file '" + sPath + "', uploadID=" + uploadId + ", in bucket=" + bucketName + ", Location=" + locationName;
			String sErrorCode = AliyunErrors.Undefined.name();
			throw new RestServiceException(sMessage, nStatus, sErrorCode);
        }
    }

    /**
     * complete uplpading
     */
    @SneakyThrows
    CompleteMultipartUploadResult completeMultipartUpload(String bucketName, String locationName, String sPath, String uploadId, CompleteMultipartUpload complete)
    {
        // Finishes a multipart upload. The CompleteMultipartUpload listing is marshalled as the
        // XML body, the signed resource is "/bucket/key?uploadId=<id>", and the parsed result is
        // returned. A status other than 200, or a body that does not parse, is thrown.
        final String sHeader = "[AliyunManager.completeMultipartUpload] ";
        final String sHost = bucketName + '.' + locationName + ".aliyuncs.com";
        final String sEncodedPath = UrlCodec.encode(sPath);
        final String sURL = "https://" + sHost + '/' + sEncodedPath;
        // set header parameters
        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);
        HashMap<String, Object> queryParams = new HashMap<String, Object>(4);
        queryParams.put("uploadId", uploadId);
        // send request
        Object body = complete;
        MediaType mediaType = MediaType.APPLICATION_XML_TYPE;
        MediaType acceptMedia = MediaType.APPLICATION_XML_TYPE;
        StringBuilder resourcePath = new StringBuilder();
        resourcePath.append("/");
        resourcePath.append(bucketName);
        resourcePath.append("/");
        resourcePath.append(sPath);
        resourcePath.append("?");
        resourcePath.append("uploadId");
        resourcePath.append("=");
        resourcePath.append(uploadId);
        ClientResponse response = sendRequest(Constant$RestRequest.POST, sURL, resourcePath.toString(), headers, queryParams, body, mediaType, acceptMedia);
        // validate error
        int nStatus = response.getStatus();
        if (nStatus != ClientResponse.Status.OK.getStatusCode())
        {
			String sMessage = sHeader + "Failed to complete multipart upload for file '" + sPath + "', in bucket=" + bucketName + ", Location=" + locationName;
			String sErrorCode = AliyunErrors.Undefined.name();
			throw new RestServiceException(sMessage, nStatus, sErrorCode);
        }
        
        try
        {   // read XML out
            JAXBContext jc = JAXBContext.newInstance(CompleteMultipartUploadResult.class);
            Unmarshaller um = jc.createUnmarshaller();
            String sInput = response.getEntity(String.class);
            StringReader sReader = new StringReader(sInput);
	        try
	        {
		        return (CompleteMultipartUploadResult) um.unmarshal(sReader);
	        }
	        finally
	        {
	        	sReader.close();
	        }
        }
        catch (JAXBException e)
        {
        	StatusType status = response.getStatusInfo();
        	String sMessage = status.getReasonPhrase();
        	String sErrorCode = status.getFamily().name();
        	throw new RestServiceException(sMessage, nStatus, sErrorCode);
        }
    }
    
	////////////////////////////////////
	// End of cloud storage specific internal functions
	////////////////////////////////////

	
	////////////////////////////////////
	// Start from here are helper functions
	////////////////////////////////////


    /**
     * SendRequest
     */
    @SneakyThrows
    private ClientResponse sendRequest(final Constant$RestRequest method, String sURL, final String sResourcePath, HashMap<String, Object> headers, HashMap<String, Object> params, Object body, MediaType mediaType, MediaType acceptableMedia)
    {
    	// Every OSS call takes this path: it builds the resource with query parameters, sets the
    	// content type and headers, signs the request, adds Authorization and Date, sends with the
    	// given verb, and maps error replies. Statuses below 400 are returned unchecked, so each
    	// caller tests the exact code it expects.
    	WebResource resource = getRestClient().resource(sURL);
    	// Add query parameters
    	if (params != null && params.size() > 0)
    	{
    		for (Entry<String, Object> entry : params.entrySet())
    		{
    			String key = entry.getKey();
    			Object oval = entry.getValue();
    			// A null value becomes an empty string, so flags such as "uploads" and "append"
    			// still appear in the query.
    			String value = oval == null ? "" : oval.toString();
    			resource = resource.queryParam(key, value);
    		}
    	}

    	Builder builder = resource.getRequestBuilder();
        // set the media type if it is valid
        if (mediaType != null)
        {
        	builder.type(mediaType);
        }
        // add the headers
        if (headers != null)
        {
	        Set<Entry<String, Object>> headerValues = headers.entrySet();
	        for (Entry<String, Object> header : headerValues)
	        {
	        	builder.header(header.getKey(), header.getValue().toString());
	        }
        }
        // retrieve security code
        final String accessKey = accessInfo.getAccessKey();
    	// The secret key is used only to compute the HMAC; only the access key id is sent with the
    	// request.
    	final String sKey = accessInfo.getDefaultSecretKey();
    	
    	final String sVerb = method.name();
    	// Content-MD5 is never sent, so its line in the string to sign stays empty.
    	final String sContentMD5 = null;
    	// The signed content type must match the one sent: the mediaType if given, else a
    	// Content-Type already in headers, else null, which signs an empty line.
    	final String sContentType = mediaType != null ? mediaType.toString() : (String) headers.get("Content-Type");
    	final Date dDate = new Date();
    	// The same formatted date string is both signed and sent as the Date header, so the server
    	// can rebuild the identical string to sign.
    	final String sDate = gmtDateFormat.format(dDate);
        
        String sSignature = null;
        try 
        {
        	// Any signing failure, such as a JCE error raised in hmacSha1, is wrapped as a
        	// RestServiceException.
        	sSignature = signRequest(sKey, sVerb, sContentMD5, sContentType, sDate, headers, sResourcePath, params);
        }
        catch (Exception ex) 
        {
        	throw new RestServiceException("[AliyunManager.methodExecute] Failed to getOssSignature", ex);
        }
        // add the security code in
        builder.header("Authorization", "OSS " + accessKey + ":" + sSignature); 
        // The Authorization header has the form "OSS <accessKey>:<signature>".
        builder.header("Date", sDate);
        
		if (acceptableMedia != null)
		{
			builder = builder.accept(acceptableMedia);
		}
		// step 6, send the request
		ClientResponse response;
		// Requests without a body use the entity-free overload; InputStreams and JAXB entities go
		// through the overload that carries an entity.
		if (body == null)
		{
			response = builder.method(method.name(), ClientResponse.class);
		}
		else
        {
			response = builder.method(method.name(), ClientResponse.class, body);
        }
		// step 7. Validate the response
		int nStatus = response.getStatus();
		// For error replies, an OSS XML error body is parsed for its code and message. Four codes
		// become typed exceptions; any other code becomes a RestServiceException that keeps the
		// server's message, code and status.
		if (nStatus >= ClientResponse.Status.BAD_REQUEST.getStatusCode())
		{
			// something error happen 
			StatusType status = response.getStatusInfo();
			if (response.hasEntity())
			{
				// error response
				String sData = response.getEntity(String.class);
				try
				{
			        JAXBContext jc = JAXBContext.newInstance(com.ixdaria.afc.cloud.aliyun.entity.Error.class);
			        Unmarshaller um = jc.createUnmarshaller();
			        StringReader sReader = new StringReader(sData);
			        try
			        {
				        com.ixdaria.afc.cloud.aliyun.entity.Error err = (com.ixdaria.afc.cloud.aliyun.entity.Error) um.unmarshal(sReader);
				        String sMessage = err.getMessage();
				        String sErrorCode = err.getCode();
				        if (AliyunErrors.SignatureDoesNotMatch.name().equals(sErrorCode))
						{
							sMessage = "The signature doesn't match. The string to sign should be '" + err.getStringToSign() + "'";
							throw new SignatureMismatchExpt(sMessage);
						}
				        else if (AliyunErrors.UserDisable.name().equals(sErrorCode))
				        {
				        	sMessage = "The user account of access key '" + accessKey + "' has been disabled";
				        	throw new UserDisabledExpt(sMessage);
				        }
				        else if (AliyunErrors.BucketAlreadyExists.name().equals(sErrorCode))
				        {
				        	// The bucket name is the resource path with every "/" removed, so
				        	// "/mybucket/" gives "mybucket".
				        	String sBucket = StringUtil.StringReplace(sResourcePath, "/", "");
				        	sMessage = "Failed to create bucket. Bucket '" + sBucket + "' exists already";
				        	throw new CreateBucketFailedExpt(sMessage);
				        }
				        else if (AliyunErrors.InvalidAccessKeyId.name().equals(sErrorCode))
				        {
				        	sMessage = "This OSS access key '" + accessKey + "' does not exist in our records.";
				        	throw new InvalidAccessInfoExpt(this.accessInfo, sMessage);
				        }
				        // Callers such as deleteFile read the status carried by this exception to
				        // tell cases apart.
				        throw new RestServiceException(sMessage, nStatus, sErrorCode);
			        }
			        finally
			        {
			        	sReader.close();
			        }
				}
				catch (JAXBException e)
				{
			        // A body that is not an OSS error document falls back to the HTTP reason
			        // phrase and status family; a 503 gives "Service Unavailable" and
			        // SERVER_ERROR.
			        String sMessage = status.getReasonPhrase();
			        String sErrorCode = status.getFamily().name();
			        throw new RestServiceException(sMessage, nStatus, sErrorCode);
				}
			}
	        // Error replies with no body at all, such as a failing HEAD, use the same fallback.
	        String sMessage = status.getReasonPhrase();
	        String sErrorCode = status.getFamily().name();
	        throw new RestServiceException(sMessage, nStatus, sErrorCode);
		}
		return response;
	}

	//////////////////////////////////// 
	/// Start from here changeable signature functions
	///////////////////////////////////
	
	private static String signRequest(String key, String sVerb, String sContentMD5, String sContentType, String sDate, HashMap<String, Object> headers, String sResourcePath, HashMap<String, Object> queryParams)
	{
		// string to sign
		StringBuilder stringToSign = new StringBuilder(1024);
		// Builds the string to sign: the verb, Content-MD5, Content-Type and Date, each followed
		// by a newline, then every x-oss- header as "name:value" plus a newline in sorted
		// lowercase order, then the resource path. queryParams does not enter the string, so
		// callers write sub-resources such as "?uploads" into sResourcePath themselves.
		stringToSign.append(sVerb).append("\n");
		if (sContentMD5 == null)
		{
			stringToSign.append("\n");
		}
		else
		{
			stringToSign.append(sContentMD5).append("\n");
		}
		if (sContentType == null)
		{
			stringToSign.append("\n");
		}
		else
		{
			stringToSign.append(sContentType).append("\n");
		}
		stringToSign.append(sDate).append("\n");
		// copy headers
		TreeMap<String, String> headerUnion = new TreeMap<String, String>();
        nextHeader: for (Map.Entry<String, Object> headerOriginal : headers.entrySet())
        {
			// Names are lowercased with Locale.US, so case variants such as "X-OSS-Meta-A" and
			// "x-oss-meta-a" count as one header.
			String key1 = headerOriginal.getKey().toLowerCase(Locale.US);
			// filter non "x-oss-" header
			if (!key1.startsWith("x-oss-"))
			{
				// Host and Content-Type are not x-oss- headers, so they are left out of this
				// section.
				continue;
			}
			// Values are trimmed, and a repeated name has its values joined with commas, so "a"
			// followed by "b" signs as "x-oss-meta-a:a,b".
			String value = headerOriginal.getValue().toString().trim();
			// header is not appended
			NextEntry:
			for (Entry<String, String> entry : headerUnion.entrySet())
			{
				String key0 = entry.getKey();
				if (key0.equals(key1))
				{   // combine the value
					String value0 = entry.getValue();
					value0 = value0 + "," + value;
					entry.setValue(value0);
					continue nextHeader;
				}
				continue NextEntry;
			}
			// set it
			headerUnion.put(key1, value);
		}
		// append the headers in sorted order
        for (Entry<String, String> header : headerUnion.entrySet()) 
        {
        	// TreeMap iteration yields ascending name order, which the signature requires.
        	String sKey = header.getKey();
        	String sValue = header.getValue();
			stringToSign.append(sKey).append(":").append(sValue).append("\n");
		}
        // The resource path comes last, with no trailing newline.
        stringToSign.append(sResourcePath);

        // HmacSHA1 signature
        String text = Base64Codec.encode(hmacSha1(stringToSign.toString(), key));
        
		return text;
	}
	
	/**
	 * To calculate Hmac value based on given key
	 * @param sSrc: original data for calculating
	 * @param key: private key
	 * @return byte array value
	 */
	@SneakyThrows
	private static byte[] hmacSha1(String sSrc, String key)
	{
        // Produces the 20-byte HMAC-SHA1 of the string, which Base64 turns into 28 characters;
        // getBytes() converts both key and text with the platform default charset.
        String sAlgorithm = "HmacSHA1";
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
        Mac mac = Mac.getInstance(sAlgorithm);
        mac.init(signingKey);
        return mac.doFinal(sSrc.getBytes());
    }

	
}
