package com.ixdaria.cbs;

import com.ixdaria.afc.delta.DeltaSettings;

/**
 * What a virtual disk verification run takes from the delta settings: whether the swap and page
 * files are left out of the verify database (SkipOptions.isSkipUnused, the skipSwapFile of
 * VirtualDiskVerifier.buildDatabase; the 003 twin MsvmFullDeltaBuilder passes the same choice).
 */
public final class VerifyParams
{
	private final boolean skipSwapFile;

	private VerifyParams(boolean skipSwapFile)
	{
		this.skipSwapFile = skipSwapFile;
	}

	public static VerifyParams from(DeltaSettings settings)
	{
		return new VerifyParams(SkipOptions.isSkipUnused(settings));
	}

	public boolean isSkipSwapFile()
	{
		return skipSwapFile;
	}
}
