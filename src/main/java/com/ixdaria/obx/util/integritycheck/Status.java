// Status: the integrity check status an index database records while a check runs (BlockDB integrity_check_status via CloudBackupFileSystem.setCheckStatus); written for this build, in no file (values as the flattened twin com.ixdaria.sharepoint.CheckStatus).
package com.ixdaria.obx.util.integritycheck;

enum Status
{
	/** A check is running (or stopped before it finished): "1". */
	INCOMPLETE("1"),
	/** The check finished: the status is cleared. */
	COMPLETED(null);

	private final String value;

	private Status(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
