/*
 * Runs all library work on one dedicated thread whose runnable is an OperationThread worker.
 * openLib starts the thread, polls every 100 ms until the worker reports running, then runs a
 * create action and stores the handle it returns. runTask forwards later tasks to the same worker,
 * and closeLib sends a terminate action and waits for the thread to end. isOpen reports whether
 * the create action produced a nonzero handle.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.vmware.UnsupportedConfigException;
import com.ixdaria.afc.vmware.VMHostException;

public class LibHandleManager extends Thread
{
	final static boolean debug 
		= "true".equalsIgnoreCase(System.getProperty("VddkLibHandleManager.debug"));
	
	private OperationThread worker;
	private long libHandle;
	
	private LibHandleManager(OperationThread worker, String name)
	{
		super(worker, name);
		this.worker = worker;
		
		libHandle = 0L;
	}
	
	protected boolean isOpen()
	{
		return libHandle != 0L;
	}
	
	protected static LibHandleManager openLib(VddkLib vddkLib, String host, String port) throws Exception
	{
		LibHandleManager libHandler = new LibHandleManager(new OperationThread(), "[VddkLibHandleManager]");
        libHandler.start();

        // Make sure the worker is initialised properly before assigning actions
        while (!libHandler.worker.running)
        {
            try
            {
                // Actions are handed to the worker only after its running flag is set.
                Thread.sleep(100);
            }
            catch (Throwable t)
            {
            	// An interrupt during this wait is reported as a host exception.
            	throw new VMHostException("Fail to initial VDDK lib.", t);
            }
        }

        CreateLibAction action = new CreateLibAction(vddkLib, host, port);
        libHandler.worker.doAction(action);
        libHandler.libHandle = action.getResult();
        
        return libHandler;
	}
	
	protected static void closeLib(LibHandleManager libHandler)
	{
		if (libHandler == null)
		{
			throw new UnsupportedConfigException("VddkLibHandleManager is NULL");
		}
		libHandler.worker.doAction(new TerminateLibAction(libHandler.libHandle));
        try
        {
        	// Waits for the thread to exit after the terminate action; an interrupt or other
        	// failure here is only printed.
        	libHandler.join();
        }
        catch (Throwable t)
        {
        	t.printStackTrace();
        }
	}
	
	protected static void runTask(LibHandleManager libHandler, VddkTask task)
	{
		if (libHandler == null)
		{
			throw new UnsupportedConfigException("VddkLibHandleManager is NULL");
		}
		
		libHandler.worker.doAction(task);
	}
}
