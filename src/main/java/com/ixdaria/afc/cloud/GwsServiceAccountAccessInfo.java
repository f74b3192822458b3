// Written for this build (in no file): the Google Workspace access info of the service-account mode - the
// service account's JSON key and the primary (super admin) email the backup impersonates - as
// GoogleWorkspaceSource.getAccessInfo builds it and reads it back, and GwsManager.login logs in with it.
// GwsManager and RestoreGwsCmd name the same thing ServiceAccountSettings / ServiceAccountCloudSettings.
package com.ixdaria.afc.cloud;

public class GwsServiceAccountAccessInfo extends CloudSettings {

    private final String serviceAccountJsonKey;

    private final String primaryEmail;

    public GwsServiceAccountAccessInfo(String serviceAccountJsonKey, String primaryEmail, ProxyConfig sourceStore) {
        super(null, sourceStore);
        this.serviceAccountJsonKey = serviceAccountJsonKey;
        this.primaryEmail = primaryEmail;
    }

    public String getServiceAccountJsonKey() {
        return serviceAccountJsonKey;
    }

    @Override
    public String getPrimaryEmail() {
        return primaryEmail;
    }
}
