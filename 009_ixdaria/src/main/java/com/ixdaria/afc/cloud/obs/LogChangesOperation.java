/*
 * Defers a change-log call to the request service, returning its Boolean result when run.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.InvalidParameterException2;
import com.ixdaria.afc.cloud.local.IConstant;

import java.util.Map;
import com.ixdaria.afc.cloud.local.IConstant$LogType;

class LogChangesOperation extends CachedOperation
{
	/**
	 * Field names do not match their contents: userId holds meta, timestamp holds dateForLog, name
	 * holds agentType, description holds backupSetName, size holds numFile, path holds folderName
	 * and metadata holds postHeaders. execute passes them back in the original order.
	 */
	final String userId;
	final long timestamp;
	final IConstant$LogType logType;
	final String name;
	final String description;
	final long size;
	final String path;
	final Map metadata;
	final CachedObsStorageService outer;

	LogChangesOperation(CachedObsStorageService service, String cloudName,
		String userId, long timestamp, IConstant$LogType logType, String name,
		String description, long size, String path, Map attr)
	{
		super(cloudName);

		this.outer = service;
		this.userId = userId;
		this.timestamp = timestamp;
		this.logType = logType;
		this.name = name;
		this.description = description;
		this.size = size;
		this.path = path;
		this.metadata = attr;
	}

	public Boolean execute()
		throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return outer.service.logChanges(userId, timestamp, logType, name, description, size, path, metadata);
	}

	@Override
	public Object perform()
		throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return execute();
	}
}
