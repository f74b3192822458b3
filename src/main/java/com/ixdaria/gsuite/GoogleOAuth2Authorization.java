/*
 * Builds user OAuth credentials from a client id, client secret and refresh token, with HTTP calls
 * made through the given transport factory. The id and secret are trimmed and must be non-empty,
 * while the refresh token is passed as given.
 */
package com.ixdaria.gsuite;

import com.google.auth.http.HttpTransportFactory;
import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.UserCredentials;

import lombok.SneakyThrows;

public class GoogleOAuth2Authorization
{
    @SneakyThrows
    public static UserCredentials getCredential( String sClientId, String sClientSecret, String sRefreshToken, HttpTransportFactory transportFactory )
    {
        // The assignment inside the condition stores the trimmed id, so later code sees it without
        // surrounding whitespace.
        if( ( sClientId == null ) || "".equals( sClientId = sClientId.trim() ) )
            throw new AuthConfigException( "[GoogleOAuth2Authorization.getGoogleCredential] sClientId cannot be null." );
        
        if( ( sClientSecret == null ) || "".equals( sClientSecret = sClientSecret.trim() ) )
            throw new AuthConfigException( "[GoogleOAuth2Authorization.getGoogleCredential] sClientSecret cannot be null." );
        
        // No access token is supplied, so the credentials start without one and rely on the
        // refresh token to get one.
        return buildCredentials( sClientId, sClientSecret, sRefreshToken, null, transportFactory );
    }
    
    @SneakyThrows
    private static UserCredentials buildCredentials( String sClientId,
                                                     String sClientSecret,
                                                     String sRefreshToken,
                                                     AccessToken token,
                                                     HttpTransportFactory transportFactory )
    {
        // Repeats the blank checks; for values from getCredential they always pass, since those
        // are already trimmed and non-empty.
        if( ( sClientId == null ) || ( sClientId = sClientId.trim() ).isEmpty() )
            throw new AuthConfigException( "[GoogleOAuth2Authorization.buildCredentials] sClientId cannot be null." );
        
        if( ( sClientSecret == null ) || ( sClientSecret = sClientSecret.trim() ).isEmpty() )
            throw new AuthConfigException( "[GoogleOAuth2Authorization.buildCredentials] sClientSecret cannot be null." );
        
        return UserCredentials.newBuilder()
                              .setClientId( sClientId )
                              .setClientSecret( sClientSecret )
                              .setRefreshToken( sRefreshToken )
                              .setAccessToken( token )
                              .setHttpTransportFactory( transportFactory )
                              .build();        
    }
}
