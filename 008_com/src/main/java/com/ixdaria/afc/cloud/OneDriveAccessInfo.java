/*
 * Describes a OneDrive source on top of AbstractMicrosoftAccessInfo. The public constructor passes
 * a null resource id and hands the folder to the base class as its site URL. setSecret stores the
 * value in the inherited secret field, and the cloud type reports OneDrive with no bucket.
 */
package com.ixdaria.afc.cloud;

public class OneDriveAccessInfo extends AbstractMicrosoftAccessInfo {

    public OneDriveAccessInfo(String folder,
            String mailboxUrl,
            String accountId,
            String displayName,
            String sourceId,
            ProxyConfig proxyConfig) {
        this(null, folder, mailboxUrl, accountId, displayName, sourceId, proxyConfig);
    }

    private OneDriveAccessInfo(String resourceId,
            String folder,
            String mailboxUrl,
            String accountId,
            String displayName,
            String sourceId,
            ProxyConfig proxyConfig) {
        super(resourceId, folder, mailboxUrl, accountId, displayName, sourceId, proxyConfig);
    }

    @Override
    public String getCloudType() {
        return IConstant$Cloud.OneDrive.name();
    }

    @Override
    public String getBucketName() {
        return null;
    }

    @Override
    public void setSecret(String secret) {
        this.secret = secret;
    }
}
