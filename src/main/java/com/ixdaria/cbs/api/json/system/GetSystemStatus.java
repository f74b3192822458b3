/*
 * Returns JVM and host resource usage. With a StartDate, it reads every status log row and emits,
 * per row, only the fields chosen by Type. Memory comes from the row's status column, thread count
 * from errorMessage, and system and process CPU load from version and owner. Without a StartDate,
 * Type is ignored and an Index snapshot supplies all memory, thread, CPU, memory pool and garbage
 * collector figures at once.
 */
package com.ixdaria.cbs.api.json.system;

import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.LogManager;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.core.dbs.admin.StatusLogResult;
import com.ixdaria.cbs.core.dbs.admin.StatusLogRow;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.system.system.Index;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Return memory, thread and cpu usage of the system.
 */
public class GetSystemStatus extends JSONApi
{
	@Override
	protected String getActionName()
	{
		return "GetSystemStatus";
	}
	
	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams params)
	{
		JSONObject root = params.getParamJSONObject();
		
		// StartDate only chooses the mode; the query is dated with new Date() and is not filtered
		// by this value.
		String current = root != null ? root.optString("StartDate") : "";
		String type = root != null ? root.optString("Type") : "";
		
		boolean isMemory = false;
		boolean isCpuUsage = false;
		boolean isThread = false;
		
		// An unknown or missing Type leaves all three flags false, so history entries carry only
		// timeStamp.
		if ("memory".equals(type))
		{
			isMemory = true;
		}
		else if ("cpuUsage".equals(type))
		{
			isCpuUsage = true;
		}
		else if ("thread".equals(type))
		{
			isThread = true;
		}
		
		JSONObject obj = new JSONObject();
		// with a start date, return the logged history; otherwise the current status
		if (current != null && !"".equals(current))
		{
			LogManager logmanager = CbsConfig.loadUtilityConfig();
			JSONArray dataArr = new JSONArray();
			StatusLogResult condition = new StatusLogResult();
			// The limit is set to the maximum so that the whole log is returned.
			condition.setLimit(Integer.MAX_VALUE);
			StatusLogResult result = logmanager.queryStatus(new Date(), condition, new LoginUser());
			for (StatusLogRow row : result.getRows())
			{
				JSONObject data = new JSONObject();
				data.put("timeStamp", row.getTimestamp().getTime());
				if (isMemory)
				{
					// Converts bytes to MiB as a float; for example, 268435456 becomes 256.0.
					data.put("heapUsage", Long.parseLong(row.getStatus()) / (1024f * 1024f));
				}
				if (isThread)
				{
					// Non-numeric column values throw, and this method does not catch them.
					data.put("liveThreads", Long.parseLong(row.getErrorMessage()));
				}
				if (isCpuUsage)
				{
					data.put("systemCpuLoad", Double.parseDouble(row.getVersion()));
					data.put("processCpuLoad", Double.parseDouble(row.getOwner()));
				}
				dataArr.put(data);
			}
			obj.put("sysStatusList", dataArr);
		}
		else
		{
			Index ind = new Index();
			long heapUsed = ind.getHeapUsed();
			long maxHeap = ind.getMaxHeap();
			long nonHeapUsed = ind.getNonHeapUsed();
			long maxNonHeap = ind.getMaxNonHeap();
			
			obj.put("timeStamp", System.currentTimeMillis());
			// Sizes from here are formatted strings for display, while heapUsage and the
			// percentages stay numeric.
			obj.put("committedVirtualMemory", SizeUtil.formatSize(ind.getCommittedVirtualMemory()));
			obj.put("totalPhysicalMemory", SizeUtil.formatSize(ind.getTotalPhysicalMemory()));
			obj.put("freePhysicalMemory", SizeUtil.formatSize(ind.getFreePhysicalMemory()));
			obj.put("totalSwapSpace", SizeUtil.formatSize(ind.getTotalSwapSpace()));
			obj.put("freeSwapSpace", SizeUtil.formatSize(ind.getFreeSwapSpace()));
			obj.put("heapUsed", SizeUtil.formatSize(heapUsed));
			obj.put("maxHeap", SizeUtil.formatSize(maxHeap));
			// Integer arithmetic truncates the percentage; for example, 300 MiB used of 1024 MiB
			// gives 29.
			obj.put("heapPercentage", (heapUsed * 100L) / maxHeap);
			// Reported in MiB like the history mode, so live and logged memory values share one
			// unit.
			obj.put("heapUsage", ind.getHeapUsed() / (1024f * 1024f));
			obj.put("nonHeapUsed", SizeUtil.formatSize(nonHeapUsed));
			obj.put("maxNonHeap", SizeUtil.formatSize(maxNonHeap));
			// Like heapPercentage, this truncates to a whole percent.
			obj.put("nonHeapPercentage", (nonHeapUsed * 100L) / maxNonHeap);
			obj.put("liveThreads", ind.getLiveThreads());
			obj.put("peakThreads", ind.getPeakThreads());
			obj.put("daemonThreads", ind.getDaemonThreads());
			obj.put("totalThreadsStarted", ind.getTotalThreadsStarted());
			obj.put("systemCpuLoad", Index.getSystemCpuLoad());
			obj.put("processCpuLoad", ind.getProcessCpuLoad());
			obj.put("heapMemPoolList", ind.getHeapMemPoolList());
			obj.put("nonHeapMemPoolList", ind.getNonHeapMemPoolList());
			obj.put("garbageCollectorList", ind.getGarbageCollectorList());
		}
		
		return obj;
	}
	
	@Override
	protected void logError(Throwable th)
	{
		CbsConfig.migrateS3Locations().logError("", th, SystemLog.Type.SystemStatusError);
	}
	
	@Override
	protected void logAuthError(Throwable th)
	{
		CbsConfig.migrateS3Locations().logError("", th, SystemLog.Type.SystemAuthFailed);
	}
	
	@Override
	protected void logInfo(String msg)
	{
		CbsConfig.migrateS3Locations().logInfo(msg, SystemLog.Type.SystemAuthOK);
	}
	
	/**
	 * Override this method to return true for read only api
	 * 
	 * @return boolean
	 */
	@Override
	protected boolean isReadOnly()
	{
		return true;
	}
}
