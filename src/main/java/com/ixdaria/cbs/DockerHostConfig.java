/*
 * Connection settings for a Docker host, extending CloudAccessInfo with a registry address and TLS
 * material. The full constructor chooses the SSLContext once: none without SSL, the JVM default
 * with SSL but no client certificate, or one built from the chain, certificate and key files.
 * DockerApiClient reads the host, port, security flag, SSL context and registry address from it.
 * The setters change flags only and never rebuild the context, so after setUseSsl(true) on a
 * config built without SSL the context stays null until setSslContext is called.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.obs.core.serverJobRunner.DockerContainerMgr;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class DockerHostConfig extends CloudAccessInfo
{
	private boolean useClientCertAuth;
	private String certificatePath;
	private String certificateChainPath;
	private String privateKeyPath;              // path to private key (client auth)
	private SSLContext sslContext;              // built SSLContext for HttpClient
	/**
	 * The constructor overwrites this default with its argument, which may be null;
	 * DockerApiClient treats null and blank alike.
	 */
	private String registryAddress = "";

	public DockerHostConfig(String host, int port, String registryAddress)
	{
		// No SSL, so no SSL context is built.
		this(host, port, registryAddress, false);
	}

	public DockerHostConfig(String host, int port, String registryAddress, boolean useSsl)
	{
		// SSL without a client certificate; the empty paths are never read because client-cert
		// auth is off.
		this(host, port, registryAddress, useSsl, false, "", "", "");
	}

	public DockerHostConfig(String host, int port, String registryAddress, boolean useSsl, boolean useClientCertAuth, String chainPath, String certPath, String keyPath)
	{
		super(host, port, "", "", useSsl, "", "", null);

		this.registryAddress = registryAddress;
		this.useClientCertAuth = useClientCertAuth;
		this.certificatePath = certPath;
		this.certificateChainPath = chainPath;
		this.privateKeyPath = keyPath;

		if (!useSsl)
		{
			this.sslContext = null;
		}
		else if (!useClientCertAuth)
		{
			this.sslContext = getDefaultSslContext();
		}
		else
		{
			// SslContextFactory returns null when any file can't be read or parsed, so a secure
			// config can end up with no context.
			this.sslContext = SslContextFactory.createSslContextFromFiles(chainPath, certPath, keyPath);
		}
	}

	private static SSLContext getDefaultSslContext()
	{
		try
		{
			return SSLContext.getDefault();
		}
		catch (NoSuchAlgorithmException e)
		{
			// A failed default lookup also leaves the context null.
			e.printStackTrace();
			return null;
		}
	}

	public void setUseSsl(boolean useSsl)
	{
		this.secure = useSsl;
	}

	public String getRegistryAddress()
	{
		return registryAddress;
	}

	public void setClientCertAuth(boolean useClientCertAuth)
	{
		this.useClientCertAuth = useClientCertAuth;
	}

	public void setSslContext(SSLContext sslContext)
	{
		this.sslContext = sslContext;
	}

	public SSLContext getSslContext()
	{
		return sslContext;
	}

	@Override
	public String getCloudName()
	{
		// Every instance reports the ON_PREM host type name as its cloud name.
		return DockerContainerMgr.HostType.ON_PREM.name();
	}

	@Override
	public String getLocation()
	{
		return "";
	}
}
