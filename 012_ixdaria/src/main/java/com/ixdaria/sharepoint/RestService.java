/*
 * Base for REST services that run one request and map its response to a result or an exception.
 * performRequest appends the path segments and asks the subclass's createRequest for a builder
 * that holds the current access token. It then calls prepare and execute and checks the status:
 * redirects become RedirectException, and other failures become ServiceException built from the
 * error body. On success it returns the raw Response, a stream, the headers, a string or a parsed
 * JSON object, and it closes the response unless it handed it back.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;

import lombok.SneakyThrows;
import com.ixdaria.obx.core.backup.file.BackupException;

/**
 * <p>
 *   General class to allow processing of Resource responses
 * </p>
 */

public abstract class RestService implements ApiConstants {

  protected Authenticated credentials;
  protected CloudConfigBase account;
  protected long requestTimeout;
  /**
   * Package-private so RestRequestBuilder can read it. When true, RestRequestBuilder skips the
   * content length and may switch to a client from createClient, and sslEnabled is passed to that
   * call.
   */
  boolean chunkedTransfer;
  boolean sslEnabled;

  public RestService(Authenticated credentials, CloudConfigBase account) {
    // Chunked transfer and the SSL flag default to false.
    this(credentials, account, false, false);

  }

  public RestService(Authenticated credentials, CloudConfigBase account, boolean isChunkedTransfer, boolean sslEnabled) {
    this.credentials = credentials;
    this.account = account;
    this.requestTimeout = Long.MAX_VALUE;
    this.chunkedTransfer = isChunkedTransfer;
    this.sslEnabled = sslEnabled;
  }

  public CloudConfigBase getAccount() {
    return account;
  }

  public final boolean hasCredentials() {
    return credentials != null;
  }

  public Authenticated getCredentials() {
    return credentials;
  }

  protected abstract RestRequestBuilder createRequest(HttpMethod method, String path, String accessToken,
                                                      Map queryParams, Map headers, InputStream body,
                                                      MediaType mediaType, File bodyFile);
  public abstract MediaType  getDefaultMediaType();

  /**
   * Every RestRequestBuilder gets its target from here, so a service without credentials fails
   * with a RuntimeException.
   */
  public ResumableTarget getApiClient() {
    if (credentials == null) {
      throw new RuntimeException("credentials is null");
    }

    return credentials.getResumableTarget();
  }

  /**
   * Each shorter overload passes null for the parameters it lacks, and false for isGetLink, ending
   * in the full version below.
   */
  protected Object performRequest(HttpMethod method,
                                  Class responseClass, String path, String pathExtensionSegments[])  {
    return performRequest(method, responseClass, null, path, pathExtensionSegments);
  }

  protected Object performRequest(HttpMethod method,
                                  Class responseClass, Class responseElementClass, String path, String pathExtensionSegments[])  {
    return performRequest(method, responseClass, responseElementClass, path, pathExtensionSegments, null);
  }

  protected Object performRequest(HttpMethod method,
                                  Class responseClass, Class responseElementClass, String path, String pathExtensionSegments[], Map queryParams)  {
    return performRequest(method, responseClass, responseElementClass, path, pathExtensionSegments, queryParams, null);
  }

  protected Object performRequest(HttpMethod method,
                                  Class responseClass, Class responseElementClass, String path, String pathExtensionSegments[], Map queryParams, Map headers)  {
    return performRequest(method, responseClass, responseElementClass, path, pathExtensionSegments, queryParams, headers, null);
  }

  protected Object performRequest(HttpMethod method,
                                  Class responseClass, Class responseElementClass, String path, String pathExtensionSegments[], Map queryParams, Map headers, InputStream body)
  {
    return performRequest(method, responseClass, responseElementClass, path, pathExtensionSegments, queryParams, headers, body, null);
  }

  protected Object performRequest(HttpMethod method,
                                  Class responseClass, Class responseElementClass, String path, String pathExtensionSegments[], Map queryParams, Map headers, InputStream body,
                                  MediaType mediaType) {
    return performRequest(method, responseClass, responseElementClass, path, pathExtensionSegments, queryParams, headers, body, mediaType, null);
  }

  protected Object performRequest(HttpMethod method,
                                  Class responseClass, Class responseElementClass, String path, String pathExtensionSegments[],
                                  Map queryParams, Map headers, InputStream body, MediaType mediaType, File bodyFile) {

    return performRequest(method, responseClass, responseElementClass, path, pathExtensionSegments, queryParams, headers, body, mediaType, bodyFile, false);
  }

