/*
 * Keeps a weekly in-file delta schedule as seven string settings, one per weekday, stored under
 * the keys sun through sat in the parent schedule's settings. Days are addressed by index, 0 for
 * Sunday through 6 for Saturday. setDay writes each value with updateValue, and getDay reads it
 * with getStringValue, turning a wrongly typed stored value into an empty string. equals, toString
 * and clone all read the days back through getDay(int). The constructor sets the key name that
 * validate later checks.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * <font color=0000ff>Sample XML: </font>
 * 
 * <pre>
&lt;config name="com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule"&gt;
	&lt;value name="sun" type="string"&gt;&lt;/value&gt;
	&lt;value name="mon" type="string"&gt;&lt;/value&gt;
	&lt;value name="tue" type="string"&gt;&lt;/value&gt;
	&lt;value name="wed" type="string"&gt;&lt;/value&gt;
	&lt;value name="thu" type="string"&gt;&lt;/value&gt;
	&lt;value name="fri" type="string"&gt;&lt;/value&gt;
	&lt;value name="sat" type="string"&gt;&lt;/value&gt;
&lt;/config&gt;
 * </pre>
 */
public class WeeklyInFileDeltaSchedule extends AbstractInFileDeltaSchedule
{
    /**
     * Setting keys for the weekdays. The index-based methods map 0 to SUNDAY through 6 to SATURDAY
     * in this order, and the array methods use the same positions.
     */
    private static final String SUNDAY = "sun";
    private static final String MONDAY = "mon";
    private static final String TUESDAY = "tue";
    private static final String WEDNESDAY = "wed";
    private static final String THURSDAY = "thu";
    private static final String FRIDAY = "fri";
    private static final String SATURDAY = "sat";
    
    public WeeklyInFileDeltaSchedule()
    {
        // Every day starts as an empty string. clone() builds its target with this constructor
        // before handing it on to be filled.
        this("", "", "", "", "", "", "");
    }

    public WeeklyInFileDeltaSchedule(String sSunType, String sMonType, String sTueType, String sWedType, String sThuType, String sFriType, String sSatType)
    {
        // The key name passed here must match the one validate() compares against, or validation
        // fails with a SettingException.
        super("com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule");
        setDay(0, sSunType); // Sunday
        setDay(1, sMonType); // Monday
        setDay(2, sTueType); // Tuesday
        setDay(3, sWedType); // Wednesday
        setDay(4, sThuType); // Thursday
        setDay(5, sFriType); // Friday
        setDay(6, sSatType); // Saturday
    }

