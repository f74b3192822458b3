/*
 * Holds the XML body for a bucket-creation request: JAXB maps the CreateBucketConfiguration root
 * and its single LocationConstraint child straight from the field.
 */
package com.ixdaria.afc.cloud.s3compatible.entity;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CreateBucketConfiguration")
@XmlAccessorType(XmlAccessType.FIELD)
public class CreateBucketConfiguration implements IConstant, IEntity
{
	@XmlElement(name = "LocationConstraint")
	private String locationConstraint;

	public CreateBucketConfiguration()
	{
		// With no argument, the constraint defaults to the location string of the HANGZHOU
		// constant. A null passed to the other constructor leaves the element out when marshalled.
		this(IConstant.AliyunLocations.HANGZHOU.getLocation());
	}

	public CreateBucketConfiguration(String locationConstraint)
	{
		this.locationConstraint = locationConstraint;
	}

	public String getLocationConstraint()
	{
		return locationConstraint;
	}

	public void setLocationConstraint(String locationConstraint)
	{
		this.locationConstraint = locationConstraint;
	}
}
