/*
 * Form bean for a backup set's retention policy, held either as a unit with a period or as a list
 * of named retention sets. The two-argument constructor sorts its first argument: CUSTOMIZE is
 * kept as the unit, and anything else becomes the option with unit OPTION. crSetList holds
 * RetentionSet objects that are looked up and removed by retention id, and retentionSet holds a
 * single set beside them. reset restores unit DAYS, period 7 and overLapSensitive false, leaving
 * the other fields alone.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$RetentionBean
    extends SerializableActionForm {

    /**
     * Starts with an empty unit and period "0". Only reset sets DAYS and "7", so a bean built with
     * the no-argument constructor keeps these values until reset runs.
     */
    private String unit = "";
    private String period = "0";

    public final static String DAYS = "DAYS";
    public final static String JOBS = "JOBS";
    public final static String CUSTOMIZE = "CUSTOMIZE";
    public final static String OPTION = "OPTION";

    private String option = "";

    // new setting for retention
    private ArrayList crSetList = new ArrayList(1);
    private EditAcbBackupSetForm$RetentionSet retentionSet = new EditAcbBackupSetForm$RetentionSet();
    private boolean overLapSensitive = false;
    private String backupSetId = "0";
    /**
     * Both ids default to the construction time in milliseconds, so two beans created in the same
     * millisecond get equal ids.
     */
    private long settingId = System.currentTimeMillis();
    private long retentionId = System.currentTimeMillis();
    private String settingName = "";
    private String retentionName = "";

    public EditAcbBackupSetForm$RetentionBean() {

    }

    /**
     * For example, ("CUSTOMIZE", "30") gives unit CUSTOMIZE, period "30" and an empty option.
     * ("JOBS", "5") gives unit OPTION, option JOBS and period "5".
     */
    public EditAcbBackupSetForm$RetentionBean(String unit, String period) {
        if (EditAcbBackupSetForm$RetentionBean.CUSTOMIZE.equals(unit)) {
            this.unit = unit;
            this.period = period;
        } else {
            this.unit = EditAcbBackupSetForm$RetentionBean.OPTION;
            this.option = unit;
            this.period = period;
        }
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getOption() {
        return option;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setRetentionSet(EditAcbBackupSetForm$RetentionSet retentionSet) {
        this.retentionSet = retentionSet;
    }

    public EditAcbBackupSetForm$RetentionSet getRetentionSet() {
        return retentionSet;
    }

    public void setBackupSetId(String id) {
        backupSetId = id;
    }

    public String getBackupSetId() {
        return backupSetId;
    }

    public void addRetentionSet(EditAcbBackupSetForm$RetentionSet eaf) {
        crSetList.add(eaf);
    }

    /**
     * Linear scan that returns the first set whose id matches, or null if none matches, so a later
     * set with the same id is never returned here.
     */
    public EditAcbBackupSetForm$RetentionSet getRetentionSet(long retentionId) {
        Iterator it = crSetList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$RetentionSet eaf = (EditAcbBackupSetForm$RetentionSet) it.
                next();
            if (retentionId == eaf.getRetentionId()) {
                return eaf;
            }
        }
        return null;
    }

    /**
     * Removes every set with the id, not just the first, and goes through the iterator so the list
     * can shrink during the scan.
     */
    public void removeRetentionSet(long retentionId) {
        Iterator it = crSetList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$RetentionSet eaf = (EditAcbBackupSetForm$RetentionSet) it.
                next();
            if (retentionId == eaf.getRetentionId()) {
                it.remove();
            }
        }
    }

    public void setRetentionName(String name) {
        retentionName = name;
    }

    public String getRetentionName() {
        return retentionName;
    }

    public void setSettingName(String name) {
        settingName = name;
    }

    public String getSettingName() {
        return settingName;
    }

    public long getSettingId() {
        return settingId;
    }

    public void setSettingId(long settingId) {
        this.settingId = settingId;
    }

    public long getRetentionId() {
        return retentionId;
    }

    public void setRetentionId(long retentionId) {
        this.retentionId = retentionId;
    }

    public void setOverLapSensitive(boolean value) {
        overLapSensitive = value;
    }

    public boolean getOverLapSensitive() {
        return overLapSensitive;
    }

    /**
     * Keeps the caller's list by reference, so later adds and removes act on that same list.
     */
    public void setCrSetList(ArrayList list) {
        crSetList = list;
    }

    public ArrayList getCrSetList() {
        return crSetList;
    }

    public void reset(ActionMapping mapping, HttpServletRequest request) {
        overLapSensitive = false;
        period = "7";
        unit = EditAcbBackupSetForm$RetentionBean.DAYS;
    }
}
