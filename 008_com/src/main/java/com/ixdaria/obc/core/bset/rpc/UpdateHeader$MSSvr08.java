/*
 * Chooses getMSSvr08RpcPrefix() as the UpdateHeader stub prefix, and construction is a straight
 * pass-through to UpdateHeader.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class UpdateHeader$MSSvr08 extends UpdateHeader
{

	public UpdateHeader$MSSvr08(String sBsetID, String sBroker_S01, String sAppID, String sClientID, int iRPIID, String sSrc, AgentContext context)
	{
		super(sBsetID, sBroker_S01, sAppID, sClientID, iRPIID, sSrc, context);
	} // end-of- UpdateHeader$MSSvr08(....)
	
	
	/**
	 * The prefix, the method name with its trailing dot, STUB_TAG and the stub ID are joined in
	 * the same order as in the base class.
	 */
	public String getStubURI()
	{
		return (this.context.getInstance().getMSSvr08RpcPrefix() + "UpdateHeader." + RpcConstants.STUB_TAG + this.getStubID());
		
	} // end-of- getStubURI()

} // end-of- class UpdateHeader$MSSvr08
