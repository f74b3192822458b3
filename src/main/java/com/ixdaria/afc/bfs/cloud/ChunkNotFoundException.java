// Written for this build: no file holds it under this name. The checked exception 007 cbs.BaseDeltaFileGenerator.zeroOut
// declares (and its dispatch catches) when a block's chunk is not in the previous backup; written as its renamed copy
// sharepoint.ChunkNotFoundException (thrown by the 012 RestoreCacheManager lookups, caught at the same place in 003
// sharepoint.CbtDeltaGenerator): a message only. A DeltaException: both dispatch forms (007 BaseDeltaFileGenerator, 003
// CbtDeltaGenerator) rethrow it from a method declaring only DeltaException and IOException, and the 008 twin
// (ChunkSequenceNotFoundException, in no file) is caught around emitSubChunkUnit, which declares only DeltaException.
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.delta.DeltaException;

public class ChunkNotFoundException extends DeltaException
{
	public ChunkNotFoundException(String message)
	{
		super(message);
	}
}
