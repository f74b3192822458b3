/*
 * Holds the columns shared by report rows: name, id, start time, end time and size. A value never
 * set stays "" or -1. Subclasses list their columns in order and pass them to toTable to get their
 * text form.
 */
package com.ixdaria.backup.cmd;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;

public abstract class ReportRecord
{
	protected String name="";
	protected String id="";

	protected long startTime=-1;
	protected long endTime=-1;
	protected long size=-1;

	protected ReportRecord(String name)
	{
		this.name = name;
	}

	public void setInfo( String id, long startTime, long endTime, long size)
	{
		this.id = id;
		this.size = size;
		setTimes( startTime, endTime);
	}

	public void setTimes( long startTime, long endTime)
	{
		this.startTime = startTime;
		this.endTime = endTime;
	}

	/**
	 * Writes the rows through a TableWriter into an in-memory buffer and returns the text. The
	 * IOException is caught only because flush declares it.
	 */
	protected static String toTable( String[][] records)
	{
		StringWriter sw = new StringWriter( 512);
		BufferedWriter bw = new BufferedWriter( sw);
		TableWriter tw = new TableWriter( bw);

		tw.writeRecords( records);
		try
		{
			tw.flush();
		}
		catch( IOException ignored)
		{	// An IO error wouldn't occur.
		}

		return( sw.getBuffer().toString());
	}

}
