/*
 * Counts enabled backup servers, and optionally the paid users on their hosts, against the current
 * license quotas. When those quotas run out it disables servers or stops the service. execute
 * loads the license into fields through initLicense and walks the configured servers. For each
 * enabled server it calls checkServer and, in module quota mode, checkHost for the server's hosts;
 * it then writes the remaining quotas back to the license parameters. The quota counters are
 * fields shared by these methods and are used up in server order, so which server gets disabled
 * depends on the order getBackupServers returns.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean.BackupServerBean;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.rdr.core.dbs.host.BackupServerHost;
import com.ixdaria.rdr.core.dbs.user.User;
import com.ixdaria.rdr.core.dbs.user.Users;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;
import com.ixdaria.rdr.core.lic.License.Expt;
import com.ixdaria.rdr.www.Util;

import java.util.Collection;

public class InstanceCheck extends Job
{
    // name of the creating thread, used in log messages
    private String threadName = Thread.currentThread().getName();
    /**
     * Null until initLicense succeeds; execute returns early while it is null.
     */
    private License license;
    /**
     * Paid-user quota still unallocated; it starts at the license value, is reduced by each paid
     * user's used quota, and can go negative after a subtraction.
     */
    private long userQuotaLeft = 0;
    /**
     * Number of further servers that may stay enabled; it drops by one per enabled server until it
     * reaches zero.
     */
    private long instanceQuotaLeft = 0;
    /**
     * Marks that a server was disabled and the configuration must be written; saveConfig clears it
     * after a successful write.
     */
    private boolean configDirty = false;
    /**
     * When true, hosts are also checked against the user quota and both remaining quotas are
     * stored; otherwise only the instance quota is stored.
     */
    private boolean moduleQuotaMode = false;

    public InstanceCheck()
    {
        this(false);
    }

    public InstanceCheck(boolean moduleQuotaMode)
    {
        super();
        this.moduleQuotaMode = moduleQuotaMode;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    /**
     * Because this returns false, the polling loop in Job.run never calls execute, so this check
     * runs only when execute is invoked directly.
     */
    @Override
    public boolean isScheduledTime()
    {
        return false;
    }

    @Override
    public void execute()
    {
        initLicense();
        if (license == null)
        {
            return;
        }

        try
        {
            Config.getLogger().logSystemInfo("Instance check starting.", Type.SystemInfo, "", "");
            // Each element is cast to BackupServerBean; a ClassCastException lands in the catch
            // below and ends the whole run.
            Object[] backupServers = Config.getSystemParam().getBackupServers();
            int total = backupServers.length;
            for (int i = 0; i < total; i++)
            {
                BackupServerBean bean = (BackupServerBean) backupServers[i];
                if (bean.isEnabled())
                {
                    // Hosts are still examined below even when this call has just disabled the
                    // bean.
                    checkServer(bean);
                    // stop at the first host of this server that could be checked
                    for (BackupServerHost host : (Collection<BackupServerHost>) Util.getBackupServerHost(bean))
                    {
                        if (moduleQuotaMode)
                        {
                            if (checkHost(host))
                            {
                                break;
                            }
                        }
                    }
                }
            }
            // Leftover counts are stored even when still equal to License.unsetValue, since
            // neither enforcement step changes an unset quota.
            if (moduleQuotaMode)
            {
                Config.getLicenseParam().setUsedModuleQuota(userQuotaLeft, instanceQuotaLeft);
            }
            else
            {
                Config.getLicenseParam().setInstanceQuota(instanceQuotaLeft);
            }
            Config.getLogger().logSystemInfo(" Instance checking ending.", Type.SystemInfo, "", "");
        }
        catch (Exception t)
        {
            t.printStackTrace();
            Config.getLogger().logSystemError(" [InstanceCheck.execute] " + threadName, t, Type.SystemError, "", "");
            SnmpAgent.logError("", "1.3.6.1.4.1.45927.3.1.1", "Exception in instance check. " + t.getMessage());
        }
    }

    private void initLicense()
    {
        try
        {
            // A License.Expt is only logged and leaves the fields as they were; other exceptions
            // are not caught here.
            license = Config.getLicenseParam().getLicenseInstance();
            userQuotaLeft = license.getUserQuota();
            instanceQuotaLeft = license.getInstanceQuota();
        }
        catch (License.Expt e)
        {
            e.printStackTrace();
            Config.getLogger().logSystemError(" [InstanceCheck.init] " + threadName, e, Type.SystemError, "", "");
            SnmpAgent.logError(
                    "",
                    "1.3.6.1.4.1.45927.3.1.1",
                    "Exception in instance check. " + e.getMessage());
        }
    }

    /**
     * Exceptions are logged and reported through SNMP here, so the remaining servers are still
     * checked.
     */
    private void checkServer(BackupServerBean bean)
    {
        try
        {
            if (DebugFlags3.instanceCheckDebug)
            {
                String logMessage = "[Debug:InstanceCheck]  Host = ''" + bean.getHostname() +
                                    "'', SSL Enabled = ''" + bean.isSslEnabled() + "'', SSL Port = ''" +
                                    bean.getSslPort() + "'', HTTP Enabled = ''" + bean.isHttpEnabled() +
                                    "'', HTTP Port = ''" + bean.getHttpPort() + "''";

                Config.getLogger().logSystemInfo(logMessage, Type.SystemInfo, "", "");
            }
            enforceInstanceQuota(bean);
        }
        catch (Exception t)
        {
            t.printStackTrace();
            Config.getLogger().logSystemError(" [InstanceCheck.checkInstance] " + threadName, t, Type.SystemError, "", "");
            SnmpAgent.logError("", "1.3.6.1.4.1.45927.3.1.1", "Exception in instance check. " + t.getMessage());
        }
    }

    private void enforceInstanceQuota(BackupServerBean bean)
    {
        // An unset quota means no instance limit: nothing is counted or disabled.
        if (instanceQuotaLeft == License.unsetValue)
        {
            return;
        }
        // Example: with a quota of 2 and three enabled servers, the first two bring the count to
        // 0, and the third is disabled and the configuration written.
        if (instanceQuotaLeft > 0)
        {
            instanceQuotaLeft--;
        }
        else
        {
            // instance quota used up: disable this instance
            bean.setEnabled(false);
            configDirty = true;
            // The configuration is written at once for each disabled server, not once after the
            // loop.
            saveConfig();
            Config.getLogger().logSystemInfo(threadName + " Instance Quota exceed. Host: " + bean.getHostname() + " disabled.",
                                             Type.SystemInfo, "", "");
        }
    }

    private void saveConfig()
    {
        try
        {
            if (!configDirty) // Only when needed
            {
                return;
            }
            // Save configuration file.
            Config.write();
            // Cleared only after Config.write returns, so a failed write leaves the flag set.
            configDirty = false;
        }
        catch (Exception t)
        {
            t.printStackTrace();
            Config.getLogger().logSystemError(" [InstanceCheck.updateRdrXml] " + threadName, t, Type.SystemError, "", "");
            SnmpAgent.logError("", "1.3.6.1.4.1.45927.3.1.1", "Exception in instance check. " + t.getMessage());
        }
    }

    /**
     * Returns true when the host's users were examined or no user quota applies. Returns false
     * when the user list could not be fetched or an exception occurred, letting execute move on to
     * the next host.
     */
    private boolean checkHost(BackupServerHost host)
    {
        try
        {
            if (DebugFlags3.instanceCheckDebug)
            {
                String logMessage = "[Debug:InstanceCheck]  Protocol = ''" + host.getProtocol() +
                                    "'', Host = ''" + host.getHost() +
                                    "'', Port = ''" + host.getPort() + "''";

                Config.getLogger().logSystemInfo(logMessage, Type.SystemInfo, "", "");
            }
            return checkUserQuota(host);
        }
        catch (Exception t)
        {
            t.printStackTrace();
            Config.getLogger().logSystemError(" [InstanceCheck.checkUser] " + threadName, t, Type.SystemError, "", "");
            SnmpAgent.logError("", "1.3.6.1.4.1.45927.3.1.1", "Exception in instance check. " + t.getMessage());
            return false;
        }
    }

    private boolean checkUserQuota(BackupServerHost host)
    {
        // An unset user quota needs no user list, so the first host already counts as checked.
        if (userQuotaLeft == License.unsetValue)
        {
            return true;
        }
        Users users = Util.getUsers(host.getProtocol(), host.getHost(),
                                    host.getPort(), host.getLoginName(), host.getPassword(), false);
        // False here makes execute try the server's next host.
        if (users == null)
        {
            return false;
        }
        for (User user : (Collection<User>) users.getUsers())
        {
            // only paid users count against the user quota
            if ("PAID".equals(user.getType()))
            {
                // The test comes before the subtraction. Example: with 10 left and paid users
                // using 4 and 8, the count goes 10, 6, -2, and only a third paid user triggers the
                // stop.
                if (userQuotaLeft > 0)
                {
                    userQuotaLeft -= user.getQuotaUsed();
                }
                else
                {
                    // Runs again for every further paid user once the count is zero or below, so
                    // the error and stop can repeat.
                    license.setInfoCorrect(false);
                    String message = LicConstant.USER_QUOTA_EXCEEDED_MSG;
                    Config.getLogger().logSystemError(" [InstanceCheck.userQuotaCheck] " + threadName,
                                                      new Expt(message), Type.SystemError, "", "");
                    Config.getLicenseKeyParam().stopRDR(message, false);
                }
            }
        }
        // Returns true even after a quota stop, so execute skips the server's remaining hosts.
        return true;
    }
}
/* EOF */
