package com.ixdaria.obs.core.dbs.admin;

import java.util.Vector;

/**
 * The replication log rows read for a date range (ReplicationLog.readDay / readRange fill it day by
 * day): the rows read so far, and whether the configured row limit (the replication error report's
 * line display) was reached, so reading stopped early.
 */
public class ReplicationLogResult
{
	/** Rows read, oldest day first (ReplicationLogRow). */
	public Vector rows = new Vector();

	/** True once the row limit was reached. */
	public boolean complete = false;
}
