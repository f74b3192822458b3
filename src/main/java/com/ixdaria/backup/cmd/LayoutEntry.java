// Written for this build: one entry of a disk layout plan (in no file); members taken from its callers (BareMetalDiskPlanner: isSkipped, markSkipped; ExtentInfo: describe).
package com.ixdaria.backup.cmd;

/**
 * One entry of a disk layout plan (LayoutPlan.getEntries). An entry is restored unless it has
 * been marked skipped.
 */
public abstract class LayoutEntry
{
	private boolean skipped = false;

	/** Whether this entry is left out of the restore. */
	public boolean isSkipped()
	{
		return skipped;
	}

	/** Leaves this entry out of the restore. */
	public void markSkipped()
	{
		skipped = true;
	}

	/** Printable description of this entry. */
	public abstract String describe();
}
