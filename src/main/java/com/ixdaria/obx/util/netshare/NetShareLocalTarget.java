package com.ixdaria.obx.util.netshare;

/**
 * Written from its callers because no file in the tree holds it: the access mode that mounts a
 * share locally under a work dir's mount dir (its 002 copy is gsuite.MappedOnlyMode). Callers use
 * only getWorkDir.
 */
public abstract class NetShareLocalTarget extends NetShareAccessMode
{
	public abstract NetShareWorkDir getWorkDir();
}
