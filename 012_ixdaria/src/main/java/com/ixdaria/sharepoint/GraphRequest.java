/*
 * A Graph REST request that authenticates with a bearer header and picks its body by HTTP method.
 * GET and DELETE send no body. PATCH and POST send the built body entity, or the query parameters
 * as JSON if there is none, and PUT sends only the built body. getBodyMediaType follows the same
 * split: JSON for PATCH and POST, octet-stream for a PUT with a body, and form-encoded for
 * everything else.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.util.Map;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

public class GraphRequest
    extends RestRequestBuilder
{
    public GraphRequest(RestService aService, HttpMethod aHttpMethod, String aServiceUrl, String aResourceAccountKey, Map aQueryParameters,
                        Map anHttpHeaders, InputStream anEntityStream, MediaType aEntityMediaType)
    {
        super(aService, aHttpMethod, aServiceUrl, aResourceAccountKey, aQueryParameters, anHttpHeaders, anEntityStream, aEntityMediaType);
    }

    @Override
    protected void prepare()
    {
    }

    @Override
    protected String getAuthHeaderName()
    {
        return "Authorization";
    }

    @Override
    protected String getAuthHeaderValue()
    {
        return "Bearer " + getAccessToken();
    }

    @Override
    protected Entity buildEntity()
    {
        if ((method == HttpMethod.GET) || (method == HttpMethod.DELETE))
        {
            return null;
        }
        else if (method == HttpMethod.PATCH || method == HttpMethod.POST)
        {
            Entity bodyEntity = buildBodyEntity();
            if (bodyEntity != null)
            {
                return bodyEntity;
            }

            // With no explicit body, the query parameter map is turned into JSON and sent as the
            // body instead.
            return Entity.json(JsonUtils.toJson(queryParams));
        }
        else if (method == HttpMethod.PUT)
        {
            return buildBodyEntity();
        }
        else
        {
            return null;
        }
    }

    @Override
    public boolean isQueryRequest()
    {
        return false;
    }

    @Override
    public boolean isNotPost()
    {
        // True for every method except POST and PATCH, the two methods whose body falls back to
        // JSON.
        return method != HttpMethod.POST && method != HttpMethod.PATCH;
    }

    @Override
    public MediaType getBodyMediaType()
    {
        if (method == HttpMethod.PATCH || method == HttpMethod.POST)
        {
            return MediaType.APPLICATION_JSON_TYPE;
        }

        // buildBodyEntity is called again here only to test whether a body exists.
        if (method == HttpMethod.PUT && buildBodyEntity() != null)
        {
            return MediaType.APPLICATION_OCTET_STREAM_TYPE;
        }

        return MediaType.APPLICATION_FORM_URLENCODED_TYPE;
    }
}
