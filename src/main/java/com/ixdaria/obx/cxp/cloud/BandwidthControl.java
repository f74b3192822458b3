/*
 * Stores one bandwidth limit rule as a settings key: an ID, a name, a start and end given as day,
 * hour and minute, and a maximum rate in bits per second. Each field has its own getter and setter
 * under a fixed tag, and a value of the wrong type reads as 0 or an empty string. A start day and
 * end day of 0 mark the "always" type. After a read, postRead turns a zero-length range at day 1,
 * 00:00 into that always form. equals compares every stored field, including the ID.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class BandwidthControl extends Key
{
	public BandwidthControl()
	{
		// With every time field at 0 the rule is of the always type, and the rate starts at 0.
		this(Long.toString(System.currentTimeMillis()), "", 0, 0, 0, 0, 0, 0, 0);
	}
	
	public BandwidthControl(String id, String name, int startDay, int startHour, int startMinute, int endDay, int endHour, int endMinute, long maxTransferSpeedInBitsPerSec)
	{
		// The key name is fixed here, and validate rejects any other.
		super("com.ixdaria.obx.cxp.cloud.BandwidthControl", false, true);
		setID(id);
		setName(name);
		setStartDay(startDay);
		setStartHour(startHour);
		setStartMinute(startMinute);
		setEndDay(endDay);
		setEndHour(endHour);
		setEndMinute(endMinute);
		setMaxTransferRateInBitsPerSec(maxTransferSpeedInBitsPerSec);
	}
	
	public void setID(String id)
	{
		updateValue("id", id);
	}
	
	public String getName()
	{
		// A name value of the wrong type reads as an empty string.
		try { return getStringValue("name"); } catch (SettingException$InvalidValueTypeExpt e) { return ""; }
	}
	
	public void setName(String name)
	{
		updateValue("name", name);
	}
	
	public int getStartDay()
	{
		try { return getIntegerValue("start-day"); } catch (SettingException$InvalidValueTypeExpt e) { return 0; }
	}
	
	public void setStartDay(int startDay)
	{
		updateValue("start-day", startDay);
	}
	
	public int getStartHour()
	{
		try { return getIntegerValue("start-hour"); } catch (SettingException$InvalidValueTypeExpt e) { return 0; }
	}
	
	public void setStartHour(int startHour)
	{
		updateValue("start-hour", startHour);
	}
	
	public int getStartMinute()
	{
		try { return getIntegerValue("start-minute"); } catch (SettingException$InvalidValueTypeExpt e) { return 0; }
	}
	
	public void setStartMinute(int startMinute)
	{
		updateValue("start-minute", startMinute);
	}
	

	public int getEndDay()
	{
		try { return getIntegerValue("end-day"); } catch (SettingException$InvalidValueTypeExpt e) { return 0; }
	}
	
	public void setEndDay(int endDay)
	{
		updateValue("end-day", endDay);
	}
	
	public int getEndHour()
	{
		try { return getIntegerValue("end-hour"); } catch (SettingException$InvalidValueTypeExpt e) { return 0; }
	}
	
	public void setEndHour(int endHour)
	{
		updateValue("end-hour", endHour);
	}
	
	public int getEndMinute()
	{
		try { return getIntegerValue("end-minute"); } catch (SettingException$InvalidValueTypeExpt e) { return 0; }
	}
	
	public void setEndMinute(int endMinute)
	{
		updateValue("end-minute", endMinute);
	}
	
	public long getMaxTransferRateInBitsPerSec()
	{
		// The rate is in bits, not bytes: for example 8,000,000 bit/s is 8,000,000 / 8 = 1,000,000
		// bytes per second. A value of the wrong type reads as 0.
		try { return getLongValue("max-transfer-rate-in-bps"); } catch (SettingException$InvalidValueTypeExpt e) { return 0; }
	}
	
	public void setMaxTransferRateInBitsPerSec(long maxTransferRateInBitsPerSec)
	{
		updateValue("max-transfer-rate-in-bps", maxTransferRateInBitsPerSec);
	}
	
	public boolean isAlwaysType()
	{
		// Only the two day fields are tested, so a rule with days 0 and 0 but hours 9 to 17 still
		// counts as always.
		return getStartDay() == 0 && getEndDay() == 0;
	}
	
	public boolean isFromEqualToTo()
	{
		// All three pairs must match. For example, day 2 10:30 to day 2 10:30 is true, and day 2
		// 10:30 to day 3 10:30 is false.
		return getStartDay() == getEndDay() 
				&& getStartHour() == getEndHour() 
				&& getStartMinute() == getEndMinute();
	}

	@Override
	protected void postRead()
	{
		// a range that starts and ends on day 1 at 00:00 is read as the always type
		if (isFromEqualToTo() && getStartDay() == 1 && getStartHour() == 0 && getStartMinute() == 0)
		{
			// Only the days need resetting, because the condition already requires hours and
			// minutes to be 0. Day 1 00:00 to day 1 00:00 becomes day 0 00:00 to day 0 00:00.
			setStartDay(0);
			setEndDay(0);
        }
    }

	/**
	 * Clears all six time fields to 0 and leaves the rate unchanged.
	 */
	public void setTypeToAlways()
	{
		setStartDay(0);
		setEndDay(0);
		setStartHour(0);
		setEndHour(0);
		setStartMinute(0);
		setEndMinute(0);
	}
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.BandwidthControl"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.BandwidthControl");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof BandwidthControl)) return false;
		
		BandwidthControl c = (BandwidthControl) obj;
		// Because the ID is compared, two rules with the same schedule and rate but different IDs
		// are not equal.
		if (!StringUtil.isEqual(getID(), c.getID())) return false;
		if (!StringUtil.isEqual(getName(), c.getName())) return false;
		if (getStartDay() != c.getStartDay()) return false;
		if (getStartHour() != c.getStartHour()) return false;
		if (getStartMinute() != c.getStartMinute()) return false;
		if (getEndDay() != c.getEndDay()) return false;
		if (getEndHour() != c.getEndHour()) return false;
		if (getEndMinute() != c.getEndMinute()) return false;
		if (getMaxTransferRateInBitsPerSec() != c.getMaxTransferRateInBitsPerSec()) return false;
		
		return true;
	}

	@Override
	public String toString()
	{
		return (new StringBuilder()).append("Bandwidth Control: ")
			.append("ID = ").append(getID())
			.append(", Name = ").append(getName())
			.append(", Start Day = ").append(getStartDay())
			.append(", Start Hour = ").append(getStartHour())
			.append(", Start Minute = ").append(getStartMinute())
			.append(", End Day = ").append(getEndDay())
			.append(", End Hour = ").append(getEndHour())
			.append(", End Minute = ").append(getEndMinute())
			.append(", Max Transfer Rate (bit/s) = ").append(getMaxTransferRateInBitsPerSec())
			.toString();
	}
    
    @Override
    public BandwidthControl clone()
    {
    	// The copy target is a fresh default instance with a new time-based ID.
    	return clone(new BandwidthControl());
    }
    
    /**
     * This overload takes a BandwidthControl. It fills the given object through the Key clone and
     * returns that same object.
     */
    public BandwidthControl clone(BandwidthControl c)
    {
    	if (c == null) return clone();
    	
    	BandwidthControl clone = c;
    	super.clone(clone);
    	return clone;
    }
}
