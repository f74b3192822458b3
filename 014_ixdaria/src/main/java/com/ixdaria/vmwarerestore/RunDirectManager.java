/*
 * Keeps at most one RunDirectWorker in static fields and runs it on a daemon thread. start()
 * creates the worker, and the other methods forward to it only while it exists, otherwise doing
 * nothing. restoreVm and restoreVmFile call finish() once the worker has no pending sets left.
 * finish() reloads the configuration, resumes the VMs and reloads them through HyperVManager. It
 * then releases the run-direct set and clears the worker, so isRunning() turns false.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.microsoft.MSVMExpt;
import com.ixdaria.afc.microsoft.MSVMExpt.FailLoadNativeDll;
import com.ixdaria.afc.microsoft.MSVMExpt.UnableToLoadLibrary;
import com.ixdaria.obx.core.restore.file.RestoreTask;

import java.io.IOException;

public class RunDirectManager
{
    private static RunDirectWorker worker = null;
    private static Thread workerThread = null;

    public static void restoreVm(VmController msvCtrl, HyperVmRestoreSet vmSet, RestoreTask context) throws MSVMExpt, IOException, InterruptedException
    {
        if (worker != null)
        {
            worker.restoreVm(msvCtrl, vmSet, context);
            // An empty pending list means this was the last submitted VM, so the run-direct
            // session is closed here.
            if (worker.getPendingSets().isEmpty())
                finish(worker.getManager());
        }
    }

    public static void restoreVmFile(VmController msvCtrl, HyperVmRestoreSet vmSet, RestoreTask context)
            throws MSVMExpt, IOException, InterruptedException
    {
        if (worker != null)
        {
            worker.restoreVmFiles(msvCtrl, vmSet, context);
            if (worker.getPendingSets().isEmpty())
                finish(worker.getManager());
        }
    }

    public static void restoreSet(HyperVmRestoreSet vmSet, RestoreTask context) throws IOException
    {
        if (worker != null)
            worker.restoreSet(vmSet, context);
    }

    public static void processTask(VmController msvCtrl, RestoreTask context) throws IOException, InterruptedException
    {
        if (worker != null)
            worker.process(msvCtrl, context);
    }

    public static void finish(HyperVManager msvReloader) throws IOException, InterruptedException
    {
        if (worker != null && worker.isStarted())
        {
            // The finally block releases the set and clears the worker even when reloading or
            // resuming throws, which lets a later start() succeed.
            try
            {
                worker.reloadConfiguration();
                worker.resumeVms();
                msvReloader.reloadVms();
            }
            finally
            {
                RunDirectSet vmSet = worker.getRunDirectSet();
                if (vmSet != null)
                {
                    vmSet.release();
                }

                worker = null;
            }
        }
    }

    public static boolean isRunning()
    {
        return worker != null;
    }

    public static void start(HyperVManager msvReloader, RunDirectSet vmSet) 
            throws FailLoadNativeDll, UnableToLoadLibrary, IOException, InterruptedException
    {
        // Only one session may exist at a time; a second start() is refused until finish() clears
        // the worker.
        if (worker != null)
            throw new IOException("Another Run Direct is running");

        worker = new RunDirectWorker(msvReloader, vmSet);
        try
        {
            workerThread = new Thread(worker, "[RunDirect Restore]");
            // As a daemon thread it does not keep the JVM alive on its own.
            workerThread.setDaemon(true);
            workerThread.start();
        }
        catch (Exception ex)
        {
            // finish() acts only when worker.isStarted() returns true.
            finish(msvReloader); // clean up when the worker thread cannot be started
        }
    }

    public static void submitVm(HyperVmRestoreSet vm)
    {
        if (worker != null)
            worker.submit(vm);
    }
}
