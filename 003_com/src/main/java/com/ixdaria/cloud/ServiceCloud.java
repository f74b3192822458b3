package com.ixdaria.cloud;
import com.ixdaria.afc.cloud.IAccessInfo;

import jakarta.ws.rs.client.Client;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.ClientProperties;
import org.glassfish.jersey.client.HttpUrlConnectorProvider;
import org.glassfish.jersey.client.JerseyClient;
import org.glassfish.jersey.client.JerseyClientBuilder;
import org.glassfish.jersey.client.RequestEntityProcessing;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.message.filtering.EntityFilteringFeature;

import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.PathUtil;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.sharepoint.*;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.PinnedCertificateTrustManager;
import com.ixdaria.afc.cloud.SegmentCache;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.cloud.SegmentUploadContext;
import com.ixdaria.afc.cloud.SegmentUploadResult;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.cache.CloudSourceInfoCache;
import com.ixdaria.afc.net.CertificateHostnameVerifier;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ProxyConfig;

/**
 * Base implementation of a cached CloudManager.
 */
public abstract class ServiceCloud extends CloudStorage implements CloudOperations
{
	public static final String readTimeoutProperty = System.getProperty("com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager.readTimeout");
	
	public static final String connectTimeoutProperty = System.getProperty("com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager.connectTimeout");
	
	public static final boolean enableHttpComplianceValidation = Boolean.valueOf(System.getProperty("com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager.enableHttpComplianceValidation"));
	
	public static final int readTimeoutMillis;

	public static final int connectTimeoutMillis;

   /**
	* Resolves the given paths to the full paths used in the cache.
	*/
	protected final PathMapping pathResolver;

   /**
	* The cloud cache.
	*/
	protected volatile BaseMapper cache;
	
	private volatile boolean shutdown = false;
	
	private volatile boolean stopped = false;
	
	/**
	 * This holds the clients this instance holds a reference to, keyed by buildClientKey. Each key
	 * appears here at most once, so each key adds at most one to the shared refCount per instance.
	 */
	private volatile ConcurrentSkipListMap clients = new ConcurrentSkipListMap();
	
	/**
	 * This map is shared by every instance. One Client per configuration key is reused, and
	 * refCount tracks how many instances hold it.
	 */
	private static final ConcurrentSkipListMap sharedClients = new ConcurrentSkipListMap();
	
	private static final Object sharedClientLock = new Object();
	
	private final Object clientLock = new Object();
	
	/**
	 * These JDK networking properties are set in the static initializer so they are already in
	 * place when the first HTTP connection is opened. The JDK reads some of them only once, so
	 * setting them later may have no effect.
	 */
	static
	{
		System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
		System.setProperty("http.maxConnections", "150");
		System.setProperty("sun.net.http.errorstream.enableBuffering", "true");
		System.setProperty("sun.net.http.errorstream.bufferSize", "8192");
		int iReadTimeout = 0;
		if (readTimeoutProperty != null)
		{
			try
			{
				iReadTimeout = Integer.parseInt(readTimeoutProperty);
			}
			catch (NumberFormatException e)
			{
				if (debugEnabled)
				{
					e.printStackTrace();
				}
			}
		}
		// A missing, unparsable, zero or negative value falls back to 300 seconds. For example, a
		// setting of 60 gives 60000 ms, and no setting gives 300000 ms.
		readTimeoutMillis = (iReadTimeout > 0 ? iReadTimeout : 300) * 1000;
		int iConnectTimeout = 0;
		if (connectTimeoutProperty != null)
		{
			try
			{
				iConnectTimeout = Integer.parseInt(connectTimeoutProperty);
			}
			catch (NumberFormatException e)
			{
				if (debugEnabled)
				{
					e.printStackTrace();
				}
			}
		}
		// As with the read timeout, anything not positive falls back to 10 seconds, which is 10000
		// ms.
		connectTimeoutMillis = (iConnectTimeout > 0 ? iConnectTimeout : 10) * 1000;

		if (debugEnabled)
		{
			System.out.println("[AbstractCachedCloudManager] READ_TIMEOUT: " + readTimeoutMillis + ", CONNECT_TIMEOUT: " + connectTimeoutMillis);
		}
		
		try
		{
			// This keeps BouncyCastle at provider position 1. If it is already registered but not
			// first, it is removed here and inserted again at the front. If it is already first,
			// nothing changes.
			boolean bsert = true;
			
			if (Security.getProvider("BC") != null)
			{
				bsert = false;
				Provider provider = Security.getProviders()[0];
				
				if (!"BC".equals(provider.getName()))
				{
					bsert = true;
					Security.removeProvider("BC");
				}
			}
			
			if (bsert)
			{
				//insert bouncy castle as the first provider
				Object provider = Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider").getDeclaredConstructor().newInstance();
				// Reflection keeps BouncyCastle off the compile-time classpath. If the class is
				// absent, the catch below only prints a message and startup continues.
				Method method = Security.class.getDeclaredMethod("insertProviderAt", new Class[] {Provider.class, Integer.TYPE});
				method.invoke(null, new Object[] { provider, 1});
			}
		}
		catch (Throwable e)
		{
			System.out.println("[GCSManager.init] Failed to find BouncyCastle library file. Please add this to your classpath");
		}
	}
	
