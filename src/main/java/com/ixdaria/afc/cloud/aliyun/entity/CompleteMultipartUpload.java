package com.ixdaria.afc.cloud.aliyun.entity;

import com.ixdaria.afc.cloud.IEntity;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The CompleteMultipartUpload XML body of an OSS multipart upload completion: one Part (number
 * and ETag) per uploaded part, in the order added.
 */
@XmlRootElement(name = "CompleteMultipartUpload")
@XmlAccessorType(XmlAccessType.FIELD)
public class CompleteMultipartUpload implements IEntity {

	@XmlElement(name = "Part")
	private List<Part> parts = new ArrayList<Part>();

	public void addPart(String eTag, String partNumber) {
		Part part = new Part();
		part.eTag = eTag;
		part.partNumber = partNumber;
		parts.add(part);
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Part implements IEntity {

		@XmlElement(name = "PartNumber")
		private String partNumber;

		@XmlElement(name = "ETag")
		private String eTag;
	}
}
