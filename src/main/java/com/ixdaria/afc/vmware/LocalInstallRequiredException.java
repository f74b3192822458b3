// Written for this build: the refusal of a desktop VMware product that is not installed on this computer; the v10 name of the flattened 003 client's ValidationException2 (thrown by its VmHost.create).
package com.ixdaria.afc.vmware;

import com.ixdaria.sharepoint.ValidationException2;

/**
 * The VMware product must be installed on this computer for the backup of its VMs.
 */
public class LocalInstallRequiredException extends ValidationException2
{
	public LocalInstallRequiredException(String message)
	{ super(message); }
}
