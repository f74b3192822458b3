/*
 * Describes one request inside a JSON batch and turns it into the JSON object for that batch
 * entry. The constructor checks the required parts. toJson assembles id, method, a relative url
 * with its query string, an optional body and optional headers. The body stream is read only once
 * and its bytes are kept, so toJson and toString can be called repeatedly.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cbs.Base64Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import jakarta.ws.rs.core.MediaType;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public class BatchChildRequest implements Serializable
{
  private final String id;
  private final HttpMethod restType;
  private final Class entityClass;
  private final String[] urlSegments;
  private final Map queryParams;
  private final Map headers;
  private final InputStream body;
  /**
   * Holds the body after its first read; being transient, it is not part of the serialized state.
   */
  private transient byte[] bodyBytes;
  private final MediaType mediaType;

  public BatchChildRequest(String id, HttpMethod restType, Class clsEntity, String[] urlSegments)
  {
    this(id, restType, clsEntity, urlSegments, null);
  }

  public BatchChildRequest(String id, HttpMethod restType, Class clsEntity, String[] urlSegments, Map queryParams)
  {
    this(id, restType, clsEntity, urlSegments, queryParams, null);
  }

  public BatchChildRequest(String id, HttpMethod restType, Class clsEntity, String[] urlSegments, Map queryParams, Map headers)
  {
    this(id, restType, clsEntity, urlSegments, queryParams, headers, null, null);
  }

  public BatchChildRequest(String id, HttpMethod restType, Class clsEntity, String[] urlSegments, Map queryParams, Map headers, InputStream body, MediaType entityMediaType)
  {
    // The shorter constructors pass null for the trailing arguments, so only id, restType and
    // clsEntity are required; a media type is required only when a body is given.
    if (id == null || id.isEmpty())
    {
      throw new IllegalArgumentException("[BatchChildRequest] id");
    }
    else if (restType == null)
    {
      throw new IllegalArgumentException("[BatchChildRequest] restType");
    }
    else if (clsEntity == null)
    {
      throw new IllegalArgumentException("[BatchChildRequest] clsEntity");
    }
    else if (body != null && entityMediaType == null)
    {
      throw new IllegalArgumentException("[BatchChildRequest] entityMediaType");
    }

    this.id = id;
    this.restType = restType;
    this.entityClass = clsEntity;
    this.urlSegments = urlSegments;
    this.queryParams = queryParams;
    this.headers = headers;
    this.body = body;
    this.mediaType = entityMediaType;
  }

  public JSONObject toJson()
  {
    JSONObject json = new JSONObject();

    json.put("id", id);
    json.put("method", restType.name());

    // Example: segments "v1.0", "users", "abc" give "/users/abc". Each kept segment gets a leading
    // "/" unless the url so far already ends with one, and null segments give an empty url.
    String url = "";
    if (urlSegments != null)
    {
      for (String urlSegment : urlSegments)
      {
        // Don't include the "v1.0" in the resource url which is not needed for the "batch"
        if (!urlSegment.equals("v1.0"))
        {
          String appendedUrl = url;
          if (!appendedUrl.endsWith("/"))
          {
            appendedUrl += "/";
          }
          appendedUrl += urlSegment;
          url = appendedUrl;
        }
      }
    }

    if (queryParams != null && queryParams.size() > 0)
    {
      // Keys and values are appended as they are, with no URL encoding. The final substring drops
      // the trailing "&", so {a=1, b=2} gives "?a=1&b=2" in the map's iteration order.
      url += "?";
      Set<Map.Entry> entries = queryParams.entrySet();
      for (Map.Entry entry : entries)
      {
        url += entry.getKey() + "=" + entry.getValue() + "&";
      }
      url = url.substring(0, url.length() - 1);
    }

    json.put("url", url);

    JSONObject headersJson = new JSONObject();

    if (body != null)
    {
      try
      {
        // A JSON body is embedded as an object and any other body as base64. The stream is read to
        // its end on the first call and its bytes are kept for later calls.
        if (bodyBytes == null)
        {
          bodyBytes = IOUtils.toByteArray(body);
        }
        // MediaType.equals compares type, subtype and parameters, so a JSON type that carries a
        // charset parameter takes the base64 branch. A JSON body must parse as a JSON object.
        if (mediaType.equals(MediaType.APPLICATION_JSON_TYPE))
        {
          String bodyAsString = IOUtils.toString(bodyBytes, "UTF-8");
          json.put("body", new JSONObject(bodyAsString));
        }
        else
        {
          json.put("body", Base64Codec.encode(bodyBytes));
        }

        // This is set before the caller's headers are copied, so a caller header with the same
        // name replaces it.
        headersJson.put("Content-Type", mediaType.toString());
      }
      catch (IOException e)
      {
        throw new RuntimeException("[BatchChildRequest.toJSONObj] Error in constructing body, reason=" + e.getMessage(), e);
      }
    }

    if (headers != null)
    {
      for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet())
      {
        String headerName = (String) entry.getKey();
        String headerValue = entry.getValue().toString();

        // Headers with a null or empty name, or an empty value, are skipped.
        if (headerName != null && !headerName.isEmpty() && headerValue != null && !headerValue.isEmpty())
        {
          headersJson.put(headerName, headerValue);
        }
      }
    }

    // The headers key appears only when at least one header was kept.
    if (headersJson.length() > 0)
    {
      json.put("headers", headersJson);
    }

    return json;
  }

  public HttpMethod getRestType()
  {
    return restType;
  }

  /**
   * toJson does not use this value; it is only read through this getter.
   */
  public Class getEntityClass()
  {
    return entityClass;
  }

  public String[] getUrlSegments()
  {
    return urlSegments;
  }

  @Override
  public String toString()
  {
    // Builds the JSON, so the first call reads the body stream.
    return toJson().toString();
  }
}
