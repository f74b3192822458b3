// Written for this build: the fault of a VMware host call (vSphere, snapshots, power, licence info), constructors taken from its callers; the v10 name of the flattened 003 client's VmException.
package com.ixdaria.afc.vmware;

import com.ixdaria.sharepoint.VmException;

/**
 * A failed VMware host call; the message is composed with the cause's description (see VmException).
 */
public class VMException extends VmException
{
	public VMException(String message)
	{ super(message); }

	public VMException(String message, Throwable cause)
	{ super(message, cause); }
}
