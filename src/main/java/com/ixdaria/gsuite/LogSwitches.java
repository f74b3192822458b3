/*
 * Holds the master event-log flag and two name-to-Boolean maps, one keyed by category and one by
 * level, which ReportLogger looks up before it writes an event.
 */
package com.ixdaria.gsuite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class LogSwitches
{
	private boolean enabled;
	private HashMap levelSwitches;
	private HashMap categorySwitches;
	
	/**
	 * This constructor leaves both maps null, so the getters return null until the other
	 * constructor is used.
	 */
	public LogSwitches(){}

	public LogSwitches(boolean enabled, ArrayList switches, ArrayList reportSwitches)
	{
		this.enabled = enabled;
		// The first list becomes the category map and the second the level map.
		categorySwitches = toSwitchMap(switches);
		levelSwitches = toSwitchMap(reportSwitches);
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
	
	public HashMap getLevelSwitches()
	{
		return levelSwitches;
	}
	
	public HashMap getCategorySwitches()
	{
		return categorySwitches;
	}
	
	private HashMap toSwitchMap(ArrayList switches)
	{
		HashMap map = new HashMap();
		for(Iterator y = switches.iterator(); y.hasNext();)
		{
			LogSwitch s = (LogSwitch)y.next();
			// If two switches share a name, the later one overwrites the earlier. The boolean is
			// autoboxed to the Boolean that ReportLogger casts.
			map.put(s.getName(), s.isEnabled());
		}
		return map;
	}
}
