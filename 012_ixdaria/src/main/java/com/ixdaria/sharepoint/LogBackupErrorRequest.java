/*
 * Packages one backup-error log call as a deferred request. The constructor captures every
 * argument, and call() later replays them against owner.storage.logBackupError and returns its
 * Boolean. ObsStorageService builds it only on its remote path.
 */
package com.ixdaria.sharepoint;

import java.util.Map;
import com.ixdaria.obx.core.backup.file.BackupException;

class LogBackupErrorRequest extends ObsErrorMapper
{
	final String jobId;
	final String sessionId;
	final String hostName;
	final String userName;
	final String errorMessage;
	final Map attributes;
	final ObsStorageService owner;

	LogBackupErrorRequest(ObsStorageService a_owner, String a_serviceName, String jobId, String sessionId, String hostName, String userName, String errorMessage, Map attributes)
	{
		super(a_serviceName);
		
		this.owner = a_owner;
		this.jobId = jobId;
		this.sessionId = sessionId;
		this.hostName = hostName;
		this.userName = userName;
		this.errorMessage = errorMessage;
		this.attributes = attributes;
	}

	public Boolean logBackupError() throws ServiceException, BackupException
	{
		// Fields go out in the order they were captured. call() declares the same checked
		// exceptions, so whatever storage throws leaves call() unchanged.
		return this.owner.storage.logBackupError( this.jobId, this.sessionId, this.hostName, this.userName, this.errorMessage, this.attributes);
	}

	@Override
	public Object call() throws ServiceException, BackupException
	{
		return this.logBackupError();
	}
}
