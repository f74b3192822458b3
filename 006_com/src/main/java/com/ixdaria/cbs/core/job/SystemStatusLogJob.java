/*
 * Samples JVM and host memory, thread and CPU figures and hands them, as strings, to the status
 * DAO for storage, at most once per minute however often the scheduler calls it. execute checks
 * the throttle, then holds the shared jobLock while logSystemStatus reads the figures, joins
 * memory pools into delimited strings and writes the record. Failures are logged as routine job
 * errors and also sent as an SNMP trap. lastRunTime is the only state carried from one call to the
 * next.
 */
package com.ixdaria.cbs.core.job;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.cbs.CbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.cbs.DbsManager;
import com.ixdaria.cbs.SystemLogger;
import com.ixdaria.cbs.SystemStatusDao;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.system.system.Index;
import com.ixdaria.cbs.system.system.ShowSystemStatusBean.MemPoolBean;

import java.io.IOException;
import java.util.List;

import org.xml.sax.SAXException;

class SystemStatusLogJob extends Job
{
	/**
	 * The logger and DAO are taken from DbsManager once, when the job instance is built.
	 */
	private SystemLogger logger = DbsManager.getSystemLogger();
	private SystemStatusDao statusDao = DbsManager.getSystemStatusDao();
	private boolean enabled;
	private String threadName;

	/**
	 * A value of -1 means the job has never run, so the first execute call always passes the
	 * throttle.
	 */
	long lastRunTime = -1;

	public SystemStatusLogJob()
	{
		// The default job is enabled, with a 60000 ms period that matches the throttle window in
		// execute.
		this(true, 60000L);
	}

	public SystemStatusLogJob(boolean enabled, long period)
	{
		this.enabled = enabled;
		setPeriod(period);
	}

