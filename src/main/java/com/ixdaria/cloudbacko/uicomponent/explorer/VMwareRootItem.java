package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.vmware.VMHost;

/**
 * The user object of the VMware source tree's root (JVMwareTreeExplorer.createRootNode): the host
 * the tree lists and the title the root shows (the product name). The explorer's renderer draws
 * it, with folder and warning entries, in its special style.
 */
public class VMwareRootItem
{
	protected final VMHost host;
	protected final String title;

	public VMwareRootItem(VMHost host, String title)
	{
		this.host = host;
		this.title = title;
	}

	public VMHost getHost()
	{
		return host;
	}

	@Override
	public String toString()
	{
		return title;
	}
}
