/*
 * Collects the counters for one backup location or job: an issue count and byte total, file
 * totals, read, write and skipped bytes, verification figures, chunk compression totals, and pass,
 * skip and flag states. Counters grow through the add and increment methods, or are overwritten by
 * the setters. getSavedBytes, getRatio and hasIssues derive their results from the stored totals.
 * mergeFrom runs the superclass merge first and then folds another instance's counters and flags
 * into this one, so partial statistics can be combined. copyFrom moves data and retain sizes from
 * a RetainStats into the inherited storage fields.
 */
package com.ixdaria.sharepoint;

public class BackupStatistics extends StorageUsage
{
	public CfsManager			 delegate;

	private String				 name;
	private String				 location;
	/**
	 * Raised one at a time by incrementCount; any nonzero value makes hasIssues return true.
	 */
	private long				 count;
	private long				 bytes;
	
	/**
	 * totalSize and fileCount change together, only through addFile and mergeFrom.
	 */
	private long				 totalSize;
	private int				 fileCount;
	
	private long				 readBytes			    =	0;
	private long				 writeBytes			    =	0;
	private long				 skippedBytes			    =	0;

	private long				 verifiedBytes			    =	0;
	private long				 repairedBytes			    =	0;
	private long				 missingBytes			    =	0;
	private long				 extraBytes			    =	0;

	/**
	 * Original and compressed chunk sizes are summed by addChunk, which also counts the chunk;
	 * getSavedBytes is the difference of the two sums.
	 */
	private long				 totalBytes			    =	0;
	private long				 compressedBytes			    =	0;
	private int				 chunkCount			    =	0;

	private boolean				 flagged			    =	false;
	private boolean				 acknowledged			    =	false;
	private boolean				 passed				    =	false;
	private boolean                          skipped                                    =   false;

	public BackupStatistics(String _name, String _location)
	{
		this.count             = 0;
		this.bytes             = 0;
		this.totalSize         = 0;
		this.fileCount         = 0;
		this.name              = _name;
		this.location          = _location;
	}

	public String getName()
	{
		return name;
	}

	public long getCount()
	{
		return count;
	}

	public void incrementCount()
	{
		this.count++;
	}

	public long getBytes()
	{
		return bytes;
	}

	public void addBytes(long _bytes)
	{
		this.bytes += _bytes;
	}
	
	
	public long getTotalSize()
	{
		return totalSize;
	}

	public int getFileCount()
	{
		return this.fileCount;
	}
	
	/**
	 * Each call adds one file, so addFile(100) followed by addFile(50) leaves totalSize at 150 and
	 * fileCount at 2.
	 */
	public void addFile(long size)
	{	
		totalSize += size;
		fileCount++;
	}

	public long getReadBytes()
	{
		return readBytes;
	}

	public void setReadBytes(long _readBytes)
	{
		readBytes = _readBytes;
	}

	public void addReadBytes(long _readBytes)
	{
		readBytes += _readBytes;
	}

	public long getWriteBytes()
	{
		return writeBytes;
	}

	public void setWriteBytes(long _writeBytes)
	{
		writeBytes = _writeBytes;
	}

	public void addWriteBytes(long _writeBytes)
	{
		writeBytes += _writeBytes;
	}

	public long getSkippedBytes()
	{
		return skippedBytes;
	}

	public void setSkippedBytes(long _skippedBytes)
	{
		skippedBytes = _skippedBytes;
	}

	public void addSkippedBytes(long _skippedBytes)
	{
		skippedBytes += _skippedBytes;
	}

	public long getVerifiedBytes()
	{
		return verifiedBytes;
	}

	public void setVerifiedBytes(long _verifiedBytes)
	{
		verifiedBytes = _verifiedBytes;
	}

	public long getRepairedBytes()
	{
		return repairedBytes;
	}

	public void setRepairedBytes(long _repairedBytes)
	{
		repairedBytes = _repairedBytes;
	}

	public long getMissingBytes()
	{
		return missingBytes;
	}

	public void setMissingBytes(long _missingBytes)
	{
		missingBytes = _missingBytes;
	}

