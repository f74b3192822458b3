package com.ixdaria.obx.util.netshare;

/**
 * Written from its callers because no file in the tree holds it; constants and order as its 002 copy
 * aua.OsFamily. Others covers every platform that is not Windows, Linux or Mac.
 */
public enum NetShareConstants$OS
{
	Win, Linux, Mac, Others
}
