/*
 * Swaps UpdateHeader's general prefix for getShadowProtectRpcPrefix() in the stub URI and
 * otherwise behaves as UpdateHeader.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class UpdateHeader$ShadowProtect extends UpdateHeader
{

	public UpdateHeader$ShadowProtect(String sBsetID, String sBroker_S01, String sAppID, String sClientID, int iRPIID, String sSrc, AgentContext context)
	{
		super(sBsetID, sBroker_S01, sAppID, sClientID, iRPIID, sSrc, context);
	} // end-of- UpdateHeader$ShadowProtect(....)
	
	
	/**
	 * Keeps the "UpdateHeader." method segment, whose dot keeps the method name apart from
	 * STUB_TAG in the final URI.
	 */
	public String getStubURI()
	{
		return (this.context.getInstance().getShadowProtectRpcPrefix()	+ "UpdateHeader." + RpcConstants.STUB_TAG + this.getStubID());
	} // end-of- getStubURI()

} // end-of- class UpdateHeader$ShadowProtect
