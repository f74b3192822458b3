package com.ixdaria.obx.core.restore.file;

import java.util.LinkedList;
import java.util.List;

// Extends RunDirectOption: the same RunDirect restore option (RestoreLocation holds it; 007 RunDirectRestoreLocation sets a VmRunDirectOptions).
public abstract class RunDirectOptions extends RunDirectOption
{
	public String toString()
	{
		return "RunDirect enabled";
	}


	/**
	 * Always a new empty list; VmRunDirectOptions does not override it.
	 */
	public List<String> getEntries()
	{
		return new LinkedList<>();
	}
}
