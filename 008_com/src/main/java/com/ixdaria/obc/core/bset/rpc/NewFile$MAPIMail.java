/*
 * Reuses NewFile unchanged except for the stub URI, which is built on getMAPIMailRpcPrefix() so
 * calls reach that prefix's NewFile method.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class NewFile$MAPIMail extends NewFile
{
	public NewFile$MAPIMail(String sBsetID, String sBroker_S01, String sAppID, String sClientID, int iRPIID, AgentContext context)
	{
		super(sBsetID, sBroker_S01, sAppID, sClientID, iRPIID, context);
	} // end-of- NewFile$MAPIMail(....)
	
	
	/**
	 * The parts are joined in a fixed order: prefix, method name with its trailing dot, STUB_TAG,
	 * then the stub ID.
	 */
	public String getStubURI()
	{
		return (this.context.getInstance().getMAPIMailRpcPrefix()	+ "NewFile." + RpcConstants.STUB_TAG + this.getStubID());
	} // end-of- getStubURI()

} // end-of- class NewFile$MAPIMail
