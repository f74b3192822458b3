/*
 * Base class for cloud storage managers that answer existence, attribute and listing queries from
 * an attribute cache, read backup segment data through a chunk cache, and hand out Jersey HTTP
 * clients shared between instances. The static block fixes read and connect timeouts from system
 * properties, sets JDK HTTP connection properties and tries to make BouncyCastle the first
 * security provider. Path queries go through pathResolver to a full path and then to
 * attributeCache; subclasses supply loadFileAttribute to reload one entry and listFiltered for
 * listings the cache cannot answer. Clients live in a per-instance map and in a static
 * reference-counted map: getClient adds a reference, closeClients drops one and the last holder
 * closes the client. shutdown closes the cache and then releases clients and superclass resources,
 * at most once per instance.
 */
package com.ixdaria.afc.cloud.cache;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.ObjectNotFoundException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.ListingInterruptedException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo.S3CompatibleCloud;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ConcatenatedStream;
import com.ixdaria.afc.cloud.SegmentStreamState;
import com.ixdaria.afc.cloud.LoadResult;
import com.ixdaria.afc.cloud.FailedLoadResult;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.FileIdentifiable;
import com.ixdaria.afc.cloud.PinnedCertificateTrustManager;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.cloud.SegmentCache;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.cache.CloudSourceInfoCache.CloudCachedSourceInfo;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.net.CertificateHostnameVerifier;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.util.DateUtil;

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
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.HttpUrlConnectorProvider;
import org.glassfish.jersey.client.JerseyClient;
import org.glassfish.jersey.client.JerseyClientBuilder;
import org.glassfish.jersey.client.RequestEntityProcessing;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.message.filtering.EntityFilteringFeature;

public abstract class AbstractCachedCloudManager<F extends FileAttribute, I extends FileAttributeIterator> extends CloudStorage<F, I> implements CloudListener<F, I>
{

	public static final String readTimeoutProperty = System.getProperty("com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager.readTimeout");

	public static final String connectTimeoutProperty = System.getProperty("com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager.connectTimeout");

	/**
	 * Boolean.valueOf yields true only for the text "true" in any case, so a missing or other
	 * value leaves HTTP compliance validation suppressed in every client.
	 */
	public static final boolean enableHttpComplianceValidation = Boolean.valueOf(System.getProperty("com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager.enableHttpComplianceValidation"));

	/**
	 * Set once in the static block from readTimeoutProperty, in milliseconds, and used for every
	 * client built by createHttpClient.
	 */
	public static final int readTimeoutMillis;

	/**
	 * Set once in the static block from connectTimeoutProperty, in milliseconds; falls back to 10
	 * seconds.
	 */
	public static final int connectTimeoutMillis;

	static {
		// Lets HttpURLConnection send headers it normally filters out, such as Host, which the
		// REST calls may need to set.
		System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
		
		// Raises the JDK keep-alive pool to 150 idle connections per destination, which matters
		// because clients are shared widely.
		System.setProperty("http.maxConnections", "150");
		
		System.setProperty("sun.net.http.errorstream.enableBuffering", "true");  // turn on HTTP errorstream buffering provided sun.net.http.errorstream.bufferSize is greater than 0
		System.setProperty("sun.net.http.errorstream.bufferSize", "8192");       // set to 8KB the maximum amount of data copied in the error stream
		
		// Starts at 0 so that a missing, unparsable, zero or negative property all fall to the 5
		// minute default; for example "120" gives 120000 ms and "abc" gives 300 s, that is 300000
		// ms.
		int readTimeout = 0;
		
		if (readTimeoutProperty != null)
		{
			try
			{
				readTimeout = Integer.parseInt(readTimeoutProperty);
			}
			catch (NumberFormatException ignored)
			{
				if (debugEnabled)
				{
					ignored.printStackTrace();
				}
			}
		}
		
		// defaults to 5 minutes
		readTimeoutMillis = (readTimeout > 0 ? readTimeout : (int) TimeUnit.MINUTES.toSeconds(5)) * 1000;
		
		int connectTimeout = 0;
		
		if (connectTimeoutProperty != null)
		{
			try
			{
				connectTimeout = Integer.parseInt(connectTimeoutProperty);
			}
			catch (NumberFormatException ignored)
			{
				if (debugEnabled)
				{
					ignored.printStackTrace();
				}
			}
		}
		
		// Same rule as the read timeout, in seconds: "30" gives 30000 ms, while a missing value or
		// "-1" gives 10000 ms.
		connectTimeoutMillis = (connectTimeout > 0 ? connectTimeout : 10) * 1000;
		
		if (debugEnabled)
		{
			System.out.println("[AbstractCachedCloudManager] READ_TIMEOUT: " + readTimeoutMillis + ", CONNECT_TIMEOUT: " + connectTimeoutMillis);
		}
		
		// Registers BouncyCastle as the first security provider
		try 
		{ 
			// Three cases: BC absent, so it is added; BC present and already first, so nothing
			// changes; BC present but not first, so it is removed and re-inserted at the top.
			boolean addBouncyCastle = true;

			if (Security.getProvider("BC") != null) 
			{
				addBouncyCastle = false; 
			
				if (!"BC".equals(Security.getProviders()[0].getName()))
				{
					Security.removeProvider("BC");
					addBouncyCastle = true;
				}
			}

			if (addBouncyCastle)
			{
				// Loading the provider by name keeps this class usable without BouncyCastle at
				// compile time; if it is absent, the catch below only prints a message.
				Class<?> cls = Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider"); 
		
				Provider provider = (Provider) cls.getDeclaredConstructor().newInstance();

				Method insertProviderAt = Security.class.getDeclaredMethod("insertProviderAt", Provider.class, int.class);

				// Position 1 is the most preferred slot, so BouncyCastle is chosen first for any
				// algorithm it offers; the static method is invoked with a null receiver.
				insertProviderAt.invoke(null, provider, 1);
			}
		} 
		catch (Throwable t) 
		{ 
			// Any failure here, including a missing class or a security manager refusal, leaves
			// class initialisation to finish normally.
			System.out.println("[GCSManager.init] Failed to find BouncyCastle library file. Please add this to your classpath");
		} 
	}

