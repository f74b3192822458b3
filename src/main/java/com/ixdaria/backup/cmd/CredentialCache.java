// Written for this build (in no file): the signature version 4 state S3CompatibleService keeps between requests - the
// region it signs for, and the signing key derived from the secret for one date and region with its credential scope,
// so the key is derived again only when the date or the region changes (or a redirect drops it).
package com.ixdaria.backup.cmd;

public class CredentialCache
{
	private String region;
	private byte[] signingKey;
	private String keyDate;
	private String scopeRegion;
	private String credentialScope;

	/** The region requests are signed for. */
	public synchronized void setKey(String region)
	{
		this.region = region;
	}

	/** The derived signing key; null drops it. */
	public synchronized void setKey(byte[] signingKey)
	{
		this.signingKey = signingKey;
	}

	/** The date (yyyyMMdd) the signing key was derived for; null drops it. */
	public synchronized void setToken(String keyDate)
	{
		this.keyDate = keyDate;
	}

	/** Drops the credential scope the signing key was derived for. */
	public synchronized void clearSignature(String credentialScope)
	{
		this.credentialScope = credentialScope;
	}

	/** Drops the region the signing key was derived for. */
	public synchronized void clearRegion(String scopeRegion)
	{
		this.scopeRegion = scopeRegion;
	}

	/** The cache the V4 signer takes its signing key from (and stores a newly derived one in). */
	public CredentialCache getSigningKey()
	{
		return this;
	}

	synchronized String getRegion()
	{
		return region;
	}

	/** The key for date and the current region when one was derived for them, else null. */
	synchronized byte[] getKey(String date)
	{
		return signingKey != null && date.equals(keyDate) && region != null && region.equals(scopeRegion) ? signingKey : null;
	}

	synchronized String getCredentialScope()
	{
		return credentialScope;
	}

	synchronized void put(String date, String region, String credentialScope, byte[] signingKey)
	{
		this.keyDate = date;
		this.scopeRegion = region;
		this.credentialScope = credentialScope;
		this.signingKey = signingKey;
	}
}
