/*
 * Wraps a job value whose label and OBM value are computed on each call. The ShowBackupFileForm
 * helpers used are chosen by timeIncluded, which the one-argument constructor sets to true.
 */
package com.ixdaria.obs.www.user.bean;

public class ShowBackupFileForm$PointInTimeJobsBean
{
	private String value;
	private boolean timeIncluded;
	
	public ShowBackupFileForm$PointInTimeJobsBean(String value)
	{
		this(value,true);
	}
	
	public ShowBackupFileForm$PointInTimeJobsBean(String value, boolean timeIncluded)
	{
		this.value = value;
		this.timeIncluded = timeIncluded;
	}
	
	public String getValue()	{ return value; }
	public String getLabel() 
	{ 
		if(this.timeIncluded)
			return ShowBackupFileForm.getJobAlias(this.value); 
		else
			return ShowBackupFileForm.getJobAliasNoTime(this.value); 
	}
	/**
	 * With time included the raw value is returned as it is; otherwise it goes through
	 * getOBMJobAlias.
	 */
	public String getOBMValue() 
	{ 
		if(this.timeIncluded)
			return value; 
		else
			return ShowBackupFileForm.getOBMJobAlias(this.value); 
	}
}