	public long getExtraBytes()
	{
		return extraBytes;
	}

	public void setExtraBytes(long _extraBytes)
	{
		extraBytes = _extraBytes;
	}

	/**
	 * Negative when the compressed sizes add up to more than the original sizes.
	 */
	public long getSavedBytes()
	{
		return totalBytes - compressedBytes;
	}

	public long getTotalBytes()
	{
		return this.totalBytes;
	}

	public long getCompressedBytes()
	{
		return this.compressedBytes;
	}

	public int getChunkCount()
	{
		return this.chunkCount;
	}

	/**
	 * Returns 0 when nothing was saved or nothing was recorded, which also avoids dividing by
	 * zero; with 1000 original bytes and 250 compressed bytes, 750 are saved and the ratio is
	 * 0.75.
	 */
	public double getRatio()
	{
		if ( (getSavedBytes() == 0) || (getTotalBytes() == 0) )
			return 0;
		else
			return (double)getSavedBytes()/getTotalBytes();
	}

	/**
	 * Either size may be zero, and the chunk is still counted.
	 */
	public void addChunk(long _chunkBytes, long _chunkCompressedBytes)
	{
		this.totalBytes += _chunkBytes;
		this.compressedBytes += _chunkCompressedBytes;
		this.chunkCount++;
	}

	public boolean isFlagged()
	{
		return flagged;
	}

	public void setFlagged(boolean _flagged)
	{
		this.flagged = _flagged;
	}

	public void setAcknowledged(boolean acknowledged)
	{
		this.acknowledged = acknowledged;
	}

	public boolean isPassed()
	{
		return passed;
	}

	public void setPassed(boolean _passed)
	{
		passed = _passed;
	}

	public boolean isSkipped()
	{
		return skipped;
	}

	public void setSkipped(boolean _skipped)
	{
		skipped = _skipped;
	}

	/**
	 * The error and warning counts come from the superclass, and isFlagged is called rather than
	 * read as a field, so a subclass that overrides isFlagged changes this result.
	 */
	public boolean hasIssues()
	{
		return getErrorCount() != 0 || getWarningCount() != 0 || getCount() != 0 || isFlagged();
	}

	/**
	 * Overwrites the six data and retain values through the inherited setters instead of adding to
	 * them, reading the public fields of the RetainStats directly.
	 */
	public void copyFrom(RetainStats _x)
	{
		setDataFileCount(_x.dataFileCount);
		setDataCompressedSize(_x.dataCompressedSize);
		setDataUncompressedSize(_x.dataUncompressedSize);
		
		setRetainFileCount(_x.retainFileCount);
		setRetainCompressedSize(_x.retainCompressedSize);
		setRetainUncompressedSize(_x.retainUncompressedSize);
	}
	
	/**
	 * Counters are summed with plain long and int addition, so a total that passes the type's
	 * maximum wraps around; name and location keep this instance's values.
	 */
	public void mergeFrom(BackupStatistics _x)
	{
		super.mergeFrom(_x);

		this.count     +=    _x.count;
		this.bytes     +=    _x.bytes;

		this.totalSize +=    _x.totalSize;
		this.fileCount +=    _x.fileCount;

		this.readBytes += _x.readBytes;
		this.writeBytes += _x.writeBytes;
		this.skippedBytes += _x.skippedBytes;

		this.verifiedBytes += _x.verifiedBytes;
		this.repairedBytes += _x.repairedBytes;
		this.missingBytes += _x.missingBytes;
		this.extraBytes += _x.extraBytes;

		this.totalBytes += _x.totalBytes;
		this.compressedBytes += _x.compressedBytes;
		this.chunkCount += _x.chunkCount;

		// Flags combine with AND, so a merged flag stays true only if it was true on both sides,
		// except flagged, which combines with OR so that a flag on either side is kept.
		// Fields are read directly, so an override of isFlagged on _x does not apply.
		this.acknowledged     &= _x.acknowledged;
		this.passed           &= _x.passed;
		this.flagged          |= _x.flagged;
		this.skipped          &= _x.skipped;
	}
}
