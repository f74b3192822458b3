/*
 * Creates one retention job, one CRC check job and one CRC schedule job, and exposes each through
 * a getter. enqueueCrcCheck forwards settings to the CRC check job, which ignores a login that is
 * already queued.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.net.rps.ReplicationSettings;

public class JobSet
{
	private RetentionPolicyJob 	retentionJob;
	private CrcCheckJob        	crcCheckJob;
	private CrcScheduleJob     	crcScheduleJob;

	public JobSet()
	{
		retentionJob   = new RetentionPolicyJob();
		crcCheckJob    = new CrcCheckJob();
		crcScheduleJob = new CrcScheduleJob();
	}

	public void start()
	{
	}

	public void stop()
	{
	}

	public void enqueueCrcCheck(ReplicationSettings rs)
	{
		crcCheckJob.enqueue(rs);
	}

	public RetentionPolicyJob getRetentionJob()
	{
		return retentionJob;
	}

	public CrcCheckJob getCrcCheckJob()
	{
		return crcCheckJob;
	}

	public CrcScheduleJob getCrcScheduleJob()
	{
		return crcScheduleJob;
	}
}
