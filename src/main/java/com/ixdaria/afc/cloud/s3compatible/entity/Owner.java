/*
 * Maps an XML Owner element with ID and DisplayName children, read and written by JAXB straight
 * from the fields. Each child is bound to the namespace in its annotation, so a child in another
 * namespace stays unfilled.
 */
package com.ixdaria.afc.cloud.s3compatible.entity;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Owner")
@XmlAccessorType(XmlAccessType.FIELD)
public class Owner implements IEntity
{
	/**
	 * The element name comes from the annotation, not from the capitalised field name.
	 */
	@XmlElement(name = "ID", namespace="http://s3.amazonaws.com/doc/2006-03-01/")
	private String ID;

	@XmlElement(name = "DisplayName", namespace="http://s3.amazonaws.com/doc/2006-03-01/")
	private String displayName;

	public String getID()
	{
		return ID;
	}

	public void setID(String id)
	{
		ID = id;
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
