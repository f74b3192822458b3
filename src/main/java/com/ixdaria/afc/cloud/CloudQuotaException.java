// Written for this build (in no file): the storage refused a write for want of quota (the 008 Workspace DriveService throws it for Drive's cannotCopyFile reason, wrapping Drive's error; the backup's doc copy catches it to warn and skip the file).
package com.ixdaria.afc.cloud;

public class CloudQuotaException extends CloudException
{
	public CloudQuotaException(Throwable cause)
	{
		super(cause);
	}
}
