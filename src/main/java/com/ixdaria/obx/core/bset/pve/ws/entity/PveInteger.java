/*
 * Wraps a single int as its own XML root element, writing it under the short element name v.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity;

import com.ixdaria.afc.net.ws.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PveInteger")
@XmlRootElement(name = "PveInteger")
@XmlAccessorType(XmlAccessType.FIELD)
public class PveInteger implements IEntity
{
	@XmlElement(name = "v")
	private int value;

	public PveInteger()
	{
		// Gives -1 when constructed bare or when unmarshalled XML has no v element, so -1 cannot
		// be told apart from "not sent".
		this(-1);
	}

	public PveInteger(int value)
	{
		setValue(value);
	}

	protected String entityTypeName()
	{
		return PveInteger.class.getSimpleName();
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		// Example: [PveInteger] value='42'.
		return new StringBuilder()
				.append("[").append(entityTypeName()).append("] ")
				.append("value='").append(getValue())
				.append("'").toString();
	}
}
