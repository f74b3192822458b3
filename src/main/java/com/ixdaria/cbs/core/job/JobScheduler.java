/*
 * Runs a list of Runnables on its own thread, checking about once a minute whether a new launch
 * cycle of its JobPeriod has begun and, if so, running every task in order. run() first polls each
 * second until DestinationManager reports the server started or stop2 is called. Before the first
 * launch it waits for the cycle's start time (a quarter-hour bucket boundary, 6:00, or 6:00 and
 * 18:00), while HOUR launches at once; after that it compares the last launch time with the
 * current time. addTask must be called before the thread starts. stop2, called from another
 * thread, ends the loop through the volatile stopped flag and forwards stop requests to the tasks.
 */
package com.ixdaria.cbs.core.job;

import com.ixdaria.afc.util.ThreadSleeper;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.StoppableTask;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Runs its tasks once per launch cycle of a base period.
 * When ignoreSchedule is set, the launch cycle check is skipped and PeriodicJob tasks
 * run only at their own scheduled time.
 */
class JobScheduler implements Runnable
{
    private ArrayList<Runnable> tasks;

    /**
     * Volatile because stop2 runs on another thread while run() reads the flag between tasks and
     * between cycles.
     */
    private volatile boolean     stopped = false;

    private JobManager.JobPeriod  period;

    private ThreadSleeper sleeper;

    // when set, the first daily check does not wait for the launch time
    private boolean skipFirstDay;
    /**
     * When set, the time-of-day rules never skip a launch, so the list runs at every minute check
     * and PeriodicJob tasks gate themselves by isScheduledTime.
     */
    private boolean ignoreSchedule;

    public JobScheduler(JobManager jobManager, JobManager.JobPeriod period)
    {
        this(jobManager, period, false);
    }

    public JobScheduler(JobManager jobManager, JobManager.JobPeriod period, boolean ignoreSchedule)
    {
        tasks = new ArrayList();

        this.period = period;

        sleeper = new ThreadSleeper();

        // Only DAY schedulers honour the startup flag; it is cleared after one use, so only the
        // first daily launch ignores 6:00.
        skipFirstDay = JobManager.JobPeriod.DAY == period && DebugFlags.RUN_DAILY_JOBS_AT_STARTUP;
        this.ignoreSchedule = ignoreSchedule;
    }

