// Written for this build: the answer to the start of a multipart upload, as an S3-compatible storage answers it; only the members the callers read, under the API's element names.
package com.ixdaria.afc.cloud.s3compatible.entity;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "InitiateMultipartUploadResult", namespace = InitiateMultipartUploadResult.NS)
@XmlAccessorType(XmlAccessType.FIELD)
public class InitiateMultipartUploadResult implements IEntity
{
	/** The namespace the service puts its elements in. */
	static final String NS = "http://s3.amazonaws.com/doc/2006-03-01/";

	/** The id the parts and the completion are sent under. */
	@XmlElement(name = "UploadId", namespace = NS)
	private String uploadId;

	public String getUploadId()
	{
		return uploadId;
	}
}
