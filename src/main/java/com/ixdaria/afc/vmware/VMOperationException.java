// Written for this build: the fault of a VMware operation (login, VDDK disk, meta data), constructor taken from its callers; a VmException of the flattened 003 client.
package com.ixdaria.afc.vmware;

import com.ixdaria.sharepoint.VmException;

/**
 * A VMware operation that could not be done, e.g. a failed login to the host.
 */
public class VMOperationException extends VmException
{
	public VMOperationException(String message)
	{ super(message); }
}
