package com.ixdaria.afc.cloud.aliyun.entity;

import com.ixdaria.afc.cloud.IEntity;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB binds this to the ListBucketResult XML element an OSS bucket listing (GET Bucket) answers
 * with: one page of the objects under the listed prefix (Contents) and of its sub-folders
 * (CommonPrefixes); when IsTruncated is true, NextMarker is the marker of the next page.
 */
@XmlRootElement(name = "ListBucketResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListBucketResult implements IEntity {

	@XmlElement(name = "Prefix")
	private String prefix;

	@XmlElement(name = "IsTruncated")
	private boolean truncated;

	@XmlElement(name = "NextMarker")
	private String nextMarker;

	@XmlElement(name = "Contents")
	private List<Contents> contents;

	@XmlElement(name = "CommonPrefixes")
	private List<CommonPrefixes> commonPrefixes;

	public String getPrefix() {
		return prefix;
	}

	public boolean isTruncated() {
		return truncated;
	}

	public String getNextMarker() {
		return nextMarker;
	}

	public List<Contents> getContents() {
		return contents;
	}

	public List<CommonPrefixes> getCommonPrefixes() {
		return commonPrefixes;
	}

	/**
	 * One object of the listing: its key, last-modified time (ISO 8601, UTC) and size in bytes, as
	 * the XML gives them.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Contents implements IEntity {

		@XmlElement(name = "Key")
		private String key;

		@XmlElement(name = "LastModified")
		private String lastModified;

		@XmlElement(name = "Size")
		private String size;

		public String getKey() {
			return key;
		}

		public String getLastModified() {
			return lastModified;
		}

		public String getSize() {
			return size;
		}
	}

	/**
	 * One sub-folder of the listing: the listed prefix plus its name and the delimiter.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class CommonPrefixes implements IEntity {

		@XmlElement(name = "Prefix")
		private String prefix;

		public String getPrefix() {
			return prefix;
		}
	}
}
