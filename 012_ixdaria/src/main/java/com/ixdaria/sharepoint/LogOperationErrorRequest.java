/*
 * Defers one operation-error log call. It stores the job, session, host, user, operation, message
 * and attribute map, and call() forwards them in that order to owner.storage.logOperationError,
 * returning the Boolean result. ObsStorageService creates it when it routes work through its
 * remoteCaller.
 */
package com.ixdaria.sharepoint;

import java.util.Map;
import com.ixdaria.obx.core.backup.file.BackupException;

class LogOperationErrorRequest extends ObsErrorMapper
{
	final String jobId;
	final String sessionId;
	final String hostName;
	final String userName;
	final String operation;
	final String errorMessage;
	final Map attributes;
	final ObsStorageService owner;

	LogOperationErrorRequest(ObsStorageService a_owner, String a_serviceName, String jobId, String sessionId, String hostName, String userName, String operation, String errorMessage, Map attributes)
	{
		super(a_serviceName);
		
		this.owner = a_owner;
		this.jobId = jobId;
		this.sessionId = sessionId;
		this.hostName = hostName;
		this.userName = userName;
		this.operation = operation;
		this.errorMessage = errorMessage;
		this.attributes = attributes;
	}

	public Boolean logOperationError() throws ServiceException, BackupException
	{
		// attributes holds the caller's Map reference rather than a copy, so changes made to that
		// map before call() runs are seen here.
		return this.owner.storage.logOperationError(this.jobId, this.sessionId, this.hostName, this.userName, this.operation, this.errorMessage, this.attributes);
	}

	@Override
	public Object call() throws ServiceException, BackupException
	{
		return this.logOperationError();
	}
}
