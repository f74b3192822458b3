package com.ixdaria.obs.core.dbs.admin;

import java.util.Vector;

/**
 * Holds a batch of rows and whether the batch is complete.
 */
public class RowBatch
{
	/**
	 * Starts at 256 slots and grows by 256 at a time.
	 */
	public Vector rows = new Vector(256, 256);

	public boolean complete = false;
}
