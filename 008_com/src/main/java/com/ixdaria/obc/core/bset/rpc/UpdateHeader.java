/*
 * Request type built on RemoteFile's seven-argument constructor with a source string; its stub URI
 * combines the general RPC prefix with the UpdateHeader method name, and each subclass shown
 * replaces one or the other.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class UpdateHeader extends RemoteFile
{

	public UpdateHeader(String sBsetID, String sBroker_S01, String sAppID, String sClientID, int iRPIID, String sSrc, AgentContext context)
	{
		super(sBsetID, sBroker_S01, sAppID, sClientID, iRPIID, sSrc, context);
	} // end-of- UpdateHeader(....)
	
	
	public String getStubURI()
	{
		return (this.context.getInstance().getRpcPrefix() + "UpdateHeader." + RpcConstants.STUB_TAG + this.getStubID());
	} // end-of- getStubURI()

} // end-of- class UpdateHeader
