// Written for this build: in no file. The checked exception of the request generators: 008
// CloudRequestGenerator/CdpCloudRequestGenerator declare it on the create*Task and
// executeCloudRequest overrides (CDP throws it from a task factory that "should never be called"),
// 007 RequestGenerator throws it (there named BackupTaskBase, a name the 007 file tasks also use
// for their base class) when the MAPI message export cannot run; 003 RequestGenerator throws
// RequestFailedException on the same lines.
package com.ixdaria.obx.core.backup.file;

/**
 * A backup request that the generator cannot turn into a task, or whose preparation failed.
 */
public class UnsupportedRequestException extends Exception
{
	public UnsupportedRequestException(String message)
	{
		super(message);
	}

	public UnsupportedRequestException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