	public ServiceCloud()
	{
		this(null, null, null, null, null);
	}
	
	public ServiceCloud(File logFile, com.ixdaria.afc.util.TaskLogger logger, ProgressListener2 progressListener, com.ixdaria.afc.io.ThrottleData throttleData, PathMapping pathResolver)
	{
		super(logFile, logger, progressListener, throttleData);
		this.pathResolver = pathResolver;
	}
	
	protected abstract FileAttributeIterator createFileList(String path, boolean recursive, boolean listFiles, boolean listDirs, boolean listLinks, String testKey, boolean listHidden, String headKey, FileListOption listOptions);
	
	@Override
	public BaseMapper getCloudHandler()
	{
		return this.cache;
	}
	
	/**
	 * Returns the object key used when listing the root path.
	 * 
	 * @return the object key of the root path, or null if there is none.
	 */
	protected String getDefaultCacheKey()
	{
		return null;
	}

	/**
	 * Gets the path resolver object.
	 * @return the path resolver object.
	 */
	public PathMapping getPathResolver()
	{
		return this.pathResolver;
	}
	
	// iType: 0 = any, 1 = file, 2 = directory
	protected boolean checkExists(String parent, String child, int iType) throws CloudException2
	{
		// The type is validated before the path is resolved, so an unknown type fails even for a
		// valid path.
		if (iType != 0 && iType != 2 && iType != 1)
		{
			String sMsg = new StringBuilder(" Unknown file type checking of ").append(iType).toString();
			this.logMessage("AbstractCachedCloudManager.exists", sMsg);
			throw new CloudException2("AbstractCachedCloudManager.exists" + sMsg);
		}
		String fullPath = this.pathResolver.resolve(parent, child);

		if (infoEnabled)
		{
			switch (iType)
			{
			case 0:
				System.out.println("[AbstractCachedCloudManager.exists] " + fullPath);
			    break;
			case 1:
				System.out.println("[AbstractCachedCloudManager.isFile] " + fullPath);
				break;
			case 2:
				System.out.println("[AbstractCachedCloudManager.isDir] " + fullPath);
			}
		}
		
		if (fullPath == null)
		{
			String sMsg = " null file name.";
			this.logMessage("AbstractCachedCloudManager.exists", sMsg);
			throw new CloudException2("AbstractCachedCloudManager.exists" + sMsg);
		}
		
		// An empty resolved path is the root. It counts as an existing directory and never as a
		// file.
		if ("".equals(fullPath))
		{
			if (iType == 0)
			{
				return true;
			}
			else if (iType == 2)
			{
				return true;
			}
			
			return false;
		}
		
		return isFileOfType(fullPath, iType);
	}
	
   /**
	* Check if a specified file exists on the cloud storage.
	* 
	* @param parent the parent directory of the file to check exists or not.
	* @param child the name of the file to check exists or not.
	* 
	* @return <code>true</code> if the file exists. <code>false</code> if it does not exist.
	* 
	* @throws CloudException2 If an error occurred.
	*/
	@Override
	public boolean exists(String parent, String child) throws CloudException2
	{
		return checkExists(parent, child, 0);
	}

	/**
	 * Check if a file of the given type exists on the cloud storage.
	 *
	 * @param sFileName the full name of the file to be checked.
	 * @param iType  file type: 0 = any, 1 = file, 2 = directory
	 *
	 * @return true if a file of the given type exists
	 */
	public boolean isFileOfType(String sFileName, int iType)
		throws CloudException2
	{
		// Timing is recorded only for the plain existence check, type 0.
		long startTime = timingEnabled && iType == 0 ? System.nanoTime() : 0L;
		boolean result = false;
		String s = "Failed to check exists for: " + sFileName + ", iType: " + iType;
		try
		{
			boolean isDir = false;
			FileAttribute file = getNodeInfo(sFileName);
			if (file != null)
			{
				result = true;
				isDir = file.getType().equals(FileType2.DIRECTORY);
			}
			switch (iType)
			{
			case 0:
				return result;
			case 1:
				return result && !isDir;
			case 2:
				// With no node found, isDir stays false, so a missing path is never reported as a
				// directory.
				return isDir;
			}
			return result;
		}
		catch (Exception e)
		{
			// CloudException2 is rethrown unchanged. Any other exception is wrapped so callers see
			// only CloudException2.
			if (e instanceof CloudException2)
			{
				if (debugEnabled)
				{
					String s2 = "[CachedCloudService.exists] " + s;
					System.out.println(s2 + e.getMessage());
					e.printStackTrace();
				}
				throw (CloudException2) e;
			}
			String s2 = "[CachedCloudService.exists] " + s + ", caused by: " + e.toString();
			if (debugEnabled)
			{
				System.out.println(s2);
				e.printStackTrace();
			}
			throw new CloudException2(s2, e);
		}
		finally
		{
			if (timingEnabled && iType == 0)
			{
				long elapsedTime = System.nanoTime() - startTime;
				System.out.println("[CachedCloudService.exists] takes " + elapsedTime / 1000000L + "ms to complete.");
			}
		}
	}

