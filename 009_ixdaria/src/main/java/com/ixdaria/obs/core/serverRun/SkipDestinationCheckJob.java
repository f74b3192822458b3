/*
 * Server process job that differs from its parent only in accepting every destination, so the
 * allow check filters none out.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.IOException;

public class SkipDestinationCheckJob extends CbsProcessJob
{

	public SkipDestinationCheckJob(User user, ServerRunLogListener log, String jobId) throws IOException
	{
		super(user, log, jobId);
	}
	
	@Override
	protected boolean isDestinationAllowed(AbstractDestination abstractDest) 
	{
		return true;
	}
}