  @SneakyThrows
  protected Object performRequest(HttpMethod method,
                                  Class responseClass, Class responseElementClass, String path, String pathExtensionSegments[],
                                  Map queryParams, Map headers, InputStream body, MediaType mediaType, File bodyFile, boolean isGetLink) {

    RestRequestBuilder request;
    Response response;
    MultivaluedMap responseHeaders = null;
    boolean isPery200 = false;
    boolean closeResponse = true;
    int responseStatus;

    // Segments are joined with one '/' unless the path already ends with one. For example,
    // "drive/items" with {"root", "children"} becomes "drive/items/root/children", and "drive/"
    // with {"x"} becomes "drive/x".
    if (pathExtensionSegments != null) {
      for (String segment : pathExtensionSegments) {
        path += (path.endsWith("/") ? "" : "/") + segment;
      }
    }

    try {
      // For isGetLink no token is passed, so RestRequestBuilder adds neither the access_token
      // parameter nor the authorization header. A failure while getting the token or building the
      // request surfaces as ServiceException, which SneakyThrows lets out without a throws clause.
      request = createRequest(method, path, (isGetLink)? null : getAccessToken(), queryParams, headers, body, mediaType, bodyFile);
    } catch (BackupException e) {
      throw new ServiceException("[RestStorageService.performRequest] Failed to get access token: " + e.getMessage(), e);
    } catch (Exception e) {
      throw new ServiceException("[RestStorageService.performRequest] Failed to get new RestRequestBuilder: " + e.getMessage(), e);

    }
    // prepare always runs before execute, which gives the subclass a step before sending.
    request.prepare();
    try {
      response = request.execute();
    } catch (IOException e) {
      throw new ServiceException("[RestStorageService.performRequest] Failed in RestRequestBuilder.methodExecute: " + e.getMessage(), e);
    }

    try {
      responseStatus = response.getStatus();

      // Statuses 200, 201, 202, 204 and 206 count as success
      isPery200 = (responseStatus == Response.Status.OK.getStatusCode());
      if (!isPery200 &&
        !(responseStatus == Response.Status.CREATED.getStatusCode()
        || responseStatus == Response.Status.ACCEPTED.getStatusCode()
        || responseStatus == Response.Status.NO_CONTENT.getStatusCode()
        || responseStatus == Response.Status.PARTIAL_CONTENT.getStatusCode())) {

        // Error bodies are read only for statuses that are not redirects; a redirect goes to
        // RedirectException even when it has a body.
        if (response.hasEntity() && !(responseStatus == Response.Status.MOVED_PERMANENTLY.getStatusCode()
                || responseStatus == Response.Status.FOUND.getStatusCode()
                || responseStatus == Response.Status.TEMPORARY_REDIRECT.getStatusCode())) {
          String errorString = (String) response.readEntity(String.class);
          ErrorResponse errorResponse;
          try {
            // These ServiceExceptions are not IOExceptions, so they leave the try. The catch below
            // only sees IOExceptions from parsing, including any that parseServiceException
            // rethrows sneakily.
            if (getAccount() instanceof CloudDriveConfig) {
              errorResponse = (ErrorResponse) JsonUtils.parseJson(errorString, ErrorResponse.class);
              if (debug) System.out.println("[RestStorageService.performRequest] CloudDrive error response:" + errorString);
              throw new ServiceException(errorResponse.getMessage(), response.getStatus(), errorResponse.getCode());
            }

            if (debug) System.out.println("[RestStorageService.performRequest] OneDrive error response:" + errorString);
            ServiceException serviceException = buildServiceException(errorString, response);
            if (serviceException == null) {
              throw new ServiceException(errorString, response.getStatus(), null);
            }
            throw serviceException;
          } catch (IOException e) {
            // The error body is not JSON; for HTML pages use the page title
            if (getAccount() != null && getAccount().getProxySettings() != null && errorString != null && MediaType.TEXT_HTML_TYPE.equals(response.getMediaType())) {
              String pageTitle = null;
              String lowerErrorString = errorString.toLowerCase();
              String openTitle = "<title>";
              String closeTitle = "</title>";
              if (lowerErrorString.contains(openTitle) && lowerErrorString.contains(closeTitle)) {
                int start_tag = lowerErrorString.indexOf(openTitle);
                int end_tag = lowerErrorString.indexOf(closeTitle);
                pageTitle = errorString.substring(start_tag + openTitle.length(), end_tag);
              }

              throw new ServiceException(response.getStatusInfo().getReasonPhrase() + ((pageTitle != null && !"".equals(pageTitle)) ? " (" + pageTitle + ")" : ""), response.getStatus(), response.getStatusInfo().getFamily().name());
            }
            else {
              // A 429 keeps the first Retry-After header value on the exception.
              if (response.getStatus() == 429) {
                List listStr = (List) response.getHeaders().get("Retry-After");
                if (listStr != null && listStr.size() > 0) {
                  throw new ServiceException(errorString, response.getStatus(), null, listStr.get(0).toString());
                }
              }
              
              throw new ServiceException(errorString, response.getStatus(), null);
            }
          }

        } else if (responseStatus == Response.Status.MOVED_PERMANENTLY.getStatusCode()
                || responseStatus == Response.Status.FOUND.getStatusCode()
                || responseStatus == Response.Status.TEMPORARY_REDIRECT.getStatusCode()) {
          throw new RedirectException(response);
        } else {
          // Error statuses without a body use the reason phrase as the message and the status
          // family name, e.g. CLIENT_ERROR, as the error code.
          throw new ServiceException(response.getStatusInfo().getReasonPhrase(), response.getStatus(), response.getStatusInfo().getFamily().name());
        }
      }

      // Success execute http method
      if (responseClass.equals(Response.class)) {
        // Return the response as is, without entity parsing; the caller closes it
        closeResponse = false;
        return response;
      } else if (responseClass.equals(InputStream.class)) {
        // The returned stream closes the response
        closeResponse = false;
        return new ResponseInputStream(response);
      }

      // DELETE, HEAD, responses without a body and Void return the headers only when
      // MultivaluedMap was asked for, and null otherwise; any body is left unread.
      if (method == HttpMethod.DELETE || method == HttpMethod.HEAD
              || !response.hasEntity() || responseClass.equals(Void.class)) {
        if (responseClass.equals(MultivaluedMap.class)) {
          responseHeaders = response.getHeaders();
        }

        return responseHeaders;

      } else {
        // The body is read as text first, so String callers get it raw and a parse failure can
        // include it in the message.
        String returnString = (String) response.readEntity(String.class);
        if (responseClass.equals(String.class)) {
          return returnString;
        }

        try {
          // List results need an element class; without one, a List is parsed by parseJson like
          // any other class.
          if (responseClass == List.class && responseElementClass != null) {
            return JsonUtils.parseJsonList(returnString, responseClass, responseElementClass);
          } else {
            return JsonUtils.parseJson(returnString, responseClass);
          }
        } catch (IOException e) {
          throw new ServiceException("[RestStorageService.performRequest] Failed to parse JSON string: " + returnString, e);
        }
      }

    } finally {
      // Only Response and InputStream results leave the response open, because their callers own
      // it. Every other path, including thrown exceptions, closes it here.
      if (closeResponse) {
        response.close();
      }
    }

  }