   /**
	* Check is a specified file is a directory and exists on the cloud storage.
	* 
	* @param parent the parent directory of the file to check if it is a directory and exists.
	* @param child the name of the file to check if it is a directory and exists.
	* 
	* @return true if the file exists and is a directory.
	* 
	* @throws CloudException2 If an error occurred.
	*/
	@Override
	public boolean isDirectory(String parent, String child) throws CloudException2
	{
		return checkExists(parent, child, 2);
	}

   /**
	* Check is a specified file is a file and exists on the cloud storage.
	* 
	* @param parent the parent directory of the file to check if it is a file and exists.
	* @param child the name of the file to check if it is a file and exists.
	* 
	* @return true if the file exists and is a file.
	* 
	* @throws CloudException2 If an error occurred.
	*/
	@Override
	public boolean isFile(String parent, String child) throws CloudException2
	{
		return checkExists(parent, child, 1);
	}

   /**
	* Not supported; always throws a CloudException2.
	*/
	@Override
	public void setLastModified(String parent, String child, long t最後更改時間) throws CloudException2
	{
		throw new CloudException2("AbstractCachedCloudManager.setLastModified(): function not support!");
	}

   /**
	* Get the date and time when a file on the cloud storage is last modified.
	* 
	* @param parent the parent directory of the file to get the date and time last modified.
	* @param child the name of the file to get the date and time last modified.
	* 
	* @return the date and time when the file is last modified, or 0 if the file does not exist.
	* 
	* @throws CloudException2 If an error occurred.
	*/
	@Override
	public long lastModified(String parent, String child) throws CloudException2
	{
		if (infoEnabled)
		{
			System.out.println("[AbstractCachedCloudManager.lastModified] " + describeFile(parent, child));
		}
		
		long startTime = timingEnabled ? System.nanoTime() : 0;
		try
		{
			FileAttribute file = this.getNodeInfoByPath(parent, child);
			if (file == null)
			{
				return 0L;
			}
			else
				return file.getModifiedTime();
		}
		finally
		{
			if (timingEnabled)
			{
				long elapsedTime = System.nanoTime() - startTime;
				System.out.println("[AbstractCachedCloudManager.lastModified] takes " + (elapsedTime / 1000000) + "ms to complete.");
			}
		}
	}
	
	@Override
	public FileAttribute getFileAttribute2(String parent, String child, ItemKind kind, boolean recursive, boolean skipSymbolic)
	{
		try
		{
			String sFullPath = pathResolver.resolve(parent, child);
			if (infoEnabled)
			{
				System.out.println("[AbstractCachedCloudManager.getFileAttribute] " + sFullPath);
			}
			
			if (sFullPath == null)
			{
				String sMsg = " full file name";
				logMessage("AbstractCachedCloudManager.getFileAttribute", sMsg);
				throw new CloudException2("AbstractCachedCloudManager.getFileAttribute" + sMsg);
			}
			
			return getNodeInfo(sFullPath);
		}
		catch (Throwable t)
		{
			// The method declares no checked exceptions, so CloudException2 and other checked
			// failures escape undeclared.
			throw sneakyThrow(t);
		}
	}
	
	@Override
	public FileAttribute getNodeInfo(String path)
	{
		return getCachedFileAttribute(path, true);
	}
	
