/*
 * Holds the status of one queue entry, made up of status name, file name, waiting time and
 * message, as named values in a Key. Its getters return "" or 0 when a stored value has the wrong
 * type. QueueBean keeps one as its status sub-key, and QueueSettings edits it in place through the
 * setters.
 */
package com.ixdaria.afc.acp.queue;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo
(
	use            = JsonTypeInfo.Id.CLASS,
	include        = JsonTypeInfo.As.PROPERTY,
	property       = "@class"
)
public class StatusBean extends Key
{
	/**
	 * Create an instance that can be used as a key in a settings list
	 */
	public StatusBean()
	{
		// Starts every field empty or 0, giving the blank status that QueueBean.getStatusBean
		// attaches when none exists.
		this("", "", 0, "");
	}
	
	public StatusBean(String status, String fileName, int waitingTime, String msg)
	{
		super(StatusBean.class.getName());
		
		this.setStatus(status);
		this.setFileName(fileName);
		this.setWaitingTime(waitingTime);
		this.setMessage(msg);
	}
	
	public String getStatus()
	{
		try
		{
			return this.getStringValue("status");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			//Ignore
		}
		
		return "";
	}
	
	public void setStatus(String s)
	{
		this.updateValue("status", s);
	}
	
	public String getFileName()
	{
		try
		{
			return this.getStringValue("file-name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			//Ignore
		}
		
		return "";
	}
	
	public void setFileName(String s)
	{
		this.updateValue("file-name", s);
	}
	
	public int getWaitingTime()
	{
		try
		{
			return this.getIntegerValue("waiting-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			//Ignore
		}
		
		return 0;
	}
	
	public void setWaitingTime(int i)
	{
		this.updateValue("waiting-time", i);
	}
	
	public String getMessage()
	{
		try
		{
			return this.getStringValue("message");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			//Ignore
		}
		
		return "";
	}
	
	public void setMessage(String s)
	{
		this.updateValue("message", s);
	}
	
	@Override
	public boolean equals(Object o)
	{
		// Two beans are equal when all four fields match; the ID is not compared.
		if (o instanceof StatusBean == false) return false;
		
		StatusBean sb = (StatusBean)o;
		
		if (!StringUtil.isEqual(this.getStatus(), sb.getStatus())) return false;
		if (!StringUtil.isEqual(this.getFileName(), sb.getFileName())) return false;
		if (this.getWaitingTime() != sb.getWaitingTime()) return false;
		if (!StringUtil.isEqual(this.getMessage(), sb.getMessage())) return false;
		
		return true;
	}
	
	@Override
	public String toString()
	{
	/* @formatter:off */
		return
			"Status Bean: " +
			"Status = " + this.getStatus() +
			", File Name = " + this.getFileName() +
			", Waiting Time = " + this.getWaitingTime() +
			", Message = " + this.getMessage();
	/* @formatter:on */
	}
	
	@Override
	public StatusBean clone()
	{
		// A fresh StatusBean is handed to the base clone to fill, so the result keeps this type.
		return (StatusBean) this.clone(new StatusBean());
	}
	
	@Override
	public StatusBean copy(IKey key)
	{
		// A null source gives a clone of this status; a source that is not a StatusBean throws
		// IllegalArgumentException.
		if (key == null) return this.clone();
		
		if (!(key instanceof StatusBean)) throw new IllegalArgumentException("[StatusBean.copy] Incompatible type, StatusBean object is required.");
		
		return (StatusBean) super.copy(key);
	}
}
