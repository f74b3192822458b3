package com.ixdaria.afc.cloud.s3aws4.entity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The error document an S3 endpoint returns with a failed request (cbs.S3RestService unmarshals the
 * response body into it): the error code (AuthorizationHeaderMalformed, TemporaryRedirect, ...),
 * its message, and for a TemporaryRedirect the bucket and the endpoint to send it to. Elements the
 * callers do not read (RequestId, HostId, ...) are ignored on read.
 */
@XmlRootElement(name = "Error")
@XmlAccessorType(XmlAccessType.FIELD)
public class Error
{
	@XmlElement(name = "Code")
	private String code;

	@XmlElement(name = "Message")
	private String message;

	@XmlElement(name = "Resource")
	private String resource;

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

	public String getResource()
	{
		return resource;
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
