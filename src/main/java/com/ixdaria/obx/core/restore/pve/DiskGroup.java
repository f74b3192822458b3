/*
 * Describes one group of restored PVE disks, with its thin flag, datastore, size limit, label and
 * the disk specs placed in it, and renders the group as a restore argument or as a quoted log
 * string.
 */
package com.ixdaria.obx.core.restore.pve;

import com.ixdaria.cbs.CommandBase;

import java.util.Map;
import java.util.TreeMap;

public class DiskGroup
{
	final int index;
	private final boolean thin;
	private final String datastore;
	private final int sizeLimit;
	private final String label;
	
	/**
	 * Keyed by source, so specs come out sorted by source and a second spec with the same source
	 * replaces the first.
	 */
	private final Map<String, VmDiskSpec> specs = new TreeMap<>();
	
	public DiskGroup(int gi, boolean bThin, String sDatastore, int iSizeLimit, String sLabel)
	{
		this.index = gi;
		this.thin = bThin;
		this.datastore = sDatastore;
		this.sizeLimit = iSizeLimit;
		this.label = sLabel;
	}
	
	public void addSpec(VmDiskSpec oSpec)
	{
		if(oSpec == null) return;
		
		specs.put(oSpec.source, oSpec);
	}
	
	/**
	 * For example, group 2 (thin, datastore "local", limit 100, label "g") with one spec gives
	 * "2," + yesValue + ",local,100,g,a@b@" followed by the format name.
	 */
	public String toArgs()
	{
		String sValue = index +
			PveRestoreArgs.listSeparator + (thin ? CommandBase.yesValue : CommandBase.noValue) +
			PveRestoreArgs.listSeparator + datastore +
			PveRestoreArgs.listSeparator + sizeLimit +
			PveRestoreArgs.listSeparator + label;
		
		for(VmDiskSpec oSpec : specs.values())
		{
			sValue += (PveRestoreArgs.listSeparator + oSpec.toArgString(PveRestoreArgs.keySeparator));
		}
		
		return sValue;
	}
	
	@Override
	public String toString()
	{
		String sValue = "'" + index + "','" + (thin ? "Y" : "N") + "','" + datastore + "','" + sizeLimit + "','" + label + "',";
		
		if(specs.size() == 0)
		{
			sValue += "[]";
		}
		else
		{
			for(VmDiskSpec oSpec : specs.values())
			{
				sValue += "[" + oSpec.toString() + "]";
			}
		}
		
		return sValue;
	}
}
