package com.ixdaria.afc.cloud.restclient;

/**
 * Access info of a cloud that can tell whether it is reached through the REST client.
 */
public interface RestClientSupport
{
	boolean useRestClient();
}
