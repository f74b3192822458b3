package com.ixdaria.cbs;

import com.ixdaria.afc.net.rps.ReplicationReceiver;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.ArsDebug;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;

import java.util.Calendar;
import java.util.Iterator;

/**
 * Job that queues CRC checks of receivers on the configured weeks of month and day of week.
 */
public class CrcCheckScheduleJob extends PeriodicJob
{
	private boolean   triggeredOnce = false;
	private static String      label = "";
	private       boolean   enabled = true;
	/**
	 * Holds the accepted Calendar.WEEK_OF_MONTH values.
	 */
	private       int[]       hours;
	private       int   dayOfWeek;

    public CrcCheckScheduleJob()
    {
    	// By default the job runs in weeks 2 and 4 of the month, on Calendar day 7
    	// (Calendar.SATURDAY).
    	this(true, new int[]{2, 4}, 7);
    }

    public CrcCheckScheduleJob(boolean isEnabled, int[] acceptableWeekOfMonths, int acceptDayOfWeek)
    {
    	enabled    = isEnabled;
        hours      = acceptableWeekOfMonths;
        dayOfWeek  = acceptDayOfWeek;
    }
    
    /**
     * Returns whether it is time to start executing job.
     * 
     * @return true   It is time to start executing job
     * 
     *         false  It is not time to start executing job
     * @see Job
     */
	@Override
	public boolean isScheduledTime()
	{
		// This debug trigger fires at most once per instance, whatever the date.
		if ( ArsDebug.crcCheckNow == true && triggeredOnce == false )
		{
			triggeredOnce = true;
			return true; 
		}
		
		Calendar now = Calendar.getInstance();
		// WEEK_OF_MONTH depends on the locale's first day of week and minimal days, so the same
		// date can fall into a different week number under another locale.
		int acceptWeekOfMonth = now.get(Calendar.WEEK_OF_MONTH);
		int dayofWeek = now.get(Calendar.DAY_OF_WEEK);

		for ( int i=0; i<hours.length; i++ )
		{
			if ( acceptWeekOfMonth == hours[i] && 
				dayofWeek == dayOfWeek )
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns whether the job is enabled.
	 * 
	 * @return true if enabled, false otherwise.
	 */
	@Override
	public boolean isEnabled()
	{
		return this.enabled;
	}

    /**
     * Must call isScheduledTime() manually.
     * Check each receiver if CRC is enabled.
     */
	@Override
	public void execute()
	{
		if ( isScheduledTime() == false ) return; 
		
		final Object[] receivers = ReplicationManager.getReceiverManager().getReceivers();
		for (int i = 0, len = receivers.length; i < len; i++)
		{
			final EditReceiverBean receiverBean = (EditReceiverBean)receivers[i];
			
			// Only pre-V7 OBS receivers
			if ( receiverBean.getObsVersion() != EditReceiver.OBSVERSION.PRE_V7.getValue() ) 
                continue;
			
			// Check if replication is enabled
			if ( receiverBean.isReplicationEnabled() == false ) 
                continue;
            
			// Check if CRC check is enabled
            if ( receiverBean.isCrcEnabled() == false ) 
            	continue;            
            
			Calendar now = Calendar.getInstance();
			int hour = now.get(Calendar.HOUR_OF_DAY);
			int min  = now.get(Calendar.MINUTE);
			
            // && binds tighter than ||, so the debug flag alone queues every eligible receiver.
            if ( ArsDebug.crcCheckNow == true || 
    			 receiverBean.getCrcHour()   == hour && 
                 receiverBean.getCrcMinute() == min )
            {
				// The config bean is matched to a live receiver by login name. If nothing matches,
				// nothing is queued.
				Iterator itr = ReplicationManager.getInstance().getReplicationReceivers().iterator();
				while( itr.hasNext() )
				{
					ReplicationReceiver repReceiver = (ReplicationReceiver)itr.next();
					if ( repReceiver.getLoginName().equals(receiverBean.getLoginName()) )
					{
						ReplicationManager.getRpsJobs().enqueueCrcCheck(repReceiver);// Let CrcCheckJob process the Receiver
						break;
					}
				}
            }
		}
	}
}
