package com.ixdaria.obx.util.netshare;

/**
 * Written from its callers because no file in the tree holds it: the access mode that maps nothing
 * locally (callers only build it with no arguments for WinUNC mounts); as its 002 copy
 * gsuite.NotMappedOnlyMode it has no work dir.
 */
public class NetShareOptions extends NetShareAccessMode
{
	@Override
	public String toString()
	{
		return "NotMappedOnly";
	}
}
