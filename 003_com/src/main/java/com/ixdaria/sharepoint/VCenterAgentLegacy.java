/*
 * Package-private subclass that passes its seven constructor arguments, in order, to VCenterAgent.
 */
package com.ixdaria.sharepoint;

public class VCenterAgentLegacy extends VCenterAgent
{
    VCenterAgentLegacy(String user, String pwd, String connection, String cid, String hostName, VMHostType htType, VmLogger l)
    {
        super(user, pwd, connection, cid, hostName, htType, l);
    }
}
