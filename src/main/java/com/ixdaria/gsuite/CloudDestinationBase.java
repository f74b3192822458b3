/*
 * Adds realName, accessId and secretId to AbstractDestination and leaves setPassword for
 * subclasses to supply. The user name is always null at this level; the secret goes in as the
 * password, which getRootPath returns.
 */
package com.ixdaria.gsuite;

public abstract class CloudDestinationBase extends AbstractDestination
{
	protected String realName;
	private String accessId;
	private String secretId;
	
	public CloudDestinationBase(String realName, String accessId, String secretId, String secret,
		String label, String bucketName, ConnectionSettings settings)
	{
		super(null, secret, label, bucketName, settings);
		this.realName = realName;
		this.accessId = accessId;
		this.secretId = secretId;
	}

	public String getAccessId()
	{
		return accessId;
	}

	public String getSecretId()
	{
		return secretId;
	}

	public String getRootPath()
	{
		return this.getPassword();
	}

	///////////////////////////////////////////////////////
	// Abstract Method
	abstract public void setPassword(String password);
}
