package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportRecord;
import com.ixdaria.cbs.core.rpt.individual.WelcomeEmailReport;

/**
 * One row of the welcome email report. The logon name goes to ReportRecord, and the class holds
 * four text columns and a count.
 */
public class ReportRow extends ReportRecord
{
    /**
     * The owning report is fixed when the row is built and cannot be replaced.
     */
    final WelcomeEmailReport owner;

    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    private long number;

    public ReportRow(WelcomeEmailReport owner)
    {
        // All four text columns start as non-empty-checked empty strings, so the getters do not
        // return null unless a setter stores null. The count starts at 0.
        this(owner, "", "", "", "", "", 0);
    }

    /**
     * The columns map in argument order: ownerName to first, parentName to second, email to third
     * and created to fourth.
     */
    public ReportRow(WelcomeEmailReport owner, String logonName, String ownerName, String parentName, String email, String created, long number)
    {
        super(logonName);
        this.owner = owner;
        this.firstValue = ownerName;
        this.secondValue = parentName;
        this.thirdValue = email;
        this.fourthValue = created;
        this.number = number;
    }

    public String getFirstValue()
    {
        return firstValue;
    }

    public void setFirstValue(String firstValue)
    {
        this.firstValue = firstValue;
    }

    public String getSecondValue()
    {
        return secondValue;
    }

    public void setSecondValue(String secondValue)
    {
        this.secondValue = secondValue;
    }

    public String getThirdValue()
    {
        return thirdValue;
    }

    public void setThirdValue(String thirdValue)
    {
        this.thirdValue = thirdValue;
    }

    public String getFourthValue()
    {
        return fourthValue;
    }

    public void setFourthValue(String fourthValue)
    {
        this.fourthValue = fourthValue;
    }

    public long getNumber()
    {
        return number;
    }

    public void setNumber(long number)
    {
        this.number = number;
    }
}