	@Override
	public boolean isScheduledTime()
	{
		// The job always reports itself as due, so the timestamp check in execute alone limits how
		// often it runs.
		return true;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public void execute()
	{
		long now = System.currentTimeMillis();
		// run at most once per minute
		if(now < lastRunTime + 60000L)
		{
			return;
		}

		// The timestamp is set before the work starts, so a failed attempt still uses up the
		// minute window.
		lastRunTime = now;

		// The name is kept in a field so that the error messages in logSystemStatus can include
		// it.
		threadName = Thread.currentThread().getName();
		logger.logWithType(threadName + " Starting to log system status", Type.RoutineJobInfo);
		// The first message is logged before waiting, so a gap before the Start message shows time
		// spent waiting for jobLock.
		synchronized(jobLock)
		{
			logger.logWithType(threadName + " Start: logging system status", Type.RoutineJobInfo);

			try
			{
				logSystemStatus();
			}
			catch(Exception e)
			{
				// This catches exceptions that logSystemStatus does not handle itself, such as
				// runtime exceptions from the Index getters.
				logger.logErrorWithType(threadName + "[Exception]", e, Type.RoutineJobError);
				SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.4.1.1.1", "Failed to log system status. " + e.getMessage());
			}
			finally
			{
				logger.logWithType(threadName + " End: logging system status", Type.RoutineJobInfo);
			}
		}
	}

	private void logSystemStatus()
	{
		Index indexBean = new Index();

		String memoryTotalVirtual = Long.toString(indexBean.getCommittedVirtualMemory());
		String memoryTotalPhysical = Long.toString(indexBean.getTotalPhysicalMemory());
		String memoryFreePhysical = Long.toString(indexBean.getFreePhysicalMemory());
		String memoryTotalSwap = Long.toString(indexBean.getTotalSwapSpace());
		String memoryFreeSwap = Long.toString(indexBean.getFreeSwapSpace());
		String memoryHeapUsed = Long.toString(indexBean.getHeapUsed());
		String memoryHeapMax = Long.toString(indexBean.getMaxHeap());
		// The committed heap size is read straight from the platform MemoryMXBean instead of from
		// Index.
		String memoryHeapCommitted = Long.toString(java.lang.management.ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getCommitted());
		String memoryNonHeapUsed = Long.toString(indexBean.getNonHeapUsed());
		String memoryNonHeapMax = Long.toString(indexBean.getMaxNonHeap());
		String threadLiveCount = Long.toString(indexBean.getLiveThreads());
		String threadPeakCount = Long.toString(indexBean.getPeakThreads());
		String threadDaemonCount = Long.toString(indexBean.getDaemonThreads());
		String threadTotalStartedCount = Long.toString(indexBean.getTotalThreadsStarted());
		String cpuProcess = Double.toString(indexBean.getProcessCpuLoad());
		String cpuSystem = Double.toString(Index.getSystemCpuLoad());

		String poolHeap = "";
		String poolNonHeap = "";

		// pools are joined with "&", fields of a pool with "+"
		List<MemPoolBean> heapPools = indexBean.getHeapMemPoolList();
		// Pools A (10, 5, 200) and B (3, 1, 300) give "A+10+5+200&B+3+1+300". An empty list leaves
		// the string "".
		for(MemPoolBean heapPool : heapPools)
		{
			if(!"".equals(poolHeap))
			{
				poolHeap = poolHeap + "&";
			}

			poolHeap = poolHeap + heapPool.getPoolName() + "+" + heapPool.getUsed() + "+" + heapPool.getUsedPercentage() + "+" + heapPool.getMax();
		}

		List<MemPoolBean> nonHeapPools = indexBean.getNonHeapMemPoolList();
		for(MemPoolBean nonHeapPool : nonHeapPools)
		{
			if(!"".equals(poolNonHeap))
			{
				poolNonHeap = poolNonHeap + "&";
			}

			poolNonHeap = poolNonHeap + nonHeapPool.getPoolName() + "+" + nonHeapPool.getUsed() + "+" + nonHeapPool.getUsedPercentage() + "+" + nonHeapPool.getMax();
		}

		try
		{
			// Every argument is a String, so swapping two of them still compiles. The order must
			// match the parameter order of logStatus.
			statusDao.logStatus(memoryTotalVirtual,
								memoryTotalPhysical,
								memoryFreePhysical,
								memoryTotalSwap,
								memoryFreeSwap,
								memoryHeapUsed,
								memoryHeapMax,
								memoryHeapCommitted,
								memoryNonHeapUsed,
								memoryNonHeapMax,
								threadLiveCount,
								threadPeakCount,
								threadDaemonCount,
								threadTotalStartedCount,
								cpuProcess,
								cpuSystem,
								poolHeap,
								poolNonHeap);
		}
		catch(CbsException e)
		{
			// Checked DAO failures are handled here and do not reach the catch in execute. Each
			// type gets its own tag in the log.
			e.printStackTrace();
			logger.logErrorWithType(threadName + "[SystemStatusLogging.logUsage][DbsException]", e, Type.RoutineJobError);
			SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.4.1.1.1", "Failed to log system status. " + e.getMessage());
		}
		catch(IOException e)
		{
			e.printStackTrace();
			logger.logErrorWithType(threadName + "[SystemStatusLogging.logUsage][IOException]", e, Type.RoutineJobError);
			SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.4.1.1.1", "Failed to log system status. " + e.getMessage());
		}
		catch(SAXException e)
		{
			e.printStackTrace();
			logger.logErrorWithType(threadName + "[SystemStatusLogging.logUsage][SAXException]", e, Type.RoutineJobError);
			SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.4.1.1.1", "Failed to log system status. " + e.getMessage());
		}
		catch(SettingException e)
		{
			e.printStackTrace();
			logger.logErrorWithType(threadName + "[SystemStatusLogging.logUsage][SettingException]", e, Type.RoutineJobError);
			SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.4.1.1.1", "Failed to log system status. " + e.getMessage());
		}
	}
}
