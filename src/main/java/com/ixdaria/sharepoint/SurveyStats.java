/*
 * Holds two count maps built by SurveyJob, backup set label to count and destination type to
 * count, which SurveyXmlWriter reads.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;

/** A data container for survey information */
public class SurveyStats
{
	private HashMap destCounts;
	private HashMap typeCounts;

	public SurveyStats(HashMap types, HashMap dests){
		typeCounts = types;
		destCounts = dests;
	}

	public HashMap getTypeCounts()
	{
		return typeCounts;
	}

	public HashMap getDestCounts()
	{
		return destCounts;
	}
}