    /**
     * Each day is read in its own try block, so a wrongly typed value on one day leaves only that
     * entry as an empty string while the other days are still read. The returned array is in
     * Sunday-first order.
     */
    public String[] getDay()
    {
        String sSunType = "", 
               sMonType = "", 
               sTueType = "", 
               sWedType = "", 
               sThuType = "", 
               sFriType = "", 
               sSatType = "";
        try
        {
            sSunType = getStringValue(SUNDAY);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        try
        {
            sMonType = getStringValue(MONDAY);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        try
        {
            sTueType = getStringValue(TUESDAY);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        try
        {
            sWedType = getStringValue(WEDNESDAY);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        try
        {
            sThuType = getStringValue(THURSDAY);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        try
        {
            sFriType = getStringValue(FRIDAY);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        try
        {
            sSatType = getStringValue(SATURDAY);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        return new String[] {sSunType, sMonType, sTueType, sWedType, sThuType, sFriType, sSatType};
    }
    
    /**
     * The range check sits inside the try, but its RuntimeException is not the caught type, so an
     * index outside 0 to 6 reaches the caller. Only a wrongly typed stored value becomes an empty
     * string, for example getDay(3) on a non-string "wed" value returns "".
     */
    public String getDay(int iDay)
    {
        try
        {
            if (iDay == 0)
            {
                return getStringValue(SUNDAY);
            }
            else if (iDay == 1)
            {
                return getStringValue(MONDAY);
            }
            else if (iDay == 2)
            {
                return getStringValue(TUESDAY);
            }
            else if (iDay == 3)
            {
                return getStringValue(WEDNESDAY);
            }
            else if (iDay == 4)
            {
                return getStringValue(THURSDAY);
            }
            else if (iDay == 5)
            {
                return getStringValue(FRIDAY);
            }
            else if (iDay == 6)
            {
                return getStringValue(SATURDAY);
            }
            else
            {
                throw new RuntimeException("iDay must be from 0 to 6");
            }
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }
    
    /**
     * Writes all seven days in Sunday-first order. A null array, or an array of any other length,
     * throws before any value is written.
     */
    public void setDay(String[] asDeltaType)
    {
        if (asDeltaType != null && asDeltaType.length == 7)
        {
            updateValue(SUNDAY, asDeltaType[0]);
            updateValue(MONDAY, asDeltaType[1]);
            updateValue(TUESDAY, asDeltaType[2]);
            updateValue(WEDNESDAY, asDeltaType[3]);
            updateValue(THURSDAY, asDeltaType[4]);
            updateValue(FRIDAY, asDeltaType[5]);
            updateValue(SATURDAY, asDeltaType[6]);
        }
        else
        {
            throw new RuntimeException("abDays cannot be null and the length must be 7");
        }
    }
    
    /**
     * Unlike getDay(int), nothing is caught here. An index outside 0 to 6 throws after every
     * branch is skipped, so no day is changed.
     */
    public void setDay(int iDay, String sDeltaType)
    {
        if (iDay == 0)
        {
            updateValue(SUNDAY, sDeltaType);
        }
        else if (iDay == 1)
        {
            updateValue(MONDAY, sDeltaType);
        }
        else if (iDay == 2)
        {
            updateValue(TUESDAY, sDeltaType);
        }
        else if (iDay == 3)
        {
            updateValue(WEDNESDAY, sDeltaType);
        }
        else if (iDay == 4)
        {
            updateValue(THURSDAY, sDeltaType);
        }
        else if (iDay == 5)
        {
            updateValue(FRIDAY, sDeltaType);
        }
        else if (iDay == 6)
        {
            updateValue(SATURDAY, sDeltaType);
        }
        else
        {
            throw new RuntimeException("iDay must be from 0 to 6");
        }
    }
    
    /**
     * Returns the delta type of the given weekday, or an empty string if the index is out of range.
     * @param iWeekdayIndex - index of the weekday, 0 means Sunday
     * @return sDeltaType
     */
    public String getDeltaType(int iWeekdayIndex)
    {
        if (iWeekdayIndex <= 7 && iWeekdayIndex >=0)
        {
            return getDay(iWeekdayIndex);
        }
        else
        {
            return "";
        }
    }

    @Override
    public void validate() throws SettingException
    {
        // Compares the stored key name with the fixed name this class's constructor passes to the
        // parent. Any other name is rejected as a SettingException.
        if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule"))
        {
            throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule");
        }
    }

    /**
     * The type check comes first so the cast below cannot fail. Base-class state is compared next,
     * then the days one by one with StringUtil.isEqual, stopping at the first difference.
     */
    @Override
    public boolean equals(Object pObj)
    {
        if (!(pObj instanceof WeeklyInFileDeltaSchedule))
        {
            return false;
        }
        else if (!super.equals(pObj))
        {
            return false;
        }

        WeeklyInFileDeltaSchedule lcWeekly = (WeeklyInFileDeltaSchedule) pObj;

        if (!StringUtil.isEqual(getDay(0), lcWeekly.getDay(0)))
        {
            return false;
        }
        else if (!StringUtil.isEqual(getDay(1), lcWeekly.getDay(1)))
        {
            return false;
        }
        else if (!StringUtil.isEqual(getDay(2), lcWeekly.getDay(2)))
        {
            return false;
        }
        else if (!StringUtil.isEqual(getDay(3), lcWeekly.getDay(3)))
        {
            return false;
        }
        else if (!StringUtil.isEqual(getDay(4), lcWeekly.getDay(4)))
        {
            return false;
        }
        else if (!StringUtil.isEqual(getDay(5), lcWeekly.getDay(5)))
        {
            return false;
        }
        else if (!StringUtil.isEqual(getDay(6), lcWeekly.getDay(6)))
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        // Each day is read through getDay(int), so a wrongly typed stored value prints as an empty
        // string.
        return "Delta Weekly Schedule: Sunday = " + getDay(0) + ", Monday = " + getDay(1) + ", Tuesday = " + getDay(2) + ", Wednesday = " + getDay(3)
                + ", Thursday = " + getDay(4)
                + ", Friday = " + getDay(5) + ", Saturday = " + getDay(6);
    }

    @Override
    public WeeklyInFileDeltaSchedule clone()
    {
        // Builds a fresh default instance and passes it to clone(AbstractInFileDeltaSchedule),
        // which fills it and returns it.
        return clone(new WeeklyInFileDeltaSchedule());
    }

    @Override
    public WeeklyInFileDeltaSchedule clone(AbstractInFileDeltaSchedule pSchedule)
    {
        // A null target falls back to clone(), so the caller gets a new instance. A target of any
        // other type throws. A matching target is passed to the base-class clone and then returned
        // itself, so the caller gets back the object it supplied.
        if (pSchedule == null)
        {
            return clone();
        }

        if (!(pSchedule instanceof WeeklyInFileDeltaSchedule))
        {
            throw new RuntimeException("Incompatible type for cloning, WeeklyInFileDeltaSchedule object is required.");
        }
        WeeklyInFileDeltaSchedule lcSchedule = (WeeklyInFileDeltaSchedule) pSchedule;

        super.clone(lcSchedule);

        return lcSchedule;
    }

}
