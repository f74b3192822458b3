// Written for this build (in no file; the 006 form named it UploadSession): an open OneDrive upload session, as OneDriveRestClient.createUploadSession makes it and uploadFragment / cancelUploadSession read it.
package com.ixdaria.cbs;

import java.util.Date;

public class MultipartSession
{
	private final String uploadUrl;
	private final Date expirationDateTime;
	private final String parentId;
	private final String fileName;

	/**
	 * @param uploadUrl the URL the fragments are sent to
	 * @param expirationDateTime when the server drops the session
	 * @param parentId the folder the file is uploaded into
	 * @param fileName the name of the file uploaded
	 */
	public MultipartSession(String uploadUrl, Date expirationDateTime, String parentId, String fileName)
	{
		this.uploadUrl = uploadUrl;
		this.expirationDateTime = expirationDateTime;
		this.parentId = parentId;
		this.fileName = fileName;
	}

	public String getUploadUrl()
	{
		return uploadUrl;
	}
}
