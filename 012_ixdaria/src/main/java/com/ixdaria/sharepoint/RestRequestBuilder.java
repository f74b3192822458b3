/*
 * Holds everything for one HTTP call and turns it into a JAX-RS invocation in execute.
 * RestService.performRequest creates it through createRequest, calls prepare, then execute.
 * Subclasses supply the entity and the authorization header name and value. execute may swap the
 * WebTarget and the body stream first, then adds query parameters, the access token, headers and
 * proxy credentials, and sends the method with or without an entity.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Iterator;
import java.util.Map;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.apache.http.Header;
import org.glassfish.jersey.media.multipart.file.StreamDataBodyPart;

public abstract class RestRequestBuilder {
  private RestService client;
  private WebTarget webTarget;
  private String path;
  private String accessToken;
  private String requestTag;
  private InputStream bodyStream;
  private MediaType mediaType;
  protected HttpMethod method;
  protected String body;
  protected Map queryParams;
  protected Map headers;
  private File file;

  public RestRequestBuilder(RestService client, HttpMethod method, String path, String accessToken,
                            Map queryParams, Map headers, InputStream bodyStream, MediaType mediaType) {
    this(client, method, path, accessToken, queryParams, headers, bodyStream, mediaType, null);
  }

  public RestRequestBuilder(RestService client, HttpMethod method, String path, String accessToken,
                            Map queryParams, Map headers, InputStream bodyStream, MediaType mediaType, File file){

    this.client = client;
    // The target is built at construction from the service's current ResumableTarget; getApiClient
    // throws when the service has no credentials.
    this.webTarget = client.getApiClient().getClient().target(path);
    this.path  = path;
    this.accessToken = accessToken;
    this.method = method;
    this.requestTag = null;
    this.body = null;
    this.queryParams = queryParams;
    this.headers = headers;
    this.bodyStream = bodyStream;
    // Without an explicit type, a body stream defaults to application/octet-stream, and no body
    // leaves the type null.
    if (mediaType == null) {
      this.mediaType = (bodyStream == null) ? null : MediaType.APPLICATION_OCTET_STREAM_TYPE;
    } else {
      this.mediaType = mediaType;
    }

    this.file = file;
  }

  /**
   * Gives null whenever there is no body stream, even after setMediaType.
   */
  public MediaType getBodyMediaType() {
    return (bodyStream == null)? null: mediaType;
  }

  public MediaType getDefaultMediaType() {
    return client.getDefaultMediaType();
  }

  protected abstract void prepare();

  protected abstract String getAuthHeaderName();

  protected abstract String getAuthHeaderValue();

  protected abstract Entity buildEntity();

  /**
   * GET and DELETE carry the access token as a query parameter, and every other method sends it in
   * the authorization header.
   */
  public boolean isQueryRequest() {
    return (method == HttpMethod.GET || method == HttpMethod.DELETE);
  }

  public boolean isNotPost() {
    return (method != HttpMethod.POST);
  }

  public final String getRequestTag() {
    return requestTag;
  }

  public final RestRequestBuilder setRequestTag(String requestTag) {
    this.requestTag = requestTag;
    return this;
  }

  public final RestRequestBuilder setMediaType(MediaType mediaType) {
    this.mediaType = mediaType;
    return this;
  }

  protected final Entity buildBodyEntity() {
    return (bodyStream != null) ? Entity.entity(bodyStream, mediaType) : null;
  }

  protected String getBodyString() {
    return body;
  }

  protected void addPart(StreamDataBodyPart part) {
    // Does nothing by default
  }

  public Response execute() throws IOException {
    Response response;
    Map.Entry entry;
    ProxyConfig proxyDetails = (client.getAccount() != null)? client.getAccount().getProxySettings() : null;
    Invocation.Builder invocation;
    Entity entity;
    MediaType defaultMediaType;

      // Under chunked transfer, a POST or PUT with no body, or with an empty multipart body, moves
      // to a target from a separately created client. This happens before any query parameters are
      // added, so the parameters land on the new target.
      if (((RestService)client).chunkedTransfer  && (method == HttpMethod.POST || method == HttpMethod.PUT)) {
        if (bodyStream == null) {

          webTarget = client.getApiClient().createClient(false, true, ((RestService)client).sslEnabled).target(path);

        } else {

          // bodyStream is non-null here, so getBodyMediaType returns mediaType. Only type and
          // subtype are compared, so parameters such as a boundary do not matter.
          if ((getBodyMediaType().getType() + "/" + getBodyMediaType().getSubtype()).equals("multipart/form-data")) {

            if (DebugSettings.debug) System.out.println("[RestRequestBuilder.methodExecute] Checking for zero sized InputStream...");

            // Checking InputStream content.
            byte[] contentHeader = new byte[4];
            // Reads at most four bytes ahead, and the pushback buffer has the same size, so
            // unreading bytesRead bytes always fits.
            PushbackInputStream pushbackInput = new PushbackInputStream(bodyStream, contentHeader.length);

            // A negative read result means the stream is empty.
            int bytesRead = pushbackInput.read(contentHeader);
            if (bytesRead < 0) {

              if (DebugSettings.debug) System.out.println("[RestRequestBuilder.methodExecute] InputStream is empty. Use HttpClient that disabled chunked transfer!");

              // For an empty input stream use a client without chunked transfer.
              webTarget = client.getApiClient().createClient(false, true, ((RestService)client).sslEnabled).target(path);

            } else {
              // "Unread" the bytes read from the head of the stream so that they can be re-read.
              pushbackInput.unread(contentHeader, 0, bytesRead);

              // Use the pushback stream so the bytes read ahead are not lost.
              bodyStream = pushbackInput;
            }
          }
        }
      }


      // Add query parameters for requests other than POST
      if (isNotPost() && queryParams != null && queryParams.size() > 0) {
        int i = 0;
        // Each parameter gets its own placeholder index, e.g. the first two become {param-0} and
        // {param-1}, so their values resolve separately.
        for (Iterator<Map.Entry> iter = queryParams.entrySet().iterator(); iter.hasNext(); i++) {
          entry = iter.next();

          webTarget = RestService.addTemplateParam(webTarget, (String) entry.getKey(), entry.getValue().toString(), i);
        }
      }

      // The token goes either here or in the header below, never both, because the two conditions
      // are opposite; a null token adds neither.
      if (this.isQueryRequest() && getAccessToken() != null) {
        //  Encode the access token before appending it in query params
        String token = PathUtil.encode(accessToken);
        webTarget = webTarget.queryParam("access_token", token);
      }

      defaultMediaType = getDefaultMediaType();
      if (defaultMediaType != null) {
        // The default media type, when set, becomes the accepted response type of the request.
        invocation = webTarget.request(defaultMediaType);
      } else {
        invocation = webTarget.request();
      }
      // Header values are sent through toString, so a null value in the map fails here.
      if (headers != null) {
        for (Iterator<Map.Entry> iter = headers.entrySet().iterator(); iter.hasNext(); ) {
          entry = iter.next();
          invocation.header((String) entry.getKey(), entry.getValue().toString());
        }
      }

      // For GET or DELETE request, do not add Authorization header
      if (!this.isQueryRequest() && getAccessToken() != null) {
        invocation.header(getAuthHeaderName(), getAuthHeaderValue());
      }

      if (proxyDetails != null) {
        String proxyUsername = proxyDetails.getUsername();
        String proxyPassword = proxyDetails.getPassword();
        // Proxy credentials are sent only when both username and password are non-empty.
        if (proxyUsername != null && !"".equals(proxyUsername) &&
          proxyPassword != null && !"".equals(proxyPassword)) {
          Header proxy_auth = ProxyAuthHeaders.create(true, proxyUsername, proxyPassword);
          invocation.header(proxy_auth.getName(), proxy_auth.getValue());
        }
      }

      entity = buildEntity();
      if (entity == null)
      {
        // POST and PUT always send an entity, using EMPTY_ENTITY when buildEntity gives none.
        if (method == HttpMethod.POST || method == HttpMethod.PUT) {
          response = invocation.method(method.name(), ApiConstants.EMPTY_ENTITY);
        } else {
          response = invocation.method(method.name());
        }
      } else {
        // A content length is set only without chunked transfer, since a chunked body is sent
        // without a declared length.
        if (!((RestService)client).chunkedTransfer) {
          JerseyUtil.addContentLengthHeader(invocation, entity);
        }
        response = invocation.method(method.name(), entity);
      }

      return response;
  }

  public String getAccessToken() {
    return accessToken;
  }
}
