/*
 * Runs a VddkOperationThread worker on a thread of its own and forwards tasks to it. create starts
 * the thread and polls every 100 ms until the worker reports running. It then submits a
 * CreateLibAction and keeps the resulting handle, which isConnected tests for non-zero.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.sharepoint.AppException;
import com.ixdaria.sharepoint.ConfigRuntimeException;
import lombok.SneakyThrows;

public class VddkLibHandleManager extends Thread
{

    // enable debug log using system property VddkLibHandleManager.debug
    final static boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("VddkLibHandleManager.debug"));
    
    private VddkOperationThread worker;
    
    private long handleId = 0;

    private VddkLibHandleManager(VddkOperationThread worker, String name)
    {
        super(worker, name);
        this.worker = worker;
    }

    protected boolean isConnected()
    {
        return (handleId != 0);
    }

    @SneakyThrows
    protected static VddkLibHandleManager create(VddkLibNative lib, String applicationName, String versionNumber)
    {
        VddkLibHandleManager handleManager = new VddkLibHandleManager(new VddkOperationThread(), "[VddkLibHandleManager]");
        handleManager.start();

        // No task is submitted before the worker runs. An interrupted sleep aborts creation with
        // AppException.
        while (!handleManager.worker.running)
        {
            try
            {
                Thread.sleep(100);
            }
            catch (Throwable t)
            {
                throw new AppException("Fail to initial VDDK lib." , t);
            }
        }

        CreateLibAction action = new CreateLibAction(lib, applicationName, versionNumber);
        handleManager.worker.submit(action);
        handleManager.handleId = action.getResult();

        return handleManager;
    }

    protected static void submit(VddkLibHandleManager handleManager, VddkTask task)
    {
        // Catches calls made before initLibrary has created the manager.
        if (handleManager == null)
            throw new ConfigRuntimeException("VddkLibHandleManager is NULL");
        handleManager.worker.submit(task);
    }

}
