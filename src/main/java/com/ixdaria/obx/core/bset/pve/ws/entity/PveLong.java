/*
 * Wraps a single long as its own XML root element, writing it under the short element name v.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity;

import com.ixdaria.afc.net.ws.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PveLong")
@XmlRootElement(name = "PveLong")
@XmlAccessorType(XmlAccessType.FIELD)
public class PveLong implements IEntity
{
	@XmlElement(name = "v")
	private long value;

	public PveLong()
	{
		// Gives -1 when constructed bare or when unmarshalled XML has no v element.
		this(-1L);
	}

	public PveLong(long value)
	{
		setValue(value);
	}

	protected String entityTypeName()
	{
		return PveLong.class.getSimpleName();
	}

	public long getValue()
	{
		return value;
	}

	public void setValue(long value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		// Example: [PveLong] value='-1'.
		return new StringBuilder()
				.append("[").append(entityTypeName()).append("] ")
				.append("value='").append(getValue())
				.append("'").toString();
	}
}
