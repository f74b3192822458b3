package com.ixdaria.sharepoint;

/**
 * Default restore limits. Each limit may be overridden by a system property.
 */
public class RestoreLimits
{
	public boolean isSupported()
	{
		// Always false in this class.
		return false;
	}

	public int getBackupMaxConcurrentTasks()
	{
		String strMaxRequestsSetting = com.ixdaria.obx.core.backup.file.RequestGenerator.maxConcurrentRequestSetting;

		if (strMaxRequestsSetting != null)
		{
			try
			{
				int setting = Integer.parseInt(strMaxRequestsSetting);

				if (setting > 0)
				{
					return setting;
				}
			}
			// do nothing if NumberFormatException
			catch (NumberFormatException nfe)
			{
			}
		}

		return getDefaultBackupTasks();
	}

	protected int getDefaultBackupTasks()
	{
		// The result ranges from 2 to 9 tasks: 16 processors give 4, and 48 give 9.
		return Math.min(9, Math.max(2, SystemInfo.getProcessorCount() / 4));
	}

	/*
	 * Maximum wait time for a restore file action before timeout.
	 * 
	 * Default return 24 hours, overridable using system property RestoreManager.RestoreFileMaxWaitTime.
	 * 
	 * @return Time to wait.
	 */
	public int getRestoreFileMaxWaitTime()
	{
		int iRestoreFileMaxWaitTime = 0;
		if (RestoreManagerConstants.RESTORE_FILE_MAX_WAIT_TIME != null)
		{
			try
			{
				// property value is in seconds
				iRestoreFileMaxWaitTime = Integer.parseInt(RestoreManagerConstants.RESTORE_FILE_MAX_WAIT_TIME);
				// The property value is converted from seconds to milliseconds. Zero, negative or
				// unparsable values use the 24-hour default.
				if (iRestoreFileMaxWaitTime > 0) { return iRestoreFileMaxWaitTime * 1000; }
			}
			catch (NumberFormatException nfe)
			{
				// do nothing
			}
		}

		return getDefaultMaxWaitTime();
	}

	protected int getDefaultMaxWaitTime()
	{
		// 86,400,000 ms.
		return 24 * 60 * 60 * 1000;
	}

	/**
	 * Calculate maximum concurrent restore backup file tasks allowed. Default returns min(8 (4 on low
	 * resource systems), max(2, available processors / 2)). System property RestoreManager.MaxBakFileConcurrentTasks may override
	 * if it is a valid integer. A valid parameter must be number larger than zero.
	 *
	 * @return Maximum concurrent restore backup file tasks allowed.
	 */
	public int getMaxBakFileTasks()
	{
		if (RestoreManagerConstants.MAX_BAK_FILE_CONCURRENT_TASKS != null)
		{
			try
			{
				int iMaxTask = Integer.parseInt(RestoreManagerConstants.MAX_BAK_FILE_CONCURRENT_TASKS);

				// A zero or negative value is ignored.
				if (iMaxTask > 0) { return iMaxTask; }
			}
			// do nothing if NumberFormatException
			catch (NumberFormatException nfe)
			{
			}
		}

		return getDefaultMaxBakFileTasks();
	}

	protected int getDefaultMaxBakFileTasks()
	{
		// 4 processors give 2 and 12 give 6. 32 processors are capped at 8, or at 4 on low
		// resource systems.
		int maxTasks = Math.max(2, SystemInfo.getProcessorCount() / 2);

		int restoreCap = SystemInfo.isLowResource ? 4 : 8;
		return Math.min(maxTasks, restoreCap);
	}

	/**
	 * Get the input/output stream buffer size used by restore. Default returns 2 KiB for standard
	 * resource systems and 512 Bytes for low resource systems.
	 * 
	 * @return Stream buffer size.
	 */
	public int getBufferSize()
	{
		return getDefaultBufferSize();
	}

	protected int getDefaultBufferSize()
	{
		return (SystemInfo.isLowResource ? 512 : 2048);
	}
}
