/*
 * Holds the retention policy job, the event-driven CRC check job and the CRC schedule job, all
 * created with each instance. Other code queues a receiver for CRC checking through
 * enqueueCrcCheck; start and stop do nothing here.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.net.rps.ReplicationReceiver;

/**
 * Holds the RPS retention policy and CRC check jobs.
 */
public class RpsJobs 
{
    private RetentionPolicyJob  retentionJob = new RetentionPolicyJob();// Retention policy
    private CrcCheckJob         crcJob       = new CrcCheckJob();       // Event based CrcCheck
    private CrcCheckScheduleJob scheduleJob  = new CrcCheckScheduleJob();

	public void start()
	{
	}
	
	public void stop()
	{
	}
	
	/**
	 * Passes the receiver to CrcCheckJob.enqueue, which skips it if a receiver with the same login
	 * name is already queued.
	 */
	public void enqueueCrcCheck(ReplicationReceiver receiver)
	{
		crcJob.enqueue(receiver);
	}
    
    public RetentionPolicyJob getRetentionJob()
    {
    	return retentionJob;
    }
    
    public CrcCheckJob getCrcJob() 
    {
    	return crcJob;
    }
    
    public CrcCheckScheduleJob getScheduleJob() 
    {
    	return scheduleJob;
    }
}
