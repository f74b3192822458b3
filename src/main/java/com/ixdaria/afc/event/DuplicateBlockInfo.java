package com.ixdaria.afc.event;

/**
 * A shared block found again, the data of a backup's info event (the job's BackupLogListener writes it with the
 * DUPLICATED_SHARED_BLOCK_FOUND text): the source, the target and the size.
 */
public class DuplicateBlockInfo
{
	protected String source = "";
	protected String target = "";
	protected long size = 0L;

	public String getSource()
	{
		return source;
	}

	public String getTarget()
	{
		return target;
	}

	public long getSize()
	{
		return size;
	}
}
