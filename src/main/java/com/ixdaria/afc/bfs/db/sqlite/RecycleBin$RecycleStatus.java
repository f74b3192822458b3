package com.ixdaria.afc.bfs.db.sqlite;

/**
 * Why RecycleBin keeps a deleted file, as getRecycleStatus decides it: an immutable destination,
 * the delay kept while retention is off, the forced recycle while retention is off without delay,
 * or the normal retention period; NOT_RECYCLE when none applies. The name is logged as the
 * recycle reason.
 */
public enum RecycleBin$RecycleStatus
{
	NOT_RECYCLE,
	RECYCLE_NORMAL,
	RECYCLE_DELAY,
	RECYCLE_FORCE,
	RECYCLE_IMMUTABLE_DEST
}
