/*
 * Wraps one SurveyJob built with the logger's file as its system folder and passes getNextStart
 * and doUpload straight through, so callers share that job's schedule state.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.ProxySettings;

import java.util.List;

public class SurveyJobRunner
{
	private SurveyJob survey = null;

	public SurveyJobRunner(AlertMonitor logger, ReportManager statusStore, boolean secure)
	{
		survey = new SurveyJob(logger, logger.getFile(), statusStore, secure);
	}

	public long getNextStart()
	{
		return survey.getNextStart();
	}

	public void doUpload(String productCode, String productVersion, ProxySettings setting, List backupSets)
	{
		survey.doUpload(productCode, productVersion, setting, backupSets);
	}
}
