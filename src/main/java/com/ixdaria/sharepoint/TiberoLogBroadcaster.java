/*
 * Progress reporter that fans status messages out to a list of reporters and always reports a
 * progress of 0 itself.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TiberoLogBroadcaster extends ProgressReporter
{
	private final List loggers = new LinkedList();

	protected TiberoLogBroadcaster()
	{
	}

	@Override
	public int getProgress()
	{
		return 0;
	}

	@Override
	public void setStatus( String logMsg )
	{
		List laps = new LinkedList();
		for ( Iterator i = this.loggers.iterator(); i.hasNext(); )
		{
			ProgressReporter logger = (ProgressReporter)i.next();

			// Reporters whose getProgress value was already seen in this call are skipped, so of
			// several reporters with equal progress only the first receives the message.
			if ( laps.contains( logger.getProgress() ) )
			{
				continue;
			}
			else
			{
				laps.add( logger.getProgress() );
			}

			logger.setStatus( logMsg );
		}
		laps.clear();
	}

} // EOF TiberoCmdLineTool.TbrLogBroadcaster
