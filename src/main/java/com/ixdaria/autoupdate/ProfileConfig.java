package com.ixdaria.autoupdate;

import java.io.File;
import java.io.IOException;

/**
 * A user's config/config.sys: the login ID ("ID"), password ("PWD"), language ("LANG"), backup
 * server ("HOST"), protocol ("PROTOCOL") and proxy settings of the profile, read through
 * ConfigFile. The keys are those the client's config.sys uses; an absent proxy key gives null.
 */
public class ProfileConfig extends ConfigFile
{
	public ProfileConfig(File file)
	{
		super(file);
	}

	public void load() throws ConfigException, IOException
	{
		read();
	}

	public String getUserName()
	{
		String id = getValue("ID");
		return (id == null) ? "" : id;
	}

	public String getLoginName()
	{
		return getUserName();
	}

	public String getBackupServer()
	{
		String host = getValue("HOST");
		return (host == null) ? "" : host;
	}
	public String getUsername()
	{
		return getUserName();
	}

	public String getPassword()
	{
		return getValue("PWD");
	}

	public String getLanguage()
	{
		return getValue("LANG");
	}

	public String getProtocol()
	{
		return getValue("PROTOCOL");
	}

	public String getHost()
	{
		return getBackupServer();
	}

	public String getHttpProxyHost()
	{
		return getValue("http.proxyHost");
	}

	public String getHttpProxyPort()
	{
		return getValue("http.proxyPort");
	}

	public String getHttpsProxyHost()
	{
		return getValue("https.proxyHost");
	}

	public String getHttpsProxyPort()
	{
		return getValue("https.proxyPort");
	}

	public String getSocks4ProxyHost()
	{
		return getValue("SOCK4_HOST");
	}

	// No SOCKS port key is in the tree; named after SOCK4_HOST
	public String getSocks4ProxyPort()
	{
		return getValue("SOCK4_PORT");
	}

	public String getSocks5ProxyHost()
	{
		return getValue("SOCK5_HOST");
	}

	// No SOCKS port key is in the tree; named after SOCK5_HOST
	public String getSocks5ProxyPort()
	{
		return getValue("SOCK5_PORT");
	}

	public String getProxyUsername()
	{
		return getValue("PROXY_USERNAME");
	}

	public String getProxyPassword()
	{
		return getValue("PROXY_PASSWORD");
	}
}
