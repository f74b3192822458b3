/*
 * Answers existence, attribute and listing queries for cloud paths from a local cache through a
 * CachedCloudService, and builds pooled Jersey HTTP clients on top of Apache HttpClient. The path
 * resolver joins and checks every path, and the empty path counts as the root directory.
 * cloudService must be set, for example by getCachedCloudService, before the existence and
 * attribute methods run, because they call it directly. Listing either reads the cache or asks the
 * sub-class to list by file id. The first client built starts a daemon IdleConnectionCloser that
 * trims both connection pools every 30 seconds, and shutdown stops it again.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.CertificateTrustManager;
import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAccessor;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.HasFileId;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.InputStreamProvider;
import com.ixdaria.afc.cloud.InterruptedExpt;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.RelaxedHostnameVerifier;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PeriodicWorker;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.client.apache4.ApacheHttpClient4;
import com.sun.jersey.client.apache4.config.DefaultApacheHttpClient4Config;
import com.sun.jersey.multipart.impl.MultiPartWriter;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpParams;
import org.apache.http.params.SyncBasicHttpParams;

public abstract class AbstractCachedCloudManager extends CloudStorage implements CloudOperations
{
	/**
	 * Shared result for listings of a path that is missing or is not a directory; one instance
	 * serves every such call.
	 */
	private static final FolderIterator<FileAttribute> EMPTY_ITERATOR = new EmptyFolderIterator();
	
	/* idle connection clearer */
	private final PeriodicWorker idleConnectionCloser = new IdleConnectionCloser(this, 30 * 1000);
	/**
	 * Set once by shutdown and never cleared; the closer thread reads it without the lock and
	 * marks itself finished once it sees true.
	 */
	volatile boolean shutdown = false;
	/**
	 * Keeps createHttpClient from starting a second closer thread; shutdown also checks it to
	 * decide whether there is a worker to stop.
	 */
	private volatile boolean idleCloserStarted = false;
	/**
	 * Pool of the non-secure client, assigned when that client is built; it stays null until then,
	 * which is why the closer tests it before use.
	 */
	volatile PoolingClientConnectionManager connectionManager;
	/**
	 * Pool of the secure client, with the same lifecycle as connectionManager.
	 */
	volatile PoolingClientConnectionManager secureConnectionManager;
	
	/**
	 * Used by the existence, attribute and cached listing paths; created lazily by
	 * getCachedCloudService.
	 */
	protected CachedCloudService cloudService;
	/**
	 * Must be non-null before getCachedCloudService is called; CacheFolderIterator reads it
	 * through getVersionInfo.
	 */
	public CloudCache cache;
	protected FilePathValidator pathResolver;
	/**
	 * Each client is built on its first request through getClient and reused afterwards.
	 */
	private Client client;
	private Client secureClient;

   public AbstractCachedCloudManager()
   {
      // pathResolver stays null here, so every path method fails until a resolver is assigned.
      this(null, null, null, null, null, null);
   }

   public AbstractCachedCloudManager(
      IAccessInfo accessInfo, 
      File cacheDirectory, 
      ConcurrencyManager concurrencyManager, 
      CloudEventManager cloudEventManager, 
      Throttle throttle, FilePathValidator pathResolver)
   {
      super(cacheDirectory, concurrencyManager, cloudEventManager, throttle);
      this.pathResolver = pathResolver;
   }

   @Override
   public CloudCache getVersionInfo()
   {
      return cache;
   }
   
   /**
    * listEntries passes this value as the parent id to listByFileId when it lists the root.
    */
   protected String getRootFileId()
   {
   	/* sub-classes supply the root file id */
      return null;
   }

   /**
    * Uncached listing, used when listEntries gets useCache false; parentId is the id found for the
    * parent, or null when none is known.
    */
   protected abstract FolderIterator<FileAttribute> listByFileId(String parent, String parentId, boolean includeSubFolder, boolean includeFiles);

   /**
    * Only the first call creates the service; later calls return the same instance and ignore
    * their engine argument.
    */
   public final CachedCloudService getCachedCloudService(FileAccessor engine)
   {
      if (cache == null)
      {
         throw new RuntimeException("[AbstractCachedCloudManager.getCachedCloudService] CloudCache instance cannot be null");
      }
      else if (cloudService == null)
      {
         this.cloudService = new CachedCloudService(cache, engine);
      }
      return cloudService;
   }

	/* type: 0 = exists, 1 = file, 2 = directory */
	protected boolean existsOfType(String parent, String name, int type)
	{
		long startNanoTime = 0;
		
		String sPath;
		
		if (timingEnabled && type == 0)
		{
			startNanoTime = System.nanoTime();
		}		
		
		// The type code is checked before the path is resolved, so a code such as 3 fails even for
		// a valid path.
		if (type != 0 && type != 2 && type != 1)
		{
			String sMessage = " Unknown file type checking of " + type;
			logInfo("AbstractCachedCloudManager.exists", sMessage);
			throw new CloudException("AbstractCachedCloudManager.exists" + sMessage);
		}

		// The resolver joins and checks parent and name; a null result is rejected after the
		// optional debug print below.
		sPath = pathResolver.validatePathParts(parent, name);

		if (printEnabled)
		{
			switch (type)
			{
				case 0:
					System.out.println("[AbstractCachedCloudManager.exists] " + sPath);
					break;
				case 1:
					System.out.println("[AbstractCachedCloudManager.isFile] " + sPath);
					break;
				case 2:
					System.out.println("[AbstractCachedCloudManager.isDir] " + sPath);
					break;
				default:
					break;
			}
		}

		if (sPath == null)
		{
			String sMessage = " " + "null file name.";
			logInfo("AbstractCachedCloudManager.exists", sMessage);
			throw new CloudException("AbstractCachedCloudManager.exists" + sMessage);
		}

		// Answered without the cache service: types 0 and 2 give true, type 1 gives false.
		if ("".equals(sPath))
		{
			/* the empty path is the root: it exists and it is a directory */
			return type == 0 ? true : type == 2 ? true : false; 
		}
		else
		{
			// Any other path goes to the cached service with the same type code.
			return cloudService.exists(sPath, type);
		}
		
	}
	
	/* true if the entry exists */
	@Override
	public boolean isSameFile(String parent, String name)
	{
		// Resolves parent and name into one path and checks only that it exists (type 0).
		return existsOfType(parent, name, 0);
	}


	/* true if the entry exists as a directory */
	@Override
	public boolean deleteDirectory(String parent, String name) throws CloudException
	{
		// Deletes nothing; returns whether the resolved path is a directory (type 2).
		return existsOfType(parent, name, 2);
	}

	/* true if the entry exists as a file */
	@Override
	public boolean deleteFile(String parent, String name) throws CloudException
	{
		// Deletes nothing; returns whether the resolved path is a file (type 1).
		return existsOfType(parent, name, 1);
	}

	/**
	 * Lists the directory, passes each sub-directory to the one-argument deleteTree and each file
	 * to the one-argument deleteFile, then deletes the directory itself. Failed deletions are only
	 * logged, and then only at debug level.
	 */
	@Override
	public long deleteTree(String sDirectory, boolean recursive)
	{
		if(debugEnabled)
		{
			String sMessage = "[AbstractCloudManager.deleteTree] " + sDirectory;
			log.fireDebug(sMessage);
		}
		
		FolderIterator<FileAttribute> it = null;
		// The token is registered with the log so the deletion can be cancelled; it is checked
		// before each entry and unregistered in the finally block.
		CancelToken token = new CancelToken();
		this.log.notifyOpened(token);
			
		try
		{
			long lGrandTotal = 0;
			String sSeparator = this.getSeparator();
			FileAttribute attr;
			String sFullFile;
			
			it = this.listEntries(sDirectory);
			while(it.hasNext())
			{
				if (token.isCancelled())
				{
					// Cancelling stops mid-listing: files already removed stay removed, and no
					// total is returned.
					throw new InterruptedExpt("[AbstractCloudManager.deleteTree] has been interrupted");
				}
				
				attr = (FileAttribute)it.next();
				// Avoids a doubled separator: with separator /, both a/ and a joined with child x
				// give a/x.
				if(sDirectory.endsWith(sSeparator))
				{
					sFullFile = sDirectory + attr.getName();
				}
				else
				{
					sFullFile = sDirectory + sSeparator + attr.getName();
				}
				
				if(attr.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY)
				{
					lGrandTotal += this.deleteTree(sFullFile);
				}
				else
				{
					if(debugEnabled)
					{
						String sMessage = "[AbstractCloudManager.deleteTree] Deleting file: " + sFullFile;
						log.fireDebug(sMessage);
					}
					boolean bSuccess = this.deleteFile(sFullFile);
					if(bSuccess)
					{
						// Only files whose deletion succeeds count: 10- and 20-byte files where
						// the second deletion fails add 10.
						lGrandTotal += attr.getSize();
					}
					else
					{
						if(debugEnabled)
						{
							String sMessage = "Failed in deleting file: " + sFullFile;
							logInfo("AbstractCloudManager.deleteTree", sMessage);
						}
					}
				}
			}
			//Then delete the current directory
			boolean bSuccess = this.deleteFile(sDirectory);
			if(!bSuccess)
			{
				if(debugEnabled)
				{
					String sMessage = "Failed in deleting file: " + sDirectory;
					logInfo("AbstractCloudManager.deleteTree", sMessage);					
				}
			}
			
			return lGrandTotal;
		}
		finally
		{
			// Runs on success, cancellation or failure, so the token is always unregistered and
			// the listing closed.
			log.notifyClosed(token);
			if(it != null)
			{
				it.close();
			}
		}
	}

	/**
	 * Always throws; modification times cannot be set through this manager.
	 */
	@Override
	public synchronized void setModifiedTime(String parent, String name, long lastModifiedMillies)
	         throws CloudException
	{
	   throw new CloudException("AbstractCachedCloudManager.setLastModified(): function not support!");	
	}
	
	@Override
	protected FileAttribute newFileAttribute(String parent, String name, FileSystemObjectType fileSystemObjectType, boolean isZipped,
	         boolean isGZipped)
	{
		FileAttribute att;
		String sPath;
		
      long startNanoTime = 0;

      try
      {
         /* Parse name to get unziped name and zip format if file */
         if (isZipped && (fileSystemObjectType == FileSystemObjectType.FILE))
         {
            // For zipped files the attribute comes from the name alone, with no lookup; if parsing
            // fails, the error is logged and the normal lookup below runs instead.
            return parseZipName(name);
         }
      
      }
      catch (CloudException e)
      {
         String sMsg = "[AbstractCachedCloudManager.getFileAttribute] Failed to parseZipName, " + name + ", in " + parent + ". Treating it file as not gzipped ...";
         log.fireError(sMsg);
      }
      
      if (timingEnabled)
      {
         startNanoTime = System.nanoTime();
      }
      
		sPath = pathResolver.validatePathParts(parent, name);
      
      if(printEnabled)
		{
			System.out.println("[AbstractCachedCloudManager.getFileAttribute] " + sPath);
		}
		
		// A path the resolver rejected is reported as an error before the service is queried.
		if(sPath == null)
		{
			String sMessage = " " + "full file name";
			logInfo("AbstractCachedCloudManager.getFileAttribute", sMessage);
			throw new CloudException("AbstractCachedCloudManager.getFileAttribute" + sMessage);
		}
		
		// listEntries treats a null attribute from here as a missing path.
		att = cloudService.getFileAttribute(sPath);
		
		return att;
	}
	
	@Override
	protected synchronized FolderIterator<FileAttribute> listEntries(String parent, boolean recurse, boolean getAll)
	{
	   // Defaults to the cached listing.
	   return listEntries(parent, recurse, getAll, true);
	}

	/**
	 * Normalises the parent, finds its file id, then lists from the cache or through listByFileId.
	 * A parent that is missing or not a directory yields the empty iterator rather than an error.
	 * The method holds the instance lock, as getClient does, so listings and client creation never
	 * overlap.
	 */
	@Override
	public synchronized FolderIterator<FileAttribute> listEntries(String parent, boolean recurse, boolean getAll, 
	   boolean useCache)
	{
		long startNanoTime = 0;
		String logSource = "AbstractCachedCloudManager.list";
		String logHeader = "[" + logSource + "]";
		FolderIterator<FileAttribute> it; 
		
		if(printEnabled)
		{
			System.out.println(logHeader + " " + parent);
		}
				
		if(timingEnabled)
		{
			startNanoTime = System.nanoTime();
		}

		String sSeparator = getSeparator();
      String sAdjustedParent;
		// Null or empty parents skip validation and are treated as the root below.
		if (parent != null && parent.length() > 0)
      {
   		sAdjustedParent = this.pathResolver.validatePath(parent);
      }
      else
      {
         sAdjustedParent = parent;
      }
		
		if (sAdjustedParent == null)
			sAdjustedParent = "";
		else
			if(sAdjustedParent.length() > 1 && sAdjustedParent.endsWith(sSeparator))
		{
			// With separator /, a/b/ becomes a/b, while / (length 1) is kept so the root test
			// below still matches it.
			sAdjustedParent = sAdjustedParent.substring(0, sAdjustedParent.length() - 1);
		}
		
		try
		{
   		String sTopPath = getAccessInfo().getTopDir();
         String sParentFileId = null;
   
   		// Root listings use the sub-class's root id; a null top directory makes every path count
   		// as root.
   		if(sAdjustedParent.equals("") || sAdjustedParent.equals("/") || sTopPath == null || sAdjustedParent.equals(sTopPath))
   		{ 
   			/* the sub-class determines the root file id from its access info */
   			sParentFileId = getRootFileId();
   		}
   		else
   		{
   			// Looks up the parent's attribute with zip parsing off, splitting the path into its
   			// parent path and last component.
   			FileAttribute parentFile = newFileAttribute(PlatformFileUtil.getParentPath(sAdjustedParent), 
   						PlatformFileUtil.getLastPathComponent(sAdjustedParent), FileSystemObjectType.UNKNOWN, false, false);
   			if(parentFile == null || parentFile.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
   			{
   				logInfo("AbstractCachedCloudManager.getFileAttribute", "Path to be listed does not exists, or is not a directory: " + sAdjustedParent);
   	         return EMPTY_ITERATOR;
   			}
   			
   			// Only attributes that carry a file id supply one; otherwise the id stays null.
   			if((parentFile instanceof HasFileId))
   			{
   				sParentFileId = ((HasFileId)parentFile).getFileId();
   			}	
   		}
		
   		// The cache listing needs only the path, while listByFileId also uses the id found above.
   		if(useCache)
   		{
   		   it = cloudService.list(sAdjustedParent, recurse, getAll);
   		}
   		else
   		{
   		   it = listByFileId(parent, sParentFileId, recurse, getAll);
   		}
      }
      finally
      {
         // Timing is printed even when the lookup throws.
         if (timingEnabled)
         {
            long elapsedTime = System.nanoTime() - startNanoTime;
            System.out.println(logHeader + " takes " + (elapsedTime / 1000000) + "ms to complete.");
         }
      }
      
      return it;
	}

	@Override
	public final boolean isReady()
	{
	   // Returns true only once shutdown has started, and false before that.
	   return shutdown;
	}

	@Override
	public synchronized void shutdown()
	{
		if (shutdown)
		{
			/** only shutdown once **/
			return;
		}
		
		try
		{
	      /* reflect shutdown status immediately to prevent access */
	      this.shutdown = true;
			// The flag is set before the superclass shutdown, so it stays set even if that call
			// throws, and a second call returns at once.
			super.shutdown();
		}
		finally
		{
			if(idleCloserStarted)
			{
				/* stop the worker only if it was started */
				idleConnectionCloser.stop();				
			}
		}
	}
	
	
	public Client getClient()
	{
	   // Returns the non-secure client.
	   return getClient(false);
	}

   /**
    * Lazily builds one client per kind. The field check and creation both hold the instance
    * lock.
    */
   public synchronized Client getClient(boolean secure)
   {
      // Secure and non-secure clients are cached separately; they differ in their pool field and
      // in request buffering.
      if (secure)
      {
         if (secureClient == null)
         {
            secureClient = createHttpClient(true);
         }
         return secureClient;
      }
      else
      {
         if (client == null)
         {
            client = createHttpClient(false);
         }
         return client;
      }
   }
	
	/* builds a Jersey client on top of a pooled Apache HTTP client */
	private synchronized Client createHttpClient(boolean secure)
	{
      // Called only from getClient under the lock; each call creates a fresh pool and stores it in
      // the field that the closer watches.
      String logHeader = "[AbstractCachedCloudManager.getHttpClient] ";
      
      if(debugEnabled)
      {
         String sLogDebugMessage = MessageFormat.format("{0}[AbstractCachedCloudManager.getHttpClient]  Creating Apache Client ...", DateUtil.getTimestamp());
         System.out.println(sLogDebugMessage);
      }
	   
		// No client or pool is built once the manager is shut down.
		if(shutdown)
		{
			throw new CloudException(logHeader + " CloudManager has been shut down");
		}

		/* start background worker to clean up connection */
		if(!idleCloserStarted)
		{
			// The closer thread joins the caller's thread group and is named after the caller; as
			// a daemon it does not keep the JVM alive.
			Thread t = Thread.currentThread();
			String sTname = t.getName() + " (CloseIdleConnection)";
			ThreadGroup tGroup = t.getThreadGroup();
			
			Thread runner = new Thread(tGroup, idleConnectionCloser, sTname);
			runner.setDaemon(true);
	      runner.start();			
			idleCloserStarted = true;
		}
		
				
		IAccessInfo accessInfo = getAccessInfo();
		// Proxy and certificate settings both come from the access info, so it is required.
		if (accessInfo == null)
		{
			throw new CloudException(logHeader + "IAccessInfo cannot be null");
		}
		
		try
		{
   		/* jersey set up */
   		ClientConfig cc = new DefaultApacheHttpClient4Config();
   		/* handle request multi-part */
   		cc.getClasses().add(MultiPartWriter.class);
         // Adds the stream provider and Jersey's POJO JSON mapping alongside multipart writing.
         cc.getClasses().add(InputStreamProvider.class);
   		cc.getFeatures().put("com.sun.jersey.api.json.POJOMappingFeature", Boolean.TRUE);
   		
   		Map<String,Object> props = cc.getProperties();
   
   		/* Set up proxy */
   		ProxyInfo proxyInfo = accessInfo.getProxyInfo();
   		if (proxyInfo != null)
   		{
   			String sProxyHost = proxyInfo.getHost();
   			String sProxyPort = proxyInfo.getPort();
   			int iProxyPort;
   			try 
   			{
   				// A non-numeric port such as 80a becomes a CloudException that wraps the parse
   				// error.
   				iProxyPort = Integer.parseInt(sProxyPort);
   			}
   			catch (NumberFormatException e)
   			{
   				throw new CloudException(logHeader + "Invalid sProxyPort='" + sProxyPort + "'", e);
   			}
   			String sScheme = "http://";
   			props.put("com.sun.jersey.impl.client.httpclient.proxyURI", sScheme + sProxyHost + ":" + iProxyPort);
   			String sProxyUID = proxyInfo.getUserName();
   			// Credentials are set only when non-empty; otherwise the key is removed.
   			if(sProxyUID != null && !"".equals(sProxyUID))
   			{
   				props.put("com.sun.jersey.impl.client.httpclient.proxyUsername", sProxyUID);				
   			}
   			else
   			{
   				props.remove("com.sun.jersey.impl.client.httpclient.proxyUsername");
   			}
   			String sProxyPwd = proxyInfo.getPassword();
   			if(sProxyPwd != null && !"".equals(sProxyPwd))
   			{
   				props.put("com.sun.jersey.impl.client.httpclient.proxyPassword", sProxyPwd);				
   			}
   			else
   			{
   				props.remove("com.sun.jersey.impl.client.httpclient.proxyPassword");
   			}
   		}
   
   	    SSLContext context = SSLContext.getInstance("TLS");
   	    ArrayList certificates;
   	    // Extra certificates come only from network access info; any other access info starts with
   	    // an empty list.
   	    if (accessInfo instanceof AbstractNetworkAccessInfo)
   	    {
   	       certificates = ((AbstractNetworkAccessInfo) accessInfo).getCertificates();
   	    }
   	    else
   	    {
   	       certificates = new ArrayList(1);   	       
   	    }
   		CertificateTrustManager hft[] = new CertificateTrustManager[1];
   		/* the trust manager is also published as a client property */
   		CertificateTrustManager trustMgr = new CertificateTrustManager(certificates);
   		// The same trust manager instance also backs the TLS context and the socket factory below.
   		props.put("com.ixdaria.afc.cloud.RelaxedTrustManager", trustMgr);
   		
   		hft[0] = trustMgr;
   	    // Initialises TLS with the single certificate trust manager and the inherited
   	    // secureRandom.
   	    context.init(null, hft, secureRandom);
   
   	    // Host names are checked by a verifier built from the same certificate list.
   	    X509HostnameVerifier hnv = new RelaxedHostnameVerifier(certificates); 
   	    
   	    // Don't use SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER
   	    RelaxedSslSocketFactory sf = new RelaxedSslSocketFactory(this, context, hnv, hft);
   	    // Registering this scheme replaces the pool's default https scheme, so https connections
   	    // go through the custom socket factory.
   	    Scheme httpsScheme = new Scheme("https", 443, sf);
   
   	    if (secure)
   	    {
   	       /*
            PoolingClientConnectionManager is more suitable for multi-threaded applications.
            */
            secureConnectionManager = new PoolingClientConnectionManager();
            secureConnectionManager.getSchemeRegistry().register(httpsScheme);
            // Allows up to 500 connections in total and 32 per route.
            secureConnectionManager.setMaxTotal(500);
            secureConnectionManager.setDefaultMaxPerRoute(32);
            props.put("com.sun.jersey.impl.client.httpclient.connectionManager", secureConnectionManager);
   	    }
   	    else
         {
            /*
            PoolingClientConnectionManager is more suitable for multi-threaded applications.
            */
            connectionManager = new PoolingClientConnectionManager();
            connectionManager.getSchemeRegistry().register(httpsScheme);
            connectionManager.setMaxTotal(500);
            connectionManager.setDefaultMaxPerRoute(32);
            props.put("com.sun.jersey.impl.client.httpclient.connectionManager", connectionManager);
         }
   
   	    HttpParams httpParams;
   	    httpParams = new SyncBasicHttpParams();
   		DefaultHttpClient.setDefaultHttpParams(httpParams);
   		// With expect-continue on, a request body waits for the server's 100 Continue before it is
   		// sent.
   		httpParams.setBooleanParameter("http.protocol.expect-continue", true);
   		props.put("com.sun.jersey.impl.client.httpclient.httpParams", httpParams);
   		
   		/* buffer request entities */
   		if(secure)
   		{
   		   // Only the secure client buffers request entities.
   		   props.put("com.sun.jersey.impl.client.httpclient.enableBuffering", Boolean.TRUE);
   		}
   
   		ApacheHttpClient4 httpClient = ApacheHttpClient4.create(cc);
   		// Reads time out after 120 s, connects after 10 s.
   		httpClient.setReadTimeout(120000);
   		httpClient.setConnectTimeout(10000);
   
   		// The cast relies on the Jersey handler wrapping an AbstractHttpClient; the retry handler
   		// below allows zero retries.
   		HttpClient apacheClient = httpClient.getClientHandler().getHttpClient();
   		((AbstractHttpClient) apacheClient).setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0,false)); // disable retry!
   		
   		return httpClient;
		}
		catch (NoSuchAlgorithmException e)
		{
		   // These checked setup errors are rethrown as CloudException.
		   throw new CloudException(logHeader + "Unexpected NoSuchAlgorithmException", e);
		}
		catch (KeyManagementException e)
		{
		   throw new CloudException(logHeader + "Unexpected KeyManagementException", e);
		}
	}
}
