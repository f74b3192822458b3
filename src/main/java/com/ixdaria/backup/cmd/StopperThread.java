/*
 * Waits on a Sleeper until the timeout passes or the sleeper is woken, as the scheduler's stop
 * does for all stoppers. It then removes its own entry from the scheduler's stoppers map. When
 * that leaves the map empty and a scheduler-started backup is running, it asks that job to stop.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Sleeper;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class StopperThread extends Thread
{
	private long timeout;

	private com.ixdaria.afc.util.Sleeper stopper = new com.ixdaria.afc.util.Sleeper();

	final AbstractBSetScheduler scheduler;

	public StopperThread(AbstractBSetScheduler scheduler, long timeout, com.ixdaria.afc.util.Sleeper in_stopper)
	{
		super();
		this.scheduler = scheduler;
		this.timeout = timeout;
		this.stopper = in_stopper;
	}

	@Override
	public void run()
	{
		// Returns when the timeout passes or earlier if wakeUp is called.
		stopper.sleep(timeout);

		if (scheduler.stoppers.containsValue(stopper))
		{
			String key = "";

			Set<Map.Entry<String, Sleeper>> entrys = scheduler.stoppers.entrySet();
			// The key is found by scanning for this sleeper. The loop breaks right after remove,
			// so the iterator is never used on the changed map.
			for (Iterator<Map.Entry<String, Sleeper>> iter = entrys.iterator(); iter.hasNext();)
			{
				Map.Entry<String, Sleeper> entry = iter.next();
				key = entry.getKey();
				Sleeper value = entry.getValue();

				if (stopper.equals(value))
				{

					if (SchedulerConfig.debug)
						System.out.println("hmStopper remove " + key);
					scheduler.stoppers.remove(key);
					break;

				}

			}

		}

		// Only when no stoppers remain is the job stopped, so the last stopper to finish decides.
		if (scheduler.stoppers.isEmpty())
		{
			if (SchedulerConfig.debug)
				System.out.println("hmStopper is empty");
			if (scheduler.isScheduleRunning()){
				
				scheduler.stopRunningJob();
			}	
		}
	}

}
