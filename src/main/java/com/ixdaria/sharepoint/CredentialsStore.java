/*
 * Answers HttpClient credential lookups from two slots: one scope-bound pair, used for the proxy,
 * and one default pair for every other scope.
 */
package com.ixdaria.sharepoint;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;

public class CredentialsStore implements CredentialsProvider
{
    private Credentials defaultCredentials;
    private AuthScope scopedAuthScope;
    private Credentials scopedCredentials;

    public synchronized void setCredentials(AuthScope authScope, Credentials credentials)
    {
        // The scope is not stored; each call overwrites the single default.
        defaultCredentials = credentials;
    }

    public synchronized void setScopedCredentials(AuthScope authScope, Credentials credentials)
    {
        scopedAuthScope = authScope;
        scopedCredentials = credentials;
    }

    public synchronized Credentials getCredentials(AuthScope authScope)
    {
        if(authScope == null)
            return null;

        // Matching uses exact AuthScope.equals, not a wildcard match, so a scope that differs in
        // any compared field gets the default, which may be null.
        if(authScope.equals(scopedAuthScope))
            return scopedCredentials;
        else
            return defaultCredentials;
    }

    public synchronized void clear()
    {
        defaultCredentials = null;
        scopedAuthScope = null;
        scopedCredentials = null;
    }
}
