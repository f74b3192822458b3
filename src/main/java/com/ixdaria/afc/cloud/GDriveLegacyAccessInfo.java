/*
 * Changes no value or method of GDriveAccessInfo, including its GDrive cloud type; only the
 * runtime type tells the two classes apart.
 */
package com.ixdaria.afc.cloud;

public class GDriveLegacyAccessInfo extends GDriveAccessInfo {

    public GDriveLegacyAccessInfo(String clientId,
            String clientSecret,
            String refreshToken,
            String redirectUri,
            String accessToken,
            ProxyConfig sourceStore) {
        super(clientId, clientSecret, refreshToken, redirectUri, accessToken, sourceStore);
    }
    
}
