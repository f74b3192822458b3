/*
 * Changes only where the NewFile stub URI points, using getShadowProtectRpcPrefix() as its prefix.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class NewFile$ShadowProtect extends NewFile 
{
	public NewFile$ShadowProtect(String sBsetID, String sBroker_S01, String sAppID, String sClientID, int iRPIID, AgentContext context)
	{
		super(sBsetID, sBroker_S01, sAppID, sClientID, iRPIID, context);
	} // end-of- NewFile$ShadowProtect(....)
	
	
	/**
	 * With prefix P and stub ID 5 the result reads P + "NewFile." + STUB_TAG + "5", and the dot
	 * keeps the method name apart from the tag.
	 */
	public String getStubURI()
	{
		return (this.context.getInstance().getShadowProtectRpcPrefix()	+ "NewFile." + RpcConstants.STUB_TAG + this.getStubID());	
		
	} // end-of- getStubURI()

} // end-of- class NewFile$ShadowProtect
