// Written for this build: the answer to the start of a multipart upload, as Aliyun OSS answers it; only the members the callers read, under the API's element names.
package com.ixdaria.afc.cloud.aliyun.entity;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "InitiateMultipartUploadResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class InitiateMultipartUploadResult implements IEntity
{
	/** The id the parts and the completion are sent under. */
	@XmlElement(name = "UploadId")
	private String uploadId;

	public String getUploadId()
	{
		return uploadId;
	}
}
