/*
 * Carries a restore error code, message and stack trace through the inherited error base, and adds
 * an optional JSON payload in its own field. JAXB maps it by field as the RestoreFault root
 * element.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity;

import com.ixdaria.afc.net.ws.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "RestoreFault")
@XmlRootElement(name="RestoreFault")
@XmlAccessorType(XmlAccessType.FIELD)
public class RestoreFault extends IEntity.Error implements
		IEntity
{
	/**
	 * Optional extra detail as JSON text. It stays null unless the four-argument constructor or
	 * the setter supplies it.
	 */
	private String jsonString = null;
	

	public RestoreFault()
	{	
	}
	
	public RestoreFault(int iCode, String sMessage)
	{
		super(iCode, sMessage);
	}
	
	public RestoreFault(int iCode, String sMessage, String sStackTrace)
	{
		// Passes a null JSON string so that both stack-trace constructors go through the same
		// super call and setter.
		this(iCode, sMessage, sStackTrace, null);
	}
	
	public RestoreFault(int iCode, String sMessage, String sStackTrace, String jsonString)
	{
		super(iCode, sMessage, sStackTrace);
		this.setJsonString(jsonString);
	}

	protected String getTypeName() 
	{
		return "RestoreFault";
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
		return "[" + getTypeName() + "] code='" + getCode() + "', message='" + getMessage() + "', stackTrace='" + getStackTrace() + "', jsonString='" + getJsonString() + "'";
	}
}
