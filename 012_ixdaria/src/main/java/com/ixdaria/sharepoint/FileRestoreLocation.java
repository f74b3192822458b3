/*
 * Restore location for files, holding an entry map plus option flags; verbose and checksum default
 * to true, and the other flags to false.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;
import java.util.Map;

public class FileRestoreLocation extends RestoreLocation
{

	private Map entries;
	private String label;
	private String title;
	private boolean recursive;
	private boolean overwrite;
	private boolean verbose;
	private long sizeLimit;
	private boolean checksum;
	private String encoding = null;

	public FileRestoreLocation()
	{
		entries = new HashMap();
		label = null;
		title = null;
		recursive = false;
		overwrite = false;
		verbose = true;
		sizeLimit = 0L;
		checksum = true;
		encoding = null;
	}

	@Override
	public void setType(RestoreDestination destination)
	{
		// Entries are cleared after the type changes, so entries chosen for an earlier destination
		// type never carry over.
		super.setType(destination);
		clearEntries();
	}

	private void clearEntries()
	{
		entries.clear();
	}

	/**
	 * Returns the live map, so changes made by the caller alter this location.
	 */
	public Map getEntries()
	{
		return entries;
	}

	public String getTitle()
	{
		return title;
	}

	public boolean isRecursive()
	{
		return recursive;
	}

	public boolean isOverwrite()
	{
		return overwrite;
	}

}