	/**
	 * Maps a parent directory and relative name to a full path. The no-argument constructor leaves
	 * it null; moveToRecycleBin and deleteFile then fall back to superclass behaviour.
	 */
	public final FilePathValidator pathResolver;

	/**
	 * Null until set from outside; volatile so every thread sees the instance once published.
	 * closeCache checks it for null.
	 */
	public volatile CloudCache<F, I> attributeCache = null;

	/**
	 * Set to true only at the end of shutdown(); createHttpClient refuses to build clients once it
	 * is set.
	 */
	private volatile boolean shutdown = false;

	private volatile boolean initialized = false;

	/**
	 * Keys this instance already holds one shared reference for; holding the key here is what
	 * stops getClient from counting the same instance twice.
	 */
	private volatile ConcurrentSkipListMap<String, Client> httpClients = new ConcurrentSkipListMap<>();

	/**
	 * Static, so managers with equal client keys reuse one Client; each ClientHolder counts how
	 * many instances hold its client.
	 */
	private static final ConcurrentSkipListMap<String, ClientHolder> sharedClients = new ConcurrentSkipListMap<>();

	/**
	 * Guards sharedClients and every ClientHolder refCount change, both in getClient and
	 * closeClients.
	 */
	private static final Object sharedClientsLock = new Object();

	/**
	 * Per-instance lock so two threads of one manager cannot both miss httpClients and add two
	 * references for one key.
	 */
	private final Object clientLock = new Object();

	public AbstractCachedCloudManager()
	{
		// Passes nulls for root, scheduler, event, throttle and pathResolver, so path-based
		// methods need a resolver set some other way before use.
		this(null, null, null, null, null);
	}

	public AbstractCachedCloudManager(File root, ReplicateScheduler scheduler, CloudEvent generalEvent, ThrottleSetting fileIoContext, FilePathValidator pathResolver)
	{
		super(root, scheduler, generalEvent, fileIoContext);
		this.pathResolver = pathResolver;
	}

	/**
	 * Used by listEntriesWithFilter when the cache cannot answer, after it has resolved the id of
	 * the directory to list.
	 */
	protected abstract FileAttributeIterator<F, I> listFiltered(String relativePath, boolean recursive, boolean folderOnly, boolean fileOnly, boolean includeSubDirectory, String parentObjectId, boolean includeExclude, String excludePrefix, SyncOptions syncOptions);

	@Override
	public CloudCache<F, I> getAttributeCache()
	{
		return attributeCache;
	}

	/**
	 * Default root id is null; it becomes the parent id for listings of the root or top directory,
	 * so subclasses with real root ids override it.
	 */
	protected String getRootFileId()
	{
		return null;
	}

	public FilePathValidator getPathResolver()
	{
		return pathResolver;
	}

	/**
	 * Checks whether a file or directory exists.
	 * @param parentDir
	 * @param relativePath
	 * @param type 0 = anything, 1 = file, 2 = directory
	 * @return true = if file/directory exists, false otherwise
	 */
	@SneakyThrows
	protected boolean checkExists(String parentDir, String relativePath, int type)
	{
		// Only 0 (anything), 1 (file) and 2 (directory) are accepted; any other code throws
		// CloudException, which SneakyThrows lets escape unchecked.
		if ((type != 0) && (type != 2) && (type != 1))
		{
			final String sErrorMessage = " Unknown file type checking of " + type;
			
			logError("AbstractCachedCloudManager.exists", sErrorMessage);
			throw new CloudException("AbstractCachedCloudManager.exists" + sErrorMessage);
		}
		
		// Logged before the null check so the call trace also shows paths that resolve to null.
		String fullPath = pathResolver.validate(parentDir, relativePath);
		
		if (logCalls)
		{
			switch (type)
			{
				case 0:
					System.out.println("[AbstractCachedCloudManager.exists] " + fullPath);
					break;
				
				case 2:
					System.out.println("[AbstractCachedCloudManager.isDir] " + fullPath);
					break;
				
				case 1:
					System.out.println("[AbstractCachedCloudManager.isFile] " + fullPath);
					break;
			}
		}
		
		if (fullPath == null)
		{
			final String sErrorMessage = " null file name.";
			
			logError("AbstractCachedCloudManager.exists", sErrorMessage);
			throw new CloudException("AbstractCachedCloudManager.exists" + sErrorMessage);
		}
		else if ("".equals(fullPath))
		{
			// An empty resolved path is answered without a lookup as an existing directory: true
			// for types 0 and 2, false for type 1.
			if (type == 0)
			{
				return true;
			}
			else if (type == 2)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			// Any non-empty path goes to the cache-backed lookup, which may throw CloudException.
			return checkExistsByPath(fullPath, type);
		}
	}

