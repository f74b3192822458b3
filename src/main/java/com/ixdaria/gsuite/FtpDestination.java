/*
 * FTP destination holding host, user, path, port, secure flag, an optional X509 certificate,
 * label, bucket and connection settings. All of these are set once by the constructor and read
 * back through getters, and the shorter constructor leaves the connection settings null.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import java.security.cert.X509Certificate;

public class FtpDestination implements StorageConfig
{
	protected String host;
	protected String user;
	protected String path;
	protected int port;
	protected boolean secure;
	protected String label;
	protected String bucketName;
	protected ConnectionSettings settings;

	/**
	 * Stored as given and may be null; getCertificate returns this same object.
	 */
	protected X509Certificate certificate;

	/**
	 * Arguments come in the order path, port, host, user, unlike the field order; because path,
	 * host and user are all strings, swapping them still compiles.
	 */
	public FtpDestination(String path, int port, String host, String user, boolean secure, X509Certificate certificate, String label, String bucketName)
	{
		this(path, port, host, user, secure, certificate, label, bucketName, null);
	}

	public FtpDestination(String path, int port, String host, String user, boolean secure, X509Certificate certificate, String label, String bucketName, ConnectionSettings settings)
	{
		this.host = host;
		this.user = user;
		this.path = path;
		this.port = port;
		this.secure = secure;
		this.label = label;
		this.bucketName = bucketName;
		this.settings = settings;
		this.certificate = certificate;
	}
	
	@Override
	public String getBucketName()
	{
		return bucketName;
	}
	
	public String getHost()
	{
		return this.host;
	}
	
	public String getUser()
	{
		return this.user;
	}
	
	public String getPath()
	{
		return this.path;
	}
	
	public int getPort()
	{
		return this.port;
	}
	
	@Override
	public String getType()
	{
		return IConstant$Cloud.FTP.name();
	}
	
	@Override
	public String getLabel()
	{
		return this.label;
	}

	@Override
	public ConnectionSettings getConnectionSettings()
	{
		return this.settings;	
	}
	
	public boolean isSecure()
	{
		return secure;
	}

	public X509Certificate getCertificate()
	{
		return this.certificate;
	}
}
