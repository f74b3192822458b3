// Written for this build: in no file under this name. The flattened copy of its caller EsxLicense
// (003 sharepoint.HostInfo2) asks HostProductUtil.isEsxiHost / isEsxHost with the same "product version"
// text at these places, so this is that rule under the name EsxLicense uses.
package com.ixdaria.afc.vmware;

/**
 * The licence kind of a VMware host before version 4, which has no licence key to judge by:
 * ESXi is the free product, ESX the paid one.
 */
public class LegacyEsxLicense
{
	public static boolean isFree(String product)
	{
		return HostProductUtil.isEsxiHost(product);
	}

	public static boolean isPaid(String product)
	{
		return HostProductUtil.isEsxHost(product);
	}
}