	@Override
	public boolean isSame(String sPath, String fileId)
	{
		// Any existing entry counts, file or directory, with fileId used as the name under sPath.
		return checkExists(sPath, fileId, 0);
	}

	/**
	 * Checks whether a full path exists.
	 * @param fullPath
	 * @param type 0 = anything, 1 = file, 2 = directory
	 * @return true = if file/directory exists, false otherwise
	 */
	@SneakyThrows
	public boolean checkExistsByPath(String fullPath, int type)
	{
		// Timing is measured only for type 0 calls; for other types startNanos stays 0 and the
		// finally block prints nothing.
		final long startNanos = (AbstractCachedCloudManager.logTiming && type == 0) ? System.nanoTime() : 0;
		final String failMsg = "Failed to check exists for: " + fullPath + ", iType: " + type;
		
		try
		{
			boolean isExists = false;
			boolean isDir = false;
			
			try
			{
				// the callee throws CloudException without declaring it
				if (false)
				{
					// The unreachable throw makes CloudException appear thrown in the try block,
					// so javac accepts the catch clause for it below.
					throw (CloudException) null;
				}

				// Goes through getCachedFileAttribute with the cached entry used as is, so no
				// remote reload happens here.
				final FileAttribute obj = this.getFileAttributeByPath(fullPath);
				
				if (obj != null)
				{
					isExists = true;
					isDir = obj.getFileSystemObjectType().equals(FileSystemObjectType.DIRECTORY);
				}
				
				// Example: for a directory, type 1 gives false and type 2 true; type 0 falls
				// through the switch to return isExists after the try.
				switch (type)
				{
					case 1:
						
						return isExists && !isDir;
						
					case 2:
						
						return isDir;
				}
			}
			catch (CloudException e)
			{
				if (AbstractCachedCloudManager.debugEnabled)
				{
					final String sErrorMessage = "[CachedCloudService.exists] " + failMsg;
					
					System.out.println(sErrorMessage + e.getMessage());
					e.printStackTrace();
				}
				
				// CloudException passes through unchanged; any other exception is wrapped below so
				// callers only have to handle CloudException.
				throw e;
			}
			catch (Exception e)
			{
				final String sErrorMessage = "[CachedCloudService.exists] " + failMsg + ", caused by: " + e.toString();
				
				if (AbstractCachedCloudManager.debugEnabled)
				{
					System.out.println(sErrorMessage);
					e.printStackTrace();
				}
				
				throw new CloudException(sErrorMessage, e);
			}
			
			return isExists;
		}
		finally
		{
			if (AbstractCachedCloudManager.logTiming && type == 0)
			{
				final long unitTestEndNanos = System.nanoTime();
				
				// Integer division truncates to whole milliseconds, so 1999999 ns prints as 1ms.
				System.out.println("[CachedCloudService.exists] takes " + (((unitTestEndNanos - startNanos) / 1000000)) + "ms to complete.");
			}
		}
	}

	@Override
	public boolean checkExistsWithType(String parentDir, String fileId)
	{
		// Type 2, so this is true only when the entry exists and is a directory.
		return checkExists(parentDir, fileId, 2);
	}

	@Override
	public boolean isFile(String parentDir, String relativePath)
	{
		// Type 1: true only for an existing entry that is not a directory.
		return checkExists(parentDir, relativePath, 1);
	}

	@Override
	@SneakyThrows
	public void setLastModified(String sParentDir, String sRelativePath, long lTimeInMs)
	{
		// Always throws, whatever the arguments.
		throw new CloudException("AbstractCachedCloudManager.setLastModified(): function not support!");
	}

	@Override
	public long getFileSize(String relativeDir, String fileId)
	{
		if (logCalls)
		{
			System.out.println("[AbstractCachedCloudManager.lastModified] " + resolvePath(relativeDir, fileId));
		}

		final long startNanos = logTiming ? System.nanoTime() : 0;

		try
		{
			final FileAttribute fa = getFileAttribute(relativeDir, fileId);

			// A missing attribute gives 0 rather than an exception.
			if (fa == null)
			{
				return 0;
			}

			return fa.getLastModified();
		}
		finally
		{
			if (logTiming)
			{
				final long stopNanos = System.nanoTime();

				System.out.println("[AbstractCachedCloudManager.lastModified] takes " + ((stopNanos - startNanos) / 1000000) + "ms to complete.");
			}
		}
	}

	@Override
	@SneakyThrows
	public F getFileAttribute(String relativePath, String fileId, FileSystemObjectType fileSystemObjectType, boolean resetFileAttrCache, boolean detectType)
	{
		// The type and cache flags are not consulted here; lookup uses the resolved full path
		// only, and a null path throws CloudException.
		String fullPath = pathResolver.validate(relativePath, fileId);

		if (logCalls)
		{
			System.out.println("[AbstractCachedCloudManager.getFileAttribute] " + fullPath);
		}
		
		if (fullPath == null)
		{
			final String sErrorMessage = " full file name";

			logError("AbstractCachedCloudManager.getFileAttribute", sErrorMessage);
			throw new CloudException("AbstractCachedCloudManager.getFileAttribute" + sErrorMessage);
		}

		return getFileAttributeByPath(fullPath);
	}

	@Override
	public F getFileAttributeByPath(String fullPath)
	{
		// Always passes true, so the result is the cached attribute without a remote reload.
		return getCachedFileAttribute(fullPath, true);
	}

