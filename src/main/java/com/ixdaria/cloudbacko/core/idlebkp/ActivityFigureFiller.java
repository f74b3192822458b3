package com.ixdaria.cloudbacko.core.idlebkp;

import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.backup.cmd.TrafficMonitor;

/**
 * Periodically reads the latest activity figure, deducts the program's own share of it
 * and passes the result on to the recorder.
 */
class ActivityFigureFiller implements Runnable
{
	ActivityConsole console;
	private ActivityFigureBuffer sink;
	private Sleeper timer;
	private volatile boolean stopRequested;

	@Override
	public void run()
	{
		// Five slots are enough because copyLatestFigureInto fills only indices 0 to 4.
		final long[] latchThread = new long[5]; // no more than five counters are copied

		final PlatformNativeApiCaller apiCaller = PlatformNativeApiCaller.produce();
		final TrafficMonitor observer = TrafficMonitor.getInstance();

		while (stopRequested == false)
		{
			apiCaller.copyLatestFigureInto(latchThread);

			// Index 0 minus index 4 gives the CPU figure with the program's own share taken out;
			// for example 900 minus 300 gives 600, and a negative result is clamped to 0.
			long processCpuTimeDiff = (latchThread[0] - latchThread[4]);
			if (processCpuTimeDiff < 0) { processCpuTimeDiff = 0; } // never negative

			// subtract the traffic caused by the program itself
			long activityObserverNetworkTrafficBytesEst = observer.getTrafficBytes();
			// For example, 5000 bytes observed minus 1200 bytes of the program's own traffic gives
			// 3800; if the program's traffic is larger, the result is clamped to 0.
			long netTrafficBytesDiff = (latchThread[2] - activityObserverNetworkTrafficBytesEst);
			if (netTrafficBytesDiff < 0) { netTrafficBytesDiff = 0; }

			if (ActivityConsole.debug)
			{
				System.out.println("ActivityFigureFiller (" + console.label + "):" + "\t"
						+ "cpu:" + latchThread[0] + "\t" + "netcpu:" + processCpuTimeDiff + "\t"
						+ "nwk:" + latchThread[2] + "\t" + "netnwk:" + netTrafficBytesDiff
				);
			}

			// Index 3 is passed to the recorder as it is, without any deduction.
			sink.addSample(processCpuTimeDiff, netTrafficBytesDiff, latchThread[3]);

			try
			{
				this.timer.sleep(this.console.intervalMs);
			} catch (Exception e) {}
		}

	}

	/**
	 * wakeUp cuts the current interval short so the loop can see the stop flag without waiting a
	 * full interval.
	 */
	public void stop()
	{
		this.stopRequested = true;
		this.timer.wakeUp();
	}
}
