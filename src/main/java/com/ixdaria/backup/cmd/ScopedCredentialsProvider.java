package com.ixdaria.backup.cmd;

import org.apache.http.annotation.Contract;
import org.apache.http.annotation.ThreadingBehavior;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;

/*
 * Credentials provider holding a set of default credentials plus one set of
 * credentials bound to a single scope. A request for that scope gets the scoped
 * credentials, any other non-null scope gets the default credentials.
 */
@Contract(threading = ThreadingBehavior.SAFE)
public class ScopedCredentialsProvider implements CredentialsProvider
{
	private AuthScope scope;
	private Credentials defaultCredentials, scopedCredentials;

	public synchronized void setCredentials(final AuthScope scope, final Credentials credentials)
	{
		defaultCredentials = credentials;
	}
	
	public synchronized void setScopedCredentials(final AuthScope scope, final Credentials credentials)
	{
		this.scope = scope;
		scopedCredentials = credentials;
	}

	public synchronized Credentials getCredentials(final AuthScope authScope)
	{
		if (authScope == null) return null;
		if (authScope.equals(scope)) return scopedCredentials;
		return defaultCredentials;
	}

	public synchronized void clear()
	{
		scope = null;
		defaultCredentials = scopedCredentials = null;
	}
}
