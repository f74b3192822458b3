package com.ixdaria.obx.util.netshare;

/**
 * Written from its callers because no file in the tree holds it; constants and order as its 002 copy
 * gsuite.ShareGrouping. ShareByHost: one credentials entry per host (through the computer entry);
 * ShareByShare: each share has its own credentials.
 */
public enum NetShareConstants$CredType
{
	ShareByShare,
	ShareByHost;
}
