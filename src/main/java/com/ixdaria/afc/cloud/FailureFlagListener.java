/*
 * Sets a flag when any failure message arrives; nothing here clears it, and isFailed reports it.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.backup.cmd.LogMessage2;

public class FailureFlagListener
extends
CloudListener
{
	private boolean failed = false;
	
	protected FailureFlagListener(){}
	
	@Override
	public void onFailure(LogMessage2 msg)
	{
		this.failed = true;
	}
	
	public boolean isFailed()
	{
		return failed;
	}
}
