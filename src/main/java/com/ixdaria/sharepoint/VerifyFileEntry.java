package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.NormalFile;

/**
 * A verify-database file row with its jobs, checksum and partition. Partition fields are kept but
 * not shown by toString.
 */
// v9 concrete FileInfo(path, isDir, size, lastModified, type, linkTarget) = built ani.util.NormalFile (same 6-arg plain-file form)
public class VerifyFileEntry extends NormalFile
{
	private long inJob;
	private long byJob;
	private long checksum;
	
	private int partitionNumber;
	private String partitionPath;
	
	public VerifyFileEntry( long inJob, long byJob, String path, boolean isDir, long size, long lastModified, long checksum, int partitionNumber, String partitionPath )
	{
		super( path, isDir, size, lastModified, ( byte )2, "" ); //$NON-NLS-1$
		this.inJob = inJob;
		this.byJob = byJob;
		this.checksum = checksum;
		
		this.partitionNumber = partitionNumber;
		this.partitionPath = partitionPath;
	}
	
	public long getChecksum()
	{
		return this.checksum;
	}
	
	public long getInJob()
	{
		return this.inJob;
	}
	
	public long getByJob()
	{
		return this.byJob;
	}
	
	@Override
	public String toString()
	{
		return "Path = " + this.getPath() + ", In job = " + this.getInJob() + ", By job = " + this.getByJob() //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			   + ", size = " + this.getSize() + ", Last modified = " + this.getLastModified() + ", checksum = " + this.getChecksum(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
