/*
 * Integrity stats whose hasErrors and hasChanges always return false, whatever counts are
 * recorded.
 */
package com.ixdaria.obx.util.integritycheck;

public class EmptyIntegrityStats extends IntegrityStats
{
	public EmptyIntegrityStats(String jobName, String jobId)
	{
		super(jobName, jobId);
	}

	@Override
	public boolean hasErrors()
	{
		return false;
	}

	@Override
	public boolean hasChanges()
	{
		return false;
	}
}