	/*
	 * Returns the cached attribute as is, or reloads it when isWebDAVQuery is false.
	 */
	@SneakyThrows
	public F getCachedFileAttribute(String fullPath, boolean isWebDAVQuery)
	{
		final String sThreadName = Thread.currentThread().getName();
		// Thread name prefixes log lines so interleaved calls from different threads can be told
		// apart.
		final String transactionId = sThreadName + " [CachedCloudService.getFileAttribute]";
		
		final long startNanos = logTiming ? System.nanoTime() : 0;
		final String failMsg = "Failed to get FileAttribute: " + fullPath;
		
		FileAttribute obj = null;
		
		try
		{
			// the callee throws CloudException without declaring it
			if (false)
			{
				// Same device as in checkExistsByPath: it only lets the CloudException catch
				// clause compile.
				throw (CloudException) null;
			}

			// Cache errors leave as CloudException: CloudException unchanged, anything else
			// wrapped with the path in the message.
			obj = attributeCache.getAttribute(fullPath);
		}
		catch (CloudException e)
		{
			if (debugEnabled)
			{
				final String sErrorMessage = transactionId + " " + failMsg + " from cache";
			
				System.out.println(sErrorMessage + ", " + e.getMessage());
				e.printStackTrace();
			}
			
			throw e;
		}
		catch (Exception e)
		{
			final String sErrorMessage = "[CachedCloudService.getFileAttribute] " + failMsg + " from cache, caused by: " + e.toString();
			
			if (debugEnabled)
			{
				System.out.println(transactionId + DateUtil.getLogTime(Locale.US) + " " + sErrorMessage);
				e.printStackTrace();
			}
			
			throw new CloudException(sErrorMessage, e);
		}
		
		try
		{
			try
			{
				// A cache miss returns null without any remote call, even when a reload is asked
				// for.
				if (obj != null)
				{
					if (isWebDAVQuery)
					{
						final FileAttribute fa = (FileAttribute) obj;
						
						// The cast to F is unchecked; the cache is expected to hold entries of the
						// manager's attribute type.
						return (F) fa;
					}
					else
					{
						// Entries without an id pass null, so loadFileAttribute must cope with
						// loading by path alone.
						final String sObjectId = (obj instanceof FileIdentifiable) ? ((FileIdentifiable) obj).getFileId() : null;
						final boolean isDir = (obj.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY);
										
						try
						{
							return loadFileAttribute(sObjectId, fullPath, isDir);
						}
						catch (ObjectNotFoundException e)
						{
							// ObjectNotFoundException means the cached entry no longer exists
							// remotely, reported as null like a cache miss.
							return null;
						}
					}
				}
				else
				{
					return null;
				}
			}
			catch (CloudException e)
			{
				if (debugEnabled)
				{
					final String sErrorMessage = failMsg + " from cachedOperations";
				
					System.out.println(transactionId + DateUtil.getLogTime(Locale.US) + " " + sErrorMessage + ", " + e.getMessage());
					e.printStackTrace();
				}

				throw e;
			}
			catch (Throwable e)
			{
				// Throwable is caught here, so even Errors from loadFileAttribute reach the caller
				// as CloudException.
				final String sErrorMessage = "[CachedCloudService.getFileAttribute] " + failMsg + " from cachedOperations, caused by: " + e.toString();
				
				if (debugEnabled)
				{
					System.out.println(transactionId + DateUtil.getLogTime(Locale.US) + " " + sErrorMessage);
					e.printStackTrace();
				}
				
				throw new CloudException(sErrorMessage, e);
			}
		}
		finally
		{
			if (logTiming)
			{
				final long unitTestEndNanos = System.nanoTime();

				System.out.println(transactionId + DateUtil.getLogTime(Locale.US) + " takes " + (((unitTestEndNanos - startNanos) / 1000000)) + "ms to complete.");
			}
		}
	}

	/**
	 * objectId may be null when the cached attribute is not FileIdentifiable; isDir comes from the
	 * cached entry's type.
	 */
	protected abstract F loadFileAttribute(Object objectId, String fullPath, boolean isDir) throws CloudException, RestClientException;

	@Override
	public synchronized RowIterator<F> list2(String relativePath, boolean bRecursive, boolean bFolderOnly, boolean bSorted, String sRegex, SyncOptions syncOptions)
	{
		// Files are always included, so unless hidden items are requested this is answered from
		// the attribute cache.
		return listWithSubDirs(relativePath, bRecursive, bFolderOnly, true, bSorted, sRegex, syncOptions);
	}

	public synchronized RowIterator<F> listWithSubDirs(String sRelativePath, boolean bRecursive, boolean bFolderOnly, boolean bIncludeFiles, boolean bSorted, String sRegex, SyncOptions syncOptions)
	{
		// Directories and subdirectories are included and no parent id is given, so a non-cache
		// listing resolves the parent by path.
		return listEntriesWithFilter(sRelativePath, bRecursive, bFolderOnly, bIncludeFiles, true, true, null, bSorted, sRegex, syncOptions);
	}

