/*
 * Samples memory, thread, CPU and network figures and writes them as one system status record, at
 * most once a minute. execute applies that time limit, takes jobLock and calls logStatus.
 * logStatus reads the figures from an Index instance, turns them into strings and passes them to
 * the status log writer. Errors are logged and reported as an SNMP trap.
 */
package com.ixdaria.cbs.core.job;

import java.lang.management.ManagementFactory;

import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SystemLogWriter;
import com.ixdaria.cbs.SystemLogger;
import com.ixdaria.cbs.SnmpTester;
import com.ixdaria.cbs.system.system.Index;
import com.ixdaria.cbs.system.system.ShowSystemStatusBean$MemPoolBean;

class SystemStatusLogJob
extends PeriodicJob
{
	
	private SystemLogger logger = DestinationManager.getLogger();
	
	private SystemLogWriter statusLog = DestinationManager.getSystemLogWriter();
	
	private boolean enabled;
	
	private String threadName;

	/**
	 * Time of the last accepted run in milliseconds; -1 means no run yet, so the first call always
	 * passes the check in execute.
	 */
	long lastRunTime = -1;
	
	public SystemStatusLogJob()
	{
		// Enabled, with a period of 60 * 1000 = 60000.
		this(true, 60 * 1000);
	}
	
	public SystemStatusLogJob(boolean enabled, long period)
	{
		this.enabled = enabled;
		setPeriod(period);
	}
	
	/**
	 * Always true, so the timing comes only from the period and from the check at the start of
	 * execute.
	 */
	public boolean isScheduledTime()
    {
	    return true;
    }

	public boolean isEnabled()
    {
	    return enabled;
    }

	public void execute()
    {
		long currentTime = System.currentTimeMillis();
		// For example, if the last run was at 1,000,000 ms, a call at 1,030,000 returns at once,
		// because that is less than 1,060,000.
		if(currentTime < lastRunTime + 60 * 1000)
		{
			// run at most once per minute
			return;
		}
		// The time is recorded before the lock is taken and before any work is done, so a run that
		// fails still counts toward the one-minute limit.
		lastRunTime = currentTime;
		
		threadName = Thread.currentThread().getName();
		logger.log(threadName + " Starting to log system status", SystemLog.Type.RoutineJobInfo);
		
		
		synchronized(jobLock)
		{
			logger.log(threadName + " Start: logging system status", SystemLog.Type.RoutineJobInfo);
			
			try
			{
				logStatus();
			}
			catch(Exception e)
			{
				logger.logException(threadName + "[Exception]", e, SystemLog.Type.RoutineJobError);
				SnmpTester.sendTrap("",  "1.3.6.1.4.1.45927.4.1.1.1", "Failed to log system status. " + e.getMessage());
			}
			finally
			{
				logger.log(threadName + " End: logging system status", SystemLog.Type.RoutineJobInfo);	
			}
		}
    }
	
	private void logStatus()
	{
		// A new Index is built on every run, so each record reflects a fresh sample.
		Index showStatus = new Index();
        
        //Memory Usage
        String commitMem = Long.toString(showStatus.getCommittedVirtualMemory());
        String totalMem = Long.toString(showStatus.getTotalPhysicalMemory());
        String freeMem = Long.toString(showStatus.getFreePhysicalMemory());
        String totalSwapSize = Long.toString(showStatus.getTotalSwapSpace());
        String freeSwapSize = Long.toString(showStatus.getFreeSwapSpace());
        //Heap & Non Heap Usage
        String heapInitMem = Long.toString(showStatus.getHeapUsed());
        String heapUsedMem = Long.toString(showStatus.getMaxHeap());
        // The committed heap figure is read straight from the JVM's MemoryMXBean rather than from
        // Index.
        String heapCommitMem = Long.toString(ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getCommitted());
        String nonheapInitMem = Long.toString(showStatus.getNonHeapUsed());
        String nonheapUsedMem = Long.toString(showStatus.getMaxNonHeap());
        //active thread count
        String activeThreadCount = Long.toString(showStatus.getLiveThreads());
        //Peak thread count
        String peakThreadCount = Long.toString(showStatus.getPeakThreads());
        //daemon thread count
        String daemonThreadCount = Long.toString(showStatus.getDaemonThreads());
        //Total thread started count
        String totalThreadCount = Long.toString(showStatus.getTotalThreadsStarted());
        //Process Cpu usage
        String cpuUsage = Double.toString(showStatus.getProcessCpuLoad());
        //Total Cpu usage
        String totalCPUUsage = Double.toString(Index.getSystemCpuLoad());
      	//heap detail info
        String heapDetailInfo = "";
        // Each pool becomes "name+used+percentage+max", and pools are joined with "&"; for
        // example, two pools give "A+10+5.0+200&B+3+1.5+200", and an empty list gives "".
        for(ShowSystemStatusBean$MemPoolBean mpb : showStatus.getHeapMemPoolList())
        {
        	if(!"".equals(heapDetailInfo))
        	{
        		heapDetailInfo += "&";
        	}
        	heapDetailInfo += mpb.getPoolName() + "+" + mpb.getUsed() + "+" + mpb.getUsedPercentage() + "+" + mpb.getMax();
        }
        //non heap detail info
        String nonHeapDetailInfo = "";
        for(ShowSystemStatusBean$MemPoolBean mpb : showStatus.getNonHeapMemPoolList())
        {
        	if(!"".equals(nonHeapDetailInfo))
        	{
        		nonHeapDetailInfo += "&";
        	}
        	nonHeapDetailInfo += mpb.getPoolName() + "+" + mpb.getUsed() + "+" + mpb.getUsedPercentage() + "+" + mpb.getMax();
        }
        
        String receiveDataRate = showStatus.getInterfaceNetworkReceive(false);
        
        // The arguments are positional strings, so their order here must match the parameter order
        // of addSystemStatus.
        statusLog.addSystemStatus(commitMem, totalMem, freeMem, totalSwapSize, freeSwapSize, 
        		heapInitMem, heapUsedMem, heapCommitMem, 
        		nonheapInitMem, nonheapUsedMem,
        		activeThreadCount, peakThreadCount, daemonThreadCount, totalThreadCount,  
        		cpuUsage, totalCPUUsage, heapDetailInfo, nonHeapDetailInfo,
        		receiveDataRate);
	}

}
