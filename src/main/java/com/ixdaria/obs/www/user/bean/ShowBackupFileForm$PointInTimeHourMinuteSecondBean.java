/*
 * Holds one selectable time entry. The constructor computes the label once, using the
 * ShowBackupFileForm alias helper chosen by timeIncluded, and keeps a copy of the raw value as
 * OBMLabel.
 */
package com.ixdaria.obs.www.user.bean;

public class ShowBackupFileForm$PointInTimeHourMinuteSecondBean
{
	private boolean timeIncluded;
	private boolean cdp;
	private String label;
	private String value;
	private String OBMLabel;

	public ShowBackupFileForm$PointInTimeHourMinuteSecondBean(String value, boolean timeIncluded, boolean cdp)
	{
		this.value = value;
		this.timeIncluded = timeIncluded;
		if(this.timeIncluded)
			label = ShowBackupFileForm.getHourMinuteSecondAlias(this.value);
		else
			label = ShowBackupFileForm.getHourMinuteSecondAliasNoTime(this.value);
		OBMLabel = new String(this.value);
			
		this.cdp = cdp;
	}
	
	/**
	 * Changing the value later leaves label and OBMLabel as they were first computed.
	 */
	public void setValue(String value) { this.value = value; }
	public String getValue() { return value; }
	
	public void setLabel(String value) {this.label = value; }
	public String getLabel() { return label; }
	public String getOBMLabel() { return OBMLabel; }

	public boolean getCdp() { return cdp; }
}
