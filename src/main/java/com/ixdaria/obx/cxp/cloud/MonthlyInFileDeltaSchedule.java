// Written for this build (MonthlyInFileDeltaSchedule like weekly): the monthly in-file delta
// schedule, in no file; in the form of WeeklyInFileDeltaSchedule, with the members its callers use
// (the delta type of each month, the date or occurrence/criteria of the day; the API's JSON form of
// it is Month, Date, Occurrence, Criteria). The value names are this build's own.
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class MonthlyInFileDeltaSchedule extends AbstractInFileDeltaSchedule
{
    private static final String[] MONTHS = {"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"};
    private static final String DATE = "date";
    private static final String OCCURRENCE = "occurrence";
    private static final String CRITERIA = "criteria";

    public MonthlyInFileDeltaSchedule()
    {
        // Every month starts as an empty string (no delta type), date 0 and no occurrence or
        // criteria, as the weekly schedule starts with empty days.
        super("com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule");
        for (int i = 0; i < 12; i++)
        {
            setMonth(i, "");
        }
        setDate(0);
        setOccurrence("");
        setCriteria("");
    }

    /** The delta type of each month, January at index 0. */
    public String[] getMonth()
    {
        String[] months = new String[12];
        for (int i = 0; i < 12; i++)
        {
            months[i] = getMonth(i);
        }
        return months;
    }

    /** The delta type of one month, 0 being January; a value of the wrong type reads as "". An index outside 0..11 throws. */
    public String getMonth(int iMonth)
    {
        checkMonth(iMonth);
        try
        {
            return getStringValue(MONTHS[iMonth], "");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    /** The callers' other name of getMonth(int). */
    public String getMonthlyType(int iMonth)
    {
        return getMonth(iMonth);
    }

    public void setMonth(int iMonth, String sDeltaType)
    {
        checkMonth(iMonth);
        updateValue(MONTHS[iMonth], sDeltaType);
    }

    /** Takes all twelve months at once; a null array or any length other than 12 throws before any month is written. */
    public void setMonth(String[] asDeltaType)
    {
        if (asDeltaType == null || asDeltaType.length != 12)
        {
            throw new RuntimeException("asDeltaType cannot be null and the length must be 12");
        }
        for (int i = 0; i < 12; i++)
        {
            setMonth(i, asDeltaType[i]);
        }
    }

    private static void checkMonth(int iMonth)
    {
        if (iMonth < 0 || iMonth > 11)
        {
            throw new RuntimeException("iMonth must be from 0 to 11");
        }
    }

    /** The day of the month; 0 when the day is given by occurrence and criteria instead. */
    public int getDate()
    {
        try
        {
            return (int) getLongValue(DATE, 0);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return 0;
        }
    }

    public void setDate(int iDate)
    {
        updateValue(DATE, iDate);
    }

    public String getOccurrence()
    {
        try
        {
            return getStringValue(OCCURRENCE, "");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setOccurrence(String sOccurrence)
    {
        updateValue(OCCURRENCE, sOccurrence);
    }

    public String getCriteria()
    {
        try
        {
            return getStringValue(CRITERIA, "");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCriteria(String sCriteria)
    {
        updateValue(CRITERIA, sCriteria);
    }

    @Override
    public void validate() throws SettingException
    {
        if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule"))
        {
            throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule");
        }
    }

    @Override
    public boolean equals(Object pObj)
    {
        if (!(pObj instanceof MonthlyInFileDeltaSchedule))
        {
            return false;
        }
        else if (!super.equals(pObj))
        {
            return false;
        }
        MonthlyInFileDeltaSchedule lcMonthly = (MonthlyInFileDeltaSchedule) pObj;
        for (int i = 0; i < 12; i++)
        {
            if (!StringUtil.isEqual(getMonth(i), lcMonthly.getMonth(i)))
            {
                return false;
            }
        }
        return getDate() == lcMonthly.getDate() && StringUtil.isEqual(getOccurrence(), lcMonthly.getOccurrence())
                && StringUtil.isEqual(getCriteria(), lcMonthly.getCriteria());
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("Delta Monthly Schedule:");
        for (int i = 0; i < 12; i++)
        {
            sb.append(i == 0 ? " " : ", ").append(MONTHS[i]).append(" = ").append(getMonth(i));
        }
        return sb.append(", Date = ").append(getDate()).append(", Occurrence = ").append(getOccurrence())
                .append(", Criteria = ").append(getCriteria()).toString();
    }

    @Override
    public MonthlyInFileDeltaSchedule clone()
    {
        return clone(new MonthlyInFileDeltaSchedule());
    }

    @Override
    public MonthlyInFileDeltaSchedule clone(AbstractInFileDeltaSchedule pSchedule)
    {
        if (pSchedule == null)
        {
            return clone();
        }
        if (!(pSchedule instanceof MonthlyInFileDeltaSchedule))
        {
            throw new RuntimeException("Incompatible type for cloning, MonthlyInFileDeltaSchedule object is required.");
        }
        MonthlyInFileDeltaSchedule lcSchedule = (MonthlyInFileDeltaSchedule) pSchedule;
        super.clone(lcSchedule);
        return lcSchedule;
    }
}
