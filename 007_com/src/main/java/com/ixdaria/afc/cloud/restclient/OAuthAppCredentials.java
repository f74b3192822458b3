/*
 * Supplies an application access token obtained with the app's client credentials, requesting a
 * new one through an ExchangeAuthClient when the held token is missing or due for refresh. The
 * token lives in this class's own field. The parent receives only a token whose value is null and
 * whose expiry is the epoch, together with the client id. A refresh runs under this object's
 * monitor with the inherited refreshing flag set, and a failed token request surfaces as a
 * CloudException after the flag has been cleared.
 */
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeAuthClient;

import java.util.Date;

public class OAuthAppCredentials extends AbstractAppCredentials {
    private AccessToken2 accessToken;

    public OAuthAppCredentials(AbstractCachedCloudManager<?,?> cache, IConstant$Cloud cloudType, AppCredentials credentials) {
        super(cache, cloudType, credentials, new AccessToken2(null, new Date(0)), credentials.getClientId(), "");
    }

    /**
     * getAccessToken reads only this field, not the token given to the parent constructor; before
     * it is set, the first call fetches a token.
     */
    public void setAccessToken(AccessToken2 accessToken) { this.accessToken = accessToken; }

    public String getAccessToken() throws CloudException {
        if (accessToken == null || accessToken.needsRefresh()) {
            synchronized (this) {
                // If the flag is already set, this caller polls in the else branch instead of
                // issuing a second request.
                if (!isRefreshing()) {
                    try {
                        refreshing = true;
                        if (IConstant.OAUTH_DEBUG)
                            System.out.println("[OAuthAppCredentials.getAccessToken] Refreshing app access token... ");

                        AppCredentials appCredentials = ((AppCredentials)credentials);
                        // A new client is built for each refresh from the app credentials and the
                        // cache's regions, and it is closed in the finally below whether the
                        // request succeeds or throws.
                        ExchangeAuthClient auth = new ExchangeAuthClient(appCredentials, false, getCache().getRegions());
                        AccessToken2 tmp = null;
                        try {
                            tmp = auth.requestAccessToken(appCredentials.getClientId(), appCredentials.getClientSecret(), appCredentials.getRedirectUri(), auth.getScope());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Every exception from the request, checked or not, is wrapped in a
                            // CloudException, so the outer catch logs it and rethrows it.
                            throw new CloudException(e);
                        } finally {
                            auth.close();
                        }

                        // A null result keeps the previous token, which may still be the one that
                        // needed refreshing.
                        if (tmp != null) accessToken = tmp;
                        if (IConstant.OAUTH_DEBUG)
                            System.out.println("[OAuthAppCredentials.getAccessToken] Access token is refreshed successfully.");
                    } catch(CloudException ex) {
                        if (IConstant.OAUTH_DEBUG) {
                            System.out.println("[OAuthAppCredentials.getAccessToken] Failed to refresh access token: " + ex.getMessage());
                            ex.printStackTrace();
                        }
                        throw ex;
                    } finally {
                        // The flag is cleared even on failure, so the next call can try to refresh
                        // again.
                        refreshing = false;
                    }
                } else {
                    try {
                        if (IConstant.OAUTH_DEBUG)
                            System.out.println("[OAuthAppCredentials.getAccessToken] Wait for refreshing of access token by another thread... ");

                        while (isRefreshing()) {
                            // wait(200) releases the monitor between checks and wakes at least
                            // every 200 ms, so the loop ends even without a notify.
                            this.wait(200);
                        }

                        if (IConstant.OAUTH_DEBUG)
                            System.out.println("[OAuthAppCredentials.getAccessToken] Access token is refreshed by another thread.");
                    } catch(InterruptedException ex) {
                        // The interrupt status is restored, and the method goes on to return the
                        // current token.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        return this.accessToken.getAccessToken();
    }

    public String getClientId() {
        // The client id is read from the credentials object held by the parent, cast to
        // AppCredentials.
        return ((AppCredentials)credentials).getClientId();
    }
}