	public FileAttribute getCachedFileAttribute(String path, boolean cacheOnly)
	{
		String sThread = Thread.currentThread().getName() + " [CachedCloudService.getFileAttribute]";
		long startTime = timingEnabled ? System.nanoTime() : 0;
		FileAttribute fileAttribute = null;
		String sMsg = "Failed to get FileAttribute: " + path;
		try
		{
			// A lookup failure is always rethrown unchecked. CloudException2 passes through
			// unchanged, and anything else is wrapped in CloudException2.
			fileAttribute = cache.lookup(path);
		}
		catch (CloudException2 e)
		{
			if (debugEnabled)
			{
				String s2 = sThread + " " + sMsg + " from cache";
				System.out.println(s2 + ", " + e.getMessage());
				e.printStackTrace();
			}
			throw sneakyThrow(e);
		}
		catch (Exception e)
		{
			String s2 = "[CachedCloudService.getFileAttribute] " + sMsg + " from cache, caused by: " + e.toString();
			if (debugEnabled)
			{
				System.out.println(sThread + LogPrefixProvider.buildPrefix(Locale.US) + " " + s2);
				e.printStackTrace();
			}
			throw sneakyThrow(new CloudException2(s2, e));
		}
		try
		{
			if (fileAttribute == null)
			{
				 return null;
			}
			
			// With cacheOnly, the cached entry is returned as is. Otherwise the cloud is queried
			// again using the cached object key and the directory flag.
			if (cacheOnly)
			{
				return fileAttribute;
			}
			
			Object key = fileAttribute instanceof AttributeNode ? ((AttributeNode)fileAttribute).getObjectKey() : null;
			
			boolean isDir = fileAttribute.getType() == FileType2.DIRECTORY;

			try
			{
				return getFileAttributeFromCloud(key, path, isDir);
			}
			catch (NotSupportedException ns)
			{
				//ignore fall through
			}
			
			// When the cloud query is not supported, the result is null rather than the cached
			// entry.
			return null;
		}
		catch (CloudException2 e)
		{
			if (debugEnabled)
			{
				String s2 = sMsg + " from cachedOperations";
				System.out.println(sThread + LogPrefixProvider.buildPrefix(Locale.US) + " " + s2 + ", " + e.getMessage());
				e.printStackTrace();
			}
			throw sneakyThrow(e);
		}
		catch (Throwable e)
		{
			String s2 = "[CachedCloudService.getFileAttribute] " + sMsg + " from cachedOperations, caused by: " + e.toString();
			if (debugEnabled)
			{
				System.out.println(sThread + LogPrefixProvider.buildPrefix(Locale.US) + " " + s2);
				e.printStackTrace();
			}
			throw sneakyThrow(new CloudException2(s2, e));
		}
		finally
		{
			if (timingEnabled)
			{
				long elapsedTime = System.nanoTime() - startTime;
				System.out.println(sThread + LogPrefixProvider.buildPrefix(Locale.US) + " takes " + (elapsedTime / 1000000) + "ms to complete.");
			}
		}
	}
	
	protected abstract FileAttribute getFileAttributeFromCloud(Object key, String path, boolean isDir) throws CloudException,CloudException2;
	
	@Override
	public synchronized RowCursor list(String parent, boolean recursive, boolean listFiles, boolean listHidden, String headKey, FileListOption cursor)
	{
		return list(parent, recursive, listFiles, true, listHidden, headKey, cursor);
	}
	
	public synchronized RowCursor list(String parent, boolean recursive, boolean listFiles, boolean useCache, boolean listHidden, String headKey, FileListOption cursor)
	{
		return list(parent, recursive, listFiles, useCache, true, true, null, listHidden, headKey, cursor);
	}
	
	/**
	 * List the files under the specified parent directory.
	 * 
	 * @param parent the parent directory to list.
	 * @param useCache if true and list options are given, the listing is served from the cache.
	 * @param testKey the object key of the parent directory, or null to look it up.
	 * 
	 * @return Iterator to iterate the files of the specified parent directory.
	 */
	public synchronized RowCursor list(String parent, boolean recursive, boolean listFiles, boolean useCache, boolean listDirs, boolean listLinks, String testKey, boolean listHidden, String headKey, FileListOption cursor)
	{
		String sMethod = "AbstractCachedCloudManager.list";
		String sPrefix = "[" + sMethod + "] ";
		if (infoEnabled)
		{
			System.out.println(sPrefix + parent);
		}
		
		long startTime = timingEnabled ? System.nanoTime() : 0;
		try
		{
			String sDelimiter = getPathSeparator();
			String fullPath = pathResolver.resolve(parent);
			// A single trailing separator is dropped except when the path is one character long.
			// For example, "a/b/" becomes "a/b", while "/" stays "/".
			if (fullPath.length() > 1 && fullPath.endsWith(sDelimiter))
			{
				fullPath = fullPath.substring(0, fullPath.length() - 1);
			}
			
			// When options are given and the cache is allowed, the listing is served from the
			// cache without checking that the path exists.
			if (useCache && !FileListOption.isEmpty(cursor))
			{
				return this.cache.list(fullPath, recursive, listFiles, listHidden, headKey, cursor);
			}
			
			String sKey = null;
			IAccessInfo info = getAccessInfo();
			String defaultRoot = info.getDefaultRoot();
			if (testKey == null)
			{
				// The empty path, "/" and the account's default root all list with the default
				// cache key, with no attribute lookup.
				if (fullPath.equals("") || fullPath.equals("/") || (defaultRoot != null && !"".equals(defaultRoot) && fullPath.equals(defaultRoot)))
				{
					sKey = this.getDefaultCacheKey();
				}
				else
				{
					FileAttribute fileAttr = this.getFileAttribute2(PathUtil.getParent(fullPath), PathUtil.getName(fullPath), ItemKind.UNKNOWN, false, false);
					if (fileAttr == null || fileAttr.getType() != FileType2.DIRECTORY)
					{
						String sMsg = "Path to be listed does not exists, or is not a directory: " + fullPath;
						logMessage("AbstractCachedCloudManager.getFileAttribute", sMsg);
						// A missing path, or one that is not a directory, yields the cache's empty
						// result instead of an exception.
						return cache.emptyResult;
					}
					if (fileAttr instanceof AttributeNode)
					{
						sKey = ((AttributeNode)fileAttr).getObjectKey();
					}
				}
			}
			else
			{
				sKey = testKey;
			}
			
			// The unresolved parent is passed here, not fullPath.
			return createFileList(parent, recursive, listFiles, listDirs, listLinks, sKey, listHidden, headKey, cursor);
		}
		finally
		{
			if (timingEnabled)
			{
				long elapsedTime = System.nanoTime() - startTime;
				System.out.println("[" + sMethod + "] takes " + (elapsedTime / 1000000) + "ms to complete.");
			}
		}
	}

