package com.ixdaria.backup.cmd;

/**
 * The licence details sent with a push or SMS request (in no file; written for this build from
 * MobileAuthUtil's constructor calls and SmsClient's reads): owner (edition name, or the account
 * owner for server-hosted profiles), user name and licence label or key.
 */
public class SmsRequest
{
	public final String owner;
	public final String username;
	public final String license;
	/** The client version, when the sender knows it; left out of the request when null. */
	public String version;

	public SmsRequest(String owner, String username, String license)
	{
		this.owner = owner;
		this.username = username;
		this.license = license;
	}
}
