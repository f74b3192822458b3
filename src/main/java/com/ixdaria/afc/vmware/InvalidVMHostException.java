package com.ixdaria.afc.vmware;

/**
 * Thrown when the VMware host given cannot be used: a bad port, no vmrun/VIX on this machine, or a
 * host type the platform does not support.
 */
public class InvalidVMHostException extends VMHostException
{
	public InvalidVMHostException(String message)
	{ super(message); }
}
