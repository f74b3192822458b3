/*
 * Marker for the OpenDirect restore mode: it holds no state, reports itself as enabled and returns
 * a new empty entry list on each call.
 */
package com.ixdaria.obx.core.restore.file;

import java.util.LinkedList;
import java.util.List;

public class OpenDirectOptions
{
	public OpenDirectOptions()
	{
	}

	public String toString()
	{
		return "OpenDirect enabled";
	}

	public List<String> getEntries()
	{
		return new LinkedList<String>();
	}
}
