/*
 * Request builder for Rackspace that sends the access token in an X-Auth-Token header, uses the
 * body entity as the request entity and never reports itself as a query request.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

public class RackspaceRequest extends RestRequestBuilder
{

  public RackspaceRequest(RestService service, HttpMethod method, String path, String objectName, Map<String, Object> queryParams, Map<String, Object> headers, InputStream stream, MediaType type, File file)
  {
    super(service, method, path, objectName, queryParams, headers, stream, type, file);
  }

  @Override
  public boolean isQueryRequest()
  {
    return false;
  }

  @Override
  protected String getAuthHeaderName()
  {
    return "X-Auth-Token";
  }

  @Override
  protected String getAuthHeaderValue()
  {
    return getAccessToken();
  }

  @Override
  protected void prepare()
  {
    // Only PUT requests with a body get application/octet-stream; other requests are left
    // unchanged.
    if ((method == HttpMethod.PUT) && (buildBodyEntity() != null))
    {
      setMediaType(MediaType.APPLICATION_OCTET_STREAM_TYPE);
    }
  }

  @Override
  protected Entity buildEntity()
  {
    return buildBodyEntity();
  }
}
