// Written for this build (in no file): the access-token source EwsManager hands to ExchangeService (ExchangeOnlineManager.getImpersonationProvider gives one per mailbox); members as ExchangeService calls them.
package com.ixdaria.afc.cloud.office365.exchange;

/**
 * Gives the OAuth access token that ExchangeService sends as the Bearer authorization of each EWS
 * request. It is asked again for every request, so a refreshed token is used as soon as the
 * provider has it.
 */
public interface TokenProvider
{
	String getAccessToken();
}
