/*
 * Holds the settings for an Exchange or SharePoint connection built on
 * AbstractMicrosoftAccessInfo. These include principal, tenant and user names, site and mailbox
 * URLs, a region code, the Exchange object types to process, legacy, SSL and auto-renew flags,
 * user and site listing statuses, and app-registration values for client-secret, token and
 * auth-code sign-in. Five constructors chain into the last one, each filling defaults such as
 * NOT_SET site status, empty URLs, null app values, and false for SSL and auto-renew. Readiness
 * checks test which of these values are non-empty. getTenantDomain derives the SharePoint host
 * from the service info set after login, or else from the site URL.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.exchange.Constant;

import java.util.List;

public class CloudConnection extends AbstractMicrosoftAccessInfo implements Office365Constants,
        Constant,
        com.ixdaria.afc.cloud.office365.sharepoint.Constant, ServiceConfig {

    private String tenantId = null;

    private String userName = null;

    /**
     * Stored as given. getRegion parses it again on every call, and getEnvironment returns the raw
     * string.
     */
    private final String regionCode;

    private final List<IConstant$ExchangeObjectType> exchangeObjectTypes;

    /**
     * ExchangeServerAccessInfo always passes true for this flag.
     */
    private final boolean allowLegacy;

    private boolean useSsl = false;

    private boolean autoRenew = false;

    private ListAllUsersStatus listUsersStatus = null;

    private ListAllSitesStatus listSitesStatus = null;

    /**
     * Holds the same source id that was handed to the base class; getBasePath and copy read this
     * field.
     */
    private final String sourceId;
    
    /**
     * The ProxyConfig that getProxyConfig returns and that copy passes on to the new connection.
     */
    private final ProxyConfig store;

    private String clientSecret;

    /**
     * Null until setSession is called. Neither the constructors nor copy set it, so a copied
     * connection starts without a session.
     */
    private com.ixdaria.afc.cloud.office365.Office365Session session = null;

    /**
     * Set only by setAuthTenant, since no constructor takes it. Until it is set,
     * hasTokenCredentials and hasFullAuthCode return false.
     */
    private String authTenant;

    private String authClientId;

    private String authSecret;

    private String authRedirect;

    private String authCode;

    /**
     * Null until setServiceInfo is called. When it is present, its web URL takes precedence over
     * the site URL in getTenantDomain.
     */
    private com.ixdaria.afc.cloud.office365.exchange.SiteDomain serviceInfo = null;

    public CloudConnection(String principal,
            String tenantId,
            String userName,
            String accountId,
            String credential,
            List<IConstant$ExchangeObjectType> exchangeObjectTypes,
            boolean allowLegacy,
            ListAllUsersStatus listUsersStatus,
            String sourceId,
            ProxyConfig store) {
        // Defaults the site listing status to NOT_SET and otherwise forwards every argument
        // unchanged.
        this(principal,
                tenantId,
                userName,
                accountId,
                credential,
                exchangeObjectTypes,
                allowLegacy,
                listUsersStatus,
                ListAllSitesStatus.NOT_SET,
                sourceId,
                store);
    }

    public CloudConnection(String principal,
            String tenantId,
            String userName,
            String accountId,
            String credential,
            List<IConstant$ExchangeObjectType> exchangeObjectTypes,
            boolean allowLegacy,
            ListAllUsersStatus listUsersStatus,
            ListAllSitesStatus listSitesStatus,
            String sourceId,
            ProxyConfig store) {
        // Uses empty strings for the site and mailbox URLs, so isSharePoint returns false for
        // connections built through this constructor.
        this(principal,
                tenantId,
                userName,
                "",
                "",
                accountId,
                credential,
                exchangeObjectTypes,
                allowLegacy,
                listUsersStatus,
                listSitesStatus,
                sourceId,
                store);
    }

    public CloudConnection(String principal,
            String tenantId,
            String userName,
            String siteUrl,
            String mailboxUrl,
            String accountId,
            String credential,
            List<IConstant$ExchangeObjectType> exchangeObjectTypes,
            boolean allowLegacy,
            ListAllUsersStatus listUsersStatus,
            ListAllSitesStatus listSitesStatus,
            String sourceId,
            ProxyConfig store) {
        // Leaves the client secret and the four auth values (client id, secret, code and redirect)
        // null, so hasClientSecret and hasFullAuthCode return false until setters fill them.
        this(principal,
                tenantId,
                userName,
                siteUrl,
                mailboxUrl,
                accountId,
                null,
                null,
                null,
                null,
                null,
                credential,
                exchangeObjectTypes,
                allowLegacy,
                listUsersStatus,
                listSitesStatus,
                sourceId,
                store);
    }

    public CloudConnection(String principal,
            String tenantId,
            String userName,
            String siteUrl,
            String mailboxUrl,
            String accountId,
            String clientSecret,
            String authClientId,
            String authSecret,
            String authCode,
            String authRedirect,
            String regionCode,
            List<IConstant$ExchangeObjectType> exchangeObjectTypes,
            boolean allowLegacy,
            ListAllUsersStatus listUsersStatus,
            ListAllSitesStatus listSitesStatus,
            String sourceId,
            ProxyConfig store) {
        // Sets both useSsl and autoRenew to false.
        this(principal, tenantId, userName, siteUrl, mailboxUrl, accountId, clientSecret,
                authClientId, authSecret, authCode, authRedirect, regionCode, exchangeObjectTypes,
                allowLegacy, false, false, listUsersStatus, listSitesStatus, sourceId, store);
    }

    public CloudConnection(String principal,
            String tenantId,
            String userName,
            String siteUrl,
            String mailboxUrl,
            String accountId,
            String clientSecret,
            String authClientId,
            String authSecret,
            String authCode,
            String authRedirect,
            String regionCode,
            List<IConstant$ExchangeObjectType> exchangeObjectTypes,
            boolean allowLegacy,
            boolean useSsl,
            boolean autoRenew,
            ListAllUsersStatus listUsersStatus,
            ListAllSitesStatus listSitesStatus,
            String sourceId,
            ProxyConfig store) {
        // The resource id and display name go to the base class as empty strings. The source id
        // and store are kept both in the base and in this class's own fields, and getBasePath and
        // getProxyConfig read the local fields.
        super("", siteUrl, mailboxUrl, accountId, "", sourceId, store);

        this.principal = principal;
        this.tenantId = tenantId;
        this.userName = userName;
        this.clientSecret = clientSecret;
        this.authClientId = authClientId;
        this.authSecret = authSecret;
        this.authCode = authCode;
        this.authRedirect = authRedirect;
        this.regionCode = regionCode;
        this.exchangeObjectTypes = exchangeObjectTypes;
        this.allowLegacy = allowLegacy;
        this.useSsl = useSsl;
        this.autoRenew = autoRenew;
        this.listUsersStatus = listUsersStatus;
        this.listSitesStatus = listSitesStatus;
        this.sourceId = sourceId;
        this.store = store;
    }

    @Override
    public String getCloudType() {
        return IConstant$Cloud.Exchange.name();
    }

    @Override
    public String getBasePath() {
        // The source id doubles as the base path for this connection type.
        return sourceId;
    }

    @Override
    public String getBucketName() {
        return null;
    }

    @Override
    public ProxyConfig getProxyConfig() {
        return store;
    }

    /**
     * The licences assigned to the login user, as the Microsoft sign-in reads them (EwsManager's
     * shared-mailbox check). The sign-in is a stand-in that reads none: unlicensed.
     */
    public List<com.ixdaria.afc.cloud.microsoft.graph.resource.AssignedLicense> getLicenseInfo() {
        return java.util.Collections.emptyList();
    }

    @Override
    public String getRootPath() {
        return null;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEffectiveUserName() {
        // A null or empty user name falls back to the tenant id; for example, userName "" with
        // tenantId "t1" gives "t1", and if both are null the result is null.
        return userName != null && !"".equals(userName) ? userName : tenantId;
    }

    public void setCredential(String credential) {
        // Routes through setSecret, so the value lands in the inherited secret field that
        // getPassword returns.
        setSecret(credential);
    }

    /** The account secret setCredential set (the password an EWS login sends). */
    public String getPassword() {
        return secret;
    }

    @Override
    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public Office365Constants.Region getRegion() {
        // Parses the stored code on every call and does not cache the result.
        return Office365Constants.Region.parse(regionCode);
    }

    public List<IConstant$ExchangeObjectType> getExchangeObjectTypes() {
        return exchangeObjectTypes;
    }

    public boolean isAllowLegacy() {
        return allowLegacy;
    }

    public boolean isUseSsl() {
        return useSsl;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public ListAllUsersStatus getListUsersStatus() {
        return listUsersStatus;
    }

    public ListAllSitesStatus getListSitesStatus() {
        return listSitesStatus;
    }

    public com.ixdaria.afc.cloud.office365.Office365Session getSession() {
        return session;
    }

    public void setSession(com.ixdaria.afc.cloud.office365.Office365Session session) {
        this.session = session;
    }

    public String getAuthTenant() {
        return authTenant;
    }

    public void setAuthTenant(String authTenant) {
        this.authTenant = authTenant;
    }

    public String getAuthClientId() {
        return authClientId;
    }

    public void setAuthClientId(String authClientId) {
        this.authClientId = authClientId;
    }

    public String getAuthSecret() {
        return authSecret;
    }

    public void setAuthSecret(String authSecret) {
        this.authSecret = authSecret;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthRedirect() {
        return authRedirect;
    }

    public void setAuthRedirect(String authRedirect) {
        this.authRedirect = authRedirect;
    }

    public boolean isIdentityComplete() {
        // Requires a non-empty principal and a non-empty effective user name. For example,
        // principal "p" with userName null and tenantId "t" passes, while userName null with
        // tenantId "" fails.
        if (principal == null || principal.isEmpty()) {
            return false;
        }
        String effUserName = getEffectiveUserName();
        return effUserName != null && !effUserName.isEmpty();
    }

    public boolean hasClientSecret() {
        // True only for a non-null, non-empty client secret. This is separate from the auth secret
        // used by the token checks.
        return clientSecret != null
                && !"".equals(clientSecret);
    }

    public boolean hasTokenCredentials() {
        // All three of tenant, client id and secret must be non-null and non-empty; a missing
        // authTenant alone is enough to return false.
        return authTenant != null
                && !authTenant.isEmpty()
                && authClientId != null
                && !authClientId.isEmpty()
                && authSecret != null
                && !authSecret.isEmpty();
    }

    // Stand-in for the Microsoft sign-in settings GraphService reads (in no file): a sign-in service
    // is not rebuilt. Login is delegated (and fails in GraphAuthHelper), with no mailbox token; the
    // tenant, login and environment names are this connection's tenant id, user and region.
    public boolean useDelegatedLogin() {
        return true;
    }

    public boolean isMailAccessEnabled() {
        return false;
    }

    public String getTenantName() {
        return tenantId;
    }

    public String getLoginName() {
        return getEffectiveUserName();
    }

    public String getEnvironment() {
        return regionCode;
    }

    // Settings ExchangeOnlineManager reads (in no file). A SharePoint connection names its site;
    // the Exchange ones leave the site URL empty.
    public boolean isSharePoint() {
        return getSiteUrl() != null && !getSiteUrl().isEmpty();
    }

    /** The tenant's service info the manager reads after login. */
    public void setServiceInfo(com.ixdaria.afc.cloud.office365.exchange.SiteDomain serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    /**
     * The tenant's SharePoint host as tenant name and domain name ("contoso" and
     * "sharepoint.com"): read from the root site the login found (service info), else from
     * this connection's site URL. A personal site host ("contoso-my...") gives the tenant name
     * without "-my". Null when neither names a host with a domain.
     */
    public com.ixdaria.afc.cloud.office365.TenantDomain getTenantDomain() {
        // The service info's web URL is tried first. A null or empty web URL, or no service info
        // at all, falls back to the site URL.
        String url = serviceInfo != null ? serviceInfo.getWebUrl() : null;
        if (url == null || url.isEmpty()) {
            url = getSiteUrl();
        }
        if (url == null || url.isEmpty()) {
            return null;
        }
        String host = url;
        int scheme = host.indexOf("://");
        if (scheme >= 0) {
            host = host.substring(scheme + 3);
        }
        int end = host.indexOf('/');
        if (end >= 0) {
            host = host.substring(0, end);
        }
        int dot = host.indexOf('.');
        // A host with no dot, a leading dot or a trailing dot has no usable domain, so
        // "localhost", ".example.com" and "acme." all return null.
        if (dot <= 0 || dot == host.length() - 1) {
            return null;
        }
        // The tenant is the text before the first dot, and the domain is everything after it, port
        // included; for example, "acme.example.com:443" gives tenant "acme" and domain
        // "example.com:443".
        String tenant = host.substring(0, dot);
        if (tenant.endsWith("-my")) {
            tenant = tenant.substring(0, tenant.length() - 3);
        }
        return new com.ixdaria.afc.cloud.office365.TenantDomain(tenant, host.substring(dot + 1));
    }

    /**
     * Whether an app (application-permission) Graph service can be opened for this connection:
     * it needs the app's tenant, client id and secret.
     */
    public boolean isGraphSupported() {
        return hasTokenCredentials();
    }

    /** The login mailbox is reached with the mail access token. */
    public boolean isMailboxEnabled() {
        return isMailAccessEnabled();
    }

    /** The login user has its own token when the login is delegated. */
    public boolean hasAccessToken() {
        return useDelegatedLogin();
    }

    /** Whether only enabled users are listed: the connection sets no user filter, so all are. */
    public boolean getUserFilter() {
        return false;
    }

    public boolean hasFullAuthCode() {
        // Needs tenant, client id, code and redirect all to be non-empty. The auth secret is not
        // part of this check, unlike hasTokenCredentials.
        return authTenant != null
                && !authTenant.isEmpty()
                && authClientId != null
                && !authClientId.isEmpty()
                && authCode != null
                && !authCode.isEmpty()
                && authRedirect != null
                && !authRedirect.isEmpty();
    }

    public CloudConnection copy() {
        // Builds a new connection from the constructor-level values with the current autoRenew.
        // Values set only through setters, namely authTenant, the secret, session and service
        // info, are not passed on, so the copy starts with them unset.
        return new CloudConnection(principal,
                tenantId,
                userName,
                getSiteUrl(),
                getMailboxUrl(),
                getDisplayName(),
                clientSecret,
                authClientId,
                authSecret,
                authCode,
                authRedirect,
                regionCode,
                exchangeObjectTypes,
                allowLegacy,
                useSsl,
                autoRenew,
                listUsersStatus,
                listSitesStatus,
                sourceId,
                store);
    }

    @Override
    public Object clone() {
        // Returns the result of copy and does not invoke Object.clone.
        return copy();
    }
}
