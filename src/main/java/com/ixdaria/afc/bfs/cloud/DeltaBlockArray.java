package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.adt.RecordArray;
import com.ixdaria.afc.delta.BlockSeqFile;

// The block list of a file being restored, one BlockSeqFile per chunk (007 cbs.RandomAccessRestoreStream); written for this build, in no file.
public class DeltaBlockArray extends RecordArray<BlockSeqFile>
{
	public DeltaBlockArray()
	{
		super(new BlockSeqFile());
	}
}
