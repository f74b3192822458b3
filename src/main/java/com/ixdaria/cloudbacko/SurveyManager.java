// Stand-in for the usage survey service (an outside service; not rebuilt): there is no survey to show and nothing is sent. Members as ProjectInfo calls them (its report manager is the command info's ReportManager2).
package com.ixdaria.cloudbacko;

import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.obx.cxp.cloud.ProxySettings;

import java.util.List;

public class SurveyManager
{
	public SurveyManager(LogManager2 systemLogger, ReportManager2 reportManager, boolean accessTokenEnabled)
	{
	}

	/** Surveys sent so far: none. */
	public int getUploadCount()
	{
		return 0;
	}

	/** Sends nothing: the survey service is not reached. */
	public void upload(String productType, String info, ProxySettings proxySettings, List backupSetList)
	{
	}

	/**
	 * Time in ms until the next survey upload (RoutineJob: 0-999 due, 1000+ pending, negative
	 * disabled). The survey service is not reached, so no survey is ever due: disabled.
	 */
	public long getNextSurveyTime()
	{
		return -1;
	}
}