  /**
   * Fails with a NullPointerException when there are no credentials, and performRequest wraps that
   * as a ServiceException.
   */
  protected String getAccessToken() throws BackupException {
      return credentials.getAccessToken();
  }

  protected ServiceException buildServiceException(String errorString, Response response) {
    return parseServiceException(errorString, response.getStatus(), response.getHeaders());
  }

  /**
   * Returns null when the envelope has no error object, so buildServiceException may give null;
   * callers then build a ServiceException from the raw error text.
   */
  @SneakyThrows
  public static ServiceException parseServiceException(String errorString, int status, MultivaluedMap headers) {
    // Whatever parseJson throws is rethrown undeclared through SneakyThrows. Retry-After is read
    // with getFirst, so only its first value is kept, and null headers give no retry value.
    ErrorEnvelope errorWrapper = (ErrorEnvelope) JsonUtils.parseJson(errorString, ErrorEnvelope.class);
    ErrorDetails errorDetails = errorWrapper.getError();
    if (errorDetails == null) {
      return null;
    }

    Object retryAccceptValue = null;
    if (headers != null) {
      retryAccceptValue = headers.getFirst("Retry-After");
    }
    String retryAfter = retryAccceptValue != null ? retryAccceptValue.toString() : null;

    return new ServiceException(errorDetails.getMessage(), status, errorDetails.getCode(), retryAfter);
  }

  /**
   * Add query parameter and resolve uri template w/ the encoded parameter value so that special characters
   * such as + are not lost.
   */
  public static WebTarget addTemplateParam(WebTarget webTarget, String paramKey, String paramValueOriginal, int paramCounter) {

    // The counter makes each placeholder name unique on one target, and reusing a counter would
    // make two parameters share one template. Example: key "q", value "a%2Bb" and counter 0 add
    // q={param-0}, which resolves from the already-encoded value to q=a%2Bb with the escape kept
    // as given.
    String placeholderKey = "param-" + paramCounter;
    return webTarget.queryParam(paramKey, "{" + placeholderKey + "}")
      .resolveTemplateFromEncoded(placeholderKey, paramValueOriginal);
  }
}
