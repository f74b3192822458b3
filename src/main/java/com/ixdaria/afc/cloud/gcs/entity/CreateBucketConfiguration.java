/*
 * JAXB entity for a CreateBucketConfiguration XML body; field access maps the location and storage
 * class to the LocationConstraint and StorageClass elements.
 */
package com.ixdaria.afc.cloud.gcs.entity;

import com.ixdaria.sharepoint.GcsStorageClass;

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
	
	@XmlElement(name = "StorageClass")
	private String storageClass;

	public CreateBucketConfiguration()
	{
		// Defaults to location US and the name of the standard GcsStorageClass, so a bare instance
		// still serialises both elements.
		this("US", GcsStorageClass.STANDARD.getName());
	}

	public CreateBucketConfiguration(String locationConstraint, String storageClass)
	{
		this.locationConstraint = locationConstraint;
		this.storageClass = storageClass;
	}

	public String getLocationConstraint()
	{
		return locationConstraint;
	}

	public void setLocationConstraint(String locationConstraint)
	{
		this.locationConstraint = locationConstraint;
	}

	public String getStorageClass()
	{
		return storageClass;
	}

	public void setStorageClass(String storageClass)
	{
		this.storageClass = storageClass;
	}
}
