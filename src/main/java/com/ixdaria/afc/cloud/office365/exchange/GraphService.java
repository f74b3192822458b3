/*
 * Calls Microsoft Graph for one connection: sign-in, app registrations and their secrets,
 * certificates and permissions, users and groups, Teams chats, channels and hosted content,
 * SharePoint sites and lists, OneDrive items, chat posts and mail. connect builds a
 * GraphAuthHelper and gets an app token, a delegated token and, with mail access, a mail token. It
 * records success in connected and a failure in loginError, which later requests and token lookups
 * throw again instead of signing in anew. Most public methods run a package-private request method
 * either directly or through the base's retry controller under a string key, rethrowing
 * RestClientException and wrapping anything else with that key. Request methods build Graph path
 * segments and OData query parameters and hand them to the base's request, single-request or batch
 * methods.
 */
package com.ixdaria.afc.cloud.office365.exchange;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Application;
import com.ixdaria.afc.cloud.microsoft.graph.resource.BatchChildRequest;
import com.ixdaria.afc.cloud.microsoft.graph.resource.DriveItem;
import com.ixdaria.afc.cloud.microsoft.graph.resource.KeyCredential;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Group;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListItem;
import com.ixdaria.afc.cloud.microsoft.graph.ChannelIterator;
import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageIterator;
import com.ixdaria.afc.cloud.microsoft.graph.ConversationMemberIterator;
import com.ixdaria.afc.cloud.microsoft.graph.GroupIterator;
import com.ixdaria.afc.cloud.microsoft.graph.ListIterator;
import com.ixdaria.afc.cloud.restclient.entity.graphapi.SiteCollectionEntity;
import com.renronor.share.ListItem2;
import com.ixdaria.afc.cloud.onedrive.NextLinkParser;
import com.ixdaria.afc.cloud.microsoft.graph.resource.SharePointList;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Organization;
import com.ixdaria.afc.cloud.microsoft.graph.resource.OrganizationsPage;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ApplicationsPage;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChannelsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessagesResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListConversationMembersResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListGroupsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListListsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListUsersResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.PasswordCredential;
import com.ixdaria.afc.cloud.microsoft.graph.resource.PublicClient;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Site;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Team;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;
import com.ixdaria.afc.cloud.restclient.RestResponseStream;
import com.ixdaria.afc.cloud.office365.GraphService2;
import com.ixdaria.sharepoint.RequiredResourceAccess;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import com.ixdaria.afc.util.StringUtil;

import jakarta.ws.rs.core.MediaType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

import org.apache.commons.net.util.Base64;
import org.json.JSONArray;
import org.json.JSONObject;
import com.ixdaria.afc.cloud.CloudException;

