/*
 * Holds every part of one HTTP request so a retrying executor can run it. Each call to execute or
 * getResponse sends a new request through S3CompatibleService.executeRequest.
 */
package com.ixdaria.sharepoint;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.HashMap;

class RpsRequestTask extends RetryExceptionTranslator
{
	final HttpMethod method;
	final String endpoint;
	final String resourcePath;
	final String pathPrefix;
	/**
	 * Both maps are kept by reference, so changes made by the caller after construction show up in
	 * later attempts.
	 */
	final HashMap headers;
	final HashMap queryParams;
	final Entity body;
	final MediaType mediaType;
	final Class responseType;
	final S3CompatibleService owner;

	RpsRequestTask(S3CompatibleService owner, HttpMethod method, String endpoint, String resourcePath, String pathPrefix, HashMap headers, HashMap queryParams, Entity body, MediaType mediaType, Class responseType)
	{
		this.owner = owner;
		this.method = method;
		this.endpoint = endpoint;
		this.resourcePath = resourcePath;
		this.pathPrefix = pathPrefix;
		this.headers = headers;
		this.queryParams = queryParams;
		this.body = body;
		this.mediaType = mediaType;
		this.responseType = responseType;
	}

	public Response getResponse()
	{
		return owner.executeRequest(method, endpoint, resourcePath, pathPrefix, headers, queryParams, body, mediaType, responseType);
	}

	/**
	 * Returns the Response object itself without checking its status.
	 */
	public Object execute()
	{
		return getResponse();
	}
}
