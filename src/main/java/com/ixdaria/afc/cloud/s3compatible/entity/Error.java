// Written for this build: the error body an S3-compatible storage answers a failed request with; only the members the callers read, under the API's element names.
package com.ixdaria.afc.cloud.s3compatible.entity;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The Error element (no namespace): the error code and message and, for a redirect
 * (TemporaryRedirect/PermanentRedirect), the bucket and the endpoint to send it to instead.
 */
@XmlRootElement(name = "Error")
@XmlAccessorType(XmlAccessType.FIELD)
public class Error implements IEntity
{
	@XmlElement(name = "Code")
	private String code;

	@XmlElement(name = "Message")
	private String message;

	@XmlElement(name = "Bucket")
	private String bucket;

	@XmlElement(name = "Endpoint")
	private String endpoint;

	public String getCode()
	{
		return code;
	}

	public String getMessage()
	{
		return message;
	}

	public String getBucket()
	{
		return bucket;
	}

	public String getEndpoint()
	{
		return endpoint;
	}
}
