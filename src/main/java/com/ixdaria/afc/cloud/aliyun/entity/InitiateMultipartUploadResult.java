package com.ixdaria.afc.cloud.aliyun.entity;

import com.ixdaria.afc.cloud.IEntity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB binds this to the InitiateMultipartUploadResult XML element an OSS multipart upload start
 * answers with: the UploadId the parts and the completion name.
 */
@XmlRootElement(name = "InitiateMultipartUploadResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class InitiateMultipartUploadResult implements IEntity {

	@XmlElement(name = "UploadId")
	private String uploadId;

	public String getUploadId() {
		return uploadId;
	}
}
