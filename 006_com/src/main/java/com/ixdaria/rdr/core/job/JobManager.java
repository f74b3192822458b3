/*
 * Creates one instance of each rdr job and hands them out through getters. start and stop only run
 * and end the daily license update thread; the other jobs are only created and returned.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.cbs.IConstant;

public class JobManager
{
    private LicenseCheck licenseCheck = new LicenseCheck();
    private DailyLicenseUpdate dailyLicenseUpdate = new DailyLicenseUpdate();
    private RedirectionStatusCache redirectionStatusCache = new RedirectionStatusCache();
    private UploadUsers uploadUsers = new UploadUsers();
    private MonthlyLicenseUsage monthlyLicenseUsage = new MonthlyLicenseUsage();

    public void start()
    {
        startThread(null, dailyLicenseUpdate, "[Job][DailyLicenseUpdate]", Thread.MIN_PRIORITY);
    }

    private void startThread(Thread thread, Job job, String name, int priority)
    {
        // Each job thread joins the shared IConstant.THREAD_GROUP under the given name and
        // priority.
        Thread newThread = new Thread(IConstant.THREAD_GROUP, job, name);
        newThread.setPriority(priority);
        newThread.start();
    }

    /**
     * Returns the same object as getRedirectionStatusCacheJob.
     */
    public RedirectionStatusCache getRedirectionStatusCache()
    {
        return redirectionStatusCache;
    }

    public void stop()
    {
        // Wakes the job's sleeping thread so its loop ends; no other job is stopped here.
        dailyLicenseUpdate.stop();
    }


    public LicenseCheck getLicenseCheck()
    {
        return licenseCheck;
    }

    public DailyLicenseUpdate getDailyLicenseUpdate()
    {
        return dailyLicenseUpdate;
    }

    public RedirectionStatusCache getRedirectionStatusCacheJob()
    {
        return redirectionStatusCache;
    }

    public UploadUsers getUploadUsers()
    {
        return uploadUsers;
    }

    public MonthlyLicenseUsage getMonthlyLicenseUsage()
    {
        return monthlyLicenseUsage;
    }
}

/* EOF */
