/*
 * Supplies Apache HttpClient with NTLM auth schemes backed by NtlmMessageEngine.
 */
package com.renronor.exchange;

import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.impl.auth.NTLMScheme;
import org.apache.http.protocol.HttpContext;

/**
 * NtlmAuthSchemeProvider creates ntlm authentication schemes for new client
 * auths.
 *
 */
public class NtlmAuthSchemeProvider implements AuthSchemeProvider
{
    @Override
    public AuthScheme create( final HttpContext context ) {
        // The context argument is ignored, and each call builds a new scheme and engine. Because
        // of this, NTLM handshake state is never shared between authentications.
        return new NTLMScheme( new NtlmMessageEngine() );
    }
}
