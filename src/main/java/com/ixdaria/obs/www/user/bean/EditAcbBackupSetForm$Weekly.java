/*
 * Holds a weekly retention rule made of seven weekday flags and how many backups to keep. reset
 * runs before Struts copies request values in, so it turns every flag off and sets the keep count
 * back to 7. Because unchecked checkboxes send no parameter, only the checked days come back true.
 * reset then saves the request and calls the base reset for a fresh id and an empty name.
 * getDateType always returns the empty string.
 */
package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$Weekly extends EditAcbBackupSetForm$RetentionSetting {
    final public static String type = "WEEKLY";

    private int numbersToKeep;

    private boolean mon = false;
    private boolean tue = false;
    private boolean wed = false;
    private boolean thu = false;
    private boolean fri = false;
    private boolean sat = false;
    private boolean sun = false;

    private HttpServletRequest request5;

    public EditAcbBackupSetForm$Weekly()
    {
        this(false, false, false, false, false, false, false, 7);//by default no day selected, keep 7
    }

    /**
     * Parameters start at Sunday although the fields are declared from Monday, so callers must
     * pass them in this Sunday-first order.
     */
    public EditAcbBackupSetForm$Weekly(boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat, int numbersToKeep)
    {
        this.sun = sun;
        this.mon = mon;
        this.tue = tue;
        this.wed = wed;
        this.thu = thu;
        this.fri = fri;
        this.sat = sat;
        this.numbersToKeep = numbersToKeep;
    }

    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        this.request5 = request;

        this.mon = false;
        this.tue = false;
        this.wed = false;
        this.thu = false;
        this.fri = false;
        this.sat = false;
        this.sun = false;
        // 7 matches the no-argument constructor, so a fresh bean and a reset bean agree on the
        // keep count.
        numbersToKeep = 7;
        super.reset(mapping, request);
    }

    /**
     * Getters use the get prefix rather than is; JavaBeans introspection accepts either for
     * primitive boolean properties.
     */
    public boolean getSun()
    {
        return this.sun;
    }

    public void setSun(boolean sun)
    {
        this.sun = sun;
    }

    public boolean getSat()
    {
        return this.sat;
    }

    public void setSat(boolean sat)
    {
        this.sat = sat;
    }

    public boolean getFri()
    {
        return this.fri;
    }

    public void setFri(boolean fri)
    {
        this.fri = fri;
    }

    public boolean getThu()
    {
        return this.thu;
    }

    public void setThu(boolean thu)
    {
        this.thu = thu;
    }

    public boolean getWed()
    {
        return this.wed;
    }

    public void setWed(boolean wed)
    {
        this.wed = wed;
    }

    public boolean getTue()
    {
        return this.tue;
    }

    public void setTue(boolean tue)
    {
        this.tue = tue;
    }

    public void setMon(boolean mon)
    {
        this.mon = mon;
    }

    public boolean getMon()
    {
        return this.mon;
    }

    public void setNumbersToKeep(int numbersToKeep)
    {
        this.numbersToKeep = numbersToKeep;
    }

    public int getNumbersToKeep()
    {
        return numbersToKeep;
    }

    public String getType()
    {
        return type;
    }

    public String getDateType()
    {
        return "";
    }
}
