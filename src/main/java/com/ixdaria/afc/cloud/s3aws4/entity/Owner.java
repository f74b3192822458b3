/*
 * JAXB entity for an Owner XML element whose ID and DisplayName children are bound directly to the
 * private fields through field access, with plain getters and setters.
 */
package com.ixdaria.afc.cloud.s3aws4.entity;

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
	 * Both elements carry an explicit namespace, so input elements without it do not match and
	 * leave the fields null on unmarshalling.
	 */
	@XmlElement(name = "ID", namespace = "http://s3.amazonaws.com/doc/2006-03-01/")
	private String ID;

	@XmlElement(name = "DisplayName", namespace = "http://s3.amazonaws.com/doc/2006-03-01/")
	private String displayName;

	public String getID()
	{
		return ID;
	}
	
	public void setID(String id)
	{
		this.ID = id;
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
