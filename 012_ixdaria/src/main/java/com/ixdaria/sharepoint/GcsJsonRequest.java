package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.util.Map;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

/**
 * HTTP request builder for GCS JSON API operations.
 *
 * <p><strong>Authentication:</strong>
 * Uses Bearer token authentication via Authorization header:
 * <pre>
 * Authorization: Bearer &lt;access-token&gt;
 * </pre>
 *
 * @see RestRequestBuilder
 * @see GcsJsonService
 */
public class GcsJsonRequest extends RestRequestBuilder
{
    /**
     * Full constructor for GcsJsonRequest.
     *
     * @param service RestService providing credentials
     * @param method HTTP method
     * @param baseUrl base URL
     * @param path resource path
     * @param queryParams query parameters
     * @param headers custom headers
     * @param jsonBody optional request body
     * @param mediaType request body media type
     */
    public GcsJsonRequest(RestService service, HttpMethod method, String baseUrl, String path, Map queryParams, Map headers, InputStream jsonBody, MediaType mediaType)
    {
        super(service, method, baseUrl, path, queryParams, headers, jsonBody, mediaType);
    }

    /**
     * Nothing to do here; authentication comes only from the header name and value below.
     */
    @Override
    protected void prepare()
    {
        // use getAuthHeaderName() and getAuthHeaderValue()
    }

    @Override
    protected String getAuthHeaderName()
    {
        return "Authorization";
    }

    @Override
    protected String getAuthHeaderValue()
    {
        // The access token is read each time the header value is built.
        return "Bearer " + getAccessToken();
    }

    @Override
    protected Entity buildEntity()
    {
		if (method == HttpMethod.GET || method == HttpMethod.DELETE) {
			// GET and DELETE need no entity
			return null;
        } else if (method == HttpMethod.PATCH || method == HttpMethod.POST) {
			// PATCH and POST use the explicit body if there is one, otherwise the query parameters
			// as JSON.
			Entity myEntity = buildBodyEntity();
			if (myEntity != null) {
				return myEntity;
			}
			// Default: send the query parameters as the JSON body
			return Entity.json(JsonUtils.toJson(queryParams));
        } else if (method == HttpMethod.PUT) {
            // PUT sends only an explicit body and may have none.
            return buildBodyEntity();
        } else {
            return null;
        }
    }

    @Override
    public boolean isQueryRequest()
    {
        // Query parameters are not treated as the request itself; for PATCH and POST without a
        // body they become the JSON entity.
        return false;
    }

    @Override
    public MediaType getBodyMediaType()
    {
        if (method == HttpMethod.PATCH) {
            return MediaType.APPLICATION_JSON_TYPE;
        } else if (method == HttpMethod.POST) {
            return MediaType.APPLICATION_JSON_TYPE;
        } else if (method == HttpMethod.PUT && buildBodyEntity() != null) {
            return MediaType.APPLICATION_OCTET_STREAM_TYPE;
        }
        return super.getBodyMediaType();
    }
}
