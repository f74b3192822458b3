package com.ixdaria.afc.cloud.obs;

/**
 * OBS base class for exception
 */
public class ObsBaseException extends com.ixdaria.afc.cloud.CloudException implements IConstant
{
	public ObsBaseException()
	{
	}

	/** An OBS error with its message (EditSkipBackupSet logs an unreachable user home with one). */
	public ObsBaseException(String message)
	{
		super(message);
	}
}
