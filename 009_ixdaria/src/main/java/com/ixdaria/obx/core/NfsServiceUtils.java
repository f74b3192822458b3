/*
 * Checks and removes the NFS server service found through the given JRE directory. checkNfsInUse
 * queries the service and reports how many sessions, or failing those mounts, are using it.
 * uninstallNfsService runs the installer's uninstall, and if that throws an NFS server or
 * installer error it falls back to stopping and removing the service by name with Service.exe.
 * Every message goes through log, which writes to the settings' debug log, or to standard output
 * when settings is null.
 */
package com.ixdaria.obx.core;

import com.ixdaria.cbs.ProcessUtil;
import com.ixdaria.cbs.TableSettings;
import com.ixdaria.obx.core.restore.vmware.rundirect.ExternalNfsServerUtils;
import com.ixdaria.obx.core.restore.vmware.rundirect.NfsInstallerException;
import com.ixdaria.obx.core.restore.vmware.rundirect.NfsServerException;
import com.ixdaria.obx.core.restore.vmware.rundirect.NfsServerInstaller;

import java.io.File;
import java.util.Collection;

public abstract class NfsServiceUtils
{
    /**
     * Returns 0 when the service is stopped or idle; otherwise the session count takes priority
     * over the mount count, e.g. 2 sessions and 5 mounts return 2, while 0 sessions and 3 mounts
     * return 3.
     */
    public static int checkNfsInUse(File jreDir, TableSettings settings)
    {
        ExternalNfsServerUtils.Query q = ExternalNfsServerUtils.Query.fetch(jreDir);

        // Status is checked first, so counts from a service that is not running are never used.
        if (ExternalNfsServerUtils.Query.Status.Running != q.getStatus())
        {
            log(settings, "NFS service is not running. Status=" + q.getStatus());
            return 0;
        }

        int sessionCount = q.getSessionCount();
        int mountedCount = q.getMountCount();

        if (sessionCount > 0)
        {
            log(settings, "NFS service is in use by " + sessionCount + " running session(s).");
            return sessionCount;
        }
        else if (mountedCount > 0)
        {
            log(settings, "NFS service is in use by " + mountedCount + " mount point(s).");
            return mountedCount;
        }
        else
        {
            log(settings, "NFS service is running but is not in use.");
            return 0;
        }
    }

    /**
     * Wraps uninstallNfsService so that any exception, including types it does not catch itself,
     * becomes a false result plus a log line.
     */
    public static boolean tryUninstallNfsService(File jreDir, TableSettings settings)
    {
        try
        {
            uninstallNfsService(jreDir, settings);
            return true;
        }
        catch (Exception e)
        {
            log(settings, "Network File System service is not removed. Reason: " + e.getMessage());
            return false;
        }
    }

    public static void uninstallNfsService(File jreDir, TableSettings settings)
    {
        // Stays null if uninstall throws, so logLines prints nothing in that case.
        Collection<String> output = null;

        try
        {
            log(settings, "Uninstall Network File System service.");
            output = NfsServerInstaller.uninstall(jreDir);
            log(settings, "Successfully uninstalled Network File System service.");
        }
        catch (NfsServerException ex)
        {
            log(settings, "Error uninstalling Network File System service. Reason: " + ex.getMessage());
            // The fallback uses the fixed service name "OBNfsServer" and no working directory.
            stopAndRemoveService(jreDir, "OBNfsServer", null, settings);
        }
        catch (NfsInstallerException ex)
        {
            log(settings, "Error uninstalling Network File System service. Reason: " + ex.getMessage());
            stopAndRemoveService(jreDir, "OBNfsServer", null, settings);
        }
        finally
        {
            // Runs whether uninstall succeeded or failed; exceptions other than the two NFS types
            // still propagate after this.
            logLines(settings, output);
        }
    }

    // if error occur during uninstall, we at least stop and remove the service
    private static void stopAndRemoveService(File jreDir, String svcName, File libDir, TableSettings settings)
    {
        // Service.exe is expected under jreDir/util/bin.
        File utilDir = new File(jreDir, "util");
        File serviceBinDir = new File(utilDir, "bin");
        File serviceExe = new File(serviceBinDir, "Service.exe");

        // Stop service
        String[] cmdAry = { serviceExe.getAbsolutePath(), "-s", svcName, "STOP" };
        log(settings, "Stop \"" + svcName + "\" service");
        // Stop runs before remove, and neither result is checked, so removal is attempted even if
        // stopping fails.
        ProcessUtil.execute(cmdAry, null, libDir);

        // Remove service
        String[] cmdAry2 = { serviceExe.getAbsolutePath(), "-r", svcName };
        log(settings, "Remove \"" + svcName + "\" service");
        ProcessUtil.execute(cmdAry2, null, libDir);
    }

    /**
     * Frames captured installer output between separator lines; null output logs nothing at all.
     */
    private static void logLines(TableSettings settings, Collection<String> lines)
    {
        if (lines == null)
            return;

        log(settings, "=====================");

        for (String s : lines)
            log(settings, s);

        log(settings, "=====================");
    }

    public static void log(TableSettings settings, String msg)
    {
        if (settings != null)
            settings.logDebug(msg);
        else
            System.out.println("[DEBUG] " + msg);
    }
}
