// Written for this build (in no file): the Google Workspace access info of the service-account mode - the
// service account's JSON key and the primary (super admin) email the backup impersonates - as
// GoogleWorkspaceSource.getAccessInfo builds it and reads it back, and GwsManager.login logs in with it.
// GwsManager and RestoreGwsCmd name the same thing ServiceAccountSettings / ServiceAccountCloudSettings.
package com.ixdaria.afc.cloud;

public class GwsServiceAccountAccessInfo extends GwsAccessInfo {

    private final String serviceAccountJsonKey;

    public GwsServiceAccountAccessInfo(String serviceAccountJsonKey, String primaryEmail, ProxyConfig sourceStore) {
        super(primaryEmail, sourceStore);
        this.serviceAccountJsonKey = serviceAccountJsonKey;
    }

    public String getServiceAccountJsonKey() {
        return serviceAccountJsonKey;
    }
}
