/*
 * Adapts an Office 365 UserEntity to the OAuthSettings interface: the host is the entity's object
 * ID, the redirect URI is its display name and the scope is its user principal name.
 */
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.restclient.OAuthSettings;
import com.ixdaria.afc.cloud.restclient.entity.office365.UserEntity;

class Office365UserInfo implements OAuthSettings {
    final UserEntity entity;
    final Office365StorageService outer;

    Office365UserInfo(Office365StorageService outer, UserEntity e) {
        this.outer = outer;
        entity = e;
    }

    @Override
    public String getHost() {
        return entity.getObjectId();
    }

    @Override
    public String getRedirectUri() {
        // Both string getters trim the value and pass null through unchanged.
        String displayName = entity.getDisplayName();
        if (displayName != null)
            return displayName.trim();
        return null;
    }

    @Override
    public String getScope() {
        final String principalName = entity.getUserPrincipalName();
        if (principalName != null)
            return principalName.trim();
        return null;
    }

}
