// Written for this build: the answer to the completion of a multipart upload (the callers read none of its elements), as Google Cloud Storage (XML API) answers it; only the members the callers read, under the API's element names.
package com.ixdaria.afc.cloud.gcs.entity;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CompleteMultipartUploadResult", namespace = CompleteMultipartUploadResult.NS)
@XmlAccessorType(XmlAccessType.FIELD)
public class CompleteMultipartUploadResult implements IEntity
{
	/** The namespace the service puts its elements in. */
	static final String NS = "http://doc.s3.amazonaws.com/2006-03-01";
}
