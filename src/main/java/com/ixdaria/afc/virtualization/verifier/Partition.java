package com.ixdaria.afc.virtualization.verifier;

/**
 * Written for this build (in no file): one volume of a virtual disk that a disk verifier has
 * mounted (VirtualDiskVerifier.addPartition(path, type, no, start, size) records it, ChecksumTask
 * tags the files it checks with it). The path is where the volume is mounted, the number is the
 * volume's index on the disk (the verifiers unmount by it); type, start and size are -1 when the
 * mounter does not know them (VDDK and the 003 VddkDiskMounter pass -1).
 */
public class Partition
{
	private final String path;
	private final int type;
	private final int volumeIndex;
	private final long start;
	private final long size;

	public Partition(String path, int type, int volumeIndex, long start, long size)
	{
		this.path = path;
		this.type = type;
		this.volumeIndex = volumeIndex;
		this.start = start;
		this.size = size;
	}

	/** Where the volume is mounted. */
	public String getPath()
	{
		return path;
	}

	public int getType()
	{
		return type;
	}

	/** The volume's index on the disk. */
	public int getVolumeIndex()
	{
		return volumeIndex;
	}

	public long getStart()
	{
		return start;
	}

	public long getSize()
	{
		return size;
	}

	/** FileDB's names (it stores a file's path relative to the volume, with the volume's number). */
	public String getPartitionPath()
	{
		return path;
	}

	public int getPartitionNumber()
	{
		return volumeIndex;
	}
}