public class GraphService
  extends GraphService2
{
  /**
   * System property name that narrows fetchUsersPage to a single user principal name; it is the
   * key for the lookup on the next line.
   */
  private static String onlyListTargetUserKey = "com.ixdaria.afc.cloud.office365.exchange.GraphCloudService.onlyListTargetUser";
  /**
   * Read once, when the class loads, so setting the property later in the same JVM has no effect;
   * null or empty means list all users.
   */
  private static String onlyListTargetUser = System.getProperty(onlyListTargetUserKey);
  
  /**
   * Created by connect from the connection's settings; null until connect has run, which is why
   * closeService checks it and connectAsApp depends on an earlier connect.
   */
  private GraphAuthHelper cloudService;
  /**
   * Cache for getTenantId; it stays null when the organization request returns null, so that case
   * is asked again on each call.
   */
  private String tenantId = null;
  /**
   * Built by the constructor only for delegated authentication and only when the connection
   * enables mail access; when set, connect gets a mail token for it and a failed delegated login
   * is tolerated.
   */
  private ExchangeTokenProvider mailClient = null;
  /**
   * Built only for app authentication and only when the connection holds token credentials.
   * Whether it is set decides connect's branch, getAccessToken's token source and
   * requireAppPermission.
   */
  private ExchangeAppClient appClient = null;
  
  /**
   * Set true only at the end of a connect that got every token it needed; performRequest, login
   * and getLoginUserPrivate read it.
   */
  private boolean connected = false;
  /**
   * The last login failure, kept so that performRequest and login rethrow it instead of calling
   * connect again; only a direct connect call retries the sign-in.
   */
  private CloudException loginError = null;
  
  // The manager this service serves, and the token source of its login handed to other managers (getCredentials).
  private final AbstractCachedCloudManager owner;
  /**
   * Built on the first getCredentials call and reused afterwards; guarded by that method's
   * synchronized.
   */
  private com.ixdaria.afc.cloud.restclient.AbstractAppCredentials credentials = null;
  
  // The base's retry controller, under the name the GraphService$N request tasks use.
  protected final CloudCacheRetryController retryHandler = this.cache;
  // The same controller under the names of the 008 GraphServiceClosureN and the 009 GraphService$N.
  final CloudCacheRetryController requestRunner = this.cache;
  /**
   * All three copy the base's cache reference once, after the base constructor has run, so they
   * are null when the base has no cache and don't follow later changes to it. The null checks on
   * retryHandler below pick between the direct call and the retried task.
   */
  final CloudCacheRetryController requestExecutor = this.cache;
  
  /**
   * The ExchangeClient is made by a static method so it can be an argument to super. Only one of
   * appClient and mailClient is attempted. When app authentication is requested but the connection
   * has no token credentials, both stay null and connect takes the delegated branch.
   */
  public GraphService(AbstractCachedCloudManager cloudManager, CloudConnection cloudConfig, boolean useCache, CloudOptions progressListener, boolean appAuthentication, boolean immediateListing) {
    super(createExchangeClient(cloudManager, cloudConfig), cloudConfig, cloudManager, useCache, progressListener, immediateListing);
    this.owner = cloudManager;
    if(appAuthentication) {
      this.appClient = createAppClient(cloudManager, cloudConfig);
    } else {
      this.mailClient = createTokenProvider(cloudManager, cloudConfig);
    }
  }
  
  @SneakyThrows
  public void connect() throws CloudException {
    try {
      CloudConnection authSettings = getConfig();
      this.cloudService = new GraphAuthHelper(getConfig());
      String refreshTokenString = authSettings.getAuthCode();
      if (appClient != null) {
        // The app token is asked for with the connection's tenant, client id and secret and the
        // helper's scope, and is stored on the app client; the ExchangeClient's token is not
        // touched in this branch.
        AppToken appToken = cloudService.acquireAppToken(authSettings.getAuthTenant(), authSettings.getAuthClientId(), authSettings.getAuthSecret(), cloudService.getScope());
        appClient.setAppToken(appToken);
      }
      else {
        if ((getConfig()).useDelegatedLogin()) {
          try {
            OAuthToken2 authToken;
            // A stored refresh token is used only when it is non-empty and the helper reports no
            // pending consent; otherwise a new token is acquired.
            if (refreshTokenString !=null && !"".equals(refreshTokenString) && !this.cloudService.requiresConsent()) {
              try {
                authToken = this.cloudService.refreshAccessToken(refreshTokenString);
              }
              catch (ConditionalAccessException | DeviceNotCompliantException e1) {
                // fall back to a fresh token when the refresh token cannot be used
                authToken = this.cloudService.acquireAccessToken();
              }
            } else
              authToken = this.cloudService.acquireAccessToken();
            ((ExchangeClient) getRestClientConfig()).setToken(authToken);

          } catch (Exception e) {
            // Only a service with a mail client survives a failed delegated login: the stored auth
            // code is cleared, so the next connect acquires a fresh token instead of refreshing,
            // and the mail token below is still requested. Without a mail client the exception
            // reaches the outer catches.
            if (this.mailClient != null) {
              // clear the stored refresh token and continue without an auth token
              (getConfig()).setAuthCode("");
              ((ExchangeClient) getRestClientConfig()).setToken(null);
            }
            else {
              throw e;
            }
          }
        }

        if (this.mailClient != null) {
          String tenantName = authSettings.getTenantName();
          RefreshedToken mailToken = this.cloudService.acquireMailToken(tenantName, authSettings.getLoginName(), cloudService.getScope());
          mailClient.setToken(mailToken);
          // handler, a base field, is pointed at the mail client only in this branch.
          handler = mailClient;
        }
      }
      // Reached only when every step above succeeded; any exception leaves connected false.
      this.connected = true;
      return;
    }
    catch (CloudException e) {
      // CloudException keeps its type and message; it is only recorded, so that later requests
      // rethrow this same exception.
      if (getDebug()) {
        e.printStackTrace();
      }
      this.loginError = e;
      throw e;
    }
    catch (Throwable e) {
      if (getDebug()) {
        e.printStackTrace();
      }
      // Any other failure, including the NullPointerException of a missing setting, is wrapped
      // with its message and recorded as the login error in the same assignment.
      throw this.loginError = new CloudException("Failed to login to GraphService, reason = " + e.getMessage(), e);
    }
  }
  
  /**
   * Replaces the ExchangeClient's token with a freshly acquired one. It uses the helper that
   * connect creates, so it must follow a connect: on a service that never connected, the resulting
   * NullPointerException ends as a recorded CloudException. It does not change connected.
   */
  @SneakyThrows
  public void connectAsApp() {
    try {
      OAuthToken2 authToken = this.cloudService.acquireAccessToken();
      ((ExchangeClient) getRestClientConfig()).setToken(authToken);
    }
    catch (CloudException e) {
      this.loginError = e;
      throw e;
    }
    catch (Throwable e) {
      throw this.loginError = new CloudException("Failed to login to GraphService, reason = " + e.getMessage(), e);
    }
  }
  
  /**
   * Requests that reach this overload sign in lazily: the first one calls connect, and after a
   * failed login each one throws the recorded error without trying again.
   */
  @Override
  @SneakyThrows
  protected <T> T performRequest(Constant$RestRequest httpMethod, Class<T> entityType, Class returnType, String url, String[] pathSegments, Map<String, Object> rawParams, Map<String, Object> headers, InputStream inputStream, MediaType contentType, File targetFile, boolean immediate)
  {
    if (!this.connected) {
      if (this.loginError != null) {
        throw this.loginError;
      }
      connect();
    }
    
    return super.performRequest(httpMethod, entityType, returnType, url, pathSegments, rawParams, headers, inputStream, contentType, targetFile, immediate);
  }
  
  // Written for this build: the request tasks the copy names one per call (TenantIdCall, SiteCall, ...;
  // no file holds them), as one task that runs the same call as the method's no-retry branch.
  static final class RequestTask extends RetryableExchangeTask<Object> {
    private final java.util.concurrent.Callable<Object> call;
    
    RequestTask(java.util.concurrent.Callable<Object> call) {
      this.call = call;
    }
    
    @Override
    public Object execute() throws Exception {
      // Whatever the callable throws leaves execute unchanged; the wrappers then rethrow a
      // RestClientException and wrap anything else with their key.
      return call.call();
    }
  }
  
  // The request forms this class uses, on the base's performRequest/performSingleRequest (the base's
  // 9-argument order: method, result, element class, url, paths, headers, query parameters, body, type).
  @SneakyThrows
  private Object execute(Constant$RestRequest method, Class result, String url, String[] paths) {
    return performRequest(method, result, null, url, paths, null, null, null, null);
  }
  
  @SneakyThrows
  private Object execute(Constant$RestRequest method, Class result, Class element, String url, String[] paths) {
    return performRequest(method, result, element, url, paths, null, null, null, null);
  }
  
  @SneakyThrows
  private Object execute(Constant$RestRequest method, Class result, Class element, String url, String[] paths, Map<String, Object> params) {
    return performRequest(method, result, element, url, paths, null, params, null, null);
  }
  
  @SneakyThrows
  private Object execute(Constant$RestRequest method, Class result, Class element, String url, String[] paths, Map<String, Object> headers, Map<String, Object> params, InputStream body, MediaType type) {
    return performRequest(method, result, element, url, paths, headers, params, body, type);
  }
  
  // One request sent as a batch of one; statuses in ignoredCodes give null.
  @SneakyThrows
  private Object execute(Constant$RestRequest method, Class result, String[] paths, Map<String, Object> params, java.util.Set<Integer> ignoredCodes) {
    // The status set is passed through; the callers here give the base's notFoundCodes,
    // ignoredNotFoundCodes or null.
    return performSingleRequest(method, result, paths, params, ignoredCodes);
  }
  
  // Id checks of the request methods: an empty id (or a null object) fails the request.
  private void checkId(String caller, String id) throws RestClientException {
    // A String argument selects this overload; callers cast a list to Object to reach the
    // null-only check below.
    checkNotEmpty(caller, id);
  }
  
  private void checkId(String caller, Object value) throws RestClientException {
    // Used for the id lists of the batch methods, each of whose elements is then checked
    // separately with the String form.
    checkNotNull(caller, value);
  }
  
  /**
   * The token source of this service's login, for the managers that call Graph for the same
   * account (007 Office365BackupMgr hands it, as getRestClient().getCredentials(), to its OneDrive
   * and Outlook managers): its access token is this service's, after the login that the first
   * request would make (a failed login is thrown again, as by the requests).
   */
  public synchronized com.ixdaria.afc.cloud.restclient.AbstractAppCredentials getCredentials() {
    // Built once and reused; synchronized so concurrent callers share one instance.
    if (this.credentials == null) {
      this.credentials = new com.ixdaria.afc.cloud.restclient.AbstractAppCredentials(owner, IConstant$Cloud.Exchange, getConfig(), null, null) {
        @Override
        public String getAccessToken() throws CloudException {
          // The token lookup signs in first, so a caller that needs a token before this service
          // has sent any request still triggers the login, and a recorded login failure is thrown
          // to it.
          login();
          return GraphService.this.getAccessToken();
        }
      };
    }
    return this.credentials;
  }
  
  /** Connects unless connected; a login that failed before is thrown again (as performRequest does). */
  private void login() throws CloudException {
    // Same gate as performRequest, for callers that need a token without sending a request through
    // this service.
    if (!this.connected) {
      if (this.loginError != null) {
        throw this.loginError;
      }
      connect();
    }
  }
  
  @Override
  public String getAccessToken() {
    // An app-authenticated service answers with the app client's token; otherwise the base's token
    // lookup decides.
    if (this.appClient != null) {
      return this.appClient.getToken();
    }
    return super.getAccessToken();
  }
  
  /**
   * Static because it is evaluated as an argument of super, before this instance exists. The
   * client gets the Exchange app id of the environment named in the connection.
   */
  private static ExchangeClient createExchangeClient(AbstractCachedCloudManager cloudManager, CloudConnection cloudConfig) {
    AppEnvironment appEnv = AppEnvironment.forName(cloudConfig.getEnvironment());
    String exchangeAppId= appEnv.getExchangeAppId();
    return new ExchangeClient(cloudManager, IConstant$Cloud.Exchange, cloudConfig, exchangeAppId, "");
  }
  
  /**
   * Returns null unless the connection enables mail access, so mailClient stays null and connect
   * skips the mail token.
   */
  private ExchangeTokenProvider createTokenProvider(AbstractCachedCloudManager cloudManager, CloudConnection cloudConfig) {
    if (!cloudConfig.isMailAccessEnabled()) {
      return null;
    }
    
    return new ExchangeTokenProvider(cloudManager, IConstant$Cloud.Exchange, cloudConfig, getDebug());
  }
  
  /**
   * Returns null when the connection has no token credentials, leaving both clients null after
   * construction.
   */
  private ExchangeAppClient createAppClient(AbstractCachedCloudManager cloudManager, CloudConnection cloudConfig) {
    if (!cloudConfig.hasTokenCredentials()) {
      return null;
    }
    
    return new ExchangeAppClient(cloudManager, IConstant$Cloud.Exchange, cloudConfig);
  }
  
  /** The cloud environment (region) this service signs in to: its connection's. */
  public String getEnvironment() {
    return getConfig().getEnvironment();
  }

  /**
   * The ExchangeClient's token, which connect sets for delegated login and may clear to null after
   * a failed one; null as well when there is no rest client config.
   */
  public String getAuthToken()
  {
    if (getRestClientConfig() != null) {
      return ((ExchangeClient) getRestClientConfig()).getToken();
    }
    return null;
  }
  
  /**
   * Closes the auth helper only if connect created it; the service's own state, such as connected,
   * is left as it is.
   */
  public void closeService() {
    if (this.cloudService != null) {
      this.cloudService.close();
    }
  }
  
  public ExchangeTokenProvider getMailClient() {
    return mailClient;
  }
  
  /**
   * Null for a service without a mail client, that is one using app authentication or without mail
   * access.
   */
  public String getUserEmail() {
    if (mailClient == null) {
      return null;
    }
    return mailClient.getUserEmail();
  }
  
  public ExchangeAppClient getAppClient() {
    return appClient;
  }
  
  /**
   * Lazily fetched and cached; a null answer, given when Graph denies the organization read, is
   * not cached, so the request is repeated on the next call.
   */
  public String getTenantId() throws RestClientException {
    if (tenantId == null) {
      tenantId = fetchTenantId();
    }
    
    return tenantId;
  }
  
  private String fetchTenantId() throws RestClientException {
    String cacheKey = "GraphService.getTenantId";
    
    try {
      // With no cache the request goes straight out; otherwise the cache runs it under cacheKey.
      // RestClientException passes through unchanged, and anything else is wrapped with a "[cacheKey]
      // Failed." prefix. The other wrappers below follow the same pattern.
      if (this.retryHandler == null) {
        return getOrganizationTenantId();
      }
      return (String)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getOrganizationTenantId()));
    }
    catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException("[" + cacheKey + "] Failed. Error: " + e.getMessage(), e);
    }
  }
  
  /**
   * Finds the tenant's domain from the SharePoint root site, else from the signed-in user's
   * OneDrive root. Each step tolerates only its listed error codes, compared without case: the
   * first accessDenied, BadRequest or UnknownError, the second notAllowed, BadRequest or
   * UnknownError. Any other error is thrown, and when both steps fail with tolerated codes the
   * result is null.
   */
  public SiteDomain getTenantInfo() throws RestClientException {
    try {
      return getTenantInfoViaSharePoint();
    } catch (RestClientException ce) {
      String error = ce.getErrorCode();
      if ((!"accessDenied".equalsIgnoreCase(error))
          && (!"BadRequest".equalsIgnoreCase(error))
          && (!"UnknownError".equalsIgnoreCase(error))) {
        throw ce;
      }
    }
    
    // fall back to OneDrive
    try {
      // Reached only after a tolerated SharePoint error; the OneDrive request uses v1.0/me, so it
      // needs a token that stands for a user.
      return getTenantInfoViaOneDrive();
      
    } catch (RestClientException ce) {
      String error = ce.getErrorCode();
      
      if ((!"notAllowed".equalsIgnoreCase(error))
          && (!"BadRequest".equalsIgnoreCase(error))
          && (!"UnknownError".equalsIgnoreCase(error))) {
        throw ce;
      }
    }
    
    return null;
  }
  
  /**
   * Asks with the retry flag set, so one UnauthorizedAccessException with the listed code gets one
   * OneDrive request and a second try; a 404 gives null.
   */
  public String getPersonalSiteUrl(String userEmail)
    throws RestClientException
  {
    return getPersonalSiteUrlOrRetry(userEmail, true);
  }
  
  /**
   * Runs listSiteLists under the key GraphService.getSiteCollectionListIds. Its CloudException for
   * fewer than two matching lists is not a RestClientException, so it arrives wrapped with the key
   * prefix.
   */
  public List getSiteCollectionListIds(String sSiteUrl)
    throws RestClientException
  {
    String cacheKey = "GraphService.getSiteCollectionListIds";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try {
      if (this.retryHandler == null) {
        return listSiteLists(sSiteUrl);
      }
      return (List)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> listSiteLists(sSiteUrl)));
    }
    catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  // The names 007 AzureAciManager calls the application requests by.
  public List listApplicationsByName(String mode, String name) { return getApplications(mode, name); }
  
  /**
   * Alias that forwards to patchSignInAudience with the same arguments.
   */
  public void setSignInAudience(String appObjectId, String signInAudience) { patchSignInAudience(appObjectId, signInAudience); }
  
  /**
   * Alias that forwards to patchDescription with the same arguments.
   */
  public void setDescription(String appObjectId, String description) { patchDescription(appObjectId, description); }
  
  @SneakyThrows
  public List getApplications(String mode, String name)
  {
    String cacheKey = "GraphService.listApplications";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try
    {
      if (this.retryHandler == null) {
        return fetchApplications(mode, name);
      }
      return (List)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> fetchApplications(mode, name)));
    }
    catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * Creates an app registration through createApplicationPrivate, which fixes the sign-in audience
   * and starting permissions; the Application returned is Graph's answer to the POST.
   */
  @SneakyThrows
  public Application createApplication(String displayName, String identifierUri)
  {
    String cacheKey = "GraphService.createApplication";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try {
      if (this.retryHandler == null) {
        return createApplicationPrivate(displayName, identifierUri);
      }
      return (Application)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> createApplicationPrivate(displayName, identifierUri)));
    }
    catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * PATCHes only signInAudience of the application whose object id is given; there is no result.
   */
  @SneakyThrows
  public void patchSignInAudience(String appObjectId, String signInAudience) {
    String cacheKey = "GraphService.updateApplicationSignInAudience";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try
    {
      if (this.retryHandler == null) {
        updateSignInAudiencePrivate(appObjectId, signInAudience);
        return;
      }
      this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> { updateSignInAudiencePrivate(appObjectId, signInAudience); return null; }));
      return;
    }
    catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * PATCHes only the description of the application whose object id is given; there is no result.
   */
  @SneakyThrows
  public void patchDescription(String appObjectId, String description) {
    String cacheKey = "GraphService.updateApplicationDescription";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try
    {
      if (this.retryHandler == null) {
        updateDescriptionPrivate(appObjectId, description);
        return;
      }
      this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> { updateDescriptionPrivate(appObjectId, description); return null; }));
      return;
    }
    catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * Adds a client secret named displayName to the application with the given object id;
   * createSecretPrivate sets its end date, and the PasswordCredential is the one Graph returns.
   */
  @SneakyThrows
  public PasswordCredential addPassword(String appObjectId, String displayName)
  {
    String cacheKey = "GraphService.createSecret";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try {
      if (this.retryHandler == null) {
        return createSecretPrivate(appObjectId, displayName);
      }
      return (PasswordCredential)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> createSecretPrivate(appObjectId, displayName)));
    }
    catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * Looks an application up by its app id, not its object id; getApplicationByAppId returns null
   * when none matches or Graph answers 404.
   */
  @SneakyThrows
  public Application getApplication(String appId)
  {
    String cacheKey = "GraphService.getApplication";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try {
      if (this.retryHandler == null) {
        return getApplicationByAppId(appId);
      }
      return (Application)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getApplicationByAppId(appId)));
    }
    catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * Replaces the application's requiredResourceAccess with the given RequiredResourceAccess list,
   * sent as a JSON body by patchApiPermissionsPrivate.
   */
  @SneakyThrows
  public void patchPermissions(String appObjectId, List resourceAccessList)
  {
    String cacheKey = "GraphService.patchApplicationApiPermissions";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try
    {
      if (this.retryHandler == null) {
        patchApiPermissionsPrivate(appObjectId, resourceAccessList);
        return;
      }
      this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> { patchApiPermissionsPrivate(appObjectId, resourceAccessList); return null; }));
      return;
    }
    catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * Returns the keyCredentials of the application with the given object id, read through a $select
   * of just that property.
   */
  public List getKeyCredentials(String appObjectId) throws RestClientException {
    String cacheKey = "GraphService.getApplicationKeyCredentials";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    try
    {
      if (this.retryHandler == null) {
        return getApplicationKeyCredentialsPrivate(appObjectId);
      }
      return (List)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getApplicationKeyCredentialsPrivate(appObjectId)));
    }
    catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * Replaces the application's keyCredentials with the given KeyCredential list, as a JSON body
   * built by patchKeyCredentialsPrivate; credentials not in the list are not part of the request.
   */
  public void patchKeyCredentials(String appObjectId, List keyCredentials) throws RestClientException
  {
    String cacheKey = "GraphService.patchApplicationDefaultCert";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try
    {
      if (this.retryHandler == null) {
        patchKeyCredentialsPrivate(appObjectId, keyCredentials);
        return;
      }
      this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> { patchKeyCredentialsPrivate(appObjectId, keyCredentials); return null; }));
      return;
    }
    catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * Null when the service is not connected yet, since getLoginUserPrivate then sends nothing;
   * otherwise the v1.0/me user with id, names, mail and licences.
   */
  public User getLoginUser() throws RestClientException {
    String cacheKey = "GraphService.getLoginUser";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    try
    {
      if (this.retryHandler == null) {
        return getLoginUserPrivate();
      }
      return (User)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getLoginUserPrivate()));
    }
    catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * A new chat of the given users (their ids; the signed-in user among them), with the topic when
   * one is given: a group chat when groupChat is set, else a one-to-one chat (CloudFileRestoreJob's
   * archive notification to a OneDrive user). The chat Graph returns, with its id.
   */
  public com.ixdaria.afc.cloud.microsoft.graph.resource.Chat createChat(String topic, boolean groupChat, List<String> userIds) throws RestClientException {
    // POST v1.0/chats; the body is built from plain maps and lists, which the base turns into
    // JSON.
    String[] segments = { "v1.0", "chats" };
    Map<String, Object> params = new HashMap();
    // groupChat picks the Graph chatType value; a null topic leaves the property out of the body
    // entirely.
    params.put("chatType", groupChat ? "group" : "oneOnOne");
    if (topic != null) {
      params.put("topic", topic);
    }
    List<Map<String, Object>> members = new ArrayList<>();
    for (String userId : userIds) {
      Map<String, Object> member = new HashMap();
      // Each member is bound to the user by an @odata.bind URL built from baseUrl and the id, and
      // every member gets the owner role; an empty id list sends an empty members array.
      member.put("@odata.type", "#microsoft.graph.aadUserConversationMember");
      member.put("roles", java.util.Collections.singletonList("owner"));
      member.put("user@odata.bind", this.baseUrl + "/v1.0/users('" + userId + "')");
      members.add(member);
    }
    params.put("members", members);
    return (com.ixdaria.afc.cloud.microsoft.graph.resource.Chat)execute(Constant$RestRequest.POST, com.ixdaria.afc.cloud.microsoft.graph.resource.Chat.class, null, this.baseUrl, segments, params);
  }

  /**
   * Posts a message to a chat: the content in the given content type ("html" or "text"), with the
   * attachments when any are given (null for none). The message Graph returns.
   */
  public com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessage sendChatMessage(String chatId, String content, String contentType, List attachments) throws RestClientException {
    // An empty chat id fails before any request. The message body is an ItemBody holding the given
    // content type and content; attachments go in only when not null.
    checkId("GraphService.sendChatMessage", chatId);
    String[] segments = { "v1.0", "chats", chatId, "messages" };
    com.ixdaria.afc.cloud.microsoft.graph.resource.ItemBody body = new com.ixdaria.afc.cloud.microsoft.graph.resource.ItemBody();
    body.setContentType(contentType);
    body.setContent(content);
    Map<String, Object> params = new HashMap();
    params.put("body", body);
    if (attachments != null) {
      params.put("attachments", attachments);
    }
    return (com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessage)execute(Constant$RestRequest.POST, com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessage.class, null, this.baseUrl, segments, params);
  }

  /**
   * Sends a mail as the given user (ExchangeOnlineManager.sendMail, as the signed-in admin): the
   * subject, the body in the given content type ("html" or "text") and the recipients' addresses.
   * Nothing is kept in the sender's sent items beyond what the mailbox does itself.
   */
  public void sendMail(String senderUpn, String subject, String contentType, String content, List<String> recipients) throws RestClientException {
    // An empty sender fails before any request; the sender goes into the path as given, a UPN or
    // id.
    checkId("GraphService.sendMail", senderUpn);
    String[] segments = { "v1.0", "users", senderUpn, "sendMail" };
    com.ixdaria.afc.cloud.microsoft.graph.resource.ItemBody body = new com.ixdaria.afc.cloud.microsoft.graph.resource.ItemBody();
    body.setContentType(contentType);
    body.setContent(content);
    // Each address becomes a recipient object {emailAddress: {address}}; an empty list sends no
    // recipients.
    List<Map<String, Object>> to = new ArrayList<>();
    for (String address : recipients) {
      Map<String, Object> emailAddress = new HashMap();
      emailAddress.put("address", address);
      Map<String, Object> recipient = new HashMap();
      recipient.put("emailAddress", emailAddress);
      to.add(recipient);
    }
    Map<String, Object> message = new HashMap();
    message.put("subject", subject);
    message.put("body", body);
    message.put("toRecipients", to);
    Map<String, Object> params = new HashMap();
    params.put("message", message);
    // Null result class: nothing from the response is read, and the method returns nothing.
    execute(Constant$RestRequest.POST, null, null, this.baseUrl, segments, params);
  }

  /**
   * Collects every user page by page. Each listUsersPage call appends one page to users and
   * returns the next skip token; an empty or null token ends the loop. With onlyEnable, disabled
   * accounts are skipped, and with the target-user property set the single filtered request
   * usually ends the loop at once.
   */
  public List listUsers(boolean onlyEnable)
    throws RestClientException
  {
    List users = new LinkedList();
    
    String nextToken = null;
    do {
      nextToken = listUsersPage(users, onlyEnable, nextToken);
    } while ((nextToken != null) && (!"".equals(nextToken)));
    
    return users;
  }
  
  /**
   * One page under the key GraphService.getUsers. The users are appended to the caller's list
   * inside fetchUsersPage, so only the next skip token comes back.
   */
  private String listUsersPage(List users, boolean onlyEnable, String nextToken) throws RestClientException
  {
    String cacheKey = "GraphService.getUsers";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try
    {
      if (this.retryHandler == null) {
        return fetchUsersPage(users, onlyEnable, nextToken);
      }
      return (String)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> fetchUsersPage(users, onlyEnable, nextToken)));
    }
    catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /** The id of the signed-in user (getLoginUser), as ExchangeOnlineManager asks for it. */
  @SneakyThrows
  public String getLoginUserId() {
    // Null both when the service is not connected and when Graph returns no user.
    User loginUser = getLoginUser();
    return loginUser != null ? loginUser.getId() : null;
  }
  
  /** The tenant name of the connection's settings (the one the mail token is asked for). */
  public String getTenantName() {
    return getConfig().getTenantName();
  }
  
  public ConversationMemberIterator newGroupQuery(String organizationPath)
  {
    return new GraphService$20(this, organizationPath);
  }
  
  /**
   * The new pager is given collectionUrl as its next URL, so its paging starts from that link.
   */
  public ChatMessageIterator newUserQuery(String organizationPath, String collectionUrl)
  {
    ChatMessageIterator impl = new GraphService$21(this, organizationPath);
    impl.setNextUrl(collectionUrl);
    return impl;
  }
  
  /**
   * Each call builds a new GraphService$22 over this service.
   */
  public GroupIterator newUserIterator() throws RestClientException {
    return new GraphService$22(this);
  }
  
  /**
   * Each call builds a new GraphService$23 over this service.
   */
  public GroupIterator newUserIteratorFiltered() {
    return new GraphService$23(this);
  }
  
  /**
   * The pseudo id Ungrouped gets an empty GroupMembers with a null response, without a request.
   * Otherwise only the first owners page is fetched here, with id, display name, UPN and mail, and
   * handed to GroupMembers.
   */
  public GroupMembers getGroupOwners(String id) throws RestClientException {
    if ("Ungrouped".equals(id)) {
      return new GroupMembers(this, null);
    }
    
    String cacheKey = "GraphService.listGroupOwners";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    ListUsersResponse response = null;
    try
    {
      if (this.retryHandler == null) {
        response = listGroupOwnersPage(id);
      } else {
        response = (ListUsersResponse)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> listGroupOwnersPage(id)));
      }
    } catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
    
    return new GroupMembers(this, response);
  }
  
  /**
   * Ungrouped maps to listUngroupedUsers instead of a group request; any other id gets its first
   * page of direct members, with licences, under the key GraphService.listGroupMembers.
   */
  public GroupMembers getGroupMembers(String id) throws RestClientException {
    if ("Ungrouped".equals(id)) {
      return listUngroupedUsers();
    }
    
    String cacheKey = "GraphService.listGroupMembers";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    ListUsersResponse response = null;
    try
    {
      if (this.retryHandler == null) {
        response = listGroupMembersPage(id);
      } else {
        response = (ListUsersResponse)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> listGroupMembersPage(id)));
      }
    } catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
    
    return new GroupMembers(this, response);
  }
  
  /**
   * Same Ungrouped rule as getGroupMembers, but members of nested groups are included through the
   * transitiveMembers segment.
   */
  public GroupMembers listGroupTransitiveMembers(String id) throws RestClientException
  {
    if ("Ungrouped".equals(id)) {
      return listUngroupedUsers();
    }
    
    String cacheKey = "GraphService.listGroupTransitiveMembers";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    ListUsersResponse response = null;
    try
    {
      if (this.retryHandler == null) {
        response = listGroupTransitiveMembersPage(id);
      } else {
        response = (ListUsersResponse)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> listGroupTransitiveMembersPage(id)));
      }
    } catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
    
    return new GroupMembers(this, response);
  }
  
  /**
   * Lists users with their transitive group memberships expanded (id and groupTypes), 999 a page.
   * The answer is wrapped in a GroupMembersImpl that receives this service twice, unlike the plain
   * GroupMembers of the group methods.
   */
  public GroupMembers listUngroupedUsers() throws RestClientException
  {
    String cacheKey = "GraphService.listUngroupedUsers";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    ListUsersResponse response = null;
    try
    {
      if (this.retryHandler == null) {
        response = listUngroupedUsersPage();
      } else {
        response = (ListUsersResponse)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> listUngroupedUsersPage()));
      }
    } catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
    
    return new GroupMembersImpl(this, this, response);
  }
  
  /**
   * The group id is passed to GraphService$29 in both id positions.
   */
  public ChannelIterator newGroupAppQuery(String groupId)
  {
    return new GraphService$29(this, groupId, groupId);
  }
  
  /**
   * Same arguments as newGroupAppQuery, but builds GraphService$30.
   */
  public ChannelIterator newGroupAppQueryAlt(String groupId) {
    return new GraphService$30(this, groupId, groupId);
  }
  
  public ConversationMemberIterator newChannelQuery(String groupId, String channelId) {
    return new GraphService$31(this, groupId, channelId);
  }
  
  /**
   * collectionUrl is set as the pager's delta token, whereas newChatQueryAlt passes it to its
   * pager's constructor.
   */
  public ChatMessageIterator newChatQuery(String groupId, String channelId, String collectionUrl)
  {
    ChatMessageIterator impl = new GraphService$32(this, groupId, channelId);
    impl.setDeltaToken(collectionUrl);
    return impl;
  }
  
  public ChatMessageIterator newChatQueryAlt(String groupId, String channelId, String collectionUrl) {
    return new GraphService$34(this, groupId, channelId, collectionUrl);
  }
  
  /**
   * Gets the hosted-content lists of many chat messages in one batch, then wraps each list in a
   * GraphService$39 keyed by message id. Repeated ids collapse into one key, and an empty chat id
   * or message id fails before anything is sent.
   */
  public Map listChatMessageHostedContents(String sChatId, List messageIds) throws RestClientException
  {
    String cacheKey = "GraphService.batchListChatMessagesHostedContent";
    String errMsg = "[" + cacheKey + "] Failed. ";
    Map hostedContentPageMap;
    try {
      if (this.retryHandler == null) {
        hostedContentPageMap = listChatMessagesHostedContentPrivate(sChatId, messageIds);
      } else {
        hostedContentPageMap = (Map)this.retryHandler.runWithRetry("GraphService.batchListChatMessagesHostedContent", new RequestTask(() -> listChatMessagesHostedContentPrivate(sChatId, messageIds)));
      }
    } catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
    // Only ids present in the batch answer get an entry; each entry carries the chat id and
    // message id beside its page.
    Map resultMap = new HashMap();
    for (Map.Entry entry : (Set<Map.Entry>) hostedContentPageMap.entrySet()) {
      String messageId = (String)entry.getKey();
      GraphService$39 cacheRef = new GraphService$39(this, (ListChatMessageHostedContentsResponse)entry.getValue(), sChatId, messageId);
      
      resultMap.put(messageId, cacheRef);
    }
    return resultMap;
  }
  
  /**
   * Channel form of listChatMessageHostedContents: one batch over the message ids, each answer
   * wrapped in a GraphService$41 that also keeps the group and channel ids.
   */
  public Map listChannelMessageHostedContents(String groupId, String channelId, List messageIds) throws RestClientException {
    String cacheKey = "GraphService.batchListChannelMessagesHostedContent";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    Map hostedContentPageMap = null;
    try
    {
      if (this.retryHandler == null) {
        hostedContentPageMap = listChannelMessagesHostedContentPrivate(groupId, channelId, messageIds);
      } else {
        hostedContentPageMap = (Map)this.retryHandler.runWithRetry("GraphService.batchListChannelMessagesHostedContent", new RequestTask(() -> listChannelMessagesHostedContentPrivate(groupId, channelId, messageIds)));
      }
    } catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
    
    Map resultMap = new HashMap();
    for (Map.Entry entry : (Set<Map.Entry>) hostedContentPageMap.entrySet()) {
      String messageId = (String)entry.getKey();
      GraphService$41 cacheRef = new GraphService$41(this, (ListChatMessageHostedContentsResponse)entry.getValue(), groupId, channelId, messageId);
      
      resultMap.put(messageId, cacheRef);
    }
    return resultMap;
  }
  
  /**
   * Reply form: one batch over the reply ids of one channel message, each answer wrapped in a
   * ChannelReplyHostedContentRef keyed by reply id.
   */
  public Map listChannelReplyHostedContents(String groupId, String channelId, String messageId, List replyIds) throws RestClientException {
    String cacheKey = "GraphService.batchListChannelReplyMessagesHostedContent";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    Map hostedContentPageMap = null;
    try
    {
      if (this.retryHandler == null) {
        hostedContentPageMap = listChannelReplyMessagesHostedContentPrivate(groupId, channelId, messageId, replyIds);
      } else {
        hostedContentPageMap = (Map)this.retryHandler.runWithRetry("GraphService.batchListChannelReplyMessagesHostedContent", new RequestTask(() -> listChannelReplyMessagesHostedContentPrivate(groupId, channelId, messageId, replyIds)));
      }
    } catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
    
    Map resultMap = new HashMap();
    for (Map.Entry entry : (Set<Map.Entry>) hostedContentPageMap.entrySet()) {
      String replyId = (String)entry.getKey();
      ChannelReplyHostedContentRef cacheRef = new ChannelReplyHostedContentRef(this, (ListChatMessageHostedContentsResponse)entry.getValue(), groupId, channelId, messageId, replyId);
      
      resultMap.put(replyId, cacheRef);
    }
    return resultMap;
  }
  
  /**
   * Each call builds a new GraphService$44; getSiteIds walks one to collect group ids.
   */
  public GroupIterator newSiteIterator() throws RestClientException {
    return new GraphService$44(this);
  }
  
  /**
   * GET v1.0/sites/root, the tenant's root SharePoint site, under the key
   * GraphService.getRootSite.
   */
  public Site getRootSite() throws RestClientException {
    String cacheKey = "GraphService.getRootSite";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    try
    {
      if (this.retryHandler == null) {
        return getRootSitePrivate();
      }
      return (Site)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getRootSitePrivate()));
    }
    catch (RestClientException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * The root site of a group's SharePoint; an empty group id fails in getGroupSitePrivate before
   * any request.
   */
  public Site getGroupSite(String groupId) throws RestClientException {
    String cacheKey = "GraphService.getGroupSite";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    try
    {
      if (this.retryHandler == null) {
        return getGroupSitePrivate(groupId);
      }
      return (Site)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getGroupSitePrivate(groupId)));
    } catch (RestClientException ce) {
      throw ce;
    } catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  // Written for this build: the team of a group (Graph v1.0/teams/{id}), on the pattern of getGroupSite; 008 TeamsFileBackup reads its web URL.
  public Team getTeam(String groupId) throws RestClientException {
    // The team of a group, by the group id; an empty id fails before any request.
    String cacheKey = "GraphService.getTeam";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    try
    {
      if (this.retryHandler == null) {
        return getTeamPrivate(groupId);
      }
      return (Team)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getTeamPrivate(groupId)));
    } catch (RestClientException ce) {
      throw ce;
    } catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * Streams one hosted content of a chat message; every id must be non-empty.
   */
  public RestResponseStream getChatMessageHostedContent(String chatId, String messageId, String contentId)
    throws RestClientException
  {
    String cacheKey = "GraphService.getChatMessageHostedContent";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    try
    {
      if (this.retryHandler == null) {
        return getTeamsMessageHostedContent(chatId, messageId, contentId);
      }
      return (RestResponseStream)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getTeamsMessageHostedContent(chatId, messageId, contentId)));
    }
    catch (RestClientException ce) {
      throw ce;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * Streams one hosted content of a channel message; every id must be non-empty.
   */
  public RestResponseStream getChannelMessageHostedContent(String groupId, String channelId, String messageId, String contentId)
    throws RestClientException
  {
    String cacheKey = "GraphService.getChannelMessageHostedContent";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    try
    {
      if (this.retryHandler == null) {
        return getChannelMessageHostedContentPrivate(groupId, channelId, messageId, contentId);
      }
      return (RestResponseStream)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getChannelMessageHostedContentPrivate(groupId, channelId, messageId, contentId)));
    }
    catch (RestClientException ce) {
      throw ce;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * Streams one hosted content of a reply to a channel message; every id must be non-empty.
   */
  public RestResponseStream getChannelMessageReplyHostedContent(String groupId, String channelId, String messageId, String replyId, String contentId)
    throws RestClientException
  {
    String cacheKey = "GraphService.getChannelMessageReplyHostedContent";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    try
    {
      if (this.retryHandler == null) {
        return getChannelReplyHostedContentPrivate(groupId, channelId, messageId, replyId, contentId);
      }
      return (RestResponseStream)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getChannelReplyHostedContentPrivate(groupId, channelId, messageId, replyId, contentId)));
    }
    catch (RestClientException ce) {
      throw ce;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * Sharing-URL form of Graph's shares endpoint: u! followed by the URL's bytes in URL-safe
   * Base64. getBytes() without an argument uses the platform's default charset. getSharedDriveItem
   * then asks for shares/{encoded}/driveItem with its list item's parentReference expanded.
   */
  public DriveItem getSharedDriveItemByUrl(String url) {
    String encoded = "u!" + Base64.encodeBase64URLSafeString(url.getBytes());
    
    return getSharedDriveItem(encoded);
  }
  
  /**
   * The DriveItem of a channel's files folder (teams/{group}/channels/{channel}/filesFolder); no
   * id check is made before the request.
   */
  public DriveItem getChannelFilesFolder(String groupId, String channelId) throws RestClientException {
    String cacheKey = "GraphService.getChannelFilesFolder";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    try
    {
      if (this.retryHandler == null) {
        return getChannelFilesFolderPrivate(groupId, channelId);
      }
      return (DriveItem)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getChannelFilesFolderPrivate(groupId, channelId)));
    }
    catch (RestClientException ce) {
      throw ce;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * Follows a full next-page URL for users; the URL is requested as given, and an empty one fails
   * before sending.
   */
  public ListUsersResponse listNextPageOfUsers(String nextUrl)
    throws RestClientException
  {
    String cacheKey = "GraphService.listNextPageOfUsers";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try
    {
      if (this.retryHandler == null) {
        return listNextPageOfUsersPrivate(nextUrl);
      }
      return (ListUsersResponse)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> listNextPageOfUsersPrivate(nextUrl)));
    }
    catch (RestClientException ce) {
      throw ce;
    }
    catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * Needs app authentication: requireAppPermission throws before any request when there is no app
   * client. Members are expanded, and statuses in notFoundCodes go to performSingleRequest.
   */
  private ListChatsResponse listChats(String userId, int top, String nextToken) throws RestClientException {
    String cacheKey = "GraphService._listChats";
    requireAppPermission(cacheKey);
    String[] segments = new String[4];
    segments[0] = "v1.0";
    segments[1] = "users";
    segments[2] = userId;
    segments[3] = "chats";
    Map<String, Object> params = new HashMap();
    // $top is sent only for 1 to 50: top 50 sends $top=50, while 0 or 60 send none and leave the
    // page size to Graph.
    if ((top > 0) && (top <= 50)) {
      params.put("$top", Integer.valueOf(top));
    }
    if ((nextToken != null) && (!nextToken.isEmpty())) {
      params.put("$skiptoken", nextToken);
    }
    params.put("$expand", "members");
    
    return (ListChatsResponse)execute(Constant$RestRequest.GET, ListChatsResponse.class, segments, params, notFoundCodes);
  }
  
  // Written for this build: the chats of one user (listChats above, 50 a page, continued by
  // $skiptoken, each try through the retry handler as the other GraphService requests), for
  // TeamsService.getChats (the Teams store ExchangeOnlineManager lists a user's Teams Chat from).
  public java.util.Iterator<com.ixdaria.afc.cloud.microsoft.graph.resource.Chat> newUserChatIterator(String userId)
  {
    // A new pager per call; requests are made as it is iterated.
    return new UserChatPages(userId);
  }

  /**
   * fetchNextPage reads sParentId and sSkipToken, fields of GraphPageIterator, and asks for 50
   * chats a page.
   */
  private final class UserChatPages extends com.ixdaria.afc.cloud.microsoft.graph.GraphPageIterator<com.ixdaria.afc.cloud.microsoft.graph.resource.Chat>
  {
    UserChatPages(String userId)
    {
      super(userId);
    }

    @Override
    protected com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse fetchNextPage() throws RestClientException
    {
      // Copied into a final local so that every retry of this page sends the token read when the
      // fetch began.
      final String skipToken = sSkipToken;
      if (retryHandler == null) {
        return listChats(sParentId, 50, skipToken);
      }
      try {
        // Key GraphService.listChats; failures other than RestClientException are wrapped with the
        // same prefix the other wrappers use.
        return (ListChatsResponse) retryHandler.runWithRetry("GraphService.listChats", new RequestTask(() -> listChats(sParentId, 50, skipToken)));
      }
      catch (Throwable t) {
        if (t instanceof RestClientException) {
          throw (RestClientException) t;
        }
        throw new RestClientException("[GraphService.listChats] Failed. " + t.getMessage(), t);
      }
    }
  }

  /**
   * One page of a chat's messages, 50 a page, continued by $skiptoken; statuses in notFoundCodes
   * are handed to performSingleRequest.
   */
  final ListChatMessagesResponse fetchChatMessages(String chatId, String nextToken)
    throws RestClientException
  {
    String cacheKey = "GraphService._listChatMessages";
    checkId(cacheKey, chatId);
    String[] segments = new String[4];
    segments[0] = "v1.0";
    segments[1] = "chats";
    segments[2] = chatId;
    segments[3] = "messages";
    Map<String, Object> params = new HashMap();
    params.put("$top", "50");
    if ((nextToken != null) && (!nextToken.isEmpty())) {
      params.put("$skiptoken", nextToken);
    }
    
    return (ListChatMessagesResponse)execute(Constant$RestRequest.GET, ListChatMessagesResponse.class, segments, params, notFoundCodes);
  }
  
  final ListGroupsResponse listGroups(String nextToken)
  {
    String cacheKey = "GraphService._listGroups";
    String[] segments = new String[2];
    segments[0] = "v1.0";
    segments[1] = "groups";
    Map<String, Object> params = new HashMap();
    if ((nextToken != null) && (!nextToken.isEmpty())) {
      params.put("$skiptoken", nextToken);
    }
    // Only Microsoft 365 (Unified) groups; a security or distribution group never appears in these
    // pages.
    params.put("$filter", "groupTypes/any(c:c eq 'Unified')");
    
    // resourceProvisioningOptions is selected so callers can tell which groups carry a team.
    params.put("$select", "id, displayName, mail, classification, createdDateTime, renewedDateTime, deletedDateTime, expirationDateTime, mailNickname, visibility, resourceProvisioningOptions");
    
    return (ListGroupsResponse)execute(Constant$RestRequest.GET, ListGroupsResponse.class, segments, params, notFoundCodes);
  }
  
  // The 009 group pagers' (GraphService$22/$23) names for the two group page requests.
  final ListGroupsResponse requestGroups(String nextToken) { return listGroups(nextToken); }
  
  /**
   * Alias that forwards to listGroupsWithTransitiveMembers.
   */
  final ListGroupsResponse requestGroupsWithTransitiveMembers(String nextToken) { return listGroupsWithTransitiveMembers(nextToken); }
  
  final ListGroupsResponse listGroupsWithTransitiveMembers(String nextToken) {
    String cacheKey = "GraphService._listGroupsWithTransitiveMembers";
    String[] segments = new String[2];
    segments[0] = "v1.0";
    segments[1] = "groups";
    Map<String, Object> params = new HashMap();
    if ((nextToken != null) && (!nextToken.isEmpty())) {
      params.put("$skiptoken", nextToken);
    }
    params.put("$filter", "groupTypes/any(c:c eq 'Unified')");
    
    params.put("$select", "id,displayName,mail");
    // Each group comes with its transitive members (id, name, UPN, licences) expanded, so
    // membership arrives with the group page instead of needing one request per group.
    params.put("$expand", "transitiveMembers($select=id,displayName,userPrincipalName,assignedLicenses)");
    
    return (ListGroupsResponse)execute(Constant$RestRequest.GET, ListGroupsResponse.class, segments, params, notFoundCodes);
  }
  
  /**
   * Only the first page of owners is requested; there is no skip token parameter here.
   */
  final ListUsersResponse listGroupOwnersPage(String groupId) throws RestClientException
  {
    String cacheKey = "GraphService._listGroupOwners";
    checkId(cacheKey, groupId);
    String[] segments = new String[4];
    segments[0] = "v1.0";
    segments[1] = "groups";
    segments[2] = groupId;
    segments[3] = "owners";
    Map<String, Object> params = new HashMap();
    
    params.put("$select", "id, displayName, userPrincipalName, mail");
    
    return (ListUsersResponse)execute(Constant$RestRequest.GET, ListUsersResponse.class, null, this.baseUrl, segments, params);
  }
  
  /**
   * First page of a group's direct members, with licences selected for each.
   */
  final ListUsersResponse listGroupMembersPage(String groupId) throws RestClientException {
    String cacheKey = "GraphService._listGroupMembers";
    checkId(cacheKey, groupId);
    String[] segments = new String[4];
    segments[0] = "v1.0";
    segments[1] = "groups";
    segments[2] = groupId;
    segments[3] = "members";
    Map<String, Object> params = new HashMap();
    
    params.put("$select", "id,displayName,userPrincipalName,mail,assignedLicenses");
    
    return (ListUsersResponse)execute(Constant$RestRequest.GET, ListUsersResponse.class, null, this.baseUrl, segments, params);
  }
  
  /**
   * First page of a group's members including those of nested groups.
   */
  final ListUsersResponse listGroupTransitiveMembersPage(String groupId) throws RestClientException
  {
    String cacheKey = "GraphService._listGroupTransitiveMembers";
    checkId(cacheKey, groupId);
    String[] segments = new String[4];
    segments[0] = "v1.0";
    segments[1] = "groups";
    segments[2] = groupId;
    segments[3] = "transitiveMembers";
    Map<String, Object> params = new HashMap();
    
    params.put("$select", "id,displayName,userPrincipalName,mail,assignedLicenses");
    
    return (ListUsersResponse)execute(Constant$RestRequest.GET, ListUsersResponse.class, null, this.baseUrl, segments, params);
  }
  
  /**
   * No id to check; the expansion gives each user's transitive memberships with their groupTypes,
   * from which users outside the groups can be told.
   */
  final ListUsersResponse listUngroupedUsersPage() throws RestClientException {
    String cacheKey = "GraphService._listUngroupedUsers";
    String[] segments = new String[2];
    segments[0] = "v1.0";
    segments[1] = "users";
    Map<String, Object> params = new HashMap();
    
    params.put("$select", "id,displayName,userPrincipalName,mail,assignedLicenses");
    params.put("$expand", "transitiveMemberOf($select=id,groupTypes)");
    params.put("$top", "999");
    
    return (ListUsersResponse)execute(Constant$RestRequest.GET, ListUsersResponse.class, null, this.baseUrl, segments, params);
  }
  
  /**
   * All channels of a team, continued by $skiptoken; an empty group id fails first.
   */
  final ListChannelsResponse fetchChannels(String groupId, String nextToken) throws RestClientException
  {
    String cacheKey = "GraphService._listChannels";
    checkId(cacheKey, groupId);
    String[] segments = new String[4];
    segments[0] = "v1.0";
    segments[1] = "teams";
    segments[2] = groupId;
    segments[3] = "channels";
    Map<String, Object> params = new HashMap();
    if ((nextToken != null) && (!nextToken.isEmpty())) {
      params.put("$skiptoken", nextToken);
    }
    
    return (ListChannelsResponse)execute(Constant$RestRequest.GET, ListChannelsResponse.class, segments, params, notFoundCodes);
  }
  
  final ListChannelsResponse fetchPrivateChannels(String groupId, String nextToken)
    throws RestClientException
  {
    String cacheKey = "GraphService._listPrivateChannels";
    checkId(cacheKey, groupId);
    String[] segments = new String[4];
    segments[0] = "v1.0";
    segments[1] = "teams";
    segments[2] = groupId;
    segments[3] = "channels";
    Map<String, Object> params = new HashMap();
    // Same request as fetchChannels, but Graph filters to channels whose membershipType is
    // private.
    params.put("$filter", "membershipType eq 'private'");
    if ((nextToken != null) && (!nextToken.isEmpty())) {
      params.put("$skiptoken", nextToken);
    }
    return (ListChannelsResponse)execute(Constant$RestRequest.GET, ListChannelsResponse.class, segments, params, notFoundCodes);
  }
  
  /**
   * Channel members in one request with no query parameters; both ids must be non-empty.
   */
  final ListConversationMembersResponse fetchChannelMembers(String groupId, String channelId, String nextToken)
    throws RestClientException
  {
    String cacheKey = "GraphService._listChannelMembers";
    checkId(cacheKey, groupId);
    checkId(cacheKey, channelId);
    String[] segments = new String[6];
    segments[0] = "v1.0";
    segments[1] = "teams";
    segments[2] = groupId;
    segments[3] = "channels";
    segments[4] = channelId;
    segments[5] = "members";
    
    return (ListConversationMembersResponse)execute(Constant$RestRequest.GET, ListConversationMembersResponse.class, this.baseUrl, segments);
  }
  
  // Written for this build: the chat members page that GraphService$20 pages through (Graph GET
  // v1.0/chats/{chat-id}/members, continued by $skiptoken), on the pattern of fetchChannelMembers.
  final ListConversationMembersResponse fetchChatMembers(String chatId, String nextToken)
    throws RestClientException
  {
    // A chat's members, continued by $skiptoken; an empty chat id fails before the request.
    String cacheKey = "GraphService._listChatMembers";
    checkId(cacheKey, chatId);
    String[] segments = new String[4];
    segments[0] = "v1.0";
    segments[1] = "chats";
    segments[2] = chatId;
    segments[3] = "members";
    Map<String, Object> params = new HashMap();
    if ((nextToken != null) && (!nextToken.isEmpty())) {
      params.put("$skiptoken", nextToken);
    }
    return (ListConversationMembersResponse)execute(Constant$RestRequest.GET, ListConversationMembersResponse.class, null, this.baseUrl, segments, params);
  }
  
  // Written for this build: one page of a channel's messages (Graph v1.0/teams/{id}/channels/{id}/messages), for GraphService$32; the same form as fetchChatMessages.
  final ListChatMessagesResponse fetchChannelMessages(String groupId, String channelId, String nextToken)
    throws RestClientException
  {
    // One page of a channel's top-level messages, 50 a page; both ids must be non-empty.
    String cacheKey = "GraphService._listChannelMessages";
    checkId(cacheKey, groupId);
    checkId(cacheKey, channelId);
    String[] segments = new String[6];
    segments[0] = "v1.0";
    segments[1] = "teams";
    segments[2] = groupId;
    segments[3] = "channels";
    segments[4] = channelId;
    segments[5] = "messages";
    Map<String, Object> params = new HashMap();
    params.put("$top", "50");
    if ((nextToken != null) && (!nextToken.isEmpty())) {
      params.put("$skiptoken", nextToken);
    }
    
    return (ListChatMessagesResponse)execute(Constant$RestRequest.GET, ListChatMessagesResponse.class, segments, params, notFoundCodes);
  }
  
  private ListChatMessagesResponse listChannelMessagesDelta(String groupId, String channelId, String deltaToken, String nextToken)
    throws RestClientException
  {
    String cacheKey = "GraphService._listChannelMessagesDelta";
    checkId(cacheKey, groupId);
    checkId(cacheKey, channelId);
    String[] segments = new String[7];
    segments[0] = "v1.0";
    segments[1] = "teams";
    segments[2] = groupId;
    segments[3] = "channels";
    segments[4] = channelId;
    segments[5] = "messages";
    segments[6] = "delta";
    Map<String, Object> params = new HashMap();
    // One parameter is sent: a delta token wins, else a skip token, else $top=50. A call with a
    // delta token and a skip token sends only $deltatoken; with neither it starts a new delta
    // round of 50.
    if ((deltaToken != null) && (!deltaToken.isEmpty())) {
      params.put("$deltatoken", deltaToken);
    } else if ((nextToken != null) && (!nextToken.isEmpty())) {
      params.put("$skiptoken", nextToken);
    } else {
      params.put("$top", "50");
    }
    
    return (ListChatMessagesResponse)execute(Constant$RestRequest.GET, ListChatMessagesResponse.class, segments, params, notFoundCodes);
  }
  
  /**
   * The first 50 replies of one channel message; there is no skip token here.
   */
  final ListChatMessagesResponse fetchChannelMessageReplies(String groupId, String channelId, String messageId)
    throws RestClientException
  {
    String cacheKey = "GraphService._listChannelMessageReplies";
    checkId(cacheKey, groupId);
    checkId(cacheKey, channelId);
    checkId(cacheKey, messageId);
    String[] segments = new String[8];
    segments[0] = "v1.0";
    segments[1] = "teams";
    segments[2] = groupId;
    segments[3] = "channels";
    segments[4] = channelId;
    segments[5] = "messages";
    segments[6] = messageId;
    segments[7] = "replies";
    Map<String, Object> params = new HashMap();
    params.put("$top", "50");
    
    return (ListChatMessagesResponse)execute(Constant$RestRequest.GET, ListChatMessagesResponse.class, segments, params, notFoundCodes);
  }
  
  /**
   * The hosted-content list of one chat message; both ids must be non-empty.
   */
  final ListChatMessageHostedContentsResponse fetchChatMessageHostedContents(String chatId, String messageId) throws RestClientException {
    String cacheKey = "GraphService._listTeamsMessageHostedContent";
    checkId(cacheKey, chatId);
    checkId(cacheKey, messageId);
    String[] segments = new String[6];
    segments[0] = "v1.0";
    segments[1] = "chats";
    segments[2] = chatId;
    segments[3] = "messages";
    segments[4] = messageId;
    segments[5] = "hostedContents";
    
    return (ListChatMessageHostedContentsResponse)execute(Constant$RestRequest.GET, ListChatMessageHostedContentsResponse.class, this.baseUrl, segments);
  }
  
  /**
   * The hosted-content list of one channel message; all three ids must be non-empty.
   */
  final ListChatMessageHostedContentsResponse fetchChannelMessageHostedContents(String groupId, String channelId, String messageId) throws RestClientException
  {
    String cacheKey = "GraphService._listTeamsMessageHostedContent";
    checkId(cacheKey, groupId);
    checkId(cacheKey, channelId);
    checkId(cacheKey, messageId);
    String[] segments = new String[8];
    segments[0] = "v1.0";
    segments[1] = "teams";
    segments[2] = groupId;
    segments[3] = "channels";
    segments[4] = channelId;
    segments[5] = "messages";
    segments[6] = messageId;
    segments[7] = "hostedContents";
    
    return (ListChatMessageHostedContentsResponse)execute(Constant$RestRequest.GET, ListChatMessageHostedContentsResponse.class, this.baseUrl, segments);
  }
  
  /**
   * The hosted-content list of one reply to a channel message; all four ids must be non-empty.
   */
  final ListChatMessageHostedContentsResponse listChannelReplyHostedContent(String groupId, String channelId, String messageId, String replyId) throws RestClientException {
    String cacheKey = "GraphService._listTeamsMessageHostedContent";
    checkId(cacheKey, groupId);
    checkId(cacheKey, channelId);
    checkId(cacheKey, messageId);
    checkId(cacheKey, replyId);
    String[] segments = new String[10];
    segments[0] = "v1.0";
    segments[1] = "teams";
    segments[2] = groupId;
    segments[3] = "channels";
    segments[4] = channelId;
    segments[5] = "messages";
    segments[6] = messageId;
    segments[7] = "replies";
    segments[8] = replyId;
    segments[9] = "hostedContents";
    
    return (ListChatMessageHostedContentsResponse)execute(Constant$RestRequest.GET, ListChatMessageHostedContentsResponse.class, this.baseUrl, segments);
  }
  
  /**
   * Every id is checked before any request is built, so one empty id fails the whole call. The
   * batch keys each child request by message id, and the answer is copied into a new map of the
   * same keys.
   */
  private Map listChatMessagesHostedContentPrivate(String chatId, List messageIds)
    throws RestClientException
  {
    String cacheKey = "GraphService._batchListChatMessagesHostedContent";
    checkId(cacheKey, chatId);
    checkId(cacheKey, (Object) messageIds);
    for (String messageId : (List<String>)messageIds) {
      checkId(cacheKey, messageId);
    }
    
    Map<String, BatchChildRequest> requestMap = new HashMap();
    for (String messageId : (List<String>)messageIds) {
      String[] segments = new String[6];
      segments[0] = "v1.0";
      segments[1] = "chats";
      segments[2] = chatId;
      segments[3] = "messages";
      segments[4] = messageId;
      segments[5] = "hostedContents";
      
      BatchChildRequest childRequest = new BatchChildRequest(messageId, Constant$RestRequest.GET, ListChatMessageHostedContentsResponse.class, segments);
      requestMap.put(messageId, childRequest);
    }
    
    // Statuses in notFoundCodes are passed with the batch; the children and their answers are
    // matched by message id.
    Map childResponses = performBatchRequest(requestMap, notFoundCodes);
    
    Map resultMap = new HashMap();
    for (Map.Entry entry : (Set<Map.Entry>) childResponses.entrySet()) {
      resultMap.put((String)entry.getKey(), (ListChatMessageHostedContentsResponse)entry.getValue());
    }
    return resultMap;
  }
  
  /**
   * Channel counterpart of the chat batch; the children address
   * teams/{group}/channels/{channel}/messages/{id}/hostedContents.
   */
  private Map listChannelMessagesHostedContentPrivate(String groupId, String channelId, List messageIds)
    throws RestClientException
  {
    String cacheKey = "GraphService._batchListChatMessagesHostedContent";
    checkId(cacheKey, groupId);
    checkId(cacheKey, channelId);
    checkId(cacheKey, (Object) messageIds);
    for (String messageId : (List<String>)messageIds) {
      checkId(cacheKey, messageId);
    }
    
    Map<String, BatchChildRequest> requestMap = new HashMap();
    for (String messageId : (List<String>)messageIds) {
      String[] segments = new String[8];
      segments[0] = "v1.0";
      segments[1] = "teams";
      segments[2] = groupId;
      segments[3] = "channels";
      segments[4] = channelId;
      segments[5] = "messages";
      segments[6] = messageId;
      segments[7] = "hostedContents";
      
      BatchChildRequest childRequest = new BatchChildRequest(messageId, Constant$RestRequest.GET, ListChatMessageHostedContentsResponse.class, segments);
      requestMap.put(messageId, childRequest);
    }
    
    Map childResponses = performBatchRequest(requestMap, notFoundCodes);
    
    Map resultMap = new HashMap();
    for (Map.Entry entry : (Set<Map.Entry>) childResponses.entrySet()) {
      resultMap.put((String)entry.getKey(), (ListChatMessageHostedContentsResponse)entry.getValue());
    }
    return resultMap;
  }
  
  /**
   * Reply counterpart; each child addresses one reply of the same message, and the answer is keyed
   * by reply id.
   */
  private Map listChannelReplyMessagesHostedContentPrivate(String groupId, String channelId, String messageId, List replyIds)
    throws RestClientException
  {
    String cacheKey = "GraphService._batchListChatMessagesHostedContent";
    checkId(cacheKey, groupId);
    checkId(cacheKey, channelId);
    checkId(cacheKey, messageId);
    checkId(cacheKey, (Object) replyIds);
    for (String replyId : (List<String>)replyIds) {
      checkId(cacheKey, replyId);
    }
    
    Map<String, BatchChildRequest> requestMap = new HashMap();
    for (String replyId : (List<String>)replyIds) {
      String[] segments = new String[10];
      segments[0] = "v1.0";
      segments[1] = "teams";
      segments[2] = groupId;
      segments[3] = "channels";
      segments[4] = channelId;
      segments[5] = "messages";
      segments[6] = messageId;
      segments[7] = "replies";
      segments[8] = replyId;
      segments[9] = "hostedContents";
      
      BatchChildRequest childRequest = new BatchChildRequest(replyId, Constant$RestRequest.GET, ListChatMessageHostedContentsResponse.class, segments);
      requestMap.put(replyId, childRequest);
    }
    
    Map childResponses = performBatchRequest(requestMap, notFoundCodes);
    
    Map resultMap = new HashMap();
    for (Map.Entry entry : (Set<Map.Entry>) childResponses.entrySet()) {
      resultMap.put((String)entry.getKey(), (ListChatMessageHostedContentsResponse)entry.getValue());
    }
    return resultMap;
  }
  
  final ListGroupsResponse fetchTeams(String nextToken) throws RestClientException
  {
    String cacheKey = "GraphService._listTeams";
    String[] segments = new String[2];
    segments[0] = "v1.0";
    segments[1] = "groups";
    Map<String, Object> params = new HashMap();
    if ((nextToken != null) && (!nextToken.isEmpty())) {
      params.put("$skiptoken", nextToken);
    }
    // Groups provisioned with a team, selected by resourceProvisioningOptions, with their basic
    // properties; continued by $skiptoken.
    params.put("$filter", "resourceProvisioningOptions/Any(x:x eq 'Team')");
    params.put("$select", "id, displayName, mail, classification, createdDateTime, renewedDateTime, deletedDateTime, expirationDateTime, mailNickname, visibility");
    return (ListGroupsResponse)execute(Constant$RestRequest.GET, ListGroupsResponse.class, segments, params, notFoundCodes);
  }
  
  /**
   * GET v1.0/sites/root; no parameters.
   */
  final Site getRootSitePrivate() throws RestClientException {
    String cacheKey = "GraphService._getRootSite";
    String[] segments = new String[3];
    segments[0] = "v1.0";
    segments[1] = "sites";
    segments[2] = "root";
    
    return (Site)execute(Constant$RestRequest.GET, Site.class, this.baseUrl, segments);
  }
  
  /**
   * The group's site at groups/{id}/sites/root; an empty group id fails first.
   */
  final Site getGroupSitePrivate(String groupId) throws RestClientException {
    String cacheKey = "GraphService._getGroupSite";
    checkId(cacheKey, groupId);
    String[] segments = new String[5];
    segments[0] = "v1.0";
    segments[1] = "groups";
    segments[2] = groupId;
    segments[3] = "sites";
    segments[4] = "root";
    
    return (Site)execute(Constant$RestRequest.GET, Site.class, this.baseUrl, segments);
  }
  
  /**
   * GET v1.0/teams/{id}; an empty group id fails first.
   */
  final Team getTeamPrivate(String groupId) throws RestClientException {
    String cacheKey = "GraphService._getTeam";
    checkId(cacheKey, groupId);
    String[] segments = new String[3];
    segments[0] = "v1.0";
    segments[1] = "teams";
    segments[2] = groupId;
    
    return (Team)execute(Constant$RestRequest.GET, Team.class, this.baseUrl, segments);
  }
  
  final RestResponseStream getTeamsMessageHostedContent(String chatId, String messageId, String contentId)
    throws RestClientException
  {
    String cacheKey = "GraphService._getTeamsMessageHostedContent";
    checkId(cacheKey, chatId);
    checkId(cacheKey, messageId);
    checkId(cacheKey, contentId);
    String[] segments = new String[8];
    segments[0] = "v1.0";
    segments[1] = "chats";
    segments[2] = chatId;
    segments[3] = "messages";
    segments[4] = messageId;
    segments[5] = "hostedContents";
    segments[6] = contentId;
    // $value asks for the content bytes themselves; the result class is InputStream, and the
    // base's answer is cast to RestResponseStream.
    segments[7] = "$value";
    
    return (RestResponseStream)execute(Constant$RestRequest.GET, InputStream.class, this.baseUrl, segments);
  }
  
  /**
   * Channel counterpart of the chat hosted-content download, with the same $value ending.
   */
  final RestResponseStream getChannelMessageHostedContentPrivate(String groupId, String channelId, String messageId, String contentId)
    throws RestClientException
  {
    String cacheKey = "GraphService._getTeamsMessageHostedContent";
    checkId(cacheKey, groupId);
    checkId(cacheKey, channelId);
    checkId(cacheKey, messageId);
    checkId(cacheKey, contentId);
    String[] segments = new String[10];
    segments[0] = "v1.0";
    segments[1] = "teams";
    segments[2] = groupId;
    segments[3] = "channels";
    segments[4] = channelId;
    segments[5] = "messages";
    segments[6] = messageId;
    segments[7] = "hostedContents";
    segments[8] = contentId;
    segments[9] = "$value";
    
    return (RestResponseStream)execute(Constant$RestRequest.GET, InputStream.class, this.baseUrl, segments);
  }
  
  /**
   * Reply counterpart; all five ids are checked before the twelve segments are built.
   */
  final RestResponseStream getChannelReplyHostedContentPrivate(String groupId, String channelId, String messageId, String replyId, String contentId)
    throws RestClientException
  {
    String cacheKey = "GraphService._getTeamsMessageHostedContent";
    checkId(cacheKey, groupId);
    checkId(cacheKey, channelId);
    checkId(cacheKey, replyId);
    checkId(cacheKey, messageId);
    checkId(cacheKey, contentId);
    String[] segments = new String[12];
    segments[0] = "v1.0";
    segments[1] = "teams";
    segments[2] = groupId;
    segments[3] = "channels";
    segments[4] = channelId;
    segments[5] = "messages";
    segments[6] = messageId;
    segments[7] = "replies";
    segments[8] = replyId;
    segments[9] = "hostedContents";
    segments[10] = contentId;
    segments[11] = "$value";
    
    return (RestResponseStream)execute(Constant$RestRequest.GET, InputStream.class, this.baseUrl, segments);
  }
  
  /**
   * The next-page URL is used as the request URL itself, with no segments added.
   */
  final ListUsersResponse listNextPageOfUsersPrivate(String nextUrl) throws RestClientException {
    String cacheKey = "GraphService._listNextPageOfUsers";
    checkId(cacheKey, nextUrl);
    return (ListUsersResponse)execute(Constant$RestRequest.GET, ListUsersResponse.class, nextUrl, null);
  }
  
  /**
   * Sends nothing and returns null when not connected, unlike performRequest, which would sign in
   * first.
   */
  final User getLoginUserPrivate() throws RestClientException {
    if (!this.connected) {
      return null;
    }
    
    String[] segments = new String[2];
    segments[0] = "v1.0";
    segments[1] = "me";
    Map<String, Object> params = new HashMap();
    
    params.put("$select", "id, displayName, mail, userPrincipalName, assignedLicenses");
    
    return (User)execute(Constant$RestRequest.GET, User.class, null, this.baseUrl, segments, params);
  }
  
  /**
   * The first organization's id from v1.0/organization; performRequest is called directly with the
   * typed result class, so no cast is needed.
   */
  final String getOrganizationTenantId() throws RestClientException {
    try {
      String[] segments = new String[2];
      segments[0] = "v1.0";
      segments[1] = "organization";
      OrganizationsPage response = performRequest(Constant$RestRequest.GET, OrganizationsPage.class, null, this.baseUrl, segments, null, null, null, null);
      
      List organizations = response.getOrganizations();
      // Only the first organization is used. An empty list throws IndexOutOfBoundsException, which
      // fetchTenantId wraps as a RestClientException.
      Organization organization = (Organization)organizations.get(0);
      
      return organization.getId();
    } catch (RestClientException e) {
      // An Authorization_RequestDenied error gives null instead of an exception; any other error
      // is thrown.
      if ("Authorization_RequestDenied".equals(e.getErrorCode()))
      {
        return null;
      }
      throw e;
    }
  }
  
  /**
   * The root site's id and web URL, in the two-argument SiteDomain form.
   */
  final SiteDomain getTenantSiteInfo() throws RestClientException {
    String[] segments = new String[3];
    segments[0] = "v1.0";
    segments[1] = "sites";
    segments[2] = "root";
    Site info = (Site)execute(Constant$RestRequest.GET, Site.class, null, this.baseUrl, segments, null);
    return new SiteDomain(info.getId(), info.getWebUrl());
  }
  
  /**
   * Key GraphService.getTenantInfoViaSharePoint; getTenantInfo inspects the error code of what it
   * throws.
   */
  protected SiteDomain getTenantInfoViaSharePoint() throws RestClientException
  {
    String cacheKey = "GraphService.getTenantInfoViaSharePoint";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    try
    {
      if (this.retryHandler == null) {
        return getTenantSiteInfo();
      }
      RequestTask op = new RequestTask(() -> getTenantSiteInfo());
      return (SiteDomain)this.retryHandler.runWithRetry(cacheKey, op);
    } catch (RestClientException ce) {
      throw ce;
    } catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * The signed-in user's OneDrive root; its id and web URL go into the three-argument SiteDomain
   * form with false.
   */
  final SiteDomain getOneDriveInfo() throws RestClientException {
    String[] segments = new String[4];
    segments[0] = "v1.0";
    segments[1] = "me";
    segments[2] = "drive";
    segments[3] = "root";
    DriveItem drive = (DriveItem)execute(Constant$RestRequest.GET, DriveItem.class, null, this.baseUrl, segments, null);
    
    return new SiteDomain(drive.getId(), drive.getWebUrl(), false);
  }
  
  /**
   * Key GraphService.getTenantInfoViaOneDrive; a notAllowed, BadRequest or UnknownError from here
   * makes getTenantInfo return null.
   */
  protected SiteDomain getTenantInfoViaOneDrive() throws RestClientException {
    String cacheKey = "GraphService.getTenantInfoViaOneDrive";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try
    {
      if (this.retryHandler == null) {
        return getOneDriveInfo();
      }
      RequestTask op = new RequestTask(() -> getOneDriveInfo());
      return (SiteDomain)this.retryHandler.runWithRetry(cacheKey, op);
    } catch (RestClientException ce) {
      throw ce;
    } catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  final DriveItem getSharedDriveItemPrivate(String encodeUrl) throws RestClientException {
    String[] segments = new String[4];
    segments[0] = "v1.0";
    segments[1] = "shares";
    segments[2] = encodeUrl;
    segments[3] = "driveItem";
    
    Map<String, Object> params = new HashMap();
    // Expands the drive item's listItem with only its parentReference.
    params.put("$expand", "listItem($select=parentReference)");
    
    return (DriveItem)execute(Constant$RestRequest.GET, DriveItem.class, null, this.baseUrl, segments, params);
  }
  
  @SneakyThrows
  protected DriveItem getSharedDriveItem(String encodeUrl) {
    String cacheKey = "GraphService.getSharedDriveItem";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try
    {
      if (this.retryHandler == null) {
        return getSharedDriveItemPrivate(encodeUrl);
      }
      return (DriveItem)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getSharedDriveItemPrivate(encodeUrl)));
    }
    catch (RestClientException e) {
      throw e;
    } catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * GET v1.0/sites/{id} with every property selected; the id is passed as given, unchecked.
   */
  final Site getSiteCollectionPrivate(String groupId) throws RestClientException { String[] segments = new String[3];
    segments[0] = "v1.0";
    segments[1] = "sites";
    segments[2] = groupId;
    
    Map<String, Object> params = new HashMap();
    params.put("$select", "*");
    
    return (Site)execute(Constant$RestRequest.GET, Site.class, null, this.baseUrl, segments, params);
  }
  
  /**
   * Key GraphService.getSiteCollection; the site is addressed by the id it is given.
   */
  public Site getSiteCollection(String groupId) throws RestClientException { String cacheKey = "GraphService.getSiteCollection";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try
    {
      if (this.retryHandler == null) {
        return getSiteCollectionPrivate(groupId);
      }
      return (Site)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getSiteCollectionPrivate(groupId)));
    }
    catch (RestClientException e) {
      throw e;
    } catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * A subsite addressed under its parent: sites/{parent}/sites/{id}, with every property selected.
   */
  final Site getSiteByPath(String parentSiteId, String siteId) throws RestClientException
  {
    String[] segments = new String[5];
    segments[0] = "v1.0";
    segments[1] = "sites";
    segments[2] = parentSiteId;
    segments[3] = "sites";
    segments[4] = siteId;
    
    Map<String, Object> params = new HashMap();
    params.put("$select", "*");
    
    return (Site)execute(Constant$RestRequest.GET, Site.class, null, this.baseUrl, segments, params);
  }
  
  /**
   * Key GraphService.getSite around getSiteByPath; neither id is checked before sending.
   */
  public Site getSite(String parentSiteId, String siteId) throws RestClientException {
    String cacheKey = "GraphService.getSite";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try
    {
      if (this.retryHandler == null) {
        return getSiteByPath(parentSiteId, siteId);
      }
      return (Site)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getSiteByPath(parentSiteId, siteId)));
    }
    catch (RestClientException e) {
      throw e;
    } catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * GET teams/{group}/channels/{channel}/filesFolder; the ids are unchecked.
   */
  final DriveItem getChannelFilesFolderPrivate(String groupId, String channelId) throws RestClientException {
    String[] segments = new String[6];
    segments[0] = "v1.0";
    segments[1] = "teams";
    segments[2] = groupId;
    segments[3] = "channels";
    segments[4] = channelId;
    segments[5] = "filesFolder";
    
    return (DriveItem)execute(Constant$RestRequest.GET, DriveItem.class, null, this.baseUrl, segments, null);
  }
  
  // Written for this build: one drive item by drive and item id (Graph v1.0/drives/{id}/items/{id}), for GraphService$38; the same form as getUserOneDrive.
  final DriveItem fetchDriveItem(String driveId, String itemId) {
    // GET v1.0/drives/{driveId}/items/{itemId}, with no query parameters.
    String[] segments = new String[5];
    segments[0] = "v1.0";
    segments[1] = "drives";
    segments[2] = driveId;
    segments[3] = "items";
    segments[4] = itemId;
    
    return (DriveItem)execute(Constant$RestRequest.GET, DriveItem.class, null, this.baseUrl, segments, null);
  }
  
  /**
   * The root of a user's OneDrive; the user may be given by id or by UPN.
   */
  final DriveItem getUserOneDrive(String userId) throws RestClientException {
    String[] segments = new String[5];
    segments[0] = "v1.0";
    segments[1] = "users";
    segments[2] = userId;
    segments[3] = "drive";
    segments[4] = "root";
    
    return (DriveItem)execute(Constant$RestRequest.GET, DriveItem.class, null, this.baseUrl, segments, null);
  }
  
  /**
   * Key GraphService.getOneDrive; getPersonalSiteUrlOrRetry calls it once and ignores its failure.
   */
  protected DriveItem getOneDrive(String userId) throws RestClientException
  {
    String cacheKey = "GraphService.getOneDrive";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try
    {
      if (this.retryHandler == null) {
        return getUserOneDrive(userId);
      }
      return (DriveItem)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getUserOneDrive(userId)));
    }
    catch (RestClientException e) {
      throw e;
    } catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  final List fetchApplications(String mode, String name) throws CloudException, RestClientException
  {
    // The request goes to the URL buildBaseUrl returns rather than to baseUrl.
    String authToken = buildBaseUrl();
    // mode is lowercased before the comparisons below. A value matching no branch throws
    // CloudException before any request is made.
    String searchMode = mode.toLowerCase();
    String[] segments = new String[2];
    segments[0] = "v1.0";
    segments[1] = "applications";
    Map<String, Object> params = new HashMap();
    // single quotes are doubled to keep the name inside the OData string literal
    String escapedName = String.valueOf(name).replace("'", "''");
    
    if ("startWith".equals(searchMode)) {
      params.put("$filter", "startsWith(displayName,'" + escapedName + "')");
    } else if ("eq".equals(searchMode)) {
      // The quote doubling below applies here: a name O'Neil becomes displayName%20eq%20'O''Neil'.
      // A null name becomes the text null through String.valueOf.
      params.put("$filter", "displayName%20eq%20'" + escapedName + "'");
    } else {
      throw new CloudException(mode + " mode not supported.");
    }
    
    // The ApplicationsPage's list is returned as is; only this one page is read.
    return ((ApplicationsPage)execute(Constant$RestRequest.GET, ApplicationsPage.class, null, authToken, segments, params)).getApplications();
  }
  
  final Application createApplicationPrivate(String displayName, String identifierUri) throws RestClientException
  {
    List<String> list = new ArrayList(1);
    list.add(identifierUri);
    
    // The public client gets a one-element list holding identifierUri.
    PublicClient publicClient = new PublicClient(list);
    
    String[] segments = new String[2];
    segments[0] = "v1.0";
    segments[1] = "applications";
    Map<String, Object> params = new HashMap();
    params.put("displayName", displayName);
    // New registrations are limited to the home tenant (AzureADMyOrg); setSignInAudience can
    // change that later.
    params.put("signInAudience", "AzureADMyOrg");
    params.put("publicClient", publicClient);
    // The starting permissions come from Application.INITIAL_PERMISSIONS; patchPermissions
    // replaces them.
    params.put("requiredResourceAccess", Application.INITIAL_PERMISSIONS);
    
    return (Application)execute(Constant$RestRequest.POST, Application.class, null, this.baseUrl, segments, params);
  }
  
  /**
   * PATCH v1.0/applications/{objectId} with a body of just signInAudience.
   */
  final void updateSignInAudiencePrivate(String appObjectId, String signInAudience) throws RestClientException {
    String[] segments = new String[3];
    segments[0] = "v1.0";
    segments[1] = "applications";
    segments[2] = appObjectId;
    
    Map<String, Object> params = new HashMap();
    params.put("signInAudience", signInAudience);
    
    execute(Constant$RestRequest.PATCH, Application.class, null, this.baseUrl, segments, params);
  }
  
  /**
   * PATCH with a body of just description; other properties are not sent.
   */
  final void updateDescriptionPrivate(String appObjectId, String description) throws RestClientException {
    String[] segments = new String[3];
    segments[0] = "v1.0";
    segments[1] = "applications";
    segments[2] = appObjectId;
    
    Map<String, Object> params = new HashMap();
    params.put("description", description);
    
    execute(Constant$RestRequest.PATCH, Application.class, null, this.baseUrl, segments, params);
  }
  
  final PasswordCredential createSecretPrivate(String appObjectId, String displayName) throws RestClientException {
    PasswordCredential credential = new PasswordCredential();
    credential.setDisplayName(displayName);
    // 630720000000 ms is 7,300 days of 86,400,000 ms, so the secret ends 7,300 days after the
    // current clock time.
    credential.setEndDateTime(new Date(System.currentTimeMillis() + 630720000000L));
    
    String[] segments = new String[4];
    segments[0] = "v1.0";
    segments[1] = "applications";
    segments[2] = appObjectId;
    segments[3] = "addPassword";
    Map<String, Object> params = new HashMap();
    params.put("passwordCredential", credential);
    
    return (PasswordCredential)execute(Constant$RestRequest.POST, PasswordCredential.class, null, this.baseUrl, segments, params);
  }
  
  /**
   * The application is addressed by its app id through a filter, not by object id, and the first
   * match is returned.
   */
  final Application getApplicationByAppId(String appId) throws RestClientException {
    String authToken = buildBaseUrl();
    String[] segments = new String[2];
    segments[0] = "v1.0";
    segments[1] = "applications";
    Map<String, Object> params = new HashMap();
    // A quote in the id is doubled like the display name in fetchApplications; a null id becomes
    // the text null.
    params.put("$filter", "appId%20eq%20'" + String.valueOf(appId).replace("'", "''") + "'");
    try
    {
      List list = performRequest(Constant$RestRequest.GET, ApplicationsPage.class, null, authToken, segments, null, params, null, null).getApplications();
      // An empty page means no application has this app id, which gives null just like a 404.
      if (!list.isEmpty()) {
        return (Application)list.get(0);
      }
      return null;
    } catch (RestClientException ce) {
      if (ce.getStatusCode() == 404) {
        return null;
      }
      throw ce;
    }
  }
  
  @SneakyThrows
  private void patchApiPermissionsPrivate(String appObjectId, List resourceAccessList) throws RestClientException {
    String[] segments = new String[3];
    segments[0] = "v1.0";
    segments[1] = "applications";
    segments[2] = appObjectId;
    
    JSONObject jsonObj = new JSONObject();
    JSONArray array = new JSONArray();
    // Every element must be a RequiredResourceAccess, or the cast throws before any request; an
    // empty list sends an empty array.
    for (Iterator i = resourceAccessList.iterator(); i.hasNext();) {
      RequiredResourceAccess resourceAccess = (RequiredResourceAccess)i.next();
      array.put(resourceAccess.toJson());
    }
    
    jsonObj.put("requiredResourceAccess", array);
    
    InputStream inputStream = new ByteArrayInputStream(jsonObj.toString().getBytes("UTF-8"));
    try
    {
      execute(Constant$RestRequest.PATCH, Application.class, null, this.baseUrl, segments, null, null, inputStream, MediaType.APPLICATION_JSON_TYPE);
    } finally {
      // The body stream is closed whether or not the PATCH succeeds.
      inputStream.close();
    }
  }
  
  /**
   * Goes to the buildBaseUrl URL and selects only keyCredentials.
   */
  final List getApplicationKeyCredentialsPrivate(String appObjectId) throws RestClientException {
    String authToken = buildBaseUrl();
    String[] segments = new String[3];
    segments[0] = "v1.0";
    segments[1] = "applications";
    segments[2] = appObjectId;
    Map<String, Object> params = new HashMap();
    params.put("$select", "keyCredentials");
    
    Application application = (Application)execute(Constant$RestRequest.GET, Application.class, null, authToken, segments, params);
    
    return application.getKeyCredentials();
  }
  
  /**
   * Same raw-JSON PATCH as the permissions update; every element must be a KeyCredential, and the
   * stream is closed in finally.
   */
  @SneakyThrows
  private void patchKeyCredentialsPrivate(String appObjectId, List keyCredentials) throws RestClientException {
    String[] segments = new String[3];
    segments[0] = "v1.0";
    segments[1] = "applications";
    segments[2] = appObjectId;
    
    JSONArray arr = new JSONArray();
    for (Iterator i = keyCredentials.iterator(); i.hasNext();) {
      KeyCredential credential = (KeyCredential)i.next();
      arr.put(credential.toJson());
    }
    
    JSONObject jsonObj = new JSONObject();
    jsonObj.put("keyCredentials", arr);
    
    InputStream inputStream = new ByteArrayInputStream(jsonObj.toString().getBytes("UTF-8"));
    try
    {
      execute(Constant$RestRequest.PATCH, Application.class, null, this.baseUrl, segments, null, null, inputStream, MediaType.APPLICATION_JSON_TYPE);
    } finally {
      inputStream.close();
    }
  }
  
  private String fetchUsersPage(List users, boolean onlyEnable, String nextLink) throws RestClientException
  {
    String[] segments = new String[2];
    segments[0] = "v1.0";
    segments[1] = "users";
    Map<String, Object> params = new HashMap();
    
    params.put("$select", "id, displayName, mail, userPrincipalName, assignedLicenses");
    // Property unset or empty: 999 users a page, continued by the skip token. Otherwise a single
    // filter on the configured UPN, with no $top or $skiptoken, so the token argument is not sent.
    if ((onlyListTargetUser == null) || ("".equals(onlyListTargetUser))) {
      params.put("$top", "999");
      if (nextLink != null) {
        params.put("$skiptoken", nextLink);
      }
    } else {
      params.put("$filter", "userPrincipalName eq '" + onlyListTargetUser + "'");
    }
    
    ListUsersResponse pageInfo = (ListUsersResponse)execute(Constant$RestRequest.GET, ListUsersResponse.class, null, this.baseUrl, segments, params);
    
    List<User> list = pageInfo.value();
    for (User user : list)
    {
      // With onlyEnable, users whose isEnabled is false are skipped; they still count toward the
      // page Graph sent.
      if ((onlyEnable) && (!user.isEnabled()))
      {
        continue; }
      users.add(user);
    }
    
    String nextPageLink = pageInfo.nextLink();
    if ((nextPageLink != null) && (!"".equals(nextPageLink))) {
      // The full next link is cut down to its skip token by NextLinkParser; a null or empty link
      // comes back unchanged and ends listUsers' loop.
      nextPageLink = NextLinkParser.parseSkipToken(pageInfo.nextLink());
    }
    return nextPageLink;
  }
  
  /**
   * Only mySite is selected; its value is the returned URL, null when Graph leaves it out.
   */
  final String getUserPersonalSite(String userId) throws RestClientException {
    String[] segments = new String[3];
    segments[0] = "v1.0";
    segments[1] = "users";
    segments[2] = userId;
    Map<String, Object> params = new HashMap();
    params.put("$select", "mySite");
    
    User userInfo = (User)execute(Constant$RestRequest.GET, User.class, null, this.baseUrl, segments, params);
    
    return userInfo.getMySite();
  }
  
  /**
   * Returns the user's personal site URL, with a single extra pass for one access error.
   */
  private String getPersonalSiteUrlOrRetry(String userEmail, boolean retry) throws RestClientException { String cacheKey = "GraphService.getPersonalSiteUrl";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try
    {
      if (this.retryHandler == null) {
        return getUserPersonalSite(userEmail);
      }
      return (String)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getUserPersonalSite(userEmail)));
    }
    catch (RestClientException ce) {
      // A 404 gives null rather than an error.
      if (ce.getStatusCode() == 404)
      {
        return null; }
      // Only on the first pass and only for that exact UnauthorizedAccessException code: the
      // user's OneDrive root is requested with its failure ignored, then the lookup runs once more
      // with retry false, so the recursion is at most one level deep.
      if ((retry) && ("-2147024891, System.UnauthorizedAccessException".equals(ce.getErrorCode())))
      {
        try {
          getOneDrive(userEmail);
        }
        catch (Throwable ignored) {}
        return getPersonalSiteUrlOrRetry(userEmail, false);
      }
      throw ce;
    } catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * Builds the set of site entries from the listed site lists. First it collects the lowercased
   * ids of all groups, then it walks every item page of each list, and then it drops entries
   * flagged during the walk. Which entries are kept or flagged is decided by
   * SiteCollectionEntity.addSiteCollectionObjectsToSet. The result list follows HashSet order.
   */
  public List getSiteCollections(String sSiteUrl) throws RestClientException {
    String cacheKey = "GraphService.getSiteCollections";
    String errMsg = "[" + cacheKey + "] Failed. ";
    
    HashSet sites = new HashSet();
    try {
      // Ids are lowercased so the entries can compare them without regard to case.
      HashSet subgroupsSiteIds = getSiteIds();
      // At least two ids, or listSiteLists' CloudException ends the call.
      List listIds = getSiteCollectionListIds(sSiteUrl);
      HashSet ungroupBelongsTeamsGroups = new HashSet();
      HashSet invalidStateSiteEntries = new HashSet();
      for (String listId : (List<String>) listIds) {
        SiteCollectionEntity collector = null;
        if (this.retryHandler == null) {
          collector = getSiteCollectionPage(sSiteUrl, listId);
        } else {
          // Every page of every list uses the same key, GraphService.getSiteCollections.
          collector = (SiteCollectionEntity)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getSiteCollectionPage(sSiteUrl, listId)));
        }
        String url = null;
        
        do
        {
          // Each page adds its entries to sites and fills the two side sets of Teams-linked and
          // invalid-state entries passed in.
          collector.addSiteCollectionObjectsToSet(sites, subgroupsSiteIds, ungroupBelongsTeamsGroups, invalidStateSiteEntries);
          url = collector.getNextLink();
          if (url != null) {
            if (this.retryHandler == null) {
              // Next pages are requested by their full next link, with no segments or parameters.
              collector = (SiteCollectionEntity)execute(Constant$RestRequest.GET, SiteCollectionEntity.class, null, url, null, null);
            } else {
              final String nextUrl = url;
              collector = (SiteCollectionEntity)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> execute(Constant$RestRequest.GET, SiteCollectionEntity.class, null, nextUrl, null, null)));
            }
          }
        } while (url != null);
      }
      
      // Entries flagged as belonging to groups with a team are removed from the result.
      sites.removeAll(ungroupBelongsTeamsGroups);
      
      // Entries flagged as in an invalid state are kept only if Graph still finds their site.
      removeNotFoundSites(sites, invalidStateSiteEntries);
      
    } catch (RestClientException e) {
      throw e;
    } catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
    
    return new ArrayList(sites);
  }
  
  /**
   * Looks each flagged entry's site up in batches of 20 and removes from sitesToDownload the
   * entries whose site id is missing from the batch answer. For example, 45 flagged entries give
   * batches of 20, 20 and 5.
   */
  private void removeNotFoundSites(HashSet sitesToDownload, Set invalidStatusSites) throws RestClientException {
    if (invalidStatusSites.isEmpty()) {
      return;
    }
    
    String errMsg = "[" + "removeNotFoundInvalidStateSites" + "] Failed. ";
    
    List<String> idList = new LinkedList();
    Map<String, ListItem2> map = new HashMap();
    for (Iterator it = invalidStatusSites.iterator(); it.hasNext();) {
      ListItem2 entry = (ListItem2)it.next();
      String sParentSiteUrl = entry.getSiteUrl();
      sParentSiteUrl = resolveSiteUrl(errMsg, sParentSiteUrl);
      // resolveSiteUrl gives host:path:, and the trailing colon is trimmed to the id used for
      // sites/{id}: host h with path /sites/a gives h:/sites/a.
      String siteId = StringUtil.trimEnd(sParentSiteUrl, ":");
      
      idList.add(siteId);
      map.put(siteId, entry);
      // look the sites up in batches of 20
      if ((idList.size() == 20) || (!it.hasNext())) {
        // A batch goes out when 20 ids are gathered or on the last entry; both lists are then
        // cleared for the next batch.
        Map siteMap = batchGetSitesMap(idList);
        for (String id : idList) {
          if (!siteMap.containsKey(id)) {
            ListItem2 remoteEntry = map.get(id);
            sitesToDownload.remove(remoteEntry);
          }
        }
        idList.clear();
        map.clear();
      }
    }
  }
  
  /**
   * Key GraphService.batchGetSites; the whole batch is retried as one task.
   */
  private Map batchGetSitesMap(List idList)
    throws RestClientException
  {
    String cacheKey = "GraphService.batchGetSites";
    String errMsg = "[" + cacheKey + "] Failed. ";
    try {
      if (this.retryHandler == null) {
        return batchGetSites(idList);
      }
      return (Map)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> batchGetSites(idList)));
    } catch (RestClientException e) {
      throw e;
    } catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  private Map batchGetSites(List idList) throws RestClientException {
    String cacheKey = "GraphService._batchGetSites";
    // The list and each id are checked before any child request is built.
    checkId(cacheKey, (Object) idList);
    for (String id : (List<String>) idList) {
      checkId(cacheKey, id);
    }
    
    Map<String, BatchChildRequest> requestMap = new HashMap();
    for (String id : (List<String>) idList) {
      String[] segments = new String[3];
      segments[0] = "v1.0";
      segments[1] = "sites";
      segments[2] = id;
      
      BatchChildRequest childRequest = new BatchChildRequest(id, Constant$RestRequest.GET, Site.class, segments);
      requestMap.put(id, childRequest);
    }
    
    Map<String, Object> childResponses = performBatchRequest(requestMap, ignoredNotFoundCodes);
    
    // The batch answer is copied into a new map with the same keys and values.
    return (Map)childResponses.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
  }
  
  /**
   * Walks every group of a new GraphService$44 pager and keeps its id in lowercase.
   */
  private HashSet getSiteIds() throws RestClientException {
    HashSet subgroupsSiteIds = new HashSet();
    GroupIterator subgroups = newSiteIterator();
    while (subgroups.hasNext()) {
      Group group = subgroups.next();
      subgroupsSiteIds.add(group.getId().toLowerCase());
    }
    return subgroupsSiteIds;
  }
  
  /**
   * A null list id is rejected before any request; the items of the list come with their fields
   * expanded.
   */
  final SiteCollectionEntity getSiteCollectionPage(String organizationPath, String listId) throws RestClientException {
    if (listId == null) {
      throw new RestClientException("Failed to found Site Collection id");
    }
    String[] segments = new String[6];
    segments[0] = "v1.0";
    segments[1] = "sites";
    segments[2] = organizationPath;
    segments[3] = "lists";
    segments[4] = listId;
    segments[5] = "items";
    Map<String, Object> params = new HashMap();
    
    params.put("$expand", "fields");
    SiteCollectionEntity collector = (SiteCollectionEntity)execute(Constant$RestRequest.GET, SiteCollectionEntity.class, null, this.baseUrl, segments, params);
    
    if (getDebug()) {
      // With debug on, prints the size of this page only, not a running total.
      System.out.println("[GraphService.getSiteCollections] site count: " + collector.getValue().size());
    }
    return collector;
  }
  
  /**
   * Reads the site's lists and keeps the id of each list whose internal name or display name
   * matches one of the four names below. A list matching on both counts once, since the match is
   * one condition.
   */
  final List listSiteLists(String organizationPath) throws CloudException, RestClientException {
    List listId = new LinkedList();
    
    String[] segments = new String[4];
    segments[0] = "v1.0";
    segments[1] = "sites";
    segments[2] = organizationPath;
    segments[3] = "lists";
    
    ListListsResponse response = (ListListsResponse)execute(Constant$RestRequest.GET, ListListsResponse.class, null, this.baseUrl, segments, null);
    
    List<SharePointList> listInfos = response.getLists();
    for (SharePointList info : listInfos) {
      String key = info.getName();
      String key1 = info.getDisplayName();
      if (("DO_NOT_DELETE_SPLIST_TENANTADMIN_ALL_SITES_AGGREGA".equals(key)) || ("DO_NOT_DELETE_SPLIST_TENANTADMIN_AGGREGATED_SITECO".equals(key)) || ("DO_NOT_DELETE_SPLIST_TENANTADMIN_ALL_SITES_AGGREGATED_SITECOLLECTIONS".equals(key1)) || ("DO_NOT_DELETE_SPLIST_TENANTADMIN_AGGREGATED_SITECOLLECTIONS".equals(key1)))
        listId.add(info.getId());
    }
    // Fewer than two matches throws CloudException; more than two are all returned.
    if (listId.size() < 2) {
      throw new CloudException("Failed to find all required list IDs");
    }
    return listId;
  }
  
  /**
   * The site URL is converted to Graph's host:path: form first, so a null or malformed URL fails
   * here, not while paging.
   */
  public ListIterator getSiteLists(String sSiteUrl) throws RestClientException {
    String errMsg = "[GraphService.getSiteLists] Failed. ";
    String siteId = resolveSiteUrl(errMsg, sSiteUrl);
    return new GraphService$75(this, siteId);
  }
  
  // The site-list pager's (GraphService$75) name for the page request below.
  final ListListsResponse getSiteLists(String siteId, String nextToken) { return listSiteListsPage(siteId, nextToken); }
  
  final ListListsResponse listSiteListsPage(String siteId, String nextToken)
  {
    String[] segments = new String[4];
    segments[0] = "v1.0";
    segments[1] = "sites";
    segments[2] = siteId;
    segments[3] = "lists";
    Map<String, Object> params = new HashMap();
    if ((nextToken != null) && (!nextToken.isEmpty())) {
      params.put("$skiptoken", nextToken);
    }
    // Up to 2000 lists a page, with system, id, name, description, webUrl and list selected;
    // continued by $skiptoken.
    params.put("$top", Integer.valueOf(2000));
    params.put("$select", "system,id,name,description,webUrl,list");
    
    // Goes through performSingleRequest with no ignored statuses.
    ListListsResponse listPage = (ListListsResponse)execute(Constant$RestRequest.GET, ListListsResponse.class, segments, params, null);
    
    return listPage;
  }
  
  /**
   * listChats calls this, so user chats can only be listed by a service signed in as an app; the
   * error names the caller's key.
   */
  private void requireAppPermission(String cacheKey) throws RestClientException {
    if (this.appClient == null) {
      throw new RestClientException("[" + cacheKey + "] require application permission authentication.");
    }
  }
  
  public ListItem getListItem(String organizationPath, String listId, int itemId) throws RestClientException {
    String cacheKey = "GraphService.getListItem";
    String errMsg = "[" + cacheKey + "] Failed. ";
    // Resolved before the try block, so an invalid site URL fails without the retry controller.
    String parentSiteId = resolveSiteUrl(errMsg, organizationPath);
    try
    {
      if (this.retryHandler == null) {
        return getListItemPrivate(parentSiteId, listId, itemId);
      }
      return (ListItem)this.retryHandler.runWithRetry(cacheKey, new RequestTask(() -> getListItemPrivate(parentSiteId, listId, itemId)));
    }
    catch (RestClientException e) {
      throw e;
    } catch (Throwable e) {
      throw new RestClientException(errMsg + e.getMessage(), e);
    }
  }
  
  /**
   * The item is addressed by its numeric id in the path. The parameters ask for its versions and
   * its drive item with versions and every field.
   */
  private ListItem getListItemPrivate(String siteId, String listId, int itemId) throws RestClientException {
    String[] segments = new String[7];
    segments[0] = "v1.0";
    segments[1] = "sites";
    segments[2] = siteId;
    segments[3] = "lists";
    segments[4] = listId;
    segments[5] = "items";
    segments[6] = String.valueOf(itemId);
    
    Map<String, Object> params = new HashMap();
    params.put("expand", "versions,driveItem(expand=versions;select=*)");
    params.put("select", "*");
    
    return (ListItem)execute(Constant$RestRequest.GET, ListItem.class, null, this.baseUrl, segments, params);
  }
  
  /**
   * Turns a site URL into Graph's site address. The host alone when there is no path, else
   * host:path: with colons around the path. For example, host h with path /sites/a/ gives
   * h:/sites/a:, and the bare host URL h/ gives h, because trailing slashes are trimmed first.
   */
  private String resolveSiteUrl(String errMsg, String sSiteUrl) throws RestClientException
  {
    if (sSiteUrl == null) {
      throw new RestClientException(errMsg + "sSiteUrl is null");
    }
    
    if (sSiteUrl.endsWith("/")) {
      sSiteUrl = StringUtil.trimEnd(sSiteUrl, "/");
    }
    try {
      // The string is parsed as a URI first, so text a URI rejects, such as a raw space, ends as a
      // RestClientException.
      URL url = new URI(sSiteUrl).toURL();
      String host = url.getHost();
      String path = url.getPath();
      
      // A URL with no path after trimming returns the host, which Graph addresses as that host's
      // root site.
      if ((path == null) || (path.isEmpty())) {
        return host;
      }
      return host + ":" + path + ":";
    } catch (MalformedURLException|URISyntaxException e) {
      throw new RestClientException(errMsg + "Invalid sSiteUrl '" + sSiteUrl + "', " + e, e);
    }
  }
}
