// Written for this build: a cookie of an HTTP answer as HttpClient2.parseCookies keeps it (members taken from its caller).
package com.ixdaria.afc.net;

/**
 * One Set-Cookie of an answer: its "name=value" text and the attributes HttpClient2 reads
 * (expires, path, domain, secure).
 */
public class Cookie2
{
	private final String value;
	private final String expires;
	private final String path;
	private final String domain;
	private final boolean secure;

	public Cookie2(String value, String expires, String path, String domain, boolean secure)
	{
		this.value = value;
		this.expires = expires;
		this.path = path;
		this.domain = domain;
		this.secure = secure;
	}

	/** The "name=value" text of the cookie. */
	public String getValue()
	{
		return value;
	}

	public String getExpires()
	{
		return expires;
	}

	public String getPath()
	{
		return path;
	}

	public String getDomain()
	{
		return domain;
	}

	public boolean isSecure()
	{
		return secure;
	}

	@Override
	public String toString()
	{
		return value;
	}
}
