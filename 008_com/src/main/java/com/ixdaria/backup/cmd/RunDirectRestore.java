/*
 * Static holder for at most one run-direct redirector and the daemon thread that runs it. Every
 * operation except start returns at once when no worker exists. start creates the worker and
 * starts its thread. prepareRun, prepareVm and queueVm forward calls to the worker. runRestore and
 * runNext hand off one VM and then try to stop once the worker has no VM groups left. The static
 * fields are read and written without synchronization.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.microsoft.MSVMExpt;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.IOException;

public class RunDirectRestore
{

    private static RunDirectRedirector worker = null;

    private static Thread workerThread = null;

    public static void runRestore(VmGroup vmGroup, HyperVVm vm, RestoreContext context) throws MSVMExpt, IOException, InterruptedException
    {
        if (worker == null) return;

        worker.resumeVm(vmGroup, vm, context);
        // The stop attempt uses the worker's own VM manager as the helper to release. It only
        // happens once the last group is gone.
        if (worker.getVmGroups().isEmpty())
        {
            stop(worker.getVmManager());
        }
    }

    public static void runNext(VmGroup vmGroup, HyperVVm vm, RestoreContext context) throws MSVMExpt, IOException, InterruptedException
    {
        if (worker == null) return;

        worker.discardVm(vmGroup, vm, context);
        if (worker.getVmGroups().isEmpty())
        {
            stop(worker.getVmManager());
        }
    }

    public static void prepareVm(HyperVVm vm, RestoreContext context) throws IOException
    {
        if (worker == null) return;
        worker.redirectFiles(vm, context);
    }

    public static void prepareRun(VmGroup vmGroup, RestoreContext context) throws IOException, InterruptedException
    {
        if (worker == null) return;
        worker.startVms(vmGroup, context);
    }

    public static void stop(HyperVHelper helper) throws IOException, InterruptedException
    {
        if (worker == null) return;
        // While the worker is busy, stop does nothing. The worker stays set, and isRunning keeps
        // returning true.
        if (!worker.isIdle()) return;
        try
        {
            worker.requestStop();
            worker.shutdown();
            helper.release();
        }
        finally
        {
            // The monitor thread is terminated and the worker cleared even when shutdown or
            // release throws. This allows a new start, while the exception still reaches the
            // caller.
            BackupMonitorThread monitorThread = worker.getProfile();
            if (monitorThread != null)
            {
                monitorThread.terminate();
            }

            worker = null;
        }
    }

    public static boolean isRunning()
    {
        return worker != null;
    }

    public static void start(HyperVHelper helper, BackupMonitorThread monitorThread) throws MSVMExpt.FailLoadNativeDll,
            MSVMExpt.UnableToLoadLibrary,
            IOException, InterruptedException
    {
        // Only one run-direct redirector may exist at a time. A second start fails until stop
        // clears the first.
        if (worker != null) throw new IOException("Another Run Direct is running");
        worker = new RunDirectRedirector(helper, monitorThread);
        try
        {
            workerThread = new Thread(worker, "[RunDirect Restore]");
            // As a daemon, the worker thread does not keep the JVM alive.
            workerThread.setDaemon(true);
            workerThread.start();
        }
        catch (Exception ex)
        {
            // The start failure is swallowed. The worker is cleared only if it reports idle;
            // otherwise it stays registered.
            stop(helper);
        }
    }

    public static void queueVm(HyperVVm vm)
    {
        if (worker == null) return;
        worker.removeFileReads(vm);
    }
}
