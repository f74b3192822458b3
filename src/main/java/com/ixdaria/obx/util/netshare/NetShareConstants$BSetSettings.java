package com.ixdaria.obx.util.netshare;

/**
 * Written from its callers because no file in the tree holds it; constants and order as its 002 copy
 * gsuite.NetShareUsage. Names what a net share is used for.
 */
public enum NetShareConstants$BSetSettings
{
	BackupSource,
	BackupSourceFilter,
	Destination,
	CommandLineToolWorkDir,
	RestoreAlternate;
}
