/*
 * Watchdog run on its own thread for one Connection2. Each cycle it calls sleeper.sleep(5000),
 * periodically refreshes file access, and stops the connection once no activity has been seen for
 * the timeout; stop asks it to end and waits for run to exit.
 */
package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.IdleTask;

class TimeoutDetector implements Runnable
{
	final Connection2 connection;
	private boolean stopped;
	private IdleTask sleeper;

    TimeoutDetector(Connection2 connection)
    {
    	this.connection = connection;
    	stopped = false;
    	sleeper = new IdleTask();
    }

    public void run()
    {
        try
        {
        	final long SHORT_SLEEP = 5000;
        	// Read once at start, so a timeout changed later does not affect a running detector.
        	long timeoutMs = connection.replicationSystem.getTimeoutMs();
        	// Tested before the increment, so the first refresh comes after the eighth sleep,
        	// about 40 s, and then every 40 s. Wrapping from 127 to -128 keeps that spacing
        	// because 256 is a multiple of 8.
        	byte counter = 1;
        	if (RedoConfig.debugEnabled) connection.logger.fireInfo("[TimeoutDetector]Started");
        	while (!connection.stopped)
			{
        		sleeper.sleep(SHORT_SLEEP);
        		// every eighth cycle
				if ((counter++ & 0b00000111) == 0)
					connection.updateFileAccess(connection.replicationSystem, connection.fileAccessCopy, connection.fileAccess);
	        	// Example: with a 360000 ms timeout and last activity 361000 ms ago, this is
	        	// -1000, so the connection is stopped.
	        	long idleTime = timeoutMs - (System.currentTimeMillis() - connection.getLastActivityTime());

	        	if (idleTime <= 0)
	        	{
	        		connection.stopped = true;
	        		int [] idleHrMinSec= DateUtil.toHoursMinutesSeconds(timeoutMs / 1000);
					String msg = "Timeout ! Connection has been idled for more than " + idleHrMinSec[0] + "h" + idleHrMinSec[1] + "m" + idleHrMinSec[2] + "s";
	        		connection.logger.fireWarning(msg);
	        		connection.stopConnection();
	        		break;
	            }
	            if (RedoConfig.debugEnabled)
	            {
	            	String msg = "Timeout in " + Long.toString(idleTime) + "ms";
	            	connection.logger.fireInfo(msg);
	            }
        	}
            if (RedoConfig.debugEnabled) connection.logger.fireInfo("[TimeoutDetector]Ended");
        }
        finally
        {
        	stopped = true;
        }
    }

    public void stop()
    {
    	connection.stopped = true;
    	sleeper.interrupt();
        // Returns only after run's finally block sets stopped, so run must have been started on
        // another thread.
        while (!stopped)
        {
            IdleTask waiter = new IdleTask();
            while (!stopped) waiter.sleep(200);
        }
    }
}
