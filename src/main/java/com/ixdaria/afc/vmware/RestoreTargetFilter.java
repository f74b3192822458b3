/*
 * Extra availability check that RestoreTarget.isAvailable applies after a NoError status.
 */
package com.ixdaria.afc.vmware;

public abstract class RestoreTargetFilter
{
	public abstract boolean accept (RestoreTarget target); 
}
