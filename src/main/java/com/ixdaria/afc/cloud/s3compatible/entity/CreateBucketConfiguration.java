package com.ixdaria.afc.cloud.s3compatible.entity;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$AliyunLocations;
import com.ixdaria.afc.cloud.IEntity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name = "CreateBucketConfiguration")
@XmlAccessorType (XmlAccessType.FIELD)
public class CreateBucketConfiguration implements IConstant, IEntity
{
	@XmlElement (name = "LocationConstraint")
	private String locationConstraint;

	/**
	 * Create CreateBucketConfiguration with Aliyun default location
	 */
	public CreateBucketConfiguration()
	{
		this(IConstant$AliyunLocations.HANGZHOU.getLocation());
	}

	/**
	 * Create CreateBucketConfiguration with locationConstraint string
	 * @param locationConstraint, one of the IConstant.AliyunLocatations
	 */
	public CreateBucketConfiguration(String locationConstraint)
	{
		this.locationConstraint = locationConstraint;
	}

	/**
	 * @return the location constraint assigned to this bucket
	 */
	public String getLocationConstraint()
	{
		return locationConstraint;
	}

	/**
	 * set the location constraint for this configuration bean
	 * @param strLocationConstraint string refer to one of the IConstant.AliyunLocations
	 */
	public void setLocationConstraint(String strLocationConstraint)
	{
		this.locationConstraint = strLocationConstraint;
	}
}
