/*
 * Creates one instance of each job and exposes the redirection cache, license check and upload job
 * through getters for other code to use directly. start launches only the daily license update
 * job, on its own minimum-priority thread in IConstant.THREAD_GROUP, and stop stops only that job.
 * The upload job's start time is set from system settings during construction.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;

public class JobManager
{
	private LicenseCheck licenseCheck;
	private DailyLicenseUpdate dailyLicenseUpdate;
	private RedirectionStatusCache redirectionStatusCache;
	private UploadUsers uploadUsers;

	public JobManager()
	{
		licenseCheck = new LicenseCheck();
		dailyLicenseUpdate = new DailyLicenseUpdate();
		redirectionStatusCache = new RedirectionStatusCache();
		uploadUsers = new UploadUsers();
		setUploadUserTime();
	}
	/*
	 *Read time for user upload from config file
	 *Set the upload user time
	 */
	public void setUploadUserTime(){
		// Reads the hour from the archival upload hour setting and the minutes from the license
		// usage upload minutes setting, fresh from CbsConfig on each call.
		uploadUsers.setStartTime(CbsConfig.getSystemSetting().getConfArchivalUploadHour(), CbsConfig.getSystemSetting().getLicenseUsageUploadMinutes());
	}
	public void start()
	{
		startThread(null, dailyLicenseUpdate, "[Job][DailyLicenseUpdate]", Thread.MIN_PRIORITY);
	}

	private void startThread(Thread t, Job job, String threadName, int priority)
	{
		t = new Thread(IConstant.THREAD_GROUP, job, threadName);
		t.setPriority(priority);
		t.start();
	}

	public RedirectionStatusCache getRedirectionStatusCache()
	{
		return redirectionStatusCache;
	}

	public void stop()
	{
		dailyLicenseUpdate.stop();
	}

	public LicenseCheck getLicenseCheck()
	{
		return licenseCheck;
	}

	public UploadUsers getUploadUsers()
	{
		return uploadUsers;
	}
}
