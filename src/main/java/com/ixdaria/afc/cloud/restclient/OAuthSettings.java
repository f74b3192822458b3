/*
 * Host, redirect URI and scope shared by OAuth endpoint descriptions.
 */
package com.ixdaria.afc.cloud.restclient;

public interface OAuthSettings {
    String getHost();

    String getRedirectUri();

    String getScope();
}
