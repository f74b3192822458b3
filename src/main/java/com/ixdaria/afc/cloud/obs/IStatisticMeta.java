/*
 * Names the statistic metadata headers, each formed as "X-RSW-Statistic-" plus the constant's
 * ordinal; statisticCount gives how many there are.
 */
package com.ixdaria.afc.cloud.obs;

public interface IStatisticMeta extends ObsConstants
{
	public enum MetaData
	{
		Type, 
		JobID, 
		Time, 
		Cdp, 
		MinorVersion, 
		Host, 
		InfoID, 
		OS, 
		Cpu, 
		Ram, 
		Timezone, 
		Vendor, 
		BackupJobMode, 
		DatabaseNames, 
		VirtualMachineNames, 
		PublicFolderNames, 
		SkipBackup, 
		/**
		 * Status (ordinal 17) and Operation (27) share names with IRequestMeta constants but are
		 * separate enum values with different headers.
		 */
		Status, 
		DataAreaCompressedSize, 
		DataAreaUncompressedSize, 
		DataAreaFileCount, 
		RetentionAreaCompressedSize, 
		RetentionAreaUncompressedSize, 
		RetentionAreaFileCount, 
		TotalCompressedSize, 
		TotalUncompressedSize, 
		TotalFileCount, 
		Operation, 
		NewCompressedSize, 
		NewFileCount, 
		UpdatedCompressedSize,
		UpdatedFileCount,
		DeletedCompressedSize,
		DeletedFileCount,
		MovedCompressedSize,
		MovedFileCount,
		ChangeAttributeCompressedSize,
		ChangeAttributeCount,
		WarnCount,
		ErrorCount,
		NewUncompressedSize,
		NewDirCount,
		NewLinkFileCount,
		NewLinkDirCount,
		UpdatedUncompressedSize,
		DeletedUncompressedSize,
		DeletedDirCount,
		DeletedLinkFileCount,
		DeletedLinkDirCount,
		MovedUncompressedSize,
		ChangeAttributeUncompressedSize,
		DownloadedCompressedSize,
		DownloadedUncompressedSize,
		DownloadedFileCount,
		ErrMsg,
		// The v10 storage services' statistics (obs, rps), after the others so no header is renumbered
		JobRunByServer,
		JobType,
		DedupeDataSize,
		DedupeOriginalSize,
		RecycleBinFileCount,
		RecycleBinSize,
		SelectedVirtualMachineNames,
		UploadSize,
		// A run-direct restore's start entry (007 VMwareRunDirectRestoreCmd), last so no header is renumbered
		RunDirect
		;

		private String sHeader;

		MetaData()
		{
			// E.g. Type gives "X-RSW-Statistic-0", ErrMsg "X-RSW-Statistic-54", JobRunByServer
			// "X-RSW-Statistic-55" and RunDirect "X-RSW-Statistic-63".
			sHeader = "X-RSW-Statistic-" + ordinal();
		}

		public String getHeader()
		{
			return sHeader;
		}

	}
	/**
	 * There are 64 constants, so statisticCount is 64 and the header suffixes run from 0 to 63.
	 */
	public static final int statisticCount = MetaData.values().length;
}
