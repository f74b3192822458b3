/*
 * Obtains OneDrive OAuth2 tokens and credentials through an OAuthClient built from the client ID,
 * secret, account info and cloud type. The constructor fetches an access token at once and keeps
 * it in a public field, or null if that request fails. getOAuth2Tokens later trades an
 * authorization code for tokens and wraps them in an OAuthCredential over a short-lived HTTP
 * session. The static getCredential builds a credential from the account's own stored client ID
 * and secret and rejects blank values.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.AccountInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OAuthAccountInfo;
import com.ixdaria.afc.cloud.restclient.OAuthClient;
import com.ixdaria.afc.cloud.restclient.OAuthCredential;
import com.ixdaria.afc.cloud.restclient.TokenResponse;
import com.ixdaria.cbs.HttpSession;
import com.ixdaria.cbs.LogUtil;
import lombok.SneakyThrows;

public class OneDriveAuthorization
{
    /**
     * Null when the constructor's token request threw a CloudException, so callers must check it
     * before use.
     */
    public String accessToken;

    private OAuthClient oauthClient;
    private AccountInfo accountInfo;
    private String clientId;
    private String clientSecret;
    private IConstant$Cloud cloudType;

    /**
     * Creates the authorization helper.
     * @param sClientId            Client Id
     * @param sClientSecret     Client Secret
     * @param accInf        The associated AccountInfo object
     */
    public OneDriveAuthorization(String sClientId, String sClientSecret, OAuthAccountInfo accInf)
    {
        this(sClientId, sClientSecret, accInf, IConstant$Cloud.OneDrive);
    }

    protected OneDriveAuthorization(String sClientId, String sClientSecret, AccountInfo accInf, IConstant$Cloud cloudType)
    {
        this.clientId = sClientId;
        this.clientSecret = sClientSecret;
        this.accountInfo = accInf;
        this.cloudType = cloudType;

        // The client must exist before the token request below, and getOAuth2Tokens reuses it for
        // the code exchange and the session.
        this.oauthClient = OAuthClient.create(cloudType, sClientId, sClientSecret, accInf);

        try
        {
            this.accessToken = this.oauthClient.getAccessToken();
        }
        catch (CloudException ex)
        {
            // A failed fetch does not abort construction, so the object can still be used for
            // getOAuth2Tokens.
            this.accessToken = null;
            ex.printStackTrace();
        }
    }

    /**
     * Exchanges the given authorization code for OAuth2 tokens and returns the access token.
     */
    public synchronized String getOAuth2Tokens(String sCode) throws CloudException
    {
        try
        {
            // Use Code to exchange tokens.
            TokenResponse tokenResponse = this.oauthClient.exchangeCode(sCode);

            // The session lives only while the credential is built and is shut down in the finally
            // block, whether or not getToken succeeds.
            HttpSession hi = this.oauthClient.createSession(this.accountInfo);

            try
            {
                OAuthCredential oauth2Handler = new OAuthCredential(hi, this.cloudType, this.accountInfo, tokenResponse, this.clientId, this.clientSecret);

                return oauth2Handler.getToken();
            }
            finally
            {
                hi.shutdown();
            }
        }
        catch (Exception ex)
        {
            // Any failure, including a CloudException from the exchange, is wrapped again so
            // callers see one message naming this step, with the cause kept.
            throw new CloudException(LogUtil.buildMessage(CloudStorage.formatErrorMessage("Failed to get OAuth2Tokens after retrieved from OneDrive", ex)), ex);
        }
    }

    /**
     * SneakyThrows lets the checked CloudException below leave without a throws clause.
     */
    @SneakyThrows
    public static OAuthCredential getCredential(HttpSession hi, OAuthAccountInfo inf)
    {
        String sClientId = inf.getClientId();
        // Blank values are rejected as well as null; for example "   " fails the trim check.
        if ((sClientId == null) || ("".equals(sClientId.trim())))
        {
            throw new CloudException("[OneDriveManager$OneDriveAuthorization.getCredential] sClientId in accinf cannot be null.");
        }
        else
        {
            // Surrounding whitespace is dropped, so " abc " is passed on as "abc".
            sClientId = sClientId.trim();
        }
		
        String sClientSecret = inf.getClientSecret();
        if ((sClientSecret == null) || ("".equals(sClientSecret.trim())))
        {
            throw new CloudException("[OneDriveManager$OneDriveAuthorization.getCredential] sClientSecret in accinf cannot be null.");
        }
        else
        {
            sClientSecret = sClientSecret.trim();
        }

        return new OAuthCredential(hi, IConstant$Cloud.OneDrive, inf, sClientId, sClientSecret);
    }
}
