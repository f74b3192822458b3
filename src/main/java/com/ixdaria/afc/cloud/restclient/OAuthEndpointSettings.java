/*
 * Adds the token and authorize paths to the basic OAuth settings.
 */
package com.ixdaria.afc.cloud.restclient;

public interface OAuthEndpointSettings extends OAuthSettings {

	String getTokenPath();

	String getAuthorizePath();
}
