/*
 * Pairs a class name string with a value string, written to XML under the short element names c
 * and v.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity;

import com.ixdaria.afc.net.ws.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PveJsonString")
@XmlRootElement(name = "PveJsonString")
@XmlAccessorType(XmlAccessType.FIELD)
public class PveJsonString implements IEntity
{
	@XmlElement(name = "c")
	private String className;
	@XmlElement(name = "v")
	private String value;

	public PveJsonString()
	{
		// Both fields start null, and they stay null when the matching c or v element is absent
		// from the XML.
		this(null, null);
	}

	public PveJsonString(String className, String value)
	{
		setClassName(className);
		setValue(value);
	}

	public String getClassName()
	{
		return className;
	}

	public void setClassName(String className)
	{
		this.className = className;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	protected String entityTypeName()
	{
		return PveJsonString.class.getSimpleName();
	}

	@Override
	public String toString()
	{
		// With defaults this prints [PveJsonString] className='null', value='null'.
		return new StringBuilder()
				.append("[").append(entityTypeName()).append("] ")
				.append("className='").append(getClassName()).append("', ")
				.append("value='").append(getValue())
				.append("'").toString();
	}
}
