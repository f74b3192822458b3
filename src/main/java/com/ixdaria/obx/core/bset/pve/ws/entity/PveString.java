/*
 * Wraps a single string as its own XML root element, writing it under the short element name v.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity;

import com.ixdaria.afc.net.ws.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PveString")
@XmlRootElement(name = "PveString")
@XmlAccessorType(XmlAccessType.FIELD)
public class PveString implements IEntity
{
	@XmlElement(name = "v")
	private String value;

	public PveString()
	{
		// Starts null, and stays null when unmarshalled XML lacks the v element.
		this(null);
	}

	public PveString(String value)
	{
		setValue(value);
	}

	protected String entityTypeName()
	{
		return PveString.class.getSimpleName();
	}
	
	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		// A null value prints as [PveString] value='null'.
		return new StringBuilder()
				.append("[").append(entityTypeName()).append("] ")
				.append("value='").append(getValue())
				.append("'").toString();
	}
}
