/*
 * Holds one bandwidth-limiting rule as a settings key: a name, a start and end day, hour and
 * minute, and a maximum transfer rate in bits per second. Each field is stored under a string key
 * through updateValue and read back by a typed getter that falls back to its default constant when
 * the lookup throws DefaultSettingException. A rule whose start and end days are both 0 is the
 * "always" type. After loading, postRead folds a zero-length window at day 1, 00:00 into that
 * form. clone and copy reuse the base class's key copying.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;

public class BandwidthControl extends Key
{
    /**
     * Passed as the class name to the base Key constructor.
     */
    public static final String CLASS_NAME = BandwidthControl.class.getName();
    
    // Key Name
    public static final String KEY_NAME = "name";
    /**
     * Key names for the stored values; the getters look values up only under these exact strings,
     * so renaming one hides values already stored under the old name.
     */
    public static final String KEY_START_DAY = "start-day";
    public static final String KEY_START_HOUR = "start-hour";
    public static final String KEY_START_MINUTE = "start-minute";
    public static final String KEY_END_DAY = "end-day";
    public static final String KEY_END_HOUR = "end-hour";
    public static final String KEY_END_MINUTE = "end-minute";
    public static final String KEY_MAX_TRANSFER_RATE_IN_BPS = "max-transfer-rate-in-bps";
    
    /**
     * Defaults used by the no-argument constructor and returned by the getters when a key cannot
     * be read; the all-zero days make a new rule the always type.
     */
    public static final String DEFAULT_NAME = "";
    public static final int DEFAULT_START_DAY = 0;
    public static final int DEFAULT_START_HOUR = 0;
    public static final int DEFAULT_START_MINUTE = 0;
    public static final int DEFAULT_END_DAY = 0;
    public static final int DEFAULT_END_HOUR = 0;
    public static final int DEFAULT_END_MINUTE = 0;
    public static final long DEFAULT_MAX_TRANSFER_RATE_IN_BITS_PER_SEC = 0;
    
    /**
     * Creates an always-type rule with a fresh ID, an empty name and a rate of 0.
     */
    public BandwidthControl()
    {
        this(generateID(),
             DEFAULT_NAME, DEFAULT_START_DAY, DEFAULT_START_HOUR, DEFAULT_START_MINUTE, DEFAULT_END_DAY, DEFAULT_END_HOUR, DEFAULT_END_MINUTE, DEFAULT_MAX_TRANSFER_RATE_IN_BITS_PER_SEC);
    }
    
    public BandwidthControl(String  id,
                            String  name,
                            int     startDay, 
                            int     startHour,
                            int     startMinute,
                            int     endDay,
                            int     endHour,
                            int     endMinute,
                            long    maxTransferRateInBitsPerSec)
    {
        super(CLASS_NAME, false, true);
        
        // Each field is written through its public setter, so a newly built rule stores its values
        // the same way later edits do.
        setID(id, false);
        setName(name);
        setStartDay(startDay);
        setStartHour(startHour);
        setStartMinute(startMinute);
        setEndDay(endDay);
        setEndHour(endHour);
        setEndMinute(endMinute);
        setMaxTransferRateInBitsPerSec(maxTransferRateInBitsPerSec);
    }

    public String getName()
    {
        // Starts at the default, so a DefaultSettingException from the lookup leaves DEFAULT_NAME
        // as the result; every getter below follows the same pattern.
        String value = DEFAULT_NAME;
        
        try
        {
            value = getStringValue(KEY_NAME);
        }
        catch (DefaultSettingException e)
        {
            
        }

        return value;
    }

    public void setName(String name)
    {
        updateValue(KEY_NAME, name);
    }
    
    public int getStartDay()
    {
        int value = DEFAULT_START_DAY;
        
        try
        {
            value = getIntegerValue(KEY_START_DAY);
        }
        catch (DefaultSettingException e)
        {
            
        }

        return value;
    }
    
    public void setStartDay(int startDay)
    {
        updateValue(KEY_START_DAY, startDay);
    }
    
    public int getStartHour()
    {
        int value = DEFAULT_START_HOUR;
        
        try
        {
            value = getIntegerValue(KEY_START_HOUR);
        }
        catch (DefaultSettingException e)
        {
            
        }

        return value;
    }
    
    public void setStartHour(int startHour)
    {
        updateValue(KEY_START_HOUR, startHour);
    }
    
    public int getStartMinute()
    {
        int value = DEFAULT_START_MINUTE;
        
        try
        {
            value = getIntegerValue(KEY_START_MINUTE);
        }
        catch (DefaultSettingException e)
        {
            
        }

        return value;
    }
    
    public void setStartMinute(int startMinute)
    {
        updateValue(KEY_START_MINUTE, startMinute);
    }
    
    public int getEndDay()
    {
        int value = DEFAULT_END_DAY;
        
        try
        {
            value = getIntegerValue(KEY_END_DAY);
        }
        catch (DefaultSettingException e)
        {
            
        }

        return value;
    }
    
    public void setEndDay(int endDay)
    {
        updateValue(KEY_END_DAY, endDay);
    }
    
    public int getEndHour()
    {
        int value = DEFAULT_END_HOUR;
        
        try
        {
            value = getIntegerValue(KEY_END_HOUR);
        }
        catch (DefaultSettingException e)
        {
            
        }

        return value;
    }
    
    public void setEndHour(int endHour)
    {
        updateValue(KEY_END_HOUR, endHour);
    }
    
    public int getEndMinute()
    {
        int value = DEFAULT_END_MINUTE;
        
        try
        {
            value = getIntegerValue(KEY_END_MINUTE);
        }
        catch (DefaultSettingException e)
        {
            
        }

        return value;
    }
    
    public void setEndMinute(int endMinute)
    {
        updateValue(KEY_END_MINUTE, endMinute);
    }
    
    /**
     * Read as a long under max-transfer-rate-in-bps; 0 is returned when the value is absent or
     * unreadable.
     */
    public long getMaxTransferRateInBitsPerSec()
    {
        long value = DEFAULT_MAX_TRANSFER_RATE_IN_BITS_PER_SEC;
        
        try
        {
            value = getLongValue(KEY_MAX_TRANSFER_RATE_IN_BPS);
        }
        catch (DefaultSettingException e)
        {
            
        }

        return value;
    }
    
    public void setMaxTransferRateInBitsPerSec(long maxTransferRateInBitsPerSec)
    {
        updateValue(KEY_MAX_TRANSFER_RATE_IN_BPS, maxTransferRateInBitsPerSec);
    }
    
    /**
     * Only the days are checked, so a rule with start and end day 0 counts as always even if its
     * hours or minutes are not zero.
     */
    public boolean isAlwaysType()
    {
        return ((getStartDay() == 0) && (getEndDay() == 0));
    }

    /**
     * True when start and end give the same day, hour and minute, for example day 3 14:30 to day 3
     * 14:30.
     */
    public boolean isFromEqualToTo()
    {
        return ((getStartDay() == getEndDay()) 
                && (getStartHour() == getEndHour())
                && (getStartMinute() == getEndMinute()));
    }
    
    @Override
    protected void postRead()
    {
        // Start and end both on day 1 at 00:00 is treated the same as an "always" bandwidth policy
        if (isFromEqualToTo() && getStartDay() == 1 && getStartHour() == 0 && getStartMinute() == 0)
        {
            setStartDay(0);
            setEndDay(0);
        }
    }

    // "always" type for bandwidth control (both from+to days are 0)
    public void setTypeToAlways()
    {
        // Clears only the six time fields; the ID, name and rate are kept.
        setStartDay(DEFAULT_START_DAY);
        setEndDay(DEFAULT_END_DAY);
        setStartHour(DEFAULT_START_HOUR);
        setEndHour(DEFAULT_END_HOUR);
        setStartMinute(DEFAULT_START_MINUTE);
        setEndMinute(DEFAULT_END_MINUTE);
    }
    
    /**
     * Equal only to another BandwidthControl with the same ID, name, six time fields and rate; two
     * rules with identical schedules but different IDs are not equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof BandwidthControl))
        {
            return false;
        }
        
        BandwidthControl e = (BandwidthControl)obj;
        
        if (!StringUtil.isEqual(this.getID(), e.getID()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(this.getName(), e.getName()))
        {
            return false;
        }
        
        if (this.getStartDay() != e.getStartDay())
        {
            return false;
        }
        
        if (this.getStartHour() != e.getStartHour())
        {
            return false;
        }
        
        if (this.getStartMinute() != e.getStartMinute())
        {
            return false;
        }
        
        if (this.getEndDay() != e.getEndDay())
        {
            return false;
        }
        
        if (this.getEndHour() != e.getEndHour())
        {
            return false;
        }
        
        if (this.getEndMinute() != e.getEndMinute())
        {
            return false;
        }
        
        if (this.getMaxTransferRateInBitsPerSec() != e.getMaxTransferRateInBitsPerSec())
        {
            return false;
        }
        
        return true;
    }
    
    @Override
    public String toString()
    {
        return "Bandwidth Control: ID = " + getID() + ", Name = " + getName() + ", Start Day = " + getStartDay() + ", Start Hour = " + getStartHour() + ", Start Minute = " + getStartMinute() + ", End Day = " + getEndDay() + ", End Hour = " + getEndHour() + ", End Minute = " + getEndMinute() + ", Max Transfer Rate (bit/s) = " + getMaxTransferRateInBitsPerSec();
    }   
    
    /**
     * Hands a fresh default instance to the base clone and casts the result back to this type.
     */
    @Override
    public BandwidthControl clone()
    {
        return (BandwidthControl)clone(new BandwidthControl());
    }
    
    @Override
    public BandwidthControl copy(Key2 key)
    {
        // A null target yields a clone of this rule; a target of any other type is rejected with
        // IllegalArgumentException before anything is copied.
        if (key == null)
        {
            return this.clone();
        }
        
        if (!(key instanceof BandwidthControl))
        {
            throw new IllegalArgumentException("[BandwidthControl.copy] Incompatible type, BandwidthControl object is required.");
        }
        
        return copy((BandwidthControl)key);
    }
    
    public BandwidthControl copy(BandwidthControl key)
    {
        if (key == null)
        {
            return this.clone();
        }
        
        // Delegates to the base copy with the target and returns the target, not this object.
        super.copy(key);
        return key;
    }
}
