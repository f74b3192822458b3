// Written for this build (in no file): the common base of the two Google Workspace access infos
// (GwsServiceAccountAccessInfo, GwsOAuthAccessInfo): the primary email both carry. 007's GoogleWorkspaceSource
// reads it from this type before it looks at the mode; 008's reads it from the CloudSettings it extends.
package com.ixdaria.afc.cloud;

public abstract class GwsAccessInfo extends CloudSettings {

    private final String primaryEmail;

    protected GwsAccessInfo(String primaryEmail, ProxyConfig sourceStore) {
        super(null, sourceStore);
        this.primaryEmail = primaryEmail;
    }

    @Override
    public String getPrimaryEmail() {
        return primaryEmail;
    }
}
