package com.ixdaria.backup.cmd;

/**
 * Written for this build (in no file): the certificate settings KeystoreHelper.readServerConfig
 * reads from the mobile server's conf/server.xml (certificateKeystorePassword, certificateKeyAlias,
 * certificateKeystoreFile).
 */
public class KeystoreConfig
{
	private final String password;
	private final String alias;
	private final String keystoreFile;

	public KeystoreConfig(String password, String alias, String keystoreFile)
	{
		this.password = password;
		this.alias = alias;
		this.keystoreFile = keystoreFile;
	}

	public String getPassword()
	{
		return password;
	}

	public String getAlias()
	{
		return alias;
	}

	public String getKeystoreFile()
	{
		return keystoreFile;
	}
}
