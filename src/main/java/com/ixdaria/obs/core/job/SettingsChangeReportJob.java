/*
 * Sends queued settings-change email reports once an hour, during one configured minute.
 * isScheduledTime and isEnabled report whether a run is due; execute then walks every
 * settings-change row in the CBS database. It skips rows with no login name or with a retry count
 * outside 0 to 12, loads each remaining user and sends that user's report. A sent report deletes
 * its row, while a failed send keeps the row and passes its values to addPendingSettingsChange. An
 * exception that escapes the loop ends the whole pass and is logged with the user last being
 * processed.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.admin.cbsdb.SettingsChange;
import com.ixdaria.obs.core.dbs.admin.cbsdb.SettingsChange$Row;
import com.ixdaria.obs.core.dbs.admin.cbsdb.SettingsChangeIterator;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;

import java.util.Calendar;

public class SettingsChangeReportJob extends ObsJob
{	
	private boolean enabled;
	private int minute;
	
	public SettingsChangeReportJob()
	{
		// Defaults to enabled and running at minute 59 of every hour.
		this(true, 59);
	}
	
	public SettingsChangeReportJob(boolean enabled, int minute)
	{
		this.enabled = enabled;
		this.minute = minute;
		
		// The debug minute replaces the argument; a non-numeric value makes parseInt throw, so
		// construction fails.
		if (DebugFlags.settingChangeMinSet)
		{
			this.minute = Integer.parseInt(DebugFlags.settingChangeMin);
		}
	}
	
	@Override
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();
		
		// Only the minute field is compared, so with minute 59 this is true from 10:59:00 to
		// 10:59:59, and likewise in every other hour.
		return (cal.get(Calendar.MINUTE) == minute);
	}
	
	@Override
	public boolean isEnabled()
	{
		return enabled;
	}
	
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	@Override
	public void execute()
	{
		String threadName = Thread.currentThread().getName();
		
		ServerConfig.getSystemLogger().logEvent(threadName + "Starting setting change report", "", "", Type.RoutineJobInfo);
		
		// Declared outside the try so the catch can name the row being handled; it stays "" if the
		// failure comes before the first row.
		String processingUser = "";
		
		ServerConfig.getSystemLogger().logEvent(threadName+ "Start: Sending setting change report job", "", "", Type.RoutineJobInfo);
		try
		{ 
			DbsManager dbsManager = ServerConfig.removeUnsafeUserXmlValues();
			
			for (SettingsChangeIterator itr = CbsConfig.getCbsDb().listSettingsChanges(); itr.hasNext();)
			{    	
			    SettingsChange$Row settingsChange = itr.nextRow();
			    			
				processingUser = settingsChange.getLoginName();
				
				if (processingUser == null)
					continue;
				
				int retryCount = settingsChange.getRetryCount();
				
				// Such rows are neither sent nor removed, so they stay in the table.
				if (retryCount < 0 || retryCount > 12)
					continue;
				
				User user = null;
				
				try
				{
					user = dbsManager.getUser(processingUser, true, "");
				}
				catch(Exception e)
				{
					//skip users that cannot be loaded
					continue;
				}

				// A sent report deletes its row. A failed send keeps the row and passes it to
				// addPendingSettingsChange instead.
				if (EmailReportScheduler.sendSettingChangeReport(user, settingsChange.getChangeTime(), settingsChange.isPreV7()))
				{
					//delete from DB when successfully processed
					CbsConfig.getCbsDb().removeSettingChangeRecord(settingsChange);
				}
				else
				{
		   			// The same login name, change time and pre-V7 flag that were read from the row
		   			// are passed on.
		   			CbsConfig.getCbsDb().addPendingSettingsChange(
		   					settingsChange.getLoginName(), 
		   					settingsChange.getChangeTime(), 
		   					settingsChange.isPreV7());
				}
			}
		}	
		catch (Exception e) 
		{
            // Rows after the failing one are not handled in this run.
            ServerLogger systemLogger = ServerConfig.getSystemLogger();
            
            systemLogger.logException(
            		threadName + " Unable to send setting change report for user '" 
            				+ processingUser + "'!", 
            		e, 
            		"", 
            		"", 
            		SystemLog.Type.RoutineJobError);
            
			e.printStackTrace();
			
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
		}
		finally
		{
			// The end event is logged whether the loop finished or failed.
			ServerConfig.getSystemLogger().logEvent(threadName + "End: Sending setting change report job", "", "", Type.RoutineJobInfo);
		}
	}
}