   /**
	* Get the specified segment data from the cloud storage or the local cache
	* 
	* @param segment the segment to be read
	* @param iPathIndex the index of the segment path
	* @param iSegOffset the segment offset
	* @param iSegLength the requested segment length to be read
	* @param bFullSegmentRead not used by this implementation
	* @param foo array receiving the segment data
	* @param iOffset offset to foo to store the segment data
	* @param segmentBuffer the buffer providing the base path of the segment
	* @param segmentCache the cache used for the segment data, if it is a CloudSourceInfoCache
	* 
	* @return SegmentUploadResult containing the length of the segment data read
	* 
	* @throws IOException If an error occurred.
	*/	
	@Override
	public SegmentUploadResult loadSegmentData(SegmentInfo segment, int iPathIndex, int iSegOffset, int iSegLength, boolean bFullSegmentRead, byte[] foo, int iOffset, SegmentUploadContext segmentBuffer, SegmentCache segmentCache) throws IOException
	{
		// A null segment returns an empty result instead of throwing an exception.
		if (segment == null)
		{
			return new SegmentUploadResult();
		}
		else if (eventDispatcher.isInterrupted())
		{
			throw new CloudInterruptedException("[AbstractCachedCloudManager.loadSegmentData] has been interrupted");
		}
		
		// The cache is only used if it is a CloudSourceInfoCache.
		CloudSourceInfoCache cachedSegmentManager = null;
		if (segmentCache instanceof CloudSourceInfoCache)
		{
			cachedSegmentManager = (CloudSourceInfoCache) segmentCache;
		}

		// Validate the segment.
		verifySegment(segment);
		
		int iResultLength;
		try
		{
			String sCachedKey;      // Cache key.
			String sRelativePath;   // Relative path.

			sRelativePath = segmentBuffer.getBasePath() + "/" + segment.getFilePath(iPathIndex);
			sCachedKey = segment.getBlockKey(iPathIndex); // For cache key
			
			// Check if the segment data is in the cache.
			// If the return value is greater than 0, it means that data have been
			// found in cache. Then return it.
			if (cachedSegmentManager != null)
			{
				int iReadSize = cachedSegmentManager.readData(foo, iOffset, sCachedKey, iSegOffset, iSegLength);
				// A result of 0 counts as a cache miss and falls through to a download. Only a
				// positive count is served from the cache.
				if (iReadSize > 0)
				{
					return new SegmentUploadResult(segment, iReadSize);
				}
			}
			
			// Proceed to the next step if the data is not in the cache.
			// Read data from the cloud storage into a 64MB buffer.
			int iTotalReadSize = 0;
			// Only the first 64 MB (67108864 bytes) of the object are read. The loop stops once
			// this buffer is full, even if the stream has more data.
			byte[] abData = new byte[67108864];
			if (SegmentDebug.verbose)
			{
				System.out.println("[AbstractCachedCloudManager.loadSegmentData] getInputStream = " + sRelativePath + "...");
			}
			
			InputStream inputStream = openStream(sRelativePath);
			try
			{
				if (SegmentDebug.verbose)
				{
					System.out.println("[AbstractCachedCloudManager.loadSegmentData] getInputStream = " + sRelativePath + "... finished");
				}
				
				// Read the data from BAK file.
				while (abData.length - iTotalReadSize > 0)
				{
					if (eventDispatcher.isInterrupted())
					{
						throw new CloudInterruptedException("[AbstractCachedCloudManager.loadSegmentData] has been interrupted");
					}
					
					// Read the 64MB segment volume.
					int iCurrentReadSize = inputStream.read(abData, iTotalReadSize, abData.length - iTotalReadSize);
					if (SegmentDebug.verbose)
					{
						System.out.println("[AbstractCachedCloudManager.loadSegmentData] iTotalReadSize = " + iTotalReadSize + ", Relative Path = " + sRelativePath);
					}
					
					// Break away, if no data is read any more.
					if (iCurrentReadSize < 0)
					{
						break;
					}
					
					// Accumulate the read file length.
					iTotalReadSize += iCurrentReadSize;
				}
				
				if (SegmentDebug.verbose)
				{
					System.out.println("[AbstractCachedCloudManager.loadSegmentData] iTotalReadSize = " + iTotalReadSize + ", Relative Path = " + sRelativePath + ", download completed...");
				}
			}
			finally
			{
				inputStream.close();
			}

			// Check if the file length is enough.
			// If the file length is not enough then it is considered as error file.
			// Then store the read data into buffer.
			if (iTotalReadSize < iSegOffset + iSegLength)
			{
				String s = "BAK file is too small." + " BAK file size = " + iTotalReadSize + ", segment start offset = " + iSegOffset + ", segment end offset = " + (iSegOffset + iSegLength);

				throw new IOException(s);
			}
			System.arraycopy(abData, iSegOffset, foo, iOffset, iSegLength);
			iResultLength = iSegLength;
			
			try
			{
				if (cachedSegmentManager != null)
				{
					boolean close = segmentBuffer.isRefreshRequired();
					
					// Remove the existing 1M chunks of this key from the cache first.
					if (close)
					{
						cachedSegmentManager.removeChunksWithPrefix(sCachedKey);
					}
					if (SegmentDebug.verbose)
					{
						System.out.println("[AbstractCachedCloudManager.loadSegmentData] iTotalReadSize = " + iTotalReadSize + ", Relative Path = " + sRelativePath + ", save 1MB chunk to cache...");
					}
					
					// Cut the 64MB volume to 1M chunks and store it in the cache for future seeking.
					int i = 0, iChunkCount = 0; 
					// Chunks are 1048576 bytes each and numbered from 0. For example, 3000000
					// bytes give chunks 0 and 1 full and chunk 2 with 902848 bytes.
					while (iTotalReadSize >= i)
					{
						byte abNewData[] = new byte[1048576];
						int iNewDataLen = Math.min(iTotalReadSize - i, 1048576);
						System.arraycopy(abData, i, abNewData, 0, iNewDataLen);
						
						cachedSegmentManager.addChunk(new CloudSourceInfoCache.CloudCachedSourceInfo(sCachedKey, iChunkCount, abNewData, iNewDataLen));
						
						iChunkCount++;
						i += 1048576;
					}
					if (SegmentDebug.verbose)
					{
						System.out.println("[AbstractCachedCloudManager.loadSegmentData] iTotalReadSize = " + iTotalReadSize + ", Relative Path = " + sRelativePath + ", save 1MB chunk to cache... finished");
					}
				}
			}
			catch (IOException e)
			{
				String sMessage = "Failed to insert 1M chunks to cache, sCachedKey: " + sCachedKey + ", iSegOffset: " + iSegOffset + ", iSegLength: " + iSegLength + ", sRelativePath: " + sRelativePath + ", iTotalReadSize: " + iTotalReadSize;
				// A failure to cache fails the whole load, even though foo has already been
				// filled.
				throw new CloudException2(sMessage, e);
			}
		}
		catch (Exception ex)
		{
			// Any Exception raised in the block above reaches the caller as an IOException with
			// the original as its cause.
			throw new IOException("Failed to load segment data. Error=" + ex.getMessage(), ex);
		}
		
		return new SegmentUploadResult(segment, iResultLength);
	}
	
