// Written for this build: the fault of a VMware backup or restore step, constructors taken from its callers; a VmException of the flattened 003 client.
package com.ixdaria.afc.vmware;

import com.ixdaria.sharepoint.VmException;

/**
 * A failed VMware backup or restore step; the message is composed with the cause's description (see VmException).
 */
public class VmwareException extends VmException
{
	public VmwareException(String message)
	{ super(message); }

	public VmwareException(String message, Throwable cause)
	{ super(message, cause); }
}
