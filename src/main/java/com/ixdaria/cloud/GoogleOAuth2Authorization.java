/*
 * Builds Google user credentials from a client id, a client secret and a refresh token.
 * getGoogleCredential normalises and checks the id and the secret. buildCredentials then repeats
 * the check and feeds the values, with the transport factory, to the UserCredentials builder. A
 * missing value surfaces as a CloudException that no throws clause declares.
 */
package com.ixdaria.cloud;

import com.google.auth.http.HttpTransportFactory;
import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.UserCredentials;
import com.ixdaria.afc.cloud.CloudException;

/**
 * <p>
 * Class to support Google OAuth 2 authorization
 * </p>
 * It uses the client ID, client secret and refresh token to get the credential.
 *
 */
public class GoogleOAuth2Authorization
{
    /**
     * Function to get {@link UserCredentials} from Google
     * 
     * @param sClientId
     *            the client id
     * @param sClientSecret
     *            the client secret
     * @param sRefreshToken
     *            the refresh token
     * @param httpTransportFactory
     *            the http transport factory
     * @return the user credentials of Google
     */
    public static UserCredentials getGoogleCredential(String sClientId, String sClientSecret, String sRefreshToken,
                                                      HttpTransportFactory httpTransportFactory)
    {
        final String METHOD_NAME = "GoogleOAuth2Authorization.getGoogleCredential";

        // Trims surrounding blanks and turns null or all-blank input into null, so "  abc  "
        // becomes "abc" and "   " becomes null.
        String sClientIdFinal = (sClientId == null || "".equals((sClientId.trim()))) ?
                                                                                     null :
                                                                                     sClientId.trim();
        String sClientSecretFinal = (sClientSecret == null
                                     || "".equals((sClientSecret.trim()))) ?
                                                                           null :
                                                                           sClientSecret.trim();

        // The id is checked before the secret, so when both are missing the error names only the
        // client id.
        if (sClientIdFinal == null)
        {
            throw sneakyThrow(new CloudException("[" + METHOD_NAME + "] sClientId cannot be null."));
        }
        if (sClientSecretFinal == null)
        {
            throw sneakyThrow(new CloudException("[" + METHOD_NAME + "] sClientSecret cannot be null."));
        }

        // No access token is passed, so the credentials start without one; the refresh token is
        // passed on without any check.
        return buildCredentials(sClientIdFinal, sClientSecretFinal, sRefreshToken, null, httpTransportFactory);
    }

    private static UserCredentials buildCredentials(
            String sClientId,
            String sClientSecret,
            String sRefreshToken,
            AccessToken userToken,
            HttpTransportFactory httpTransportFactory)
    {
        final String METHOD_NAME = "GoogleOAuth2Authorization.buildCredentials";

        // This repeats the normalising in getGoogleCredential; on the already-trimmed values from
        // there it changes nothing, and trim().isEmpty() matches the earlier empty-string test.
        String sClientIdFinal = (sClientId == null || sClientId.trim().isEmpty()) ?
                                                                                  null :
                                                                                  sClientId.trim();
        String sClientSecretFinal = (sClientSecret == null
                                     || sClientSecret.trim().isEmpty()) ?
                                                                        null :
                                                                        sClientSecret.trim();

        if (sClientIdFinal == null)
        {
            throw sneakyThrow(new CloudException("[" + METHOD_NAME + "] sClientId cannot be null."));
        }
        if (sClientSecretFinal == null)
        {
            throw sneakyThrow(new CloudException("[" + METHOD_NAME + "] sClientSecret cannot be null."));
        }

        // The credentials use the transport factory for their own token requests; the refresh
        // token and the access token go in as given, null included.
        return UserCredentials.newBuilder()
                              .setClientId(sClientIdFinal)
                              .setClientSecret(sClientSecretFinal)
                              .setRefreshToken(sRefreshToken)
                              .setAccessToken(userToken)
                              .setHttpTransportFactory(httpTransportFactory)
                              .build();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        // The unchecked cast to T lets a checked CloudException leave without a throws clause; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T)t;
    }
}
