// Written for this build: the 007 name of the REST service base (the OneDrive, OBS, GCS, OpenStack, RPS, Rackspace and Twilio services extend it, their requests take it); a BaseRestService under the 007 member names.
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.ServiceConfig;

import jakarta.ws.rs.core.MediaType;

/**
 * A {@link BaseRestService} whose subclasses name the media type they accept getMediaType().
 */
public abstract class RestClient extends BaseRestService
{
	public RestClient(RestClientConfig restClientConfig, ServiceConfig serviceConfig)
	{
		super(restClientConfig, serviceConfig);
	}

	/** The media type the service accepts in responses. */
	public abstract MediaType getMediaType();

	@Override
	public MediaType getDefaultMediaType()
	{
		return getMediaType();
	}
}
