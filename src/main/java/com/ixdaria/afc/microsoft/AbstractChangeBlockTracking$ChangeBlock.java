package com.ixdaria.afc.microsoft;

/**
 * Written for this build, in no file: a virtual disk offset mapped onto the disk file
 * (VirtualHardDisk.convertVirtualOffsetToPhysical). returnOffset is the physical offset of the
 * data, blockEndOffset the physical end of the block holding it (-1 when the block has no end to
 * clip reads at), status the block's allocation state in the disk's block table (for VHDX,
 * compared with VHDX.BLOCK_STATUS_PRESENT).
 */
public class AbstractChangeBlockTracking$ChangeBlock
{
	private final long returnOffset;
	private final long blockEndOffset;
	private final int status;

	public AbstractChangeBlockTracking$ChangeBlock(long returnOffset, long blockEndOffset, int status)
	{
		this.returnOffset = returnOffset;
		this.blockEndOffset = blockEndOffset;
		this.status = status;
	}

	public long getReturnOffset()
	{
		return returnOffset;
	}

	public long getBlockEndOffset()
	{
		return blockEndOffset;
	}

	public int getStatus()
	{
		return status;
	}
}
