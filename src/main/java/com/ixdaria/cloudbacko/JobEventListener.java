// Written for this build (in no file): the listener of a client job's progress events, by the
// names the v10 backup set delete panel (JBSetDeleteProgressPanel) implements. Each event carries
// its text as the LogEvent's data; EventDispatcher delivers them.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.event.LogEvent;

public interface JobEventListener
{
	/** A message for the user about the running job. */
	public void onMessage(LogEvent le);

	/** A progress note (the step the job is on). */
	public void onInfo(LogEvent le);

	/** The job has ended; the data is its closing note (a warning when it ended with one). */
	public void onFinished(LogEvent le);

	/** The job has failed; the data is the reason. */
	public void onFailed(LogEvent le);
}
