package com.ixdaria.cbs;

import org.apache.http.annotation.Contract;
import org.apache.http.annotation.ThreadingBehavior;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;

/**
 * Simple CredentialsProvider holding 3 depths of Credentials: 
 * 		1) a defaultCredentials - which gets returned for all other non-null scopes
 *      2) a scope - which defines a scope matching specified scopedCredentials
 *      3) a corresponding specific scopedCredentials entry - which gets returned for matching scopes
 */
@Contract(threading = ThreadingBehavior.SAFE)
public class ScopedCredentialsProvider implements CredentialsProvider 
{
	private Credentials defaultCredentials;
	private AuthScope scope;
	private Credentials scopedCredentials;

	public ScopedCredentialsProvider() 
	{
		super();
	}

	@Override
	public synchronized void setCredentials(final AuthScope authscope, final Credentials credentials) 
	{
		this.defaultCredentials = credentials;
	}

	/**
	 * Set scopedCredentials, and corresponding AuthScope
	 */
	public synchronized void setScopedCredentials(final AuthScope authscope, final Credentials credentials) 
	{
		this.scope = authscope;
		this.scopedCredentials = credentials;
	}

	@Override
	public synchronized Credentials getCredentials(final AuthScope authscope) 
	{
		if (authscope == null) 
		{
			return null;
		}
		if (authscope.equals(scope))
		{
			return scopedCredentials;
		}
		else
		{
			return defaultCredentials;
		}
	}

	@Override
	public synchronized void clear() 
	{
		defaultCredentials = null;
		scope = null;
		scopedCredentials = null;
	}
}