	public final boolean isShutdown()
	{
		return shutdown;
	}

	protected void shutdownInternal()
	{
		closeClients();
		super.shutdown();
	}
	
	public void closeClients()
	{
		if (clients != null)
		{
			NavigableSet set = clients.keySet();
			SharedClient sc;
			Iterator iterator = set.iterator();
			
			while (iterator.hasNext())
			{
				String key = (String)iterator.next();
				// Removing entries while iterating is allowed here because ConcurrentSkipListMap
				// iterators are weakly consistent and never throw ConcurrentModificationException.
				clients.remove(key);
				
				synchronized (sharedClientLock)
				{
					sc = (SharedClient)sharedClients.get(key);
				    // The last instance releasing a key closes the Client. Until then it stays
				    // open for the other holders.
				    if (--sc.refCount == 0)
				    {
				    	sharedClients.remove(key);
				    	sc.client.close();
				    }
				}
			}
		}
	}
	
	@Override
	public synchronized void shutdown()
	{
		// Repeated calls return immediately. The flag is set in finally, so a failed shutdown is
		// not retried.
		if (shutdown)
		{
			return;
		}
		
		try
		{
			// The cache is cleared before the clients are released and the superclass shutdown
			// runs.
			closeCache();
			shutdownInternal();
		}
		catch (Exception e)
		{
			// CloudException2 during shutdown is only logged. Other exceptions propagate, but the
			// instance is still marked as shut down.
			if (!(e instanceof CloudException2))
			{
				throw sneakyThrow(e);
			}
			eventDispatcher.logError(e.getMessage());
		}
		finally
		{
			shutdown = true;
		}
	}

	public void closeCache()
	{
		if (this.cache != null)
		{
			this.cache.clear();
		}
	}
	
	public Client getDefaultClient()
	{
		return getClient(false, true, false);
	}
	
