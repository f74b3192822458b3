package com.ixdaria.obx.core.backup.file;

/**
 * Shared helper object of the backup commands; AbstractCommandInfo keeps one as defaultHelper.
 * No caller uses a member of it.
 */
public class BackupHelper
{
	public BackupHelper()
	{
	}
}