    public void run()
    {
        // Checking stopped as well lets stop2 end a scheduler that is stopped before the server
        // has finished starting.
        while (!stopped && !DestinationManager.isStarted())
        {
            sleeper.sleep(1 * 1000);
        }

        // Null until the first launch, so the first-run branch below is evaluated again at each
        // minute check until a launch happens.
        Calendar lastLaunchCal = null;
        while (true)
        {
            if (stopped)
            {
                break;
            }

            boolean skip = false;
            Calendar cal = Calendar.getInstance();
            if (lastLaunchCal == null)
            {
                // for the first run, launch the job if it is at time for this launch cycle

                if (period == JobManager.JobPeriod.QUARTER_HOUR)
                {
                    // With the default 15, a scheduler started at 10:07 skips each check until
                    // 10:15 and launches then.
                    if (cal.get(Calendar.MINUTE) % JobManager.jobIntervalMinutes != 0)
                    {
                        // this is not the time to launch
                        skip = true;
                    }
                }
                else if (period == JobManager.JobPeriod.DAY)
                {
                    if (skipFirstDay)
                    {
                        skipFirstDay = false;
                    }
                    else if (cal.get(Calendar.HOUR_OF_DAY) != 6 || cal.get(Calendar.MINUTE) != 0)
                    {
                        // this is not the daily launch time (6:00)
                        if (!ignoreSchedule)
                        {
                            skip = true;
                        }
                    }
                }
                else if (period == JobManager.JobPeriod.TWICE_DAILY)
                {
                    if ((cal.get(Calendar.HOUR_OF_DAY) != 6 &&
                            cal.get(Calendar.HOUR_OF_DAY) != 18) ||
                            cal.get(Calendar.MINUTE) != 0)
                    {
                        // this is not a launch time (6:00 or 18:00)
                        if (!ignoreSchedule)
                        {
                            skip = true;
                        }
                    }
                }
            }
            else
            {
                // check if it is time for current launch cycle
                if (period == JobManager.JobPeriod.QUARTER_HOUR)
                {
                    // Example with interval 15: last launch 10:15 (bucket 1) and now 10:29 (bucket
                    // 1) skips, now 10:30 (bucket 2) launches, and 11:15 also launches because the
                    // hour differs.
                    if (lastLaunchCal.get(Calendar.HOUR_OF_DAY) == cal.get(Calendar.HOUR_OF_DAY) &&
                            (lastLaunchCal.get(Calendar.MINUTE) / JobManager.jobIntervalMinutes) == (cal.get(Calendar.MINUTE) / JobManager.jobIntervalMinutes))
                    {
                        // both last launch cycle and current cycle are with the same hour and minute sequence, no launch
                        skip = true;
                    }
                }
                else if (period == JobManager.JobPeriod.TWICE_DAILY)
                {
                    // Without ignoreSchedule this launches at 6:00 and 18:00; the one-minute sleep
                    // after each check keeps a launch from repeating within the same 6:00 or 18:00
                    // minute.
                    if ((cal.get(Calendar.HOUR_OF_DAY) != 6 &&
                            cal.get(Calendar.HOUR_OF_DAY) != 18) ||
                            cal.get(Calendar.MINUTE) != 0)
                    {
                        // this is not a launch time (6:00 or 18:00)
                        if (!ignoreSchedule)
                        {
                            skip = true;
                        }
                    }
                }
                else
                {
                    // the criteria is matched, no launch
                    if (lastLaunchCal.get(period.getCriteria()) == cal.get(period.getCriteria()) && !ignoreSchedule)
                    {
                        skip = true;
                    }
                    else if (period == JobManager.JobPeriod.DAY)
                    {
                        if (skipFirstDay)
                        {
                            skipFirstDay = false;
                        }
                        else if (cal.get(Calendar.HOUR_OF_DAY) != 6 || cal.get(Calendar.MINUTE) != 0)
                        {
                            // this is not the daily launch time (6:00)
                            if (!ignoreSchedule)
                            {
                                skip = true;
                            }
                        }
                    }
                }
            }

            if (!skip)
            {
                // Taken before the tasks run, so time spent in the tasks does not move the cycle
                // that the next check compares against.
                lastLaunchCal = Calendar.getInstance();
                for (Runnable task : tasks)
                {
                    try
                    {
                        // Checked before each task, so stop2 cuts the rest of the list short.
                        if (stopped)
                        {
                            break;
                        }

                        if (task != null && !stopped && !skip)
                        {
                            if (task instanceof PeriodicJob)
                            {
                                // On an ignoreSchedule scheduler, a PeriodicJob that is outside
                                // its time is skipped for this check only, and the loop goes on to
                                // the next task.
                                if (ignoreSchedule && !((PeriodicJob) task).isScheduledTime())
                                {
                                    continue;
                                }
                                ((PeriodicJob) task).execute();
                            }
                            else if (task instanceof AbstractScheduledJob)
                            {
                                // The 007 scheduled jobs (SystemMessageLogging) get execute() as PeriodicJob does.
                                ((AbstractScheduledJob) task).execute();
                            }
                            else if (task instanceof StoppableTask)
                            {
                                ((StoppableTask) task).runTask();
                            }
                            else
                            {
                                // A plain Runnable runs on this scheduler thread, not on a new
                                // one.
                                task.run();
                            }
                        }
                    }
                    catch (Throwable ex)
                    {
                        // Throwable is caught per task, so a failing task is logged and the rest
                        // of the list still runs.
                        DestinationManager.getSystemLog().logJobError("[JobManager]", ex, SystemLog.Type.RoutineJobError);
                        ex.printStackTrace();
                    }
                }
            }

            if (stopped)
            {
                break;
            }

            // The sleep starts after the tasks finish, so a long task list widens the gap between
            // checks.
            sleeper.sleep(1 * 60 * 1000);
        }
    }

    public void addTask(Runnable task)
    {
        tasks.add(task);
    }

    public void stop2()
    {
        // Set before the tasks are stopped, so the run loop starts no further task while they shut
        // down.
        stopped = true;
        // Interrupting the sleeper lets a run loop that is waiting between checks get back to the
        // flag.
        sleeper.interrupt();

        for (Runnable task : tasks)
        {
            // Errors are caught per task, so one failure does not keep later tasks from being
            // stopped; plain Runnables get no stop call.
            try
            {
                if (task instanceof PeriodicJob)
                {
                    ((PeriodicJob) task).stop();
                }
                else if (task instanceof AbstractScheduledJob)
                {
                    ((AbstractScheduledJob) task).stop();
                }
                else if (task instanceof StoppableTask)
                {
                    ((StoppableTask) task).stopTask();
                }
            }
            catch (Exception ex)
            {
                DestinationManager.getSystemLog().logException("[JobManager.stop] Failed to stop " + task.getClass().getName(), ex, SystemLog.Type.RoutineJobError); // the routine-job error type, as the start loop above
            }
        }
    }

}
