/*
 * Names the request metadata headers, each formed as "X-RSW-Request-" plus the constant's ordinal,
 * so a header depends only on declaration position.
 */
package com.ixdaria.afc.cloud.obs;

public interface IRequestMeta extends ObsConstants
{
	public enum MetaData
	{
		Username, 
		HashPwd, 
		SubAdminHost, 
		BackupSetID, 
		DestinationID, 
		Operation, 
		OverallPercent, 
		Status, 
		LastMessage, 
		LastUpdateTime, 
		EstimatedTimeLeft, 
		SizeLeft, 
		TotalCompletedSize, 
		TotalCompletedNumOfDirs, 
		TotalCompletedNumOfFiles, 
		TotalCompletedNumOfLinks, 
		ElapsedTime, 
		TransferRate, 
		CurrentFile, 
		CurrentFilePercent, 
		CurrentFileType, 
		CurrentFileOperation, 
		DeltaFile, 
		DeltaFilePercent, 
		DeltaFileType, 
		// The v10 storage services' headers (obs, rps), after the others so no header is renumbered
		AccessToken, 
		IsCompressed, 
		IsLinux, 
		IsSysFile, 
		ListOfDestinationID, 
		Mode, 
		StartTime, 
		TopDir, 
		TotalSize, 
		UserHome 
		;

		private String sHeader;

		MetaData()
		{
			// E.g. Username gives "X-RSW-Request-0", AccessToken "X-RSW-Request-25" and UserHome
			// "X-RSW-Request-34".
			sHeader = "X-RSW-Request-" + ordinal();
		}

		public String getHeader()
		{
			return sHeader;
		}
		
	}
	/**
	 * There are 35 constants, so requestCount is 35.
	 */
	public static final int requestCount = MetaData.values().length;
}
