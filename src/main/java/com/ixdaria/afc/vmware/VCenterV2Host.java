/*
 * Host type that passes all constructor arguments unchanged to VMHostVCenter and adds no
 * behaviour.
 */
package com.ixdaria.afc.vmware;

public class VCenterV2Host extends VMHostVCenter
{
	VCenterV2Host (String hostName, String userName, String password, String folderPath, String thumbprint, VMHost.Type t, RestoreLogger logger)
	{  super (hostName, userName, password, folderPath, thumbprint, t, logger);  }
}
