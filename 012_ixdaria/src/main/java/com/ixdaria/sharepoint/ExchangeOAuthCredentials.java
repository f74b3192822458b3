/*
 * Base for Exchange OAuth credentials. refreshToken builds a new authenticator from the stored
 * connection and the server's proxy, asks the subclass's acquireToken for a token, and shuts the
 * authenticator down afterwards. Subclasses only choose how the token is acquired.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.CloudConnection;

public abstract class ExchangeOAuthCredentials
    extends OAuthCredentials
{
    ExchangeOAuthCredentials(AbstractCachedCloudManager server, CloudConnection authContext)
    {
        super(server, IConstant$Cloud.Exchange, authContext, "", "");
    }
    
    @Override
    protected OAuthToken refreshToken(OAuthToken oldToken)
        throws BackupException2
    {
        // A fresh authenticator is made for each refresh, and oldToken plays no part in getting
        // the new token.
        AadAuthenticator aad = new AadAuthenticator((CloudConnection)accessInfo,
                        false, getServer().getProxy());

        try
        {
            return acquireToken(aad, (CloudConnection)accessInfo);
        }
        catch (Exception e)
        {
            throw new BackupException2(e.toString(), e);
        }
        finally
        {
            // Runs on success and on failure alike, so each refresh releases its authenticator.
            aad.shutdown();
        }
    }
    
    protected abstract OAuthToken acquireToken(AadAuthenticator aad, CloudConnection aaInfo);
}
