package com.ixdaria.afc.delta;

import java.io.IOException;

/**
 * A delta file whose content is not in the delta format. It is an IOException: the delta merger
 * (007 DeltaFileMerger) catches IOException and passes this kind on unwrapped, and the restore
 * (007 FileRestorer, DeltaMergeTask) reports it by its own message alone.
 */
public class DeltaFormatException extends IOException
{
	public DeltaFormatException(String message)
	{
		super(message);
	}
}
