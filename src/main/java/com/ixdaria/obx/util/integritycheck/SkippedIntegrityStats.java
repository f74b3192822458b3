/*
 * Integrity stats whose hasErrors and hasChanges always return false, whatever counts they record.
 */
package com.ixdaria.obx.util.integritycheck;

public class SkippedIntegrityStats extends IntegrityStats
{
	public SkippedIntegrityStats(String jobName, String jobId)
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
