/*
 * Auth-package subtype of the shared websocket client, which PnsWebSocketHandler subclasses
 * anonymously in connect; the URI passes unchanged to the parent.
 */
package com.ixdaria.cloudbacko.core.mobile.auth;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class EchoSocketClient extends com.ixdaria.cloudbacko.core.ws.EchoSocketClient
{
    public EchoSocketClient(String serverUri) throws URISyntaxException, KeyManagementException, NoSuchAlgorithmException
    {
        super(serverUri);
    }
}
