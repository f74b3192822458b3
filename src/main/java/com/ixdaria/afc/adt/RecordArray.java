package com.ixdaria.afc.adt;

/**
 * A list of fixed-size binary records of the kind of the blank record given (007
 * cbs.RandomAccessRestoreStream chunk tables, 008 backup.cmd.RandomAccessRestoreStream; see
 * ChunkMeta): the EntryList of binary entries, so BlockSeqFile.findBlockIndex searches it as
 * any EntryList. A record read with get and changed is written back with set. Written for this
 * build, in no file.
 */
public class RecordArray<T extends BinaryEntry> extends EntryList<T>
{
	private static final long serialVersionUID = 1L;

	public RecordArray(T blankRecord)
	{
		super(blankRecord, 0);
	}
}
