/*
 * Exposes one OpenStack object-storage container as a file system. The constructor logs in, builds
 * a cache whose folder listings come from an OpenStack-specific iterator, and registers a
 * background service task. Each file operation first calls containerExists, which relies on the
 * container name list that a full login fills. It then resolves paths through pathResolver, calls
 * restClient, and updates the cache to match. Uploads return the writing end of a pipe while a
 * daemon thread runs an UploadTask on it. The tasks list is shared with workers through the static
 * forwarders, and addTask blocks while it holds four or more entries.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CertificateNotTrustedExpt;
import com.ixdaria.afc.cloud.CertificateTrustManager;
import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.CloudServiceExpt;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.ContainerNotFoundExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.LoginFailedExpt;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.QuotaExceededExpt;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.entity.openstack.ContainerEntity;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;

import lombok.SneakyThrows;

public class OpenStackManager extends AbstractCachedCloudManager
{
	/**
	 * Container name passed to every REST call. login restores it from initialTopDir when it is
	 * null, and most login failure paths set it to null.
	 */
	protected String topDir;
	protected boolean loggedIn;
	protected OpenStackAccessInfo accessInfo;
	protected OpenStackStorageService restClient;
	/**
	 * Runnables added through addTask and removed through removeTask; the list object is also the
	 * monitor that addTask waits on. shutdown only reports its size.
	 */
	ArrayList<Runnable> tasks;
	protected OpenStackCredentials authCredentials;
	/**
	 * Filled only by a login that gets a tenant id; while it is null, containerExists returns
	 * false and container operations throw ContainerNotFoundExpt.
	 */
	private List<String> containerNames;
	/**
	 * Latch for containerExists: once it is true, the name list is not searched again.
	 */
	private boolean containerChecked;
	/**
	 * Value that login puts back into topDir after a failed attempt cleared it.
	 */
	private String initialTopDir;
	
	/**
	 * Takes the container name from accessInfo.getTopDir().
	 */
	public OpenStackManager(OpenStackAccessInfo accessInfo, File tempDir, ConcurrencyManager pool, CloudEventManager stats, Throttle throttle) throws CloudException
	{
		this(accessInfo, tempDir, pool, stats, throttle, accessInfo.getTopDir());
	}
	
	/**
	 * Stores sDest as both the working and the initial container. containerExists still checks
	 * accessInfo.getTopDir(), not sDest.
	 */
	protected OpenStackManager(OpenStackAccessInfo accessInfo, File tempDir, ConcurrencyManager pool, CloudEventManager stats, Throttle throttle, String sDest) throws CloudException
	{
		// Validator with no relative-path support and a null base path, so callers' paths are
		// validated as they are given.
		super(accessInfo, tempDir, pool, stats, throttle, new FilePathValidator(OpenStackManager.class.getSimpleName()){
			@Override
			public boolean hasRelativePath(){ return false; }
			@Override
			public String getBasePath(){ return null; }
		});
		pathResolver.setCloud(this);
		topDir = sDest;
		initialTopDir = sDest;
		this.accessInfo = accessInfo;
		loggedIn = false;
		tasks = new ArrayList<Runnable>();
		authCredentials = null;
		restClient = null;
		containerChecked = false;
		
		try
		{
			// login() can throw it without declaring it
			if(false) throw (MalformedURLException) null;
			
			// Both messages login returns begin with "Login successfully", including the
			// tenant-less one, so the cache and service are built whenever login returns. Every
			// failure arrives as an exception instead.
			String msg = login();
			if(debug) System.out.println(msg);
			
			if(msg.startsWith("Login successfully"))
			{
				// Listings for the cache come from OpenStackCacheFolderIterator, which receives
				// this manager twice: as the manager and as the CloudOperations.
				cache = new CloudCache<FileAttribute>(this, FileAttribute.class, getRootFolder(), false)
				{
					@Override
					protected CacheFolderIterator createIterator(CloudOperations cloudOps, String path, boolean includeSubFolders, boolean forUsageCaculation)
					{
						return new OpenStackCacheFolderIterator(OpenStackManager.this, OpenStackManager.this, path, includeSubFolders, forUsageCaculation);
					}
				};
				// The service task takes one of the four slots that addTask allows until something
				// removes it.
				addTask(new OpenStackCloudService(this.restClient, this, topDir));
			}
		}
		catch(MalformedURLException e)
		{
			throw new CloudException("[OpenStackManager.<init>] Failed to create credentials: " + e.getMessage(), e);
		}
		
		// Stays false only if login returned without reaching a point that sets it; this turns
		// that case into a login failure.
		if(!loggedIn)
			throw new LoginFailedExpt(accessInfo);
	}
	
	/**
	 * Makes at most two attempts (i = 1, then 0). A LoginFailedExpt on the first attempt swaps in
	 * TempAuthCredentials and retries. On the second attempt the credentials are already
	 * TempAuthCredentials, so the exception is rethrown.
	 */
	@SneakyThrows
	public String login()
	{
		String sSource = "[OpenStackManager.login]";
		loggedIn = false;
		if(topDir == null)
			topDir = initialTopDir;
		for(int i = 1; i >=0; i--)
		{
			try
			{
				// After the TempAuthCredentials swap, both fields are non-null, so the retry goes
				// through refresh() on the new credentials, not create().
				if(authCredentials == null || restClient == null)
				{
					authCredentials = OpenStackCredentials.create(this, accessInfo);
					restClient = new OpenStackStorageService(authCredentials, accessInfo);
					restClient.getUserData();
				}
				else
				{
					authCredentials.refresh();
					restClient.getUserData();
					
				}
				String sTenantId = authCredentials.getTenantId();
				// Neither the credentials nor accessInfo has a tenant id. The login counts as
				// successful, but containerNames is not refreshed, so container operations fail
				// until a later login supplies a tenant.
				if(sTenantId == null && (accessInfo.getTenantId() == null || "".equals(accessInfo.getTenantId())))
				{
					if(debug) System.out.println(sSource + " tenant id is missing. Obtain tenants list for selection.");
					loggedIn = true;
					return "Login successfully without tenant id. Please call \"getTenants()\" to obtain tenant name and id map";
				}
				else
				{
					// accessInfo named a tenant but the credentials returned none. The
					// LoginFailedExpt thrown here is caught below and triggers the
					// TempAuthCredentials retry.
					if( sTenantId == null)
					{
						if(debug) System.out.println(sSource + " failed in getting account name for user: " + accessInfo.getUserName());
						throw new LoginFailedExpt(accessInfo);
					}
				}
				
				// The names are kept for containerExists. containerChecked is not reset here, so a
				// container once found stays found.
				List<ContainerEntity> containerList = restClient.listContainers();
				containerNames = new ArrayList<String>();
				for (ContainerEntity container : containerList)
				{
					containerNames.add(container.getName());
				}
				
				loggedIn = true;
				return "Login successfully, " + "Username: " + accessInfo.getUserName();
				
			}
			catch(RestServiceException e)
			{
				// Clearing topDir makes the next login restore it from initialTopDir.
				this.topDir = null;
				String sMsg = "Failed to login OpenStack";
				if(verbose) e.printStackTrace();
				sMsg = sSource + sMsg + " " + e.getMessage();
				throw new ConnectFailedExpt(sMsg, e);
			}
			catch (LoginFailedExpt e)
			{
				// This handler sits before the general CloudException handler so that this
				// exception can start the retry instead of being rethrown.
				if(authCredentials instanceof TempAuthCredentials == false)
				{
					if(verbose) System.out.println(sSource + " Retry login with TemAuthCredentials");
					authCredentials = new TempAuthCredentials(this, accessInfo);
					restClient = new OpenStackStorageService(authCredentials, accessInfo);
					continue;
				}
				else
				{
					this.topDir = null;
					throw e;					
				}
			}
			catch (CloudException e)
			{
				this.topDir = null;
				throw e;
			}
			catch (Exception e)
			{
				// A failed TLS peer check is reported with the server chain captured by the trust
				// manager stored in the client properties. The first (server) certificate goes
				// into CertificateNotTrustedExpt; an empty or missing chain becomes
				// ConnectFailedExpt. Unlike the other failure paths, this one leaves topDir as it
				// is.
				Throwable cause = e.getCause();
				if(cause != null && cause instanceof SSLPeerUnverifiedException)
				{
					X509Certificate[] certs = ((CertificateTrustManager)getClient().getProperties().get("com.ixdaria.afc.cloud.RelaxedTrustManager")).getServerChain();
					if(certs == null || certs.length == 0)
						throw new ConnectFailedExpt("SSL is not supported.", e);
					else
						throw new CertificateNotTrustedExpt(certs[0], e);
				}
				
				this.topDir = null;
				String sMsg = "Failed to login OpenStack, (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
				if(verbose) e.printStackTrace();
				 sMsg = sSource + sMsg;
				 throw new ConnectFailedExpt(sMsg, e);
			}
		}
		
		String sMsg = sSource + " login should never reach here!";
		if(verbose) System.out.println(sMsg);
		throw new LoginFailedExpt(accessInfo);
	}
	
	/**
	 * Logs in first if no REST client exists yet. With TempAuthCredentials the result is a single
	 * entry, "Default", mapped to the credentials' tenant id; otherwise the server's list from
	 * getTenants3 is returned.
	 */
	public Map<String, String> getTenants() throws ConnectFailedExpt,CloudServiceExpt 
	{
		if(restClient == null)
		{
			login();
		}
		try
		{
			if(authCredentials instanceof TempAuthCredentials)
			{
				Map<String, String> tenants = new HashMap<String, String>();
				tenants.put("Default", authCredentials.getTenantId());
				
				return tenants;
			}
			
			return restClient.getTenants3();
		}
		catch (RestServiceException e)
		{
			if(verbose)
				e.printStackTrace();
			
			String sMsg = "[OpenStackManager.getTenants] Failed to obtain tenants: " + e.getMessage();
			throw new ConnectFailedExpt(sMsg, e);
		}
	}
	
	/**
	 * Logs in lazily if no credentials exist, then returns the credentials' getRegions() set.
	 */
	public Set<String> getTenantNames()
	{
		if(authCredentials == null)
		{
			login();
		}
		return authCredentials.getRegions();
	}
	
	/**
	 * Logs in lazily if no credentials exist, then returns the credentials' getRegion() value.
	 */
	public String getTenantId()
	{
		if(authCredentials == null)
		{
			login();
		}
		return authCredentials.getRegion();
	}
	
	@Override
	@SneakyThrows
	protected FolderIterator<FileAttribute> newFolderIterator(String path, String tokenString, boolean sortByFolder, boolean onlyDirectory) 
	{
		String sSource = "OpenStackManager.newFolderIterator";
		String sHead = "[" + sSource + "] ";
		
		if(debug)System.out.println(sHead + path);
		
		// The container check runs before any listing, so a missing container fails fast with
		// ContainerNotFoundExpt instead of a REST error.
		if(!containerExists())
		{
			String msg = sHead + "Failed in getting newFolderIterator of path: " + path 
					+ ", container \"" +  accessInfo.getTopDir() + "\" does not exist";
			throw new ContainerNotFoundExpt(msg);
		}

		getSeparator();
		
		try
		{
			// The iterator is created with sorting and directory-only flags, then linked back to
			// this manager. Any failure, checked or not, is logged at info level and wrapped in
			// CloudException.
			OpenStackFolderIterator it = OpenStackFolderIterator.create(path, sortByFolder, onlyDirectory);
			it.setCloudManager(this);
			return it;
		}
		catch (Exception e)
		{
			String sInfo = "Failed to list path: " + path;
			logInfo(sSource, sInfo);
			String sMsg = sHead + sInfo;
			throw new CloudException(sMsg, e);
		}
	}
	
	@Override
	public IAccessInfo getAccessInfo()
	{
		return accessInfo;
	}
	
	public final String getTopDir3()
	{
		return topDir;
	}
	
	protected OpenStackStorageService getRestClient()
	{
		return restClient;
	}
	
	/**
	 * Blocks while four or more tasks are held. removeTask never calls notify, so the one-second
	 * timed wait is what lets the loop see a removal. An interrupt does not end the wait; the loop
	 * just checks again.
	 */
	private void addTask(Runnable task)
	{
		synchronized(tasks)
		{
			while(tasks.size() >= 4)
			{
				try{tasks.wait(1000);}
				catch(InterruptedException e){}
			}
			
			tasks.add(task);
		}
	}
	
	/**
	 * Frees a slot; a blocked addTask sees it on its next timed wake-up, within about a second.
	 */
	private void removeTask(Runnable task)
	{
		synchronized(tasks)
		{
			tasks.remove(task);
		}
	}
	
	/**
	 * Synchronized on the manager, so only opening the stream is serialized; reading from the
	 * returned stream happens outside the lock.
	 */
	@Override
	public synchronized InputStream getInputStream(String sSrcDir, String sSrcName) throws CloudException
	{
		String sSource = "OpenStackManager.getInputStream";
		String sHead = "[" + sSource + "] ";
		
		long start = 0;
		
		if(timing) start = System.nanoTime();
		
		// Don't allow reading from a directory
		if(sSrcDir != null && !isFile(sSrcDir, sSrcName))
		{
 			String sInfo = "Target is not a file, sParent=" + sSrcDir + ", sName=" + sSrcName;
			logInfo(sSource, sInfo);
			String sMsg = sHead + sInfo;
			throw new CloudException(sMsg);
		}
		
		String sTopDir = getTopDir3(); 
		String sSource2 = pathResolver.validatePathParts(sSrcDir, sSrcName);
		
		if(debug) System.out.println(sHead + sSource2);
		
		if(!containerExists())
		{
			String msg = sHead + "Failed to getInputStream of file: " + sSource2 
					+ ", container \"" +  accessInfo.getTopDir() + "\" does not exist";
			throw new ContainerNotFoundExpt(msg);
		}
		
		try
		{
			InputStream input = restClient.getDownloadInputStream(sTopDir, sSource2);
			// With throttling on, the chain is download stream, then throttle, then a 256 KiB
			// (262144-byte) buffer, then progress reporting. A read pulls up to 256 KiB through
			// the throttle at once, while progress counts bytes as the caller consumes them.
			if(isThrottled())
			{
				ThrottledInputStream tInput = new ThrottledInputStream(input, throttle);
				BufferedInputStream bis = new BufferedInputStream(tInput, 262144);
				return new ProgressInputStream(bis, eventManager);
			}
			else
			{
				return new ProgressInputStream(input, eventManager);
			}
		}
		catch(RestServiceException e)
		{
			String sInfo = "Failed to getInputStream of file: " + sSource2;
			logError(sSource, sInfo, e);
			String sMsg = sHead + sInfo + ", Http code: " + e.getStatusCode() + ", "  + e.getMessage();
			throw new CloudException(sMsg, e);
		}
		catch(Exception e)
		{
			String sInfo = "Failed to getInputStream of file: "+ sSource2 + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
			logInfo(sSource, sInfo);
			if(verbose) e.printStackTrace();
			String sMsg = sHead + sInfo;
			throw new CloudException(sMsg, e);
		}
		finally
		{
			if(timing)
			{
				// Nanoseconds become whole milliseconds by integer division, e.g. 2,500,000 ns
				// prints as 2ms.
				long duration = (System.nanoTime()-start);
				System.out.println("["+sSource+"] takes " + duration/(1000*1000)+"ms to complete.");
			}
		}
	}
	
	@Override
	public synchronized OutputStream getOutputStream(String path, String name) throws CloudException
	{
		String sSource = "OpenStackManager.getOutputStream";
		String sHead = "[" + sSource + "] ";
		
		long start = 0;
		
		if(timing) start = System.nanoTime();
		
		// A null normalized path means the container root, written as "" for both validation and
		// the parent check.
		String sPath = pathResolver.normalizePath(path);
		String sDir = sPath == null ? "" : sPath;
		String sSource2 = pathResolver.validatePathParts(sDir, name);
		
		// Both null and "" are rejected before any network call, so no upload thread starts for a
		// nameless target.
		if(sSource2 == null)
		{
			String sInfo = " null target file name";
			logInfo(sSource, sInfo);
			String sMsg = sHead + sInfo;
			throw new CloudException(sMsg);
		}
		else
		{
			if("".equals(sSource2))
			{
				String sInfo = " empty target file name";
				logInfo(sSource, sInfo);
				String sMsg = sHead + sInfo;
				throw new CloudException(sMsg);
			}
		}
	
		if(debug) System.out.println(sHead +sSource2);
		
		if(!containerExists())
		{
			String msg = sHead + "Failed to getOutputStream of file: " + sSource2 
					+ ", container \"" +  accessInfo.getTopDir() + "\" does not exist";
			throw new ContainerNotFoundExpt(msg);
		}
		
		try
		{
			//create parent path before upload stream
			if(!"".equals(sDir) && !exists2(sDir))
			{
				mkdirs(sDir);
			}
			
			// The pipe joins the caller to the upload thread: the caller writes into fos while
			// UploadTask consumes it with the full path and the bare name.
			FastPipeOutputStream fos = new FastPipeOutputStream(true);
			Runnable oTask = new UploadTask(this, fos, sSource2, name);	
			ThreadGroup parentThread = Thread.currentThread().getThreadGroup();
			
			// The thread joins the caller's thread group and is a daemon, so it does not keep the
			// JVM alive. The method returns as soon as the thread starts.
			Thread t = new Thread(parentThread, oTask, sSource+": " + sSource2);
			t.setDaemon(true);
			t.start();
			if(!isThrottled())
				return fos;
			// In the throttled case, bytes held in the 256 KiB buffer reach the throttle and pipe
			// only on flush or close. Callers must close the returned stream for the upload to
			// receive every byte.
			ThrottledOutputStream tos = new ThrottledOutputStream(fos, throttle);
			BufferedOutputStream bos = new BufferedOutputStream(tos, 262144);
			return bos;
		}
		finally
		{
			// Measures only stream setup, not the upload, which continues on the other thread.
			if(timing)
			{
				long duration = (System.nanoTime()-start);
				System.out.println("["+sSource+"] takes " + duration/(1000*1000)+"ms to complete.");
			}
		}
	}
	
	/**
	 * Returns true when a folder was created or the path is the root, and false when the entry
	 * already exists. Recursion walks up to the root, e.g. with separator "/" the call for "a/b"
	 * calls mkdirs("a"), which calls mkdirs("") and returns true. Then "a" is created, then "a/b".
	 * Being synchronized causes no deadlock because Java monitors are reentrant.
	 */
	@Override
	@SneakyThrows
	public synchronized boolean mkdirs(String sDir) {
		String sSource = "OpenStackManager.mkdirs";
		String sHead = "[" + sSource + "] ";
		if(debug)
			System.out.println("[" +sSource+ "] " + sDir);
		
		long start = 0;	
		if(timing) start = System.nanoTime();
		// The container check comes before the null check, so a null path with a missing container
		// reports the container.
		if(!containerExists())
		{
			String msg = sHead + "Failed to mkdirs: " + sDir
					+ ", container \"" +  accessInfo.getTopDir() + "\" does not exist";
			throw new ContainerNotFoundExpt(msg);
		}
		if(sDir == null)
		{
			String sInfo = "directory cannot be null";
			logInfo(sSource, sInfo);
			String sMsg = sHead + sInfo;
			throw new CloudException(sMsg);
		}
		if("".equals(sDir))
		{
			//in openstack, root folder always exists.
			return true;
		}
		
		String sTopDir = getTopDir3();
		String sep = getSeparator();
		String sSource2 = pathResolver.normalizePath(sDir);
		// Only one trailing separator is removed, e.g. "a/b/" becomes "a/b", with parent "a" and
		// name "b".
		if(sSource2.endsWith(sep))
		{
			sSource2 = sSource2.substring(0, sSource2.length()-1);
		}
		String parentDir = PlatformFileUtil.getParentPath(sSource2);
		String name = PlatformFileUtil.getLastPathComponent(sSource2);
		// A top-level folder has no parent, and "" makes the recursive call below return true at
		// once.
		parentDir = parentDir == null ? "" : parentDir;
		try
		{
			// lets the QuotaExceededExpt of the nested mkdirs be caught below
			if(false) throw (QuotaExceededExpt) null;
			
			// An existing entry of either type ends the call with false before any parent is
			// created.
			if(existsIn(parentDir, name))
			{
				return false;
			}
			
			// make sure the parent folder exists
			mkdirs(parentDir);
			
			// The folder is created on the server first and recorded in the cache only after that
			// call returns, so a failed call leaves no cache entry.
			restClient.createFolder(sTopDir, sSource2);
			
			FileAttribute d = new FileAttribute(name, FileSystemObjectType.DIRECTORY, 0, 0, 0);
			cache.save(sSource2, d, true);
			
			return true;
		} 
		catch (QuotaExceededExpt e) 
		{
			// Rethrown unchanged so a quota error from the nested mkdirs is not wrapped by the
			// generic handler below.
			throw e;
		}
		catch(RestServiceException e)
		{
			// A quota-related 413 becomes QuotaExceededExpt; every other REST failure becomes
			// CloudException with the HTTP code.
			if (isUploadTooLarge(e)) 
			{
				String cloudName = accessInfo.getCloudName();
				throw new QuotaExceededExpt(cloudName, sDir, e);
			}
			
			String sInfo = "Failed to mkdirs, path: " + sDir;
			logError(sSource, sInfo, e);
			String sMsg = sHead + sInfo + ", Http code: " + e.getStatusCode() + ", "  + e.getMessage();
			throw new CloudException(sMsg, e);
		}
		catch(Exception e)
		{
			String sInfo = "Failed to mkdirs, path: " + sDir + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
			logError(sSource, sInfo, e);
			String sMsg = sHead + sInfo;
			throw new CloudException(sMsg, e);
		}
		finally
		{
			if(timing)
			{
				long duration = (System.nanoTime()-start);
				System.out.println("["+sSource+"] takes " + duration/(1000*1000)+"ms to complete.");
			}
		}
	}
	
	@Override
	@SneakyThrows
	public boolean renameTo(String sSrcDir, String sSrcName, String sDestDir, String sDestName)
	{
		String sSource = "OpenStackManager.renameTo";
		String sHead = "[" + sSource + "] ";
		
		long start = 0;
		
		if(timing) start = System.nanoTime();
		
		if(debug) System.out.println( sHead + "from " + joinPath(sSrcDir, sSrcName) + " to " + joinPath(sDestDir, sDestName));
		
		if(!containerExists())
		{
			String msg  = sHead + "Failed to rename file, container \"" +  accessInfo.getTopDir() + "\" does not exist";
			throw new ContainerNotFoundExpt(msg);
		}
		
		boolean isDir;
		
		String sTopDir = getTopDir3();
		String sFrom = pathResolver.normalizePath(sSrcDir);
		String sSrcFull = pathResolver.validatePathParts(sSrcDir, sSrcName);
		
		String sDestDir2 = pathResolver.normalizePath(sDestDir);
		String sDestFull = pathResolver.validatePathParts(sDestDir, sDestName);
		
		if(sDestFull.equals(sSrcFull))
		{
			String sMsg = "No need to move as \"ToPath\" is the same as \"FromPath\"";
			logInfo(sSource, sMsg);
			return true;
		}
		
		isDir = false;
		if(isFolder2(sSrcFull))
		{
			isDir = true;
			FolderIterator<FileAttribute> children = listEntries(sSrcFull);
			boolean empty = !children.hasNext();
			if(!empty)
			{
				String sMsg = "Source path is a non-empty directory: " + sSrcFull;
				logInfo(sSource, sMsg);
				return false;
			}
		}
		
		FileAttribute ele = cache.get(sSrcFull);
		if(ele == null)
		{
			String sMsg = "Source path return null in getFileAttribute()";
			logInfo(sSource, sMsg);
			return false;
		}
		
		// When the target parent is the root or exists, an existing target stops the move.
		// Otherwise the parent is created first; the target cannot exist inside a parent that does
		// not.
		if(sDestDir2 == null || sDestDir2.equals("") || exists2(sDestDir2))
		{
			if(exists2(sDestFull))
			{
				String sMsg = "Target already exists, path: " + sDestFull;
				logInfo(sSource, sMsg);
				return false;
			}
		}
		else
		{
			this.mkdirs(sDestDir2);//parent path does not exist
		}
		
		try
		{	
			// The cache entry for the destination is written with zero sizes and times, and only
			// folders pass the extra true flag to save.
			boolean ret = restClient.moveStorageObject(sTopDir, sSrcFull, sDestFull);
			if(isDir)
			{
				FileAttribute a = new FileAttribute(sDestName, FileSystemObjectType.DIRECTORY, 0, 0, 0, false, false);
				cache.save(sDestFull, a, true);
			}
			else
			{
				FileAttribute a = new FileAttribute(sDestName, FileSystemObjectType.FILE, 0, 0, 0, false, false);
				cache.save(sDestFull, a);
			}

			return ret;
		}
		catch(RestServiceException e)
		{
			// A failed move invalidates the source's parent listing, so the next read reloads it
			// from the server.
			cache.invalidate(sFrom);
			String sInfo = "Failed in renaming file, sFromParent: " + sSrcDir + ", sFromName: " + sSrcName + ", sToParent: " + sDestDir + ", sToName: " + sDestName ;
			logError(sSource, sInfo, e);
			if(verbose)e.printStackTrace();
			String sMsg = sHead + sInfo + ", Http code: " + e.getStatusCode() + ", "  + e.getMessage();
			throw new CloudException(sMsg, e);
		}
		catch(Exception e)
		{
			cache.invalidate(sFrom);
			String sInfo = "Failed in renaming file, sFromParent: " + sSrcDir + ", sFromName: " + sSrcName + ", sToParent: " + sDestDir + ", sToName: " + sDestName + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
			logInfo(sSource, sInfo);
			if(verbose)e.printStackTrace();
			String sMsg = sHead + sInfo;
			throw new CloudException(sMsg, e);
		}
		finally
		{
			// This finally covers only the move, so early returns above leave the source cache
			// entry in place.
			cache.remove(sSrcFull);
			if(timing)
			{
				long duration = (System.nanoTime()-start);
				System.out.println("[" + sSource +"] takes " + duration/(1000*1000)+"ms to complete.");
			}
		}
	}

	@Override
	@SneakyThrows
	public boolean delete(String sParent, String sName)
	{
		String sSource = "OpenStackManager.delete";
		String sHead = "["+sSource+"] ";
		
		long start = 0;
		
		if(timing) start = System.nanoTime();
		
		String sTopDir = getTopDir3();
		String sFull = pathResolver.validatePathParts(sParent, sName);
		String sep = getSeparator();

		if(!containerExists())
		{
			throw new ContainerNotFoundExpt(sHead + "Failed to delete file: " + sFull + ", container \"" +  accessInfo.getTopDir() + "\" does not exist");
		}
		
		if(debug) System.out.println(sHead + sFull);
		if(sFull == null)
		{
			String sInfo = " null file name";
			logInfo(sSource, sInfo);
			throw new CloudException(sHead + sInfo);
		}
		
		// Both "" and the bare separator mean the container root, which this method refuses to
		// delete.
		if(!"".equals(sFull) && !sep.equals(sFull))
		{
			try
			{
				if(!existsIn(sParent, sName)){
					logInfo(sSource, "Target path does not exists ["+sFull+"]");
					return false;
				}
				
				//mark deleting only if it exists
				eventManager.markDeleting(sFull);
				
				// The cached type decides between deleteObject for files and deleteStorageObject
				// for folders. A missing entry right after existsIn succeeded is reported as an
				// abnormal failure.
				FileAttribute file = cache.get(sFull);
				if(file == null)
				{
					String sInfo = "Abnormal failure in getting record from cache, path: " + sFull;
					logInfo(sSource, sInfo);
					String sMsg = sHead + sInfo;
					throw new CloudException(sMsg);
				}

				boolean isFolder = (file.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY);

				if(!isFolder)
				{
					try
					{
						boolean result = restClient.deleteObject(sTopDir, sFull);
						return result;
					}
					catch(RestServiceException e)
					{
						// A 404 means the object is already gone, so it counts as not deleted
						// instead of as an error.
						if(e.getStatusCode() == 404)
						{
							logInfo(sSource, "target path does not exists ["+sFull+"]");
							return false;
						}
						eventManager.markFailed(sFull);
						String sInfo = "failed in delete file, path: " + sFull + ", http code: " + e.getStatusCode() + ", " + e.getMessage() + "\n";
						logInfo(sSource, sInfo);
						String sMsg = sHead + sInfo;
						throw new CloudException(sMsg, e);
					}
					catch(Exception e)
					{
						eventManager.markFailed(sFull);
						cache.invalidate(sParent);
						String sInfo = "failed in delete file, path: " + sFull + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
						logInfo(sSource, sInfo);
						String sMsg = sHead + sInfo;
						throw new CloudException(sMsg, e);
					}
					finally
					{
						// The cache entry is dropped whatever the outcome, so the next lookup asks
						// the server again.
						cache.remove(sFull);
					}	
				}
				else
				{

					try
					{
						boolean result = restClient.deleteStorageObject(sTopDir, sFull, isFolder);
						return result;
					}
					catch(RestServiceException e)
					{
						if(e.getStatusCode() == 404)
						{
							logInfo(sSource, "target path does not exists ["+sFull+"]");
							return false;
						}
						eventManager.markFailed(sFull);
						cache.invalidate(sParent);
						String sInfo = "failed in delete file, path: " + sFull + ", http code: " + e.getStatusCode() + ", " + e.getMessage() + "\n";
						logInfo(sSource, sInfo);
						String sMsg = sHead + sInfo;
						throw new CloudException(sMsg, e);
					}
					catch(Exception e)
					{
						eventManager.markFailed(sFull);
						String sInfo = "failed in delete file, path: " + sFull + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
						logInfo(sSource, sInfo);
						String sMsg = sHead + sInfo;
						throw new CloudException(sMsg, e);
					}
					finally
					{
						cache.remove(sFull);
					}
				}
			}
			finally
			{
				if(timing)
				{
					long duration = (System.nanoTime()-start);
					System.out.println("["+sSource+"] takes " + duration/(1000*1000)+"ms to complete.");
				}
			}
		}
		else
		{
			String sInfo = " empty source file name, " + sName;
			logInfo(sSource, sInfo);
			throw new CloudException(sHead + sInfo);
		}
	}
	
	@Override
	public synchronized void shutdown()
	{
		// The superclass shuts down first, then leftover upload tasks are only logged, and the
		// cache is purged last.
		super.shutdown();
		checkRunningTasks();
		cache.purge();
	}
	
	protected void checkRunningTasks()
	{
		// Only reports how many tasks remain; nothing is waited for or cancelled.
		int uploadingNum = tasks.size();
		
		if(uploadingNum > 0)
		{
			String sSource = "OpenStackManager.clearService";
			String sInfo = " Running tasks still exists, upload: " + uploadingNum;
			logInfo(sSource, sInfo);
		}
	}
	
	/**
	 * Needs both status 413 and a message that exactly matches one of the two strings; a 413 with
	 * any other body is treated as an ordinary REST failure.
	 */
	protected boolean isUploadTooLarge(RestServiceException e) 
	{
		return 413 == e.getStatusCode() && ("Upload exceeds quota.".equals(e.getMessage()) || 
				"<html><h1>Request Entity Too Large</h1><p>The body of your request was too large for this server.</p></html>".equals(e.getMessage()));
	}
	
	/**
	 * Returns false before a full login has filled containerNames. A false result is recomputed on
	 * each call, but the list changes only on login.
	 */
	protected boolean containerExists() {
		if (containerNames == null) return false;
		if (!containerChecked) {
			containerChecked = containerNames.contains(accessInfo.getTopDir());
		}
		return containerChecked;
	}
	
	/**
	 * Static forwarder that lets other classes in the package reach the private addTask, including
	 * its wait while four or more tasks are registered.
	 */
	static void access$6300(OpenStackManager manager, Runnable task)
	{
		manager.addTask(task);
	}
	
	/**
	 * Static forwarder to the private removeTask; it sends no notify to waiters.
	 */
	static void access$6500(OpenStackManager manager, Runnable task)
	{
		manager.removeTask(task);
	}
}
