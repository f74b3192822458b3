/*
 * Shared base for Microsoft 365 access infos. It keeps a resource id, a site URL and a mailbox
 * URL, and passes a null first argument plus the account id, display name, source id and
 * ProxyConfig to BaseAccessInfo. getDisplayName returns BaseAccessInfo's getAccountName, and each
 * subclass decides how setSecret stores its secret.
 */
package com.ixdaria.afc.cloud;

public abstract class AbstractMicrosoftAccessInfo extends BaseAccessInfo {

    protected String resourceId = null;

    private String siteUrl = null;

    private String mailboxUrl = null;

    public AbstractMicrosoftAccessInfo(String resourceId, String siteUrl, String mailboxUrl, String accountId, String displayName, String sourceId, ProxyConfig proxyConfig) {
        super(null, accountId, displayName, sourceId, proxyConfig);
        this.resourceId = resourceId;
        this.siteUrl = siteUrl;
        this.mailboxUrl = mailboxUrl;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    /** The SharePoint site URL an app-registration form gives (JBSetOffice365AuthPanel's site field). */
    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getMailboxUrl() {
        return mailboxUrl;
    }

    public String getDisplayName() {
        return getAccountName();
    }

    public abstract void setSecret(String secret);
}
