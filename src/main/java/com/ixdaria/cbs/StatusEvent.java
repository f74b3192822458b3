// Written for this build: RequestGenerator.sendEvent's status of a delta being generated (003 flattened
// twin StatusInfo: the same title/message pair), sent to the backup set's listeners.
package com.ixdaria.cbs;

public class StatusEvent
{
	/** The status title, e.g. the incremental or differential delta label. */
	public String name;

	/** What it applies to, e.g. the display path of the file. */
	public String description;

	@Override
	public String toString()
	{
		return name + ": " + description;
	}
}
