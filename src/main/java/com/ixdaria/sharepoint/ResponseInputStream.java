/*
 * Exposes a response entity, cast to InputStream, as a stream whose close closes the whole
 * Response instead of just the entity stream. The headers are captured once at construction and
 * read back with getHeader.
 */
package com.ixdaria.sharepoint;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.util.List;

import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;

public class ResponseInputStream extends FilterInputStream {
  private Response response;
  private MultivaluedMap headers;

  public ResponseInputStream(Response response) {
    super((InputStream) response.getEntity());
    this.response = response;
    this.headers = response.getHeaders();
  }

  public List getHeader(String name) {
    if (headers == null) {
      return null;
    }

    return (List) headers.get(name);
  }

  public Response getResponse() {
    return response;
  }

  @Override
  public void close() {
    response.close();
  }
}
