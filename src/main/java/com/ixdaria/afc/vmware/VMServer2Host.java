// Written for this build: the session base of the VMware server hosts (WorkstationHost, EsxHost, VMHostVCenter extend it; the flattened copies' VMHostBase, in no file), with only the members whose behaviour the files show: the web-services login (yavijava ServiceInstance on the host's /sdk address, the form Vmrun uses), the session (PutConnectionFactory reads its cookie), getServiceInstance and getSearchIndex (EsxHost searches managed entities on it); the connect hooks EsxHost overrides (prepare, openSession, closeSession), the product version from the host's about info, the datastore path of a file ("[datastore] folder/file", as EsxHost builds its /folder URLs from it), the fatal faults (those EsxHost raises as AuthenticationException/ConfigurationException), the HTTPS set-up of the file transfers (the certificate taken as the login takes it). Members whose behaviour no file shows are left out with their callers.
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.cloud.TrustAllX509Manager;
import com.ixdaria.sharepoint.AuthenticationException;
import com.ixdaria.sharepoint.ConfigurationException;
import com.ixdaria.sharepoint.LocalizedRuntimeException;
import com.ixdaria.sharepoint.VmHostFile;
import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.FileAlreadyExists;
import com.vmware.vim25.NoDiskSpace;
import com.vmware.vim25.NoPermission;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;

