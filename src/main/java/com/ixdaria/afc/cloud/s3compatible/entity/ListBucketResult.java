// Written for this build: one page of a bucket listing (objects and, with a delimiter, common prefixes), as an S3-compatible storage answers it; only the members the callers read, under the API's element names.
package com.ixdaria.afc.cloud.s3compatible.entity;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name = "ListBucketResult", namespace = ListBucketResult.NS)
@XmlAccessorType(XmlAccessType.FIELD)
public class ListBucketResult implements IEntity
{
	/** The namespace the service puts its elements in. */
	static final String NS = "http://s3.amazonaws.com/doc/2006-03-01/";

	@XmlElement(name = "Prefix", namespace = NS)
	private String prefix;

	@XmlElement(name = "NextMarker", namespace = NS)
	private String nextMarker;

	@XmlElement(name = "IsTruncated", namespace = NS)
	private boolean truncated;

	@XmlElement(name = "Contents", namespace = NS)
	private List<Contents> contents;

	@XmlElement(name = "CommonPrefixes", namespace = NS)
	private List<CommonPrefixes> commonPrefixes;

	public String getPrefix()
	{
		return prefix;
	}

	/** Where the next page starts; the service may leave it out (then the last key of the page is the marker). */
	public String getNextMarker()
	{
		return nextMarker;
	}

	public boolean isTruncated()
	{
		return truncated;
	}

	public List<Contents> getContents()
	{
		return contents;
	}

	public List<CommonPrefixes> getCommonPrefixes()
	{
		return commonPrefixes;
	}

	/** One object: its key, last modified time (ISO 8601, UTC) and size in bytes (as sent). */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Contents
	{
		@XmlElement(name = "Key", namespace = NS)
		private String key;

		@XmlElement(name = "LastModified", namespace = NS)
		private String lastModified;

		@XmlElement(name = "Size", namespace = NS)
		private String size;

		public String getKey()
		{
			return key;
		}

		public String getLastModified()
		{
			return lastModified;
		}

		public String getSize()
		{
			return size;
		}
	}

	/** A folder below the prefix (up to the delimiter). */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class CommonPrefixes
	{
		@XmlElement(name = "Prefix", namespace = NS)
		private String prefix;

		public String getPrefix()
		{
			return prefix;
		}
	}
}
