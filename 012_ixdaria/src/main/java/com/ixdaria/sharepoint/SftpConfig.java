/*
 * Holds the host, port, user, path, password, key file, label and proxy settings of a remote file
 * target, and reports the SFTP type. The constructors chain toward the longest one. The
 * four-argument form leaves label, password and key file null, and every shorter form leaves proxy
 * settings null. All fields except label are protected, so subclasses such as ScpConfig share
 * them.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IAccessInfo;

public class SftpConfig implements IAccessInfo
{
	protected String host;
	protected String user;
	protected String path;
	protected int port;
	protected String password;
	protected String keyFile;
	protected ProxyConfig credentials;
	private String label;

	public SftpConfig(String path, int port, String host, String user)
	{
		this(path, port, host, user, null, null, null);
	}

	public SftpConfig(String path, int port, String host, String user, String label, String password, String keyFile)
	{
		this(path, port, host, user, label, password, keyFile, null);
	}

	public SftpConfig(String path, int port, String host, String user, String label, String password, String keyFile, ProxyConfig credentials)
	{
		this.host = host;
		this.user = user;
		this.path = path;
		this.port = port;
		this.password = password;
		this.keyFile = keyFile;
		this.credentials = credentials;
		this.label = label;
	}

	@Override
	public String getStorageType()
	{
		return IConstant$Cloud.SFTP.name();
	}

	@Override
	public String getDisplayName()
	{
		return keyFile;
	}

	@Override
	public String getBasePath()
	{
		return password;
	}

	@Override
	public ProxyConfig getProxySettings()
	{
		return credentials;
	}

	public String getHost()
	{
		return host;
	}

	public String getUser()
	{
		return user;
	}

	public String getPath()
	{
		return path;
	}

	public int getPort()
	{
		return port;
	}

	public String getLabel()
	{
		return label;
	}
}
