package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.core.job.AbstractScheduledJob;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

/**
 * Base for jobs that wake on a fixed interval and run execute() when isScheduledTime() holds and
 * the server config is initialized.
 */
public abstract class ObsJob
    extends AbstractScheduledJob
{
    public static final long RETENTION_JOB_TIME = 24L * 60L * 60L * 1000L; // In Milliseconds

    public static final long REBUILD_USER_STORAGE_JOB_TIME = 7L * 24 * 60L * 60L * 1000L; // In Milliseconds
    
    /**
     * Read once at class load from the system property.
     */
    protected static final boolean jobDebug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.obs.core.job.Job" ) );

    /**
     * Static locks are shared by every job instance. Jobs that synchronize on the same lock never
     * run their guarded parts at the same time.
     */
    protected static final Object reminderLock = new Object();

    protected static final Object cleanupLock = new Object();

    protected static final Object migrationLock = new Object();
    
    protected static final Object statisticsLock = new Object();
    
    protected static final Object retentionLock = new Object();
    
    protected static final Object syncLock = new Object();

    protected static final Object rebuildLock = new Object();
    
    protected static final Object scanLock = new Object();
    
    protected static final Object logLock = new Object();
    
    protected static final Object idleLock = new Object();

    public final static long ONE_HOUR = 1000 * 60 * 60;
    
    /**
     * 86,400,000 fits in int. ONE_WEEK at 604,800,000 fits as well.
     */
    public final static long ONE_DAY = 1000 * 60 * 60 * 24;

    public final static long HALF_MONTH = 1000l * 60 * 60 * 24 * 15;

    public final static long ONE_WEEK = 1000 * 60 * 60 * 24 * 7;

    /**
     * 2,592,000,000 exceeds the int range, so the long literal is required.
     */
    public final static long ONE_MONTH = 1000L * 60 * 60 * 24 * 30;

    public final static long SLEEP_INTERVAL = 1000L * 60L * 5L;

    // //////////////////////////////////////////////////////////////////////////////
    // MARK: Job Status
    // //////////////////////////////////////////////////////////////////////////////

    public final static String RUNNING = "RUNNING";

    public final static String WAITING = "WAITING";

    // //////////////////////////////////////////////////////////////////////////////
    // MARK: Job functions
    // //////////////////////////////////////////////////////////////////////////////

    private boolean stopRequested = false;

    protected IdleTask sleeper = new IdleTask();

    /* the time, in msec, between when this job performs the
     * scheduled task again */
    private long intervalMillis;

    /**
     * -1 means not started yet.
     */
    private long lastStartTime = -1;

    /**
     * Get whether the job should stop running
     * 
     * @return boolean - true: stop running, false: keep running
     */
    @Override
    protected boolean isStopRequested()
    {
        return stopRequested;
    }

    /**
     * Set whether the job should stop running
     * 
     * @param stopRequested - boolean
     *            <ul>
     *            <li>true: set the job to stop running
     *            <li>false: set the job to keep running
     *            </ul>
     */
    @Override
    protected void setStopRequested( boolean stopRequested )
    {
        this.stopRequested = stopRequested;
    }

    /**
     * Get the interval, in millisec, that the job should periodically wake up and check whether it is the
     * scheduled time to perform its task
     * @return long - interval, in msec
     */
    @Override
    protected long getInterval()
    {
        return intervalMillis;
    }

    /**
     * Set the interval, in millisec, that the job should periodically wake up and check whether it is the
     * scheduled time to perform its task
     * @param intervalMillis - long specifying the interval, in msec
     * 
     */
    @Override
    protected void setInterval( long intervalMillis )
    {
        this.intervalMillis = intervalMillis;
    }

    public long getLastStartTime()
    {
        return lastStartTime;
    }

    public void setLastStartTime( long lastStartTime )
    {
        this.lastStartTime = lastStartTime;
    }

    /** Constructor for job.
     */
    public ObsJob()
    {
        // One minute matches the hour:minute checks in isScheduledTime, so each scheduled minute
        // is seen once.
        this( 60000L );
    }

    /** Constructor for job.
     * 
     * @param intervalMillis - long specifying the 'interval' in millisec that the job should wake up and check
     *            for whether it is the scheduled time to do its job */
    public ObsJob( long intervalMillis )
    {
        this.intervalMillis = intervalMillis;
    }

    /** Main job method for starting the Job */
    @Override
    public void run()
    {
        String thName = Thread.currentThread().getName();
        if ( DebugFlags.jobThreadDebug )
        {
            String msg = java.text.MessageFormat.format( "{0}[Job.run] Thread=''{1}'' Started",
                                                         DateUtil.getLogTime(), thName );
            System.out.println( msg );
        }
        try
        {
            while ( !stopRequested )
            {
                // intervalMillis must be above zero, because the remainder divides by it. The
                // sleep lands on the next interval boundary rounded up to a whole second and
                // always past it. For example, with now % 60000 = 12,345 the sleep is 47,655 + 345
                // = 48,000 ms.
                long calculatedInterval = intervalMillis - System.currentTimeMillis() % intervalMillis;
                long orignalSleepTime = calculatedInterval + ( 1000 - ( calculatedInterval % 1000 ) );
                // A floor of 1.5 s keeps the loop from spinning when a boundary is only
                // milliseconds away.
                long sleepTime = ( orignalSleepTime < 1500 ) ? 1500 : orignalSleepTime;

                if ( DebugFlags.jobThreadDebug )
                {
                    String msg = java.text.MessageFormat.format( "{0}[Job.run] Thread=''{1}'' Sleeping for {2}ms ...",
                                                                 DateUtil.getLogTime(), thName,
                                                                 Long.toString( sleepTime ) );
                    System.out.println( msg );
                }

                sleeper.sleep( sleepTime );

                if ( DebugFlags.jobThreadDebug )
                {
                    String msg = java.text.MessageFormat.format( "{0}[Job.run] Thread=''{1}'' Waken up from sleep",
                                                                 DateUtil.getLogTime(), thName );
                    System.out.println( msg );
                }

                // sleep only for the specified time intervals and check
                // permission to execute processing
                if ( stopRequested )
                {
                    break;
                }

                if ( isEnabled() && CbsConfig.isInitialized() )
                {
                    if ( DebugFlags.jobThreadDebug )
                    {
                        String msg = java.text.MessageFormat.format( "{0}[Job.run] Thread=''{1}'' Checking if it is schedeuled time ...",
                                                                     DateUtil.getLogTime(), thName );
                        System.out.println( msg );
                    }

                    if ( isScheduledTime() )
                    {
                        if ( DebugFlags.jobThreadDebug )
                        {
                            String msg = java.text.MessageFormat.format( "{0}[Job.run] Thread=''{1}'' Calling execute at schedeuled time ...",
                                                                         DateUtil.getLogTime(), thName );
                            System.out.println( msg );
                        }
                        try
                        {
                            // Any Throwable from execute is logged and the loop goes on.
                            execute();
                        }
                        catch ( Throwable t )
                        {
                            ServerConfig.getSystemLogger().logException( "[Job]", t, "", "", Type.RoutineJobError );
                        }
                    }
                    else
                    {
                        if ( DebugFlags.jobThreadDebug )
                        {
                            String msg = java.text.MessageFormat.format( "{0}[Job.run] Thread=''{1}'' Not schedeuled time.",
                                                                         DateUtil.getLogTime(), thName );
                            System.out.println( msg );
                        }
                    }
                }
            }
        }
        finally
        {
            if ( DebugFlags.jobThreadDebug )
            {
                String msg = java.text.MessageFormat.format( "{0}[Job.run] Thread=''{1}'' Ended",
                                                             DateUtil.getLogTime(), thName );
                System.out.println( msg );
            }
        }
    }

    @Override
    public void stop()
    {
        stopRequested = true;
        // The subclasses that ask isStopped() (the base's flag) see the stop too.
        setStopped(true);
        // Interrupts the sleeper so the loop sees the flag without waiting out the interval.
        sleeper.interrupt();
    }

}
