package org.sqlite.core;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Stand-in for the dropped-table record of a patched sqlite-jdbc build (DB.DropTableInfo and
 * DB.getDropTableInfo()), which is not on Maven Central. The stock driver records no dropped
 * tables, so {@link #of(DB)} gives an empty queue.
 */
public class DropTableInfo
{
	public String sTableName;
	public long lDropTime;
	public String sDebugInfo;
	public Throwable tCalledStack;

	/** The tables recorded as dropped on the connection's database: none with the stock driver. */
	public static Queue<DropTableInfo> of(DB db)
	{
		return new LinkedList<DropTableInfo>();
	}
}
