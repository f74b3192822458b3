/*
 * Maps a one-element XML document, CreateBucketConfiguration with a LocationConstraint child, to a
 * Java object through JAXB field access. The no-argument constructor fills in the Hangzhou
 * location from IConstant.
 */
package com.ixdaria.afc.cloud.aliyun.entity;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IEntity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CreateBucketConfiguration")
@XmlAccessorType(XmlAccessType.FIELD)
public class CreateBucketConfiguration implements IConstant, IEntity {

	@XmlElement(name = "LocationConstraint")
	private String locationConstraint;
	
	/**
	 * JAXB uses this constructor when unmarshalling, so a document without LocationConstraint
	 * keeps the Hangzhou default.
	 */
	public CreateBucketConfiguration() {
		this(IConstant.AliyunLocations.HANGZHOU.getLocation());
	}

	public CreateBucketConfiguration(String location) {
		this.locationConstraint = location;
	}

	public String getLocationConstraint() {
		return locationConstraint;
	}

	public void setLocationConstraint(String locationConstraint) {
		this.locationConstraint = locationConstraint;
	}

}
