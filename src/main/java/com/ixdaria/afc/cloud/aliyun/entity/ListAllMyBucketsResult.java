// Written for this build: the bucket list of the account, as Aliyun OSS answers it; only the members the callers read, under the API's element names.
package com.ixdaria.afc.cloud.aliyun.entity;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name = "ListAllMyBucketsResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListAllMyBucketsResult implements IEntity
{
	@XmlElement(name = "IsTruncated")
	private boolean truncated;

	@XmlElement(name = "NextMarker")
	private String nextMarker;

	@XmlElement(name = "Buckets")
	private Buckets buckets;

	public Buckets getBuckets()
	{
		return buckets;
	}

	/** Whether more buckets follow; the next page starts after getNextMarker(). */
	public boolean isTruncated()
	{
		return truncated;
	}

	public String getNextMarker()
	{
		return nextMarker;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Buckets
	{
		@XmlElement(name = "Bucket")
		private List<Bucket> bucketList;

		public List<Bucket> getBucketList()
		{
			return bucketList;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		public static class Bucket
		{
			@XmlElement(name = "Name")
			private String name;

			@XmlElement(name = "Location")
			private String location;

			public String getName()
			{
				return name;
			}

			/** The region the bucket is in, e.g. oss-cn-hangzhou. */
			public String getLocation()
			{
				return location;
			}
		}
	}
}
