/*
 * Contract for an access token and a storage URL.
 */
package com.ixdaria.afc.cloud.restclient;

public interface AuthSession {
    String getAccessToken();

    String getStorageUrl();
}
