package com.ixdaria.afc.cloud.aliyun.entity;

import com.ixdaria.afc.cloud.IEntity;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB binds this to the ListAllMyBucketsResult XML element an OSS service listing (GET Service)
 * answers with: one page of the account's buckets (name and location of each); when IsTruncated
 * is true, NextMarker is the marker of the next page.
 */
@XmlRootElement(name = "ListAllMyBucketsResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListAllMyBucketsResult implements IEntity {

	@XmlElement(name = "IsTruncated")
	private boolean truncated;

	@XmlElement(name = "NextMarker")
	private String nextMarker;

	@XmlElement(name = "Buckets")
	private Buckets buckets;

	public boolean isTruncated() {
		return truncated;
	}

	public String getNextMarker() {
		return nextMarker;
	}

	public Buckets getBuckets() {
		return buckets;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Buckets implements IEntity {

		@XmlElement(name = "Bucket")
		private List<Bucket> bucketList;

		public List<Bucket> getBucketList() {
			return bucketList;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		public static class Bucket implements IEntity {

			@XmlElement(name = "Name")
			private String name;

			@XmlElement(name = "Location")
			private String location;

			public String getName() {
				return name;
			}

			public String getLocation() {
				return location;
			}
		}
	}
}
