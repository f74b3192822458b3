/*
 * Maps an Owner XML element with ID and DisplayName children to strings; JAXB reads and writes the
 * fields directly, bypassing the accessors.
 */
package com.ixdaria.afc.cloud.aliyun.entity;

import com.ixdaria.afc.cloud.IEntity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Owner")
@XmlAccessorType(XmlAccessType.FIELD)
public class Owner implements IEntity {

	/**
	 * The XmlElement name fixes the XML tag, so renaming this field leaves the document format
	 * unchanged.
	 */
	@XmlElement(name = "ID")
	private String ID;
	
	@XmlElement(name = "DisplayName")
	private String displayName;
	
	public String getID() {
		return ID;
	}
	
	public void setID(String id) {
		this.ID = id;
	}
	
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
}
