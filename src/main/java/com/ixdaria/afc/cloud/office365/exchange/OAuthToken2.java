// Stand-in for the Microsoft sign-in token type (in no file): a delegated access token. A sign-in service is not rebuilt and issues no token, so none is ever made; GraphService only hands it on.
package com.ixdaria.afc.cloud.office365.exchange;

public final class OAuthToken2
{
	private OAuthToken2()
	{
	}
}
