/*
 * Formats a named progress value as text, clamping a negative done count to 0.
 */
package com.ixdaria.afc.bfs.db.sqlite;

public class ProgressInfo2
{
	private final String name;

	// processed amount, never negative
	private final long done;

	// total amount, negative if unknown
	private final long total;
	
	public ProgressInfo2(String name, long done, long total)
	{
		this.name = name;
		this.done = done >= 0 ? done : 0;
		this.total = total;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getProgressText()
	{
		String text = Long.toString(done);
		if (total >= 0)
		{
			// A zero total reports 100%. For example, done 25 of total 200 gives "25/200 (12%)"
			// through integer division, while a negative total shows only "25".
			long percentage = total > 0?
					done * 100 / total : 100;
			text = done + "/" + total + " (" +
					percentage + "%)";				
		}
		return text;
	}
}
