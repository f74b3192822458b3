// Written for this build: the body of the completion of a multipart upload: the uploaded parts in order, as Aliyun OSS takes it; only the members the callers set, under the API's element names.
package com.ixdaria.afc.cloud.aliyun.entity;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "CompleteMultipartUpload")
@XmlAccessorType(XmlAccessType.FIELD)
public class CompleteMultipartUpload implements IEntity
{
	@XmlElement(name = "Part")
	private List<Part> parts = new ArrayList<Part>();

	/** Adds the next part: its ETag (as the part upload answered it) and its number (from 1). */
	public void addPart(String eTag, String partNumber)
	{
		parts.add(new Part(eTag, partNumber));
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Part
	{
		@XmlElement(name = "PartNumber")
		private String partNumber;

		@XmlElement(name = "ETag")
		private String eTag;

		Part()
		{
		}

		Part(String eTag, String partNumber)
		{
			this.eTag = eTag;
			this.partNumber = partNumber;
		}
	}
}
