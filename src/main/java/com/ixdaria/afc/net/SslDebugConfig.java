// Written for this build: the SSL trace flag the 010 afc.net classes read by implementing SslDebugConfig; it is HttpApi's (the constants interface of the built socket factories) under this name.
package com.ixdaria.afc.net;

/**
 * The trace settings of the SSL socket factories and verifiers; constants only.
 */
public interface SslDebugConfig extends HttpApi
{
}
