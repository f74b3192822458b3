/*
 * Describes an error reply. The code, message and stack trace are handed to the inherited
 * IEntity.Error, and this class keeps an optional JSON string of its own. All of it is written to
 * XML by field access.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity;

import com.ixdaria.afc.net.ws.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PveFault")
@XmlRootElement(name = "PveFault")
@XmlAccessorType(XmlAccessType.FIELD)
public class PveFault extends IEntity.Error implements IEntity
{
	private String jsonString;
	
	public PveFault()
	{
		super();
	}
	
	/**
	 * Only code and message go to the superclass here, and jsonString stays null.
	 */
	public PveFault(int code, String message)
	{
		super(code, message);
	}
	
	public PveFault(int code, String message, String stackTrace)
	{
		// Passes null for jsonString, so only the four-argument form sets it.
		this(code, message, stackTrace, null);
	}
	
	public PveFault(int code, String message, String stackTrace, String jsonString)
	{
		super(code, message, stackTrace);
		setJsonString(jsonString);
	}
	
	protected String entityTypeName()
	{
		return PveFault.class.getSimpleName();
	}

	public String getJsonString()
	{
		return jsonString;
	}

	public void setJsonString(String jsonString)
	{
		this.jsonString = jsonString;
	}

	@Override
	public String toString()
	{
		// Null parts print as the text null, as in [PveFault] code='5', message='x',
		// stackTrace='null', jsonString='null'.
		return new StringBuilder()
				.append("[").append(entityTypeName()).append("] ")
				.append("code='").append(getCode()).append("', ")
				.append("message='").append(getMessage()).append("', ")
				.append("stackTrace='").append(getStackTrace()).append("', ")
				.append("jsonString='").append(getJsonString())
				.append("'").toString();
	}
}
