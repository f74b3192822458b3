package com.ixdaria.backup.cmd;

/**
 * One detail row; toString() gives nine columns in a fixed order, with -1 for any value never set.
 */
public class DetailedRecord extends ReportRecord
{
	protected String source="";
	protected String target="";
	protected String note="";
	protected long bytes=-1;

	public DetailedRecord( String name)
	{
		super( name);
	}

	public void setPaths( String source, String target)
	{
		this.source = source;
		this.target = target;
	}

	protected void setNote( String note)
	{
		this.note = note;
	}

	public void setBytes( long bytes)
	{
		this.bytes = bytes;
	}

	public String toString()
	{
		String[][] rec =
		{
			{ name, id, Long.toString( startTime), Long.toString( endTime), Long.toString( size), source,
			  target, note, Long.toString( bytes)
			}
		};
		return( toTable( rec));
	}

}
