// Written for this build: the bucket list of the account, as Google Cloud Storage (XML API) answers it; only the members the callers read, under the API's element names.
package com.ixdaria.afc.cloud.gcs.entity;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name = "ListAllMyBucketsResult", namespace = ListAllMyBucketsResult.NS)
@XmlAccessorType(XmlAccessType.FIELD)
public class ListAllMyBucketsResult implements IEntity
{
	/** The namespace the service puts its elements in. */
	static final String NS = "http://doc.s3.amazonaws.com/2006-03-01";

	@XmlElement(name = "Buckets", namespace = NS)
	private Buckets buckets;

	public Buckets getBuckets()
	{
		return buckets;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Buckets
	{
		@XmlElement(name = "Bucket", namespace = NS)
		private List<Bucket> bucketList;

		public List<Bucket> getBucketList()
		{
			return bucketList;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		public static class Bucket
		{
			@XmlElement(name = "Name", namespace = NS)
			private String name;

			public String getName()
			{
				return name;
			}
		}
	}
}
