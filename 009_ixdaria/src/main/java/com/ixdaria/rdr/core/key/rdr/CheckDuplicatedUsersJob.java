/*
 * Describes a scheduled job setting kept in a Key: an ID, a status string, and a run time held as
 * separate hour and minute longs. Getters fall back to an empty string or 0 when a stored value
 * has another type. The ID alone drives equals, hashCode and ordering.
 */
package com.ixdaria.rdr.core.key.rdr;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class CheckDuplicatedUsersJob extends Key implements Comparable
{
	public CheckDuplicatedUsersJob()
	{
		this("com.ixdaria.rdr.core.key.rdr.CheckDuplicatedUsersJob");
	}

	protected CheckDuplicatedUsersJob(String sKeyName)
	{
		super(sKeyName);
	}


	/**
	 * Copies the ID only; status, hour and minute are not set on the copy.
	 */
	public CheckDuplicatedUsersJob(CheckDuplicatedUsersJob theCheckDuplicatedUsersJob)
	{
		this();
		setID(theCheckDuplicatedUsersJob.getID(), false);
	}

	/**
	 * Hour and minute are stored as given, with no range check here or in validate, so a value
	 * such as 25 or -1 is kept.
	 */
	public CheckDuplicatedUsersJob(String sID, String sStatus, long lHour, long lMinute)
	{
		this();
		setID(sID, false);
		setStatus(sStatus);
		setHour(lHour);
		setMinute(lMinute);
	}

	protected String getIDTag()
	{
		return "rsv-id";
	}

	public String getStatus()
	{
		try
		{
			return getStringValue("rsv-status");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setStatus(String sStatus)
	{
		updateValue("rsv-status", sStatus);
	}

	public long getMinute()
	{
		try
		{
			return getLongValue("rsv-minute");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			// A minute stored with a non-long type reads as 0, the same as a real 0.
			return 0L;
		}
	}

	public void setMinute(long lMinute)
	{
		updateValue("rsv-minute", lMinute);
	}

	public long getHour()
	{
		try
		{
			return getLongValue("rsv-hour");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return 0L;
		}
	}

	public void setHour(long lHour)
	{
		updateValue("rsv-hour", lHour);
	}
	
	public boolean equals(Object object)
	{
		return compareTo(object) == 0;
	}

	public int hashCode()
	{
		return getID() != null ? getID().hashCode() : -1;
	}

	public int compareTo(Object objCheckDuplicatedUsersJob)
	{
		if (!(objCheckDuplicatedUsersJob instanceof CheckDuplicatedUsersJob))
		{
			return -1;
		}
		else if (getID() == null)
		{
			return (((CheckDuplicatedUsersJob) objCheckDuplicatedUsersJob).getID() == null) ? 0 : -1;
		}
		else if (((CheckDuplicatedUsersJob) objCheckDuplicatedUsersJob).getID() == null)
		{
			return 1;
		}

		return getID().compareTo(((CheckDuplicatedUsersJob) objCheckDuplicatedUsersJob).getID());
	}

	public void validate() throws SettingException
	{
		if (getID() == null)
		{
			throw new SettingException("sID cannot be null");
		}
		else if (getStatus() == null)
		{
			throw new SettingException("sStatus cannot be null");
		}
	}
}
