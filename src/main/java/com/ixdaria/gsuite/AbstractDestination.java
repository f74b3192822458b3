/*
 * Base for host-style destinations; it stores the host (in name), port, credentials, SSL flag,
 * label, bucket, connection settings and a path list. Constructors chain down to the widest one.
 * The five-argument form supplies a null host, port 0 and SSL on, and the eight-argument form
 * supplies a new empty LinkedList. As a result, paths is null only if a caller passes null to the
 * widest constructor.
 */
package com.ixdaria.gsuite;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractDestination implements StorageConfig
{
	protected String userName;
	/**
	 * Protected so subclasses' setPassword implementations can assign it directly;
	 * CloudDestinationBase also returns it as the root path.
	 */
	protected String password;
	protected String name;
	protected int portNumber;
	protected boolean sslEnabled;
	protected String label;
	protected String bucketName;
	protected ConnectionSettings settings;
	/**
	 * Returned by getPaths as the same reference, so a caller's changes to the list show through
	 * here.
	 */
	protected List paths;

	/** No credentials, label, bucket or proxy yet (subclasses such as ThrottledTransfer that set none). */
	protected AbstractDestination()
	{
		this(null, null, null, null, null);
	}

	public AbstractDestination(String userName, String password, String label, String bucketName, ConnectionSettings settings)
	{
		this(null, 0, userName, password, true, label, bucketName, settings);
	}

	public AbstractDestination(String host, int port, String userName, String password, boolean ishttps, String label, String bucketName, ConnectionSettings settings)
	{
		this(host, port, userName, password, ishttps, label, bucketName, settings, new LinkedList());
	}

	public AbstractDestination(String host, int port, String userName, String password, boolean ishttps, String label, String bucketName, ConnectionSettings settings, List paths)
	{
		this.name = host;
		this.portNumber = port;
		this.userName = userName;
		this.password = password;
		this.sslEnabled = ishttps;
		this.label = label;
		this.bucketName = bucketName;
		this.settings = settings;
		this.paths = paths;
	}

	public String getName()
	{
		return name;
	}

	public int getPortNumber()
	{
		return portNumber;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getPassword()
	{
		return password;
	}

	@Override
	public String getBucketName()
	{
		return this.bucketName;
	}

	@Override
	public String getLabel()
	{
		return label;
	}

	@Override
	public ConnectionSettings getConnectionSettings()
	{
		return settings;
	}

	public boolean isSslEnabled()
	{
		return sslEnabled;
	}

	public List getPaths()
	{
		return paths;
	}
}
