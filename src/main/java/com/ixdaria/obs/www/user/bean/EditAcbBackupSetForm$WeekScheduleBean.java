/*
 * Adds an id, a name, a note and seven weekday flags to the hour, minute and duration of TimeBean,
 * together describing a start time and the days it applies to. The full constructor hands the time
 * values to TimeBean first, then copies the rest. With the no-argument constructor every weekday
 * flag starts false and the strings start empty. Each flag has a boolean is-getter and a setter
 * for form binding.
 */
package com.ixdaria.obs.www.user.bean;

public class EditAcbBackupSetForm$WeekScheduleBean extends EditAcbBackupSetForm$TimeBean
{
    private String id = "";
    private String name = "";
    private String note = "";
    private boolean sun = false;
    private boolean mon = false;
    private boolean tue = false;
    private boolean wed = false;
    private boolean thu = false;
    private boolean fri = false;
    private boolean sat = false;
    
    public EditAcbBackupSetForm$WeekScheduleBean (){}
    
    public EditAcbBackupSetForm$WeekScheduleBean(int hour, int minute, int duration, String id, String name, String note, boolean sun, boolean mon, 
            boolean tue, boolean wed, boolean thu, boolean fri, boolean sat)
    {
        // A Java constructor must call super first; it sets hour, minute and duration before the
        // fields of this class are filled.
        super(hour, minute, duration);
        this.id = id;
        this.sun = sun;
        this.mon = mon;
        this.tue = tue;
        this.wed = wed;
        this.thu = thu;
        this.fri = fri;
        this.sat = sat;
        this.id = id;
        this.name = name;
        // the note argument is stored as given
        this.note = note;
    }
    
    public String getId()
    {
        return this.id;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
    public String getName()
    {
        return this.name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    /**
     * Boolean getters use the is prefix, which JavaBeans property lookup accepts for primitive
     * booleans, so the property is read as "sun".
     */
    public boolean isSun()
    {
        return this.sun;
    }
    
    public void setSun(boolean sun)
    {
        this.sun = sun;
    }
    
    public boolean isMon()
    {
        return this.mon;
    }
    
    public void setMon(boolean mon)
    {
        this.mon = mon;
    }
    
    public boolean isTue()
    {
        return this.tue;
    }
    
    public void setTue(boolean tue)
    {
        this.tue = tue;
    }
    
    public boolean isWed()
    {
        return this.wed;
    }
    
    public void setWed(boolean wed)
    {
        this.wed = wed;
    }
    
    public boolean isThu()
    {
        return this.thu;
    }
    
    public void setThu(boolean thu)
    {
        this.thu = thu;
    }
    
    public boolean isFri()
    {
        return this.fri;
    }
    
    public void setFri(boolean fri)
    {
        this.fri = fri;
    }
    
    public boolean isSat()
    {
        return this.sat;
    }
    
    public void setSat(boolean sat)
    {
        this.sat = sat;
    }
}
