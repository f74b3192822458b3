/*
 * VDDK input stream that exposes a direct flag and a disk data map, and returns a null fallback
 * disk.
 */
package com.ixdaria.sharepoint;

public class VMwareVddkDataInputStream extends com.ixdaria.afc.vmware.vddk.VddkDataInputStream
{
	private boolean direct;
	private com.ixdaria.afc.vmware.vddk.VddkDataMap disk;

	public boolean isDirect()
	{
		return this.direct;
	}

	protected com.ixdaria.afc.vmware.vddk.VddkDataMap getDisk()
	{
		return this.disk;
	}
	
	protected com.ixdaria.afc.vmware.vddk.VddkDataMap getFallbackDisk()
	{
		return null;
	}

}
