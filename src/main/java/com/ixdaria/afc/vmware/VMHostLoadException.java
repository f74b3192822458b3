// Written for this build: the fault of loading a desktop VMware host's VM list, named by its thrower VMWorkstation8Host.
package com.ixdaria.afc.vmware;

/**
 * The VMs of the desktop VMware product could not be loaded.
 */
public class VMHostLoadException extends VMHostException
{
	public VMHostLoadException(String message)
	{ super(message); }
}
