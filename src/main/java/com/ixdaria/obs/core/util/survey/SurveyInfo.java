package com.ixdaria.obs.core.util.survey;

import com.ixdaria.ani.util.ComputerInfo;

import java.util.HashMap;

/**
 * The data of one monthly system survey (SystemSurveyReport.sendCompInfoReport): the client
 * computer tallies, the counts of recently used backup set types, destination types and paid
 * clients per client type, this server's computer info and the reported period ("yyyy-MM").
 */
public class SurveyInfo
{
	private final SurveySummary summary;
	private final HashMap<String, Integer> backupSetTypeCounts;
	private final ComputerInfo computerInfo;
	private final String period;
	private final HashMap<String, Integer> destinationTypeCounts;
	private final HashMap<String, Integer> clientTypeCounts;

	public SurveyInfo(SurveySummary summary, HashMap<String, Integer> backupSetTypeCounts, ComputerInfo computerInfo, String period,
		HashMap<String, Integer> destinationTypeCounts, HashMap<String, Integer> clientTypeCounts)
	{
		this.summary = summary;
		this.backupSetTypeCounts = backupSetTypeCounts;
		this.computerInfo = computerInfo;
		this.period = period;
		this.destinationTypeCounts = destinationTypeCounts;
		this.clientTypeCounts = clientTypeCounts;
	}

	public SurveySummary getSummary()
	{
		return summary;
	}

	public HashMap<String, Integer> getBackupSetTypeCounts()
	{
		return backupSetTypeCounts;
	}

	public ComputerInfo getComputerInfo()
	{
		return computerInfo;
	}

	public String getPeriod()
	{
		return period;
	}

	public HashMap<String, Integer> getDestinationTypeCounts()
	{
		return destinationTypeCounts;
	}

	public HashMap<String, Integer> getClientTypeCounts()
	{
		return clientTypeCounts;
	}
}
