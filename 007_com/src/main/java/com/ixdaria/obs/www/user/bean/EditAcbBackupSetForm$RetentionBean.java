/*
 * Struts form bean for a retention policy choice. It holds string unit, period and option fields,
 * one current RetentionSet, and a list of RetentionSet entries that are searched and pruned by
 * their retentionId. Id fields start at the construction time in milliseconds. The two-argument
 * constructor chooses between a customized choice and a preset one, and reset restores a seven-day
 * default before the framework copies request parameters in.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$RetentionBean extends SerializableActionForm
{
	/**
	 * After the two-argument constructor this is CUSTOMIZE or OPTION, but the setter and reset
	 * accept any text, and reset puts DAYS here.
	 */
	private String unit = "";
	private String period = "0";
	private String option = "";

	public static final String DAYS = "DAYS";
	public static final String JOBS = "JOBS";

	/**
	 * RetentionSet entries keyed by their retentionId; the list starts empty.
	 */
	private ArrayList<EditAcbBackupSetForm$RetentionSet> crSetList = new ArrayList<EditAcbBackupSetForm$RetentionSet>(1);

	private EditAcbBackupSetForm$RetentionSet retentionSet = new EditAcbBackupSetForm$RetentionSet();
	private String backupSetId = "0";

	/**
	 * Both ids default to the construction time in milliseconds, so two beans built in the same
	 * millisecond share an id.
	 */
	private long retentionId = System.currentTimeMillis();
	private String retentionName = "";
	private boolean overLapSensitive = false;

	private long settingId = System.currentTimeMillis();
	private String settingName = "";

	public static final String CUSTOMIZE = "CUSTOMIZE";
	public static final String OPTION = "OPTION";

	public EditAcbBackupSetForm$RetentionBean() {

	}

	/**
	 * Any unit other than CUSTOMIZE, null included, is treated as a preset. ("JOBS", "3") yields
	 * unit OPTION, option JOBS and period 3, while ("CUSTOMIZE", "3") keeps unit CUSTOMIZE and
	 * leaves option empty.
	 */
	public EditAcbBackupSetForm$RetentionBean(String unit, String period) {
		if (CUSTOMIZE.equals(unit)) {
			this.unit = unit;
			this.period = period;
		} else {
			this.unit = "OPTION";
			this.option = unit;
			this.period = period;
		}
	}

	public void setOption(String option) {
		this.option = option;
	}
	
	public String getOption() {
		return this.option;
	}
	
	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getPeriod() {
		return this.period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}
	
	public void setRetentionSet(EditAcbBackupSetForm$RetentionSet set) {
		this.retentionSet = set;
	}
	
	public EditAcbBackupSetForm$RetentionSet getRetentionSet() {
		return retentionSet;
	}
	
	public void setBackupSetId(String id) {
		this.backupSetId = id;
	}
	
	public String getBackupSetId() {
		return backupSetId;
	}
	
	public void addRetentionSet(EditAcbBackupSetForm$RetentionSet set) {
		crSetList.add(set);
	}
	
	/**
	 * Linear scan that returns the first entry whose retentionId equals id, or null when none does
	 * or the list is empty.
	 */
	public EditAcbBackupSetForm$RetentionSet getRetentionSet(long id) {
		for (EditAcbBackupSetForm$RetentionSet set : crSetList) {
			if (id == set.getRetentionId()) {
				return set;
			}
		}
		
		return null;
	}
	
	/**
	 * Removes every entry with that id, not just the first, and deletes through the iterator so
	 * the list is not changed under a running loop.
	 */
	public void removeRetentionSet(long id) {
		Iterator<EditAcbBackupSetForm$RetentionSet> i = crSetList.iterator();
		while(i.hasNext()) {			
			if (id == i.next().getRetentionId()) {
				i.remove();
			}
		}		
	}
	
	public void setRetentionName(String name) {
		this.retentionName = name;
	}
	
	public String getRetentionName() {
		return this.retentionName;
	}
	
	public void setSettingName(String name) {
		this.settingName = name;
	}
	
	public String getSettingName() {
		return this.settingName;
	}

	public long getSettingId() {
		return settingId;
	}

	public void setSettingId(long id) {
		this.settingId = id;
	}
	
	public long getRetentionId() {
		return this.retentionId;
	}
	
	public void setRetentionId(long id) {
		this.retentionId = id;
	}
	
	public void setOverLapSensitive(boolean b) {
		this.overLapSensitive = b;
	}
	
	public boolean getOverLapSensitive() {
		return overLapSensitive;
	}
	
	/**
	 * Stores the caller's list itself, so later changes by either side are seen by both;
	 * getCrSetList likewise returns the live list.
	 */
	public void setCrSetList(ArrayList<EditAcbBackupSetForm$RetentionSet> list) {
		this.crSetList = list;
	}
	
	public ArrayList<EditAcbBackupSetForm$RetentionSet> getCrSetList() {
		return crSetList;
	}
	
	/**
	 * Only the overlap flag, period and unit are reset, to false, "7" and "DAYS". Option, names,
	 * ids and both retention set fields keep their prior values.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		overLapSensitive = false;
		period = "7";
		unit = "DAYS";
	}
}
