/*
 * Samples CPU load by running top through /bin/sh in the root directory and letting
 * CpuIdleListener write CpuUsage.cpuIdle, which getCpuIdle returns.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.cbs.CommandExecutor;
import com.ixdaria.cbs.ProcessOutputEvent;

import java.io.File;

public class CpuUsage
{
	public CpuUsage()
	{
	}
	
	public double getCpuIdle()
	{
		CpuIdleListener listener = new CpuIdleListener(this);
		ProcessOutputEvent event = new ProcessOutputEvent(); 
        event.addListener(listener);

		try
	    {
            File cwd = new File("/");
		    CommandExecutor.runProcess(new String[]{"/bin/sh","-c", "top -d 2 | grep ^CPU:"}, null, cwd, event);
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	    finally
	    {
	        event.removeListener(listener);
	    }

		// Returns the static field whatever happened. After a failed run or output with no
		// matching line, it holds the last stored value, or 0.0 if none was ever stored.
		return cpuIdle;
	}
	
	public static double cpuIdle;
}
