package com.ixdaria.gsuite;

import com.ixdaria.afc.event.EventSource;
import com.ixdaria.afc.event.LogEvent;

/**
 * Provides additional attributes (i.e. phase and context) to the constructor.
 */
public class LogEventImpl extends LogEvent
{
	private String phase;
	private String context;

	/**
	 * This constructor leaves both phase and context null.
	 */
	public LogEventImpl(EventSource source, Object obj)
	{
		super(source, obj);
	}

	public LogEventImpl(EventSource source, Object obj, String context)
	{
		super(source, obj);
		this.context = context;
		// Phase is set to an empty string rather than left null.
		this.phase = "";
	}

	/**
	 * Contains additional attributes for process events.
	 * @param source
	 * @param obj
	 * @param phase String that represents the current stage of the process.
	 * @param context
	 */
	public LogEventImpl(EventSource source, Object obj, String phase, String context)
	{
		super(source, obj);
		this.phase = phase;
		this.context = context;
	}

	/**
	 * Gets the current stage of the process.
	 * @return  The current stage of process, if any is set; null otherwise.
	 */
	public String getPhase()
	{
		return phase;
	}

	/**
	 * May return null when the two-argument constructor was used.
	 */
	public String getContext()
	{
		return context;
	}
}
