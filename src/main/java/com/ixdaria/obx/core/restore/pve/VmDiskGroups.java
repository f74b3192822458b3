/*
 * Collects the disk groups of a PVE restore, ordered by group index, and turns each one into a
 * "--pOptVm=" argument.
 */
package com.ixdaria.obx.core.restore.pve;

import com.ixdaria.obx.core.restore.file.UserOptions;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VmDiskGroups extends UserOptions
{
	protected final Map<Integer, DiskGroup> entries = new TreeMap<>();

	public void addEntry(DiskGroup oEntry)
	{
		if(oEntry == null) return;
		
		entries.put(oEntry.index, oEntry);
	}

	/**
	 * A missing index falls back to the group stored under -1, which acts as the default; returns
	 * null when neither exists.
	 */
	public DiskGroup getEntry(int gi)
	{
		DiskGroup oEntry = entries.get(gi);
		
		if(oEntry == null)
		{
			oEntry = entries.get(-1);
		}
		
		return oEntry;
	}
	
	@Override
	public String toString()
	{
		String sValue = "";
		
		int i = 0;
		
		for(DiskGroup oEntry : entries.values())
		{
			if(i > 0) sValue += " | ";

			// The prefix is the position counter, not the group index, so groups 3 and 7 print as
			// 0> and 1>.
			sValue += i + ">" + oEntry.toString();
			
			i++;
		}
		
		return sValue;
	}
	
	@Override
	public List<String> getItems()
	{
		List<String> entries = new LinkedList<>();
		
		for(DiskGroup oEntry : this.entries.values())
		{
			entries.add(PveRestoreArgs.optVmArgPrefix + oEntry.toArgs());
		}
		
		return entries;
	}
}
