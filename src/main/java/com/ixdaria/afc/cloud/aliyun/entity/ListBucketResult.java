// Written for this build: one page of a bucket listing (objects and, with a delimiter, common prefixes), as Aliyun OSS answers it; only the members the callers read, under the API's element names.
package com.ixdaria.afc.cloud.aliyun.entity;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name = "ListBucketResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListBucketResult implements IEntity
{
	@XmlElement(name = "Prefix")
	private String prefix;

	@XmlElement(name = "NextMarker")
	private String nextMarker;

	@XmlElement(name = "IsTruncated")
	private boolean truncated;

	@XmlElement(name = "Contents")
	private List<Contents> contents;

	@XmlElement(name = "CommonPrefixes")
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
		@XmlElement(name = "Key")
		private String key;

		@XmlElement(name = "LastModified")
		private String lastModified;

		@XmlElement(name = "Size")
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
		@XmlElement(name = "Prefix")
		private String prefix;

		public String getPrefix()
		{
			return prefix;
		}
	}
}
