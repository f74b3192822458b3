/*
 * Holds a job id for a stop request; nothing in the class assigns it.
 */
package com.ixdaria.obs.core.runDirect;

import java.io.Serializable;

public class RunDirectStopParam implements Serializable
{

	private String jobId;

	public String getJobId()
	{
		return jobId;
	}

}
