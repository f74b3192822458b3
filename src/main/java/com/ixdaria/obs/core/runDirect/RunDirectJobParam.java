/*
 * Wraps a RunDirectJobInfo as the job part of a StartJob request.
 */
package com.ixdaria.obs.core.runDirect;

import java.io.Serializable;

public class RunDirectJobParam implements Serializable
{

	private final RunDirectJobInfo jobInfo;

	public RunDirectJobParam(RunDirectJobInfo jobInfo)
	{
		this.jobInfo = jobInfo;
	}

	public RunDirectJobInfo getJobInfo()
	{
		return jobInfo;
	}

}
