/*
 * Collects a snapshot of OS memory, JVM heap and non-heap use, thread counts, CPU load, per-pool
 * memory usage and network interface figures through Index, and passes them as strings to
 * LogManager.logStatus in one call. The job always reports itself due, and execute throttles
 * itself through lastRunTime to at most one run per 60000 ms. Each run holds jobLock, logs start
 * and end, and sends a trap on failure. The default constructor enables the job with an execution
 * period of 60000.
 */
package com.ixdaria.cbs.core.job;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.LogManager;
import com.ixdaria.cbs.ServletLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.system.system.Index;
import com.ixdaria.cbs.system.system.ShowSystemStatusBean$MemPoolBean;

import java.util.Iterator;

class SystemStatusLogging
	extends AbstractScheduledJob
{
	private ServletLogger logger = CbsConfig.getServletLogger();
	private LogManager recorder = CbsConfig.loadUtilityConfig();
    private boolean enabled;
	private String threadName;
	/**
	 * Starting at -1 makes the first call run, since the current time is never below -1 + 60000.
	 */
	long lastRunTime = -1;

	public SystemStatusLogging()
	{
		this(true, 60000);
	}

	public SystemStatusLogging(boolean blEnabled, long lExecutionPeriod)
	{
		super();
	    this.enabled = blEnabled;
	    setExecutionPeriod(lExecutionPeriod);
	}

	@Override
	public boolean isScheduledTime()
	{
		// always due; execute() limits runs to one per minute
		return true;
	}

    @Override
    public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void execute() {
		// skip if the last run was less than a minute ago
		long currTime = System.currentTimeMillis();
		// With a last run at 1000000 ms, a call at 1030000 is skipped and a call at 1060000 runs.
		// The time is stored before the work, so a failed run also waits a full minute before
		// retrying.
		if(currTime < lastRunTime + 60000)
		    return;
		lastRunTime = currTime;
		threadName = Thread.currentThread().getName();
		logger.logError(threadName + " Starting to log system status", SystemLog.Type.RoutineJobInfo);
		synchronized (jobLock) {
			logger.logError(threadName + " Start: logging system status", SystemLog.Type.RoutineJobInfo);
			try {
				logStatus();
			} catch (Exception e) {
				logger.logThrowable(threadName + "[Exception]", e, SystemLog.Type.RoutineJobError);
				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.4.1.1.1", "Failed to log system status. " + e.getMessage());
			} finally {
				logger.logError(threadName + " End: logging system status", SystemLog.Type.RoutineJobInfo);
			}
		}
	}

	private void logStatus() {
		Index index = new Index();
		String commitedVirtualMemorySize = "" + index.getCommittedVirtualMemory();
		String totalPhysicalMemorySize = "" + index.getTotalPhysicalMemory();
		String freePhysicalMemorySize = "" + index.getFreePhysicalMemory();
		String totalSwapSpaceSize = "" + index.getTotalSwapSpace();
		String freeSwapSpaceSize = "" + index.getFreeSwapSpace();
		String heapUsed = "" + index.getHeapUsed();
		String heapMax = "" + index.getMaxHeap();
		String heapTotal = "" + com.ixdaria.cbs.MemoryInfo.getTotalMemory();
		String nonHeapUsed = "" + index.getNonHeapUsed();
		String nonHeapMax = "" + index.getMaxNonHeap();
		String liveThreadCount = "" + index.getLiveThreads();
		String peakThreadCount = "" + index.getPeakThreads();
		String deamonThreadCount = "" + index.getDaemonThreads();
		String totalStartedThreadCount = "" + index.getTotalThreadsStarted();
		String processCpuLoad = "" + index.getProcessCpuLoad();
		String systemCpuLoad = "" + Index.getSystemCpuLoad();
		// Each pool becomes name+used+percent+max, and pools are joined with &, for example
		// "Eden+100+10+1000&Old+500+50+1000". An empty pool list leaves the string empty.
		String heapPools = "";
		String nonHeapPools = "";
		Iterator heapMemPools = index.getHeapMemPoolList().iterator();
		while (heapMemPools.hasNext()) {
			ShowSystemStatusBean$MemPoolBean memPool = (ShowSystemStatusBean$MemPoolBean) heapMemPools.next();
			if (!"".equals(heapPools))
				heapPools += "&";
			heapPools += memPool.getPoolName() + "+" + memPool.getUsed() + "+" + memPool.getUsedPercentage() + "+" + memPool.getMax();
		}
		Iterator nonHeapMemPools = index.getNonHeapMemPoolList().iterator();
		while (nonHeapMemPools.hasNext()) {
			ShowSystemStatusBean$MemPoolBean memPool = (ShowSystemStatusBean$MemPoolBean) nonHeapMemPools.next();
			if (!"".equals(nonHeapPools))
				nonHeapPools += "&";
			nonHeapPools += memPool.getPoolName() + "+" + memPool.getUsed() + "+" + memPool.getUsedPercentage() + "+" + memPool.getMax();
		}
		String interfaceNetworkReceiveSendList = index.getInterfaceNetworkReceive(false);
		// The argument order must match logStatus's parameter order exactly, since every value is
		// a String and a swap would not be caught by the compiler.
		recorder.logStatus(commitedVirtualMemorySize, totalPhysicalMemorySize, freePhysicalMemorySize, totalSwapSpaceSize, freeSwapSpaceSize, heapUsed, heapMax, heapTotal, nonHeapUsed, nonHeapMax, liveThreadCount, peakThreadCount, deamonThreadCount, totalStartedThreadCount, processCpuLoad, systemCpuLoad, heapPools, nonHeapPools, interfaceNetworkReceiveSendList);
	}

}