	public Client getClient(boolean chunked, boolean followRedirects, boolean strict)
	{	
		IAccessInfo c = null;

		Client client;
		String prefix = "[AbstractCachedCloudManager.getClient] ";
		c = getAccessInfo();
		if (c == null)
		{
			throw sneakyThrow(new CloudException2("[AbstractCachedCloudManager.getClient] IAccessInfo cannot be null"));
		}
		
		String keys = buildClientKey(chunked, followRedirects, strict, c);		
		
		// The lock order is clientLock, then sharedClientLock. closeClients takes only
		// sharedClientLock, so the two paths cannot deadlock on each other.
		synchronized (clientLock)
		{				
			client = (Client)clients.get(keys);
			if (client != null)
			{
				return client;
			}
			
			synchronized (sharedClientLock)
			{
				SharedClient sc = (SharedClient)sharedClients.get(keys);
				if (sc != null)
				{
					// This instance adopts an existing shared client. The refCount goes up only on
					// the first request for this key, because later calls return at the local
					// lookup above.
					++sc.refCount;
					client = sc.client;
					clients.put(keys, client);
					return client;
				}
				
				client = createHttpClient(chunked, followRedirects, strict, c);

				sharedClients.put(keys, new SharedClient(client));
				
				clients.put(keys, client);

				return client;
			}
		}
	}


	/**
	 * Build a unique key to identify this client configuration. 
	 * 
	 * @return A unique key to identify clients with this configuration.
	 */
	private String buildClientKey(boolean chunked, boolean followRedirects, boolean strict, IAccessInfo c)
	{
		String sCerts = null;
		
		if (c instanceof ClientOptions)
		{
			ClientOptions client = (ClientOptions)c;
			List certList = client.getCertificates();
			if (certList != null && !certList.isEmpty())
			{
				StringBuilder certBuilder = new StringBuilder();
				for (X509Certificate cert : (List<X509Certificate>)certList)
				{
					if (certBuilder.length() > 0)
					{
						certBuilder.append(",");
					}
					
					certBuilder.append(cert.hashCode());
				}
				sCerts = certBuilder.toString();
			}
		}
		
		// A certificate list takes precedence over trust-all. For a GcsAccessInfo that is not
		// trust-all, the marker "GCS" replaces any certificate hashes.
		if (sCerts == null && c instanceof CloudConfig3 && ((CloudConfig3)c).isTrustAll())
		{
			sCerts = "TrustAll";
		}
		else if (c instanceof GcsAccessInfo)
		{
			sCerts = "GCS";
		}
		
		// Clients with equal keys are shared across instances. Anything createHttpClient
		// configures differently must therefore appear in this key. With no certificates,
		// trust-all, GCS or proxy, the key is "false+true+false+null+null" for the default client.
		return chunked + "+" + followRedirects + "+" + strict + "+" + sCerts + "+" + c.getProxyConfig();
	}
	
