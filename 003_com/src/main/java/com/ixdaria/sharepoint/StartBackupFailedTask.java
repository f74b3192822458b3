/*
 * Reports a failed start-backup attempt that will be retried by logging a progress entry, a status
 * message and a detailed message with the failure reason to the owner's statusLogger. call returns
 * the null result of notifyFailure.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RetryCallable;

class StartBackupFailedTask extends RetryCallable
{
	final AbstractBackupSetCmd owner;

	StartBackupFailedTask( AbstractBackupSetCmd abstractBackupSetCmd )
	{
		this.owner = abstractBackupSetCmd;
	}

	public Void notifyFailure()
	{
		String errorMessage = ObxResources.resources.getMessage( "LOG_START_BACKUP_FAILED_MSG", owner.jobRegistry.getLocale() );
		// The retry text gets the interval divided by 1000 and the next attempt number; for
		// example, 45500 ms and a count of 0 give 45, since the division truncates, and 1.
		String message = ObxResources.resources.getMessage( "BS_GENERAL_MSG", owner.jobRegistry.getLocale(), new Object[] { errorMessage, ObxResources.resources.getMessage( "WILL_RETRY_AFTER", owner.jobRegistry.getLocale(), new Object[] { getRetryInterval() / 1000L, getRetryCount() + 1 } ) } );
		String detailedMsg = ObxResources.resources.getMessage( "MSG_WITH_REASON", owner.jobRegistry.getLocale(), new Object[] { errorMessage, getFailureReason() } );
		PathInfo pathInfo = new PathInfo();
		pathInfo.name = message;
		pathInfo.description = "";
		// The progress entry uses the status text as its name with index -1 and an empty
		// description.
		pathInfo.index = -1;
		owner.statusLogger.logProgress( pathInfo );
		owner.statusLogger.logStatus( message );
		owner.statusLogger.logDetail( detailedMsg );
		return null;
	}

	@Override
	public Object call()
	{
		return notifyFailure();
	}
}