	public synchronized RowIterator<F> listEntriesWithFilter(String inRelativePath, boolean recursive, boolean folderOnly, boolean includeFiles, boolean includeDirs, boolean withSubDirs, String parentDirId, boolean sorted, String regex, SyncOptions syncOptions)
	{
		final String methodName = "AbstractCachedCloudManager.list";
		final String sDebugPrefix = "[" + methodName + "] ";

		if (logCalls)
		{
			System.out.println(sDebugPrefix + inRelativePath);
		}

		final long startNanos = logTiming ? System.nanoTime() : 0;

		try
		{
			// The validated path loses one trailing separator unless it is the whole path; with
			// "/" as separator, "docs/" becomes "docs" while "/" stays.
			final String pathSeparator = getPathSeparator();
			String relPath = pathResolver.validatePath(inRelativePath);
			
			if (relPath.length() > 1 && relPath.endsWith(pathSeparator))
			{
				relPath = relPath.substring(0, relPath.length() - 1);
			}

			// File listings come from the cache unless SyncOptions.isHiddenItem reports true for
			// these options.
			if (includeFiles && !SyncOptions.isHiddenItem(syncOptions))
			{
				return attributeCache.list(relPath, recursive, folderOnly, sorted, regex, syncOptions);
			}
			else
			{
				String parentId = getAccessInfo().getTopDir();
				
				if (parentDirId == null)
				{
					// The root is "", "/" or the access info's non-empty top directory; it maps to
					// getRootFileId without a lookup.
					if (relPath.equals("") || relPath.equals("/") || (parentId != null && !"".equals(parentId) && relPath.equals(parentId)))
					{
						parentDirId = getRootFileId();
					}
					else
					{
						// Any other path is split into parent and name and looked up; a missing
						// entry or a non-directory yields the cache's empty result and an error
						// log.
						FileAttribute attr = getFileAttribute(FileUtil.getParent(relPath), FileUtil.getName(relPath), FileSystemObjectType.UNKNOWN, false, false);
						
						if (attr == null || attr.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
						{
							logError("AbstractCachedCloudManager.getFileAttribute", "Path to be listed does not exists, or is not a directory: " + relPath);

							return attributeCache.emptyResult;
						}

						// For attributes without an id, parentDirId stays null and listFiltered
						// works from the path.
						if (attr instanceof FileIdentifiable)
						{
							parentDirId = ((FileIdentifiable) attr).getFileId();
						}
					}
				}

				return listFiltered(inRelativePath, recursive, folderOnly, includeDirs, withSubDirs, parentDirId, sorted, regex, syncOptions);
			}
		}
		finally
		{
			if (logTiming)
			{
				final long stopNanos = System.nanoTime();

				System.out.println("[" + methodName + "] takes " + (((stopNanos - startNanos) / 1000000)) + "ms to complete.");
			}
		}
	}

	@Override
	public LoadResult loadSegmentData(SegmentInfo sourceInfo, int iBlockIndex, int iSegmentBackFileOffset, int iLength, boolean isBackFileEncrypted, byte[] buf, int iOffset, SegmentStreamState tempSegmentStreamState,
			SegmentCache<?> segmentCache) throws IOException
	{
		// A null source fails softly; an interrupted event throws before any cache or network work
		// and is not wrapped by the catch below.
		if (sourceInfo == null)
		{
			return new FailedLoadResult();
		}
		else if (generalEvent.isInterrupted())
		{
			throw new ListingInterruptedException("[AbstractCachedCloudManager.loadSegmentData] has been interrupted");
		}
		
		// Segment caching is only used for a CloudSourceInfoCache; any other cache type means a
		// download on every call.
		final CloudSourceInfoCache cloudManagerSegmentCache = (segmentCache instanceof CloudSourceInfoCache) ? (CloudSourceInfoCache) segmentCache : null;
		
		prepareSegment(sourceInfo);
		
		try
		{
			// The path prefix from the stream state and the block's file path form the remote
			// object path; the block key names its chunks in the cache.
			String sRelativePath = tempSegmentStreamState.getPathPrefix() + "/" + sourceInfo.getFilePath(iBlockIndex);
			String sCacheKey = sourceInfo.getBlockKey(iBlockIndex);

			if (cloudManagerSegmentCache != null)
			{
				final int iDataRead = cloudManagerSegmentCache.readData(buf, iOffset, sCacheKey, iSegmentBackFileOffset, iLength);
				
				// A positive count is a cache hit served without a download; 0 or less falls
				// through to a full download.
				if (iDataRead > 0)
				{
					return new LoadResult(sourceInfo, iDataRead);
				}
			}

			int iTotalReadSize = 0;
			// The whole backing file is read into one 64 MiB buffer per call; reading stops at end
			// of stream or when the buffer is full.
			byte[] cacheData = new byte[64 * 1024 * 1024];

			if (ConcatenatedStream.debugEnabled)
			{
				System.out.println("[AbstractCachedCloudManager.loadSegmentData] getInputStream = " + sRelativePath + "...");
			}

			InputStream is = openStream(sRelativePath);

			try
			{
				if (ConcatenatedStream.debugEnabled)
				{
					System.out.println("[AbstractCachedCloudManager.loadSegmentData] getInputStream = " + sRelativePath + "... finished");
				}

				while (cacheData.length - iTotalReadSize > 0)
				{
					// Interruption is checked before each read so a cancelled load stops
					// mid-download; the finally block still closes the stream.
					if (generalEvent.isInterrupted())
					{
						throw new ListingInterruptedException("[AbstractCachedCloudManager.loadSegmentData] has been interrupted");
					}

					int iDataReadLength = is.read(cacheData, iTotalReadSize, cacheData.length - iTotalReadSize);

					if (ConcatenatedStream.debugEnabled)
					{
						System.out.println("[AbstractCachedCloudManager.loadSegmentData] iTotalReadSize = " + iTotalReadSize + ", Relative Path = " + sRelativePath);
					}

					// read returns -1 at end of stream; a 0 return just loops again while space
					// remains.
					if (iDataReadLength < 0)
					{
						break;
					}

					iTotalReadSize += iDataReadLength;
				}

				if (ConcatenatedStream.debugEnabled)
				{
					System.out.println("[AbstractCachedCloudManager.loadSegmentData] iTotalReadSize = " + iTotalReadSize + ", Relative Path = " + sRelativePath + ", download completed...");
				}
			}
			finally
			{
				is.close();
			}

			// Example: 1000 bytes read, offset 900 and length 200 need 1100 bytes, so this throws.
			if (iTotalReadSize < (iSegmentBackFileOffset + iLength))
			{
				throw new IOException("BAK file is too small. BAK file size = " + iTotalReadSize + ", segment start offset = " + iSegmentBackFileOffset + ", segment end offset = " + (iSegmentBackFileOffset + iLength));
			}

			System.arraycopy(cacheData, iSegmentBackFileOffset, buf, iOffset, iLength);

			if (cloudManagerSegmentCache != null)
			{
				try
				{
					// An interrupted stream state first removes this key's old chunks so the fresh
					// chunks below replace them.
					if (tempSegmentStreamState.isInterrupted())
					{
						cloudManagerSegmentCache.deleteRelatedChunks(sCacheKey);
					}
					
					if (ConcatenatedStream.debugEnabled)
					{
						System.out.println("[AbstractCachedCloudManager.loadSegmentData] iTotalReadSize = " + iTotalReadSize + ", Relative Path = " + sRelativePath + ", save 1MB chunk to cache...");
					}

					int iPartition = 0;

					// The downloaded data is stored in 1 MiB partitions numbered from 0: 2621440
					// bytes give partitions 0, 1 and 2, the last holding 524288 bytes in a full 1
					// MiB array.
					for (int iSubSegOffset = 0; iTotalReadSize > iSubSegOffset; iSubSegOffset += (1024 * 1024))
					{
						final byte[] subSegData = new byte[1024 * 1024];
						final int iBytesToRead = Math.min((iTotalReadSize - iSubSegOffset), (1024 * 1024));

						System.arraycopy(cacheData, iSubSegOffset, subSegData, 0, iBytesToRead);
						cloudManagerSegmentCache.addChunk(new CloudCachedSourceInfo(sCacheKey, iPartition, subSegData, iBytesToRead));

						iPartition++;
					}

					if (ConcatenatedStream.debugEnabled)
					{
						System.out.println("[AbstractCachedCloudManager.loadSegmentData] iTotalReadSize = " + iTotalReadSize + ", Relative Path = " + sRelativePath + ", save 1MB chunk to cache... finished");
					}
				}
				catch (IOException e)
				{
					final String sErrorMessage = "Failed to insert 1M chunks to cache, sCachedKey: " + sCacheKey + ", iSegOffset: " + iSegmentBackFileOffset + ", iSegLength: " + iLength + ", sRelativePath: " + sRelativePath + ", iTotalReadSize: " + iTotalReadSize;
					
					// This CloudException, like any exception in the outer try, is wrapped by the
					// catch below into an IOException.
					throw new CloudException(sErrorMessage, e);
				}
			}
		}
		catch (Exception e)
		{
			throw new IOException("Failed to load segment data. Error=" + e.getMessage(), e);
		}

		// After a download the requested length is reported, since exactly iLength bytes were
		// copied into buf.
		return new LoadResult(sourceInfo, iLength);
	}

	public final boolean isShutdown()
	{
		return shutdown;
	}

	protected void releaseResources()
	{
		// Clients are released before superclass shutdown runs.
		closeClients();
		super.shutdown();
	}

	public void closeClients()
	{
		if (httpClients != null)
		{
			for (String key : httpClients.keySet())
			{
				// Each key this instance holds drops exactly one shared reference. Example: two
				// managers share key K at refCount 2; the first close leaves 1 and the client
				// open, the second reaches 0 and closes it.
				Client client = httpClients.remove(key);

				synchronized (sharedClientsLock)
				{
					ClientHolder holder = sharedClients.get(key);

					if (--holder.refCount == 0)
					{
						sharedClients.remove(key);
						holder.client.close();
					}
				}
			}
		}
	}

	@Override
	public synchronized void shutdown()
	{
		// Makes shutdown idempotent; synchronized so concurrent calls run one after another and
		// later ones return here.
		if (shutdown)
		{
			return;
		}

		try
		{
			// the callees throw CloudException without declaring it
			if (false)
			{
				throw (CloudException) null;
			}

			closeCache();
			releaseResources();
		}
		catch (CloudException e)
		{
			// A CloudException is reported as a warning event, not thrown, and the flag below is
			// set anyway, so a failed shutdown is not retried.
			generalEvent.fireWarnEvent(e.getMessage());
		}
		finally
		{
			shutdown = true;
		}
	}

	public void closeCache()
	{
		// Null-safe, since the cache may never have been set.
		if (attributeCache != null)
		{
			attributeCache.close();
		}
	}

	public Client getClient()
	{
		// Defaults: fixed-length requests, redirects followed, certificate checks as configured in
		// the access info.
		return getClient(false, true, false);
	}

	@SneakyThrows
	public Client getClient(boolean chunked, boolean followRedirects, boolean trustAllCerts)
	{
		final String debugPrefix = "[AbstractCachedCloudManager.getClient] ";
		final IAccessInfo accessInfo = getAccessInfo();

		if (accessInfo == null)
		{
			throw new CloudException(debugPrefix + "IAccessInfo cannot be null");
		}

		// The key is computed outside the locks; equal keys from any instance resolve to the same
		// shared client.
		final String clientKey = buildClientKey(chunked, followRedirects, trustAllCerts, accessInfo);

		synchronized (clientLock)
		{
			// The instance map is checked first so repeated calls from one manager never add a
			// second reference.
			Client client = httpClients.get(clientKey);

			if (client != null)
			{
				return client;
			}

			synchronized (sharedClientsLock)
			{
				ClientHolder holder = sharedClients.get(clientKey);

				if (holder != null)
				{
					// Reusing another instance's client adds one reference, which this instance's
					// closeClients later gives back.
					holder.refCount++;
					client = holder.client;
					httpClients.put(clientKey, client);
					return client;
				}

				// Creation happens under sharedClientsLock so two managers with the same key
				// cannot both create a client.
				client = createHttpClient(chunked, followRedirects, trustAllCerts, accessInfo);
				sharedClients.put(clientKey, new ClientHolder(client));
				httpClients.put(clientKey, client);
				return client;
			}
		}
	}

	private String buildClientKey(boolean chunked, boolean followRedirects, boolean trustAllCerts, IAccessInfo accessInfo)
	{
		// Generate a unique key based on the composition of accessInfo

		String certKey = null;

		// Certificates are keyed by their hash codes in list order, so the same certificates in
		// another order give a different key.
		if (accessInfo instanceof CloudAccessInfo)
		{
			List<X509Certificate> certs = ((CloudAccessInfo) accessInfo).getCertificates();

			if (certs != null && !certs.isEmpty())
			{
				StringBuilder sb = new StringBuilder();

				for (X509Certificate cert : certs)
				{
					if (sb.length() > 0)
					{
						sb.append(",");
					}

					sb.append(cert.hashCode());
				}

				certKey = sb.toString();
			}
		}

		// Trust-all S3-style access gets "TrustAll" only without certificates; otherwise a
		// GcsAccessInfo gets "GCS" even if certificates set a key.
		if (certKey == null && accessInfo instanceof S3CompatibleCloud && ((S3CompatibleCloud) accessInfo).isTrustAll())
		{
			certKey = "TrustAll";
		}
		else if (accessInfo instanceof GcsAccessInfo)
		{
			certKey = "GCS";
		}

		// Example: not chunked, redirects followed, no trust-all, a GCS account and no proxy give
		// "false+true+false+GCS+null".
		return chunked + "+" + followRedirects + "+" + trustAllCerts + "+" + certKey + "+" + accessInfo.getProxyInfo();
	}

	@SneakyThrows
	private Client createHttpClient(boolean chunked, boolean followRedirects, boolean trustAllCerts, IAccessInfo accessInfo)
	{
		final String sDebugPrefix = "[AbstractCachedCloudManager.getHttpClient] ";
		
		if (debugEnabled)
		{
			final String sMessageFormat = "{0}" + sDebugPrefix + " Creating Jersey Client ...";
			final String sMessage = MessageFormat.format(sMessageFormat, DateUtil.getLogTime());
			
			System.out.println(sMessage);
		}
		
		// Checked after the debug log, so a shut-down manager never builds new clients.
		if (shutdown)
		{
			throw new CloudException(sDebugPrefix + " CloudManager has been shut down");
		}
		
		try
		{
			JerseyClientBuilder httpClientBuilder = new JerseyClientBuilder();

			// The timeouts come from the static fields, so every client in the process shares
			// them.
			httpClientBuilder
				.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
				.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
				.register(MultiPartFeature.class)
				.register(JacksonFeature.class)
				.register(EntityFilteringFeature.class);

			ClientConfig clientConfig = httpClientBuilder.getConfiguration();

			// ***************************************************************************************************
			// Configures the proxy server used to connect to the WebDAV/REST server 
			// ***************************************************************************************************
			ProxyInfo proxyInfo = accessInfo.getProxyInfo();
	
			if (proxyInfo != null)
			{
				String hostName = proxyInfo.getHost();
				int portNumber;
				String proxyPort = proxyInfo.getPort();
				
				try
				{
					// A port that is not an integer, including a null port, fails client creation
					// with CloudException.
					portNumber = Integer.parseInt(proxyPort);
				}
				catch (NumberFormatException e)
				{
					final String sErrorMessage = sDebugPrefix + "Invalid sProxyPort='" + proxyPort + "'";
	
					throw new CloudException(sErrorMessage, e);
				}
				
				String userId = proxyInfo.getUser();
				String passwordId = proxyInfo.getPassword();
				
				ProxyConnectionFactory connectionFactory = new ProxyConnectionFactory(hostName, portNumber, userId, passwordId);
				
				// The connection factory routes this client's connections through the proxy with
				// the given user and password.
				HttpUrlConnectorProvider connectorProvider = new HttpUrlConnectorProvider();
				
				connectorProvider.connectionFactory(connectionFactory);
				clientConfig.connectorProvider(connectorProvider);
				
				// system property containing a list of schemes to disable for tunneling connection (https) negotiation;
				// an empty list disables none of them
				System.setProperty("jdk.http.auth.tunneling.disabledSchemes", "");
			}
			
			// Only a trust manager is supplied; the null key managers mean no client certificate
			// is presented.
			javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");

			List<X509Certificate> certList = null;
					
			if (accessInfo instanceof CloudAccessInfo)
			{
				certList = ((CloudAccessInfo) accessInfo).getCertificates();
			}
			else
			{
				// Access info without certificates gets an empty list, so the trust manager and
				// hostname verifier see no pinned certificates.
				certList = new ArrayList<>(1);
			}

			javax.net.ssl.X509TrustManager relaxedTrustManager = createTrustManager(certList);
			
			// The same trust manager is also stored as a config property under this key so code
			// holding the client configuration can reach it.
			clientConfig.property("com.ixdaria.afc.cloud.RelaxedTrustManager", relaxedTrustManager);
			
			context.init(null, new javax.net.ssl.TrustManager[] { relaxedTrustManager }, secureRandom);

			httpClientBuilder.sslContext(context);

			httpClientBuilder.hostnameVerifier(createHostnameVerifier(certList, trustAllCerts));
		    
			if (chunked)
			{
				// Chunked clients stream bodies without a length; others use fixed-length
				// streaming, which needs the length known up front.
				clientConfig.property("jersey.config.client.request.entity.processing", RequestEntityProcessing.CHUNKED);
			}
			else
			{
				// turn on HTTP Fixed Length Streaming (the content length request header represents the length of the request message the client wants to send)
				clientConfig.property("jersey.config.client.httpUrlConnector.useFixedLengthStreaming", Boolean.TRUE);
			}
			
			if (!followRedirects)
			{
				clientConfig.property("jersey.config.client.followRedirects", Boolean.FALSE);
			}

			clientConfig.property("jersey.config.client.contentLength.buffer", 64 * 1024); // 64KB buffer, for any content length less than the buffer size, no chunked encoding will be used ...

			// Requests are sent without waiting for a 100 Continue reply.
			clientConfig.property("jersey.config.client.request.expect.100.continue.processing", false);
			
			if (!enableHttpComplianceValidation)
			{
				clientConfig.property("jersey.config.client.suppressHttpComplianceValidation", true);
			}

			final JerseyClient client = httpClientBuilder.build();
			
			// lets HttpURLConnection send request methods it does not support natively
			client.property("jersey.config.client.httpUrlConnection.setMethodWorkaround", true);
			
			return client;
		}
		catch (NoSuchAlgorithmException e)
		{
			// TLS is a standard JDK algorithm, so this and the next catch cover unexpected setups
			// only, each as CloudException.
			throw new CloudException(sDebugPrefix + "Unexpected NoSuchAlgorithmException", e);
		}
		catch (KeyManagementException e)
		{
			throw new CloudException(sDebugPrefix + "Unexpected KeyManagementException", e);
		}
	}
	
	protected javax.net.ssl.X509TrustManager createTrustManager(List<X509Certificate> certList)
	{
		// Overridable so subclasses can supply another trust manager for the certificate list.
		return new PinnedCertificateTrustManager(certList);
	}
	
	protected javax.net.ssl.HostnameVerifier createHostnameVerifier(List<X509Certificate> certList, boolean trustAllCerts) throws CloudException
	{
		try
		{
			// the constructors throw CertificateException without declaring it
			if (false)
			{
				// Unreachable, as in the other methods; it only lets the CertificateException
				// catch clause compile.
				throw (CertificateException) null;
			}

			if (trustAllCerts)
			{
				// trustAllCerts takes precedence and the certificate list is then ignored.
				return new CertificateHostnameVerifier(trustAllCerts);
			}
			else
			{
				return new CertificateHostnameVerifier(certList);
			}
		} 
		catch (CertificateException e)
		{
			throw new CloudException(e);
		}
	}

	@Override
	protected boolean moveToRecycleBin(RecycleBin$Option option, String sParentDir, String sRelativePath, FileAttribute fa)
	{
		if (recycleBin == null)
		{
			// Without a recycle bin nothing is moved and false is returned.
			return false;
		}

		FilePathValidator pathResolver = getPathResolver();
		
		if (pathResolver == null)
		{
			// Without a resolver the arguments go to the superclass unchanged.
			return super.moveToRecycleBin(option, sParentDir, sRelativePath, fa);
		}
		else
		{
			String fullPath = pathResolver.validate(sParentDir, sRelativePath);
			String relParentDir = FileUtil.getParent(fullPath);
			
			if (relParentDir == null)
			{
				// A resolved path with no parent is a top-level entry, so the resolver's value for
				// a null path serves as its parent directory.
				relParentDir = pathResolver.validatePath(null);
			}

			return super.moveToRecycleBin(option, relParentDir, FileUtil.getName(fullPath), fa);
		}
	}

	@Override
	public boolean deleteFile(String relativePath, String fileId, FileAttribute fa)
	{
		FilePathValidator pathResolver = getPathResolver();
		
		if (pathResolver == null)
		{
			// Same fallback as moveToRecycleBin when there is no resolver.
			return super.deleteFile(relativePath, fileId, fa);
		}
		else
		{
			String fullPath = pathResolver.validate(relativePath, fileId);
			String relParentDir = FileUtil.getParent(fullPath);
			
			if (relParentDir == null)
			{
				relParentDir = pathResolver.validatePath(null);
			}

			// The superclass receives the resolved path split into parent and last name, not the
			// caller's original pair.
			return super.deleteFile(relParentDir, FileUtil.getName(fullPath), fa);
		}
	}

	protected CloudCacheRetryController createSourceInfo(boolean isResumeState)
	{
		// Default creates no retry controller; subclasses that need one override this.
		return null;
	}
	
}
