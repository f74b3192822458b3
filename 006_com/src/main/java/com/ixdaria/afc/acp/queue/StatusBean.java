/*
 * Holds a queue entry's status, file name, waiting time and message as named values on a settings
 * Key; QueueBean attaches one as a sub-key. Each setter writes through updateValue. Each getter
 * reads back and returns an empty string or 0 when a stored value has the wrong type. equals,
 * toString and clone all use these getters.
 */
package com.ixdaria.afc.acp.queue;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class StatusBean extends Key
{
	public StatusBean()
	{
		// Defaults are three empty strings and a waiting time of 0.
		this("", "", 0, "");
	}
	
	public StatusBean(String status, String fileName, int waitingTime, String message)
	{
		super("com.ixdaria.afc.acp.queue.StatusBean", false, false);
		
		setStatus(status);
		setFileName(fileName);
		setWaitingTime(waitingTime);
		setMessage(message);
	}

	public String getStatus()
	{
		try
		{
			return getStringValue("status");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setStatus(String status)
	{
		updateValue("status", status);
	}

	public String getFileName()
	{
		try
		{
			return getStringValue("file-name");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setFileName(String fileName)
	{
		updateValue("file-name", fileName);
	}

	public int getWaitingTime()
	{
		try
		{
			return getIntegerValue("waiting-time");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// The fallback equals the constructor default, so a value of the wrong type cannot be
			// told apart from an unset one.
			return 0;
		}
	}

	public void setWaitingTime(int waitingTime)
	{
		updateValue("waiting-time", waitingTime);
	}

	public String getMessage()
	{
		try
		{
			return getStringValue("message");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setMessage(String message)
	{
		updateValue("message", message);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.queue.StatusBean"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.queue.StatusBean");
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof StatusBean))
		{
			return false;
		}

		StatusBean queueBean = (StatusBean)o;

		if (!StringUtil.isEqual(getStatus(), queueBean.getStatus()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getFileName(), queueBean.getFileName()))
		{
			return false;
		}

		// Waiting times are compared as plain ints, after any fallback to 0.
		if (getWaitingTime() != queueBean.getWaitingTime())
		{
			return false;
		}

		if (!StringUtil.isEqual(getMessage(), queueBean.getMessage()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Status Bean: " +
			   "Status = " + getStatus() + ", " +
			   "File Name = " + getFileName() + ", " +
			   "Waiting Time = " + getWaitingTime() + ", " +
			   "Message = " + getMessage();
	}

	@Override
	public StatusBean clone()
	{
		// Resolves to clone(StatusBean) and fills a new default instance.
		return clone(new StatusBean());
	}

	public StatusBean clone(StatusBean queueBean)
	{
		if (queueBean == null)
		{
			return clone();
		}

		// Copies the key's state into the given object, which is then returned.
		super.clone(queueBean);

		return queueBean;
	}
}
