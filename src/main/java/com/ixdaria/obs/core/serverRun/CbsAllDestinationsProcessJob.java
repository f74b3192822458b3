/*
 * A CbsProcessJob that takes the usual user, request handler and job ID, and answers true from
 * isDestinationAllowed for every destination it is asked about.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.IOException;

public class CbsAllDestinationsProcessJob extends CbsProcessJob
{
	public CbsAllDestinationsProcessJob(User user, ServerRunRequestHandler serverRunRequestHandler, String jobID) throws IOException
	{
		super(user, serverRunRequestHandler, jobID);
	}

	@Override
	protected boolean isDestinationAllowed(AbstractDestination dest)
	{
		return true;
	}
}
