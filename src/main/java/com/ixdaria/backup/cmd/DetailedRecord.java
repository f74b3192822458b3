package com.ixdaria.backup.cmd;

/**
 * One detail row; toString() gives nine columns in a fixed order, then the six file-entry columns,
 * with -1 for any value never set.
 */
public class DetailedRecord extends ReportRecord
{
	protected String source="";
	protected String target="";
	protected String note="";
	protected long bytes=-1;
	// The file-entry columns (BackupFileLogEntry): the path as shown to the user, the file's last
	// modified time, its original (uncompressed) size, its statistics type tag, and the bytes read
	// from the source stream (as sent, and raw). -1 / empty until set, as the other columns.
	protected String displayPath="";
	protected long lastModified=-1;
	protected long originalSize=-1;
	protected String statFileType="";
	protected long readSize=-1;
	protected long rawReadSize=-1;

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

	/** The stored size goes to the size column, the original (uncompressed) size beside it. */
	public void setFileSizes( long fileSize, long originalSize)
	{
		this.size = fileSize;
		this.originalSize = originalSize;
	}

	public void setStatFileType( String statFileType)
	{
		this.statFileType = statFileType;
	}

	/** After the upload: the bytes the stream gave out (totalReadSize) and the raw bytes it read. */
	public void updateReadSize( long totalReadSize, long rawReadSize)
	{
		this.readSize = totalReadSize;
		this.rawReadSize = rawReadSize;
	}

	/** After the upload: the uploaded size is the bytes column (as set from the file when the entry is made). */
	public void updateUploadSize( long uploadSize)
	{
		setBytes( uploadSize);
	}

	public String toString()
	{
		String[][] rec =
		{
			{ name, id, Long.toString( startTime), Long.toString( endTime), Long.toString( size), source,
			  target, note, Long.toString( bytes), displayPath, Long.toString( lastModified),
			  Long.toString( originalSize), statFileType, Long.toString( readSize), Long.toString( rawReadSize)
			}
		};
		return( toTable( rec));
	}

}