import java.io.InputStream;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * A VMware host reached through the vSphere web services: {@link #connect()} logs in and then
 * lets the product host check what it reached ({@link #validateHost()}).
 */
public abstract class VMServer2Host extends VMHost
{
	/** Connect timeout of the file transfers to the host, in ms (in no file: this build's own value). */
	public static final int connectTimeout = 60 * 1000;

	/** Chunk size of the chunked file uploads to the host, in bytes (in no file: this build's own value). */
	public static final int chunkSize = 1024 * 1024;

	/** Read timeout of the file transfers from the host, in ms (in no file: this build's own value). */
	public static final int readTimeout = 5 * 60 * 1000;

	/** The logged-in web-services session; null while not connected. */
	protected ServiceInstance session = null;

	protected VMServer2Host(String host, String user, String password, String port, String sshPort, VMHost.Type type,
		RestoreLogger logger)
	{
		super(host, user, password, port, sshPort, type, logger);
	}

	/** The web-services address of the host, "https://host:port/sdk" (as Vmrun forms it). */
	public String getServerUrl()
	{
		return "https://" + host + ":" + port + "/sdk";
	}

	/**
	 * Runs {@link #prepare()}, logs in to the host's web services with the host's user and password
	 * (the host certificate is not checked here: the product hosts check the server themselves),
	 * reads the product version ({@link #detectProductVersion()}), opens the host's own session
	 * resources ({@link #openSession()}) and then runs {@link #validateHost()}.
	 */
	@Override
	protected void connect() throws VMHostException
	{
		prepare();
		try
		{
			session = new ServiceInstance(new URI(getServerUrl()).toURL(), user, password, true);
		}
		catch (Exception e)
		{
			throw new VMHostException("Fail to login to \"" + getServerUrl() + "\"", e);
		}
		detectProductVersion();
		openSession();
		validateHost();
	}

	/** Runs before the login; the base has nothing to set up. */
	protected void prepare() throws VMHostException
	{
	}

	/** Opens what the host keeps beside the web-services session; the base keeps nothing. */
	protected void openSession() throws VMHostException
	{
	}

	/** Closes what {@link #openSession()} opened; the base has nothing to close. */
	protected void closeSession()
	{
	}

	/**
	 * Sets the product version and display name from the about info of the logged-in host
	 * ("6.7.0", "VMware ESXi 6.7.0"; the display name in the form FusionHost gives it).
	 */
	protected void detectProductVersion()
	{
		AboutInfo about = session.getAboutInfo();
		version = about.getVersion();
		displayName = hostType.getProductName() + " " + version;
	}

	/**
	 * Whether the failure cannot be mended by trying again: the task faults EsxHost raises as
	 * AuthenticationException (no disk space, file already exists, no permission) and
	 * ConfigurationException, and those faults themselves. Only the throwable itself is checked
	 * (EsxHost walks the causes).
	 */
	public static boolean isFatal(Throwable e)
	{
		return e instanceof AuthenticationException || e instanceof ConfigurationException || e instanceof NoDiskSpace
			|| e instanceof FileAlreadyExists || e instanceof NoPermission;
	}

	/** The folder separator of datastore paths; cache keys are kept without a trailing one. */
	protected String getPathSuffix()
	{
		return "/";
	}

	/**
	 * Where a file given by its datastore path ("[datastore] folder/file") stands: the datacenter
	 * (the one the file names by its id, else the host's first), the datastore of that name in it,
	 * and the path in the "[datastore] folder/file" form the host takes.
	 */
	public DatastoreLocation resolveLocation(VMFile file)
	{
		String path = file.getPath();
		int open = path != null ? path.indexOf('[') : -1;
		int close = open >= 0 ? path.indexOf(']', open) : -1;
		if (close < 0)
		{
			throw new LocalizedRuntimeException("Invalid datastore path \"" + path + "\"");
		}
		String dsName = path.substring(open + 1, close);
		String relPath = normalizePath(path.substring(close + 1).trim());
		String dcId = file instanceof VmHostFile ? ((VmHostFile) file).getIdentifier() : null;
		try
		{
			ManagedEntity[] dcs = getSearchIndex().searchManagedEntities("Datacenter");
			if (dcs != null)
			{
				for (ManagedEntity me : dcs)
				{
					if (dcId != null && !dcId.equals(me.getMOR().getVal()))
					{
						continue;
					}
					Datacenter dc = (Datacenter) me;
					Datastore[] dss = dc.getDatastores();
					if (dss != null)
					{
						for (Datastore ds : dss)
						{
							if (dsName.equals(ds.getName()))
							{
								return new DatastoreLocation(dc, ds, "[" + dsName + "] " + relPath, path);
							}
						}
					}
					break;
				}
			}
		}
		catch (Exception e)
		{
			throw new LocalizedRuntimeException("Fail to resolve datastore path \"" + path + "\"", e);
		}
		throw new LocalizedRuntimeException("Datastore \"" + dsName + "\" not found for \"" + path + "\"");
	}

	/** The datastore path of the file, "[datastore] folder/file". */
	public String resolvePath(VMFile file)
	{
		return resolveLocation(file).getDatastorePath();
	}

	/** The datastore path of the file at the host path (the String form the VMX/disk configs pass). */
	public String resolvePath(String path)
	{
		return resolvePath(VMFile.fromPath(path));
	}

	/** The path of the file as the host names it ({@link #resolveDisplayName(VMFile)}). */
	@Override
	public String toRemotePath(VMFile file)
	{
		return resolveDisplayName(file);
	}

	/** The path of the file as this machine names it ({@link #resolveFilePath(VMFile)}). */
	@Override
	public String toLocalPath(VMFile file)
	{
		return resolveFilePath(file);
	}

	/**
	 * The datastore path of the file, the name the host shows ("[datastore] folder/file"); a
	 * Workstation host past legacy mode takes the path as given instead.
	 */
	public String resolveDisplayName(VMFile file)
	{
		return resolvePath(file);
	}

	/**
	 * The files stand on the host, not on this machine: the path as given (as the local vmrun
	 * hosts give it).
	 */
	public String resolveFilePath(VMFile file)
	{
		return file.getPath();
	}

	/** Opens the file through {@link #openRawStream(VMFile)} (VMHost.getInputStream retries it). */
	@Override
	protected InputStream openStream(VMFile file)
	{
		return openRawStream(file);
	}

	/** Opens the file on the host for reading, as the product host reaches its files. */
	protected abstract InputStream openRawStream(VMFile file);

	/**
	 * Sets an HTTPS file-transfer connection to take the host's certificate unchecked, as the
	 * login does.
	 */
	protected void applySslContext(HttpsURLConnection conn)
	{
		try
		{
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(null, new TrustManager[] { new TrustAllX509Manager() }, new SecureRandom());
			conn.setSSLSocketFactory(ctx.getSocketFactory());
			conn.setHostnameVerifier((name, sslSession) -> true);
		}
		catch (GeneralSecurityException e)
		{
			throw new LocalizedRuntimeException("Fail to set up SSL for \"" + conn.getURL() + "\"", e);
		}
	}

	/** The retry rule of the host's requests (the name HttpRangeConnector and VMHostVCenter use). */
	public RetryHandler getRetryPolicy()
	{
		return getRetryHandler();
	}

	/**
	 * Sets up an HTTPS connection to the host before it is opened (each product host gives its own,
	 * e.g. the SSL context); whether the connection was set up.
	 */
	protected abstract boolean configureConnection(HttpsURLConnection conn);

	/**
	 * Checks the host just logged in to (product, version, mode); throws when it cannot be used.
	 * The base takes every host it logged in to.
	 */
	protected void validateHost() throws VMHostException
	{
	}

	/** Closes the host's session resources ({@link #closeSession()}), then logs out, if logged in. */
	@Override
	public void disconnect()
	{
		try
		{
			closeSession();
		}
		finally
		{
			if (session != null)
			{
				try
				{
					session.getServerConnection().logout();
				}
				finally
				{
					session = null;
				}
			}
		}
	}

	/**
	 * The name of the server as the vSphere inventory shows it at the root folder: the address this
	 * host was connected with (010 FolderConfig's root folder name; the flattened twin's
	 * getRootFolderTitle).
	 */
	public String getServerName()
	{
		return getHost();
	}

	public ServiceInstance getServiceInstance()
	{
		return session;
	}

	/** Searches the host's inventory from its root folder. */
	public InventoryNavigator getSearchIndex()
	{
		return new InventoryNavigator(session.getRootFolder());
	}
}
