package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;

/**
 * Acquires app permission tokens from the tenant id, client id and client secret.
 */
public class EwsOAuthApplication extends EwsOAuthCredentials
{
	/**
	 * Create a {@link EwsOAuthApplication} object for distinguishing delegated and app based permission auth
	 *
	 * @param aOwner - The {@link AbstractCachedCloudManager} object that passing for the method
	 * @param pInfo - The {@link AppCredentials} object containing access information
	 */
	public EwsOAuthApplication( AbstractCachedCloudManager<?, ?> aOwner, AppCredentials pInfo )
	{
		super( aOwner, pInfo );

		// Checked after super() because Java requires the superclass constructor to run first, so
		// rejected info still runs it once.
		if ( !pInfo.supportsAppPermission() )
		{
			throw new IllegalArgumentException( "[EwsOAuthCredentials.Application] Access Info does not support app permission" );
		}
	}

	@Override
	protected OAuthTokens buildClient( ExchangeAuthClient aAuthClient, AppCredentials aPropInfo )
	{
		return aAuthClient.acquireAppToken( aPropInfo.getTenantId(), aPropInfo.getClientId(), aPropInfo.getClientSecret(), aAuthClient.getScope() );
	}
}
