/*
 * Creates one JobScheduler per launch cycle and job group, fills each with its tasks and runs
 * every scheduler on its own daemon thread in JOB_THREAD_GROUP. start() is meant to run once after
 * construction. It first hands the status monitor to the shared thread pool, then adds all tasks,
 * then starts the scheduler threads. When report generation or email database migration is still
 * pending, it also starts a low-priority ReportCreator thread. stop() reaches the same objects:
 * the status monitor, every scheduler through stop2, and the ReportCreator if one was made.
 * JobScheduler reads the jobIntervalMinutes value computed here to size its quarter-hour buckets.
 */
package com.ixdaria.cbs.core.job;

import com.ixdaria.ars.ReplicationManager; // ArsServer (in no file) -> ReplicationManager; its job set is getMonitor()
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.ServerFlags;
import com.ixdaria.obs.core.job.ReportCreator;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.rdr.core.Config;

/**
 * Job manager who starts and stops all jobs.
 */
public class JobManager implements IConstant
{
    /**
     * The launch cycle of a JobScheduler. getCriteria is the java.util.Calendar field that JobScheduler
     * compares between the last and the current check for the cycles it has no own rule for (HOUR: the
     * hour of the day, DAY: the day of the month); QUARTER_HOUR and TWICE_DAILY are checked by their
     * own rules there and never read it.
     */
    public enum JobPeriod
    {
        QUARTER_HOUR(java.util.Calendar.MINUTE),
        HOUR(java.util.Calendar.HOUR_OF_DAY),
        TWICE_DAILY(java.util.Calendar.HOUR_OF_DAY),
        DAY(java.util.Calendar.DAY_OF_MONTH);

        /**
         * Fixed per constant; JobScheduler passes it straight to Calendar.get for both the last
         * launch time and the current time.
         */
        private final int criteria;

        JobPeriod(int criteria)
        {
            this.criteria = criteria;
        }

        public int getCriteria()
        {
            return criteria;
        }
    }


    /**
     * Not added to any scheduler: start() runs it on the shared thread pool and stop() stops it
     * directly.
     */
    private SystemStatusLogging statusMonitor = new SystemStatusLogging();

    /**
     * Runs as a task of dailyJob, so stopping it is left to dailyJob.stop2.
     */
    private SystemMessageLogging maintenanceTask = new SystemMessageLogging();

    /**
     * Added to quarterHourlyJob, which is built without ignoreSchedule, so DiskMonitor's own
     * isScheduledTime is never consulted and it runs at each quarter-hour launch.
     */
    private DiskMonitor diskMonitor = new DiskMonitor();

    /**
     * Stays null unless start() finds report generation or email database migration pending;
     * stop() checks for null before stopping it.
     */
    private ReportCreator reportCreator = null;

    /**
     * Each scheduler gets its own thread in startJob, so a slow task list in one, such as the
     * report jobs, does not delay the launches of another.
     */
    private JobScheduler quarterHourlyJob = new JobScheduler(this, JobManager.JobPeriod.QUARTER_HOUR);

    private JobScheduler quarterHourlyReportJob = new JobScheduler(this, JobManager.JobPeriod.QUARTER_HOUR);

    private JobScheduler quarterHourlyRestoreDrillReportJob = new JobScheduler(this, JobPeriod.QUARTER_HOUR);

    private JobScheduler quarterHourlyRmDelBSetJob = new JobScheduler(this, JobPeriod.QUARTER_HOUR);

    private JobScheduler hourlyJob = new JobScheduler(this, JobManager.JobPeriod.HOUR);

    private JobScheduler dailyJob = new JobScheduler(this, JobManager.JobPeriod.DAY);

    /**
     * With ignoreSchedule set, JobScheduler runs this list at every one-minute check, starting
     * with the first, and each PeriodicJob task in it runs only when its isScheduledTime returns
     * true.
     */
    private JobScheduler customDailyJob = new JobScheduler(this, JobManager.JobPeriod.DAY, true);

    private JobScheduler dailyRetentionPolicyJob = new JobScheduler(this, JobManager.JobPeriod.DAY);

    private JobScheduler dailyRemovePreDestDataJob = new JobScheduler(this, JobManager.JobPeriod.DAY);

    /**
     * Same ignoreSchedule behaviour as customDailyJob: the 6:00 and 18:00 rule never skips, so
     * PeriodicJob tasks here decide by isScheduledTime and any other task runs at every check.
     */
    private JobScheduler twiceDailyJob = new JobScheduler(this, JobManager.JobPeriod.TWICE_DAILY, true);

