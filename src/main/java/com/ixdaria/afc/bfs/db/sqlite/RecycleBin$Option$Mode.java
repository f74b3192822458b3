package com.ixdaria.afc.bfs.db.sqlite;

/**
 * How a delete treats the deleted item: PERMANENT removes it, RECYCLE moves it to the recycle
 * bin of the backup destination.
 */
public enum RecycleBin$Option$Mode
{
	PERMANENT,
	RECYCLE
}
