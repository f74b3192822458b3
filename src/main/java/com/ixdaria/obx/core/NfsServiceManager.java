/*
 * Reports whether an external NFS service is in use and removes it, sending every progress message
 * through log to an event or to standard output. checkServiceInUse reads the service status and
 * its session and mount counts from one query. uninstallService runs the uninstaller; when its
 * module or script is missing, it instead stops and removes the "OBNfsServer" service with a
 * Service.exe tool under the install directory. uninstallServiceSafely wraps uninstallService so
 * that a failure becomes false instead of an exception. Uninstaller output is logged between
 * separator lines.
 */
package com.ixdaria.obx.core;

import com.ixdaria.cbs.CommandExecutor;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.obx.core.restore.vmware.rundirect.ExternalNfsServerUninstaller;
import com.ixdaria.obx.core.restore.vmware.rundirect.ExternalNfsServerUtils;
import com.ixdaria.obx.core.restore.vmware.rundirect.ExternalNfsServerUtils$Query;
import com.ixdaria.sharepoint.ServiceStatus;
import com.ixdaria.obx.core.restore.vmware.rundirect.NfsModuleNotFoundException;
import com.ixdaria.obx.core.restore.vmware.rundirect.NfsScriptNotFoundException;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

public abstract class NfsServiceManager
{
    public NfsServiceManager()
    {
    }

    /**
     * Returns how many users the service has. Running sessions take precedence over mount points:
     * with 2 sessions and 3 mounts the result is 2. Returns 0 when the service is not running or
     * is idle.
     */
    public static int checkServiceInUse(File installDir, GeneralEvent event)
    {
        ExternalNfsServerUtils$Query query = ExternalNfsServerUtils$Query.query(installDir);
        if (ServiceStatus.Running != query.getNfsStatus())
        {
            log(event, "NFS service is not running. Status=" + query.getNfsStatus());
            return 0;
        }
        else
        {
            int sessionCount = query.getRunningSessionNum();
            int mountCount = query.getMountPointNum();
            // Mount points are only checked when there are no sessions, so 0 sessions and 3 mounts
            // returns 3.
            if (sessionCount > 0)
            {
                log(event, "NFS service is in use by " + sessionCount + " running session(s).");
                return sessionCount;
            }
            else if (mountCount > 0)
            {
                log(event, "NFS service is in use by " + mountCount + " mount point(s).");
                return mountCount;
            }
            else
            {
                log(event, "NFS service is running but is not in use.");
                return 0;
            }
        }
    }

    /**
     * Any exception from uninstalling is logged and reported as false rather than thrown.
     */
    public static boolean uninstallServiceSafely(File installDir, GeneralEvent event)
    {
        try
        {
            // Catching Exception also covers the undeclared checked exceptions that the
            // @SneakyThrows methods can let through.
            uninstallService(installDir, event);
        }
        catch (Exception e)
        {
            log(event, "Network File System service is not removed. Reason: " + e.getMessage());
            return false;
        }

        return true;
    }

    @lombok.SneakyThrows
    public static void uninstallService(File installDir, GeneralEvent event)
    {
        Collection output = null;

        try
        {
            log(event, "Uninstall Network File System service.");
            // If this call throws, output stays null and the finally block logs nothing.
            output = ExternalNfsServerUninstaller.uninstall(installDir);
            log(event, "Successfully uninstalled Network File System service.");
        }
        catch (NfsModuleNotFoundException e)
        {
            log(event, "Error uninstalling Network File System service. Reason: " + e.getMessage());
            // The fallback runs only after the uninstaller reports a missing module or script. Its
            // own failures propagate to the caller.
            stopAndRemoveService(installDir, "OBNfsServer", (File)null, event);
        }
        catch (NfsScriptNotFoundException e)
        {
            log(event, "Error uninstalling Network File System service. Reason: " + e.getMessage());
            stopAndRemoveService(installDir, "OBNfsServer", (File)null, event);
        }
        finally
        {
            // Runs even if the uninstall throws something other than the two caught types. A null
            // output is skipped.
            logLines(event, output);
        }

    }

    @lombok.SneakyThrows
    private static void stopAndRemoveService(File installDir, String serviceName, File workingDir, GeneralEvent event)
    {
        File utilDir = new File(installDir, "util");
        File binDir = new File(utilDir, "bin");
        // The tool path is installDir/util/bin/Service.exe.
        File serviceExe = new File(binDir, "Service.exe");
        // The service is stopped before it is removed. Neither command's result is checked, so a
        // failed step does not halt the other.
        String[] stopCommand = new String[]{serviceExe.getAbsolutePath(), "-s", serviceName, "STOP"};
        log(event, "Stop \"" + serviceName + "\" service");
        CommandExecutor.execute(stopCommand, null, workingDir);
        String[] removeCommand = new String[]{serviceExe.getAbsolutePath(), "-r", serviceName};
        log(event, "Remove \"" + serviceName + "\" service");
        CommandExecutor.execute(removeCommand, null, workingDir);
    }

    /**
     * Every non-null collection is framed by two separator lines, so an empty one still logs both
     * separators and nothing between them.
     */
    private static void logLines(GeneralEvent event, Collection<String> lines)
    {
        if (lines == null)
        {
            return;
        }
        else
        {
            log(event, "=====================");
            Iterator iterator = lines.iterator();

            while (iterator.hasNext())
            {
                // The cast expects every element to be a String; the caller passes a raw
                // Collection, so nothing checks this earlier.
                String line = (String)iterator.next();
                log(event, line);
            }

            log(event, "=====================");
        }
    }

    /**
     * With no event, messages go to standard output.
     */
    public static void log(GeneralEvent event, String message)
    {
        // The [DEBUG] prefix is added only on the standard output path; an event receives the
        // message unchanged.
        if (event != null)
        {
            event.fireDebugEvent(message);
        }
        else
        {
            System.out.println("[DEBUG] " + message);
        }

    }
}
