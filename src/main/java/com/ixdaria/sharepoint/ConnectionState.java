/*
 * Connection states for AbstractWebSocketClient; a close, or an error while Connecting, returns
 * the client to Idle.
 */
package com.ixdaria.sharepoint;

enum ConnectionState
{
    Idle, Connecting, Connected, Disconnecting;
}
