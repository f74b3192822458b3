// Written for this build: the fault of setting up a desktop VMware host (Workstation), named by its thrower VMWorkstation8Host.
package com.ixdaria.afc.vmware;

/**
 * The desktop VMware product could not be set up for use (e.g. its tools are missing).
 */
public class VMHostSetupException extends VMHostException
{
	public VMHostSetupException(String message)
	{ super(message); }
}