    /**
     * Minutes per quarter-hour bucket used by JobScheduler, fixed once at class load; for example
     * "5" in the debug flag gives buckets 0-4, 5-9 and so on instead of the default 15.
     */
    public static final int jobIntervalMinutes;

    static
    {
        int interval = 15;
        if (DebugFlags.quarterHourlyJobInterval != null) // JOB_INTERVAL: the quarter-hourly job interval property
        {
            try
            {
                // A value such as "abc" throws NumberFormatException and leaves interval at 15.
                interval = Integer.parseInt(DebugFlags.quarterHourlyJobInterval);
            }
            catch (NumberFormatException ex)
            {
                // keep the default interval
            }
        }
        jobIntervalMinutes = interval;
    }

    public JobManager()
    {
        init();
    }

    /**
     * Starts all jobs.
     */
    public void start()
    {
        // system status monitor, start first
        DestinationManager.getThreadPool().execute(statusMonitor);

        // Tasks run one after another on the scheduler's thread, in the order they are added here,
        // at each launch.
        quarterHourlyJob.addTask(ServerContext.getSpaceMonitorAlert());
        quarterHourlyJob.addTask(ServerContext.getJobRegistry().getQuarterHourlyJob1());
        quarterHourlyJob.addTask(Config.getJobMgr().getRedirectionStatusCache());
        quarterHourlyJob.addTask(ServerContext.getJobRegistry().getQuarterHourlyJob2());
        quarterHourlyJob.addTask(diskMonitor);
        quarterHourlyJob.addTask(ServerContext.getQuarterHourlyTask());
        quarterHourlyJob.addTask(ServerContext.getJobRegistry().getQuarterHourlyJob3());
        // The extra job is added only if the flag is set when start() runs; the flag is not
        // checked again later.
        if (ServerContext.isExtraQuarterHourlyJobEnabled())
            quarterHourlyJob.addTask(ServerContext.getJobRegistry().getExtraQuarterHourlyJob());
        quarterHourlyRmDelBSetJob.addTask(ServerContext.getJobRegistry().getRemoveDeletedBackupSetJob());
        quarterHourlyRmDelBSetJob.addTask(ServerContext.getRemoveDeletedBackupSetTask());

        quarterHourlyReportJob.addTask(ServerContext.getJobRegistry().getReportJob1());
        quarterHourlyReportJob.addTask(ServerContext.getJobRegistry().getReportJob2());
        quarterHourlyReportJob.addTask(ServerContext.getJobRegistry().getReportJob3());
        quarterHourlyReportJob.addTask(ServerContext.getJobRegistry().getReportJob4());
        quarterHourlyReportJob.addTask(ServerContext.getJobRegistry().getReportJob5());

        quarterHourlyRestoreDrillReportJob.addTask(ServerContext.getJobRegistry().getRestoreDrillReportJob());

        hourlyJob.addTask(ServerContext.getJobRegistry().getHourlyJob1());
        hourlyJob.addTask(Config.getJobMgr().getLicenseCheck());
        hourlyJob.addTask(ServerContext.getJobRegistry().getHourlyJob2());
        hourlyJob.addTask(ServerContext.getJobRegistry().getHourlyJob3());
        hourlyJob.addTask(ServerContext.getHourlyTask());

        twiceDailyJob.addTask(ServerContext.getJobRegistry().getTwiceDailyJob());
        twiceDailyJob.addTask(Config.getJobMgr().getUploadUsers());

        dailyJob.addTask(ServerContext.getJobRegistry().getDailyJob1());

        dailyJob.addTask(ServerContext.getJobRegistry().getDailyJob2());
        dailyJob.addTask(ServerContext.getJobRegistry().getDailyJob3());
        dailyJob.addTask(ServerContext.getJobRegistry().getDailyJob4());

        // The replication monitor jobs run inside the same daily list, after the registry jobs
        // added before them.
        dailyJob.addTask(ReplicationManager.getMonitor().getRetentionJob());
        dailyJob.addTask(ReplicationManager.getMonitor().getCrcCheckJob());
        dailyJob.addTask(ReplicationManager.getMonitor().getCrcScheduleJob());
        dailyJob.addTask(ServerContext.getJobRegistry().getDailyJob5());

        dailyRetentionPolicyJob.addTask(ServerContext.getJobRegistry().getRetentionPolicyJob());

        // Added between registry jobs, so within a daily launch it runs after DailyJob5 and before
        // DailyJob6.
        dailyJob.addTask(maintenanceTask);
        dailyJob.addTask(ServerContext.getJobRegistry().getDailyJob6());

        dailyJob.addTask(ServerContext.getJobRegistry().getDailyJob7());
        dailyJob.addTask(ServerContext.getJobRegistry().getDailyJob8());
        dailyJob.addTask(ServerContext.getJobRegistry().getDailyJob9());

        dailyRemovePreDestDataJob.addTask(ServerContext.getJobRegistry().getRemovePreDestDataJob());

        dailyJob.addTask(ServerContext.getJobRegistry().getDailyJob10());
        dailyJob.addTask(ServerContext.getJobRegistry().getDailyJob11());

        customDailyJob.addTask(ServerContext.getJobRegistry().getCustomDailyJob());

        // Tasks should be added before this point, because each scheduler thread iterates its
        // plain ArrayList without locking; Thread.start makes the filled list visible to the new
        // thread.
        startJob(quarterHourlyJob, "[Job][QuarterHourlyJob]", Thread.NORM_PRIORITY);
        startJob(quarterHourlyReportJob, "[Job][QuarterHourlyReportJob]", Thread.NORM_PRIORITY);
        startJob(quarterHourlyRestoreDrillReportJob, "[Job][QuarterHourlyRestoreDrillReportJob]", Thread.NORM_PRIORITY);
        startJob(quarterHourlyRmDelBSetJob, "[Job][QuarterHourlyRmDelBSetJob]", Thread.NORM_PRIORITY);
        startJob(hourlyJob, "[Job][HourlyJob]", Thread.NORM_PRIORITY);
        startJob(dailyJob, "[Job][DailyJob]", Thread.NORM_PRIORITY);
        startJob(dailyRetentionPolicyJob, "[Job][DailyRetentionPolicyJob]", Thread.NORM_PRIORITY);
        startJob(dailyRemovePreDestDataJob, "[Job][DailyRemovePreDestDataJob]", Thread.NORM_PRIORITY);
        startJob(customDailyJob, "[Job][CustomDailyJob]", Thread.NORM_PRIORITY);
        startJob(twiceDailyJob, "[Job][TwiceDailyJob]", Thread.NORM_PRIORITY);

        EditServerConfigForm form = ServerContext.getServerConfigForm();

        // Clearing the flag here makes the check below create a ReportCreator even when a report
        // was already generated.
        if (ServerFlags.FORCE_REPORT_GENERATION)
        {
            // force to generate report
            form.setReportGenerated(false);
        }

        if (!form.isReportGenerated() || !form.isEmailDbMigrated())
        {
            // Receives both flags as they stand after any forced reset above.
            reportCreator = new ReportCreator(form.isReportGenerated(), form.isEmailDbMigrated());
            Thread thread = new Thread(JOB_THREAD_GROUP, reportCreator, "[Job][ReportCreater]");
            // Runs at minimum priority and, unlike the threads from startJob, is not marked daemon
            // here.
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.start();
        }
    }

