/*
 * Pairs a value with a label supplied by the caller and returns both unchanged. The two-argument
 * constructor sets timeIncluded to true.
 */
package com.ixdaria.obs.www.user.bean;

public class ShowBackupFileForm$PointInTimeYearMonthDayBean
{
	private String value;
	private boolean timeIncluded;
	private String label;
	
	public ShowBackupFileForm$PointInTimeYearMonthDayBean(String value, String label)
	{
		this(value,label,true);
	}

	public ShowBackupFileForm$PointInTimeYearMonthDayBean(String value, String label, boolean timeIncluded)
	{
		this.value = value;
		this.timeIncluded = timeIncluded;
		this.label = label;
	}

	public String getValue()
	{
		return value;
	}

	public String getLabel()
	{
		return label;
	}
}
