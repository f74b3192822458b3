/*
 * JAXB entity serialized as a CreateBucketConfiguration XML element with a single
 * LocationConstraint child carrying the bucket's location. Field access binds the private field
 * directly rather than going through the getters.
 */
package com.ixdaria.afc.cloud.s3aws4.entity;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IEntity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CreateBucketConfiguration")
@XmlAccessorType(XmlAccessType.FIELD)
public class CreateBucketConfiguration implements IConstant, IEntity
{
	@XmlElement(name = "LocationConstraint")
	private String locationConstraint;

	public CreateBucketConfiguration()
	{
		// The no-argument constructor, which JAXB also needs, defaults the constraint to
		// us-east-1.
		this("us-east-1");
	}
	
	public CreateBucketConfiguration(String location)
	{
		locationConstraint = location;
	}
	
	public String getLocationConstraint()
	{
		return locationConstraint;
	}
	
	public void setLocationConstraint(String location)
	{
		locationConstraint = location;
	}
}
