/*
 * Holds one file row read back from the file database. It keeps the base file attributes, plus the
 * two job numbers, the checksum and the partition number and path the row belongs to. Only the
 * checksum and the two job numbers have getters here.
 */
package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.ani.util.NormalFile;

public class ArchivedFile extends NormalFile
{
	private long backupInJob;

	private long backupByJob;

	private long checksum;

	private int partitionNumber;
	
	private String partitionPath;

	public ArchivedFile(final long backupInJob, final long backupByJob, final String path, final boolean isDirectory, final long length, final long lastModify, final long checksum, final int partitionNumber, String partitionPath)
	{
		// The superclass gets the path, directory flag, size and timestamp, plus a fixed byte code
		// of 2 and an empty string.
		super(path, isDirectory, length, lastModify, (byte) 2, "");

		this.backupInJob = backupInJob;
		this.backupByJob = backupByJob;
		this.checksum = checksum;
		this.partitionNumber = partitionNumber;
		this.partitionPath = partitionPath;
	}

	public long getChecksum()
	{
		return checksum;
	}

	public long getBackupInJob()
	{
		return backupInJob;
	}

	public long getBackupByJob()
	{
		return backupByJob;
	}
	
	@Override
	public String toString()
	{
		// Partition number and path are left out of this text, so two entries that differ only by
		// partition print the same.
		return "Path = " + getPath() + ", " + "In job = " + getBackupInJob() + ", " + "By job = " + getBackupByJob() + ", " + "size = " + getSize() + ", " + "Last modified = "
				+ getLastModified() + ", " + "checksum = " + getChecksum();
	}
}
