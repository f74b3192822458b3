/*
 * Specializes NewFile so its stub URI names the CdpAddFile method under the general RPC prefix,
 * and carries a delta-job string.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class NewFile$CDPFile extends NewFile
{
	/**
	 * Initialized empty and not assigned anywhere in this class, so getDeltaJob returns this
	 * initial value.
	 */
	private String m_sDeltaJob = "";
	
	
	public NewFile$CDPFile(String sBsetID, String sBroker_S01, String sAppID, String sClientID, int iRPIID, AgentContext context)
	{
		super(sBsetID, sBroker_S01, sAppID, sClientID, iRPIID, context);
	} // end-of- NewFile$CDPFile(....)
	
	
	public String getDeltaJob()
	{
		return this.m_sDeltaJob;
	} // end-of- getDeltaJob()
	
	
	public String getStubURI()
	{
		return (this.context.getInstance().getRpcPrefix() + "CdpAddFile." + RpcConstants.STUB_TAG + this.getStubID());
	} // end-of- getStubURI()

} // end-of- class NewFile$CDPFile
