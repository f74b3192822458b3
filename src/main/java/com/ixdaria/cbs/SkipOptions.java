// Written for this build: the skip choices a virtual disk delta reads from its delta settings (in no file; MsvmFullDeltaGenerator's SkipOptions, the 003 twin's isSkipEnabled/isExtraSkipEnabled): the first is the one the disk verifier takes as skipSwapFile, the second the unallocated clusters, as the VMware data map zeroes them (skipSwapFile, skipUnallocatedCluster).
package com.ixdaria.cbs;

import com.ixdaria.afc.delta.DeltaSettings;

public final class SkipOptions
{
	private SkipOptions()
	{
	}

	/** The swap file's content is left out unless the settings back it up whole. */
	public static boolean isSkipUnused(DeltaSettings settings)
	{
		return !settings.isBackupSwapFile();
	}

	/** Unallocated clusters are left out unless the settings back them up. */
	public static boolean isSkipEmpty(DeltaSettings settings)
	{
		return !settings.isBackupUnallocated();
	}
}
