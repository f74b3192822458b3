/*
 * Stand-in for the trial registration service (not rebuilt).
 *
 * Would ask the backup server whether new trial accounts may be registered. The service is not
 * part of this build (no network, no host): execute records the answer "no trial", so
 * isTrialEnabled is always false and the registration screen stays closed.
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.core.ProjectInfo;

public class TrialStatusRequest
{
	private final ProjectInfo projectInfo;
	private boolean trialEnabled = false;

	public TrialStatusRequest(ProjectInfo projectInfo)
	{
		this.projectInfo = projectInfo;
	}

	/** No trial service to ask: the answer is always "trial not offered". */
	public void execute()
	{
		this.trialEnabled = false;
	}

	/** False: trial registration is never offered by this build. */
	public boolean isTrialEnabled()
	{
		return trialEnabled;
	}
}
