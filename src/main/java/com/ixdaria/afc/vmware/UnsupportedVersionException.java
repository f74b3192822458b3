// Written for this build: the refusal of a VMware host whose version is not supported, its message the host's version text; the v10 name of the flattened 003 client's ServiceException (thrown by its VmHost.create with vmHost.getVersion()).
package com.ixdaria.afc.vmware;

import com.ixdaria.sharepoint.ServiceException;

public class UnsupportedVersionException extends ServiceException
{
	public UnsupportedVersionException(String version)
	{ super(version); }
}
