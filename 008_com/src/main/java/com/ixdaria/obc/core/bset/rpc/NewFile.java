/*
 * NewFile request type over RemoteFile with two constructors and a stub URI under the general RPC
 * prefix, which each subclass shown overrides to change the prefix or the method name.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class NewFile extends RemoteFile
{
	
	public NewFile(String sBsetID, String sBroker_S01, String sAppID, String sClientID, int iRPIID, AgentContext context)
	{
		super(sBsetID, sBroker_S01, sAppID, sClientID, iRPIID, context);
	} // end-of- NewFile(....)
	
	
	/**
	 * This form also passes a source server IP and a destination to RemoteFile, while the
	 * subclasses shown call only the six-argument form.
	 */
	public NewFile(String sBsetID, String sBroker_S01, String sAppID, String sClientID, int iRPIID, String sSourceServerIP, String sDest, AgentContext context)
	{
		super(sBsetID, sBroker_S01, sAppID, sClientID, iRPIID, sSourceServerIP, sDest, context);
	} // end-of- NewFile(....)
	
	
	/**
	 * NewFile$CDPFile replaces the method name here with CdpAddFile, and the other subclasses
	 * replace the prefix.
	 */
	public String getStubURI()
	{
		return (this.context.getInstance().getRpcPrefix() + "NewFile." + RpcConstants.STUB_TAG	+ this.getStubID());
	} // end-of- getStubURI()

} // end-of- class NewFile
