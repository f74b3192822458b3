/*
 * Holds, without setters, the machine's ComputerInfo, the survey counts and the year-month period
 * that SurveyJob builds and SurveyXmlWriter reads when writing the request.
 */
package com.ixdaria.sharepoint;

public class SurveyInfo
{
	private com.ixdaria.afc.util.ComputerInfo systemInfo;
	private SurveyStats stats;
	private String period;

	public SurveyInfo(com.ixdaria.afc.util.ComputerInfo info, SurveyStats stats, String period)
	{
		this.systemInfo = info;
		this.stats = stats;
		this.period = period;
	}

	public com.ixdaria.afc.util.ComputerInfo getSystemInfo()
	{
		return systemInfo;
	}

	public SurveyStats getStats()
	{
		return stats;
	}

	public String getPeriod()
	{
		return period;
	}
}
