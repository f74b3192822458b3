/*
 * JAXB entity for an Owner XML element holding an ID and a DisplayName.
 */
package com.ixdaria.afc.cloud.gcs.entity;

import com.ixdaria.afc.cloud.IEntity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Owner")
@XmlAccessorType(XmlAccessType.FIELD)
public class Owner implements IEntity
{
	/**
	 * Both elements are bound in the S3 2006-03-01 document namespace, so elements in any other
	 * namespace are not read into these fields.
	 */
	@XmlElement(name = "ID", namespace = "http://s3.amazonaws.com/doc/2006-03-01/")
	private String ID;

	@XmlElement(name = "DisplayName", namespace = "http://s3.amazonaws.com/doc/2006-03-01/")
	private String displayName;

	public String getID()
	{
		return ID;
	}

	public void setID(String iD)
	{
		ID = iD;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
}
