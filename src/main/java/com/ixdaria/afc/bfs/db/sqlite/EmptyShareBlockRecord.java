// Written for this build (in no file; the 008 sqlite BlockDB also calls it EmptyBlockRecord): the block
// record the block lookups return when no row matches or the row cannot be read.
package com.ixdaria.afc.bfs.db.sqlite;

/**
 * No block: id and backup job -1, so the key is null. Callers test for this type (or the id)
 * rather than for null.
 */
class EmptyShareBlockRecord extends ShareBlockRecord
{
	EmptyShareBlockRecord()
	{
		super(-1L, -1L, -1, -1, false, -1L, -1L, -1L, false, 0);
	}
}
