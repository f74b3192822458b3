// Written for this build: the REST request base the 008 Rackspace request (backup.cmd.RackspaceRestRequest) extends; a BaseRestRequest under that name.
package com.ixdaria.afc.cloud.restclient;

import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * One call of a REST service; see {@link BaseRestRequest}.
 */
public abstract class RestCall extends BaseRestRequest
{
	protected RestCall(BaseRestService restService, Constant$RestRequest requestType, String url, String path, Map<String, Object> queryParams, Map<String, Object> headers,
			InputStream entityData, MediaType mediaType, File tmpFileForUpload)
	{
		super(restService, requestType, url, path, queryParams, headers, entityData, mediaType, tmpFileForUpload);
	}
}
