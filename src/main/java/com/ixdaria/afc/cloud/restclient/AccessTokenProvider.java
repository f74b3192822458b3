package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.CloudException;

/**
 * A source of the access token a REST service sends with its requests (the 006 REST storage
 * service's name for it; RestClientConfig is one). Null when the requests go without a token; fetching it may fail (CloudException).
 */
public interface AccessTokenProvider
{
	String getAccessToken() throws CloudException;
}
