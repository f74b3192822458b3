/*
 * Message types of the WebSocket protocol, sent on the wire as ordinals, so their order matters.
 */
package com.ixdaria.pns.service;

public enum ClientAction
{
    UpdateUserStatusReq,
    UpdateUserStatusResp,
    GetSessionIdReq,
    GetSessionIdResp,
    SendTotpReq,
    SendTotpResp,
    SendAuthReq,
    SendAuthResp,
    RegDeviceResp,
    ;
}
