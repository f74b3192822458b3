/*
 * Wraps one file upload for remote execution. call() runs uploadFile against owner.storage, and
 * mapException adds a log line naming the object path whenever the owner's remoteCaller has a
 * logger.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Map;

class UploadFileRequest extends ObsErrorMapper
{
	final com.ixdaria.afc.io.FileSource file;
	final String objectPath;
	final long timestamp;
	final String storageClass;
	final Map encryptionContext;
	final boolean isGlacierStorage;
	final ObsStorageService owner;

	UploadFileRequest(ObsStorageService a_owner, String a_serviceName, com.ixdaria.afc.io.FileSource file, String objectPath, long timestamp, String storageClass, Map encryptionContext, boolean isGlacierStorage)
	{
		super(a_serviceName);
		
		this.owner = a_owner;
		this.file = file;
		this.objectPath = objectPath;
		this.timestamp = timestamp;
		this.storageClass = storageClass;
		this.encryptionContext = encryptionContext;
		this.isGlacierStorage = isGlacierStorage;
	}

	public String uploadFile() throws IOException
	{
		// The segment size is derived here when the request runs. For example, a file of 5242880
		// bytes is uploaded with segmentSize 5242880.
		long segmentSize = this.file.length();
		return this.owner.storage.uploadFile(this.objectPath, this.file, timestamp, storageClass, segmentSize, encryptionContext, isGlacierStorage);
	}

	@Override
	public Exception mapException(Exception a_exception)
	{
		// The base mapping runs first. The log line records the raw exception with its stack and
		// the mapped one without it, and the mapped exception is what gets returned.
		Exception expt = super.mapException(a_exception);
		if ( this.owner.remoteCaller.logger != null )
			this.owner.remoteCaller.logger.log( "[ObsRequestService.uploadFile] path=" + this.objectPath + " expt=" + DebugMessages.getStackMessages(a_exception, true) + " handled=" + DebugMessages.getStackMessages(expt, false) );
		return expt;
	}

	@Override
	public Object call() throws IOException
	{
		return this.uploadFile();
	}
}
