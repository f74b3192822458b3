/*
 * Wraps one fixed access token and its expiry as an Azure SDK TokenCredential, so that a token
 * obtained elsewhere can authenticate Azure management clients.
 */
package com.ixdaria.cbs;

import com.azure.core.credential.AccessToken;
import com.azure.core.credential.TokenCredential;
import com.azure.core.credential.TokenRequestContext;

import java.time.OffsetDateTime;

import reactor.core.publisher.Mono;

/**
 * Simple implementation of TokenCredential using a static access token.
 */
public class AccessTokenCredential implements TokenCredential {
    private final AccessToken accessToken;

    public AccessTokenCredential(String token, OffsetDateTime expiresOn) {
        this.accessToken = new AccessToken(token, expiresOn);
    }

    @Override
    public Mono<AccessToken> getToken(TokenRequestContext context) {
        // Returns the same token for every request context, whatever scopes are asked for.
        return Mono.just(accessToken);
    }
}
