/*
 * Checks the parsed license's user and instance quotas against the configured backup servers and
 * disables servers that go over the instance quota. execute schedules one run a minute later on
 * its own single-thread executor. That run takes cacheLock and then licenseLock and reloads the
 * quotas. For each backup server host that matches a configured server row, it asks the host for
 * its users, counts paid users against the user quota, and then counts the row against the
 * instance quota. The remaining-quota counters and the pending-save flag are fields; loadLicense
 * resets the counters and saveConfig clears the flag during each run.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean$BackupServerBean;
import com.ixdaria.cbs.SystemPropertyFlags;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.dbs.host.BackupServerHost;
import com.ixdaria.rdr.core.dbs.user.User;
import com.ixdaria.rdr.core.dbs.user.Users;
import com.ixdaria.rdr.core.init.LicenseKeyParam;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;
import com.ixdaria.rdr.www.Util;

import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class InstanceCheck extends Job
{
    /**
     * Name of the thread that constructed the check, used in log lines written from the scheduled
     * task's thread.
     */
    String threadName = Thread.currentThread().getName();
    License license;
    /**
     * Counts down during a run; a value of License.UNLIMITED turns the matching check off.
     */
    long userQuotaRemaining = 0;
    long instanceQuotaRemaining = 0;
    /**
     * Set when a server row was disabled and the config still has to be written.
     */
    private boolean hostDisabled = false;

    /**
     * A forced check runs even when the redirector is already stopped.
     */
    boolean forced = false;

    public InstanceCheck()
    {
        this(false);
    }

    public InstanceCheck(boolean forced)
    {
        this.forced = forced;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public boolean isScheduledTime()
    {
        return false;
    }

    @Override
    public void execute()
    {
        ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1);
        Runnable task = new Runnable()
        {
            public void run()
            {
                synchronized (cacheLock)
                {
                    synchronized (licenseLock)
                    {
                        boolean isRdrStopped = Config.getLicenseKeyParam().isRDRStopped();

                        // The stopped-state skip applies only to unforced checks while RDR is
                        // enabled; with RDR disabled the check always runs.
                        if (!forced && Config.getSystemParam().isEnableRdr())
                        {
                            // Skip the check if RDR has already been stopped
                            if (isRdrStopped)
                            {
                                return;
                            }
                        }


                        loadLicense();
                        for (Iterator it = backupServerHosts().iterator(); it.hasNext();)
                        {
                            BackupServerHost host = (BackupServerHost)it.next();
                            for (Iterator i = Config.getSystemParam().getBackupServers().iterator(); i.hasNext();)
                            {
                                EditServerConfigBean$BackupServerBean bean = (EditServerConfigBean$BackupServerBean)i.next();
                                // Each host is checked against the first matching server row only;
                                // a host that matches no row is skipped.
                                if (bean.isSameHost(host))
                                {
                                    // The instance quota is counted only for hosts whose user
                                    // check returned true; a failed user lookup leaves it
                                    // untouched.
                                    if (checkUser(host))
                                    {
                                        checkInstance(bean);
                                    }
                                    break;
                                }
                            }
                        }
                        // Writes the config only if a disabling is still unsaved, for example when
                        // the write inside checkInstanceQuota failed.
                        saveConfig();
                    }
                }
            }
        };
        exec.schedule(task, 1, TimeUnit.MINUTES);
        // With the default policy of ScheduledThreadPoolExecutor, shutting down right after
        // scheduling still lets the delayed task run, after which the executor's thread can end.
        exec.shutdown();
    }

    final void loadLicense()
    {
        try
        {
            // The quotas come from the cached License; on License.Expt the counters keep their
            // previous values.
            license = Config.getLicenseParam().getLicenseInstance();
            userQuotaRemaining = license.getUserQuota();
            instanceQuotaRemaining = license.getInstanceQuota();
        }
        catch (License.Expt e)
        {
            e.printStackTrace();
            Config.getLogger().logSystemError(" [InstanceCheck.init] "+ threadName, e, SystemLog.Type.SystemError, "", "");
            SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.3.1.1", "Exception in instance check. " + e.getMessage());
        }
    }

    private void checkInstance(EditServerConfigBean$BackupServerBean bean)
    {
        try
        {
            if (SystemPropertyFlags.instanceCheckDebug)
            {
                String outputLog = "[Debug:InstanceCheck]  Host = ''" +  bean.getHostname() + "'', SSL Enabled = ''" + bean.isSslEnabled() + "'', SSL Port = ''" + bean.getSslPort() + "'', HTTP Enabled = ''" + bean.isHttpEnabled() + "'', HTTP Port = ''" + bean.getHttpPort() + "''";
                Config.getLogger().logSystemInfo(outputLog, SystemLog.Type.SystemInfo, "", "");
            }
            checkInstanceQuota(bean);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Config.getLogger().logSystemError(" [InstanceCheck.checkInstance] "+ threadName, e, SystemLog.Type.SystemError, "", "");
            SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.3.1.1", "Exception in instance check. " + e.getMessage());
        }
    }

    private void checkInstanceQuota(EditServerConfigBean$BackupServerBean bean)
    {
        if (instanceQuotaRemaining == License.UNLIMITED)
        {
            // skip if license is unlimited
            return;
        }
        // For example, with a quota of 2, the first two matched hosts bring it to 0 and the third
        // has its row disabled.
        if (instanceQuotaRemaining > 0)
        {
            instanceQuotaRemaining -= 1;
            return;
        }
        bean.setEnabled(false);
        hostDisabled = true;
        // Saved as soon as a row is disabled; hostDisabled stays true if the write fails, so the
        // save at the end of the run tries again.
        saveConfig();
        Config.getLogger().logSystemInfo(threadName + " Instance Quota exceed. Host: " + bean.getHostname() + " disabled.", SystemLog.Type.SystemInfo, "", "");
    }

    private void saveConfig()
    {
        try
        {
            if (!hostDisabled)
            {
                return;
            }
            Config.write();
            hostDisabled = false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Config.getLogger().logSystemError(" [InstanceCheck.updateRdrXml] "+ threadName, e, SystemLog.Type.SystemError, "", "");
            SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.3.1.1", "Exception in instance check. " + e.getMessage());
        }
    }

    private boolean checkUser(BackupServerHost host)
    {
        try
        {
            if (SystemPropertyFlags.instanceCheckDebug)
            {
                String outputLog = "[Debug:InstanceCheck]  Protocol = ''" +  host.getProtocol() + "'', Host = ''" + host.getHost() + "'', Port = ''" + host.getPort() + "''";
                Config.getLogger().logSystemInfo(outputLog, SystemLog.Type.SystemInfo, "", "");
            }
            return checkUserQuota(host);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Config.getLogger().logSystemError(" [InstanceCheck.checkUser] "+ threadName, e, SystemLog.Type.SystemError, "", "");
            SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.3.1.1", "Exception in instance check. " + e.getMessage());
        }
        // Any failure, including a failed user lookup, yields false, so the host's instance is not
        // counted.
        return false;
    }

    private boolean checkUserQuota(BackupServerHost host) throws Exception // Util.getUsers throws; the one caller (checkUser) catches Exception
    {
        // With an unlimited user quota the host is not contacted at all.
        if (userQuotaRemaining == License.UNLIMITED)
        {
            // skip if license is unlimited
            return true;
        }

        // The user keys are built without the hostname suffix here.
        Users client_users = Util.getUsers(host.getProtocol(), host.getHost(), host.getPort(), host.getLoginName(), host.getPassword(), false);

        if (client_users == null)
        {
            // A null result from Util.getUsers counts as a failed check.
            return false;
        }

        for (Iterator it = client_users.getUsers().iterator(); it.hasNext();)
        {
            User user = (User)it.next();
            if ("PAID".equals(user.getType()))
            {
                // The quota can go below zero. With 3 left and paid users using 2, 2 and 1, the
                // remainder goes 3, 1, -1, and the third user takes the exceeded branch.
                if (userQuotaRemaining > 0)
                {
                    userQuotaRemaining -= user.getQuotaUsed();
                }
                else
                {
                    // Every further paid user repeats the stop; users of other types never count.
                    license.setInfoCorrect(false);
                    String errMsg = LicConstant.USER_QUOTA_EXCEEDED;
                    Config.getLogger().logSystemError(" [InstanceCheck.userQuotaCheck] "+ threadName, new License.Expt(errMsg), SystemLog.Type.SystemError, "", "");
                    Config.getLicenseKeyParam().stopRDR(errMsg, false);
                }
            }
        }
        // Returns true even after the quota was exceeded, so the host still counts toward the
        // instance quota.
        return true;
    }

	/**
	 * Every backup server host of the redirector's server rows (the v6 ReplicationParam.getBackupServers()
	 * .getBackupServerHosts()): one per enabled protocol of each row, as rdr.www.Util.getBackupServerHost makes them.
	 */
	private static java.util.List<BackupServerHost> backupServerHosts()
	{
		// Rebuilt from the current config on each call.
		java.util.List<BackupServerHost> hosts = new java.util.ArrayList<BackupServerHost>();
		for (EditServerConfigBean$BackupServerBean bean : Config.getSystemParam().getBackupServers())
		{
			hosts.addAll(Util.getBackupServerHost(bean));
		}
		return hosts;
	}
}
