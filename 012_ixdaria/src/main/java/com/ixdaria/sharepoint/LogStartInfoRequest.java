/*
 * Captures the arguments of one start-info log call, including the success flag, and replays them
 * through call() to owner.storage.logStartInfo. ObsStorageService hands it to
 * remoteCaller.executeWithCallback together with a post-log Callable, which this object does not
 * store.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

class LogStartInfoRequest extends ObsErrorMapper
{
	final String jobId;
	final String sessionId;
	final String hostName;
	final String userName;
	final String operation;
	final String info;
	final boolean success;
	final Map attributes;
	final ObsStorageService owner;

	LogStartInfoRequest(ObsStorageService a_owner, String a_serviceName, String jobId, String sessionId, String hostName, String userName, String operation, String info, boolean success, Map attributes)
	{
		super(a_serviceName);
		
		this.owner = a_owner;
		this.jobId = jobId;
		this.sessionId = sessionId;
		this.hostName = hostName;
		this.userName = userName;
		this.operation = operation;
		this.info = info;
		this.success = success;
		this.attributes = attributes;
	}

	/**
	 * Unlike the two error-log requests, only ServiceException is declared, and call() declares
	 * the same.
	 */
	public Boolean logStartInfo() throws ServiceException
	{
		return this.owner.storage.logStartInfo(this.jobId, this.sessionId, this.hostName, this.userName, this.operation, this.info, this.success, this.attributes);
	}

	@Override
	public Object call() throws ServiceException
	{
		return this.logStartInfo();
	}
}
