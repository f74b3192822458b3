package com.ixdaria.obx.util.netshare;

/**
 * Written from its callers because no file in the tree holds it: the base of the net share access
 * (mapping) modes that entries resolve paths and match mounts by; as its 002 copy gsuite.NetShareMode,
 * it has no members of its own.
 */
public abstract class NetShareAccessMode
{
}
