// Written for this build: in no file. The constants of the replicate tables (007 PendingFiles,
// ReplayLogs, ReplicateState, SnapshotView, ReplicateDB implement it; 007 ReplicableManager and
// SnapshotFolderIterator name IConstants.FileType/ExistType): the two snapshot-row enums with the
// constants those callers use, and, through the SQLite layer's IConstants, the DEBUG flag
// ReplicateDB reads.
package com.ixdaria.afc.cloud.local.replicate;

public interface IConstants extends com.ixdaria.afc.db.sqlite.IConstants
{
	/** What a snapshot row stands for. Stored by ordinal: append only. */
	public static enum FileType
	{
		File, Directory
	}

	/** Whether the entry of a snapshot row exists. Stored by ordinal: append only. */
	public static enum ExistType
	{
		Exist, NotExist
	}
}
