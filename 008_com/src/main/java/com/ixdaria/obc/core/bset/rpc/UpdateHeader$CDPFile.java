/*
 * UpdateHeader variant that keeps the general RPC prefix but names a different remote method,
 * CDPUpdateHeader, in its stub URI.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class UpdateHeader$CDPFile extends UpdateHeader
{

	public UpdateHeader$CDPFile(String sBsetID, String sBroker_S01, String sAppID, String sClientID, int iRPIID, String sSrc, AgentContext context)
	{
		super(sBsetID, sBroker_S01, sAppID, sClientID, iRPIID, sSrc, context);
	} // end-of- UpdateHeader$CDPFile(....)
	
	
	/**
	 * Unlike the other UpdateHeader subclasses shown, this one changes the method segment rather
	 * than the prefix.
	 */
	public String getStubURI()
	{
		return (this.context.getInstance().getRpcPrefix()	+ "CDPUpdateHeader." + RpcConstants.STUB_TAG + this.getStubID());
	} // end-of- getStubURI()

} // end-of- class UpdateHeader$CDPFile
