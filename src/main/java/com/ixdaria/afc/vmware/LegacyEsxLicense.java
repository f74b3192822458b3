// Written for this build (ruling 10:30): in no file; the members its caller EsxLicense uses, for hosts
// before version 4. A licence check stays in force: this build answers refusing (never paid, always
// free). The flattened copy of EsxLicense (003 sharepoint.HostInfo2) asks HostProductUtil.isEsxiHost /
// isEsxHost with the same "product version" text at these places.
package com.ixdaria.afc.vmware;

/**
 * The licence kind of a VMware host before version 4, which has no licence key to judge by.
 */
public class LegacyEsxLicense
{
	/** Always true: a host before version 4 is taken as the free product (refusing). */
	public static boolean isFree(String product)
	{
		return true;
	}

	/** Always false: a host before version 4 is never taken as paid (refusing). */
	public static boolean isPaid(String product)
	{
		return false;
	}
}
