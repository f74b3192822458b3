package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.restclient.AbstractAppCredentials;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;

/**
 * Token refresh shared by app and delegated permission; each subclass decides in buildClient how
 * the tokens are acquired.
 */
public abstract class EwsOAuthCredentials extends AbstractAppCredentials
{

	/**
	 * Create a {@link AbstractAppCredentials} object for distinguishing delegated and app based permission auth
	 *
	 * @param owner - The {@link AbstractCachedCloudManager} object that passing for the method
	 * @param pInfo - The {@link AppCredentials} object containing access information
	 */
	EwsOAuthCredentials( AbstractCachedCloudManager<?, ?> owner, AppCredentials pInfo)
	{
		super( owner, IConstant$Cloud.Exchange, pInfo, "", "" );
	}

	@Override
	protected OAuthTokens refreshTokens( OAuthTokens aOldToken ) throws CloudException
	{
		// A new auth client is built for each refresh and shut down in the finally block, even
		// when acquisition fails. aOldToken is not used.
		ExchangeAuthClient lAuthClient = new ExchangeAuthClient( ( AppCredentials )credentials, false, getOwner().getCloudEvent() );

		try
		{
			return buildClient( lAuthClient, ( AppCredentials )credentials );
		}
		catch( Exception ex )
		{
			// Any exception is wrapped, with its toString() as the message.
			throw new CloudException( ex.toString(), ex );
		}
		finally
		{
			lAuthClient.shutdown();
		}
	}

	protected abstract OAuthTokens buildClient( ExchangeAuthClient aAuthClient, AppCredentials aPropInfo );
}
