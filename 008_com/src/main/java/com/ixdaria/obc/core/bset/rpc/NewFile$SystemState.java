/*
 * Gives NewFile a stub URI under getSystemStateRpcPrefix(), adds no state, and calls only
 * NewFile's six-argument constructor, not the one with source server and destination.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class NewFile$SystemState extends NewFile
{
	public NewFile$SystemState(String sBsetID, String sBroker_S01, String sAppID, String sClientID, int iRPIID, AgentContext context)
	{
		super(sBsetID, sBroker_S01, sAppID, sClientID, iRPIID, context);
	} // end-of- NewFile$SystemState(....)
	
	
	/**
	 * The concatenation follows the same pattern as NewFile itself: prefix, "NewFile.", STUB_TAG,
	 * stub ID.
	 */
	public String getStubURI()
	{
		return (this.context.getInstance().getSystemStateRpcPrefix()	+ "NewFile." + RpcConstants.STUB_TAG + this.getStubID());
	} // end-of- getStubURI()

} // end-of- class NewFile$SystemState
