// Written for this build (ruling 10:02): the session base of the VMware server hosts (WorkstationHost, EsxHost, VMHostVCenter extend it), with only the members whose behaviour the files show: the web-services login (yavijava ServiceInstance on the host's /sdk address, the form Vmrun uses), the session (PutConnectionFactory reads its cookie), getServiceInstance and getSearchIndex (EsxHost searches managed entities on it). Members whose behaviour no file shows are left out with their callers.
package com.ixdaria.afc.vmware;

import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ServiceInstance;

import java.net.URI;

import javax.net.ssl.HttpsURLConnection;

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
	 * Logs in to the host's web services with the host's user and password (the host certificate
	 * is not checked here: the product hosts check the server themselves), then runs
	 * {@link #validateHost()}.
	 */
	@Override
	protected void connect() throws VMHostException
	{
		try
		{
			session = new ServiceInstance(new URI(getServerUrl()).toURL(), user, password, true);
		}
		catch (Exception e)
		{
			throw new VMHostException("Fail to login to \"" + getServerUrl() + "\"", e);
		}
		validateHost();
	}

	/**
	 * Sets up an HTTPS connection to the host before it is opened (each product host gives its own,
	 * e.g. the SSL context); whether the connection was set up.
	 */
	protected abstract boolean configureConnection(HttpsURLConnection conn);

	/** Checks the host just logged in to (product, version, mode); throws when it cannot be used. */
	protected abstract void validateHost() throws VMHostException;

	/** Logs out of the session, if one is open. */
	@Override
	public void disconnect()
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
