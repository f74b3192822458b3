package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.RowWithId;
import com.ixdaria.sharepoint.Settings;

import java.util.ArrayList;

/**
 * Row type for the move-detection value tables: it copies a file's name, size, modification time,
 * directory flag, hash code, file sequence and directory index list. Rows sort by name, then size,
 * then modification time, then the directory index path, with the file sequence as the row id.
 */
public class CalculateMoveFileValue implements Settings, RowWithId
{
	private String fileName;
	private long size;

	private long modifiedTime;
	protected ArrayList dirIndexes = new ArrayList();
	private boolean isDirectory;
	private int hash;

	private boolean deltaFlag = false;

	private long fileSequence;

	public CalculateMoveFileValue ()
	{

	}

	public CalculateMoveFileValue ( ArrayList alDirIdx, BackupFileLocal bf )
	{
		// The index list is copied into a new ArrayList so later changes to the caller's list do
		// not reach this row; null becomes an empty list, and deltaFlag stays false.
		if ( alDirIdx == null )
		{
			this.dirIndexes = new ArrayList();
		}
		else
		{
			this.dirIndexes = new ArrayList( alDirIdx );
		}

		this.fileName = bf.getName();
		this.size = bf.getSize();

		this.modifiedTime = bf.getLastModified();
		isDirectory = bf.isDir();
		// Stores the record's hashCode as it is at construction.
		hash = bf.hashCode();
		this.fileSequence = bf.getFileSequence();
	}

	public CalculateMoveFileValue ( String fileName, long size, long lastModified, boolean isDir,
									int hash, ArrayList alDirIdx, boolean deltaFlag, long fileSequence )
	{
		this.fileName = fileName;
		this.size = size;
		this.modifiedTime = lastModified;
		this.isDirectory = isDir;
		this.hash = hash;
		if ( alDirIdx == null )
		{
			this.dirIndexes = new ArrayList();
		}
		else
		{
			this.dirIndexes = new ArrayList( alDirIdx );
		}

		this.deltaFlag = deltaFlag;
		this.fileSequence = fileSequence;
	}

	protected CalculateMoveFileValue ( CalculateMoveFileValue cmfv )
	{
		this( cmfv.fileName, cmfv.size, cmfv.modifiedTime, cmfv.isDirectory, cmfv.hash, cmfv.dirIndexes, cmfv.deltaFlag, cmfv.fileSequence );
	}

	public int compareAll ( CalculateMoveFileValue other )
	{
		if ( this == other )
		{
			return 0;
		}

		// Names use compareNames, so the min and max markers sort before and after all real names.
		int ret = BackupFileChangeTable.compareNames( fileName, other.fileName );
		if ( ret != 0 )
		{
			return ret;
		}

		if ( this.size > other.size )
		{
			return 1;
		}
		if ( this.size < other.size )
		{
			return -1;
		}

		if ( this.modifiedTime > other.modifiedTime )
		{
			return 1;
		}
		if ( this.modifiedTime < other.modifiedTime )
		{
			return -1;
		}

		// Either list being null gives -1, even when both are null.
		if ( ( this.dirIndexes == null ) || ( other.dirIndexes == null ) )
		{
			return -1;
		}
		// Indexes must be Integer and compare element by element, with a shorter prefix sorting
		// first; e.g. [1,3] vs [1,2,5] gives 1 at the second element, [1,2,5] vs [1,2] gives 1,
		// and [1,2] vs [1,2,5] gives -1.
		for ( int ind = 0; ind < this.dirIndexes.size(); ind++ )
		{
			if ( ind == other.dirIndexes.size() )
			{
				return 1;
			}

			int leftInt = ( (Integer) this.dirIndexes.get( ind ) ).intValue();
			int rightInt = ( (Integer) other.dirIndexes.get( ind ) ).intValue();
			if ( leftInt < rightInt )
			{
				return -1;
			}
			else if ( leftInt > rightInt )
			{
				return 1;
			}
		}

		if ( this.dirIndexes.size() < other.dirIndexes.size() )
		{
			return -1;
		}

		return 0;
	}

	public int compareName ( CalculateMoveFileValue other )
	{
		return BackupFileChangeTable.compareNames( fileName, other.fileName );
	}

	public int compareSizeAndTime ( CalculateMoveFileValue other )
	{
		if ( this.size > other.size )
		{
			return 1;
		}
		if ( this.size < other.size )
		{
			return -1;
		}

		// Ignores name and directory indexes, so rows with the same size and time compare equal
		// here.
		return Long.compare( this.modifiedTime, other.modifiedTime );
	}

	@Override
	public boolean equals ( Object obj )
	{
		if ( !( obj instanceof CalculateMoveFileValue ) )
		{
			return false;
		}

		CalculateMoveFileValue other = (CalculateMoveFileValue) obj;
		// Equality is compareAll returning 0, so hash, directory flag, delta flag and sequence do
		// not affect it.
		return compareAll( other ) == 0;
	}

	@Override
	public Object clone ()
	{
		// Goes through the copy constructor, so the clone gets its own index list.
		return new CalculateMoveFileValue( this );
	}

	public ArrayList getDirIndexes ()
	{
		// Returns the live list, not a copy.
		return dirIndexes;
	}

	@Override
	public String toString ()
	{
		return "CalculateMoveFileValue{" // NO I18N
			+ "alDirIdx=" + this.dirIndexes // NO I18N
			+ "}"; // NO I18N
	}

	@Override
	public long getId ()
	{
		return fileSequence;
	}

	@Override
	public int compareTo ( Object o )
	{
		return compareAll( (CalculateMoveFileValue) o );
	}

}
