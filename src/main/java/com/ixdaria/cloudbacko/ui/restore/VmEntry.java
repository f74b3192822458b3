/*
 * Holds one selected VM's uppercase GUID, display name and VSS file descriptors. loadVmEntries
 * fills it, and saveRestoreTargets reads it to find and fill the VM's restore node.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.vssdatabase.VssFileDescriptor;

import java.util.ArrayList;

class VmEntry
{
	private String guid;
	private String displayName;
	private ArrayList<VssFileDescriptor> descriptors;

	/**
	 * Defaults are empty and non-null until the setters run.
	 */
	VmEntry()
	{
		this.guid = "";
		this.displayName = "";
		this.descriptors = new ArrayList<VssFileDescriptor>();
	}

	public String getGuid()
	{
		return guid;
	}

	public void setGuid(String guid)
	{
		this.guid = guid;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public ArrayList<VssFileDescriptor> getDescriptors()
	{
		return descriptors;
	}

	public void setDescriptors(ArrayList<VssFileDescriptor> descriptors)
	{
		// Keeps the given list reference, so later changes to that list show here.
		this.descriptors = descriptors;
	}
}
