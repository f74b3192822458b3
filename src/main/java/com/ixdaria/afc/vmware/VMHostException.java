package com.ixdaria.afc.vmware;

import com.ixdaria.sharepoint.VmException;

/**
 * The fault of a VMware host operation (vCenter/ESX calls, vmrun, VDDK, the entity configs).
 * The v10 client's name for the VMware exception that the flattened 003 client calls
 * {@link VmException}: the message is composed with the cause's description.
 */
public class VMHostException extends VmException
{
	public VMHostException(String message)
	{ super(message); }

	public VMHostException(String message, Throwable cause)
	{ super(message, cause); }
}
