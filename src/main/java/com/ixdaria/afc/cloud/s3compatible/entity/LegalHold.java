/*
 * XML body of an object legal hold: JAXB writes the one Status field as the Status element,
 * holding LegalHoldStatus ON or OFF; a new instance is OFF.
 */
package com.ixdaria.afc.cloud.s3compatible.entity;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.cloud.s3.S3Constant;
import com.ixdaria.afc.cloud.s3.S3Constant.LegalHoldStatus;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "LegalHold")
@XmlAccessorType(XmlAccessType.FIELD)
public class LegalHold implements IEntity, S3Constant
{
	@XmlElement(name = "Status")
	private String status;

	public LegalHold()
	{
		this(false);
	}

	public LegalHold(boolean on)
	{
		this.status = on ? LegalHoldStatus.ON.getValue() : LegalHoldStatus.OFF.getValue();
	}

	public String getStatus()
	{
		return status;
	}

	/**
	 * Any string is stored as given; only the constructors limit it to ON or OFF.
	 */
	public void setStatus(String status)
	{
		this.status = status;
	}
}
