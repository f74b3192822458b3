/*
 * Backs the resumable storage target with an OpenStack object store. The constructor logs in at
 * once and installs a DirectListing cache only after that login succeeds. Listing, stream, mkdirs,
 * rename and delete operations first check that the configured account name appears in the
 * container list that login gathered. Login probes the identity endpoint for an API version,
 * builds a credential and the service objects, and may fall back to other credential kinds when
 * authentication fails. Reads wrap the download stream, writes return a pipe that an upload thread
 * drains, and mkdirs, renameTo and delete call the service and then patch the shared cache.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.io.BlockBufferedInputStream;
import com.ixdaria.afc.io.BlockBufferedOutputStream;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.io.PooledBufferInputStream;
import com.ixdaria.afc.io.PooledBufferOutputStream;
import com.ixdaria.afc.io.TransferGate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import lombok.SneakyThrows;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IAccessInfo;

public class OpenStackManager extends ResumableTarget
{
	/**
	 * Fixed at class load from the two debug flags. isTraceEnabled returns it, so login's trace
	 * output cannot be switched per instance.
	 */
	public final static boolean traceEnabled = CloudConstants.debug || OpenStackManager.openStackDebug;

	/**
	 * 100 * 1024 * 1024 = 104857600 bytes, that is 100 MiB.
	 */
	private final int BUFFER_LIMIT = 100 * 1024 * 1024;

	protected String accountName;
	/**
	 * Cleared at the start of each login and set only on its two success paths. The constructor
	 * fails with LoginFailedException when it is still false afterwards.
	 */
	protected boolean loggedIn;
	protected OpenStackConfig config;
	protected OpenStackService apiClient = null;
	protected OpenStackFileService fileAttributes;
	/**
	 * Survives between login attempts. A fallback in the LoginFailedException handler replaces it,
	 * and the next attempt reauthenticates it through reset() instead of building a new one.
	 */
	protected HttpRequest2 credential;

	/**
	 * Raw list that serves both as the queue and as its own monitor. addTask caps it at four
	 * entries, and close only logs a warning when entries remain.
	 */
	ArrayList pendingTasks;

	/**
	 * Names from the service's container list, filled in by login. It stays null until a login
	 * reaches that step, which keeps isContainerAvailable false.
	 */
	private List containerNames;
	/**
	 * Becomes true once the configured account name is found in containerNames, and is then never
	 * recomputed. A false result is checked again on every call.
	 */
	private boolean containerVerified;

	/**
	 * Created first in the constructor, before login, because login wraps it in each new
	 * OpenStackService.
	 */
	protected AliyunStore transport;

	public OpenStackManager(OpenStackConfig openStackConfig, File spool, ConcurrencyManager mgr, ProgressListener2 logger, TransferGate gate, boolean compression) throws SslCertificateException, CloudLoginException, LoginFailedException
	{
		this(openStackConfig, spool, mgr, logger, gate, openStackConfig.getAccountName(), compression);
	}

	@SneakyThrows
	protected OpenStackManager(OpenStackConfig openStackConfig, File spool, ConcurrencyManager mgr, ProgressListener2 logger, TransferGate gate, String accountName, boolean compression) throws SslCertificateException, CloudLoginException, LoginFailedException
	{
		super(spool, mgr, logger, gate, new NamedContext(OpenStackManager.class.getSimpleName()));

		try
		{
			// createTransport runs before config and accountName are assigned, so it, and any
			// override of it, must not read them.
			this.transport = createTransport(compression);
			pathHelper.attach(this);
			this.accountName = accountName;
			this.config = openStackConfig;
			this.loggedIn = false;
			this.pendingTasks = new ArrayList();
			this.credential = null;
			this.apiClient = null;
			this.containerVerified = false;

			// test login
			try
			{
				// login either returns a success message or throws. The DirectListing cache is
				// installed only when the message carries the "Login successfully" prefix, which
				// both of its success paths use.
				String loginMsg = login();
				if (debugInfo)
				{
					System.out.println(loginMsg);
				}

				if (loginMsg.startsWith("Login successfully"))
				{
					cache = new DirectListing(this, this, OpenStackFileAttribute.class, false);
				}
			}
			catch (MalformedURLException e)
			{
				throw new BackupException("[OpenStackManager.<init>] Failed to create credentials: " + e.getMessage(), e);
			}

			// Construction never completes unless login left loggedIn set.
			if (!loggedIn)
			{
				throw new LoginFailedException(openStackConfig);
			}
		}
		catch (BackupException be)
		{
			close();
			throw be;
		}
		catch (Throwable e)
		{
			close();
			throw new BackupException("Failed to create OpenStackManager. Error=" + DebugMessages.getStackMessages(e, true), e);
		}
	}

	@Override
	public Client getClient()
	{
		return createClient(false, false, false);
	}

	/**
	 * Makes up to three attempts, with retry counting from 2 down to 0. Each attempt probes for a
	 * version, authenticates, rebuilds the service objects, and then either breaks with a success
	 * message or throws. The loop continues only when a LoginFailedException arrives with a
	 * V2Credentials or OpenStackV2Credentials credential; every other failure leaves login by
	 * throwing.
	 */
	@SneakyThrows
	public String login() throws SslCertificateException, CloudLoginException, LoginFailedException, MalformedURLException
	{
		String logPrefix = "[" + "OpenStackManager.login" + "]";
		loggedIn = false;
		String loginMsg = "";
		OpenStackApi api = null;

		for (int retry = 2; retry >= 0; retry--)
		{
			try
			{
				// check what Identity API to use:
				Client client = getClient();
				Response response = null;
				// find the latest supported version for Identity API
				float sVersion = Float.parseFloat("v2.0".substring(1));
				// sVersion starts at 2.0f, which is "v2.0" without its leading v.
				try
				{
					// Root of the identity endpoint: the scheme comes from isSecure, the host from
					// getEndpoint, then the configured port and an empty file part.
					URL url = new URL(config.isSecure() ? "https" : "http", config.getEndpoint(), config.getPort(), "");
					WebTarget target = client.target(url.toString());
					response = target.request(new MediaType[] { MediaType.APPLICATION_JSON_TYPE }).get(Response.class);

					if (response.getStatus() == 401 || response.getStatus() == 404)
					{
						// V2.0 login denied or unknown, try V3
						sVersion = Float.parseFloat("v3".substring(1));
					}
					else
					{
						// Any status other than 401 or 404 has its body parsed. For example,
						// entries v2.0 stable and v3.6 current turn the default 2.0 into 3.6.
						String body = response.readEntity(String.class);
						// try to find the highest version provided
						sVersion = parseIdentityVersion(body, sVersion);
					}
				}
				finally
				{
					// The client comes from the shared client cache and stays open for later use.
					if (response != null)
					{
						response.close();
					}
				}

				// api is local to this call, so the first attempt always builds a fresh credential
				// from the probed version, even if one remains from an earlier login. Only a retry
				// after a fallback reuses the pair, and that attempt's probed version is then not
				// applied.
				if ((credential != null) && (api != null))
				{
					if (isTraceEnabled())
					{
						System.out.println("[OpenStackManager.login] Login with credential " + credential.getClass());
					}

					credential.reset();
					api.authenticate();
				}
				else
				{
					credential = HttpRequest2.create(this, sVersion);
					if (isTraceEnabled())
					{
						System.out.println("[OpenStackManager.login] Login with credential " + credential.getClass());
					}

					api = new OpenStackApi(credential);
					api.authenticate();
				}

				// Rebuilt after each authentication so that both services wrap the api that has
				// just authenticated.
				apiClient = new OpenStackService(api, transport);
				fileAttributes = new OpenStackFileService(api, this, accountName);

				// The credential's getFileName value serves as the tenant id. With no tenant id
				// and no auth URL, login still counts as successful but returns before the
				// container list is read. On a first login containerNames therefore stays null,
				// and container-checked operations throw ContainerNotFoundException.
				String tenantId = credential.getFileName();
				if ((tenantId == null) && ((getConfig().getAuthUrl() == null) || ("".equals(getConfig().getAuthUrl()))))
				{
					if (debugInfo)
					{
						System.out.println(logPrefix + " tenant id is missing. Obtain tenants list for selection.");
					}
					loginMsg = "Login successfully without tenant id. Please call \"getTenants()\" to obtain tenant name and id map";
					loggedIn = true;
					break;
				}
				else if (tenantId == null)
				{
					if (debugInfo)
					{
						System.out.println(logPrefix + " failed in getting account name for user: " + getConfig().getUsername());
					}
					throw new LoginFailedException(getConfig());
				}

				String containerName = getConfig().getContainerName();
				if ((containerName != null) && !"".equals(containerName))
				{
					api.setContainer(containerName);
				}

				// isContainerAvailable later compares config.getAccountName() against these names.
				List containers = apiClient.listContainers();
				containerNames = new ArrayList();
				for (ContainerInfo container : (List<ContainerInfo>) containers)
				{
					containerNames.add(container.getName());
				}

				loginMsg = "Login successfully, Username: " + getConfig().getUsername();
				loggedIn = true;
				break;
			}
			catch (ServiceException e)
			{
				accountName = null;
				loginMsg = "Failed to login OpenStack";
				if (isTraceEnabled())
				{
					e.printStackTrace();
				}
				loginMsg = logPrefix + loginMsg + " " + e.getMessage();
				throw new CloudLoginException(loginMsg, e);
			}
			catch (LoginFailedException e)
			{
				if (credential instanceof V2Credentials)
				{
					if (isTraceEnabled())
					{
						System.out.println(logPrefix + " Retry login with OpenStackCredentials.V2");
					}

					// try with OpenStackCredentials.V2
					credential = HttpRequest2.create(this, Float.parseFloat("v2.0".substring(1)));
					api = new OpenStackApi(credential);
					apiClient = new OpenStackService(api, transport);
				}
				else if (credential instanceof OpenStackV2Credentials)
				{
					if (isTraceEnabled())
					{
						System.out.println(logPrefix + " Retry login with TemAuthCredentials");
					}

					// try with TempAuthCredentials.V1
					credential = new TempAuthLogin(this);
					api = new OpenStackApi(credential);
					apiClient = new OpenStackService(api, transport);
				}
				else
				{
					accountName = null;
					throw e;
				}
			}
			catch (BackupException e)
			{
				accountName = null;
				throw e;
			}
			catch (Throwable e)
			{
				CertificateChainException cce = (CertificateChainException) ExceptionHandler.findCause(e, CertificateChainException.class);
				if (cce != null)
				{
					X509Certificate[] chain = cce.getChain();
					if (chain == null || chain.length == 0)
					{
						throw new CloudLoginException("SSL is not supported.", e);
					}
					throw new SslCertificateException(chain[0], e);
				}

				accountName = null;
				loginMsg = "Failed to login OpenStack, (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
				if (isTraceEnabled())
				{
					e.printStackTrace();
				}
				throw new CloudLoginException(logPrefix + loginMsg, e);
			}
		}
		// Every success path sets a non-empty message before breaking, so an empty message means
		// all three attempts ended in a fallback.
		if (loginMsg.isEmpty())
		{
			loginMsg = logPrefix + " login should never reach here!";
			if (isTraceEnabled())
			{
				System.out.println(loginMsg);
			}
			throw new LoginFailedException(getConfig());
		}

		return loginMsg;
	}

	/**
	 * Returns the highest version among entries whose status is current or stable and whose id
	 * starts with v, and never less than sVersion. A null or empty body returns sVersion. With a
	 * default of 2.0 and entries v2.0 stable, v3.6 current and v3.8 deprecated, the result is 3.6.
	 * An IOException from parsing is rethrown with the body included. An id whose text after v is
	 * not a number throws NumberFormatException, which propagates.
	 */
	private float parseIdentityVersion(String responseData, float sVersion) throws IOException
	{
		// if JsonResponseData is empty, return default version
		if (responseData == null || "".equals(responseData))
		{
			return sVersion;
		}

		float resultVersion = sVersion;
		IdentityVersionResponse resp = null;

		try
		{
			resp = (IdentityVersionResponse) JsonUtils.parseJson(responseData, IdentityVersionResponse.class);
			IdentityVersions idT = resp.getVersions();
			if (idT != null)
			{
				List<IdentityVersion> jdL = (List<IdentityVersion>) idT.getValues();
				for (IdentityVersion idV : jdL)
				{
					String status = idV.getStatus();
					if (StringUtil.isEqual("current", status) || StringUtil.isEqual("stable", status))
					{
						String versionStr = idV.getId();
						if ((versionStr != null) && versionStr.startsWith("v"))
						{
							float version = Float.parseFloat(versionStr.substring(1));
							if (version > resultVersion)
							{
								resultVersion = version;
							}
						}
					}
				}
			}
		}
		catch (IOException e)
		{
			throw new IOException("[OpenStackManager.getIdentityApiVersion] Failed to parse JsonResponseData = \"" + responseData + "\". Reason = " + e.getMessage(), e);
		}

		return resultVersion;
	}

	/**
	 * Lists sParent through an OpenStackFolderIterator built from the parent, the two include
	 * flags and a flag that FileListOption.isExcludedItem derives from filter. A missing container
	 * throws ContainerNotFoundException before any listing. An exception while building the
	 * iterator is logged and wrapped in BackupException.
	 */
	@SneakyThrows
	protected OpenStackFolderIterator listDirectFromCloud(String sParent, boolean isFileIncluded, boolean isDirIncluded, boolean isRecursive, boolean flat, String prefix, boolean prefixFlag, String delimiter, FileListOption filter)
	{
		String methodName = "OpenStackManager.listDirectFromCloud";
		String logPrefix = "[" + methodName + "] ";
		boolean empty = FileListOption.isExcludedItem(filter);
		if (debugInfo)
		{
			System.out.println(logPrefix + sParent);
		}

		if (!isContainerAvailable())
		{
			String msg = logPrefix + "Failed in getting listDirectFromCloud of path: " + sParent + ", container \"" + getConfig().getAccountName() + "\" does not exist";
			throw new ContainerNotFoundException(msg);
		}

		try
		{
			return new OpenStackFolderIterator(this, sParent, isFileIncluded, isDirIncluded, empty);
		}
		catch (Exception e)
		{
			String message = "Failed to list path: " + sParent + ". Reason: " + e.getMessage();
			logError(methodName, message);
			throw new BackupException(logPrefix + message, e);
		}
	}

	public OpenStackConfig getConfig()
	{
		return config;
	}

	public final String getAccountName()
	{
		return accountName;
	}

	protected OpenStackService getApiClient()
	{
		return apiClient;
	}

	/**
	 * Blocks while four or more tasks are pending, checking again once a second. removeTask does
	 * not notify, so freed space is noticed only when a wait times out. An interrupt is caught and
	 * ignored, so the caller keeps waiting and its interrupt status is cleared.
	 */
	private void addTask(Runnable task)
	{
		synchronized (pendingTasks)
		{
			while (pendingTasks.size() >= 4)
			{
				try
				{
					pendingTasks.wait(1000);
				}
				catch (InterruptedException e)
				{
				}
			}
			pendingTasks.add(task);
		}
	}

	private void removeTask(Runnable task)
	{
		synchronized (pendingTasks)
		{
			pendingTasks.remove(task);
		}
	}

	/**
	 * Synchronized, so opening download streams is serialized per manager. A null sParent skips
	 * the is-file check; otherwise a target that is not a file throws NonFatalCauseException. A
	 * 404 from the service is also non-fatal, and any other failure becomes BackupException.
	 */
	@Override
	public synchronized InputStream getInputStream(String sParent, String sName) throws BackupException
	{
		String methodName = "OpenStackManager.getInputStream";
		String logPrefix = "[" + methodName + "] ";
		// With perform set, the finally block prints the elapsed nanoseconds divided by 1000000,
		// so 2500000 ns prints as 2ms.
		long start = perform ? System.nanoTime() : 0;

		if ((sParent != null) && !isFile(sParent, sName))
		{
			String message = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
			logError(methodName, message);
			throw new NonFatalCauseException(logPrefix + message);
		}

		String accountName = getAccountName();
		String item = pathHelper.join(sParent, sName);
		if (debugInfo)
		{
			System.out.println("[OpenStackManager.getInputStream] " + item);
		}

		if (!isContainerAvailable())
		{
			String msg = logPrefix + "Failed to getInputStream of file: " + item + ", container \"" + config.getAccountName() + "\" does not exist";
			throw new ContainerNotFoundException(msg);
		}

		try
		{
			// Unbuffered callers get the download wrapped in ChunkedOutputStream2 with
			// pathTracker. Buffered callers get a pool-backed stream under the same wrapper,
			// topped by a 262144-byte (256 KiB) block buffer.
			InputStream downloadStream = apiClient.getDownloadInputStream(accountName, item);
			// No optimization?
			if (!isBuffered())
			{
				return new ChunkedOutputStream2(downloadStream, pathTracker);
			}

			// Yes, activate buffer management
			PooledBufferInputStream bis = new PooledBufferInputStream(downloadStream, bufferPool);
			ChunkedOutputStream2 cos = new ChunkedOutputStream2(bis, pathTracker);
			return new BlockBufferedInputStream(cos, 262144);
		}
		catch (Throwable t)
		{
			String message = "Failed to getInputStream of file: " + item + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logError(methodName, message, t);
			if (t instanceof ServiceException)
			{
				ServiceException e = (ServiceException) t;
				if (404 == e.getStatusCode())
				{
					throw new NonFatalCauseException(logPrefix + message, e);
				}
			}
			throw new BackupException(logPrefix + message, t);
		}
		finally
		{
			if (perform)
			{
				long end = System.nanoTime();
				long duration = end - start;
				System.out.println("[" + methodName + "] takes " + (duration / 1000000) + "ms to complete.");
			}
		}
	}

	@Override
	public OutputStream createOutputStream(String sParent, String sName) throws BackupException
	{
		// createOutputStream always passes 0 as totalBytes.
		return getOutputStream(sParent, sName, 0);
	}

	/**
	 * Normalizes the parent, turning null into "". A null or empty joined path is rejected with
	 * BackupException, then the target is validated and the container checked. A missing non-root
	 * parent is created before the upload starts. Exceptions after the container check propagate
	 * without extra wrapping.
	 */
	@Override
	public synchronized OutputStream getOutputStream(String sParent, String sName, long totalBytes) throws BackupException
	{
		String methodName = "OpenStackManager.getOutputStream";
		String logPrefix = "[" + methodName + "] ";
		long start = perform ? System.nanoTime() : 0;

		// Parameter checking
		String parentPath = pathHelper.normalize(sParent);
		parentPath = (parentPath == null) ? "" : parentPath;

		String targetFilePath = pathHelper.join(parentPath, sName);
		if (targetFilePath == null)
		{
			String message = " null target file name";
			logError(methodName, message);
			throw new BackupException(logPrefix + message);
		}
		else if ("".equals(targetFilePath))
		{
			String message = " empty target file name";
			logError(methodName, message);
			throw new BackupException(logPrefix + message);
		}

		validateTarget(methodName, sParent, sName);
		if (debugInfo)
		{
			System.out.println("[OpenStackManager.getOutputStream] " + targetFilePath);
		}

		if (!isContainerAvailable())
		{
			String message = logPrefix + "Failed to getOutputStream of file: " + targetFilePath + ", container \"" + config.getAccountName() + "\" does not exist";
			throw new ContainerNotFoundException(message);
		}

		try
		{
			// create parent folder if not exists
			if (!("".equals(parentPath)) && !exists(parentPath))
			{
				mkdirs(parentPath);
			}

			// create the pipe for upload async input stream
			PipeBuffer pipe = new PipeBuffer(true);
			// create a thread to execute the upload task
			UploadTask task = new UploadTask(this, targetFilePath, sParent, sName, pipe, totalBytes);
			// The upload runs on a daemon thread in the caller's thread group. It starts before
			// the stream is returned, so UploadTask drains the pipe while the caller writes.
			// Returning from this method does not mean the upload has finished, and the thread
			// does not keep the JVM alive.
			ThreadGroup group = Thread.currentThread().getThreadGroup();
			Thread t = new Thread(group, task, "OpenStackManager.getOutputStream: " + targetFilePath);
			t.setDaemon(true);
			t.start();

			// Do we get the pure object outputstream?
			if (!isBuffered())
			{
				// Yes, return the pure object
				return pipe;
			}

			// No, we need to kickin the buffer management
			PooledBufferOutputStream bufOut = new PooledBufferOutputStream(pipe, bufferPool);
			// Buffered callers write through a pool-backed stream and a 262144-byte block buffer
			// into the same pipe.
			return new BlockBufferedOutputStream(bufOut, 262144);
		}
		finally
		{
			if (perform)
			{
				long end = System.nanoTime();
				long duration = end - start;
				System.out.println("[" + methodName + "] takes " + (duration / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Creates sTargetFolder and, recursively, each missing ancestor, parent first. The container
	 * is checked before the null check, so a missing container takes precedence over a null
	 * argument. An empty path returns true, which also ends the recursion. An existing entry of
	 * that name, file or folder, returns false. A quota ServiceException becomes
	 * FailedUploadException; other failures are wrapped in BackupException, including one already
	 * thrown by a recursive call.
	 */
	@Override
	public synchronized boolean mkdirs(String sTargetFolder) throws BackupException
	{
		String methodName = "OpenStackManager.mkdirs";
		String prefix = "[" + methodName + "] ";
		if (debugInfo)
		{
			System.out.println("[OpenStackManager.mkdirs] " + sTargetFolder);
		}
		long start = perform ? System.nanoTime() : 0;

		if (!isContainerAvailable())
		{
			throw new ContainerNotFoundException("[OpenStackManager.mkdirs] Failed to mkdirs: " + sTargetFolder + ", container \"" + config.getAccountName() + "\" does not exist");
		}

		// Parameter checking
		if (sTargetFolder == null)
		{
			String message = "Directory cannot be null.";
			logError("OpenStackManager.mkdirs", message);
			throw new BackupException(prefix + message);
		}
		else if ("".equals(sTargetFolder))
		{
			// nothing to do
			return true;
		}

		String accountName = getAccountName();
		String seperator = getSeparator();
		String folderPath = pathHelper.normalize(sTargetFolder);
		// One trailing separator is trimmed, so a/b/ becomes a/b, with parent a and name b.
		if (folderPath.endsWith(seperator))
		{
			folderPath = folderPath.substring(0, folderPath.length() - 1);
		}
		String sParent = FileUtil.getParent(folderPath);
		String name = FileUtil.getName(folderPath);
		// A top-level folder has a null parent, which becomes "" so the recursion stops there.
		sParent = (sParent == null) ? "" : sParent;

		try
		{
			// validate target
			if (entryExists(sParent, name))
			{
				return false;
			}

			// ensure that parent exists
			mkdirs(sParent);

			if (pathTracker != null)
			{
				pathTracker.trackCreate(folderPath);
			}

			apiClient.createFolder(accountName, folderPath);

			// update cache
			FileAttribute attrs = new FileAttribute(name, FileType2.DIRECTORY, 0, 0, 0);
			OpenStackFileAttribute attachment = new OpenStackFileAttribute(folderPath, name, attrs);
			// The new folder is added to its parent's cached listing as a directory entry with
			// zeroed numeric fields.
			cache.save(sParent, attachment, true);
		}
		catch (Throwable t)
		{
			if (t instanceof ServiceException)
			{
				ServiceException e = (ServiceException) t;
				if (isQuotaExceeded(e))
				{
					String limit = config.getName();
					throw new FailedUploadException(limit, sTargetFolder, e);
				}
			}
			String message = "Failed to mkdirs, path: " + sTargetFolder + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logError("OpenStackManager.mkdirs", message, t);
			throw new BackupException(prefix + message, t);
		}
		finally
		{
			if (perform)
			{
				long end = System.nanoTime();
				long duration = end - start;
				System.out.println("[OpenStackManager.mkdirs] takes " + (duration / 1000000) + "ms to complete.");
			}
		}
		return true;
	}

	/**
	 * Moves a file or an empty folder. Unlike mkdirs and the stream methods, it is not
	 * synchronized. Identical source and target paths return true at once. A non-empty source
	 * folder, a source missing from the cache, or an existing target returns false.
	 */
	@Override
	public boolean renameTo(String sFromParent, String sFromName, String sToParent, String sToName) throws BackupException
	{
		long start = perform ? System.nanoTime() : 0;

		String methodName = "OpenStackManager.renameTo";
		String prefix = "[" + methodName + "] ";
		if (debugInfo)
		{
			System.out.println(prefix + "from " + joinPath(sFromParent, sFromName) + " to " + joinPath(sToParent, sToName));
		}

		if (!isContainerAvailable())
		{
			String msg = prefix + "Failed to rename file, container \"" + config.getAccountName() + "\" does not exist";
			throw new ContainerNotFoundException(msg);
		}

		// Build Path
		String accountName = getAccountName();
		String sourceContainerUrl = pathHelper.normalize(sFromParent);
		String sourcePath = pathHelper.join(sFromParent, sFromName);
		String destContainerUrl = pathHelper.normalize(sToParent);
		String destPath = pathHelper.join(sToParent, sToName);

		if (destPath.equals(sourcePath))
		{
			logError(methodName, "No need to move as \"ToPath\" is the same as \"FromPath\"");
			return true;
		}

		boolean isFolder = false;
		OpenStackFileAttribute fromFileAttribute;
		if (isDirectory(sourcePath))
		{
			isFolder = true;
			if (isNonEmptyDirectory(sourcePath))
			{
				logError(methodName, "Source path is a non-empty directory: " + sourcePath);
				return false;
			}
		}

		fromFileAttribute = (OpenStackFileAttribute) cache.get(sourcePath);
		if (fromFileAttribute == null)
		{
			logError(methodName, "Source path return null in getFileAttribute()");
			return false;
		}

		// validate target
		if ((destContainerUrl != null) && !"".equals(destContainerUrl) && !exists(destContainerUrl))
		{
			mkdirs(destContainerUrl);
		}
		else if (exists(destPath))
		{
			logError(methodName, "Target already exists, path: " + destPath);
			return false;
		}

		try
		{
			// moveObject's result is returned as is. The cache gains the target entry whether that
			// result is true or false: as a directory with the extra save flag that mkdirs also
			// passes, or as a file with zeroed numeric fields.
			boolean result = apiClient.moveObject(accountName, sourcePath, destPath);

			// update cache
			if (isFolder)
			{
				FileAttribute attrs = new FileAttribute(sToName, FileType2.DIRECTORY, 0, 0, 0, false, false);
				OpenStackFileAttribute toAttachment = new OpenStackFileAttribute(destPath, sToName, attrs);
				cache.save(sToParent, toAttachment, true);
			}
			else
			{
				FileAttribute attrs = new FileAttribute(sToName, FileType2.FILE, 0, 0, 0, false, false);
				OpenStackFileAttribute toAttachment = new OpenStackFileAttribute(destPath, sToName, attrs);
				cache.save(sToParent, toAttachment);
			}
			return result;
		}
		catch (Throwable t)
		{
			// A failed move drops the cached listing of the source parent.
			cache.invalidate(sourceContainerUrl);
			String message = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logError(methodName, message, t);
			throw new BackupException(prefix + message, t);
		}
		finally
		{
			// Runs for every outcome once the move has been attempted, so the source entry leaves
			// the cache even when the move failed or returned false.
			cache.remove(sFromParent, fromFileAttribute);

			if (perform)
			{
				long end = System.nanoTime();
				long duration = end - start;
				System.out.println("[OpenStackManager.renameTo] takes " + (duration / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Deletes a file, or a folder that isNotEmpty reports as empty. The container check comes
	 * before the null check of the joined path, and an empty path or a bare separator is refused.
	 * A target without an attribute returns false. Without force, deleteShortcut may handle the
	 * target and return true; that path returns before the inner try, so the cached entry is kept.
	 * A 404 on delete returns false. Once deleteTarget has been attempted, the cached entry is
	 * removed whatever the outcome.
	 */
	@Override
	@SneakyThrows
	public boolean delete(DeleteOptions context, String sParent, String sName, FileType2 type)
	{
		boolean force = context.isForce();
		long start = perform ? System.nanoTime() : 0;

		String methodName = "OpenStackManager.delete";
		String prefix = "[" + methodName + "] ";

		String accountName = getAccountName();
		String targetPath = pathHelper.join(sParent, sName);
		String separator = getSeparator();

		if (!isContainerAvailable())
		{
			String msg = prefix + "Failed to delete file: " + targetPath + ", container \"" + config.getAccountName() + "\" does not exist";
			throw new ContainerNotFoundException(msg);
		}

		if (debugInfo)
		{
			System.out.println(prefix + targetPath);
		}

		// Parameter checking
		if (targetPath == null)
		{
			String message = " null file name";
			logError(methodName, message);
			throw new BackupException(prefix + message);
		}
		else if ("".equals(targetPath) || separator.equals(targetPath))
		{
			String message = " empty source file name, " + sName;
			logError(methodName, message);
			throw new BackupException(prefix + message);
		}

		try
		{
			// test if target exists or not
			OpenStackFileAttribute attribute = (OpenStackFileAttribute) getFileAttribute(sParent, sName);
			if (attribute == null)
			{
				logError(methodName, "Target path does not exists [" + targetPath + "]");
				return false;
			}

			// The delete is tracked before the service call. Failures other than a 404 throw
			// BackupException after untracking it.
			pathTracker.trackDelete(targetPath);

			boolean isFolder = attribute.getType() == FileType2.DIRECTORY;
			if (!isFolder)
			{
				if (!force && deleteShortcut(context, sParent, sName, attribute))
				{
					return true;
				}

				try
				{
					return deleteTarget(targetPath, isFolder);
				}
				catch (ServiceException e)
				{
					if (e.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND)
					{
						logError(methodName, "target path does not exists [" + targetPath + "]");
						return false;
					}

					pathTracker.untrackDelete(targetPath);
					String message = "failed in delete file, path: " + targetPath + ", http code: " + e.getStatusCode() + ", " + e.getMessage() + "\n";
					logError(methodName, message);
					throw new BackupException(prefix + message, e);
				}
				catch (Throwable t)
				{
					pathTracker.untrackDelete(targetPath);
					cache.invalidate(sParent);
					String message = "failed in delete file, path: " + targetPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
					logError(methodName, message);
					throw new BackupException(prefix + message, t);
				}
				finally
				{
					cache.remove(sParent, attribute);
				}
			}

			// check if target folder is empty
			if (isNotEmpty(targetPath, force))
			{
				// A non-empty folder is refused after tracking has begun, so the tracking is
				// undone before returning false. force is also passed on to isNotEmpty.
				pathTracker.untrackDelete(targetPath);
				logError(methodName, "Target directory is not empty, sPath: " + targetPath);
				return false;
			}

			if (!force && deleteShortcut(context, sParent, sName, attribute))
			{
				return true;
			}

			try
			{
				return deleteTarget(targetPath, isFolder);
			}
			catch (ServiceException e)
			{
				if (e.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND)
				{
					logError(methodName, "target path does not exists [" + targetPath + "]");
					return false;
				}

				pathTracker.untrackDelete(targetPath);
				cache.invalidate(sParent);
				String message = "failed in delete file, path: " + targetPath + ", http code: " + e.getStatusCode() + ", " + e.getMessage() + "\n";
				logError(methodName, message);
				throw new BackupException(prefix + message, e);
			}
			catch (Throwable t)
			{
				pathTracker.untrackDelete(targetPath);
				String message = "failed in delete file, path: " + targetPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
				logError(methodName, message);
				throw new BackupException(prefix + message, t);
			}
			finally
			{
				cache.remove(sParent, attribute);
			}
		}
		finally
		{
			if (perform)
			{
				long end = System.nanoTime();
				long duration = end - start;
				System.out.println("[OpenStackManager.delete] takes " + (duration / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Answers through the service's deleteStorageObject for key under the current account, passing
	 * hasShortcutOption on. parent plays no part.
	 */
	@Override
	protected boolean pathExists(Object parent, String key, boolean hasShortcutOption) throws ServiceException
	{
		String accountName = getAccountName();
		return apiClient.deleteStorageObject(accountName, key, hasShortcutOption);
	}

	/**
	 * Pending uploads are not awaited. close only logs how many remain, after the superclass has
	 * closed.
	 */
	@Override
	public synchronized void close()
	{
		super.close();
		warnRunningTasks();
	}

	protected void warnRunningTasks()
	{
		// The null check covers close being called from a constructor failure that happened before
		// pendingTasks was created, for example in createTransport.
		if ((pendingTasks != null) && (pendingTasks.size() > 0))
		{
			logError("OpenStackManager.clearService", " Running tasks still exists, upload: " + pendingTasks.size());
		}
	}

	/**
	 * A quota error is recognized only for status 413 with one of these two exact messages. Any
	 * other 413 text falls through to the generic handling.
	 */
	protected boolean isQuotaExceeded(ServiceException e)
	{
		return (413 == e.getStatusCode()) && (("Upload exceeds quota.".equals(e.getMessage())) || ("<html><h1>Request Entity Too Large</h1><p>The body of your request was too large for this server.</p></html>".equals(e.getMessage()))) ? true : false;
	}

	/**
	 * Compares config.getAccountName(), not the configured container name, against the listed
	 * containers.
	 */
	protected boolean isContainerAvailable()
	{
		if (this.containerNames == null)
		{
			return false;
		}
		else if (!this.containerVerified)
		{
			this.containerVerified = this.containerNames.contains(config.getAccountName());
		}
		return this.containerVerified;
	}

	/**
	 * Spool subfolder of the temp directory. Only the File object is built; nothing is created on
	 * disk.
	 */
	private File getSpoolDirectory()
	{
		return new File(getTempDirectory(), "Spool");
	}

	@Override
	protected boolean isTraceEnabled()
	{
		return traceEnabled;
	}

	/**
	 * Always true, without contacting the service.
	 */
	@Override
	public boolean isAvailable()
	{
		return true;
	}

	/**
	 * Resolves key alone through the OpenStackFileService built at login. jsonPath and shortcut
	 * play no part.
	 */
	protected OpenStackFileAttribute getFileAttribute(Object jsonPath, String key, boolean shortcut) throws BackupException
	{
		return fileAttributes.getFileAttribute(key);
	}

	/**
	 * Compression is on only when the caller asks for it and isCompressionDisabled returns false.
	 */
	@Override
	protected AliyunStore createTransport(boolean compression)
	{
		return new AliyunStore(this, pathTracker, !isCompressionDisabled() && compression);
	}

	@Override
	protected FileAttribute getFileInfo(Object parent, String key, boolean shortcut) throws BackupException
	{
		return getFileAttribute(parent, key, shortcut);
	}

	/**
	 * Forwards by position, so isListAgain arrives as flat and isBackupPc arrives as prefixFlag.
	 */
	@Override
	protected FileAttributeIterator listDirect(String sParent, boolean isFileIncluded, boolean isDirIncluded, boolean isRecursive, boolean isListAgain, String prefix, boolean isBackupPc, String delimiter, FileListOption filter)
	{
		return listDirectFromCloud(sParent, isFileIncluded, isDirIncluded, isRecursive, isListAgain, prefix, isBackupPc, delimiter, filter);
	}

	/**
	 * The OpenStackConfig itself serves as the access info.
	 */
	@Override
	public IAccessInfo getStorageConfig()
	{
		return getConfig();
	}
}