    /**
     * Stops all jobs.
     */
    public void stop()
    {
        // Stopped first, mirroring start(), where it is launched before the schedulers.
        statusMonitor.stop();
        // stop2 sets each scheduler's stop flag and asks its tasks to stop; the scheduler threads
        // leave their loops at their next flag check.
        quarterHourlyJob.stop2();
        quarterHourlyReportJob.stop2();
        quarterHourlyRestoreDrillReportJob.stop2();
        quarterHourlyRmDelBSetJob.stop2();
        hourlyJob.stop2();
        dailyJob.stop2();
        dailyRetentionPolicyJob.stop2();
        dailyRemovePreDestDataJob.stop2();
        customDailyJob.stop2();
        twiceDailyJob.stop2();

        // Null when start() found nothing pending, or when start() was never called.
        if (reportCreator != null)
        {
            reportCreator.stop();
        }
    }

    public void init()
    {

    }

    /**
     * Creates thread and start job.
     * 
     * @param job
     *            the job
     * @param name
     *            the thread name
     * @param priority
     *            the job priority
     */
    private void startJob(JobScheduler job, String name, int priority)
    {
        // The daemon flag means these threads alone do not keep the JVM running.
        Thread thread = new Thread(JOB_THREAD_GROUP, job, name);
        thread.setPriority(priority);
        thread.setDaemon(true);
        thread.start();
    }
}
