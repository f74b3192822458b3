/*
 * Requests a read of the file at a path, with a crcOnly flag choosing the checksum instead of the
 * content. A bare instance has a null path and crcOnly true.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity;

import com.ixdaria.afc.net.ws.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PveFileRead")
@XmlRootElement(name = "PveFileRead")
@XmlAccessorType(XmlAccessType.FIELD)
public class PveFileRead implements IEntity
{
	private String path;
	private boolean crcOnly;

	public PveFileRead()
	{
		// JAXB builds through this constructor and then sets only the elements present, so XML
		// that omits crcOnly unmarshals as true.
		this(null, true);
	}

	public PveFileRead(String path, boolean crcOnly)
	{
		setPath(path);
		setCrcOnly(crcOnly);
	}

	protected String entityTypeName()
	{
		return PveFileRead.class.getSimpleName();
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}
	
	public boolean isCrcOnly()
	{
		return crcOnly;
	}
	
	public void setCrcOnly(boolean crcOnly)
	{
		this.crcOnly = crcOnly;
	}

	@Override
	public String toString()
	{
		// Example with defaults: [PveFileRead] path='null', crcOnly='true'.
		return new StringBuilder()
				.append("[").append(entityTypeName()).append("] ")
				.append("path='").append(getPath()).append("', ")
				.append("crcOnly='").append(isCrcOnly()).append("'").toString();
	}
}
