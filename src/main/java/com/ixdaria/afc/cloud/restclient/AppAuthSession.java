/*
 * Auth session that adds a client id and a client secret.
 */
package com.ixdaria.afc.cloud.restclient;

public interface AppAuthSession extends AuthSession {

    String getClientId();

    String getClientSecret();
}
