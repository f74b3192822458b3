/*
 * Pairs a JSON text with a class name; RestoreJsonObject.toJsonString fills it with a qualified
 * class name and the object's JSON. JAXB writes the two fields as the short elements c and v.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity;

import com.ixdaria.afc.net.ws.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "RestoreJsonString")
@XmlRootElement(name="RestoreJsonString")
@XmlAccessorType(XmlAccessType.FIELD)
public class RestoreJsonString implements
		IEntity
{
	/**
	 * The element names c and v form the XML wire format, so renaming them changes what both sides
	 * must agree on.
	 */
	@XmlElement(name = "c")
	private String className = null;
	@XmlElement(name = "v")
	private String value = null;
	
	public RestoreJsonString()
	{
		// JAXB needs this no-argument constructor to create an instance before it fills the
		// fields; it leaves both fields null.
		this(null, null);
	}
	
	public RestoreJsonString(String sClassName, String sValue)
	{
		this.setClassName(sClassName);
		this.setValue(sValue);
	}
	
	public String getClassName() 
	{
		return className;
	}
	
	public void setClassName(String sClassName) 
	{
		className = sClassName;
	}
	
	public String getValue() 
	{
		return value;
	}
	
	public void setValue(String sValue) 
	{
		value = sValue;
	}	
	
	protected String getTypeName() 
	{
		return "RestoreJsonString";
	}

	@Override
	public String toString()
	{
		return "[" + getTypeName() + "] className='" + getClassName() + "', value='" + getValue() + "'";
	}
}
