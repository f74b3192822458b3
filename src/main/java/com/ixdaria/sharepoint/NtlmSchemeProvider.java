/*
 * Each call creates a new NTLM authentication scheme built on the local NTLM engine; the context
 * argument is ignored.
 */
package com.ixdaria.sharepoint;

import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.impl.auth.NTLMScheme;
import org.apache.http.protocol.HttpContext;

public class NtlmSchemeProvider implements AuthSchemeProvider
{
    public AuthScheme create(HttpContext ctx)
    {
        AuthScheme ntlm = new NTLMScheme(new NtlmEngineImpl());

        return ntlm;
    }
}
