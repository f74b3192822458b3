/*
 * Holds one row of the settings-change report as strings: user, changed field, old and new values,
 * time of change and IP address, with its id passed to ReportRecord. The report creates it empty
 * and then fills it through the setters.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportRecord;

public class SettingChangeRecord extends ReportRecord {
    /*------------------------------------------
	 **
	 **               Attributes
	 **
	 ------------------------------------------*/
    private String user;
    private String field;
    private String oldValue;
    private String newValue;
    private String timeOfChanges;
    private String ipAddress;

    /*------------------------------------------
	 **
	 **               Constructor
	 **
	 ------------------------------------------*/
    public SettingChangeRecord() {
        // The no-argument form passes "" for the id and every field, so getters return "" until a
        // setter stores something else.
        this("", "", "", "", "", "", "");
    }

    /**
     * The id goes to ReportRecord, and the report comparator reads it as the last sort key.
     */
    public SettingChangeRecord(String _id, String _user, String _field, String _oldValue, String _newValue, String _timeOfChanges, String _ipAddress) {
        super(_id);
        this.user = _user;
        this.field = _field;
        this.oldValue = _oldValue;
        this.newValue = _newValue;
        this.timeOfChanges = _timeOfChanges;
        this.ipAddress = _ipAddress;
    }

    /*------------------------------------------
	 **
	 **              Getter / Setter
	 **
	 ------------------------------------------*/
    public String getUser() { return this.user; }
    /**
     * Setters store values as given; nothing is trimmed or escaped here, since the report escapes
     * at output.
     */
    public void setUser(String user) { this.user = user;}

    public String getField() { return this.field; }
    public void setField(String field) { this.field = field;}

    public String getOldValue() { return this.oldValue; }
    public void setOldValue(String oldValue) { this.oldValue = oldValue;}

    public String getNewValue() { return this.newValue; }
    public void setNewValue(String newValue) { this.newValue = newValue;}

    public String getTimeOfChanges() { return this.timeOfChanges; }
    public void setTimeOfChanges(String timeOfChanges) { this.timeOfChanges = timeOfChanges;}

    public String getIpAddress() { return this.ipAddress; }
    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress;}
}
