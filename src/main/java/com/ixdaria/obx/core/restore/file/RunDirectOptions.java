package com.ixdaria.obx.core.restore.file;

import java.util.LinkedList;
import java.util.List;

public abstract class RunDirectOptions
{
	public String toString()
	{
		String msg = "RunDirect enabled";
		return msg;
	}


	/**
	 * Always a new empty list; VmRunDirectOptions does not override it.
	 */
	public List<String> getEntries()
	{
		return new LinkedList<>();
	}
}