	private Client createHttpClient(boolean chunked, boolean followRedirects, boolean strict, IAccessInfo c)
	{
		try
		{
			String prefix = "[AbstractCachedCloudManager.getHttpClient] ";
			
			if (debugEnabled)
			{
				String sMsg = "{0}[AbstractCachedCloudManager.getHttpClient]  Creating Jersey Client ...";
				sMsg = MessageFormat.format(sMsg, LogPrefixProvider.currentPrefix());
				System.out.println(sMsg);
			}
			
			// No new client is created once shutdown has completed. getClient can still return
			// clients already in the maps.
			if (shutdown)
			{
				throw new CloudException2("[AbstractCachedCloudManager.getHttpClient]  CloudManager has been shut down");
			}
			
			try
			{
				JerseyClientBuilder builder = new JerseyClientBuilder();
				builder.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS).connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS).register(MultiPartFeature.class).register(JacksonFeature.class).register(EntityFilteringFeature.class);

				ClientConfig clientConfig = builder.getConfiguration();
				
				ProxyConfig proxy = c.getProxyConfig();
				if (proxy != null)
				{
					String sProxyHost = proxy.getHost();
					String sProxyPort = proxy.getPort();
					int iProxyPort;
					try
					{
						// A proxy port that is not an integer fails client creation instead of
						// connecting to a default port.
						iProxyPort = Integer.parseInt(sProxyPort);
					}
					catch (NumberFormatException e)
					{
						String sMessage = prefix + "Invalid sProxyPort='" + sProxyPort + "'";
						throw new CloudException2(sMessage, e);
					}
					String sUser = proxy.getUser();
					String sPassword = proxy.getPassword();

					ProxyConnectionFactory connectionFactory = new ProxyConnectionFactory(sProxyHost, iProxyPort, sUser, sPassword);
					HttpUrlConnectorProvider connProvider = new HttpUrlConnectorProvider();
					connProvider.connectionFactory(connectionFactory);
					clientConfig.connectorProvider(connProvider);
					
					// An empty value clears the JDK's list of authentication schemes disabled for
					// HTTPS proxy tunnelling, so Basic proxy credentials can be sent. This changes
					// the setting for the whole JVM.
					System.setProperty("jdk.http.auth.tunneling.disabledSchemes", "");
				}

				SSLContext sslContext = SSLContext.getInstance("TLS");
				List certList;
				if (c instanceof ClientOptions)
				{
					ClientOptions client = (ClientOptions)c;
					certList = client.getCertificates();
				}
				else
				{
					certList = new ArrayList(1);
				}
				
				X509TrustManager trustManager = createTrustManager(certList);
				// The trust manager is also stored as a client property so it can be looked up
				// from the client configuration later.
				clientConfig.property("com.ixdaria.afc.cloud.RelaxedTrustManager", trustManager);
				
				sslContext.init(null, new X509TrustManager[]{trustManager}, secureRandom);
				builder.sslContext(sslContext);
				
				HostnameVerifier hostNameVerifier = createHostnameVerifier(certList, strict);
				
				builder.hostnameVerifier(hostNameVerifier);
				
				// Chunked clients stream request bodies without a length. Otherwise the request
				// uses fixed-length streaming, which needs the content length known up front.
				if (chunked)
				{
					clientConfig.property(ClientProperties.REQUEST_ENTITY_PROCESSING, RequestEntityProcessing.CHUNKED);
				}
				else
				{
					clientConfig.property(HttpUrlConnectorProvider.USE_FIXED_LENGTH_STREAMING, Boolean.TRUE);
				}
				if (!followRedirects)
				{
					clientConfig.property(ClientProperties.FOLLOW_REDIRECTS, false);
				}
				clientConfig.property(ClientProperties.OUTBOUND_CONTENT_LENGTH_BUFFER, 65536);
				clientConfig.property(ClientProperties.EXPECT_100_CONTINUE, false);
				if (!enableHttpComplianceValidation)
				{
				    clientConfig.property("jersey.config.client.suppressHttpComplianceValidation", true);
				}
				JerseyClient client = builder.build();
				// This lets HttpURLConnection send HTTP methods it does not accept by itself, such
				// as PATCH.
				client.property("jersey.config.client.httpUrlConnection.setMethodWorkaround", true);
				
				return client;
						
			}
			catch (NoSuchAlgorithmException e)
			{
				throw new CloudException2("[AbstractCachedCloudManager.getHttpClient] Unexpected NoSuchAlgorithmException", e);
			}
			catch (KeyManagementException e)
			{
				throw new CloudException2("[AbstractCachedCloudManager.getHttpClient] Unexpected KeyManagementException", e);
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	protected X509TrustManager createTrustManager(List certList)
	{
		return new PinnedCertificateTrustManager(certList);
	}
	
	protected HostnameVerifier createHostnameVerifier(List certList, boolean strict) throws CloudException2
	{		
		try
		{
			// A strict verifier is built from the flag alone and ignores the certificate list. A
			// non-strict one is built from the certificate list.
			return strict ? new CertificateHostnameVerifier(strict) : new CertificateHostnameVerifier(certList);
		}
		catch (Exception e)
		{
			if (e instanceof CertificateException)
			{
				throw new CloudException2(e);
			}
			throw sneakyThrow(e);
		}
	}
	
	@Override
	protected boolean checkFileAttribute(DeleteOptions options, String parent, String child, FileAttribute fileAttr) throws CloudException2
	{
		// Without retention control, the attribute check always reports false and the path is not
		// resolved.
		if (this.retentionControl == null)
		{
			return false;
		}
		
		PathMapping pr = getPathResolver();
		if (pr == null)
		{
			return super.checkFileAttribute(options, parent, child, fileAttr);
		}
		
		String fullPath = pr.resolve(parent, child);
		// The resolved full path is split again into parent and name. A top-level entry with no
		// parent uses the resolver's root, resolve(null).
		parent = PathUtil.getParent(fullPath);
		if (parent == null)
		{
			parent = pr.resolve((String) null);
		}
		child = PathUtil.getName(fullPath);
		
		return super.checkFileAttribute(options, parent, child, fileAttr);
	}
	
	@Override
	public boolean checkFileAttribute(String sFileName, String destFileName, FileAttribute file) throws CloudException2
	{
		if (this.retentionControl == null)
		{
			return false;
		}
		
		PathMapping pr = getPathResolver();
		if (pr == null)
		{
			return super.checkFileAttribute(sFileName, destFileName, file);
		}
		
		String fullPath = pr.resolve(sFileName, destFileName);
		// The same re-splitting applies here. The first argument becomes the parent directory and
		// the second the name.
		sFileName = PathUtil.getParent(fullPath);
		if (sFileName == null)
		{
			sFileName = pr.resolve((String) null);
		}
		destFileName = PathUtil.getName(fullPath);
		
		return super.checkFileAttribute(sFileName, destFileName, file);
	}
	
	protected CloudCacheRetryController getCloudFileOperations(boolean useCache)
	{
		return null;
	}
	
	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Generic erasure turns this cast into a no-op, so checked throwables escape undeclared.
		// The RuntimeException return type lets callers write "throw sneakyThrow(e)" so the
		// compiler sees the method end there.
		throw (T) thrown;
	}
}
