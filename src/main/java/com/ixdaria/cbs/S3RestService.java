/*
 * Sends one signed REST call to an S3-compatible service and turns error replies into exceptions.
 * execute builds the JAX-RS target and query, copies the caller's headers, lets the subclass's
 * createSignedRequest build a signer, adds the Authorization header from SignatureUtil, sends the
 * request and returns the response only for a status below 400 other than 307. Error bodies are
 * parsed as S3 XML Error documents, and an "Invalid credential date" reply clears the signing key
 * and date held in credentials, the one piece of state shared between calls.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.sharepoint.S3StorageClass;
import com.ixdaria.afc.cloud.AuthorizationHeaderMalformedException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.TemporaryRedirectException;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.s3.S3Constant;
import com.ixdaria.afc.cloud.s3aws4.entity.Error;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.IOException;
import java.io.StringReader;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

public abstract class S3RestService implements S3Constant {
  protected final S3CompatibleService service;
  protected final CloudCacheRetryController cache;
  protected final S3StorageClass storageClass;

  /**
   * Created by the constructor; execute clears its key and date when the server rejects the
   * credential date.
   */
  protected SigningKeyCache credentials;

  public S3RestService(
      final S3CompatibleService service,
      final CloudCacheRetryController cache,
      final S3StorageClass storageClass) {
    credentials = new SigningKeyCache();
    this.service = service;
    this.cache = cache;
    this.storageClass = storageClass;
  }

  @SneakyThrows
  public Response execute(
      final Constant$RestRequest method,
      final String path,
      final String urlString,
      final HashMap<String, Object> inputHeaderMap,
      final HashMap<String, Object> inputQueryMap,
      final Entity<?> requestEntity,
      final MediaType mediaType,
      final String serviceName) {
    Exception ex = null;
    WebTarget target = service.getClient().target(path);
    Entity<?> entity = requestEntity;
    // POST and PUT always carry a body, an empty one when none was given; other methods with no
    // entity are sent without one.
    if (null == entity && ((method == Constant$RestRequest.POST) || (method == Constant$RestRequest.PUT))) {
      entity = EMPTY_ENTITY;
    }

    // Host of the target URI, handed to the signer.
    String hostHeader = target.getUri().getHost();
    String value;
    int index = 0;

    if (null != inputQueryMap && inputQueryMap.size() > 0) {
      for (Map.Entry<String, Object> entry : inputQueryMap.entrySet()) {
        value = entry.getKey();
        Object oValue = entry.getValue();
        String strValue;
        // A null query value becomes an empty string; index counts parameters in map iteration
        // order.
        if (oValue == null) {
          strValue = "";
        } else {
          strValue = oValue.toString();
        }

        target = RestClient.addQueryParam(target, value, strValue, index++);
      }
    }

    Invocation.Builder invocationBuilder;
    if (null == mediaType) {
      invocationBuilder = target.request();
    } else {
      invocationBuilder = target.request(mediaType);
    }

    // Working copy of the caller's headers: createSignedRequest receives both maps, and only what
    // headerMap holds after it returns is sent.
    Map<String, Object> headerMap = new HashMap<>();

    if(inputHeaderMap != null) {
      for (Map.Entry<String, Object> entry: inputHeaderMap.entrySet()){
        headerMap.put(entry.getKey(), entry.getValue());
      }
    }
    String region = service.getAccessInfo().getSignatureRegion(); // the region the V4 signature is computed for (built S3CompatibleCloud; getRegion in no file)
    SignatureV4Signer signer =
        createSignedRequest(method, path,inputHeaderMap, headerMap, inputQueryMap, entity, service.getAccessInfo().getAccessKey(), region, hostHeader, serviceName);

    String authorizationHeader;
    try {
      // All four checked failures become the same CloudException, which @SneakyThrows lets escape
      // without a throws clause.
      authorizationHeader = SignatureUtil.authorize(signer);
    } catch (InvalidKeyException e) {
      ex = new CloudException("[S3AWS4Service.methodExecute] Failed to get authorization header", e);
      throw ex;
    } catch (SignatureException e) {
      ex = new CloudException("[S3AWS4Service.methodExecute] Failed to get authorization header", e);
      throw ex;
    } catch (NoSuchAlgorithmException e) {
      ex = new CloudException("[S3AWS4Service.methodExecute] Failed to get authorization header", e);
      throw ex;
    } catch (IOException e) {
      ex = new CloudException("[S3AWS4Service.methodExecute] Failed to get authorization header", e);
      throw ex;
    }

    for (Map.Entry<String, Object> entry : headerMap.entrySet()) {
      invocationBuilder.header(entry.getKey(), entry.getValue().toString());
    }
    // Added after the other headers, with a value computed over them.
    invocationBuilder.header("Authorization", authorizationHeader);

    Response response;
    if (entity == null) {
      response = invocationBuilder.method(method.name());
    } else {
      response = invocationBuilder.method(method.name(), entity);
    }

    int status = response.getStatus();
    // 307 Temporary Redirect is handled as an error together with every status from 400 up.
    if (status >= Response.Status.BAD_REQUEST.getStatusCode() || status == Response.Status.TEMPORARY_REDIRECT.getStatusCode()) {
      Response.StatusType statusType = response.getStatusInfo();
      if (response.hasEntity()) {
        // The body is read once as text, then unmarshalled as an S3 Error document.
        String content = response.readEntity(String.class);
        try {
          JAXBContext jaxbContext = JAXBContext.newInstance(Error.class);
          Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
          StringReader reader = new StringReader(content);
          try {
            Error error = (Error) unmarshaller.unmarshal(reader);
            String message = error.getMessage();
            String code = error.getCode();
            if (IConstant.AmazonS3Errors.AuthorizationHeaderMalformed.name().equals(code)) {
              // The cached key and date are dropped only for this message; other malformed-header
              // replies keep them.
              if (null != message && message.contains("Invalid credential date")) {
                credentials.setSigningKey((byte[]) null);
                credentials.setKeyDate(null);
              }
              ex = new AuthorizationHeaderMalformedException(message);
              throw ex;
            } else if (IConstant.AmazonS3Errors.TemporaryRedirect.name().equals(code)) {
              // Carries the bucket and endpoint named in the reply.
              ex = new TemporaryRedirectException(error.getBucket(), error.getEndpoint());
              throw ex;
            }
            // Other S3 codes keep S3's message and code; these exceptions are not JAXBException,
            // so they pass the catch below while the finally closes the reader.
            ex = new RestClientException(message, status, code);
            throw ex;
          } finally {
            reader.close();
          }
        } catch (JAXBException e) {
          // Unparseable body: falls back to the HTTP reason phrase and the status family name, for
          // example SERVER_ERROR for 503.
          ex = new RestClientException(statusType.getReasonPhrase(), status, statusType.getFamily().name());
          throw ex;
        }
      }
      // Same fallback when the reply has no body.
      ex = new RestClientException(statusType.getReasonPhrase(), status, statusType.getFamily().name());
      throw ex;
    }

    // Returned unread; the caller consumes and closes it.
    return response;
  }

  /**
   * Subclasses build the V4 signer from the request parts; any header they need sent has to be put
   * into headerMap.
   */
  protected abstract SignatureV4Signer createSignedRequest(
      final Constant$RestRequest method,
      final String path,
      final HashMap<String, Object> inputHeaderMap,
      final Map<String, Object> headerMap,
      final HashMap<String, Object> inputQueryMap,
      final Entity<?> requestEntity,
      final String accessKey,
      final String region,
      final String hostHeader,
      final String serviceName);
}
