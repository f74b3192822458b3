package com.ixdaria.afc.delta;

/**
 * The update of a file carries no changed data: its delta against the backed-up version would hold
 * nothing (RequestGenerator.generateDelta(BackupFileLocal)). GenerateDeltaFileTask then logs
 * CBT_NO_DATA_CHANGES and records the file in this job without uploading a delta.
 */
public class NoDataChangesException extends DeltaException
{
	public NoDataChangesException(String message)
	{
		super(message);
	}
}
