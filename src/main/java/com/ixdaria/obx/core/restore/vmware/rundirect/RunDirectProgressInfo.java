package com.ixdaria.obx.core.restore.vmware.rundirect;

/**
 * The progress item of a run-direct vCenter task (relocation, disk or file copy): the title and
 * detail shown with its percentage and the length (blocks or bytes) it covers, which the restore
 * logger counts as processed in proportion to the task's percentage (RunDirectVmUtils builds it,
 * VmRestoreLogger.logProgress reads it).
 */
public class RunDirectProgressInfo
{
	private final String title;
	private final String detail;
	private final long length;

	public RunDirectProgressInfo( String title, String detail, long length )
	{
		this.title = title;
		this.detail = detail;
		this.length = length;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDetail()
	{
		return detail;
	}

	public long getLength()
	{
		return length;
	}
}
