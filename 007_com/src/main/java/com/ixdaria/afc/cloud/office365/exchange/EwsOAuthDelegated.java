package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;

/**
 * Acquires delegated tokens from the stored refresh token and user name.
 */
public class EwsOAuthDelegated extends EwsOAuthCredentials
{
	/**
	 * Create a {@link EwsOAuthDelegated} object for distinguishing delegated and app based permission auth
	 *
	 * @param aOwner - The {@link AbstractCachedCloudManager} object that passing for the method
	 * @param pInfo - The {@link AppCredentials} object containing access information
	 */
	public EwsOAuthDelegated( AbstractCachedCloudManager<?, ?> aOwner, AppCredentials pInfo )
	{
		super( aOwner, pInfo );

		// As in the app variant, super() runs before this check can throw.
		if ( !pInfo.supportsModernAuth() )
		{
			throw new IllegalArgumentException( "[EwsOAuthCredentials.Delegated] Access Info does not support modern auth" );
		}
	}

	@Override
	protected OAuthTokens buildClient( ExchangeAuthClient aAuthClient, AppCredentials aPropInfo )
	{
		return aAuthClient.acquireDelegatedToken( aPropInfo.getRefreshToken(), aPropInfo.getUserName(), aAuthClient.getScope() );
	}
}
