/*
 * A summary report row with eight columns: the five base columns, then the note and the file and
 * folder counts. Counts never set show as -1.
 */
package com.ixdaria.backup.cmd;

public class SummaryRecord extends ReportRecord
{
	protected String note="";

	protected long files=-1;
	protected long folders=-1;

	public SummaryRecord( String name)
	{
		super( name);
	}

	public void setNote( String note)
	{
		this.note = note;
	}

	public void setCounts( long files, long folders)
	{
		this.files = files;
		this.folders = folders;
	}

	public String toString()
	{
		String[][] rec =
		{
			{ name, id, Long.toString( startTime), Long.toString( endTime), Long.toString( size),
			  note, Long.toString( files), Long.toString( folders)
			}
		};
		return( toTable( rec));
	}

}
