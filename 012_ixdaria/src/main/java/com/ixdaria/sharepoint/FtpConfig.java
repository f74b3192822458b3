/*
 * Holds connection settings for an FTP source: host, port, login, a secure flag, an optional
 * certificate, a secret, a label and an optional proxy configuration, all set once in the
 * constructor and read through getters.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.security.cert.X509Certificate;
import com.ixdaria.afc.cloud.IAccessInfo;

public class FtpConfig implements IAccessInfo
{
	protected String username;
	protected String password;
	protected String host;
	protected int port;
	/**
	 * The secure flag and the certificate are only stored and returned by this class; nothing here
	 * uses them to connect.
	 */
	protected boolean secure;
	protected String secret;
	protected String label;
	protected ProxyConfig credentials;
	protected X509Certificate certificate;

	public FtpConfig(String host, int port, String username, String password, boolean secure, X509Certificate certificate, String secret, String label)
	{
		// Without a proxy argument the credentials stay null, so getCredentials returns null.
		this(host, port, username, password, secure, certificate, secret, label, null);
	}

	public FtpConfig(String host, int port, String username, String password, boolean secure, X509Certificate certificate, String secret, String label, ProxyConfig credentials)
	{
		this.username = username;
		this.password = password;
		this.host = host;
		this.port = port;
		this.secure = secure;
		this.secret = secret;
		this.label = label;
		this.credentials = credentials;
		this.certificate = certificate;
	}

	@Override
	public String getLabel()
	{
		return this.label;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPassword()
	{
		return password;
	}

	public String getHost()
	{
		return this.host;
	}

	public int getPort()
	{
		return this.port;
	}

	@Override
	public String getSourceType()
	{
		// Always reported as the FTP cloud type.
		return IConstant$Cloud.FTP.name();
	}

	@Override
	public String getSecret()
	{
		// Unlike AccountInfo, returns the secret given to the constructor as it is.
		return secret;
	}

	@Override
	public ProxyConfig getCredentials()
	{
		return credentials;
	}

	public boolean isSecure()
	{
		return secure;
	}

	public X509Certificate getCertificate()
	{
		return certificate;
	}

}
