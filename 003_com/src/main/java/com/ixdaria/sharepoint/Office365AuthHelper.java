/*
 * Shared base for signing in to an OAuth2 login service. It holds one Apache HttpClient, built in
 * the constructor with the optional proxy and a cookie store that the login steps fill. Requests
 * go through sendRequestWithRetry, which retries IO failures judged retryable, and executeRequest,
 * which follows 3xx redirects itself. fetchStsAuthUrl asks the realm endpoint whether a user is
 * federated. Other helpers parse the login page's $Config JSON, build form bodies and cookies, and
 * build a certificate-signed JWT for the client credentials grant. Each execute runs under the
 * read lock and close takes the write lock, so close waits for running requests and later requests
 * fail; subclasses supply logMessage.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import lombok.SneakyThrows;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.StatusLine;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicHeader;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.ProxyConfig;

public abstract class Office365AuthHelper implements AuthHelper {

  /**
   * Debug logging is on only when the system property equals true, ignoring case; the property is
   * read once at class load.
   */
  static private final boolean debugEnabled                = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.office365.Office365AuthHelper.debug"));
  static private final String  retryMaxAttemptProperty     = System.getProperty("com.ixdaria.afc.cloud.office365.Office365AuthHelper.retryMaxAttempt");
  static private final int     maxRetryAttempts;
  static protected final KeyFactory   rsaKeyFactory;
  static {
    KeyFactory keyFactory = null;
    try {
      // One RSA KeyFactory is shared by parsePrivateKey and getSigningAlgorithm. A JVM without RSA
      // fails class initialisation here.
      keyFactory = KeyFactory.getInstance("RSA");
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }
    rsaKeyFactory = keyFactory;

    int maxRetries = 0;
    if (null != retryMaxAttemptProperty) {
      try {
        maxRetries = Integer.parseInt(retryMaxAttemptProperty);
      } catch (NumberFormatException ignored) {
      }
    }
    // An absent, unparsable, zero or negative value falls back to 4: "abc" gives 4, "0" gives 4,
    // and "7" gives 7.
    maxRetryAttempts = maxRetries > 0 ? maxRetries : 4;
  }

  /**
   * The read lock guards each execute and the write lock guards close, so many requests can run at
   * once but none overlaps the shutdown.
   */
  private   final ReentrantReadWriteLock rwLock                   = new ReentrantReadWriteLock();
  private   final Lock                   readLock                 = rwLock.readLock();
  private   final Lock                   writeLock                = rwLock.writeLock();
  private   HttpClientConfig             httpClientBuilder        = new HttpClientConfig();
  private   Credentials                  credentials;
  private   HttpHost                     proxyHost;
  /**
   * Volatile so that the null written by close is seen by getClient on other threads.
   */
  private   volatile CloseableHttpClient httpClient;
  protected String                       username;
  protected String                       password;
  protected String                       domain;
  protected String                       clientId;
  protected final AppEnvironment         cloudEndpoint;
  protected SiteDomain                   tokenSource;
  protected String                       tenantId;
  protected boolean                      useSession;
  /**
   * The same store is handed to createClient in the constructor; addCookie puts login cookies into
   * it.
   */
  private   CookieStore                  cookieStore              = new BasicCookieStore();
  private   String                       privateKey;
  private   String                       certThumbprint;
  /**
   * Built on first use by getSigningAlgorithm and reused after that.
   */
  private   Algorithm                    signingAlgorithm         = null;

  public Office365AuthHelper(CloudConnection authSettings, boolean useSession) {
    this.username = authSettings.getUsername();
    this.password = authSettings.getPassword();
    this.domain   = authSettings.getDomain();
    this.clientId = authSettings.getClientId();
    this.cloudEndpoint = AppEnvironment.of(authSettings.getEnvironmentName());
    this.tokenSource = authSettings.getTokenSource();
    this.tenantId = authSettings.getTenantId();
    this.privateKey = authSettings.getPrivateKey();
    this.certThumbprint = authSettings.getCertThumbprint();
    this.useSession = useSession;

    // Must run before the client is built, because it fills the proxyHost and credentials fields
    // that createClient receives.
    configureProxy(authSettings.getProxyConfig());

    this.httpClient  = httpClientBuilder.createClient(null, null, null, proxyHost, credentials, cookieStore);
  }

  private void configureProxy(ProxyConfig proxyConfig) {
    if (proxyConfig != null) {
      // The port string is parsed here, so a non-numeric port throws NumberFormatException out of
      // the constructor.
      HttpHost proxyHost = new HttpHost(proxyConfig.getHost(), Integer.parseInt(proxyConfig.getPort()));
      Credentials credentials;
      // Proxy credentials are set only when a username exists; otherwise the credentials field
      // stays null.
      if (proxyConfig.getUsername() != null) {
        credentials  = new UsernamePasswordCredentials(proxyConfig.getUsername(), proxyConfig.getPassword());
      } else {
        credentials = null;
      }

      this.proxyHost = proxyHost;
      if (credentials != null) {
        this.credentials = credentials;
      }
    }
  }

  @SneakyThrows
  public String fetchStsAuthUrl() {
    String url = getUserRealmUrl();
    String body = getUserRealmBody();
    debugLog("post body of request:" + body);
    // A form-encoded POST carrying xml=1 and the encoded login name.
    CloseableHttpResponse response = sendRequest(url, "POST", body, "application/x-www-form-urlencoded");
    try {
      HttpEntity stsData = response.getEntity();
      if (stsData != null) {
        String responseString = readStream(stsData.getContent());
        // The STS URL is returned only when IsFederatedNS is exactly true. A missing entity or any
        // other value gives null.
        if ("true".equals(extractValue(responseString, "<IsFederatedNS>", "</IsFederatedNS>"))) {
          return extractValue(responseString, "<STSAuthURL>", "</STSAuthURL>");
        }
      }
      return null;
    } finally {
      try {
        // The response is closed in every case, including the early return.
        response.close();
      } catch (IOException ignore) {}
    }
  }

  public boolean isFederated() {
    // Makes a full realm request on every call.
    return fetchStsAuthUrl() != null;
  }

  public boolean isLiveAccount() throws URISyntaxException {
      String stsAuthUrl = fetchStsAuthUrl();

      if (stsAuthUrl == null) {
          // not federated
          return false;
      }

      URI stsUri = new URI(stsAuthUrl);
      String host = stsUri.getHost();
      // Only an STS host of exactly login.live.com counts. A malformed STS URL throws
      // URISyntaxException from the URI constructor above.
      if ("login.live.com".equals(host)) {
          return true;
      } else {
          return false;
      }
  }

  protected String getBaseUrl() {
    return new StringBuilder().append("https://").append(cloudEndpoint.getHost()).toString();
  }

  protected CloseableHttpResponse sendRequest(String sUri, String method, String request, String contentType) {
    return sendRequestWithRetry(sUri, method, request, contentType, null);
  }

  @SneakyThrows
  protected CloseableHttpResponse sendRequestWithRetry(String sUri, String method, String request, String contentType, HashMap extraHeaders) {
    // Counts the retries already made and is shared across loop passes; each pass logs the request
    // when debugging is on.
    int attempts = 0;
    for (; ; ) {
      debugLog(
              ("[Office365AuthHelper.sendRequest] sUri=" + sUri
                      + ", method=" + method
                      + "requestBody=" + request));

      try {
        return executeRequest(sUri, method, request, contentType, extraHeaders);
      } catch (IOException e) {
        // Only IO errors that AbstractRetryableCall judges retryable are retried. Any other
        // IOException is rethrown at once, and URISyntaxException is not caught here at all.
        if (AbstractRetryableCall.isRetryableCause(e)) {
          // With 4 allowed, failures one to four each log 1/4 through 4/4 and wait 20 seconds. The
          // fifth failure is rethrown, so the request runs at most five times.
          if (attempts++ < maxRetryAttempts) {
            logMessage("Retry sending request to " + sUri + " in 20 seconds (" + attempts + "/" + maxRetryAttempts + ") Reason: " + e.getMessage());
            try {
              Thread.sleep(20000);
            } catch (InterruptedException x) {
              // Thread.sleep clears the interrupted status before throwing, so the interrupt
              // reaches callers only as CloudInterruptedException.
              throw new CloudInterruptedException();
            }
          } else {
            throw e;
          }
        } else {
          throw e;
        }
      }
    }
  }

  private CloseableHttpResponse executeRequest(String sUri, String method, String request, String contentType, HashMap extraHeaders) throws IOException, URISyntaxException {
    CloseableHttpResponse response = null;
    boolean redirect = true;
    String targetUrl = sUri;

    // Loops until a response arrives that is not a redirect with a Location header. Each hop
    // rebuilds the request with the same method, body and content type.
    for (; redirect; ) {
      HttpRequestBase req = createRequest(new URI(targetUrl), method, request, contentType);
      if (extraHeaders != null) {
        List list = new LinkedList<Header>();
        Iterator iter = extraHeaders.entrySet().iterator();
        while (iter.hasNext()) {
          Map.Entry entry = (Map.Entry) iter.next();
          list.add(new BasicHeader((String)entry.getKey(), (String)entry.getValue()));
        }
        // setHeaders replaces all headers on the fresh request, so the extra headers are applied
        // again on every hop.
        req.setHeaders((Header[]) list.toArray(new Header[0]));
      }
      {
        readLock.lock();
        try {
          // Only execute is under the read lock; the caller reads the returned entity after the
          // lock is released.
          response = getClient().execute(req);
        } finally {
          readLock.unlock();
        }
      }
      redirect = false;
      StatusLine statusLine = response.getStatusLine();
      int statusCode = statusLine.getStatusCode();
      // handle redirect
      if (statusCode >= 300 && statusCode < 400) {
        Header[] headers = response.getHeaders("Location");
        if (headers.length > 0) {
          redirect = true;
          targetUrl = headers[0].getValue();
          try {
            // Intermediate redirect responses are closed here. The final response is returned
            // open, and the caller must close it.
            response.close();
          } catch (IOException ignore) {}
          continue;
        }
      }
    }
    return response;
  }

  protected String extractValue(String sContainer, String sStart, String sEnd) {
    return extractValueFrom(sContainer, sStart, sEnd, 0);
  }

  protected String extractValueFrom(String sContainer, String sStart, String sEnd, int startIndex) {
    if (sContainer == null) {
      return null;
    }
    // For "<a>x</a>" with start "<a>" and end "</a>", start becomes 0+3=3 and end is found at 4,
    // giving "x".
    int start = sContainer.indexOf(sStart, startIndex);
    if (start >= 0) {
      start += sStart.length();
    }
    // When sStart is missing, start is -1 and indexOf still searches from 0, but the check below
    // then returns null.
    int end = sContainer.indexOf(sEnd, start);

    if (start >= 0 && end >= 0) {
      return sContainer.substring(start, end);
    }
    return null;
  }

  protected HttpRequestBase createRequest(URI uri, String method, String body, String contentType) {
    HttpRequestBase request;
    // Any method other than GET becomes a POST. A null body sends a POST with no entity.
    if ("GET".equals(method)) {
      request = new HttpGet(uri);
    } else {
      HttpPost postRequest = new HttpPost(uri);
      if (body != null) {
        // The body is encoded as UTF-8 and carries the given content type.
        StringEntity stringEntity = new StringEntity(body, "UTF-8");
        stringEntity.setContentType(contentType);
        postRequest.setEntity(stringEntity);
      }
      request = postRequest;
    }
    return request;
  }

  @SneakyThrows
  protected String readResponseBody(CloseableHttpResponse response) {
    HttpEntity stsData = response.getEntity();
    // Returns null when the response has no entity.
    if (stsData != null) {
      return readStream(stsData.getContent());
    } else {
      return null;
    }
  }

  @SneakyThrows
  protected String readStream(InputStream body) {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    int bytesRead;
    byte[] data = new byte[1024];
    // Reads in 1 KB chunks until end of stream and decodes the whole buffer as UTF-8; the stream
    // is not closed here.
    while ((bytesRead = body.read(data)) != -1) {
      buffer.write(data, 0, bytesRead);
    }
    return buffer.toString("UTF-8");
  }

  protected String getUserRealmUrl() {
    return getBaseUrl() + "/GetUserRealm.srf";
  }

  protected String getUserRealmBody() {
    // Only the username is RFC 3986 encoded into the form value.
    return new StringBuilder().append("xml=1&login=").append(Rfc3986Encoder.encode(this.username)).toString();
  }

  protected String getHostFromUrl(String sUrl) {
    return extractValue(sUrl, "//", "/");
  }

  @SneakyThrows
  protected static LoginPageParams parseWebToken(String sHtml) {
    // the page embeds the JSON as $Config={...};//]]>
    int start = sHtml.indexOf("$Config") + "$Config=".length();
    // The start skips past "$Config=", dropping the name and equals sign. The end is measured back
    // from the first ]]> in the page.
    int end = sHtml.indexOf("]]>") - ";//".length() + 1;
    String json = sHtml.substring(start, end);
    LoginPageParams loginPageParams = (LoginPageParams) TextUtil.fromJson(json, LoginPageParams.class);
    // All eight fields must be present. Otherwise CloudException2, undeclared through
    // @SneakyThrows, is thrown with the extracted JSON in its message.
    if (loginPageParams.getCanary() != null && loginPageParams.getCtx() != null
            && loginPageParams.getFlowToken() != null && loginPageParams.getUrlPost() != null
            && loginPageParams.getSessionId() != null && loginPageParams.getHpgId() != null
            && loginPageParams.getUrlLogin() != null && loginPageParams.getUrlGetCredentialType() != null) {
      return loginPageParams;
    }

    throw new CloudException2("Error parsing webToken from json : \n" + json);
  }

  protected String buildLoginFormBody(String canary, String ctx, String flowToken) {
    String     encodedUsername  = Rfc3986Encoder.encode(this.username);
    String     encodedPassword  = Rfc3986Encoder.encode(this.password);
    // login and loginfmt both take the encoded username. canary, ctx and flowToken go in
    // unencoded, and LoginOptions is fixed at 3.
    String     urlParameters    = "login={0}&loginfmt={1}&passwd={2}&canary={3}&ctx={4}&flowToken={5}&LoginOptions=3";
    // The pattern has no single quotes, so MessageFormat inserts the six String arguments as they
    // are.
    MessageFormat encoder         = new MessageFormat(urlParameters);
    String     formattedParams  = encoder.format(new Object[] {encodedUsername, encodedUsername, encodedPassword, canary, ctx, flowToken});
    return formattedParams;
  }

  protected List parseCookies(Header[] headers, String sDomain) {
    List cookies = new ArrayList();
    for (Header header : headers) {
      // getElements can split one header into several elements, so a single Set-Cookie header may
      // yield more than one cookie.
      HeaderElement[] elements = header.getElements();
      for (HeaderElement cookie : elements) {
        if (cookie.getValue() == null) {
          continue;
        }
        BasicClientCookie bcc = new BasicClientCookie(cookie.getName(), cookie.getValue());
        // A missing domain falls back to sDomain and a missing path to a single slash. Every
        // cookie is marked secure and given an HttpOnly attribute.
        bcc.setDomain(cookie.getParameterByName("domain") != null ? cookie.getParameterByName("domain").getValue() : sDomain);
        bcc.setPath(cookie.getParameterByName("path") != null ? cookie.getParameterByName("path").getValue() : "/");
        bcc.setSecure(true);
        bcc.setAttribute("HttpOnly", "");
        cookies.add(bcc);
      }
    }
    return cookies;
  }

  protected void addCookies(CloseableHttpResponse authUrlResponse, String authUrl) {
    // Cookies that carry no domain of their own get the host that getHostFromUrl takes from
    // authUrl.
    String domain = getHostFromUrl(authUrl);
    List cookies = parseCookies(authUrlResponse.getHeaders("Set-Cookie"), domain);
    Iterator iter = cookies.iterator();
    while (iter.hasNext()) {
      BasicClientCookie cookie = (BasicClientCookie) iter.next();
      addCookie(cookie);
    }
  }

  protected void addCookie(BasicClientCookie cookie) {
    cookieStore.addCookie(cookie);
  }

  protected boolean isDebug() {
    return debugEnabled;
  }

  public SiteDomain getTokenSource() {
    return tokenSource;
  }

  protected void logHtml(String sHtml, String sMessage) {
    if (isDebug()) {
      logMessage(
              (new StringBuilder()
                      .append("sMessage: ").append(sMessage)
                      .append(", sHtml:\n===========================================")
                      .append(sHtml)
                      .append("\n===========================================")).toString());
    }
  }

  protected void debugLog(String message) {
    if (isDebug()) {
      logMessage(message);
    }
  }

  protected abstract void logMessage(String message);

  private CloseableHttpClient getClient() {
    // Reads the volatile field once, so the null check and the return see the same value even if
    // close runs in between.
    final CloseableHttpClient httpClient = this.httpClient;
    if (httpClient == null) {
      // Requests made after close fail here, with a stack trace in the message.
      throw new RuntimeException("Client has been destroyed. Stacktrace=" + TokenEncryptionKey.stackTrace(new Exception(), true));
    }
    return httpClient;
  }

  public void close() {
    // Waits until no execute holds the read lock.
    writeLock.lock();
    try {
      CloseableHttpClient httpClient = this.httpClient;
      // A second close finds null and does nothing.
      if (httpClient != null) {
        try {
          httpClient.close();
        } catch (IOException ignore) {}
        // getClient() rejects further requests once the reference is cleared
        this.httpClient = null;
      }
    } finally {
      writeLock.unlock();
    }
  }

  protected String buildTokenUrl(String tenantId) {
    StringBuilder urlBuilder = new StringBuilder();
    urlBuilder.append("https://").append(cloudEndpoint.getHost()).append("/").append(tenantId).append("/oauth2/v2.0/token");
    return urlBuilder.toString();
  }

  protected String buildClientAssertionBody(String clientId, String scope) {
    String     grantType       = "client_credentials";
    String     assertionType   = "urn:ietf:params:oauth:client-assertion-type:jwt-bearer";
    // A new signed assertion is made on every call.
    String     clientAssertion = buildClientAssertion(clientId);
    String     encodedAssertion= Rfc3986Encoder.encode(clientAssertion);
    String     encodedScope    = Rfc3986Encoder.encode(scope);
    String     urlParameters   = "grant_type={0}&client_assertion_type={1}&client_assertion={2}&client_id={3}&scope={4}";
    MessageFormat encoder        = new MessageFormat(urlParameters);
    // The assertion and scope are RFC 3986 encoded, while the grant type, assertion type and
    // clientId are inserted as they are.
    String     formattedParams = encoder.format(new Object[] {grantType, assertionType, encodedAssertion, clientId, encodedScope});
    return formattedParams;
  }

  @SneakyThrows
  private String buildClientAssertion(String clientId) {
    Date   issueAt = new Date();
    Date   validAfter = issueAt;
    // The token is valid from now for 60 seconds: nbf equals iat, and exp is iat plus 60000 ms.
    Date   validBefore = new Date(issueAt.getTime() + 60000L);
    // The audience is the token endpoint for this helper's tenantId field.
    String tokenUrl = buildTokenUrl(tenantId);
    Map header = new HashMap();
    // For the x5t header, the hex thumbprint is decoded to bytes and re-encoded as URL-safe Base64
    // without padding. An odd-length or non-hex thumbprint makes decodeHex throw.
    header.put("x5t", new String(Base64.encodeBase64URLSafe(Hex.decodeHex(certThumbprint))));
    // The issuer and subject are both the clientId, and the jti is a fresh random UUID, so each
    // assertion is distinct.
    String jwtToken = JWT.create().withHeader(header).withAudience(new String[] {tokenUrl}).withIssuer(clientId).withSubject(clientId).withJWTId(UUID.randomUUID().toString()).withIssuedAt(issueAt).withNotBefore(validAfter).withExpiresAt(validBefore).sign(getSigningAlgorithm());
    return jwtToken;
  }

  @SneakyThrows
  public static RSAPrivateCrtKey parsePrivateKey(String key) {
    // A null or empty key fails with a plain RuntimeException before any decoding.
    if (key == null || key.isEmpty()) {
      throw new RuntimeException("[Office365AuthHelper] sCertPrivateKey is null");
    }
    try {
      // The key text is Base64 of a PKCS8 structure. A bad encoding, a non-RSA key, or a key the
      // factory does not return as a CRT key all end as CloudException2.
      PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decodeBase64(key));
      return (RSAPrivateCrtKey) rsaKeyFactory.generatePrivate(keySpec);
    } catch (Exception e) {
      throw new CloudException2(e.toString(), e);
    }
  }

  @SneakyThrows
  private Algorithm getSigningAlgorithm() {
    // Built on first use and then cached. If building throws, the field stays null and the next
    // call tries again.
    if (signingAlgorithm == null) {
      try {
        // Load private key from string encoded in PKCS8
        RSAPrivateCrtKey rsaPrivateKey = parsePrivateKey(privateKey);
        // Get corresponding public key
        final RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(rsaPrivateKey.getModulus(), rsaPrivateKey.getPublicExponent());
        // The public key is rebuilt from the private key's modulus and public exponent, which the
        // CRT form carries, so no separate certificate is needed.
        final RSAPublicKey pubKey = (RSAPublicKey) rsaKeyFactory.generatePublic(publicKeySpec);
        // Compose algorithm required to sign the token
        signingAlgorithm = Algorithm.RSA256(pubKey, rsaPrivateKey);
      } catch (Exception e) {
        throw new CloudException2(e.toString(), e);
      }
    }
    return signingAlgorithm;
  }
}
