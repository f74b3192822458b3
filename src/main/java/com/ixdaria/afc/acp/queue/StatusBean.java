/*
 * Holds the status of one queued build as four named values on a Key: status name, file name,
 * waiting time and message. QueueBean keeps one as a sub-key and QueueSettings updates it in place
 * as a build progresses. Getters map a DefaultSettingException to an empty string or 0.
 */
package com.ixdaria.afc.acp.queue;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class StatusBean extends Key 
{
	public StatusBean()
	{
		// Empty strings and a waiting time of 0, the values QueueBean.getStatusBean gets when it
		// has to create a status.
		this("", "", 0, "");
	}

	public StatusBean(String s_Status, String s_FileName, int i_WaitingTime, String s_Message)
	{
		super(StatusBean.class.getName());

		setStatus(s_Status);
		setFileName(s_FileName);
		setWaitingTime(i_WaitingTime);
		setMessage(s_Message);
	}

	public String getStatus()
	{
		try
		{
			return getStringValue("status");
		} 
		catch(DefaultSettingException dfe)
		{
			return "";
		}
	}

	public void setStatus(String s_Status)
	{
		updateValue("status", s_Status);
	}

	public String getFileName()
	{
		try
		{
			return getStringValue("file-name");
		} 
		catch(DefaultSettingException dfe)
		{
			return "";
		}
	}

	public void setFileName(String s_FileName)
	{
		updateValue("file-name", s_FileName);
	}

	public int getWaitingTime()
	{
		try
		{
			return getIntegerValue("waiting-time");
		} 
		catch(DefaultSettingException dfe)
		{
			return 0;
		}
	}

	public void setWaitingTime(int i_WatingTime)
	{
		updateValue("waiting-time", i_WatingTime);
	}
 
	public String getMessage()
	{
		try
		{
			return getStringValue("message");
		} 
		catch(DefaultSettingException dfe)
		{
			return "";
		}
	}

	public void setMessage(String message)
	{
		updateValue("message", message);
	}

	@Override
	public boolean equals(Object o)
	{
		if ((o instanceof StatusBean) == false)
		{
			return false;
		}

		StatusBean statusBean = (StatusBean)o;

		// All four values must match; waiting time is compared as a plain int.
		if (!StringUtil.isEqual(getStatus(), statusBean.getStatus()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getFileName(), statusBean.getFileName()))
		{
			return false;
		}

		if (getWaitingTime() != statusBean.getWaitingTime())
		{
			return false;
		}

		if (!StringUtil.isEqual(getMessage(), statusBean.getMessage()))
		{
			return false;
		}

                // all same
                return true;
        }

	@Override
	public String toString() 
	{
		return "Status Bean: Status = " + getStatus() +
                ", File Name = " + getFileName() +
                ", Waiting Time = " + getWaitingTime() +
                ", Message = " + getMessage();
    }

	@Override
	public StatusBean clone()
	{
		return (StatusBean)clone(new StatusBean());
	}

	@Override
	public StatusBean copy(Key2 o)
	{
		if (o == null)
		{
			// A null source yields a clone; a source that is not a StatusBean throws
			// IllegalArgumentException.
			return clone();
		}

		if ((o instanceof StatusBean) == false)
		{
			throw new IllegalArgumentException("[StatusBean.copy] Incompatible type, StatusBean object is required.");
		}

		return (StatusBean)super.copy(o);
	}

	@Override
	public Key2 copy_2(Key2 o)
	{
		// Routes through copy so the type check applies here too.
		return copy(o);
	}
}
