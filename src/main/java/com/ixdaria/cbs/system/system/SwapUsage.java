/*
 * Reads total and free swap by running top through /bin/sh in the root directory with a listener
 * that writes one of the two static fields, then returning that field. Each getter starts its own
 * top run, so total and free come from separate samples.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.cbs.CommandExecutor;
import com.ixdaria.cbs.ProcessOutputEvent;

import java.io.File;

public class SwapUsage
{
	public SwapUsage()
	{
	}
	
	public long getSwapTotal()
	{
		SwapTotalListener listener = new SwapTotalListener(this);
		ProcessOutputEvent event = new ProcessOutputEvent(); 
        event.addListener(listener);

		try
	    {
            File cwd = new File("/");
		    CommandExecutor.runProcess(new String[]{"/bin/sh","-c", "top -d 1 | grep ^Swap:"}, null, cwd, event);
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	    finally
	    {
	        event.removeListener(listener);
	    }

		// Returns swapTotal even if the run failed or printed no Swap line. In that case the value
		// comes from an earlier call, or is 0 before any.
		return swapTotal;
	}
	
	public long getSwapFree()
	{
		SwapFreeListener listener = new SwapFreeListener(this);
		ProcessOutputEvent event = new ProcessOutputEvent(); 
        event.addListener(listener);

		try
	    {
            File cwd = new File("/");
		    CommandExecutor.runProcess(new String[]{"/bin/sh","-c", "top -d 1 | grep ^Swap:"}, null, cwd, event);
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	    finally
	    {
	        event.removeListener(listener);
	    }

		// Same rule as getSwapTotal: a failed run leaves the previous swapFree in place.
		return swapFree;
	}
	
	/**
	 * Set by SwapTotalListener and SwapFreeListener and shared by every SwapUsage instance.
	 */
	public static long swapTotal;
	public static long swapFree;
}
